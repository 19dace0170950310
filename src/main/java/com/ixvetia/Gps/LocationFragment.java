package com.ixvetia.Gps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.setup.Orientation;
import com.ixvetia.setup.VisitStatus;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.util.ArrayList;
import java.util.List;

/**
 * The customers of a trip as a timeline (TimeLineAdapter) with the count of each visit status. A
 * status picked on a customer is logged by the adapter; this fragment then sends the trip's
 * unsent visits to the server and redraws. The trip is the one the route map was opened for, else
 * the selected trip plan.
 */
public class LocationFragment extends Fragment implements AdapterActionCallback {

    private static final String TAG = "LocationFragment";
    RecyclerView recyclerView;
    TextView total, pending, completed, cancelled, skipped;
    List<TripLinesModel> tripLines = new ArrayList<>();
    int tripId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_location, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((TextView) view.findViewById(R.id.total_cus)).setText("Customers");
        ((TextView) view.findViewById(R.id.pending)).setText("Pending");
        ((TextView) view.findViewById(R.id.complete)).setText("Completed");
        ((TextView) view.findViewById(R.id.cancel)).setText("Cancelled");
        ((TextView) view.findViewById(R.id.skipped)).setText("Skipped");
        total = view.findViewById(R.id.total_cus_no);
        pending = view.findViewById(R.id.pending_no);
        completed = view.findViewById(R.id.complete_no);
        cancelled = view.findViewById(R.id.cancel_no);
        skipped = view.findViewById(R.id.skipped_no);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshView();
    }

    int getTripId() {
        if (getActivity() instanceof RouteMapActivity && ((RouteMapActivity) getActivity()).getTripid() != 0) {
            return ((RouteMapActivity) getActivity()).getTripid();
        }
        return Preference.getSelectedTripplan(0);
    }

    /** Reloads the trip's customers with their visit times and status, and the counts. */
    public void refreshView() {
        if (recyclerView == null || getActivity() == null) {
            return;
        }
        tripId = getTripId();
        List<TripLinesModel> lines = new TripplanLines(getActivity()).getTripCust(tripId);
        tripLines = lines != null ? lines : new ArrayList<TripLinesModel>();
        recyclerView.setAdapter(new TimeLineAdapter(tripLines, Orientation.VERTICAL, this));
        int pendingCount = 0, completedCount = 0, cancelledCount = 0, skippedCount = 0;
        for (TripLinesModel line : tripLines) {
            VisitStatus status = line.getVisitStatus();
            if (status == VisitStatus.COMPLETED) {
                completedCount++;
            } else if (status == VisitStatus.CANCELLED) {
                cancelledCount++;
            } else if (status == VisitStatus.SKIPPED) {
                skippedCount++;
            } else {
                // pending, waiting and new stops are still to be visited
                pendingCount++;
            }
        }
        total.setText(String.valueOf(tripLines.size()));
        pending.setText(String.valueOf(pendingCount));
        completed.setText(String.valueOf(completedCount));
        cancelled.setText(String.valueOf(cancelledCount));
        skipped.setText(String.valueOf(skippedCount));
    }

    /**
     * Called by the timeline's status menu once the status and the visit are stored: shows them
     * and sends the visit log of the trip.
     */
    @Override
    public void onItemClicked(Object item) {
        refreshView();
        if (getParentFragment() instanceof MapFragment) {
            ((MapFragment) getParentFragment()).refreshMap();
        }
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new VisitlogSubmitManager().startSyncing(getActivity(), tripId, new OnCompleteCallback() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Exception e) {
                    Log.e(TAG, "Could not sync visit status", e);
                }
            });
        }
    }

    @Override
    public void onItemLongClick(Object item) {
    }
}
