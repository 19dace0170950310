/*
 * Lists either one customer's stock lines or, when the host activity's showAllProducts flag is
 * set, the whole product catalog, in a single RecyclerView. The list can be narrowed by a category
 * chosen in a bottom sheet and by the search text, and a tap opens a stock-entry dialog that
 * records quantities and prices. Every reload runs refreshView, then applyFilter, which picks
 * applyStockFilter or applyProductFilter; each rebuilds the list, sorts it with ProductSort and
 * installs a new adapter and layout manager. The customer, location and trip plan ids,
 * readOnlyMode and isExchange all come from the host ActivityCustomerStocks, so onCreateView must
 * set activity and the DAOs before any reload. Image picking passes its target from
 * setupImagePickAction to onActivityResult through the static action and imageItemId fields.
 */
package com.lornevex.apps.shared.stockRecords.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.PopupCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.StockInputDialog;
import com.lornevex.apps.shared.generic.utils.volley.StockDialogCallback;
import com.lornevex.apps.shared.pos.adapters.CategoryAdapter;
import com.lornevex.apps.shared.pos.adapters.ProductGridViewAdapter;
import com.lornevex.apps.shared.pos.adapters.ProductRecyclerAdapter;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;
import com.lornevex.apps.shared.pos.fragments.ProductSort;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;
import com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks;
import com.lornevex.apps.shared.stockRecords.adapters.StockGridViewAdapter;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Serves as adapter callback, click listener, popup callback and dialog callback for its own
 * views; the stock dialogs get anonymous callbacks, so its own onDialogOk and onDialogCancel are
 * left empty.
 */
