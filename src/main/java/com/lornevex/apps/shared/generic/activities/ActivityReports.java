/*
 * Shows the reports for one trip plan, read from the launching intent along with a stock flag and
 * a sales rep id, in a two-page pager (summary and detailed) that is linked to a tab bar. Menu
 * actions either open the print, history and payment history screens or flip a Preference flag and
 * refresh the pager's fragments. The toolbar subtitle is rebuilt from the trip plan's start and
 * end dates on create, on resume and on refresh. Dialog callbacks handle an edited opening
 * balance, which updates the summary tab, stores both balances and syncs the trip plan header, and
 * a picked customer, which opens that customer's stock screen.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SyncManager;
import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.fragments.DetailedReportFragment;
import com.lornevex.apps.shared.generic.fragments.ReportHistoryFragment;
import com.lornevex.apps.shared.generic.fragments.SummaryReportFragment;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.ReportPrintActivity;
import com.lornevex.apps.shared.pos.model.PaymentSummeryModel;
import com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks;

import java.math.BigDecimal;
import java.util.List;

public class ActivityReports extends BaseActivity implements View.OnClickListener, AdapterActionCallback, TabLayout.OnTabSelectedListener, DialogCallback, CustomerSearchDialogCallback {
    Bundle bundle;
    Button btnClose;
    SweetAlertDialog dialog;
    RecyclerView paymentsSummery;
    RecyclerView expenseSummery;
    Button closeTill;
    public Payments payments;
    TabLayout tabLayout;
    ViewPager viewPager;
    public Pager adapter;
    BigDecimal closingBalance = BigDecimal.ZERO;
    public int tripplanID;
    public SalesRecord salesRecord;
    public Tripplans tripplansDb;
    Payments paymentsDb;
    public boolean from_Stock = false;
    final FragmentManager fragmentManager = getFragmentManager();
    EditText editTextTransferAmount;
    TextView editOpeningBalance;
    TextView openingBalanceView;
    TextView closingBalanceView;
    BigDecimal totalPayments = BigDecimal.ZERO;
    BigDecimal totalExpense = BigDecimal.ZERO;
    TextView textTotalPayments;
    TextView textTotalSalesAmount;
    TextView textTotalPurchaseAmount;
    SummaryReportFragment summaryReportFragment;
    DetailedReportFragment detailedReportFragment;
    ReportHistoryFragment reportHistoryFragment;
    TextView texttotalReceipt;
    TextView textTotalExpense;
    TextView textTotalSales;
    TextView noData;
    List<PaymentSummeryModel> paymentSummeryModels;
    List<PaymentSummeryModel> totalExspense;
    private final String TAG = "ActivityReports";
    TripplanModel selectedTripplan;
    public int salesRepId;
    SyncManager syncManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reports);
        Intent intent = getIntent();
        // When the intent or key is missing, each of these three reads falls back to 0 or false,
        // and a tripplanID of 0 is passed on as it is to the database lookups.
        tripplanID = (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        from_Stock = (intent != null && intent.hasExtra("fromStock")) ? intent.getBooleanExtra("fromStock", false) : false;
        salesRepId = (intent != null && intent.hasExtra("salesRepId")) ? intent.getIntExtra("salesRepId", 0) : 0;
        // Must run before preparesubTitle two lines down, which reads tripplansDb and would throw
        // a NullPointerException if it were still null.
        initDb();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Registers the toolbar as the action bar whose subtitle preparesubTitle sets.
        setSupportActionBar(toolbar);
        preparesubTitle();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Add tabs to the tab layout
        tabLayout.addTab(tabLayout.newTab().setText("Summary"));
        tabLayout.addTab(tabLayout.newTab().setText("Detailed "));
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager = (ViewPager) findViewById(R.id.pager);
        // The page count is taken from the tab count, which is 2 after the two addTab calls above,
        // so pages match tabs one for one; tabs added after this line would have no page.
        adapter = new Pager(getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // These two listeners link the views both ways: picking a tab moves the pager, and swiping
        // the pager selects the matching tab.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
    }

    /**
     * Called after the expense split toggle; besides refreshing the pager's fragments it rebuilds
     * the subtitle from the trip plan row.
     */
    public void refreshFragments() {
        adapter.refreshFragments();
        preparesubTitle();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Three menu resources are merged into one menu, so onPrepareOptionsMenu searches all
        // items by id rather than by position.
        inflater.inflate(R.menu.print, menu);
        inflater.inflate(R.menu.payment_history, menu);
        inflater.inflate(R.menu.sortbysku, menu);
        return super.onCreateOptionsMenu(menu);


    }

    /**
     * Each branch handles one item id; true is returned for every item, including ids matched by
     * no branch, and the superclass is never called.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_print) {
            startPrintActivity();
        } else if (id == R.id.action_history) {
            preparehistory();
        } else if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_payment_history) {
            startPaymentHistory();
        } else if (id == R.id.action_expense_split) {
            // Flips the stored flag and then reads it back, so the checkmark always shows the
            // stored value rather than the old item state.
            Preference.setExpenseTypeSplit(!Preference.isExpenseTypeSplit());
            item.setChecked(Preference.isExpenseTypeSplit());
            refreshFragments();
        } else if (id == R.id.action_sortBySku) {
            // Sorting by SKU only refreshes the detailed tab, while splitting sales orders below
            // refreshes both the detailed and the summary tabs.
            detailedReportFragment = adapter.detailedTab;
            Preference.setSortBySku(!Preference.isSortBySku());
            item.setChecked(Preference.isSortBySku());
            detailedReportFragment.refreshView();
        } else if (id == R.id.action_splitSalesOrders) {
            detailedReportFragment = adapter.detailedTab;
            summaryReportFragment = adapter.summaryTab;
            Preference.setSplitSalesOrder(!Preference.isSplitSalesOrder());
            item.setChecked(Preference.isSplitSalesOrder());
            detailedReportFragment.refreshView();
            summaryReportFragment.refreshView();
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so checkmarks come from Preference and match flags
        // that were changed earlier; the stock filter item is hidden on this screen.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_expense_split) {
                menu.getItem(i).setChecked(Preference.isExpenseTypeSplit());
            }
            if (menu.getItem(i).getItemId() == R.id.action_sortBySku) {
                menu.getItem(i).setChecked(Preference.isSortBySku());
            }
            if (menu.getItem(i).getItemId() == R.id.action_filterByStock) {
                menu.getItem(i).setVisible(false);
            }
            if (menu.getItem(i).getItemId() == R.id.action_splitSalesOrders) {
                menu.getItem(i).setChecked(Preference.isSplitSalesOrder());
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here lets the subtitle pick up trip plan dates that changed while another
        // screen was on top.
        preparesubTitle();
    }


    private void preparesubTitle() {

        // The subtitle is "start - end", with " ..." for a missing date; for example a start of
        // "A" with no end date gives "A -  ...". When no trip plan is found, the old subtitle
        // stays.
        TripplanModel tripPlan = tripplansDb.getTripPlan(tripplanID, false);
        if (tripPlan != null) {
            String date = tripPlan.getDate();
            String endDate = tripPlan.getEndDate();
            getSupportActionBar().setSubtitle((date == null ? " ..." : date) + " - " + (endDate == null ? " ..." : endDate));
        }
    }

    private void preparehistory() {
        // The till flag comes from the globally selected trip plan through TrIpPlanManager, while
        // the id comes from this screen's tripplanID.
        reportHistoryFragment = ReportHistoryFragment.newInstance(0, tripplanID, false, TrIpPlanManager.getSelectedTripPlan().isTill());
        reportHistoryFragment.show(getSupportFragmentManager(), TAG);
    }


    private void startPrintActivity() {
        Intent intent = new Intent(this, ReportPrintActivity.class);
        // The print screen receives the trip plan id under the key "trippId", not under
        // TRIPPLAN_KEY.
        intent.putExtra("trippId", tripplanID);
        startActivity(intent);
    }


    @Override
    protected void onPause() {

        // dialog is only set once the close button has been clicked, so it may still be null here.
        if (dialog != null)
            dialog.dismiss();
        super.onPause();

    }

    /**
     * Each store is given the application context, so none of them holds a reference to this
     * activity.
     */
    private void initDb() {
        tripplansDb = new Tripplans(getApplicationContext());
        salesRecord = new SalesRecord(getApplicationContext());
        payments = new Payments(getApplicationContext());
    }

    //Show Payment History Screen
    private void startPaymentHistory() {
        startActivity(new Intent(ActivityReports.this, PaymentHistoryActivity.class));
    }


    public void onClick(View v) {
        // Only the close button is handled; the warning text says till or trip depending on the
        // selected trip plan's till flag.
        if (v.getId() == R.id.button_close) {
            dialog = new SweetAlertDialog(this,
                    SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Warning");
            if (TrIpPlanManager.getSelectedTripPlan().isTill()) {
                dialog.setContentText("Are You Sure to End Till ?");
            } else {
                dialog.setContentText("Are You Sure to End Trip ?");
            }
            dialog.setCancelText("No");
            dialog.setConfirmText("Yes");
            dialog.setCustomImage(R.mipmap.logo);
            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    // On confirm, the trip plan id goes back to the caller as a RESULT_OK result
                    // under TRIPPLAN_KEY, and the activity finishes.
                    Intent intent = new Intent();
                    intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, tripplanID);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                    sDialog.setTitleText("Done!")
                            .setContentText(TrIpPlanManager.getSelectedTripPlan().isTill() ? "Till Closed" : "Trip Closed !")
                            .setConfirmText("OK")
                            .showCancelButton(false)
                            .setConfirmClickListener(null)
                            .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                }
            });
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Cancelling only closes the dialog; no result is set and the screen stays
                    // open.
                    dialog.dismiss();
                    dialog.cancel();

                }
            });

            dialog.show();
        }

    }

    @Override
    public void onItemClicked(Object item) {

    }

    @Override
    public void onItemLongClick(Object item) {

    }

    @Override
    public void onDialogOk(int key, Object data) {
        // 122: opening balance edited
        if (key == 122) {
            // The order matters: the new opening balance is shown, saved to the database and to
            // Preference, then prepareTotalSummary recomputes the totals so closingBalanceView
            // holds the new closing value before that value is saved.
            summaryReportFragment = adapter.summaryTab;
            summaryReportFragment.openingBalanceView.setText(String.valueOf(data));
            tripplansDb.updateOpeningBalance(tripplanID, String.valueOf(data));
            Preference.setOpeningBalance(String.valueOf(data));
            summaryReportFragment.prepareTotalSummary();
            tripplansDb.updateClosingBalance(tripplanID, summaryReportFragment.closingBalanceView.getText().toString());
            SyncManager syncManager = (SyncManager) AbstractSyncManagerFactory.getFactory().getSyncManager();
            // Only the trip plan header is synced; a failure is logged and shown as a toast, and
            // the locally saved balances are kept.
            syncManager.syncTripPlanHeader(tripplanID, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "Opening Balance Sync failed", e);
                    Toast.makeText(ActivityReports.this, "Opening Balance Sync failed", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onComplete() {
                    Log.d(TAG, "Opening Balance Synced  ");
                }
            });

        }
    }

    @Override
    public void onCustomerSearchOk(Object customerModel) {
        // A null pick still opens the stock screen, with 0 for the record, customer and location
        // ids.
        CustomerModel customerModel1 = (CustomerModel) customerModel;
        Bundle args = new Bundle();
        args.putString("key", "stock");
        args.putInt(ActivityTriplans.TRIPPLAN_KEY, tripplanID);
        args.putBoolean("fromReport", true);
        args.putInt(ActivityTriplans.KEY_BP_RECORD_ID, customerModel1 != null ? customerModel1.getId() : 0);
        args.putInt("customerId",customerModel1 != null ? customerModel1.getCustomerId() : 0);
        args.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, (customerModel1 != null ? customerModel1.getLocationId() : 0));
        Intent intent = new Intent(this, ActivityCustomerStocks.class);
        intent.putExtras(args);
        // FLAG_ACTIVITY_NEW_TASK starts the stock screen as a new task instead of stacking it on
        // top of this report.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
