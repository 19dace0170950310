/*
 * Shows the host activity's product lines that match one product and unit of measure, and lets the
 * user add lines, edit their tags and change their quantity. The product comes from the fragment
 * arguments, and the host must be an AppendableScanActivity, which owns the lines and creates,
 * adds and updates them. Scans, the New button and Edit Tags open a ProductTagsDialog that answers
 * through onTagsEditOk, while the quantity button opens a NumberInputDialog that answers through
 * onDialogOk. After each change refreshView reloads the filtered list, builds a new adapter and
 * restores the selection by its index.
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
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NumberInputDialog;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialog;
import com.lornevex.apps.shared.generic.utils.ProductTagsDialogCallback;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.util.List;

/**
 * Implements the adapter and dialog callbacks itself, so the fragment is passed as the listener to
 * the adapter and as the target fragment of both dialogs.
 */
public class ProductTagEditorFragment extends Fragment implements AdapterActionCallback,
        AdapterCheckboxCallback, QtyUpdateDialogCallback, ProductTagsDialogCallback, DialogCallback {
    /**
     * Request code given to the tag dialog in setTargetFragment; the quantity dialog uses 112.
     */
    private static final int EDIT_TAG = 201;
    View rootView;
    String RECORD_ID = "new";
    RecyclerView recyclerLines;
    /**
     * Cached result of getItemList; null until the first load and replaced on every refreshView.
     */
    private List<ProductLine> filteredItemList;
    ProductLine selectedLine;
    private Button showProducts, btnAdd, btnTags, btnDiscount, btnQty, buttonSubmit;
    /**
     * Position of selectedLine in filteredItemList, used to pick the line again after a reload; it
     * starts at 0, so the first refresh of a non-empty list selects the first line, and indexOf
     * gives -1 for a line not in the list.
     */
    private int selectedItemIndex;
    /**
     * Argument key under which callers must store the product, as a parcelable, before the
     * fragment is created.
     */
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    WarehouseModel defaultWarehouse;
    Warehouse warehouseDb;
    SalesRecord salesRecord;
    Products productsDb;
    private WarehouseStockdb warehouseStockdb;
    private ProductLine selectedProduct;
    private AppendableScanActivity activity;
    private ProductTagsDialog productTagsDialog;
    private final String TAG = "ProductTagEditor";
    NumberInputDialog numberInputDialog;
    private TextView textNodata;
    private TextView textItemCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast fails unless the host is an AppendableScanActivity, which every action below
        // depends on.
        activity = (AppendableScanActivity) getActivity();
        rootView = inflater.inflate(R.layout.tag_list_screen, container, false);
        // Must be read before refreshView, because getItemList filters on this product's id and
        // unit of measure.
        selectedProduct = getArguments().getParcelable(KEY_SELECTED_PRODUCT);
        // initUi must run first, since refreshView uses the recycler, the count label and the
        // buttons it binds.
        initUi();
        refreshView();
        return rootView;
    }

    @Override
    public void onDetach() {
        // Passes the current selection to the host with dialog id 0, but only when the host
        // implements DialogCallback, so the host learns the last selected line as the fragment
        // leaves.
        if (getActivity() != null) {
            if (getActivity() instanceof DialogCallback) {
                ((DialogCallback) getActivity()).onDialogOk(0, selectedLine);
            }
        }
        super.onDetach();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, whatever its id.
        item.getItemId();
        return true;
    }

    /**
     * Binds the views, creates the database helpers, hides the add panel and discount button,
     * relabels two buttons and wires them all to one shared listener; always returns true.
     */
    public boolean initUi() {
        textNodata = rootView.findViewById(R.id.text_no_data);
        buttonSubmit = rootView.findViewById(R.id.button_checkout);
        btnDiscount = rootView.findViewById(R.id.button_pos_discount);
        btnAdd = rootView.findViewById(R.id.button_pos_price);

        btnTags = rootView.findViewById(R.id.btn_pos_product_tags);
        btnQty = rootView.findViewById(R.id.btn_pos_product_qty);
        warehouseDb = new Warehouse(getActivity());
        salesRecord = new SalesRecord(getActivity());
        warehouseStockdb = new WarehouseStockdb(getActivity());
        productsDb = new Products(getActivity());
        textItemCount = rootView.findViewById(R.id.text_count_items);
        MyClickListener clickListener = new MyClickListener();
        // The panel may be absent from the inflated layout, hence the null check.
        View pannelLyalout = rootView.findViewById(R.id.itemAddPanelLayout);
        if (pannelLyalout != null) {
            pannelLyalout.setVisibility(View.GONE);
        }
        btnDiscount.setVisibility(View.GONE);
        btnAdd.setVisibility(View.VISIBLE);
        btnAdd.setText("New");
        btnAdd.setOnClickListener(clickListener);
        btnTags.setOnClickListener(clickListener);
        btnTags.setText("Edit Tags");
        btnQty.setOnClickListener(clickListener);
        buttonSubmit.setOnClickListener(clickListener);
        recyclerLines = rootView.findViewById(R.id.recycler_pos_item_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerLines.setLayoutManager(mLayoutManager);
        recyclerLines.setItemAnimator(new DefaultItemAnimator());
        ItemDecorator idecor = new ItemDecorator(activity);
        recyclerLines.addItemDecoration(idecor);
        // selectedLine is still null here, so the tags and quantity buttons start disabled.
        manageVisibility();
        return true;
    }

    /**
     * The new line is always built from selectedProduct with quantity 1; only the lot or serial
     * number comes from the scan, and the line reaches the host only if the tag dialog is
     * confirmed.
     */
    public void processBarcode(String barcode, String lotSerialNumber) {
        ProductLine productLine = activity.createProductLine(selectedProduct, BigDecimal.ONE, false);
        productLine.setLotNo(lotSerialNumber);
        showEditTagDlg(productLine);

    }

    @Override
    public void onTagsEditOk(ProductLine productLine) {
        // Hands the confirmed line to the host, then reloads so that a new line shows up in the
        // filtered list.
        activity.addOrUpdateProductLineQty(productLine, false);
        refreshView();
    }

    @Override
    public void onTagsEditCancel() {
        // Refreshing on cancel also hides the host's context menu and redraws the list.
        refreshView();
    }

    @Override
    public void onCancelQtyUpdate() {

    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {
        // Updates the host with selectedLine rather than the line passed in.
        if (selectedLine != null) {
            activity.addOrUpdateProductLineQty(selectedLine, false);
        }
        refreshView();
    }

    @Override
    public void onDialogOk(int dialogId, Object item) {
        // The number dialog returns its value as a String, which is converted and set as
        // selectedLine's quantity before the host is updated.
        if (item instanceof String) {
            String result = (String) item;
            selectedLine.setQty(CommonUtils.toBigDecimal(result));
            activity.addOrUpdateProductLineQty(selectedLine, false);
            refreshView();
        }
        // The dialog is dismissed whether or not a String came back.
        numberInputDialog.dismiss();
    }

    @Override
    public void onDialogCancel() {
        numberInputDialog.dismiss();
    }

    class MyClickListener implements View.OnClickListener {
        /**
         * Captured once, when initUi creates the listener.
         */
        final FragmentManager fragmentManager = getFragmentManager();

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.button_checkout) {
                // Done only navigates back; the fragment's detach then reports the selection to
                // the host.
                getActivity().onBackPressed();
                return;

            } else if (id == R.id.btn_pos_product_tags) {
                if (selectedLine != null) {
                    showEditTagDlg(selectedLine);
                } else
                    Popup.show(activity, "No Line Selected");
            } else if (id == R.id.btn_pos_product_qty) {
                // Stays zero when no warehouse can be found, so a limit would then be zero.
                BigDecimal stockQty = BigDecimal.ZERO;
                ProductModel productModel = productsDb.selectProduct(selectedLine.getProductId());
                // Returns outside purchasing look up stock in the return warehouse, and fall back
                // to the default warehouse when none is set.
                defaultWarehouse = activity.isReturn && !activity.is_Purchase ?
                        warehouseDb.getReturnWarehouse()
                        : warehouseDb.getDefaultWarehouse();
                if (defaultWarehouse == null)
                    defaultWarehouse = warehouseDb.getDefaultWarehouse();
                if (defaultWarehouse != null)
                    stockQty = warehouseStockdb.
                            getCurrentStock(defaultWarehouse.getWarehouseId(),
                                    selectedLine.getProductId(),
                                    selectedLine.getUom(),
                                    selectedLine.getAsiId());
                SalesRecordModel salesRecordModel = null;
                if (selectedLine != null) {
                    salesRecordModel = salesRecord.getSalesRecord(selectedLine.getRecordId());
                }

                // Limit the entered quantity to the current stock for completed sales of stocked items
                boolean isCheckLimit = !activity.is_Purchase && !activity.isReturn
                        && productModel.isStocked()
                        && ((defaultWarehouse != null && defaultWarehouse.isDisallowNegativeInventory())
                        || SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems())
                        && salesRecordModel.getOrderType().equals(SalesMode.SALES_COMPLETE);
                if (selectedLine != null) {
                    // The stock quantity is passed only when isCheckLimit holds, and null
                    // otherwise; dialog id 111 and request code 112 identify this dialog.
                    numberInputDialog = NumberInputDialog.newInstance(111,
                            selectedLine.getQty(), isCheckLimit ? stockQty : null);
                    numberInputDialog.setTargetFragment(ProductTagEditorFragment.this, 112);
                    numberInputDialog.show(fragmentManager, TAG);
                } else
                    Popup.show(activity, "No Line Selected");
            } else if (id == R.id.button_pos_price) {
                // Same as a scan, but without a lot or serial number.
                ProductLine productLine = activity.createProductLine(selectedProduct, BigDecimal.ONE, false);
                showEditTagDlg(productLine);
            }
        }
    }

    /**
     * Dismisses an earlier tag dialog that is still showing, so only one is open, then targets
     * this fragment so the result comes back to onTagsEditOk.
     */
    private void showEditTagDlg(ProductLine productLine) {
        FragmentManager fragmentManager = getFragmentManager();
        if (productTagsDialog != null)
            if (productTagsDialog.getDialog() != null)
                if (productTagsDialog.getDialog().isShowing())
                    productTagsDialog.dismiss();
        productTagsDialog = ProductTagsDialog.newInstance(productLine, activity.is_Purchase);
        productTagsDialog.setTargetFragment(ProductTagEditorFragment.this, EDIT_TAG);
        productTagsDialog.show(fragmentManager, TAG);
    }

    /**
     * With reload true the lines are always fetched again from the host; otherwise the cached list
     * is returned once it exists, and only lines matching the selected product's id and unit of
     * measure are kept.
     */
    public List<? extends ProductLine> getItemList(boolean reload) {
        if (reload || filteredItemList == null) {
            List<? extends ProductLine> itemList = activity.getItemList(reload);
            filteredItemList = UomConversionManger.getMatchingProductsInLines(selectedProduct.getProductId(),
                    selectedProduct.getUom(), itemList);
        }
        return filteredItemList;
    }

    @Override
    public void onItemClicked(Object obj) {
        // The selection changes only while the host is editable, but the button states are
        // recomputed either way; Edit Tags also needs the line to have tags.
        if (activity.isEditable()) {
            selectedLine = (ProductLine) obj;
            selectedItemIndex = filteredItemList.indexOf(selectedLine);
        }
        btnTags.setEnabled(selectedLine != null && selectedLine.getTags()!=null);
        btnQty.setEnabled(selectedLine != null);
    }

    @Override
    public void onItemLongClick(Object obj) {
        if (activity.isEditable()) {
            selectedLine = (ProductLine) obj;
            selectedItemIndex = filteredItemList.indexOf(selectedLine);
        }
        btnTags.setEnabled(selectedLine != null && selectedLine.getTags()!=null);
        btnQty.setEnabled(selectedLine != null);
        // A long click selects like a click and then opens the host's context menu.
        activity.showContextMenu();
    }

    @Override
    public void onItemChecked(Object obj) {

    }

    @Override
    public void onItemMultyCheck(Object obj) {

    }

    /**
     * Always reloads and builds a new adapter; the selection is restored by index, so with index 2
     * and five lines the new line at position 2 is selected, but if the list shrinks to two lines
     * the old selectedLine object is kept.
     */
    public void refreshView() {
        activity.hideContextMenu();
        getItemList(true);
        TagLinesAdapter tagLinesAdapter =
                new TagLinesAdapter(filteredItemList,
                        this, this);
        recyclerLines.swapAdapter(tagLinesAdapter, false);
        if (selectedItemIndex >= 0 && selectedItemIndex < filteredItemList.size())
            selectedLine = filteredItemList.get(selectedItemIndex);
        // The count shows the filtered lines only, not all of the host's lines.
        textItemCount.setText(String.valueOf(filteredItemList.size()));
        manageVisibility();
        tagLinesAdapter.clearAll();
    }

    public void manageVisibility() {
        // The list accepts input only while the host reports itself editable.
        if (activity.isEditable()) {
            recyclerLines.setEnabled(true);
        } else {
            recyclerLines.setEnabled(false);
        }
        // Done is always enabled, so the user can leave even in read-only mode.
        buttonSubmit.setEnabled(true);
        buttonSubmit.setText("Done");
        btnTags.setEnabled(selectedLine != null && selectedLine.getTags()!=null);
        btnQty.setEnabled(selectedLine != null);
    }

}
