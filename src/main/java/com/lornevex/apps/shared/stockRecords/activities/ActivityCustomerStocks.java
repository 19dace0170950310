/*
 * Records a customer's stock at one location on one route trip plan, built on a scanning base
 * activity. A view pager shows two fragments: a main list of stock lines and a product grid. The
 * activity calls into both fragments directly to refresh them after each change. Picked or scanned
 * products become StockLineModel rows written through CustomerStockDao, keyed by the customer,
 * location and trip plan read from the launching intent. Stock, sales and return quantities are
 * entered in a StockInputDialog. The screen can also start sales or return screens, whose checkout
 * results are submitted to the server by record type and then printed or shown, and it can
 * download stock records for the trip.
 */
package com.lornevex.apps.shared.stockRecords.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.addCustomer.model.SubmitManager.CustomerSubmitManager;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.activities.BarcodeDialog;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.StockInputDialog;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.generic.utils.volley.StockDialogCallback;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;
import com.lornevex.apps.shared.pos.activities.OrderPrintActivity;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stockRecords.fragments.MainStockFragment;
import com.lornevex.apps.shared.stockRecords.fragments.StockItemsFragment;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stocktake.ui.ProductTagEditorFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements QtyUpdateDialogCallback so quantity dialogs report back through onQtyUpdate and
 * onCancelQtyUpdate. Other overrides answer the scanning base class's questions about lines,
 * record status and editability, using stock lines instead of sales lines.
 */
public class ActivityCustomerStocks extends AppendableScanActivity implements QtyUpdateDialogCallback {
    /**
     * Static, so every instance of this activity shares it. It is set to true when the contextual
     * action mode is created and back to false when that mode is destroyed.
     */
    public static boolean is_in_checkbox_mode = false;
    public Toolbar toolbar;
    public int customerId;
    public Toolbar bottomAppBar;
    public String customerName;
    public boolean from_Report;
    protected String PROFILE_ID;
    public AlertDialog alert;
    public int routeTripPlanID, bpLocationId;
    /**
     * Record key taken from the launching intent's "key" extra, or "new" when the extra is absent.
     * getRecordId, getRecordStatus and the checkout result convert it to an int.
     */
    public String RECORD_ID;
    Products products;
    private UomConversion uomConversion;
    RecyclerView recyclerLines;
    TabLayout tabLayout;
    /**
     * Used for inserts, lookups, deletes and status reads. stockdb is a second CustomerStockDao on
     * the same application context, and processSelectedProduct sends its quantity updates through
     * it.
     */
    CustomerStockDao customerStockDao = null;
    Customer customerDb;
    CustomerStockDao stockdb;
    FragmentManager fragmentManager;
    private int selectedSalesRep;
    SalesRecord salesRecord;
    /**
     * Cached stock lines for this customer, location and trip plan. It stays null until
     * getItemList first loads it, and createProductLine appends to it when it commits a line.
     */
    List<StockLineModel> stockLineModel;
    private static final int TONE_RELATIVE_VOLUME = 80;
    private static final int TONE_LENGTH_MS = 150;
    private static final int MAX_DROP_DOWN_SIZE = 100;
    ProgressDialog progressDialog;
    private ToneGenerator mToneGenerator;
    /**
     * Guards mToneGenerator so playTone checks it and starts a tone under one lock.
     */
    private Object mToneGeneratorLock = new Object();
    private boolean mDTMFToneEnabled;
    public int bpRecordId = 0;
    private ViewPager mViewPager;
    /**
     * Flipped by the product filter menu item and held only in this field, so each new instance of
     * the screen starts with it true.
     */
    public boolean showAllProducts = true;
    List<CategoryModel> productCategoryModels = new ArrayList<>();
    private final String TAG = "CustomerStocks";
    public boolean readOnlyMode = false;
    private MyContextActionBar myContextActionBar;
    /**
     * Both page fragments are created with the activity and reused. The pager adapter returns
     * these same instances, which lets the activity call their refresh methods directly and
     * compare the current page against them.
     */
    StockItemsFragment stockItemsFragment = new StockItemsFragment();
    MainStockFragment mainStockFragment = new MainStockFragment();
    ActionMode actionMode;
    private ProductTagEditorFragment tagEditorFragment = new ProductTagEditorFragment();
    /**
     * Titles by page position. This array must keep the same order and length as PAGES, because
     * getPageTitle indexes it with the pager positions that PAGES defines.
     */
    private final String[] PAGE_TITLES = new String[]{
            "Main",
            "Stocks",
    };
    private Fragment[] PAGES = {
            mainStockFragment,
            stockItemsFragment,
    };

