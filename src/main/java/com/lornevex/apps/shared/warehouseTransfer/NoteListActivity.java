/*
 * Shows and extends the chat-style note thread of one customer task. Each new note is stored
 * locally through NoteDto and TaskDto before it is pushed to the server. onCreate reads the task,
 * customer and trip ids from the launching intent, locks the input when the task is closed,
 * completed or inactive, and wires the send button. Each send saves the note, creating the task
 * first when the screen was opened as a default task, then calls syncResponse and syncnewTask;
 * their replies re-key local rows and refresh the list through setAdapter. A long press opens a
 * contextual action bar whose copy and delete act on the note held in noteListModelCallData, and
 * the options menu adds task creation through TaskAddDialogue and a manual sync.
 */
package com.lornevex.apps.shared.warehouseTransfer;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.TaskListsActivity;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.activities.MenuActivity;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.database.NoteDto;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TaskAddDialogue;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.NoteListAdapter;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteListActivity extends BaseActivity implements View.OnLongClickListener, AdapterActionCallback, DialogCallback {
    /**
     * The activity itself as a Context, used for dialogs, the customer lookup and error messages.
     */
    Context context = (Context)this;
    Button btnSend;
    int salesRepId = 0;
    RecyclerView recyclerView;
    EditText note;

    boolean isdraft = false;

    /**
     * Created lazily by showActionMenu and then reused for later long presses.
     */
    MyContextActionBar myContextActionBar;

    int bpId;

    /**
     * Id of the task whose notes are shown; 0 means no task yet, and it is replaced by the id
     * returned from the server after each successful syncResponse.
     */
    int taskId;
    int id_2;

    int bpLocationId;


    String customerName;
    TextView customerNameView;
    /**
     * Static, so the flag is shared by every instance; showActionMenu sets it and
     * onDestroyActionMode clears it.
     */
    public static boolean is_in_Action_mode;
    ClipboardManager clipboardManager;
    CustomerModel selectedCustomer;

    String taskNote;

    String status;
    /**
     * While true, the create-task menu item is hidden and the sync item does nothing.
     */
    boolean isReadOnlyMode = false;

    DownloadStatusModel downloadStatusModel;
    DownloadStatusDb downloadStatusDb;

    /**
     * Note chosen by the last long press; copy and delete both act on it, so it must be set before
     * either action runs.
     */
    NoteListModel noteListModelCallData;

    RecyclerView.LayoutManager mLayoutManager;

    TaskListModel taskListModel = new TaskListModel();

    /**
     * Holds the displayed notes, and on send is briefly reused as a one-item batch for
     * noteDto.insert before setAdapter reloads it from the database.
     */
    List<NoteListModel> noteListModel = new ArrayList<>();

    /**
     * Data helpers bound to this activity, shared by onCreate, the send handler, syncResponse and
     * setAdapter.
     */
    TaskDto taskDto = new TaskDto(this);
    NoteDto noteDto = new NoteDto(this);
    SalesRepDto salesRepDto = new SalesRepDto(this);

    List<SalesRepModel> selectedSalesRep = new ArrayList<>();

    int TripplanID;
    public NoteListActivity activity = this;
    private static final String TAG = NoteListActivity.class.getSimpleName();

    NoteListActivity noteListActivity;
    int tripId;

    private Toolbar toolbar;

    TaskAddDialogue taskAddDialogue;
    List<TaskListModel> taskListModelList;

    /**
     * Taken from the intent; while true, the next send first creates a new local task, after which
     * the flag is cleared.
     */
    boolean isDefault = false;
    /**
     * Picks the title of the create menu item and is passed to TaskAddDialogue;
     * onPrepareOptionsMenu clears it for good once bpId is 0.
     */
    boolean isCustomTask = true;



    /**
     * Reads the screen's ids from the intent extras, where each int defaults to 0, echoes the same
     * intent back as an OK result, binds the views and loads the existing notes. The result is set
     * before any user action, so a caller that started this screen for a result gets RESULT_OK
     * with these extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        taskId = intent.getIntExtra("taskId", 0);
        bpId = intent.getIntExtra("customerId", 0);
        id_2 = intent.getIntExtra("id", 0);

        bpLocationId = intent.getIntExtra("BpLocationId", 0);
        taskNote = intent.getStringExtra("taskNote");
        status = intent.getStringExtra("status");

        tripId = intent.getIntExtra("tripId", 0);

        isDefault = intent.getBooleanExtra("isDefault", false);

        setResult(RESULT_OK, intent);
        setContentView(R.layout.activity_note_list);

        btnSend = findViewById(R.id.button_send);
        recyclerView = findViewById(R.id.recyclerView);
        note = findViewById(R.id.edittext_chatbox);
        customerNameView = findViewById(R.id.customer_name);
        taskDto.updateView(taskId);
        noteDto.updateView(taskId);

        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);


        // A task that is closed (CL), completed (CO) or inactive gets a read-only thread: the
        // input shows a red message and both the input and the send button are disabled. CL is
        // tested before CO and both before the active flag, so an inactive closed task still
        // reports "Closed". When no task row exists, the views keep their layout defaults.
        TaskListModel openedTask = taskDto.selectTaskModel(taskId);
        if (openedTask != null) {
            if (openedTask.getDocStatus().equals("CL") || openedTask.getDocStatus().equals("CO") || !openedTask.isActive()) {
                if (openedTask.getDocStatus().equals("CL")) {
                    note.setText("Chat Already Closed");
                }
                else if (openedTask.getDocStatus().equals("CO")) {
                    note.setText("Chat Already Completed");

                }
                else if (!openedTask.isActive()) {
                    note.setText("Chat Already Deactivated");

                }
                note.setTextColor(Color.parseColor("#f10c1c"));
                note.invalidate();
                note.setEnabled(false);
                btnSend.setEnabled(false);
                note.setClickable(false);
            }
            else {
                note.setEnabled(true);
                btnSend.setEnabled(true);

            }
        }



        // Kept for onCopyData, which puts the selected note's text on the clipboard.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);


        // When no customer exists for bpId, customerName stays null and the header shows empty
        // text.
        selectedCustomer = new Customer(context).getCustomer(bpId);
        if (selectedCustomer != null) {
            customerName = selectedCustomer.getCustomerName();
        }

        customerNameView.setText(customerName);
        setAdapter();

        // Send handler: ignores empty input, saves the note (and, when needed, its task), queues
        // both syncs and reloads the list.
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // One timestamp taken here is shared by the new task and its first note.
                if (note.getText().toString() != null && !note.getText().toString().isEmpty()) {
                    long millis = new Date().getTime();

                    // Example: opened with isDefault true and taskId 0, the first send creates
                    // task N from SequenceManager with status NE, sets taskId to N and saves the
                    // note under N. isDefault is cleared at the end, so a second send adds to N
                    // instead of creating another task.
                    if ( isDefault) {
                        taskListModel.setTaskCreatedTime(millis);
                        taskListModel.setVersion(2);
                        taskListModel.setBpartnerId(bpId);
                        taskListModel.setTaskId(SequenceManager.getInstance().getNextTaskId());
                        taskListModel.setBpLocationId(bpLocationId);
                        taskListModel.setDocStatus("NE");
                        taskListModel.setSyncStatus("NE");
                        taskListModel.setDefault(true);
                        taskListModel.setViewed(true);
                        taskListModel.setCreatedTripId(tripId);
                        taskListModel.setActive(true);

                        // The creator of the task is the sales rep currently selected in
                        // AppController.
                        taskListModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                        taskDto.insert(taskListModel, false, 0);
                        taskId = taskListModel.getTaskId();

                    }

                    // The note takes its task text and status from the intent, sync status "C" and
                    // a random UUID. syncResponse later matches the server's chat lines back to
                    // local notes by this UUID to store their server response ids.
                    NoteListModel newNote = new NoteListModel();
                    newNote.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                    newNote.setBpId(bpId);
                    newNote.setTaskResponseId(SequenceManager.getInstance().getNextTaskResponseId());
                    newNote.setTaskId(taskId);
                    newNote.setTaskNote(taskNote);
                    newNote.setBpLocationId(bpLocationId);
                    newNote.setResponse(note.getText().toString().trim());
                    newNote.setStatus(status);
                    newNote.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                    newNote.setCreatedTripId(tripId);
                    newNote.setSyncStatus("C");

                    newNote.setUuId(String.valueOf(UUID.randomUUID()));

                    newNote.setNoteCreated(millis);
                    newNote.setViewed(true);

                    // Set SalesRepName in NoteListModel

                    selectedSalesRep = salesRepDto.getSalesReps2(AppController.getInstance().getselectedSalesRep().getBpId());
                    // Uses the login name of the current rep; the lookup must return at least one
                    // row, since get(0) is taken without a check.
                    newNote.setUserName(selectedSalesRep.get(0).getLoginUserName());


                    // The list is emptied so only the new note is inserted; setAdapter below
                    // reloads the whole thread.
                    if (noteListModel != null) {
                        noteListModel.clear();
                        noteListModel.add(newNote);
                    } else {
                        noteListModel = new ArrayList<>();
                        noteListModel.add(newNote);
                    }

                    note.getText().clear();

                    // The note is stored before the two sync calls, so local data already holds it
                    // when they start. Both calls are asynchronous, so setAdapter shows local
                    // state first and syncResponse's listener refreshes the list again on reply.
                    noteDto.insert(noteListModel, null);

                    syncResponse(false);

                    syncnewTask(false);

                    setAdapter();

                    // Cleared so that later sends append to the task just created.
                    isDefault = false;

                }
            }
        });

    }



    /**
     * Uploads the current task as JSON, built by the sync factory's formatter, to the
     * tasks-or-notes sync URL. Nothing is sent when no local task matches taskId, for example
     * while taskId is still 0. showDialog only controls whether the progress dialog is visible,
     * and both listeners dismiss it either way. The request is queued through AppController under
     * the tag "submitCustomer".
     */
    private void syncResponse(boolean showDialog) {
        TaskListModel taskListModel = taskDto.selectTaskModel(taskId);


        if (taskListModel != null) {
            JSONObject jsonObject = AbstractSyncManagerFactory.getFactory().getFormatter().toJson(taskListModel);

            ProgressDialog progressDialog = new ProgressDialog(context, "Syncing....");

            if (showDialog) {
                progressDialog.show();
            }

            Urls serverUrls = AbstractSyncManagerFactory.getFactory().getSyncManager().getUrls();

            LornevexJsonObjectRequest jsObjRequest = new LornevexJsonObjectRequest(this,
                    Urls.getFullUrl(serverUrls.cmdsyncBpTasksOrNotes), jsonObject,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            Log.d("response", response.toString());
                            progressDialog.dismiss();
                            String strObj = response.toString();
                            Gson gson = CustomGsonBuilder.getGson();

                            // taskId is captured before it is overwritten below, so
                            // updateTaskIdAndStatus receives both the id in the server reply and
                            // the one used before it.
                            int serverId = taskId;

                            TaskListModel taskListModel = gson.fromJson(strObj, new TypeToken<TaskListModel>() {
                            }.getType());

                            List<TaskListModel> taskListModels = new ArrayList<>();

                            NoteDto noteDto = new NoteDto(NoteListActivity.this);

                            int id = taskListModel.getTaskId();
                            taskId = id;

                            // Each chat line returned by the server carries the UUID set when its
                            // note was created; that UUID finds the local note whose response id
                            // is updated.
                            if (taskListModel != null && taskListModel.getChatLines() != null) {
                                for (NoteListModel x : taskListModel.getChatLines()) {

                                    noteDto.updateResponseIdAndStatus(x.getUuId(), x.getTaskResponseId());

                                }
                            }

                            taskDto.updateTaskIdAndStatus(id, serverId);
                            // Marked version 2, as the send handler does for new tasks, and saved
                            // through the list form of insert.
                            taskListModel.setVersion(2);
                            taskListModels.add(taskListModel);
                            taskDto.insert(taskListModels, true, 0, null);

                            // Reloads the thread, now under the id returned by the server.
                            setAdapter();

                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {

                    progressDialog.dismiss();

                    // Only errors that carry an HTTP response are inspected; a timeout or no
                    // connection goes straight to the list refresh.
                    if (error.networkResponse != null) {
                        String errorMessage = new String();
                        try {
                            // The body is decoded as UTF-8. Each parse step catches its own
                            // exception, so a body that is not a task leaves taskListModel null
                            // and the closed check below is skipped.
                            errorMessage = new String(error.networkResponse.data, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(errorMessage);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Gson gson = CustomGsonBuilder.getGson();

                        TaskListModel taskListModel = null;
                        try {
                            taskListModel = gson.fromJson(errorMessage, new TypeToken<TaskListModel>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }

                        // A body that parses as a task with status CL means the server reports the
                        // task as closed: the local status is updated and the server's message is
                        // shown.
                        if (taskListModel != null && taskListModel.getDocStatus() != null && taskListModel.getDocStatus().equals("CL")) {
                            taskDto.updateDocStatus(taskListModel.getTaskId(), taskListModel.getDocStatus());
                            ErrorMsg.showError(context, taskListModel.getErrorMsg(), "", "NoteListActivity");

                        }

                        Log.d("response", errorMessage);



                    }


                    // Runs for every error, so the list reflects any status change made above.
                    setAdapter();

                }
            });

            AppController.getInstance().submitServerRequest(jsObjRequest, "submitCustomer");

        }
    }





    /**
     * Reloads the notes of the current task from the database; with taskId 0 the in-memory
     * noteListModel is shown as it is, which starts out empty. Each call builds a new adapter and
     * layout manager.
     */
    private void setAdapter() {

        if (taskId != 0) {
            noteListModel = noteDto.selectNotes(taskId);
        }


        // set the adapter object to the Recyclerview
        NoteListAdapter noteListAdapter = new NoteListAdapter(this, noteListModel, activity);
        // The layout manager stacks items from the end, so a short thread sits just above the
        // input and the last item stays in view.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        noteListAdapter.notifyDataSetChanged();
        recyclerView.setAdapter(noteListAdapter);
        recyclerView.setLayoutManager(mLayoutManager);
        ((LinearLayoutManager) mLayoutManager).setStackFromEnd(true);

    }


    /**
     * Both menu resources are inflated into the same menu; onPrepareOptionsMenu then hides the
     * items this screen does not use.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.create_new_task_menu, menu);
        inflater.inflate(R.menu.records_options_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // All items of the merged menu are scanned; print, delete and reset are always hidden
        // here.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getItemId() == R.id.action_createNew) {
                menu.getItem(i).setVisible(!isReadOnlyMode);

                // Example: opened with customerId 0, bpId is 0, so the item reads "Create Task"
                // and the dialog is asked for a non-custom task.
                if (bpId == 0) {
                    isCustomTask = false;
                }

                if (isCustomTask) {
                    menu.getItem(i).setTitle("Create Custom Task");
                } else {
                    menu.getItem(i).setTitle("Create Task");
                }

            }

            if (menu.getItem(i).getItemId() == R.id.action_print) {
                menu.getItem(i).setVisible(false);

            }
            if (menu.getItem(i).getItemId() == R.id.action_delete) {
                menu.getItem(i).setVisible(false);
            }

            if (menu.getItem(i).getItemId() == R.id.action_reset) {
                menu.getItem(i).setVisible(false);

            }


        }


        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // respond to menu item selection
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        } else if (id == R.id.action_createNew) {

            // Request code 123 is the code that onDialogOk checks before it saves the new task.
            taskAddDialogue = TaskAddDialogue.newInstance(123, bpId, bpLocationId, tripId, null, false, isCustomTask);
            FragmentManager fm = getFragmentManager();
            taskAddDialogue.show(fm, "vb");

        } else if (id == R.id.action_sync) {
            if (isReadOnlyMode) {

            } else {
                // The sync is asynchronous, so setAdapter here shows the current local notes and
                // the listener in syncResponse refreshes them again on reply.
                syncResponse(true);
                setAdapter();
            }


        }
        // Every item also goes to the superclass, including home after onBackPressed has run.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onItemClicked(Object noteListModel) {
    }

    /**
     * Opens the action bar and records the long-pressed note for the copy and delete actions.
     */
    @Override
    public void onItemLongClick(Object noteListModel) {
        showActionMenu();
        noteListModelCallData = (NoteListModel) noteListModel;

    }


    /**
     * Runs the sync manager's task sync for this customer, location and trip when a network is
     * available, and otherwise shows a connection popup. With showDialog false, as after a send,
     * completion only shows "Task Synced". With showDialog true, progress is shown and getBpTask
     * is called, which downloads the tasks and leaves for the task list. An error only dismisses
     * the dialog.
     */
    public void syncnewTask(boolean showDialog) {

        if (NetworkUtils.isNetworkAvailable(this)) {
            final ProgressDialog progressDialog = new ProgressDialog(this, "Sync Tasks");
            if (showDialog) {
                progressDialog.show();
            }

            AbstractSyncManagerFactory.getFactory().getSyncManager().syncTask(getApplicationContext(), bpId, bpLocationId, tripId, null, new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onComplete() {

                    // Completion work is posted to the main thread because it dismisses dialogs,
                    // shows popups and may start an activity.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }

                            if (!showDialog) {
                                Popup.show(getApplicationContext(), "Task Synced");
                            }

                            if (showDialog) {
                                getBpTask();
                            }


                        }
                    });
                }
            });

        } else {
            Popup.show(getApplicationContext(), "Connect To Wifi Or Turn On Mobile Data");
        }
    }
    /**
     * Opens the task list for the same trip, location and customer with the read-only and
     * show-draft flags false. It then finishes this screen, so Back from the list does not return
     * to the thread.
     */
    private void gotoTask() {

        Intent intent = new Intent(this, TaskListsActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt(ActivityTriplans.TRIPPLAN_KEY, tripId);
        bundle.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, bpLocationId);
        bundle.putInt(ActivityTriplans.KEY_BP_ID, bpId);

        bundle.putBoolean("FLAG_IS_READ_ONLY", false);
        bundle.putBoolean("FILTER_SHOW_DRAFT", false);

        intent.putExtras(bundle);

        startActivity(intent);

        finish();
    }

    /**
     * Downloads the customer's tasks, passing 0 for the other filters, behind a progress dialog;
     * on completion it opens the task list through gotoTask and shows "Task Downloaded". When
     * offline it does nothing and shows no message. On error only the dialog is dismissed and the
     * screen stays.
     */
    public void getBpTask() {
        // Download the customer's tasks from the server
        if (NetworkUtils.isNetworkAvailable(this)) {

            final ProgressDialog progressDialog = new ProgressDialog(this, "Getting Tasks");

            progressDialog.show();

            AbstractSyncManagerFactory.getFactory().getDownloadManager().getBpTasks(getApplicationContext(), 0L, 0, bpId, 0, 0, new OnCompleteCallback() {

                @Override
                public void onError(Exception e) {

                    progressDialog.dismiss();

                }


                @Override
                public void onComplete() {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            gotoTask();
                            Popup.show(getApplicationContext(), "Task Downloaded");
                        }
                    });
                }

            });
        }

    }

    /**
     * Handles the task built by TaskAddDialogue: saves it as unsynced "NE", then stores an opening
     * note whose response is the task's own text, so the new thread starts with it. The note's
     * trip id comes from the task, while the creating trip and rep come from this screen and the
     * current rep.
     */
    @Override
    public void onDialogOk(int requestCode, Object object) {
        if (requestCode == 123) {

            TaskListModel taskListModel = (TaskListModel) object;
            taskListModel.setSyncStatus("NE");
            taskDto.insert(taskListModel, false, 0);

            NoteListModel newNote = new NoteListModel();
            newNote.setSalesRepId(taskListModel.getSalesRepId());
            newNote.setBpId(taskListModel.getBpartnerId());
            newNote.setSyncStatus("C");
            newNote.setTaskId(taskListModel.getTaskId());
            newNote.setTaskNote(taskListModel.getTaskNote());
            newNote.setBpLocationId(taskListModel.getBpLocationId());
            newNote.setResponse(taskListModel.getTaskNote());
            newNote.setStatus(taskListModel.getDocStatus());
            newNote.setSyncStatus("C");
            newNote.setUuId(String.valueOf(UUID.randomUUID()));
            newNote.setTripId(taskListModel.getTripPlanId());
            newNote.setCreatedTripId(tripId);
            newNote.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());


            newNote.setNoteCreated(new Date().getTime());

            // Set SalesRepName in NoteListModel

            SalesRepDto salesRepDto = new SalesRepDto(this); //Get selected salesRep Name
            selectedSalesRep = salesRepDto.getSalesReps2(AppController.getInstance().getselectedSalesRep().getBpId());
            // As in the send handler, the rep lookup must return at least one row.
            newNote.setUserName(selectedSalesRep.get(0).getLoginUserName());

            List<NoteListModel> noteListModels = new ArrayList<>();
            noteListModels.add(newNote);
            NoteDto noteDto = new NoteDto(this);
            noteDto.insert(noteListModels, null);

            // Except for a task whose parent id is -1, a successful sync ends with a task download
            // and a jump to the task list.
            syncnewTask(taskListModel.getParentTaskId() != -1);
           // A task whose parent id is -1 starts its download directly instead.
           if(taskListModel.getParentTaskId() == -1){
               getBpTask();
           }



        }

    }

    @Override
    public void onDialogCancel() {

    }
 /**
  * Builds the context action bar once per activity, shows it and marks action mode as active until
  * onDestroyActionMode clears the flag.
  */
 public void showActionMenu() {
        if (myContextActionBar == null && myContextActionBar == null) {
            myContextActionBar = new MyContextActionBar(activity, ContextActionBar.ActionBarType.ANY_ACTION);

        }
        myContextActionBar.show();
        myContextActionBar.show();

        is_in_Action_mode = true;


    }

    /**
     * An inner class, so its actions can reach the selected note and the activity's helpers.
     */
    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(Activity activity, ActionBarType barType) {
            super(activity, barType);
        }

        /**
         * Returning true lets the action mode start with the delete_menu items.
         */
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater menuInflater = mode.getMenuInflater();
            menuInflater.inflate(R.menu.delete_menu, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {

            mode.setTitle("");

            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getItemId() != R.id.action_copy) {

                    int itemId = menu.getItem(i).getItemId();
                    int action_delete = R.id.action_delete;
                }
            }
            // Returning false tells the framework the menu was not changed.
            return false;
        }


        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            int id = item.getItemId();

            // Copy puts the note's text on the clipboard and then closes the action mode.
            if (id == R.id.action_copy) {
                onCopyData();
                mode.finish();

            }
            // Delete asks for confirmation. The action mode closes as soon as the dialog is shown,
            // and the list is reloaded before any answer. Deleting, hiding the context menu and
            // the second reload run only on "Yes".
            if (id == R.id.action_delete) {
               final SweetAlertDialog dialog = new SweetAlertDialog(NoteListActivity.this, SweetAlertDialog.WARNING_TYPE);
                dialog.setTitleText("Delete");
                dialog.setContentText("Are You Sure ?");
                dialog.setCancelText("No");
                dialog.setConfirmText("Yes");
                dialog.setCustomImage(R.mipmap.logo);
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        deleteNote();

                        hideContextMenu();
                        dialog.dismiss();
                        setAdapter();

                    }
                });
                dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        dialog.dismiss();
                        hideContextMenu();

                    }
                });
                dialog.show();
                mode.finish();

                setAdapter();

            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_Action_mode = false;
        }
    }
    /**
     * Only the rep who created a note may delete it: the note's creator id is compared with the
     * current rep's id. A match removes the row by task id, sales rep id and note id, then syncs
     * the task behind a progress dialog. Example: a note created by rep 12 while rep 15 is
     * selected shows "You Can't Delete This Task" and the row stays.
     */
    private void deleteNote(){

        int salesrepId = AppController.getInstance().getselectedSalesRep().getBpId();



        if (noteListModelCallData.getCreatedSalesRepId() == salesrepId) {
            noteDto.deleteData(noteListModelCallData.getTaskId(),noteListModelCallData.getSalesRepId(),noteListModelCallData.getId());
            syncResponse(true);
        }else{
            Popup.show(this,"You Can't Delete This Task");
        }


    }

    /**
     * Copies the response text of the long-pressed note as plain text labelled "text".
     */
    private void onCopyData() {

        ClipData data = ClipData.newPlainText("text", noteListModelCallData.getResponse());
        clipboardManager.setPrimaryClip(data);


    }

    /**
     * Before leaving, loads the customer's tasks, or the general task list when no customer was
     * found. When exactly one task exists, MenuActivity is started with isBack false, and then the
     * default Back handling closes this screen. Both lookups must return a list, since size() is
     * called on it directly. Example: a customer with one task goes to MenuActivity; with three
     * tasks only the default Back runs.
     */
    @Override
    public void onBackPressed() {

        isDefault = false;

        if (selectedCustomer != null) {
            taskListModelList = taskDto.selectedTask(selectedCustomer.getCustomerId(), 0);
        } else {
            taskListModelList = taskDto.getGeneralAllTask();
        }

        if (taskListModelList.size() == 1) {

            Intent intent = new Intent(this, MenuActivity.class);
            intent.putExtra("isBack", false);
            startActivity(intent);
        }

        super.onBackPressed();
    }
}
