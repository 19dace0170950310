/*
 * Builds the end-of-day summary screen for one trip plan or till and runs the flow that syncs and
 * then closes it. refreshData is the hub: it calls a prepare method per category (sales, returns,
 * purchases, payments, expenses and more), and each one asks the local DAOs for grouped amounts,
 * adds a TOTAL row and binds the list to a RecyclerView, or hides that category's layout when
 * nothing is found. prepareTotalSummary works out the cash balances, shows them and stores them on
 * the trip plan. The close button refuses to go on while any drafts remain, syncs all data through
 * finalizeAll, and on a later tap ends the trip or till through the sync manager. The methods
 * share routeTripPlanId, noRecordFound, isCompleteFinalize and the balance views bound in
 * prepareTotalSummary.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.NoConnectionError;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.github.mikephil.charting.charts.PieChart;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.TaskListsActivity;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.addNewTripPlans.ActivityAddTripPlans;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.activities.AdvanceActivity;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.database.ArchiveDb;
import com.lornevex.apps.shared.generic.database.BankTransferDao;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.BankTotalModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.NumberInputDialog;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.SummeryAdapter;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.pos.reportModel.SalesReportModel;
import com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;
import com.lornevex.apps.shared.warehouseTransfer.WareTransferRecordActivity;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the click listener for the close and transfer buttons and takes the
 * customer-search, adapter and dialog callbacks. It only works inside ActivityReports, since
 * onCreateView casts the host activity to that type.
 */
public class SummaryReportFragment extends Fragment implements CustomerSearchDialogCallback, View.OnClickListener, AdapterActionCallback, DialogCallback {

    /**
     * Used as the log tag for errors and as the fragment tag when the number-input and
     * customer-search dialogs are shown.
     */
    private static final String TAG = "DailySummery";
    /**
     * Set in onCreateView and null before that, which is why setUserVisibleHint checks it. It
     * supplies the trip id, sales rep id, the Payments DAO and the from_Stock flag that this
     * fragment reads.
     */
    ActivityReports activityReports;
    View view;
    /**
     * Filled in prepareTotalSummary from the terminal DAO and passed as a string key when bank
     * transfer totals are loaded.
     */
    int cashBookId;
    /**
     * Read from the close-trip dialog when the second OK tap confirms, then joined with
     * startingTime into the end date sent to endTripOrTill.
     */
    String startingDate;
    String startingTime;
    /**
     * These draft lists are filled on each close-button tap and read again by the draft warning's
     * Review button to choose which draft screen to open.
     */
    List<SalesRecordModel> salesRecordDrats;
    List<SalesRecordModel> exchangeRecordDrats;
    List<SalesRecordModel> purchaseReturnRecordDrafts;
    List<SalesRecordModel> purchaseRecordDrafts;
    List<SalesRecordModel> chargeRecordDrafts;
    List<TaskListModel> taskListDraft;
    List<SalesRecordModel> salesReturnRecordDrafts;
    /**
     * Set to true only when syncAll reports success in finalizeAll, and set back to false after a
     * sync error has been acknowledged. It starts false, so the first close tap always runs a
     * sync.
     */
    boolean isCompleteFinalize;
    /**
     * Switches the close-trip dialog's OK button between showing the date and time fields and
     * confirming. It is set back to false after a confirmed close.
     */
    boolean firstClick;
    Bundle bundle;
    /**
     * Starts true and is cleared by every prepare method that finds data. This code never sets it
     * back to true, so once a section has had data the no-record label stays hidden on later
     * refreshes.
     */
    boolean noRecordFound = true;
    RecyclerView expenseSummery;
    /**
     * Apart from textTotalSalesQty, which onCreateView binds, these views are looked up again on
     * every prepareTotalSummary pass.
     */
    TextView textDiscount, textTotalExpense, text_employee_credit, txtemployeeCreditRefund, transferIn, textTotalPayments, textTotalSalesQty, textNetCollection;
    List<RecordModel> recordModelListDrafts;
    TextView TransferAmtTxt;
    RecyclerView summeryRecyclerView;
    private PieChart summeryChart;
    /**
     * Holds the trip plan whose data the summary shows. Zero means none is selected: refreshData
     * then hides the summary and disables the close button.
     */
    int routeTripPlanId;
    CustomerStockDao customerStockDao;
    /**
     * Holds the locations of drafted customer stock lines. A non-empty list stops closing and
     * makes the Review button open the customer picker.
     */
    List<String> locations = new ArrayList<>();
    TerminalDao terminalDao;
    Button btnCloseTill;
    Customer customer;
    List<CustomerModel> customerModels;
    TripplanModel selectedTripplan;
    /**
     * Recomputed on each prepareTotalSummary pass and parsed again from its view in closeReports.
     */
    BigDecimal closingBalance = BigDecimal.ZERO;
    BigDecimal totalPayments = BigDecimal.ZERO;
    BigDecimal totalExpense = BigDecimal.ZERO;
    Button button_transfer_amount;
    /**
     * Filled with grouped payments in prepareTotalSummary. The category prepare methods use local
     * lists with the same name, which hide this field.
     */
    List<PaymentSummeryModel> paymentSummeryModels;
    List<PaymentSummeryModel> totalExspense;
    TaskDto taskdto;
    Button btnClose;
    StockTransferRecord stockTransferRecord;
    SalesRecord salesRecord;
    Tripplans tripplansDb;
    LinearLayout TransferAmountLayout;
    TextView tranfarOutTxt;
    /**
     * dialog backs the close-till confirmation and dialog1 the pending-draft warning. Each is
     * replaced every time its method runs.
     */
    SweetAlertDialog dialog;
    SweetAlertDialog dialog1;
    RecyclerView paymentsSummery;
    LinearLayout summarylay;
    /**
     * Public, static and not final, so any code can reassign it.
     */
    public static String KEY_REPORT_NUMBER = "reportId";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // ActivityReports.
        activityReports = (ActivityReports) getActivity();
        view = inflater.inflate(R.layout.report_summery, container, false);
        salesRecord = new SalesRecord(getActivity());
        tripplansDb = new Tripplans(getActivity());
        customer = new Customer(getActivity());
        salesRecord = new SalesRecord(getActivity());
        customerStockDao = new CustomerStockDao(getActivity());
        // requireActivity throws IllegalStateException when the fragment is not attached, where
        // getActivity would return null.
        stockTransferRecord = new StockTransferRecord(requireActivity());
        taskdto = new TaskDto(getActivity());
        terminalDao = new TerminalDao(getContext());
        textTotalSalesQty = view.findViewById(R.id.totalSalesQty);
        btnCloseTill = view.findViewById(R.id.btn_closetill);
        summarylay = view.findViewById(R.id.activity_summary_report);

