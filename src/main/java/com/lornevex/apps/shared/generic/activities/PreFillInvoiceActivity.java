/*
 * Lists a customer's previous invoices from the local PreviousInvoice store for a date range that
 * defaults to the 30 days up to today. Two fields show the range, while parsedFDate and
 * parsedtoDate hold the same dates in query form; queryDate keeps them in step whenever a date is
 * set, and refreshView reads both. A sync menu item downloads invoices for the range from the
 * server, then re-runs refreshView on the UI thread. Tapping an invoice opens its lines in
 * PreInvoiceLinesActivity and closes this screen.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.generic.adapters.PrefillInvoiceAdapter;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.PreviousInvoice;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the adapter's callback, so row taps from PrefillInvoiceAdapter come back to
 * onItemClicked.
 */
public class PreFillInvoiceActivity extends AppCompatActivity implements AdapterActionCallback {

    EditText fromDate,toDate;

    /**
     * Replaced in onCreate by the customer's default location record, which may be null.
     */
    CustomerModel customerModel=new CustomerModel();

    /**
     * Both come from the launching intent and are 0 when the extra is missing; routeTripPlanID is
     * only passed on to the invoice lines screen.
     */
    int customerId,routeTripPlanID;

    private List<OrderModel> orderModels ;
    private RecyclerView invoice_list_view;
    TextView msgText;

    Customer customerdb;

