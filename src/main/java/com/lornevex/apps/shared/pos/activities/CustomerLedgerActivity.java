/*
 * Shows one customer's ledger in two modes: a local mode built from stored sales records and the
 * customer's credit status, and a history mode that downloads ledger lines for a date range
 * through the sync manager's download manager and then rebuilds the list from the customer's
 * stored ledger JSON. refreshview is the central entry point: it fills the date labels and
 * customer name, then either hands off to getLedger when showHistory1 is true or loads local lines
 * and disables the date pickers. The fields fromdate, todate, formattedDate, calendar, isNext and
 * isToDateChanged are shared state. The date pickers, the Next button, the period dialog and the
 * remove-filter menu update them before the next refresh reads them. Tapping a row of one of four
 * document types opens ActivityHistoryelines for it.
 */
package com.lornevex.apps.shared.pos.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.CustomerLedgerDatePeriod;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.adapters.CustomerLedgerAdapter;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own listener for clicks, long clicks, the customer search result and adapter
 * row actions; the adapters receive it through adapterActionCallback.
 */
public class CustomerLedgerActivity extends BaseActivity implements CustomerSearchDialogCallback, View.OnClickListener, View.OnLongClickListener,AdapterActionCallback {
    LinearLayout detailsPanel2,submit,customerFilter,dateFrom,dateTo;
    TextView textClosingBalance,textdateFrom,textdateTo,textNoData,textcustomer,textOpeningBalance,textOpeningBalance2,lable_closing_balance;
    RecyclerView customerLedgerRecyclerView,historyRecyclerView;
    SalesRecord salesRecord;
    Customer customer;
    Payments payments;
    private TextView textShowHistory;
    private TextView btnNext;
    /**
     * Trip plan from the launching intent; 0 makes setCustomer offer all customers and is passed
     * as is to the local ledger query.
     */
    private int routeTripPlanID;
    /**
     * True after the Next button is pressed; while set, the from label shows formattedDate instead
     * of fromdate, and picking a from date resets it.
     */
    boolean isNext=false;
    /**
     * Set once a to date is picked; from then on refreshes show todate instead of today's date.
     */
    boolean isToDateChanged =false;
    boolean isFromDateChanged=false;
    /**
     * From date produced by the Next button, in dd-MM-yyyy form.
     */
    String formattedDate;
    String docId;
    String orderType;
    private AdapterActionCallback adapterActionCallback;
    CustomerLedgerAdapter customerLedgerAdapter;
    Context context;
    /**
     * Local ledger lines, read from sales records for bpId and the trip.
     */
    List<CustomerLedgerLines> customerLedger = new ArrayList<CustomerLedgerLines>();
    /**
     * Downloaded history lines; they keep their previous contents when the stored ledger parses to
     * null, and are emptied when a download fails.
     */
    List<CustomerLedgerLines> customerLedger2 = new ArrayList<CustomerLedgerLines>();
    /**
     * Total open balance from the local credit status, set by refreshview and handed to both
     * adapters. History adapters therefore get the value from the last local refresh, or null when
     * no credit status was found.
     */
    BigDecimal openingBalance;
    /**
     * Selected customer id from the intent or the customer search; the remove-filter menu resets
     * it to 0.
     */
    int bpId;
    CustomerCreditStatusDao customerCreditStatusDao;
    CustomerLedgerModel customerLedgerModel, customerLedgerHistoryModel;
    /**
     * Mode flag: true while the downloaded history is shown, false for the local ledger.
     */
    boolean showHistory1 = false;
    List<CustomerModel> customerModelList = new ArrayList<>();
    /**
     * Anchor for the from date; setDefaultDatePeriod rebuilds it from today and each Next press
     * moves it back another 30 days.
     */
    Calendar calendar;

    /**
     * Date label texts; fromdate holds the string "0" after the from-date filter is removed, which
     * refreshHistory checks for.
     */
    String  todate,fromdate;
    /**
     * Negative day offset for the default from date; it keeps its previous value (0 at first) when
     * the stored period matches none of the four choices.
     */
    private int datePeriod;


