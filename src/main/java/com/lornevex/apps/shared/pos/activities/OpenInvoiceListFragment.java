/*
 * Shows a business partner's open invoices in a list and lets the user pick the ones a payment is
 * allocated to, keeping the running total and the selected rows in fields of the hosting
 * CheckoutActivity. onCreateView builds the list and wires the select-all box and the download
 * button. It then takes the partner id from the activity and calls initUi, which sets up the list
 * and loads rows from OpenInvoiceDao through refreshView. Row taps reach onItemClicked, which
 * reads the row's selected flag as its new state and adds or subtracts that row's open amount.
 * Every selection change ends by asking the activity's posPaymentFragment to refresh, so the
 * payment screen shows the new total.
 */
package com.lornevex.apps.shared.pos.activities;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.adapters.PrefillInvoiceAdapter;
import com.lornevex.apps.shared.generic.database.OpenInvoiceDao;
import com.lornevex.apps.shared.generic.models.OpenInvoiceDto;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.adapters.PaymentHistoryAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OpenInvoiceListFragment extends Fragment implements View.OnClickListener, AdapterActionCallback {

    View rootView;
    CheckoutActivity activity;
    TextView textOpeningBalance, textNewOrders, textNewPayments, textNetBalance;
    public RecyclerView openInvoiceRecyclerView;
    PaymentHistoryAdapter paymentHistoryAdapter;
    public static int NO_RECORD;
    int bpID;
    PrefillInvoiceAdapter prefillInvoiceAdapter;
    List<OpenInvoiceDto> allocationDtoList = new ArrayList<>();
    ImageView download_open_invoice;
    OpenInvoiceDao openInvoiceDao;

    TextView noRecord;
    CheckBox select;
    private final String TAG = "CustomerCreditStatus";

    private View detailsPanel;
    BigDecimal grantTotoal = BigDecimal.ZERO;
    RecyclerView paymentHistoryRecyclerView;


    BigDecimal amountPayable = BigDecimal.ZERO;
    /**
     * The list that adapters display and that select-all walks; a reload replaces it with a new
     * list rather than filling this one.
     */
    private List<OpenInvoiceDto> openInvoiceList = new ArrayList<>();

    boolean check = false;

    /**
     * Flipped by each tap on the root view, which then redraws the list.
     */
    private boolean showDetails;

    public OpenInvoiceListFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.activity_pre_fill_invoice, container, false);

        openInvoiceRecyclerView = (RecyclerView) rootView.findViewById(R.id.refillInvoiceList);
        prefillInvoiceAdapter = new PrefillInvoiceAdapter(activity, openInvoiceList, this, true);
        openInvoiceRecyclerView.setAdapter(prefillInvoiceAdapter);
        openInvoiceRecyclerView.invalidate();
        prefillInvoiceAdapter.notifyDataSetChanged();

        download_open_invoice = rootView.findViewById(R.id.download_open_invoice);

        select = rootView.findViewById(R.id.select_all);

        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Checking adds the open amount of each row not yet selected to the running total
                // and appends that row to the selected list. Unchecking clears each row's flag,
                // sets the total to zero and empties the selected list.
                if (select.isChecked()) {

                    for (OpenInvoiceDto dto : openInvoiceList) {

                        prefillInvoiceAdapter.notifyDataSetChanged();

                        // Rows that are already selected are skipped so their amount is not
                        // counted twice. With open amounts 100 and 50 and the first row already
                        // tapped (total 100), checking select-all adds only 50, giving 150.
                        if (!dto.isSelected()) {

                            dto.setSelected(true);


                            activity.totalAllocationAmnt = activity.totalAllocationAmnt.add(dto.getOpenAmt());
                            activity.selectedOpenInvoiceList.add(dto);

                        }


                    }
                } else {

                    for (OpenInvoiceDto dto : openInvoiceList) {
                        prefillInvoiceAdapter.notifyDataSetChanged();
                        dto.setSelected(false);
                        activity.totalAllocationAmnt = BigDecimal.ZERO;
                    }
                    activity.selectedOpenInvoiceList.clear();
                }


                // shouldGet is false so the list is redrawn from memory; reloading from the DAO
                // would replace the rows whose selected flags were just set.
                refreshView(bpID, false);

                // The payment fragment reads the shared total, so it is refreshed after every
                // change to that total.
                activity.posPaymentFragment.refreshView(false);
            }
        });


        download_open_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears select-all, the total and the selected list before downloading, so
                // allocation starts from zero on the new list.
                select.setChecked(false);
                activity.totalAllocationAmnt=BigDecimal.ZERO;
                activity.selectedOpenInvoiceList.clear();
                activity.downloadOpenInvoice();
            }
        });

        // Order matters here: activity must be set before initDb and getBpId use it. The DAO must
        // also exist before initUi, because refreshView only loads rows when openInvoiceDao is
        // non-null.
        setHasOptionsMenu(true);
        activity = (CheckoutActivity) getActivity();
        initDb();
        bpID = activity.getBpId();
        initUi();


        return rootView;
    }


    public void initDb() {
        openInvoiceDao = new OpenInvoiceDao(activity);
    }

    public void initUi() {
        rootView.setOnClickListener (new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the root toggles showDetails and redraws the current list.
                showDetails = !showDetails;
                refreshView(bpID, false);
            }
        });

        openInvoiceRecyclerView = (RecyclerView) rootView.findViewById(R.id.refillInvoiceList);
        LinearLayout dateLay = (LinearLayout) rootView.findViewById(R.id.dateLay);
        // The date filter row in this layout is hidden on this screen.
        dateLay.setVisibility(View.GONE);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        openInvoiceRecyclerView.setLayoutManager(mLayoutManager);
        openInvoiceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        openInvoiceRecyclerView.addItemDecoration(new ItemDecorator(activity));
        textOpeningBalance = (TextView) rootView.findViewById(R.id.text_opening_balance);
        textNewOrders = (TextView) rootView.findViewById(R.id.text_new_orders);
        textNewPayments = (TextView) rootView.findViewById(R.id.text_new_payments);
        textNetBalance = (TextView) rootView.findViewById(R.id.text_net_balance);
        detailsPanel = rootView.findViewById(R.id.detailsPanel);
        noRecord = (TextView) rootView.findViewById(R.id.text_no_record);
        refreshView(bpID, true);




    }

    /**
     * With shouldGet true and a DAO present, this reloads the invoices for id; otherwise it
     * redraws the current list. A non-empty list shows the RecyclerView and hides the no-record
     * label, and an empty list does the reverse. In both cases a new adapter over the current list
     * is attached afterwards. The list starts as an empty ArrayList, so the size check works
     * before the first load.
     */
    public void refreshView(int id, boolean shouldGet) {

        if (openInvoiceDao != null && shouldGet) {
            openInvoiceList = openInvoiceDao.getAllOpenInvoice(id);
        }

        if (openInvoiceList.size() > 0) {
            noRecord.setVisibility(View.GONE);
            openInvoiceRecyclerView.setVisibility(View.VISIBLE);
            PrefillInvoiceAdapter prefillInvoiceAdapter = new PrefillInvoiceAdapter(activity, openInvoiceList, this, true);
            openInvoiceRecyclerView.setAdapter(prefillInvoiceAdapter);
            openInvoiceRecyclerView.invalidate();
            prefillInvoiceAdapter.notifyDataSetChanged();


        } else {

            noRecord.setVisibility(View.VISIBLE);
            openInvoiceRecyclerView.setVisibility(View.GONE);

        }



        //Link RecyclerView Adapter to List to display Values in View
        PrefillInvoiceAdapter prefillInvoiceAdapter = new PrefillInvoiceAdapter(activity, openInvoiceList, this, true);
        openInvoiceRecyclerView.setAdapter(prefillInvoiceAdapter);
        prefillInvoiceAdapter.notifyDataSetChanged();
        // Logs the whole list through its toString, one entry per invoice.
        Log.d("Response", openInvoiceList.toString());
    }


    private void prepareHistory() {

    }


    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPuse");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // Every menu item, sync_payments included, returns true, so each selection is reported as
        // handled and goes no further.
        if (id == R.id.sync_payments) {
            return true;

        }
        return true;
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

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Only the cancel button does anything here: it closes the hosting activity.
        if (id == R.id.btn_cancel) {
            activity.finish();
        }

    }


    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int arg2,
                                long arg3) {

        }
    };

    @Override
    public void onItemClicked(Object item) {

        OpenInvoiceDto openInvoice = (OpenInvoiceDto) item;

        // The flag is read as the row's state after the tap, so true means the row was just
        // selected and false means it was just cleared.
        if (openInvoice.isSelected()) {


            // Selecting adds the row's open amount and appends the row. With a total of 100,
            // selecting a row with an open amount of 50 makes it 150.
            activity.totalAllocationAmnt = activity.totalAllocationAmnt.add(openInvoice.getOpenAmt());
            activity.selectedOpenInvoiceList.add(openInvoice);
            openInvoiceRecyclerView.invalidate();
            prefillInvoiceAdapter.notifyDataSetChanged();


        } else {

            // Clearing subtracts the same open amount, so 150 goes back to 100 when that row is
            // cleared again.
            activity.totalAllocationAmnt = activity.totalAllocationAmnt.subtract(openInvoice.getOpenAmt());
            // indexOf matches with equals, so the row must already be in the selected list; if it
            // is absent, indexOf returns -1 and remove throws IndexOutOfBoundsException.
            int position = activity.selectedOpenInvoiceList.indexOf(openInvoice);

            activity.selectedOpenInvoiceList.remove(position);
            openInvoiceRecyclerView.invalidate();
            prefillInvoiceAdapter.notifyDataSetChanged();
        }

        // Like select-all, every tap ends by refreshing the payment fragment so it shows the
        // updated total.
        activity.posPaymentFragment.refreshView(false);
    }



    @Override
    public void onItemLongClick(Object item) {


    }
}
