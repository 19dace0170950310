/*
 * Shows the products of the host AppendableScanActivity in a RecyclerView, with a bottom-sheet
 * grid of categories, a category selection dialog, a search box and an optional warehouse spinner.
 * applyFilter is the main path: it takes the host's product list, narrows it by the bottom-sheet
 * categoryId and the search text, sorts it, caps it at 200 rows when no category filter is set,
 * and hands it to setAdapters, which builds a new ProductRecyclerAdapter. Taps come back through
 * onItemClicked, which runs stock checks and then calls the host's processSelectedProduct.
 * onCreateView must run first, because it creates the DAOs and sets the activity field that nearly
 * every other method uses. Image picking is split across calls: setupImagePickAction stores the
 * static action and imageItemId, and onActivityResult or onNegativeAction reads them later.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.ChargeModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AddProductActivity;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.activities.ProductCatalogueActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.FavouriteDao;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.FavouriteModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CategorySort;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivityStockview;
import com.lornevex.apps.shared.pos.adapters.CategoryAdapter;
import com.lornevex.apps.shared.pos.adapters.ProductRecyclerAdapter;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;
import com.lornevex.apps.shared.stockRecords.adapters.StockGridViewAdapter;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stocktake.ui.StockTakeActivity;
import com.lornevex.apps.shared.warehouseTransfer.WaresHouseTransferActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Main Pos Fragment. Shows product list and its related category.
 */
public class PosCategoryFragment extends Fragment implements AdapterActionCallback, DialogCallback, View.OnClickListener, PopupCallback, QtyUpdateDialogCallback {

