/*
 * Shows the lines of one warehouse stock transfer, held by the hosting WaresHouseTransferActivity,
 * and lets the user add products by SKU search, edit line quantities, delete lines and submit.
 * Every line change goes through the activity, and then refreshView pulls the list again, rebuilds
 * the StockTakeLinesAdapter, sums the quantities and updates the pager titles. Picking a product
 * from the SKU drop-down sets isSkuSearch, which turns the submit button into ADD for one click.
 * The quantity dialog keeps Old, Transfer and Total linked by total = old + transfer. When a trip
 * plan value is stored, submitting also starts a background task that passes each line to the
 * source and target warehouse stock tables.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.FilterWithSpaceAdapter;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NumberInputDialog;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.stocktake.ui.StockTakeLinesAdapter;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives row events from StockTakeLinesAdapter, since refreshView passes this fragment as both
 * callback arguments. It also receives number dialog results through onDialogOk.
 */
public class MainTransferFragment extends Fragment implements AdapterActionCallback, AdapterCheckboxCallback, DialogCallback {
    View rootV;
    private WaresHouseTransferActivity activity;
    RecyclerView recyclerLines;
    private TextView textItemCount;
    private Button buttonSubmit, btnDiscount, btnPosPrice, btnPr, btnTags, btnQty, btnPrice;
    StocktransferLines selectedStocktransferLine;
    private TextView uom;
    EditText qty;
    String RECORD_ID = "new";
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    AutoCompleteTextView enterSkuEditText;
    private TextView textTotalQty;
    /**
     * Holds the list returned by the activity. Each refreshView or reloadData replaces it with a
     * fresh call to getItemList rather than changing it in place.
     */
    List<StocktransferLines> stocktransferLineModels;
    Products products;
    WarehouseStockdb warehouseStockDb;
    Warehouse warehouse;
    private TextView totalText, textNodata;
    /**
     * Lines clicked or long-clicked while the record is editable. deleteItem searches only this
     * list for checked lines, and refreshView empties it.
     */
    List<StocktransferLines> stocktransferLineModel = new ArrayList<>();

    private View itemAddPanelLayout;
    LinearLayout linearLayout;
    private EditText currentQty;
    private EditText totalQty;
    private EditText oldQty;
    TextView textCurrentQty;
    TextView textTotQty;
    TextView textOldQty;
    CardView salesView;
    CardView returView;
    NumberInputDialog numberInputDialog;
    /**
     * Working values for the quantity dialog: oldQ is the line's reference qty, and the watchers
     * keep totalQ equal to oldQ plus currentQ.
     */
    private BigDecimal oldQ;
    private BigDecimal currentQ, totalQ;
    EditText showPrice;
    AlertDialog alertDialog;
    String total, referenceQty;
    private View view;


    public MainTransferFragment() {
    }

    /**
     * Order matters here. The activity must be cast before initUi, which uses it for contexts.
     * refreshView must come after initUi because it needs the recycler and text views. A host of
     * any other activity type makes the cast throw ClassCastException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        activity = (WaresHouseTransferActivity) getActivity();
        rootV = inflater.inflate(R.layout.stock_main_screen, container, false);
        initDb();
        initUi(rootV);
        setHasOptionsMenu(true);
        refreshView();

        return rootV;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);


    }

    ActivitySalesLines activitySalesLines;


    /**
     * There are no cases, so every item is reported as handled by returning true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

        // Hide the delete action
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_delete) {
                menu.getItem(i).setVisible(false);
            }

        }


        super.onPrepareOptionsMenu(menu);

    }

    /**
     * Deletes every checked line through the activity, but only when some line is selected. It
     * refreshes after each deletion. The for-each keeps iterating the list it started with even
     * though refreshView reassigns the field.
     */
    public void onDeleteItem() {

        for (StocktransferLines orderLineModel : stocktransferLineModels) {
            if (orderLineModel.isChecked()) {
                if (selectedStocktransferLine != null) {
                    activity.deleteProductLine(orderLineModel);
                }
                refreshView();

            }
        }


    }


