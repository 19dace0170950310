/*
 * Shows a customer's credit figures on the checkout screen. The host CheckoutActivity supplies the
 * status model, and refreshView writes four amounts into text views, negating each one when the
 * activity's isSoTrx returns false. onCreateView must run first: it inflates the layout, caches
 * the host activity and binds the views that refreshView writes to, and initUi then draws the
 * first state. A tap on the root view flips showDetails and redraws, which shows or hides the
 * details panel.
 */
package com.lornevex.apps.shared.pos.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.CustomerCreditStatusDao;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.activities.CheckoutActivity;

import java.math.BigDecimal;

public class CustomerCreditStatusFragment extends Fragment implements
        View.OnClickListener, AdapterActionCallback {

    private final String TAG = "CustomerCreditStatus";
    View rootView;
    CheckoutActivity activity;
    CustomerCreditStatusDao customerCreditStatusDao;
    public static int NO_RECORD = 0;
    /**
     * Starts false, so the details panel stays hidden until the first tap on the root view.
     */
    private boolean showDetails;
    private View detailsPanel;
    TextView textOpeningBalance, textNewOrders, textNewPayments, textNetBalance;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.credit_status_view, container, false);
        setHasOptionsMenu(true);
        // The cast throws ClassCastException if the fragment is attached to any other activity
        // type; the field must be set before initDb and initUi, because both read it.
        this.activity = (CheckoutActivity) getActivity();
        initDb();
        initUi();
        return rootView;
    }

    public void initDb() {
        customerCreditStatusDao = new CustomerCreditStatusDao(activity);
    }

    public void initUi() {
        // Tapping the view toggles the details panel
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks the activity for the current status again rather than reusing the
                // last model drawn.
                showDetails = !showDetails;
                refreshView(activity.getCustomerCreditStatus());
            }
        });
        textOpeningBalance = (TextView) rootView.findViewById(R.id.text_opening_balance);
        textNewOrders = (TextView) rootView.findViewById(R.id.text_new_orders);
        textNewPayments = (TextView) rootView.findViewById(R.id.text_new_payments);
        textNetBalance = (TextView) rootView.findViewById(R.id.text_net_balance);
        detailsPanel = rootView.findViewById(R.id.detailsPanel);
        // The first draw; if the activity has no status yet, the four text views keep their layout
        // defaults, because refreshView skips a null model.
        refreshView(activity.getCustomerCreditStatus());
    }

    public void refreshView(CustomerCreditStatusModel statusModel) {
        // This is true before onCreateView has cached the host, so an early call from outside
        // draws nothing.
        if (activity == null) {
            return;
        }
        boolean isSoTrx = activity.isSoTrx();
        // Visibility is applied even when the model is null, so a tap still opens or closes the
        // panel.
        detailsPanel.setVisibility(showDetails ? View.VISIBLE : View.GONE);
        BigDecimal textValue;

        // Amounts are shown negated for purchase transactions
        if (statusModel != null) {
            // Each getter must return a non-null BigDecimal. A net balance of 150.00 shows as
            // 150.00 when isSoTrx is true and as -150.00 otherwise, and toPlainString prints 1E+3
            // as 1000 rather than in exponent form.
            textValue = statusModel.getTotalOpenBalance();
            textOpeningBalance.setText(isSoTrx ? textValue.toPlainString() : textValue.negate().toPlainString());
            textValue = statusModel.getNewOrders();
            textNewOrders.setText(isSoTrx ? textValue.toPlainString() : textValue.negate().toPlainString());
            textValue = statusModel.getNewPayments();
            textNewPayments.setText(isSoTrx ? textValue.toPlainString() : textValue.negate().toPlainString());
            textValue = statusModel.getNetBalance();
            textNetBalance.setText(isSoTrx ? textValue.toPlainString() : textValue.negate().toPlainString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPuse");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.sync_payments) {
        }
        // Returns true for every item id, so each menu event is reported as consumed.
        return true;
    }

    @Override
    public void onClick(View v) {
        // Only the view with id btn_cancel is handled, and it closes the whole host activity;
        // clicks on any other view are ignored.
        if (v.getId() == R.id.btn_cancel) {
            activity.finish();
        }
    }


    private void prepareHistory() {

    }

    AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {

        }
    };

    @Override
    public void onItemClicked(Object model) {

    }

    @Override
    public void onItemLongClick(Object model) {

    }

}
