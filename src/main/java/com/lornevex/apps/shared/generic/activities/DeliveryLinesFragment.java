/*
 * Shows the order lines of the orders picked in the host activity, with the total undelivered
 * quantity and total weight, and opens the print screen when the summary area is tapped. The host
 * must be ActivityDeliveryPlan or GenerateInvoiceActivity. onCreateView takes the host's selected
 * orders, invoice flag and selectedOrderIds list; initUi then wires the views, and refreshView
 * loads the lines for those ids. Because selectedOrderIds refers to the host's own list,
 * refreshView runs again each time the fragment becomes visible and reflects whatever ids the host
 * holds at that moment.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.adapters.DeliveryLinesAdapter;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.pos.activities.InvoiceOrderLinesPrintActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliveryLinesFragment extends Fragment {

    private ArrayList<OrderModel> selectedOrders = new ArrayList<>();
    private View view;
    private OrderLines orderLines;
     RecyclerView linesRecycler;
    boolean isInvoice;
    RelativeLayout relativeLayout;
    TextView totalWeigt,totalQty,msgText;
    /**
     * Once onCreateView runs, this is the same list object as the host's field, not a copy; both
     * refreshView and the print intent read it.
     */
    ArrayList<Integer> selectedOrderIds = new ArrayList<>();
    public DeliveryLinesFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = inflater.inflate(R.layout.activity_delivery_lines, container, false);
        // Any host that is not ActivityDeliveryPlan is cast to GenerateInvoiceActivity, so any
        // other host class throws ClassCastException; the invoice host always sets isInvoice to
        // true.
        if (getActivity() instanceof ActivityDeliveryPlan) {
            selectedOrders = ((ActivityDeliveryPlan) getActivity()).getSelectedOrders();
            isInvoice = ((ActivityDeliveryPlan) getActivity()).isInvoice;
            selectedOrderIds = ((ActivityDeliveryPlan) getActivity()).selectedOrderIds;
        } else {
            selectedOrders = ((GenerateInvoiceActivity) getActivity()).getSelectedOrders();
            isInvoice = true;
            selectedOrderIds = ((GenerateInvoiceActivity) getActivity()).selectedOrderIds;
        }

        orderLines = new OrderLines(getActivity());
        initUi();

        refreshView();
        return view;
    }

    private void initUi() {
        totalWeigt = (TextView) view.findViewById(R.id.totoalWeigt);
        msgText = (TextView) view.findViewById(R.id.msgText);
        totalQty = (TextView) view.findViewById(R.id.totalQty);
        relativeLayout=(RelativeLayout) view.findViewById(R.id.relativeLayout8);
        linesRecycler = (RecyclerView) view.findViewById(R.id.orderedCustomerLineList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        linesRecycler.setLayoutManager(mLayoutManager);
        linesRecycler.setItemAnimator(new DefaultItemAnimator());
        linesRecycler.addItemDecoration(new ItemDecorator(getActivity()));
        // The whole summary layout acts as the print button.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPrintActivity();
            }
        });
    }
    private void startPrintActivity(){
        Intent printView = new Intent(getActivity(), InvoiceOrderLinesPrintActivity.class);
        printView.putExtra("isNewSales",true);
        // Sends the order ids rather than the lines, so the print screen loads its own data; 102
        // is passed both as the action extra and as the request code.
        printView.putIntegerArrayListExtra("orderIds", selectedOrderIds);
        printView.putExtra("action",102);
        startActivityForResult(printView, 102);
    }

    public void refreshView(){
        BigDecimal qty= BigDecimal.ZERO;
        BigDecimal weight= BigDecimal.ZERO;
        // orderLines stays null until onCreateView, so this check covers setUserVisibleHint calls
        // made before the view exists.
        if(orderLines!=null) {
            List<OrderLinesModel> lineList = orderLines.getOrderLines(selectedOrderIds);
            // When the list is null or empty, the message is shown, the totals are reset to zero
            // and the list is cleared.
            if (lineList != null && lineList.size() > 0) {
                for (OrderLinesModel model : lineList) {
                    // A line with no quantity is skipped entirely, so its weight is not counted
                    // either.
                    if (model.getQty() == null) {
                        continue;
                    }

                    // Sums ordered minus delivered per line, while weight adds each line's product
                    // weight as it is; lines of 10 with 4 delivered and 5 with none, weighing 2.5
                    // and 1, show "11" and "3.5 KG".
                    qty = qty.add(model.getQty());
                    if(model.getQtyDelivered()!=null){
                        qty = qty.subtract(model.getQtyDelivered());
                    }
                    if(model.getProductWeight()!=null){

                        weight=weight.add(model.getProductWeight());

                    }

                }
                totalQty.setText(String.valueOf(qty));
                totalWeigt.setText(weight+" KG");
                msgText.setVisibility(View.GONE);

                // The adapter's second argument carries the invoice flag.
                if(isInvoice){
                    DeliveryLinesAdapter adapter = new DeliveryLinesAdapter(lineList, true);
                    linesRecycler.setAdapter(adapter);
                }else{
                    DeliveryLinesAdapter adapter = new DeliveryLinesAdapter(lineList, false);
                    linesRecycler.setAdapter(adapter);
                }




            } else {
                totalQty.setText(String.valueOf(qty));
                totalWeigt.setText(weight+" KG");
                linesRecycler.setAdapter(null);
                msgText.setVisibility(View.VISIBLE);
                msgText.setText("No orderLines");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recomputes only when the fragment becomes visible; the getActivity check skips calls
        // made while the fragment is detached.
        if (isVisibleToUser) {
            if (getActivity() != null) {
                refreshView();
            }
        }
    }
}
