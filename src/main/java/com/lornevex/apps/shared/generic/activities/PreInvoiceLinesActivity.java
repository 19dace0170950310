/*
 * Shows the lines of one previous invoice, read from PreviousInvoiceLines by the invoice id in the
 * launching intent, and offers a button that starts a new sale from that invoice. The sale screen
 * receives the customer, invoice and trip plan ids plus a fromInvoice flag, and this screen closes
 * as soon as the sale screen is launched.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.adapters.PreInvoiceLineAdapter;
import com.lornevex.apps.shared.generic.database.PreviousInvoiceLines;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.pos.activities.ActivitySalesLines;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class PreInvoiceLinesActivity extends AppCompatActivity {

    Button createSale;
    List<OrderLinesModel> previousInvoiceLineList;
    PreviousInvoiceLines previousInvoiceLines;
    /**
     * All three come from the launching intent and are 0 when an extra is missing; customerId and
     * routeTripPlanID are only passed on to the sale screen.
     */
    int invoiceId,customerId,routeTripPlanID;
    private RecyclerView invoice_linelist_view;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_invoice_lines);

        invoice_linelist_view=(RecyclerView)findViewById(R.id.refillInvoicelineList);
        createSale=(Button)findViewById(R.id.createSale);
        setTitle("Previous Invoice lines");

        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        invoice_linelist_view.setLayoutManager(linearLayoutManager);
        invoice_linelist_view.setItemAnimator(new DefaultItemAnimator());
        invoice_linelist_view.addItemDecoration(new ItemDecorator(getApplicationContext()));
        previousInvoiceLineList=new ArrayList<>();
        previousInvoiceLines=new PreviousInvoiceLines(getApplicationContext());

        invoiceId=getIntent().getIntExtra("invoiceId", 0);
        customerId=getIntent().getIntExtra("customerId", 0);
        routeTripPlanID=getIntent().getIntExtra("routeTripPlanID", 0);

        // Runs after invoiceId is read, since the query depends on it.
        refreshView();

        createSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The customer and trip plan go under ActivityTriplans' key constants, while the
                // invoice id, the 'new' marker and the fromInvoice flag use plain names that
                // ActivitySalesLines reads back.
                Bundle data = new Bundle();
                data.putString("key", "new");
                data.putInt(ActivityTriplans.KEY_BP_ID, customerId);
                data.putInt("invoiceId", invoiceId);
                data.putInt(ActivityTriplans.TRIPPLAN_KEY, routeTripPlanID);
                data.putBoolean("fromInvoice", true);
                Intent createSale = new Intent(PreInvoiceLinesActivity.this, ActivitySalesLines.class);
                createSale.putExtras(data);
                startActivityForResult(createSale, 101);
                // Finishing right after the launch drops this screen from the back stack.
                finish();
            }
        });
    }


    /**
     * Reloads the lines for invoiceId and sets a fresh adapter on each call.
     */
    public void refreshView() {

        previousInvoiceLineList=previousInvoiceLines.getAllInvoiceLines(invoiceId);
        PreInvoiceLineAdapter adapter = new PreInvoiceLineAdapter(this, previousInvoiceLineList);
        invoice_linelist_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
