/*
 * Lists report records in a RecyclerView with a header row at position 0, so getItemCount is one
 * more than the list and data rows read reportRecordModels.get(position - 1). Each bind looks up
 * the record's trip plan through Tripplans to get the trip name. It reads the selected profile
 * from AppController for the sales rep column and colors the row by archived state and selection
 * flag. Taps and long presses drive a multi-select mode: they set each record's selected flag,
 * mirror it in selectedReportRecordModels, and pass that list to the AdapterCheckboxCallback. The
 * RecyclerView used on plain taps is captured in onAttachedToRecyclerView, so taps depend on the
 * adapter having been attached.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

public class HistoryReportAdapter extends RecyclerView.Adapter<HistoryReportAdapter.MyViewHolder> {
    private List<ReportRecordModel> reportRecordModels;
    /**
     * Records currently selected in multi-select mode; kept in step with each record's selected
     * flag and passed whole to the checkbox callback after every change.
     */
    private List<ReportRecordModel> selectedReportRecordModels = new ArrayList<>();
    /**
     * Both fields hold the same constructor callback: taps go through clickCallback and long
     * presses through actionCallback.
     */
    private AdapterActionCallback clickCallback, actionCallback;
    private AdapterCheckboxCallback checkboxCallback;
    /**
     * Compared with each data row's position to set its selected state; the value -1 matches no
     * row.
     */
    int selectedPosition = -1;
    Context context;
    Tripplans tripplans;
    public RecyclerView recyclerView;
    /**
     * Scratch holder for the trip plan of the row being bound, overwritten on every bind.
     */
    TripplanModel tripplanModel;

    public HistoryReportAdapter(Context context, List<ReportRecordModel> reportRecordModels,
                                AdapterActionCallback callback, AdapterCheckboxCallback checkboxCallback) {
        this.reportRecordModels = reportRecordModels;
        this.clickCallback = callback;
        this.checkboxCallback = checkboxCallback;
        this.actionCallback = callback;
        this.context = context;
        tripplans = new Tripplans(context);
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Header row: column titles, the status icon hidden, and click listeners cleared so a
        // recycled data holder reused as the header does not keep a record's handlers.
        if (position == 0) {
            holder.reportRecordNumber.setText("DocNo");
            holder.status.setVisibility(View.GONE);
            holder.salesrep.setText("Sales Rep");
            holder.textStarttime.setText("Started Time");
            holder.textEndtime.setText("Ended Time ");
            holder.textTripName.setText("Trip Name ");
            holder.textTripName.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setOnLongClickListener(null);
        } else {
            holder.itemView.setSelected(selectedPosition == position);
            final ReportRecordModel eachItem = reportRecordModels.get(position - 1);
            String tripName = null;
            // The trip name prefers the route name and falls back to the trip code; when no plan
            // exists for the record's route trip id, tripName stays null and the column is hidden.
            tripplanModel = tripplans.getTripPlan(eachItem.getRouteTripId(), false);
            if (tripplanModel != null) {
                tripName = tripplanModel.getRouteName() != null ? tripplanModel.getRouteName() : tripplanModel.getTripCode();
            } else {
                holder.textTripName.setVisibility(View.GONE);
            }

            if (RecordStatus.isArchived(eachItem.getDbStatus())) {
                holder.itemView.setBackgroundColor(Color.parseColor("#d6d6d6"));
            } else {
                holder.itemView.setBackgroundResource(R.color.white);
            }

            holder.status.setImageResource(RecordStatus.getStatusIcon(eachItem.getStatus()));
            holder.status.setVisibility(View.VISIBLE);
            // The inner layout's color comes from the record's selected flag, so the highlight
            // survives scrolling and rebinding.
            holder.postilllay.setBackgroundColor(Color.parseColor(eachItem.isSelected() ? "#47abcc" : "#f5f2f2"));
            holder.reportRecordNumber.setText(String.valueOf(eachItem.getReportNumber()));
            holder.txtstatus.setVisibility(View.GONE);
            if (tripName != null) {
                holder.textTripName.setVisibility(View.VISIBLE);
                holder.textTripName.setTypeface(null, Typeface.BOLD);

                holder.textTripName.setText(tripName);
            } else {
                holder.textTripName.setVisibility(View.GONE);
            }
            holder.textStarttime.setText(eachItem.getDate() != null ? eachItem.getDate() : "");
            holder.textEndtime.setText(eachItem.getEndingDate() != null ? eachItem.getEndingDate() : "");
            // The sales rep column shows the selected profile's user name, the same on every row,
            // or the header text when no profile is selected.
            ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
            if (profileModel != null) {
                holder.salesrep.setText(profileModel.getUserName());
            }else {
                holder.salesrep.setText("Sales Rep");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In action mode a tap toggles selection: the flag, the highlight and the
                    // shared selection list change together, then the whole list goes to the
                    // checkbox callback.
                    if (ActivityTriplans.is_in_action_mode) {
                        if (eachItem.isSelected()) {
                            reportRecordModels.get(position - 1).setSelected(false);
                            holder.postilllay.setBackgroundColor(Color.parseColor("#f5f2f2"));
                            selectedReportRecordModels.remove(reportRecordModels.get(position - 1));

                        } else {
                            reportRecordModels.get(position - 1).setSelected(true);
                            holder.postilllay.setBackgroundColor(Color.parseColor("#47abcc"));
                            selectedReportRecordModels.add(reportRecordModels.get(position - 1));
                        }

                        checkboxCallback.onItemMultyCheck(selectedReportRecordModels);
                    } else if (RecordStatus.isArchived(eachItem.getDbStatus())) {
                        clickCallback.onItemClicked(eachItem);
                    } else {
                        // Setting the same adapter again makes the RecyclerView drop and rebind
                        // all rows, so highlights are redrawn from the models before the callback
                        // runs.
                        HistoryReportAdapter.this.recyclerView.setAdapter(HistoryReportAdapter.this);
                        HistoryReportAdapter.this.recyclerView.invalidate();
                        clickCallback.onItemClicked(eachItem);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    // A long press only ever selects, never deselects; the contains check stops an
                    // already selected record from being listed twice.
                    reportRecordModels.get(position - 1).setSelected(true);
                    holder.postilllay.setBackgroundColor(Color.parseColor("#47abcc"));
                    // The action callback is told before the selection list is updated and sent to
                    // the checkbox callback.
                    actionCallback.onItemLongClick(eachItem);
                    if (!selectedReportRecordModels.contains(reportRecordModels.get(position - 1))) {
                        selectedReportRecordModels.add(reportRecordModels.get(position - 1));
                    }
                    checkboxCallback.onItemMultyCheck(selectedReportRecordModels);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, which shows even when there are no records.
        return reportRecordModels.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stored so that a tap on an unarchived row can set this adapter on the list again.
        this.recyclerView=recyclerView;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView reportRecordNumber, salesrep, txtstatus, textStarttime, textEndtime, textTripName;
        public ImageView status;
        public LinearLayout postilllay;
        public MyViewHolder(View view) {
            super(view);
            reportRecordNumber = (TextView) view.findViewById(R.id.report_record_no);
            status = (ImageView) view.findViewById(R.id.status);
            salesrep = (TextView) view.findViewById(R.id.text_salesrep);
            txtstatus = (TextView) view.findViewById(R.id.text_status);
            textStarttime = (TextView) view.findViewById(R.id.textStarting);
            textEndtime = (TextView) view.findViewById(R.id.textEnding);
            textTripName = (TextView) view.findViewById(R.id.text_tripName);
            postilllay = (LinearLayout) view.findViewById(R.id.postilllay);
        }
    }

}
