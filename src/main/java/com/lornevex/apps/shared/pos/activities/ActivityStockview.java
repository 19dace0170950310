/*
 * Shows a read-only stock list screen built on the shared scan activity. It switches on stock-data
 * loading and stock-view mode before the base setup runs, then hosts a PosCategoryFragment that
 * does the actual listing. Menu toggles flip Preference flags, mirror them into checkmarks and ask
 * the fragment to refresh or re-show its filter or warehouse panels. When launched with the
 * isStock extra, the base class's context-menu requests open an action bar whose edit, image and
 * favorite actions are passed on to the fragment. Line-editing and checkout hooks do nothing or
 * return null.
 */
package com.lornevex.apps.shared.pos.activities;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ActivityStockview extends AppendableScanActivity {

    AppendableScanActivity activity;
    List<WarehouseModel> warehouseModels = new ArrayList<WarehouseModel>();
    /**
     * Read from the selected trip plan in onCreate and handed to the print screen.
     */
    int routeTripPlanID;
    /**
     * False unless the launching intent carries a true isStock extra; it gates the contextual
     * action bar.
     */
    public boolean isStock;

    /**
     * Created in onCreate; most callbacks below use it directly, so they depend on onCreate having
     * run first.
     */
    PosCategoryFragment posCategoryFragment;

    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so these flags are already in place while the base class runs
        // its own creation.
        setLoadStockData(true);
        setStockView(true, false);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stockview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setTitle("Stock View");

        Preference.setCustomerStockListMode(true);

        posCategoryFragment = new PosCategoryFragment();

        // The replace transaction is committed asynchronously, so the fragment's views may not
        // exist yet when onCreate returns.
        setStockListFragment(posCategoryFragment);
        Intent intent = getIntent();
        // Yields false when there is no intent, no extra, or the extra is false.
        isStock = (intent != null && intent.hasExtra("isStock")) ? intent.getBooleanExtra("isStock", false) : false;
        // The selected trip plan is used without a null check, so one must already be selected
        // before this screen opens.
        routeTripPlanID = TrIpPlanManager.getSelectedTripPlan().getRouteTripId();
        // Only warns; the screen still opens and lists whatever stock data is present.
        if (!SettingsManger.getInstance().getIconSettings().isEnableStockView()) {
            ErrorMsg.showError(this, "Stock NOT Enabled",
                    "Please enable warehouse stock download from settings and run Download Manager again", "stock");
        }
    }

    /**
     * The filter and sort menus are inflated into the same menu before the base class adds its own
     * items.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.filter_menu, menu);
        inflater.inflate(R.menu.sortbysku, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Reapplies every checkmark from Preference each time the menu is prepared, so it matches the
     * stored flags; the split-sales-orders item is always hidden here.
     */
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_sortBySku) {
                menu.getItem(i).setChecked(Preference.isSortProductBySku());
            } else if (menu.getItem(i).getItemId() == R.id.action_category) {
                menu.getItem(i).setChecked(Preference.isCategoryFilter());
            } else if (menu.getItem(i).getItemId() == R.id.action_filterByStock) {
                menu.getItem(i).setChecked(Preference.isFilterProductByStock());
            } else if (menu.getItem(i).getItemId() == R.id.warehouse_filter) {
                menu.getItem(i).setChecked(Preference.isWarehouseFilter());
            } else if (menu.getItem(i).getItemId() == R.id.action_showHide_filter) {
                menu.getItem(i).setChecked(Preference.isShowFilter());
            } else if (menu.getItem(i).getItemId() == R.id.action_splitSalesOrders) {
                menu.getItem(i).setVisible(false);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each toggle flips its flag, copies the new value into the checkmark, then refreshes. For
     * example, sort-by-SKU off becomes on, the item shows checked, and the fragment redraws. Every
     * branch still falls through to the base handler.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_showHide_filter) {
            Preference.setShowFilter(!Preference.isShowFilter());
            item.setChecked(Preference.isShowFilter());
            refreshCatogeryLayout();
        } else if (id == R.id.action_print) {
            // The print screen gets the route trip id under the trip plan key.
            Intent verify = new Intent(this, StockPrintActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            verify.putExtras(bundle);
            startActivity(verify);
        }else if (id == R.id.warehouse_filter) {
            Preference.setWarehouseFilter(!Preference.isWarehouseFilter());
            item.setChecked(Preference.isWarehouseFilter());
            refreshWareHouseLayout();
        } else if (id == R.id.action_sortBySku) {
            Preference.setSortProductBySku(!Preference.isSortProductBySku());
            item.setChecked(Preference.isSortProductBySku());
            posCategoryFragment.refreshView();
        } else if (id == R.id.action_filterByStock) {
            Preference.setFilterProductByStock(!Preference.isFilterProductByStock());
            item.setChecked(Preference.isFilterProductByStock());
            // Sets the stock-wise filter load flag before the fragment redraws.
            setLoadProductsFilterStockWise(true);
            posCategoryFragment.refreshView();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean isEditable() {
        return false;
    }

    @Override
    public void showContextMenu() {
        if (isStock) {
            if (myContextActionBar == null) {
                myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
            }
            myContextActionBar.show();
        }
    }

    @Override
    public void hideContextMenu() {
        if (isStock) {
            if (myContextActionBar != null) {
                myContextActionBar.hide();
            }
        }
    }

    private MyContextActionBar myContextActionBar;

    public class MyContextActionBar extends ContextActionBar {
        public MyContextActionBar(ActionBarType type) {
            super(ActivityStockview.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_add_image, menu);
            mode.getMenuInflater().inflate(R.menu.edit_tripplans, menu);
            mode.getMenuInflater().inflate(R.menu.context_favorite, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            for (int i = 0; i < menu.size(); i++) {

                if (menu.getItem(i).getItemId() == R.id.action_editTripPlan) {
                    menu.getItem(i).setVisible(true);
                } else if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_set_image) {
                    menu.getItem(i).setVisible(true);

                } else if (menu.getItem(i).getItemId() == R.id.action_remove_image) {
                    menu.getItem(i).setVisible(false);
                }
                // The favorite pair has its own if chain, so it is checked for every item
                // regardless of the first chain.
                if (menu.getItem(i).getItemId() == R.id.action_set_as_favorite) {
                    menu.getItem(i).setVisible(true);
                } else if (menu.getItem(i).getItemId() == R.id.action_reset_favorite) {
                    menu.getItem(i).setVisible(false);
                }
            }

            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            final int id = item.getItemId();
            if (id == R.id.action_editTripPlan) {
                posCategoryFragment.editProduct();
            } else if (id == R.id.action_set_image) {
                posCategoryFragment.setupImagePickAction(posCategoryFragment.getLongPressedItem());
                myContextActionBar.hide();
            } else if (id == R.id.action_set_as_favorite) {
                posCategoryFragment.setFavorite(true);
                myContextActionBar.hide();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

        }
    }

    @Override
    public String getRecordStatus() {
        return null;
    }

    /**
     * Lets the fragment show or hide its category filter after the show-filter flag changes.
     */
    private void refreshCatogeryLayout() {
        posCategoryFragment.manageFilterVisibility();
    }
    /**
     * Lets the fragment show or hide its warehouse panel after the warehouse flag changes.
     */
    private void refreshWareHouseLayout() {
        posCategoryFragment.manageWarehouseVisibility();
    }
    @Override
    public List<? extends ProductLine> getItemList(boolean fetchViaService) {
        return null;
    }

    @Override
    public List<? extends ProductLine> getItemList(boolean fetchViaService, boolean stringBased, boolean productIdBased) {
        return null;
    }

    @Override
    public void checkOut() {

    }

    @Override
    public void onItemListChanged() {

    }

    @Override
    public void onProductListChanged(List<ProductModel> productModels) {
        posCategoryFragment.refreshView();
    }

    @Override
    public void onCategoryListChanged() {
        // Passes true to the fragment's category refresh.
        posCategoryFragment.refreshCategory(true);
    }

    @Override
    public boolean isValidateProductInPriceList() {
        return false;
    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {

    }

    @Override
    public ProductLine createProductLine(ProductLine base, BigDecimal qty, boolean fromService) {
        return null;
    }

    @Override
    public boolean barcodeScanIsEnabled() {
        return true;
    }

    @Override
    public ProductLine createProductLine(ProductModel selectedProduct, BigDecimal qty, boolean fromService, boolean batchAppendable) {
        return null;
    }

    @Override
    public ProductLine createProductLine(ProductModel selectedProduct, BigDecimal qty, boolean isIMEIProduct) {
        return null;
    }

    @Override
    public void addOrUpdateProductLineQty(ProductLine productLine, boolean setDirectly) {

    }

    @Override
    public void deleteProductLine(ProductLine productLine) {

    }

    @Override
    public void onCancelQtyUpdate() {
    }

    @Override
    protected void refreshView() {
        posCategoryFragment.refreshView();
    }

    /**
     * Swaps whatever fragment is in the layoutview container for the given one.
     */
    public void setStockListFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.layoutview, fragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onResume() {
        // Refreshes the fragment on every resume, including the first one right after onCreate,
        // before the base resume logic runs.
        posCategoryFragment.refreshView();
        super.onResume();
    }
}
