/*
 * Renders trip plan lines as a timeline of customer visits and lets the user change a visit's
 * status. onBindViewHolder sets each row's marker from its visit status and fills in name,
 * location, visit times and credit balance. A tap stores the row's trip line, trip and customer
 * ids in adapter fields and opens the context menu. onCreateContextMenu, registered on every row
 * by ViewHolder, builds its VisitModel from those fields, so the tap must come first. Each menu
 * choice writes the new status, logs a timestamped visit row and notifies the callback given to
 * the constructor.
 */
package com.ixvetia.Gps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvetia.setup.Orientation;
import com.ixvetia.setup.VisitStatus;
import com.github.vipulasri.timelineview.TimelineView;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.AddCustomerActivity;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<TimeLineAdapter.ViewHolder> implements AdapterActionCallback, View.OnCreateContextMenuListener {
    /**
     * Rows to show. getItemCount treats null as empty, and the click handlers index into this list
     * by the bound position.
     */
    private List<TripLinesModel> mFeedList;
    private List<VisitModel> visitfeelds;
    private Orientation mOrientation;
    private boolean mWithLinePadding;
    private LayoutInflater mLayoutInflater;
    /**
     * Taken from the parent in onCreateViewHolder, so it is null until the first row is created;
     * the database helpers built in bind and menu code use it.
     */
    private Context mContext;
    public int locationId;
    Calendar c;
    String formattedDate;
    TripplanLines tripplanLines= new TripplanLines(mContext);
    /**
     * tripid, customerId and routeTripLineid hold the ids of the last tapped row and are read by
     * the context menu handlers; all rows share them.
     */
    public int tripid;
    public int customerId;
    public int routeTripLineid;
    Customer customerDb;
    VisitLog visitLog;
    VisitModel visitModel;

    /**
     * Notified with the TripplanLines helper after each status change made from the context menu.
     */
    private AdapterActionCallback actionCallback;

    public TimeLineAdapter(List<TripLinesModel> feedList, Orientation orientation, AdapterActionCallback actionCallback) {
        mFeedList = feedList;
        mOrientation = orientation;
        this.actionCallback = actionCallback;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the timeline library, which picks the row's line style from its position
        // and the total item count.
        return TimelineView.getTimeLineViewType(position, getItemCount());
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The context is cached here because the constructor receives none; each call replaces it
        // with the parent's context.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        View view = mLayoutInflater.inflate(R.layout.item_timeline, parent, false);
        visitfeelds =  new ArrayList<>();


        return new ViewHolder(view );

    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        final TripLinesModel timeLineModel = mFeedList.get(position);

        // A new Customer helper is made on every bind and kept in a field; the long-press handler
        // uses whichever one the latest bind created.
        customerDb = new Customer(mContext);

        // Statuses are checked in a fixed order. The visited flag sets the generic marker only
        // when the status matches none of the five listed; if neither applies, no marker is set
        // here.
        if(timeLineModel.getVisitStatus() == VisitStatus.PENDING) {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.customer_pending));
        }
        else if (timeLineModel.getVisitStatus() == VisitStatus.CANCELLED){
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.customer_cancel));
        }
        else if (timeLineModel.getVisitStatus() == VisitStatus.SKIPPED) {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.customer_skipped));
        }
        else if (timeLineModel.getVisitStatus() == VisitStatus.WAITING)
        {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.customer_waiting));

        }
        else if (timeLineModel.getVisitStatus() == VisitStatus.COMPLETED)
        {
           holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.customer_complete));

        }
        else if(timeLineModel.isVisted()) {
            holder.mTimelineView.setMarker(ContextCompat.getDrawable(mContext, R.drawable.ic_marker));
        }


        holder.itemView.setOnClickListener(new  View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Ids are read at the position captured at bind time and stored in fields before
                // showContextMenu, because the menu handlers built in onCreateContextMenu read
                // them.
                routeTripLineid = mFeedList.get(position).getRouteTripLineId();
                tripid = mFeedList.get(position).getRouteTripId();
                customerId = mFeedList.get(position).getBpId();
                view.showContextMenu();
            }
        });


        // Opens AddCustomerActivity in edit mode for the row's customer and location, passing the
        // trip id under the trip plan key. Returning true consumes the long press.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The long press reads its own ids, plus the location id, from the list instead of
                // relying on an earlier tap.
                tripid=mFeedList.get(position).getRouteTripId();
                customerId= mFeedList.get(position).getBpId();
                locationId=mFeedList.get(position).getBpLocationId();

                CustomerModel customerModel= customerDb.getCustomer(customerId,locationId);
                Intent intent = new Intent(mContext, AddCustomerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", true);
                bundle.putInt("customerId", customerId);
                bundle.putParcelable("list", customerModel);
                bundle.putInt(ActivityTriplans.TRIPPLAN_KEY,tripid);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                return true;
            }
        });

        holder.name.setText(timeLineModel.getCustomerName());
        holder.location.setText(timeLineModel.getCustomerLocation());
        // "0" marks a missing time, so a null start or end becomes "0". With no start, both fields
        // are cleared. An end equal to the start is not written, and timeend is cleared.
        String startDate = "0";
        String endDate = "0";
        if( timeLineModel.getVisitStart()!=null ) {
            startDate = timeLineModel.getVisitStart();
        }
        if( timeLineModel.getVisitEnd()!=null ){
            endDate = timeLineModel.getVisitEnd();
        }

        if(!startDate.equals("0")){
            holder.timestart.setText(startDate);
            if(!startDate.equals(endDate)){
                holder.timeend.setText(endDate);
            }
            else{
                holder.timeend.setText("");
            }
        }
        else{
            holder.timestart.setText("");
            holder.timeend.setText("");
        }
        // The raw credit balance is converted to a BigDecimal by CommonUtils and shown at the
        // currency scale.
        BigDecimal creditBalance = CommonUtils.toBigDecimal(timeLineModel.getCreditBalance());
        holder.creditBalance.setText(CommonUtils.setCurrencyScale(creditBalance).toString());

    }
    @Override
    public void onItemLongClick(Object item) {

    }
    @Override
    public int getItemCount() {
        return (mFeedList != null ? mFeedList.size() : 0);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // A fresh VisitModel is made each time the menu opens, seeded with the trip and trip line
        // ids from the last tap. All four items share it, and its time and status are set only
        // when one is picked.
        tripplanLines= new TripplanLines(mContext);
        visitLog = new VisitLog(mContext);
        visitModel = new VisitModel();
        visitModel.setTripId(tripid);
        visitModel.setTriplineId(routeTripLineid);
        // Each item updates the trip line's status for the tapped customer, stamps the current
        // time, inserts a visit log row with the same status, and returns true to mark the click
        // handled.
        MenuItem Skipped = menu.add("SKIPPED");
       Skipped .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                tripplanLines.updateNewStatus(routeTripLineid,"SKIPPED",customerId);
                c = Calendar.getInstance();
                // The pattern uses the device's default time zone; HH is a 24-hour clock.
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                formattedDate = df.format(c.getTime());
                visitModel.setTime(formattedDate);
                visitModel.setStatus("'SKIPPED'");
                visitLog.insert(visitModel);
                // The callback runs after both writes, so the host sees the new status already
                // stored.
                actionCallback.onItemClicked(tripplanLines);
                return true;
            }

        });

        // Same steps as SKIPPED, with the WAITING status.
        MenuItem Waiting = menu.add("WAITING");
        Waiting .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                tripplanLines.updateNewStatus(routeTripLineid,"WAITING",customerId);
                c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                formattedDate = df.format(c.getTime());
                visitModel.setTime(formattedDate);
                visitModel.setStatus("'WAITING'");
                visitLog.insert(visitModel);
                actionCallback.onItemClicked(tripplanLines);
                return true;
            }

        });
        // Same steps again, with CANCELLED.
        MenuItem Cancelled= menu.add("CANCELLED");
        Cancelled .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                tripplanLines.updateNewStatus(routeTripLineid,"CANCELLED",customerId);
                c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                formattedDate = df.format(c.getTime());
                visitModel.setTime(formattedDate);
                visitModel.setStatus("'CANCELLED'");
                visitLog.insert(visitModel);
                actionCallback.onItemClicked(tripplanLines);
                return true;
            }

        });
        // COMPLETED follows the same sequence; only the status written differs.
        MenuItem Completed= menu.add("COMPLETED");
        Completed .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                tripplanLines.updateNewStatus(routeTripLineid,"COMPLETED",customerId);
                c = Calendar.getInstance();
                SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                formattedDate = df.format(c.getTime());
                visitModel.setTime(formattedDate);
                visitModel.setStatus("'COMPLETED'");
                visitLog.insert(visitModel);

                actionCallback.onItemClicked(tripplanLines);
                return true;
            }

        });
    }

    @Override
    public void onItemClicked(Object item) {

    }

    /**
     * Looks up the row views once per inflated item and registers the adapter as the context-menu
     * listener, which is what lets view.showContextMenu in the tap handler open the status menu.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView date;
        public TextView name;
        public TextView location;
        public TimelineView mTimelineView;
        CardView cardView;
        public TextView timestart;
        public TextView timeend;
        public TextView creditBalance;
        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.text_cust_name);
            location = (TextView) itemView.findViewById(R.id.text_cust_loc);
            mTimelineView = (TimelineView) itemView.findViewById(R.id.time_marker);
            cardView = (CardView) itemView.findViewById(R.id.rootcard);
            timestart = (TextView) itemView.findViewById(R.id.text_starttime);
            timeend = (TextView) itemView.findViewById(R.id.text_timeline_endtime);
            creditBalance = (TextView) itemView.findViewById(R.id.text_credit_bal);
            itemView.setOnCreateContextMenuListener(TimeLineAdapter.this);
        }


    }

}
