/*
 * Edits one stock-take sheet. It reads a record id and an action code from the launching intent,
 * opens the database helpers, and shows a tabbed pager whose pages depend on that action code.
 * Scanned or picked products become StockTakeLineModel rows, which are written through
 * StockTakeLinesDao and cached in stockTakeLineModels. refreshView reloads that cache and
 * refreshes every page. Saving a new header inserts the record, adopts its new id, switches the
 * action to 102 and rebuilds the pager. Submitting can mark the sheet "C" and hands action 99 back
 * to the caller through the activity result.
 */
package com.lornevex.apps.shared.stocktake.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.activities.BarcodeDialog;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;
import com.lornevex.apps.shared.stocktake.db.StockTakeLinesDao;
import com.lornevex.apps.shared.stocktake.model.StockTakeLineModel;
import com.lornevex.apps.shared.stocktake.model.StockTakeRecord;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides the stock-take storage hooks that AppendableScanActivity calls for scanning, line
 * creation, quantity updates and product listing.
 */
public class StockTakeActivity extends AppendableScanActivity {
    private final String TAG = "StockTakeActivity";
    private static final int MAX_DROP_DOWN_SIZE = 100;
    /**
     * Duration in milliseconds passed to startTone in playTone.
     */
    private static final int TONE_LENGTH_MS = 150;
    private static final int TONE_RELATIVE_VOLUME = 80;
    static final int VIEW_MODE_GRIDVIEW = 1;
    static final int VIEW_MODE_LISTVIEW = 0;
    /**
     * Holds the currently selected profile id from AppController as a string; it is set in
     * onCreate.
     */
    protected String PROFILE_ID;
    public AlertDialog alert;
    Button buttonCheckout;
    StockTakeDao stockTakeDao = null;
    StockTakeLinesDao stockTakeLinesDao;
    StockTakeLinesAdapter stockTakeLinesAdapter;
    /**
     * In-memory copy of this sheet's lines. refreshView and getItemList(true) replace it with a
     * fresh DAO query, and createProductLine appends to it between reloads.
     */
    List<StockTakeLineModel> stockTakeLineModels = new ArrayList<>();
    /**
     * Stays 0 when the intent carries no "recordId". createOrUpdateRecord sets it to the new id
     * after the first insert.
     */
    private int recordId;
    private UomConversion uomConversion;
    RecyclerView recyclerLines;
    Products products;
    private Category categoryDao;
    private ViewPager mViewPager;
    TabLayout tabLayout;
    /**
     * Static, so it is shared by every instance. It is true only while the context action bar
     * opened on the stock data page is showing.
     */
    public static boolean is_in_checkbox_mode;
    /**
     * Guards mToneGenerator so that only one thread checks it and starts a tone at a time.
     */
    private Object mToneGeneratorLock = new Object();
    private ToneGenerator mToneGenerator;
    private int currentViewMode = VIEW_MODE_LISTVIEW;
    /**
     * playTone returns immediately while this is false.
     */
    private boolean mDTMFToneEnabled;
    private Button showProducts;
    private TextView textNodata;
    /**
     * Set to true when a long press on the choose-customer action opens the manual barcode dialog.
     */
    private boolean customerBarcodeEditActive = false;
    /**
     * Selects the pager pages: 101 shows the header only, 102 adds stock data and products, and
     * 104 shows header and stock data with scanning disabled. Any other value gives an empty
     * pager.
     */
    public int action;

    public int getAction() {
        return action;
    }

    private StockTakeRecord stockTakeRecord;

    public StockTakeRecord getStockTakeRecord() {
        return stockTakeRecord;
    }

    public void setStockTakeRecord(StockTakeRecord stockTakeRecord) {
        this.stockTakeRecord = stockTakeRecord;
    }

