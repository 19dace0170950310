/*
 * Runs the checkout and standalone payment screen. onCreate turns the intent extras into mode
 * flags and partner ids, finds the partner through the stored record or the partner table, and
 * then either opens a partner picker or adds the fragments that the mode needs. The fragments call
 * this activity's public methods to share totals, the header discount, credit status and redraw
 * requests, so the activity holds the state they have in common. The checkout button passes the
 * work to the payment fragment, or completes the record on credit when there is no payment
 * fragment, and finishActivity returns the result. Only the partner ids are saved across
 * recreation, and fragments are found again by tag so that none is added twice.
 */
package com.lornevex.apps.shared.pos.activities;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.AllocationDao;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.loyalty.ui.CustomerLoyaltyFragment;
import com.lornevex.apps.shared.pos.fragments.CustomerCreditStatusFragment;
import com.lornevex.apps.shared.pos.fragments.PosCheckoutFragment;
import com.lornevex.apps.shared.pos.fragments.PosPaymentFragment;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pays and finishes a document, or takes a standalone payment. The caller's extras pick the mode:
 * isCheckout with recordId finishes the sale, order, return, exchange, purchase or charge invoice
 * handed over by ActivitySalesLines (request 99); without isCheckout the screen takes a collection,
 * vendor payment, customer or vendor refund, employee credit (isCredit), expense (isExpense) or a
 * payment allocated to open invoices (isPaymentAllocation), for the partner in KEY_BP_ID or one
 * picked here. A finished document returns RESULT_OK with action 99 and its recordId; a loyalty
 * reward picked here returns 301 with loyaltyRewardId and loyaltyProductId.
 */
public class CheckoutActivity extends AppCompatActivity implements View.OnClickListener, CustomerSearchDialogCallback {

    /**
     * Value of the "action" extra that finishActivity puts on the RESULT_OK intent.
     */
    public static final int ACTION_CHECKOUT_DONE = 99;
    /**
     * A result code separate from RESULT_OK, used when a loyalty reward is handed back.
     */
    public static final int RESULT_LOYALTY_REWARD = 301;

    /**
     * Mode flags are set only in readExtras and are public so that the fragments can read them.
     */
    public boolean isCheckout;
    public boolean isPurchase;
    public boolean isReturn;
    public boolean isExchange;
    public boolean isExpenseCharge;
    public boolean isExpense;
    public boolean isCredit;
    public boolean isPaymentAllocation;
    public boolean isEdit;
    public boolean isCopy;
    /**
     * Comes from the "isReciept" extra when it is present, otherwise from the flags: sale
     * (purchase false, return false) gives true, purchase return (true, true) gives true, purchase
     * or sale return gives false, and employee credit or expense always gives false.
     */
    public boolean isReceipt;
    public boolean isReadOnlyMode;
    public boolean showHistory = true;
    /**
     * When false, no payment fragment is added and checkout() can only complete a stored checkout
     * record on credit; in any other mode the button then does nothing.
     */
    boolean isEnablePayment = true;
    /**
     * Together with isCheckout, showFragments triggers checkout() without a tap.
     */
    boolean isExpressCheckout;

    /**
     * Zero means there is no stored document; the checkout fragment and completeWithoutPayment
     * both need a nonzero value.
     */
    public int recordId;
    /**
     * Zero means there is no partner: no credit status is loaded and the credit and loyalty panels
     * are skipped.
     */
    public int bpId;
    public int bpLocationId;
    public int bpTripplanID;
    public int selectedSalesRep;
    public int paymentRecordId;
    /**
     * Empty when the "paymentId" extra is absent.
     */
    public String paymentNo;

    public CustomerModel selectedCustomer;
    /**
     * Public so that the fragments can read and change it; it starts empty, with a zero total.
     */
    public List<OpenInvoiceDto> selectedOpenInvoiceList = new ArrayList<>();
    public BigDecimal totalAllocationAmnt = BigDecimal.ZERO;
    public AllocationDao allocationDao;

