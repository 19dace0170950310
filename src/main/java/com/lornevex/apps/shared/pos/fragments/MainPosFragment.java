/*
 * Point-of-sale cart screen inside ActivitySalesLines. The user picks a product from an SKU search
 * dropdown, sets its unit, quantity, price and line total in an entry panel, and adds it to the
 * cart; selected cart lines are then edited through dialogs for quantity, price, discount and
 * description or tags. The fragment keeps two kinds of state: the product being entered
 * (selectedProduct, selectedUomModel, skuProductModel, isSkuSearch) and the cart line being edited
 * (selectedSalesLineModel, selectedItemIndex). refreshView reloads the lines from the activity,
 * rebinds the adapter and recomputes totals, and manageVisibility then switches panels and buttons
 * to match that state. Dialogs are opened with setTargetFragment and a request code, and their
 * results come back through onDialogOk and onPriceEditDialogOk, which write the line to the
 * database, store the record summary and refresh the view.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.ChargeModel;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.CustomUomAdapter;
import com.lornevex.apps.shared.generic.adapters.SkuSearchAdapter;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.ExpenseChargedb;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.fragments.InvoiceEditDialogue;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.LineDescriptionDialouge;
import com.lornevex.apps.shared.generic.utils.NetDiscountFragment;
import com.lornevex.apps.shared.generic.utils.NumberInputDialog;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialog;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.PriceEditDialogCallBack;
import com.lornevex.apps.shared.generic.utils.volley.PriceEditFragment;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.adapters.SalesLinesAdapter;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter callbacks so SalesLinesAdapter can report taps and long presses on lines.
 * Implements the dialog callbacks so the quantity, description, discount, invoice and price
 * dialogs it opens can return their results. onCreateView casts getActivity() to
 * ActivitySalesLines, so the fragment works only inside that activity.
 */
public class MainPosFragment extends Fragment implements AdapterActionCallback, AdapterCheckboxCallback, DialogCallback, PriceEditDialogCallBack {
    View rootV;
    private SalesLinesAdapter salesLinesAdapter;
    private Button buttonCheckout;
    private EditText setUom;
    private EditText showPrice;
    private EditText txtTotalPrice;
    private EditText enterQty;
    private Button btn_Price;
    private View itemEditPanelLayout;
    private View itemAddPanelLayout;
    AutoCompleteTextView enterSkuEditText;
    private Button btnPrice;
    private Button btnTags;
    private Button btnQty;
    private Button btnDiscount;
    private Button btnAdd;
    RecyclerView recyclerLines;
    private Button showProducts;
    SalesLines salesLines;
    ProductModel productModel;
    /**
     * Database helper for sales and charge records. It is created in initDb, which onCreateView
     * runs before initUi, so the null initializer is replaced before any use.
     */
    SalesRecord salesRecord = null;
    /**
     * Record loaded again from the database by recalculateQtyandPrice, the quantity button and
     * qtyUpdateDialog just before they read its price list, order type or status.
     */
    SalesRecordModel salesRecordModel;
    private LinearLayoutManager mManager;
    FragmentManager fragmentManager;
    public InvoiceEditDialogue invoiceEditDialogue;
    WarehouseStockdb warehouseStockDb;
    private ActivitySalesLines activity;
    LineDescriptionDialouge lineDescriptionDialouge;
    protected QtyUpdateDialog qtyUpdateDialog;
    /**
     * Tap counter shared by two gestures: the five-tap gesture on the totals layout and the
     * two-tap gesture on the price button. Because both use this field and startMillis, taps on
     * either area count toward the same sequence.
     */
    private int count = 0;
    /**
     * Time of the first tap in the current sequence. It is 0 until the first tap, and it is reset
     * whenever a tap comes more than 3000 ms after it.
     */
    private long startMillis = 0;
    NumberInputDialog numberInputDialog;
    private NetDiscountFragment netDiscountFragment;
    public boolean enableSalesEnquiry;
    private TextView textNodata;
    Spinner spinner;
    View orderSaveLayout;
    Button button_add_sku;
    /**
     * Cart lines currently shown. Each refreshView replaces this field with a fresh list from
     * activity.getItemList. In exchange mode, checkout and refreshView read this field on both the
     * sales instance and the return instance through activity.mainPosFragment and
     * activity.mainExchangeFragment.
     */
    List<SalesLineModel> salesLineModels = new ArrayList<>();
    /**
     * One-shot request to scroll to the last line. Taps on the input fields and each add set it;
     * the next refreshView scrolls and then clears it.
     */
    public boolean scrollBottomLine;
    UomDetails uomDetails;
    private View.OnClickListener onClickListener;
    /**
     * Position of the selected line in salesLineModels, or -1 when no line is selected. After
     * refreshView reloads the list, it restores selectedSalesLineModel from this position, so the
     * selection follows the position rather than the old object.
     */
    public int selectedItemIndex = -1;
    private final String TAG = "MainPosFragment";
    RelativeLayout SummaryLayout;
    RelativeLayout exchangeSummaryLayout;
    WarehouseModel activeWareHouse;
    /**
     * True from the moment a product is picked in the SKU dropdown until addProduct runs. While it
     * is true, the checkout button reads ADD and adds the product instead of checking out, and the
     * checkout long click is passed on.
     */
    private boolean isSkuSearch = false;
    String skuCode;
    /**
     * Line being built in the entry panel, created by activity.createProductLine when a dropdown
     * item is picked. It is cast to SalesLineModel wherever the unit price is read or written.
     */
    ProductLine selectedProduct;
    /**
     * Unit chosen for the entry line. The first entry of uomConversionList is treated as the base
     * unit, and this value sets the allowed quantity decimals.
     */
    private UomConversionModel selectedUomModel = null;
    private ArrayList<UomConversionModel> uomConversionList;
    List<ProductPrice> selectedPriceList = new ArrayList<>();
    PriceEditFragment priceEditFragment;
    Products products;
    public SalesLineModel selectedSalesLineModelForEdit;
    /**
     * Cart line targeted by the edit buttons and by every dialog result that uses a request code.
     * The editing buttons stay disabled while it is null.
     */
    public SalesLineModel selectedSalesLineModel;
    Warehouse warehouseDb;
    Customer customerDb;
    boolean enable ;
    private View btnKOTOrderSave;
    String price;
    /**
     * Child fragment shown in favorite_fragment_holder. loadFragment places it there, and
     * refreshView asks it to redraw its grid.
     */
    FavoriteFragment favoriteFragment = new FavoriteFragment();
    String uom;
    public FavoriteFragment getFavoriteFragment(){
        return favoriteFragment;
    }
    private UomConversion uomConversion;
    private View favoriteHolder;
    /**
     * Product picked in the SKU search. recalculateQtyandPrice uses it to treat charges as service
     * products, and addProduct copies its charge flag and SKU into the line. The done button
     * clears it.
     */
    ProductModel skuProductModel = null;
    ProductPriceMaster productPriceMaster;
    RelativeLayout layoutTotalButton;
    /**
     * True for the instance that holds the return side of an exchange. It is passed to
     * getItemList, negates entered quantities in updateQty, and marks added lines as exchanged
     * return items.
     */
    boolean isReturnList = false;

    public MainPosFragment() {
    }

    /**
     * Builds the return-side list used in exchange mode when called with true.
     */
    public MainPosFragment(boolean isReturnList) {
        this.isReturnList = isReturnList;
    }

    /**
     * Order matters here: initDb must run before initUi, because initUi queries warehouseDb,
     * salesRecord and the other helpers. loadFragment runs last because it does nothing until
     * favoriteHolder is set. refreshLayout sets that field at the end of initUi, through
     * manageVisibility.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((ActivitySalesLines) getActivity());
        rootV = inflater.inflate(R.layout.pos_main_screen, container, false);

        mManager = new LinearLayoutManager(getActivity());
        initDb();
        initUi(rootV);
        new Intent();
        // Without this the fragment would get no onOptionsItemSelected calls, and the delete
        // action would not reach onDeleteItem.
        setHasOptionsMenu(true);
        qtyUpdateDialog = new QtyUpdateDialog(getActivity());
        loadFragment(favoriteFragment);
        return rootV;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns true for every item, so all menu selections are consumed here; only action_delete
     * triggers any work.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            onDeleteItem();
        }
        return true;
    }

    /**
     * Deletes every checked line. A checked line with status "S" or "C" is refused with a popup
     * for that line. A line with a null status is deleted without the status check. Each deletion
     * clears the selection and refreshes the view. The for-each loop keeps the list reference it
     * read at the start, so the reassignment of salesLineModels inside refreshView does not change
     * which list it walks.
     */
    public void onDeleteItem() {
        for (SalesLineModel deleteSales : salesLineModels) {
            if (deleteSales.getStatus() != null) {
                if (deleteSales.getIsChecked()) {
                    if (deleteSales.getStatus().equals("S") || deleteSales.getStatus().equals("C")) {
                        Popup.show(getActivity(), "Completed Record Cannot Delete");
                    } else {
                        activity.deleteProductLine(deleteSales);
                        selectedSalesLineModel = null;
                        selectedItemIndex = -1;
                        refreshView();
                    }
                }
            } else {
                if (deleteSales.getIsChecked()) {
                    activity.deleteProductLine(deleteSales);
                    selectedSalesLineModel = null;
                    selectedItemIndex = -1;
                    refreshView();
                }
            }
        }
    }

