/*
 * Runs the point-of-sale cart screen for sales, purchases, returns, exchanges, enquiries and
 * expense charges, with the mode taken from intent extras at the start of onCreate. onCreate then
 * opens the data-access objects, picks the warehouse and customer, and prepareSales inserts a
 * draft record whose id replaces the "new" placeholder in RECORD_ID, which every later line
 * operation reads. Lines are built by createProductLine and resolvePrice, checked against price
 * limits and stock in addOrUpdateProductLineQty, and written through SalesLines before the record
 * summary is rewritten. The cart and product fragments sit in a ViewPager or in landscape
 * containers and are refreshed through refreshView and the background ItemListLoadTask. checkOut
 * hands the record to CheckoutActivity, and onActivityResult then finishes, adds a loyalty payment
 * or refreshes depending on the result.
 */
package com.lornevex.apps.shared.pos.activities;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.ixvetia.Gps.LocationMonitoringService;
import com.ixvetia.core.AbstractAppManagerFactory;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.DisplayService;
import com.ixvetia.core.ISyncManager;
import com.ixvetia.core.SalesMode;
import com.google.android.material.tabs.TabLayout;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.activities.AddCustomerActivity;
import com.lornevex.apps.shared.generic.activities.AppendableScanActivity;
import com.lornevex.apps.shared.generic.activities.BarcodeDialog;
import com.lornevex.apps.shared.generic.activities.PreFillInvoiceActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.CustomerStockDao;
import com.lornevex.apps.shared.generic.database.FavouriteDao;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Payments;
import com.lornevex.apps.shared.generic.database.PreviousInvoice;
import com.lornevex.apps.shared.generic.database.PreviousInvoiceLines;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.SalesLineTaxSummary;
import com.lornevex.apps.shared.generic.database.SalesLines;
import com.lornevex.apps.shared.generic.database.SalesRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TerminalDao;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.UomDetails;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.database.WarehouseStockdb;
import com.lornevex.apps.shared.generic.fragments.InvoiceEditDialogue;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.PaymentCategory;
import com.lornevex.apps.shared.generic.models.PaymentModel;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TerminalDto;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.UomModel;
import com.lornevex.apps.shared.generic.models.WareHouseInventoryModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrintPrefrenceActivity;
import com.lornevex.apps.shared.generic.print.PrintSetupActivity;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialog;
import com.lornevex.apps.shared.generic.utils.CustomerSearchDialogCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProductDetailDialogue;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TaxFacade;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRewardDao;
import com.lornevex.apps.shared.pos.adapters.ProductRecyclerAdapter;
import com.lornevex.apps.shared.pos.fragments.MainPosFragment;
import com.lornevex.apps.shared.pos.fragments.PosCategoryFragment;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesLinesSummary;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.pos.utils.ContactSearchDialogCompat;
import com.lornevex.apps.shared.stockRecords.model.StockLineModel;
import com.lornevex.apps.shared.stocktake.ui.ProductTagEditorFragment;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Serves as the callback target for the product and cart fragments, for the customer search dialog
 * (onCustomerSearchOk) and for the invoice header dialog, whose request code 113 is handled in
 * onDialogOk. Mode flags such as isReturn, is_Purchase, isExchange, isExpenseCharge and is_Edit
 * are inherited rather than declared here, and onCreate sets all of them before super.onCreate
 * runs.
 */