    /**
     * Each fragment field stays null when the mode does not add that fragment, and every use below
     * checks for null first.
     */
    public PosCheckoutFragment checkOutFragment;
    public PosPaymentFragment posPaymentFragment;
    CustomerCreditStatusFragment customerCreditStatusFragment;
    CustomerLoyaltyFragment customerLoyaltyFragment;
    OpenInvoiceListFragment openInvoiceListFragment;

    private CustomerCreditStatusModel customerCreditStatus;
    /**
     * Zero until setGrantTotal is called; completeWithoutPayment and getPaymentModeOfInvoice read
     * it.
     */
    private BigDecimal grantTotal = BigDecimal.ZERO;
    private BigDecimal roundOff = BigDecimal.ZERO;
    private BigDecimal headerDiscount = BigDecimal.ZERO;
    /**
     * Set only by getWriteoff, and zero when there is no checkout fragment or it has no value.
     */
    private BigDecimal writeOff = BigDecimal.ZERO;

    Customer customerDb;
    CustomerCreditStatusDao customerCreditStatusDao;
    Payments payments;
    SalesRecord salesRecord;
    SalesLines salesLines;
    Button btnCheckout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        // The data helpers have to exist before readExtras, which looks up records, partners and
        // credit status.
        customerDb = new Customer(this);
        customerCreditStatusDao = new CustomerCreditStatusDao(this);
        payments = new Payments(this);
        salesRecord = new SalesRecord(this);
        salesLines = new SalesLines(this);
        allocationDao = new AllocationDao(this);
        readExtras(getIntent());
        // A saved partner is restored only when readExtras found none, which means a standalone
        // payment opened without KEY_BP_ID; a partner from the extras or the record always wins,
        // and a walk-in checkout already has an empty model.
        int savedBpId = savedInstanceState != null ? savedInstanceState.getInt("bpId", 0) : 0;
        if (selectedCustomer == null && savedBpId != 0) {
            // The partner picked before the screen was recreated.
            bpId = savedBpId;
            bpLocationId = savedInstanceState.getInt("bpLocationId", 0);
            selectedCustomer = customerDb.getCustomer(bpId, bpLocationId);
            // If the table lookup yields null, a model carrying only the two ids stands in for the
            // partner.
            if (selectedCustomer == null) {
                selectedCustomer = new CustomerModel();
                selectedCustomer.setCustomerId(bpId);
                selectedCustomer.setLocationId(bpLocationId);
            }
            loadCreditStatus();
        }