    /**
     * These page fragments are created once with the activity. The pager and refreshView both use
     * these same instances, and the context bar relies on that when it compares pages by identity.
     */
    PosCategoryFragment posCategoryFragment = new PosCategoryFragment();
    MainStockTakeFragment mainStockTakeFragment = new MainStockTakeFragment();
    private SheetHeaderFragment sheetHeaderFragment = new SheetHeaderFragment();
    private ProductTagEditorFragment tagEditorFragment = new ProductTagEditorFragment();
    public Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_posdevice_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);        // show back button
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setTitle("Stock Take");
        Intent intent = getIntent();
        // Falls back to 0 when the intent or the extra is missing, which means a sheet with no
        // stored record yet.
        recordId = (intent != null && intent.hasExtra("recordId")) ? intent.getIntExtra("recordId", 0) : 0;
        action = (intent != null && intent.hasExtra("action")) ? intent.getIntExtra("action", 0) : 0;
        // Must run before initUi, because initUi immediately reads the record through
        // stockTakeDao.
        initDb();
        PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());
        initUi();
    }

    public void initUi() {
        mViewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tab_layout);
        // A new adapter is built from the current action value on every call. This lets
        // createOrUpdateRecord change the page set by calling initUi again.
        mViewPager.setAdapter(new MyPagerAdapter(this.getFragmentManager()));
        tabLayout.setupWithViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any page movement dismisses the keyboard and the context action bar, so a
                // selection made on one page does not carry over to another.
                CommonUtils.hideKeyboard(StockTakeActivity.this);
                hideContextMenu();
            }

            @Override
            public void onPageSelected(int position) {
                CommonUtils.hideKeyboard(StockTakeActivity.this);
                hideContextMenu();

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Re-read on every initUi, so after the first insert the record loaded here is the newly
        // created one.
        stockTakeRecord = stockTakeDao.getStockTakeRecord(getRecordId());
        refreshView();
    }

    /**
     * The page set is fixed when the adapter is constructed. A later change to action has no
     * effect until a new adapter is installed.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final Fragment[] PAGES;
        private final String[] PAGE_TITLES;


        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
            // For example, a sheet opened with action 104 shows two tabs, "Sheet Header" and
            // "Stock Data", with no Products tab.
            switch (action) {
                case 101:
                    PAGES = new Fragment[]{sheetHeaderFragment};
                    PAGE_TITLES = new String[]{"Sheet Header"};
                    break;
                case 102:
                    PAGES = new Fragment[]{sheetHeaderFragment, mainStockTakeFragment, posCategoryFragment};
                    PAGE_TITLES = new String[]{"Sheet Header", "Stock Data", "Products"};
                    break;
                case 104:
                    PAGES = new Fragment[]{sheetHeaderFragment, mainStockTakeFragment};
                    PAGE_TITLES = new String[]{"Sheet Header", "Stock Data"};
                    break;
                default:
                    PAGES = new Fragment[0];
                    PAGE_TITLES = new String[0];
                    break;
            }
        }

        @Override
        public Fragment getItem(int i) {
            // Returns the shared fragment instance rather than creating a new one for each
            // position.
            return PAGES[i];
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

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.scan_acitivity_menu, menu);
        inflater.inflate(R.menu.stocktake_options_menu, menu);
        inflater.inflate(R.menu.done_after_scan, menu);
        // Deferred with a posted runnable so that the action views from the menu just inflated can
        // be found. If either view is not found, its long-press listener is simply not attached.
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                View barcode = findViewById(R.id.action_barcode);
                if (barcode != null) {
                    barcode.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (v.getId() == R.id.action_barcode) {
                                // A long press on the barcode action always opens the camera
                                // scanner, whatever the barcode preference.
                                startZxingScanner();
                                return true;
                            }
                            // Returning false leaves the long press unconsumed for any other view.
                            return false;
                        }
                    });
                }
                View customerView = findViewById(R.id.action_choose_customer);
                if (customerView != null) {
                    customerView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (v.getId() == R.id.action_choose_customer) {
                                // With external barcodes enabled, the long press opens the manual
                                // barcode dialog and flags customer barcode editing; otherwise it
                                // falls back to the camera scanner.
                                if (Preference.isExternalBarcodeEnabled()) {
                                    customerBarcodeEditActive = true;
                                    showBarcodeEditDialog(null);
                                } else {
                                    startZxingScanner();
                                }
                                return true;
                            }
                            return false;
                        }
                    });
                }

            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Keeps the filter item's check mark in step with the stored preference each time the menu
        // is prepared.
        for (int index = 0; index < menu.size(); index++) {
            if (menu.getItem(index).getItemId() == R.id.action_showHide_filter) {
                menu.getItem(index).setChecked(Preference.isShowFilter());
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishes with action 101 in the result, leaving it to the calling screen to start a new
        // sheet.
        if (id == R.id.action_new_sheet) {
            Intent intent = new Intent();
            intent.putExtra("action", 101);
            setResult(RESULT_OK, intent);
            finish();

        } else if (id == R.id.action_submit) {
            Intent intent = new Intent();
            intent.putExtra("action", 99);
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.action_showHide_filter) {
            // Flips the stored preference and then reads it back for the check mark, so the menu
            // shows the stored value. The products page is then told to show or hide its filter.
            boolean checkFilterFlag = Preference.isShowFilter();
            Preference.setShowFilter(!checkFilterFlag);
            item.setChecked(Preference.isShowFilter());
            refreshCatogeryLayout();
        } else if (id == R.id.action_delete) {
        } else if (id == R.id.action_barcode) {
            // When barcode scanning is enabled the scanner is started; otherwise the manual
            // barcode entry dialog opens.
            if (isBarcodeEnabled()) {
                startScan();
            } else {
                showBarcodeEditDialog();
            }
        } else if (id == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key, and returning true stops further
            // handling. Every other id reaches the superclass below.
            onBackPressed();
            return true;
        } else if (id == R.id.action_save_old_on_new_scan) {
            // Toggles whether the previous scanned item is saved automatically when a new scan
            // arrives, and mirrors the new value in the check mark.
            Preference.setAutoSaveOldScanItemOnNewScan(!Preference.isAutoSaveOldScanItemOnNewScan());
            item.setChecked(Preference.isAutoSaveOldScanItemOnNewScan());
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshCatogeryLayout() {
        posCategoryFragment.manageFilterVisibility();

    }

    /**
     * Removes any dialog already registered under "barcodeDialog" before showing a new one, so
     * dialogs do not stack.
     */
    private void showBarcodeEditDialog() {
        FragmentManager fm = getFragmentManager();
        Fragment prev = fm.findFragmentByTag("barcodeDialog");
        if (prev != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(prev).commit();
        }
        BarcodeDialog barcodeDialog = new BarcodeDialog();
        barcodeDialog.show(fm, "barcodeDialog");

    }

    @Override
    public void refreshView() {
        // Runs in a fixed order: hide the context bar, set the subtitle, refresh the header,
        // reload the line cache, and then refresh the stock data and product pages.
        hideContextMenu();
        if (getRecordId() > 0) {
            // Loaded lazily, so a record already held, for example one set through
            // setStockTakeRecord, is not re-read.
            if (stockTakeRecord == null) {
                stockTakeRecord = stockTakeDao.getStockTakeRecord(recordId);
            }
            // The subtitle shows the category name only when the record has a category with a
            // positive id; otherwise it is cleared. Nothing changes while recordId is 0.
            if (stockTakeRecord != null && stockTakeRecord.getCategory() != null && stockTakeRecord.getCategory().getProductCategoryId() > 0) {
                getSupportActionBar().setSubtitle(stockTakeRecord.getCategory().getName());
            } else {
                getSupportActionBar().setSubtitle("");
            }
        }
        sheetHeaderFragment.refreshView();
        // The cache is replaced with a fresh query for this record before the stock data and
        // product pages refresh.
        stockTakeLineModels = stockTakeLinesDao.selectAll(getRecordId(), null);
        mainStockTakeFragment.refreshView();
        posCategoryFragment.refreshView();

    }

    public int getRecordId() {
        return recordId;
    }


    /**
     * A positive id means an existing record, which is updated and redrawn. Otherwise the record
     * is inserted, and the id from getNewDocId is stored both here and on the passed object. For
     * example, a sheet opened with action 101 shows only the header; after its first save, action
     * becomes 102 and initUi rebuilds the pager with three pages.
     */
    public void createOrUpdateRecord(StockTakeRecord stockTake) {
        if (stockTake.getId() > 0) {
            stockTakeDao.update(stockTake);
            refreshView();
        } else {
            stockTakeDao.insert(stockTake, 0, null);
            this.recordId = stockTakeDao.getNewDocId();
            stockTake.setId(recordId);
            action = 102;

            initUi();
        }
    }

    /**
     * Creates every DAO used by this activity, and must run before anything reads the record or
     * its lines. Category receives the activity, while the others receive the application context.
     */
    public void initDb() {
        products = new Products(getApplicationContext());
        categoryDao = new Category(this);
        stockTakeDao = new StockTakeDao(getApplicationContext());
        stockTakeLinesDao = new StockTakeLinesDao(getApplicationContext());
        uomConversion = new UomConversion(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


    /**
     * Builds an unsaved line for the current record from a catalogue product, with quantity zero.
     * A null input gives null. Callers decide whether to set a quantity and persist it.
     */
    public StockTakeLineModel prepareStockLinesModel(ProductModel item) {
        if (item == null) {
            return null;
        }
        StockTakeLineModel stockTakeLineModel = new StockTakeLineModel();
        stockTakeLineModel.setProductId(item.getProductId());
        stockTakeLineModel.setProductName(item.getProductName());
        stockTakeLineModel.setDescription(item.getDescription());
        stockTakeLineModel.setSku(item.getSku());
        stockTakeLineModel.setUpc(item.getUpc());
        stockTakeLineModel.setUom(item.getUom());
        stockTakeLineModel.setQty(BigDecimal.ZERO);
        stockTakeLineModel.setRecordId(getRecordId());
        stockTakeLineModel.setTags(item.getTags());
        return stockTakeLineModel;
    }

    /**
     * Same mapping as the ProductModel overload, for an existing line: the product fields are
     * copied, the quantity is reset to zero, and the line is bound to this sheet's record id.
     */
    public StockTakeLineModel prepareStockLinesModel(ProductLine productLine) {
        if (productLine == null) {
            return null;
        }
        StockTakeLineModel stockTakeLineModel = new StockTakeLineModel();
        stockTakeLineModel.setProductId(productLine.getProductId());
        stockTakeLineModel.setProductName(productLine.getProductName());
        stockTakeLineModel.setDescription(productLine.getDescription());
        stockTakeLineModel.setSku(productLine.getSku());
        stockTakeLineModel.setUpc(productLine.getUpc());
        stockTakeLineModel.setUom(productLine.getUom());
        stockTakeLineModel.setQty(BigDecimal.ZERO);
        stockTakeLineModel.setRecordId(getRecordId());
        stockTakeLineModel.setTags(productLine.getTags());
        return stockTakeLineModel;
    }

    /**
     * A change to the product list only redraws the products page; the stock lines are not
     * reloaded.
     */
    @Override
    public void onProductListChanged(List<ProductModel> productModels) {
        posCategoryFragment.refreshView();
    }

    @Override
    public void onCategoryListChanged() {
        posCategoryFragment.refreshCategory(false);
    }

    /**
     * Plays nothing when tones are disabled, when the ringer is silent or on vibrate, or when no
     * tone generator exists.
     */
    private void playTone(int toneType) {
        if (!mDTMFToneEnabled) {
            return;
        }
        // Also do nothing if the phone is in silent mode.
        AudioManager audioManager =
                (AudioManager) getSystemService(AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT)
                || (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }
        // The null check and startTone sit under the same lock, so the generator cannot be checked
        // and then used by two threads interleaving.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.d(TAG, "playTone: mToneGenerator == null, tone: " + toneType);
                return;
            }
            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(toneType, TONE_LENGTH_MS);
        }
    }


    @Override
    public void addOrUpdateProductLineQty(ProductLine productLine, boolean addValue) {
        // The match is made against the cached list without reloading it, so lines added since the
        // last reload are still found.
        StockTakeLineModel stockTakeLinesModel = (StockTakeLineModel) getMatchingLine(productLine, getItemList(false));
        if (stockTakeLinesModel == null) {
            // No match means a new line. It is cast and inserted, so the argument must actually be
            // a StockTakeLineModel or a ClassCastException follows.
            stockTakeLinesDao.insert((StockTakeLineModel) productLine, null);
            refreshView();
        } else {
            // With addValue the scanned quantity is added, otherwise it replaces the stored one.
            // For example, a stored 3 with a scanned 2 becomes 5 when adding and 2 when replacing.
            stockTakeLinesModel.setQty(addValue ? stockTakeLinesModel.getQty().add(productLine.getQty()) : productLine.getQty());
            stockTakeLinesDao.updateLine(stockTakeLinesModel);
            refreshView();
        }
        // Every update ends by passing a null barcode and null mode to the base class, the same
        // call onCancelQtyUpdate makes.
        super.processBarcode(null, null);

    }


    @Override
    public String getRecordStatus() {
        return stockTakeDao.getStatus(getRecordId());
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean refresh) {
        // Only a refresh re-queries the DAO and hands the fresh list to the base class through
        // reload. Otherwise the cached list is returned as it stands.
        if (refresh) {
            this.stockTakeLineModels = stockTakeLinesDao.selectAll(getRecordId(), null);
            super.reload(stockTakeLineModels);
        }
        return this.stockTakeLineModels;
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean high, boolean low, boolean isDirty) {
        return null;
    }

    @Override
    public void onItemListChanged() {

    }

    @Override
    public boolean barcodeScanIsEnabled() {
        // Scanning is allowed in every mode except 104.
        return action != 104;
    }

    @Override
    public boolean isValidateProductInPriceList() {
        return false;
    }

    @Override
    public ProductLine createProductLine(ProductModel product, BigDecimal qty, boolean isAdd) {
        // The quantity is applied only when a line was built. A null product returns null, and
        // nothing is cached or stored.
        StockTakeLineModel stockTakeLineModel = prepareStockLinesModel(product);
        if (stockTakeLineModel != null) {
            stockTakeLineModel.setQty(qty);
        }
        // When isAdd is false, the line is returned without being cached or inserted.
        if (isAdd && stockTakeLineModel != null) {
            stockTakeLineModels.add(stockTakeLineModel);
            stockTakeLinesDao.insert(stockTakeLineModel, null);
        }
        return stockTakeLineModel;
    }

    @Override
    public ProductLine createProductLine(ProductModel product, BigDecimal qty, boolean isAdd, boolean isShowErrorMessage) {
        return null;
    }

    @Override
    public ProductLine createProductLine(ProductLine copyFrom, BigDecimal qty, boolean isAdd) {
        // Builds a line copied from another line; only when isAdd is true is it appended to the
        // cache and inserted.
        StockTakeLineModel stockTakeLineModel = prepareStockLinesModel(copyFrom);
        if (isAdd && stockTakeLineModel != null) {
            stockTakeLineModels.add(stockTakeLineModel);
            stockTakeLinesDao.insert(stockTakeLineModel, null);
        }
        return stockTakeLineModel;
    }

    @Override
    public void deleteProductLine(ProductLine productLine) {
        // Deletes from the database only. The cached list still holds the line until the next
        // refreshView or getItemList(true). The argument must be a StockTakeLineModel for the
        // cast.
        if (productLine != null) {
            if (stockTakeLinesDao != null) {
                stockTakeLinesDao.delete((StockTakeLineModel) productLine);
            }

        }
    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {
        // Quantity edits add to the stored quantity rather than replacing it.
        addOrUpdateProductLineQty(productLine, true);
    }

    @Override
    public void onCancelQtyUpdate() {
        super.processBarcode(null, null);
    }

    @Override
    public boolean isEditable() {
        // A sheet is editable unless its stored status counts as completed or synced; the status
        // is read from the database on every call.
        return !RecordStatus.isCompleted(stockTakeDao.getStatus(getRecordId())) && !RecordStatus.isSynced(stockTakeDao.getStatus(getRecordId()));
    }

    private void submitMsg() {
        SweetAlertDialog dialog = new SweetAlertDialog(StockTakeActivity.this, SweetAlertDialog.WARNING_TYPE);
        dialog.setTitleText("WARNING");
        dialog.setContentText("Would you like to submit this sheet");
        dialog.setConfirmText("OK");
        dialog.setCancelText("CANCEL");
        dialog.setCustomImage(R.mipmap.logo);
        dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                // Submission proceeds only while the sheet is editable. Otherwise the dialog
                // closes and the activity stays open.
                if (isEditable()) {
                    // Marks the sheet "C" and returns action 99 together with the record id, so
                    // the caller knows which sheet was submitted.
                    stockTakeDao.updateStatus(recordId, "C");
                    Intent intent = new Intent();
                    intent.putExtra("action", 99);
                    intent.putExtra("recordId", recordId);
                    setResult(RESULT_OK, intent);
                    StockTakeActivity.this.finish();
                }
            }

        });

        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
        dialog.show();
    }

    @Override
    public void checkOut() {
        // Checkout always goes through the confirmation dialog instead of submitting directly.
        submitMsg();
    }

    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.getFragmentManager();

        // create a FragmentTransaction to begin the transaction and replace the Fragment
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace the FrameLayout with new Fragment
        fragmentTransaction.replace(R.id.content_frame, fragment, TAG);
        // Added to the back stack, so the back key removes the fragment before it reaches the
        // activity's own back handling.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private boolean isTagEditorFragmentVisible() {
        FragmentManager fragmentManager = this.getFragmentManager();
        // Any fragment added under TAG counts, and loadFragment uses that same tag.
        return fragmentManager.findFragmentByTag(TAG) != null;


    }

    @Override
    public void processBarcode(String barcode, String mode) {
        // While a fragment is loaded under TAG, scanned barcodes go to the tag editor instead of
        // the normal line processing.
        if (isTagEditorFragmentVisible()) {
            tagEditorFragment.processBarcode(barcode, mode);
        } else {
            super.processBarcode(barcode, mode);
        }
    }

    private MyContextActionBar myContextActionBar;

    /**
     * Chooses the contextual menu from whichever pager page is visible when the action mode
     * starts.
     */
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType type) {
            super(StockTakeActivity.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The current page is compared by identity with the shared fragment instances, which
            // works because the adapter returns those same objects.
            MyPagerAdapter pagerAdapter = (MyPagerAdapter) mViewPager.getAdapter();
            Fragment active_fragment = pagerAdapter.getItem(mViewPager.getCurrentItem());

            if (active_fragment == mainStockTakeFragment) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.context_menu, menu);
                // The flag is set before the stock data page refreshes, so that refresh already
                // sees checkbox mode.
                is_in_checkbox_mode = true;
                mainStockTakeFragment.refreshView();
                return true;
            } else if (active_fragment == posCategoryFragment) {
                MenuInflater inflater = mode.getMenuInflater();
                inflater.inflate(R.menu.context_add_image, menu);
                return true;
            }
            // On any other page, such as the header, returning false stops the action mode from
            // starting.
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            int size = menu.size();
            for (int index = 0; index < size; index++) {
                // The remove-image item is hidden when the long-pressed product has image id -1.
                if (menu.getItem(index).getItemId() == R.id.action_remove_image && selectedItem != null && selectedItem.getImageId() == -1) {
                    menu.getItem(index).setVisible(false);
                }
            }
            mode.setTitle("");
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.action_delete) {
                onDeleteItem();
            } else if (itemId == R.id.action_set_image) {
                onSetImage();
                // The bar is closed right after an image action. The delete action closes it only
                // after the deletion has been confirmed.
                myContextActionBar.hide();
            } else if (itemId == R.id.action_remove_image) {
                onRemoveImage();
                myContextActionBar.hide();
            }


            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Leaving action mode clears the checkbox flag and redraws everything, so the
            // checkboxes disappear.
            is_in_checkbox_mode = false;
            refreshView();
        }
    }

    @Override
    public void showContextMenu() {
        if (myContextActionBar == null) {
            // Created on first use and reused afterwards; hideContextMenu does nothing before
            // that.
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        }
        myContextActionBar.show();
    }

    @Override
    public void hideContextMenu() {
        if (myContextActionBar != null)
            myContextActionBar.hide();
    }

    /**
     * Set through setLongClickedItem and read in onPrepareActionMode to decide whether
     * remove-image is shown.
     */
    public ProductModel selectedItem;
    public int selectedItemIndex;

    public void setLongClickedItem(ProductModel item) {
        this.selectedItem = item;
    }

    private void onRemoveImage() {
        // The image path comes from AppController using the long-pressed product's id. The file is
        // deleted and the products page redrawn.
        ProductModel productModel = (ProductModel) posCategoryFragment.getLongPressedItem();
        String fileName = com.lornevex.apps.shared.generic.app.AppController.getInstance().getImagePath(productModel.getProductId());
        posCategoryFragment.deleteFile(fileName);
        posCategoryFragment.refreshView();

    }

    private void onSetImage() {
        // Hands the long-pressed product to the products page, which starts the image picking.
        posCategoryFragment.setupImagePickAction(posCategoryFragment.getLongPressedItem());

    }

    private void onDeleteItem() {
        SweetAlertDialog sweetAlert = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlert.setTitleText("Delete");
        sweetAlert.setContentText("Are You Sure");
        sweetAlert.setCancelText("Cancel");
        sweetAlert.setConfirmText("Delete");
        sweetAlert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlert.dismiss();
                // Every checked line in the cached list is deleted in turn, each deletion followed
                // by a refresh and by hiding the context bar.
                for (StockTakeLineModel item : stockTakeLineModels) {
                    if (item.isChecked()) {
                        deleteProductLine(item);
                        refreshView();
                        myContextActionBar.hide();
                    }
                }
            }

        });
        sweetAlert.show();


        // The cancel listener is attached after show and only dismisses the dialog, so nothing is
        // deleted.
        sweetAlert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetDialog) {
                sweetAlert.dismiss();
            }
        });


    }

    @Override
    public List<ProductModel> getProductList(boolean isSearchItem) {
        if (stockTakeRecord == null) {
            stockTakeRecord = stockTakeDao.getStockTakeRecord(recordId);
        }
        int categoryId = 0;
        // Without a record or category, categoryId stays 0 and the product list is not filtered by
        // category.
        if (stockTakeRecord != null && stockTakeRecord.getCategory() != null) {
            categoryId = stockTakeRecord.getCategory().getProductCategoryId();
        }
        if (categoryId > 0) {
            // A positive category filters by that category and its children. For example, a sheet
            // in category 7 lists products whose category is among getAllChildCategoryIds(7).
            setCategoryFilter(categoryDao.getAllChildCategoryIds(categoryId));
        } else {
            setCategoryFilter(null);
        }
        return super.getProductList(isSearchItem);
    }
}
