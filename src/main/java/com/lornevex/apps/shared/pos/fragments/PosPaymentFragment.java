package com.lornevex.apps.shared.pos.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.ChargeModel;
import com.ixvetia.core.ISyncManager;
import com.ixvetia.core.SalesMode;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.BankAccountDao;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.OpenInvoiceDao;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.fragments.InvoiceEditDialogue;
import com.lornevex.apps.shared.generic.models.AccountDto;
import com.lornevex.apps.shared.generic.models.AllocationDto;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetDiscountFragment;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.activities.RecieptPrintActivity;
import com.lornevex.apps.shared.pos.adapters.ExpenseHistoryAdapter;
import com.lornevex.apps.shared.pos.adapters.PaymentHistoryAdapter;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class PosPaymentFragment extends Fragment implements View.OnClickListener, AdapterActionCallback,AdapterCheckboxCallback,DialogCallback{
    /**
     * Mode labels shown in the mode spinner and saved as the payment's mode string by
     * preparePayment and prepareExpense; switch statements and equality checks across the class
     * match on these exact strings, so changing a value changes both what is stored and which
     * branch runs.
     */
    public static final String PAYMENT_MODE_CASH = "Cash";
    public static final String PAYMENT_MODE_CREDIT = "Credit";
    public static final String PAYMENT_MODE_CARD = "Card";
    public static final String PAYMENT_MODE_CHEQUE = "Cheque";
    public static final String PAYMENT_MODE_EFT = "Eft";
    public static final String PAYMENT_MODE_LOYALTY = "loyalty";
    public static final String PAYMENT_MODE_VOUCHER = "Voucher";
    public static final String PAYMENT_MODE_DISCOUNT = "Discount";
    public static final String PAYMENT_MODE_MIXED = "Mixed";
    /**
     * Static, so it is shared by every instance: showContextMenu sets it and the action bar's
     * onDestroyActionMode clears it.
     */
    public static boolean is_in_Action_mode;
    /**
     * Left at Java's default of 0 by this class; an activity.recordId equal to it means no sales
     * record is attached, and the record lookups and invoice totals are skipped.
     */
    public static int NO_RECORD;
    /**
     * Filled by setExpenseTypeitems from the charge table; the charge spinner's position indexes
     * into it directly for expenses, and one lower when a blank first entry was added for advanced
     * accounting.
     */
    public List<ChargeModel> ChargeModels;
    private final String TAG = PosPaymentFragment.class.getSimpleName();
    CheckoutActivity activity;
    Spinner btnPaymentModes;
    private Spinner expenseTypes;

    private Spinner paymentTypes;
    private CheckBox cbRefund;
    EditText salesNotes;
    Date date;
    Button btnPaymenthistory;
    int bankAccId;
    private EditText editDescription;
    private EditText editPromiseDate;
    TextInputEditText editPaymentAmount;
    private TextInputLayout refNoLayout;
    private TextInputLayout refNoLayout2;
    public String referenceNumber;
    public String referenceNumber2;
    BankAccountDao bankdao;
    private CustomerCreditStatusDao customerCreditStatusDao;
    private BigDecimal refundAmt;
    private TextView textRefundInfo;
    View refundLayout;
    /**
     * Position in paymentModeItems, not a fixed code: the same mode sits at different positions in
     * each list, e.g. Card is 2 in the checkout list but 1 in the other two, so it must be
     * re-derived whenever the list changes.
     */
    private int SELECTED_PAYMENT_MODE = 0;

    /**
     * Used at checkout; the only list containing Credit, and it has no Discount entry.
     */
    List<String> paymentModeItemsCheckout = Arrays.asList(PAYMENT_MODE_CASH, PAYMENT_MODE_CREDIT, PAYMENT_MODE_CARD,
            PAYMENT_MODE_CHEQUE, PAYMENT_MODE_EFT, PAYMENT_MODE_LOYALTY, PAYMENT_MODE_VOUCHER);
    /**
     * Used for purchases, returns and expenses: no Credit and no Discount, so a stored Credit mode
     * is not found here by indexOf.
     */
    List<String> paymentModeItemsNoCheckout = Arrays.asList(PAYMENT_MODE_CASH, PAYMENT_MODE_CARD, PAYMENT_MODE_CHEQUE
            , PAYMENT_MODE_EFT, PAYMENT_MODE_LOYALTY, PAYMENT_MODE_VOUCHER);
    /**
     * Used by initUi for standalone receipts and payments; the only list with Discount, which
     * preparePayment records as a discount amount rather than a paid amount.
     */
    List<String> paymentModeItemswithDiscount = Arrays.asList(PAYMENT_MODE_CASH, PAYMENT_MODE_CARD,
            PAYMENT_MODE_CHEQUE,
            PAYMENT_MODE_EFT,
            PAYMENT_MODE_LOYALTY,
            PAYMENT_MODE_VOUCHER,
            PAYMENT_MODE_DISCOUNT
    );
    /**
     * Replaced in initUi before the spinner adapter is built, so the adapter and every index
     * lookup use the list that fits the activity's mode.
     */
    List<String> paymentModeItems = paymentModeItemsCheckout;
    private int SELECTED_EXPENSE_MODE = 0;

    /**
     * Category label lists; initPaymentTypes picks one of these for the category spinner, and
     * SELECTED_PAYMENT_CATEGORY_INDEX is a position in whichever list is current.
     */
    List<String> fullPaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.toString(),
            PaymentCategory.PAYMENT_CUSTOMER_REFUND.toString(),
            PaymentCategory.PAYMENT_VENDOR_PAYMENT.toString(),
            PaymentCategory.PAYMENT_VENDOR_REFUND.toString());
    List<String> expensepaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_EXPENSE.toString());
    List<String> employeePaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_WORKER.toString());
    List<String> vendorpaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_VENDOR_PAYMENT.toString());
    List<String> vendorreciptTypeItems = Arrays.asList(PaymentCategory.PAYMENT_VENDOR_REFUND.toString());
    List<String> customerpaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_CUSTOMER_REFUND.toString());
    List<String> customerrecieptTypeItems = Arrays.asList(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.toString());
    List<String> customerandvendorpaymentTypeItems = Arrays.asList(PaymentCategory.PAYMENT_CUSTOMER_REFUND.toString(),
            PaymentCategory.PAYMENT_VENDOR_PAYMENT.toString());
    List<String> customerandvendorrecieptTypeItems = Arrays.asList(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.toString(),
            PaymentCategory.PAYMENT_VENDOR_REFUND.toString());
    /**
     * Null until initPaymentTypes runs inside initUi; recalculateAmtPayable reads it by index, so
     * it must be set before the first refreshView.
     */
    List<String> currentPaymentTypeItems = null;
    private int SELECTED_PAYMENT_CATEGORY_INDEX = 0;
    /**
     * Set true on entry to makeOrderPayment and makeExpense, and set back to false when checkout
     * leaves the invoice incomplete because part of it is still unpaid.
     */
    public boolean checkoutReady = false;
    public String selectedPaymentModeType;
    /**
     * Invoice total pushed in through setGrantTotal; recalculateAmtPayable adds it to the due
     * amount and makeOrderPayment uses it for the over-payment and credit-limit checks.
     */
    BigDecimal grantTotal = BigDecimal.ZERO;
    String setSubtitleMsg = "";
    /**
     * Rebuilt from zero by every recalculateAmtPayable call; it is in the receipt direction, so
     * for payments out the customer balance and amounts paid are negated before they are combined.
     */
    BigDecimal amountPayable = BigDecimal.ZERO;
    /**
     * Passed through to the sales record update when checkout completes the invoice.
     */
    BigDecimal roundOff = BigDecimal.ZERO;
    /**
     * Only assigned when a sales record is attached; it holds the invoice's existing payments,
     * negated for payments out.
     */
    private BigDecimal totalPaidAmountInCurrentBill;
    private PaymentModel selectedPayment;

    int limit = 10, QUERY_LIMIT = 10, NO_REMORT_RECORD = 0;
    boolean isFirstCall = true;
    SalesRecordModel salesRecordModel;
    SalesRecord selectedRecor;
    SalesRecord salesRecord;
    TripplanLines tripplanLines;
    SalesLines salesLines;
    Payments payments;
    FragmentManager fragmentManager;
    OpenInvoiceDao openInvoiceDao;
    PaymentHistoryAdapter paymentHistoryAdapter;
    ExpenseHistoryAdapter expenseHistoryAdapter;
    MyContextActionBar myContextActionBar;
    RecyclerView paymentHistoryRecyclerView;
    Orders orders;
    Customer customer;
    boolean isSales,isPurchase;
    private Parcelable recyclerviewState;
    ExpenseChargedb expenseChargedb;
    /**
     * Position chosen in the bank spinner; position 0 is the "Select Bank" placeholder whose id is
     * 0.
     */
    int selecteditem = 0;
    private Spinner banks;
    /**
     * Parallel charge lists: expenseData holds the labels shown and expenseId the ids, except that
     * a leading blank label has no id, so label i then pairs with expenseId i − 1.
     */
    ArrayList<String> expenseData = new ArrayList<>();
    ArrayList<String> expenseId = new ArrayList<>();
    TextInputEditText editTransactionNumber;
    TextInputEditText editTransactionNumber2;
    private int selectedPositon = 0;
    private LinearLayout paymentListLayout;
    PaymentModel paymentModel1;
    View rootView;
    LinearLayout pDate;
    /**
     * Promise date text as picked; strDate is its parsed value and stays null until the user picks
     * a date, which disables the date check in processPayment.
     */
    private String picDate;
    Date strDate;
    private TextView TotalExpense;
    private TextView text_edit_allocation_dis,txt_allocation_amt;
    private TextView allocation_dis;
    private TextView expenseTypesLabel;
    /**
     * Discount entered for an allocation payment; recalculateAmtPayable subtracts it from the
     * allocation total and preparePayment passes it as the payment's discount.
     */
    private BigDecimal allocationDiscount = BigDecimal.ZERO;
    /**
     * Latest customer credit status read in recalculateAmtPayable or makeOrderPayment; null when
     * there is no customer or no status row.
     */
    private CustomerCreditStatusModel creditStatusModel = null;
    /**
     * 0 means no business partner, which disables the balance lookup and, outside expenses and
     * checkout, the history list.
     */
    int customerId = 0;
    int bpLocationId =0;
    /**
     * Discount dialog opened from the allocation row; its result returns through onDialogOk with
     * purpose 109.
     */
    NetDiscountFragment netDiscountFragment;
    LinearLayout allocationDisLay;
    /**
     * True when the second entry of the employee-credit charge spinner is chosen; preparePayment
     * then stores a worker refund with a positive amount.
     */
    boolean isCreditRefund = false;
    /**
     * Set once any credit-limit dialog is built; while true, makeOrderPayment leaves completing
     * the invoice to the dialog's Dismiss button.
     */
    boolean isValidateCreditLimit = false;
    /**
     * Set when the dialog only warns that the limit is nearly used; it lets Dismiss complete the
     * invoice even when credit-limit enforcement is on.
     */
    boolean creditLimitWarningOnly = false;
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    /**
     * Order matters here: initDb creates the DAOs that the payment lookup needs, setCustomerData
     * fixes the customer before initUi builds the category list from it, and initUi binds every
     * view before refreshView and the edit prefill touch them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payments, container, false);
        setHasOptionsMenu(true);
        activity = (CheckoutActivity) getActivity();
        initDb();
         // A copy looks up the payment by record id and any other flow by payment number;
         // paymentModel1 is read only by the copy and non-checkout edit paths below and by
         // preparePayment's edit branch.
         if (activity.isCopy) {
            paymentModel1 = payments.getPayment(activity.paymentRecordId);
        } else {
            paymentModel1 = payments.getPayment(activity.paymentNo);
        }
        setCustomerData();
        initUi();
        if (activity.isCheckout) {
            salesNotes.setVisibility(View.VISIBLE);
        } else {
            salesNotes.setVisibility(View.GONE);
        }
        if (activity.recordId != NO_RECORD) {
            salesRecordModel = salesRecord.getSalesRecord(activity.recordId);
        }
        initPaymentMode();
        // The first refresh uses the category list chosen by initPaymentTypes; right after, the
        // full list is set, and later recalculations read that list until refreshView(true) calls
        // initPaymentTypes again.
        refreshView(false);
        currentPaymentTypeItems = fullPaymentTypeItems;
        // At checkout of a sale the date row shows when the preference is on or the record is
        // sales-order-only; each hide branch here, and each in the next block, also toggles the
        // stored preference. For example, with the preference off and an ordinary invoice, this
        // block hides the row and turns the preference on, then the next block hides the field and
        // turns it off again.
        if(activity.isCheckout && !activity.isPurchase) {
            if (!Preference.isEnabledPromisedDate()) {
                if (salesRecordModel == null || salesRecordModel.getOrderType() != SalesMode.SALES_ORDER_ONLY) {
                    pDate.setVisibility(View.GONE);
                    Preference.setEnabledpPomisedDate(!Preference.isEnabledPromisedDate());
                } else {
                    pDate.setVisibility(View.VISIBLE);
                }
            } else {
                pDate.setVisibility(View.VISIBLE);
            }
        }else{
            pDate.setVisibility(View.GONE);
            Preference.setEnabledpPomisedDate(!Preference.isEnabledPromisedDate());
        }
        if(!Preference.isEnabledPromisedDate()){
            if(salesRecordModel!=null && salesRecordModel.getOrderType()==SalesMode.SALES_COMPLETE) {
                editPromiseDate.setVisibility(View.GONE);
                Preference.setEnabledpPomisedDate(!Preference.isEnabledPromisedDate());
            }
        }else {
            editPromiseDate.setVisibility(View.GONE);
            Preference.setEnabledpPomisedDate(!Preference.isEnabledPromisedDate());
        }
        // Copy and non-checkout edit prefill every field from the stored payment and hide the
        // history list; the mode position is found by label, and indexOf gives −1 for a label not
        // in the current list.
        if (activity.isCopy || (activity.isEdit && !activity.isCheckout)) {
            editPaymentAmount.setText(paymentModel1.getAmount().toString());
            paymentHistoryRecyclerView.setVisibility(View.GONE);
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(paymentModel1.getPaymentMode());
            btnPaymentModes.setSelection(SELECTED_PAYMENT_MODE);
            editDescription.setText(paymentModel1.getDescription());
            switch (paymentModel1.getPaymentMode()) {
                case PAYMENT_MODE_CASH:
                    break;
                case PAYMENT_MODE_CHEQUE:
                    editTransactionNumber.setText(paymentModel1.getChequeNo());
                    editTransactionNumber2.setText(paymentModel1.getChequeDate());
                    break;
                case PAYMENT_MODE_CARD:
                    editTransactionNumber.setText(paymentModel1.getCardNo());
                    break;
                case PAYMENT_MODE_EFT:
                    editTransactionNumber.setText(paymentModel1.getTransactionNo());
                    break;
                // Loyalty puts the stored number in the hint rather than the text, so the field
                // still starts empty.
                case PAYMENT_MODE_LOYALTY:
                    editTransactionNumber.setHint(paymentModel1.getTransactionNo());
                    break;
                case PAYMENT_MODE_VOUCHER:
                    editTransactionNumber.setText(paymentModel1.getTransactionNo());
                    break;
                // Credit disables both reference fields and forces the amount to 0 with the field
                // locked, then falls through to default.
                case PAYMENT_MODE_CREDIT:
                    editTransactionNumber.setEnabled(false);
                    editTransactionNumber2.setEnabled(false);
                    editPaymentAmount.setText("0");
                    editPaymentAmount.setEnabled(false);
                default:
                    break;
            }
        }
        return rootView;
    }

    /**
     * Appends to expenseData and expenseId without clearing them, so it is called once per view
     * creation, from initUi. Employee credit gets two fixed labels and no ids; otherwise each
     * named charge adds a label and an id together.
     */
    private void setExpenseTypeitems() {
        if (activity.isExpense) {
            ChargeModels = expenseChargedb.selectAllForExpense();
        } else {
            ChargeModels = expenseChargedb.selectAllForPayments();

        }
        // The two employee-credit labels map by position: 0 is a credit and 1 is a refund, which
        // the spinner listener turns into isCreditRefund.
        if (activity.isCredit) {
            expenseData.add("Employee Credit");
            expenseData.add("Employee Credit Refund");
        } else if (ChargeModels.size() > 0) {
            // Standalone receipts and payments with advanced accounting get a blank first label so
            // position 0 means no charge; that shifts every id lookup down by one.
            if (!activity.isExpense && !activity.isCheckout && SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions()) {
                expenseData.add("");
            }
            // Charges with a null name are skipped in both lists at once, keeping labels and ids
            // aligned.
            for (int i = 0; i < ChargeModels.size(); i++) {
                if (ChargeModels.get(i).getName() != null) {
                    expenseData.add(ChargeModels.get(i).getName());
                    expenseId.add(String.valueOf(ChargeModels.get(i).getChargeId()));
                }
            }
        } else {
            expenseData.add("");
        }
    }

    /**
     * Chooses the mode that starts selected. Copy and non-checkout edit reuse the payment's stored
     * mode; purchases take purchase settings; sales take the customer's payment rule when set and
     * otherwise sales settings, with a separate setting for returns. The result is then turned
     * into a position in paymentModeItems.
     */
    private void initPaymentMode() {
        PaymentModes paymentMode = null;
        // Each branch compares a PaymentModes constant with the mode string stored on the payment;
        // a mode that matches none of them leaves paymentMode null.
        if (activity.isCopy || (activity.isEdit && !activity.isCheckout)) {
            if (PaymentModes.CASH.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.CASH;
            } else if (PaymentModes.CREDIT.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.CREDIT;
            } else if (PaymentModes.CARD.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.CARD;
            } else if (PaymentModes.CHEQUE.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.CHEQUE;
            } else if (PaymentModes.EFT.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.EFT;
            } else if (PaymentModes.LOYALTY.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.LOYALTY;
            } else if (PaymentModes.VOUCHER.equals(paymentModel1.getPaymentMode())) {
                paymentMode = PaymentModes.VOUCHER;
            }
        } else {

            // For purchases, a return always uses the purchase-return setting regardless of
            // provider.
            if (activity.isPurchase) {
                if (activity.isReturn) {
                    paymentMode = SettingsManger.getInstance().getPurchaseSettings().getPurchaseReturnPaymentMode();
                } else {
                    // For VELDABEX_API purchases, a sales-order-only record uses the normal
                    // payment mode and any other record uses the spot mode.
                    if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                        if (salesRecordModel != null) {
                            if (salesRecordModel.getOrderType() == SalesMode.SALES_ORDER_ONLY) {

                                paymentMode = SettingsManger.getInstance().getPurchaseSettings().getPaymentMode();
                            } else {

                                paymentMode = SettingsManger.getInstance().getPurchaseSettings().getSpotPaymentMode();
                            }
                        } else {
                            paymentMode = SettingsManger.getInstance().getPurchaseSettings().getPaymentMode();
                        }
                    } else {
                        paymentMode = SettingsManger.getInstance().getPurchaseSettings().getPaymentMode();
                    }
                }
            } else {
                CustomerModel customerModel = customer.getCustomer(customerId);
                if (activity.isReturn) {
                    if (customerModel != null) {
                        if (customerModel.getPaymentRule() != null) {
                            // The payment rule is upper-cased to the enum name, e.g. "cash"
                            // becomes CASH; PaymentModes.valueOf throws IllegalArgumentException
                            // for a name with no constant.
                            paymentMode = PaymentModes.valueOf(customerModel.getPaymentRule().toUpperCase());
                        } else {
                            paymentMode = SettingsManger.getInstance().getSalesSettings().getSalesReturnPaymentMode();
                        }
                    } else {
                        paymentMode = SettingsManger.getInstance().getSalesSettings().getSalesReturnPaymentMode();
                    }
                } else {
                    if (customerModel != null) {
                        if (customerModel.getPaymentRule() != null) {
                            paymentMode = PaymentModes.valueOf(customerModel.getPaymentRule().toUpperCase());
                        } else {
                            if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                                if (salesRecordModel != null) {
                                    if (salesRecordModel.getOrderType() == SalesMode.SALES_ORDER_ONLY) {

                                        paymentMode = SettingsManger.getInstance().getSalesSettings().getPaymentMode();
                                    } else {

                                        paymentMode = SettingsManger.getInstance().getSalesSettings().getSpotPaymentMode();
                                    }
                                } else {
                                    paymentMode = SettingsManger.getInstance().getSalesSettings().getSpotPaymentMode();
                                }
                            } else {
                                paymentMode = SettingsManger.getInstance().getSalesSettings().getPaymentMode();
                            }
                        }

                    } else {
                        paymentMode = SettingsManger.getInstance().getSalesSettings().getPaymentMode();
                    }
                }
            }
        }
        // A null mode, or one with no branch, leaves SELECTED_PAYMENT_MODE at its earlier value.
        if (paymentMode == PaymentModes.CASH) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_CASH);
        } else if (paymentMode == PaymentModes.CREDIT) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_CREDIT);
        } else if (paymentMode == PaymentModes.CARD) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_CARD);
        } else if (paymentMode == PaymentModes.CHEQUE) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_CHEQUE);
        } else if (paymentMode == PaymentModes.EFT) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_EFT);
        } else if (paymentMode == PaymentModes.LOYALTY) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_LOYALTY);
        } else if (paymentMode == PaymentModes.VOUCHER) {
            SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_VOUCHER);
        }
        // indexOf gives −1 when the mode is not in this list, e.g. Credit outside checkout; that
        // falls back to position 0, which is Cash in every list.
        if (SELECTED_PAYMENT_MODE < 0) {
            SELECTED_PAYMENT_MODE = 0;
        }
        btnPaymentModes.setSelection(SELECTED_PAYMENT_MODE);
    }

    /**
     * Each DAO is built on the hosting activity; activity must already be assigned, as
     * onCreateView does first, and every other method assumes these fields are non-null.
     */
    public void initDb() {
        salesRecord = new SalesRecord(getActivity());
        tripplanLines = new TripplanLines(activity);
        salesLines = new SalesLines(activity);
        payments = new Payments(activity);
        orders = new Orders(activity);
        customerCreditStatusDao = new CustomerCreditStatusDao(activity);
        customer = new Customer(activity);
        expenseChargedb = new ExpenseChargedb(getActivity());
        openInvoiceDao = new OpenInvoiceDao(activity);
        bankdao = new BankAccountDao(activity);
    }

    /**
     * Stores the invoice total and rounding, then recalculates the due amount and fields without
     * reloading the customer or categories.
     */
    public void setGrantTotal(BigDecimal grantTotal, BigDecimal roundOff) {
        this.grantTotal = grantTotal;
        this.roundOff = roundOff;
        refreshView(false);
    }

    /**
     * Recomputes amountPayable and, where it applies, prefills the amount field. Allocation:
     * allocation total minus discount, e.g. 500 − 20 = 480, shown as 480 for a receipt and −480
     * for a payment out. Otherwise the customer's net balance, taken outside checkout or with
     * rolling credit on, plus the invoice total minus what it already has paid: balance 200, total
     * 150, paid 50 gives 300.
     */
    private void recalculateAmtPayable() {
        if (activity == null) {
            return;
        }
        amountPayable = BigDecimal.ZERO;
        // The allocation branch also writes the summary labels; txt_allocation_amt and
        // allocation_dis only exist when initUi bound them for allocation.
        if (activity.isPaymentAllocation) {
            amountPayable = activity.totalAllocationAmnt;
            txt_allocation_amt.setText(amountPayable.signum() > 0 ? amountPayable.toPlainString() : "0");
            allocation_dis.setText(allocationDiscount.compareTo(BigDecimal.ZERO) > 0 ? allocationDiscount.toPlainString() : "0.00");
            amountPayable = amountPayable.subtract(allocationDiscount);
            editPaymentAmount.setText(activity.isReceipt() ? amountPayable.toPlainString() : amountPayable.negate().toPlainString());
        } else {
            // At checkout without rolling credit the customer balance is ignored, so the due
            // amount is just this invoice's remainder.
            if (!activity.isCheckout || SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                if (customerId != 0) {
                    creditStatusModel = customerCreditStatusDao.getCustomerCreditStatus(customerId, activity.recordId,0);
                    if (creditStatusModel != null) {
                        amountPayable = activity.isReceipt() ? creditStatusModel.getNetBalance() : creditStatusModel.getNetBalance().negate();
                    }
                }
            }
            // With a record attached, salesRecordModel must be loaded, which onCreateView and
            // setCustomerData both do.
            if (activity.recordId != NO_RECORD) {
                totalPaidAmountInCurrentBill = payments.getTotalPaymentOfInvoice(activity.recordId);
                totalPaidAmountInCurrentBill = activity.isReceipt() ? totalPaidAmountInCurrentBill : totalPaidAmountInCurrentBill.negate();
                String currentPaymentType = currentPaymentTypeItems.get(SELECTED_PAYMENT_CATEGORY_INDEX);
                // With rolling credit, a delivery that is also in the selected trip plan has its
                // trip total taken out before the current total is added: balance 200 including a
                // trip total of 120, invoice total 150, paid 0 gives 200 − 120 + 150 = 230.
                if (salesRecordModel.getOrderType() == SalesMode.ORDER_DELIVERY && SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                    SalesRecordModel orderInTrip = salesRecord.getOrderInTrip(salesRecordModel.getOrderId(), Preference.getSelectedTripplan(0));
                    if(orderInTrip == null) {
                        amountPayable = amountPayable.add(grantTotal).subtract(totalPaidAmountInCurrentBill);
                    }else{
                        amountPayable = amountPayable.subtract(orderInTrip.getGrandTotal()).add(grantTotal).subtract(totalPaidAmountInCurrentBill);
                    }
                } else {
                    amountPayable = amountPayable.add(grantTotal).subtract(totalPaidAmountInCurrentBill);
                }

            }
            // Every recalculation moves the mode spinner back to the configured default.
            setPaymentMode();
            // A zero due at checkout points SELECTED_PAYMENT_MODE at Credit; the spinner selection
            // itself is not changed by this line.
            if (activity.isCheckout && amountPayable.signum() == 0) {
                SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(PAYMENT_MODE_CREDIT);
            }
            // The field is prefilled only for a positive due, or for an exchange, where the due
            // may be negative.
            if (activity.isCheckout && (amountPayable.signum() > 0 || activity.isExchange)) {
                editPaymentAmount.setText(amountPayable.toPlainString());
            }
        }
    }

    /**
     * Picks the default mode from sales settings: under VELDABEX_API a sales-order-only record
     * uses the normal mode and any other case uses the spot mode. The result is then mapped to a
     * label and its position.
     */
    private void setPaymentMode() {
        PaymentModes paymentMode;
        if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
            if (salesRecordModel != null) {
                if (salesRecordModel.getOrderType() == SalesMode.SALES_ORDER_ONLY) {

                    paymentMode = SettingsManger.getInstance().getSalesSettings().getPaymentMode();
                } else {

                    paymentMode = SettingsManger.getInstance().getSalesSettings().getSpotPaymentMode();
                }
            } else {
                paymentMode = SettingsManger.getInstance().getSalesSettings().getSpotPaymentMode();
            }
        } else {
            paymentMode = SettingsManger.getInstance().getSalesSettings().getPaymentMode();
        }
        // Cash is the starting label, so a null or Credit setting outside checkout selects Cash.
        String mode = PAYMENT_MODE_CASH;
        if (PaymentModes.CASH.equals(paymentMode)) {
            mode = PAYMENT_MODE_CASH;
        } else if (PaymentModes.CARD.equals(paymentMode)) {
            mode = PAYMENT_MODE_CARD;
        } else if (PaymentModes.CHEQUE.equals(paymentMode)) {
            mode = PAYMENT_MODE_CHEQUE;
        } else if (PaymentModes.LOYALTY.equals(paymentMode)) {
            mode = PAYMENT_MODE_LOYALTY;
        } else if (PaymentModes.VOUCHER.equals(paymentMode)) {
            mode = PAYMENT_MODE_VOUCHER;
        } else if (paymentMode != null && !PaymentModes.CREDIT.equals(paymentMode)) {
            // Any other configured mode that is not Credit, such as EFT, maps to null, and
            // indexOf(null) gives −1 for the selection.
            mode = null;
        } else if (activity.isCheckout) {
            // A null or Credit setting selects Credit at checkout.
            mode = PAYMENT_MODE_CREDIT;
        }
        SELECTED_PAYMENT_MODE = paymentModeItems.indexOf(mode);
        btnPaymentModes.setSelection(SELECTED_PAYMENT_MODE);
    }

    /**
     * Binds every view and listener in one pass. The mode list is chosen before the spinner
     * adapter is built from it, and editPaymentAmount is bound only after the spinner listeners
     * are attached, so nothing earlier in this method may touch it. manageUi returns early while
     * getView() is still null during onCreateView.
     */
    public void initUi() {

        btnPaymenthistory = rootView.findViewById(R.id.btn_filter_payments);
        btnPaymenthistory.setOnClickListener(this);
        btnPaymentModes = (Spinner) rootView.findViewById(R.id.btn_select_payment);
        salesNotes = rootView.findViewById(R.id.sales_notes);

        // Checkout gets the list with Credit; purchases, returns and expenses get the plain list;
        // any other flow, standalone receipts and payments, gets the list with Discount.
        if (activity.isCheckout) {
            paymentModeItems = paymentModeItemsCheckout;
        } else if (activity.isPurchase) {
            paymentModeItems = paymentModeItemsNoCheckout;
        } else if (activity.isReturn || activity.isExpense) {
            paymentModeItems = paymentModeItemsNoCheckout;
        }else{
            paymentModeItems = paymentModeItemswithDiscount;
        }
        // The allocation discount row is shown only for allocation; tapping its edit label opens
        // the discount dialog with the current discount and allocation total, and its result comes
        // back through onDialogOk with purpose 109.
        allocationDisLay   = rootView.findViewById(R.id.allocationDisLay);
        if (activity.isPaymentAllocation) {
            allocation_dis =  rootView.findViewById(R.id.text_allocation_dis);
            text_edit_allocation_dis =  rootView.findViewById(R.id.text_edit_discount);
            txt_allocation_amt =  rootView.findViewById(R.id.text_total_allocation_amount);
            allocationDisLay.setVisibility(View.VISIBLE);
            text_edit_allocation_dis.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fragmentManager = getFragmentManager();
                    netDiscountFragment = NetDiscountFragment.newInstance(109, allocation_dis.getText().toString(), activity.totalAllocationAmnt.toString());
                    netDiscountFragment.setTargetFragment(PosPaymentFragment.this, 109);
                    netDiscountFragment.show(fragmentManager,TAG);
                }
            });
        }
        else{
            allocationDisLay.setVisibility(View.GONE);
        }
        // The mode listener reads the spinner's own position; any non-negative position reapplies
        // the mode-specific field layout through manageUi.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.text_view_center, paymentModeItems);
        btnPaymentModes.setAdapter(dataAdapter);
        btnPaymentModes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SELECTED_PAYMENT_MODE = btnPaymentModes.getSelectedItemPosition();
                if (i >= 0) {
                    manageUi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        paymentTypes = rootView.findViewById(R.id.btn_select_payment_type);
        banks = rootView.findViewById(R.id.spnnr_select_bank);
        // A placeholder with id 0 is put first, so the spinner starts on "Select Bank" and
        // choosing it leaves bankAccId at 0; the list returned by getAllBankAccount is changed in
        // place.
        ArrayList<String> spinnerArray = new ArrayList<>();
        List<AccountDto> banklist = bankdao.getAllBankAccount();
        final AccountDto info = new AccountDto();
        info.setName("Select Bank");
        info.setBankAccountId(0);
        banklist.add(0,info);
        if(banklist.size()>0){
            for(int i = 0;i<banklist.size();i++){
                spinnerArray.add(banklist.get(i).getName());
            }
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(activity, android.R.layout.simple_dropdown_item_1line, spinnerArray);
            banks.setAdapter(adapter);
            banks.setSelection(0);
            // The selected position indexes straight into banklist, which holds the placeholder at
            // 0, so labels and ids stay aligned.
            banks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selecteditem = i;
                    bankAccId = banklist.get(selecteditem).getBankAccountId();
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    bankAccId = 0;
                }
            });
        }


        // Fills the category spinner and its starting position before the listener is attached.
        initPaymentTypes();
        // A category change relabels the charge spinner and reapplies the mode layout.
        paymentTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                SELECTED_PAYMENT_CATEGORY_INDEX = paymentTypes.getSelectedItemPosition();
                if (SELECTED_PAYMENT_CATEGORY_INDEX >= 0) {
                    manageExpenseModeUI();
                    manageUi();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The charge spinner is hidden or labelled by manageExpenseModeUI before its items are
        // loaded.
        expenseTypes = rootView.findViewById(R.id.btn_select_expense_type);
        expenseTypesLabel = rootView.findViewById(R.id.expense_type_label);
        manageExpenseModeUI();
        // Charge items are loaded only for employee credit, expenses, or standalone receipts and
        // payments with advanced accounting; otherwise ChargeModels stays null.
        if (activity.isCredit || activity.isExpense || (!activity.isCheckout && SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions())) {
            setExpenseTypeitems();
            ArrayAdapter<String> dataAdapter2 = new ArrayAdapter<String>(getActivity(),
                    R.layout.text_view_center, expenseData);
            expenseTypes.setAdapter(dataAdapter2);
            expenseTypes.setSelection(0);
            // With advanced accounting on, the user is told when no charge types exist; employee
            // credit has fixed labels and needs none.
            if (!activity.isCredit && ChargeModels.size() <= 0 && SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions()) {
                Toast.makeText(activity, "No Charge Types Defined", Toast.LENGTH_LONG).show();
            }
            expenseTypes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Employee credit: position 1 means refund, and refreshView(true) reloads the
                    // customer and categories after it is set.
                    if (activity.isCredit) {
                        isCreditRefund =  i > 0;
                        refreshView(true);
                    } else if (!activity.isExpense && !activity.isCheckout && SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions()) {
                        // Position 0 is the blank entry and clears the amount to 0.00; any other
                        // position reads ChargeModels one lower because of that blank, e.g.
                        // position 2 uses ChargeModels[1]'s charge amount.
                        if (i != 0) {
                            SELECTED_EXPENSE_MODE = i;
                            editPaymentAmount.setText(ChargeModels.get(SELECTED_EXPENSE_MODE - 1).getChargeAmt().toPlainString());
                        } else {
                            editPaymentAmount.setText("0.00");
                        }

                    } else {
                        // Expense charges have no blank entry, so the position indexes
                        // ChargeModels directly; with no charges the only entry is a blank label
                        // and the amount becomes 0.00.
                        SELECTED_EXPENSE_MODE = i;
                        if (ChargeModels.size() > 0) {
                            editPaymentAmount.setText(ChargeModels.get(SELECTED_EXPENSE_MODE).getChargeAmt().toPlainString());
                        } else {
                            editPaymentAmount.setText("0.00");
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
        // The mode spinner takes half the row width for expenses and the full width otherwise.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnPaymentModes.getLayoutParams();
        layoutParams.weight = activity.isExpense ? 0.5f : 1f;
        btnPaymentModes.setLayoutParams(layoutParams);
        // Expenses start with the first charge's amount, matching the charge spinner's initial
        // position 0.
        editPaymentAmount = (TextInputEditText) rootView.findViewById(R.id.edit_amt_entered);
        if (activity.isExpense && ChargeModels.size() > 0) {
            editPaymentAmount.setText(ChargeModels.get(SELECTED_EXPENSE_MODE).getChargeAmt().toPlainString());
        }
        editDescription = (EditText) rootView.findViewById(R.id.payment_description);
        editPromiseDate = (EditText) rootView.findViewById(R.id.promise_date);
        pDate = (LinearLayout) rootView.findViewById(R.id.pDate);
        editPromiseDate.setOnClickListener(this);
        // The accounting date is the default promise date and also the lower bound that onClick
        // and processPayment check picked dates against.
        date = AppController.getInstance().getAccountingDate();
        editPromiseDate.setText(CommonUtils.getDate(date));
        textRefundInfo = (TextView) rootView.findViewById(R.id.text_refund_info);
        refundLayout = rootView.findViewById(R.id.refund_layout);
        editPaymentAmount.setSelectAllOnFocus(true);

        editTransactionNumber = (TextInputEditText) rootView.findViewById(R.id.edit_reference_number);
        editTransactionNumber2 = rootView.findViewById(R.id.edit_reference_number2);
        paymentHistoryRecyclerView = rootView.findViewById(R.id.recycler_payment_history);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        paymentHistoryRecyclerView.setLayoutManager(linearLayoutManager);
        paymentHistoryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        paymentHistoryRecyclerView.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));
        refNoLayout = (TextInputLayout) rootView.findViewById(R.id.ref_no_layout);
        refNoLayout2 = (TextInputLayout) rootView.findViewById(R.id.ref_no_layout2);
        paymentListLayout = (LinearLayout) rootView.findViewById(R.id.payment_list_layout);
        // Tapping the cheque-date field hides the keyboard and opens the date picker; only a
        // StringBuilder result is written back, and it clears any earlier error.
        editTransactionNumber2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editTransactionNumber2.getWindowToken(), 0);
                new IbrDatePicker(getActivity(), "-", new DialogCallback() {
                    @Override
                    public void onDialogOk(int purpose, Object data) {
                        if (data instanceof StringBuilder) {
                            editTransactionNumber2.setError(null);
                            editTransactionNumber2.setText(data.toString());
                        }
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                });
            }
        });
        editPaymentAmount.setEnabled(!activity.isReadOnlyMode);
        // Every edit of the amount recomputes the excess-over-due display, which also unticks the
        // refund box.
        editPaymentAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                manageRefundLayoutUi();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Ticking the box with an excess takes the excess off the amount: amount 120 and due 100
        // give excess 20, so the field becomes 100. Setting the text fires the watcher, which
        // finds no excess and hides the row again.
        cbRefund = (CheckBox) rootView.findViewById(R.id.cb_refund);
        cbRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((refundAmt.signum() > 0) && cbRefund.isChecked()) {
                    BigDecimal amt = CommonUtils.toBigDecimal(editPaymentAmount.getText().toString());
                    amt = amt.subtract(refundAmt);
                    editPaymentAmount.setText(amt.toPlainString());
                }
            }
        });
        TotalExpense = (TextView) rootView.findViewById(R.id.totalExpense);
        manageRefundLayoutUi();
        // Pushes the activity's current credit status to its credit-status display once the views
        // exist.
        activity.refreshCreditStatusFragment(activity.getCustomerCreditStatus());
    }

    /**
     * Chooses which categories the spinner offers and which starts selected. Outside checkout,
     * expenses and employee credit, the list depends on the partner's roles: a partner that is
     * both customer and vendor, or neither, gets the customer and vendor entries for the current
     * direction.
     */
    private void initPaymentTypes() {
        if (activity.isCheckout) {
            currentPaymentTypeItems = fullPaymentTypeItems;
        } else if (activity.isExpense) {
            currentPaymentTypeItems = expensepaymentTypeItems;
        } else if (activity.isCredit) {
            currentPaymentTypeItems = employeePaymentTypeItems;
        } else {
            if ((activity.selectedCustomer.isVendor() && activity.selectedCustomer.isCustomer()) || (!activity.selectedCustomer.isVendor() && !activity.selectedCustomer.isCustomer())) {
                if (activity.isReceipt()) {
                    currentPaymentTypeItems = customerandvendorrecieptTypeItems;
                } else {
                    currentPaymentTypeItems = customerandvendorpaymentTypeItems;
                }
            } else if (activity.selectedCustomer.isVendor()) {
                if (activity.isReceipt()) {
                    currentPaymentTypeItems = vendorreciptTypeItems;
                } else {
                    currentPaymentTypeItems = vendorpaymentTypeItems;
                }
            } else {
                if (activity.isReceipt()) {
                    currentPaymentTypeItems = customerrecieptTypeItems;
                } else {
                    currentPaymentTypeItems = customerpaymentTypeItems;
                }
            }
        }
        // Expenses and checkout select the category that fits the direction by label; a missing
        // label would give −1. Every other flow starts at position 0 with the spinner enabled.
        if (activity.isExpense) {
            SELECTED_PAYMENT_CATEGORY_INDEX = currentPaymentTypeItems.indexOf(PaymentCategory.PAYMENT_EXPENSE.toString());
        } else if (activity.isCheckout) {
            if (activity.isPurchase) {
                if (activity.isReturn) {
                    SELECTED_PAYMENT_CATEGORY_INDEX = currentPaymentTypeItems.indexOf(PaymentCategory.PAYMENT_VENDOR_REFUND.toString());
                } else {
                    SELECTED_PAYMENT_CATEGORY_INDEX = currentPaymentTypeItems.indexOf(PaymentCategory.PAYMENT_VENDOR_PAYMENT.toString());
                }
            } else {
                if (activity.isReturn) {
                    SELECTED_PAYMENT_CATEGORY_INDEX = currentPaymentTypeItems.indexOf(PaymentCategory.PAYMENT_CUSTOMER_REFUND.toString());
                } else {
                    SELECTED_PAYMENT_CATEGORY_INDEX = currentPaymentTypeItems.indexOf(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT.toString());
                }

            }
        } else {
            SELECTED_PAYMENT_CATEGORY_INDEX = 0;
            paymentTypes.setEnabled(true);
        }
        // A new adapter replaces the old one each call, so refreshView(true) can switch the list
        // after a customer change.
        paymentTypes.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.text_view_center, currentPaymentTypeItems));
        paymentTypes.setSelection(SELECTED_PAYMENT_CATEGORY_INDEX);
    }

    /**
     * Sets refundAmt to the excess of the entered amount over a positive due and shows it, e.g.
     * amount 150 with due 100 shows "Excess: 50" at currency scale. Expenses and allocation never
     * have an excess, and they return before the box is touched; every other call unticks the
     * refund box.
     */
    private void manageRefundLayoutUi() {
        refundAmt = BigDecimal.ZERO;
        if (activity.isExpense) {
            refundLayout.setVisibility(View.GONE);
            return;
        }
        else if(activity.isPaymentAllocation){
            refundAmt = BigDecimal.ZERO;
            refundLayout.setVisibility(View.GONE);
            return;
        }
        BigDecimal paymentAmount = CommonUtils.toBigDecimal(editPaymentAmount.getText().toString());
        cbRefund.setChecked(false);
        if (!PaymentCategory.PAYMENT_EXPENSE.equals(paymentTypes.getSelectedItem())) {
                // A zero or negative due never produces an excess, so over-paying a credit balance
                // shows nothing here.
                if (amountPayable.signum() > 0 && paymentAmount.compareTo(amountPayable) > 0) {
                    refundAmt = CommonUtils.setCurrencyScale(paymentAmount.subtract(amountPayable));
                    textRefundInfo.setText("Excess: " + refundAmt.toPlainString());
                    refundLayout.setVisibility(View.VISIBLE);
                } else {
                    textRefundInfo.setText("");
                    refundLayout.setVisibility(View.GONE);
                }
        } else {
            refundLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("PosPaymentFragment", "onPuse");
    }


    /**
     * The promised-date item is ticked when the preference is on or the record is
     * sales-order-only; it is made visible only at checkout and never hidden here.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {

            if (menu.getItem(i).getItemId() == R.id.action_choose_promised_date) {
                menu.getItem(i).setChecked(Preference.isEnabledPromisedDate()||(salesRecordModel!=null && salesRecordModel.getOrderType()==SalesMode.SALES_ORDER_ONLY));
                if(activity.isCheckout) {
                    menu.getItem(i).setVisible(true);
                }
            }

            super.onPrepareOptionsMenu(menu);
        }
    }

    /**
     * Handles the sync item and the promised-date toggle; it returns true for every item id.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        int id = item.getItemId();
        if (id == R.id.sync_payments) {
            syncPayments();
        }
        if (id == R.id.action_choose_promised_date) {
            // The toggle flips the stored preference, and turning it on rebinds the date field and
            // resets it to the accounting date.
            Preference.setEnabledpPomisedDate(!Preference.isEnabledPromisedDate());
            item.setChecked(Preference.isEnabledPromisedDate());
            if (item.isChecked()) {
                editPromiseDate = (EditText) rootView.findViewById(R.id.promise_date);
                editPromiseDate.setOnClickListener(this);
                date = AppController.getInstance().getAccountingDate();
                editPromiseDate.setText(CommonUtils.getDate(date));
                pDate.setVisibility(View.VISIBLE);
                editPromiseDate.setVisibility(View.VISIBLE);
            } else {
                editPromiseDate.setVisibility(View.GONE);
                pDate.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("PosPaymentFragment", "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("PosPaymentFragment", "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("PosPaymentFragment", "onStop");
    }

    /**
     * With a record attached, customer and location come from it, read as a charge record for
     * expense charges; otherwise they come from the activity. salesRecordModel must be non-null
     * once loaded, because its ids are read at once.
     */
    public void setCustomerData() {


        if (activity.recordId != NO_RECORD) {
            if (activity.isExpenseCharge) {
                salesRecordModel = salesRecord.getChargeRecord(activity.recordId);
            } else {
                salesRecordModel = salesRecord.getSalesRecord(activity.recordId);
            }
            customerId = salesRecordModel.getCustomerId();
            bpLocationId = salesRecordModel.getBpLocationId();
        } else {
            customerId = activity.bpId;
            bpLocationId = activity.bpLocationId;
        }
    }

    /**
     * Passing true reloads the customer and the category list first, for callers that changed the
     * partner. The due amount is recalculated before manageUi, because manageUi prefills the field
     * from amountPayable.
     */
    public void refreshView(boolean isCalledFromOutSide) {
        if(isCalledFromOutSide) {
            setCustomerData();
            initPaymentTypes();
        }
        recalculateAmtPayable();
        manageUi();
        refreshHistoryView(false);

    }

    /**
     * Shows expense history for expenses and payment history otherwise; the list is shown only
     * when the activity's showHistory flag is set and it is not empty, and hidden in every other
     * case. The showHistory parameter is not read.
     */
    public void refreshHistoryView(boolean showHistory) {
        if(activity==null){
            return;
        }
        if (activity.isExpense) {
            List<PaymentModel> list = null;
            // A till trip plan, or no trip plan, uses the two-argument expense query; any other
            // trip plan uses the longer form scoped to that plan.
            if (TrIpPlanManager.getSelectedTripPlan().isTill() || activity.bpTripplanID == 0) {
                list = payments.getAllExpenses(false, activity.bpTripplanID);
            } else {
                list = payments.getAllExpenses(activity.bpTripplanID, false, false, false, 0);
            }
            if (list != null && !list.isEmpty()&& activity.showHistory) {
                expenseHistoryAdapter = new ExpenseHistoryAdapter(list, activity, this);
                paymentHistoryRecyclerView.setAdapter(expenseHistoryAdapter);
                paymentHistoryRecyclerView.setVisibility(View.VISIBLE);
            } else {
                paymentHistoryRecyclerView.setVisibility(View.GONE);
            }
        } else if (customerId != 0 || activity.isCheckout) {
            List<PaymentModel> list = null;
            // At checkout, payments tied to this record under another customer or location are
            // first moved onto the current partner, in memory and through the DAO, so the history
            // query below finds them.
            if (activity.isCheckout) {
                if(activity.isCheckout){
                    List<PaymentModel> listPayments = payments.getAllOfRollingPaymentsWithWrongBP(activity.recordId,customerId,bpLocationId);
                    if(listPayments!=null && !listPayments.isEmpty()){
                        for(PaymentModel paymentModel:listPayments){
                            if(paymentModel.getCustomerId()!=customerId || paymentModel.getBpLocationId() !=bpLocationId) {
                                paymentModel.setCustomerId(customerId);
                                paymentModel.setBpLocationId(bpLocationId);
                                payments.updateCustomerIdAndLocationIdonEdit(paymentModel.getId(), customerId, bpLocationId);
                            }
                        }
                    }
                }
                // Rolling credit lists all rolling payments for the partner, and otherwise only
                // this invoice's payments.
                list = SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit() ? payments.getAllOfRollingPayments(customerId, bpLocationId, activity.recordId,activity.bpTripplanID) :
                        payments.getAllInvoicePayments(customerId, bpLocationId, activity.recordId,activity.bpTripplanID);
            } else {
                // Outside checkout the list is filtered by direction and by whether this is an
                // allocation screen.
                list = payments.getAllOBPayments(customerId, bpLocationId, activity.isReceipt(),activity.isPaymentAllocation);
            }
            if (list != null && !list.isEmpty()&& activity.showHistory) {
                paymentHistoryAdapter = new PaymentHistoryAdapter(list, activity, this, this,false,activity.isCheckout,activity.isReceipt());
                paymentHistoryRecyclerView.setAdapter(paymentHistoryAdapter);
                paymentHistoryRecyclerView.setVisibility(View.VISIBLE);
            } else {
                paymentHistoryRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only with a network connection and otherwise just shows a message. Expenses and
     * payments use separate sync calls; the progress dialog closes on both callbacks, but only
     * success refreshes the history.
     */
    public void syncPayments() {
        // Clears the auto-sync flag before starting this manual sync.
        Preference.setAutoSyncRunning(false);
        if (NetworkUtils.isNetworkAvailable(activity)) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity(), "Wait..", activity.isExpense ? "Syncing Expense Records" : "Syncing Payment Records");
            progressDialog.show();
            if (activity.isExpense) {
                AbstractSyncManagerFactory.getFactory().getSyncManager().syncExpenseRecords(activity.bpTripplanID, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        Popup.show(activity, "Expense Synced");
                        refreshHistoryView(false);
                    }
                });
            } else {
                AbstractSyncManagerFactory.getFactory().getSyncManager().syncPayments(activity.bpTripplanID, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        Popup.show(activity, "Receipts & Payments Synced");
                        refreshHistoryView(false);
                    }
                });
            }
        } else {
            Popup.show(activity, "Connect To Wifi Or Turn On Mobile Data");
        }
    }

    /**
     * Stores one expense row for a positive amount and, under VELDABEX_API, submits it at once.
     * Zero or negative amounts store nothing, and the field is cleared either way.
     */
    public void makeExpense() {
        checkoutReady = true;
        BigDecimal totaladd = CommonUtils.toBigDecimal(editPaymentAmount.getText().toString());
        List<PaymentModel> paymentModelList = new ArrayList<>();
        // An empty field skips everything, including the clear at the end, so what was typed
        // stays.
        if (editPaymentAmount.getText().toString().length() > 0) {
            paymentModelList.clear();
            if (totaladd.signum() == 1) {
                paymentModelList.add(prepareExpense(totaladd));
                boolean isInserted = payments.insert(paymentModelList, null);
                if (isInserted) {
                    // The most recently stored row is taken as the one just inserted, and that is
                    // the row serialised and submitted.
                    PaymentModel pmodel = payments.getLastRecord();
                    setSubtitleMsg = "Syncing Records";
                    JSONObject jsonObject = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(pmodel);
                    ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
                    Log.d("payment data:", jsonObject.toString());
                    if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                        syncManager.submitPaymentRecord(pmodel.getId(), jsonObject, new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                refreshHistoryView(false);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });
                    }
                    // History refreshes at once and again when a submit completes, so the local
                    // row shows before the server answers.
                    refreshHistoryView(false);
                } else {
                    ErrorMsg.showError(activity, "Amount Entered Is Not Valid", "", TAG);
                }
            }
            editPaymentAmount.setText("");
        }
    }

    /**
     * Stores the entered payment and, at checkout, finishes the invoice. Exchanges keep the
     * amount's sign and every other flow uses its absolute value. Checkout then either shows a
     * credit-limit dialog or marks the record complete or incomplete; outside checkout a positive
     * non-credit amount is stored, submitted, balance-stamped and, for receipts, printed.
     */
    public void makeOrderPayment() {
        checkoutReady = true;
        SalesLinesSummary salesLinesSummary = salesLines.getSummary(activity.recordId);
        BigDecimal taxAmount = salesLinesSummary.getTaxAmt();
        BigDecimal lineDiscount = salesLinesSummary.getDiscountAmt();
        activity.getWriteoff();
        BigDecimal totaladd;
        try {

            // Exchanges may refund, so a negative amount such as −40 is kept; elsewhere −40
            // becomes 40.
            if (activity.isExchange) {
                totaladd = CommonUtils.toBigDecimal(editPaymentAmount.getText().toString());

            } else {
                totaladd = CommonUtils.toBigDecimal(editPaymentAmount.getText().toString()).abs();
            }

            boolean isCreditSales = SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit();
            List<PaymentModel> paymentModelList = new ArrayList<>();
            BigDecimal creditStatusBalance = creditStatusModel !=null ? creditStatusModel.getNetBalance():BigDecimal.ZERO;
            // Recomputes refundAmt from the amount now in the field before deciding how an excess
            // is handled.
            manageRefundLayoutUi();
            // A nonzero excess is either taken off the amount when the refund box is ticked, or
            // routes the payment into the rolling-credit branch below, where it is stored whole
            // without the due check.
            if (refundAmt.signum() != 0) {
                if (cbRefund.isChecked()) {
                    totaladd = totaladd.subtract(refundAmt);
                } else {
                    isCreditSales = true;
                }
            }
            // The mode label comes from the current list at the current position, so
            // SELECTED_PAYMENT_MODE must be in range here.
            boolean isCredit = paymentModeItems.get(SELECTED_PAYMENT_MODE).equals(PAYMENT_MODE_CREDIT);
            String PaymentMode  = paymentModeItems.get(SELECTED_PAYMENT_MODE);
            if (activity.isCheckout) {
                // Only a non-credit amount is stored: positive for any flow, or negative for an
                // exchange.
                if(!isCredit && (totaladd.signum() > 0 || (activity.isExchange && totaladd.signum() < 0))) {
                    PaymentModel paymentModel;
                    // With rolling credit or an unrefunded excess, and a nonzero customer balance,
                    // the payment is stored linked to rolling credit and the due check is skipped.
                    if (isCreditSales && creditStatusBalance.signum()!=0) {
                        if (activity.isReceipt() && (totaladd.compareTo(creditStatusBalance) <= 0) || (!activity.isReceipt() && (totaladd.negate().compareTo(creditStatusBalance) >= 0))) {
                            paymentModel = preparePayment(totaladd, allocationDiscount, true, PaymentMode);
                        } else {
                            paymentModel = preparePayment(totaladd, allocationDiscount, true, PaymentMode);
                        }
                    }else{
                        // Otherwise the amount may not exceed the invoice's unpaid part: total 100
                        // with 30 already paid allows 70, so 80 is rejected here and nothing is
                        // stored.
                        if(totaladd.compareTo(grantTotal.subtract(totalPaidAmountInCurrentBill.abs())) > 0){
                            ErrorMsg.showError(activity, "Payment Cannot Be More Than Due.", "", "checkout");
                            return;
                        }
                        paymentModel = preparePayment(totaladd, allocationDiscount, false, PaymentMode);
                    }
                    paymentModelList.clear();
                    paymentModelList.add(paymentModel);
                    payments.insert(paymentModelList, null);
                    // Recalculating after the insert lowers amountPayable by the new payment,
                    // which decides below whether the invoice is complete.
                    recalculateAmtPayable();
                }
                // Credit-limit checks only run for credit-mode checkout against VELDABEX_API, and
                // only when the customer has a positive limit.
                if (isCredit && Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                    if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit() && customerId != 0) {
                        // Reads a fresh status so the check includes balances changed since the
                        // last recalculation.
                        creditStatusModel = customerCreditStatusDao.getCustomerCreditStatus(customerId, activity.recordId,0);
                    }
                    if (creditStatusModel != null) {
                        if (creditStatusModel.getCreditLimit().signum() > 0 && isCredit) {
                            isValidateCreditLimit = true;
                            // The warning threshold is the limit minus a tenth of it: a limit of
                            // 1000 gives 900.
                            final BigDecimal warningAmnt  = creditStatusModel.getCreditLimit().subtract(creditStatusModel.getCreditLimit().scaleByPowerOfTen(-1));
                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                            // Dismissing the dialog does nothing more when enforcement is on and
                            // the dialog was not a warning only. Otherwise it completes the
                            // invoice as the block below does, but records
                            // totalPaidAmountInCurrentBill as the amount paid.
                            builder.setPositiveButton("Dismiss!", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    if(SettingsManger.getInstance().getSalesSettings().isEnforceCreditLimit() && !creditLimitWarningOnly) {
                                        return;
                                    }
                                    SalesRecordModel salesRecordModel = salesRecord.getSalesRecordHeader(activity.recordId);
                                    salesRecordModel.setRoundOff(roundOff);
                                    salesRecordModel.setDiscountAmt(activity.getHeaderDiscount());
                                    String paymentmode = activity.getPaymentModeOfInvoice(salesRecordModel);
                                    // Credit, a due at or below zero, or rolling credit mark the
                                    // record "C", close its order and finish the activity;
                                    // anything else saves it as "I" and asks for the rest.
                                    if (isCredit || amountPayable.signum()<=0 || SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                                        salesRecord.update(CommonUtils.toString(activity.recordId), "C", CommonUtils.getDate(), grantTotal, activity.getHeaderDiscount(),
                                                lineDiscount, taxAmount, paymentmode, salesRecordModel.getOrderType(), roundOff, salesRecordModel.getInvoiceNo(),
                                                activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), salesRecordModel.isPurchase(), salesRecordModel.getRmaType()
                                                , totalPaidAmountInCurrentBill, editPromiseDate.getText().toString(), refundAmt, salesRecordModel.isExchange(), salesRecordModel.getOrderId(), activity.isExpenseCharge, salesNotes.getText().toString());
                                        orders.updateStatus(salesRecordModel.getOrderId());
                                        activity.finishActivity();
                                    }else {
                                        salesRecord.update(CommonUtils.toString(activity.recordId), "I", CommonUtils.getDate(), grantTotal, activity.getHeaderDiscount(),
                                                lineDiscount, taxAmount, paymentmode, salesRecordModel.getOrderType(), roundOff, salesRecordModel.getInvoiceNo(),
                                                activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), salesRecordModel.isPurchase(), salesRecordModel.getRmaType()
                                                , totalPaidAmountInCurrentBill, editPromiseDate.getText().toString(), refundAmt, salesRecordModel.isExchange(), salesRecordModel.getOrderId(), activity.isExpenseCharge, salesNotes.getText().toString());
                                        Popup.show(activity, "Pay Remaining Amount OR Mark It As CREDIT");
                                        checkoutReady = false;
                                    }
                                }
                            });
                            // Credit left is the limit minus the net balance plus what this
                            // invoice has already had paid: 1000 − 700 + 50 = 350.
                            final BigDecimal creditAvailable =  creditStatusModel.getCreditLimit().subtract(creditStatusModel.getNetBalance()).add(totalPaidAmountInCurrentBill);
                            // The title depends on the stored status code and the totals; a code
                            // that matches no branch, with a total at or below the warning
                            // threshold, shows the dialog with no title or message.
                            if("S".equals(creditStatusModel.getCreditStatus())){
                                builder.setTitle("Credit Not Allowed For This Customer");
                            }else if("O".equals(creditStatusModel.getCreditStatus())){
                               // This status only sets a title and message when the invoice total
                               // exceeds the credit left.
                               if(grantTotal.compareTo(creditAvailable) > 0){
                                   builder.setTitle("Credit Exceeds Limit");
                                   builder.setMessage("Credit limit: " + creditStatusModel.getCreditLimit() +
                                           ". Credit Available: " + creditAvailable);
                               }
                            }else if("H".equals(creditStatusModel.getCreditStatus())){
                            // This status always shows the overdue title with the limit and the
                            // credit left.
                            builder.setTitle("Credit Over Due ");
                                builder.setMessage("Credit limit: " + creditStatusModel.getCreditLimit() +
                                        ". Credit Available:  " + creditAvailable);
                        }else if("W".equals(creditStatusModel.getCreditStatus()) || grantTotal.compareTo(warningAmnt) > 0){
                            // Over the credit left it is shown as exceeding the limit; otherwise
                            // it is only a warning. With a limit of 1000, no balance and nothing
                            // paid, a total of 920 is above 900 but within 1000, so Dismiss may
                            // still complete the invoice.
                            if(grantTotal.compareTo(creditAvailable) > 0) {
                            builder.setTitle("Credit Exceeds Limit");
                            builder.setMessage("Credit limit: " + creditStatusModel.getCreditLimit() +
                                    ". Credit Available:  " + creditAvailable);
                            }else{
                                // Lets the Dismiss handler complete the invoice even when
                                // enforcement is on.
                                creditLimitWarningOnly = true;
                                builder.setTitle("90 % Of Credit Limit Used");
                                builder.setMessage("Credit limit: " + creditStatusModel.getCreditLimit() +
                                        ". Credit Available:  " + creditAvailable);
                            }
                        }
                            AlertDialog alert1 = builder.create();
                            alert1.show();
                        }
                    }
                }
                // Without a credit-limit dialog the invoice is finished here directly.
                if (!isValidateCreditLimit) {
                    BigDecimal paidAmtInAllPayments = payments.getTotalPaymentOfInvoice(activity.recordId);
                    // The sum of every payment on the invoice may not exceed its total: a total of
                    // 100 with payments of 60 and 50 stops here before the record is updated.
                    if(paidAmtInAllPayments.compareTo(grantTotal) > 0){
                        ErrorMsg.showError(activity,  "Payment Made More Than Due. Please Alter The Payment", "", "checkout");
                        return;
                    }
                    SalesRecordModel salesRecordModel = salesRecord.getSalesRecordHeader(activity.recordId);
                    salesRecordModel.setRoundOff(roundOff);
                    salesRecordModel.setDiscountAmt(activity.getHeaderDiscount());
                    String paymentmode = activity.getPaymentModeOfInvoice(salesRecordModel);
                    // Same completion rule as in the dialog, but the amount paid recorded is the
                    // fresh sum of all payments.
                    if (isCredit || amountPayable.signum()<=0 || SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                        salesRecord.update(CommonUtils.toString(activity.recordId), "C", CommonUtils.getDate(), grantTotal, activity.getHeaderDiscount(),
                                lineDiscount, taxAmount, paymentmode, salesRecordModel.getOrderType(), roundOff, salesRecordModel.getInvoiceNo(),
                                activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), salesRecordModel.isPurchase(), salesRecordModel.getRmaType()
                                , paidAmtInAllPayments, editPromiseDate.getText().toString(), refundAmt, salesRecordModel.isExchange(), salesRecordModel.getOrderId(), activity.isExpenseCharge, salesNotes.getText().toString());
                        orders.updateStatus(salesRecordModel.getOrderId());
                        activity.finishActivity();

                    }else {
                        salesRecord.update(CommonUtils.toString(activity.recordId), "I", CommonUtils.getDate(), grantTotal, activity.getHeaderDiscount(),
                                lineDiscount, taxAmount, paymentmode, salesRecordModel.getOrderType(), roundOff, salesRecordModel.getInvoiceNo(),
                                activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), salesRecordModel.isPurchase(), salesRecordModel.getRmaType()
                                , paidAmtInAllPayments, editPromiseDate.getText().toString(), refundAmt, salesRecordModel.isExchange(), salesRecordModel.getOrderId(), activity.isExpenseCharge, salesNotes.getText().toString());
                        Popup.show(activity, "Pay Remaining Amount OR Mark It As CREDIT");
                        checkoutReady = false;

                    }
                }
            } else {
                // Standalone receipts and payments store only positive non-credit amounts, always
                // linked to rolling credit.
                if(totaladd.signum()>0 && !paymentModeItems.get(SELECTED_PAYMENT_MODE).equals(PAYMENT_MODE_CREDIT)) {
                    PaymentModel paymentModel = preparePayment(totaladd, allocationDiscount, true, PaymentMode);
                    paymentModelList.clear();
                    paymentModelList.add(paymentModel);
                    boolean isInserted = payments.insert(paymentModelList, null);
                    if (isInserted) {
                        // After the insert, each allocation is given the DAO's new document id
                        // again before the allocation rows are stored.
                        if(activity.isPaymentAllocation){
                            for (AllocationDto allocationDto : paymentModel.getAllocationDtoList()) {
                                allocationDto.setPaymentId(payments.getNewDocId());
                            }
                            activity.allocationDao.insertAlloctionList(paymentModel.getAllocationDtoList());
                        }
                        // A new payment is reloaded as the last stored record to get the id the
                        // insert assigned; an edit keeps the model it built with the existing id.
                        if(!activity.isEdit) {
                            paymentModel = payments.getLastPaymentRecord();
                        }
                        setSubtitleMsg = "Syncing Records";
                        JSONObject jsonObject = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(paymentModel);
                        ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
                        Log.d("payment data:", jsonObject.toString());
                        // Unlike makeExpense, this submit runs for every provider.
                        syncManager.submitPaymentRecord(paymentModel.getId(), jsonObject, new OnCompleteCallback() {
                            @Override
                            public void onComplete() {

                                refreshHistoryView(false);
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        });

                    }
                    recalculateAmtPayable();
                    Popup.show(activity, "Payment Done !");
                    refreshHistoryView(false);
                    editPaymentAmount.setText("");
                    // Stamps the stored payment with the activity's earlier and current net
                    // balances next to its amount.
                    CustomerCreditStatusModel creditStatus = activity.getCustomerCreditStatus();
                    CustomerCreditStatusModel newCreditStatus = activity.getNewCreditStatus();
                    if (creditStatus != null) {
                        payments.updateBalance(payments.getNewDocId(), creditStatus.getNetBalance(), paymentModel.getAmount(),  paymentModel.getAmount(),newCreditStatus.getNetBalance());
                    }
                    // Only receipts print; the earlier net balance is passed as text, or "0" when
                    // there is no status.
                    if (activity.isReceipt()) {
                        startPrintActivity(paymentModel.getId(), PaymentMode ,
                                creditStatus != null ? creditStatus.getNetBalance().toString() : "0");
                    }
                }
            }
            editTransactionNumber.setText("");
        } catch (NumberFormatException e) {
            // A NumberFormatException raised anywhere in the body is shown as an invalid amount on
            // the amount field.
            editPaymentAmount.setError("Amount Not Valid ");
        }
    }

    /**
     * Opens the receipt print screen for the stored payment; the action extra 102 is added only
     * when auto-print on receipt checkout is enabled.
     */
    private void startPrintActivity(int paymentid, String paymentmode , String creditstatus) {
        Intent printActivity = new Intent(activity, RecieptPrintActivity.class);
        printActivity.putExtra("recordId", paymentid);
        if(Preference.isAutoPrintOnRecieptCheckout()){
            printActivity.putExtra("action", 102);
        }
        printActivity.putExtra("creditbalance", creditstatus);
        startActivity(printActivity);
    }

    /**
     * Builds one unsaved payment. Identity: a copy reuses the record id, a non-checkout edit
     * reuses the id and payment number, and everything else draws a new number from
     * SequenceManager. Signs: vendor payments, sales returns and employee credit are negated,
     * while receipts, vendor refunds and worker refunds stay positive. Balance is amountPayable
     * minus amount and discount, and allocation then spreads the amount over open invoices.
     */
    public PaymentModel preparePayment(BigDecimal totaladd , BigDecimal putDiscount,boolean complete,String PaymentMode) {
        PaymentModel paymentModel = new PaymentModel();
        // Only checkout and copy tie the payment to the current record; other payments carry
        // invoice id 0.
        if (activity.isCheckout || activity.isCopy) {
            paymentModel.setInvoiceId(activity.recordId);
        } else {
            paymentModel.setInvoiceId(0);
        }

        if (activity.isCopy) {
            paymentModel.setId(activity.paymentRecordId);
        }
        if (activity.isExchange) {
            paymentModel.setExchangePayment(true);
        }

        if (!activity.isCopy && activity.isEdit && !activity.isCheckout) {
            paymentModel.setId(paymentModel1.getId());
            Log.e("PaymentId",String.valueOf(paymentModel.getId()));
            paymentModel.setPaymentNo(paymentModel1.getPaymentNo());
        } else {
            paymentModel.setPaymentNo(SequenceManager.getInstance().getNextPaymentNo(activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), true, false));
        }
        // complete marks the payment as linked to rolling credit.
        if(complete){
            paymentModel.setLinkedToRolling(true);
        }
        paymentModel.setDate(CommonUtils.getDate());
        paymentModel.setRecordType(Payments.TYPE_PAYMENT);
        paymentModel.setUnallocatedAmt(BigDecimal.ZERO);
        paymentModel.setPaymentMode(PaymentMode);
        // Reloads the record so the checkout branch below reads its current customer and location.
        if (activity.recordId != NO_RECORD) {
            salesRecordModel = salesRecord.getSalesRecord(activity.recordId);
        }

        if (!activity.isCheckout) {
            paymentModel.setCustomerId(customerId);
            paymentModel.setBpLocationId(bpLocationId);
        } else {
            paymentModel.setCustomerId(salesRecordModel.getCustomerId());
            paymentModel.setBpLocationId(salesRecordModel.getBpLocationId());
        }
        paymentModel.setDescription(editDescription.getText().toString());
        // The description is cleared as soon as it is read, so a second call in the same flow
        // stores an empty description.
        editDescription.getText().clear();
        // Position 0 is the blank entry, giving no charge name and charge id 0; otherwise the
        // label is at the same position and the id one lower, e.g. position 3 pairs expenseData[3]
        // with expenseId[2].
        if (!activity.isCheckout && SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions()) {
            String expenseName = (SELECTED_EXPENSE_MODE == 0) ? "" : expenseData.get(SELECTED_EXPENSE_MODE);
            String expenseId1 = (SELECTED_EXPENSE_MODE == 0) ? "0" : expenseId.get(SELECTED_EXPENSE_MODE - 1);
            paymentModel.setExpenseCharge(expenseName);
            paymentModel.setChargeId(CommonUtils.toInt(expenseId1));
        }
        paymentModel.setTripplanId(activity.bpTripplanID);
        paymentModel.setRemoteRecordId(Payments.DUMMY_REMOTE_RECORD);
        paymentModel.setSalesRepId(activity.selectedSalesRep);
        referenceNumber = editTransactionNumber.getText().toString();
        referenceNumber2 = editTransactionNumber2.getText().toString();
        // Reference fields are copied by mode; Cash, Credit and Discount store none.
        switch (PaymentMode) {
            case PAYMENT_MODE_CASH:
                break;
            case PAYMENT_MODE_CARD:
                String cardNo = referenceNumber;
                // Under VELDABEX_API only the last four characters of a card number are kept, so
                // "1234567890123456" is stored as "3456". Shorter numbers are stored whole.
                if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                    if (referenceNumber.length() >= 4) {
                        cardNo = referenceNumber.substring(referenceNumber.length() - 4);
                    }
                }
                paymentModel.setCardNo(cardNo);
                break;
            case PAYMENT_MODE_CHEQUE:
                paymentModel.setChequeNo(referenceNumber);
                paymentModel.setChequeDate(referenceNumber2);
                break;
            case PAYMENT_MODE_EFT:
            case PAYMENT_MODE_LOYALTY:
            case PAYMENT_MODE_VOUCHER:
                paymentModel.setTransactionNo(referenceNumber);
                break;
        }
        // Purchases: a vendor refund keeps the amount positive, while a vendor or expense-invoice
        // payment negates amount and discount, e.g. 100 becomes −100.
        if (activity.isPurchase) {
            if (activity.isReturn) {
                paymentModel.setAmount(totaladd);
                paymentModel.setDiscountAmt(putDiscount);
                paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_VENDOR_REFUND);
            } else {
                paymentModel.setAmount(totaladd != null ? totaladd.negate() : null);
                paymentModel.setDiscountAmt(putDiscount != null ? putDiscount.negate() : null);

                if (activity.isExpenseCharge) {
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_EXPENSE_INVOICE);
                } else {
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_VENDOR_PAYMENT);
                }
            }
        } else {
            // Employee credit stores a worker refund as positive and a worker payment as negative.
            if (activity.isCredit) {
                if (isCreditRefund()) {
                    paymentModel.setAmount(totaladd);
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_WORKER_REFUND);
                } else {
                    paymentModel.setAmount(totaladd.negate());
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_WORKER);
                }
            } else {
                if (activity.isReturn) {
                    paymentModel.setAmount(totaladd != null ? totaladd.negate() : null);
                    paymentModel.setDiscountAmt(putDiscount != null ? putDiscount.negate() : null);
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_REFUND);
                } else {
                    // Discount mode puts the whole amount into the discount and leaves the amount
                    // null, so the balance below subtracts only the discount.
                    if (PaymentMode == PAYMENT_MODE_DISCOUNT) {
                        paymentModel.setDiscountAmt(totaladd);
                    }  else {
                        paymentModel.setAmount(totaladd);
                        paymentModel.setDiscountAmt(putDiscount);
                    }
                    paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);

                }
            }

        }
        // Worked case: due 300, amount 100, discount 20 gives a balance of 180; null parts are
        // skipped.
        BigDecimal balance = amountPayable;
        if(paymentModel.getAmount()!=null){
            balance = balance.subtract(paymentModel.getAmount());
        }
        if(paymentModel.getDiscountAmt()!=null){
            balance = balance.subtract(paymentModel.getDiscountAmt());
        }
        paymentModel.setBalance(balance);
        // Allocation spends the entered amount over open invoices in order: the selected ones
        // first, then further ones from the DAO until the amount is used or none is returned.
        // Payment 150 over invoices open for 100 and 80 allots 100, marking the first "C", then
        // 50, leaving the second open for 30 and marked "D". Invoice rows are updated here, before
        // the payment itself is stored.
        if(activity.isPaymentAllocation){
            paymentModel.setAlloction(true);
            paymentModel.setAllocationDtoList(new ArrayList<AllocationDto>());
            int i = 0;
            BigDecimal totalAllotedAmnt = BigDecimal.ZERO;
            // The field text is parsed with new BigDecimal, so blank or non-numeric text throws
            // NumberFormatException, which makeOrderPayment reports on the field.
            BigDecimal paymentAmnt = new BigDecimal(editPaymentAmount.getText().toString());
            while (totalAllotedAmnt.compareTo(paymentAmnt)<0){
                BigDecimal remainingPayment = paymentAmnt.subtract(totalAllotedAmnt);
                OpenInvoiceDto openInvoice = null;
                // The counter only advances over the selected list; once it is used up, every
                // later pass asks the DAO again.
                if(activity.selectedOpenInvoiceList!=null && activity.selectedOpenInvoiceList.size()>0 && i<activity.selectedOpenInvoiceList.size()){
                    openInvoice = activity.selectedOpenInvoiceList.get(i);
                    i++;
                }else {
                    openInvoice = openInvoiceDao.getOpenInvoice(customerId);
                }
                if(openInvoice==null){
                    break;
                }
                if(openInvoice.getOpenAmt().compareTo(remainingPayment)>0){
                    openInvoice.setAllotedAmt(remainingPayment);
                    openInvoice.setOpenAmt(openInvoice.getOpenAmt().subtract(remainingPayment));
                    openInvoiceDao.updateInvoiceStatus(openInvoice.getId(), openInvoice.getOpenAmt(), "D");
                    totalAllotedAmnt = totalAllotedAmnt.add(remainingPayment);
                }else{
                    openInvoice.setAllotedAmt(openInvoice.getOpenAmt());
                    totalAllotedAmnt = totalAllotedAmnt.add(openInvoice.getOpenAmt());
                    openInvoice.setOpenAmt(BigDecimal.ZERO);
                    openInvoiceDao.updateInvoiceStatus(openInvoice.getId(), openInvoice.getOpenAmt(), "C");
                }
                AllocationDto allocationDto = new AllocationDto();
                allocationDto.setInvoiceId(openInvoice.getInvoiceId());
                // This id is provisional; makeOrderPayment sets each allocation's payment id again
                // after the insert.
                allocationDto.setPaymentId(payments.getNewDocId());
                allocationDto.setAllotedAmt(openInvoice.getAllotedAmt());
                allocationDto.setAcctDate(openInvoice.getAcctDate());
                allocationDto.setDiscountAmt(openInvoice.getDiscountAmt());
                paymentModel.getAllocationDtoList().add(allocationDto);
            }
        }
        // Every prepared payment is stored with status "C".
        paymentModel.setStatus("C");
        // bankAccId is nonzero only for EFT under VELDABEX_API, because manageUi resets it for
        // every other mode.
        paymentModel.setBankAccountId(bankAccId);
        return paymentModel;
    }

    /**
     * Builds an unsaved expense row tied to the current record id. The entered amount is negated,
     * so 50 is stored as −50, and the balance is fixed at zero. Charge label and id are read at
     * the charge spinner's position with no offset, matching the expense list, which has no blank
     * first entry.
     */
    public PaymentModel prepareExpense(BigDecimal totaladd) {
        PaymentModel paymentModel = new PaymentModel();
        paymentModel.setInvoiceId(activity.recordId);
        paymentModel.setRecordType(Payments.TYPE_EXPENSE);
        paymentModel.setAmount(totaladd.negate());
        paymentModel.setPaymentNo(SequenceManager.getInstance().getNextPaymentNo(activity.selectedCustomer.getCustomerId(), activity.selectedCustomer.getLocationId(), true, false));
        String currentDate = CommonUtils.getDate();
        paymentModel.setDate(currentDate);
        String PaymentMode = paymentModeItems.get(SELECTED_PAYMENT_MODE);
        paymentModel.setPaymentMode(PaymentMode);
        paymentModel.setBalance(BigDecimal.ZERO);
        paymentModel.setTripplanId(activity.bpTripplanID);
        paymentModel.setSalesRepId(activity.selectedSalesRep);

        String expenseName = expenseData.get(SELECTED_EXPENSE_MODE);
        String referenceNumber = editTransactionNumber.getText().toString();
        String referenceNumber2 = editTransactionNumber2.getText().toString();
        String expenseId1 = expenseId.get(SELECTED_EXPENSE_MODE);
        paymentModel.setExpenseCharge(expenseName);
        paymentModel.setChargeId(CommonUtils.toInt(expenseId1));
        paymentModel.setPaymentCategory(PaymentCategory.PAYMENT_EXPENSE);
        paymentModel.setDescription(editDescription.getText().toString());
        paymentModel.setBankAccountId(bankAccId);
        editDescription.getText().clear();

        // Uses the same reference rules as preparePayment, including keeping only the last four
        // card digits under VELDABEX_API.
        switch (PaymentMode) {
            case PAYMENT_MODE_CASH:
                break;
            case PAYMENT_MODE_CARD:
                String cardNo = referenceNumber;
                if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                    if (referenceNumber.length() >= 4) {
                        cardNo = referenceNumber.substring(referenceNumber.length() - 4);
                    }
                }
                paymentModel.setCardNo(cardNo);
                break;
            case PAYMENT_MODE_CHEQUE:
                paymentModel.setChequeNo(referenceNumber);
                paymentModel.setChequeDate(referenceNumber2);
                break;
            case PAYMENT_MODE_EFT:
                paymentModel.setTransactionNo(referenceNumber);
                break;
            case PAYMENT_MODE_LOYALTY:
                paymentModel.setTransactionNo(referenceNumber);

                break;
            case PAYMENT_MODE_VOUCHER:
                paymentModel.setTransactionNo(referenceNumber);
                break;
        }
        paymentModel.setStatus("C");
        return paymentModel;
    }

    /**
     * Labels the charge spinner. Employee credit shows it only with advanced accounting on under
     * VELDABEX_API.
     */
    public void manageExpenseModeUI() {
        boolean enableAdvancedAccountingOptions = SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions();
        // Expenses and standalone receipts and payments with advanced accounting only relabel the
        // spinner here; its visibility is left as it is.
        if (activity.isExpense) {
            expenseTypesLabel.setText("Expense Type");
        } else if (activity.isCredit) {
            if (enableAdvancedAccountingOptions && Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                expenseTypesLabel.setText("Select Credit Type");
                expenseTypes.setVisibility(View.VISIBLE);
                expenseTypesLabel.setVisibility(View.VISIBLE);
            } else {
                expenseTypes.setVisibility(View.GONE);
                expenseTypesLabel.setVisibility(View.GONE);
            }
        } else if (!activity.isCheckout && enableAdvancedAccountingOptions) {
            expenseTypesLabel.setText("Select Charge");
        } else {
            expenseTypes.setVisibility(View.GONE);
            expenseTypesLabel.setVisibility(View.GONE);
        }
    }


    /**
     * Shows the chosen mode and the amount text. Confirming stores the payment and then, for
     * allocation, empties the selected invoices, the allocation total and the discount before
     * refreshing the activity and this panel; Cancel only closes the dialog.
     */
    public void showConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Confirm Payment");
        builder.setMessage(String.format("Payment Mode: %s\nAmount: %s", paymentModeItems.get(SELECTED_PAYMENT_MODE), editPaymentAmount.getText()))
                .setPositiveButton("Confirm!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        makeOrderPayment();
                        if(activity.isPaymentAllocation) {
                            activity.selectedOpenInvoiceList = new ArrayList<>();
                            activity.totalAllocationAmnt = BigDecimal.ZERO;
                            allocationDiscount = BigDecimal.ZERO;
                        }
                        activity.refreshUI(false,true);
                        refreshView(false);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Reconfigures the entry fields for the selected mode. It returns while the fragment has no
     * view yet, as during onCreateView.
     */
    private void manageUi() {
         if(getView()==null){
           return;
        }
      Log.d(TAG,"PAYMENT MODE"+ paymentModeItems.toString());
        // Reads the spinner rather than trusting SELECTED_PAYMENT_MODE, since
        // recalculateAmtPayable can change the field without moving the spinner; −1 falls back to
        // position 0.
        SELECTED_PAYMENT_MODE = btnPaymentModes.getSelectedItemPosition();
        if (SELECTED_PAYMENT_MODE < 0) {
            SELECTED_PAYMENT_MODE = 0;
        }
        String mode = paymentModeItems.get(SELECTED_PAYMENT_MODE);
        if (mode != null) {
            // The first reference field is hidden for Cash, Credit and Discount, and the second
            // one shows only for Cheque.
            refNoLayout.setVisibility(((mode == PAYMENT_MODE_CASH) || (mode == PAYMENT_MODE_CREDIT) || (mode == PAYMENT_MODE_DISCOUNT)) ? View.GONE : View.VISIBLE);
            refNoLayout2.setVisibility((mode == PAYMENT_MODE_CHEQUE) && (mode != PAYMENT_MODE_DISCOUNT) ? View.VISIBLE : View.GONE);
        }
        // The bank picker only appears for EFT against VELDABEX_API. Hiding it also clears the
        // chosen bank, so a stale id is not saved with another mode.
        if(Preference.VELDABEX_API.equals(Preference.getApiServiceProvider()) && mode ==  PAYMENT_MODE_EFT){
            banks.setVisibility(View.VISIBLE);
        }else{
            banks.setVisibility(View.GONE);
            bankAccId = 0;
        }
        manageRefundLayoutUi();
        editPaymentAmount.setEnabled(true);
        // At checkout each call puts the due amount back into the field, replacing whatever was
        // typed.
        if(activity.isCheckout && (amountPayable.signum() > 0 || activity.isExchange)){
            editPaymentAmount.setText(amountPayable.toPlainString());
        }
        // Expenses are stored negative, so the total is negated for display: a sum of −250 shows
        // "TOTAL  250"; a null sum shows 0.
        if (activity.isExpense) {
            BigDecimal totalExpense = payments.getSumofExpenses(activity.bpTripplanID);
            totalExpense = totalExpense == null ? BigDecimal.ZERO : totalExpense;
            TotalExpense.setText("TOTAL  " + "" +  totalExpense.negate().toPlainString());
            TotalExpense.setVisibility(View.VISIBLE);
        } else {
            TotalExpense.setText("");
            TotalExpense.setVisibility(View.GONE);

        }
        // Every mode except EFT hides the bank picker and clears bankAccId.
        switch (mode) {
            case PAYMENT_MODE_CASH:
                editTransactionNumber.setEnabled(false);
                editTransactionNumber2.setEnabled(false);
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                break;
            case PAYMENT_MODE_CARD:
                editTransactionNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                refNoLayout.setHint("Card Number/Transaction Number*");
                editTransactionNumber.setEnabled(true);
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                break;
            case PAYMENT_MODE_CHEQUE:
                editTransactionNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
                refNoLayout.setHint("Cheque Number*");
                editTransactionNumber.setEnabled(true);
                refNoLayout2.setHint("Cheque Date*");
                editTransactionNumber2.setEnabled(true);
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                break;
            case PAYMENT_MODE_EFT:
                refNoLayout.setHint("Transaction Number*");
                editTransactionNumber.setEnabled(true);
                break;
            case PAYMENT_MODE_LOYALTY:
                refNoLayout.setHint("Transaction Number*");
                editTransactionNumber.setEnabled(true);
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                break;
            case PAYMENT_MODE_VOUCHER:
                refNoLayout.setHint("Voucher number*");
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                editTransactionNumber.setEnabled(true);
                break;
            // Credit empties and locks the amount, and makeOrderPayment stores no payment for it.
            case PAYMENT_MODE_CREDIT:
                editTransactionNumber.setEnabled(false);
                editTransactionNumber2.setEnabled(false);
                banks.setVisibility(View.GONE);
                bankAccId = 0;
                editPaymentAmount.setText("");
                editPaymentAmount.setEnabled(false);
                break;

            case PAYMENT_MODE_DISCOUNT:
                editTransactionNumber.setEnabled(false);
                editTransactionNumber2.setEnabled(false);
                break;

            default:
                break;
        }
    }


    /**
     * Checks every field before acting, so all errors show at once. A promise date earlier than
     * the accounting date is rejected; an empty amount is flagged only when the due is negative.
     * Valid input goes through the confirm dialog when re-confirmation is on and express checkout
     * is off, and straight to makeOrderPayment otherwise.
     */
    public void processPayment() {
        String mode = paymentModeItems.get(SELECTED_PAYMENT_MODE);
        boolean paymentIscCredit = PAYMENT_MODE_CREDIT.equals(mode);
        boolean validateCheckout = true;
        // strDate stays null until a date is picked, so an untouched promise date passes.
        if (strDate != null) {
            if (strDate.before(date)) {
                editPromiseDate.setError("Invalid Date");
                editPromiseDate.setText(picDate + "                                    Invalid Date");
                editPromiseDate.setTextColor(Color.RED);
                validateCheckout = false;
            }
        }
        // Applies to copies, standalone flows and new checkouts with a non-credit mode: a blank
        // amount with a due of −30 is an error, while a blank amount with a due of 0 or more is
        // not flagged.
        if ((activity.isCopy || !activity.isCheckout || (activity.isCheckout && !activity.isEdit)) && !paymentIscCredit && editPaymentAmount.getText().toString().trim().equals("") && amountPayable.signum() < 0) {
            editPaymentAmount.setError("Enter Amount:");
            validateCheckout = false;
        }
        switch (mode) {
            case PAYMENT_MODE_CHEQUE:
                if (editTransactionNumber.getText().toString().trim().equals("")) {
                    editTransactionNumber.setError("Enter Cheque No:");
                    validateCheckout = false;
                }
                if (editTransactionNumber2.getText().toString().trim().equals("")) {
                    editTransactionNumber2.setError("Enter Cheque Date");
                    validateCheckout = false;
                }
                break;
            case PAYMENT_MODE_CARD:
                // A card number of 17 or more characters after trimming is rejected, so up to 16
                // are accepted.
                if (editTransactionNumber.getText().toString().trim().equals("")) {
                    editTransactionNumber.setError("Enter No");
                    validateCheckout = false;
                }else if(editTransactionNumber.getText().toString().trim().length() >=17){
                    editTransactionNumber.setError("Invalid No");
                    validateCheckout = false;
                }
                break;
            case PAYMENT_MODE_EFT:
            case PAYMENT_MODE_LOYALTY:
            case PAYMENT_MODE_VOUCHER:
                if (editTransactionNumber.getText().toString().trim().equals("")) {
                    editTransactionNumber.setError("Enter No");
                    validateCheckout = false;
                }
                break;
        }
        if (validateCheckout) {
            boolean configCheckout = SettingsManger.getInstance().getCommonSettings().isReConfirmPytOnChk();
            if (configCheckout && !SettingsManger.getInstance().getCommonSettings().isExpressCheckOut()) {
                showConfirmDialog();
            } else {
                makeOrderPayment();
                // The direct path resets the selected invoices and allocation total, then
                // refreshes the activity.
                if(activity.isPaymentAllocation){
                    activity.selectedOpenInvoiceList = new ArrayList<>();
                    activity.totalAllocationAmnt = BigDecimal.ZERO;
                }
                activity.refreshUI(false,true);
            }
        }
    }

    /**
     * Uses the same reference checks as processPayment, without the card length limit and the
     * amount and date checks; Cash and Credit need no reference.
     */
    public void processExpense() {
        String mode = paymentModeItems.get(SELECTED_PAYMENT_MODE);
        boolean validateCheckout = true;
        switch (mode) {
            case PAYMENT_MODE_CHEQUE:
                if (editTransactionNumber.getText().toString().trim().equals("")) {
                    editTransactionNumber.setError("Enter Cheque No:");
                    validateCheckout = false;
                }
                if (editTransactionNumber2.getText().toString().trim().equals("")) {
                    editTransactionNumber2.setError("Enter Cheque Date");
                    validateCheckout = false;
                }
                break;
            case PAYMENT_MODE_CARD:
            case PAYMENT_MODE_EFT:
            case PAYMENT_MODE_LOYALTY:
            case PAYMENT_MODE_VOUCHER:
                if (editTransactionNumber.getText().toString().trim().equals("")) {
                    editTransactionNumber.setError("Enter No");
                    validateCheckout = false;
                }
                break;
        }
        if (validateCheckout) {
            makeExpense();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The history button reloads the list, which shows only when the activity allows history.
        if (id == R.id.btn_filter_payments) {
            refreshHistoryView(true);
        } else if (id == R.id.promise_date) {
            // The picker's StringBuilder is parsed as day-month-year. The accounting date is
            // formatted and parsed back so both sides compare without a time part; a date on or
            // after it is accepted, while an earlier one is marked red with text appended. A
            // ParseException is only printed.
            new IbrDatePicker(activity, "-", new DialogCallback() {
                @Override
                public void onDialogOk(int purpose, Object data) {
                    picDate = ((StringBuilder) data).toString();
                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                    editPromiseDate.setText(picDate);
                    try {
                        strDate = sdf.parse(picDate);
                        date = sdf.parse(CommonUtils.getDate(date));
                        if (strDate.after(date) || strDate.equals(date)) {
                            editPromiseDate.setError(null);
                            editPromiseDate.setText(picDate);
                            editPromiseDate.setTextColor(Color.BLACK);
                        } else {
                            editPromiseDate.setError("Invalid Date");
                            editPromiseDate.setText(picDate + "                                    Invalid Date");
                            editPromiseDate.setTextColor(Color.RED);
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }
    }

    @Override
    public void onItemClicked(Object item) {
    }

    /**
     * Restores the list's layout state and remembers the row. Allocation screens always open the
     * action bar, as do expense rows; at checkout it opens only while the invoice is draft or in
     * progress.
     */
    @Override
    public void onItemLongClick(Object o) {
        if (o instanceof PaymentModel) {
            paymentHistoryRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerviewState);
            selectedPayment = (PaymentModel) o;
            if(activity.isPaymentAllocation){
                showContextMenu();
            }
            if (selectedPayment.getPaymentCategory() == PaymentCategory.PAYMENT_EXPENSE) {
                showContextMenu();
            } else if(activity.isCheckout){
                    SalesRecordModel salesInvoice = salesRecord.getSalesRecord(activity.recordId);
                    if (RecordStatus.isDraft(salesInvoice.getStatus()) || RecordStatus.isInProgress(salesInvoice.getStatus())) {
                        showContextMenu();
                    }
            }
        }
    }

    @Override
    public void onItemChecked(Object o) {

    }

    @Override
    public void onItemMultyCheck(Object o) {
        invalidateActioMode();
    }

    /**
     * Purpose 109 is the discount dialog opened in initUi: its text is parsed, and unparsable text
     * counts as zero before it is spread and the due recalculated. Any other purpose, such as the
     * edit dialog opened from the action bar, closes the bar and refreshes the panel.
     */
    @Override
    public void onDialogOk(int purpose, Object result) {
      if(purpose == 109){
          BigDecimal discount = BigDecimal.ZERO;
          try{
              discount = new BigDecimal((String)result);
          }catch (NumberFormatException e){
              discount = BigDecimal.ZERO;
          }
          distributeDiscount(discount);
          recalculateAmtPayable();
      }
        else {
            hideContextMenu();
            refreshView(false);
        }
    }

    /**
     * Spends the discount over the selected invoices in order and resets each touched invoice's
     * allotted amount to zero. Discount 150 over invoices open for 100 and 80 gives the first 100,
     * leaving it open for 0, and the second 50, leaving 30. The label and allocationDiscount keep
     * the full amount, even when it exceeds what the invoices can absorb.
     */
    public void distributeDiscount(BigDecimal discount){
        allocation_dis.setText(discount.toPlainString());
        allocationDiscount = discount;
        for(OpenInvoiceDto openInvoiceDto:activity.selectedOpenInvoiceList){
            if(discount.compareTo(openInvoiceDto.getOpenAmt())<=0){
                openInvoiceDto.setDiscountAmt(discount);
                openInvoiceDto.setOpenAmt(openInvoiceDto.getOpenAmt().subtract(openInvoiceDto.getDiscountAmt()));
                openInvoiceDto.setAllotedAmt(BigDecimal.ZERO);
                break;
            }else{
                openInvoiceDto.setDiscountAmt(openInvoiceDto.getOpenAmt());
                openInvoiceDto.setAllotedAmt(BigDecimal.ZERO);
                openInvoiceDto.setOpenAmt(BigDecimal.ZERO);
                discount = discount.subtract(openInvoiceDto.getDiscountAmt());
            }
        }
    }

    @Override
    public void onDialogCancel() {

    }

    private static void invalidateActioMode() {
    }

    /**
     * The action bar is created on first use and reused after that.
     */
    public void showContextMenu() {
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();
        is_in_Action_mode = true;
    }

    public void hideContextMenu() {
        if (myContextActionBar != null) {
            myContextActionBar.hide();

        }
    }

    /**
     * Does nothing without a selected payment; otherwise asks for confirmation before removing it.
     */
    private void onDeletePayment() {
        if(selectedPayment!=null){
            final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Confirm Delete");
            sweetAlertDialog.setContentText("Are You Sure To Delete Selected Payment?");
            sweetAlertDialog.setCancelText("Cancel");
            sweetAlertDialog.setConfirmText("Delete!");
            sweetAlertDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    sweetAlertDialog.dismiss();
                    // Under VELDABEX_API the payment is cancelled and the cancellation synced.
                    // Other providers delete the local row. Both paths then run a full payment
                    // sync.
                    if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                        cancelPaymentandSync();
                    }else{
                        payments.delete(selectedPayment);
                    }
                    // After removal the panel and the activity's checkout fragment refresh, the
                    // bar closes, and a full payment sync runs.
                    refreshView(false);
                    if (activity.checkOutFragment != null) {
                        activity.checkOutFragment.refreshUI(null);
                    }
                    if (myContextActionBar != null) {
                        myContextActionBar.hide();
                    }
                    syncPayments();
                }
            });
            sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog dialog) {
                    sweetAlertDialog.dismiss();
                }
            });
            sweetAlertDialog.show();
        }
    }

    /**
     * Marks the payment cancelled locally. Outside checkout, and only with a network connection,
     * the cancellation is submitted at once with a progress dialog; at checkout the full sync that
     * onDeletePayment runs next carries it.
     */
    private void cancelPaymentandSync() {
        payments.cancelPayment(selectedPayment.getId());
        if (!activity.isCheckout) {
            if (NetworkUtils.isNetworkAvailable(getActivity())) {
                String recordName = "Payment";
                if (activity.isExpense) {
                    recordName = "Expense";
                }
                final ProgressDialog progressDialog = new ProgressDialog(getActivity(), "Wait..", "Syncing " + recordName + " Records");
                progressDialog.show();
                // The JSON is built only for the log line; the submit call takes the record id,
                // the expense flag and the trip plan.
                JSONObject jsonObject = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(selectedPayment);
                ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
                Log.d(recordName + " data:", jsonObject.toString());
                syncManager.submitDeletedPaymentRecord(activity.recordId, activity.isExpense, activity.bpTripplanID, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        Popup.show(activity, "Sync Failed : Retry Later");
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        progressDialog.dismiss();
                        Popup.show(activity, "Receipts & Payments Synced");
                    }
                });
            }
        }
    }

    /**
     * Case-insensitive match of the selected label against Credit; SELECTED_PAYMENT_MODE must be a
     * valid position in the current list.
     */
    public boolean isCredit() {
        return paymentModeItems != null ? paymentModeItems.get(SELECTED_PAYMENT_MODE).equalsIgnoreCase(PAYMENT_MODE_CREDIT) : false;
    }

    public boolean isCreditRefund() {
        return isCreditRefund;
    }

    /**
     * Contextual bar for a long-pressed history row; it acts on selectedPayment.
     */
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType actionBarType) {
            super(activity, actionBarType);
        }

        /**
         * Both menus are inflated into the same bar.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_edit_menu, menu);
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            return true;
        }

        /**
         * Hides the copy, edit, finalize, cancel and correct items and leaves the rest of the two
         * menus visible; it returns false.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            mode.setTitle("");
            for (int i = 0; i < menu.size(); i++) {
                if(menu.getItem(i).getItemId() == R.id.action_copy){
                    menu.getItem(i).setVisible(false);
                }else
                if(menu.getItem(i).getItemId() == R.id.action_edit){
                    menu.getItem(i).setVisible(false);
                }else
                if(menu.getItem(i).getItemId() == R.id.action_finalize){
                    menu.getItem(i).setVisible(false);
                }else
                if(menu.getItem(i).getItemId() == R.id.action_cancelInvoice){
                    menu.getItem(i).setVisible(false);
                }else
                if(menu.getItem(i).getItemId() == R.id.action_correctInvoice){
                    menu.getItem(i).setVisible(false);
                }
                if(activity.isCheckout){
                }else{
                }
            }
            return false;
        }


        /**
         * Delete goes through the confirmation in onDeletePayment. Editing opens the invoice edit
         * dialog with purpose 113 only when the payment has no payment status and is draft or
         * completed; any other record gets a toast.
         */
        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_delete) {
                onDeletePayment();
            } else if (itemId == R.id.action_editinvoice) {
                fragmentManager = getFragmentManager();
                if(selectedPayment.getPaymentStatus()== null &&  (RecordStatus.isDraft(selectedPayment.getStatus()) || RecordStatus.isCompleted(selectedPayment.getStatus()))){
                    InvoiceEditDialogue invoiceEdit = InvoiceEditDialogue.newInstance(113, false, selectedPayment.getCustomerId(), selectedPayment.getBpLocationId(), 0, null, false, false,selectedPayment.getPaymentNo());
                    invoiceEdit.setTargetFragment(PosPaymentFragment.this, 113);
                    invoiceEdit.show(fragmentManager, "sg");
                }else{
                   Toast.makeText(getActivity(),"Edit Not Allowed For This Record",Toast.LENGTH_SHORT).show();
                }
            }
            return false;
        }

        /**
         * Closing the bar clears the shared action-mode flag and refreshes the panel.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_Action_mode = false;
            refreshView(false);
        }

    }


}
