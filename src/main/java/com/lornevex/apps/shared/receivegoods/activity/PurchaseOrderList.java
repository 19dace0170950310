/*
 * Lets the user pick orders and copies their lines into local tables, in one of two modes chosen
 * by the "isShipment" extra. In receiving mode it fetches pending purchase orders from the server,
 * for one vendor or for all, and shows them with a search box. On confirm it stores each newly
 * selected order header in Tbl_po and downloads its lines into received_goods_lines under the
 * RECORD_ID from the intent. It then fetches units of measure for the received products before
 * returning. In shipment mode it lists locally stored sales orders, and on confirm it creates
 * shipment headers and open-quantity shipment lines. The activity finishes with RESULT_OK and the
 * chosen partner, or with RESULT_CANCELED after back, cancel or a failed line or unit download.
 */
package com.lornevex.apps.shared.receivegoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.ShipmentOrderAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.ShipmentLines;
import com.lornevex.apps.shared.generic.database.Shipments;
import com.lornevex.apps.shared.generic.database.Tbl_po;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.database.received_goods_lines;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressBar;
import com.lornevex.apps.shared.generic.utils.ProgressCompleteCallBack;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;
import com.lornevex.apps.shared.receivegoods.adapter.PurchaseOrderAdapter;
import com.lornevex.apps.shared.receivegoods.model.PurchaseOrderModel;
import com.lornevex.apps.shared.receivegoods.model.RglinesModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.json.JSONArray;
import org.oss.pdfreporter.exception.NotImplementedException;

/**
 * The activity is its own click listener and adapter callback target, and is passed three times to
 * ShipmentOrderAdapter, whose checked-order lists arrive through onItemClicked and onItemChecked.
 */
public class PurchaseOrderList extends BaseActivity implements View.OnClickListener,AdapterActionCallback,AdapterCheckboxCallback {

