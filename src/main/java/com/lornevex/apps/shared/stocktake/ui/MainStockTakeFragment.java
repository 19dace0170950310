/*
 * Shows the lines of a stock take in a list and lets the user select a line, open its tag editor,
 * change its quantity through a number dialog, delete lines and submit. The line list lives in the
 * host StockTakeActivity. refreshView fetches it from there, installs a new adapter and restores
 * the selection by index, and each edit goes back through the activity before the view is
 * refreshed again. The selected line and its index are shared between the adapter callbacks, the
 * button listener and the dialog result. An action value of 104 blocks selection and the quantity
 * dialog, while a non-editable activity disables submit and quantity.
 */
package com.lornevex.apps.shared.stocktake.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NumberInputDialog;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stocktake.model.StockTakeLineModel;

import java.math.BigDecimal;
import java.util.List;

public class MainStockTakeFragment extends Fragment implements AdapterActionCallback, AdapterCheckboxCallback, DialogCallback {

    private final String TAG = "MainStockTake";
    /**
     * Host that owns the lines and performs deletes, quantity updates, tag editing and checkout.
     * It is assigned in onCreateView only when the host is a StockTakeActivity.
     */
    private StockTakeActivity activity;
    List<StockTakeLineModel> stocktakeLineModels;
    private TextView textItemCount, textNodata;
    View rootV;
    RecyclerView recyclerLines;
    private Button btnTags, btnQty, showProducts, buttonSubmit, btnDiscount, btnPrice;
    NumberInputDialog numberInputDialog;
    LinearLayout itemAddPanelLayout;
    StockTakeLineModel selectedStockTakeLineModel;
    Products products;
    WarehouseModel defaultWarehouse;
    Warehouse warehouseDb;
    SalesRecord salesRecord;
    private WarehouseStockdb warehouseStockdb;
    String RECORD_ID = "new";
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    /**
     * Kept across refreshes because refreshView replaces the line objects each time, so the
     * selection can only be restored by position.
     */
    private int selectedItemIndex;