    /**
     * Static, so every instance of this fragment shares it. setupImagePickAction sets it together
     * with imageItemId, and onActivityResult and onNegativeAction switch on it to choose between
     * the product and the category image path.
     */
    public static ImagePickAction action;
    private final String TAG = PosCategoryFragment.class.getSimpleName();
    /**
     * Request code that onPositiveAction passes to startActivityForResult and that
     * onActivityResult checks before it handles the picked image.
     */
    public static final int SELECT_PICTURE = 1;
    static final int VIEW_MODE_GRIDVIEW = 0;
    static final int VIEW_MODE_LISTVIEW = 1;
    /**
     * Negative ids mark the synthetic FAVOURITE and CHARGES entries that
     * addFavouriteAndChargesInDialog puts in the category grid. The bottom-sheet click handler and
     * onItemLongClick compare category.getId() with these values to tell those entries apart from
     * real categories.
     */
    public static int DEFAULT_FAVOURITE_ID = -11;
    public static int DEFAULT_CHARGE_ID = -22;
    private static final int RESULT_OK = 1;
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Row cap used by applyFilter. It applies only when the host has no category filter, the
     * result has more than this many products, and the caller asks for the limit.
     */
    private static final int MAX_PRODUCTS_IN_VIEW = 200;
    ArrayList<String> warehouseNames = new ArrayList<>();
    List<CategoryModel> categoryModels = new ArrayList<>();
    View rootV;
    RecyclerView categoryView;
    WarehouseModel activeWarehouse;
    /**
     * Spinner position last chosen by the user. It indexes warehouseModels.
     */
    int selecteditem = 0;
    List<WarehouseModel> warehouseModels = new ArrayList<>();
    /**
     * Last category tapped in the bottom sheet. It stays null until the first tap, and
     * onItemLongClick uses it to refuse the context menu while the CHARGES entry is active.
     */
    private CategoryModel category = null;
    View bottomSheet;
    TextView categoryName;
    AutoCompleteTextView categorySearch;
    RecyclerView productRecyclerView;
    RecyclerView.LayoutManager layoutManager;
    int prodct_id;
    Products products;
    CustomerStockDao customerStockDao;
    SalesLines salesLinesdb;
    SalesSettingdb salesSettingdb;
    private UomConversion uomConversion;
    TextView text_purchase_price, text_cost_price, text_limit_price, text_opening_stock, text_current_stock, text_available_stock;
    RelativeLayout bottomSheetHeader;
    Spinner wareHouse;
    Button dwld_warehouse;
    FavouriteDao favouriteDao;
    SalesSettingsModel salesSettingsModels = new SalesSettingsModel();
    StockGridViewAdapter stockGridViewAdapter;
    ActivitySalesLines activitySalesLines;
    private GridView gridView;
    private AppendableScanActivity activity;
    private ListView listView;
    private ViewStub stubGrid;
    private ViewStub stubList;
    private AutoCompleteTextView editSearchProducts;
    private ViewStub categoryGrid;
    private List<StockLineModel> stocktListOfCategory;
    /**
     * Read from the "ViewMode" shared preferences in onCreateView and flipped by the first
     * options-menu item.
     */
    private int currentViewMode = VIEW_MODE_LISTVIEW;
    private ProgressDialog progressDialog;
    private List<CategoryModel> categoryList = new ArrayList<>();
    private List<ProductModel> productListOfCategory;
    private RelativeLayout relativeLayout;
    private Category categoryDao;
    private Warehouse warehouseDao;
    private TextView txtTooManyRecords;
    ImageView imageRemoveFilter;
    private TextView textSelectCategory;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Product category id that applyFilter keeps when it is positive. Products must match it
     * exactly. A value of 0 or less turns this narrowing off.
     */
    public int categoryId;
    private StockLineModel stockLineModel;
    private AutoCompleteTextView textSearchCategory;
    private AlertDialog showCategoryDialog;
    private RecyclerView categoryListView;
    /**
     * Product id or category id whose image is being picked or deleted. Like action, it is static
     * and is set by setupImagePickAction.
     */
    public static int imageItemId;
    /**
     * Layout-manager state saved in onPause. It is restored at the end of each setAdapters call,
     * so rebuilding the adapter keeps the scroll position.
     */
    private Parcelable recyclerviewState;
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    List<? extends ProductLine> productLineModels = new ArrayList<>();
    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        }
    };

    public ProductRecyclerAdapter productRecyclerAdapter;
    /**
     * Last product tapped or long-pressed. editProduct, addProductPrice, productDetails,
     * setFavorite and getLongPressedItem all read it without a null check, except setFavorite.
     */
    public ProductModel selectedItem;

    public PosCategoryFragment() {
    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {
        // Passes the edited line to the host with the flag set to true.
        activity.addOrUpdateProductLineQty(productLine, true);
    }

    /**
     * Tells onActivityResult and onNegativeAction whether imageItemId is a product id or a
     * category id.
     */
    public enum ImagePickAction {
        ACTION_PRODUCT, ACTION_CATEGORY
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The order of steps matters here: the DAOs are created first, then activity is cast from
        // getActivity(), and only then do manageFilterVisibility and the later setup calls run,
        // because they dereference both.
        rootV = inflater.inflate(R.layout.pos_product_main, container, false);

        initDb();
        editSearchProducts = (AutoCompleteTextView) rootV.findViewById(R.id.edit_search_box);
        activity = (AppendableScanActivity) getActivity();
        setHasOptionsMenu(true);
        bottomSheet = rootV.findViewById(R.id.bottomSheetLayout);
        imageRemoveFilter = (ImageView) rootV.findViewById(R.id.image_remove_filter);
        categoryName = (TextView) rootV.findViewById(R.id.pos_category_name);
        categorySearch = (AutoCompleteTextView) bottomSheet.findViewById(R.id.edit_search_box);
        bottomSheetHeader = (RelativeLayout) bottomSheet.findViewById(R.id.bottomSheetLayout);
        relativeLayout = (RelativeLayout) rootV.findViewById(R.id.productlay);
        wareHouse = (Spinner) rootV.findViewById(R.id.spinner_warehouse);
        text_limit_price = (TextView) rootV.findViewById(R.id.text_limit_price);
        text_cost_price = (TextView) rootV.findViewById(R.id.text_cost_price);
        text_purchase_price = (TextView) rootV.findViewById(R.id.text_po_price);
        text_opening_stock = (TextView) rootV.findViewById(R.id.text_opening_stock);
        text_current_stock = (TextView) rootV.findViewById(R.id.text_current_stock);
        text_available_stock = (TextView) rootV.findViewById(R.id.text_available_stock);
        dwld_warehouse = (Button) rootV.findViewById(R.id.dwld_wareHouse);
        // Expense-charge mode hides the whole category bottom sheet.
        if (activity.isExpenseCharge) {
            bottomSheet.setVisibility(View.GONE);
        }
        wareHouse.setVisibility(View.GONE);
        dwld_warehouse.setVisibility(View.GONE);
        manageFilterVisibility();
        bottomSheetHeader.setOnClickListener(this);
        imageRemoveFilter.setOnClickListener(this);
        // When a category filter is stored, the bottom-sheet category id is forced to 0, so
        // applyFilter does not narrow the list a second time on top of the host's filter.
        if (Preference.getFilteredCategoryId() > 0) {
            categoryId = 0;
        }
        txtTooManyRecords = (TextView) rootV.findViewById(R.id.text_too_many_records);
        productRecyclerView = (RecyclerView) rootV.findViewById(R.id.product_recycler_view);
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        // The "ViewMode" preferences file supplies the saved mode, and list mode is the default.
        currentViewMode = getActivity().getApplicationContext().getSharedPreferences("ViewMode", 0).getInt("currentViewMode", VIEW_MODE_LISTVIEW);
        // Runs off the main thread. activeWarehouse and warehouseModels are filled in the
        // background, and warehouseSpinner runs once the task has finished.
        new WarehouseLoadTask().execute();
        // prepareBottomSheet wires the category grid. switchView then sets the header visibility
        // and calls applyFilter(true, false) to fill the first product list.
        prepareBottomSheet();
        switchView();
        dwld_warehouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection the click does nothing. The download uses
                // activeWarehouse, which WarehouseLoadTask fills.
                if (NetworkUtils.isNetworkAvailable(getActivity())) {
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setTitleText(" Downloading... ");
                    progressDialog.setContentText("Please wait");
                    progressDialog.show();
                    // Both callbacks switch to the UI thread with runOnUiThread before they touch
                    // the progress dialog or the list. After a successful download the list
                    // reloads with the 200-row cap, and true is passed on to getProductList.
                    AbstractSyncManagerFactory.getFactory().getDownloadManager().getWareHouseInventory(
                            activeWarehouse.getWarehouseId(), getActivity(), 0L, new OnCompleteCallback() {
                                @Override
                                public void onError(Exception e) {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ErrorMsg.showError(getActivity(), "Warehouse Download Error", "", "");
                                            progressDialog.dismiss();
                                        }
                                    });
                                }

                                @Override
                                public void onComplete() {
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                            applyFilter(true, true);
                                        }
                                    });
                                }
                            });

                }
            }
        });
        // In expense-charge mode all six price and stock header labels are hidden but still take
        // their space, because INVISIBLE is used rather than GONE. In every other mode all six are
        // shown, whatever manageFilterVisibility set earlier in onCreateView.
        if (activity.isExpenseCharge) {
            text_available_stock.setVisibility(View.INVISIBLE);
            text_cost_price.setVisibility(View.INVISIBLE);
            text_current_stock.setVisibility(View.INVISIBLE);
            text_limit_price.setVisibility(View.INVISIBLE);
            text_opening_stock.setVisibility(View.INVISIBLE);
            text_purchase_price.setVisibility(View.INVISIBLE);

        } else {
            text_available_stock.setVisibility(View.VISIBLE);
            text_cost_price.setVisibility(View.VISIBLE);
            text_current_stock.setVisibility(View.VISIBLE);
            text_limit_price.setVisibility(View.VISIBLE);
            text_opening_stock.setVisibility(View.VISIBLE);
            text_purchase_price.setVisibility(View.VISIBLE);
        }

        return rootV;
    }

    public void warehouseSpinner() {
        // The selected position is the index of the entry whose id equals activeWarehouse's id,
        // and it stays 0 when none matches. For example, ids [3, 7, 9] with active id 7 select
        // position 1. activeWarehouse must be non-null whenever the list is non-empty.
        if (warehouseModels != null && warehouseModels.size() > 0) {
            int position = 0;
            warehouseNames.clear();
            for (int i = 0; i < warehouseModels.size(); i++) {
                warehouseNames.add(warehouseModels.get(i).getWarehouseName());
                if (warehouseModels.get(i).getWarehouseId() == activeWarehouse.getWarehouseId()) {
                    position = i;
                }
            }
            // getActivity() can be null once the fragment is detached, for example when the task
            // finishes late. In that case no adapter is set.
            if (getActivity() != null) {
                ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.simple_dropdown_item_1line, warehouseNames);
                wareHouse.setAdapter(adapter);
                wareHouse.setSelection(position);
            }

            // Choosing an entry stores its id in preferences, so the next WarehouseLoadTask picks
            // it as activeWarehouse, and then reloads the product list with the cap.
            wareHouse.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    selecteditem = i;
                    activeWarehouse = warehouseModels.get(selecteditem);
                    Preference.setSelectedWareHouseId(activeWarehouse.getWarehouseId());
                    applyFilter(true, true);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            // An empty or null warehouse list shows an error instead of the spinner.
            if (getActivity() != null) {
                ErrorMsg.showError(getActivity().getApplicationContext(), "Warehouse not found!", "Please download warehouse details", "PosCategoryFragment");
            }
        }
    }

    /**
     * Manage product filter and price visibility as per preferences stored
     */
    public void manageFilterVisibility() {
        // When the filter preference is on, the search box triggers applyFilter on every text
        // change. Non-empty text lists all matches without the cap, and clearing the text brings
        // the cap back.
        if (Preference.isShowFilter()) {
            editSearchProducts.setVisibility(View.VISIBLE);
            editSearchProducts.requestFocus();
            editSearchProducts.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().isEmpty()) {
                        applyFilter(false, false);
                    } else {
                        applyFilter(true, false); //done to reset limit of results to 200
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        } else {
            editSearchProducts.setVisibility(View.GONE);
        }

        // These settings apply only in list mode. The limit-price label needs the price-list
        // preference and must not be in expense-charge mode. The cost and purchase labels follow
        // the sales settings read from SalesSettingdb, and they keep their current visibility when
        // no settings row exists.
        if (Preference.getListMode(false)) {
            LinearLayout linearLayout = (LinearLayout) rootV.findViewById(R.id.priceLay);
            if (Preference.isShowPriceLists() && !activity.isExpenseCharge)
                text_limit_price.setVisibility(View.VISIBLE);
            else
                text_limit_price.setVisibility(View.INVISIBLE);
            salesSettingdb = new SalesSettingdb(getActivity());
            SalesSettingsModel salesSettings = salesSettingdb.getSalesSettings();
            salesSettingsModels = salesSettings;
            if (salesSettings != null) {
                if (salesSettingsModels.isEnableCostPrice()) {
                    text_cost_price.setVisibility(View.VISIBLE);
                } else {
                    text_cost_price.setVisibility(View.INVISIBLE);
                }
                if (salesSettingsModels.isEnablePurchasePrice()) {
                    text_purchase_price.setVisibility(View.VISIBLE);
                } else {
                    text_purchase_price.setVisibility(View.INVISIBLE);
                }
            }
        }
        // This runs last, so the warehouse controls are decided after the search box and the price
        // labels.
        manageWarehouseVisibility();
    }

    /**
     * Manage product warehouse visibility as per preferences stored
     */
    public void manageWarehouseVisibility() {
        // Warehouse controls appear only in the stock view and only for the VELDABEX_API
        // provider. In every other case the stored warehouse id is reset to 0, so the load task
        // uses the default warehouse.
        if (Preference.isWarehouseFilter() && activity instanceof ActivityStockview) {
            if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
                wareHouse.setVisibility(View.VISIBLE);
                dwld_warehouse.setVisibility(View.VISIBLE);
            }
        } else {
            wareHouse.setVisibility(View.GONE);
            dwld_warehouse.setVisibility(View.GONE);
            Preference.setSelectedWareHouseId(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // activity is null until onCreateView has run, so visibility hints that arrive earlier are
        // ignored.
        if (activity != null) {
            //Fetching data as long as the user can see this fragment and preventing during offscreen use.
            if (isVisibleToUser) {
                if (productRecyclerAdapter != null) {
                    // Becoming visible only redraws the existing adapter and view. It does not
                    // query the host for products again.
                    productRecyclerAdapter.notifyDataSetChanged();
                }
                invalidateGrid();
            } else {
                // Going offscreen closes any context menu the host has open.
                activity.closeContextMenu();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.category_selection, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void initDb() {
        // The DAOs are built on the application context, except Warehouse, which gets the
        // activity. This must run before anything that queries them.
        products = new Products(getActivity().getApplicationContext());
        customerStockDao = new CustomerStockDao(getActivity().getApplicationContext());
        salesLinesdb = new SalesLines(getActivity().getApplicationContext());
        uomConversion = new UomConversion(getActivity().getApplicationContext());
        categoryDao = new Category(getActivity().getApplicationContext());
        warehouseDao = new Warehouse(getActivity());
        favouriteDao = new FavouriteDao(getActivity().getApplicationContext());
    }

    public void showCategorySelectionPopUp(boolean showSelectCustomerView) {
        // Only one category dialog is kept. An open one is dismissed before a new one is built.
        if (showCategoryDialog != null) {
            dismissCategorySelectionDialog();
        }

        if (activity == null)
            return;

        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View dialogView = inflater.inflate(R.layout.customer_selection_dialogue,
                null);
        categoryListView = (RecyclerView) dialogView.findViewById(R.id.recycler_customer_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        categoryListView.setLayoutManager(linearLayoutManager);
        categoryListView.setItemAnimator(new DefaultItemAnimator());
        categoryListView.addItemDecoration(new ItemDecorator(activity));
        textSearchCategory = (AutoCompleteTextView) dialogView.findViewById(R.id.edit_customer_search_box);

        textSearchCategory.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                applyCategoryFilterFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The dialog lists the children of category 0, which are used as the top-level categories.
        // applyCategoryFilterFilter reloads the same query for each keystroke.
        categoryList = categoryDao.getChildCategories(0);
        setCategoryAdapter(categoryList);

        alertDialogBuilder
                .setCancelable(false)
                .setNeutralButton("Clear Selection", null)
                .setCancelable(true);

        // Each time the dialog opens, the stored category-filter flag is flipped.
        Preference.setCategoryFilter(!Preference.isCategoryFilter());

        alertDialogBuilder.setView(dialogView);
        showCategoryDialog = alertDialogBuilder.create();
        showCategoryDialog.show();

        // getButton returns the button only after show(), so the neutral listener is attached
        // here. Because it replaces the default handling, it dismisses the dialog itself, clears
        // the filter and rebuilds the bottom sheet and the category grid.
        showCategoryDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dismissCategorySelectionDialog();
                clearCategoryFilter();
                prepareBottomSheet();
                refreshCategory();
            }

        });

    }

    private void clearCategoryFilter() {
        // The stored id, the host's filter and the dialog are all reset before the host's list is
        // reloaded with true and the view is refiltered with the cap.
        Preference.setFilteredCategoryId(0);
        activity.setCategoryFilter(null);
        dismissCategorySelectionDialog();
        activity.getProductList(true);
        refreshView();
    }

    private void dismissCategorySelectionDialog() {
        if (showCategoryDialog != null) {
            // Any exception from dismiss is swallowed, and the field is nulled in every case, so a
            // later call never dismisses the same dialog twice.
            try {
                showCategoryDialog.dismiss();
            } catch (Exception ex) {
            }
            showCategoryDialog = null;
        }
    }

    private void setCategoryAdapter(List<CategoryModel> tablesList) {
        // The fragment is passed as two of the callbacks. A category chosen in the dialog arrives
        // as a CategoryModel payload in onDialogOk.
        CategoryAdapter categoryAdapter = new CategoryAdapter(tablesList, true, this, this, activity, true);
        categoryListView.setAdapter(categoryAdapter);
        categoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The state is saved only when there is a layout manager and it returns a non-null state.
        if (productRecyclerView != null && productRecyclerView.getLayoutManager() != null &&
                productRecyclerView.getLayoutManager().onSaveInstanceState() != null) {
            recyclerviewState = productRecyclerView.getLayoutManager().onSaveInstanceState(); // save the position of recycler view
        }
    }

    void applyCategoryFilterFilter() {
        // An empty category table returns early and leaves the adapter unchanged. A search with no
        // matches still sets an empty adapter, but the hint keeps its old count.
        List<CategoryModel> filterResults = categoryDao.getChildCategories(0); // categories to show in dialog
        if (filterResults == null || filterResults.isEmpty())
            return;

        String filterString = null;
        if (textSearchCategory != null) {
            filterString = textSearchCategory.getText().toString();
        }

        if (filterString != null && !filterString.isEmpty()) {
            List<CategoryModel> resultList = new ArrayList<>();
            for (CategoryModel item : filterResults) {
                // Matching is a case-insensitive substring test on the name. Categories with a
                // null name never match a non-empty search.
                if (item.getName() != null && item.getName().toLowerCase().contains(filterString.toLowerCase())) {
                    resultList.add(item);
                }
            }
            filterResults = resultList;
        }

        if (filterResults != null && !filterResults.isEmpty()) {
            Collections.sort(filterResults, new CategorySort());
            // The hint shows the match count, for example "3 Category" for three matches.
            String hint = filterResults.size() + " Category";
            textSearchCategory.setHint(hint);
        }

        setCategoryAdapter(filterResults);

    }

    /**
     * Apply filter on the product list pick from {@link AppendableScanActivity#getProductList(boolean)}
     *
     * @param applyMaxResultsLimit : show at most 200 products when no category filter is set
     * @param setAsFilteredCategory : passed on to getProductList
     */
    void applyFilter(boolean applyMaxResultsLimit, boolean setAsFilteredCategory) {
        // Apply category filter

        List<ProductModel> filterResults = activity.getProductList(setAsFilteredCategory);

        // An empty or null list skips both filters. setAdapters then ignores null and shows an
        // empty list for an empty one.
        if (filterResults == null || filterResults.isEmpty()) {
            // Yet to download products

        } else {

            List<ProductModel> resultList = new ArrayList<>();
            // Only an exact category-id match is kept here. Child categories count only through
            // the host's own category filter.
            if (categoryId > 0) {
                for (ProductModel item : filterResults) {
                    if (item.getProductCategoryId() == categoryId) {
                        resultList.add(item);
                    }
                }
                filterResults = resultList;
            }

            if (filterResults == null) {
                return;
            }

            // Apply string filter on name, description,sku,upc
            String filterString = null;
            if (editSearchProducts != null) {
                filterString = editSearchProducts.getText().toString();
            }

            if (filterString != null && !filterString.isEmpty()) {
                List<ProductModel> stringResultList = new ArrayList<>();
                for (ProductModel item : filterResults) {
                    // A product is kept when its name, description, UPC or SKU contains the text,
                    // ignoring case. For example, "12" matches the SKU "A120". Null fields never
                    // match.
                    if ((item.getProductName() != null && item.getProductName().toLowerCase().contains(filterString.toLowerCase()))
                            || (item.getDescription() != null && item.getDescription().toLowerCase().contains(filterString.toLowerCase()))
                            || (item.getUpc() != null && item.getUpc().toLowerCase().contains(filterString.toLowerCase()))
                            || (item.getSku() != null && item.getSku().toLowerCase().contains(filterString.toLowerCase()))) {
                        stringResultList.add(item);
                    }
                }
                filterResults = stringResultList;
            }

        }

        if (filterResults != null && !filterResults.isEmpty()) {
            // The hint is updated only for a non-empty result, for example "57 Products". An empty
            // result leaves the previous count in place.
            Collections.sort(filterResults, new ProductSort());
            String hint = filterResults.size() + " Products";
            editSearchProducts.setHint(hint);
        }

        // With no host category filter and the limit requested, 350 sorted products show only the
        // first 200 and the too-many-records label. 150 products show in full and the label is
        // hidden.
        if (activity.getCategoryFilter() == null
          && filterResults != null && filterResults.size() > MAX_PRODUCTS_IN_VIEW
                && applyMaxResultsLimit) {

            if (txtTooManyRecords != null) {
                txtTooManyRecords.setVisibility(View.VISIBLE);
            }

            // The copy takes the first 200 items of the already sorted list, so the rows shown are
            // the first ones in sort order.
            List<ProductModel> first200Itmes = new ArrayList<>();
            for (int i = 0; i < MAX_PRODUCTS_IN_VIEW; i++) {
                first200Itmes.add(i, filterResults.get(i));
            }
            setAdapters(first200Itmes);

        } else {

            if (txtTooManyRecords != null) {
                txtTooManyRecords.setVisibility(View.GONE);
            }
            setAdapters(filterResults);
        }
    }

    public void invalidateGrid() {
        // This only schedules a redraw of the list. The data is not reloaded.
        if (productRecyclerView != null) {
            productRecyclerView.invalidate();
        }
    }

    public void prepareBottomSheet() {

        // categoryModels is the list that the click listener indexes at tap time. refreshCategory
        // later replaces it with the list it gives the adapter, so taps resolve against the
        // entries shown.
        categoryModels = activity.getCategoryList();
        categoryView = (RecyclerView) rootV.findViewById(R.id.recycler_pos_item_view);
        categoryView.addOnItemTouchListener(new RecyclerItemClickListener(activity.getApplicationContext()) {
            @Override
            public void onItemClick(View view, int position) {
                // RecyclerView reports -1 when no adapter position exists. Such taps are ignored.
                if (position == -1) {
                    return;
                }
                category = categoryModels.get(position);
                categoryId = category.getProductCategoryId();
                // FAVOURITE shows the profile's favourites. CHARGES shows the expense charges with
                // all six price and stock labels hidden, except during a warehouse transfer, where
                // it falls through to the normal filter. Any other entry reruns applyFilter
                // without the cap, using the categoryId just set.
                if(category.getId() == DEFAULT_FAVOURITE_ID){
                    showFavourites();
                    text_cost_price.setVisibility(View.VISIBLE);
                    text_limit_price.setVisibility(View.VISIBLE);
                    text_purchase_price.setVisibility(View.VISIBLE);
                    text_available_stock.setVisibility(View.VISIBLE);
                    text_opening_stock.setVisibility(View.VISIBLE);
                    text_current_stock.setVisibility(View.VISIBLE);
                }else if(category.getId() == DEFAULT_CHARGE_ID && !WaresHouseTransferActivity.fromWarehouse){
                    showCharges();
                    text_cost_price.setVisibility(View.INVISIBLE);
                    text_limit_price.setVisibility(View.INVISIBLE);
                    text_purchase_price.setVisibility(View.INVISIBLE);
                    text_available_stock.setVisibility(View.INVISIBLE);
                    text_opening_stock.setVisibility(View.INVISIBLE);
                    text_current_stock.setVisibility(View.INVISIBLE);
                } else {
                    applyFilter(false, false);
                    text_cost_price.setVisibility(View.VISIBLE);
                    text_limit_price.setVisibility(View.VISIBLE);
                    text_purchase_price.setVisibility(View.VISIBLE);
                    text_available_stock.setVisibility(View.VISIBLE);
                    text_opening_stock.setVisibility(View.VISIBLE);
                    text_current_stock.setVisibility(View.VISIBLE);
                }
                categoryName.setText(category.getName());

                // Every valid tap collapses the sheet after the list has been updated.
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED); // collapse the bottom sheet
            }
        });
        // The number of grid columns comes from a string resource, which CommonUtils.toInt parses.
        GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), CommonUtils.toInt(getString(R.string.category_row_count)));
        categoryView.setLayoutManager(layoutManager);
        categoryView.setItemAnimator(new DefaultItemAnimator());
    }

    private void showCharges() {
        // Each charge becomes a ProductModel with zero prices, marked as not stocked and as a
        // charge. onItemClicked later passes isCharge() on to processSelectedProduct, and a
        // non-zero expense-charge id takes these items past its stock checks.
        List<ProductModel> expenseCharges = new ArrayList<>();
        ExpenseChargedb expenseChargedb = new ExpenseChargedb(activity.getApplicationContext());
        List<ChargeModel> charges = expenseChargedb.selectAll();
        for (ChargeModel charge : charges) {
            ProductModel temp = new ProductModel();
            temp.setProductName(charge.getName());
            temp.setExpenseChargeId(charge.getChargeId());
            temp.setSalesPrice(new BigDecimal(0));
            temp.setPoPrice(new BigDecimal(0));
            temp.setCostPrice(new BigDecimal(0));
            temp.setStocked(false);
            temp.setCharge(true);
            expenseCharges.add(temp);
        }
        setAdapters(expenseCharges);
    }

    private void showFavourites(){
        // Favourites are looked up by the selected profile id, passed as a string. They bypass
        // applyFilter, so neither the search text nor the 200-row cap applies to them.
        Products products = new Products(activity.getApplicationContext());
        String id = String.valueOf(AppController.getInstance().getSelectedProfileId());
        List<ProductModel> items = products.selectAllFavorite(id);
        setAdapters(items);
    }

    /**
     * Used to fetch new data from local db according to the activity and pass it to the view.
     */
    public void refreshView() {
        // Before onCreateView has run, activity is null and nothing happens. Otherwise the list is
        // refiltered with the cap, and getProductList receives false.
        if (activity == null) return;
        applyFilter(true, false);
    } // End of in method refreshView

    public void clearcategory() {
        // Resets the bottom-sheet category to "All" and refilters with the cap. Unlike the
        // remove-filter click, it neither collapses the sheet nor changes label visibility.
        categoryName.setText("All");
        productListOfCategory = null;
        categoryId = 0;
        applyFilter(true, false);
    }

    public void refreshCategory(boolean reCreate) {
        if (activity == null) {
            return;
        }
        // A rebuild puts FAVOURITE first and CHARGES next, when each is enabled, followed by the
        // host's categories. For example, with both enabled and five categories there are 7
        // entries, with FAVOURITE at 0 and CHARGES at 1. Without a rebuild, an existing list is
        // reused as it is.
        if (reCreate || categoryModels == null) {
            categoryModels = new ArrayList<>();
            addFavouriteAndChargesInDialog(categoryModels);
            List<CategoryModel> categoryModelList = activity.getCategoryList();
            if(categoryModelList != null)
                categoryModels.addAll(categoryModelList);
        }
        // The adapter is rebuilt on every call whenever the grid view exists.
        if (categoryModels != null && categoryView != null) {
            CategoryAdapter productCategoryAdapter = new CategoryAdapter(categoryModels, this, activity);
            categoryView.setAdapter(productCategoryAdapter);
        }
    }

    private void addFavouriteAndChargesInDialog(List<CategoryModel> data){
        int pId = AppController.getInstance().getSelectedProfileId();
        // FAVOURITE depends on a preference. CHARGES is added for every provider except
        // LORNEVEX_API and never during a warehouse transfer.
        if(Preference.isShowFavorite()) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setId(DEFAULT_FAVOURITE_ID);
            categoryModel.setName("FAVOURITE");
            categoryModel.setProfileId(pId);
            data.add(categoryModel);
        }

        if(!Preference.getApiServiceProvider().equals(Preference.LORNEVEX_API) && !WaresHouseTransferActivity.fromWarehouse) {
            CategoryModel categoryModel1 = new CategoryModel();
            categoryModel1.setId(DEFAULT_CHARGE_ID);
            categoryModel1.setName("CHARGES");
            categoryModel1.setProfileId(pId);
            data.add(categoryModel1);
        }
    }

    public void refreshCategory(){
        refreshCategory(true);
    }

    @Override
    public void onResume() {
        // The list is refiltered before super.onResume, so each return to this screen reflects any
        // changes in the host's product list.
        refreshView();
        super.onResume();
    }

    /**
     * Used to switch the Display mode (List view/Grid View))
     */
    public void switchView() {
        // The product header row is shown in stock view or in list mode and hidden in grid mode.
        // The list is then refiltered with the cap.
        if (activity.isStockView()) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else if (Preference.getListMode(false)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        applyFilter(true, false);

    } // 2- End of Method SwitchView



    public void setAdapters(List<ProductModel> itemsLists) {
        // A null list leaves the current adapter in place. Every other call, including one with an
        // empty list, builds a new layout manager and a new adapter.
        if(itemsLists == null)
            return;
        if (activity.isStockView()) {
            layoutManager = new LinearLayoutManager(activity);
            // The third flag is true only when the host is in neither purchase mode nor return
            // mode. The other flags pass the host's stock-view, purchase, warehouse-transfer,
            // stock-take and exchange state on to the adapter.
            productRecyclerAdapter = new ProductRecyclerAdapter(activity, itemsLists, this,
                    !activity.is_Purchase && !activity.isReturn, false, activity.isStockView(), activity.is_Purchase, activity, activity instanceof WaresHouseTransferActivity, activity instanceof StockTakeActivity, activity.isExchange);
            // A change duration of zero makes item change updates appear without animation.
            productRecyclerView.getItemAnimator().setChangeDuration(0);
            productRecyclerView.setLayoutManager(layoutManager);
            productRecyclerView.setAdapter(productRecyclerAdapter);
            Log.d("List_pro", itemsLists.toString());
        } else {
            // Outside stock view, the list-mode preference decides between one list column and a
            // four-column vertical grid.
            if (Preference.getListMode(false)) {
                layoutManager = new LinearLayoutManager(activity);
            } else {
                layoutManager = new LinearLayoutManager(activity);
                layoutManager = new GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false); // for grid
            }

            productRecyclerAdapter = new ProductRecyclerAdapter(activity, itemsLists, this,
                    !activity.is_Purchase && !activity.isReturn, false, activity.isStockView(), activity.is_Purchase, activity, activity instanceof WaresHouseTransferActivity, activity instanceof StockTakeActivity, activity.isExchange);
            productRecyclerView.getItemAnimator().setChangeDuration(0);
            productRecyclerView.setLayoutManager(layoutManager);
            productRecyclerView.setAdapter(productRecyclerAdapter);
            Log.d("List_pro", itemsLists.toString());
        }

        // Restoring the saved state after the new adapter is set brings back the scroll position
        // that onPause recorded.
        if (recyclerviewState != null) { // restore the state of recyclerview
            productRecyclerView.getLayoutManager().onRestoreInstanceState(recyclerviewState);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The first menu item flips the stored view mode and reapplies the layout. The category
        // item opens the selection dialog. Every item reports that it was handled.
        if (itemId == R.id.item_menu_1) {
            if (VIEW_MODE_LISTVIEW == currentViewMode) {
                currentViewMode = VIEW_MODE_GRIDVIEW;
            } else {
                currentViewMode = VIEW_MODE_LISTVIEW;
            }
            switchView();
        } else if (itemId == R.id.action_category) {

            showCategorySelectionPopUp(false);
        }
        return true;
    }

    @Override
    public void onItemClicked(Object selectedItem) {
        // In stock view the tap only clears focus and closes the context menu. Nothing is added to
        // the sale.
        editSearchProducts.clearFocus();
        activity.setCustomerId(activity.getCustomerId());
        activity.setSalesMode(activity.getSalesMode());
        activity.closeContextMenu();
        if (activity instanceof ActivityStockview)
            return;
        if (selectedItem instanceof ProductModel) {
            this.selectedItem = (ProductModel) selectedItem;
            // During a warehouse transfer of a real product, positive stock is required only when
            // the source warehouse is the active one and that warehouse disallows negative
            // inventory. signum() > 0 accepts 0.5 and rejects 0, negative stock and null stock.
            if (activity instanceof WaresHouseTransferActivity && this.selectedItem.getExpenseChargeId() == 0) {
                if (activity.getFromWarehouseId() == activeWarehouse.getWarehouseId() && activeWarehouse.isDisallowNegativeInventory()) {
                    if (this.selectedItem.getCurrentStock() != null && this.selectedItem.getCurrentStock().signum() > 0) {
                        activity.processSelectedProduct(this.selectedItem, false);
                    } else {
                        ErrorMsg.showError(getActivity(), "Product Have No Stock", "", "");
                    }
                } else
                    activity.processSelectedProduct(this.selectedItem, false);
            } else if (SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems() && !activity.is_Purchase && !activity.isReturn && this.selectedItem.getExpenseChargeId() == 0) {
                if (this.selectedItem.getCurrentStock() != null && this.selectedItem.getCurrentStock().signum() > 0) {
                    activity.processSelectedProduct(this.selectedItem, false);
                } else {
                    ErrorMsg.showError(getActivity(), "Product Have No Stock", "", "");
                }
            } else {
                // Every other case adds the item, passing the charge flag so that charges are
                // treated as charges.
                activity.processSelectedProduct(this.selectedItem, this.selectedItem.isCharge());
            }
        }
    } // End of in onItemClicked(Object selectedObject)

    /**
     * Triggered after long pressing a product item (not in the charges category).
     * Remembers the item and shows the context menu.
     *
     * @param selectedItem the long pressed item
     */
    @Override
    public void onItemLongClick(Object selectedItem) {
        // With no category tapped yet, the long press opens the context menu. Once the CHARGES
        // entry is active, it does nothing.
        if(category != null)
        {
            if (category.getId() != PosCategoryFragment.DEFAULT_CHARGE_ID) {
                activity.isItemEdit = true;
                if (selectedItem instanceof ProductModel) {
                    if (activity instanceof ActivitySalesLines){
                        activitySalesLines = (ActivitySalesLines) getActivity();
                        // On an ActivitySalesLines host, the favourite flag is cleared before the
                        // menu opens.
                        activitySalesLines.isFavourite = false;
                    }
                    this.selectedItem = (ProductModel) selectedItem;
                    activity.showContextMenu();
                }
            }
        }else {
            activity.isItemEdit = true;
            if (selectedItem instanceof ProductModel) {
                if (activity instanceof ActivitySalesLines){
                    activitySalesLines = (ActivitySalesLines) getActivity();
                    activitySalesLines.isFavourite = false;
                }
                this.selectedItem = (ProductModel) selectedItem;
                activity.showContextMenu();
            }
        }
    }

    @Override
    public void onDialogOk(int tag, Object payload) {
        if (payload instanceof CategoryModel) {
            CategoryModel selctedModel = (CategoryModel) payload;
            categoryName.setText(selctedModel.getName());
            if (selctedModel != null) {
                // This local variable hides the field of the same name. A positive id sets the
                // host's filter to the ids returned by getAllChildCategoryIds and stores the id in
                // preferences. Any other id clears the host's filter but leaves the stored id
                // unchanged.
                int categoryId = selctedModel.getProductCategoryId();
                if(categoryId > 0) {
                    activity.setCategoryFilter(categoryDao.getAllChildCategoryIds(categoryId));
                    Preference.setFilteredCategoryId(categoryId);
                }
                else
                    activity.setCategoryFilter(null);
            }
            // Resetting the field means the category is applied only through the host's filter,
            // and applyFilter does not narrow by category a second time.
            categoryId = 0;
            dismissCategorySelectionDialog();
            // After the filter change, the host reloads its list with true, the view is
            // refiltered, and the bottom sheet and category grid are rebuilt with fresh entries.
            activity.getProductList(true);
            refreshView();
            prepareBottomSheet();
            refreshCategory();
        }

    }

    /**
     * Prepare edit product page
     *
     */
    public void editProduct() {
        // A discontinued product shows a toast instead of the edit screen. selectedItem must have
        // been set by a tap or long press.
        if (!selectedItem.isDiscontinued()) {
            prodct_id = selectedItem.getProductId();
            ProductModel productData = new ProductModel();
            Intent intent = new Intent(getActivity(), AddProductActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("editproduct", true);
            bundle.putInt("PRODUCT_ID", prodct_id);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(activity, "Product Discontinued", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the same edit screen with the same extras as editProduct, but without the discontinued
     * check.
     */
    public void addProductPrice() {
        prodct_id = selectedItem.getProductId();
        ProductModel productData = new ProductModel();
        Intent intent = new Intent(getActivity(), AddProductActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("editproduct", true);
        bundle.putInt("PRODUCT_ID", prodct_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public Object getLongPressedItem() {
        return selectedItem;
    }


    /**
     * Set favourite value for longpressed product item.
     *
     * @param isFavorite is favourite of the longpressed item.
     */
    public void setFavorite(boolean isFavorite) {
        // Nothing happens when no product has been selected. Marking a favourite inserts a
        // one-element list, unmarking removes by product id, and the list is then refiltered.
        if (selectedItem != null) {
            if(isFavorite){
                FavouriteModel favouriteModel = new FavouriteModel();
                favouriteModel.setProductId(selectedItem.getProductId());
                favouriteModel.setProductName(selectedItem.getProductName());
                List<FavouriteModel> favs = new ArrayList<>();
                favs.add(favouriteModel);
                favouriteDao.insert(favs);
            }else{
                favouriteDao.removeFromFavourite(selectedItem.getProductId());
            }
            refreshView();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is compared with the framework's Activity.RESULT_OK, not with this
        // class's own RESULT_OK field.
        if (requestCode == SELECT_PICTURE && resultCode == Activity.RESULT_OK) {
            if (null == data) return;
            Uri originalUri = data.getData();
            InputStream stream = null;
            FileOutputStream fos = null;
            try {
                stream = activity.getContentResolver().openInputStream(originalUri);
                // The picked image is decoded, resized by CommonUtils, and written as PNG to the
                // product or category image path for imageItemId. The grid matching that target is
                // then refreshed.
                Bitmap bm = BitmapFactory.decodeStream(stream);
                Bitmap scaledBitmap = CommonUtils.getResizedBitmap(bm);
                switch (action) {
                    case ACTION_PRODUCT:
                        String path = AppController.getInstance().getImagePath(imageItemId);
                        fos = new FileOutputStream(path);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        refreshView();
                        break;
                    case ACTION_CATEGORY:
                        String catPath = AppController.getInstance().getCategoryImagePath(imageItemId);
                        fos = new FileOutputStream(catPath);
                        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        refreshCategory();
                        break;
                }
            } catch (FileNotFoundException e) {
                Log.e("pos", "exception in saving image" + e.getMessage());
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Exception e) {
                        Log.e("pos", "exception in loading image" + e.getMessage());
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e) {
                        Log.e("pos", "exception in saving image" + e.getMessage());
                    }
                }
            }
        }
    }

    private String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        // The file path is read from the MediaStore DATA column of the first row. When no cursor
        // comes back, the URI's own path is returned.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        }
        return uri.getPath();
    }

    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Removing the filter resets the bottom-sheet category to "All", refilters with the cap,
        // collapses the sheet and shows all six header labels again.
        if (id == R.id.image_remove_filter) {
            categoryName.setText("All");
            productListOfCategory = null;
            categoryId = 0;
            applyFilter(true, false);
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            text_cost_price.setVisibility(View.VISIBLE);
            text_limit_price.setVisibility(View.VISIBLE);
            text_purchase_price.setVisibility(View.VISIBLE);
            text_available_stock.setVisibility(View.VISIBLE);
            text_opening_stock.setVisibility(View.VISIBLE);
            text_current_stock.setVisibility(View.VISIBLE);
        } else if (id == R.id.bottomSheetLayout) {
            // Tapping the sheet header toggles it: a collapsed sheet expands, and any other state
            // collapses.
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    @Override
    public void onPositiveAction(Object item) {
        // The target must be recorded before the picker starts, because onActivityResult reads
        // action and imageItemId when the result comes back.
        setupImagePickAction(item);
        startActivityForResult(new Intent(
                        Intent.ACTION_PICK,
                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                SELECT_PICTURE);
    }

    @Override
    public void onNegativeAction(Object item) {
        // An item that is neither a product nor a category leaves action and imageItemId with
        // their previous values.
        setupImagePickAction(item);
        switch (action) {
            case ACTION_PRODUCT:
                deleteFile(AppController.getInstance().getImagePath(imageItemId));
                refreshView();

                break;
            case ACTION_CATEGORY:
                deleteFile(AppController.getInstance().getCategoryImagePath(imageItemId));
                refreshCategory();

                break;
        }

    }

    /**
     * Delete image from file path
     *
     * @param path path of the image file
     */

    public void deleteFile(String path) {
        Log.d("Productfilepath", path);
        File file = new File(path);
        // A missing file is skipped without any popup. Otherwise a popup reports whether the
        // delete succeeded.
        if (file.exists()) {
            if (file.delete()) {
                Popup.show(activity, "Image Removed");
            } else {
                Popup.show(activity, "Image Remove Failed !");
            }
        }
    }

    /**
     * Display products along with its details using productID
     */

    public void productDetails() {
        // Opens the catalogue screen with the product id under the key "productID".
        int proId = selectedItem.getProductId();

        Bundle args = new Bundle();
        args.putInt("productID", proId);
        Intent i = new Intent(getActivity(), ProductCatalogueActivity.class);
        i.putExtras(args);
        startActivity(i);
    }


    public Object setupImagePickAction(Object item) {
        // Returns the item unchanged, and other types leave both static fields as they were.
        if (item instanceof ProductModel) {
            action = ImagePickAction.ACTION_PRODUCT;
            imageItemId = ((ProductModel) item).getProductId();
        } else if (item instanceof CategoryModel) {
            action = ImagePickAction.ACTION_CATEGORY;
            imageItemId = ((CategoryModel) item).getProductCategoryId();
        }
        return item;
    }

    @Override
    public void onCancelQtyUpdate() {

    }

    /**
     * Asyntask to load Warehouse Details
     */
    class WarehouseLoadTask extends AsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected void onPostExecute(Object o) {
            // onPostExecute runs on the UI thread, so the spinner is built there from the data
            // that doInBackground loaded.
            warehouseSpinner();
            super.onPostExecute(o);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // A stored warehouse id above 0 loads that warehouse. Otherwise the default warehouse
            // is used. The full list is loaded in both cases for the spinner.
            if (Preference.getSelectedWareHouseId() > 0) {
                activeWarehouse = warehouseDao.getWarehouse(Preference.getSelectedWareHouseId());
            } else {
                activeWarehouse = warehouseDao.getDefaultWarehouse();
            }
            warehouseModels = warehouseDao.selectAll();
            return null;
        }
    }
}