public class StockItemsFragment extends Fragment implements AdapterActionCallback,
        View.OnClickListener, PopupCallback, QtyUpdateDialogCallback, StockDialogCallback {
    private static final int RESULT_OK = 1;
    static final int VIEW_MODE_GRIDVIEW = 0;
    static final int VIEW_MODE_LISTVIEW = 1;
    /**
     * Toggled by the first options menu item and stored under "currentViewMode" in the "ViewMode"
     * preferences; the layout actually used in setAdapters and setProductAdapters comes from
     * Preference.getCustomerStockListMode, not from this field.
     */
    private int currentViewMode = VIEW_MODE_LISTVIEW;
    /**
     * Request code sent with the gallery pick in onPositiveAction and matched in onActivityResult.
     */
    public static final int SELECT_PICTURE = 1;
    private StockGridViewAdapter gridViewAdapter;
    ProductGridViewAdapter productGridViewAdapter;
    ProductRecyclerAdapter productRecyclerAdapter;
    View bottomSheet;
    RecyclerView.LayoutManager layoutManager;
    Button dwld_warehouse;
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    /**
     * A second CustomerStockDao; the dialog callbacks use it for updateQty, updateSalesQty and
     * isStatusFinished, while customerStockDao serves the selects, inserts and favorites.
     */
    CustomerStockDao stockdb;
    TextView tooManyRecordView;
    TextView text_opening_stock, text_current_stock;
    Spinner wareHouse;
    View rootV;
    private RelativeLayout relativeLayout;
    RelativeLayout bottomSheetHeader;
    FragmentManager fragmentManager;
    private ActivityCustomerStocks activity;
    /**
     * Re-read from stockdb.isStatusFinished on each item click; the dialog callbacks use it to
     * choose between a full update and a sales-only update.
     */
    boolean statusFinished;
    TextView categoryName;
    ImageView imageRemoveFilter;
    RecyclerView stockRecyclerView;
    RecyclerView categoryView;
    CustomerStockDao customerStockDao;
    List<CategoryModel> categoryModels;
    /**
     * Null means all categories; set by a tap in the category grid and cleared by the
     * remove-filter icon.
     */
    private CategoryModel selectedCategory;
    /**
     * The last stock line that was long-pressed; getLongPressedItem and setFavorite act on it.
     */
    private StockLineModel selectedItem;
    AutoCompleteTextView categorySearch;
    private AutoCompleteTextView editSearchProducts;
    private BottomSheetBehavior mBottomSheetBehavior;
    /**
     * Static, so the target chosen before the picker launches is still present when
     * onActivityResult runs; it is assigned only in setupImagePickAction, and it is shared by
     * every instance of this fragment.
     */
    public static PosCategoryFragment.ImagePickAction action;
    public static int imageItemId;
    private UomConversion uomConversion;
    Products products;
    List<? extends ProductLine> productLineModels = new ArrayList<>();
    /**
     * Used as the fragment tag when the stock dialogs are shown.
     */
    private final String TAG = StockItemsFragment.class.getSimpleName();

    /**
     * Inflates the shared POS product layout, relabels its two stock headings, hides the warehouse
     * spinner and download button, and wires up the search box and the bottom sheet. Order matters
     * here: initDb and activity must be set before switchView, because switchView calls
     * refreshView, which reads the DAOs and the activity fields. prepareBottomSheet must run
     * before refreshCategory, which returns early while categoryView is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.pos_product_main, container, false);
        rootV = rootView;
        initDb();
        activity = (ActivityCustomerStocks) getActivity();
        setHasOptionsMenu(true);
        bottomSheet = rootView.findViewById(R.id.bottomSheetLayout);
        imageRemoveFilter = rootView.findViewById(R.id.image_remove_filter);
        stockRecyclerView = rootView.findViewById(R.id.product_recycler_view);
        categoryName = rootView.findViewById(R.id.pos_category_name);
        // This lookup inside the bottom sheet uses the same id as editSearchProducts below, which
        // is looked up from the root view; only editSearchProducts gets the text listener.
        categorySearch = bottomSheet.findViewById(R.id.edit_search_box);
        // bottomSheet itself carries this id, and View.findViewById checks the view itself first,
        // so this returns the sheet; a tap on the sheet that no child handles reaches onClick and
        // toggles it.
        bottomSheetHeader = bottomSheet.findViewById(R.id.bottomSheetLayout);
        relativeLayout = rootView.findViewById(R.id.productlay);
        wareHouse = rootView.findViewById(R.id.spinner_warehouse);
        fragmentManager = getFragmentManager();
        dwld_warehouse = rootView.findViewById(R.id.dwld_wareHouse);
        text_opening_stock = rootView.findViewById(R.id.text_opening_stock);
        text_current_stock = rootView.findViewById(R.id.text_current_stock);
        tooManyRecordView = rootView.findViewById(R.id.text_too_many_records);
        tooManyRecordView.setVisibility(View.GONE);
        text_opening_stock.setText("Current Stock");
        text_current_stock.setText("Old Stock");
        stockdb = new CustomerStockDao(getActivity().getApplicationContext());
        wareHouse.setVisibility(View.GONE);
        dwld_warehouse.setVisibility(View.GONE);
        bottomSheetHeader.setOnClickListener(this);
        imageRemoveFilter.setOnClickListener(this);
        editSearchProducts = rootV.findViewById(R.id.edit_search_box);
        editSearchProducts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke reruns the whole filter, querying the database or activity list
                // again before the text is matched.
                applyFilter();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // BottomSheetBehavior.from succeeds only if the sheet's layout params carry a
        // BottomSheetBehavior, as they do when the sheet is a CoordinatorLayout child declared
        // with that behavior.
        mBottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        SharedPreferences sharedpreferences = getActivity().getApplicationContext().getSharedPreferences("ViewMode", Context.MODE_PRIVATE);
        // When nothing has been stored yet, the mode defaults to list view.
        currentViewMode = sharedpreferences.getInt("currentViewMode", VIEW_MODE_LISTVIEW);
        switchView();
        prepareBottomSheet();
        refreshCategory();
        return rootView;
    }

    /**
     * Called when this page gains or loses visibility; the null check skips calls that arrive
     * before onCreateView has set activity. Becoming visible reloads the list so edits made
     * elsewhere appear, and becoming hidden closes any open context menu.
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (activity != null) {
            if (visible) {
                refreshView();
                invalidateGrid();
            } else {
                activity.closeContextMenu();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        }
    };

    public StockItemsFragment() {
    }

    /**
     * Creates the DAOs from the application context; they must exist before any filter or dialog
     * callback runs, which onCreateView ensures by calling this first.
     */
    public void initDb() {
        customerStockDao = new CustomerStockDao(getActivity().getApplicationContext());
        products = new Products(getActivity().getApplicationContext());
        uomConversion = new UomConversion(getActivity().getApplicationContext());
    }

    /**
     * Starts from activity.getProductList(false). When a category is selected, that list is
     * replaced by products.selectAll for the category id, so the category query runs only when the
     * activity list is non-empty. The search text is then matched case-insensitively as a
     * substring of name, description or SKU; for example, the filter "abc" keeps a product whose
     * SKU is "XABC1" even when its name lacks it.
     */
    private void applyProductFilter() {
        List<ProductModel> filteredProducts = activity.getProductList(false);
        if (filteredProducts != null && !filteredProducts.isEmpty()) {
            if (selectedCategory != null) {
                filteredProducts = products.selectAll(selectedCategory.getProductCategoryId());
            }
            String filter = null;
            if (editSearchProducts != null) {
                filter = editSearchProducts.getText().toString();
            }
            if (filter != null && !filter.isEmpty()) {
                List<ProductModel> newFilteredList = new ArrayList<ProductModel>();
                for (ProductModel product : filteredProducts) {
                    // && binds tighter than ||, so each null check guards only its own contains
                    // test, and a null field simply fails that one test.
                    if (product.getProductName() != null && product.getProductName().toLowerCase().contains(filter.toLowerCase())
                            || product.getDescription() != null && product.getDescription().toLowerCase().contains(filter.toLowerCase())
                            || product.getSku() != null && product.getSku().toLowerCase().contains(filter.toLowerCase())) {
                        newFilteredList.add(product);
                    }
                }

                filteredProducts = newFilteredList;
            }
        }

        if (filteredProducts != null) {
            Collections.sort(filteredProducts, new ProductSort());
        }
        // Nothing is replaced on a null list, so the recycler keeps showing its current adapter.
        // An empty list clears the rows.
        setProductAdapters(filteredProducts);
    }

    /**
     * The source depends on activity.showAllProducts: true gives the whole catalog as ProductModel
     * rows, false gives only this customer's stock lines as StockLineModel rows.
     */
    private void applyFilter() {
        if (activity.showAllProducts) {
            applyProductFilter();
        } else {
            applyStockFilter();
        }
    }

    /**
     * Loads the stock lines for the current customer, location and trip plan, with 0 in the
     * position where onQtyUpdate and onItemClicked pass a product id. A selected category swaps in
     * selectAllOfCategory, which takes only the trip plan, location and category id. Search
     * matching then works as in applyProductFilter.
     */
    private void applyStockFilter() {
        List<StockLineModel> filteredStockLines;
        filteredStockLines = customerStockDao.selectAll(activity.customerId, activity.bpLocationId, activity.routeTripPlanID, 0);
        if (filteredStockLines != null && !filteredStockLines.isEmpty()) {
            if (selectedCategory != null) {
                filteredStockLines = customerStockDao.selectAllOfCategory(activity.routeTripPlanID, activity.bpLocationId, selectedCategory.getProductCategoryId());
            }

            String filter = null;
            if (editSearchProducts != null) {
                filter = editSearchProducts.getText().toString();
            }
            if (filter != null && !filter.isEmpty()) {
                List<StockLineModel> newFilteredList = new ArrayList<StockLineModel>();
                for (StockLineModel product : filteredStockLines) {
                    if (product.getProductName().toLowerCase().contains(filter.toLowerCase())
                            || product.getDescription() != null && product.getDescription().toLowerCase().contains(filter.toLowerCase())
                            || product.getSku() != null && product.getSku().toLowerCase().contains(filter.toLowerCase())) {
                        newFilteredList.add(product);
                    }
                }

                filteredStockLines = newFilteredList;
            }
        }
        // An empty list skips the sort but still reaches setAdapters and clears the rows; only
        // null leaves the previous adapter in place.
        if (filteredStockLines != null && !filteredStockLines.isEmpty()) {
            Collections.sort(filteredStockLines, new ProductSort());
        }

        setAdapters(filteredStockLines);
    }

    /**
     * Only asks the recycler to redraw and loads no data, which is why setUserVisibleHint calls
     * refreshView first.
     */
    public void invalidateGrid() {
        if (stockRecyclerView != null) {
            stockRecyclerView.invalidate();
        }
    }

    /**
     * Sets up the category grid inside the bottom sheet. A tap looks up the touched position in
     * categoryModels, so that list must be the same one handed to the adapter in refreshCategory;
     * after a choice the list reloads and the sheet collapses. The column count is the
     * category_row_count string resource, parsed by CommonUtils.toInt.
     */
    public void prepareBottomSheet() {
        categoryView = rootV.findViewById(R.id.recycler_pos_item_view);
        categoryView.addOnItemTouchListener(new RecyclerItemClickListener(activity.getApplicationContext()) {
            @Override
            public void onItemClick(View view, int position) {
                selectedCategory = categoryModels.get(position);
                categoryName.setText(selectedCategory.getName());
                refreshView();
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        });
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(activity.getApplicationContext(),
                CommonUtils.toInt(getString(R.string.category_row_count)));
        categoryView.setLayoutManager(mLayoutManager);
        categoryView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Entry point for every reload; it returns without work while activity is still null.
     */
    public void refreshView() {

        if (activity == null) {
            return;
        }
        applyFilter();
    }

    /**
     * Reloads categories from the activity and installs a new CategoryAdapter with this fragment
     * as callback; it runs again after a category image is saved or deleted so the grid shows the
     * change.
     */
    public void refreshCategory() {

        if (activity == null) {
            return;
        }
        categoryModels = activity.getCategoryList();
        if (categoryModels == null || categoryView == null) {
            return;
        }
        CategoryAdapter categoryAdapter = new CategoryAdapter(categoryModels, this, activity);
        categoryView.setAdapter(categoryAdapter);

    }

    /**
     * Shows the header layout only in list mode, then reloads so the adapters apply the same
     * Preference flag.
     */
    public void switchView() {
        if (Preference.getCustomerStockListMode(false)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        refreshView();
    }

    /**
     * A new StockGridViewAdapter and layout manager are built on every reload instead of updating
     * the current adapter: single-column rows in list mode, otherwise a vertical grid of 4
     * columns.
     */
    private void setAdapters(List<StockLineModel> filteredProducts) {
        if (filteredProducts == null) return;

        if (Preference.getCustomerStockListMode(false)) {
            layoutManager = new LinearLayoutManager(activity);
        } else {
            new LinearLayoutManager(activity);
            layoutManager = new GridLayoutManager(activity, 4, LinearLayoutManager.VERTICAL, false);

        }

        gridViewAdapter = new StockGridViewAdapter(activity, filteredProducts, this);
        stockRecyclerView.setLayoutManager(layoutManager);
        stockRecyclerView.setAdapter(gridViewAdapter);
    }

    /**
     * Uses the same layout choice as setAdapters but with ProductRecyclerAdapter; the change
     * animation duration is set to 0, and every row flag passed is fixed except isExchange, which
     * comes from the activity.
     */
    private void setProductAdapters(List<ProductModel> filteredProducts) {
        if (filteredProducts == null) {
            return;
        }

        if (Preference.getCustomerStockListMode(false)) {
            layoutManager = new LinearLayoutManager(this.activity);
        } else {
            layoutManager = new GridLayoutManager(this.activity, 4, LinearLayoutManager.VERTICAL, false);

        }

        productRecyclerAdapter = new ProductRecyclerAdapter(activity, filteredProducts, this, false, true,
                false, false, activity, false, false,activity.isExchange);

        stockRecyclerView.getItemAnimator().setChangeDuration(0);
        stockRecyclerView.setLayoutManager(layoutManager);
        stockRecyclerView.setAdapter(productRecyclerAdapter);

    }

    /**
     * For item_menu_1, flips currentViewMode between list and grid and writes it synchronously
     * with commit; switchView is not called, so the layout on screen does not change here. It
     * returns true for every item, which marks each selection as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_menu_1) {
            if (VIEW_MODE_LISTVIEW == currentViewMode) {
                currentViewMode = VIEW_MODE_GRIDVIEW;
            } else {
                currentViewMode = VIEW_MODE_LISTVIEW;
            }

            SharedPreferences sharedpreferences = getActivity().getApplicationContext().getSharedPreferences("ViewMode", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = sharedpreferences.edit();

            editor.putInt("currentViewMode", currentViewMode);

            editor.commit();
        }
        return true;
    }

    /**
     * Saves a quantity from the quantity dialog. A line with a positive id updates that row.
     * Otherwise the first stored row for the same customer, location, trip plan and product is
     * updated, and only when none exists is the line inserted with "D", a cast that requires a
     * StockLineModel. Every branch then calls processBarcode(null, null), as onCancelQtyUpdate
     * does.
     */
    @Override
    public void onQtyUpdate(ProductLine line) {
        if (line.getId() > 0) {
            customerStockDao.updateQty(line.getId(), line.getQty());
            refreshView();
        } else {
            List<StockLineModel> list = customerStockDao.selectAll(activity.customerId, activity.bpLocationId, activity.routeTripPlanID, line.getProductId());
            if (list.size() > 0) {
                customerStockDao.updateQty(list.get(0).getId(), line.getQty());
                refreshView();
            } else {
                customerStockDao.insert((StockLineModel) line, "D");
                refreshView();
            }
        }
        activity.processBarcode(null, null);
    }

    @Override
    public void onCancelQtyUpdate() {
        activity.processBarcode(null, null);
    }

    /**
     * Opens StockInputDialog for the tapped item after closing any context menu. A ProductModel
     * becomes a stock line through activity.createProductLine with zero quantity, and the cast
     * requires that call to return a StockLineModel. No dialog opens in read-only mode or for
     * other item types.
     */
    @Override
    public void onItemClicked(Object item) {
        activity.closeContextMenu();
        StockLineModel stkLineModel = null;
        if (item instanceof StockLineModel) {
            stkLineModel = (StockLineModel) item;
        } else if (item instanceof ProductModel) {
            ProductModel product = (ProductModel) item;

            stkLineModel = (StockLineModel) activity.createProductLine(product, BigDecimal.ZERO, false);
        }

        if (stkLineModel == null) {
            return;
        }

        final StockLineModel stockLineModel = stkLineModel;
        // When a stored row exists for this product, the dialog edits that row rather than the
        // tapped object.
        final List<StockLineModel> prodcutlist = customerStockDao.selectAll(activity.customerId, activity.bpLocationId, activity.routeTripPlanID, stockLineModel.getProductId());
        statusFinished = stockdb.isStatusFinished(activity.bpLocationId, activity.routeTripPlanID);
        if (!activity.readOnlyMode) {
            if (prodcutlist.size() > 0) {
                StockInputDialog.newInstance(activity.customerId, prodcutlist.get(0), statusFinished, new StockDialogCallback() {

                    @Override
                    public void onDialogOk(Object stock, Object sales, Object returns, Object salesPrice, Object returnPrice) {
                        String currentStock = (String) stock;
                        String salesQty = (String) sales;
                        String returnQty = (String) returns;
                        BigDecimal newSalesPrice = (BigDecimal) salesPrice;
                        BigDecimal newReturnPrice = (BigDecimal) returnPrice;
                        // When customer-stock editing is enabled or the status is not finished,
                        // stock, sales and return quantities and both prices go to updateQty;
                        // otherwise updateSalesQty receives only the sales quantity and the two
                        // prices.
                        if (Preference.isCustomerStockEdit() || !statusFinished) {
                            stockdb.updateQty(activity.routeTripPlanID, activity.bpLocationId, stockLineModel.getProductId(), CommonUtils.toBigDecimal(currentStock), CommonUtils.toBigDecimal(salesQty), CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                        } else {
                            stockdb.updateSalesQty(activity.routeTripPlanID, activity.bpLocationId, stockLineModel.getProductId(),
                                    CommonUtils.toBigDecimal(salesQty),newSalesPrice,newReturnPrice);
                        }
                        refreshView();
                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }).show(fragmentManager, TAG);
            } else {
                // No row exists yet, so the dialog edits the new line and the row is inserted only
                // when the user confirms; cancelling stores nothing.
                StockInputDialog.newInstance(activity.customerId, stockLineModel, statusFinished, new StockDialogCallback() {

                    @Override
                    public void onDialogOk(Object stock, Object sales, Object returns, Object salesPrice, Object returnPrice) {
                        String currentStock = (String) stock;
                        String salesQty = (String) sales;
                        String returnQty = (String) returns;
                        BigDecimal newSalesPrice = (BigDecimal) salesPrice;
                        BigDecimal newReturnPrice = (BigDecimal) returnPrice;
                        if (Preference.isCustomerStockEdit() || !statusFinished) {
                            // The row is inserted first, then updated through the same trip plan,
                            // location and product id passed to updateQty.
                            customerStockDao.insert(stockLineModel, "");
                            // In this branch an empty sales or return string becomes zero. The
                            // branch for an existing row passes the strings straight to
                            // CommonUtils.toBigDecimal.
                            stockdb.updateQty(activity.routeTripPlanID, activity.bpLocationId, stockLineModel.getProductId(), CommonUtils.toBigDecimal(currentStock),
                                    salesQty.equals("") ? BigDecimal.ZERO : CommonUtils.toBigDecimal(salesQty),
                                    returnQty.equals("") ? BigDecimal.ZERO : CommonUtils.toBigDecimal(returnQty), newSalesPrice, newReturnPrice);
                        } else {
                            // When the status is finished and editing is off, the row is inserted
                            // with "C" and only the sales quantity and prices are written
                            // afterwards.
                            customerStockDao.insert(stockLineModel, "C");
                            stockdb.updateSalesQty(activity.routeTripPlanID, activity.bpLocationId, stockLineModel.getProductId(),
                                    salesQty.equals("") ? BigDecimal.ZERO : CommonUtils.toBigDecimal(salesQty),newSalesPrice,newReturnPrice);
                        }
                        refreshView();

                    }

                    @Override
                    public void onDialogCancel() {

                    }
                }).show(fragmentManager, TAG);

            }
        }

    }

    /**
     * Only stock lines respond to a long press; the line is stored for getLongPressedItem and
     * setFavorite before the activity shows its context menu.
     */
    @Override
    public void onItemLongClick(Object item) {
        if (item instanceof StockLineModel) {
            this.selectedItem = (StockLineModel) item;
            activity.showContextMenu();
        }
    }

    public Object getLongPressedItem() {
        return selectedItem;
    }

    /**
     * Uses the stored row id of the long-pressed line and does nothing until a stock line has been
     * long-pressed.
     */
    public void setFavorite(boolean favorite) {
        if (selectedItem != null) {
            customerStockDao.setFavorite(selectedItem.getId(), favorite);
            refreshView();
        }
    }

    /**
     * Handles the gallery result started by onPositiveAction. It decodes the chosen image, resizes
     * it with CommonUtils.getResizedBitmap and writes it as PNG, for which the quality value 100
     * has no effect, to the AppController path for imageItemId. The static action picks between
     * the category path and the product path, and the matching view is then refreshed. A cancelled
     * pick or a null intent writes nothing, and both streams are closed in finally.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        FileOutputStream outputStream = null;
        InputStream in = null;
        try {
            if (requestCode == SELECT_PICTURE) {
                if (resultCode == Activity.RESULT_OK) {
                    if (result == null) {
                        return;
                    }
                    Uri uri = result.getData();
                    in = activity.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    bitmap = CommonUtils.getResizedBitmap(bitmap);
                    // A switch on a null action throws NullPointerException, so
                    // setupImagePickAction must have run with a ProductModel or CategoryModel
                    // before the picker was launched.
                    switch (action) {
                        case ACTION_CATEGORY:
                            String categoryImagePath = AppController.getInstance().getCategoryImagePath(imageItemId);
                            outputStream = new FileOutputStream(categoryImagePath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            refreshCategory();
                            break;
                        case ACTION_PRODUCT:
                            String imagePath = AppController.getInstance().getImagePath(imageItemId);
                            outputStream = new FileOutputStream(imagePath);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            refreshView();
                            break;
                    }
                }
            }
        } catch (FileNotFoundException e) {
            Log.e("pos", "exception in saving image" + e.getMessage());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e("pos", "exception in loading image" + e.getMessage());
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    Log.e("pos", "exception in saving image" + e.getMessage());
                }
            }
        }
    }

    /**
     * Turns a content URI into a file path through the MediaStore DATA column of the first row,
     * falling back to uri.getPath() when the query returns no cursor; a null URI gives null.
     */
    private String getPath(Uri uri) {
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            return path;
        } else {
            return uri.getPath();
        }
    }

    /**
     * The remove-filter icon resets the label to "All", clears the category and reloads. A tap on
     * the sheet expands it only from the collapsed state; any other state, such as expanded or
     * dragging, collapses it.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.image_remove_filter) {
            categoryName.setText("All");
            selectedCategory = null;
            refreshView();
            mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (viewId == R.id.bottomSheetLayout) {
            if (mBottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

    }

    /**
     * Records which product or category the image belongs to, then launches the gallery picker;
     * the result comes back to onActivityResult under SELECT_PICTURE.
     */
    @Override
    public void onPositiveAction(Object item) {
        setupImagePickAction(item);
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, SELECT_PICTURE);

    }

    /**
     * Deletes the stored image for the product or category, then refreshes the matching list so
     * the old image disappears.
     */
    @Override
    public void onNegativeAction(Object item) {
        setupImagePickAction(item);
        switch (action) {
            case ACTION_CATEGORY:
                deleteFile(AppController.getInstance().getCategoryImagePath(imageItemId));
                refreshCategory();
                break;
            case ACTION_PRODUCT:
                deleteFile(AppController.getInstance().getImagePath(imageItemId));
                refreshView();
                break;
        }
    }

    /**
     * A popup appears only when a file existed at the path, reporting whether deletion succeeded;
     * a missing file gives no message.
     */
    public void deleteFile(String path) {
        Log.d("Productfilepath", path);

        File file = new File(path);
        if (file.exists()) {
            if (file.delete()) {
                Popup.show(activity, "Image Removed");
            } else {
                Popup.show(activity, "Image Remove Failed !");
            }
        }
    }

    /**
     * For any other item type, action and imageItemId keep their earlier values. The item itself
     * is returned unchanged.
     */
    public Object setupImagePickAction(Object item) {
        if (item instanceof ProductModel) {
            action = PosCategoryFragment.ImagePickAction.ACTION_PRODUCT;
            imageItemId = ((ProductModel) item).getProductId();
        } else if (item instanceof CategoryModel) {
            action = PosCategoryFragment.ImagePickAction.ACTION_CATEGORY;
            imageItemId = ((CategoryModel) item).getProductCategoryId();
        }
        return item;
    }

    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onDialogOk(Object value1, Object value2, Object value3, Object value4, Object value5) {

    }

    /**
     * The static action field and both switches use PosCategoryFragment.ImagePickAction, not this
     * enum.
     */
    public enum ImagePickAction {
        ACTION_PRODUCT,
        ACTION_CATEGORY
    }

}
