package com.lornevex.apps.shared.pos.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallbacks;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;

import java.util.List;

/**
 * Shows one task_list_row per TaskListModel. A tap always goes to actionCallback. A long press
 * goes there only for tasks that are not "CL", not "CO" and still active.
 */
public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.MyViewHolder> {

    private List<TaskListModel> taskListModels;
    private List<ShipmentsModel> shipmentmodel;
    private Context context;


    private AdapterActionCallback actionCallback;
    private AdapterCheckboxCallback checkboxCallback;

    private boolean showResponseLay;
    private AdapterActionCallbacks adapterActionCallbacks;
    Boolean shipment = false;
    public boolean deleteFlag = true;
    public RecyclerView recyclerView;

    public TaskListAdapter(Context context, List<TaskListModel> taskList, AdapterActionCallback actionCallback, AdapterActionCallbacks adapterActionCallbacks) {
        this.taskListModels = taskList;
        this.actionCallback = actionCallback;
        this.adapterActionCallbacks = adapterActionCallbacks;
        this.context = context;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_row, parent, false);
        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final TaskListModel eachItem = taskListModels.get(position);
        holder.task.setText(eachItem.getTaskNote());

        // When chat lines are null, responseView, its colour and msgCount stay as this recycled
        // row last had them.
        List<NoteListModel> mChatList = eachItem.getChatLines();
        if (mChatList != null) {
            // A default task takes precedence over the status text. The taskpriority visibility
            // set here can still be replaced by the parent, location and partner checks further
            // down.
            if (eachItem.isDefault) {
                holder.defaultTxt.setText("Default Task");
                holder.taskpriority.setVisibility(View.VISIBLE);
                holder.taskpriority.setBackgroundResource(R.drawable.single_task);
                holder.responseView.setVisibility(View.GONE);
            } else if(!eachItem.getDocStatus().equals("CL") && !eachItem.getDocStatus().equals("CO")&& eachItem.isActive()){

                holder.responseView.setText(eachItem.getDescription());
                holder.taskpriority.setVisibility(View.GONE);
            } else {

                if(eachItem.getDocStatus().equals("CL")){
                    holder.responseView.setText("Chat Closed");
                }else if(eachItem.getDocStatus().equals("CO")){
                    holder.responseView.setText("Chat Completed");

                }else if(!eachItem.isActive()){
                    holder.responseView.setText("Chat Deactivated");
                }
                holder.responseView.setTextColor(Color.parseColor("#f10c1c"));

            }
        }
        // Only "S" shows the blue tick. Every other value, including lower-case "s", shows the
        // single tick. syncStatus must be non-null.
        if (eachItem.getSyncStatus().equals("S")) {
            holder.syncStatus.setImageResource(R.drawable.blue_tick_24dp);
        } else {
            holder.syncStatus.setImageResource(R.drawable.tasksingletick);
        }

        // 0 means no business partner. The customer is read from the database on every bind.
        // INVISIBLE keeps the name's space, so the row layout does not shift.
        if (eachItem.getBpartnerId() != 0) {
            Customer customer = new Customer(context);
            CustomerModel customerModel = customer.getCustomer(eachItem.getBpartnerId());
            if (customerModel != null) {
                holder.customerName.setText(customerModel.getCustomerName());
            }
            holder.customerName.setVisibility(View.VISIBLE);
        } else {
            holder.customerName.setVisibility(View.INVISIBLE);
        }

        holder.taskinfo.setImageResource(RecordStatus.getTaskStatusIcon(eachItem.getDocStatus()));
        if (mChatList != null) {
            // Counts unviewed lines written by anyone other than the selected sales rep. Example:
            // three unviewed lines, one of them by the selected rep, give a badge of 2. A task
            // marked viewed hides the badge whatever the count.
            int count = 0;
            for (NoteListModel model : mChatList) {
                if (!model.isViewed()) {
                    // Requires a selected sales rep whenever an unviewed chat line exists.
                    if (model.getCreatedSalesRepId() != AppController.getInstance().getselectedSalesRep().getBpId()) {
                        count++;
                    }
                }
            }
            if (eachItem.isViewed() || count == 0) {
                holder.msgCount.setVisibility(View.GONE);
            } else {
                holder.msgCount.setVisibility(View.VISIBLE);
                holder.msgCount.setText(String.valueOf(count));
                holder.msgCount.setBackgroundResource(R.drawable.msg_count_view);
            }
        }


        // A null finish date becomes the text "null". The INVISIBLE branch keeps it from showing.
        holder.date.setText(String.valueOf(eachItem.getDatefinish()));
        if (eachItem.getDatefinish() != null) {
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.INVISIBLE);
        }

        holder.recordid.setText(String.valueOf(eachItem.getId()));
        if ((eachItem.getResponse() != null && !eachItem.getResponse().equals(""))) {
            holder.arrow.setVisibility(View.VISIBLE);
        } else {
            holder.arrow.setVisibility(View.GONE);

        }
        // The position written here replaces the id set above, so the first row shows 0.
        holder.recordid.setText(String.valueOf(position));
        // All three ids at 0 give the group icon, and a parent id above 0 hides the icon. Other
        // combinations, such as a partner without a location, leave visibility as earlier steps
        // set it.
        if (eachItem.getParentTaskId() == 0 && eachItem.getBpLocationId() == 0 && eachItem.getBpartnerId() == 0) {
            holder.taskpriority.setVisibility(View.VISIBLE);
            holder.taskpriority.setBackgroundResource(R.drawable.group_task);
        } else if (eachItem.parentTaskId > 0) {
            holder.taskpriority.setVisibility(View.GONE);
        } else if (eachItem.parentTaskId == 0 && eachItem.getBpLocationId() > 0 && eachItem.getBpartnerId() > 0) {
            holder.taskpriority.setVisibility(View.VISIBLE);
        }

        //if task is completed or Complete status show in view mode only
        if (RecordStatus.isDraft(eachItem.getDocStatus()) || eachItem.getDocStatus().equals("PN") || eachItem.getDocStatus().equals("NE")) {
            holder.responseLay.setEnabled(true);
        } else {
            holder.responseLay.setEnabled(false);
            holder.responseLay.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionCallback.onItemClicked(eachItem);
                holder.itemView.setBackgroundResource(R.color.transaprent);
            }
        });


        // Uses the same closed test as the status text above. Returning true consumes the press so
        // the tap listener does not also fire.
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {

                if ((eachItem.getDocStatus().equals("CL") || eachItem.getDocStatus().equals("CO")|| !eachItem.isActive())) {
                    Toast.makeText(context, "Task Already Closed", Toast.LENGTH_SHORT).show();
                }else {
                    actionCallback.onItemLongClick(eachItem);
                    holder.itemView.setBackgroundResource(R.color.gray_btn_bg_color);
                }
                return true;
            }
        });
        // Cleared on every bind because rows are recycled. Otherwise the grey long-press highlight
        // would appear on another task.
        holder.itemView.setBackgroundResource(R.color.transaprent);


    }


    /**
     * Views are looked up once per holder, and taskpriority starts hidden.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView task, arrow, recordid, responseView, date,customerName,msgCount,defaultTxt;
        public EditText addresponse;
        public ImageView taskpriority, syncStatus, taskinfo, taskstatus;
        public RelativeLayout responseLay, statuslay, tasklay;
        public CheckBox checkBox;
        public Button add;
        public CardView cardView;
        public LinearLayout responseviewlay;

        public MyViewHolder(View view) {
            super(view);
            taskinfo = (ImageView) view.findViewById(R.id.status);
            taskpriority = (ImageView) view.findViewById(R.id.group_task);
            task = (TextView) view.findViewById(R.id.text_task);
            addresponse = (EditText) view.findViewById(R.id.text_response);
            add = (Button) view.findViewById(R.id.addresponse);
            responseLay = (RelativeLayout) view.findViewById(R.id.responselay);
            responseView = (TextView) view.findViewById(R.id.response_view);
            syncStatus = (ImageView) view.findViewById(R.id.syncStatus);
            arrow = (TextView) view.findViewById(R.id.arrow);
            recordid = (TextView) view.findViewById(R.id.recordId);
            date = (TextView) view.findViewById(R.id.textduedate);
            taskstatus = (ImageView) view.findViewById(R.id.taskstatus);
            cardView = (CardView) view.findViewById(R.id.cardView2);
            tasklay = (RelativeLayout) view.findViewById(R.id.taskdetail_layout);
            responseviewlay = (LinearLayout) view.findViewById(R.id.responseViewLay);
            statuslay = (RelativeLayout) view.findViewById(R.id.statuslay);
            taskpriority.setVisibility(View.GONE);
            customerName = (TextView) view.findViewById(R.id.customerName);
            msgCount = (TextView) view.findViewById(R.id.msg_count);
            defaultTxt = (TextView) view.findViewById(R.id.text_default);

        }
    }

    /**
     * position must lie within 0 to size-1, or get throws before any notification.
     * notifyDataSetChanged then rebinds every row.
     */
    public void changeItem(int position) {
        final TaskListModel eachItem = taskListModels.get(position);
        notifyItemChanged(position);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // taskListModels must be non-null, because the constructor does not replace a null list.
        return taskListModels.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;

    }


}