    /**
     * Sets up the toolbar and the two-tab pager, then reads the customer, location, trip plan,
     * sales rep and read-only settings from the intent. Each value falls back to 0, empty, false
     * or "new" when its extra is missing. The layout must be set before any findViewById, and
     * setSupportActionBar must run before getSupportActionBar so the returned bar is this toolbar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posdevice_main);
        setStockView(true, true);
        toolbar = findViewById(R.id.toolbar);
        bottomAppBar = findViewById(R.id.toolbar_menu);
        bottomAppBar.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(Boolean.TRUE);
        actionBar.setTitle(R.string.title_stock);
        actionBar.setDisplayHomeAsUpEnabled(Boolean.TRUE);
        actionBar.setDisplayShowHomeEnabled(Boolean.TRUE);
        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setAdapter(new ActivityCustomerStocks.MyPagerAdapter(getFragmentManager()));
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);
        Intent intent = getIntent();
        RECORD_ID = intent != null && intent.hasExtra("key") ? intent.getStringExtra("key") : "new";
        customerName = intent != null && intent.hasExtra("customerName") ? intent.getStringExtra("customerName") : "";
        from_Report = intent != null && intent.hasExtra("fromReport") ? intent.getBooleanExtra("fromReport", false) : false;
        routeTripPlanID = intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY) ? intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0) : 0;
        bpLocationId = intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_LOCATION_ID) ? intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0) : 0;
        customerId = intent != null && intent.hasExtra("customerId") ? intent.getIntExtra("customerId", 0) : 0;
        // This read needs no hasExtra check, because getBooleanExtra already falls back to false
        // when the extra is missing.
        readOnlyMode = intent != null && intent.getBooleanExtra("FLAG_IS_READ_ONLY", false);
        selectedSalesRep = intent != null && intent.hasExtra("salesRepId") ? intent.getIntExtra("salesRepId", 0) : 0;
        actionBar.setSubtitle(customerName);
        // bpRecordId is read from the extras bundle rather than with getIntExtra, and it stays 0
        // when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(ActivityTriplans.KEY_BP_RECORD_ID)) {
            bpRecordId = bundle.getInt(ActivityTriplans.KEY_BP_RECORD_ID);
        }
        super.setCustomerId(customerId);
        fragmentManager = getFragmentManager();
        salesRecord = new SalesRecord(getApplicationContext());
        // Edit mode is reset on each launch. The edit-stock menu toggle therefore starts
        // unchecked, and processSelectedProduct starts by choosing its save path from the finish
        // flag.
        Preference.setCustomerStockEdit(false);
        // The DAOs are created here, before the refreshView at the end of onCreate, so this
        // activity's data methods reached during that refresh find them set.
        initDb();
        PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());
        // Any pager movement hides the keyboard and closes the contextual action bar. This matters
        // because the bar's visible actions are chosen for the page that was current when it
        // opened.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                CommonUtils.hideKeyboard(ActivityCustomerStocks.this);
                ActivityCustomerStocks.this.hideContextMenu();
            }

            @Override
            public void onPageSelected(int position) {
                CommonUtils.hideKeyboard(ActivityCustomerStocks.this);
                ActivityCustomerStocks.this.hideContextMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Do nothing.
            }
        });
        refreshView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Inflates six menu resources into one menu. onPrepareOptionsMenu then shows, hides or checks
     * their items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.scan_acitivity_menu, menu);
        inflater.inflate(R.menu.sync_tripplans, menu);
        inflater.inflate(R.menu.switchview_menu, menu);
        inflater.inflate(R.menu.product_filter, menu);
        inflater.inflate(R.menu.sortbysku, menu);
        inflater.inflate(R.menu.show_old_sale_view_menu, menu);

        // The lookup is posted so it runs after the toolbar has built its action views; the null
        // check covers the case where the barcode item has no view. A tap on the item still goes
        // to onOptionsItemSelected, while a long press starts the camera scanner. Returning false
        // leaves the long click unconsumed.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                View theButton = findViewById(R.id.action_barcode);
                if (theButton != null) {
                    theButton.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            if (view.getId() == R.id.action_barcode) {
                                startZxingScanner();
                            }
                            return false;
                        }
                    });
                }
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Each time the menu is shown, every checkable item is matched to its stored preference, or to
     * showAllProducts for the filter item. The split-orders and trip-upload items are always
     * hidden.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_showHide_cart) {
                menu.getItem(i).setChecked(Preference.isShowCart());
            } else if (menu.getItem(i).getItemId() == R.id.action_showHide_favorites) {
                menu.getItem(i).setChecked(Preference.isShowFavorite());
            } else if (menu.getItem(i).getItemId() == R.id.check_auto_print) {
                menu.getItem(i).setChecked(Preference.isAutoPrintOnCheckout());
            } else if (menu.getItem(i).getItemId() == R.id.action_product_filter) {
                menu.getItem(i).setChecked(showAllProducts);
            } else if (menu.getItem(i).getItemId() == R.id.action_sortBySku) {
                menu.getItem(i).setChecked(Preference.isSortProductBySku());
            } else if (menu.getItem(i).getItemId() == R.id.action_edit_customerStock) {
                menu.getItem(i).setChecked(Preference.isCustomerStockEdit());
            } else if (menu.getItem(i).getItemId() == R.id.action_Show_oldSale_view) {
                menu.getItem(i).setChecked(Preference.isShowOldSaleView());
            } else if (menu.getItem(i).getItemId() == R.id.action_splitSalesOrders) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_upload_tripplan) {
                menu.getItem(i).setVisible(false);
            }

        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Every handled branch falls through to the base class at the end, except home, which goes
     * back and returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_barcode) {
            // open barcode scanner dialog
            FragmentManager fm = getFragmentManager();
            // Any earlier fragment under the "barcodeDialog" tag is removed first, so a new dialog
            // does not stack on an old one under the same tag.
            Fragment f = fm.findFragmentByTag("barcodeDialog");
            if (f != null) {
                fm.beginTransaction().remove(f).commit();
            }
            new BarcodeDialog().show(fm, "barcodeDialog");
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_switchview) {
            // toggle preference
            if (Preference.getCustomerStockListMode(Boolean.FALSE)) {
                // Flips the stored list mode, so true becomes false and false becomes true. The
                // stock fragment then redraws itself in the new mode.
                Preference.setCustomerStockListMode(false);

            } else {
                Preference.setCustomerStockListMode(true);

            }

            // switch view
            stockItemsFragment.switchView();
        } else if (itemId == R.id.action_product_filter) {
            // The toggled value is kept only in showAllProducts and mirrored on the menu item
            // before the stock fragment is refreshed.
            boolean status = !showAllProducts;
            showAllProducts = status;
            item.setChecked(status);
            stockItemsFragment.refreshView();
        } else if (itemId == R.id.action_edit_customerStock) {
            // Toggles edit mode. Edit mode decides how processSelectedProduct saves dialog input,
            // and manageButtons lets the main fragment update its buttons to match.
            Preference.setCustomerStockEdit(!Preference.isCustomerStockEdit());
            item.setChecked(Preference.isCustomerStockEdit());
            mainStockFragment.manageButtons();
        } else if (itemId == R.id.action_sortBySku) {
            // Unlike the product filter, the sort choice is kept in Preference rather than in a
            // field of this activity.
            Preference.setSortProductBySku(!Preference.isSortProductBySku());
            item.setChecked(Preference.isSortProductBySku());
            stockItemsFragment.refreshView();
        } else if (itemId == R.id.action_Show_oldSale_view) {
            Preference.setShowOldSaleView(!Preference.isShowOldSaleView());
            item.setChecked(Preference.isShowOldSaleView());
            refreshView();
        } else if (itemId == R.id.action_download_tripplan_data) {
            // The offline warning applies only when the API provider is VELDABEX_API. Other
            // providers attempt the download even with no network.
            if (!NetworkUtils.isNetworkAvailable(this) && Preference.VELDABEX_API.equalsIgnoreCase(Preference.getApiServiceProvider())) {
                Popup.show(getApplicationContext(), "Connect To Wifi Or Turn On Mobile Data");
            } else {
                downloadCustomerStock();
            }
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Shows a progress dialog, then asks the sync factory's download manager for the stock records
     * of the current trip plan and location, passing 0 as the third argument. Both callbacks
     * dismiss the dialog. Only success refreshes the main fragment, so after an error the list
     * stays as it was.
     */
    private void downloadCustomerStock() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitleText("Customer Stock Downloading... ");
        progressDialog.setContentText("Please Wait");
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getStockRecords(routeTripPlanID, bpLocationId, 0, new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        Popup.show(getApplicationContext(), "Customer Stock Downloaded Successfully");
                        ActivityCustomerStocks.this.refreshView();
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onError(Exception e) {
                        Popup.show(getApplicationContext(), "Error While Downloading Stock");
                        progressDialog.dismiss();
                    }
                });
    }



    /**
     * Called when the product list changes. It refreshes the grid and its categories, the main
     * fragment's search panel and the favorites.
     */
    @Override
    public void onProductListChanged(List<ProductModel> allProducts) {
        stockItemsFragment.refreshView();
        stockItemsFragment.refreshCategory();
        mainStockFragment.refreshSearchPanel();
        refreshFavorite();

    }

    /**
     * Opens checkout for the current record under request code 99, with isCheckout set to false.
     * The requestCode 99 branch of onActivityResult handles the result and closes this screen when
     * checkout completes.
     */
    @Override
    public void checkOut() {
        Intent intent = new Intent(this, CheckoutActivity.class);
        intent.putExtra("isCheckout", false);
        intent.putExtra("recordId", getRecordId());
        startActivityForResult(intent, 99);
    }

    /**
     * Opens the print screen for a new sale, using 102 as both the request code and the action. A
     * later result carrying action 102 from code 101, 102 or 104 opens this screen again for the
     * returned record.
     */
    private void startPrintActivity(int recordId) {
        Intent intent = new Intent(this, OrderPrintActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("isNewSales", true);
        intent.putExtra("action", 102);
        startActivityForResult(intent, 102);
    }

    /**
     * Shows a saved sale without the new-sale flag, using 104 as both the request code and the
     * action.
     */
    private void startViewSaleActivity(int recordId) {
        Intent intent = new Intent(this, OrderPrintActivity.class);
        intent.putExtra("recordId", recordId);
        intent.putExtra("action", 104);
        startActivityForResult(intent, 104);
    }

    /**
     * Works in two independent passes. The first handles results from the sales-lines, print and
     * view screens (codes 101, 102 and 104) according to their action extra. The second handles
     * checkout (code 99). The second switch names only 99, so results for 101, 102 and 104 also
     * reach the base class through its default branch.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 101
                || requestCode == 102
                || requestCode == 104) {
            // Only successful results that carry extras are read. The sales record is loaded from
            // local storage by the returned id before the action is examined.
            if (resultCode == RESULT_OK && data.getExtras() != null) {

                int action = data.getIntExtra("action", 0);
                int recordId = data.getIntExtra("recordId", 0);
                SalesRecordModel salesRecord = this.salesRecord.getSalesRecord(recordId);
                switch (action) {

                    case 101:
                        // checkout
                        boolean isReturn = data.getBooleanExtra("isReturn", false);
                        boolean isPurchase = data.getBooleanExtra("isPurchase", false);

                        break;
                    case 102:

                        startPrintActivity(recordId);
                        break;
                    // ACTION_CHECKOUT_DONE must differ from 101 and 102, because duplicate case
                    // labels do not compile. The record's purchase and return flags choose one of
                    // four submit calls: purchase return (toJsonPR), purchase (toJsonP), sales
                    // return (toJsonCR) or plain sale (toJson).
                    case CheckoutActivity.ACTION_CHECKOUT_DONE:
                        ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
                        IJsonFormatter formatter = AbstractSyncManagerFactory.getFactory().getFormatter();

                        boolean isReturnRecord = salesRecord.isReturn();
                        boolean isPurchaseRecord = salesRecord.Purchase();
                        if (isPurchaseRecord) {
                            if (isReturnRecord) {
                                syncManager.submitPurchaseReturnRecord(recordId, formatter.toJsonPR(salesRecord), new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                            } else {

                                syncManager.submitPurchaseRecord(recordId, formatter.toJsonP(salesRecord), new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                            }

                        } else {
                            if (isReturnRecord) {
                                syncManager.submitSalesReturnRecord(recordId, formatter.toJsonCR(salesRecord), new OnCompleteCallback() {
                                    @Override
                                    public void onComplete() {
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                    }
                                });
                            } else {
                                // For a plain sale the JSON is built once so its bpId can be
                                // checked. A null JSON gives a bpId of 0, which takes the direct
                                // submit path below.
                                JSONObject recordJson = formatter.toJson(salesRecord);
                                int bpId = recordJson != null ? recordJson.optInt("bpId") : 0;
                                if (bpId < 0) {
                                    // customer not yet on the server: sync it first, then the record
                                    CustomerSubmitManager customerSubmitManager = new CustomerSubmitManager();
                                    // After the customer sync finishes, the record is read again
                                    // and encoded again. The submitted JSON therefore reflects the
                                    // record as it is stored after that sync, not the JSON built
                                    // before it.
                                    customerSubmitManager.startSyncing(this, routeTripPlanID, new OnCompleteCallback() {
                                        @Override
                                        public void onComplete() {
                                            SalesRecordModel updatedModel = ActivityCustomerStocks.this.salesRecord.getSalesRecord(recordId);
                                            JSONObject updatedJson = formatter.toJson(updatedModel);
                                            syncManager.submitSalesRecord(recordId, updatedJson, new OnCompleteCallback() {
                                                @Override
                                                public void onComplete() {
                                                    Popup.show(getApplicationContext(), "Record Synced..!");
                                                }

                                                @Override
                                                public void onError(Exception e) {
                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(Exception e) {

                                        }
                                    });
                                } else {

                                    syncManager.submitSalesRecord(recordId, recordJson, new OnCompleteCallback() {
                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                        }

                                    });
                                }


                            }

                        }
                        // This runs as soon as the submit call is issued, without waiting for its
                        // callback, so printing or viewing can start while the upload is still
                        // running.
                        if (Preference.isAutoPrintOnCheckout()) {
                            startPrintActivity(recordId);
                        } else {
                            startViewSaleActivity(recordId);
                        }
                        break;
                }

            }
        }
        // A completed checkout sends ACTION_CHECKOUT_DONE and a record id back to the caller, then
        // closes the screen. The id sent back is RECORD_ID converted to an int, not the recordId
        // read from the checkout result.
        switch (requestCode) {
            case 99:
                if (resultCode == RESULT_OK && data.getExtras() != null) {
                    int action = data.getIntExtra("action", 0);
                    int recordId = data.getIntExtra("recordId", 0);

                    switch (action) {
                        case CheckoutActivity.ACTION_CHECKOUT_DONE:
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("action", CheckoutActivity.ACTION_CHECKOUT_DONE);
                            resultIntent.putExtra("recordId", CommonUtils.toInt(RECORD_ID));
                            setResult(RESULT_OK, resultIntent);
                            finish();
                    }

                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * Refreshes only the main fragment. Other code paths call the stock grid's own refresh methods
     * where the grid needs redrawing.
     */
    @Override
    public void refreshView() {
        mainStockFragment.refreshView();
    }

    /**
     * If converting RECORD_ID throws NumberFormatException, the result stays 0, so callers get 0
     * for a non-numeric key.
     */
    public int getRecordId() {
        int recordId = 0;
        try {
            recordId = CommonUtils.toInt(RECORD_ID);
        } catch (NumberFormatException ex) {
            // not a numeric id (e.g. "new")
        }
        return recordId;
    }

    /**
     * Opens a new sale for the given business partner and location on the current trip plan,
     * flagged as started from stock. The result comes back under request code 101.
     */
    public void addSale(int bpId, int bpLocationId) {
        Bundle args = new Bundle();
        args.putString("key", "new");
        args.putInt(ActivityTriplans.KEY_BP_ID, bpId);
        args.putInt("locationId", bpLocationId);
        args.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
        args.putBoolean("fromStock", true);
        Intent intent = new Intent(this, ActivitySalesLines.class);
        intent.putExtras(args);
        startActivityForResult(intent, 101);
    }

    /**
     * Works like addSale, but puts isReturn true and isPurchase false into the extras. Its result
     * also comes back under request code 101.
     */
    public void addStock(int bpId, int bpLocationId) {
        Bundle args = new Bundle();
        args.putString("key", "new");
        args.putInt(ActivityTriplans.KEY_BP_ID, bpId);
        args.putInt("locationId", bpLocationId);
        args.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
        args.putBoolean("isReturn", true);
        args.putBoolean("isPurchase", false);
        args.putBoolean("fromStock", true);
        Intent intent = new Intent(this, ActivitySalesLines.class);
        intent.putExtras(args);
        startActivityForResult(intent, 101);
    }

    /**
     * customerStockDao and stockdb are two separate instances of the same DAO class, both built on
     * the application context.
     */
    public void initDb() {
        products = new Products(getApplicationContext());
        customerStockDao = new CustomerStockDao(getApplicationContext());
        uomConversion = new UomConversion(getApplicationContext());
        customerDb = new Customer(getApplicationContext());
        stockdb = new CustomerStockDao(getApplicationContext());
    }

    /**
     * Builds an unsaved stock line for the product, then looks up existing rows for this customer,
     * location, trip plan and product. Nothing happens in read-only mode. If a row exists, the
     * dialog is seeded from the first one and only updates are written. If none exists, the dialog
     * is seeded from the product and the line is inserted before it is updated.
     */
    public void processSelectedProduct(ProductModel selectedProduct, BigDecimal qty, BigDecimal price, boolean isStatusfinish) {
        // Calling the three-argument createProductLine with commit set to false only prepares the
        // line; nothing is written yet.
        StockLineModel stockline = (StockLineModel) createProductLine(selectedProduct, qty, false);
        stockline.setProductPrice(price);
        List<StockLineModel> stockDetails = customerStockDao.selectAll(customerId, bpLocationId, routeTripPlanID, stockline.getProductId());
        if (!readOnlyMode) {
            if (stockDetails.size() > 0) {
                StockInputDialog.newInstance(customerId, stockDetails.get(0), isStatusfinish, new StockDialogCallback() {
                    @Override
                    public void onDialogOk(Object stock, Object sales, Object returns, Object salesPrice, Object returnPrice) {
                        String currentStock = (String) stock;
                        String salesQty = (String) sales;
                        String returnQty = (String) returns;
                        BigDecimal newSalesPrice = (BigDecimal) salesPrice;
                        BigDecimal newReturnPrice = (BigDecimal) returnPrice;

                        // Outside edit mode, the finish flag decides what is written: a finished
                        // visit updates only the sales quantity and prices, while any other visit
                        // also sets current stock and returns. In edit mode every field is written
                        // regardless of the flag. For example, isStatusfinish true with edit mode
                        // on still calls updateQty with stock, sales and return quantities.
                        if (!Preference.isCustomerStockEdit()) {
                            if (isStatusfinish) {
                                stockdb.updateSalesQty(routeTripPlanID, bpLocationId,
                                        stockline.getProductId(), CommonUtils.toBigDecimal(salesQty), newSalesPrice, newReturnPrice);
                            } else {
                                stockdb.updateQty(routeTripPlanID, bpLocationId,
                                        stockline.getProductId(), CommonUtils.toBigDecimal(currentStock), CommonUtils.toBigDecimal(salesQty), CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                            }

                        } else {
                            stockdb.updateQty(routeTripPlanID, bpLocationId, stockline.getProductId(), CommonUtils.toBigDecimal(currentStock), CommonUtils.toBigDecimal(salesQty), CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                        }

                        refreshView();
                    }

                    @Override
                    public void onDialogCancel() {
                    }
                }).show(fragmentManager, "CustomerStocks");
            } else {
                StockInputDialog.newInstance(customerId, selectedProduct, isStatusfinish, new StockDialogCallback() {


                    @Override
                    public void onDialogOk(Object stock, Object sales, Object returns, Object salesPrice, Object returnPrice) {
                        String currentStock = (String) stock;
                        String salesQty = (String) sales;
                        String returnQty = (String) returns;
                        BigDecimal newSalesPrice = (BigDecimal) salesPrice;
                        BigDecimal newReturnPrice = (BigDecimal) returnPrice;

                        if (!Preference.isCustomerStockEdit()) {
                            if (isStatusfinish) {
                                // A new row is inserted with status "C" for a finished visit and
                                // "" otherwise. The insert comes before the stockdb update, which
                                // is keyed by trip plan, location and product, so the update finds
                                // the row it changes.
                                customerStockDao.insert(stockline, "C");
                                stockdb.updateSalesQty(routeTripPlanID, bpLocationId, stockline.getProductId(), CommonUtils.toBigDecimal(salesQty), newSalesPrice, newReturnPrice);
                            } else {
                                customerStockDao.insert(stockline, "");
                                stockdb.updateQty(routeTripPlanID, bpLocationId, stockline.getProductId(), CommonUtils.toBigDecimal(currentStock), CommonUtils.toBigDecimal(salesQty), CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                            }
                        } else {
                            customerStockDao.insert(stockline, "");
                            stockdb.updateQty(routeTripPlanID, bpLocationId, stockline.getProductId(), CommonUtils.toBigDecimal(currentStock), CommonUtils.toBigDecimal(salesQty), CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                        }
                        refreshView();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }).show(fragmentManager, "CustomerStocks");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Creates the contextual action bar on the first call and reuses it on later calls.
     */
    @Override
    public void showContextMenu() {
        if (myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();

    }

    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null) {
            myContextActionBar.hide();
        }
    }

    /**
     * Contextual action bar for long-press selection. The actions it offers depend on which page
     * the pager shows.
     */
    class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ActionBarType actionBarType) {
            super(ActivityCustomerStocks.this, actionBarType);

        }

        /**
         * Switches checkbox mode on and builds the menu from the general context menu plus the
         * image actions.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            is_in_checkbox_mode = true;
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            mode.getMenuInflater().inflate(R.menu.context_add_image, menu);
            return true;
        }

        /**
         * Favorite and image actions appear only on the Stocks page, and delete appears only on
         * the Main page. The current page is identified by comparing the fragment in PAGES with
         * the instances this activity keeps in fields.
         */
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_set_as_favorite) {
                    menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == stockItemsFragment);
                } else if (menu.getItem(i).getItemId() == R.id.action_delete) {
                    menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == mainStockFragment);
                } else if (menu.getItem(i).getItemId() == R.id.action_set_image) {
                    menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == stockItemsFragment);
                } else if (menu.getItem(i).getItemId() == R.id.action_remove_image) {
                    menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == stockItemsFragment);
                }
            }
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            // Delete asks for confirmation first. Only the confirm button deletes through the main
            // fragment and closes the action bar; cancel just dismisses the dialog.
            if (itemId == R.id.action_delete) {
                SweetAlertDialog dialog = new SweetAlertDialog(ActivityCustomerStocks.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Risk Of Data Lose ! ");
                dialog.setContentText(" Data Will Be Lost From Server And Cannot Be Recovered.\n Are You Sure?");
                dialog.setCancelText("Cancel");
                dialog.setConfirmText("Delete!");

                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                   @Override
                                                   public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                       dialog.dismiss();
                                                       mainStockFragment.onDeleteItem();
                                                       myContextActionBar.hide();
                                                   }

                                               }
                        )
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // user has not changed his mind
                                dialog.dismiss();
                            }
                        });
                dialog.show();

            } else if (itemId == R.id.action_edit) {
                onEditItem();
                myContextActionBar.hide();
            } else if (itemId == R.id.action_reset_favorite) {
                // Resetting favorites leaves the action bar open, unlike the edit, delete and
                // image actions.
                mainStockFragment.refreshFavorite();
            } else if (itemId == R.id.action_set_image) {
                stockItemsFragment.setupImagePickAction(stockItemsFragment.getLongPressedItem());
                myContextActionBar.hide();
            } else if (itemId == R.id.action_remove_image) {
                // The long-pressed grid item is cast to ProductModel, and the image file path is
                // built from its product id. After the file is deleted, the grid and its
                // categories are redrawn.
                String filepath = AppController.getInstance().getImagePath(((ProductModel) stockItemsFragment.getLongPressedItem()).getProductId());
                stockItemsFragment.deleteFile(filepath);
                stockItemsFragment.refreshView();
                stockItemsFragment.refreshCategory();
                myContextActionBar.hide();
            }
            return false;
        }

        /**
         * Switches checkbox mode off and refreshes the main fragment, whichever way the mode was
         * closed.
         */
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_checkbox_mode = false;
            ActivityCustomerStocks.this.refreshView();
        }
    }

    @Override
    public void onCategoryListChanged() {

    }

    @Override
    public void onItemListChanged() {
    }

    /**
     * A quantity change from the dialog updates the matching line in the stock grid, then the main
     * list is redrawn.
     */
    @Override
    public void onQtyUpdate(ProductLine productLine) {
        stockItemsFragment.onQtyUpdate(productLine);
        mainStockFragment.refreshView();
    }

    /**
     * Calls the base class's processBarcode with nulls directly, which skips this class's routing
     * to the tag editor.
     */
    @Override
    public void onCancelQtyUpdate() {
        super.processBarcode(null, null);
    }

    public void refreshFavorite() {
        mainStockFragment.refreshFavorite();
    }

    /**
     * Each page comes straight from PAGES, so the pager shows the fragment instances held in
     * fields. The page count is the length of PAGES, and each title comes from PAGE_TITLES at the
     * same position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PAGES[position];
        }

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }
    }

    /**
     * Plays a tone lasting TONE_LENGTH_MS milliseconds, but only when tones are enabled, the
     * ringer is in normal mode and a tone generator exists. If any of these checks fails, the
     * method returns without a sound.
     */
    private void playTone(int tone) {
        if (!mDTMFToneEnabled) {
            return;
        }

        // Also do nothing if the phone is in silent mode
        AudioManager audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

        // The null check and startTone run under the same lock, so code that takes this lock
        // cannot replace or clear the generator between the two.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.d(TAG, "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }

            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(tone, TONE_LENGTH_MS);
        }
    }

    /**
     * When server-managed KOT is enabled in the common settings, returns a new list without the
     * synced lines; for example, three lines with one synced give two. Otherwise returns the given
     * list itself, not a copy.
     */
    private List<ProductLine> filterEditable(List<ProductLine> itemList) {
        if (SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT()) {
            // keep only lines that are not synced yet
            List<ProductLine> filtered = new ArrayList<>();
            for (ProductLine line : itemList) {
                if (!RecordStatus.isSynced(line.getStatus())) {
                    filtered.add(line);
                }
            }
            return filtered;
        }

        return itemList;
    }

    @Override
    public ProductLine createProductLine(ProductModel selectedProduct, BigDecimal qty, boolean reset, boolean modifier) {
        return null;
    }

    @Override
    public ProductLine createProductLine(ProductLine productLine, BigDecimal qty, boolean commit) {
        return null;
    }

    /**
     * Merges a scanned line into the cached list. getItemList(false) loads from the database only
     * when nothing is cached yet, and getMatchingLine looks for an existing line that matches.
     */
    @Override
    public void addOrUpdateProductLineQty(ProductLine productLine, boolean add) {

        List<? extends ProductLine> itemList = getItemList(false);
        ProductLine matchingProductLine = getMatchingLine(productLine, itemList);

        if (matchingProductLine == null) {
            // With no match, the line is saved as a new row with status "D".
            customerStockDao.insert((StockLineModel) productLine, "D");
            refreshView();

        } else {
            StockLineModel stockModel = (StockLineModel) matchingProductLine;
            // With add set to true, the scanned quantity is added to current stock; otherwise it
            // replaces it. For example, current stock 5 and a scanned 2 give 7 when adding and 2
            // when not.
            stockModel.setCurrentStock(add ? stockModel.getCurrentStock().add(productLine.getQty()) : productLine.getQty());
            customerStockDao.addOrUpdateQty(stockModel);
            refreshView();
        }
        // Afterwards the main fragment is told to scroll to its last line and drop its selection,
        // and the base class's processBarcode is called with nulls.
        mainStockFragment.scrollBottomLine = true;
        mainStockFragment.selectedItemIndex = -1;
        mainStockFragment.selectedStockLineModel = null;
        super.processBarcode(null, null);
        refreshView();


    }

    /**
     * Reads the status of the record whose id is RECORD_ID converted to an int.
     */
    @Override
    public String getRecordStatus() {
        return customerStockDao.getStatus(CommonUtils.toInt(RECORD_ID));
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean fromDb, boolean allProducts, boolean showOldSale) {
        return null;
    }

    /**
     * Returns the cached stock lines. It reloads from the database when fromDb is true or nothing
     * is cached yet, and hands a freshly loaded list to reload. The last selectAll argument is 0
     * here, where processSelectedProduct passes a product id.
     */
    @Override
    public List<? extends StockLineModel> getItemList(boolean fromDb) {

        if (fromDb || stockLineModel == null) {
            stockLineModel = customerStockDao.selectAll(customerId, bpLocationId, routeTripPlanID, 0);
            reload(stockLineModel);
        }
        return stockLineModel;

    }

    /**
     * Builds a stock line for the product with the given quantity, the current location and trip
     * plan, and the product's discontinued flag. With commit set to true, the line is appended to
     * the cached list and inserted with status "D", so the cached list must already be loaded.
     */
    @Override
    public ProductLine createProductLine(ProductModel selectedProduct, BigDecimal qty, boolean commit) {
        StockLineModel line = prepareStockModel(selectedProduct);
        line.setBpLocationId(bpLocationId);
        line.setRouteTripId(routeTripPlanID);
        line.setQty(qty);
        line.setDiscontinued(selectedProduct.isDiscontinued());
        if (commit) {
            stockLineModel.add(line);
            customerStockDao.insert(line, "D");
        }
        return line;
    }

    @Override
    public boolean isValidateProductInPriceList() {
        return false;
    }

    /**
     * Returns null for a null product. Otherwise it fills a new stock line with defaults: quantity
     * 1, current stock 0, asiId 0, the product's sales price and the selected profile. Sales,
     * total, status and old stock date are set to null.
     */
    private StockLineModel prepareStockModel(ProductModel product) {

        if (product == null) {
            return null;
        }

        StockLineModel model = new StockLineModel();
        model.setBpLocationId(bpLocationId);
        model.setProductId(product.getProductId());
        model.setAsiId(0);
        model.setRouteTripId(routeTripPlanID);
        model.setQty(BigDecimal.ONE);
        model.setCurrentStock(BigDecimal.ZERO);
        model.setOldStockDate(null);
        model.setSalesQty(null);
        model.setTotalQty(null);
        model.setProductPrice(product.getSalesPrice());
        model.setProfileId(AppController.getInstance().getSelectedProfileId());
        model.setStatus(null);
        model.setProductPrice(product.getSalesPrice());
        model.setProductName(product.getProductName());
        model.setUom(product.getUom());
        model.setCategoryId(product.getProductCategoryId());
        return model;
    }

    /**
     * Deletes by line id through deleteStock, which is a different DAO call from the one
     * deleteProductLine uses.
     */
    public void deleteStockLines(StockLineModel line) {
        customerStockDao.deleteStock(line.getId());
    }

    /**
     * Deletes only when both the line and the cached list are non-null; otherwise it does nothing.
     * The cached list itself is not changed here.
     */
    @Override
    public void deleteProductLine(ProductLine productLine) {
        if (productLine != null && stockLineModel != null) {
            customerStockDao.delete(productLine.getId());
        }
    }

    /**
     * The record is editable unless its status is completed or synced. For a non-numeric
     * RECORD_ID, the id looked up is 0.
     */
    @Override
    public boolean isEditable() {
        return !RecordStatus.isCompleted(customerStockDao.getStatus(getRecordId())) && !RecordStatus.isSynced(customerStockDao.getStatus(getRecordId()));
    }

    /**
     * Shows a fragment in the content frame under the tag that isTagEditorFragmentVisible searches
     * for. Adding it to the back stack means pressing back returns to the previous view.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, fragment, "tagEditorFragment");
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private boolean isTagEditorFragmentVisible() {
        Fragment fragment = getFragmentManager().findFragmentByTag("tagEditorFragment");
        return fragment != null && fragment.isVisible();
    }

    /**
     * Scans go to the tag editor while it is visible; otherwise the base activity handles them.
     */
    @Override
    public void processBarcode(String qty, String barcode) {
        if (isTagEditorFragmentVisible()) {
            tagEditorFragment.processBarcode(qty, barcode);
        } else {
            super.processBarcode(qty, barcode);
        }
    }

    private void onEditItem() {
    }

    @Override
    public boolean barcodeScanIsEnabled() {
        return true;
    }
}