        btnCheckout = findViewById(R.id.btn_checkout);
        btnCheckout.setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(getScreenTitle());
        }
        if (isCheckout) {
            btnCheckout.setText("Checkout");
        } else {
            btnCheckout.setText("Pay");
        }
        // Read-only mode disables only checkout; cancel still works.
        btnCheckout.setEnabled(!isReadOnlyMode);

        // After readExtras a checkout always has a model, even an empty walk-in one, so the picker
        // branch is reached only for standalone payments without a partner.
        if (selectedCustomer == null && !isCheckout) {
            // A standalone payment needs a partner first; the screen fills once one is picked.
            if (getFragmentManager().findFragmentByTag("CheckoutActivity") == null) {
                chooseCustomer();
            }
        } else {
            showFragments();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the ids are saved, and onCreate reads the partner row again from them.
        outState.putInt("bpId", bpId);
        outState.putInt("bpLocationId", bpLocationId);
    }

    private void readExtras(Intent intent) {
        // Missing extras fall back to the defaults given here; note that the "isExpenseCheckout"
        // key sets isExpenseCharge.
        isCheckout = intent.getBooleanExtra("isCheckout", false);
        isPurchase = intent.getBooleanExtra("isPurchase", false);
        isReturn = intent.getBooleanExtra("isReturn", false);
        isExchange = intent.getBooleanExtra("isExchange", false);
        isExpenseCharge = intent.getBooleanExtra("isExpenseCheckout", false);
        isExpense = intent.getBooleanExtra("isExpense", false);
        isCredit = intent.getBooleanExtra("isCredit", false);
        isPaymentAllocation = intent.getBooleanExtra("isPaymentAllocation", false);
        isEdit = intent.getBooleanExtra("isEdit", false);
        isCopy = intent.getBooleanExtra("isCopy", false);
        isReadOnlyMode = intent.getBooleanExtra("readOnlyMode", false);
        showHistory = intent.getBooleanExtra("showHistory", true);
        isEnablePayment = intent.getBooleanExtra("FLAG_IS_ENABLE_PAYMENT", true);
        isExpressCheckout = intent.getBooleanExtra("isExpressCheckout", false);
        recordId = intent.getIntExtra("recordId", 0);
        bpId = intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0);
        bpLocationId = intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0);
        bpTripplanID = intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0);
        selectedSalesRep = intent.getIntExtra("salesRepId", 0);
        paymentRecordId = intent.getIntExtra("paymentRecordId", 0);
        // ActivitySalesLines passes the first payment's number, or Integer 0 when it has none.
        Serializable paymentId = intent.getSerializableExtra("paymentId");
        paymentNo = paymentId != null ? paymentId.toString() : "";

        // Money comes in for sales, purchase returns and vendor refunds, and goes out for
        // returns, purchases, employee credit and expenses.
        isReceipt = intent.hasExtra("isReciept") ? intent.getBooleanExtra("isReciept", false)
                : (isPurchase == isReturn) && !isCredit && !isExpense;

        // The stored record's partner replaces the KEY_BP_ID extras, and its trip plan is used
        // only when the trip plan extra is absent, so an explicit 0 in the extra is kept; charge
        // invoices are read through getChargeRecord.
        if (recordId != 0) {
            SalesRecordModel record = isExpenseCharge ? salesRecord.getChargeRecord(recordId) : salesRecord.getSalesRecord(recordId);
            if (record != null) {
                bpId = record.getCustomerId();
                bpLocationId = record.getBpLocationId();
                if (!intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) {
                    bpTripplanID = record.getRouteTripPlanId();
                }
            }
        }
        // With a location id the exact partner-location row is read, otherwise the partner's
        // default location, whose id is copied back so that saved state and later lookups agree.
        if (bpId != 0) {
            selectedCustomer = bpLocationId != 0 ? customerDb.getCustomer(bpId, bpLocationId) : customerDb.getCustomerDefaultLocation(bpId);
            if (selectedCustomer == null) {
                selectedCustomer = new CustomerModel();
                selectedCustomer.setCustomerId(bpId);
                selectedCustomer.setLocationId(bpLocationId);
            } else if (bpLocationId == 0) {
                bpLocationId = selectedCustomer.getLocationId();
            }
        } else if (isCheckout) {
            // A walk-in sale has no partner row.
            selectedCustomer = new CustomerModel();
        }
        loadCreditStatus();
    }

    /**
     * The order of checks decides overlapping flags: checkout wins over everything, and a purchase
     * with isReturn reads "Vendor Refund".
     */
    private String getScreenTitle() {
        if (isCheckout) return "Checkout";
        if (isExpense) return "Expense";
        if (isCredit) return "Employee Credit";
        if (isPaymentAllocation) return "Payment Allocation";
        if (isPurchase) return isReturn ? "Vendor Refund" : "Payments";
        return isReturn ? "Customer Refund" : "Collections";
    }

    /**
     * Employee credit picks from employees only; purchases and other payments call selectAll with
     * different flag values.
     */
    private void chooseCustomer() {
        ArrayList<CustomerModel> partners;
        if (isCredit) {
            partners = customerDb.selectAllEmployee();
        } else if (isPurchase) {
            partners = customerDb.selectAll(true, false, 0);
        } else {
            partners = customerDb.selectAll(false, true, 0);
        }
        CustomerSearchDialog.newInstance(partners, bpTripplanID, false, false, false, false)
                .show(getFragmentManager(), "CheckoutActivity");
    }

    @Override
    public void onCustomerSearchOk(Object data) {
        if (!(data instanceof CustomerModel)) {
            return;
        }
        CustomerModel customer = (CustomerModel) data;
        // The first pick sets the partner of a standalone payment and builds the screen; later
        // picks only change the checkout's ship-to or bill-to party, and without a checkout
        // fragment they are dropped.
        if (selectedCustomer == null) {
            selectedCustomer = customer;
            bpId = customer.getCustomerId();
            bpLocationId = customer.getLocationId();
            loadCreditStatus();
            showFragments();
        } else if (checkOutFragment != null) {
            // At checkout the picker chooses the ship-to or bill-to party of the record.
            if (checkOutFragment.isBillToAddressSelected) {
                checkOutFragment.billToAddressCustomer = customer;
                checkOutFragment.isBillToAddress = true;
            } else {
                checkOutFragment.shipToAddressCustomer = customer;
            }
            // Both parties are passed each time, so the one not picked keeps its current value.
            checkOutFragment.updateCustomer(checkOutFragment.shipToAddressCustomer, checkOutFragment.billToAddressCustomer, true);
        }
    }

    /**
     * Each fragment is looked up by tag before it is created, so after recreation the restored
     * instance is reused and the field points at it.
     */
    private void showFragments() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The payment fragment is added first: the checkout fragment hands it the totals while
        // its own view is created.
        if (isEnablePayment) {
            posPaymentFragment = (PosPaymentFragment) fragmentManager.findFragmentByTag("payment");
            if (posPaymentFragment == null) {
                posPaymentFragment = new PosPaymentFragment();
                transaction.add(R.id.payment_layout, posPaymentFragment, "payment");
            }
        }
        // The checkout panel needs a stored record; standalone payments show only the payment
        // side.
        if (isCheckout && recordId != 0) {
            checkOutFragment = (PosCheckoutFragment) fragmentManager.findFragmentByTag("checkout");
            if (checkOutFragment == null) {
                checkOutFragment = new PosCheckoutFragment();
                transaction.add(R.id.checkout_layout, checkOutFragment, "checkout");
            }
        }
        // The credit panel needs a real partner and is left out for expenses and employee credit.
        if (bpId != 0 && !isExpense && !isCredit) {
            customerCreditStatusFragment = (CustomerCreditStatusFragment) fragmentManager.findFragmentByTag("creditStatus");
            if (customerCreditStatusFragment == null) {
                customerCreditStatusFragment = new CustomerCreditStatusFragment();
                transaction.add(R.id.credit_status_layout, customerCreditStatusFragment, "creditStatus");
            }
        }
        // Loyalty applies only to a sales checkout with a partner and only when the setting
        // enables it.
        if (isCheckout && bpId != 0 && !isPurchase && !isReturn
                && SettingsManger.getInstance().getCommonSettings().isEnableLoyalty()) {
            customerLoyaltyFragment = (CustomerLoyaltyFragment) fragmentManager.findFragmentByTag("loyalty");
            if (customerLoyaltyFragment == null) {
                customerLoyaltyFragment = new CustomerLoyaltyFragment();
                transaction.add(R.id.loyalty_layout, customerLoyaltyFragment, "loyalty");
            }
        }
        if (isPaymentAllocation) {
            openInvoiceListFragment = (OpenInvoiceListFragment) fragmentManager.findFragmentByTag("openInvoices");
            if (openInvoiceListFragment == null) {
                openInvoiceListFragment = new OpenInvoiceListFragment();
                transaction.add(R.id.open_invoice_layout, openInvoiceListFragment, "openInvoices");
            }
        }
        transaction.commit();
        // Runs the queued adds now, so the fragments are attached before the menu is rebuilt and
        // before express checkout is posted.
        fragmentManager.executePendingTransactions();
        invalidateOptionsMenu();
        if (isExpressCheckout && isCheckout) {
            // Posting delays checkout() until the queued UI work, such as laying out the new
            // fragment views, has run.
            btnCheckout.post(new Runnable() {
                @Override
                public void run() {
                    checkout();
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_checkout) {
            checkout();
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    private void checkout() {
        // With no payment fragment, a stored checkout record is completed on credit; otherwise
        // nothing happens.
        if (posPaymentFragment == null) {
            if (isCheckout && recordId != 0) {
                completeWithoutPayment();
            }
            return;
        }
        if (isExpense) {
            posPaymentFragment.processExpense();
        } else {
            posPaymentFragment.processPayment();
        }
    }

    /**
     * Quotations and enquiries take no payment: the record is completed on credit as it stands.
     */
    private void completeWithoutPayment() {
        // The header and line summary are read fresh, while the totals, header discount and
        // round-off are the values last set through setGrantTotal and setheaderDiscound; the
        // partner comes from selectedCustomer, which for a walk-in is the empty model.
        SalesRecordModel record = salesRecord.getSalesRecordHeader(recordId);
        SalesLinesSummary summary = salesLines.getSummary(recordId);
        salesRecord.update(CommonUtils.toString(recordId), "C", CommonUtils.getDate(), grantTotal, headerDiscount,
                summary.getDiscountAmt(), summary.getTaxAmt(), PosPaymentFragment.PAYMENT_MODE_CREDIT, record.getOrderType(), roundOff,
                record.getInvoiceNo(), selectedCustomer.getCustomerId(), selectedCustomer.getLocationId(), record.isPurchase(),
                record.getRmaType(), BigDecimal.ZERO, null, BigDecimal.ZERO, record.isExchange(), record.getOrderId(), isExpenseCharge, "");
        finishActivity();
    }

    /**
     * Hands the finished document back to the caller, which submits and prints it.
     */
    public void finishActivity() {
        // Returns the same recordId that came in, so the caller can find the completed document.
        Intent intent = new Intent();
        intent.putExtra("action", ACTION_CHECKOUT_DONE);
        intent.putExtra("recordId", recordId);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // invalidateOptionsMenu in showFragments rebuilds this menu once the fragments are in
        // place.
        getMenuInflater().inflate(R.menu.checkout_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow, like cancel, finishes without setResult, so the caller receives
        // RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadCreditStatus() {
        // Null when there is no partner; the record id is passed along with the partner.
        customerCreditStatus = bpId != 0 ? customerCreditStatusDao.getCustomerCreditStatus(bpId, recordId, 0) : null;
    }

    public int getBpId() {
        return bpId;
    }

    public boolean isReceipt() {
        return isReceipt;
    }

    /**
     * Sales documents are SO transactions; purchases are not.
     */
    public boolean isSoTrx() {
        // Purchase returns are not SO transactions either, while sale returns are.
        return !isPurchase;
    }

    /**
     * The partner's credit figures as loaded when the screen opened or last refreshed.
     */
    public CustomerCreditStatusModel getCustomerCreditStatus() {
        return customerCreditStatus;
    }

    /**
     * The partner's credit figures read again, after a payment was written.
     */
    public CustomerCreditStatusModel getNewCreditStatus() {
        // Unlike refreshUI, this does not store the result in customerCreditStatus.
        return bpId != 0 ? customerCreditStatusDao.getCustomerCreditStatus(bpId, recordId, 0) : null;
    }

    public void refreshCreditStatusFragment(CustomerCreditStatusModel creditStatusModel) {
        if (customerCreditStatusFragment != null) {
            customerCreditStatusFragment.refreshView(creditStatusModel);
        }
    }

    /**
     * The checkout totals as rounded by PosCheckoutFragment; the payment fragment takes them as
     * the amount to pay.
     */
    public void setGrantTotal(BigDecimal grantTotal, BigDecimal roundOff) {
        // Stored for completeWithoutPayment and the payment-mode check, then forwarded so the
        // payment fragment and loyalty panel show the new amount.
        this.grantTotal = grantTotal;
        this.roundOff = roundOff;
        if (posPaymentFragment != null) {
            posPaymentFragment.setGrantTotal(grantTotal, roundOff);
        }
        if (customerLoyaltyFragment != null) {
            customerLoyaltyFragment.refreshView();
        }
    }

    public BigDecimal getGrantTotal() {
        return grantTotal;
    }

    public void setheaderDiscound(BigDecimal headerDiscount) {
        // Only stored; completeWithoutPayment writes it onto the record.
        this.headerDiscount = headerDiscount;
    }

    public BigDecimal getHeaderDiscount() {
        return headerDiscount;
    }

    /**
     * Takes the line discount written off on the checkout fragment.
     */
    public void getWriteoff() {
        writeOff = checkOutFragment != null && checkOutFragment.getWriteOf() != null ? checkOutFragment.getWriteOf() : BigDecimal.ZERO;
    }

    /**
     * The payment mode written on the invoice: Credit while what was paid does not cover the
     * total, else the one mode used, or Mixed for several.
     */
    public String getPaymentModeOfInvoice(SalesRecordModel salesRecordModel) {
        // Credit-mode or mode-less payments are skipped along with their amounts, and repeated
        // modes count once; with a total of 100, cash 60 plus card 40 gives Mixed, cash 60 alone
        // gives Credit, and two cash payments of 50 give cash.
        List<PaymentModel> paid = payments.getPaymentsOfInvoice(salesRecordModel.getId());
        BigDecimal paidTotal = BigDecimal.ZERO;
        Set<String> modes = new LinkedHashSet<>();
        for (PaymentModel payment : paid) {
            if (payment.getPaymentMode() == null || PosPaymentFragment.PAYMENT_MODE_CREDIT.equalsIgnoreCase(payment.getPaymentMode())) {
                continue;
            }
            modes.add(payment.getPaymentMode());
            if (payment.getAmount() != null) {
                paidTotal = paidTotal.add(payment.getAmount());
            }
        }
        if (modes.isEmpty()) {
            // With no real payment, a zero total counts as cash and any other total as credit.
            return grantTotal.signum() == 0 ? PosPaymentFragment.PAYMENT_MODE_CASH : PosPaymentFragment.PAYMENT_MODE_CREDIT;
        }
        // Absolute values let refunds with negative totals compare the same way: a total of -50
        // paid with -50 is covered.
        if (paidTotal.abs().compareTo(grantTotal.abs()) < 0) {
            return PosPaymentFragment.PAYMENT_MODE_CREDIT;
        }
        return modes.size() == 1 ? modes.iterator().next() : PosPaymentFragment.PAYMENT_MODE_MIXED;
    }

    /**
     * Redraws the screen after totals or payments changed. reloadPartner re-reads the partner
     * and categories on the payment side; refreshCreditStatus re-reads the partner's credit.
     */
    public void refreshUI(boolean reloadPartner, boolean refreshCreditStatus) {
        // Credit status is read again before the panel is redrawn, so it shows the fresh figures;
        // the open invoice list is reloaded only in this case as well.
        if (refreshCreditStatus) {
            loadCreditStatus();
            refreshCreditStatusFragment(customerCreditStatus);
        }
        if (checkOutFragment != null) {
            checkOutFragment.refreshCustomerDetails();
            checkOutFragment.refreshUI(null);
        }
        if (posPaymentFragment != null) {
            posPaymentFragment.refreshView(reloadPartner);
        }
        if (customerLoyaltyFragment != null) {
            customerLoyaltyFragment.refreshView();
        }
        if (openInvoiceListFragment != null && refreshCreditStatus) {
            openInvoiceListFragment.refreshView(bpId, true);
        }
    }

    /**
     * Downloads the partner's open invoices of the last year into the local list.
     */
    public void downloadOpenInvoice() {
        // The window runs from the accounting date back one calendar year; toDate is captured
        // before add() moves the same Calendar.
        Calendar from = Calendar.getInstance();
        from.setTime(AppController.getInstance().getAccountingDate());
        long toDate = from.getTimeInMillis();
        from.add(Calendar.YEAR, -1);
        // Both callbacks switch to the UI thread before touching views; success reloads the list
        // if it is shown, and failure only shows a popup.
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getOpenInvoice(this, from.getTimeInMillis(), toDate, bpId, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (openInvoiceListFragment != null) {
                            openInvoiceListFragment.refreshView(bpId, true);
                        }
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Popup.show(CheckoutActivity.this, "Open Invoices Not Downloaded");
                    }
                });
            }
        });
    }
}
