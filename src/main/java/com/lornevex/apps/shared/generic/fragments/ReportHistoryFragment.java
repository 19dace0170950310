/*
 * A dialog that lists trip plans in a RecyclerView. Depending on the arguments from newInstance,
 * it shows either all drafted trip plans filtered by the till flag, or the single trip plan with
 * the given id. The list is rebuilt when the dialog is created, on resume, and when the fragment
 * becomes visible. Clicking a row dismisses the dialog and notifies the host activity in a way
 * that depends on its type. ActivitySalesRecords gets flags set and a refresh.
 * PaymentHistoryActivity and ActivityTriplans get onDialogOk with the request id and the clicked
 * object, if they implement DialogCallback. Any other host is treated as ActivityReports and told
 * to refresh its fragments.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.ActivityReports;
import com.lornevex.apps.shared.generic.activities.PaymentHistoryActivity;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.pos.activities.ActivitySalesRecords;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TripplanAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryFragment extends DialogFragment implements AdapterActionCallback
{

    Button btnCloseTill;
    AlertDialog alertDialog;
    View view;
    Context context;
    RecyclerView historyRecyclerView;
    int requestId;
    int tripId;
    boolean isDraft, isTill;
    DialogCallback callback;

    Tripplans tripplansDb;
    ActivityReports activityReports;
    ActivitySalesRecords activitySalesRecords;
    public static String KEY_REPORT_NUMBER = "reportId";

    /**
     * The keys written here are the ones read back in onCreateDialog. reportNo is stored as
     * "requestId" and is returned to hosts through onDialogOk.
     */
    public static ReportHistoryFragment newInstance(int reportNo, int tripId, boolean isDraft, boolean isTill)
    {
        ReportHistoryFragment fragment = new ReportHistoryFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isDraft", isDraft);
        bundle.putBoolean("isTill", isTill);
        bundle.putInt("tripId", tripId);
        bundle.putInt("requestId", reportNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {

        requestId = getArguments().getInt("requestId");
        // newInstance does not store "callBack", so with its arguments getSerializable returns
        // null here.
        callback = (DialogCallback) getArguments().getSerializable("callBack");
        tripId = getArguments().getInt("tripId");
        isDraft = getArguments().getBoolean("isDraft");
        isTill = getArguments().getBoolean("isTill");
        // The application context is used for the database helper and the adapter, so neither
        // holds the activity.
        context = getActivity().getApplicationContext();
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_history_report, null);

        // The list is filled into the inflated view before that view is set on the dialog.
        prepareReportHistory();

        dialog.setView(view);
        alertDialog = dialog.create();
        // Asks for the soft keyboard to be shown when the dialog window opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;
    }
    @Override
    public void onResume()
    {
        // Reloads on every resume, replacing the adapter with a fresh one built from a new query.
        prepareReportHistory();
        super.onResume();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getActivity() != null)
            prepareReportHistory();
    }

    private void prepareReportHistory()
    {

        tripplansDb = new Tripplans(context);
        List<TripplanModel> list = new ArrayList<>();
        // Draft mode ignores tripId and lists all drafts that match isTill. Otherwise only the
        // trip plan with tripId is selected.
        if (isDraft)
            list = tripplansDb.getAllDraftedTripplans(isTill);
        else
            list = tripplansDb.selectTripPlan(tripId);

        prepareSalesSummeryTable(list);
    }
    private void prepareSalesSummeryTable(List<TripplanModel> tripplanList)
    {
        historyRecyclerView = view.findViewById(R.id.history_view);
        // If the layout has no history_view, nothing is shown.
        if (historyRecyclerView != null)
        {

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            historyRecyclerView.setLayoutManager(layoutManager);
            historyRecyclerView.setItemAnimator(new DefaultItemAnimator());
            // Layout manager and adapter are replaced on every refresh, but the divider is added
            // only once so repeated refreshes do not stack dividers.
            if (historyRecyclerView.getItemDecorationCount() == 0)
                historyRecyclerView.addItemDecoration(new ItemDecorator(getActivity()));
            // Passing this as the callback sends row clicks back to onItemClicked.
            TripplanAdapter tripplansRecyclerAdapter = new TripplanAdapter(context, tripplanList, this, null);
            historyRecyclerView.setAdapter(tripplansRecyclerAdapter);

        }
    }

    @Override
    public void onItemClicked(Object object)
    {

        // The dialog is dismissed before the host is notified, whatever branch follows.
        alertDialog.dismiss();
        if (getActivity() instanceof ActivitySalesRecords)
        {
            activitySalesRecords = (ActivitySalesRecords) getActivity();
            activitySalesRecords.till = true;
            activitySalesRecords.allreport = false;
            activitySalesRecords.refreshView();
        }
        else if (getActivity() instanceof PaymentHistoryActivity)
        {
            // A host that does not implement DialogCallback gets no notification.
            if (getActivity() instanceof DialogCallback)
                ((DialogCallback) getActivity()).onDialogOk(requestId, object);
        }
        else if (getActivity() instanceof ActivityTriplans)
        {
            if (getActivity() instanceof DialogCallback)
                ((DialogCallback) getActivity()).onDialogOk(requestId, object);
        }
        else
        {
            // The fallback cast throws ClassCastException for any host not covered above.
            activityReports = (ActivityReports) getActivity();
            activityReports.refreshFragments();
        }
    }

    /**
     * Long clicks are deliberately ignored.
     */
    @Override
    public void onItemLongClick(Object object)
    {

    }
}