public class ActivitySalesLines extends AppendableScanActivity implements AdapterActionCallback,
        CustomerSearchDialogCallback, DialogCallback {
    /**
     * Sales rep chosen on the previous screen, loaded in onCreate from selectedSalesRep; when no
     * rep matches it is null and every customer-list query then uses a BP filter of 0.
     */
    SalesRepModel salesRepModel;
    private final String TAG = "SalesLines";
    /**
     * When false on a sales return tied to a trip with customer stock enabled, getProductList
     * offers only the selected customer's stock instead of the full catalogue; onCreate sets it
     * true and the product filter menu item toggles it.
     */
    public boolean showAllProduct;
    static final int VIEW_MODE_LISTVIEW = 0;
    static final int VIEW_MODE_GRIDVIEW = 1;
    private int currentViewMode = VIEW_MODE_LISTVIEW;

    /**
     * Selected profile id as text; getFavoriteProducts passes it to selectAllFavorite, and
     * onCreate assigns it several times with the same value.
     */
    protected String PROFILE_ID;
    /**
     * Id of the record on screen, as text: the intent's "key" extra, or "new" until prepareSales
     * inserts a draft and replaces it with getNewDocId. Almost every DAO call converts it with
     * CommonUtils.toInt, so anything that reassigns it (prepareSales, createDuplicate, the
     * previous-invoice path) redirects all later line reads and writes.
     */
    private String RECORD_ID;

    /**
     * Set only when the external display service connects; setDisplay and clearDisplay do nothing
     * while it is null, so the screen works without a customer display.
     */
    private DisplayService.DisplayBinder displayBinder;

    /**
     * Connection for the optional display service bound in onCreate; it only captures the binder,
     * and disconnection leaves displayBinder as it was.
     */
    class MyServiceConnection implements ServiceConnection {

        public MyServiceConnection() {
        }

        @Override
        public void onServiceConnected(ComponentName component, IBinder binder) {
            displayBinder = (DisplayService.DisplayBinder) binder;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    /**
     * Customer and location from the intent extras KEY_BP_ID and "locationId", reread by
     * getCustomerModels and replaced by the add-customer result. addOrUpdateProductLineQty uses
     * customerId, not selectedCustomer, to choose the price list whose limit price is enforced.
     */
    public int customerId;
    /**
     * Invoice whose lines createSalesLinesFromPreviousInvoice copies when fromInvoice is set; the
     * copy runs only after prepareSales has created the record.
     */
    public int invoiceId;
    public int bpLocationID;
    /**
     * Read from the KEY_BP_RECORD_ID bundle entry in onCreate; stays 0 when the extra is absent.
     */
    public int bpRecordId = 0;
    /**
     * Order whose still-open lines prepareSales copies when fromOrder is set; the same id is
     * stored on the new record by the insert call.
     */
    public int orderId;
    public boolean privateQuotation;
    /**
     * Captured when the activity object is built; used for the landscape fragment transaction and
     * to show the invoice header dialog.
     */
    FragmentManager fragmentManager = getFragmentManager();
    public InvoiceEditDialogue invoiceEditDialogue;

    /**
     * Passed through unchanged to CheckoutActivity as REPORT_NUMBER.
     */
    public int reportRecordNumber;
    /**
     * Page-set key chosen in onCreate with the priority enquiry, exchange, expense charge, then
     * normal; both pager adapters switch on it to fill PAGES. An exchange opened with
     * enableSalesEnquiry also set therefore gets the single enquiry page.
     */
    private String action;

    /**
     * Trip or till id from the intent; 0 makes prepareSales show "No Trip Selected" or "No Till
     * Selected" and create no record.
     */
    public int routeTripPlanID;
    /**
     * Header of the current record, reread by setTitle, prepareSales, chooseSalesType and
     * checkOut; its id, price list and order type drive the tax, stock, price and summary calls.
     */
    SalesRecordModel salesRecordModel;
    SalesLines salesLines;

    SalesLineTaxSummary salesLineTaxSummary;
    String key_status;
    private UomConversion uomConversion;
    Products products;
    SalesRecord salesRecord = null;
    /**
     * The list the fragments treat as the cart. getItemList repoints it to the exchange or expense
     * list, so it may alias one of the three lists below, and createProductLine appends new lines
     * to whichever list it currently points at.
     */
    List<SalesLineModel> salesLineModels = new ArrayList<>();
    List<SalesLineModel> exchangeSalesLineModels = new ArrayList<>();
    List<SalesLineModel> exchangeReturnLineModels = new ArrayList<>();
    List<SalesLineModel> expenseChargesalesLineModels = new ArrayList<>();
    String status;
    List<CategoryModel> productCategoryModels = new ArrayList<>();
    Tripplans tripplanDb;
    Customer customerDb;
    CustomerModel selectedCustomer;
    Payments paymentsDb;
    /**
     * Cached customer list for the search dialogs; null, or the refresh preference, makes
     * showCustomerSelectionPopUp rebuild it.
     */
    List<CustomerModel> customerModels;
    /**
     * All three fragments exist from construction; mainExchangeFragment is the one the exchange
     * page sets show under the title "Return", and isExchange decides whether it gets refreshed.
     */
    PosCategoryFragment posCategoryFragment = new PosCategoryFragment();
    public MainPosFragment mainPosFragment = new MainPosFragment(false);
    public MainPosFragment mainExchangeFragment = new MainPosFragment(true);
    public boolean enableSalesEnquiry;
    /**
     * Sales rep id from the "salesRepId" extra, 0 when absent; stored on new records and passed to
     * checkout.
     */
    int selectedSalesRep;
    SalesRepDto salesRepDto;

    List<WarehouseModel> warehouseList;
    /**
     * Warehouse used for stock lookups and reversals: the return warehouse for sales returns,
     * otherwise the default, falling back to the default when no return warehouse exists. In
     * order-only mode addOrUpdateProductLineQty replaces it with the terminal's order warehouse,
     * and that replacement stays for all later calls.
     */
    private WarehouseModel activeWarehouse;
    Warehouse warehouseDao;
    UomDetails uomDetails;
    private PriceListMaster priceListMaster;
    private WarehouseStockdb warehouseStockdb;
    private WareHouseInventoryModel wareHouseInventoryModel;
    OrderLines orderLines;

    private Category categoryDao;
    /**
     * In landscape, true makes the context bar hide set-as-favourite and show reset-favourite
     * regardless of the long-pressed product.
     */
    public boolean isFavourite = false;
    /**
     * playTone returns at once unless this is true.
     */
    private boolean mDTMFToneEnabled;
    private ToneGenerator mToneGenerator;
    private Object mToneGeneratorLock = new Object();
    /**
     * TONE_LENGTH_MS is the duration passed to startTone.
     */
    private static final int TONE_RELATIVE_VOLUME = 80;
    private static final int TONE_LENGTH_MS = 150;
    public AlertDialog alert;
    private View rootView;
    public Toolbar toolbar;
    Toolbar bottomAppBar;
    List<ProductModel> favorites;
    FavouriteDao favouriteDao;
    /**
     * Customer stock lines last read by createSalesLinesFromStock.
     */
    List<StockLineModel> modelStock;
    /**
     * Choices offered by the return-type spinner in selectType; the not-ordered and not-wanted
     * constants below are not among them.
     */
    String[] RmaTypes = new String[]{"EXPIRY GOODS", "DAMAGE GOODS", "OTHER"};
    private String rmaType;
    String rmaTypeChecking;
    public String referralCode;
    private TerminalDao terminalDao;
    /**
     * True after getCustomerModels sets up the start-up customer dialog, false once
     * showCustomerSelectionPopUp opens it from the menu; onCustomerSearchOk uses it to choose
     * between the plain update and the previous-invoice and sequence path.
     */
    private boolean fromGetCustomer;
    /**
     * Set by a long press on the customer menu item when an external barcode reader is enabled;
     * while true, onBarcodeEdited treats typed text as a customer code.
     */
    private boolean customerBarcodeEditActive = false;
    private static final int MAX_DROP_DOWN_SIZE = 100;
    TabLayout tabLayout;
    /**
     * Recomputed in every onResume and passed to CheckoutActivity.
     */
    public boolean isExpressCheckout = false;
    /**
     * Name of a SalesMode from the intent. prepareSales hands it to SalesMode.valueOf, which
     * throws IllegalArgumentException unless it matches a constant name exactly; the expense
     * invoice name also switches on expense-charge mode.
     */
    String selectedSalesMode;
    /**
     * Stored on new records as given; empty text when the extra is absent.
     */
    String orderDocumentNo;
    private Button showProducts;
    private TextView textNodata;

    /**
     * Return types stored on the record; onStart writes RMATYPE_OTHER as the default for new
     * returns.
     */
    public static final String RMATYPE_EXPIRY = "EXPIRY GOODS";
    public static final String RMATYPE_DAMAGE = "DAMAGE GOODS";
    public static final String RMATYPE_OTHER = "OTHER";
    public static final String RMATYPE_NOTORDERD = "NOT ORDERD GOODS";
    public static final String RMATYPE_NOTWANTED = "NOT WANTED GOODS";

    /**
     * Values for action; each selects a page set in the pager adapters.
     */
    private static final String SALES_ENQUIRY_TYPE = "IS_QUOTATION";
    private static final String SALES_EXCHANGE_TYPE = "IS_EXCHANGE";
    private static final String NORMAL_TYPE = "NORMAL_TYPE";

    private static final String EXPENSE_INVOICE_TYPE = "IS_CHARGE";
    private static final int ACTION_EDIT_TRIPPLAN = 202;


    /**
     * Refreshes every view that lists products: catalogue, categories, favourites and the cart
     * search panel, plus the return cart's panel only in an exchange.
     */
    @Override
    public void onProductListChanged(List<ProductModel> productModels_) {
        posCategoryFragment.refreshView();
        posCategoryFragment.refreshCategory();
        refreshFavorite();
        mainPosFragment.refreshSearchPanel();
        if (isExchange)
            mainExchangeFragment.refreshSearchPanel();
    }

    @Override
    public void onCategoryListChanged() {
        posCategoryFragment.refreshCategory(true);

    }

    /**
     * Refreshes the carts with setTotal false; ItemListLoadTask calls this after swapping freshly
     * loaded lines into the lists.
     */
    @Override
    public void onItemListChanged() {
        refreshView(false);
    }


    /**
     * Reads lines off the UI thread. onPostExecute puts them into the list the current mode uses:
     * charges, exchange returns, exchange sales or plain sales, and shows the chosen list; the
     * expense list takes priority over the exchange lists.
     */
    class ItemListLoadTask extends AsyncTask {

        private final Context context;
        /**
         * isReturnList and selectAll decide which list onPostExecute replaces and are passed to
         * the query, which reads RECORD_ID at the moment doInBackground runs.
         */
        int recordId;
        boolean isReturnList;
        boolean selectAll;
        // Filled off the UI thread and put into the screen's lists only in onPostExecute, so a
        // line the UI thread adds meanwhile is not added to a list the load then replaces.
        List<SalesLineModel> loadedCharges, loadedLines;

        public ItemListLoadTask(Context context, int recordId, boolean isReturnList, boolean selectAll) {
            this.context = context;
            this.recordId = recordId;
            this.isReturnList = isReturnList;
            this.selectAll = selectAll;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activeLinesMap = null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // loadedCharges is filled only in expense mode, so other modes keep their current
            // expense list.
            if (loadedCharges != null)
                expenseChargesalesLineModels = loadedCharges;
            if (isExchange) {
                if (isReturnList)
                    exchangeReturnLineModels = loadedLines;
                else
                    exchangeSalesLineModels = loadedLines;
            } else
                salesLineModels = loadedLines;

            // The expense list wins even when isExchange is set; in an exchange, isReturnList
            // picks the return or sale list.
            reload(isExpenseCharge ?
                    expenseChargesalesLineModels : isExchange ? (isReturnList ? exchangeReturnLineModels : exchangeSalesLineModels) :
                    salesLineModels);
            super.onPostExecute(o);
            onItemListChanged();

        }

        @Override
        protected Object doInBackground(Object[] objects) {
            // Both queries run on a background thread; the charge query is added in expense mode,
            // and the plain selectAll runs in every mode.
            if(isExpenseCharge){
                loadedCharges = salesLines.selectallforexpensechrage(getApplicationContext(), CommonUtils.toInt(RECORD_ID));
            }
            loadedLines = salesLines.selectAll(getApplicationContext(), CommonUtils.toInt(RECORD_ID), isReturnList, selectAll);
            return null;
        }
    }

    /**
     * When the dialog came from getCustomerModels at start-up, the customer is applied directly.
     * When it came from the menu, a previous invoice may first be copied into an empty cart, and
     * in edit mode the invoice series is checked before the customer changes.
     */
    @Override
    public void onCustomerSearchOk(Object model) {
        if (fromGetCustomer)
            updateCustomer((CustomerModel) model);
        else {
           final CustomerModel item = (CustomerModel) model;

            // Copies the customer's last downloaded invoice only when the setting is on and the
            // screen was opened from an invoice, and only into a record that still has no lines,
            // so choosing a customer again does not duplicate them.
            if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice() && fromInvoice) {
                lastInvoice = previousInvoice.getInvoice(item.getCustomerId());
                Log.d("itemcusId",String.valueOf(item.getCustomerId()));
                if (lastInvoice != null) {
                    selectedCustomer = new CustomerModel();
                    selectedCustomer = customerDb.getCustomerDefaultLocation(item.getCustomerId());
                    // Takes the id getNewDocId returns, the same call prepareSales uses after its
                    // insert, so the line count below and the copy target that record.
                    RECORD_ID = salesRecord.getNewDocId();
                    if (salesLines.selectAll(getApplicationContext(), CommonUtils.toInt(RECORD_ID), false, true).size() <= 0) {
                        createSalesLinesFromPreviousInvoice(lastInvoice.getInvoiceId());
                    }
                }
            }

            // In edit mode updateCustomer runs inside the callback, after setSequenceNo has
            // renumbered or re-created the record; the refresh right after shows the state
            // meanwhile.
            if (is_Edit) {
                setSequenceNo(item, new ProgressCompleteCallBack() {
                    @Override
                    public void onComplete() {

                        updateCustomer(item);

                        refreshView();
                    }
                });
                refreshView();
            } else {
                updateCustomer(item);
                refreshView();
            }
        }
        refreshView();
    }

    /**
     * Keeps the invoice number consistent with the numbering series of the newly chosen customer.
     * Objects.equals treats two null series as equal, so when neither customer has a series the
     * change is accepted at once. When series differ, a number still equal to what getInvoiceNo
     * returns for the current customer is replaced in place; otherwise the record is cancelled and
     * re-created under the new series.
     */
    public void setSequenceNo(CustomerModel customerModel, ProgressCompleteCallBack callback) {
        // find invoice number
        String invoiceNo = getInvoiceNo(salesRecordModel.getCustomerId(), salesRecordModel.getBpLocationId(), false, true);
        // selectedCustomer still holds the previous customer here, since updateCustomer replaces
        // it only in the callback.
        String currentSequenceId = SequenceManager.getInstance().getCustomerSeries(selectedCustomer);
        String newSequenceId = SequenceManager.getInstance().getCustomerSeries(customerModel);
        if (!java.util.Objects.equals(currentSequenceId, newSequenceId)) {
            //Sequence changed
            if (salesRecordModel.getInvoiceNo().equals(invoiceNo)) {
                //invoice number not synced. Just update the sequence
                String number = getInvoiceNo(customerModel.getCustomerId(), customerModel.getLocationId(), true, false);
                // The new series' number is written before the customer itself changes, so by the
                // time the callback runs the record already carries it.
                salesRecord.updateInvoiceNo(number, salesRecordModel.getId());
                //and discard the reservation
                getInvoiceNo(salesRecordModel.getCustomerId(), salesRecordModel.getBpLocationId(), true, true);
                callback.onComplete();
            } else {
                //invoice Number already Synced to backend.
                //We need to cancel this and create a new record.
                cancelOrderAndCreateDuplicate(callback);
            }
        } else
            //sequence is same. Accept changes
            callback.onComplete();
    }

    /**
     * A record never sent to the server (remote id 0) is handled locally and in order: status
     * "CL", its payments cancelled, stock reversed, duplicate created, callback run. Otherwise the
     * sync manager cancels the invoice and, separately, the rolling payments; local payment
     * cancellation and stock reversal happen only in the success callback, while the error
     * callback still creates the duplicate.
     */
    private void cancelOrderAndCreateDuplicate(final ProgressCompleteCallBack callback) {
        final ProgressDialog dialog = new ProgressDialog(this, "Wait...", "Cancelling existing record and creating new record due to sequence change");
        dialog.show();
        //cancel the sales order
        if (salesRecordModel.getRemoteRecordId() == 0) {
            //remote record id is zero. just local record
            salesRecord.updateStatus(salesRecordModel.getId(), "CL");
            //Cancelling the payments
            List<PaymentModel> paymentModels = paymentsDb.getAllOfInvoice(salesRecordModel.getId());
            for (PaymentModel paymentModel : paymentModels) {
                paymentsDb.cancelOrderPayment(paymentModel.getId());
            }
            adjustStockOnEditOrCancel();
            createDuplicate();
            callback.onComplete();

        } else {
            ISyncManager syncManger = AbstractSyncManagerFactory.getFactory().getSyncManager();
            syncManger.cancelInvoice(getApplicationContext(), salesRecordModel, true, new OnCompleteCallback() {
                @Override
                public void onComplete() {

                    //Cancelling the payments
                    List<PaymentModel> paymentModels = paymentsDb.getAllOfInvoice(salesRecordModel.getId());
                    for (PaymentModel paymentModel : paymentModels) {
                        paymentsDb.cancelOrderPayment(paymentModel.getId());
                    }
                    adjustStockOnEditOrCancel();

                    //cancel is complete. Create a duplicate record.
                    createDuplicate();
                    ErrorMsg.showError(ActivitySalesLines.this, "Warning", "Existing sales record is cancelled and New record created under new sequence ", "editrecord");
                    dialog.dismiss();
                    callback.onComplete();
                }

                @Override
                public void onError(Exception e) {
                    //cancel failed. Create a duplicate record anyway.
                    createDuplicate();
                    dialog.dismiss();
                    ErrorMsg.showError(ActivitySalesLines.this, "Warning", "New record created under new sequence. But Cancelling existing record failed.\nPlease redo cancel when network is available. (Caused by " + e.getMessage(), "editrecord");
                    callback.onComplete();
                }
            });
            //cancel payments
            List<PaymentModel> paymentModels = paymentsDb.getAllOfRollingPayments(salesRecordModel.getId());

            // Requested right after the invoice cancel, without waiting for its result, and covers
            // the rolling payments linked to the record.
            syncManger.cancelPayment(getApplicationContext(), paymentModels, salesRecordModel.getId(), salesRecordModel.getRouteTripPlanId(), new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Popup.show(getApplicationContext(), "Sync Failed : Retry Later");
                    dialog.dismiss();
                }

                @Override
                public void onComplete() {
                    dialog.dismiss();
                    Popup.show(getApplicationContext(), " Payments Cancelled");
                }
            });
        }
        dialog.dismiss();
        refreshView();
    }


    /**
     * Re-inserts the current header as a fresh unsynced record: invoice number and remote id are
     * cleared first. Lines are read under the old id, before setId, and written under the new one.
     */
    private void createDuplicate() {
        //clear remote record id and invoice number
        salesRecordModel.setInvoiceNo(null);
        salesRecordModel.setRemoteRecordId(0);
        salesRecord.insert(this, salesRecordModel);
        // getNewDocId read straight after the insert gives the new record's id, the same pattern
        // prepareSales relies on.
        int id = CommonUtils.toInt(salesRecord.getNewDocId());
        salesLines.insert(salesLines.selectAll(this, salesRecordModel.getId(), false, true), id);
        salesRecordModel.setId(id);
        RECORD_ID = CommonUtils.toString(id);
        // Kept equal to RECORD_ID because updateCustomer loads the record through sourceRecordId,
        // not RECORD_ID.
        sourceRecordId = RECORD_ID;
        refreshView();
    }

    /**
     * Undoes stock movement only for spot deliveries and delivery orders. Purchase and return
     * lines are deducted, sales lines are added back, so a spot sale of 5 units puts 5 back in
     * stock. The current activeWarehouse is used, not a warehouse stored on the record.
     */
    private void adjustStockOnEditOrCancel() {
        List<SalesLineModel> lines = salesLines.selectAll(this, salesRecordModel.getId(), false, true);
        salesRecordModel.isReturn();
        //reversing stock entry
        if (lines != null) {
            if (salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE || salesRecordModel.getOrderType() == SalesMode.ORDER_DELIVERY) {
                for (SalesLineModel line : lines) {
                    if (is_Purchase || isReturn) {
                        //deducting qty
                        warehouseStockdb.deductStockQty(activeWarehouse.getWarehouseId(), line);
                    } else {
                        //Add back qty
                        warehouseStockdb.addStockQty(activeWarehouse.getWarehouseId(), line);
                    }
                }
            }
        }
    }

    /**
     * Picks the numbering series from the mode flags and order type, passing preview and
     * resetCycle through. For purchases the return check comes before the expense check, and
     * expense numbers ignore customer, location and resetCycle. Quotation and enquiry numbers go
     * through CommonUtils.quoteString. A spot sale takes an invoice number unless it is an
     * exchange, which, like every other sales mode, uses the sales-order series.
     */
    private String getInvoiceNo(int customerId, int locationId, boolean preview, boolean resetCycle) {
        String number = "";

        //find invoice number
        if (is_Purchase) {
            if (isReturn) {
                number = SequenceManager.getInstance().getNextPurchaseReturnNo(customerId, locationId, preview, resetCycle);
            } else if (isExpenseCharge) {
                number = SequenceManager.getInstance().getNextExpenseNo(preview);
            } else {
                number = SequenceManager.getInstance().getNextPONo(customerId, locationId, preview, resetCycle);
            }
        } else {
            if (isReturn) {
                number = SequenceManager.getInstance().getNextSalesReturnNo(customerId, locationId, preview, resetCycle);
            } else if (salesRecordModel.getOrderType() == SalesMode.SALES_QUOTATION) {
                number = CommonUtils.quoteString(SequenceManager.getInstance().getNextQuotationNo(preview, resetCycle));
            } else if (salesRecordModel.getOrderType() == SalesMode.SALES_ENQUIRY) {
                number = CommonUtils.quoteString(SequenceManager.getInstance().getNextSalesEnquiryNo(preview, resetCycle));
            } else {
                if (salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE && !isExchange) {
                    number = SequenceManager.getInstance().getNextInvoiceNo(customerId, locationId, preview, resetCycle);
                } else {
                    number = SequenceManager.getInstance().getNextSONo(customerId, locationId, preview, resetCycle);
                }

            }
        }
        return number;
    }
    /**
     * DAO for each customer's last downloaded invoice; onCustomerSearchOk fills lastInvoice from
     * it.
     */
    PreviousInvoice previousInvoice;
    OrderModel lastInvoice;


    /**
     * Rebuilds a previous invoice as cart lines, skipping products no longer in the local
     * catalogue. The invoice line total becomes the product's sales price before the line is
     * built, so with fromStock or fromOrder set resolvePrice keeps it when positive.
     * createProductLine inserts the line at once; addOrUpdateProductLineQty with irrespectiveOfQty
     * false then sets rather than adds the qty, so when getMatchingLine finds that line it ends
     * with the invoice qty, not double.
     */
    private void createSalesLinesFromPreviousInvoice(int invoiceID) {
        PreviousInvoiceLines previousInvoiceLines = new PreviousInvoiceLines(this);
        List<OrderModel> previousInvoiceModel = new ArrayList<>();
        List<OrderLinesModel> invoiceLines = previousInvoiceLines.getAllInvoiceLines(invoiceID);
        if (invoiceLines != null) {
            for (OrderLinesModel currentStockLine : invoiceLines) {
                ProductModel pproduct = products.selectProduct(currentStockLine.getProductId());
                if (pproduct != null) {
                    pproduct.setSalesPrice(CommonUtils.toBigDecimal(currentStockLine.getLineTotal()));
                    SalesLineModel salesLineModel = (SalesLineModel) createProductLine(pproduct, currentStockLine.getQty(), true);
                    // Only starts a background reload; the returned list is not used here, and
                    // salesLineModels still holds the line createProductLine appended.
                    getItemList(true, false, true);
                    salesLineModel.setQty(currentStockLine.getQty());
                    salesLineModel.setUom(currentStockLine.getUom());
                    salesLineModel.setOrderLineId(currentStockLine.getOrderLineId());
                    addOrUpdateProductLineQty(salesLineModel, false);
                }
            }
        }
    }


    /**
     * key_status is "new" only when the intent had no "key" extra and selectType has not yet run.
     * A new purchase is marked as a purchase; any new return gets RMATYPE_OTHER in the model and
     * the database. This runs on every start, so the defaults are written again each time the
     * screen returns while key_status is still "new".
     */
    @Override
    protected void onStart() {
        super.onStart();
        if(key_status.equals("new")){
            if(is_Purchase && !isReturn){
                salesRecordModel.setPurchase(true);
            }else if(is_Purchase && isReturn){
                salesRecordModel.setPurchase(true);
                salesRecordModel.setRmaType(RMATYPE_OTHER);
                salesRecord.updateRmaType(salesRecordModel.getId(), RMATYPE_OTHER);
            }else if(!is_Purchase && isReturn){

                salesRecordModel.setRmaType(RMATYPE_OTHER);

                salesRecord.updateRmaType(salesRecordModel.getId(), RMATYPE_OTHER);
            }
        }

    }

    public CustomerModel getSelectedCustomer() {
        return selectedCustomer;
    }

    public SalesRecordModel getSalesRecordModel() {
        return salesRecordModel;
    }
    public TaxFacade getTaxFacade() {
        return taxFacade;
    }

    /**
     * Created in initDb; prepareSales, updateCustomer and updateTaxesOnCustomerOrDateChange set
     * its customer and accounting date before line taxes are recalculated.
     */
    private TaxFacade taxFacade;
    /**
     * Kept so onDestroy unregisters the same receiver instance.
     */
    private BroadcastReceiver customerEditReceiver;

    /**
     * Order matters here: every intent flag and setLoadStockData come before super.onCreate,
     * initDb before any DAO use, getCustomerModels before prepareSales (which reads
     * selectedCustomer's price lists), and prepareSales before the layout, so RECORD_ID already
     * holds the new id when the fragments attach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        // Each extra falls back to a fixed default when missing: false, 0, "new", an empty string
        // or null.
        if (intent != null && intent.hasExtra("enableSalesEnquiry"))
            enableSalesEnquiry = intent.getBooleanExtra("enableSalesEnquiry", false);
        else
            enableSalesEnquiry = false;
        if (intent != null && intent.hasExtra("isReturn"))
            isReturn = intent.getBooleanExtra("isReturn", false);
        else
            isReturn = false;
        // Till versus trip comes from the globally selected trip plan, not from the intent.
        isTill = TrIpPlanManager.getSelectedTripPlan().isTill();

        if (intent != null && intent.hasExtra("isPurchase"))
            is_Purchase = intent.getBooleanExtra("isPurchase", false);
        else
            is_Purchase = false;
        if (intent != null && intent.hasExtra("isExchange"))
            isExchange = intent.getBooleanExtra("isExchange", false);
        else
            isExchange = false;
        if (intent != null && intent.hasExtra("fromStock"))
            fromStock = intent.getBooleanExtra("fromStock", false);
        else
            fromStock = false;
        if (intent != null && intent.hasExtra("fromOrder"))
            fromOrder = intent.getBooleanExtra("fromOrder", false);
        else
            fromOrder = false;
        // RECORD_ID and key_status both come from "key"; key_status keeps the original value so
        // onStart can tell new records from opened ones after RECORD_ID has been replaced.
        if (intent != null && intent.hasExtra("key"))
            RECORD_ID = intent.getStringExtra("key");
        else
            RECORD_ID = "new";
        if (intent != null && intent.hasExtra("key"))
            key_status = intent.getStringExtra("key");
        else
            key_status = "new";


        if (intent != null && intent.hasExtra("rmaType"))
            rmaType = intent.getStringExtra("rmaType");
        else
            rmaType = "new";


        if (intent != null && intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY))
            routeTripPlanID = intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, 0);
        else
            routeTripPlanID = 0;

        if (intent != null && intent.hasExtra("salesRepId"))
            selectedSalesRep = intent.getIntExtra("salesRepId", 0);
        else
            selectedSalesRep = 0;



        if (intent != null && intent.hasExtra(ActivityTriplans.REPORT_NUMBER))
            reportRecordNumber = intent.getIntExtra(ActivityTriplans.REPORT_NUMBER, 0);
        else
            reportRecordNumber = 0;

        // is_Edit turns on the series check when the customer changes, turns off express checkout
        // and hides the sales-type menu item.
        if (intent != null && intent.hasExtra("isEdit"))
            is_Edit = intent.getBooleanExtra("isEdit", false);
        else
            is_Edit = false;

        if (intent != null && intent.hasExtra("orderId"))
            orderId = intent.getIntExtra("orderId", 0);
        else
            orderId = 0;

        if (intent != null && intent.hasExtra("invoiceId"))
            invoiceId = intent.getIntExtra("invoiceId", 0);
        else
            invoiceId = 0;

        // fromInvoice enables the previous-invoice copy both at start-up and when a customer is
        // chosen from the menu.
        if (intent != null && intent.hasExtra("fromInvoice"))
            fromInvoice = intent.getBooleanExtra("fromInvoice", false);
        else
            fromInvoice = false;

        if (intent != null && intent.hasExtra("SalesMode"))
            selectedSalesMode = intent.getStringExtra("SalesMode");
        else
            selectedSalesMode = null;
        if (intent != null && intent.hasExtra("orderDocumentNo"))
            orderDocumentNo = intent.getStringExtra("orderDocumentNo");
        else
            orderDocumentNo = "";


        if (intent != null && intent.hasExtra("isExpenseCheckout"))
            isExpenseCharge = intent.getBooleanExtra("isExpenseCheckout", false);
        else
            isExpenseCharge = false;


        // An expense-invoice SalesMode name turns on expense-charge mode even when the
        // isExpenseCheckout extra is absent.
        if (selectedSalesMode != null && selectedSalesMode.equals(SalesMode.EXPENSE_INVOICE.name()))
            isExpenseCharge = true;



        PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());
        Log.e("invoiceId",String.valueOf(invoiceId));
        // The factory may return no display service class, in which case nothing is bound and
        // displayBinder stays null.
        Class displayServiceClass = AbstractAppManagerFactory.getFactory().getDisplayServiceClass();
        if (displayServiceClass != null) {
            Intent intent1 = new Intent(this, displayServiceClass);
            bindService(intent1, new MyServiceConnection(), BIND_AUTO_CREATE);

        }

        // Start up the Broadcast receiver to listen for customer Edit
        LocalBroadcastManager.getInstance(this).registerReceiver(customerEditReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int customerId = intent.getIntExtra("customerId", 0);
                int locationId = intent.getIntExtra("locationId", 0);
                CustomerModel updatedCustomer = customerDb.getCustomer(customerId, locationId);
                // The edited customer replaces the selected one only when the selected name
                // contains the edited name, ignoring case: a selected "Store 12 East" matches an
                // edited "store 12". getCustomerModels runs first so the cached customer list
                // picks up the edit.
                if(selectedCustomer.getCustomerName()!=null) {
                    if (selectedCustomer.getCustomerName().toLowerCase().contains(updatedCustomer.getCustomerName().toLowerCase())) {
                        getCustomerModels();
                        selectedCustomer = updatedCustomer;
                        updateCustomer(selectedCustomer);
                    }
                }
            }
        }, new IntentFilter(ACTION_REFRESH_BROADCAST));

        // sourceRecordId keeps this first value. prepareSales replaces RECORD_ID with the new id but
        // leaves sourceRecordId unchanged, so in enquiry mode it still names the source enquiry.
        sourceRecordId = RECORD_ID;

        if(enableSalesEnquiry){
            action = SALES_ENQUIRY_TYPE;
        }else if(isExchange){
            action = SALES_EXCHANGE_TYPE;
        }else if(isExpenseCharge){
            action = EXPENSE_INVOICE_TYPE;
        }
        else
            action = NORMAL_TYPE;


        // Read from the extras bundle; stays 0 when absent.
        if (bundle != null && bundle.containsKey(ActivityTriplans.KEY_BP_RECORD_ID)) {
            bpRecordId = bundle.getInt(ActivityTriplans.KEY_BP_RECORD_ID, 0);
        }

        // A saved category filter limits the catalogue to that category and all of its child
        // categories.
        if(Preference.getFilteredCategoryId() > 0){
            categoryDao = new Category(getApplicationContext());
            int filteredCategory = Preference.getFilteredCategoryId();
            setCategoryFilter(categoryDao.getAllChildCategoryIds(filteredCategory));
        }


        // Stock figures are loaded only when the setting is on and the screen is neither a
        // purchase nor a return; the flag is set before super.onCreate runs.
        setLoadStockData(SettingsManger.getInstance().getCommonSettings().isStockOnSalesScr() && !is_Purchase && !isReturn);
        super.onCreate(savedInstanceState);
        showAllProduct = true;

        // Runs after super.onCreate and before every DAO use below.
        initDb();
        salesRepModel = salesRepDto.getSalesRep(selectedSalesRep);

        activeWarehouse = isReturn && !is_Purchase ? warehouseDao.getReturnWarehouse() : warehouseDao.getDefaultWarehouse();
        if (activeWarehouse == null) {
            activeWarehouse = warehouseDao.getDefaultWarehouse();
        }

        // Must come before prepareSales, which takes the new record's customer, location and price
        // list from selectedCustomer.
        getCustomerModels();



        // The stock and invoice prefill must follow prepareSales so the copied lines carry the new
        // RECORD_ID.
        String result = prepareSales();
        if (result == null) {
            if (fromStock) {
                createSalesLinesFromStock();
                refreshView();
            }
            if (fromInvoice) {
                createSalesLinesFromPreviousInvoice(invoiceId);
            }
        } else {
            ErrorMsg.showError(ActivitySalesLines.this, result, "", "sales", new ProgressCompleteCallBack() {
                @Override
                public void onComplete() {
                    finish();
                }
            });
            finish();
        }
        // Status is read once here; isEditable relies on this value for the rest of the screen's
        // life.
        status = salesRecord.getStatus(getRecordId(), selectedCustomer, false, false, false);
        // Landscape places cart and categories in separate containers, with a pager only for the
        // exchange pair; portrait puts every page in one pager with a bottom toolbar.
        if (super.isLandscape()) {
            setContentView(R.layout.landscap_activity);
            tagFrame = findViewById(R.id.content_frame);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            // Any fragment found under the class-name tag is removed in the same transaction
            // before the new instance is placed.
            Fragment mainPOSLand = fragmentManager.findFragmentByTag(mainPosFragment.getClass().getName());
            PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());
            if (mainPOSLand != null)
                fragmentTransaction.remove(mainPOSLand);

            if (isExchange) {
                // An exchange swaps the single cart container for the pager that holds the sale
                // and return carts.
                LinearLayout exchangeFragmentContainer = (LinearLayout) findViewById(R.id.exchangeFragmentContainer);
                LinearLayout mainPosFragmentContainer = (LinearLayout) findViewById(R.id.mainPosFragmentContainer);
                exchangeFragmentContainer.setVisibility(View.VISIBLE);
                mainPosFragmentContainer.setVisibility(View.GONE);
                mViewPager = (ViewPager) findViewById(R.id.viewpager);

                // The adapter constructor fills PAGES from action, so action must already be set.
                MyPagerAdapterLand myPagerAdapterLand = new MyPagerAdapterLand(getFragmentManager());
                mViewPager.setAdapter(myPagerAdapterLand);

                tabLayout = (TabLayout) findViewById(R.id.tab_layout);
                tabLayout.setupWithViewPager(mViewPager);
                PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());

                mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    public void onPageScrollStateChanged(int state) {
                    }

                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        CommonUtils.hideKeyboard(ActivitySalesLines.this);
                        hideContextMenu();
                    }

                    public void onPageSelected(int position) {
                        CommonUtils.hideKeyboard(ActivitySalesLines.this);
                        hideContextMenu();
                    }
                });

            } else {

                LinearLayout exchangeFragmentContainer = (LinearLayout) findViewById(R.id.exchangeFragmentContainer);
                LinearLayout mainPosFragmentContainer = (LinearLayout) findViewById(R.id.mainPosFragmentContainer);
                exchangeFragmentContainer.setVisibility(View.GONE);
                mainPosFragmentContainer.setVisibility(View.VISIBLE);
                fragmentTransaction.replace(R.id.mainPosFragmentContainer, mainPosFragment);
            }

            Fragment posCategory = fragmentManager.findFragmentByTag(posCategoryFragment.getClass().getName());

            if (posCategory != null)
                fragmentTransaction.remove(posCategory);

            // The category fragment always gets its own container in landscape.
            fragmentTransaction.replace(R.id.categoryFragmentContainer, posCategoryFragment);
            // This back-stack entry is why onBackPressed allows one entry in landscape before
            // closing the screen.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        } else {
            setContentView(R.layout.activity_posdevice_main);
            // Like the landscape adapter, this constructor fills PAGES from action before the
            // pager asks for pages.
            myPagerAdapter = new MyPagerAdapter(getFragmentManager());
            mViewPager = (ViewPager) findViewById(R.id.viewpager);
            mViewPager.setAdapter(myPagerAdapter);
            //Bottom AppBar
            bottomAppBar = findViewById(R.id.toolbar_menu);
            // The bottom toolbar carries every menu that landscape inflates into the action bar;
            // menuVisiblity then applies the same visibility rules to it.
            bottomAppBar.inflateMenu(R.menu.scan_acitivity_menu);
            bottomAppBar.inflateMenu(R.menu.sales_options_menu);
            bottomAppBar.inflateMenu(R.menu.checkout_acitivity_menu);
            bottomAppBar.inflateMenu(R.menu.printer_setup);
            bottomAppBar.inflateMenu(R.menu.choose_price_list);
            bottomAppBar.inflateMenu(R.menu.show_price_menu);
            bottomAppBar.inflateMenu(R.menu.sortbysku);
            bottomAppBar.inflateMenu(R.menu.exchange_option_menu);
            if (!is_Purchase && isReturn) {
                bottomAppBar.inflateMenu(R.menu.product_filter);
            }
            menuVisiblity(bottomAppBar);
            // Bottom-bar clicks go through onOptionsItemSelected, so both menus share one handler.
            bottomAppBar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    return onOptionsItemSelected(menuItem);
                }
            });

            tabLayout = (TabLayout) findViewById(R.id.tab_layout);
            tabLayout.setupWithViewPager(mViewPager);
            PROFILE_ID = String.valueOf(AppController.getInstance().getSelectedProfileId());

            // Hides the keyboard and any open context bar on every swipe, since the context
            // actions depend on which page is current.
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    CommonUtils.hideKeyboard(ActivitySalesLines.this);
                    hideContextMenu();
                }

                public void onPageSelected(int position) {
                    CommonUtils.hideKeyboard(ActivitySalesLines.this);
                    hideContextMenu();
                }
            });

        }


        // Focus target when setFocus is called without a view.
        rootView = findViewById(R.id.activity_main);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);

        // Clears the customer display, if one is bound, for the new cart.
        clearDisplay();
        // setTitle rereads the header, so the title shows the order type prepareSales chose.
        setTitle();
        // The subtitle shows the customer name, which may be empty when no customer fits the mode
        // yet.
        if (salesRecordModel != null) {
            getSupportActionBar().setSubtitle(selectedCustomer.getCustomerName());
        }
    }


    /**
     * Deletes the draft only when all four hold: it has no lines, was never synced (remote id 0),
     * has no payments and has no invoice number. A fresh sale left with an empty cart is removed;
     * one that already took a payment stays.
     */
    private void validateSalesLinesAndDeleteEmpty() {
        if (salesRecordModel == null) return;
        //records with payments are not deleted
        List<PaymentModel> paymentModels= paymentsDb.getAllOfInvoice(salesRecordModel.getId());
        List<SalesLineModel> lines;
        if(isExpenseCharge)
            lines = salesLines.selectallforexpensechrage(getApplicationContext(), CommonUtils.toInt(RECORD_ID));

        else
            lines = salesLines.selectAll(getApplicationContext(), CommonUtils.toInt(RECORD_ID), false, true);

        // Reads the record through the draft lookup, so a record it does not return is left
        // untouched.
        SalesRecordModel record = salesRecord.getRecordOfDarftRecord(CommonUtils.toInt(RECORD_ID));
        if (record != null)
            if ((lines == null || lines.size() <= 0) && record.getRemoteRecordId() ==0 &&paymentModels.size()==0 && record.getInvoiceNo() == null) {
                Log.d(TAG, "skipping record");
                salesRecord.delete(CommonUtils.toInt(RECORD_ID));
            }
    }

    /**
     * Offers order types by fixed position: 0 order only, 1 spot delivery, 2 quotation, 3 enquiry.
     * Tapping an item writes that mode to the database at once; OK rereads the record and, for a
     * spot sale under stock enforcement, restores the previous mode if any line fails the stock
     * check. The enquiry entry appears only while mainPosFragment.enableSalesEnquiry is true,
     * which the menu handler clears before calling.
     */
    public void chooseSalesType() {
        String items[] = null;
        // With the API provider preference equal to Preference.LORNEVEX_API, returns always offer
        // spot delivery; otherwise only when spot return is enabled in settings.
        if (isReturn ) {
            if(Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())){

                items = new String[]{"Order Only", "Spot Delivery"};

            }else {

                boolean enableSpotReturn = SettingsManger.getInstance().getSalesSettings().isEnableSpotReturn();
                if (enableSpotReturn)
                    items = new String[]{"Order Only", "Spot Delivery"};
                else
                    items = new String[]{"Order Only"};
            }
        } else if (is_Purchase) {
            if (mainPosFragment.enableSalesEnquiry == true) {
                items = new String[]{"Order Only", "Spot Delivery", "Quotation", "Sales Enquiry "};
            } else {
                boolean isQuotation = SettingsManger.getInstance().getPurchaseSettings().isQuotation();
                if (isQuotation) {
                    items = new String[]{"Order Only", "Spot Delivery", "Quotation"};
                } else {
                    items = new String[]{"Order Only", "Spot Delivery"};
                }
            }
        } else {
            if (mainPosFragment.enableSalesEnquiry == true) {
                items = new String[]{"Order Only", "Spot Delivery", "Quotation", "Sales Enquiry "};
            } else {
                boolean isQuotation = SettingsManger.getInstance().getSalesSettings().isQuotation();
                if (isQuotation) {
                    items = new String[]{"Order Only", "Spot Delivery", "Quotation"};
                } else {
                    items = new String[]{"Order Only", "Spot Delivery"};
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        SalesMode oldSalesMode = salesRecordModel.getOrderType();
        // Preselects the current mode; any type other than enquiry, quotation or spot delivery
        // shows as order only.
        int selectedIndex = 3;
        switch (oldSalesMode) {
            case SALES_ENQUIRY:
                selectedIndex = 3;
                break;
            case SALES_QUOTATION:
                selectedIndex = 2;
                break;
            case SALES_COMPLETE:
                selectedIndex = 1;
                break;
            default:
                selectedIndex = 0;
                break;
        }

        builder.setTitle("Select Order Type");
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Rereads the record so the check sees the mode just tapped.
                salesRecordModel = salesRecord.getSalesRecord(getRecordId());
                boolean rollback = false;
                //check if qty is less than stock
                if (salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE && !is_Purchase && !isReturn &&
                        (SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems() || activeWarehouse.isDisallowNegativeInventory())) {
                    for (SalesLineModel line : salesRecordModel.getLines()) {
                        BigDecimal enteredQty = BigDecimal.ZERO;
                        BigDecimal stockQty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
                        // A line fails when its qty is negative or above the warehouse's current
                        // stock for its product, UOM and asiId: with 3 in stock a line of 5 fails.
                        // Checking stops at the first failing line.
                        if (line.getQty().signum() < 0 || stockQty.compareTo(line.getQty()) < 0) {
                            enteredQty.add(line.getQty().subtract(stockQty));
                            ErrorMsg.showError(ActivitySalesLines.this, "Sales Type Update Failed", "Quantity Exceed Stock Qty (Item: " + line.getProductName() + ". Stock Qty : " + stockQty + ". Sales Qty : " + line.getQty() + " )", "SalesLines");
                            rollback = true;
                            break;
                        }
                    }
                }
                if(rollback) {
                    // Writes the mode that was in place when the dialog opened back to the record.
                    salesRecord.updateSalesType(getRecordId(), oldSalesMode);
                }
                setTitle();
            }
        });
        // Each tap is stored immediately, before OK is pressed.
        builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int item) {
                switch (item) {
                    case 0:
                        salesRecord.updateSalesType(getRecordId(), SalesMode.SALES_ORDER_ONLY);
                        break;
                    case 1:
                        salesRecord.updateSalesType(getRecordId(), SalesMode.SALES_COMPLETE);
                        break;
                    case 2:
                        salesRecord.updateSalesType(getRecordId(), SalesMode.SALES_QUOTATION);
                        break;
                    case 3:
                        salesRecord.updateSalesType(getRecordId(), SalesMode.SALES_ENQUIRY);
                        break;
                }
            }
        });
        // Touching outside does not close the dialog.
        Dialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * Builds cart lines from the customer's stock record for the current trip. Returns use each
     * line's return qty and new return price; otherwise discontinued products are skipped and the
     * new sales qty and price are used. Because fromStock is set, resolvePrice keeps that price
     * when positive and falls back to the list's standard price otherwise.
     */
    private void createSalesLinesFromStock() {
        CustomerStockDao customerStockDao = new CustomerStockDao(this);
        modelStock = customerStockDao.selectAll(customerId, bpLocationID, routeTripPlanID, 0);
        if (modelStock != null) {
            for (StockLineModel currentStockLine : modelStock) {
                ProductModel produt = products.selectProduct(currentStockLine.getProductId());
                if (produt != null) {
                    // Products missing from the catalogue are skipped in both branches.
                    if (fromStock && isReturn) {
                        BigDecimal newReturnPrice = currentStockLine.getNewReturnPrice();
                        produt.setSalesPrice(newReturnPrice);
                        SalesLineModel salesLineModel = (SalesLineModel) createProductLine(produt, currentStockLine.getReturnQty(), true);
                        getItemList(true, false, true);
                        salesLineModel.setQty(currentStockLine.getReturnQty());
                        resolvePrice(salesLineModel,newReturnPrice);
                        salesLineModel.setUom(currentStockLine.getUom());
                        addOrUpdateProductLineQty(salesLineModel, false);
                    } else {
                        // Only the sales branch skips discontinued products; returns keep them.
                        if (!produt.isDiscontinued()) {
                            BigDecimal newSalesQty = currentStockLine.getNewSalesQty();
                            BigDecimal newSalesPrice = currentStockLine.getNewSalesPrice();
                            produt.setSalesPrice(newSalesPrice);
                            SalesLineModel salesLineModel = (SalesLineModel) createProductLine(produt, newSalesQty, true);
                            getItemList(true, false, true);
                            salesLineModel.setQty(newSalesQty);
                            resolvePrice(salesLineModel,newSalesPrice);
                            salesLineModel.setUom(currentStockLine.getUom());
                            addOrUpdateProductLineQty(salesLineModel, false);
                        }
                    }
                }
            }
        }
    }


    /**
     * Alt+Space or F1 starts checkout; Alt+C opens the add-customer screen with request code 105,
     * whose result onActivityResult applies as the new customer. Setting the refresh preference
     * makes the next customer popup rebuild its list so the new customer appears.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {


        if ((event.isAltPressed() && keyCode == KeyEvent.KEYCODE_SPACE && event.getAction() == KeyEvent.ACTION_UP)
                || (keyCode == KeyEvent.KEYCODE_F1 && event.getAction() == KeyEvent.ACTION_UP)) {
            //alt+space or F1 - checkout
            mainPosFragment.checkout();
            return true;
        } else if (event.isAltPressed() && keyCode == KeyEvent.KEYCODE_C && event.getAction() == KeyEvent.ACTION_UP) {
            //alt+c - add customer
            Bundle bundle = new Bundle();
            Intent intent = new Intent(getApplicationContext(), AddCustomerActivity.class);
            bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            intent.putExtras(bundle);
            startActivityForResult(intent, 105);
            Preference.setRefreshSalesLineCustomerView(true);
            return true;
        }

        return super.onKeyUp(keyCode, event);

    }


    /**
     * Without a view, focus falls back to the root layout.
     */
    @Override
    protected void setFocus(View view) {
        if (view != null) {
            view.requestFocus();
        } else {
            if (rootView != null) {
                rootView.requestFocus();
            }
        }
    }


    /**
     * Opens WelriRixActivity when the KOT setting is on, the plain printer setup otherwise;
     * request code 201 falls through to the inherited onActivityResult.
     */
    private void startPrinterSetupActivity(boolean enableKOT) {
        final Intent intent = enableKOT ? new Intent(this, WelriRixActivity.class)
                : new Intent(this, PrintSetupActivity.class);
        startActivityForResult(intent, 201);
    }

    String selectedItems;

    /**
     * Asks for the return type in a dialog that back and outside touches cannot dismiss. OK stores
     * the spinner's last selected type and sets key_status to "old" so onStart stops resetting it;
     * Cancel closes the sales screen.
     */
    private void selectType() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select a Return Type");
        builder.setCancelable(false);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because the dialog hosts it.
        View dialogLayout = inflater.inflate(R.layout.sales_return_type, null);
        builder.setView(dialogLayout);
        final Spinner spin = (Spinner) dialogLayout.findViewById(R.id.selectType);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, RmaTypes);

        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Apply the adapter to the spinner
        spin.setAdapter(adapter);
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedItems = adapterView.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Writes whatever the spinner listener stored last into the record.
                salesRecord.updateRmaType(salesRecordModel.getId(), selectedItems);
                Log.d("Testing", salesRecordModel.getCustomerId() + "");
                android.util.Log.d("Testing2", "onClick: " + selectedItems);
                Toast.makeText(ActivitySalesLines.this, "Selected Type is" + selectedItems, Toast.LENGTH_SHORT).show();
                key_status = "old";
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Leaves the screen through the inherited back handling, skipping this class's
                // onBackPressed and its empty-draft cleanup.
                ActivitySalesLines.super.onBackPressed();
                finish();

            }
        });

        builder.show();

    }


    /**
     * Rereads the header, passes its order type to the inherited sales mode, then builds the title
     * from the mode flags plus an order-type suffix: a purchase return in spot delivery reads as
     * the purchase-return title followed by " (Spot Delivery)". Expense charges reach the purchase
     * branch because prepareSales sets is_Purchase for them.
     */
    private void setTitle() {

        salesRecordModel = salesRecord.getSalesRecordHeader(getRecordId());
        if (salesRecordModel != null) {
            setSalesMode(salesRecordModel.getOrderType().toString());

        }
        String title;
        ActionBar actionBar = getSupportActionBar();
        if (isExchange)
            title = getString(R.string.title_exchange) ;
        if (is_Purchase) {
            if (isReturn)
                title = getString(R.string.title_purchaseReturn);
            else
            if(isExchange)
                title = getString(R.string.title_exchange) ;

            else if(isExpenseCharge)
                title = getString(R.string.title_expense_charge);
            else
                title = getString(R.string.title_purchase);
        } else {
            if (isReturn)
                title = getString(R.string.title_salesReturn);
            else
            if(isExchange)
                title = getString(R.string.title_exchange) ;
            else
                title = getString(R.string.title_sales);
        }
        // Without a header no suffix is added; an expense invoice type also adds none.
        if (salesRecordModel != null) {
            switch (salesRecordModel.getOrderType()) {
                case SALES_COMPLETE:
                    title += " (Spot Delivery)";
                    break;
                case SALES_ORDER_ONLY:
                    title += " (Order)";
                    break;
                case SALES_QUOTATION:
                    title += " (Quotation)";
                    break;
                case ORDER_DELIVERY:
                    title += " (Delivery Order)";
                    break;
                case SALES_ENQUIRY:
                    title +=" (Enquiry)";
            }

        }

        actionBar.setTitle(title);

    }

    private void refreshLayout() {
        mainPosFragment.refreshLayout();
        posCategoryFragment.refreshCategory();
    }

    private void refreshCatogeryLayout() {
        posCategoryFragment.manageFilterVisibility();
    }

    /**
     * Opened from the menu, so fromGetCustomer is cleared and the selection takes the fuller path
     * in onCustomerSearchOk. The list is rebuilt only when none is cached or the refresh
     * preference is set, and the preference is then cleared.
     */
    public void showCustomerSelectionPopUp() {

        fromGetCustomer = false;
        // With KOT enabled, tables replace the cached list first, and they are what the dialog
        // shows unless the rebuild below runs.
        if ((SettingsManger.getInstance().getCommonSettings().isEnableKOT() || SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT())) {
            customerModels = customerDb.getAllTable();
        }

        if (customerModels == null || Preference.isRefreshSalesLineCustomerView()) {

            // Sales on a trip (not a till) list the trip's customers, except enquiries, which list
            // all customers; purchases, expense charges and other sales use their own queries. The
            // BP filter is the sales rep's BP id only when the setting is on and a rep was found.
            if (is_Purchase == false && isExpenseCharge == false && !TrIpPlanManager.getSelectedTripPlan().isTill() && routeTripPlanID != 0) {
                if (enableSalesEnquiry)
                    customerModels = customerDb.selectAll(false, true, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                else
                    customerModels = customerDb.getCustomersOfTrip(routeTripPlanID,
                            SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0, false);

            } else
            {
                if (is_Purchase) {
                    if(isExpenseCharge) {
                        customerModels = customerDb.selectAllEmployeeAndVendor();
                    }else {
                        customerModels = customerDb.selectAll(true, false, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                    }
                }else {
                    customerModels = customerDb.selectAll(false, true, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                }
            }
            Preference.setRefreshSalesLineCustomerView(false);
        }

        new CustomerSearchDialog();
        // The same dialog type as at start-up, now reporting with fromGetCustomer false.
        CustomerSearchDialog customerSearchDialog = CustomerSearchDialog.newInstance((ArrayList<CustomerModel>) customerModels, routeTripPlanID, false, true, true,false);
        customerSearchDialog.show(getFragmentManager(), this.TAG);

    }

    /**
     * Falls back to the trip's customers without a rep filter when nothing is cached.
     */
    public void showCutsomerSearchDailog() {
        if (customerModels == null)
            customerModels = customerDb.getCustomersOfTrip(routeTripPlanID, 0, false);
        new ContactSearchDialogCompat<>(this, "Please Select a Customer ",
                "Search", null, (ArrayList<CustomerModel>) customerModels,
                new SearchResultListener<CustomerModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, CustomerModel item, int position) {
                        updateCustomer(item);
                        dialog.dismiss();
                        refreshView();
                    }
                }).show();
    }

    /**
     * Does nothing when no tables exist.
     */
    public void showKotTableSearchDailog( ) {
        List<CustomerModel> tables = customerDb.getAllTable();
        if (tables == null) {
            return;
        }

        new ContactSearchDialogCompat<CustomerModel>(this, "Please Select a Table ",
                "Search", null, (ArrayList<CustomerModel>) tables,
                new SearchResultListener<CustomerModel>() {
                    @Override
                    public void onSelected(BaseSearchDialogCompat dialog, CustomerModel item, int position) {
                        updateCustomer(item);
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Rereads the customer and location from the intent on every call, including from the edit
     * receiver, so customerId returns to the intent's value. A customer that does not fit the mode
     * is replaced by an empty model: expense charges need a vendor or employee, purchases a
     * vendor, sales a customer.
     */
    private void getCustomerModels() {
        Intent intent = getIntent();
        customerId = intent != null && intent.hasExtra(ActivityTriplans.KEY_BP_ID) ? intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0) : 0;
        super.setCustomerId(customerId);
        bpLocationID = intent != null && intent.hasExtra("locationId") ? intent.getIntExtra("locationId", 0) : 0;
        fromGetCustomer = true;
        // The trip branch covers plain sales on a route trip; purchases, expense charges, tills
        // and calls without a trip take the else branch.
        if (is_Purchase == false && isExpenseCharge == false && !TrIpPlanManager.getSelectedTripPlan().isTill() && routeTripPlanID != 0) {
            if (customerId != 0) {
                if (bpLocationID != 0)
                    selectedCustomer = customerDb.getCustomer(customerId, bpLocationID);
                else
                    selectedCustomer = customerDb.getCustomerDefaultLocation(customerId);

                if (enableSalesEnquiry) {
                    if (is_Purchase)
                        customerModels = customerDb.selectAll(true, false, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                    else
                        customerModels = customerDb.selectAll(false, true, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);

                } else {
                    // A preselected customer on a trip leaves the list empty;
                    // showCustomerSelectionPopUp loads it on demand.
                    customerModels = null;
                }
            } else {
                // No customer given on a trip opens the trip's customer search immediately; its
                // result arrives with fromGetCustomer true.
                customerModels = customerDb.getCustomersOfTrip(routeTripPlanID, 0, false);
                new CustomerSearchDialog();
                CustomerSearchDialog.newInstance((ArrayList<CustomerModel>) customerModels, routeTripPlanID, false, false, true, false)
                        .show(getFragmentManager(), this.TAG);
            }
        } else {
            if (customerId != 0) {
                if (bpLocationID != 0)
                    selectedCustomer = customerDb.getCustomer(customerId, bpLocationID);
                else
                    selectedCustomer = customerDb.getCustomerDefaultLocation(customerId);
            }
            if(is_Purchase) {
                if (isExpenseCharge) {
                    customerModels = customerDb.selectAllEmployeeAndVendor();
                }else {
                    customerModels = customerDb.selectAll(true, false, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);
                }
            } else {
                if(isExpenseCharge) {
                    customerModels = customerDb.selectAllEmployeeAndVendor();
                }else {
                customerModels = customerDb.selectAll(false, true, SettingsManger.getInstance().getSalesSettings().isBpFilterSalRep() && salesRepModel != null ? salesRepModel.getBpId() : 0);}

            }
        }
        if (selectedCustomer == null ||
                (!selectedCustomer.isVendor() &&
                        !selectedCustomer.isEmployee() && isExpenseCharge) ||
                (!selectedCustomer.isVendor() && is_Purchase && !isExpenseCharge) ||
                (!selectedCustomer.isCustomer() && !is_Purchase))
            selectedCustomer = new CustomerModel();

    }

    public void setDisplay(String total) {
        if (displayBinder != null) {
            displayBinder.getDisplayService().setDisplay(total);
        }
    }

    public void clearDisplay() {
        if (displayBinder != null) {
            displayBinder.getDisplayService().clearDisplay();
        }
    }

    /**
     * Reloads favourites for the current profile on every call and caches them.
     */
    public List<ProductModel> getFavoriteProducts() {
        favorites = products.selectAllFavorite(PROFILE_ID);
        return favorites;
    }


    /**
     * Deletes empty lines first, then checks what remains. An empty cart offers to delete the
     * whole record; otherwise CheckoutActivity opens with request code 99, carrying the mode
     * flags, customer, trip, record id and sales rep.
     */
    @Override
    public void checkOut() {
        salesLines.deleteEmptyLines(getRecordId());
        List<SalesLineModel> items;

        // Expense charges live in their own line query, so both reads must use the same one.
        if (isExpenseCharge)
            items = salesLines.selectallforexpensechrage(this, getRecordId());
        else
            items = salesLines.selectAll(this, getRecordId(), false, true);

        refreshView();
        // An empty cart never reaches CheckoutActivity.
        if (items.isEmpty()) {
            final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            dialog.setTitleText("Warning");
            dialog.setContentText("Your Cart is Empty. Do You Want To Delete This Record");
            dialog.setConfirmText("Yes. Delete");
            dialog.setCancelText("No. Edit Cart");

            dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    // Deleting also closes the screen, since no record is left to edit.
                    salesRecord.delete(getRecordId());
                    finish();
                    dialog.dismiss();
                }
            });
            dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            Intent intent = new Intent(ActivitySalesLines.this, CheckoutActivity.class);
            intent.putExtra("isCheckout", true);
            intent.putExtra("isPurchase", is_Purchase);
            intent.putExtra("isReturn", isReturn);
            intent.putExtra("isExchange", isExchange);
            intent.putExtra("isExpenseCheckout", isExpenseCharge);
            intent.putExtra("enableSalesEnquiry", enableSalesEnquiry);
            intent.putExtra("isEdit", is_Edit);
            intent.putExtra("showHistory", true);
            intent.putExtra("isExpressCheckout", isExpressCheckout);
            intent.putExtra(ActivityTriplans.KEY_BP_ID, selectedCustomer != null ? selectedCustomer.getCustomerId() : 0);
            intent.putExtra(ActivityTriplans.KEY_BP_LOCATION_ID, selectedCustomer != null ? selectedCustomer.getLocationId() : 0);
            intent.putExtra("fromOrder", true);
            // Rereads the header so the order type and payments sent to checkout are current.
            if (isExpenseCharge)
                salesRecordModel = salesRecord.getChargeRecord(getRecordId());
            else
                salesRecordModel = salesRecord.getSalesRecord(getRecordId());

            // Payment is disabled for quotations, enquiries and records with no order type.
            boolean isEnablePayment = true;
            if (salesRecordModel.getOrderType() == null || SalesMode.SALES_QUOTATION.equals(salesRecordModel.getOrderType())
                    || SalesMode.SALES_ENQUIRY.equals(salesRecordModel.getOrderType()))
                isEnablePayment = false;
            intent.putExtra("FLAG_IS_ENABLE_PAYMENT", isEnablePayment);
            intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
            intent.putExtra(ActivityTriplans.REPORT_NUMBER, reportRecordNumber);
            intent.putExtra("recordId", getRecordId());
            intent.putExtra("salesRepId", selectedSalesRep);
            // Typed Serializable so the extra can hold either the first payment's number or
            // Integer 0 when the record has no payments.
            Serializable paymentId = salesRecordModel.getPayments() != null && salesRecordModel.getPayments().size() > 0 ? salesRecordModel.getPayments().get(0).getPaymentNo() : Integer.valueOf(0);
            intent.putExtra("paymentId", paymentId);
            startActivityForResult(intent, 99);
        }

    }

    /**
     * Saves the cart as a credit order with status "I", zero paid and extra amounts and the
     * current line summary, keeping the record's order type, dates, invoice number and round-off,
     * then prints it as a KOT.
     */
    public void saveKOTOrder() {
        salesRecordModel = salesRecord.getSalesRecord(getRecordId());
        SalesLinesSummary summary = salesLines.getSummary(salesRecordModel.getId());
        // The customer comes from selectedCustomer, not the stored header, so an unsaved change of
        // customer is written here too.
        salesRecord.update(RECORD_ID,
                "I", CommonUtils.getDate(salesRecordModel.getInvoiceDate()),
                summary.getGrandTotal(),
                BigDecimal.ZERO,
                summary.getDiscountAmt(),
                summary.getTaxAmt(),
                "Credit",
                salesRecordModel.getOrderType(),
                salesRecordModel.getRoundOff(),
                salesRecordModel.getInvoiceNo(),
                selectedCustomer.getCustomerId(),
                selectedCustomer.getLocationId(),
                salesRecordModel.isPurchase(),
                salesRecordModel.getRmaType(),
                BigDecimal.ZERO,
                salesRecordModel.getDatePromised() != null ? CommonUtils.getDate(salesRecordModel.getDatePromised()) : null, BigDecimal.ZERO, false, salesRecordModel.getOrderId(), isExpenseCharge,"");


        salesRecordModel = salesRecord.getSalesRecord(getRecordId());

        // The direct flag follows the KOT setting and is false otherwise.
        if (SettingsManger.getInstance().getCommonSettings().isEnableKOT()) {
            printKotOrder(true);
        } else {
            printKotOrder(false);
        }
    }

    /**
     * Request code 102 is not handled here and falls through to the inherited onActivityResult.
     */
    private void printKotOrder(final boolean isDirectKot) {
        salesRecordModel = salesRecord.getSalesRecord(getRecordId());
        Intent intent = new Intent(this, KotPrintActivity.class);
        intent.putExtra("recordId", salesRecordModel.getId());
        intent.putExtra("action", 102);
        intent.putExtra("isDirectKot", isDirectKot);
        startActivityForResult(intent, 102);
    }


    /**
     * Request 99 comes from checkout, request 105 from the add-customer screen; every other code
     * goes to the inherited handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 99) {
            // Only a completed checkout returns the record id to the caller and closes this
            // screen; any other OK result leaves it open.
            if (resultCode == RESULT_OK && data.getExtras() != null) {
                if (data.getIntExtra("action", 0) == CheckoutActivity.ACTION_CHECKOUT_DONE) {
                    Intent intent = new Intent();
                    intent.putExtra("action", CheckoutActivity.ACTION_CHECKOUT_DONE);
                    intent.putExtra("recordId", CommonUtils.toInt(RECORD_ID));
                    Log.e("recordIdas",RECORD_ID);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else if (resultCode == CheckoutActivity.RESULT_LOYALTY_REWARD) {
                int productId = data.getIntExtra("loyaltyProductId",0);
                int rewardId = data.getIntExtra("loyaltyRewardId",0);
                PaymentModel payment = new PaymentModel();
                payment.setCustomerId(selectedCustomer.getCustomerId());
                payment.setPaymentCategory(PaymentCategory.PAYMENT_CUSTOMER_RECEIPT);
                payment.setRecordType(Payments.TYPE_PAYMENT);
                payment.setPaymentMode("Loyalty");
                payment.setLoyaltyRewardId(rewardId);
                payment.setProductId(productId);
                payment.setInvoiceId(getRecordId());
                payment.setBpLocationId(selectedCustomer.getLocationId());
                payment.setDate(CommonUtils.getDate(salesRecordModel.getInvoiceDate()));
                payment.setLinkedToRolling(SettingsManger.getInstance().getCommonSettings().isEnableRollingCredit());
                // A product reward is valued at the line total of one unit priced from the
                // record's list; createProductLine with selected true also puts that product in
                // the cart. Any other reward uses its own value.
                if(productId>0){

                    SalesLineModel model = (SalesLineModel) createProductLine(products.getProduct(productId, salesRecordModel.getPriceListId()), BigDecimal.ONE, true);
                    payment.setAmount(model.getLineTotal());
                }else{
                    if (loyaltyRewardDao == null) {
                        loyaltyRewardDao = new LoyaltyRewardDao(this);
                    }
                    // Recreated only if initDb's instance is missing.
                    payment.setAmount(loyaltyRewardDao.get(rewardId).getValueNumber());
                }
                paymentsDb.insert(Arrays.asList(payment),null);
                checkOut();
            }
            else {
                refreshView();
            }

        } else if( requestCode == 105){
            // Missing extras give customer 0 and location 0.
            customerId = data != null && data.hasExtra(ActivityTriplans.KEY_BP_ID) ? data.getIntExtra(ActivityTriplans.KEY_BP_ID, 0) : 0;
            bpLocationID = data != null && data.hasExtra("locationId") ? data.getIntExtra("locationId", 0) : 0;
            selectedCustomer = customerDb.getCustomer(customerId, bpLocationID);
            updateCustomer(selectedCustomer);

        }
        else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void refreshView() {
        refreshView(true);
    }

    /**
     * Makes the cart scroll to its last line, then refreshes the main cart and, in an exchange,
     * the return cart.
     */
    public void refreshView(boolean setTotal) {


        mainPosFragment.scrollBottomLine = true;
        mainPosFragment.refreshView(setTotal);
        if (isExchange)
            mainExchangeFragment.refreshView(setTotal);
    }

    /**
     * Returns 0 if CommonUtils.toInt throws NumberFormatException.
     */
    public int getRecordId() {
        int id = 0;
        try {
            id = CommonUtils.toInt(RECORD_ID);
        } catch (NumberFormatException e) {

        }
        return id;
    }

    /**
     * Creates the draft when RECORD_ID is "new" or an enquiry is being converted; an opened record
     * only has its header reloaded and its trip id rewritten. Nothing happens without a trip or
     * when the trip's status is "C". The price list is the customer's, else the terminal's, else
     * the default: customer list 0 with terminal 7 gives 7, customer list 5 gives 5 whatever the
     * terminal has.
     */
    public String prepareSales() {
        if (routeTripPlanID == 0) {
            String message = !TrIpPlanManager.getSelectedTripPlan().isTill() ? "No Trip Selected" : "No Till Selected";
            ErrorMsg.showError(this, message, "", "sales");
        } else {
            TripplanModel plan = tripplanDb.getTripPlan(routeTripPlanID, false);
            // A plan not found locally counts as open.
            if (plan != null && plan.getStatus().equals("C")) {
                String message = !TrIpPlanManager.getSelectedTripPlan().isTill() ? "Trip Already Closed" : "Till Already Closed";
                ErrorMsg.showError(this, message, "", "sales");
            } else {
                taxFacade.setCustomer(selectedCustomer);
                taxFacade.setAccountingDate(AppController.getInstance().getAccountingDate());
                // Enquiry conversions always create a new record, even when a key was passed.
                if (RECORD_ID.equals("new") || enableSalesEnquiry) {
                    int terminalPricelist = terminalDao.getPriceListId();
                    ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
                    SalesRepModel salesRepModel = salesRepDto.getSalesRep(this.selectedSalesRep);
                    int pricelistId = is_Purchase ? selectedCustomer.getPoPriceListId() :
                            selectedCustomer.getSoPriceListId();
                    // Both 0 falls to the default for purchase or sales.
                    if (pricelistId == 0 && terminalPricelist == 0)
                        pricelistId = priceListMaster.getDefaultPricelist(is_Purchase);
                    else if (pricelistId == 0) {
                        pricelistId = terminalPricelist;
                    }
                    SalesMode salesMode = SalesMode.ORDER_DELIVERY;
                    // Purchase returns use the configured return mode only when spot return is
                    // enabled; other purchases use the expense type, the SalesMode extra or the
                    // default purchase mode.
                    if (is_Purchase) {
                        if (isReturn) {
                            if (SettingsManger.getInstance().getPurchaseSettings().isEnableSpotReturn())
                                salesMode = SettingsManger.getInstance().getPurchaseSettings().getPurchaseReturnMode();
                            else
                                salesMode = SalesMode.SALES_ORDER_ONLY;
                        } else {
                            if(isExpenseCharge)
                                salesMode = SalesMode.EXPENSE_INVOICE;
                            else
                            if (selectedSalesMode != null)
                                salesMode = SalesMode.valueOf(selectedSalesMode);
                            else
                                salesMode = SettingsManger.getInstance().getPurchaseSettings().getDefaultPurchaseMode();
                        }
                    } else {
                        // Sales follow the same pattern with the sales settings; expense charges
                        // take priority over returns here.
                        if (isExpenseCharge)
                            salesMode = SalesMode.EXPENSE_INVOICE;
                        else if (isReturn)
                            if (SettingsManger.getInstance().getSalesSettings().isEnableSpotReturn())
                                salesMode = SettingsManger.getInstance().getSalesSettings().getSalesReturn();
                            else
                                salesMode = SalesMode.SALES_ORDER_ONLY;
                        else{
                            if (selectedSalesMode != null)
                                salesMode = SalesMode.valueOf(selectedSalesMode);
                            else
                                salesMode = SettingsManger.getInstance().getSalesSettings().getSalesMode();}
                    }
                    // A record made from an order is always a delivery order, whatever was chosen
                    // above.
                    if (fromOrder)
                        salesMode = SalesMode.ORDER_DELIVERY;

                    // The source enquiry, named by sourceRecordId, supplies the new record's price
                    // list, invoice number and remote id.
                    if(enableSalesEnquiry)
                        salesRecordModel = salesRecord.getSalesRecord(CommonUtils.toInt(sourceRecordId));
                    // From here on expense charges use purchase numbering, titles and checkout
                    // flags.
                    if (isExpenseCharge) {
                        is_Purchase=true;
                    }
                    int warehouseID = 0;
                    // Order-only records book against the terminal's order warehouse when it is
                    // set above 0, else the active warehouse.
                    if (salesMode == SalesMode.SALES_ORDER_ONLY) {
                        TerminalDto terminalDto = terminalDao.getCurrentTerminal();
                        if (terminalDto != null && terminalDto.getOrderWarehouseId() > 0) {
                            warehouseID = terminalDto.getOrderWarehouseId();
                        } else if(activeWarehouse != null) {
                            warehouseID = activeWarehouse.getWarehouseId();
                        }
                    } else {
                        if(activeWarehouse != null){
                            warehouseID = activeWarehouse.getWarehouseId();
                        }
                    }

                    // The draft starts with status "D" and zero totals; the order type, price list
                    // and warehouse chosen above are fixed here.
                    salesRecord.insert(selectedCustomer.getCustomerName(),
                            selectedCustomer.getCustomerCode(),
                            selectedCustomer.getCustomerId(),
                            selectedProfile.getUserName(),
                            CommonUtils.getDate(),
                            AppController.getInstance().getSelectedProfileId(),
                            "D", BigDecimal.ZERO, BigDecimal.ZERO,
                            CommonUtils.getDate(), CommonUtils.getTime(new Date()),
                            "TAX INVOICE",
                            salesMode, null, null,
                            0,
                            selectedCustomer.getLocationId(),
                            routeTripPlanID,
                            is_Purchase,
                            enableSalesEnquiry ? salesRecordModel.getPriceListId() : pricelistId,
                            BigDecimal.ZERO, enableSalesEnquiry ? salesRecordModel.getInvoiceNo() : null, 0, selectedSalesRep, orderId, 0, warehouseID,
                            enableSalesEnquiry ? salesRecordModel.getRemoteRecordId() : 0, isExchange, !SettingsManger.getInstance().getSalesSettings().isCessExclusive(), orderDocumentNo);

                    // Read straight after the insert, so it names the new record for every later
                    // line call.
                    RECORD_ID = salesRecord.getNewDocId();
                    Log.d("RECORD_IDss", String.valueOf(RECORD_ID));
                    // Adds only what is still open on each enquiry line: 10 ordered with 4 already
                    // on lines referencing the enquiry's invoice number gives a line with
                    // reference qty 6 and qty 0; fully used lines are skipped.
                    if (enableSalesEnquiry) {
                        for (SalesLineModel salesLine : salesRecordModel.getLines()) {
                            BigDecimal totalQtySalesLine = salesLines.getTotalQty(salesLine.getProductId(), salesRecordModel.getInvoiceNo());
                            BigDecimal balanceQty = salesLine.getQty().subtract(totalQtySalesLine);
                            if (balanceQty.signum() > 0) {
                                // selected false, so the line is inserted only by the explicit
                                // call below.
                                SalesLineModel line = (SalesLineModel) createProductLine(salesLine, BigDecimal.ZERO, false);
                                line.setRefQty(balanceQty);
                                line.setReferralCode(salesRecordModel.getInvoiceNo());
                                salesLines.insert(line, null);
                            }
                        }
                    }
                    // Copies each open order line: qty minus qty invoiced, so 12 ordered and 5
                    // invoiced gives 7, at the entered price (0 when none) with no discount,
                    // keeping the free-item flag and order line id.
                    if (fromOrder) {
                        List<OrderLinesModel> pordersLines = new ArrayList<>();
                        pordersLines = orderLines.getAllOrderLines(orderId);
                        if(isExpenseCharge)
                            salesRecordModel = salesRecord.getChargeRecord(getRecordId());
                        else
                            salesRecordModel = salesRecord.getSalesRecord(getRecordId());
                        if (pordersLines != null) {
                            for (OrderLinesModel currentStockLine : pordersLines) {
                                ProductModel product = products.selectProduct(currentStockLine.getProductId());
                                if (product != null) {
                                    BigDecimal newSalesQty =  currentStockLine.getQty().subtract(currentStockLine.getQtyInvoiced());
                                    product.setUom(currentStockLine.getUom());
                                    product.setDiscountPercentage(BigDecimal.ZERO);
                                    product.setSalesPrice(currentStockLine.getPriceEntered() != null ? currentStockLine.getPriceEntered() :
                                            BigDecimal.ZERO);
                                    // The four-argument overload inserts the line immediately;
                                    // addOrUpdateProductLineQty below then sets its qty without
                                    // adding.
                                    SalesLineModel salesLineModel = (SalesLineModel) createProductLine(product, newSalesQty, currentStockLine.isFreeItem(), true);
                                    getItemList(true, false, true);
                                    salesLineModel.setQty(newSalesQty);
                                    salesLineModel.setFreeItem(currentStockLine.isFreeItem());
                                    salesLineModel.setOrderLineId(currentStockLine.getOrderLineId());
                                    // The id getNewDocId returns just after that insert is put on
                                    // the line, so the later update targets the inserted row.
                                    salesLineModel.setId(CommonUtils.toInt(salesLines.getNewDocId()));
                                    addOrUpdateProductLineQty(salesLineModel, false);
                                }
                            }
                        }
                    }
                }
                salesRecordModel = salesRecord.getSalesRecordHeader(CommonUtils.toInt(RECORD_ID));
                // Rewritten for opened records too, tying them to the current trip.
                salesRecord.updateTripId(CommonUtils.toInt(RECORD_ID), routeTripPlanID);
                refreshLayout();
            }
        }
        // errors are shown here; the caller always continues
        return null;
    }

    /**
     * Applies a newly chosen customer: writes name, code, id, location and trip to the record,
     * changes the price list if the customer's differs, points the tax facade at the customer and
     * recalculates line taxes. The list is the customer's, else the default; with neither set an
     * error asks for terminal setup and prices stay as they are.
     */
    private void updateCustomer(CustomerModel item) {
        int intRecordId = 0;
            // sourceRecordId is "new" for records created on this screen, which gives id 0. In
            // enquiry mode it holds the source enquiry, whose price list is then kept.
            if (!sourceRecordId.equals("new"))
                intRecordId = CommonUtils.toInt(sourceRecordId);
            // Used only to keep the enquiry's price list below.
            SalesRecordModel record = salesRecord.getSalesRecord(intRecordId);

        selectedCustomer = item;
        salesRecordModel.setCustomerName(selectedCustomer.getCustomerName());
        salesRecordModel.setCustomerCode(selectedCustomer.getCustomerCode());
        salesRecordModel.setCustomerId(selectedCustomer.getCustomerId());
        salesRecordModel.setBpLocationId(selectedCustomer.getLocationId());
        salesRecordModel.setRouteTripPlanId(routeTripPlanID);

        // The header is saved before the price-list decision, so the customer change stands even
        // if the user declines the new list.
        salesRecord.updateCustomerInfo(salesRecordModel);
        getSupportActionBar().setSubtitle(salesRecordModel.getCustomerName());

        // Purchases use the customer's purchase list, all else the sales list.
        int customerPricelistId = is_Purchase ? selectedCustomer.getPoPriceListId() :
                selectedCustomer.getSoPriceListId();
        if (customerPricelistId == 0) {
            customerPricelistId = priceListMaster.getDefaultPricelist(is_Purchase);
            if (customerPricelistId == 0) {
                ErrorMsg.showError(this, "The default " + (is_Purchase ? "purchase" : "sales") + " PRICE LIST is not set ! please setup in Terminal", "", "salesLine");

            }
        }
        // Only a list that is set and different from the record's triggers repricing.
        if (customerPricelistId > 0 && customerPricelistId != salesRecordModel.getPriceListId()) {
            Log.d("pricelist", "Current pricelistId: " + salesRecordModel.getPriceListId() + " New priceListId: " + customerPricelistId);
            // Enquiry conversions keep the source enquiry's list; with no source record the id 0
            // falls back to the default list.
            if (enableSalesEnquiry) {
                int pl = record != null ? record.getPriceListId() : 0;
                updatePricelistAndPrices(pl);
            } else if (SettingsManger.getInstance().getCommonSettings().isEnablePriceChange() && !isExpenseCharge) {
                final int finalCustomerPricelistId = customerPricelistId;
                final SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Warning");
                dialog.setContentText("Customer has custom Pricelist set. Do you want to use this pricelist?\n" +
                        "'YES' => Price for items in cart will be updated and all item price changes will be lost.\n" +
                        "'NO' => Continue with current pricelist.");
                dialog.setCancelText("No");
                dialog.setConfirmText("Yes");
                dialog.setCustomImage(R.mipmap.logo);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        updatePricelistAndPrices(finalCustomerPricelistId);
                        dialog.dismiss();
                    }
                });
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
                // Avoids showing a dialog on an activity that is already finishing.
                if (!isFinishing())
                    dialog.show();
            } else
                updatePricelistAndPrices(customerPricelistId);
        }

        taxFacade.setCustomer(item);

        List<SalesLineModel> lines = new ArrayList<>();
        // Expense charges come from their own line query.
        if(isExpenseCharge){
            lines = salesLines.selectallforexpensechrage(getApplicationContext(), CommonUtils.toInt(RECORD_ID));
        }else{
            lines = salesLines.selectAll(getApplicationContext(), CommonUtils.toInt(RECORD_ID), false, true);
        }

        for (final SalesLineModel line : lines) {
            line.setDiscountPercentage(BigDecimal.ZERO);
            line.setDiscountAmt(BigDecimal.ZERO);
        }
        // Recomputes every stored line's tax for the new customer and rewrites the summary.
        updateTaxesOnCustomerOrDateChange(salesRecordModel);
    }

    /**
     * Senders must broadcast this exact action string, built from the LocationMonitoringService
     * class name, for the receiver registered in onCreate to fire.
     */
    public static final String ACTION_REFRESH_BROADCAST = LocationMonitoringService.class.getName() + "RefreshBroadcast";


    /**
     * Creates every DAO the screen uses; onCreate calls it after super.onCreate, and any of these
     * fields read earlier is still null.
     */
    public void initDb() {
        tripplanDb = new Tripplans(getApplicationContext());
        products = new Products(getApplicationContext());
        salesRecord = new SalesRecord(getApplicationContext());
        salesLines = new SalesLines(getApplicationContext());
        salesLineTaxSummary = new SalesLineTaxSummary(getApplicationContext());
        uomConversion = new UomConversion(getApplicationContext());
        customerDb = new Customer(getApplicationContext());
        taxFacade = new TaxFacade(getApplicationContext());
        priceListMaster = new PriceListMaster(this);
        salesRepDto = new SalesRepDto(this);
        loyaltyRewardDao = new LoyaltyRewardDao(this);
        orderLines = new OrderLines(getApplicationContext());
        paymentsDb = new Payments(getApplicationContext());
        warehouseStockdb = new WarehouseStockdb(this);
        previousInvoice = new PreviousInvoice(this);
        uomDetails = new UomDetails(this);
        warehouseDao = new Warehouse(this);
        categoryDao = new Category(this);
        favouriteDao = new FavouriteDao(this);
        terminalDao = new TerminalDao(this);
    }

    /**
     * Clears the static context-mode flag and refreshes the catalogue before the inherited
     * onResume runs; express checkout is on only when the setting is on and the record is not
     * being edited.
     */
    @Override
    public void onResume() {
        is_in_checkbox_mode = false;
        if (SettingsManger.getInstance().getCommonSettings().isExpressCheckOut() && !is_Edit) {
            isExpressCheckout = true;
        } else {
            isExpressCheckout = false;
        }
        if (posCategoryFragment != null)
            posCategoryFragment.refreshView();
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(customerEditReceiver);
        super.onDestroy();
    }

    /**
     * Landscape keeps one back-stack entry from the onCreate transaction, so the offset is 1: with
     * one entry in landscape or none in portrait the screen closes, otherwise the top fragment is
     * popped.
     */
    @Override
    public void onBackPressed() {
        int offset = isLandscape() ? 1 : 0;
        if (getFragmentManager().getBackStackEntryCount() <= offset)
            closeSalesScreen();
        else
            getFragmentManager().popBackStackImmediate();
    }

    /**
     * Deletes the draft if it is still empty before closing.
     */
    public void closeSalesScreen() {
        validateSalesLinesAndDeleteEmpty();
        finish();
    }

    /**
     * Builds an unsaved zero-qty line for the current RECORD_ID from a catalogue product, with the
     * product's price, tax category, discount and charge id. Totals are recalculated against the
     * current header before returning.
     */
    public SalesLineModel prepareSalesModel(ProductModel product) {
        if (product == null)
            return null;
        SalesLineModel model = new SalesLineModel();

        model.setProductId(product.getProductId());
        model.setProductName(product.getProductName());
        model.setDescription(product.getDescription());
        model.setSku(product.getSku());
        model.setUpc(product.getUpc());
        model.setUom(product.getUom());
        model.setUnitPrice(product.getSalesPrice());
        model.setQty(BigDecimal.ZERO);

        model.setTaxAmt(BigDecimal.ZERO);
        model.setLineTotal(BigDecimal.ZERO);
        model.setNetAmt(BigDecimal.ZERO);
        model.setInvoiceId(CommonUtils.toInt(RECORD_ID));
        model.setTaxCategoryId(product.getTaxCategoryID());

        model.setDescription(product.getDescription());
        model.setHsnCode(product.getHsnCode());
        model.setDiscontinued(product.isDiscontinued());
        model.setDiscountPercentage(product.getDiscountPercentage());
        model.setExpenseChargeId(product.getExpenseChargeId());
        model.setDocumentNote(product.getDocumentnote());
        model.setAttributeSetId(product.getAttributeSetId());


        //add stock qty and also ask to enforce stock qty
        if (salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE && !isReturn && !is_Purchase) {
            // For spot sales that are neither returns nor purchases, current stock goes into
            // refQty, which addOrUpdateProductLineQty then uses as the limit instead of available
            // stock.
            BigDecimal stockQty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), model.getProductId(), model.getUom(), model.getAsiId());
            model.setRefQty(stockQty);
        }
        salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, model);
        return model;
    }

    /**
     * Builds a line from any ProductLine; price and tax category are copied only from a
     * SalesLineModel, and tags are copied. Totals are computed before the stock lookup.
     */
    public SalesLineModel prepareSalesModel(ProductLine product) {
        if (product == null)
            return null;
        SalesLineModel model = new SalesLineModel();
        model.setProductId(product.getProductId());
        model.setProductName(product.getProductName());
        model.setDescription(product.getDescription());
        model.setSku(product.getSku());
        model.setUpc(product.getUpc());
        model.setUom(product.getUom());
        model.setQty(BigDecimal.ZERO);
        model.setTaxAmt(BigDecimal.ZERO);
        model.setLineTotal(BigDecimal.ZERO);
        model.setNetAmt(BigDecimal.ZERO);
        model.setInvoiceId(CommonUtils.toInt(RECORD_ID));
        // Other line types keep no price here; resolvePrice fills it later when the list has an
        // entry.
        if (product instanceof SalesLineModel) {
            model.setUnitPrice(((SalesLineModel) product).getUnitPrice());
            model.setTaxCategoryId(((SalesLineModel) product).getTaxCategoryId());
        }

        model.setDescription(product.getDescription());
        model.setTags(product.getTags());
        model.setHsnCode(product.getHsnCode());
        salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, model);

        //add stock qty and also ask to enforce stock qty
        if (SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems() &&
                salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE) {
            // Set only when sale-only-for-stock is enabled on a spot sale, without the return and
            // purchase checks the other overload applies.
            BigDecimal stockQty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), model.getProductId(), model.getUom(), model.getAsiId());
            model.setRefQty(stockQty);
        }
        return model;
    }

    /**
     * Context action bar for long-pressed items; while it is open the static is_in_checkbox_mode
     * is true.
     */
    public class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType actionBarType) {
            super(ActivitySalesLines.this, actionBarType);

        }

        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            is_in_checkbox_mode = true;
            // Every possible action is inflated up front; onPrepareActionMode then hides what does
            // not apply.
            actionMode.getMenuInflater().inflate(R.menu.context_favorite, menu);
            actionMode.getMenuInflater().inflate(R.menu.context_info_image, menu);
            actionMode.getMenuInflater().inflate(R.menu.context_menu, menu);

            actionMode.getMenuInflater().inflate(R.menu.context_add_image, menu);
            actionMode.getMenuInflater().inflate(R.menu.edit_tripplans, menu);
            actionMode.getMenuInflater().inflate(R.menu.context_details, menu);

            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Visibility depends on orientation: in landscape cart and catalogue are both on
            // screen, so the choice rests on isFavourite and the long-pressed product; in portrait
            // it rests on which pager page is current.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() == R.id.action_set_as_favorite) {
                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        if (isFavourite) {
                            menu.getItem(i).setVisible(false);
                        } else {
                            if (posCategoryFragment != null && posCategoryFragment.selectedItem != null) {
                                if (favouriteDao.isProductExist(posCategoryFragment.selectedItem.getProductId())) {
                                    menu.getItem(i).setVisible(false);
                                } else {
                                    menu.getItem(i).setVisible(true);
                                }
                            } else {

                                menu.getItem(i).setVisible(false);

                            }
                        }

                    } else {
                        if (posCategoryFragment.selectedItem != null && PAGES[mViewPager.getCurrentItem()] == posCategoryFragment) {
                            if (favouriteDao.isProductExist(posCategoryFragment.selectedItem.getProductId())) {
                                menu.getItem(i).setVisible(false);
                            } else {
                                menu.getItem(i).setVisible(true);
                            }
                        } else if (PAGES[mViewPager.getCurrentItem()] == mainPosFragment ||
                                PAGES[mViewPager.getCurrentItem()] == mainExchangeFragment
                                ) {
                            menu.getItem(i).setVisible(false);
                        }
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_editTripPlan) {
                    // Product editing shows in landscape while an item edit is active, never for
                    // expense charges, and in portrait only on the catalogue page.
                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE && isItemEdit) {
                        menu.getItem(i).setVisible(true);
                    } else if (isExpenseCharge) {
                        menu.getItem(i).setVisible(false);
                    } else if (mViewPager != null) {
                        menu.getItem(i).setVisible((PAGES[mViewPager.getCurrentItem()] == posCategoryFragment));
                    } else {
                        menu.getItem(i).setVisible(false);
                    }

                } else if (menu.getItem(i).getItemId() == R.id.action_copy) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_finalize) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_reset_favorite) {
                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        if (isFavourite) {
                            menu.getItem(i).setVisible(true);
                        } else {

                            if (posCategoryFragment != null && posCategoryFragment.selectedItem != null) {
                                if (favouriteDao.isProductExist(posCategoryFragment.selectedItem.getProductId())) {
                                    menu.getItem(i).setVisible(true);
                                } else {
                                    menu.getItem(i).setVisible(false);
                                }
                            } else {

                                menu.getItem(i).setVisible(false);

                            }
                        }
                    } else {
                        if (PAGES[mViewPager.getCurrentItem()] == mainPosFragment ||
                                PAGES[mViewPager.getCurrentItem()] == mainExchangeFragment
                                )
                            menu.getItem(i).setVisible(true);
                        else {
                            if (posCategoryFragment.selectedItem != null) {
                                if (favouriteDao.isProductExist(posCategoryFragment.selectedItem.getProductId())) {
                                    menu.getItem(i).setVisible(true);
                                } else {
                                    menu.getItem(i).setVisible(false);
                                }
                            }
                        }
                    }

                } else if (menu.getItem(i).getItemId() == R.id.action_delete) {
                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        menu.getItem(i).setVisible(true);
                    } else {
                        // Delete applies only to cart lines, so in portrait it shows only on a
                        // cart page.
                        menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == mainPosFragment ||
                                PAGES[mViewPager.getCurrentItem()] == mainExchangeFragment
                        );
                    }

                } else if (menu.getItem(i).getItemId() == R.id.action_set_image) {

                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        menu.getItem(i).setVisible(true);
                    } else {
                        menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == posCategoryFragment);

                    }

                } else if (menu.getItem(i).getItemId() == R.id.action_remove_image) {
                    if (getApplicationContext().getResources().getConfiguration().orientation ==
                            Configuration.ORIENTATION_LANDSCAPE) {
                        // An image id of -1 means the product has no image, so remove is hidden.
                        menu.getItem(i).setVisible(selectedItem != null && selectedItem.getImageId() != -1);
                    } else {
                        menu.getItem(i).setVisible(PAGES[mViewPager.getCurrentItem()] == posCategoryFragment &&
                                selectedItem != null && selectedItem.getImageId() != -1);
                    }
                } else if (menu.getItem(i).getItemId() == R.id.action_info_image) {
                    menu.getItem(i).setVisible(false);
                } else if (menu.getItem(i).getItemId() == R.id.action_product_details) {
                    if (mViewPager != null) {
                        menu.getItem(i).setVisible((PAGES[mViewPager.getCurrentItem()] == posCategoryFragment));
                    } else {
                        menu.getItem(i).setVisible(false);
                    }
                }


            }

            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            int id = menuItem.getItemId();
            if (id == R.id.action_delete) {
                // In an exchange the delete goes to whichever cart page is showing.
                if (isExchange) {
                    if (PAGES[mViewPager.getCurrentItem()] == mainExchangeFragment)
                        mainExchangeFragment.onDeleteItem();
                    else
                        mainPosFragment.onDeleteItem();
                } else
                    mainPosFragment.onDeleteItem();
                myContextActionBar.hide();
            } else if (id == R.id.action_edit) {
                onEditItem();
                myContextActionBar.hide();
            } else if (id == R.id.action_set_as_favorite) {
                posCategoryFragment.setFavorite(true);
                // Favourites appear in the cart fragments too, so they are refreshed after the
                // change.
                mainPosFragment.refreshFavorite();
                if (mainExchangeFragment != null)
                    mainExchangeFragment.refreshFavorite();
                myContextActionBar.hide();
            } else if (id == R.id.action_editTripPlan) {
                posCategoryFragment.editProduct();
                myContextActionBar.hide();
            } else if (id == R.id.action_reset_favorite) {
                // In landscape isFavourite tells whether the reset applies to the favourites panel
                // or the catalogue; in portrait the current page does.
                if (getApplicationContext().getResources().getConfiguration().orientation ==
                        Configuration.ORIENTATION_LANDSCAPE) {
                    if (isFavourite) {
                        mainPosFragment.getFavoriteFragment().setFavorite(false);
                    } else {
                        posCategoryFragment.setFavorite(false);
                    }
                } else {
                    if (PAGES[mViewPager.getCurrentItem()] == mainPosFragment ||
                            PAGES[mViewPager.getCurrentItem()] == mainExchangeFragment
                            )
                        mainPosFragment.getFavoriteFragment().setFavorite(false);
                    else
                        posCategoryFragment.setFavorite(false);
                }
                mainPosFragment.refreshFavorite();
                if (mainExchangeFragment != null)
                    mainExchangeFragment.getFavoriteFragment().setFavorite(false);
                myContextActionBar.hide();
            } else if (id == R.id.action_set_image) {
                // Image picking starts on the catalogue's long-pressed item.
                posCategoryFragment.setupImagePickAction(posCategoryFragment.getLongPressedItem());
                mainPosFragment.refreshFavorite();
                myContextActionBar.hide();
            } else if (id == R.id.action_remove_image) {
                // Deletes the image file at the long-pressed product's path, then refreshes every
                // view that shows it.
                String imagePath = AppController.getInstance().getImagePath(((ProductModel) posCategoryFragment.getLongPressedItem()).getProductId());
                posCategoryFragment.deleteFile(imagePath);
                posCategoryFragment.refreshView();
                posCategoryFragment.refreshCategory();
                mainPosFragment.refreshFavorite();
                myContextActionBar.hide();
            } else if (id == R.id.action_product_details) {
                myContextActionBar.hide();
                // The bar closes before the details dialog opens.
                FragmentManager fm = getFragmentManager();
                new ProductDetailDialogue();
                ProductDetailDialogue productDetails = ProductDetailDialogue.newInstance((ProductModel) posCategoryFragment.getLongPressedItem());
                productDetails.show(fm, TAG);
            }

            return false;
        }

        /**
         * Leaving the mode clears the flag and refreshes the carts.
         */
        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            is_in_checkbox_mode = false;

            refreshView();
        }
    }

    /**
     * Creates the context bar on first use and reuses it afterwards.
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

    public void setLongClickedItem(ProductModel product) {
        this.selectedItem = product;
    }

    private MyContextActionBar myContextActionBar;
    public ProductModel selectedItem;
    private View tagFrame;
    private ProductTagEditorFragment tagEditorFragment;

    /**
     * The "tagEditorFragment" tag is what isTagEditorFragmentVisible looks up, so while this
     * fragment is present processBarcode sends scans to it.
     */
    private void loadFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment, "tagEditorFragment");
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void restoreFragment() {}

    private void onEditItem() {}

    /**
     * Closes the tag editor view: landscape hides its frame, portrait shows the pager again; both
     * paths refresh the carts.
     */
    DialogCallback tagEditorCallback = new DialogCallback() {
        @Override
        public void onDialogOk(int requestCode, Object data) {
            if (isLandscape()) {
                tagFrame.setVisibility(View.GONE);

                restoreFragment();
            } else {
                mViewPager.setVisibility(View.VISIBLE);
            }
            refreshView();

        }

        @Override
        public void onDialogCancel() {
            if (isLandscape()) {
                tagFrame.setVisibility(View.GONE);

                restoreFragment();
            } else {
                mViewPager.setVisibility(View.VISIBLE);
            }
            refreshView();

        }
    };

    @Override
    public boolean barcodeScanIsEnabled() {
        return true;
    }

    /**
     * Typed barcodes go to the customer lookup while the customer barcode flag is set, else to
     * product handling.
     */
    @Override
    public void onBarcodeEdited(String barcodeText) {
        if (customerBarcodeEditActive) {
            processCustomerBarcode(null, barcodeText);
        } else {
            processBarcode(null, barcodeText);
        }
    }

    /**
     * Scans go to the tag editor while it is on screen, otherwise to the inherited product scan
     * handling.
     */
    @Override
    public void processBarcode(final String uom, final String barcodeText) {
        if (isTagEditorFragmentVisible() && tagEditorFragment != null) {
            tagEditorFragment.processBarcode(uom, barcodeText);
        } else {
            super.processBarcode(uom, barcodeText);
        }
    }

    /**
     * Looks the code up as a vendor for purchases or a customer otherwise; a match becomes the
     * selected customer, no match shows an error naming the code.
     */
    private void processCustomerBarcode(String uom, String barcodeText) {
        CustomerModel customerModel = new Customer(this).getCustomerByCode(barcodeText,is_Purchase);
        Log.i("scan", "Scanned customer code: " + barcodeText + " Customer: " + customerModel);
        if (customerModel == null) {
            String msg = "Scanned Code (" + barcodeText + ") Does Not Match Any ";
            if(is_Purchase)
                msg += "Vendor";
            else
                msg += "Customer";

            ErrorMsg.showError(this,msg,"","scan");
        } else {
            updateCustomer(customerModel);

        }
    }

    private boolean isTagEditorFragmentVisible() {
        return getFragmentManager().findFragmentByTag("tagEditorFragment") != null;
    }

    @Override
    public void onItemClicked(Object item) {
        CustomerModel customerModel = (CustomerModel) item;
    }

    @Override
    public void onItemLongClick(Object item) {

    }

    public void refreshFavorite() {
        mainPosFragment.refreshFavorite();
    }

    /**
     * Plays nothing unless tones are enabled, the ringer is neither silent nor vibrate and a
     * generator exists; the lock keeps the null check and startTone together.
     */
    private void playTone(int tone) {
        if (!mDTMFToneEnabled) {
            return;
        }

        AudioManager audioManager =
                (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if ((ringerMode == AudioManager.RINGER_MODE_SILENT) ||
                (ringerMode == AudioManager.RINGER_MODE_VIBRATE)) {
            return;
        }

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
     * Every branch that does not return early still ends in the inherited onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_printer_prefrence) {
           Intent intent = new Intent(getApplicationContext(), PrintPrefrenceActivity.class);
            startActivity(intent);
            return true;
        }else if (id == R.id.action_printer_setup) {
            // The printer setup screen depends on the KOT setting.
            boolean enableKot = SettingsManger.getInstance().getCommonSettings().isEnableKOT();
            startPrinterSetupActivity(enableKot);
            return true;
        } else if (id == android.R.id.home) {
            closeSalesScreen();
            return true;
        } else if (id == R.id.action_new_sales) {
            // Returns action 101 with the record id and the purchase and return flags, then
            // closes, so the caller can open a new record of the same kind.
            Intent intent = new Intent();
            if (is_Purchase || isReturn) {
                Bundle bundle = new Bundle();
                if (is_Purchase)
                    bundle.putBoolean("isPurchase", is_Purchase);
                if (isReturn)
                    bundle.putBoolean("isReturn", isReturn);
                intent.putExtras(bundle);
            }
            intent.putExtra("action", 101);
            intent.putExtra("recordId", getRecordId());
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.check_auto_print) {
            // Each toggle flips the stored preference and then shows the new value as the check
            // mark.
            Preference.setAutoPrintOnCheckout(!Preference.isAutoPrintOnCheckout());
            item.setChecked(Preference.isAutoPrintOnCheckout());
        } else if (id == R.id.action_switchview) {
            // Flips list or grid mode, then switches the catalogue when it is the current page, or
            // always in landscape; otherwise the favourites are refreshed.
            if (Preference.getListMode(false)) {
                Preference.setListMode(false);
            } else {
                Preference.setListMode(true);
            }

            if (getApplicationContext().getResources().getConfiguration().orientation !=
                    Configuration.ORIENTATION_LANDSCAPE) {
                if (mViewPager != null && PAGES[mViewPager.getCurrentItem()] == posCategoryFragment)
                    posCategoryFragment.switchView();
                else
                    mainPosFragment.refreshFavorite();

            }
            else{
                posCategoryFragment.switchView();
            }
            refreshFavorite();
        } else if (item.getItemId() == R.id.action_category) {
            // The popup opens whichever way the filter was toggled.
            Preference.setCategoryFilter(!Preference.isCategoryFilter());
            item.setChecked(Preference.isCategoryFilter());
            posCategoryFragment.showCategorySelectionPopUp(false);
        }  else if (id == R.id.action_calculatePriceWithTotal) {
            Preference.setCalculatePriceBySKUTotal(!Preference.isCalculatePriceBySKUTotal());
            item.setChecked(Preference.isCalculatePriceBySKUTotal());
        }else if (id == R.id.action_choose_sales_type) {
            // Clearing the fragment's enquiry flag limits the type list to order, spot delivery
            // and, when enabled, quotation.
            mainPosFragment.enableSalesEnquiry = false;
            if (is_Purchase) {
                chooseSalesType();
            } else {
                chooseSalesType();
            }
        } else if (id == R.id.action_product_filter) {
            item.setChecked(showAllProduct = !showAllProduct);
            posCategoryFragment.refreshView();
        } else if (id == R.id.previousInvoice) {
            // Opens the previous-invoice screen for the selected customer on this trip.
            Intent intent = new Intent(this, PreFillInvoiceActivity.class);
            intent.putExtra("routeTripPlanID", routeTripPlanID);
            intent.putExtra("customerId", selectedCustomer.getCustomerId());
            startActivity(intent);

        } else if (id == R.id.action_choose_price_list) {
            // Purchases choose from purchase lists, everything else from sales lists.
            if (is_Purchase) {
                choosePriceDailogList(false);
            } else {
                choosePriceDailogList(true);
            }
        } else if (id == R.id.action_choose_customer) {
            showCustomerSelectionPopUp();

        }  else if (id == R.id.action_showHide_pricelay) {
            // Showing or hiding prices changes both cart and catalogue layouts.
            Preference.setShowPriceLists(!Preference.isShowPriceLists());
            item.setChecked(Preference.isShowPriceLists());
            refreshLayout();
            posCategoryFragment.refreshView();
            posCategoryFragment.manageFilterVisibility();
        } else if (id == R.id.action_showHide_filter) {
            // In portrait the filter panel is refreshed only when the catalogue page is current.
            Preference.setShowFilter(!Preference.isShowFilter());
            item.setChecked(Preference.isShowFilter());
            if (getApplicationContext().getResources().getConfiguration().orientation !=
                    Configuration.ORIENTATION_LANDSCAPE) {
            if (mViewPager != null && PAGES[mViewPager.getCurrentItem()] == posCategoryFragment)
            refreshCatogeryLayout();
            }
            else{
                refreshCatogeryLayout();
            }
        } else if (id == R.id.action_sortBySku) {
            // Sorting takes effect on the next catalogue refresh, triggered here.
            Preference.setSortProductBySku(!Preference.isSortProductBySku());
            item.setChecked(Preference.isSortProductBySku());
            posCategoryFragment.refreshView();
        } else if (item.getItemId() == R.id.action_filterByStock) {
            Preference.setFilterProductByStock(!Preference.isFilterProductByStock());
            item.setChecked(Preference.isFilterProductByStock());
            // Makes the inherited product loading apply the stock filter.
            setLoadProductsFilterStockWise(true);
            posCategoryFragment.refreshView();
        } else if (id == R.id.action_showHide_favorites) {
            // Cart and favourites layout follow this preference.
            Preference.setShowFavorite(!Preference.isShowFavorite());
            item.setChecked(Preference.isShowFavorite());
            refreshLayout();
        } else if (id == R.id.action_showHide_cart) {
            Preference.setShowCart(!Preference.isShowCart());
            item.setChecked(Preference.isShowCart());
            refreshLayout();
        } else if (id == R.id.action_editinvoice) {
            // Header editing is gated by the purchase or sales setting; the dialog reports back
            // with request code 113, handled in onDialogOk.
            boolean settings = is_Purchase ? SettingsManger.getInstance().getPurchaseSettings().isInvoiceSettings() : SettingsManger.getInstance().getSalesSettings().isInvoiceSettings();
            if (settings) {
                if(salesRecordModel == null) {
                    salesRecordModel = salesRecord.getSalesRecord(CommonUtils.toInt(RECORD_ID));
                }
                invoiceEditDialogue = InvoiceEditDialogue.newInstance(
                        113, isReturn,
                         salesRecordModel.getCustomerId(),salesRecordModel.getBpLocationId() , CommonUtils.toInt(RECORD_ID), salesRecordModel.getOrderType(), salesRecordModel.isPurchase(), salesRecordModel.isExchange(), "0");

                invoiceEditDialogue.show(fragmentManager, "sg");
            } else
                Toast.makeText(this, "Header Edit disabled in settings", Toast.LENGTH_LONG).show();
        }  else if (id == R.id.action_useSameItemAsExchange) {
            // onQtyUpdate reads this per line through isUseSameItemAsExchange.
            Preference.setUseSameItemAsExchange(!Preference.isUseSameItemAsExchange());
            item.setChecked(Preference.isUseSameItemAsExchange());
        } else if (id == R.id.action_barcode) {
            // A hardware scanner starts scanning; otherwise the typed-barcode dialog opens.
            if (isBarcodeEnabled()) {
                startScan();
            } else {
                showBarcodeEditDialog();
            }

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes any earlier dialog under the "barcodeDialog" tag so only one is shown.
     */
    private void showBarcodeEditDialog() {
        FragmentManager manager = getFragmentManager();
        Fragment fragment = manager.findFragmentByTag("barcodeDialog");
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(fragment).commit();
        }
        BarcodeDialog newFragment = new BarcodeDialog();
        newFragment.show(manager, "barcodeDialog");
    }

    /**
     * Preselects, in order: the record's price list, else the customer's list, else the terminal's
     * list, or the default list when the terminal has none. A record on list 0 whose customer uses
     * list 4 opens with list 4 checked. Pressing Done with nothing checked changes nothing;
     * otherwise the chosen list reprices the lines in salesLineModels.
     */
    public void choosePriceDailogList(boolean isSales) {
        final PriceListMaster priceListProductModelDto = new PriceListMaster(this);
        TerminalDao terminalDao = new TerminalDao(this);
        Customer customerDb2 = new Customer(this);
        final List<PriceListModel> priceListModels = priceListProductModelDto.getAllPriceList(isSales);
        // Read once so the fallback loop below can compare against it.
        int terminalPriceListId = terminalDao.getPriceListId();
        if (priceListModels != null && priceListModels.size() > 0) {
            final String[] priceListName = new String[priceListModels.size()];
            int i = 0;
            int selectedIndex = -1;
            for (PriceListModel priceListModel : priceListModels) {
                priceListName[i] = priceListModel.getName();
                // A record-list match can replace an earlier customer match, because the customer
                // test applies only while nothing is selected yet.
                if ((salesRecordModel.getPriceListId() > 0 && salesRecordModel.getPriceListId() == priceListModel.getPriceListId()) ||
                        selectedIndex == -1 && (isSales ? selectedCustomer.getSoPriceListId() : selectedCustomer.getPoPriceListId()) == priceListModel.getPriceListId()) {
                    selectedIndex = i;
                }
                i++;
            }
            // In this fallback the last matching entry wins.
            if (selectedIndex == -1) {
                i = 0;
                for (PriceListModel priceListModel : priceListModels) {
                    if (terminalPriceListId == priceListModel.getPriceListId() ||
                            (terminalPriceListId == 0 && priceListModel.isDefault()))
                        selectedIndex = i;

                    i++;
                }
            }

            AlertDialog.Builder builder1 = new AlertDialog.Builder(ActivitySalesLines.this);
            boolean isCheckout = !TrIpPlanManager.getSelectedTripPlan().isTill();
            builder1.setTitle("Select Price List");
            builder1.setSingleChoiceItems(priceListName, selectedIndex, null)
                    .setPositiveButton("Done!", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The checked position comes from the dialog's list view, since the
                            // item listener is null.
                            ListView lw = ((AlertDialog) dialog).getListView();
                            if (lw.getCheckedItemPosition() < 0)
                                return;
                            final PriceListModel checkedItem = priceListModels.get(lw.getCheckedItemPosition());
                            updatePricelistAndPrices(checkedItem);
                        }
                    }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder1.create();
            alert.show();
        }
    }

    /**
     * Falls back to the default list when PriceListMaster does not know the id.
     */
    private void updatePricelistAndPrices(int priceListId) {
        // A null model also covers id 0.
        PriceListModel priceListModel = priceListMaster.getPriceList(priceListId);
        if (priceListModel == null) {
            priceListId = priceListMaster.getDefaultPricelist(is_Purchase);
            priceListModel = priceListMaster.getPriceList(priceListId);
        }
        updatePricelistAndPrices(priceListModel);
    }

    /**
     * Stores the list on the header and in the model, reprices and saves each line in
     * salesLineModels, then tells the inherited product list to use it. The refresh goes through
     * runOnUiThread, which runs at once when already on the UI thread.
     */
    private void updatePricelistAndPrices(PriceListModel priceListModel) {
        salesRecord.updatePriceList(salesRecordModel.getId(), priceListModel.getPriceListId());
        salesRecordModel.setPriceListId(priceListModel.getPriceListId());
        salesRecordModel.setSelectedPriceList(priceListModel);

        //update price for all products
        for (SalesLineModel line : salesLineModels) {
            // resolvePrice with no order price takes the new list's standard price; enquiry
            // conversions keep theirs.
            resolvePrice(line,null);
            salesLines.update(line);
        }

        // Catalogue prices are then resolved against the new list.
        super.setPricelistId(priceListModel.getPriceListId());
        posCategoryFragment.refreshView();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshView();
            }
        });
    }

    /**
     * For an exchange line marked to use the same item, the line is first added as a sale, then
     * turned into an exchanged return with its return qty and added again, which
     * addOrUpdateProductLineQty negates. Lines already marked as exchanged returns just take their
     * return qty.
     */
    @Override
    public void onQtyUpdate(ProductLine productLine) {
        if (isExchange && ((SalesLineModel) productLine).isUseSameItemAsExchange()) {
            addOrUpdateProductLineQty(productLine, true);
            ((SalesLineModel) productLine).setExchangedReturnItem(true);
            productLine.setQty(((SalesLineModel) productLine).getExchangedReturnQty());
        } else if (((SalesLineModel) productLine).isExchangedReturnItem()) {
            productLine.setQty(((SalesLineModel) productLine).getExchangedReturnQty());
        }
        addOrUpdateProductLineQty(productLine, true);
    }

    /**
     * Resets the inherited scan handling the same way addOrUpdateProductLineQty does after each
     * update.
     */
    @Override
    public void onCancelQtyUpdate() {
        super.processBarcode(null, null);
    }

    /**
     * Checks and stores a line, then rewrites the record summary. Stock comes from the active
     * warehouse, or in order-only mode from the terminal's order warehouse (the default when the
     * terminal has none; zero without a terminal). Purchases, returns and charges skip all checks
     * and free items skip the price check. An accepted line is inserted when new or merged into
     * its match.
     */
    @Override
    public void addOrUpdateProductLineQty(ProductLine line, boolean irrespectiveOfQty) {
        // Stay zero when order-only mode has no current terminal.
        BigDecimal stockQty = BigDecimal.ZERO;
        BigDecimal availableQty = BigDecimal.ZERO;

        // getSalesMode holds the text setTitle passed from the header's order type.
        if (getSalesMode() != null && getSalesMode().equals(String.valueOf(SalesMode.SALES_ORDER_ONLY))) {
            TerminalDto terminalDto = terminalDao.getCurrentTerminal();
            if (terminalDto != null) {
                if (terminalDto.getOrderWarehouseId() != 0) {
                    activeWarehouse = warehouseDao.getWarehouse(terminalDto.getOrderWarehouseId());
                } else {
                    activeWarehouse = warehouseDao.getDefaultWarehouse();
                }
                // Both figures use the warehouse just chosen; activeWarehouse keeps it afterwards.
                stockQty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
                availableQty = warehouseStockdb.getAvailableStock(activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
            }

        } else {
            stockQty = warehouseStockdb.getCurrentStock(activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
            availableQty = warehouseStockdb.getAvailableStock(activeWarehouse.getWarehouseId(), line.getProductId(), line.getUom(), line.getAsiId());
        }

        if (line.getFreeItem()) {
            // Appends " Free Item" only once: the description is checked when present, else the
            // product name.
            if (((line.getDescription() != null) ? !line.getDescription().contains(" Free Item" ) :!line.getProductName().contains(" Free Item" ))) {
                if (line.getDescription() != null) {
                    line.setDescription(line.getDescription() + " Free Item");
                } else {
                    line.setDescription(line.getProductName() + " Free Item");
                }
            }

        }

        ProductLine matching;
        if (isExchange) {
            // Exchange lines are matched within the return or sale list according to their
            // exchanged-return flag.
            matching = getMatchingLine(line, getItemList(true, ((SalesLineModel) line).isExchangedReturnItem(), false));
        } else {
            matching = getMatchingLine(line, getItemList(false, false, true));
        }

        ProductPriceMaster productPriceMaster = new ProductPriceMaster(ActivitySalesLines.this);
        List<ProductPrice> postpricelist = new ArrayList();

        SalesLineModel model = (SalesLineModel) line;

        // Charge lines, or lines with a charge id above 0, bypass the price and stock checks.
        boolean isExpenseCheckout =
                line.isCharge() || model.getExpenseChargeId() >0 ? true : false;


        // The limit comes from the customer's sales list when customerId names a known customer,
        // else from list 0.
        if(customerId > 0) {
            CustomerModel customerModel = customerDb.getCustomer(customerId);
            if(customerModel!=null) {
                int soPriceListId = customerModel.getSoPriceListId();
                postpricelist = productPriceMaster.selectDefaultPriceList(line.getProductId(), soPriceListId);

            } else {
                postpricelist = productPriceMaster.selectDefaultPriceList(line.getProductId(), 0);
            }
        }else{
            postpricelist = productPriceMaster.selectDefaultPriceList(line.getProductId(), 0);
        }
        // Only the first price entry counts, and only when its enforce flag is set.
        boolean priceResult = false;
        if (postpricelist != null && postpricelist.size() > 0)
            priceResult = postpricelist.get(0).isEnforcePriceLimit();


        // The SKU is added to the stock error only when the setting shows SKUs.
        String lineSku = "";
        if(SettingsManger.getInstance().getCommonSettings().isShowSKU()) {
            if (model.getSku() != null) {
                lineSku = " Sku: " + model.getSku();
            }
        }

        // Checks run in order and the first failure shows its error without saving: a price under
        // an enforced limit (90 against 100 fails), then stock for order-only sales, then stock
        // for spot and delivery orders, where disallowed negative inventory also enforces it.
        // refQty, when set, replaces available stock as the cap.
        if (!is_Purchase && !isReturn && postpricelist.size() > 0 && model.getUnitPrice().compareTo(postpricelist.get(0).getLimitPrice()) < 0 && !model.isFreeItem() && priceResult &&
                !isExpenseCheckout) {
            ErrorMsg.showError(ActivitySalesLines.this, "Entered Price Less Than Limit Price" + "" + " ( Rs : " + postpricelist.get(0).getLimitPrice() + ")", "", "SalesLines");
        } else if (!is_Purchase && !isReturn && SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems() &&
                model.getQty().compareTo(model.getRefQty() == null ? availableQty : model.getRefQty()) > 0 && salesRecordModel.getOrderType() == SalesMode.SALES_ORDER_ONLY &&
                !isExpenseCheckout) {
            ErrorMsg.showError(ActivitySalesLines.this, "Entered Quantity Greater Than Stock Quantity" + " ( Stock Qty : " + stockQty + ")" + "( Product: " + model.getProductName() +
                    lineSku + ")", "", "SalesLines");
        } else if (!is_Purchase && !isReturn && (SettingsManger.getInstance().getSalesSettings().isEnableSaleOnlyForStockItems() || activeWarehouse.isDisallowNegativeInventory()) &&
                model.getQty().compareTo(model.getRefQty() != null ? model.getRefQty() : availableQty) > 0 && (salesRecordModel.getOrderType() == SalesMode.SALES_COMPLETE ||
                salesRecordModel.getOrderType() == SalesMode.ORDER_DELIVERY) && !isExpenseCheckout) {
            ErrorMsg.showError(ActivitySalesLines.this, "Entered Quantity Greater Than Stock Quantity" + " ( Stock Qty : " + stockQty + ")" +
                    "( Product:" + model.getProductName() +  lineSku + ")", "", "SalesLines");
        } else {

            // Exchanged return lines are stored with negative qty: a return of 2 is saved as -2.
            if (isExchange && ((SalesLineModel) line).isExchangedReturnItem()) {
                ((SalesLineModel) line).setQty(((SalesLineModel) line).getQty().negate());
            }
            // irrespectiveOfQty decides the merge: with a match of 2 and an incoming 3, true
            // stores 5 and false stores 3.
            if (matching == null) {
                // A new line entered with qty 0 is saved with qty 1.
                if (line.getQty().signum() == 0) {
                    line.setQty(BigDecimal.ONE);
                }
                salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, model);
                salesLines.insert(model, null);
            } else {
                ((SalesLineModel) matching).setQty(irrespectiveOfQty ? ((SalesLineModel) matching).getQty().add(line.getQty()) : line.getQty());
                ((SalesLineModel) matching).setOrderLineId(model.getOrderLineId());
                salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, ((SalesLineModel) matching));
                // Charge lines are saved through their own update call.
                if(isExpenseCharge) {
                    salesLines.updateCharge(((SalesLineModel) matching));
                }else{
                    salesLines.update(((SalesLineModel) matching));
                }
            }
        }


        // Runs whether or not the line was accepted, so the summary is rewritten from the stored
        // lines either way; the cart then scrolls to its end and its selection is cleared.
        salesRecord.updateSummary(salesRecordModel.getId(), salesLines.getSummary(salesRecordModel.getId()));
        super.processBarcode(null, null);

        //scroll to the last line
        mainPosFragment.scrollBottomLine = true;
        //clear selected item index
        mainPosFragment.selectedItemIndex = -1;
        mainPosFragment.selectedSalesLineModel = null;
        if (posCategoryFragment != null) {
            ProductRecyclerAdapter adapter = posCategoryFragment.productRecyclerAdapter;
        }
        refreshView();
    }

    @Override
    public ProductLine createProductLine(ProductModel product, BigDecimal qty, boolean selected) {
        SalesLineModel model = prepareSalesModel(product);
        if (model != null) {
            model.setQty(qty);
        }
        // From stock or an order, the product's sales price becomes the order price that
        // resolvePrice keeps when positive.
        if (fromStock || fromOrder) {
            model = resolvePrice(model,product.getSalesPrice());
        } else {
            model = resolvePrice(model,null);
        }
        // With selected true the line is appended to the in-memory cart and inserted at once; with
        // false it is only returned.
        if (selected && model != null) {
            salesLineModels.add(model);
            salesLines.insert(model, null);
        }
        return model;
    }

    /**
     * Same as the three-argument version, and a free item also gets its flag plus " Free Item" on
     * its description or product name.
     */
    @Override
    public ProductLine createProductLine(ProductModel product, BigDecimal qty, boolean isFreeItem, boolean selected) {
        SalesLineModel model = prepareSalesModel(product);
        if (model != null) {
            model.setQty(qty);
        }
        if (model != null && isFreeItem) {
            model.setFreeItem(isFreeItem);
            if (product.getDescription() != null) {
                model.setDescription(product.getDescription() + " Free Item");
            } else {
                model.setDescription(product.getProductName() + " Free Item");
            }

        }
        if (fromStock || fromOrder) {
            model = resolvePrice(model,product.getSalesPrice());
        } else {
            model = resolvePrice(model,null);
        }
        if (selected && model != null) {
            salesLineModels.add(model);
            salesLines.insert(model, null);
        }
        return model;
    }

    /**
     * Sets unit price and MRP from the record's price list for the line's product and UOM, using
     * UOM id 0 when the UOM is unknown. When a line comes from stock or an order, a positive
     * orderPrice wins over the list's standard price; none, 0 or less falls back to the standard
     * price. With no list entry, the current unit price is converted through the product's UOM
     * conversion, and the product is flagged as not in the price list unless the line is a charge.
     * Enquiry copies keep their prices, but their totals are still recalculated.
     */
    private SalesLineModel resolvePrice(SalesLineModel lineModel, BigDecimal orderPrice) {
        if (lineModel != null) {
            ProductPriceMaster priceMaster = new ProductPriceMaster(getApplicationContext());
            if (salesRecordModel != null) {
                String soUom = lineModel.getUom();
                UomModel sOmodel = uomDetails.getUom(soUom);
                UomConversionModel uomConversionModel = uomConversion.getUomConversion(lineModel.getProductId(), lineModel.getUom());
                ProductPrice productPrice =
                        priceMaster.getProductPrice(salesRecordModel.getPriceListId(),
                                lineModel.getProductId(), (sOmodel != null) ? sOmodel.getUomId() : 0);

                if (!enableSalesEnquiry) {
                    if (productPrice != null) {
                        if (fromStock || fromOrder) {
                            lineModel.setUnitPrice((orderPrice == null || orderPrice.signum() <= 0 ? productPrice.getStdPrice() : orderPrice));
                            lineModel.setMrp(productPrice.getListPrice());

                        } else {
                            lineModel.setUnitPrice(productPrice.getStdPrice());
                            lineModel.setMrp(productPrice.getListPrice());
                        }
                    } else {
                        if (uomConversionModel != null) {
                            lineModel.setUnitPrice(UomConversionManger.convertToUomPrice(lineModel.getUnitPrice(), uomConversionModel));
                        }
                        // Charge lines never set the not-in-list flag.
                        isProductNotInPriceList = lineModel.getExpenseChargeId() > 0 ? false : true;
                    }
                }
                salesLines.recalculateTaxAndLineTotals(taxFacade, salesRecordModel, lineModel);
            }
        }
        return lineModel;
    }

    /**
     * Sets each product's sales price to the standard price of the record's list, leaving products
     * without an entry unchanged; this lookup passes no UOM. Nothing changes while no header is
     * loaded.
     */
    public List<ProductModel> resolvePrice(List<ProductModel> productModels) {
        if (productModels == null) {
            return null;
        }

        for (ProductModel product : productModels) {
            ProductPriceMaster priceMaster = new ProductPriceMaster(getApplicationContext());
            if (salesRecordModel != null) {
                // A new ProductPriceMaster is built for every product.
                ProductPrice productPrice = priceMaster.getProductPrice(salesRecordModel.getPriceListId(), product.getProductId());
                if (productPrice != null) {
                    product.setSalesPrice(productPrice.getStdPrice());
                }
            }
        }
        return productModels;
    }

    /**
     * Single-product form of the list version above, with the same rules.
     */
    public ProductModel resolvePrice(ProductModel productModel) {
        if (productModel == null) {
            return null;
        }
        ProductPriceMaster priceMaster = new ProductPriceMaster(getApplicationContext());
        if (salesRecordModel != null) {
            ProductPrice productPrice = priceMaster.getProductPrice(salesRecordModel.getPriceListId(), productModel.getProductId());
            if (productPrice != null) {
                productModel.setSalesPrice(productPrice.getStdPrice());
            }
        }
        return productModel;
    }

    /**
     * Builds a line from another line; the price always resolves from the record's list, with no
     * order-price override.
     */
    @Override
    public ProductLine createProductLine(ProductLine product, BigDecimal qty, boolean selected) {
        SalesLineModel model = prepareSalesModel(product);
        model.setQty(qty);
        model = resolvePrice(model,null);
        if (selected && model != null) {
            salesLineModels.add(model);
            salesLines.insert(model, null);
        }
        return model;
    }

    /**
     * Products are not checked against the price list when lines come from customer stock or a
     * source warehouse id above 0 is set.
     */
    @Override
    public boolean isValidateProductInPriceList() {
        return !(fromStock || getFromWarehouseId() > 0);
    }

    /**
     * The caller's price is set after resolvePrice, so it wins over the list price; the line is
     * not saved here and goes on to the ProductLine overload.
     */
    public void processSelectedProduct(ProductModel product, BigDecimal qty, BigDecimal price) {
        SalesLineModel line = (SalesLineModel) createProductLine(product, qty, false);
        line.setUnitPrice(price);
        processSelectedProduct(line);
    }

    /**
     * Converts lines to catalogue products; price and tax category are copied from sales lines or
     * stock lines, and other line types leave them unset.
     */
    public List<ProductModel> copyProductLine(List<? extends ProductLine> products) {
        List<ProductModel> productModels = new ArrayList<>();
        for (ProductLine product : products) {
            ProductModel model = new ProductModel();
            model.setProductId(product.getProductId());
            model.setProductName(product.getProductName());
            model.setDescription(product.getDescription());
            model.setProductCategoryId(product.getCategoryId());
            model.setSku(product.getSku());
            model.setUpc(product.getUpc());
            model.setUom(product.getUom());

            if (product instanceof SalesLineModel) {
                model.setSalesPrice(((SalesLineModel) product).getUnitPrice());
                model.setTaxCategoryID(((SalesLineModel) product).getTaxCategoryId());
            }
            if (product instanceof StockLineModel) {
                model.setSalesPrice(((StockLineModel) product).getProductPrice());
                model.setTaxCategoryID(((StockLineModel) product).getTaxCategoryID());
            }
            productModels.add(model);
        }
        return productModels;
    }

    @Override
    public List<ProductModel> getProductList(boolean resolvePrice) {
        // On a trip-bound return with customer stock enabled and the full-catalogue toggle off,
        // the customer's stock lines are offered as products.
        if (routeTripPlanID != 0 && isReturn && SettingsManger.getInstance().getIconSettings().isEnableCustomerStock() && !showAllProduct) {
            CustomerStockDao customerStockDao = new CustomerStockDao(this);
            List<StockLineModel> models = customerStockDao.selectAll(selectedCustomer != null ? selectedCustomer.getCustomerId() : 0,
                    selectedCustomer != null ? selectedCustomer.getLocationId() : 0,
                    routeTripPlanID, 0);
            return copyProductLine(models);
        }
        // Otherwise the record's price list, or 0 without a header, is handed to the inherited
        // product list.
        super.setPricelistId(salesRecordModel != null ? salesRecordModel.getPriceListId() : 0);
        return super.getProductList(resolvePrice);
    }

    @Override
    public void deleteProductLine(ProductLine productLine) {
        if(productLine!= null && salesLines != null) {
            // The line's tax summary rows are removed along with it.
            salesLines.delete((SalesLineModel) productLine);
            salesLineTaxSummary.deleteLine(((SalesLineModel) productLine).getInvoiceId(), productLine.getId());
        }
    }

    /**
     * Uses the status read in onCreate; completed or synced records are read-only.
     */
    @Override
    public boolean isEditable() {
        return !(RecordStatus.isCompleted(status) || RecordStatus.isSynced(status));
    }

    @Override
    public String getRecordStatus() {
        // Unlike isEditable, this reads the status fresh on every call.
        return salesRecord.getStatus(CommonUtils.toInt(RECORD_ID));
    }

    /**
     * Returns the current list at once; a reload only starts a background load whose result
     * replaces the list later, and onPostExecute refreshes the views.
     */
    @Override
    public List<? extends ProductLine> getItemList(boolean reLoad) {
        if (reLoad || salesLineModels == null) {
            new ItemListLoadTask(getApplicationContext(), CommonUtils.toInt(RECORD_ID), false, true).execute();
        }
        return salesLineModels;
    }

    @Override
    public List<SalesLineModel> getItemList(boolean reLoad, boolean isReturnItems, boolean selectAll) {
        // Reloads when asked, when the requested exchange side is null, or, outside exchanges,
        // when no header is loaded.
        if (reLoad || ((isExchange ? (isReturnItems ? exchangeReturnLineModels == null : exchangeSalesLineModels == null) :
                salesRecordModel == null))) {
            new ItemListLoadTask(getApplicationContext(), CommonUtils.toInt(RECORD_ID), isReturnItems, selectAll).execute();
        }
        // salesLineModels then points at the exchange side or, in expense mode, the charges list,
        // and that is what is returned.
        if (isExchange)
            salesLineModels = isReturnItems ? exchangeReturnLineModels : exchangeSalesLineModels;
        if(isExpenseCharge)
            salesLineModels = expenseChargesalesLineModels;
        return salesLineModels;
    }


    private List<ProductLine> filterEditable(List<ProductLine> items) {
        if (!SettingsManger.getInstance().getCommonSettings().isEnableKOT() && !SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT()) {
            return items;
        }
        // Outside KOT modes every line is returned; with KOT only lines neither completed nor
        // synced are kept.
        List<ProductLine> lines = new ArrayList<>();
        for (ProductLine line : items) {
            if (!RecordStatus.isCompleted(line.getStatus()) && !RecordStatus.isSynced(line.getStatus()))
                lines.add(line);
        }
        return lines;
    }


    public String sourceRecordId;
    private LoyaltyRewardDao loyaltyRewardDao;

    @Override
    public void onDialogOk(int requestCode, Object result) {
        // Request 113 comes from the invoice header dialog; the header is reread and taxes
        // recalculated, since its customer or date may have changed.
        if (requestCode == 113) {
            salesRecordModel = salesRecord.getSalesRecord(getRecordId());
            updateTaxesOnCustomerOrDateChange(salesRecordModel);
            refreshView();
        }
    }

    /**
     * Points the tax facade at the selected customer and the record's invoice date, recalculates
     * and saves every line, then rewrites the record summary.
     */
    private void updateTaxesOnCustomerOrDateChange(final SalesRecordModel recordModel) {
        if (recordModel != null) {
            taxFacade.setCustomer(selectedCustomer);
            taxFacade.setAccountingDate(recordModel.getInvoiceDate());
            List<SalesLineModel> lines = recordModel.getLines();
            if (lines != null && lines.size() > 0) {
                for (SalesLineModel line : lines) {
                    // Each line's tax id is cleared before recalculation with the new customer and
                    // date.
                    line.setTaxId(0);
                    salesLines.recalculateTaxAndLineTotals(taxFacade, recordModel, line);
                    salesLines.update(line);
                }
            }
            salesRecord.updateSummary(getRecordId(), salesLines.getSummary(getRecordId()));
        }
    }

    /**
     * Filled by whichever pager adapter is built. In landscape without an exchange none is built,
     * so PAGES stays empty and mViewPager null, which is why the landscape branches of the menu
     * code do not read them.
     */
    private Fragment[] PAGES = new Fragment[]{};
    public String[] PAGE_TITLES = new String[]{};

    @Override
    public void onDialogCancel() {

    }

    /**
     * Landscape puts the menus in the action bar; portrait already has them on the bottom toolbar.
     * The long-press listeners are attached in a posted runnable because the menu item views exist
     * only after the menu has been laid out.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        if (super.isLandscape()) {
            menuInflater.inflate(R.menu.scan_acitivity_menu, menu);
            menuInflater.inflate(R.menu.sales_options_menu, menu);
            menuInflater.inflate(R.menu.checkout_acitivity_menu, menu);
            menuInflater.inflate(R.menu.printer_setup, menu);
            menuInflater.inflate(R.menu.choose_price_list, menu);
            menuInflater.inflate(R.menu.show_price_menu, menu);
            menuInflater.inflate(R.menu.sortbysku, menu);
            menuInflater.inflate(R.menu.exchange_option_menu, menu);
            if (!is_Purchase && isReturn) {
                menuInflater.inflate(R.menu.product_filter, menu);
            }
        }
        // long press actions for barcode and customer menu items
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Either item may be absent, so each listener is attached only when its view is
                // found.
                View barcodeAction = findViewById(R.id.action_barcode);
                if (barcodeAction != null) {
                    barcodeAction.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // A long press on the barcode item opens the camera scanner.
                            if(view.getId() == R.id.action_barcode){
                                startZxingScanner();
                            }
                            return false;
                        }
                    });
                }

                View customerAction = findViewById(R.id.action_choose_customer);
                if (customerAction != null) {
                    customerAction.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            // A long press on the customer item reads a customer code: through the
                            // barcode entry dialog, with customerBarcodeEditActive routing its
                            // text, when an external reader is enabled, otherwise through the
                            // camera scanner.
                            if(view.getId() == R.id.action_choose_customer){
                                if(Preference.isExternalBarcodeEnabled()) {

                                    customerBarcodeEditActive = true;
                                    showBarcodeEditDialog(null);

                                }
                                else
                                    startZxingScanner();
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
    /**
     * Gives the portrait bottom toolbar the same visibility and check states as the options menu.
     */
    public void menuVisiblity(Toolbar toolbar){
        onPrepareOptionsMenu(toolbar.getMenu());

    }

    /**
     * Sets visibility, titles and check marks from preferences and the mode flags; expense charges
     * hide most catalogue-related items.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            //hides cart menu item
            if (menu.getItem(i).getItemId() == R.id.action_showHide_cart) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_showHide_favorites) {
                menu.getItem(i).setChecked(Preference.isShowFavorite());
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);
                else
                    menu.getItem(i).setVisible(true);

            } else if (menu.getItem(i).getItemId() == R.id.action_showHide_filter) {
                menu.getItem(i).setChecked(Preference.isShowFilter());
            } else if (menu.getItem(i).getItemId() == R.id.check_auto_print) {
                menu.getItem(i).setChecked(Preference.isAutoPrintOnCheckout());
            } else if (menu.getItem(i).getItemId() == R.id.action_choose_customer) {
                menu.getItem(i).setVisible(true);
            } else if (menu.getItem(i).getItemId() == R.id.action_new_sales) {
                // The new-sales item stays hidden but still gets a title that fits the mode.
                menu.getItem(i).setVisible(false);
                if (is_Purchase) {
                    menu.getItem(i).setTitle("New Purchase");
                    if (isReturn)
                        menu.getItem(i).setTitle("New Purchase Return");
                } else {
                    if (isReturn)
                        menu.getItem(i).setTitle("New Sales Return");
                    else
                        menu.getItem(i).setTitle("New Sales");
                }

            } else if (menu.getItem(i).getItemId() == R.id.action_delete) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_barcode) {
                // barcode item is left unchanged
            } else if (menu.getItem(i).getItemId() == R.id.action_product_filter) {
                if (!is_Purchase && isReturn) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setChecked(showAllProduct);
                } else {
                    menu.getItem(i).setVisible(false);
                    menu.getItem(i).setChecked(showAllProduct);

                }
            } else if (menu.getItem(i).getItemId() == R.id.action_showHide_pricelay) {
                menu.getItem(i).setChecked(Preference.isShowPriceLists());
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);
                else
                    menu.getItem(i).setVisible(true);

            } else if (menu.getItem(i).getItemId() == R.id.action_choose_price_list) {
                // The price-list item needs price changes enabled and is hidden for expense
                // charges either way.
                if (SettingsManger.getInstance().getCommonSettings().isEnablePriceChange()) {
                    menu.getItem(i).setVisible(true);
                } else
                    menu.getItem(i).setVisible(false);
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);

            } else if (menu.getItem(i).getItemId() == R.id.action_choose_sales_type) {
                // Purchases retitle the item; expense charges hide it below.
                if (is_Purchase)
                    menu.getItem(i).setTitle("Purchase Type");
                // Shown only for a loaded record that is not being edited and not in progress.
                menu.getItem(i).setVisible(salesRecordModel != null && !is_Edit && !RecordStatus.isInProgress(salesRecordModel.getStatus()));
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);

            } else if (menu.getItem(i).getItemId() == R.id.action_edit_customerStock) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_sortBySku) {
                menu.getItem(i).setChecked(Preference.isSortProductBySku());
            }
            else if (menu.getItem(i).getItemId() == R.id.action_category) {
                menu.getItem(i).setChecked(Preference.isCategoryFilter());
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);
                else
                    menu.getItem(i).setVisible(true);
            }
            else if (menu.getItem(i).getItemId() == R.id.action_filterByStock) {
                menu.getItem(i).setVisible(!is_Purchase);
                menu.getItem(i).setChecked(Preference.isFilterProductByStock());
                if (isExpenseCharge)
                    menu.getItem(i).setVisible(false);
                else
                    menu.getItem(i).setVisible(true);
            } else if (menu.getItem(i).getItemId() == R.id.action_printer_setup) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_calculatePriceWithTotal) {
                // Total-based SKU pricing is offered only when manual SKU entry is enabled.
                if (SettingsManger.getInstance().getCommonSettings().isEnableManualSKU()) {
                    menu.getItem(i).setVisible(true);
                    menu.getItem(i).setChecked(Preference.isCalculatePriceBySKUTotal());
                } else
                    menu.getItem(i).setVisible(false);
            }else if (menu.getItem(i).getItemId() == R.id.action_splitSalesOrders) {
                menu.getItem(i).setVisible(false);
            } else if (menu.getItem(i).getItemId() == R.id.action_useSameItemAsExchange) {
                menu.getItem(i).setChecked(Preference.isUseSameItemAsExchange());
                // The same-item exchange toggle is meaningful only in an exchange.
                if (isExchange) {
                    menu.getItem(i).setVisible(true);
                } else {
                    menu.getItem(i).setVisible(false);
                }
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }


    public MyPagerAdapter myPagerAdapter;
    private ViewPager mViewPager;

    /**
     * In landscape only an exchange uses a pager, holding the sale and return carts; the catalogue
     * stays in its own container.
     */
    public class MyPagerAdapterLand extends FragmentPagerAdapter {

        public MyPagerAdapterLand(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            String string = action;

            // action decides the pages; every other value leaves the pager empty.
            switch (string) {
                case SALES_EXCHANGE_TYPE:
                    PAGES = new Fragment[]{
                            mainPosFragment, mainExchangeFragment};
                    PAGE_TITLES = new String[]{
                            "Main", "Return"};
                    break;
                default:
                    PAGES = new Fragment[]{};
                    PAGE_TITLES = new String[]{};
                    break;
            }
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
     * Portrait pages per action: normal sales show cart and products, enquiries only the cart,
     * exchanges sale cart, return cart and products, expense charges cart and charges. Both
     * adapter constructors write the outer PAGES, which the context bar and menu code index by the
     * current page.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
            String string = action;

            // An unknown action leaves the pager without pages.
            switch (string) {
                case NORMAL_TYPE:
                    PAGES = new Fragment[]{
                            mainPosFragment, posCategoryFragment};
                    PAGE_TITLES = new String[]{
                            "Cart ( 0 )", "Products"};
                    break;
                case SALES_ENQUIRY_TYPE:
                    PAGES = new Fragment[]{
                            mainPosFragment};
                    PAGE_TITLES = new String[]{
                            "Main"};
                    break;
                case SALES_EXCHANGE_TYPE:
                    PAGES = new Fragment[]{
                            mainPosFragment, mainExchangeFragment,posCategoryFragment};
                    PAGE_TITLES = new String[]{
                            "Main", "Return","Products"};
                    break;
                case EXPENSE_INVOICE_TYPE:
                    PAGES = new Fragment[]{
                            mainPosFragment,  posCategoryFragment};
                    PAGE_TITLES = new String[]{
                            "Cart ( 0 )","Charges"};
                    break;
                default:
                    PAGES = new Fragment[]{};
                    PAGE_TITLES = new String[]{};
                    break;
            }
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
     * Static, so shared by every instance of this screen; set while the context bar is open and
     * cleared on each resume.
     */
    public static boolean is_in_checkbox_mode;
    ActionMode actionMode;
    ContextActionBar contextActionBar;

}