        // The label depends on the configured API provider. finalizeAll puts back the same two
        // labels after a failed sync, and changes the label to END TRIP or CLOSE TILL after a
        // successful one.
        if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
            btnCloseTill.setText("Finalize all data");
        } else {
            btnCloseTill.setText("Sync all data");
        }
        // onClick reacts only to the close button's id, so other views that use this fragment as
        // their listener get no action there.
        btnCloseTill.setOnClickListener(this);
        // When the activity has no trip id, the stored selected trip plan is used, with 0 passed
        // as the default. For example, tripplanID 0 with a stored plan 57 shows plan 57.
        routeTripPlanId = activityReports.tripplanID;
        if (routeTripPlanId <= 0) {
            routeTripPlanId = Preference.getSelectedTripplan(0);
        }
        // refreshData runs here and again in onResume, so the first display builds every section
        // at least twice.
        refreshData();
        return view;
    }

    /**
     * Shows the order-delivery totals for the trip. The section is shown only when the total
     * amount is above zero; otherwise delivery_layout is hidden.
     */
    private void prepareOrderDeliverySummary() {
        SalesReportModel model = salesRecord.getTotalOrderDelivery(routeTripPlanId, false, false, "paymentMode");
        if (model != null && model.getAmount().compareTo(BigDecimal.ZERO) > 0) {
            noRecordFound = false;
            // credit is the unpaid part: an amount of 500 with 320 paid gives 180.
            BigDecimal credit = model.getAmount().subtract(model.getPaidAmnt());
            List<SalesReportModel> salesReportModels = new ArrayList<>();
            // With rolling credit there is a single Order Delivery row for the whole amount.
            // Without it there is a Cash row when more than zero was paid and a Credit row when
            // the unpaid part is above zero. For example, 500 with 320 paid gives Cash 320, Credit
            // 180, TOTAL 500; fully paid gives Cash 500, TOTAL 500.
            if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                SalesReportModel salesReportModel = new SalesReportModel();
                salesReportModel.setPaymentType("Order Delivery");
                salesReportModel.setAmount(model.getAmount());
                salesReportModels.add(salesReportModel);
            } else {
                if (model.getPaidAmnt() != null && model.getPaidAmnt().compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel salesReportModel = new SalesReportModel();
                    salesReportModel.setPaymentType("Cash");
                    salesReportModel.setAmount(model.getPaidAmnt());
                    salesReportModels.add(salesReportModel);
                }
                if (credit.compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel creditRow = new SalesReportModel();
                    creditRow.setPaymentType("Credit");
                    creditRow.setAmount(credit);
                    salesReportModels.add(creditRow);
                }
            }
            // The TOTAL row always holds the full model amount and is never added up from the rows
            // above it.
            SalesReportModel totalRow = new SalesReportModel();
            totalRow.setPaymentType("TOTAL");
            totalRow.setAmount(model.getAmount());
            salesReportModels.add(totalRow);
            preparedeliverySummeryTable(salesReportModels);
            // Hides the shared no_sales label, which the sales and sales order sections also
            // control.
            manageNoSalesData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.delivery_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Works out the cash summary: totals by type from Payments, the bank transfer totals for the
     * trip and cash book, and the opening balance already shown. From these it builds the closing
     * balance. It also binds the balance views and edit controls that refreshData and the closing
     * flow use later, so it must run before they touch those views.
     */
    public void prepareTotalSummary() {
        LinearLayout layout = view.findViewById(R.id.activity_summary_report);
        // Views are looked up again on each call because refreshData calls this method on every
        // refresh.
        textNetCollection = view.findViewById(R.id.text_netCollection);
        transferIn = view.findViewById(R.id.text_transfer_in);
        text_employee_credit = view.findViewById(R.id.text_employee_credit);
        txtemployeeCreditRefund = view.findViewById(R.id.text_employee_credit_refund);
        employeecreidtrefundLayout = view.findViewById(R.id.employeecreidtrefundLayout);
        totalNetPayments = view.findViewById(R.id.text_purchasePayment);
        textTotalExpense = view.findViewById(R.id.text_TotalExpense);
        textDiscount = view.findViewById(R.id.text_discount);
        bundle = activityReports.getIntent().getExtras();
        // This reassigns routeTripPlanId from the activity, with the same preference fallback
        // as onCreateView.
        routeTripPlanId = activityReports.tripplanID;
        if (routeTripPlanId <= 0) {
            routeTripPlanId = Preference.getSelectedTripplan(0);
        }
        // The employee credit refund row is shown only when advanced accounting options are turned
        // on.
        if (SettingsManger.getInstance().getCommonSettings().isEnableAdvancedAccountingOptions()) {
            employeecreidtrefundLayout.setVisibility(View.VISIBLE);
        }else {
            employeecreidtrefundLayout.setVisibility(View.GONE);
        }

        // May be null. The opening balance is shown only when a plan is found.
        selectedTripplan = tripplansDb.getTripPlan(routeTripPlanId, false);
        button_transfer_amount = (Button) view.findViewById(R.id.button_transfer_amount);
        button_transfer_amount.setOnClickListener(this);
        if (selectedTripplan != null) {
            selectedTripplan.getStatus();
        }
        // refreshData hides editOpeningBalance and tranfarOutTxt and disables TransferAmountLayout
        // after this method returns, so these bindings must happen first.
        noData = (TextView) view.findViewById(R.id.text_no_data);
        editOpeningBalance = view.findViewById(R.id.tuch_to_edit);
        openingBalanceView = view.findViewById(R.id.openingBalanceAmount);
        editTextTransferAmount = view.findViewById(R.id.edit_transfer_amt);
        closingBalanceView = (TextView) view.findViewById(R.id.text_closingBalance);
        // Without a plan the opening balance view keeps its earlier text, and that text is still
        // parsed as the opening balance further down.
        if (selectedTripplan != null) {
            BigDecimal opening = selectedTripplan.getTripOpeningBalance();
            openingBalanceView.setText(opening.toPlainString());
        }
        // Opens a number dialog filled with the opening balance currently shown. It uses the
        // activity's fragment manager and request code 122.
        editOpeningBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NumberInputDialog dialog = NumberInputDialog.newInstance(122, CommonUtils.toBigDecimal(openingBalanceView.getText().toString()), null);
                dialog.show(activityReports.getFragmentManager(), TAG);
            }
        });
        TransferAmountLayout = (LinearLayout) view.findViewById(R.id.lay_transfer_amount);
        tranfarOutTxt = view.findViewById(R.id.touch_to_edit);
        TransferAmtTxt = view.findViewById(R.id.text_transfer_amount);
        // Opens AdvanceActivity with the activity's own trip id, not routeTripPlanId. When the
        // trip id fell back to the stored preference, the activity receives 0.
        TransferAmountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activityReports, AdvanceActivity.class);
                intent.putExtra("salesRepId", activityReports.salesRepId);
                intent.putExtra("tripId", activityReports.tripplanID);
                activityReports.startActivity(intent);
            }
        });
        String text_discount = textDiscount.getText().toString();
        Payments payments = activityReports.payments;
        // A nonzero id gives payments grouped by trip; the till grouping is used otherwise.
        if (routeTripPlanId != 0) {
            paymentSummeryModels = payments.getSumoPaymentByGroup(routeTripPlanId);
        } else {
            paymentSummeryModels = payments.getTillPaymentByGroup(routeTripPlanId);
        }
        BankTransferDao bankTransferDao = new BankTransferDao(activityReports);
        BigDecimal TotalTransferOut = BigDecimal.ZERO;
        BigDecimal TotalTransferIn = BigDecimal.ZERO;
        BigDecimal TotalTransferAmt = BigDecimal.ZERO;
        // Each total is filtered by routeTripPlanId, and every total is used below with no null
        // check.
        BigDecimal receipts = payments.getTotalCashPayments(0, routeTripPlanId);
        BigDecimal cashPayment = payments.getSumofCashReceipt(0, routeTripPlanId);
        BigDecimal text_discntTotal = payments.getTotalDiscount(routeTripPlanId);
        BigDecimal expenses = payments.getTotalCashExpense(0, routeTripPlanId);
        BigDecimal sum_OfempCredit = payments.getSumOfEmployeeCredit(routeTripPlanId);
        BigDecimal sum_OfemployeeCreditRefund = payments.getSumOfEmployeeCreditRefund(routeTripPlanId);
        // netCollection is cash receipts + receipts + employee credit + employee credit refund,
        // for example 1000 + 200 + 50 + 30 = 1280. The net collection view shows only the
        // cashPayment part, while the full sum goes into the closing balance.
        BigDecimal netCollection = cashPayment.add(receipts.add(sum_OfempCredit.add(sum_OfemployeeCreditRefund)));
        textNetCollection.setText(cashPayment.toString());
        totalNetPayments.setText(receipts.toString());
        textTotalExpense.setText(expenses.toString());
        text_employee_credit.setText(sum_OfempCredit.toString());
        txtemployeeCreditRefund.setText(sum_OfemployeeCreditRefund.toString());
        textDiscount.setText(text_discntTotal.toString());
        // The cash book id is turned into a string because the bank transfer lookup takes a string
        // key.
        cashBookId = terminalDao.getCashbook();
        BankTotalModel bankTransaction = bankTransferDao.getBankTaranferDetails(routeTripPlanId, CommonUtils.toString(cashBookId));
        BigDecimal openingBalance = CommonUtils.toBigDecimal(openingBalanceView.getText().toString());
        TotalTransferAmt = bankTransaction.getTotalAmt();
        // Transfer in is scaled to currency and shown without its sign, so a stored -250 is shown
        // as 250.
        TotalTransferIn = CommonUtils.setCurrencyScale(bankTransaction.getTranferInAmt()).abs();


        transferIn.setText(TotalTransferIn.toPlainString());

        // The button label shows the net transfer amount without its sign.
        button_transfer_amount.setText("Transfer Amount: " + TotalTransferAmt.abs().toPlainString());

        // Transfer out is scaled and shown without its sign, like transfer in.
        TotalTransferOut = CommonUtils.setCurrencyScale(bankTransaction.getTranferOutAmt()).abs();
        TransferAmtTxt.setText(TotalTransferOut.toPlainString());

        // closingBalance = opening + netCollection + the signed net transfer + expenses, with
        // expenses added exactly as returned. For example, opening 500, netCollection 1280,
        // transfer -300 and expenses -200 give 1280.
        closingBalance = openingBalance.add(netCollection.add(TotalTransferAmt)).add(expenses);

        // BigDecimal.toString can switch to scientific notation for some scales, where
        // toPlainString never does. The text is parsed back as the closing balance when closing.
        closingBalanceView.setText(closingBalance.toString());
        // This writes the text this pass has just set in the views, so the stored summary holds
        // the current totals. The closing balance is written again at close time from the view.
        tripplansDb.updateSummary(routeTripPlanId, openingBalanceView.getText().toString(), closingBalanceView.getText().toString(),
                textNetCollection.getText().toString(), textTotalExpense.getText().toString(), TransferAmtTxt.getText().toString());
    }

    LinearLayout employeecreidtrefundLayout;
    /**
     * startingDateEdit and startingTimeEdit are bound only when closeTripp builds its dialog, and
     * editTextTransferAmount is bound in prepareTotalSummary.
     */
    EditText startingDateEdit, startingTimeEdit, editTextTransferAmount;
    /**
     * Public and bound in prepareTotalSummary or closeTripp, so they are null before those methods
     * run.
     */
    public TextView noData, editOpeningBalance, openingBalanceView, closingBalanceView, warningTxtView, totalNetPayments;
    LinearLayout dateAndTimeLayout;

    /**
     * Builds the summary again whenever the fragment comes back to the foreground. When the screen
     * was opened from stock, it also reloads the drafted customer-stock locations and opens the
     * customer picker if any remain.
     */
    @Override
    public void onResume() {
        if (getActivity() != null) {
            refreshData();
        }
        // activityReports is read here outside the attach check above.
        if (activityReports.from_Stock) {
            locations = customerStockDao.getDraftedStockLineLocations(routeTripPlanId);
            showAllDraftCustomerStock();
        }
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && activityReports != null && getActivity() != null) {
            refreshData();
        }
    }

    /**
     * Only the close button is handled. Each tap reloads every draft category for the trip. If any
     * drafts exist, a warning listing them is shown. Otherwise the closing balance is stored and
     * the tap either syncs or closes, depending on isCompleteFinalize.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_closetill) {
            // The fifth and sixth arguments match the isPurchase and isReturn flags that the
            // Review button passes for the same category. The last argument selects exchanges, and
            // the charge query also passes the EXPENSE_INVOICE mode.
            salesRecordDrats = salesRecord.getAll(null, routeTripPlanId, 0, 0, false, false, true, false, false, false, false, null, false, false, false, false);
            salesReturnRecordDrafts = salesRecord.getAll(null, routeTripPlanId, 0, 0, false, true, true, false, false, false, false, null, false, false, false, false);
            purchaseRecordDrafts = salesRecord.getAll(null, routeTripPlanId, 0, 0, true, false, true, false, false, false, false, null, false, false, false, false);
            purchaseReturnRecordDrafts = salesRecord.getAll(null, routeTripPlanId, 0, 0, true, true, true, false, false, false, false, null, false, false, false, false);
            exchangeRecordDrats = salesRecord.getAll(null, routeTripPlanId, 0, 0, false, false, true, false, false, false, false, null, false, false, false, true);
            chargeRecordDrafts = salesRecord.getAll(SalesMode.EXPENSE_INVOICE, routeTripPlanId, 0, 0, true, false, true, false, false, false, false, null, false, false, false, false);
            // Only this list is checked for null below, so the sales record queries must return
            // lists, never null.
            recordModelListDrafts = stockTransferRecord.getAllDraftWarehouseTransfers(routeTripPlanId);
            // When customer stock is turned off, locations keeps its last value. That is the empty
            // start list, or whatever onResume loaded when the screen came from stock.
            if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
                locations = customerStockDao.getDraftedStockLineLocations(routeTripPlanId);
            }
            // Each category with drafts adds its name and " ,". For example, sales and charge
            // drafts give "You Have Some Drafted Items In SalesRecord ,Charge ,".
            String msg = "You Have Some Drafted Items In ";
            if (recordModelListDrafts != null && recordModelListDrafts.size() > 0) {
                msg = msg + "Warehouse Transfer ,";
            }
            if (salesRecordDrats.size() > 0) {
                msg = msg + "SalesRecord ,";
            }
            if (salesReturnRecordDrafts.size() > 0) {
                msg = msg + "Sales Return ,";
            }
            if (purchaseRecordDrafts.size() > 0) {
                msg = msg + "Purchase  ,";
            }
            if (chargeRecordDrafts.size() > 0) {
                msg = msg + "Charge ,";
            }
            if (purchaseReturnRecordDrafts.size() > 0) {
                msg = msg + "Purchase Return ,";
            }
            if (exchangeRecordDrats.size() > 0) {
                msg = msg + "Exchange Record ,";
            }
            if (locations != null && locations.size() > 0) {
                msg = msg + "Customer Stock ,";
            }

            // Closing goes on only when every category is empty. The message is used only in the
            // other branch.
            if ((recordModelListDrafts == null || recordModelListDrafts.size() <= 0) && salesRecordDrats.size() <= 0 && salesReturnRecordDrafts.size() <= 0
                    && purchaseRecordDrafts.size() <= 0 && purchaseReturnRecordDrafts.size() <= 0 && exchangeRecordDrats.size() <= 0 && chargeRecordDrafts.size() <= 0 && (locations == null || locations.size() <= 0)) {
                // Stores the closing balance text from the last prepareTotalSummary pass before
                // either syncing or closing.
                tripplansDb.updateClosingBalance(routeTripPlanId, closingBalanceView.getText().toString());
                // Closing takes two taps. While isCompleteFinalize is false, a tap runs
                // finalizeAll, which sets the flag only after a successful sync. The next tap then
                // closes. The till path (closeTill) applies only when the selected plan is a till
                // and the provider is not VELDABEX_API; every other case uses the trip dialog.
                if (TrIpPlanManager.getSelectedTripPlan().isTill() && !Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                    if (!isCompleteFinalize) {
                        finalizeAll();
                    } else {
                        closeTill();
                    }
                } else {
                    if (!isCompleteFinalize) {
                        finalizeAll();
                    } else {
                        closeTripp();
                    }
                }

            } else {
                // Shows the list of categories with drafts; its Review button opens the first of
                // them.
                errorWarningforPendingDraft(msg);
            }
        }
    }

    /**
     * Rebuilds every section for routeTripPlanId, then turns the close and transfer controls on or
     * off from the trip plan's sync state and status.
     */
    private void refreshData() {
        // Bound here as well, because it is used further down even if prepareTotalSummary is not
        // called.
        button_transfer_amount = (Button) view.findViewById(R.id.button_transfer_amount);

        // false only for a selected trip that is not synced yet
        boolean disableButtons = true;
        // The sync check uses the activity's trip id, not the fallback id, so a plan chosen
        // through the stored preference keeps disableButtons true.
        if (activityReports.tripplanID != 0 && !tripplansDb.isTripSynced(activityReports.tripplanID)) {
            disableButtons = false;
        }

        // With no trip plan, every section is skipped, the summary is hidden and the close button
        // is disabled.
        if (routeTripPlanId != 0) {
            // The sales order section appears only when sales orders are split from completed
            // sales. prepareSalesItemsSummery reads the same setting to filter its own query.
            if (Preference.isSplitSalesOrder()) {
                LinearLayout layout1 = view.findViewById(R.id.sales_order_layout);
                layout1.setVisibility(View.VISIBLE);
                prepareSalesOrderItemsSummery();
            } else {
                LinearLayout layout1 = view.findViewById(R.id.sales_order_layout);
                layout1.setVisibility(View.GONE);
            }
            // Each prepare call may clear noRecordFound and may hide its own layout.
            // prepareTotalSummary must run before the control handling below, because that
            // handling uses views it binds.
            prepareSalesItemsSummery();
            prepareSalesExchangeItemsSummery();
            prepareReturnItemsSummery();
            preparePurchaseItemsSummery();
            preparePurchaseReturnSummary();
            preparePaymentSummery();
            prepareRecieptSummery();
            prepareEmployeeCreditSummary();
            prepareEmployeeCreditRefundSummary();
            prepareExpenseSummary();
            prepareTotalSummary();
            prepareOrderDeliverySummary();
            prepareDiscountSummary();
            prepareExpenseChargeSummary();
            TextView noRecordView = view.findViewById(R.id.no_record);

            // Shows the no-record label only when every section came back empty since
            // noRecordFound was last true.
            if (noRecordFound) {
                summarylay.setVisibility(View.VISIBLE);
                noRecordView.setVisibility(View.VISIBLE);
            } else {
                noRecordView.setVisibility(View.GONE);
            }

            boolean enableOrDisable = false;
            summarylay.setVisibility(View.VISIBLE);

            // This local variable hides the field of the same name. The status is read from it
            // with no null check, so the plan must exist.
            final TripplanModel selectedTripplan = tripplansDb.getTripPlan(routeTripPlanId, false);

            // The close button is enabled when the trip is not yet synced or its status is "D".
            // For example, a synced plan with status "D" is enabled and a synced plan with any
            // other status is disabled. With the fallback id, only status "D" enables it.
            if (!disableButtons || "D".equals(selectedTripplan.getStatus())) {
                enableOrDisable = true;
            }
            // The transfer button follows only the "D" status and does not depend on the sync
            // state.
            button_transfer_amount.setEnabled("D".equals(selectedTripplan.getStatus()));
            if (enableOrDisable) {
                summarylay.setVisibility(View.VISIBLE);
                btnCloseTill.setEnabled(true);
            } else {
                summarylay.setVisibility(View.VISIBLE);
                // In the disabled case, opening-balance editing and transfer-out editing are
                // hidden and the transfer layout stops taking taps.
                editOpeningBalance.setVisibility(View.INVISIBLE);
                TransferAmountLayout.setClickable(false);
                tranfarOutTxt.setVisibility(View.INVISIBLE);
                btnCloseTill.setEnabled(false);
            }
        } else {
            summarylay.setVisibility(View.GONE);
            btnCloseTill.setEnabled(false);
        }
    }

    /**
     * Lists the discount rows for the trip and adds a TOTAL row from a separate total-discount
     * query, so the total is not added up from the rows. An empty or null list hides
     * discount_layout.
     */
    private void prepareDiscountSummary() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        paymentSummeryModels = activityReports.payments.getDiscountReport(routeTripPlanId);
        BigDecimal totalDiscount = activityReports.payments.getTotalDiscount(routeTripPlanId);
        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");
            paymentSummeryModel.setAmount(totalDiscount);
            paymentSummeryModels.add(paymentSummeryModel);
            prepareDiscountSummeryTable(paymentSummeryModels);
            manageNoDiscount(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.discount_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the grouped rows into a TOTAL row; for example, Cash 120 and Credit 80 give TOTAL
     * 200. The two flags are (true, true) here, (false, true) for sales returns and (true, false)
     * for purchases.
     */
    private void preparePurchaseReturnSummary() {
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<SalesReportModel> salesReportModels = salesRecord.getTotalSalesByGroup(routeTripPlanId, true, true, "paymentMode");
        if (salesReportModels != null && salesReportModels.size() > 0) {
            noRecordFound = false;
            // Each row's amount must be non-null, since it is added with no check.
            for (SalesReportModel records : salesReportModels) {
                totalAmount = totalAmount.add(records.getAmount());
            }
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType("TOTAL");
            salesReportModel.setAmount(totalAmount);
            salesReportModels.add(salesReportModel);
            preparePurchaseReturnSummeryTable(salesReportModels);
            manageNoPurchaseReturnData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.purchaseReturn_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only when sales orders are split, and reads only SALES_ORDER_ONLY records. The rows
     * follow the same cash, credit and rolling-credit rules as the order delivery section, for
     * example 800 with 800 paid gives Cash 800, TOTAL 800.
     */
    private void prepareSalesOrderItemsSummery() {
        SalesReportModel model = salesRecord.getTotalCashandCreditSales(routeTripPlanId, false, false, false, SalesMode.SALES_ORDER_ONLY.name());
        if (model != null && model.getAmount().compareTo(BigDecimal.ZERO) > 0) {
            noRecordFound = false;
            BigDecimal credit = model.getAmount().subtract(model.getPaidAmnt());
            List<SalesReportModel> salesReportModels = new ArrayList<>();
            if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                SalesReportModel salesReportModel = new SalesReportModel();
                salesReportModel.setPaymentType("Sales Order");
                salesReportModel.setAmount(model.getAmount());
                salesReportModels.add(salesReportModel);
            } else {
                if (model.getPaidAmnt() != null && model.getPaidAmnt().compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel salesReportModel = new SalesReportModel();
                    salesReportModel.setPaymentType("Cash");
                    salesReportModel.setAmount(model.getPaidAmnt());
                    salesReportModels.add(salesReportModel);
                }
                if (credit.compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel creditRow = new SalesReportModel();
                    creditRow.setPaymentType("Credit");
                    creditRow.setAmount(credit);
                    salesReportModels.add(creditRow);
                }
            }
            SalesReportModel totalRow = new SalesReportModel();
            totalRow.setPaymentType("TOTAL");

            totalRow.setAmount(model.getAmount());
            salesReportModels.add(totalRow);
            prepareSalesOrderSummeryTable(salesReportModels);
            manageNoSalesData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.sales_order_layout);
            layout.setVisibility(View.GONE);
        }
    }

    private void prepareSalesItemsSummery() {
        // When sales orders are split, only SALES_COMPLETE records are read here, while the sales
        // order section reads the orders. Without the split, a null mode reads all sales.
        SalesReportModel model = salesRecord.getTotalCashandCreditSales(routeTripPlanId, false, false, false, Preference.isSplitSalesOrder() ? SalesMode.SALES_COMPLETE.name() : null);
        if (model != null && model.getAmount().compareTo(BigDecimal.ZERO) > 0) {
            noRecordFound = false;
            BigDecimal credit = model.getAmount().subtract(model.getPaidAmnt());
            List<SalesReportModel> salesReportModels = new ArrayList<>();
            // With rolling credit there is one Sales row for the full amount. Otherwise Cash and
            // Credit rows are added only when each is above zero.
            if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                SalesReportModel salesReportModel = new SalesReportModel();
                salesReportModel.setPaymentType("Sales");
                salesReportModel.setAmount(model.getAmount());
                salesReportModels.add(salesReportModel);
            } else {
                if (model.getPaidAmnt() != null && model.getPaidAmnt().compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel salesReportModel = new SalesReportModel();
                    salesReportModel.setPaymentType("Cash");
                    salesReportModel.setAmount(model.getPaidAmnt());
                    salesReportModels.add(salesReportModel);
                }
                if (credit.compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel creditRow = new SalesReportModel();
                    creditRow.setPaymentType("Credit");
                    creditRow.setAmount(credit);
                    salesReportModels.add(creditRow);
                }
            }
            SalesReportModel totalRow = new SalesReportModel();
            totalRow.setPaymentType("TOTAL");

            totalRow.setAmount(model.getAmount());
            salesReportModels.add(totalRow);
            prepareSalesSummeryTable(salesReportModels);
            manageNoSalesData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.sales_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads exchange sales, selected by the fourth flag set to true. Unlike plain sales, the
     * section also appears when only the paid amount is above zero.
     */
    private void prepareSalesExchangeItemsSummery() {
        SalesReportModel model = salesRecord.getTotalCashandCreditSales(routeTripPlanId, false, false, true, Preference.isSplitSalesOrder() ? SalesMode.SALES_COMPLETE.name() : null);
        if (model != null && (model.getAmount().compareTo(BigDecimal.ZERO) > 0 || model.getPaidAmnt().compareTo(BigDecimal.ZERO) > 0)) {
            noRecordFound = false;
            BigDecimal credit = model.getAmount().subtract(model.getPaidAmnt());
            List<SalesReportModel> salesReportModels = new ArrayList<>();
            if (SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit()) {
                SalesReportModel salesReportModel = new SalesReportModel();
                salesReportModel.setPaymentType("Sales Exchange");
                salesReportModel.setAmount(model.getAmount());
                salesReportModels.add(salesReportModel);
            } else {
                // The Cash row is added whenever the paid amount is not null, even when it is
                // zero. For example, amount 0 and paid 40 give Cash 40 and no Credit row (since
                // -40 is not above zero), with TOTAL 0.
                if (model.getPaidAmnt() != null) {
                    SalesReportModel salesReportModel = new SalesReportModel();
                    salesReportModel.setPaymentType("Cash");
                    salesReportModel.setAmount(model.getPaidAmnt());
                    salesReportModels.add(salesReportModel);
                }
                if (credit.compareTo(BigDecimal.ZERO) > 0) {
                    SalesReportModel creditRow = new SalesReportModel();
                    creditRow.setPaymentType("Credit");
                    creditRow.setAmount(credit);
                    salesReportModels.add(creditRow);
                }
            }
            SalesReportModel totalRow = new SalesReportModel();
            totalRow.setPaymentType("TOTAL");

            totalRow.setAmount(model.getAmount());
            salesReportModels.add(totalRow);
            prepareSalesExchangeSummeryTable(salesReportModels);
            manageNoExchangeSalesData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.salesExchange_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the grouped sales-return rows into TOTAL; an empty or null result hides
     * salesReturn_layout.
     */
    private void prepareReturnItemsSummery() {
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<SalesReportModel> salesReportModels = salesRecord.getTotalSalesByGroup(routeTripPlanId, false, true, "paymentMode");

        if (salesReportModels != null && salesReportModels.size() > 0) {
            noRecordFound = false;
            for (SalesReportModel records : salesReportModels) {
                totalAmount = totalAmount.add(records.getAmount());
            }
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType("TOTAL");
            salesReportModel.setAmount(totalAmount);
            salesReportModels.add(salesReportModel);
            prepareReturnsSummeryTable(salesReportModels);
            manageNoReturnDataMessage(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.salesReturn_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds up the grouped purchase rows into TOTAL; an empty or null result hides purchase_layout.
     */
    private void preparePurchaseItemsSummery() {
        BigDecimal totalAmount = BigDecimal.ZERO;
        List<SalesReportModel> salesReportModels = salesRecord.getTotalSalesByGroup(routeTripPlanId, true, false, "paymentMode");
        if (salesReportModels != null && salesReportModels.size() > 0) {
            noRecordFound = false;
            for (SalesReportModel records : salesReportModels) {
                totalAmount = totalAmount.add(records.getAmount());
            }
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType("TOTAL");
            salesReportModel.setAmount(totalAmount);
            salesReportModels.add(salesReportModel);
            preparePurchaseSummeryTable(salesReportModels);
            manageNoPurchaseData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.purchase_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Reads expense charges through the charge grouping query and adds up their rows into TOTAL.
     * An empty or null result hides chrge_layout.
     */
    private void prepareExpenseChargeSummary() {

        BigDecimal totalAmount = BigDecimal.ZERO;
        List<SalesReportModel> salesReportModels = salesRecord.getTotalChargeByGroup(routeTripPlanId, true, false, "paymentMode");
        if (salesReportModels != null && salesReportModels.size() > 0) {
            noRecordFound = false;
            for (SalesReportModel records : salesReportModels) {
                totalAmount = totalAmount.add(records.getAmount());
            }
            SalesReportModel salesReportModel = new SalesReportModel();
            salesReportModel.setPaymentType("TOTAL");
            salesReportModel.setAmount(totalAmount);
            salesReportModels.add(salesReportModel);
            prepareChargeSummeryTable(salesReportModels);
            manageNoPurchaseData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.chrge_layout);
            layout.setVisibility(View.GONE);
        }
    }

    private void prepareExpenseSummary() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        // With split expense types, the rows come from the composite expense report; otherwise
        // from the plain one. Either way TOTAL comes from the same sum query.
        if (Preference.isExpenseTypeSplit()) {
            paymentSummeryModels = activityReports.payments.getCompoExpenseReports(routeTripPlanId);
        } else {
            paymentSummeryModels = activityReports.payments.getExpenseReport(routeTripPlanId);
        }
        BigDecimal sumofExpense = activityReports.payments.getSumofExpenses(routeTripPlanId);
        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");
            paymentSummeryModel.setAmount(sumofExpense);
            paymentSummeryModels.add(paymentSummeryModel);
            prepareExpenseSummeryTable(paymentSummeryModels);
            manageNoExpenseData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.expense_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists payments grouped by mode and adds a TOTAL row from a separate sum query. An empty or
     * null list hides payment_layout.
     */
    private void preparePaymentSummery() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        paymentSummeryModels = activityReports.payments.getPaymentReport(routeTripPlanId);
        BigDecimal sumofPayments = activityReports.payments.getSumofPayments(routeTripPlanId);
        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");
            paymentSummeryModel.setAmount(sumofPayments);
            paymentSummeryModels.add(paymentSummeryModel);
            preparePaymentsSummeryTable(paymentSummeryModels);
            manageNoPaymentData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.payment_layout);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Lists employee credit rows and adds a TOTAL from the employee credit sum.
     * prepareTotalSummary adds the same sum into net collection.
     */
    public void prepareEmployeeCreditSummary() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        paymentSummeryModels = activityReports.payments.getEmployeeCreditReport(routeTripPlanId);
        BigDecimal sumOfEmployeeCredit = activityReports.payments.getSumOfEmployeeCredit(routeTripPlanId);

        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");

            paymentSummeryModel.setAmount(sumOfEmployeeCredit);
            paymentSummeryModels.add(paymentSummeryModel);
            prepareEmployeeCreditSummeryTable(paymentSummeryModels);
            manageNoReceiptData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.employeeCredit_layout);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Lists employee credit refund rows with a TOTAL from its sum query. An empty or null list
     * hides employeeCreditRefund_layout.
     */
    public void prepareEmployeeCreditRefundSummary() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        paymentSummeryModels = activityReports.payments.getEmployeeCreditRefundReport(routeTripPlanId);
        BigDecimal sum_OfemployeeCreditRefund = activityReports.payments.getSumOfEmployeeCreditRefund(routeTripPlanId);

        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");

            paymentSummeryModel.setAmount(sum_OfemployeeCreditRefund);
            paymentSummeryModels.add(paymentSummeryModel);
            prepareEmployeeCreditRefundSummeryTable(paymentSummeryModels);
            manageNoEmployeeCreditRefund(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.employeeCreditRefund_layout);
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists receipt rows with a TOTAL from the receipt sum query. An empty or null list hides
     * reciept_layout.
     */
    public void prepareRecieptSummery() {
        List<PaymentSummeryModel> paymentSummeryModels = new ArrayList<>();
        BigDecimal paidAmountTotal = BigDecimal.ZERO;
        paymentSummeryModels = activityReports.payments.getReceiptReport(routeTripPlanId);
        BigDecimal sumofRecipt = activityReports.payments.getSumofReceipt(routeTripPlanId);

        if (paymentSummeryModels != null && paymentSummeryModels.size() > 0) {
            noRecordFound = false;
            PaymentSummeryModel paymentSummeryModel = new PaymentSummeryModel();
            paymentSummeryModel.setPaymentMode("TOTAL");

            paymentSummeryModel.setAmount(sumofRecipt);
            paymentSummeryModels.add(paymentSummeryModel);
            prepareReceiptSummeryTable(paymentSummeryModels);
            manageNoReceiptData(false);
        } else {
            LinearLayout layout = view.findViewById(R.id.reciept_layout);
            layout.setVisibility(View.GONE);
        }
    }


    /**
     * Each table method binds a list to its own RecyclerView with a vertical layout, the default
     * animator and an ItemDecorator. Sales report lists use the two-argument SummeryAdapter and
     * payment lists use the three-argument one with true.
     */
    public void prepareSalesOrderSummeryTable(List<SalesReportModel> salesModels) {
        // The summeryRecyclerView field is reassigned by the sales order, sales and exchange
        // tables, so after a refresh it holds whichever was bound last.
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.sales_order_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(linearLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity());
        summeryAdapter.notifyDataSetChanged();
        summeryRecyclerView.setAdapter(summeryAdapter);
    }

    public void prepareSalesSummeryTable(List<SalesReportModel> salesModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(linearLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity());
        summeryAdapter.notifyDataSetChanged();
        summeryRecyclerView.setAdapter(summeryAdapter);

    }

    public void prepareSalesExchangeSummeryTable(List<SalesReportModel> salesModels) {
        summeryRecyclerView = (RecyclerView) view.findViewById(R.id.exchange_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        summeryRecyclerView.setLayoutManager(linearLayoutManager);
        summeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        summeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity());
        summeryAdapter.notifyDataSetChanged();
        summeryRecyclerView.setAdapter(summeryAdapter);
    }

    /**
     * Uses a local RecyclerView, so the fields are left as they are.
     */
    public void preparedeliverySummeryTable(List<SalesReportModel> salesModels) {
        RecyclerView deliverySummeryRecyclerView = view.findViewById(R.id.order_delivery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        deliverySummeryRecyclerView.setLayoutManager(linearLayoutManager);
        deliverySummeryRecyclerView.setItemAnimator(new DefaultItemAnimator());
        deliverySummeryRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity());
        summeryAdapter.notifyDataSetChanged();
        deliverySummeryRecyclerView.setAdapter(summeryAdapter);
    }

    public void prepareReturnsSummeryTable(List<SalesReportModel> salesModels) {
        RecyclerView returnsummeryview = view.findViewById(R.id.return_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        returnsummeryview.setLayoutManager(linearLayoutManager);
        returnsummeryview.setItemAnimator(new DefaultItemAnimator());
        returnsummeryview.addItemDecoration(new ItemDecorator(getActivity()));
        returnsummeryview.setAdapter(new SummeryAdapter(salesModels, getActivity()));
    }

    public void preparePurchaseSummeryTable(List<SalesReportModel> salesReportModels) {
        RecyclerView purchasesummeryview = view.findViewById(R.id.purchase_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        purchasesummeryview.setLayoutManager(linearLayoutManager);
        purchasesummeryview.setItemAnimator(new DefaultItemAnimator());
        purchasesummeryview.addItemDecoration(new ItemDecorator(getActivity()));
        purchasesummeryview.setAdapter(new SummeryAdapter(salesReportModels, getActivity()));
    }
    public void prepareChargeSummeryTable(List<SalesReportModel> salesReportModels) {
        RecyclerView purchasesummeryview = view.findViewById(R.id.charge_summary_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        purchasesummeryview.setLayoutManager(linearLayoutManager);
        purchasesummeryview.setItemAnimator(new DefaultItemAnimator());
        purchasesummeryview.addItemDecoration(new ItemDecorator(getActivity()));
        purchasesummeryview.setAdapter(new SummeryAdapter(salesReportModels, getActivity()));
    }

    public void preparePurchaseReturnSummeryTable(List<SalesReportModel> salesReportModels) {
        RecyclerView purchaseReturnsummeryview = view.findViewById(R.id.purchasereturn_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        purchaseReturnsummeryview.setLayoutManager(linearLayoutManager);
        purchaseReturnsummeryview.setItemAnimator(new DefaultItemAnimator());
        purchaseReturnsummeryview.addItemDecoration(new ItemDecorator(getActivity()));
        purchaseReturnsummeryview.setAdapter(new SummeryAdapter(salesReportModels, getActivity()));
    }

    /**
     * Stored in the paymentsSummery field, unlike the other payment-type tables, which use locals.
     */
    public void preparePaymentsSummeryTable(List<PaymentSummeryModel> salesModels) {
        paymentsSummery = view.findViewById(R.id.payment_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        paymentsSummery.setLayoutManager(linearLayoutManager);
        paymentsSummery.setItemAnimator(new DefaultItemAnimator());
        paymentsSummery.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        summeryAdapter.notifyDataSetChanged();
        paymentsSummery.setAdapter(summeryAdapter);
    }


    public void prepareReceiptSummeryTable(List<PaymentSummeryModel> salesModels) {
        RecyclerView recieptsummary = view.findViewById(R.id.receipt_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recieptsummary.setLayoutManager(linearLayoutManager);
        recieptsummary.setItemAnimator(new DefaultItemAnimator());
        recieptsummary.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        summeryAdapter.notifyDataSetChanged();
        recieptsummary.setAdapter(summeryAdapter);
    }

    public void prepareEmployeeCreditSummeryTable(List<PaymentSummeryModel> salesModels) {
        RecyclerView employeeCreditSummery = view.findViewById(R.id.employeeCredit_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        employeeCreditSummery.setLayoutManager(linearLayoutManager);
        employeeCreditSummery.setItemAnimator(new DefaultItemAnimator());
        employeeCreditSummery.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        summeryAdapter.notifyDataSetChanged();
        employeeCreditSummery.setAdapter(summeryAdapter);
    }

    public void prepareEmployeeCreditRefundSummeryTable(List<PaymentSummeryModel> salesModels) {
        RecyclerView employeeCreditRefundSummery = view.findViewById(R.id.employeeCreditRefund_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        employeeCreditRefundSummery.setLayoutManager(linearLayoutManager);
        employeeCreditRefundSummery.setItemAnimator(new DefaultItemAnimator());
        employeeCreditRefundSummery.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        summeryAdapter.notifyDataSetChanged();
        employeeCreditRefundSummery.setAdapter(summeryAdapter);
    }


    /**
     * Stored in the expenseSummery field.
     */
    public void prepareExpenseSummeryTable(List<PaymentSummeryModel> salesModels) {
        expenseSummery = view.findViewById(R.id.expense_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        expenseSummery.setLayoutManager(linearLayoutManager);
        expenseSummery.setItemAnimator(new DefaultItemAnimator());
        expenseSummery.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        summeryAdapter.notifyDataSetChanged();
        expenseSummery.setAdapter(summeryAdapter);
    }

    public void prepareDiscountSummeryTable(List<PaymentSummeryModel> salesModels) {
        RecyclerView discountSummery = view.findViewById(R.id.discount_summery_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        discountSummery.setLayoutManager(linearLayoutManager);
        discountSummery.setItemAnimator(new DefaultItemAnimator());
        discountSummery.addItemDecoration(new ItemDecorator(getActivity()));
        SummeryAdapter summeryAdapter = new SummeryAdapter(salesModels, getActivity(), true);
        discountSummery.setAdapter(summeryAdapter);
    }

    /**
     * true gives VISIBLE and false gives INVISIBLE, which keeps the label's space in the layout
     * where GONE would remove it. Every caller in this code passes false.
     */
    private void manageNoReturnDataMessage(boolean visibility) {

        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_returndata);
        noData.setVisibility(visible);
    }

    private void manageNoPurchaseData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_purchasedata);
        noData.setVisibility(visible);
    }

    private void manageNoPurchaseReturnData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_purchasereturndata);
        noData.setVisibility(visible);
    }

    private void manageNoSalesData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_sales);
        noData.setVisibility(visible);
    }

    private void manageNoExchangeSalesData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_salesExchange);
        noData.setVisibility(visible);
    }


    private void manageNoPaymentData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_payments);
        noData.setVisibility(visible);
    }

    private void manageNoReceiptData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_receipts);
        noData.setVisibility(visible);
    }

    private void manageNoExpenseData(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_expense);
        noData.setVisibility(visible);
    }

    private void manageNoDiscount(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_discount);
        noData.setVisibility(visible);
    }

    private void manageNoEmployeeCreditRefund(boolean visibility) {
        int visible = visibility ? View.VISIBLE : View.INVISIBLE;
        TextView noData = view.findViewById(R.id.no_credit_Refund);
        noData.setVisibility(visible);
    }

    @Override
    public void onItemClicked(Object object) {
        // Throws ClassCastException for any object that is not a ReportRecordModel. It opens
        // another ActivityReports with key "sales" and the report number, using request code 2.
        ReportRecordModel model = (ReportRecordModel) object;
        int reportId = model.getReportNumber();
        Bundle bundle = new Bundle();
        bundle.putString("key", "sales");
        bundle.putInt("report", reportId);
        Intent intent = new Intent(getContext(), ActivityReports.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onItemLongClick(Object object) {

    }

    /**
     * Builds the end-trip or end-till confirmation. Its OK button takes two taps: the first shows
     * the date and time fields, and the second stores the closing balance, ends the trip or till
     * with that date and time, and closes the dialog.
     */
    private AlertDialog closeTripp() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activityReports);

        // The message depends on whether the selected trip plan is a till. onClick also reaches
        // this dialog for tills under the VELDABEX_API provider.
        if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
            dialog.setMessage("Are You Sure To End Trip Now?..");
        } else {
            dialog.setMessage("Are You Sure To End Till Now?..");
        }
        dialog.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) activityReports.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent because the AlertDialog provides the container.
        View summary = inflater.inflate(R.layout.trip_start_warning, null);
        warningTxtView = summary.findViewById(R.id.select_a_date_and_time);
        dateAndTimeLayout = summary.findViewById(R.id.date_and_time_layout);
        startingDateEdit = summary.findViewById(R.id.date);
        startingTimeEdit = summary.findViewById(R.id.start_time);
        // Both fields start hidden and are revealed by the first OK tap.
        warningTxtView.setVisibility(View.GONE);
        dateAndTimeLayout.setVisibility(View.GONE);

        dialog.setView(summary);
        final Calendar c = Calendar.getInstance();
        // HH:mm is a 24-hour, zero-padded format, so a quarter past two in the afternoon gives
        // 14:15.
        SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm");
        String currentTime = mdformat.format(c.getTime());

        startingDateEdit.setText(CommonUtils.getDate());
        startingTimeEdit.setText(currentTime);
        startingDateEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date field is an EditText, so the keyboard is hidden before the picker
                // opens.
                InputMethodManager imm = (InputMethodManager) activityReports.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(startingDateEdit.getWindowToken(), 0);
                DialogCallback callback = new DialogCallback() {
                    @Override
                    public void onDialogCancel() {

                    }

                    @Override
                    public void onDialogOk(int requestCode, Object data) {
                        // The picker result is accepted only as a StringBuilder; any other type
                        // leaves the date as it was.
                        if (data instanceof StringBuilder) {
                            startingDateEdit.setText("" + data);
                        }
                    }
                };
                new IbrDatePicker(activityReports, "-", callback);
            }
        });
        startingTimeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateAndTime();
            }
        });


        dialog.setNegativeButton("Cancel", null);
        // An AlertDialog dismisses itself after a button listener set through the builder runs.
        // Replacing the button's view listener once the dialog is shown keeps it open between the
        // two taps.
        dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface alterDialog, int which) {
            }
        });
        final AlertDialog alertDialog = dialog.create();

        // the buttons are rebound so that the first tap only reveals the date and time fields
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface arg0) {
                Button b = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!firstClick) {
                            dateAndTimeLayout.setVisibility(View.VISIBLE);
                            warningTxtView.setVisibility(View.VISIBLE);
                            firstClick = true;
                        } else {
                            startingDate = startingDateEdit.getText().toString();
                            startingTime = startingTimeEdit.getText().toString();
                            warningTxtView.setVisibility(View.INVISIBLE);
                            // Builds "date HH:mm:00"; for example, a time of 14:15 gives the date
                            // followed by " 14:15:00".
                            String endDate = startingDate + " " + startingTime + ":00";
                            // Stores the closing balance again right before closing, using the
                            // same view text that onClick already stored.
                            tripplansDb.updateClosingBalance(routeTripPlanId, closingBalanceView.getText().toString());
                            endTripOrTill(endDate);
                            alertDialog.dismiss();
                            firstClick = false;
                        }
                    }
                });
                b = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                b.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            }
        });

        alertDialog.show();
        return alertDialog;
    }

    private void endTripOrTill(String date) {
        // Reloads the plan so the sync manager gets the stored record, including the balances
        // written by updateSummary and updateClosingBalance.
        selectedTripplan = tripplansDb.getTripPlan(routeTripPlanId, false);

        // The trip or till choice comes from the globally selected trip plan, not from the record
        // just loaded.
        boolean isTrip = !TrIpPlanManager.getSelectedTripPlan().isTill();

        ProgressDialog progressDialog = new ProgressDialog(activityReports, "Wait...", isTrip ? "Ending Trip..." : "Closing Till...");
        progressDialog.show();

        // The end status, time and date are written locally only in onComplete, so a failed server
        // close leaves the plan open here and the user can try again.
        AbstractSyncManagerFactory.getFactory().getSyncManager().closeTrip(getActivity(), selectedTripplan, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                // Errors are shown only when no auto sync is running. A NoConnectionError gets a
                // connection hint, and other errors get ErrorMsg's message.
                if (!Preference.isAutoSyncRunning()) {
                    String msg = e instanceof NoConnectionError ? "Connect To Wifi Or Turn On Mobile Data" : ErrorMsg.getMessage(e);
                    int code = -1;
                    if (e instanceof VolleyError) {
                        VolleyError ex = (VolleyError) e;
                        if (ex.networkResponse != null) {
                            code = ex.networkResponse.statusCode;
                        }
                    }
                    ErrorMsg.showError(getActivity(), msg, "", TAG);
                }
                // The progress dialog is dismissed on both outcomes.
                progressDialog.dismiss();
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
                if (!Preference.isAutoSyncRunning())
                    Popup.show(getActivity(), isTrip ? "Trip Plan Closed" : "Till Closed");
                // The end date string is stored with the date format from ActivityAddTripPlans,
                // then closeReports leaves the screen.
                tripplansDb.updateTripEndedStatusTimeAndDate(routeTripPlanId, date, ActivityAddTripPlans.DATE_FORMAT);
                closeReports();
            }
        });
    }

    /**
     * Runs the sync step of closing. Old trip data is deleted or archived first. Then, only with a
     * network, customers are submitted, and after that syncAll runs for the trip. Success switches
     * the button to its END TRIP or CLOSE TILL label and sets isCompleteFinalize. Without a
     * network a popup is shown and nothing else changes.
     */
    private void finalizeAll() {
        // Housekeeping runs before the network check, so it happens even when the sync cannot
        // start.
        deleteOldDb();
        if (NetworkUtils.isNetworkAvailable(activityReports)) {

            new CustomerSubmitManager().startSyncing(activityReports, routeTripPlanId, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onComplete() {
                    // Clears the auto-sync flag before the full sync, so the error and success
                    // popups elsewhere in this fragment are not suppressed.
                    Preference.setAutoSyncRunning(false);
                    ProgressDialog dialog = new ProgressDialog(activityReports, "Wait...", "we are taking your data to cloud..");
                    dialog.show();

                    // Stores the current closing balance before syncAll sends the trip's data.
                    tripplansDb.updateClosingBalance(routeTripPlanId, closingBalanceView.getText().toString());

                    AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(activityReports, routeTripPlanId, true, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            dialog.dismiss();
                            // After a failed sync the trip status is updated. Once the error is
                            // acknowledged, the label is reset and isCompleteFinalize goes back to
                            // false, so the next tap syncs again.
                            tripplansDb.updateTripStatus(routeTripPlanId);
                            ErrorMsg.showError(activityReports, "Sync failed", e, TAG, new ProgressCompleteCallBack() {
                                @Override
                                public void onComplete() {
                                    if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                                        btnCloseTill.setText("Finalize all data");
                                    } else {
                                        btnCloseTill.setText("Sync all data");
                                    }
                                    isCompleteFinalize = false;
                                }
                            });
                        }

                        @Override
                        public void onComplete() {
                            dialog.dismiss();
                            Log.d("", "All data Synced  ");
                            // The label shows what the next tap will do, based on the selected
                            // plan's till flag.
                            btnCloseTill.setText(!TrIpPlanManager.getSelectedTripPlan().isTill() ? "END TRIP" : "CLOSE TILL");
                            isCompleteFinalize = true;
                        }
                    });

                }
            });

        } else {
            Popup.show(activityReports, "Connect To Wifi Or Turn On Mobile Data");
        }
    }

    /**
     * Opens a time picker that starts at the current hour and minute and writes the chosen time
     * into the time field.
     */
    private void setDateAndTime() {

        final Calendar c = Calendar.getInstance();
        int mHour = c.get(Calendar.HOUR_OF_DAY);
        int mMinute = c.get(Calendar.MINUTE);
        int mSecond = c.get(Calendar.SECOND);
        // Launch Time Picker Dialog
        TimePickerDialog timePickerDialog = new TimePickerDialog(activityReports,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay,
                                          int minute) {
                        // Hour and minute are written without zero padding, so 9:05 becomes "9:5"
                        // and the end date becomes "date 9:5:00".
                        startingTimeEdit.setText(hourOfDay + ":" + minute);
                    }
                }, mHour, mMinute, false);
        timePickerDialog.show();
    }

    /**
     * Confirmation used for tills outside the VELDABEX_API provider once data is synced. Yes ends
     * the till straight away with the current date and time; onClick has already stored the
     * closing balance.
     */
    private void closeTill() {
        dialog = new SweetAlertDialog(activityReports, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("WARNING");
        dialog.setContentText("Close Till?");
        dialog.setCancelText("No");
        dialog.setConfirmText("Yes");
        dialog.setCustomImage(R.mipmap.logo);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                final Calendar c = Calendar.getInstance();
                SimpleDateFormat mdformat = new SimpleDateFormat("HH:mm");
                String currentTime = mdformat.format(c.getTime());
                // The time is formatted as zero-padded HH:mm with ":00" added, for example "date
                // 14:15:00".
                String endDate = CommonUtils.getDate() + " " + currentTime + ":00";
                endTripOrTill(endDate);
                dialog.dismiss();
            }
        });
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Leaves the reports screen after a successful close. From stock, it starts MenuActivity with
     * the trip id; otherwise it returns RESULT_OK with the trip id to the caller. Both paths
     * finish the activity.
     */
    private void closeReports() {
        closingBalance = CommonUtils.toBigDecimal(closingBalanceView.getText().toString());
        // Asks SequenceManager for the next expense number with true before leaving.
        SequenceManager.getInstance().getNextExpenseNo(true);
        Intent intent = new Intent();
        if (activityReports.from_Stock) {
            Intent intentBack = new Intent(getActivity(), MenuActivity.class);
            intentBack.putExtra(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
            startActivity(intentBack);
            activityReports.finish();
        } else {
            intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
            activityReports.setResult(Activity.RESULT_OK, intent);
            activityReports.finish();
        }
    }

    /**
     * Runs only when auto delete or auto archive is turned on. Each cutoff is today minus the
     * configured number of days; for example, 30 delete days gives a cutoff 30 days before today,
     * formatted by CommonUtils.getDate. Trip plans returned for a cutoff are deleted or archived.
     * Delete runs before archive when both are on.
     */
    private void deleteOldDb() {
        if (SettingsManger.getInstance().getCommonSettings().isAutoDeleteTillOrRoute() || SettingsManger.getInstance().getCommonSettings().isAutoArchiveTillOrRoute()) {
            ProgressDialog dialog = new ProgressDialog(activityReports, "Wait...", "Deleting Data From DB");
            dialog.show();
            Date todayDate = Calendar.getInstance().getTime();
            Calendar deleteDateCal = Calendar.getInstance();
            deleteDateCal.setTime(todayDate);
            deleteDateCal.add(Calendar.DAY_OF_YEAR, -SettingsManger.getInstance().getCommonSettings().getAutoDeleteDays());
            Calendar archiveDateCal = Calendar.getInstance();
            archiveDateCal.setTime(todayDate);
            archiveDateCal.add(Calendar.DAY_OF_YEAR, -SettingsManger.getInstance().getCommonSettings().getAutoArchiveDays());
            String deleteDate = CommonUtils.getDate(deleteDateCal.getTime());
            String archiveDate = CommonUtils.getDate(archiveDateCal.getTime());

            if (SettingsManger.getInstance().getCommonSettings().isAutoDeleteTillOrRoute()) {
                List<TripplanModel> tripplanModels = tripplansDb.getReportRecordLines(deleteDate);
                // deleteDb is not called when no plans match the cutoff.
                if (tripplanModels.size() > 0) {
                    deleteDb(tripplanModels);
                }
            }
            if (SettingsManger.getInstance().getCommonSettings().isAutoArchiveTillOrRoute()) {
                List<TripplanModel> tripplanModels = tripplansDb.getReportRecordLines(archiveDate);
                if (tripplanModels.size() > 0) {
                    archiveDb(tripplanModels);
                }
            }
            // The progress dialog closes as soon as the delete and archive calls return; their
            // outcome is reported later by toasts in their callbacks.
            dialog.dismiss();
            Log.d("Ixvetia", SettingsManger.getInstance().getCommonSettings().getAutoArchiveDays() + " days ago:" + archiveDate);
            Log.d("Ixvetia", SettingsManger.getInstance().getCommonSettings().getAutoDeleteDays() + " days ago:" + deleteDate);
        }
    }

    /**
     * Starts ArchiveDb for the given plans. Archive and delete differ only in the three flags
     * passed. The success toast is posted to the UI thread with runOnUiThread.
     */
    private void archiveDb(List<TripplanModel> tripplanModels) {
        ArchiveDb archiveDb = new ArchiveDb();

        archiveDb.startAsync(activityReports, tripplanModels, true, false, false, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(activityReports, "Archive failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                activityReports.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activityReports, "Archive Completed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Starts ArchiveDb in its delete mode for plans older than the delete cutoff, with a toast for
     * either outcome.
     */
    private void deleteDb(List<TripplanModel> tripplanModels) {
        ArchiveDb archiveDb = new ArchiveDb();
        archiveDb.startAsync(activityReports, tripplanModels, false, false, true, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                Toast.makeText(activityReports, "Delete failed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {
                Toast.makeText(activityReports, "Delete Completed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The Review button opens one draft screen: the first non-empty category in the order
     * warehouse transfer, sales, sales return, purchase, purchase return, exchange, charge,
     * customer stock. For example, purchase and charge drafts open the purchase drafts. The user
     * clears each category and taps close again.
     */
    private void errorWarningforPendingDraft(final String draftsMsg) {
        dialog1 = new SweetAlertDialog(activityReports, SweetAlertDialog.WARNING_TYPE);
        dialog1.setTitleText("WARNING");
        dialog1.setContentText(draftsMsg);
        dialog1.setConfirmText("Review");

        dialog1.setCustomImage(R.mipmap.logo);
        dialog1.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                if (recordModelListDrafts !=null && recordModelListDrafts.size()>0){
                    navigateToWarehouseDrafts();
                }else if (salesRecordDrats!=null && salesRecordDrats.size()>0){
                    showAllDraftRecords(false, false, false, false);
                }else if (salesReturnRecordDrafts !=null && salesReturnRecordDrafts.size()>0){
                    showAllDraftRecords(false, true, false, false);
                }else if (purchaseRecordDrafts !=null && purchaseRecordDrafts.size()>0){
                    showAllDraftRecords(true, false, false, false);
                }else if (purchaseReturnRecordDrafts !=null && purchaseReturnRecordDrafts.size()>0){
                    showAllDraftRecords(true, true, false, false);
                }else if (exchangeRecordDrats !=null && exchangeRecordDrats.size()>0){
                    showAllDraftRecords(false, false, true, false);
                }else if (chargeRecordDrafts !=null && chargeRecordDrafts.size()>0){
                    showAllDraftRecords(true, false, false, true);
                }else if(locations.size()>0){
                    showAllDraftCustomerStock();
                }
                dialog1.dismiss();
            }
        });
        dialog1.show();
    }

    /**
     * Opens the warehouse transfer screen as a new, editable requisition. Any exception, such as
     * requireActivity failing when detached, is printed and swallowed.
     */
    private void navigateToWarehouseDrafts(){
        try{
            Bundle bundle = new Bundle();
            bundle.putString("key", "new");
            bundle.putBoolean("isRequisition", true);
            bundle.putBoolean("FLAG_IS_READ_ONLY", false);

            Intent intent=new Intent(requireActivity(), WareTransferRecordActivity.class);
            intent.putExtras(bundle);
            requireActivity().startActivity(intent);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Loads the customers at the drafted stock locations and opens the customer search dialog with
     * them. The cast needs getCustomers to return an ArrayList.
     */
    private void showAllDraftCustomerStock() {
        if (locations != null && locations.size() > 0) {
            customerModels = customer.getCustomers(locations);
            new CustomerSearchDialog();
            CustomerSearchDialog customerSearchDialog = CustomerSearchDialog.newInstance((ArrayList<CustomerModel>) customerModels, 0, false, false, false, false);
            customerSearchDialog.show(activityReports.getFragmentManager(), TAG);
        }
    }

    @Override
    public void onCustomerSearchOk(Object data) {


    }

    @Override
    public void onDialogOk(int requestCode, Object data) {

    }

    @Override
    public void onDialogCancel() {

    }

    /**
     * Opens the customer stock screen in a new task for one customer record and location. A null
     * customer sends 0 for both ids.
     */
    private void showAllDraftedCustomerStock(CustomerModel customerModel) {
        Bundle bundle = new Bundle();
        bundle.putString("key", "stock");
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
        bundle.putBoolean("fromReport", true);
        bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, (customerModel != null ? customerModel.getId() : 0));
        bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, (customerModel != null ? customerModel.getLocationId() : 0));
        Intent intent = new Intent(activityReports, ActivityCustomerStocks.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Opens the task list in a new task for this trip, filtered to drafts, with the customer ids
     * set to 0.
     */
    private void showAllDraftTasks(boolean from, boolean isFiled) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
        bundle.putBoolean("FILTER_SHOW_DRAFT", true);
        bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
        bundle.putInt(ActivityTriplans.KEY_BP_ID, 0);
        Intent intent = new Intent(activityReports, TaskListsActivity.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityReports.startActivity(intent);
    }

    /**
     * Opens the sales records screen in a new task, filtered to drafts of this trip. The four
     * flags are passed as extras, for example (true, true, false, false) for purchase returns.
     */
    private void showAllDraftRecords(boolean isPurchase, boolean isReturn, boolean isExchange, boolean isExpenseCheckout) {
        Bundle bundle = new Bundle();
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanId);
        bundle.putBoolean("isPurchase", isPurchase);
        bundle.putBoolean("isExchange", isExchange);
        bundle.putBoolean("isReturn", isReturn);
        bundle.putBoolean("isExpenseCheckout", isExpenseCheckout);
        bundle.putBoolean("FILTER_SHOW_DRAFT", true);
        bundle.putInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
        bundle.putInt(ActivityTriplans.KEY_BP_ID, 0);
        Intent intent = new Intent(activityReports, ActivitySalesRecords.class);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityReports.startActivity(intent);
    }

    /**
     * Public way for other code to rebuild every section.
     */
    public void refreshView() {
        refreshData();
    }


}