    /**
     * Reads the customer and trip ids from the launching intent, defaulting to 0, builds the views
     * and shows the local ledger. setDefaultDatePeriod runs after the first refresh, which in
     * local mode replaces the date labels with placeholders anyway. It also creates calendar,
     * which the Next button moves, so that button can only work once onCreate has finished.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_ledger);
        Intent intent = new Intent();
        bpId = getIntent().getIntExtra("bpId", 0);
        routeTripPlanID = getIntent().getIntExtra("routeTripPlanID", 0);
        initUi();
        adapterActionCallback = this;
        context =this;
        refreshview(context,adapterActionCallback);
        setDefaultDatePeriod();
    }

    /**
     * Converts the stored period preference to a day offset, then sets fromdate to today plus that
     * offset. Example: ONE_MONTH gives -30, so the from date is 30 days before today. It also
     * resets calendar to that date, which undoes any earlier Next presses.
     */
    private void setDefaultDatePeriod() {
        CustomerLedgerDatePeriod customerLedgerDatePeriod = Preference.getCustomerLedgerDatePeriod();
        if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.TWO_WEEK){
            datePeriod = -14;
        }else if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.ONE_MONTH){
            datePeriod = -30;
        }else if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.TWO_MONTH){
            datePeriod = -60;
        }else if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.THREE_MONTH){
            datePeriod = -90;
        }

        Date date = Calendar.getInstance().getTime();
        calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_YEAR, datePeriod);
        fromdate = CommonUtils.getDate(calendar.getTime());
    }

    /**
     * Fills the screen for the current mode. In history mode it hands off to getLedger, which sets
     * the labels again and starts a download. In local mode it shows opening and closing balances
     * from the credit status and loads local lines into a new adapter. It then disables both date
     * pickers and resets their labels to placeholders, so the labels set at the top last only in
     * history mode.
     */
    private void refreshview(Context context, AdapterActionCallback adapterActionCallback) {
        if(isNext){
            if (!isToDateChanged) {
                textdateTo.setText(CommonUtils.getDate());
            }
            textdateFrom.setText(formattedDate);
        }else{
            if (!isToDateChanged) {
                textdateTo.setText(CommonUtils.getDate());
            }else{
                textdateTo.setText(todate);
            }
            textdateFrom.setText(fromdate);
        }

        // Name lookup for bpId; when no customer is found, for example with bpId 0, the label
        // keeps its previous text.
        CustomerModel customerModel = customer.getCustomer(bpId);
        if (customerModel != null){
            textcustomer.setText(customerModel.getCustomerName());
        }

        if(showHistory1){
            getLedger();
        }else {

            // Credit status is read with 0 for the other two arguments; when it is missing the
            // opening label reads 0.00 and openingBalance becomes null.
            CustomerCreditStatusModel customerCreditStatusModel = customerCreditStatusDao.getCustomerCreditStatus(bpId, 0, 0);
            textOpeningBalance.setText(customerCreditStatusModel != null && customerCreditStatusModel.getTotalOpenBalance() != null ? customerCreditStatusModel.getTotalOpenBalance().toPlainString() : "0.00");
            openingBalance = customerCreditStatusModel != null ? customerCreditStatusModel.getTotalOpenBalance() : null;
            textClosingBalance.setText(customerCreditStatusModel != null ? customerCreditStatusModel.getNetBalance().toPlainString() : "0.00");
            CustomerLedgerLines customerLedgerLines = new CustomerLedgerLines();
            // Local lines are filtered by the trip as well as the customer; a null result shows
            // the no-data message and leaves the old adapter in place.
            customerLedger = salesRecord.getCustomerLedger(bpId, routeTripPlanID);
            if (customerLedger != null) {
                // A new adapter is built on every refresh; false marks it as the local,
                // non-history list.
                customerLedgerAdapter = new CustomerLedgerAdapter(customerLedger, openingBalance, false, context, adapterActionCallback);
                customerLedgerRecyclerView.setAdapter(customerLedgerAdapter);
                customerLedgerAdapter.notifyDataSetChanged();

                textClosingBalance.setVisibility(View.VISIBLE);
                lable_closing_balance.setVisibility(View.VISIBLE);

                if (customerLedger.size() > 0) {
                    textNoData.setVisibility(View.GONE);
                } else {
                    textNoData.setVisibility(View.VISIBLE);
                }

            } else {
                textNoData.setVisibility(View.VISIBLE);
            }
            dateFrom.setEnabled(false);
            dateTo.setEnabled(false);
            textdateFrom.setText("FromDate");
            textdateTo.setText("ToDate");
        }
    }

    /**
     * Rebuilds the history list from the ledger JSON that Customer.getCustomerLedger returns for
     * bpId, parsed with Gson into CustomerLedgerModel. The second balance label shows that model's
     * closing balance. When parsing gives null, as Gson does for a null or empty string, the
     * labels and customerLedger2 stay as they were and the list is rebuilt from the old lines.
     */
    private void refreshHistory() {
        String value = customer.getCustomerLedger(bpId);
        Gson gson = new Gson();
        Type type = new TypeToken<CustomerLedgerModel>(){}.getType();
        customerLedgerHistoryModel = gson.fromJson(value,type);
        if(customerLedgerHistoryModel != null) {

            textOpeningBalance.setText(customerLedgerHistoryModel!= null && customerLedgerHistoryModel.getOpenBalance()!=null? customerLedgerHistoryModel.getOpenBalance().toString():"0.00");
            textOpeningBalance2.setText(customerLedgerHistoryModel!= null && customerLedgerHistoryModel.getCloseBalance()!=null? customerLedgerHistoryModel.getCloseBalance().toString():"0.00");

            // Missing lines become an empty list, so the no-data message is shown rather than
            // stale rows.
            customerLedger2 = customerLedgerHistoryModel.getLines()!=null ? customerLedgerHistoryModel.getLines():new ArrayList<>();
        }
        if (customerLedger2!= null) {
            customerLedgerAdapter = new CustomerLedgerAdapter(customerLedger2, openingBalance, true, context, adapterActionCallback);
            historyRecyclerView.setAdapter(customerLedgerAdapter);
            customerLedgerAdapter.notifyDataSetChanged();

            if (customerLedger2.size() > 0){
                textNoData.setVisibility(View.GONE);
            } else {
                textNoData.setVisibility(View.VISIBLE);
            }
        } else {textNoData.setVisibility(View.VISIBLE);}
        // The "0" marker comes from the remove-filter menu; otherwise the label shows
        // formattedDate after a Next press, or fromdate.
        if (fromdate == "0"){
            textdateFrom.setText("FromDate");
        }else {
            if (isNext) {
                textdateFrom.setText(formattedDate);
            } else {
                textdateFrom.setText(fromdate);
            }
        }

    }


    /**
     * Shows history for the date range in the labels. It enables the date pickers and sets the
     * labels from the same state refreshview uses. It then asks the download manager for the
     * customer's ledger between the dates parsed back from those label texts. Without a network it
     * only shows a message and leaves the list unchanged.
     */
    private void getLedger()
    {
        dateFrom.setEnabled(true);
        dateTo.setEnabled(true);
      if(isNext){
          if (!isToDateChanged) {
              textdateTo.setText(CommonUtils.getDate());
          }else{
              textdateTo.setText(todate);
          }
          textdateFrom.setText(formattedDate);

      }else {
        if (!isToDateChanged) {
            textdateTo.setText(CommonUtils.getDate());
        }else{
            textdateTo.setText(todate);
        }
          textdateFrom.setText(fromdate);
      }
        if(NetworkUtils.isNetworkAvailable(CustomerLedgerActivity.this)) {
            final ProgressDialog progressDialog = new ProgressDialog(CustomerLedgerActivity.this, "Getting LedgerLists");
            progressDialog.show();
            // The dates are read back from the labels, so the labels must be set before this call,
            // as done above.
            AbstractSyncManagerFactory.getFactory().getDownloadManager().getCustomerLedger(getApplicationContext(), bpId, CommonUtils.getDate(textdateFrom.getText().toString()), CommonUtils.getDate(textdateTo.getText().toString()), new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    // On error the progress dialog is dismissed (the download manager shows the
                    // error) and the history list is cleared so it does not show data for another
                    // range.
                    CustomerLedgerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            customerLedger2 = new ArrayList<>();
                            historyRecyclerView.setAdapter(null);
                            textNoData.setVisibility(View.VISIBLE);
                        }
                    });

                }

                @Override
                public void onComplete() {
                    // Both callbacks post their work with runOnUiThread because they touch views;
                    // on success the list is rebuilt before the progress dialog closes.
                    CustomerLedgerActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Popup.show(getApplicationContext(),"Download Completed");
                            refreshHistory();
                            progressDialog.dismiss();
                        }
                    });

                }
            });

        }else {
            Popup.show(getApplicationContext(),"Connect To Wifi Or Turn On Mobile Data");
        }

    }


    /**
     * Binds the views and listeners and creates the data access objects. refreshview and
     * setCustomer use salesRecord, customer and customerCreditStatusDao, so this must run before
     * them.
     */
    private void initUi() {
        customerLedgerRecyclerView = (RecyclerView) findViewById(R.id.recycler_ledger_list);
        historyRecyclerView = (RecyclerView) findViewById(R.id.recycler_ledger_historylist);

        RecyclerView.LayoutManager historyLayoutManager = new LinearLayoutManager(this);
        RecyclerView.LayoutManager ledgerLayoutManager = new LinearLayoutManager(this);
        detailsPanel2 = (LinearLayout) findViewById(R.id.detailsPanel2);
        historyRecyclerView.setLayoutManager(historyLayoutManager);
        historyRecyclerView.setItemAnimator(new DefaultItemAnimator());
        historyRecyclerView.addItemDecoration(new ItemDecorator(this));
        customerLedgerRecyclerView.setLayoutManager(ledgerLayoutManager);
        customerLedgerRecyclerView.setItemAnimator(new DefaultItemAnimator());
        customerLedgerRecyclerView.addItemDecoration(new ItemDecorator(this));
        salesRecord = new SalesRecord(getApplicationContext());
        customer  = new Customer(getApplicationContext());
        customerCreditStatusDao = new CustomerCreditStatusDao(getApplicationContext());
        payments = new Payments(getApplicationContext());

        textOpeningBalance = (TextView) findViewById(R.id.text_opening_balance);
        textOpeningBalance2 = (TextView) findViewById(R.id.text_opening_balance2);
        textClosingBalance = (TextView) findViewById(R.id.text_closing_balance);
        textShowHistory = (TextView) findViewById(R.id.text_show_history);
        btnNext = (TextView) findViewById(R.id.text_next);
        dateFrom = (LinearLayout) findViewById(R.id.dateFrom);
        dateTo = (LinearLayout) findViewById(R.id.dateTo);
        textdateFrom =(TextView) findViewById(R.id.text_dateFrom);
        textdateTo =(TextView) findViewById(R.id.text_dateTo);
        textOpeningBalance = (TextView) findViewById(R.id.text_opening_balance);
        submit = (LinearLayout)findViewById(R.id.submit);
        textNoData = (TextView) findViewById(R.id.text_no_record);
        textcustomer = (TextView) findViewById(R.id.textcustomer);
        customerFilter = (LinearLayout) findViewById(R.id.customer_filter);
        lable_closing_balance = (TextView) findViewById(R.id.lable_closing_balance);

        // Each press pages the from date 30 more days back from calendar and downloads history for
        // the new range. Example: with a two-week period, the first press gives today minus 44
        // days and the second today minus 74.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isNext=true;
                // getLedger later parses this label text back with CommonUtils.getDate.
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
                calendar.add(Calendar.DATE,-30);
                formattedDate = sdf1.format(calendar.getTime());
                getLedger();

            }
        });

        // The history toggle is shown only when the configured API provider is the Veldabex one.
        if (Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())){
            textShowHistory.setVisibility(View.VISIBLE);
        }else
            textShowHistory.setVisibility(View.GONE);

        textShowHistory.setOnClickListener(this);
        dateFrom.setOnClickListener(this);
        dateTo.setOnClickListener(this);
        submit.setOnClickListener(this);
        customerFilter.setOnClickListener(this);
        customerFilter.setOnLongClickListener(this);
        dateFrom.setOnLongClickListener(this);
        dateTo.setOnLongClickListener(this);
    }

    /**
     * Each time the menu is shown, matches the show-description item's check mark to the stored
     * preference and makes the item visible.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_showDescription) {
                menu.getItem(i).setChecked(Preference.isShowDescriptionOnLedger());
                menu.getItem(i).setVisible(true);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ledger_option_menu, menu);
        return true;
    }

    /**
     * The period item opens the period dialog. Show-description flips the stored flag and rebuilds
     * both lists; in history mode the refreshview call also starts a new download through
     * getLedger.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.datePeriod) {
            datePeriod();
        } else if (id == R.id.action_showDescription) {
            Preference.setShowDescriptionOnLedger(!Preference.isShowDescriptionOnLedger());
            item.setChecked(Preference.isShowDescriptionOnLedger());
            refreshHistory();
            refreshview(context,adapterActionCallback);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Single-choice dialog for the default period. The highlighted choice mirrors the stored
     * preference; any value other than the first three, including none, maps to the last option.
     */
    private void datePeriod() {
        final String[] options = {"TWO WEEK ", "ONE MONTH", "TWO MONTH", "THREE MONTH"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        int selectedOption = 0;
        CustomerLedgerDatePeriod customerLedgerDatePeriod = Preference.getCustomerLedgerDatePeriod();
        if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.TWO_WEEK){
            selectedOption = 0;
        }else if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.ONE_MONTH){
            selectedOption = 1;
        }else if (customerLedgerDatePeriod == CustomerLedgerDatePeriod.TWO_MONTH){
            selectedOption = 2;
        }else {
            selectedOption = 3;
        }
        builder.setTitle("Select a Screen Type");

        // Each tap stores the choice at once, so Cancel only closes the dialog and a tapped choice
        // stays saved.
        builder.setSingleChoiceItems(options, selectedOption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                Preference.setCustomerLedgerDatePeriod(CustomerLedgerDatePeriod.TWO_WEEK);
                                break;

                            case 1:
                                Preference.setCustomerLedgerDatePeriod(CustomerLedgerDatePeriod.ONE_MONTH);
                                break;

                            case 2:
                                Preference.setCustomerLedgerDatePeriod(CustomerLedgerDatePeriod.TWO_MONTH);
                                break;

                            case 3:
                                Preference.setCustomerLedgerDatePeriod(CustomerLedgerDatePeriod.THREE_MONTH);
                                break;
                        }

                    }
                }).setPositiveButton("Done!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Recomputes fromdate and calendar, downloads history for the new range, then
                // refreshes for the current mode; in local mode that refresh disables the pickers
                // and resets the labels again. isNext is not cleared here, so after a Next press
                // the from label still shows formattedDate.
                setDefaultDatePeriod();
                getLedger();
                refreshview(context,adapterActionCallback);
            }
        })
          .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Single click handler for the history toggle, submit, both date fields and the customer
     * filter.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.text_show_history) {
                // Hiding history returns to the local ledger and hides the Next button and the
                // second details panel. Showing history reveals the history list and panel and
                // downloads at once.
                if (showHistory1) {
                    textShowHistory.setText("SHOW HISTORY");
                    historyRecyclerView.setVisibility(View.GONE);
                    customerLedgerRecyclerView.setVisibility(View.VISIBLE);
                    btnNext.setVisibility(View.GONE);
                    detailsPanel2.setVisibility(View.GONE);
                    showHistory1 = false;
                    refreshview(context,adapterActionCallback);
                } else {
                    textShowHistory.setText("HIDE HISTORY");
                    historyRecyclerView.setVisibility(View.VISIBLE);
                    detailsPanel2.setVisibility(View.VISIBLE);
                    showHistory1 = true;
                    getLedger();
                }
        } else if (id == R.id.submit) {
                // Submit reloads whichever mode is active with the current filters.
                refreshview(context,adapterActionCallback);

        } else if (id == R.id.dateFrom) {
                InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(dateFrom.getWindowToken(), 0);
                // The picker result arrives as a StringBuilder; other result types are ignored.
                // Choosing a from date clears isNext, so the picked date is used instead of the
                // paged one.
                IbrDatePicker ibrDatePickerDirectVoucher1 = new IbrDatePicker((BaseActivity) CustomerLedgerActivity.this, "-", new DialogCallback() {
                    @Override
                    public void onDialogOk(int i, Object object) {
                        if (object instanceof StringBuilder) {
                            String dateStr = object.toString();
                            fromdate = dateStr;
                            isNext=false;
                            isFromDateChanged = true;
                            textdateFrom.setText(fromdate);
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });

        } else if (id == R.id.dateTo) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(dateTo.getWindowToken(), 0);
                // A picked to date is kept in todate and flagged, so later refreshes keep it
                // instead of today's date.
                IbrDatePicker ibrDatePickerDirectVoucher = new IbrDatePicker((BaseActivity) CustomerLedgerActivity.this, "-", new DialogCallback() {
                    @Override
                    public void onDialogOk(int i, Object object) {
                        if (object instanceof StringBuilder) {
                            String dateStr = object.toString();
                            isToDateChanged = true;
                            todate = dateStr;
                            textdateTo.setText(todate);
                        }
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                });

        } else if (id == R.id.customer_filter) {
                setCustomer();
        }
    }

    @Override
    public boolean onLongClick(View view) {
        int id = view.getId();
        if (id == R.id.customer_filter) {
                showMenu(view);
        } else if (id == R.id.dateFrom) {
                showMenu(view);
        } else if (id == R.id.dateTo) {
                showMenu(view);
        }
        // The long click is consumed, so releasing it does not also run the click action.
        return true;
    }

    /**
     * Popup with a remove-filter action for the long-pressed view. Removing the customer sets bpId
     * to 0, and removing the from date stores the "0" marker. Removing the to date only resets its
     * label and leaves todate and isToDateChanged as they are, so the next refresh shows the old
     * to date again. Nothing is reloaded here.
     */
    public void showMenu(final View v) {
        PopupMenu popup = new PopupMenu(CustomerLedgerActivity.this, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.action_remove_filter) {

                        if (v.getId() == R.id.customer_filter) {
                            bpId = 0;
                            textcustomer.setText("Customer");

                        } else if (v.getId() == R.id.dateFrom) {
                            fromdate = "0";
                            textdateFrom.setText("FromDate");

                        } else if (v.getId() == R.id.dateTo) {
                            textdateTo.setText("ToDate");
                        }
                }
                return false;
            }
        });
        popup.inflate(R.menu.remove_filter);
        popup.show();
    }


    /**
     * Offers all customers when no trip was passed or the selected trip plan is a till, otherwise
     * only the trip's customers. When routeTripPlanID is 0, short-circuit evaluation skips the
     * trip plan lookup. The pick comes back through onCustomerSearchOk.
     */
    private void setCustomer() {

        if (routeTripPlanID == 0 || TrIpPlanManager.getSelectedTripPlan().isTill()) {
            customerModelList = customer.selectAll(false,true,0);
        } else {
            customerModelList = customer.getCustomersOfTrip(routeTripPlanID,0,false);
        }

        CustomerSearchDialog customerSearchDialog = new CustomerSearchDialog();
        // The list is cast to ArrayList for newInstance.
        customerSearchDialog = CustomerSearchDialog.newInstance((ArrayList<CustomerModel>) customerModelList,0,false,false,false,false);
        customerSearchDialog.show(getFragmentManager(), "");
    }

    /**
     * Switches to the picked customer and reloads the current mode for it.
     */
    @Override
    public void onCustomerSearchOk(Object customer1) {
        CustomerModel customerModel = (CustomerModel) customer1;
        bpId = customerModel.getCustomerId();
        textcustomer.setText(customerModel.getCustomerName());
        refreshview(context,adapterActionCallback);

    }

    /**
     * Opens ActivityHistoryelines only for Sales Order, AR Invoice, Purchase Order and AP Invoice
     * rows; rows of any other type do nothing. matches takes a regular expression, but these
     * strings have no special characters, so each acts as an exact whole-string comparison. The
     * document id is added only when present.
     */
    @Override
    public void onItemClicked(Object object) {
        CustomerLedgerLines customerLedgerLines = (CustomerLedgerLines) object;
        docId = customerLedgerLines.getDocumentNo();
        orderType=customerLedgerLines.getType();
        if(orderType.matches("Sales Order") || orderType.matches("AR Invoice") || orderType.matches("Purchase Order") || orderType.matches("AP Invoice")) {
            Intent intent = new Intent(this, ActivityHistoryelines.class);
            if (docId != null)
                intent.putExtra("documentId", docId);
            startActivity(intent);
        }

    }

    /**
     * Same action as a normal click on the row.
     */
    @Override
    public void onItemLongClick(Object object) {
        CustomerLedgerLines customerLedgerLines = (CustomerLedgerLines) object;
        docId = customerLedgerLines.getDocumentNo();
        orderType=customerLedgerLines.getType();
        if(orderType.matches("Sales Order") || orderType.matches("AR Invoice") || orderType.matches("Purchase Order") || orderType.matches("AP Invoice")) {
            Intent intent = new Intent(this, ActivityHistoryelines.class);
            if (docId != null)
                intent.putExtra("documentId", docId);
            startActivity(intent);
        }
    }
}
