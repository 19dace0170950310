/*
 * Drives the checkout totals screen for one sales or purchase record, whose id comes from the
 * hosting CheckoutActivity. onCreateView must run initDb, then initUi, then
 * refreshCustomerDetails, because each step uses the database helpers or the record model set up
 * by the step before. refreshUI is the main pass. It reads the line summaries from SalesLines,
 * then applies the header, flat and rounding adjustments and the optional rolling credit, and
 * pushes the final total back to the activity. Discount dialogs return through onDialogOk, which
 * either spreads a discount over the lines with distributeDiscount or replaces the header
 * discount, and then asks the activity to refresh.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.ChargeModel;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.models.GstTaxSummaryBean;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetDiscountFragment;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TaxFacade;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class PosCheckoutFragment extends Fragment implements DialogCallback {

    /**
     * Completes the checkout; declared here but not assigned in this class.
     */
    Button buttonCheckout;
    /**
     * Id of the record being checked out, copied from the activity in onCreateView; every database
     * query in this class is keyed on it.
     */
    int RECORD_ID;
    MyContextActionBar myContextActionBar;
    public TextView Writeoff;
    private final String TAG = PosCheckoutFragment.class.getSimpleName();
    View rootView;
    SalesLines salesLines;
    SalesRecord salesRecord;
    ChargeModel chargeModel;
    ExpenseChargedb expenseChargedb;
    /**
     * Totals and credit labels; refreshUI and setCreditBalance overwrite them on every pass, so
     * text written elsewhere does not last.
     */
    private TextView posSubTotal, posTax, textPosGrandTotal, posLineDiscount, posDiscountEdit, roundOffEdit, posHeaderDiscount, oldBalance, cashReceived, amntPayable;
    private TextView posAmtPayable;
    private RelativeLayout creditBalancePanel;
    private LinearLayout amntBalancePayableLay, oldBalanceLay, headerDisLay, DiscountLay;
    public BigDecimal subTotal;
    private BigDecimal tax;
    /**
     * autoroundOffAmt holds the difference between the rounded and unrounded total from the last
     * automatic rounding. roundOffAmount is parsed back from the round-off label at the end of
     * each refreshUI.
     */
    private boolean roundOffEdited = false;
    private BigDecimal autoroundOffAmt = null;
    public BigDecimal roundOffAmount = null;
    /**
     * subNetTotal and lineRoundoff belong to the LORNEVEX_API branch of refreshUI. They hold net
     * plus tax, and the gap between that sum and the summary grand total.
     */
    private BigDecimal subNetTotal = null;
    private BigDecimal lineRoundoff = null;

    CheckoutActivity activity;
    private EditText editTextRoundOffAmount;
    private LinearLayout cessLayout;
    private Customer customerDb;
    private TextView txtCgst, txtSgst, txtCessAmnt, txtTaxName;
    private TextView roundOff;
    private TextView textCustomername, textcustomeraddress, textcustomerlocation, textCustomerphn;
    private TaxFacade taxFacade;
    /**
     * Second SalesRecord helper, used only to save the chosen delivery or billing customer in
     * updateCustomer.
     */
    SalesRecord salesRecordDb;
    /**
     * Set when the stored record has both a billing customer id and a location id; updateCustomer
     * fills the bill-to texts only while this is true.
     */
    public boolean isBillToAddress;
    LinearLayout customerDetailsHolderLayout;

    /**
     * Loaded from the database in initUi and reloaded at the start of each refreshUI pass, so
     * changes made through its setters last only until the next refresh.
     */
    SalesRecordModel salesRecordModel;
    LinearLayout ShipToAddressLayout;
    LinearLayout billToAddressLayout;

    TextView textShiptoCustomername, textShiptoCustomeraddress, textShiptoCustomerlocation, textShiptoCustomerphn, ShiptoAddresstitle,
            textBilltoCustomername, textBilltoCustomeraddress, textBilltoCustomerlocation, textBilltoCustomerphn, title;

    LinearLayout layoutAdd;

    public RecyclerView customerView;
    NetDiscountFragment netDiscountFragment;
    /**
     * Bill-to and ship-to customers for the record. updateCustomer saves one of these fields, not
     * its arguments, when asked to persist.
     */
    public CustomerModel shipToAddressCustomer = null, billToAddressCustomer = null;
    /**
     * isShipToAddress lets updateCustomer show the ship-to panel. isBillToAddressSelected picks
     * which of the two customer fields is saved.
     */
    public boolean isShipToAddress;
    public boolean isBillToAddressSelected;
    List<CustomerModel> customerModels;
    /**
     * Running amounts, rebuilt by refreshUI. totalLineDiscount is the discount already on the
     * lines; distributeDiscount compares new discounts against it.
     */
    public BigDecimal totalLineDiscount = BigDecimal.ZERO, amtPayable = BigDecimal.ZERO, grandTotal = BigDecimal.ZERO, lineDiscountAmt = BigDecimal.ZERO;
    /**
     * Totals after rounding: the normal total, plus the exchange and exchange-return totals used
     * only when the activity is in exchange mode.
     */
    BigDecimal roundedTotal, roundedTotalExchange, roundedTotalExchangeReturn;
    /**
     * headerDiscountAmt is the discount taken off the whole bill after line totals.
     * flatDiscountAmt is the customer's flat share already inside it, kept so that a refresh can
     * remove the old share before adding the new one.
     */
    public BigDecimal headerDiscountAmt = BigDecimal.ZERO, flatDiscountAmt = BigDecimal.ZERO,
            grandTotalExchange = BigDecimal.ZERO,
            grandTotalExchangeReturn = BigDecimal.ZERO;

    public PosCheckoutFragment() {
        // Required empty public constructor
    }

    /**
     * Item click listener with an empty body.
     */
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
    Payments payments;
    public CustomerModel selectedCustomermodel;
    private TextView lblAmtPayable;


    /**
     * Builds the view and loads the record. It then decides whether the customer and address
     * panels are shown.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.check_out_dialog, container, false);
        // Lets this fragment add items to the options menu, namely the delivery-address toggle
        // handled below.
        setHasOptionsMenu(true);
        activity = (CheckoutActivity) getActivity();
        RECORD_ID = activity.recordId;
        activity.getIntent();
        // The database helpers must exist before initUi, which reads the record and price list
        // through them.
        initDb();
        initUi();
        // Runs after initUi because it reads salesRecordModel, which initUi loads.
        refreshCustomerDetails();

        if (salesRecordModel != null) {

            // A billing address is taken only when both the partner id and the location id are
            // non-zero; zero means none is stored. The delivery check below follows the same rule.
            if (salesRecordModel.getInvoiceBpId() != 0 && salesRecordModel.getInvoiceBpLocationId() != 0) {
                billToAddressCustomer = customerDb.getCustomer(salesRecordModel.getInvoiceBpId(), salesRecordModel.getInvoiceBpLocationId());
                isBillToAddress = true;
            }
            if (salesRecordModel.getDeliveryBpId() != 0 && salesRecordModel.getDeliveryBpLocationId() != 0) {
                isShipToAddress = true;
                shipToAddressCustomer = customerDb.getCustomer(salesRecordModel.getDeliveryBpId(), salesRecordModel.getDeliveryBpLocationId());
            }

            // Passes false so that existing addresses are only displayed and nothing is written
            // back to the database.
            updateCustomer(shipToAddressCustomer, billToAddressCustomer, false);
        }
        // This choice runs after initUi and replaces the visibility initUi set from the API
        // provider. The address panels appear only on checkout with delivery addresses enabled,
        // and never for expense charges or exchanges.
        if (activity.isCheckout && Preference.isEnableDeliveryAddress()) {
            if (activity.isExpenseCharge || activity.isExchange) {
                customerDetailsHolderLayout.setVisibility(View.GONE);
                billToAddressLayout.setVisibility(View.GONE);
                ShipToAddressLayout.setVisibility(View.GONE);
            } else {
                customerDetailsHolderLayout.setVisibility(View.VISIBLE);
            }
        } else {
            customerDetailsHolderLayout.setVisibility(View.GONE);
            billToAddressLayout.setVisibility(View.GONE);
            ShipToAddressLayout.setVisibility(View.GONE);
        }
        return rootView;
    }


    /**
     * Loads the record's customer by customer id and location id. If none is found it uses a blank
     * CustomerModel, so the four labels below are still set without a null check.
     */
    public void refreshCustomerDetails() {
        selectedCustomermodel = customerDb.getCustomer(salesRecordModel.getCustomerId(), salesRecordModel.getBpLocationId());
        if (selectedCustomermodel == null) {
            selectedCustomermodel = new CustomerModel();
        }
        textCustomername.setText(selectedCustomermodel.getCustomerName());
        textcustomeraddress.setText(selectedCustomermodel.getAddress1());
        textcustomerlocation.setText(selectedCustomermodel.getLocation());
        textCustomerphn.setText(selectedCustomermodel.getPhone());
    }

    /**
     * Treats the customer's flat discount as a percentage of the summary grand total. For example,
     * 5 on 200 gives 1000 scaled down two places, which is 10.00. That amount becomes the line
     * discount and is spread over the lines. The screen refreshes even when no discount applies.
     */
    private void setFlatDiscount() {
        BigDecimal flatDiscount = activity.selectedCustomer.getFlatDiscount();
        if (flatDiscount != null && flatDiscount.signum() != 0) {
            BigDecimal grandTotal = salesLines.getSummary(RECORD_ID).getGrandTotal();
            // A grand total of zero leaves nothing to spread, so only the refresh below runs.
            if (!grandTotal.equals(BigDecimal.ZERO)) {
                BigDecimal scaleByExpo = flatDiscount.multiply(grandTotal).scaleByPowerOfTen(-2);
                lineDiscountAmt = scaleByExpo;
                distributeDiscount(scaleByExpo);
            }
        }
        refreshUI(null);
    }

    /**
     * Creates and shows the context action bar only when none exists yet.
     */
    public void showContextMenu() {
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
            myContextActionBar.show();
        }
    }

    /**
     * Binds every view, loads the record model and its price list, and sets visibility from the
     * settings. It also wires the discount, address, cess and round-off click handlers, then does
     * a first refreshUI.
     */
    private void initUi() {

        posSubTotal = rootView.findViewById(R.id.text_pos_total);
        posGrossAmount = rootView.findViewById(R.id.text_Gross_total);
        posTax = rootView.findViewById(R.id.text_pos_tax);
        roundOff = rootView.findViewById(R.id.text_pos_round_off);
        textPosGrandTotal = rootView.findViewById(R.id.text_pos_grand_total);
        posLineDiscount = rootView.findViewById(R.id.text_line_total_discount);
        posDiscountEdit = rootView.findViewById(R.id.text_edit_discount);
        posHeaderDiscount = rootView.findViewById(R.id.text_total_header_discount);
        posAmtPayable = rootView.findViewById(R.id.text_pos_amt_payable);
        lblAmtPayable = rootView.findViewById(R.id.textView34);
        roundOffEdit = rootView.findViewById(R.id.text_edit_round_off);
        creditBalancePanel = rootView.findViewById(R.id.creditBalancePanel);
        oldBalance = rootView.findViewById(R.id.text_old_balance);
        cashReceived = rootView.findViewById(R.id.text_cash_recieved);
        amntPayable = rootView.findViewById(R.id.amt_payable);
        txtTaxName = rootView.findViewById(R.id.text_taxname);
        txtSgst = rootView.findViewById(R.id.text_sgst);
        txtCgst = rootView.findViewById(R.id.text_cgst);
        txtCessAmnt = rootView.findViewById(R.id.text_cessAmt);
        cessLayout = rootView.findViewById(R.id.cessLayout);
        textCustomername = rootView.findViewById(R.id.customer_name);
        textcustomeraddress = rootView.findViewById(R.id.customer_address);
        textcustomerlocation = rootView.findViewById(R.id.customer_location);
        textCustomerphn = rootView.findViewById(R.id.customer_phone_no);
        layoutAdd = rootView.findViewById(R.id.customer_add_layout);
        textSetCessInclude = rootView.findViewById(R.id.text_set_CessInclude);

        amntBalancePayableLay = rootView.findViewById(R.id.amntBalancePayLay);
        oldBalanceLay = rootView.findViewById(R.id.oldBalanceLay);
        headerDisLay = rootView.findViewById(R.id.headerDisLayout);
        DiscountLay = rootView.findViewById(R.id.discountLay);

        // The record model is loaded here, before the price-list lookup below and before
        // onCreateView reads addresses from it.
        salesRecordModel = salesRecord.getSalesRecord(RECORD_ID);

        billToAddressLayout = rootView.findViewById(R.id.billtoaddress_layout);
        textBilltoCustomername = rootView.findViewById(R.id.billto_customer_name);
        textBilltoCustomeraddress = rootView.findViewById(R.id.billto_customer_address);
        textBilltoCustomerlocation = rootView.findViewById(R.id.billto_customer_location);
        textBilltoCustomerphn = rootView.findViewById(R.id.billto_customer_phone_no);
        title = rootView.findViewById(R.id.address_title);

        ShipToAddressLayout = rootView.findViewById(R.id.shiptoaddress_layout);
        customerDetailsHolderLayout = rootView.findViewById(R.id.customer_details_holder);
        textShiptoCustomername = rootView.findViewById(R.id.shipto_customer_name);
        textShiptoCustomeraddress = rootView.findViewById(R.id.shipto_customer_address);
        textShiptoCustomerlocation = rootView.findViewById(R.id.sipto_customer_location);
        textShiptoCustomerphn = rootView.findViewById(R.id.shipto_customer_phone_no);
        ShiptoAddresstitle = rootView.findViewById(R.id.shiptoaddress_title);
        PriceListModel priceList = salesRecord.getPriceList(salesRecordModel);
        // The cess include/exclude control is offered only when the record's price list includes
        // tax.
        if (priceList != null && priceList.isTaxIncluded()) {
            textSetCessInclude.setVisibility(View.VISIBLE);
        }
        if(priceList != null && priceList.isTaxIncluded()) {
            textSetCessInclude.setVisibility(View.VISIBLE);
        }
        // SGST and CGST labels start hidden; setTaxSplistUp shows them only when the tax lines
        // contain GST.
        txtSgst.setVisibility(View.GONE);
        txtCgst.setVisibility(View.GONE);

        // With rolling credit the single amount-payable row is replaced by the credit panel, which
        // setCreditBalance fills with old balance, cash received and payable.
        if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
            posAmtPayable.setVisibility(View.GONE);
            lblAmtPayable.setVisibility(View.GONE);
            creditBalancePanel.setVisibility(View.VISIBLE);
        } else {
            posAmtPayable.setVisibility(View.VISIBLE);
            lblAmtPayable.setVisibility(View.VISIBLE);
            creditBalancePanel.setVisibility(View.GONE);
        }
        if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            customerDetailsHolderLayout.setVisibility(View.GONE);
        } else {
            customerDetailsHolderLayout.setVisibility(View.VISIBLE);
        }
        // The header discount row shows if either header-level discount or flat discount at header
        // level is on.
        if(SettingsManger.getInstance().getSalesSettings().isEnableHeaderLevelDiscount() ||
                SettingsManger.getInstance().getSalesSettings().isApplyFlatDiscountAtHeaderLevel()) {
            headerDisLay.setVisibility(View.VISIBLE);
        } else{
            headerDisLay.setVisibility(View.GONE);
        }

        // A disabled layout does not deliver clicks, so the setting decides whether the
        // distribute-discount dialog below can open.
        if (SettingsManger.getInstance().getSalesSettings().isEnableDistributeDiscountOnCheckout()) {
            DiscountLay.setEnabled(true);
        } else {
            DiscountLay.setEnabled(false);
        }


        // Opens the net discount dialog with request code 109, whose result onDialogOk spreads
        // over the lines. For tax-included price lists the base is the grand total plus the line
        // discount already applied, for example 90 plus 10 gives 100. Otherwise the base is the
        // actual amount from SalesLines.
        DiscountLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PriceListModel priceList = salesRecord.getPriceList(salesRecordModel);
                boolean isTaxincluded = priceList != null && priceList.isTaxIncluded();
                BigDecimal actualGrandTotal = grandTotal.add(lineDiscountAmt);
                BigDecimal actualTotal = isTaxincluded ? actualGrandTotal : salesLines.getActualAmount(salesRecordModel.getId(), activity.isExchange);
                String totalDiscount = salesLines.getTotalDiscount(RECORD_ID).toString();
                String total = actualTotal.toString();
                netDiscountFragment = NetDiscountFragment.newInstance(109, totalDiscount, total, "", "", priceList != null && priceList.isEnforcePriceLimit(), true, false, activity.isPurchase);
                netDiscountFragment.setTargetFragment(PosCheckoutFragment.this, 109);
                netDiscountFragment.show(getFragmentManager(), "PosCheckoutFragment");
            }
        });

        // Lists customers, using the selectAll query for purchases and all customers otherwise,
        // and opens the search dialog only when the list is non-empty. The flags set here make the
        // later selection count as a ship-to address when updateCustomer saves it.
        layoutAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (activity.isPurchase) {
                    customerModels = customerDb.selectAll(true, false, 0);
                } else {
                    customerModels = customerDb.getAllCustmers();
                }

                if (customerModels != null && !customerModels.isEmpty()) {
                    CustomerSearchDialog customerDialog = new CustomerSearchDialog();

                    customerDialog = CustomerSearchDialog.newInstance(((ArrayList<CustomerModel>) customerModels), 0, false, true, false, true);
                    customerDialog.show(getFragmentManager(), "PosCheckoutFragment");

                    isShipToAddress = true;
                    isBillToAddressSelected = false;
                    layoutAdd.setVisibility(View.VISIBLE);
                }
            }
        });

        // A long press on the ship-to panel opens the context bar that offers deleting that
        // address. Returning false leaves the long click unconsumed.
        ShipToAddressLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showContextMenu();
                return false;
            }
        });

        // Opens the discount dialog with the current header discount and the record's net total.
        // onDialogOk treats any request code other than 109 as a new header discount.
        headerDisLay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PriceListModel priceList = salesRecord.getPriceList(salesRecordModel);
                boolean isTaxincluded = priceList == null ? false : priceList.isTaxIncluded();
                BigDecimal actualTotal = salesLines.getNetTotal(RECORD_ID);
                String totalDiscount = headerDiscountAmt.toString();
                String total = actualTotal.toString();
                netDiscountFragment = NetDiscountFragment.newInstance(137, totalDiscount, total);
                netDiscountFragment.setTargetFragment(PosCheckoutFragment.this, 109);
                netDiscountFragment.show(getFragmentManager(), "PosCheckoutFragment");

            }
        });

        textSetCessInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCessChangeDialogue();
            }
        });
        // With the LORNEVEX_API provider the round-off control is hidden but keeps its space, and
        // no click handler is attached. Round-off is then derived inside refreshUI.
        if (Preference.LORNEVEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
            roundOffEdit.setVisibility(View.INVISIBLE);
        } else {
            roundOffEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    roundOffEdit();
                }
            });
        }
        // Passing null means no manual round-off, so the automatic rounding rules in refreshUI
        // apply.
        refreshUI(null);
    }

    /**
     * Asks before replacing discounts the lines already carry. Confirm spreads the new amount with
     * distributeDiscount and refreshes the activity; Cancel leaves the lines untouched.
     */
    private void showDialogue(final BigDecimal discountAmt) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Overwrite Discount");
        alertDialogBuilder.setMessage("Items in Cart already have Discount applied. It will be reset and New discount applied.");
        alertDialogBuilder.setInverseBackgroundForced(true);

        alertDialogBuilder.setPositiveButton("Confirm",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        distributeDiscount(discountAmt);
                        activity.refreshUI(false, false);
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Shows the given addresses and, when isupdate is true, saves one customer to the record. The
     * ship-to panel becomes visible only while isShipToAddress is set. The bill-to texts are
     * filled, but this method sets the bill-to panel's visibility only in the case where it hides
     * both panels.
     */
    public void updateCustomer(CustomerModel shippingCustomer, CustomerModel BillingCustomer, boolean isupdate) {
        // With neither customer present, both address panels are hidden.
        if (shippingCustomer == null && BillingCustomer == null) {
            ShipToAddressLayout.setVisibility(View.GONE);
            billToAddressLayout.setVisibility(View.GONE);
        } else {
            if (isShipToAddress) {
                ShipToAddressLayout.setVisibility(View.VISIBLE);
                ShiptoAddresstitle.setText("Ship To Address");
            }
        }
        if (isBillToAddress && BillingCustomer != null) {

            textBilltoCustomername.setText(BillingCustomer.getCustomerName());
            textBilltoCustomeraddress.setText(BillingCustomer.getAddress1());
            textBilltoCustomerlocation.setText(BillingCustomer.getLocation());
            textBilltoCustomerphn.setText(BillingCustomer.getPhone());

        }
        if (isShipToAddress && shippingCustomer != null) {

            textShiptoCustomername.setText(shippingCustomer.getCustomerName());
            textShiptoCustomeraddress.setText(shippingCustomer.getAddress1());
            textShiptoCustomerlocation.setText(shippingCustomer.getLocation());
            textShiptoCustomerphn.setText(shippingCustomer.getPhone());
        }
        // The saved customer comes from the fields billToAddressCustomer or shipToAddressCustomer,
        // chosen by isBillToAddressSelected. Callers must set the matching field before passing
        // true.
        if(isupdate){
            salesRecordDb.updateCustomerData(RECORD_ID, isBillToAddressSelected ? billToAddressCustomer : shipToAddressCustomer, isBillToAddressSelected);
        }
    }


    /**
     * Edits the round-off by hand. The dialog starts with the current round-off, or 0 when none
     * has been computed, and OK passes the typed value to refreshUI as a manual amount.
     */
    private void roundOffEdit() {
        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
        builder.setTitle("RoundOff Amount");
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.round_off_edit, null);
        editTextRoundOffAmount = layout.findViewById(R.id.text_enter_amount);
        editTextRoundOffAmount.setText(String.valueOf(roundOffAmount == null ? 0 : roundOffAmount));
        builder.setView(layout);
        // The builder needs listeners so that both buttons exist; the real handlers are attached
        // in onShow below.
        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        // The buttons can only be fetched from a dialog that is showing, which is why the handlers
        // are set in the show listener.
        final androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                Button PositiveButton = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_POSITIVE);
                Button NegativckButton = alertDialog.getButton(androidx.appcompat.app.AlertDialog.BUTTON_NEGATIVE);

                PositiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String s = editTextRoundOffAmount.getText().toString();
                        // A non-null amount skips automatic rounding in refreshUI and becomes the
                        // round-off label, except in exchange mode.
                        refreshUI(CommonUtils.toBigDecimal(s));
                        alertDialog.dismiss();
                    }
                });

                NegativckButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    alertDialog.dismiss();
                    }
                });
            }
        });
        alertDialog.show();

    }

    /**
     * Cess include/exclude control and gross-amount label, bound in initUi.
     */
    private TextView textSetCessInclude;
    private TextView posGrossAmount;

    /**
     * Confirms flipping the record between cess-inclusive and cess-exclusive. The message reflects
     * the current setting, and Confirm runs updateCessForSalesRecord.
     */
    private void showCessChangeDialogue() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setTitle("Change");
        if (salesRecordModel.isCustomerCessInclusive()) {
            alertDialogBuilder.setMessage("Change Cess Amount Inclusive To Exclusive.\n   Are You Sure ?");
        } else {
            alertDialogBuilder.setMessage("Change Cess Amount Exclusive To Inclusive.\n   Are You Sure ?");
        }
        alertDialogBuilder.setInverseBackgroundForced(true);
        alertDialogBuilder.setPositiveButton("Confirm",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int arg1) {
                        updateCessForSalesRecord();
                        activity.refreshUI(false, false);
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    /**
     * Flips the flag on the model before recalculating, because recalculateTaxAndLineTotals
     * receives the model. Each line is then recalculated and saved, and the record summary is
     * rebuilt from the updated lines.
     */
    private void updateCessForSalesRecord() {
        salesRecordModel.setCustomerCessInclusive(!salesRecordModel.isCustomerCessInclusive());
        salesRecord.updateCustomerCessInclusive(RECORD_ID, salesRecordModel.isCustomerCessInclusive());
        for (SalesLineModel salesLineModel : salesRecordModel.getLines()) {
            salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, salesLineModel);
            salesLines.update(salesLineModel);
        }
        salesRecord.updateSummary(RECORD_ID, salesLines.getSummary(RECORD_ID));
        refreshUI(null);
    }

    /**
     * Keeps the delivery-address menu item visible, with its check state matching the stored
     * preference.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_choose_delivery_address) {
                menu.getItem(i).setChecked(Preference.isEnableDeliveryAddress());
                menu.getItem(i).setVisible(true);
            }
            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Toggles the delivery-address preference and shows or hides the address panels to match. It
     * returns true for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == R.id.action_choose_delivery_address) {
            Preference.setEnableDeliveryAddress(!Preference.isEnableDeliveryAddress());
            menuItem.setChecked(Preference.isEnableDeliveryAddress());
            if (menuItem.isChecked()) {
                customerDetailsHolderLayout.setVisibility(View.VISIBLE);
            } else {
                customerDetailsHolderLayout.setVisibility(View.GONE);
                billToAddressLayout.setVisibility(View.GONE);
                ShipToAddressLayout.setVisibility(View.GONE);
            }
        }
        return true;
    }

    /**
     * Recomputes all totals for the record. A null amt means automatic rounding; a non-null amt is
     * a manual round-off from the edit dialog. It stops silently until initDb has run and the
     * activity is attached.
     */
    public void refreshUI(BigDecimal amt) {
        if (salesLines != null && activity != null) {
            SalesLinesSummary salesLinesSummary = salesLines.getSummary(RECORD_ID);
            // The two flagged summaries supply the exchange and exchange-return totals that are
            // rounded separately in exchange mode.
            SalesLinesSummary salesLinesSummaryExchange = salesLines.getSummary(RECORD_ID, false);
            SalesLinesSummary salesLinesSummaryExchangeReturn = salesLines.getSummary(RECORD_ID, true);
            subTotal = salesLinesSummary.getNetAmt();
            tax = salesLinesSummary.getTaxAmt();
            setTaxSplistUp();
            totalLineDiscount = salesLinesSummary.getDiscountAmt();
            posSubTotal.setText("" + subTotal.toString());
            // Gross is net plus line discount; for example, a net of 90 with 10 line discount
            // shows 100.
            posGrossAmount.setText("" + subTotal.add(totalLineDiscount).toString());
            salesRecordModel = salesRecord.getSalesRecord(RECORD_ID);
            // When editing, the stored header discount is loaded only while the field is still
            // zero, so a discount entered on this screen survives later refreshes.
            if (activity.isEdit && headerDiscountAmt.signum() == 0) {
                headerDiscountAmt = CommonUtils.setCurrencyScale(salesRecordModel.getDiscountAmt());
            }

            // The previous flat share is taken out before the new one is added, so repeated
            // refreshes do not stack it. For example, a header of 15 holding a flat 5, where the
            // new flat share is 6, becomes 16. The share is the customer's percentage of the line
            // grand total; for example, 5 on 200 gives 10.00. A missing customer counts as 0.00.
            if (SettingsManger.getInstance().getSalesSettings().isApplyFlatDiscountAtHeaderLevel()
                    && salesRecordModel.getOrderType() != SalesMode.EXPENSE_INVOICE) {
                headerDiscountAmt = headerDiscountAmt.subtract(flatDiscountAmt);
                CustomerModel customer = customerDb.getCustomer(activity.getBpId());
                BigDecimal flatDiscount = (customer != null ? customer.getFlatDiscount() : new BigDecimal("0.00"))
                        .multiply(salesLinesSummary.getGrandTotal()).scaleByPowerOfTen(-2);
                if (flatDiscount != null) {
                    BigDecimal flatDiscountAmt = CommonUtils.setCurrencyScale(flatDiscount);
                    PosCheckoutFragment.this.flatDiscountAmt = flatDiscountAmt;
                    headerDiscountAmt = headerDiscountAmt.add(flatDiscountAmt);
                }
            }
            // Each total is reduced by the same header discount.
            grandTotal = salesLinesSummary.getGrandTotal().subtract(headerDiscountAmt);
            grandTotalExchange = salesLinesSummaryExchange.getGrandTotal().subtract(headerDiscountAmt);
            grandTotalExchangeReturn = salesLinesSummaryExchangeReturn.getGrandTotal().subtract(headerDiscountAmt);
            lineDiscountAmt = salesLinesSummary.getDiscountAmt();

            if (activity.isPurchase) {
                // Purchases round to 0 places when the purchase round-off scale setting is "0",
                // and to 1 place otherwise.
                int i = 1;
                if (SettingsManger.getInstance().getPurchaseSettings().getRoundoffScale().equals("0"))
                    i = 0;

                RoundingMode roundingMode = SettingsManger.getInstance().getPurchaseSettings().getRoundingMode();
                if (SettingsManger.getInstance().getPurchaseSettings().isAutoRoundoff() && amt == null) {
                    // For example, 123.46 rounded to scale 0 with half-up gives 123, so the
                    // round-off shown is -0.46.
                    roundedTotal = grandTotal.setScale(i, roundingMode);
                    autoroundOffAmt = roundedTotal.subtract(grandTotal);
                    roundOff.setText(String.valueOf(autoroundOffAmt));
                    amt = null;
                }
            } else {
                int scale = CommonUtils.toInt(SettingsManger.getInstance().getSalesSettings().getRountoffScale());
                RoundingMode roundingMode = SettingsManger.getInstance().getSalesSettings().getRoundingMode();
                if (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                    if (SettingsManger.getInstance().getSalesSettings().isAutoRoundoff() && amt == null) {
                        // In exchange mode the rounding is stored as charge lines rather than
                        // shown in the label. The delete for this record and charge runs first.
                        // Then the exchange round-off is inserted with quantity 1, and the return
                        // round-off with quantity -1 and a negated price. Nothing is written if no
                        // charge is configured.
                        if (activity.isExchange) {
                            roundedTotalExchange = grandTotalExchange.setScale(scale, roundingMode);
                            autoroundOffAmt = roundedTotalExchange.subtract(grandTotalExchange);
                            chargeModel = expenseChargedb.getCharge();
                            if (chargeModel != null) {
                                salesLines.delete(RECORD_ID, chargeModel.getChargeId());
                                if (autoroundOffAmt != null) {
                                    SalesLineModel sales = prepareSalesModel(chargeModel, autoroundOffAmt, BigDecimal.ONE);
                                    if (sales != null) {
                                        salesLines.insert(sales, null);
                                    }
                                }
                                roundedTotalExchangeReturn = grandTotalExchangeReturn.setScale(scale, roundingMode);
                                autoroundOffAmt = roundedTotalExchangeReturn.subtract(grandTotalExchangeReturn);
                                if (autoroundOffAmt != null) {
                                    SalesLineModel sales = prepareSalesModel(chargeModel, autoroundOffAmt.negate(), BigDecimal.ONE.negate());
                                    if (sales != null) {
                                        salesLines.insert(sales, null);
                                    }
                                }
                                amt = null;
                            }
                        } else {
                            roundedTotal = grandTotal.setScale(scale, roundingMode);
                            autoroundOffAmt = roundedTotal.subtract(grandTotal);
                            roundOff.setText(String.valueOf(autoroundOffAmt));
                            amt = null;
                        }
                    }
                } else {
                    // Here the label shows the gap between the summary grand total and net plus
                    // tax. For example, a grand total of 100.02 against 100.00 shows 0.02. That
                    // gap applies when automatic rounding is off or a manual amount was given.
                    if (!SettingsManger.getInstance().getSalesSettings().isAutoRoundoff() || amt != null) {
                        subNetTotal = subTotal.add(tax);
                        lineRoundoff = grandTotal.subtract(subNetTotal);
                        if (!lineRoundoff.equals(0)) {
                            grandTotal = subNetTotal;
                            roundOff.setText(String.valueOf(lineRoundoff));
                        }
                    } else {
                        roundedTotal = grandTotal.setScale(scale, roundingMode);
                        autoroundOffAmt = roundedTotal.subtract(grandTotal);
                        // When scale rounding changes nothing, the label falls back to the
                        // line-level gap; otherwise it shows the scale rounding amount.
                        if (autoroundOffAmt.signum() == 0) {
                            subNetTotal = subTotal.add(tax);
                            lineRoundoff = grandTotal.subtract(subNetTotal);
                            if (!lineRoundoff.equals(0)) {
                                grandTotal = subNetTotal;
                                roundOff.setText(String.valueOf(lineRoundoff.add(autoroundOffAmt)));
                            }
                        } else {
                            roundOff.setText(String.valueOf(autoroundOffAmt));
                        }
                        amt = null;
                    }
                }
            }
            // A manual amount overwrites the label, but not in exchange mode, whose rounding lives
            // in the charge lines written above.
            if (amt != null) {
                if (!activity.isExchange) {
                    roundOff.setText(String.valueOf(amt));
                }
            }
            // The label is the one source of the round-off. Whatever it shows is parsed back and
            // added to a total reread from the database, so the grandTotal values assigned in the
            // branches above do not reach the shown total. For example, 123.46 with a label of
            // -0.46 shows 123.00.
            roundOffAmount = CommonUtils.toBigDecimal(roundOff.getText().toString());
            grandTotal = salesLines.getSummary(RECORD_ID).getGrandTotal().subtract(headerDiscountAmt);
            roundedTotal = grandTotal.add(roundOffAmount);
            textPosGrandTotal.setText("" + roundedTotal.toString());
            posLineDiscount.setText("" + totalLineDiscount.toString());
            // Zero or negative header discounts are shown as 0.00.
            if (headerDiscountAmt.compareTo(BigDecimal.ZERO) > 0) {
                posHeaderDiscount.setText("" + headerDiscountAmt.toPlainString());
            } else {
                posHeaderDiscount.setText("0.00");
            }

            // Points the tax facade at the customer's default location and the invoice date, for
            // later line recalculations.
            taxFacade.setCustomer(customerDb.getCustomerDefaultLocation(salesRecordModel.getCustomerId()));
            taxFacade.setAccountingDate(salesRecordModel.getInvoiceDate());
            amtPayable = roundedTotal;
            // With rolling credit, the payable adds the customer's net balance on receipts and
            // subtracts it otherwise. For example, 100 with a balance of 40 gives 140 or 60.
            if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit() && salesRecordModel.getCustomerId() > 0) {
                CustomerCreditStatusModel customerCreditStatus = activity.getCustomerCreditStatus();
                if (customerCreditStatus != null) {
                    amtPayable = amtPayable.add(activity.isReceipt() ? customerCreditStatus.getNetBalance() : customerCreditStatus.getNetBalance().negate());
                }
            }
            grandTotal = roundedTotal;
            posAmtPayable.setText(amtPayable.toPlainString());
            // The activity must hold the new total before setCreditBalance runs, because it reads
            // the total back through activity.getGrantTotal.
            activity.setGrantTotal(roundedTotal, roundOffAmount);
            activity.setheaderDiscound(headerDiscountAmt);
            setCreditBalance();

            if (salesRecordModel.isCustomerCessInclusive()) {
                textSetCessInclude.setText("Edit(Include)");
            } else {
                textSetCessInclude.setText("Edit(Exclude)");
            }
        }
    }


    /**
     * Builds an unsaved one-line charge carrying a round-off amount. Tax starts at zero and line
     * total and net equal the unit price before the tax facade recalculates the line. It returns
     * null when no charge is given.
     */
    public SalesLineModel prepareSalesModel(ChargeModel chargeModel, BigDecimal unitPrice, BigDecimal qty) {

        if (chargeModel == null) {
            return null;
        }
        SalesLineModel sales = new SalesLineModel();
        sales.setProductName(chargeModel.getName());
        sales.setUnitPrice(unitPrice);
        sales.setQty(qty);
        sales.setTaxAmt(BigDecimal.ZERO);
        sales.setLineTotal(unitPrice);
        sales.setNetAmt(unitPrice);
        sales.setInvoiceId(RECORD_ID);
        sales.setExpenseChargeId(chargeModel.getChargeId());
        salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, sales);
        return sales;
    }

    /**
     * Totals the tax lines of the record's printed tax view by kind and labels the tax row. GST,
     * as SGST plus CGST, takes priority, then IGST, then VAT, then a plain label. It uses the tax
     * field set by refreshUI just before the call and does nothing when that tax is zero, leaving
     * earlier texts in place.
     */
    private void setTaxSplistUp() {
        List<GstTaxSummaryBean> taxlines = new InvoicePrintTaxView(getActivity()).getTaxlines(RECORD_ID);
        if (tax.signum() != 0) {
            BigDecimal vat = BigDecimal.ZERO, sgst = BigDecimal.ZERO, igst = BigDecimal.ZERO, cgst = BigDecimal.ZERO, cess = BigDecimal.ZERO;
            for (GstTaxSummaryBean gstSummaryBean : taxlines) {
                if (gstSummaryBean.getVatAmt() != null) {
                    vat = vat.add(gstSummaryBean.getVatAmt());
                }
                if (gstSummaryBean.getSgstAmt() != null) {
                    sgst = sgst.add(gstSummaryBean.getSgstAmt());
                }
                if (gstSummaryBean.getCgstAmt() != null) {
                    cgst = cgst.add(gstSummaryBean.getCgstAmt());
                }
                if (gstSummaryBean.getIgstAmt() != null) {
                    igst = igst.add(gstSummaryBean.getIgstAmt());
                }
                if (gstSummaryBean.getCessAmt() != null) {
                    cess = cess.add(gstSummaryBean.getCessAmt());
                }
            }
            // Only positive sums count as present, so negative sums fall through to the later
            // cases.
            boolean isGstTaxPresent = sgst.signum() > 0 || cgst.signum() > 0;
            boolean isIgstTaxPresent = igst.signum() > 0;
            boolean isCessTaxPresent = cess.signum() > 0;
            boolean isVatPresent = vat.signum() > 0;
            if (isGstTaxPresent) {
                txtSgst.setVisibility(View.VISIBLE);
                txtCgst.setVisibility(View.VISIBLE);
                txtTaxName.setText("Tax- GST");
                txtSgst.setText("SGST:" + CommonUtils.setCurrencyScale(sgst).toPlainString());
                txtCgst.setText("CGST:" + CommonUtils.setCurrencyScale(cgst).toPlainString());
                posTax.setText(CommonUtils.setCurrencyScale(sgst.add(cgst)).toPlainString());
            } else if (isIgstTaxPresent) {
                txtTaxName.setText("Tax- IGST");
                posTax.setText(CommonUtils.setCurrencyScale(igst).toPlainString());
            } else if (isVatPresent) {
                txtTaxName.setText("Tax- VAT");
                posTax.setText(CommonUtils.setCurrencyScale(vat).toPlainString());
            } else {
                txtTaxName.setText("Tax");
                posTax.setText(CommonUtils.setCurrencyScale(vat).toPlainString());
            }
            // The cess row is shown only when positive cess exists; this method never hides it
            // again.
            if (isCessTaxPresent) {
                cessLayout.setVisibility(View.VISIBLE);
                txtCessAmnt.setText(CommonUtils.setCurrencyScale(cess).toPlainString());
            }
        }
    }

    /**
     * Fills the credit panel. With rolling credit, the payable is old balance plus signed grand
     * total minus the rolling payments for this record; for example, 40 + 100 - 30 = 110 on a
     * receipt. Without rolling credit, the panel appears only when payments exist, and then shows
     * just the cash received.
     */
    private void setCreditBalance() {
        if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
            CustomerCreditStatusModel customerCreditStatus = activity.getCustomerCreditStatus();

            List<PaymentModel> allOfRollingPayments = payments.getAllOfRollingPayments(RECORD_ID);
            BigDecimal paymentTotal = BigDecimal.ZERO;
            for (PaymentModel paymentModel : allOfRollingPayments) {
                paymentTotal = paymentTotal.add(paymentModel.getAmount());
            }
            BigDecimal oldBalanceTotal = BigDecimal.ZERO;
            if (customerCreditStatus != null) {
                oldBalanceTotal = customerCreditStatus.getNetBalance();
            }
            oldBalance.setText(oldBalanceTotal.toString());
            cashReceived.setText(paymentTotal.toString());
            // Receipts count the grand total as owed and other records count it negated; returns
            // use this signed amount directly.
            BigDecimal netAmount = activity.isReceipt() ? activity.getGrantTotal() : activity.getGrantTotal().negate();
            if (activity.isReturn) {
                amntPayable.setText(oldBalanceTotal.add(netAmount.subtract(paymentTotal)).toString());
            } else {
                SalesRecordModel salesRecordref = null;
                // For an order delivery found in the selected trip plan, that order's stored grand
                // total is taken off the old balance, and the unsigned grand total is used. For
                // example, old 150, trip order 100, total 100 and paid 30 show 50 and a payable of
                // 120.
                if (salesRecordModel.getOrderType() == SalesMode.ORDER_DELIVERY) {
                    salesRecordref = salesRecord.getOrderInTrip(salesRecordModel.getOrderId(), Preference.getSelectedTripplan(0));
                }
                if (salesRecordref == null) {
                    amntPayable.setText(oldBalanceTotal.add(netAmount.subtract(paymentTotal)).toString());
                } else {
                    oldBalance.setText(oldBalanceTotal.subtract(CommonUtils.setCurrencyScale(salesRecordref.getGrandTotal())).toString());
                    amntPayable.setText(oldBalanceTotal.subtract(CommonUtils.setCurrencyScale(salesRecordref.getGrandTotal()))
                            .add(activity.getGrantTotal().subtract(paymentTotal)).toString());
                }
            }
        } else {
            BigDecimal total = BigDecimal.ZERO;
            BigDecimal totalPaymentOfInvoice = payments.getTotalPaymentOfInvoice(RECORD_ID);
            if (totalPaymentOfInvoice.compareTo(total) > 0) {
                creditBalancePanel.setVisibility(View.VISIBLE);
                amntBalancePayableLay.setVisibility(View.GONE);
                oldBalanceLay.setVisibility(View.GONE);
                cashReceived.setText(totalPaymentOfInvoice.toString());
            }
        }
    }

    /**
     * Spreads the given discount over the cart lines in proportion to each line's amount,
     * unless an enforced price limit would be undercut.
     */
    private void distributeDiscount(BigDecimal discountAmount) {
        // The new discount is compared with the line discount from the last refresh; an unchanged
        // amount returns at once.
        BigDecimal discountDelta = discountAmount.subtract(totalLineDiscount);
        BigDecimal limitPrice = BigDecimal.ZERO;
        BigDecimal unitPrice = BigDecimal.ZERO;
        ProductPriceMaster productPriceMaster = new ProductPriceMaster(getActivity());
        if (discountDelta.signum() == 0) return;
        PriceListModel priceList = salesRecord.getPriceList(salesRecordModel);
        boolean isPriceLimitEnforingEnabled = priceList == null ? false : priceList.isEnforcePriceLimit();
        boolean isTaxincluded = priceList == null ? false : priceList.isTaxIncluded();
        BigDecimal actualTotal;
        if (isTaxincluded) {
            actualTotal = lineDiscountAmt == null || lineDiscountAmt.signum() == 0 ? grandTotal : grandTotal.add(lineDiscountAmt);
        } else {
            // The base matches the one the discount dialog was opened with: grand total plus line
            // discount for tax-included lists, otherwise the actual amount.
            actualTotal = salesLines.getActualAmount(salesRecordModel.getId(), activity.isExchange);
        }
        // A base of zero leaves nothing to spread a discount over, as the dialog caps a discount
        // at the base.
        if (actualTotal.signum() == 0) return;
        // The discount ratio is kept to 64 places. For example, a discount of 10 on a base of 200
        // gives 0.05, so a line of 3 × 20 gets 3.00.
        BigDecimal discountPercentage = discountAmount.divide(actualTotal, 64, BigDecimal.ROUND_HALF_UP);
        BigDecimal allocatedDiscount = BigDecimal.ZERO;
        // This local list shadows the SalesLines field, which is reached as this.salesLines below.
        // Without price-limit enforcement it is the model's own line list.
        List<SalesLineModel> salesLines = salesRecordModel.getLines();
        boolean priceLimitExceeded = false;
        String priceLimitExceeed_productName = "";
        // Checks each line's discounted total against its limit price times quantity; free items,
        // purchases and returns are not checked. For example, 3 × 20 at ratio 0.05 gives 57, which
        // passes a limit of 18 (54). The first failing line stops the loop and blocks the whole
        // discount.
        if (isPriceLimitEnforingEnabled) {
            salesLines = new ArrayList<>();
            for (SalesLineModel salesLineModel : salesRecordModel.getLines()) {
                ProductPrice productPrice = productPriceMaster.getProductPrice(priceList.getPriceListId(), salesLineModel.getProductId());
                BigDecimal unitprice = salesLineModel.getUnitPrice();
                BigDecimal qty = salesLineModel.getQty();
                BigDecimal total = unitprice.multiply(qty);
                if (!salesLineModel.isFreeItem() && !activity.isPurchase && !activity.isReturn) {
                    BigDecimal lineTotal = total.subtract(discountPercentage.multiply(total));
                    if (productPrice != null && productPrice.getLimitPrice() != null && lineTotal.compareTo(productPrice.getLimitPrice().multiply(salesLineModel.getQty())) < 0) {
                        priceLimitExceeded = true;
                        priceLimitExceeed_productName = salesLineModel.getProductName();
                        limitPrice = productPrice.getLimitPrice();
                        unitPrice = salesLineModel.getUnitPrice();
                        break;
                    }
                    salesLines.add(salesLineModel);
                } else {
                    salesLines.add(salesLineModel);
                }
            }
        }
        if (!priceLimitExceeded) {

            for (SalesLineModel salesLineModel : salesLines) {
                // Each share is rounded to currency scale, and the ratio is stored as a
                // percentage. For example, 10 over three lines of 100 gives 3.33 each and 10/3
                // percent.
                BigDecimal lineDiscount = CommonUtils.setCurrencyScale
                        (discountPercentage.multiply(salesLineModel.getUnitPrice().multiply(salesLineModel.getQty())));
                salesLineModel.setDiscountAmt(lineDiscount);
                salesLineModel.setDiscountPercentage(discountPercentage.scaleByPowerOfTen(2));
                allocatedDiscount = allocatedDiscount.add(lineDiscount);
                this.salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, salesLineModel);
                this.salesLines.update(salesLineModel);
            }

            //Distribute remaining discount
            BigDecimal remainingDiscount = discountAmount.subtract(allocatedDiscount);
            if (remainingDiscount.signum() != 0 && !salesRecordModel.getLines().isEmpty()) {
                SalesLineModel lastLine = salesRecordModel.getLines().get(salesRecordModel.getLines().size() - 1);
                lastLine.setDiscountAmt(lastLine.getDiscountAmt().add(remainingDiscount));
                this.salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, lastLine);
            }

            // The discounts for every line are saved in one call, including the last line's
            // adjusted amount, and the record summary is then rebuilt from the lines.
            this.salesLines.updateDiscount(salesRecordModel.getLines());
            salesRecord.updateSummary(salesRecordModel.getId(), this.salesLines.getSummary(salesRecordModel.getId()));

        } else {
            ErrorMsg.showError(getActivity(), "Discount Update Failed !", " Exceeds Limit Price ( Item: "
                    + priceLimitExceeed_productName + ".Limit Price : " + limitPrice + ". Unit Price : " + unitPrice, PosCheckoutFragment.class.getSimpleName());
        }
    }

    /**
     * Creates the database helpers; it must run before initUi and refreshUI, which use them
     * without null checks except for the guard in refreshUI.
     */
    public void initDb() {
        salesLines = new SalesLines(getActivity());
        salesRecord = new SalesRecord(getActivity());
        taxFacade = new TaxFacade(getActivity());
        customerDb = new Customer(getActivity());
        payments = new Payments(getActivity());
        salesRecordDb = new SalesRecord(getActivity());
        expenseChargedb = new ExpenseChargedb(getActivity());
    }

    /**
     * The lifecycle callbacks below only log.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPuse");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");

    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }


    //Custom Action Bar
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType type) {
            super(PosCheckoutFragment.this.activity, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.context_menu, menu);
            return true;

        }

        /**
         * Returning false tells the framework the menu was not changed.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) DeleteParty();
            return false;
        }

        /**
         * On confirm it writes zero ids as the record's ship-to, the same value onCreateView reads
         * as no delivery address, and hides the panel. Both buttons close the dialog and the
         * action bar.
         */
        private void DeleteParty() {
            SweetAlertDialog alertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            alertDialog.setTitleText("Delete");
            alertDialog.setContentText("Are You Sure To Delete The Party ?");
            alertDialog.setConfirmText("Ok");
            alertDialog.setCancelText("cancel");
            alertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    salesRecord.updateShipTo(0, 0, salesRecordModel.getId());
                    ShipToAddressLayout.setVisibility(View.GONE);
                    alertDialog.dismiss();
                    myContextActionBar.hide();
                }
            });
            alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    alertDialog.dismiss();
                    myContextActionBar.hide();
                }
            });

            alertDialog.show();
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    /**
     * Returns the line discount from the last refresh, or the amount set by setFlatDiscount.
     */
    public BigDecimal getWriteOf() {
        return lineDiscountAmt;
    }

    /**
     * After refreshUI this is the rounded total, including the round-off.
     */
    public BigDecimal getGrantTotal() {
        return grandTotal;
    }

    /**
     * Code 109 carries a discount to spread over the lines, and any other code carries a header
     * discount. Text that cannot be parsed counts as zero.
     */
    @Override
    public void onDialogOk(int requestCode, Object data) {
        if (requestCode == 109) {
            BigDecimal amount = null;
            try {
                amount = new BigDecimal((String) data);
            } catch (NumberFormatException ex) {
                amount = BigDecimal.ZERO;
            }
            BigDecimal summaryDiscountAmt = salesLines.getSummary(RECORD_ID).getDiscountAmt();
            // Lines that already carry a discount need confirmation first; the dialog returns at
            // once, so the refresh at the end runs before the user answers.
            if (summaryDiscountAmt.signum() > 0) {
                showDialogue(amount);
            } else {
                distributeDiscount(amount);
                activity.refreshUI(false, false);
            }
        } else {
            BigDecimal headerDiscout = null;
            try {
                headerDiscout = new BigDecimal((String) data);
            } catch (NumberFormatException ex) {
                headerDiscout = BigDecimal.ZERO;
            }
            // Replaces the header discount; refreshUI then subtracts it from the totals.
            headerDiscountAmt = headerDiscout;


        }
        // Always asks the activity to refresh after handling either result.
        activity.refreshUI(false, false);
    }

    @Override
    public void onDialogCancel() {

    }
}
