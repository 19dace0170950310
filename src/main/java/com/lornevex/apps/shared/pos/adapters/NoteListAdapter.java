/*
 * Shows the notes of a task as a chat-style RecyclerView list, one row per NoteListModel with no
 * header. Each bind loads the note's task through TaskDto and its author through SalesRepDto. The
 * note goes on the sender side when its author is the sales rep selected in AppController, and on
 * the receiver side otherwise. A long press reaches the AdapterActionCallback only while the
 * loaded task is still open; otherwise a toast reports it as closed.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NoteListAdapter extends RecyclerView.Adapter<NoteListAdapter.MyViewHolder> {

    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    List<SalesRepModel> selectedSalesReps;
    List<NoteListModel> noteListModels;

    private AdapterActionCallback actionCallback;
    Context mContext;

    public NoteListAdapter(Context context, List<NoteListModel> noteListModels,
                           AdapterActionCallback callback) {
        this.actionCallback = callback;
        this.mContext = context;
        this.noteListModels = noteListModels;

    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.note_row, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // New DTOs are built and both lookups run on every bind, so each row's task and author
        // come from the stored data at bind time.
        NoteListModel eachItem = noteListModels.get(position);
        SalesRepDto salesRepDto = new SalesRepDto(mContext);
        TaskDto taskDto = new TaskDto(mContext);
        TaskListModel taskListModel = taskDto.selectTaskModel(eachItem.getTaskId());
        SalesRepModel salesRepModel = salesRepDto.getSalesRep(eachItem.getCreatedSalesRepId());


        // Authorship is decided by matching the note's creator id against the selected sales rep's
        // bpId. Each row holds both layouts with only one visible, and INVISIBLE keeps the space
        // of the hidden side.
        if (eachItem.getCreatedSalesRepId() == AppController.getInstance().
                getselectedSalesRep().getBpId()) {
            holder.receiverLayout.setVisibility(View.INVISIBLE);
            holder.senderLayout.setVisibility(View.VISIBLE);
            // A sync status of "S" shows the blue tick icon; any other value shows the single
            // tick.
            if (eachItem.getSyncStatus().equals("S")) {

                holder.taskstatus.setImageResource(R.drawable.blue_tick_24dp);
            } else {

                holder.taskstatus.setImageResource(R.drawable.tasksingletick);
            }
            holder.itemView.setBackgroundResource(R.color.transaprent);
            holder.sendMessageText.setText(eachItem.getResponse());

            Date date = new Date(eachItem.getNoteCreated());
            // The creation time is formatted as year-month-day and 24-hour hour:minute:second, in
            // the device's default time zone.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.sendMessageTime.setText(sfd.format(date));

        } else {
            holder.itemView.setBackgroundResource(R.color.transaprent);
            holder.receiverLayout.setVisibility(View.VISIBLE);
            holder.senderLayout.setVisibility(View.INVISIBLE);
            holder.receivedMessageText.setText(eachItem.getResponse());
            Date date = new Date(eachItem.getNoteCreated());
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sfd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            holder.receivedMessageTime.setText(sfd.format(date));
            // Notes whose author is not found are labelled "Unknown User".
            String name = salesRepModel != null ? salesRepModel.getName() : "Unknown User";
            holder.userName.setText(name);
        }

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The task counts as closed when its doc status is "CL" or "CO" or it is inactive;
                // for a closed task only a toast shows and the callback is not called.
                if (taskListModel.getDocStatus().equals("CL") || taskListModel.getDocStatus().equals("CO")
                        || !taskListModel.isActive()) {
                    Toast.makeText(mContext, "Task Already Closed", Toast.LENGTH_SHORT).show();
                } else {
                    // The gray highlight marks the pressed note until the row is next rebound,
                    // since every bind ends by resetting the background.
                    holder.itemView.setBackgroundResource(R.color.gray_btn_bg_color);
                    actionCallback.onItemLongClick(eachItem);
                }
                return true;
            }
        });

        // Runs after both branches on every bind, so a recycled holder never keeps a long-press
        // highlight.
        holder.itemView.setBackgroundResource(R.color.transaprent);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return noteListModels != null ? noteListModels.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout senderLayout, receiverLayout;
        TextView userName, sendMessageText, sendMessageTime, receivedMessageText, receivedMessageTime;
        ImageView taskstatus;

        public MyViewHolder(View view) {
            super(view);
            sendMessageText = (TextView) view.findViewById(R.id.send_message_text);
            sendMessageTime = (TextView) view.findViewById(R.id.send_message_time);
            receivedMessageText = (TextView) view.findViewById(R.id.received_message_text);
            receivedMessageTime = (TextView) view.findViewById(R.id.received_message_time);
            userName = (TextView) view.findViewById(R.id.user_name);
            senderLayout = (LinearLayout) view.findViewById(R.id.sender_layout);
            receiverLayout = (LinearLayout) view.findViewById(R.id.receiver_layout);
            taskstatus = (ImageView) view.findViewById(R.id.taskstatus);
        }
    }
}