    /**
     * Reloads when this pager page becomes visible, so lines changed on another page appear.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
            refreshView();
    }


    /**
     * The application context is used so the database helpers do not hold on to the activity.
     */
    public void initDb() {
        products = new Products(getActivity().getApplicationContext());
        uomConversion = new UomConversion(getActivity().getApplicationContext());
        warehouseStockDb = new WarehouseStockdb(getActivity().getApplicationContext());
        warehouse = new Warehouse(getActivity().getApplicationContext());
    }

    Button btnAdd;

    /**
     * The layout is shared with other screens, so most of its price, tag and entry controls are
     * hidden here. manageVisibility may show the SKU field and qty again, and the method always
     * returns true.
     */
    public boolean initUi(View rootV) {
        itemAddPanelLayout = (LinearLayout) rootV.findViewById(R.id.itemAddPanelLayout);
        textNodata = (TextView) rootV.findViewById(R.id.text_no_data);
        buttonSubmit = (Button) rootV.findViewById(R.id.button_checkout);

        btnDiscount = (Button) rootV.findViewById(R.id.button_pos_discount);
        btnPosPrice = (Button) rootV.findViewById(R.id.button_pos_price);
        btnTags = (Button) rootV.findViewById(R.id.btn_pos_product_tags);
        btnQty = (Button) rootV.findViewById(R.id.btn_pos_product_qty);
        btnPrice = (Button) rootV.findViewById(R.id.btn_price);
        uom = (TextView) rootV.findViewById(R.id.setUom);
        qty = (EditText) rootV.findViewById(R.id.enterQty);
        totalText = (TextView) rootV.findViewById(R.id.enterTotalPrice);
        enterSkuEditText = (AutoCompleteTextView) rootV.findViewById(R.id.enterBarcode1);

        btnAdd = (Button) rootV.findViewById(R.id.button_pos_done);

        btnAdd.setVisibility(View.GONE);
        totalText.setVisibility(View.GONE);
        btnPrice.setVisibility(View.GONE);
        uom.setVisibility(View.GONE);
        btnQty.setVisibility(View.GONE);
        btnTags.setVisibility(View.GONE);
        btnPosPrice.setVisibility(View.GONE);
        enterSkuEditText.setVisibility(View.GONE);
        qty.setVisibility(View.GONE);
        // This label is replaced by "SUBMIT" in manageVisibility whenever the record is editable.
        buttonSubmit.setText("Submit");
        textItemCount = (TextView) rootV.findViewById(R.id.text_count_items);
        textTotalQty = (TextView) rootV.findViewById(R.id.text_total_qty);


        MyClickListener onClickListener = new MyClickListener();
        btnDiscount.setVisibility(View.GONE);

        // Only the submit button is wired to this listener in this method.
        buttonSubmit.setOnClickListener(onClickListener);


        recyclerLines = (RecyclerView) rootV.findViewById(R.id.recycler_pos_item_view);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerLines.setLayoutManager(mLayoutManager);
        recyclerLines.setItemAnimator(new DefaultItemAnimator());
        recyclerLines.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));

        // Runs after all views are bound because it touches the button, the recycler and the SKU
        // fields.
        manageVisibility();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        enterSkuEditText.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_btn_bg_color)));
        // The drop-down is as wide as the whole display, and a threshold of 1 shows suggestions
        // after the first typed character.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        enterSkuEditText.setDropDownWidth(size.x);
        enterSkuEditText.setThreshold(1);
        enterSkuEditText.setTextColor(Color.BLACK);
        // Builds a zero-qty ProductLine through the activity and fills the entry fields with qty
        // 1. It then switches the submit button into ADD mode, so the next press calls addProduct
        // instead of checking out.
        enterSkuEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Object selectedValue = adapterView.getItemAtPosition(i);
                selectedProduct = activity.createProductLine((ProductModel) selectedValue, BigDecimal.ZERO, false);


                // Use the first ASI found in stock for this product
                List<Integer> asiList = warehouseStockDb.getAllAsi(selectedProduct.getProductId());

                // If no ASI is found in stock, the line keeps whatever ASI createProductLine gave
                // it.
                if (asiList != null && (!asiList.isEmpty()))
                    selectedProduct.setAsiId(asiList.get(0));


                btnPrice.setEnabled(true);

                // The SKU is shown when present; a product without a SKU shows its name instead.
                enterSkuEditText.setText(selectedProduct.getSku() != null ? selectedProduct.getSku() : selectedProduct.getProductName());
                qty.setText("1");

                qty.requestFocus();

                isSkuSearch = true;
                buttonSubmit.setText("ADD");


            }
        });

        // The suggestion adapter is built once here, from the activity's product list.
        refreshSearchPanel();
        enterSkuEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all the text makes the next typed search replace the previous one.
                enterSkuEditText.setSelectAllOnFocus(true);
                enterSkuEditText.selectAll();


            }
        });
        return true;
    }

    private ProductLine selectedProduct;

    /**
     * Parses the typed qty; for example, "3" sets the pending line to 3. It then hands the line to
     * the activity with the activity's isSkuSearch flag set. The inputs are cleared afterwards,
     * and manageVisibility resets the button label.
     */
    private void addProduct() {
        BigDecimal qtyD = CommonUtils.toBigDecimal(qty.getText().toString());

        if (selectedProduct != null) {
            selectedProduct.setQty(qtyD);
            activity.isSkuSearch = true;
            activity.processSelectedProduct(selectedProduct);
        }
        enterSkuEditText.requestFocus();
        clearText();
        manageVisibility();
    }

    private void clearText() {
        enterSkuEditText.getText().clear();
        qty.getText().clear();

    }
    /**
     * Does nothing until the activity is attached. The raw List comes from getProductList(false)
     * and is filtered by FilterWithSpaceAdapter.
     */
    public void refreshSearchPanel() {
        if (activity == null)
            return;

        List productModels = activity.getProductList(false);
        FilterWithSpaceAdapter adapter = new FilterWithSpaceAdapter<>(getActivity(), android.R.layout.simple_list_item_1, productModels);
        enterSkuEditText.setAdapter(adapter);
    }

    @Override
    public void onDialogOk(int callbackType, Object data) {
        // Type 111 treats the entered value as the line's transfer qty, and type 112 treats it as
        // the total. Other types, or no selected line, are ignored.
        if (callbackType == 111) {
            if (selectedStocktransferLine != null) {

                updateLineQty(data);
                refreshView();

            }
        } else if (callbackType == 112) {
            if (selectedStocktransferLine != null) {

                updateLineTotalQty(data);
                refreshView();

            }
        }

    }

    private UomConversion uomConversion;
    private ArrayList<UomConversionModel> uomConversionList;
    private UomConversionModel selectedUomModel = null;

    /**
     * Non-String data is ignored. The parsed value replaces the line qty, is saved through the
     * activity and is then shown by refreshView.
     */
    private void updateLineQty(Object obj) {
        if (obj instanceof String) {
            String qty = (String) obj;
            BigDecimal qtyDecimal = CommonUtils.toBigDecimal(qty);
            selectedStocktransferLine.setQty(qtyDecimal);

            activity.addOrUpdateProductLineQty(selectedStocktransferLine, false);
            refreshView();
        }
    }


    /**
     * Derives the transfer qty from an entered total; for example, a total of 25 with a reference
     * qty of 10 stores 15.
     */
    private void updateLineTotalQty(Object obj) {
        if (obj instanceof String) {
            String totalQty = (String) obj;
            BigDecimal totalQtyDecimal = CommonUtils.toBigDecimal(totalQty);
            // Transfer qty is the entered total minus the old (reference) qty
            BigDecimal qtyD = totalQtyDecimal.subtract(selectedStocktransferLine.getRefQty());
            selectedStocktransferLine.setQty(qtyD);
            activity.addOrUpdateProductLineQty(selectedStocktransferLine, false);
            refreshView();
        }
    }

    class MyClickListener implements View.OnClickListener {
        final FragmentManager fragmentManager;

        MyClickListener() {
            this.fragmentManager = getFragmentManager();

        }

        @Override
        public void onClick(View v) {
            // In ADD mode this click adds the pending product. Otherwise, for an editable record
            // with at least one line, it submits. An empty list only shows a popup.
            int id = v.getId();
            if (id == R.id.button_checkout) {
                if (isSkuSearch) {


                    // isSkuSearch was true here, so it becomes false and the label reads "SUBMIT".
                    isSkuSearch = !isSkuSearch;
                    buttonSubmit.setText(isSkuSearch?"ADD":"SUBMIT");
                    addProduct();
                } else if (activity.isEditable()) {
                    if (stocktransferLineModels.size() > 0) {
                        // The stock task starts only when the stored trip plan value is positive.
                        // checkOut is called right after execute, without waiting for the task to
                        // finish.
                        if(Preference.getSelectedTripplan(0)>0)
                        {
                            new StockUpdateAsync(getActivity()).execute();
                        }
                        activity.checkOut();

                    } else {
                        Popup.show(activity, "No Data Lines  !");
                    }


                }
            } else if (id == R.id.btn_pos_product_tags) {
                // This branch only reports a missing selection; with a line selected it does
                // nothing.
                if (selectedStocktransferLine == null) {
                    Popup.show(activity, "No Line Selected");
                    return;
                }
            }

        }

    }


    /**
     * Rebuilds the list view from the activity and sums the qty of every line, for example 2 + 3.5
     * shown as "5.5". It renames the first pager page, for example "Transfer ( 2 )" or "Transfer (
     * 0 )".
     */
    public void refreshView() {
        if (activity == null) return;

        // Emptying the delete candidates here means deleteItem only sees lines clicked since the
        // last refresh.
        stocktransferLineModel.clear();
        activity.hideContextMenu();

        stocktransferLineModels = (List<StocktransferLines>) activity.getItemList(true);
        StockTakeLinesAdapter adapter = new StockTakeLinesAdapter(stocktransferLineModels, true, MainTransferFragment.this, this);
        // Passing false lets the recycler reuse its existing item views with the new adapter.
        recyclerLines.swapAdapter(adapter, false);

        // The selection is restored by position. selectedItemIndex starts at 0, so the first line
        // becomes selected when no row was clicked. If earlier lines were removed, whichever line
        // now holds that index is selected. An out-of-range index keeps the previous line object.
        if (selectedItemIndex >= 0 && selectedItemIndex < stocktransferLineModels.size())
            selectedStocktransferLine = stocktransferLineModels.get(selectedItemIndex);

        textItemCount.setText(String.valueOf(stocktransferLineModels.size()));
        BigDecimal totalQty = BigDecimal.ZERO;


        for (StocktransferLines transferLines : stocktransferLineModels) {
            totalQty = totalQty.add(transferLines.getQty());
        }
        if ((stocktransferLineModels != null) && ((stocktransferLineModels.size() > 0))) {
            if(activity.myPagerAdapter!=null) {
                activity.PAGE_TITLES = new String[]{"Transfer ( " + stocktransferLineModels.size() + " )","Products"};
                activity.myPagerAdapter.notifyDataSetChanged();
            }

        } else if (activity.myPagerAdapter != null) {

            activity.PAGE_TITLES = new String[]{"Transfer ( 0 )","Products"};
            activity.myPagerAdapter.notifyDataSetChanged();
        }
        textTotalQty.setText(totalQty.toPlainString());

        manageVisibility();

    }

    /**
     * Does the same as refreshView but calls getItemList(false). It keeps the delete candidates
     * and does not update the total qty or the pager titles.
     */
    public void reloadData() {

        if (activity == null) return;

        activity.hideContextMenu();
        stocktransferLineModels = (List<StocktransferLines>) activity.getItemList(false);
        StockTakeLinesAdapter adapter = new StockTakeLinesAdapter(stocktransferLineModels, true, MainTransferFragment.this, this);
        recyclerLines.swapAdapter(adapter, false);

        if (selectedItemIndex >= 0 && selectedItemIndex < stocktransferLineModels.size())
            selectedStocktransferLine = stocktransferLineModels.get(selectedItemIndex);

        textItemCount.setText(String.valueOf(stocktransferLineModels.size()));


        manageVisibility();

    }


    /**
     * An editable record enables submit and resets its label to "SUBMIT", which also ends the
     * "ADD" label. The manual SKU setting can show the SKU and qty fields, but this method never
     * hides them. Tags are enabled only for a selected line that has tags.
     */
    public void manageVisibility() {

        if (activity.isEditable()) {
            buttonSubmit.setEnabled(true);
            buttonSubmit.setText("SUBMIT");
            recyclerLines.setEnabled(true);
        } else {
            buttonSubmit.setEnabled(false);
            recyclerLines.setEnabled(false);
        }

        if (SettingsManger.getInstance().getCommonSettings().isEnableManualSKU()) {
            enterSkuEditText.setVisibility(View.VISIBLE);
            qty.setVisibility(View.VISIBLE);
        }

        btnTags.setEnabled((selectedStocktransferLine != null && selectedStocktransferLine.getTags() !=null));


    }

    /**
     * True from picking a suggestion until the next submit click.
     */
    private boolean isSkuSearch = false;


    public void onItemClick(Object obj) {
        // no row click added
    }

    /**
     * Defaults to 0, which refreshView uses to select the first line.
     */
    private int selectedItemIndex;

    AlertDialog.Builder builder;

    @Override
    public void onItemChecked(Object obj) {


    }

    @Override
    public void onItemClicked(Object obj) {
        // The index is kept so refreshView can select the same position after the list is rebuilt.
        if (activity.isEditable()) {
            selectedStocktransferLine = (StocktransferLines) obj;
            selectedItemIndex = stocktransferLineModels.indexOf(selectedStocktransferLine);
            stocktransferLineModel.add(selectedStocktransferLine);
        }
        // In checkbox mode a click only selects; the quantity dialog opens otherwise, for an
        // editable record only.
        if (!WaresHouseTransferActivity.is_in_checkbox_mode && activity.isEditable()) {
            btnTags.setEnabled((selectedStocktransferLine != null && selectedStocktransferLine.getTags() !=null));

            QuantityPopup();

        }
    }


    /**
     * Opens the quantity dialog for the selected line. For example, a reference qty of 10 and a
     * qty of 5 show Old 10 (read-only), Transfer 5 and Total 15. Two watchers keep Transfer and
     * Total linked, and the OK button validates and saves.
     */
    private  void  QuantityPopup(){
         builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.dialog_stock_box, null);
        dialogUi();
        oldQty.setText(selectedStocktransferLine.getRefQty().toString());
        oldQty.setFocusable(false);
        totalQty.setText(String.valueOf(selectedStocktransferLine.getRefQty().add(selectedStocktransferLine.getQty())));

        currentQty.setText(selectedStocktransferLine.getQty().toString());
        currentQty.setSelectAllOnFocus(true);
        totalQty.setSelectAllOnFocus(true);

        total = totalQty.getText().toString();
        referenceQty = currentQty.getText().toString();
        ok = (Button) view.findViewById(R.id.button_nbr_box_ok);
        cancel = (Button) view.findViewById(R.id.button_nbr_box_cancel);

        linearLayout.setVisibility(View.GONE);
        builder.setView(view);


        alertDialog = builder.create();
        // Opens the soft keyboard together with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        alertDialog.show();

           // Seeds the watcher state before any edit, so the first keystroke uses the line's
           // current values.
           oldQ =  selectedStocktransferLine.getRefQty();
           currentQ =  selectedStocktransferLine.getQty();

        activity.addOrUpdateProductLineQty(selectedStocktransferLine, false);

        // Keep total qty in sync while transfer qty is edited
        currentQty.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Only the focused field drives an update. The setText on the other field
                // therefore does not loop back through its watcher.
                if (((currentQty.hasFocus()) && ((count > 0) || (count == 0)))) {


                    try{
                        // Text that cannot be parsed counts as zero, including an emptied field;
                        // clearing Transfer with Old 10 shows Total 10.
                        currentQ = new BigDecimal(s.toString());
                    }catch(Exception e){
                        currentQ=BigDecimal.ZERO;
                    }
                    // A negative value only flags the field; the total is still updated.
                    if (currentQ.signum() < 0) {
                        currentQty.setError("Enter valid qty");
                    }

                    totalQ = oldQ
                            .add(currentQ);
                    totalQty.setText(totalQ.toPlainString());


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });


        // Keep transfer qty in sync while total qty is edited
        totalQty.addTextChangedListener(new TextWatcher() {


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Focus again decides, so the setText on Transfer by the other watcher is ignored
                // here.
                if (((totalQty.hasFocus()) && ((count > 0) || (count == 0)))) {

                    try{
                        totalQ = new BigDecimal(s.toString());
                    }catch(Exception e){
                       totalQ=BigDecimal.ZERO;
                    }
                    if (totalQ.signum() < 0) {
                        totalQty.setError("Enter valid qty");
                    }

                    // A total below Old gives a negative transfer; with Old 10, typing 7 shows -3,
                    // which the OK handler then rejects.
                    currentQ = totalQ
                            .subtract(oldQ);
                    currentQty.setText(currentQ.toPlainString());


                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });




        // Re-reads all three fields instead of using the watcher values. It rejects a negative
        // Transfer or Total. Otherwise it saves the line unless the over-transfer check below
        // blocks it.
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                final WarehouseModel defModel = warehouse.getDefaultWarehouse();

                final ProductModel productModel = products.selectProduct(selectedStocktransferLine.getProductId());

                // True only when the transfer's source is the default warehouse and the product is
                // stocked.
                boolean is_stocked = ((activity.getFromWarehouseId() ==
                        defModel.getWarehouseId()) && (productModel.isStocked()));

                currentQ = CommonUtils.toBigDecimal(currentQty.getText().toString());
                oldQ = CommonUtils.toBigDecimal(oldQty.getText().toString());

                totalQ = CommonUtils.toBigDecimal(totalQty.getText().toString());


                if (currentQ.signum() < 0) {
                    currentQty.setError("Enter valid qty");

                } else if (totalQ.signum() < 0) {
                    totalQty.setError("Enter valid qty ");

                }
                else if (((currentQ.compareTo(oldQ))) > 0) {
                    if ((is_stocked) && (defModel.isDisallowNegativeInventory())) {

                        currentQty.setError("Transfer Qty Greater than Old Qty");

                    } else if (selectedStocktransferLine != null) {

                        activity.addOrUpdateProductLineQty(selectedStocktransferLine, false);

                        alertDialog.dismiss();
                        // The second update overwrites the first with total minus the reference
                        // qty; with Total 15 and a reference of 10 the line ends at 5. This
                        // matches Transfer whenever the watchers kept the fields linked.
                        updateLineQty(currentQty.getText().toString());
                        updateLineTotalQty(totalQty.getText().toString());

                        refreshView();
                    }
                }
                else if (selectedStocktransferLine != null) {

                    activity.addOrUpdateProductLineQty(selectedStocktransferLine, false);

                    alertDialog.dismiss();
                    updateLineQty(currentQty.getText().toString());
                    updateLineTotalQty(totalQty.getText().toString());

                    refreshView();
                }
            }
        });

        // Closing discards the edits, since only the OK handler changes the line qty.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


    }

    private Button cancel, ok;

    /**
     * Reuses the sales, stock and return box fields as Total, Old and Transfer, and hides their
     * cards. It must run after the dialog view is inflated and before QuantityPopup reads these
     * fields.
     */
    private void dialogUi(){
        totalQty = (EditText) view.findViewById(R.id.editText_sales_box);
        oldQty = (EditText) view.findViewById(R.id.editText_stock_box);
        currentQty = (EditText) view.findViewById(R.id.editText_return_box);
        textCurrentQty = (TextView) view.findViewById(R.id.textView2);
        textOldQty = (TextView) view.findViewById(R.id.textView1);
        textTotQty = (TextView) view.findViewById(R.id.textView3);

        salesView = (CardView) view.findViewById(R.id.salesCardView);

        returView = (CardView) view.findViewById(R.id.returnCardView);

        salesView.setVisibility(View.GONE);
        returView.setVisibility(View.GONE);

        linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
        textCurrentQty.setText("Transfer Qty");
        textOldQty.setText("Old Qty");
        textTotQty.setText("Total Qty");

    }

    /**
     * Selects the line like a click does, but shows the context menu even when the record is not
     * editable. In that case the previously selected line is used.
     */
    @Override
    public void onItemLongClick(Object obj) {
        if (activity.isEditable()) {
            selectedStocktransferLine = (StocktransferLines) obj;
            selectedItemIndex = stocktransferLineModels.indexOf(selectedStocktransferLine);
            stocktransferLineModel.add(selectedStocktransferLine);
        }

        btnTags.setEnabled((selectedStocktransferLine != null && selectedStocktransferLine.getTags() !=null));

        activity.showContextMenu();

    }

    @Override
    public void onItemMultyCheck(Object obj) {

    }

    /**
     * After confirmation, deletes the checked lines among the clicked candidates. The refresh then
     * empties the candidate list, and the context action bar is hidden. A checked line that was
     * not clicked since the last refresh is not deleted here.
     */
    public void deleteItem() {
        final SweetAlertDialog dialogs = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
        dialogs.setTitleText("Delete");
        dialogs.setContentText("Are You Sure");
        dialogs.setCancelText("Cancel");
        dialogs.setConfirmText("Delete");
        dialogs.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialogs.dismiss();
                for (StocktransferLines stocktransferLines : stocktransferLineModel) {
                    if (stocktransferLines.isChecked()) {
                        activity.deleteProductLine(stocktransferLines);
                    }
                }
                refreshView();
                activity.myContextActionBar.hide();
            }
        });
        dialogs.show();
        dialogs.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                dialogs.dismiss();

            }
        });

    }


    @Override
    public void onDialogCancel() {

    }


    /**
     * Runs the stock changes for the submitted lines off the UI thread. It reads the fragment's
     * current line list and the activity's selected transfer record.
     */
    class StockUpdateAsync extends AsyncTask<Void, Void, Void> {


        WarehouseStockdb warehouseStockdb;

        private ProgressDialog dialog;

        public StockUpdateAsync(Context activity) {


            warehouseStockdb = new WarehouseStockdb(activity);
        }

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Move the stock of every line from the source to the target warehouse
            for (StocktransferLines invoiceLine : stocktransferLineModels) {

               // Each line is passed first to deductStockQty for the record's source warehouse,
               // then to addStockQty for its target warehouse.
               warehouseStockdb.deductStockQty(activity.selectedStockTranserRecod.getFromWarehouseId(),invoiceLine);

                warehouseStockdb.addStockQty(activity.selectedStockTranserRecod.getToWarehouseId(),invoiceLine);


            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {

        }
    }


}