    PreviousInvoice previousInvoice;
    /**
     * parsedFDate and parsedtoDate hold the range in the yyyy-MM-dd form that getInvoice receives,
     * and are updated whenever a field's date is picked.
     */
    String parsedFDate,parsedtoDate,selectedfromDate,selectedtoDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_fill_invoice);

        invoice_list_view=(RecyclerView)findViewById(R.id.refillInvoiceList);
        fromDate=(EditText)findViewById(R.id.dateFrom);
        toDate=(EditText)findViewById(R.id.dateTo);
        msgText=(TextView)findViewById(R.id.msgText);

        // The fields show "dd-MM-yyyy"; getInvoice compares the stored invoice dates as text,
        // which the server sends as "yyyy-MM-dd", so the query strings take that form.
        DateFormat F = new SimpleDateFormat("dd-MM-yyyy");
        Date dt = new Date();

        setTitle("Previous Invoice");
        Calendar c = Calendar.getInstance();
        // Moves the calendar back 30 days from now to give the default start of the range.
        c.add(Calendar.DATE, -30);
        Date d = c.getTime();
        String defaultFromDate=F.format(d);

        fromDate.setText(defaultFromDate);
        toDate.setText(F.format(dt));


        // Attaches a date picker to each field; the default dates set above stay until a date is
        // picked.
        setDates();
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        invoice_list_view.setLayoutManager(linearLayoutManager);
        invoice_list_view.setItemAnimator(new DefaultItemAnimator());
        invoice_list_view.addItemDecoration(new ItemDecorator(getApplicationContext()));

        orderModels=new ArrayList<>();

        previousInvoice=new PreviousInvoice(getApplicationContext());
        customerdb = new Customer(getApplicationContext());

        customerId = getIntent().getIntExtra("customerId", 0);
        routeTripPlanID = getIntent().getIntExtra("routeTripPlanID", 0);
        // The action bar subtitle is only set when a customer record is found for customerId.
        customerModel = customerdb.getCustomerDefaultLocation(customerId);
        if(customerModel!=null){
            getSupportActionBar().setSubtitle(customerModel.getCustomerName());
        }
        // The query strings are derived from the same formatted text as the fields, so they start
        // in step with what is shown.
        parsedFDate=queryDate(defaultFromDate);
        parsedtoDate=queryDate(F.format(dt));
        // refreshView needs previousInvoice and both query dates, so it runs only after they are
        // all set.
        refreshView();
    }

    /** A shown "dd-MM-yyyy" date as the "yyyy-MM-dd" text the stored invoice dates compare with. */
    private static String queryDate(String shown) {
        // Splits on '-' into day, month and year and joins them in reverse order, so 'dd-MM-yyyy'
        // becomes 'yyyy-MM-dd'; text with fewer than three parts throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = shown.split("-");
        return parts[2] + "-" + parts[1] + "-" + parts[0];
    }

    /**
     * Re-reads the invoices for customerId between parsedFDate and parsedtoDate and rebuilds the
     * list; an empty result hides the list and shows msgText instead.
     */
    public void refreshView() {

         orderModels = previousInvoice.getInvoice(customerId, parsedFDate, parsedtoDate);

        if (orderModels.size() > 0){
            msgText.setVisibility(View.GONE);
            invoice_list_view.setVisibility(View.VISIBLE);
        }
        else{
            msgText.setVisibility(View.VISIBLE);
            invoice_list_view.setVisibility(View.GONE);
        }

        // A new adapter is set on each refresh rather than updating the old one, so the list
        // always shows the latest query.
        PrefillInvoiceAdapter adapter = new PrefillInvoiceAdapter(this, orderModels,this);
        invoice_list_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClicked(Object data) {

        // Only OrderModel rows open the lines screen; any other data is ignored.
        if(data instanceof OrderModel){
            OrderModel orderModel=(OrderModel)data;
            Intent intent = new Intent(this, PreInvoiceLinesActivity.class);
            intent.putExtra("customerId",orderModel.getCustomerId());
            intent.putExtra("invoiceId", orderModel.getInvoiceId());
            intent.putExtra("routeTripPlanID", routeTripPlanID);
            startActivity(intent);
            // Finishing removes this screen from the back stack, so leaving the lines screen does
            // not come back here.
            finish();
        }
    }

    /**
     * Long presses have no action on this screen.
     */
    @Override
    public void onItemLongClick(Object data) {

    }

    private void setDates() {

        // The fields are tapped rather than typed into, so each click hides the soft keyboard
        // before the picker is created.
        toDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((InputMethodManager) PreFillInvoiceActivity.this
                        .getSystemService(Service.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(toDate.getWindowToken(), 0);
                // '-' is passed as the separator, the same character queryDate splits the result
                // on; the chosen date comes back through onDialogOk.
                IbrDatePicker myDatePicker = new IbrDatePicker(
                        PreFillInvoiceActivity.this, "-",
                        new DialogCallback() {

                            @Override
                            public void onDialogOk(int which, Object data) {

                                // Only a StringBuilder result is applied; other data leaves the
                                // field and query string unchanged.
                                if (data instanceof StringBuilder) {

                                    toDate
                                            .setText(((StringBuilder) data)
                                                    .toString());

                                    // Only the query string changes here; the list picks up the
                                    // new end date at the next refreshView, such as after a start
                                    // date is picked or a sync completes.
                                    parsedtoDate=queryDate(toDate.getText().toString());

                                }

                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
            }
        });

        fromDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((InputMethodManager) PreFillInvoiceActivity.this
                        .getSystemService(Service.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(fromDate.getWindowToken(), 0);
                IbrDatePicker myDatePicker = new IbrDatePicker(
                        PreFillInvoiceActivity.this, "-",
                        new DialogCallback() {

                            @Override
                            public void onDialogOk(int which, Object data) {

                                if (data instanceof StringBuilder) {

                                    fromDate
                                            .setText(((StringBuilder) data)
                                                    .toString());
                                    parsedFDate=queryDate(fromDate.getText().toString());
                                    // Picking a start date re-queries straight away, using
                                    // whatever end date is current.
                                    refreshView();


                                }

                            }

                            @Override
                            public void onDialogCancel() {

                            }
                        });
            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.sync_all, menu);

        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handles the sync item from the sync_all menu; every item still goes on to the
        // superclass.
        if (item.getItemId() == R.id.action_sync_all_pending) {

            // Without a network only a toast is shown and nothing is downloaded.
            if (NetworkUtils.isNetworkAvailable(this)) {

                final com.lornevex.apps.shared.generic.utils.ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.show();
                // Downloads previous invoices for this customer between the two shown dates, each
                // converted by CommonUtils.getDate, so the local store holds them before
                // refreshView reads it.
                AbstractSyncManagerFactory.getFactory().getDownloadManager().getPreviousInvoice(getApplicationContext(), CommonUtils.getDate(fromDate.getText().toString()),CommonUtils.getDate(toDate.getText().toString()),customerId,new OnCompleteCallback() {
                    @Override
                    public void onError(Exception error) {
                        // On failure the dialog is closed and the current list stays as it was.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onComplete() {

                        // onComplete may be called off the main thread, so dismissing the dialog
                        // and rebuilding the list are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                refreshView();

                            }
                        });

                    }
                });

            }

            else {
                Toast.makeText(this, " No Connection , Unable to connect server", Toast.LENGTH_SHORT).show();
            }

        }
        return super.onOptionsItemSelected(item);
    }

}
