/*
 * Shows and edits the stock lines recorded for one customer location on one trip plan, inside an
 * ActivityCustomerStocks host whose trip, location and customer ids drive the queries. refreshView
 * reloads the lines from CustomerStockDao, reads whether the stock status is finished, then
 * re-applies the selection, visibility, buttons and total; most edit paths end by calling it.
 * Products are picked in an auto-complete search box and handed to the host with a quantity and
 * price, while tapping a line opens a StockInputDialog whose result is written back through the
 * DAO. The sync, add-to-sale and return buttons mark the stock status "C", start a
 * CustomerStockSync and then hand off to the host or a report screen. The selection is held in
 * selectedStockLineModel and selectedItemIndex, which refreshView and the update helpers reset.
 */
package com.lornevex.apps.shared.stockRecords.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.adapters.FilterWithSpaceAdapter;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.StockInputDialog;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.generic.utils.volley.StockDialogCallback;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks;
import com.lornevex.apps.shared.stockRecords.adapters.BpStockItemsAdapter;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stockRecords.utils.CustomerStockSync;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as the line adapter's callback for clicks and long clicks, as a spinner selection
 * listener and as a quantity dialog callback; of these, only the adapter and spinner callbacks do
 * any work here.
 */
public class MainStockFragment extends Fragment implements AdapterActionCallback, AdapterView.OnItemSelectedListener,
        QtyUpdateDialogCallback {
    View rootV;
    TextView stockTotal;
    AutoCompleteTextView enterSkuEditText;
    EditText btn_price;
    Products products;
    CustomerStockDao stockdb;
    List<StockLineModel> modelStock;
    BpStockItemsAdapter bpStockItemsAdapter;
    RecyclerView recyclerLines;
    private Button btnAdd, btnAddtoSale, butonRetrn;
    private Button buttonSync;
    private TripplanModel tripplanModel;
    TripLinesModel tripLinesModel;
    private EditText showPrice, enterQty, setUom;
    ProductModel selectedProduct;
    /**
     * A value of -1 means no line is selected. refreshView clears selectedStockLineModel on every
     * reload and uses this index to pick the line again from the fresh list, so the index is what
     * survives a reload.
     */
    public int selectedItemIndex = -1;
    /**
     * The line that delete, the edit dialogs and the update helpers act on. onItemClicked compares
     * it by reference, so after a reload it is a new instance taken from the fresh list.
     */
    public StockLineModel selectedStockLineModel;
    /**
     * A one-shot flag set by input actions; the next refreshView scrolls to the last line and then
     * clears it.
     */
    public boolean scrollBottomLine;
    TripplanLines tripplanLinesdb;
    Tripplans tripplans;
    private View itemAddPanelLayout;
    private UomConversion uomConversion;
    private static final String[] paths = {"Stock Qty", "Sales Qty"};
    private Button qty;
    private Button btnTags;
    private View.OnClickListener onClickListener;
    private ActivityCustomerStocks activity;
    FragmentManager fragmentManager;
    int profileId;
    /**
     * Cached by refreshView from the DAO. It chooses which action buttons show, which DAO write a
     * dialog result uses, whether taps select lines in a non-editable host, and it is passed to
     * the host when a product is added.
     */
    boolean stockStatusFinished;
    int selectedPosition;

    protected QtyUpdateDialog qtyUpdateDialog;
    private StockLineModel selectedStock;

    String value;
    String KEY_SELECTED_PRODUCT = "selectedProduct";
    private final String TAG = "MainStockFragment";

    /**
     * The order matters: the host reference and DAOs must exist before initUi, which loads the
     * trip plan and trip line through them, and refreshView needs the recycler that initUi sets
     * up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (ActivityCustomerStocks) getActivity();
        rootV = inflater.inflate(R.layout.stock_list_fragment, container, false);
        initDb();
        initUi(rootV);
        setHasOptionsMenu(true);
        qtyUpdateDialog = new QtyUpdateDialog(getActivity());
        refreshView();
        manageButtons();
        return rootV;
    }

    /**
     * In read-only mode the three action buttons are only disabled, and their visibility is left
     * as it was. Otherwise, a finished stock with edit mode off hides sync and shows add-to-sale
     * and return; any other case shows sync and hides the other two, with add-to-sale made
     * INVISIBLE so that it keeps its space in the layout.
     */
    public void manageButtons() {
        if (!isReadOnly()) {
        if ((stockStatusFinished) && !Preference.isCustomerStockEdit()) {
            buttonSync.setEnabled(false);
            buttonSync.setVisibility(View.GONE);
            btnAddtoSale.setVisibility(View.VISIBLE);
            butonRetrn.setVisibility(View.VISIBLE);

        } else {
            buttonSync.setEnabled(true);
            buttonSync.setVisibility(View.VISIBLE);
            btnAddtoSale.setVisibility(View.INVISIBLE);
            butonRetrn.setVisibility(View.GONE);
        }
        } else {
            buttonSync.setEnabled(false);
            btnAddtoSale.setEnabled(false);
            butonRetrn.setEnabled(false);
        }

    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Returns true for every item, so none falls through to the host. Only action_delete does any
     * work, and only outside read-only mode, after the user confirms in the warning dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            if (!isReadOnly()) {
                SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Risk Of Data Lose ! ");
                dialog.setContentText(" Data Will Be Lost From Server And Cannot Be Recovered.\n Are You Sure?");
                dialog.setCancelText("Cancel");
                dialog.setConfirmText("Delete!");
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        // The dialog is closed before the delete; onDeleteItem acts on whichever
                        // line is selected at the moment of confirming.
                        dialog.dismiss();
                        onDeleteItem();
                    }
                }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        }
        return true;
    }

    /**
     * Does nothing when no line is selected. After the host deletes the line, both the selection
     * and its index are reset, so refreshView does not pick another line at the old index.
     */
    public void onDeleteItem() {
        if (selectedStockLineModel != null) {
            activity.deleteStockLines(selectedStockLineModel);
            selectedStockLineModel = null;
            selectedItemIndex = -1;
            refreshView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPuse");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    /**
     * Reloads when the page becomes visible and asks the host to close its context menu when the
     * page is hidden. activity is null before onCreateView, hence the check; refreshView does its
     * own null check.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshView();
        } else {
            if (activity != null)
                activity.hideContextMenu();
        }
    }

    /**
     * Every DAO is built on the application context. The selected profile id is read once here and
     * is not refreshed later.
     */
    public void initDb() {
        products = new Products(getActivity().getApplicationContext());
        profileId = AppController.getInstance().getSelectedProfileId();
        tripplans = new Tripplans(getActivity().getApplicationContext());
        tripplanLinesdb = new TripplanLines(getActivity().getApplicationContext());
        stockdb = new CustomerStockDao(getActivity().getApplicationContext());
        uomConversion = new UomConversion(getActivity().getApplicationContext());
    }

    public boolean initUi(View view) {
        enterQty = (EditText) view.findViewById(R.id.enterQty);
        setUom = view.findViewById(R.id.setUom);
        enterSkuEditText = (AutoCompleteTextView) view.findViewById(R.id.enterBarcode1);
        showPrice = (EditText) view.findViewById(R.id.price);
        btnAdd = (Button) view.findViewById(R.id.button_pos_done);
        btnAddtoSale = (Button) view.findViewById(R.id.add_sale);
        butonRetrn = (Button) view.findViewById(R.id.button_return);
        stockTotal = view.findViewById(R.id.text_pos_stock_total);
        // Hidden views still hold text: the price that a suggestion pick writes into showPrice is
        // what addProduct reads.
        showPrice.setVisibility(View.GONE);
        btn_price = view.findViewById(R.id.btn_price);
        btn_price.setVisibility(View.GONE);

        itemAddPanelLayout = rootV.findViewById(R.id.itemAddPanelLayout);
        buttonSync = (Button) view.findViewById(R.id.button_sync);
        // The trip plan is looked up by the host's routeTripPlanID and the trip line by that
        // plan's route trip id and the host's bpLocationId. tripplanModel is dereferenced at once,
        // so a plan must exist for that id. tripLinesModel later feeds the sync and the sale and
        // return handoffs.
        tripplanModel = tripplans.getTripPlan(activity.routeTripPlanID, false);
        tripLinesModel = tripplanLinesdb.getTripline(tripplanModel.getRouteTripId(), activity.bpLocationId);
        // Kept for showing StockInputDialog from the callbacks later.
        fragmentManager = getFragmentManager();
        enterQty.setVisibility(View.GONE);

        refreshSearchPanel();

        // The display width in pixels becomes the drop-down width, so suggestions span the screen.
        Point size = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(size);

        enterSkuEditText.setDropDownBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color
                .blue_btn_bg_color)));
        enterSkuEditText.setDropDownWidth(size.x);
        // Suggestions appear after one typed character.
        enterSkuEditText.setThreshold(1);
        enterSkuEditText.setTextColor(Color.BLACK);
        enterSkuEditText.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the SKU, or the product name when the SKU is null, and fills in the UOM,
                // the sales price and a quantity of 1 for addProduct to read.
                selectedProduct = (ProductModel) parent.getItemAtPosition(position);
                manageButtons();
                enterSkuEditText.setText(selectedProduct.getSku() != null ? selectedProduct.getSku() : selectedProduct.getProductName());
                setUom.setText(selectedProduct.getUom());
                showPrice.setText(String.valueOf(selectedProduct.getSalesPrice()));
                enterQty.setText("1");
                scrollBottomLine = true;
                enterQty.requestFocus();
            }
        });

        enterSkuEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                enterSkuEditText.setSelectAllOnFocus(true);
                scrollBottomLine = true;
                enterSkuEditText.selectAll();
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
        setUom.setFocusable(false);
        // Handling only ACTION_UP makes one Enter press act once; returning true consumes it so no
        // newline is typed into the field.
        showPrice.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    enterQty.requestFocus();
                    return true;
                }
                return false;
            }
        });



        // Enter in the quantity field commits the entry through addProduct.
        enterQty.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    addProduct();
                    return true;
                }
                return false;
            }
        });


        // One listener serves several buttons and branches on the view id; tripLinesModel from
        // initUi supplies the trip and location for every DAO write and sync here.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.button_sync || v.getId() == R.id.add_sale) {
                    // Syncing needs completed stock lines; adding to sale does not
                    if (stockdb.getCompletedStockLines(tripLinesModel.getRouteTripId(), tripLinesModel.getBpLocationId(), true).size() > 0 || v.getId() != R.id.button_sync) {
                        // Edit mode is cleared and the buttons redrawn before the status write.
                        // The status "C" and today's date are written for the whole trip and
                        // location, not only for a selected line.
                        Preference.setCustomerStockEdit(false);
                        manageButtons();
                        stockdb.updateStatus(String.valueOf(tripLinesModel.getRouteTripId()), "C", String.valueOf(tripLinesModel.getBpLocationId()), CommonUtils.getDate());
                        Log.d("stockLineModel", "getId" + String.valueOf(tripplanModel.getRouteTripId()));
                        // Syncs only this trip line. The sync runs asynchronously, so the handoff
                        // below runs without waiting for onComplete or onError.
                        new CustomerStockSync().startSyncing(getActivity(), Arrays.asList(tripLinesModel), new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                Popup.show(getActivity(), "Customer Stock Synced.");
                                refreshView();
                            }

                            @Override
                            public void onError(Exception exception) {
                                Popup.show(activity, "Customer Stock Sync Failed.");
                            }
                        });
                        if (v.getId() == R.id.add_sale) {
                            // Falls back to id 0 for the business partner and the location when
                            // there is no trip line.
                            int bpId = tripLinesModel != null ? tripLinesModel.getBpId() : 0;
                            int bpLocationId = tripLinesModel != null ? tripLinesModel.getBpLocationId() : 0;
                            activity.addSale(bpId, bpLocationId);
                        } else {
                            // The sync button opens the reports screen, with request code 2, only
                            // when the host was opened from a report; otherwise syncing ends here.
                            if (activity.from_Report) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("fromStock", true);
                                bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, activity.routeTripPlanID);
                                Intent intent = new Intent(getActivity(), ActivityReports.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 2);
                            }
                        }
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Create Stocks", Toast.LENGTH_LONG).show();
                    }
                } else if (v.getId() == R.id.button_return) {
                    // The return path needs at least one loaded line from the last refreshView
                    // rather than a completed line, and unlike the add-to-sale path it does not
                    // redraw the buttons before syncing.
                    if (modelStock.size() > 0) {
                        Preference.setCustomerStockEdit(false);
                        stockdb.updateStatus(String.valueOf(tripLinesModel.getRouteTripId()), "C", String.valueOf(tripLinesModel.getBpLocationId()), CommonUtils.getDate());
                        new CustomerStockSync().startSyncing(getActivity(), Arrays.asList(tripLinesModel), new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                Popup.show(getActivity(), "Customer Stock Synced Successfully ");
                                refreshView();
                            }

                            @Override
                            public void onError(Exception exception) {
                                Popup.show(activity, "Customer Stock Sync Failed  ");
                            }
                        });
                        int bpId = tripLinesModel != null ? tripLinesModel.getBpId() : 0;
                        int bpLocationId = tripLinesModel != null ? tripLinesModel.getBpLocationId() : 0;
                        activity.addStock(bpId, bpLocationId);
                    } else {
                        Toast.makeText(getActivity().getApplicationContext(), "Create Stocks", Toast.LENGTH_LONG).show();
                    }
                } else if (v.getId() == R.id.btn_pos_product_tags) {
                    activity.showTagEditorFragment(selectedStockLineModel);
                } else if (v.getId() == R.id.button_pos_done) {
                    // Clears the selection before adding, so the new product is not tied to a
                    // previously tapped line.
                    selectedStockLineModel = null;
                    addProduct();
                }
            }
        };
        buttonSync.setOnClickListener(onClickListener);
        btnAdd.setOnClickListener(onClickListener);
        btnAddtoSale.setOnClickListener(onClickListener);
        butonRetrn.setOnClickListener(onClickListener);
        // The recycler gets only its layout, animator and divider here; refreshView attaches the
        // adapter on its first run.
        recyclerLines = view.findViewById(R.id.recycler_pos_item_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity.getApplicationContext());
        recyclerLines.setLayoutManager(layoutManager);
        recyclerLines.setItemAnimator(new DefaultItemAnimator());
        recyclerLines.addItemDecoration(new ItemDecorator(activity.getApplicationContext()));
        manageVisibility();
        return true;
    }

    /**
     * A null or empty product list disables the panel and keeps any adapter set earlier. Returns
     * early before onCreateView has set the host.
     */
    public void refreshSearchPanel() {
        if (activity == null) return;
        List<ProductModel> productModels = activity.getProductList(false);
        if (productModels != null && !productModels.isEmpty()) {
            itemAddPanelLayout.setEnabled(true);
            FilterWithSpaceAdapter<ProductModel> productListAdapter = new FilterWithSpaceAdapter<ProductModel>(getActivity(), android.R
                    .layout.simple_list_item_1, productModels);
            enterSkuEditText.setAdapter(productListAdapter);
        } else {
            itemAddPanelLayout.setEnabled(false);
        }
    }

    /**
     * When nothing has focus, a new View is created so that there is still a view to read a window
     * token from.
     */
    public static void hideKeyboard(final Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity
                .INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Without a picked product this only clears the fields. The picked product is cleared once it
     * has been added.
     */
    private void addProduct() {
        // Both values are read from the text of the field, including the hidden quantity and price
        // fields that a suggestion pick fills in.
        BigDecimal qty = CommonUtils.toBigDecimal(enterQty.getText().toString());
        BigDecimal price = CommonUtils.toBigDecimal(showPrice.getText().toString());
        if (selectedProduct != null) {
            // The edited price is stored into the product model as well, so the model the host
            // receives carries the same price as the price argument.
            selectedProduct.setSalesPrice(price);
            activity.processSelectedProduct(selectedProduct, qty, price, stockStatusFinished);
            selectedProduct = null;
        }
        enterSkuEditText.requestFocus();
        scrollBottomLine = true;
        clearText();
        manageButtons();
    }

    private void clearText() {
        enterSkuEditText.getText().clear();
        showPrice.getText().clear();
        setUom.getText().clear();
        enterQty.getText().clear();
        btn_price.getText().clear();

    }


    /**
     * Writes all three quantities by the line's id, then drops the selection and its index so that
     * the reload does not select a line again.
     */
    private void update(BigDecimal currentStock, BigDecimal salesQty, BigDecimal returnQty) {
        stockdb.updateQty(selectedStockLineModel.getId(), currentStock, salesQty, returnQty);
        selectedStockLineModel = null;
        selectedItemIndex = -1;
        refreshView();
    }

    /**
     * Needs a selected line. The parsed quantity is set on the model and then written by line id;
     * newSalesQtyUpdate below does the same through updateNewSalesQty.
     */
    private void updateQty(String qty) {
        selectedStockLineModel.setQty(CommonUtils.toBigDecimal(qty));
        stockdb.updateQty(selectedStockLineModel.getId(), selectedStockLineModel.getQty());
        selectedStockLineModel = null;
        selectedItemIndex = -1;
        refreshView();
    }

    private void newSalesQtyUpdate(String qty) {
        selectedStockLineModel.setQty(CommonUtils.toBigDecimal(qty));
        stockdb.updateNewSalesQty(selectedStockLineModel.getId(), selectedStockLineModel.getQty());
        selectedStockLineModel = null;
        selectedItemIndex = -1;
        refreshView();
    }

    /**
     * Clears the selection first and restores it only when selectedItemIndex is still inside the
     * reloaded list; for example, index 3 with three lines reloaded leaves nothing selected.
     * Returns early until both the DAO and the host exist.
     */
    public void refreshView() {
        selectedStockLineModel = null;
        if (stockdb == null || activity == null) return;
        modelStock = stockdb.selectAll(activity.customerId, activity.bpLocationId, activity.routeTripPlanID, 0);
        stockStatusFinished = stockdb.isStatusFinished(activity.bpLocationId, activity.routeTripPlanID);
        // The first run attaches a new adapter. Later runs swap in the new list and pass
        // selectedItemIndex so the adapter can mark the selected row.
        if (bpStockItemsAdapter == null) {
            bpStockItemsAdapter = new BpStockItemsAdapter(modelStock, this);
            recyclerLines.swapAdapter(bpStockItemsAdapter, false);
            if (scrollBottomLine) {
                // Scrolls to the last position, which is the count minus one; with 5 lines that is
                // position 4.
                recyclerLines.smoothScrollToPosition(recyclerLines.getAdapter().getItemCount() - 1);
            }
        } else {
            bpStockItemsAdapter.swapDataSet(modelStock, selectedItemIndex);
            bpStockItemsAdapter.notifyDataSetChanged();
            if (scrollBottomLine) {
                recyclerLines.smoothScrollToPosition(recyclerLines.getAdapter().getItemCount() - 1);
            }
        }
        scrollBottomLine = false;
        if (selectedItemIndex >= 0 && selectedItemIndex < modelStock.size()) {
            selectedStockLineModel = modelStock.get(selectedItemIndex);
        }
        manageVisibility();
        manageButtons();
        // The total comes from the DAO for this trip and location, is set to the currency scale
        // and is printed with toPlainString, so it never shows an exponent.
        BigDecimal totalStock = stockdb.getTotalStock(activity.routeTripPlanID, activity.bpLocationId);
        stockTotal.setText(CommonUtils.setCurrencyScale(totalStock).toPlainString());
    }

    /**
     * False when there is no host yet.
     */
    boolean isReadOnly() {
        return (activity != null && activity.readOnlyMode);
    }

    /**
     * The recycler's enabled state follows the host's editable flag. The add panel is shown only
     * when the manual SKU setting is on, whether or not refreshSearchPanel enabled it.
     */
    public void manageVisibility() {
        if (!activity.isEditable()) {
            recyclerLines.setEnabled(false);
        } else {
            recyclerLines.setEnabled(true);
        }
        boolean enable_manuall = SettingsManger.getInstance().getCommonSettings().isEnableManualSKU();

        if (enable_manuall) {
            itemAddPanelLayout.setVisibility(View.VISIBLE);
        } else {
            itemAddPanelLayout.setVisibility(View.GONE);
        }
        refreshLayout();
    }

    @Override
    public void onItemClicked(Object object) {
        StockLineModel lineModel = (StockLineModel) object;
        if (stockStatusFinished) {
            if (selectedStockLineModel != object) {
                selectedStockLineModel = lineModel;
            } else {
                selectedStockLineModel = null;
            }
            selectedItemIndex = modelStock.indexOf(selectedStockLineModel);
            manageVisibility();
            if (selectedStockLineModel != null && !isReadOnly()) {
                showStockEditDialog();
            }
        } else {
            if (activity.isEditable()) {
                if (selectedStockLineModel != object) {
                    selectedStockLineModel = lineModel;
                } else {
                    selectedStockLineModel = null;
                }
                selectedItemIndex = modelStock.indexOf(selectedStockLineModel);
                manageVisibility();
                if (selectedStockLineModel != null && !isReadOnly()) {
                    showStockEditDialog();
                }
            }
        }
    }


    /**
     * Selects without toggling, and only in an editable host; the context menu is shown either
     * way.
     */
    @Override
    public void onItemLongClick(Object object) {
        if (activity.isEditable()) {
            selectedStockLineModel = (StockLineModel) object;
            selectedItemIndex = modelStock.indexOf(selectedStockLineModel);
            manageVisibility();
        }
        activity.showContextMenu();
    }

    public void refreshFavorite() {

    }

    /**
     * If both the cart and favorite preferences are off, both are switched back on, so the cart
     * layout is never hidden with nothing in its place. Only the cart layout's visibility is
     * applied here.
     */
    public void refreshLayout() {
        if (rootV == null || activity == null) return;
        if (!Preference.isShowCart() && !Preference.isShowFavorite()) {
            Preference.setShowCart(true);
            Preference.setShowFavorite(true);
        }
        rootV.findViewById(R.id.cartLayout).setVisibility(Preference.isShowCart() ? View.VISIBLE : View.GONE);
    }

    public void showStockEditDialog() {
        // The reload swaps selectedStockLineModel for the object at selectedItemIndex in the fresh
        // list, so the dialog opens with the stored values; if the index has fallen out of range,
        // the selection becomes null.
        refreshView();
        StockDialogCallback stockDialogCallback = new StockDialogCallback() {
            @Override
            public void onDialogOk(Object stock, Object salesQty, Object returnQty, Object salesPrice, Object returnPrice) {
                if (selectedStockLineModel != null) {
                    String stockQtyText = (String) stock;
                    String salesQtyText = (String) salesQty;
                    String returnQtyText = (String) returnQty;
                    // The dialog hands back quantities as strings and prices as BigDecimal values.
                    BigDecimal newSalesPrice = (BigDecimal) salesPrice;
                    BigDecimal newReturnPrice = (BigDecimal) returnPrice;

                    // Once stock is finished and edit mode is off, only the sales side is written.
                    // Otherwise stock, sales and return quantities are all overwritten for this
                    // trip, location and product.
                    if (!Preference.isCustomerStockEdit() && stockStatusFinished) {
                        stockdb.updateSalesQty(selectedStockLineModel.getRouteTripId(), selectedStockLineModel.getBpLocationId(), selectedStockLineModel.getProductId(), CommonUtils.toBigDecimal(salesQtyText), newSalesPrice , newReturnPrice);
                    } else {
                        stockdb.updateQty(selectedStockLineModel.getRouteTripId(), selectedStockLineModel.getBpLocationId(), selectedStockLineModel.getProductId(), CommonUtils.toBigDecimal(stockQtyText), CommonUtils.toBigDecimal(salesQtyText),
                                CommonUtils.toBigDecimal(returnQtyText), newSalesPrice, newReturnPrice);
                    }
                    // The reload keeps selectedItemIndex, so the same row is selected again after
                    // the write.
                    refreshView();
                }
            }

            @Override
            public void onDialogCancel() {

            }
        };


        // The dialog gets the customer id, the selected line and the finished flag, and is shown
        // through the manager captured in initUi under this fragment's tag.
        StockInputDialog.newInstance(activity.customerId, selectedStockLineModel, stockStatusFinished, stockDialogCallback).show(fragmentManager, TAG);

    }

    @Override
    public void onQtyUpdate(ProductLine productLine) {
    }

    /**
     * Records position 0 or 1, leaving the previous value for any other position, then opens the
     * stock dialog for the current selection; its result is written by line id through update.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        if (position == 0) {
            selectedPosition = position;
        } else if (position == 1) {
            selectedPosition = position;
        }

        StockDialogCallback stockDialogCallback = new StockDialogCallback() {
            @Override
            public void onDialogOk(Object stock, Object salesQty, Object returnQty, Object salesPrice, Object returnPrice) {
                if (selectedStockLineModel != null) {
                    String stockQtyText = (String) stock;
                    String salesQtyText = (String) salesQty;
                    String returnQtyText = (String) returnQty;
                    // update clears the selection and reloads after the write, as the delete path
                    // does.
                    update(CommonUtils.toBigDecimal(stockQtyText), CommonUtils.toBigDecimal(salesQtyText), CommonUtils.toBigDecimal(returnQtyText));
                }
            }

            @Override
            public void onDialogCancel() {

            }
        };


        StockInputDialog.newInstance(activity.customerId, selectedStockLineModel, stockStatusFinished, stockDialogCallback).show(fragmentManager, TAG);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public void onCancelQtyUpdate() {

    }

}