	RecyclerView purchase_order_list_view;
	AutoCompleteTextView editSearch;
	PurchaseOrderAdapter  purcahaseOrderAdapter;
	Button btnOpenOrder,btn_cancel,btn_filter;
    int key,shipmentId;
    private int orderId;
    Handler handler;
    public List<OrderLinesModel> orderLinesModels = new ArrayList<>();
	Tbl_po tbl_po;
	received_goods_lines  rg_lines;
	volatile ProgressBar progress;
	TextView noOrder;
	ProgressDialog progressDialog;
	private int vendorId,customerId,locationID;
	private String vendorName,customerName;
	private boolean  isDelivered,isShipment;
	/**
	 * RECORD_ID is the receipt id passed as the "key" extra; it stays a string for the result
	 * intent and Tbl_po and is converted with CommonUtils.toInt for every received_goods_lines
	 * lookup and insert. It is volatile because the download task reads it off the main thread.
	 */
	volatile String RECORD_ID;
	volatile int selectedCustomerId;
	boolean flag ;
	received_goods rg;
	private final String TAG = PurchaseOrderList.class.getSimpleName();
	/**
	 * fullPurchaseOrdersList holds every order from the last server response;
	 * filteredPurchaseOrdersList holds the adapter's current list captured when the open button is
	 * pressed, and it is what the progress count and the line download iterate.
	 */
	volatile List<PurchaseOrderModel> fullPurchaseOrdersList = new ArrayList<>();
	volatile List<PurchaseOrderModel> filteredPurchaseOrdersList = new ArrayList<>();
    Stack<Integer> stack;
    boolean checkingFlag = false;
    Orders orders;
    OrderLines orderLines;
	ShipmentOrderAdapter shipmentOrderAdapter;
	List<OrderModel> orderModels1 = new ArrayList<>();
	/**
	 * orderModels is the shipment-mode list loaded from local orders and replaced on confirm by
	 * the adapter's current list; orderModels1 above only collects orders reported as checked by
	 * the adapter callbacks.
	 */
	volatile List<OrderModel> orderModels = new ArrayList<>();
	ShipmentLines shipmentLines;
	Shipments shipments;
	UomConversion uomConversion;
	profile profiles;
	boolean exitFlag =false;
	/**
	 * Maps from partner id to name that back the search box suggestions; using ids as keys
	 * collapses many orders from one partner into a single entry.
	 */
	volatile HashMap<Integer,String> vendorMap = new HashMap<>(), customerMap = new HashMap<>();
	volatile  List<ShipmentLines> shipmentLinesss =  new ArrayList<>();
	volatile List<Integer> productIds = new ArrayList<>();
	/**
	 * One request tag is shared by the order list request and by every line request.
	 */
	private String tag_get_po = "get_po_request";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchase_order_list);
		getSupportActionBar().setTitle(" Order List");
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        Intent intent = getIntent();
		// isShipment must be read before initUi, which picks the search box behaviour and its
		// suggestion source from it.
		if (intent != null && intent.hasExtra("isShipment")) {
			isShipment = intent.getBooleanExtra("isShipment", false);
		} else
			isShipment = false;
		orders = new Orders(this);
		orderLines = new OrderLines(this);
			Bundle extras = new Bundle();
			stack = new Stack<>();
          flag = true;
          uomConversion = new UomConversion(getApplicationContext());
          profiles = new profile(getApplicationContext());
          handler = new Handler();
     	  rg = new received_goods(this);
		  // The extras bundle is used without a null check, so this activity must be started with
		  // extras: "key" gives RECORD_ID, "id" the selected customer and "key_id" an int stored
		  // in key.
		  extras = getIntent().getExtras();
		// Get data via the key
		RECORD_ID = extras.getString("key");
		selectedCustomerId = extras.getInt("id");
		key = extras.getInt("key_id");
		if (extras.containsKey("vendorName")) {
			vendorName = extras.getString("vendorName");
		}
		// vendorId is also needed before initUi: a non-zero value locks the search box to
		// vendorName and, below, limits the server query to that vendor.
		if (extras.containsKey("vendorId")) {
			vendorId = extras.getInt("vendorId");
		}
		initUi();

		// In shipment mode the list comes from the local orders table; otherwise it is fetched
		// from the server and filled in later by the response listener.
		if (isShipment)
		{
			if(isDelivered)
				prepareOrderList();
			else
			prepareDeliveryOrderList();
		}
		else
			preparePurchaseOrderList(vendorId);
	}

	@Override
	public void onBackPressed() {
		// Back acts like the cancel button, returning RESULT_CANCELED to the caller instead of
		// only closing.
		cancelSelection();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The download progress dialog is created only after confirming, so it may still be null
		// here; cancelling it keeps it from outliving the activity.
		if (progress != null) {
			progress.cancel();
		}
	}

	/**
	 * Wires the search box for the current mode, then the list, buttons and database helpers, and
	 * always returns true. The open button starts disabled and is enabled only once a list has
	 * something that can be opened.
	 */
	public boolean initUi() {
		editSearch = (AutoCompleteTextView) findViewById(R.id.edit_search_box);
		if (isShipment)
		{
			editSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
					// Each keystroke re-filters through the adapter's setData, using the full
					// shipment-order list and the current text.
					if(shipmentOrderAdapter != null)
						shipmentOrderAdapter.setData(orderModels,editSearch.getText().toString());
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});
			// Suggestions are built from orderModels as it stands at this call.
			ArrayAdapter<String> adapter = new ArrayAdapter<String>
					(this,android.R.layout.simple_list_item_1, preparecustomerList());
			editSearch.setAdapter(adapter);
			editSearch.setThreshold(1);

			editSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {
					editSearch.setText(customerMap.get(id));
				}
			});
		}
		else if(vendorId != 0)
		{
			// With a vendor given by the caller, the box shows that vendor and is disabled, and no
			// filtering handlers are attached.
			editSearch.setText(vendorName);
			editSearch.setEnabled(false);
		}
		else {
			editSearch.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

				}

				@Override
				public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
					// Filtering always restarts from fullPurchaseOrdersList, so deleting
					// characters brings hidden orders back.
					if(purcahaseOrderAdapter != null)
						purcahaseOrderAdapter.setData(fullPurchaseOrdersList,editSearch.getText().toString());
				}

				@Override
				public void afterTextChanged(Editable editable) {
				}
			});
			ArrayAdapter<String> adapter = new ArrayAdapter<String>
					(this,android.R.layout.simple_list_item_1, prepareVendorList());
			editSearch.setAdapter(adapter);
			editSearch.setThreshold(1);

			editSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
										int position, long id) {
					editSearch.setText(vendorMap.get(id));
				}
			});
		}

 		purchase_order_list_view = (RecyclerView) findViewById(R.id.recycler_order_list);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		purchase_order_list_view.setLayoutManager(mLayoutManager);
		purchase_order_list_view.setItemAnimator(new DefaultItemAnimator());
		purchase_order_list_view.addItemDecoration(new ItemDecorator(getApplicationContext()));

		btnOpenOrder = (Button)findViewById(R.id.btn_pos_check_out);
		btn_cancel =  (Button)findViewById(R.id.btn_purchase_cancel);
		noOrder = (TextView)findViewById(R.id.text_no_orders);
		btn_cancel.setOnClickListener(this);
		btnOpenOrder.setEnabled(false);
		btnOpenOrder.setOnClickListener(this);

        // The response listener in get_po and the click handler both use tbl_po and rg_lines, so
        // initUi must run before either of them.
        tbl_po = new Tbl_po(this);
        rg_lines = new received_goods_lines(this);
		shipmentLines = new ShipmentLines(this);
		shipments = new Shipments(this);
		return true;
	}

	/**
	 * Builds suggestion names from fullPurchaseOrdersList, one per partner id, and the first name
	 * seen for an id wins. The array follows HashMap order, not list order, and two ids sharing a
	 * name give two identical entries.
	 */
	private String[] prepareVendorList(){
		vendorMap.clear();
		 for(PurchaseOrderModel purchaseOrderModel:fullPurchaseOrdersList){
			if(!vendorMap.containsKey(purchaseOrderModel.getBpartnerId())){
				vendorMap.put(purchaseOrderModel.getBpartnerId(),purchaseOrderModel.getBpartnerName());
			}
		}
		 return vendorMap.values().toArray(new String[0]);
	}
	/**
	 * Works the same way as prepareVendorList, but over the shipment orders and keyed by customer
	 * id.
	 */
	private String[] preparecustomerList(){
		customerMap.clear();
		for(OrderModel purchaseOrderModel:orderModels){
			if(!customerMap.containsKey(purchaseOrderModel.getCustomerId()))
			{
				customerMap.put(purchaseOrderModel.getCustomerId(),purchaseOrderModel.getCustomerName());
			}
		}
		return customerMap.values().toArray(new String[0]);
	}
	/**
	 * A non-zero vendorId is appended to the pending-by-vendor command URL, so vendor 42 gives
	 * that URL followed by "42"; zero asks for all pending purchase orders. The orders arrive
	 * later in the get_po listener.
	 */
	public boolean preparePurchaseOrderList(final int  vendorId) {
		if(vendorId!=0){
			String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdPendingByVendor)+vendorId;
			get_po(url);
		}else {
			String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdAllPendingPOs);
			get_po(url);
		}
		return true;
	}
	/**
	 * Loads every local order through getAllOrders(0) into the shipment adapter. Unlike the server
	 * path, the open button is enabled here even when the list is empty and the no-orders text is
	 * shown.
	 */
	private void prepareDeliveryOrderList() {
		orderModels = orders.getAllOrders(0);
		if (orderModels.size() == 0)
			noOrder.setVisibility(View.VISIBLE);
          btnOpenOrder.setEnabled(true);
		shipmentOrderAdapter = new ShipmentOrderAdapter(orderModels,this,this,this);
		purchase_order_list_view.setAdapter(shipmentOrderAdapter);
		shipmentOrderAdapter.notifyDataSetChanged();
	}
	private void prepareOrderList() {
		orderModels = orders.getAllOrders(0);
		if (orderModels.size() == 0)
			noOrder.setVisibility(View.VISIBLE);
		for (OrderModel model : orderModels1)
		{
			model.setIsSelected(true);
			model.setChecked(true);
          btnOpenOrder.setEnabled(true);
		}
		shipmentOrderAdapter = new ShipmentOrderAdapter(orderModels,this,this,this);
		purchase_order_list_view.setAdapter(shipmentOrderAdapter);
		shipmentOrderAdapter.notifyDataSetChanged();
		throw new NotImplementedException("Code need refix");
	}
	/**
	 * Shows a blocking progress dialog and queues the request on the app's shared queue; both the
	 * success and the error listener dismiss the dialog.
	 */
	private void get_po(String url) 
	{
		Log.d("pda url", url);
        progressDialog = new ProgressDialog(this);
		progressDialog.show();
		LornevexJsonArrayRequest jsonRequest = new LornevexJsonArrayRequest(this,url, new Response.Listener<JSONArray>() {			
			@Override
			public void onResponse(JSONArray response) {
				Log.d(TAG,response.toString());
				Gson gson = CustomGsonBuilder.getGson();
				Type listType = new TypeToken<List<PurchaseOrderModel>>() {}.getType();
                // The parsed list replaces fullPurchaseOrdersList, and the search filter reads
                // this field, so it sees the new orders from here on.
                fullPurchaseOrdersList =  gson.fromJson(response.toString(), listType);
				if(fullPurchaseOrdersList.size()==0)
				  noOrder.setVisibility(View.VISIBLE);
                for(PurchaseOrderModel purchaseOrderModel:fullPurchaseOrdersList){
					// An order that already has lines under this receipt is pre-selected, and any
					// order without lines enables the open button; if every order was already
					// received, the button stays disabled.
					if(rg_lines.exists(CommonUtils.toInt(RECORD_ID),purchaseOrderModel.getOrderId())){
							purchaseOrderModel.setIsSelected(true);
					}
					else
					{
						  btnOpenOrder.setEnabled(true);
					}
                }
				purcahaseOrderAdapter = new PurchaseOrderAdapter(fullPurchaseOrdersList);
				purchase_order_list_view.setAdapter(purcahaseOrderAdapter);
				progressDialog.dismiss();
			}

		},  new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				
				progressDialog.dismiss();
				// On failure the list stays empty and the activity remains open with the error
				// shown.
				ErrorMsg.showError(PurchaseOrderList.this,error,TAG);
			}
		});
		AppController.getInstance().submitServerRequest(jsonRequest, tag_get_po);
	}
		
	/**
	 * Counts the orders that the line download will actually fetch: those selected and with no
	 * lines yet under this receipt. For example, three selected orders with one already received
	 * give 2. It uses the same test as DoDownloadOrderLinesTask, so it matches the number of
	 * orders that task can advance the progress by.
	 */
	public int getSelectedCount()
	{
		int selectedCount = 0;
		for (PurchaseOrderModel entry : filteredPurchaseOrdersList)
		{
			if (entry.getIsSelected())
			{
				if (!rg_lines.exists(CommonUtils.toInt(RECORD_ID), entry.getOrderId()))
				{
					selectedCount++;
				}	
			}
		}
		
		return selectedCount;
	}

	@Override
	public void onItemMultyCheck(Object o) {

	}

	@Override
	public void onItemLongClick(Object o) {

	}

	@Override
	public void onItemClicked(Object o) {
		// The adapter passes its order list, and each checked order is appended to orderModels1.
		// Nothing here removes entries or skips an order already added, so repeated calls can add
		// the same order again.
		List<OrderModel> orderList = (List<OrderModel>) o;
		for (OrderModel order : orderList) {
			if (order.isChecked()) {
				orderModels1.add(order);

			}

		}
	}

	@Override
	public void onItemChecked(Object o) {
		// Collects orders the same way as onItemClicked, then logs the collected list.
		List<OrderModel> orderList = (List<OrderModel>) o;
		for (OrderModel order : orderList) {
			if (order.isChecked()) {
				orderModels1.add(order);

			}
		}
		Log.d("List", "order" + orderModels1);
	}

	/**
	 * Turns the checked orders into local shipment data: a shipment header of document type "D"
	 * and one shipment line per order line with an open quantity. The local orderModels1 shadows
	 * the field of the same name and holds only the orders that are checked now.
	 */
	public void downloadSalesOrderLines() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		List<OrderModel> orderModels1 = new ArrayList<OrderModel>();
		for (OrderModel model : orderModels)
		{
			if (model.isChecked())
			{
				orderModels1.add(model);
			}
		}
		// With more than one checked order, a single header is created up front from the first
		// one. With exactly one, the header is created inside the loop, and only when no shipment
		// exists yet for that order number.
		if (orderModels1.size() != 1)
		{
			// The shipment number comes from SequenceManager for the customer and location that
			// onClick took from the first listed order.
			String shipmentNo = SequenceManager.getInstance().getNextShipmentNo(customerId, locationID, true);
			OrderModel model = orderModels1.get(0);
			shipments.insert(shipmentNo, model.getOrderNo(), customerId, CommonUtils.getDate(), CommonUtils.getDefaultDateFormat(), null, profileId, "D", model.getLocationId(), 0, 0, model.getOrderId(), model.getSalesRepId(), CommonUtils.quoteString(model.getDocType()), Preference.getSelectedTripplan(0), model.getInvoiceId());
		}

		for (OrderModel model : orderModels) {
			if (model.isChecked()) {


				List<ShipmentLinesModel> shipmentLins = new ArrayList<>();
				ShipmentLinesModel linesModel = new ShipmentLinesModel();
				ShipmentsModel shipments1 = new ShipmentsModel();
				if (shipments.getAllCustomerShipments(model.getOrderNo()) == null && orderModels1.size() == 1)
				{
					String shipmentNo = SequenceManager.getInstance().getNextShipmentNo(customerId, locationID, true);
					shipments.insert(shipmentNo, model.getOrderNo(), customerId, CommonUtils.getDate(), CommonUtils.getDefaultDateFormat(), null, profileId, "D", model.getLocationId(), 0, 0, model.getOrderId(), model.getSalesRepId(), CommonUtils.quoteString(model.getDocType()), Preference.getSelectedTripplan(0), model.getInvoiceId());
				}
				// shipmentId is re-read for every order and is also what returnSelection hands back as
				// "id".
				shipmentId = CommonUtils.toInt(shipments.getNewDocId());

				orderLinesModels = orderLines.getAllOrderLines(model.getOrderId());
				for (OrderLinesModel orderLine : orderLinesModels)
				{
					ShipmentLinesModel existingLine = shipmentLines.getAllOrders(orderLine.getOrderId(), orderLine.getOrderLineId(), Preference.getSelectedTripplan(0), shipmentId);
					// Open quantity is refQty minus qtyDelivered. For example, 10 ordered and 4
					// delivered gives a line of 6. Lines already on this shipment and trip plan
					// (existingLine not null) are skipped, so repeated runs do not duplicate them.
					BigDecimal qty = orderLine.getRefQty().subtract(orderLine.getQtyDelivered());
					if (qty.signum() > 0) {
						if (existingLine == null) {
							shipmentLins.add(new ShipmentLinesModel(orderLine, qty, model.getOrderId(),customerId, shipmentId, locationID, model.getInvoiceId()));
						}
					}
				}
				// Each order's collected lines are inserted in one call, even when that list is
				// empty.
				shipmentLines.insert(shipmentLins,"D",0,null);
			}
		}
	}

	/**
	 * RECORD_ID is always returned under "key". Shipment mode adds the customer, shipment id and
	 * first order id, and receiving mode adds the vendor taken from the first confirmed order.
	 */
	protected void returnSelection(){
        Intent intent = new Intent();
        intent.putExtra("key",RECORD_ID);
		if (isShipment)
		{
			intent.putExtra("customerId", customerId);
			intent.putExtra("customerName", customerName);
			intent.putExtra("id", shipmentId);
			intent.putExtra("orderId", orderId);
		}
		else {
			intent.putExtra("vendorId", vendorId);
			intent.putExtra("vendorName", vendorName);
		}
         setResult(Activity.RESULT_OK, intent);
         finish();
	}	
	
	/**
	 * Used by back, by the cancel button and by the error paths.
	 */
	protected void cancelSelection(){
        setResult(Activity.RESULT_CANCELED);
        finish();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_pos_check_out) {
				if (isShipment)
				{
					// The adapter's current list supplies the customer, first order id and
					// location that downloadSalesOrderLines and returnSelection read, so these
					// fields must be set before those calls. Shipment creation runs on the main
					// thread before the activity finishes.
					orderModels = shipmentOrderAdapter.getCurrentPurchaseOrderList();
					if (!orderModels.isEmpty()) {
						customerName = orderModels.get(0).getCustomerName();
						customerId = orderModels.get(0).getCustomerId();
						orderId = orderModels.get(0).getOrderId();
						locationID = orderModels.get(0).getLocationId();
						downloadSalesOrderLines();
						returnSelection();

					}
				}
			else
				filteredPurchaseOrdersList = purcahaseOrderAdapter.getCurrentPurchaseOrderList();
            if (!filteredPurchaseOrdersList.isEmpty()) {

			//Downloading lines
			vendorId = filteredPurchaseOrdersList.get(0).getBpartnerId();
			vendorName = filteredPurchaseOrdersList.get(0).getBpartnerName();
			
			// When the progress completes, the distinct products now on this receipt's lines go to
			// downloadUom, whose success returns the selection; with no products the callback does
			// nothing further.
			ProgressCompleteCallBack completeCallBack = new ProgressCompleteCallBack() {
				
				@Override
				public void onComplete() {
				//Update uom with lines	
					ArrayList<Integer> products = rg_lines.getDistinctProductIds(CommonUtils.toInt(RECORD_ID));
					if (!products.isEmpty())
						downloadUom(products);
				}
			};
			
			progress = new ProgressBar(this, completeCallBack);
			// The maximum is the number of orders that still need lines, so each finished order
			// advances the bar by one.
			progress.setMax(getSelectedCount());
			progress.setMessage("");
			progress.setTitle("Downloading PO...");
			progress.setCanceledOnTouchOutside(false);
			progress.show();
			new DoDownloadOrderLinesTask().execute();
		}
		} else if (id == R.id.btn_purchase_cancel) {
				
				cancelSelection();
		}
	}	
	
	/**
	 * doInBackground only stores headers and queues one line request per order, so the lines are
	 * stored later as responses arrive, after onPostExecute has run. downloadCount records how
	 * many requests were queued.
	 */
	public class  DoDownloadOrderLinesTask extends AsyncTask<String,String,String>{
		List<RglinesModel> rglinesModels = new ArrayList<>();
		int downloadCount = 0;
		@Override
		protected void onPreExecute() {
		}
		@Override
		protected String doInBackground(String... params) {
			
			for (final PurchaseOrderModel entry : filteredPurchaseOrdersList)
			{
				//Downloading selected items only
				if (entry.getIsSelected())
				{
					// Orders that already have lines under this receipt are skipped, so confirming
					// again does not duplicate their header or their lines.
					if (!rg_lines.exists(CommonUtils.toInt(RECORD_ID), entry.getOrderId()))
					{
						downloadCount++;
						// The header row is written before its lines request is sent and is tagged
						// with RECORD_ID as a string.
						tbl_po.insert(entry.getOrderId(), entry.getBpartnerId(), entry.getBpartnerName(), entry.getPriceListId(), entry.getOrderNo(), entry.getDescription(), entry.getPaymentRule(), entry.getGrandTotal(), entry.getDateOrdered(), entry.getDatePromised(), entry.getReferenceNo(), RECORD_ID);
						String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetPoline)+entry.getOrderId();
						LornevexJsonArrayRequest jsonRequest = new LornevexJsonArrayRequest(PurchaseOrderList.this,url, new Response.Listener<JSONArray>() {
							@Override
							public void onResponse(JSONArray response) {
								Log.d(TAG,response.toString());
								Gson gson = CustomGsonBuilder.getGson();
								Type listType = new TypeToken<List<OrderLinesModel>>() {}.getType();
								final List<OrderLinesModel> POLinesModelList =  gson.fromJson(response.toString(), listType);
								// Secondary progress counts the responses received, while the main
								// progress below counts the orders whose lines are stored.
								progress.incrementSecondaryProgressBy(1);								
								
								
                            	// AsyncTask.execute(Runnable) uses the serial executor, so these
                            	// runnables run one at a time off the main thread, and each one
                            	// fills, inserts and clears the shared rglinesModels list before
                            	// the next one starts.
                            	AsyncTask.execute(new Runnable() {
								
								@Override
								public void run() {
									for (OrderLinesModel model : POLinesModelList)
									{
										// Lines with a null or non-positive refQty are ignored.
										// The quantity to receive is refQty minus qtyDelivered
										// when qty is positive, otherwise the whole refQty: refQty
										// 10, qty 5 and delivered 3 give 7, while qty 0 gives 10.
										// Only positive results become lines.
										if (model.getRefQty() != null && model.getRefQty().signum() > 0)
										{
											BigDecimal qty;
											if (model.getQty() != null && model.getQty().signum() > 0)
												qty = model.getRefQty().subtract(model.getQtyDelivered());
											else
												qty = model.getRefQty();

											if (qty.signum() > 0) {
                                                RglinesModel linesModel = new RglinesModel(model, qty, entry.getOrderId());
                                                rglinesModels.add(linesModel);

                                            }
											
										}
									}
									rg_lines.insert(CommonUtils.toInt(RECORD_ID), rglinesModels);
									rglinesModels.clear();
									// Advances the main progress only after this order's lines
									// have been inserted.
									progress.incrementCurrent();
								}
							});
								
							}
						},  new Response.ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// One failed order cancels the whole progress, and the error
								// dialog's callback then returns RESULT_CANCELED, while headers
								// and lines already stored stay in the tables.
								progress.cancel();
								ErrorMsg.showError(PurchaseOrderList.this,"Error while downloading PO",error,TAG,new ProgressCompleteCallBack() {
									@Override
									public void onComplete() {
										progress.cancel();
										cancelSelection();
									}
								});
							}
						});
						AppController.getInstance().submitServerRequest(jsonRequest, tag_get_po);
					}
				}
			}
		return null;
	}

	@Override
	protected void onPostExecute(String result) {
		// No request was queued, meaning nothing new was selected, so the dialog is closed and the
		// activity returns RESULT_CANCELED instead of waiting for progress.
		if (downloadCount == 0)
		{
			progress.cancel();
			cancelSelection();
		}
	}

	@Override
	protected void onProgressUpdate(String... values) {
		Log.d("updating", values[0].toString());
	}
	}

	/**
	 * The product ids are sent as one comma-separated list. For the Lornevex API, [12, 34] becomes
	 * "12,34"; for other providers the brackets stay, giving "[12,34]".
	 */
	private void downloadUom(ArrayList<Integer> products) {

		String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetUoms);

		if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider()))
		{
			url+=Arrays.toString(products.toArray())
					.replace(" ", "")
					.replace("[", "")
					.replace("]", "");
		}
		else
			url+=Arrays.toString(products.toArray())
					.replace(" ", "");

		// A successful unit conversion download returns RESULT_OK with the selection, and an error
		// returns RESULT_CANCELED.
		new UomConversionManger(this, new OnCompleteCallback() {
			@Override
			public void onComplete() {
				returnSelection();
			}

			@Override
			public void onError(Exception e) {
				cancelSelection();
			}
		}).getUoms(url, true, products);
	}
}