    public MainStockTakeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof StockTakeActivity) {
            activity = (StockTakeActivity) getActivity();
        }
        rootV = inflater.inflate(R.layout.stock_main_screen, container, false);
        // initUi must run before refreshView, which writes to recyclerLines, textItemCount and the
        // buttons.
        initDb();
        initUi(rootV);
        // Needed so this fragment's onOptionsItemSelected receives the delete action.
        setHasOptionsMenu(true);
        refreshView();

        return rootV;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Deletes only the selected line, and refreshes even when nothing is selected. The method
        // returns true for every item, so it consumes every menu selection.
        if (item.getItemId() == R.id.action_delete) {
            if (selectedStockTakeLineModel != null) {
                activity.deleteProductLine(selectedStockTakeLineModel);
            }
            refreshView();

        }
        return true;
    }

    /**
     * Each checked line is passed to the activity for deletion, but only while some line is
     * selected. refreshView runs after each deletion rather than once at the end.
     */
    public void onDeleteItem() {
        {
            for (StockTakeLineModel model : stocktakeLineModels) {
                if (model.isChecked()) {
                    if (selectedStockTakeLineModel != null) {
                        activity.deleteProductLine(model);
                    }
                    refreshView();

                }

            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the list whenever the fragment becomes visible, so changes made while it was
        // hidden show up.
        if (isVisibleToUser) {
            refreshView();
        }
    }

    public void initDb() {
        warehouseDb = new Warehouse(getActivity());
        salesRecord = new SalesRecord(getActivity());
        warehouseStockdb = new WarehouseStockdb(getActivity());
        products = new Products(getActivity());
    }

    public boolean initUi(View view) {

        textNodata = (TextView) view.findViewById(R.id.text_no_data);
        buttonSubmit = (Button) view.findViewById(R.id.button_checkout);

        btnDiscount = (Button) rootV.findViewById(R.id.button_pos_discount);
        btnPrice = (Button) rootV.findViewById(R.id.button_pos_price);
        btnTags = (Button) rootV.findViewById(R.id.btn_pos_product_tags);
        btnQty = (Button) rootV.findViewById(R.id.btn_pos_product_qty);
        // Whatever state is set here, manageVisibility at the end of initUi sets btnQty again from
        // editability and selection.
        if (activity.action == 104) {
            btnQty.setEnabled(false);
        } else {
            btnQty.setEnabled(true);

        }
        textItemCount = (TextView) rootV.findViewById(R.id.text_count_items);
        rootV.findViewById(R.id.textView3).setVisibility(View.GONE);

        itemAddPanelLayout = (LinearLayout) view.findViewById(R.id.itemAddPanelLayout);
        // The add-item panel and the discount and price buttons are hidden because this screen
        // only edits existing lines.
        itemAddPanelLayout.setVisibility(View.GONE);
        MyClickListener clickListener = new MyClickListener();
        btnDiscount.setVisibility(View.GONE);
        btnPrice.setVisibility(View.GONE);
        btnTags.setOnClickListener(clickListener);
        btnQty.setOnClickListener(clickListener);
        buttonSubmit.setOnClickListener(clickListener);

        //Init recycler view
        recyclerLines = (RecyclerView) view.findViewById(R.id.recycler_pos_item_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerLines.setLayoutManager(mLayoutManager);
        recyclerLines.setItemAnimator(new DefaultItemAnimator());
        recyclerLines.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));
        manageVisibility();
        return true;

    }


    @Override
    public void onDialogOk(int requestCode, Object value) {

        // 111 is the request code used when the quantity dialog is created in MyClickListener.
        // Results with other codes, or with no line selected, are ignored.
        if (requestCode == 111 &&
                selectedStockTakeLineModel != null) {
            updateLineQty(value);
            refreshView();
        }


    }


    /**
     * Only String results are applied. The text is parsed by CommonUtils.toBigDecimal, stored on
     * the selected line and handed to the activity with false. onDialogOk refreshes once more
     * after this.
     */
    private void updateLineQty(Object value) {

        if (value instanceof String) {
            String strValue = (String) value;

            selectedStockTakeLineModel.setQty(CommonUtils.toBigDecimal(strValue));
            activity.addOrUpdateProductLineQty(selectedStockTakeLineModel, false);
            refreshView();
        }

    }

    public void refreshView() {
        if (activity != null) {
            activity.hideContextMenu();

            // The list is fetched again and the adapter swapped on every refresh. The selection is
            // restored by index, not by object. selectedItemIndex starts at 0, so the first line
            // becomes selected on the first non-empty refresh. An index of -1 or past the end
            // clears the selection.
            stocktakeLineModels = (List<StockTakeLineModel>) activity.getItemList(true);
            // The fragment is passed twice, as the action callback and as the checkbox callback,
            // so clicks and checks come back here.
            StockTakeLinesAdapter mAdapter = new StockTakeLinesAdapter(stocktakeLineModels,
                    false, this, this);

            // Passing false keeps the current item views for reuse by the new adapter instead of
            // removing and recycling them.
            recyclerLines.swapAdapter(mAdapter, false);
            if (selectedItemIndex >= 0 && selectedItemIndex < stocktakeLineModels.size()) {
                selectedStockTakeLineModel = stocktakeLineModels.get(selectedItemIndex);
            } else {
                selectedStockTakeLineModel = null;
            }


            textItemCount.setText(String.valueOf(stocktakeLineModels.size()));

            manageVisibility();
        }

    }

    public void manageVisibility() {

        // Editability decides submit and list state; the final btnQty state is settled by the line
        // after the tag check below.
        if (activity.isEditable()) {
            buttonSubmit.setEnabled(true);
            buttonSubmit.setText("SUBMIT");
            recyclerLines.setEnabled(true);
            btnQty.setEnabled(true);


        } else {

            buttonSubmit.setEnabled(false);
            recyclerLines.setEnabled(false);
            btnQty.setEnabled(false);

        }

        // Tags are enabled only for a selected line that has tags. The quantity button depends on
        // selection and editability.
        btnTags.setEnabled(selectedStockTakeLineModel != null && selectedStockTakeLineModel.getTags() != null);
        btnQty.setEnabled(activity.isEditable() && selectedStockTakeLineModel != null);


    }


    @Override
    public void onDialogCancel() {

    }


    @Override
    public void onItemClicked(Object obj) {

        // In the read-only action only a toast is shown. Otherwise the selection changes only when
        // the activity is editable; if it is not, the buttons are recomputed for the previous
        // selection.
        if (activity.action != 104) {
            if (activity.isEditable()) {
                selectedStockTakeLineModel = (StockTakeLineModel) obj;
                // indexOf returns the first matching position, which refreshView later uses to
                // find the same line in the new list.
                selectedItemIndex = stocktakeLineModels.indexOf(selectedStockTakeLineModel);
            }

            btnTags.setEnabled(selectedStockTakeLineModel != null && selectedStockTakeLineModel.getTags() != null);
            btnQty.setEnabled(selectedStockTakeLineModel != null);

        } else {
            Toast.makeText(getActivity(), "Read Only Mode", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemMultyCheck(Object object) {

    }

    @Override
    public void onItemLongClick(Object obj) {
        if (activity.action != 104) {

            if (activity.isEditable()) {
                selectedStockTakeLineModel = (StockTakeLineModel) obj;
                selectedItemIndex = stocktakeLineModels.indexOf(selectedStockTakeLineModel);
            }


            btnTags.setEnabled(selectedStockTakeLineModel != null && selectedStockTakeLineModel.getTags() != null);
            btnQty.setEnabled(selectedStockTakeLineModel != null);

            // A long click selects the line and then opens the activity's context menu, which the
            // next refreshView hides.
            activity.showContextMenu();

        } else {
            Toast.makeText(getActivity(), "Read Only Mode", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onItemChecked(Object obj) {

    }

    class MyClickListener implements View.OnClickListener {

        /**
         * The fragment manager is captured once, when initUi creates this listener.
         */
        final FragmentManager fragmentManager = getFragmentManager();


        @Override
        public void onClick(View view) {

            int viewId = view.getId();

            if (viewId == R.id.button_checkout) {

                // Submit does nothing when the activity is not editable, and with zero lines it
                // shows a popup instead of checking out.
                if (activity.isEditable()) {
                    if (stocktakeLineModels.size() > 0) {
                        activity.checkOut();
                    } else {
                        Popup.show(activity, "No Stock Data !");
                    }

                }

            } else if (viewId == R.id.btn_pos_product_tags) {
                if (selectedStockTakeLineModel != null) {
                    activity.showTagEditorFragment(selectedStockTakeLineModel);
                } else {
                    Popup.show(activity, "No Line Selected");
                }

            } else if (viewId == R.id.btn_pos_product_qty) {


                // useLimit is 0 or 1. At 1, the dialog receives currentStock as its third
                // argument; at 0, it receives null.
                int useLimit = 0;
                 BigDecimal currentStock= BigDecimal.ZERO;
                ProductModel productModel = products.selectProduct(selectedStockTakeLineModel.getProductId());

                // A return that is not a purchase reads from the return warehouse; other cases use
                // the default. A missing return warehouse falls back to the default.
                if (activity.isReturn && !activity.is_Purchase) {
                    defaultWarehouse = warehouseDb.getReturnWarehouse();
                } else {
                    defaultWarehouse = warehouseDb.getDefaultWarehouse();
                }
                if (defaultWarehouse == null)
                    defaultWarehouse = warehouseDb.getDefaultWarehouse();
                SalesRecordModel salesRecordModel = salesRecord.getSalesRecord(activity.getRecordId());

                // Without any warehouse, currentStock stays zero.
                if(defaultWarehouse != null) {
                    currentStock = warehouseStockdb.getCurrentStock(defaultWarehouse.getWarehouseId(),
                            selectedStockTakeLineModel.getProductId(), selectedStockTakeLineModel.getUom(),
                            selectedStockTakeLineModel.getAsiId());
                }
                // Limit the entered quantity to the current stock for completed sales of stocked items
                if (!activity.is_Purchase && !activity.isReturn) {

                    if (productModel.isStocked()) {
                        // && binds tighter than ||, so this reads as (warehouse present and
                        // disallowing negative stock) or the sale-only-for-stock setting. For
                        // example, with no warehouse but that setting on, the limit still applies
                        // when the record's order type is SALES_COMPLETE.
                        if (defaultWarehouse != null && defaultWarehouse.isDisallowNegativeInventory() ||
                                SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems()) {
                            if (salesRecordModel.getOrderType().equals(SalesMode.SALES_COMPLETE)) {
                                useLimit = 1;
                            }

                        }
                    }

                }

                // The dialog opens only outside action 104 and while the activity is editable.
                if (activity.action != 104 && activity.isEditable()) {

                    if (selectedStockTakeLineModel != null) {
                        // Example: a line with quantity 5, a stock of 12 and useLimit 1 gives
                        // newInstance(111, 5, 12). With useLimit 0 it gives newInstance(111, 5,
                        // null).
                        numberInputDialog = NumberInputDialog.newInstance(111,
                                selectedStockTakeLineModel.getQty(), (useLimit == 0) ? null:currentStock);
                        // Setting this fragment as target with code 111 lets the dialog send its
                        // result back here, where onDialogOk checks for 111.
                        numberInputDialog.setTargetFragment(MainStockTakeFragment.this, 111);
                        numberInputDialog.show(fragmentManager, TAG);
                    } else {
                        Popup.show(activity, "No Line Selected");
                    }

                } else {
                    Popup.show(activity, "Read Only Mode");
                }


            }
        }
    }
}
