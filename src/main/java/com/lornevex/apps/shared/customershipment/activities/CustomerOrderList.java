/*
 * Lists the orders stored locally for one customer and shipment record, warns when a tapped row's
 * checkbox is disabled, and closes on the cancel button. onCreate reads customerId and recordId
 * from the launching intent, then calls initDb, initUi and getCustomerOrders in that order,
 * because the query needs the Orders helper and the adapter needs the RecyclerView. updateList can
 * swap the rows to purchase orders, and getSelectedCount counts those. startActivity passes
 * RECORD_ID on to ShipmentScanActivity and closes this screen.
 */
package com.lornevex.apps.shared.customershipment.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.OrderAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.received_goods;
import com.lornevex.apps.shared.generic.database.received_goods_lines;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.receivegoods.activity.RecyclerItemClickListener;
import com.lornevex.apps.shared.receivegoods.adapter.PurchaseOrderAdapter;
import com.lornevex.apps.shared.receivegoods.model.PurchaseOrderModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

@Deprecated
public class CustomerOrderList extends BaseActivity implements View.OnClickListener {

    int index = 0;
    int count = 0;
    int total_record = 0;
    int total_count = 0;
    /**
     * RECORD_ID holds the same value as recordId. It is the record key sent to the scan screen and
     * used in received-goods line lookups.
     */
    String RECORD_ID, Details, STATUS, recordId;
    StringBuilder selectedOrders;
    volatile List<PurchaseOrderModel> purchaseOrdersList = new ArrayList<>();
    received_goods received_goods;
    received_goods_lines rg_lines;
    ProgressDialog progress;
    Button btn_cancel;
    Dialog alertProgress;
    Orders orders;
    AlertDialog alert;
    AlertDialog.Builder builder;
    EditText editSearchKey;
    Stack<Integer> stack;
    ProgressDialog progressDialog;
    ArrayList<Integer> temp_list;
    /**
     * Holds the same list reference that getCustomerOrders gives to the adapter.
     */
    List<OrderModel> OrderModels;
    int customerId;
    RecyclerView customerOrderView;
    private final String TAG = CustomerOrderList.class.getSimpleName();
    Handler handler;
    boolean checkingFlag = false;
    boolean exitFlag = false;
    boolean flag;
    OrderAdapter orderAdapter;
    SweetAlertDialog pDialog;
    private String tag_get_po = "get_po_request";


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer_order_list);
        getSupportActionBar().setTitle(" Order List");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final Bundle bundle = new Bundle();

        editSearchKey = findViewById(R.id.edit_search_box);
        stack = new Stack<Integer>();
        flag = true;
        handler = new Handler();
        received_goods = new received_goods(this);
        Bundle extras = getIntent().getExtras();


        // Both ids are read only when the extras contain "customerId". Otherwise customerId stays
        // 0 and recordId stays null, and the order query still runs with those values.
        if (extras != null && extras.containsKey("customerId")) {

            customerId = extras.getInt("customerId");
            recordId = extras.getString("recordId");
            RECORD_ID = recordId;

        }

        initDb();
        initUi();
        getCustomerOrders();
    }

    /**
     * To initialize all required UI Elements
     */
    public boolean initUi() {

        customerOrderView = findViewById(R.id.recycler_customer_order_list);
        customerOrderView.addOnItemTouchListener(
                new RecyclerItemClickListener(this) {
                    @Override
                    public void onItemClick(View view, int position) {

                        // A disabled checkbox in the tapped row marks an order that is already
                        // selected, so only that case shows a warning. Taps on enabled rows do
                        // nothing here.
                        boolean selectedEnable = view.findViewById(R.id.chekb_customer_order).isEnabled();

                        if (!selectedEnable) {
                            pDialog = new SweetAlertDialog(CustomerOrderList.this, SweetAlertDialog.WARNING_TYPE);
                            pDialog.setTitleText("Warning!");
                            pDialog.setContentText("This order is already selected !");
                            pDialog.setConfirmText("Okay");
                            pDialog.show();
                        }

                    }


                }
        );
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        customerOrderView.setLayoutManager(linearLayoutManager);
        customerOrderView.setItemAnimator(new DefaultItemAnimator());
        btn_cancel = (Button) findViewById(R.id.btn_shipment_cancel);
        btn_cancel.setOnClickListener(CustomerOrderList.this);
        return true;
    }

    private void initDb() {
        orders = new Orders(getApplicationContext());
    }


    /**
     * Gets the orders from db
     */

    private void getCustomerOrders() {

        // The query is filtered by both the customer and the record id read in onCreate.
        List<OrderModel> list = orders.getOrders(customerId, recordId);

        setData(list);

        orderAdapter = new OrderAdapter(list);

        customerOrderView.setAdapter(orderAdapter);

    }

    private void setData(List<OrderModel> orderList) {

        OrderModels = orderList;
    }


    /**
     * To update the purchase order list
     */


    public void updateList(final List<PurchaseOrderModel> purchase_order) {


        this.purchaseOrdersList = purchase_order;

        // Setting a new adapter replaces the customer-order rows with purchase-order rows.
        // invalidate then asks the view to redraw.
        customerOrderView.setAdapter(new PurchaseOrderAdapter(purchaseOrdersList));

        customerOrderView.invalidate();


    }



    /**
     * To get the count of selected purchase orders
     */
    public int getSelectedCount() {
        int ret = 0;
        // A purchase order counts only if it is selected and rg_lines reports no line for it under
        // this record. For example, three selected orders with one already recorded give 2.
        for (PurchaseOrderModel pm : purchaseOrdersList) {
            if (pm.getIsSelected() && !rg_lines.exists(CommonUtils.toInt(RECORD_ID), pm.getOrderId()))
                ret++;
        }

        return ret;
    }


    protected void startActivity() {

        // The scan screen reads the record id under the extra name "key".
        Bundle bundle1 = new Bundle();
        bundle1.putString("key", RECORD_ID);
        Intent intent = new Intent(getApplicationContext(), ShipmentScanActivity.class);
        intent.putExtras(bundle1);
        // The intent is started from the application context rather than this activity, and
        // Android requires FLAG_ACTIVITY_NEW_TASK for that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
        // Finishing removes this list, so Back from the scan screen does not return to it.
        finish();
    }


    /**
     * A callback that is handed a Button to enable.
     */
    public interface BtnEnableCalback {
        void Enable(Button btn);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel button is handled. A click from any other view is ignored.
        if (v.getId() == R.id.btn_shipment_cancel) {

            finish();

        }

    }
}