    /**
     * Called when the pager shows or hides this page. On show it reloads lines and favorites; on
     * hide it closes the activity's context menu. activity is assigned only in onCreateView, so it
     * can still be null when this is first called.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshView();
            refreshFavorite();
        } else {
            if(activity != null)
            activity.hideContextMenu();
        }

    }

    /**
     * Builds every database helper on the application context. All of them must exist before
     * initUi and refreshView run their queries.
     */
    public void initDb() {
        uomConversion = new UomConversion(getActivity().getApplicationContext());
        products = new Products(getActivity().getApplicationContext());
        salesRecord = new SalesRecord(getActivity().getApplicationContext());
        salesLines = new SalesLines(getActivity().getApplicationContext());
        warehouseStockDb = new WarehouseStockdb(getActivity().getApplicationContext());
        uomDetails = new UomDetails(getActivity().getApplicationContext());
        productPriceMaster = new ProductPriceMaster(getActivity().getApplicationContext());
        warehouseDb = new Warehouse(getActivity().getApplicationContext());
        customerDb = new Customer(getActivity().getApplicationContext());
    }

    /**
     * Looks up all views and installs every listener. It also chooses the warehouse and the
     * express-checkout mode, then calls manageVisibility. It returns true in every case.
     */
    public boolean initUi(View view) {
        layoutTotalButton =  view.findViewById(R.id.layoutTotalButton);
        // First load of the lines, with the same flags that refreshView(true) later uses.
        salesLineModels = activity.getItemList(true, isReturnList, false);
        textNodata = (TextView) view.findViewById(R.id.text_no_data);
        showPrice = (EditText) view.findViewById(R.id.price);
        btn_Price = (Button) view.findViewById(R.id.btn_price);
        txtTotalPrice = (EditText) view.findViewById(R.id.enterTotalPrice);
        btnAdd = (Button) view.findViewById(R.id.button_pos_done);

        enterSkuEditText = (AutoCompleteTextView) view.findViewById(R.id.enterBarcode1);
        buttonCheckout = (Button) view.findViewById(R.id.button_checkout);
        btnDiscount = (Button) rootV.findViewById(R.id.button_pos_discount);
        btnPrice = (Button) rootV.findViewById(R.id.button_pos_price);
        setUom = (EditText) view.findViewById(R.id.setUom);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        itemAddPanelLayout = rootV.findViewById(R.id.itemAddPanelLayout);
        button_add_sku = rootV.findViewById(R.id.button_add_sku);
        itemEditPanelLayout = rootV.findViewById(R.id.itemEditPanelLayout);
        enterQty = (EditText) view.findViewById(R.id.enterQty);
        btnTags = (Button) rootV.findViewById(R.id.btn_pos_product_tags);
        btnQty = (Button) rootV.findViewById(R.id.btn_pos_product_qty);
        fragmentManager = getFragmentManager();
        exchangeSummaryLayout = (RelativeLayout) view.findViewById(R.id.exchangeSummaryLayout);
        SummaryLayout = (RelativeLayout) view.findViewById(R.id.layoutTotalButton);
        // An exchange shows the sales/return/net summary block in place of the plain totals block.
        if (activity.isExchange) {
            exchangeSummaryLayout.setVisibility(View.VISIBLE);
            SummaryLayout.setVisibility(View.GONE);
        } else {
            exchangeSummaryLayout.setVisibility(View.GONE);
            SummaryLayout.setVisibility(View.VISIBLE);
        }

        // Express checkout is turned on only by the common setting and only when an existing
        // record is not being edited. The flag lives on the activity, and manageVisibility reads
        // it to choose the button label.
        if (SettingsManger.getInstance().getCommonSettings().isExpressCheckOut() && !activity.is_Edit) {
            activity.isExpressCheckout = true;
        } else {
            activity.isExpressCheckout = false;
        }
        // The entry fields stay disabled until a product is picked from the SKU dropdown, which
        // enables them; addProduct disables them again.
        setUom.setEnabled(false);
        showPrice.setEnabled(false);
        showPrice.setEnabled(false);
        btn_Price.setEnabled(false);
        txtTotalPrice.setEnabled(false);
        enterQty.setEnabled(false);
        WarehouseModel activeWareHouse1;
        // Returns that are not purchases use the return warehouse; everything else uses the
        // default. If no return warehouse is found, the default is used. activeWareHouse later
        // supplies the stock figure that caps the quantity dialog.
        if (activity.isReturn&&!activity.is_Purchase) {
            activeWareHouse1 = warehouseDb.getReturnWarehouse();
        } else {
            activeWareHouse1 = warehouseDb.getDefaultWarehouse();
        }
        activeWareHouse=activeWareHouse1;
        if(activeWareHouse==null)
        {
            activeWareHouse=warehouseDb.getDefaultWarehouse();
        }
        enterSkuEditText.requestFocus();
         // The record is read as a charge record or a sales record according to isExpenseCharge.
         // Here it only decides whether the enquiry gesture is installed.
         SalesRecordModel salesRecordModel=new SalesRecordModel();
        if(activity.isExpenseCharge)
            salesRecordModel = salesRecord.getChargeRecord(activity.getRecordId());
        else
            salesRecordModel = salesRecord.getSalesRecord(activity.getRecordId());
        if (salesRecordModel != null) {
            // five taps on the totals within three seconds switch to sales enquiry
            if (Preference.isEnableSalesEnquiry() && !activity.is_Edit&&!RecordStatus.isInProgress(salesRecordModel.getStatus())) {
                layoutTotalButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            long mils = System.currentTimeMillis();
                            // The window is measured from the first tap, because startMillis is
                            // not updated on later taps. For example, taps at 0, 0.5, 1, 1.5 and 2
                            // seconds give count 1 to 5 and open chooseSalesType on the fifth. A
                            // tap at 3.5 seconds starts over at 1.
                            if (startMillis == 0 || (mils - startMillis > 3000)) {
                                startMillis = mils;
                                count = 1;
                            } else {
                                count++;
                            }
                            if (count == 5) {
                                enableSalesEnquiry = true;
                                activity.chooseSalesType();
                            }
                        }
                        return true;
                    }
                });
            }
        }

        // Price editing on the entry panel follows the purchase settings for purchases and the
        // sales settings otherwise. When it is off, btn_Price keeps no touch listener and the
        // price field stays hidden.
        if((activity.is_Purchase ? SettingsManger.getInstance().getPurchaseSettings().isPriceEdit() :
                SettingsManger.getInstance().getSalesSettings().isPriceEdit())){
        btn_Price.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    long mils = System.currentTimeMillis();
                    // Two taps within 3000 ms of the first tap hide the read-only price button and
                    // show the editable price field with focus. The counter is shared with the
                    // totals gesture above.
                    if (startMillis == 0 || (mils - startMillis > 3000)) {
                        startMillis = mils;
                        count = 1;
                    } else {
                        count++;
                    }
                    if (count == 2) {
                        btn_Price.setVisibility(View.GONE);
                        showPrice.setVisibility(View.VISIBLE);
                        showPrice.requestFocus();
                    }
                }
                return true;
            }
        });}

        txtTotalPrice.setSelectAllOnFocus(true);
        // Typing a total recomputes either the unit price or the quantity. The hasFocus checks in
        // this watcher and in the quantity and price watchers mean only the field being typed in
        // drives the others. Text set from code into an unfocused field starts no further
        // recalculation.
        txtTotalPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
             }

            @Override
            public void afterTextChanged(Editable text) {
                if (txtTotalPrice.getText().toString() != null && txtTotalPrice.hasFocus() ) {
                    // With the calculate-by-total preference, the unit price becomes total ÷
                    // quantity. Otherwise the quantity becomes total ÷ price.
                    if (Preference.isCalculatePriceBySKUTotal())
                        recalculateUnitPrice();
                    else
                        recalculateQtyandPrice(false, false);
                }
            }
        });


        // Runs both when the field gains focus and when it loses it. With isSetTotal true, a zero
        // price here opens the price dialog, just as the ADD button does. With a non-zero price,
        // the quantity is derived from the total, and the total is reset to quantity × price.
        txtTotalPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (txtTotalPrice.getText().toString() != null ) {
                    recalculateQtyandPrice(true, false);
                }
                if (hasFocus) {
                    txtTotalPrice.selectAll();
                }
            }
        });       if (selectedProduct!=null){
            uomConversionList = uomConversion.getUoms(selectedProduct.getProductId());
            CustomUomAdapter adapterUom = new CustomUomAdapter(activity, R.layout.spinner_row,uomConversionList);
            spinner.setAdapter(adapterUom);
        }
        enterSkuEditText.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.blue_btn_bg_color)));
        final Point size = new Point();
        this.getActivity().getWindowManager().getDefaultDisplay().getSize(size);
        enterSkuEditText.setDropDownWidth(size.x);
        // Opens the dropdown after one typed character, spread across the full display width.
        enterSkuEditText.setThreshold(1);
        enterSkuEditText.setTextColor(Color.BLACK);
        enterSkuEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Building the line with BigDecimal.ZERO and then reading its unit price relies on
                // createProductLine filling in the price. The fields start at quantity 1, so price
                // and total show the same value.
                Object selectedItem = parent.getItemAtPosition(position);
                skuProductModel = (ProductModel) selectedItem;
                selectedProduct = activity.createProductLine(skuProductModel, BigDecimal.ZERO, false);

                // Takes the first attribute set instance id that has stock for this product, when
                // there is one.
                List<Integer> asiIds=warehouseStockDb.getAllAsi(selectedProduct.getProductId());
                if (asiIds!=null&&!asiIds.isEmpty()){
                    selectedProduct.setAsiId(asiIds.get(0));
                }


                setUom.setEnabled(true);
                showPrice.setEnabled(true);
                showPrice.setEnabled(true);
                btn_Price.setEnabled(true);
                txtTotalPrice.setEnabled(true);
                enterQty.setEnabled(true);
                enterSkuEditText.setText(selectedProduct.getSku()!=null?selectedProduct.getSku():selectedProduct.getProductName());
                setUom.setText(selectedProduct.getUom());
                showPrice.setText((((SalesLineModel)selectedProduct)).getUnitPrice().toPlainString());
                btn_Price.setText((((SalesLineModel)selectedProduct)).getUnitPrice().toPlainString());
                txtTotalPrice.setText((((SalesLineModel)selectedProduct)).getUnitPrice().toPlainString());
                enterQty.setText("1");
                scrollBottomLine = true;
                enterQty.requestFocus();
                isSkuSearch = true;
                manageVisibility();
                if (selectedProduct!=null) {
                    uomConversionList = uomConversion.getUoms(selectedProduct.getProductId());
                    // The first conversion becomes the selected unit. With more than one unit, the
                    // spinner replaces the text field and performClick opens it at once, so the
                    // user chooses a unit before entering the quantity.
                    if (uomConversionList.size() > 0){
                        selectedUomModel = uomConversionList.get(0);
                    }
                    if (uomConversionList.size()> 1) {
                        CustomUomAdapter adapterUom = new CustomUomAdapter(activity, R.layout.spinner_row,uomConversionList);
                        spinner.setVisibility(View.VISIBLE);
                        setUom.setVisibility(View.GONE);
                        spinner.setAdapter(adapterUom);
                        spinner.performClick();
                    }
                    else {
                        spinner.setVisibility(View.GONE);
                        setUom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Both values come from the same uomConversionList, so the reference comparison
                // below tells whether a non-base unit was chosen.
                selectedUomModel = uomConversionList.get(position);
                UomConversionModel baseUom = uomConversionList.get(0);
                selectedProduct.setUom(selectedUomModel.getToUoMName());
                setUom.setText(selectedUomModel.getToUoMName());
                if (baseUom != selectedUomModel) {
                     // For a non-base unit, the quantity and reference quantity of the prepared
                     // line are converted from the base unit to the chosen one.
                     ProductLine cpLine = activity.prepareSalesModel(selectedProduct);
                    cpLine.setQty(UomConversionManger.convertQtyOnUomChange(cpLine.getQty(), baseUom, selectedUomModel));
                    if (cpLine.getRefQty()!=null)
                    cpLine.setRefQty(UomConversionManger.convertQtyOnUomChange(cpLine.getRefQty(), baseUom, selectedUomModel));
                    selectedProduct.setUom(selectedUomModel.getToUoMName());
                    enterSkuEditText.setText(selectedProduct.getProductName());
                }

                if (getActivity() instanceof ActivitySalesLines) {
                    String selectedUom=selectedUomModel.getToUoMName();
                  List<ProductPrice> priceLists=new ArrayList<>();
                    ProductPrice productPrice = null;
                   UomModel uomModel= uomDetails.getUom(selectedUom);
                    // && binds tighter than ||, so with the LORNEVEX provider the price list is
                    // read for every UOM, while with VELDABEX it is read only for the base UOM.
                    // In all other cases the price is converted from the line's current unit
                    // price.
                    if (Preference.getApiServiceProvider().equals(Preference.LORNEVEX_API)
                            ||Preference.getApiServiceProvider().equals(Preference.VELDABEX_API) && baseUom == selectedUomModel ) {
                        // A unit name not found in UomDetails is looked up with uom id 0.
                        productPrice = productPriceMaster.getProductPrice(((ActivitySalesLines) getActivity()).getSalesRecordModel().getPriceListId(), selectedProduct.getProductId(),uomModel!=null?uomModel.getUomId():0);
                    }


                 BigDecimal  netAmount;
                    // With a price-list entry, its standard price is used as is. Otherwise the
                    // line's current unit price is converted to the chosen unit. The total is then
                    // entered quantity × that price; for example, quantity 2 at 5.00 gives 10.00.
                    if(productPrice!=null)
                        netAmount = productPrice.getStdPrice();
                    else
                        netAmount = UomConversionManger.convertToUomPrice(((SalesLineModel)selectedProduct).getUnitPrice(), selectedUomModel);

                    showPrice.setText(netAmount.toPlainString());
                    btn_Price.setText((netAmount.toPlainString()));
                  BigDecimal  total=CommonUtils.toBigDecimal( enterQty.getText().toString()).multiply(netAmount);
                    txtTotalPrice.setText(total.toPlainString());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        enterSkuEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting all on tap lets a new scan or search replace the previous SKU text.
                enterSkuEditText.setSelectAllOnFocus(true);
                scrollBottomLine = true;
                enterSkuEditText.selectAll();
            }
        });
        // Fills the dropdown with products and, for most providers, charges before any typing can
        // occur.
        refreshSearchPanel();
        enterQty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (enterQty.getText().toString() != null && enterQty.hasFocus()) {
                    // Allowed decimals come from the UomDetails entry for the unit name, or else
                    // from the conversion itself. With no unit selected the value stays 0, so no
                    // decimals are allowed.
                    int mDigitsBeforeZero=0;
                    if (selectedUomModel != null) {
                     UomModel uomModel=   uomDetails.getUom(selectedUomModel.getToUoMName());
                     if (uomModel!=null){
                         mDigitsBeforeZero=uomModel.getStdPrecision();
                     }
                     else
                         mDigitsBeforeZero = selectedUomModel.getStdPrecision();
                    }

                    String text = s.toString();
                    // A lone point is rewritten as "0." and the cursor is moved to its end, so the
                    // value can still be parsed.
                    if (text.equals("."))
                    {
                        text = "0.";
                        enterQty.setText("0.");
                        int length = enterQty.getText().length();
                        enterQty.setSelection(length);
                    }
                    final int DIGITS_AFTER_ZERO = mDigitsBeforeZero + 1;
                    final int DIGITS_BEFORE_ZERO = DIGITS_AFTER_ZERO + 1;
                    int index = text.indexOf(".");
                    if (index > 0) {
                        // drop the digit typed beyond the unit's precision
                        if (text.length() - index - 1 > mDigitsBeforeZero) {
                            s.delete(DIGITS_AFTER_ZERO + index, DIGITS_BEFORE_ZERO + index);
                            if(mDigitsBeforeZero==0)
                                Toast.makeText(getActivity(), "no decimal number are allowed", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(getActivity(), "only " + mDigitsBeforeZero + " decimal number are allowed", Toast.LENGTH_SHORT).show();
                        }
                            BigDecimal total = CommonUtils.toBigDecimal(enterQty.getText().toString()).multiply(CommonUtils.toBigDecimal(showPrice.getText().toString()));
                            txtTotalPrice.setText(total.toPlainString());
                    }
                    else {
                        BigDecimal total = CommonUtils.toBigDecimal(enterQty.getText().toString()).multiply(CommonUtils.toBigDecimal(showPrice.getText().toString()));
                        txtTotalPrice.setText(total.toPlainString());
                    }
                }
            }
        });
        // Reveals the entry panel only when manual SKU entry is enabled; otherwise the tap does
        // nothing.
        button_add_sku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SettingsManger.getInstance().getCommonSettings().isEnableManualSKU()) {
                    itemAddPanelLayout.setVisibility(View.VISIBLE);
                    button_add_sku.setVisibility(View.GONE);
                }
            }
        });
        enterQty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterQty.setSelectAllOnFocus(true);
                scrollBottomLine = true;
                enterQty.selectAll();
            }
        });
        showPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollBottomLine = true;
                showPrice.selectAll();
            }
        });
        showPrice.setFocusable(true);
        showPrice.setSelectAllOnFocus(true);
        setUom.setFocusable(true);
        setUom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             spinner.performClick();
            }
        });
        showPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter stores the typed price on the entry line and moves focus to the quantity
                // field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    (((SalesLineModel)selectedProduct)).setUnitPrice(CommonUtils.toBigDecimal(showPrice.getText().toString()));
                    enterQty.requestFocus();
                    return true;
                }
                return false;
            }
        });
        showPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable text) {
                if (showPrice.getText().toString() != null && showPrice.hasFocus()) {
                    // The total follows quantity × price. For example, quantity 3 and price "2.50"
                    // give 7.5, because stripTrailingZeros turns 2.50 into 2.5.
                    BigDecimal total= CommonUtils.toBigDecimal(enterQty.getText().toString()).multiply(CommonUtils.toBigDecimal(showPrice.getText().toString()).stripTrailingZeros());
                    txtTotalPrice.setText(total.toPlainString());
                }
            }
        });
        enterQty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Enter in the quantity field adds the product straight away. Unlike the ADD
                // button, it does not call recalculateQtyandPrice first, so the zero-price dialog
                // and the price-list check are not run.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                    addProduct();
                    refreshView();
                    return true;
                }
                return false;
            }
        });
        buttonCheckout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // In SKU mode the long press is not consumed, so the normal click, which adds the
                // product, still follows. The KOT block further down replaces this listener when
                // the KOT save button is shown.
                if (isSkuSearch) {
                    return false;
                }
                activity.isExpressCheckout = false;
                checkout();
                return true;
            }
        });
         // One listener serves every action button. It dispatches on the view id, and the ids it
         // checks are the buttons it is attached to below.
         onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.button_checkout) {
                    if(isSkuSearch){
                        // A false result means the price dialog was opened or the product is not
                        // in the price list, so nothing is added yet. After a zero price, the
                        // price dialog result adds the line later through onPriceEditDialogOk.
                        if (!recalculateQtyandPrice(true, true))
                             return;
                        addProduct();
                        refreshView();
                    }
                    else{
                        checkout();}
                }
                else if (id == R.id.button_KOT) {
                    // KOT saving needs an editable record with at least one line. With KOT enabled
                    // and customer id 0, the table search opens first; otherwise the order is
                    // saved directly.
                    if(activity.isEditable()) {
                        if (salesLineModels.size() > 0) {
                             if (SettingsManger.getInstance().getCommonSettings().isEnableKOT()){
                                 if (activity.getSelectedCustomer().getCustomerId()==0)
                                     activity.showKotTableSearchDailog();
                                 else
                                     activity.saveKOTOrder();
                             }else
                            activity.saveKOTOrder();
                        } else {
                            Popup.show(activity, "No Sales Data !");
                        }
                    }
                }
                else if (id == R.id.button_pos_discount) {
                    // The discount dialog gets request code 109, the current discount, the line
                    // total (quantity × unit price) and the unit price. It also gets the
                    // price-list limit price, or "0" when the product has no price entry, plus the
                    // enforce flag, free-item flag and purchase flag. Its result returns through
                    // onDialogOk to updateDiscount.
                    if(selectedSalesLineModel!=null) {
                        ProductPriceMaster productPriceMaster = new ProductPriceMaster(getActivity());
                        PriceListModel priceListModel = salesRecord.getPriceList(activity.getSalesRecordModel());
                        ProductPrice productPrice = productPriceMaster.getProductPrice(priceListModel.getPriceListId(), selectedSalesLineModel.getProductId());
                        boolean isTaxIncluded = priceListModel != null && priceListModel.isTaxIncluded();
                        BigDecimal qt=selectedSalesLineModel.getQty();
                        BigDecimal amt=selectedSalesLineModel.getUnitPrice();
                        BigDecimal total=qt.multiply(amt);
                        netDiscountFragment = NetDiscountFragment.newInstance(109,selectedSalesLineModel.getDiscountAmt().toPlainString(),total.toPlainString(), selectedSalesLineModel.getUnitPrice().toPlainString(), productPrice != null ? productPrice.getLimitPrice().toPlainString() : "0", priceListModel.isEnforcePriceLimit(), false,selectedSalesLineModel.isFreeItem(),activity.is_Purchase);
                        netDiscountFragment.setTargetFragment(MainPosFragment.this, 109);
                        netDiscountFragment.show(fragmentManager, "MainPosFragment");                    }
                    else {
                        Popup.show(activity, "No Line Selected");
                    }
                } else if (id == R.id.btn_pos_product_tags) {
                    if (selectedSalesLineModel != null) {
                        // With KOT enabled, this button edits the free-text line description
                        // through dialog 110; manageVisibility relabels it "description".
                        // Otherwise it opens the tag editor for the line.
                        if (SettingsManger.getInstance().getCommonSettings().isEnableKOT()){//Description
                            lineDescriptionDialouge = LineDescriptionDialouge.newInstance(110,selectedSalesLineModel.getDescription());
                            lineDescriptionDialouge.setTargetFragment(MainPosFragment.this, 110);
                            lineDescriptionDialouge.show(fragmentManager, "MainPosFragment");
                        }else{
                        activity.showTagEditorFragment(selectedSalesLineModel);}
                    } else {
                        Popup.show(activity, "No Line Selected");
                    }
                } else if (id == R.id.btn_pos_product_qty) {
                    BigDecimal currentStock=BigDecimal.ZERO;
                    boolean isNegativeInventoryDisAllowed = false;
                    if (selectedSalesLineModel != null) {
                        productModel = products.selectProduct(selectedSalesLineModel.getProductId());
                        MainPosFragment.this.salesRecordModel = salesRecord.getSalesRecord(activity.getRecordId());
                        if (activeWareHouse!=null)
                         currentStock = warehouseStockDb.getCurrentStock(activeWareHouse.getWarehouseId(), selectedSalesLineModel.getProductId(),selectedSalesLineModel.getUom(),selectedSalesLineModel.getAsiId());
                        // The quantity dialog gets the current stock as a cap only for sales that
                        // are not purchases or returns. The product must also be stocked, the
                        // warehouse must disallow negative stock or the stock-only-sales setting
                        // must be on, and the order type must be SALES_COMPLETE. For example, with
                        // 4 units in stock under those rules the cap is 4; for a purchase it is
                        // null.
                        if (activity.is_Purchase || activity.isReturn)
                            isNegativeInventoryDisAllowed = false;
                        else
                            isNegativeInventoryDisAllowed = productModel != null && productModel.isStocked() && (activeWareHouse.isDisallowNegativeInventory() || SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems()) && MainPosFragment.this.salesRecordModel.getOrderType().equals(SalesMode.SALES_COMPLETE);
                    }
                    // Lines of a return made from stock cannot have their quantity edited.
                    if ( activity.fromStock&&activity.isReturn){
                        Popup.show(getActivity(), "Edit Not Allowed");
                    } else if (selectedSalesLineModel != null) {
                        numberInputDialog = NumberInputDialog.newInstance(111, selectedSalesLineModel.getQty() != null ? selectedSalesLineModel.getQty() : BigDecimal.ZERO, isNegativeInventoryDisAllowed ? currentStock : null);
                        numberInputDialog.setTargetFragment(MainPosFragment.this, 111);
                        numberInputDialog.show(fragmentManager, "MainPosFragment");
                    } else {
                        Popup.show(activity, "No Line Selected");
                    }
                } else if (id == R.id.button_pos_price) {
                    if (selectedSalesLineModel != null) {
                        // getLimitPrice returns null when no price floor applies to this record.
                        BigDecimal limitPrice = getLimitPrice(selectedSalesLineModel);
                        priceEditFragment = PriceEditFragment.newInstance(112,limitPrice,selectedSalesLineModel);
                        priceEditFragment.setTargetFragment(MainPosFragment.this, 112);
                        priceEditFragment.show(fragmentManager,"MainPosFragment");
                    } else {
                        Popup.show(activity, "No Line Selected");
                    }
                } else if (id == R.id.button_pos_done) {
                    addProduct();
                    refreshView();
                    // Clears the picked product, so a later recalculation no longer treats the
                    // entry as a charge.
                    skuProductModel=null;
                }
            }
        };
        btnDiscount.setOnClickListener(onClickListener);
        btnPrice.setOnClickListener(onClickListener);
        btnTags.setOnClickListener(onClickListener);
        btnAdd.setOnClickListener(onClickListener);
        btnAdd.setVisibility(View.GONE);
        btnQty.setOnClickListener(onClickListener);
        buttonCheckout.setOnClickListener(onClickListener);

        orderSaveLayout = view.findViewById(R.id.orderSaveLayout);
        btnKOTOrderSave = view.findViewById(R.id.button_KOT);
        btnKOTOrderSave.setOnClickListener(onClickListener);
        // The KOT save button is shown for server-managed KOT on a sales-order-only record, or
        // whenever KOT is enabled. A long press on either button swaps it with the other, and
        // checkout starts hidden. These long-click listeners replace the one set on the checkout
        // button above.
        if((SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT()
                && SalesMode.SALES_ORDER_ONLY.equals( activity.getSalesRecordModel() != null ? activity.getSalesRecordModel().getOrderType() : null)
        || SettingsManger.getInstance().getCommonSettings().isEnableKOT())) {
            orderSaveLayout.setVisibility(View.VISIBLE);
            btnKOTOrderSave.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    btnKOTOrderSave.setVisibility(View.GONE);
                    buttonCheckout.setVisibility(View.VISIBLE);
                    return true;
                }
            });
            buttonCheckout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    btnKOTOrderSave.setVisibility(View.VISIBLE);
                    buttonCheckout.setVisibility(View.GONE);
                    return true;
                }
            });
            buttonCheckout.setVisibility(View.GONE);
        }
        recyclerLines = (RecyclerView) view.findViewById(R.id.recycler_pos_item_view);
        // The lines adapter is not set here; refreshView creates it on its first run and swaps it
        // into the list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerLines.setLayoutManager(layoutManager);
        recyclerLines.setItemAnimator(new DefaultItemAnimator());
        recyclerLines.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));
        manageVisibility();
        return true;
    }

    /**
     * Finds the price floor for a line. When a customer is set, its sales price list id is used;
     * otherwise id 0 is passed. The first default price-list entry supplies the limit and the
     * enforce flag. The limit is returned only for sales that are neither purchases nor returns
     * and whose entry enforces it; otherwise null. For example, enforce true with limit 8.00 on a
     * sale gives 8.00, and the same entry on a purchase gives null.
     */
    private BigDecimal getLimitPrice(SalesLineModel selectedSalesLineModel1) {
        BigDecimal limitPrice = BigDecimal.ZERO;
        int priceListId = 0;
        if (activity.customerId > 0) {
            CustomerModel customerModel = customerDb.getCustomer(activity.customerId);
            priceListId = customerModel.getSoPriceListId();
        }
        selectedPriceList = productPriceMaster.selectDefaultPriceList(selectedSalesLineModel1.getProductId(), priceListId);
        boolean enforcePriceffLimit = false;
        if (selectedPriceList != null && selectedPriceList.size() > 0) {
            limitPrice = selectedPriceList.get(0).getLimitPrice();
            enforcePriceffLimit = selectedPriceList.get(0).isEnforcePriceLimit();
        }
        boolean isPriceLimitValidationRequired = !activity.is_Purchase && !activity.isReturn && enforcePriceffLimit;
        if(isPriceLimitValidationRequired)
            return  limitPrice;
        else
            return null;
    }

    public void checkout(){
        boolean valid = true;
        String exchangeMessage = "";
        SalesRecordModel salesRecordModel=new SalesRecordModel();
            // Nothing happens when the record is not editable.
            if (activity != null && activity.isEditable()) {
            if (activity.isExchange) {
                List<SalesLineModel> posItems = activity.mainPosFragment.salesLineModels;
                List<SalesLineModel> exchangeItems = activity.mainExchangeFragment.salesLineModels;
                // An exchange needs both sales lines and return lines; the message names whichever
                // side is empty, checking the sales side first.
                if (posItems.size() <= 0 || exchangeItems.size() <= 0) {
                    valid = false;
                    exchangeMessage = posItems.isEmpty() ? "No Sales Data !" : "No Return Data !";
                }
            }
            if (salesLineModels.size() <= 0 || !valid) {
                Popup.show(activity, activity.isExchange ? exchangeMessage : "No Sales Data !");
                return;
            }
                // The record is read fresh here, so customer and order-type checks use what is
                // stored rather than the state when the screen opened.
                if(activity.isExpenseCharge)
                     salesRecordModel =salesRecord.getChargeRecord(activity.getRecordId());
                else
                     salesRecordModel =salesRecord.getSalesRecord(activity.getRecordId());

            // Under these conditions, which include every return and every VELDABEX record, a
            // record without a customer (id 0) goes to customer selection first.
            if((salesRecordModel!=null&&salesRecordModel.getOrderType()!=SalesMode.SALES_COMPLETE
                    || Preference.VELDABEX_API.equals(Preference.getApiServiceProvider())||activity.isReturn)
                    && salesRecordModel!=null&&salesRecordModel.getCustomerId()==0) {
                activity.showCustomerSelectionPopUp();
            }

            else if (activity.is_Purchase) {
                // With invoice settings on, purchases first open the invoice dialog (request 113),
                // and onDialogOk then calls checkOut. Otherwise the stored partner must be a
                // vendor. For expense charges a vendor or an employee is accepted. Any other
                // partner, or customer id 0, sends the user to customer selection.
                if (SettingsManger.getInstance().getPurchaseSettings().isInvoiceSettings()) {
                    invoiceEditDialogue = InvoiceEditDialogue.newInstance(113,activity.isReturn, salesRecordModel.getCustomerId(), salesRecordModel.getBpLocationId(), activity.getRecordId(),salesRecordModel.getOrderType(),salesRecordModel.isPurchase(),salesRecordModel.isExchange(),"0");
                    invoiceEditDialogue.setTargetFragment(MainPosFragment.this, 113);
                    invoiceEditDialogue.show(fragmentManager, "sg");
                }else{
                    Customer customerDb = new Customer(getActivity());
                    CustomerModel selectedCustomer = new CustomerModel();
                    if(salesRecordModel.getCustomerId()!=0) {
                        selectedCustomer = customerDb.getCustomer(salesRecordModel.getCustomerId());
                        if ((!activity.isExpenseCharge?!selectedCustomer.isVendor():!selectedCustomer.isVendor()&&!selectedCustomer.isEmployee())) {
                            activity.showCustomerSelectionPopUp();
                        }
                        else {
                            activity.checkOut();
                        }
                    }
                    else {
                        activity.showCustomerSelectionPopUp();
                    }
                }
            }
            else{
                // In sales enquiry, checkout needs a positive sum of line quantities. For example,
                // lines with quantity 0 and 0 show the popup, while 0 and 1 proceed.
                if((activity.enableSalesEnquiry)){
                    BigDecimal qtytotal=BigDecimal.ZERO;
                    for (SalesLineModel qtyLine:salesLineModels) {
                        BigDecimal qty=qtyLine.getQty();
                        qtytotal=qtytotal.add(qty);
                    }
                    if(qtytotal.signum()>0)
                        activity.checkOut();
                    else
                        Popup.show(activity,"No Sales Data !" );
                }
                else
                      activity.checkOut();
            }
        }
    }

    /**
     * Returns true when every line has a non-zero expense charge id, and also for an empty list.
     */
    private boolean checkIfChargesOnly(List<SalesLineModel> posItems) {
        for(SalesLineModel l : posItems) {
            if (l.getExpenseChargeId()==0)
                return false;
        }
        return true;
    }

    /**
     * Derives the unit price as total ÷ quantity at the price list's price precision, rounding
     * half up. For example, a total of 10 and quantity 3 at precision 2 give 3.33, which is shown
     * in both the price field and the price button.
     */
    private void recalculateUnitPrice(){
        PriceListModel priceListModel = salesRecord.getPriceList(activity.getSalesRecordModel());
        int precision=priceListModel.getPricePrecision();
        BigDecimal txtTot= CommonUtils.toBigDecimal(txtTotalPrice.getText().toString());
        BigDecimal qty= CommonUtils.toBigDecimal(enterQty.getText().toString());
        BigDecimal unitPrice=txtTot.divide(qty,precision,RoundingMode.HALF_UP);
        showPrice.setText(unitPrice.toPlainString());
        btn_Price.setText(unitPrice.toPlainString());
    }

   /**
    * Checks the entry line before an add and derives the quantity from the total. It returns false
    * when it opened the price dialog or showed the not-in-price-list error, and true otherwise.
    * The branches are tried in order: zero price, then expense-charge record, then missing
    * price-list entry for a non-service product, then the quantity calculation.
    */
   private boolean recalculateQtyandPrice(final boolean isSetTotal, final boolean isAdd) {
       ProductPrice productPrice = new ProductPrice();
       if (activity.isExpenseCharge) {
           salesRecordModel = salesRecord.getChargeRecord(activity.getRecordId());
       } else {
           salesRecordModel = salesRecord.getSalesRecord(activity.getRecordId());
       }

       // The quantity decimals follow the same lookup as the quantity watcher, with 0 when no unit
       // is selected.
       int unitPrecision = 0;
       if (selectedUomModel != null) {
           UomModel uomModel = uomDetails.getUom(selectedUomModel.getToUoMName());
           if (uomModel != null)
               unitPrecision = uomModel.getStdPrecision();
           else
               unitPrecision = selectedUomModel.getStdPrecision();
       }
       // Charges and products tied to an expense charge need no price-list entry.
       boolean isServiceProduct = skuProductModel != null &&
               (skuProductModel.isCharge() || skuProductModel.getExpenseChargeId() > 0);

       if (selectedProduct != null && salesRecordModel != null) {
           String UomName = selectedProduct.getUom();
           uomDetails.getUom(UomName);
           productPrice = productPriceMaster.getProductPrice(
                   salesRecordModel.getPriceListId(),
                   selectedProduct.getProductId());
       }

       // a zero price on add asks for the price before the line is added
       if (isSetTotal && (CommonUtils.toBigDecimal(showPrice.getText().toString()) == null ||
               CommonUtils.toBigDecimal(showPrice.getText().toString()).signum() == 0)) {


           // Before the price dialog opens, the entered quantity and price are copied onto the
           // line. An empty or lone-point quantity becomes 1, and an empty or lone-point price
           // becomes 0.
           if (enterQty.getText().toString().equalsIgnoreCase(".") || TextUtils.isEmpty(enterQty.getText().toString())) {
               selectedProduct.setQty(new BigDecimal(1));
           } else {
               selectedProduct.setQty(new BigDecimal(enterQty.getText().toString()));
           }

           if (showPrice.getText().toString().equalsIgnoreCase(".") || TextUtils.isEmpty(showPrice.getText().toString())) {
               ((SalesLineModel) selectedProduct).setUnitPrice(new BigDecimal(0));
           } else {
               ((SalesLineModel) selectedProduct).setUnitPrice(new BigDecimal(showPrice.getText().toString()));
           }

           final PriceEditFragment fragment = PriceEditFragment.newInstance(136,
                    getLimitPrice((SalesLineModel) selectedProduct), selectedProduct);
           fragment.setTargetFragment(MainPosFragment.this, 112);
           fragment.show(fragmentManager, "QtyDlg");
           return false;
       }

       else if (selectedProduct != null && activity.isExpenseCharge) {
           ProgressCompleteCallBack progressCompleteCallBack = new ProgressCompleteCallBack() {
               @Override
               public void onComplete() {
                   showPrice.requestFocus();
               }
           };
           // Expense-charge records skip the price-list check and the quantity calculation.
           return true;
       }

       else if (selectedProduct != null && productPrice == null && !isServiceProduct) {
           ProgressCompleteCallBack progressCompleteCallBack = new ProgressCompleteCallBack() {
               @Override
               public void onComplete() {
                   showPrice.requestFocus();
               }
           };
           ErrorMsg.showError(getActivity(), "Product Not In PriceList", "", "pos", progressCompleteCallBack);
           return false;
       }

       BigDecimal total = CommonUtils.toBigDecimal(txtTotalPrice.getText().toString());
       BigDecimal price = CommonUtils.toBigDecimal(showPrice.getText().toString()).stripTrailingZeros();

       // Skipped when either value is zero, so there is no division by zero. For example, a total
       // of 10 and price 3 at unit precision 0 give quantity 3. With isSetTotal the total is then
       // rewritten to 9, so the fields stay consistent.
       if (!(total.signum() == 0 || price.signum() == 0)) {
           BigDecimal qty = total.divide(price, unitPrecision, RoundingMode.HALF_UP);
           enterQty.setText(qty.toPlainString());
           if (isSetTotal) {
               BigDecimal lineTotal = qty.multiply(CommonUtils.toBigDecimal(showPrice.getText().toString()).stripTrailingZeros());
               txtTotalPrice.setText(lineTotal.toPlainString());
           }
       }

       return true;
   }

    /**
     * Copies the entered price and quantity, plus any exchange flags, onto the entry line and
     * hands it to activity.processSelectedProduct. The panel reset that follows runs even when no
     * product was selected.
     */
    private void addProduct(){
        BigDecimal qty = CommonUtils.toBigDecimal(enterQty.getText().toString());
        BigDecimal price = CommonUtils.toBigDecimal(showPrice.getText().toString());
        if (selectedProduct != null) {
            (((SalesLineModel)selectedProduct)).setUnitPrice(price);
          // With the same-item preference, the line is flagged and its exchanged return quantity
          // set to the entered quantity. Otherwise only the return-side instance marks the line as
          // an exchanged return item.
          if(activity.isExchange){
              if (Preference.isUseSameItemAsExchange())
              {
                  (((SalesLineModel)selectedProduct)).setUseSameItemAsExchange(true);
                  ((SalesLineModel)selectedProduct).setExchangedReturnQty(qty);
              }
              else if (this.isReturnList)
                  (((SalesLineModel)selectedProduct)).setExchangedReturnItem(true);
           }
                (((SalesLineModel)selectedProduct)).setQty(qty);

            if (skuProductModel != null) {
                (((SalesLineModel)selectedProduct)).setCharge(skuProductModel.isCharge());
                (((SalesLineModel)selectedProduct)).setSku(skuProductModel.getSku());
            }
            activity.processSelectedProduct(selectedProduct);
        }
        // Resets the entry panel to its idle state: fields cleared and disabled, SKU mode left,
        // and focus back on the SKU field for the next scan.
        enterSkuEditText.requestFocus();
        scrollBottomLine = true;
        clearText();
        buttonCheckout.setEnabled(true);
        isSkuSearch = false;
        setUom.setEnabled(false);
        showPrice.setEnabled(false);
        showPrice.setEnabled(false);
        btn_Price.setEnabled(false);
        txtTotalPrice.setEnabled(false);
        enterQty.setEnabled(false);
        manageVisibility();
    }

    /**
     * Opens the quantity dialog for the selected line when it is tapped in sales enquiry. It
     * applies the same stock-cap rule as the quantity button.
     */
    private void qtyUpdateDialog(){
        BigDecimal currentStock=BigDecimal.ZERO;
        productModel = products.selectProduct(selectedSalesLineModel.getProductId());
        salesRecordModel = salesRecord.getSalesRecord(activity.getRecordId());
        if (activeWareHouse!=null)
         currentStock = warehouseStockDb.getCurrentStock(activeWareHouse.getWarehouseId(), selectedSalesLineModel.getProductId(),selectedSalesLineModel.getUom(),selectedSalesLineModel.getAsiId());
        boolean isStockLimited;
        if (activity.is_Purchase||activity.isReturn)
            isStockLimited=false;
        else
        isStockLimited =  productModel!=null&&productModel.isStocked()&&(activeWareHouse.isDisallowNegativeInventory()||SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems()) && salesRecordModel.getOrderType().equals(SalesMode.SALES_COMPLETE) ;
        numberInputDialog = NumberInputDialog.newInstance(111,selectedSalesLineModel.getQty(),isStockLimited?currentStock:null);
        numberInputDialog.setTargetFragment(MainPosFragment.this, 111);
        numberInputDialog.show(fragmentManager, "MainPosFragment");

    }

    /**
     * Clears every entry field and puts back the plain unit text field in place of the spinner.
     */
    private void clearText() {

        enterSkuEditText.getText().clear();
        showPrice.getText().clear();
        setUom.getText().clear();
        enterQty.getText().clear();
        btn_Price.setText("");
        txtTotalPrice.setText("");
        spinner.setVisibility(View.GONE);
        setUom.setVisibility(View.VISIBLE);
    }

     /**
      * The discount dialog returns a discount amount as text; text that does not parse counts as
      * zero. The percentage is amount ÷ (quantity × unit price) at scale 64, times 100. For
      * example, quantity 2 at 50 gives 100, and a discount of "15" gives 0.15, stored as 15. The
      * line's tax and totals are then recalculated, saved, and the record summary updated.
      */
     private void updateDiscount(Object result) {
        if (result instanceof String) {
            BigDecimal bdDiscount;
            BigDecimal noDiscount=BigDecimal.ZERO;
            try {    bdDiscount = new BigDecimal((String) result);
            }catch (NumberFormatException e){
                bdDiscount  = noDiscount;
            }
            BigDecimal total= selectedSalesLineModel.getQty()!=null&&selectedSalesLineModel.getUnitPrice()!=null?selectedSalesLineModel.getQty().multiply(selectedSalesLineModel.getUnitPrice()):noDiscount;
            BigDecimal divide = bdDiscount.divide(total,64, BigDecimal.ROUND_HALF_UP);
            divide = divide.scaleByPowerOfTen(2);
            selectedSalesLineModel.setDiscountPercentage(divide);
            selectedSalesLineModel.setDiscountAmt(bdDiscount);
            salesLines.recalculateTaxAndLineTotals(activity.getTaxFacade(), activity.getSalesRecordModel(), selectedSalesLineModel);
            salesLines.update(selectedSalesLineModel);
            SalesLinesSummary summary = salesLines.getSummary(activity.getRecordId());
            salesRecord.updateSummary(activity.getRecordId(), summary);
            refreshView();
        }
    }
    /**
     * Takes the unit price from the price dialog's line and sets the free flag when that line is
     * free; it does not clear an existing free flag. Charge records save through updateCharge,
     * others through update, and then the record summary is refreshed.
     */
    private void updateUnitPriceAndFreeItem(ProductLine productLine) {
        if (productLine != null) {
         selectedSalesLineModel.setUnitPrice((((SalesLineModel) productLine)).getUnitPrice());
         if (productLine.isFreeItem())
             selectedSalesLineModel.setFreeItem(true);
         salesLines.recalculateTaxAndLineTotals(activity.getTaxFacade(), activity.getSalesRecordModel(), selectedSalesLineModel);
           if(activity.isExpenseCharge)
            salesLines.updateCharge(selectedSalesLineModel);
           else
            salesLines.update(selectedSalesLineModel);
          SalesLinesSummary summary = salesLines.getSummary(activity.getRecordId());
           salesRecord.updateSummary(activity.getRecordId(), summary);
            refreshView();
        }
    }

    private void updateQty(Object result) {
        if (result instanceof String) {
            String qty = (String) result;
            if (activity.enableSalesEnquiry) {
                SalesRecordModel salesRecordModel;
                // In sales enquiry the source record is looked up by sourceRecordId, where "new"
                // means id 0. Its invoice number is saved with the line. A quantity above the
                // line's reference quantity is refused; for example, reference quantity 5 accepts
                // 5 but refuses 6.
                int id = activity.sourceRecordId.equals("new") ? 0 : CommonUtils.toInt(activity.sourceRecordId);
                salesRecordModel = salesRecord.getSalesRecord(id);
                BigDecimal tempQty = CommonUtils.toBigDecimal(qty);
                if (selectedSalesLineModel.getRefQty().compareTo(tempQty) >= 0) {
                    selectedSalesLineModel.setQty(tempQty);
                        salesLines.recalculateTaxAndLineTotals(activity.getTaxFacade(), activity.getSalesRecordModel(), selectedSalesLineModel);
                        String invoiceNo = salesRecordModel != null ? salesRecordModel.getInvoiceNo() : null;
                        salesLines.update3(selectedSalesLineModel, invoiceNo);
                        SalesLinesSummary summary = salesLines.getSummary(activity.getRecordId());
                        salesRecord.updateSummary(activity.getRecordId(), summary);
                        refreshView();
                    }
                  else
                    ErrorMsg.showError(getActivity(), "Quantity Exceed Remaining Qty", "", "");

            }
            else {
               // On the return side of an exchange, the entered quantity is stored negated; for
               // example, "2" becomes -2. The recalculation, update, summary and selection reset
               // after this if chain run in all three cases, including after the charge path has
               // already saved with updateCharge.
               if(activity.isExchange&&this.isReturnList)
                 selectedSalesLineModel.setQty(CommonUtils.toBigDecimal(qty).negate());
               else if(activity.isExpenseCharge) {
                 selectedSalesLineModel.setQty(CommonUtils.toBigDecimal(qty));
                 salesLines.recalculateTaxAndLineTotals(activity.getTaxFacade(), activity.getSalesRecordModel(), selectedSalesLineModel);
                 salesLines.updateCharge(selectedSalesLineModel);
                 SalesLinesSummary summary = salesLines.getSummary(activity.getRecordId());
                 salesRecord.updateSummary(activity.getRecordId(), summary);
                 refreshView();
                }
               else
                   selectedSalesLineModel.setQty(CommonUtils.toBigDecimal(qty));
                salesLines.recalculateTaxAndLineTotals(activity.getTaxFacade(), activity.getSalesRecordModel(), selectedSalesLineModel);
                salesLines.update(selectedSalesLineModel);
                SalesLinesSummary summary = salesLines.getSummary(activity.getRecordId());
                salesRecord.updateSummary(activity.getRecordId(), summary);
                selectedSalesLineModel = null;
                selectedItemIndex = -1;
                refreshView();
            }
        }
    }

    /**
     * Rebuilds the favorites adapters and view; it assumes favoriteFragment has its views.
     */
    public void refreshFavorite(){
        favoriteFragment.setAdapters();
        favoriteFragment.switchView();
    }

    /**
     * Rebuilds the SKU dropdown from the activity's product list. When that list is empty, the
     * entry panel is disabled and the previous adapter stays in place. Charges are appended to the
     * same list object the activity returned, each with zero prices, so picking one goes through
     * the service-product path in recalculateQtyandPrice.
     */
    public void refreshSearchPanel() {
        if (activity == null) return;
        List<ProductModel> productModelList = activity.getProductList(false);
        if (productModelList == null || productModelList.isEmpty()) {
            itemAddPanelLayout.setEnabled(false);
            return;
        }
        else itemAddPanelLayout.setEnabled(true);

        // charges are offered in the SKU search as non-stocked products
        if (!Preference.getApiServiceProvider().equals(Preference.LORNEVEX_API)&&!activity.isExpenseCharge) {
            ExpenseChargedb expenseChargedb = new ExpenseChargedb(activity.getApplicationContext());
            List<ChargeModel> charges;

            charges = expenseChargedb.selectAll();
            if (charges!=null&&charges.size()>0) {
                for ( ChargeModel m : charges )
                {
                    ProductModel p = new ProductModel();
                    p.setProductName(m.getName());
                    p.setExpenseChargeId(m.getChargeId());
                    p.setSalesPrice(new BigDecimal(0));
                    p.setPoPrice(new BigDecimal(0));
                    p.setCostPrice(new BigDecimal(0));
                    p.setStocked(false);
                    p.setCharge(true);
                    productModelList.add(p);
                }
            }
        }
      SkuSearchAdapter productSearchAdapter = new SkuSearchAdapter(activity.getApplicationContext(), productModelList);
        enterSkuEditText.setAdapter(productSearchAdapter);

    }

    /**
     * Reloads with recalculation requested, the form used by every caller in this fragment.
     */
    public void refreshView() {
        refreshView(true);
    }

    public void refreshView(boolean isCalcRecord){
     // salesLines and activity are both set in onCreateView, so calls before the view exists do
     // nothing.
     if(salesLines != null&&activity!=null){
            salesLineModels = activity.getItemList(isCalcRecord, isReturnList,false);
         // The first call creates the adapter; later calls swap in the new list and pass
         // selectedItemIndex, so the adapter can keep the highlighted row.
         if( salesLinesAdapter==null)
         {
         salesLinesAdapter = new SalesLinesAdapter( salesLineModels, activity.enableSalesEnquiry,this,this);
         salesLinesAdapter.setIs_in_checkbox_mode(activity.is_in_checkbox_mode);
         salesLinesAdapter.notifyDataSetChanged();
         recyclerLines.swapAdapter( salesLinesAdapter, false);
         Log.d(TAG,salesLineModels.toString());
         if(scrollBottomLine)
         recyclerLines.smoothScrollToPosition(recyclerLines.getAdapter().getItemCount()-1);
         }else {
             salesLinesAdapter.setIs_in_checkbox_mode(activity.is_in_checkbox_mode);
             salesLinesAdapter.swapDataSet(salesLineModels,selectedItemIndex);
             salesLinesAdapter.notifyDataSetChanged();
             recyclerLines.swapAdapter( salesLinesAdapter, false);
             Log.d(TAG,salesLineModels.toString());
             if(scrollBottomLine)
                 recyclerLines.smoothScrollToPosition(recyclerLines.getAdapter().getItemCount()-1);
         }
         // The scroll request is consumed here, whether or not it was set.
         scrollBottomLine = false;
         if (selectedItemIndex >= 0 && selectedItemIndex < salesLineModels.size()) {
             selectedSalesLineModel = salesLineModels.get(selectedItemIndex);
         }
         SalesLinesSummary summary=new SalesLinesSummary();
            TextView discountAmnt = (TextView) rootV.findViewById(R.id.text_pos_disc_amount);
            TextView TotalAmnt = (TextView) rootV.findViewById(R.id.text_pos_grand_total);
            TextView texView = (TextView) rootV.findViewById(R.id.text_pos_tax);
            TextView textQtyNo = (TextView) rootV.findViewById(R.id.text_total_qty);
            // Return lines carry negative quantities, so their totals are usually negative. The
            // net is sales minus a positive return total, or sales plus a negative one. For
            // example, sales 100 with returns -30 or 30 gives 70 either way. The return-side
            // instance shows the return tax and discount as absolute values.
            if (activity.isExchange) {
                TextView salesTotAmnt = (TextView) rootV.findViewById(R.id.text_exchange_salesAmnt);
                TextView returnTotAmnt = (TextView) rootV.findViewById(R.id.text_exchange_returnAmnt);
                TextView totalAmnt = (TextView) rootV.findViewById(R.id.text_exchange_totalAmnt);
                List<SalesLineModel> salesList=new ArrayList<>();
                salesList = activity.mainPosFragment.salesLineModels;
                SalesLinesSummary exchangeSummary= setSummary(salesList);
                salesTotAmnt.setText(exchangeSummary.getGrandTotal().toPlainString());
                List<SalesLineModel> exchangeList=new ArrayList<>();
                exchangeList = activity.mainExchangeFragment.salesLineModels;
                SalesLinesSummary returnSummary = setSummary(exchangeList);
                returnTotAmnt.setText(returnSummary.getGrandTotal().abs().toPlainString());
                texView.setText((this.isReturnList ? returnSummary.getTaxAmt().abs() : exchangeSummary.getTaxAmt()).toPlainString());
                discountAmnt.setText((this.isReturnList ? returnSummary.getDiscountAmt().abs() : exchangeSummary.getDiscountAmt()).toPlainString());

                if(returnSummary.getGrandTotal().compareTo(BigDecimal.ZERO)>0)
                    totalAmnt.setText(exchangeSummary.getGrandTotal().subtract(returnSummary.getGrandTotal()).toPlainString());
                else
                    totalAmnt.setText(exchangeSummary.getGrandTotal().add(returnSummary.getGrandTotal()).toPlainString());

                summary.setDiscountAmt(exchangeSummary.getDiscountAmt().subtract(returnSummary.getDiscountAmt()));
                summary.setTaxAmt(exchangeSummary.getTaxAmt().subtract(returnSummary.getTaxAmt()));
                if(returnSummary.getGrandTotal().compareTo(BigDecimal.ZERO)>0)
                    summary.setGrandTotal(exchangeSummary.getGrandTotal().subtract(returnSummary.getGrandTotal()));
                else
                    summary.setGrandTotal(exchangeSummary.getGrandTotal().add(returnSummary.getGrandTotal()));
            }
            else {
                summary= setSummary(salesLineModels);
                texView.setText(summary.getTaxAmt().toPlainString());
                discountAmnt.setText(summary.getDiscountAmt().toPlainString());
                TotalAmnt.setText(summary.getGrandTotal().toPlainString());
                activity.setDisplay(summary.getGrandTotal().toPlainString());
            }
            favoriteFragment.invalidateGrid();
            manageVisibility();

                // The summary is stored only from the reloaded lines (the call that follows a
                // recalculation request, once the reload is done) and when the grand total or
                // discount is above zero. A zero total leaves the stored summary as it was.
                if (!isCalcRecord && (summary.getGrandTotal().compareTo(BigDecimal.ZERO)>0|| summary.getDiscountAmt().compareTo(BigDecimal.ZERO) > 0))
                   salesRecord.updateSummary(activity.getRecordId(), summary);

            if(salesLineModels.size()>0) {
                // Sums all line quantities and shows the absolute value at currency scale. For
                // example, 2 and -1 give 1.00, and an empty cart shows "0.00". The text is set
                // inside the loop, so the last pass leaves the full total.
                BigDecimal qtyNo=BigDecimal.ZERO;
                for (SalesLineModel qtyLine:salesLineModels) {
                    BigDecimal qty=qtyLine.getQty();
                    qtyNo=qtyNo.add(qty);
                    BigDecimal bigDecimal = CommonUtils.setCurrencyScale(qtyNo.abs());
                    textQtyNo.setText(bigDecimal.toString());
                }
            }
            else {
                textQtyNo.setText("0.00");
            }
            // Puts the line count in the first pager title; for example, three lines give "Cart
            // (3)". For expense-charge records the second block runs after the first and labels
            // the other page "Charges".
            if(!activity.isExchange&& activity.myPagerAdapter != null) {
                String value = "";
                if(salesLineModels != null && salesLineModels.size() > 0 ) value = " ("+salesLineModels.size() + ")";
                activity.PAGE_TITLES = new String[]{"Cart"+value, "Products"};
                activity.myPagerAdapter.notifyDataSetChanged();
            }
            if(activity.isExpenseCharge&& activity.myPagerAdapter != null) {
                String value = "";
                if(salesLineModels != null && salesLineModels.size() > 0 ) value = " ("+salesLineModels.size() + ")";
                activity.PAGE_TITLES = new String[]{"Cart"+value, "Charges"};
                activity.myPagerAdapter.notifyDataSetChanged();
            }
        }
    }

 /**
  * Reloads the lines whenever the fragment comes back to the foreground.
  */
 @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }
    /**
     * Sums tax, line total and discount over the given lines. An empty list gives zeros for all
     * three.
     */
    public SalesLinesSummary setSummary(List<SalesLineModel> salesLinesList) {
        SalesLinesSummary summary = new SalesLinesSummary();

        BigDecimal totalTax = BigDecimal.ZERO;
        BigDecimal totalDiscount = BigDecimal.ZERO;
        BigDecimal grandTotal = BigDecimal.ZERO ;
        for (SalesLineModel salesLine : salesLinesList) {
            BigDecimal tax = salesLine.getTaxAmt();
            BigDecimal total = salesLine.getLineTotal();
            BigDecimal discount = salesLine.getDiscountAmt();
            totalTax = totalTax.add(tax);
            grandTotal = grandTotal.add(total);
            totalDiscount = totalDiscount.add(discount);
        }
        summary.setDiscountAmt(totalDiscount);
        summary.setGrandTotal(grandTotal);
        summary.setTaxAmt(totalTax);
        return summary;
    }

    /**
     * Sets the button labels and which panels are shown from the entry mode, record state,
     * settings and current selection. It always ends with refreshLayout, which also sets
     * favoriteHolder.
     */
    public void manageVisibility() {
        if (isSkuSearch) {
            // In SKU mode the checkout button is shown as ADD even when KOT mode normally hides it
            // in favor of the KOT button.
            if ((SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT() && SalesMode.SALES_ORDER_ONLY.equals( activity.getSalesRecordModel().getOrderType()))|| SettingsManger.getInstance().getCommonSettings().isEnableKOT()
            ){
                buttonCheckout.setVisibility(View.VISIBLE);
                btnKOTOrderSave.setVisibility(View.GONE);
            }
            buttonCheckout.setText("ADD");

        } else {
            if(!activity.isEditable()){
                buttonCheckout.setText("PRINT");
                recyclerLines.setEnabled(false);
            }else{
                if(activity.isExpressCheckout){
                    buttonCheckout.setText("EXPRESS \nCHECK OUT");
                }else {
                    buttonCheckout.setText("CHECK OUT");
                }

                recyclerLines.setEnabled(true);
            }
            // Outside SKU mode, KOT mode hides checkout and shows the KOT save layout; otherwise
            // the reverse.
            if((SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT() && SalesMode.SALES_ORDER_ONLY.equals( activity.getSalesRecordModel()!=null?activity.getSalesRecordModel().getOrderType():null)) || SettingsManger.getInstance().getCommonSettings().isEnableKOT()
            ){
                buttonCheckout.setVisibility(View.GONE);
                orderSaveLayout.setVisibility(View.VISIBLE);
            btnKOTOrderSave.setVisibility(View.VISIBLE);
            }
            else{
                orderSaveLayout.setVisibility(View.GONE);
                btnKOTOrderSave.setVisibility(View.GONE);
                buttonCheckout.setVisibility(View.VISIBLE); }
        }
        if (activity.is_Purchase) {
            Boolean purchasePriceEdit = SettingsManger.getInstance().getPurchaseSettings().isPriceEdit();
                // Tags can be edited only on a selected line that already has a tags value. Price
                // and discount are disabled for free items, and price also needs the purchase
                // price-edit setting.
                btnTags.setEnabled(selectedSalesLineModel != null && (selectedSalesLineModel.getTags() != null));
                btnQty.setEnabled(selectedSalesLineModel != null);
                btnPrice.setEnabled((selectedSalesLineModel != null ) && !selectedSalesLineModel.getFreeItem()&&purchasePriceEdit);
                btnDiscount.setEnabled((selectedSalesLineModel != null) && !selectedSalesLineModel.getFreeItem() );

        } else {
            Boolean salesPriceEdit = SettingsManger.getInstance().getSalesSettings().isPriceEdit();

            // In KOT mode, quantity editing is off for lines that came from an order and for lines
            // with status "C". With no line selected it stays enabled.
            if(SettingsManger.getInstance().getCommonSettings().isEnableKOT()){
                btnTags.setText("description"); //Description
            if(selectedSalesLineModel != null&&selectedSalesLineModel.getStatus()!=null){
                if(activity.fromOrder)
                btnQty.setEnabled(false);
                else
                btnQty.setEnabled(!selectedSalesLineModel.getStatus().equals("C"));
            }else{
                if(activity.fromOrder)
                    btnQty.setEnabled(false);
                else
                btnQty.setEnabled(true);
            }
            }else{
                if(activity.fromOrder)
                    btnQty.setEnabled(false);
                else
                    btnQty.setEnabled(selectedSalesLineModel != null);
                btnTags.setEnabled(selectedSalesLineModel != null && (selectedSalesLineModel.getTags() != null));
        }
            btnPrice.setEnabled((selectedSalesLineModel != null) && !selectedSalesLineModel.getFreeItem()&&salesPriceEdit);
            btnDiscount.setEnabled((selectedSalesLineModel != null) && !selectedSalesLineModel.getFreeItem() );
        }
        // The edit panel replaces the entry panel while an unsynced line is selected, or at any
        // time during sales enquiry.
        if ((selectedSalesLineModel != null && (!RecordStatus.isSynced(selectedSalesLineModel.getStatus()))) || activity.enableSalesEnquiry) {//Edit Panel
             itemAddPanelLayout.setVisibility(View.GONE);
             itemEditPanelLayout.setVisibility(View.VISIBLE);
        } else if (SettingsManger.getInstance().getCommonSettings().isEnableManualSKU()) {
            // With an external barcode reader, only the add button is shown, and tapping it
            // reveals the entry panel.
            if (Preference.isExternalBarcodeEnabled()) {//show Add button
                button_add_sku.setVisibility(View.VISIBLE);
                itemAddPanelLayout.setVisibility(View.GONE);
                itemEditPanelLayout.setVisibility(View.GONE);
            }
            else if (activity.fromOrder)
                 itemAddPanelLayout.setVisibility(View.GONE);
            else {
                  button_add_sku.setVisibility(View.GONE);
                  itemAddPanelLayout.setVisibility(View.VISIBLE);
                  itemEditPanelLayout.setVisibility(View.GONE);
            }

                } else {
        itemAddPanelLayout.setVisibility(View.GONE);
            itemEditPanelLayout.setVisibility(View.GONE);
        }

        // Text left in the SKU field keeps the entry panel visible, overriding the choices above.
        if (!enterSkuEditText.getText().toString().equals("")){
        button_add_sku.setVisibility(View.GONE);
        itemAddPanelLayout.setVisibility(View.VISIBLE);
     }
        refreshLayout();
    }



    /**
     * Does nothing until refreshLayout has found the favorites holder; onCreateView calls it after
     * initUi for that reason.
     */
    private void loadFragment(Fragment fragment){
        if (favoriteHolder == null) return;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.favorite_fragment_holder, fragment);
        transaction.commit();
    }

    @Override
    public void onItemClicked(Object object) {
        // Tapping the selected line again deselects it. Selection changes are ignored while the
        // record is not editable. indexOf gives -1 after a deselect, which matches the
        // no-selection value.
        if (activity.isEditable()) {
            if (selectedSalesLineModel != object) {
                selectedSalesLineModel = (SalesLineModel) object;
            } else {
                selectedSalesLineModel = null;
            }
            selectedItemIndex = salesLineModels.indexOf(selectedSalesLineModel);
            manageVisibility();
            // In sales enquiry, selecting a line opens the capped quantity dialog at once.
            if (activity.enableSalesEnquiry&&selectedSalesLineModel!=null) {
                qtyUpdateDialog();
            }
            }
        }

    @Override
    public void onItemLongClick(Object object) {
        // A long press selects without toggling, but only on editable records. The context menu
        // opens in every case.
        activity.isItemEdit = false;
        if(activity.isEditable()){
            selectedSalesLineModel = (SalesLineModel) object;
            selectedItemIndex = salesLineModels.indexOf(selectedSalesLineModel);
            manageVisibility();
        }
        activity.showContextMenu();
        }

    @Override
    public void onItemChecked(Object object) {
    }

    @Override
    public void onItemMultyCheck(Object object) {
    }
    /**
     * Shows or hides the cart and favorites areas according to preferences. If both are switched
     * off, both are turned back on, so the screen is never empty. It also sets favoriteHolder,
     * which loadFragment waits for.
     */
    public void refreshLayout() {
        if (rootV == null || activity == null) return;
        if (!Preference.isShowCart() && !Preference.isShowFavorite()) {
            Preference.setShowCart(true);
            Preference.setShowFavorite(true);
        }
        View cartLayout = rootV.findViewById(R.id.cartLayout);

        favoriteHolder = rootV.findViewById(R.id.favorite_fragment_holder);
        favoriteHolder.setVisibility(Preference.isShowFavorite() ? View.VISIBLE : View.GONE);

        cartLayout.setVisibility(Preference.isShowCart() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDialogOk(int requestCode, Object result) {
        // Request codes match the dialogs opened above: 111 quantity, 110 description, 109
        // discount and 113 invoice. Line edits are ignored when no line is selected, while 113
        // goes straight to checkOut.
        if (requestCode == 111) {
            if (selectedSalesLineModel != null) {
                updateQty(result);
                refreshView();
            }
        }
        else if (requestCode == 110) {
            if (selectedSalesLineModel != null) {
                salesLines.updateLineDescription(String.valueOf(result),selectedSalesLineModel.getId());
                refreshView();
            }
        }
        else if (requestCode == 109) {
            if (selectedSalesLineModel != null) {
                updateDiscount(result);
                refreshView();
            }
        }
        else if(requestCode == 113){
            activity.checkOut();
        } else if (requestCode == 109) {
            if (selectedSalesLineModel != null) {
                refreshView();
            }
        }

    }

    @Override
    public void onPriceEditDialogOk(ProductLine productLine,int requestCode) {
        final SalesLineModel selectedProduct = (SalesLineModel) productLine;
        // Code 112 is the price dialog for a selected cart line. If the edited line comes back as
        // free, the activity adds or updates it as a free line, and outside an exchange the old
        // line is deleted. Otherwise only the unit price is applied.
        if (requestCode == 112 ) {
            if (selectedSalesLineModel != null) {
                if (selectedProduct.isFreeItem()) {
                    if (activity.isExchange)
                        activity.addOrUpdateProductLineQty(productLine,false);
                     else {
                        activity.addOrUpdateProductLineQty(productLine,true);
                         salesLines.delete(selectedProduct);
                     }
                } else {
                    updateUnitPriceAndFreeItem(selectedProduct);
                }
                refreshView();
            }
        }else if (requestCode == 136 ) {
            // Code 136 is the entry-panel price dialog opened for a zero price. Its quantity and
            // price go back into the fields, with total = quantity × price, and the product is
            // then added.
            BigDecimal qty = selectedProduct.getQty();
            enterQty.setText(qty.toPlainString());
            BigDecimal lineTotal = qty.multiply(selectedProduct.getUnitPrice().stripTrailingZeros());
            txtTotalPrice.setText(lineTotal.toPlainString());
             showPrice.setText(selectedProduct.getUnitPrice().toString());
            addProduct();
        }
    }

    /**
     * Cancelling a dialog leaves the selection and lines unchanged.
     */
    @Override
    public void onDialogCancel() {

    }

    @Override
    public void onPriceEditDialogCancel() {

    }

}
