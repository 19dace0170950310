/*
 * Lets a trip's tasks be browsed, filtered and changed. Two CustomerTaskListFragment pages,
 * customer and general tasks, read their filter from this activity's public fields (bpId,
 * bpLocationId, isdraft, TripplanID), and refreshView reloads both after any filter or data
 * change. A long press stores selectedTask and opens MyContextActionBar. Its status or edit dialog
 * answers through onDialogOk, which writes the task locally with syncStatus "C" and then calls
 * syncnewTask to send it. Tapping a task opens its chat by class name.
 */
package com.lornevex.apps.shared;

import android.app.Activity;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.legacy.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallbacks;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.PriorityDialogue;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TaskAddDialogue;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;
import com.lornevex.apps.shared.pos.utils.ContactSearchDialogCompat;

import java.util.ArrayList;
import java.util.List;

import ir.mirrajabi.searchdialog.core.BaseSearchDialogCompat;
import ir.mirrajabi.searchdialog.core.SearchResultListener;

/**
 * The tasks of a trip: one page for the customers' tasks (all customers or one), one for the
 * general tasks (CustomerTaskListFragment). A task opens its chat (NoteListActivity); a long press
 * edits it or sets its status (complete, postpone, cancel), which is sent to the server. Extras:
 * TRIPPLAN_KEY, KEY_BP_ID, KEY_BP_LOCATION_ID, FLAG_IS_READ_ONLY, FILTER_SHOW_DRAFT.
 */
public class TaskListsActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener,
        AdapterActionCallback, AdapterActionCallbacks, DialogCallback {

    /**
     * Passed to PriorityDialogue and TaskAddDialogue and handed back to onDialogOk, which uses
     * them to tell the status answer from the edit result.
     */
    static final int REQUEST_TASK_STATUS = 125;
    static final int REQUEST_TASK_EDIT = 124;
    /** The chat of a task (NoteListActivity). */
    static final String CHAT_SCREEN = "com.lornevex.apps.shared.warehouseTransfer.NoteListActivity";

    /** Set when a customer has no task yet and a custom task is started for them. */
    public static boolean isDefault;
    /**
     * From the TRIPPLAN_KEY extra, else the selected trip plan, else
     * ActivityTriplans.EMPTY_TRIPPLAN. It is sent with every sync, download and chat.
     */
    public int TripplanID;
    /**
     * 0 means no customer filter. onClick and onLongClick change it along with bpLocationId.
     */
    public int bpId;
    public int bpLocationId;
    public boolean isReadOnlyMode;
    /** Drafts only (tasks still to be finished on this trip). */
    public boolean isdraft;
    /**
     * Kept equal to isdraft. Each place that sets one also sets the other.
     */
    public boolean draft;
    public boolean completed;
    public boolean postpond;
    public String date;
    public List<TaskListModel> taskListModels = new ArrayList<>();

    CustomerTaskListFragment customerTasks, generalTasks;
    MyContextActionBar myContextActionBar;
    /**
     * The task of the last long press. onDialogOk and editTask act on it, and nothing happens
     * until one is chosen.
     */
    TaskListModel selectedTask;
    TaskDto taskDto;
    Customer customer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        TripplanID = intent.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN));
        bpId = intent.getIntExtra(ActivityTriplans.KEY_BP_ID, 0);
        bpLocationId = intent.getIntExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 0);
        isReadOnlyMode = intent.getBooleanExtra("FLAG_IS_READ_ONLY", false);
        isdraft = intent.getBooleanExtra("FILTER_SHOW_DRAFT", false);
        draft = isdraft;
        // The flag is static and so outlives this activity. Each new list starts with it cleared.
        isDefault = false;
        taskDto = new TaskDto(this);
        customer = new Customer(this);
        setContentView(R.layout.activity_task_lists);
        getSupportActionBar().setTitle(isdraft ? "Draft Tasks" : "Tasks");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The pager hands out these same instances, so refreshView can reach the live pages. The
        // pages are framework fragments, which matches getFragmentManager and the legacy
        // FragmentPagerAdapter.
        customerTasks = new CustomerTaskListFragment(false);
        generalTasks = new CustomerTaskListFragment(true);
        final Fragment[] pages = {customerTasks, generalTasks};
        final String[] titles = {"Customer", "General"};
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
        myContextActionBar = new MyContextActionBar(this, ContextActionBar.ActionBarType.SINGLE_ACTION);
    }

    /** The customer the list is filtered on, or null for all customers. */
    public CustomerModel getSelectedCustomerModel() {
        if (bpId == 0) {
            return null;
        }
        // Uses the given location when one is set, else the customer's default location.
        return bpLocationId != 0 ? customer.getCustomer(bpId, bpLocationId) : customer.getCustomerDefaultLocation(bpId);
    }

    void refreshView() {
        for (CustomerTaskListFragment fragment : new CustomerTaskListFragment[]{customerTasks, generalTasks}) {
            // A page whose view the pager has not built yet is skipped, since it has nothing to
            // redraw. It loads the current filter when its view is created.
            if (fragment.getView() != null) {
                fragment.refreshView();
            }
        }
    }

    /** Opens a chat that creates the customer's first task with its first message. */
    public void createCustomTask() {
        // Needs a chosen customer, and does nothing in read-only mode.
        if (bpId == 0 || isReadOnlyMode) {
            return;
        }
        Intent intent = new Intent().setClassName(this, CHAT_SCREEN);
        intent.putExtra("customerId", bpId);
        intent.putExtra("BpLocationId", bpLocationId);
        intent.putExtra("tripId", TripplanID);
        intent.putExtra("status", "NE");
        intent.putExtra("isDefault", true);
        startActivity(intent);
        // Finishing drops this list from the back stack, so the chat returns to the screen before
        // it.
        finish();
    }

    /** The only task of a customer: its chat replaces this list. */
    public void startChat(TaskListModel task) {
        openChat(task);
        finish();
    }

    void openChat(TaskListModel task) {
        Intent intent = new Intent().setClassName(this, CHAT_SCREEN);
        intent.putExtra("taskId", task.getTaskId());
        intent.putExtra("customerId", task.getBpartnerId());
        intent.putExtra("id", task.getId());
        intent.putExtra("BpLocationId", task.getBpLocationId());
        intent.putExtra("taskNote", task.getTaskNote());
        intent.putExtra("status", task.getDocStatus());
        intent.putExtra("tripId", TripplanID);
        // Unlike startChat, this keeps the list open beneath the chat.
        startActivity(intent);
    }

    /** Sends the trip's new and changed tasks and messages; with showDialog it shows progress. */
    public void syncnewTask(final boolean showDialog) {
        // Offline, only a popup is shown. No dialog opens and nothing is marked.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Popup.show(getApplicationContext(), "Connect To Wifi Or Turn On Mobile Data");
            return;
        }
        // The dialog is always created but only shown with showDialog. Dismissing it when it was
        // never shown is still called on both paths.
        final ProgressDialog progressDialog = new ProgressDialog(this, "Sync Tasks");
        if (showDialog) {
            progressDialog.show();
        }
        AbstractSyncManagerFactory.getFactory().getSyncManager().syncTask(getApplicationContext(), bpId, bpLocationId, TripplanID, null,
                new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        // The callback may come off the main thread, so the dialog and the views
                        // are touched only through runOnUiThread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Popup.show(getApplicationContext(), "Task Synced");
                                refreshView();
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Popup.show(getApplicationContext(), "Task Sync Failed");
                            }
                        });
                    }
                });
    }

    /** Gets the customer's tasks from the server and shows them. */
    public void getBpTask() {
        // Offline, this returns without any message and the list keeps its local tasks.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this, "Getting Tasks");
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getBpTasks(getApplicationContext(), 0L, TripplanID, bpId, bpLocationId, 0,
                new OnCompleteCallback() {
                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                refreshView();
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        progressDialog.dismiss();
                    }
                });
    }

    /** Customer filter: picks one of the trip's customers; record filter: all or drafts. */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.customer_filter) {
            // A route trip offers only its own customers. A till trip offers all customers.
            List<CustomerModel> customers = !TrIpPlanManager.getSelectedTripPlan().isTill()
                    ? customer.getCustomersOfTrip(TripplanID, 0, false) : customer.selectAll(false, true, 0);
            new ContactSearchDialogCompat<>(this, "Please Select Customer", "Search", null, new ArrayList<>(customers),
                    new SearchResultListener<CustomerModel>() {
                        @Override
                        public void onSelected(BaseSearchDialogCompat dialog, CustomerModel item, int position) {
                            bpId = item.getCustomerId();
                            bpLocationId = item.getLocationId();
                            dialog.dismiss();
                            refreshView();
                        }
                    }).show();
        } else if (view.getId() == R.id.payment_mode) {
            new AlertDialog.Builder(this).setItems(new String[]{"All Records", "All Draft"}, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Item 0 is "All Records" and item 1 is "All Draft".
                    isdraft = which == 1;
                    draft = isdraft;
                    refreshView();
                }
            }).show();
        }
    }

    /** A long press on a filter clears it. */
    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.customer_filter) {
            bpId = 0;
            bpLocationId = 0;
        } else if (view.getId() == R.id.payment_mode) {
            isdraft = false;
            draft = false;
        }
        refreshView();
        // Returning true consumes the long press, so no click follows it and the filter dialog
        // does not open.
        return true;
    }

    @Override
    public void onItemClicked(Object item) {
        // Both callback interfaces lead here. The item must be a TaskListModel, or the cast
        // throws.
        openChat((TaskListModel) item);
    }

    @Override
    public void onItemClick(Object object) {
        openChat((TaskListModel) object);
    }

    /** A long press on a task offers its edit and its status. */
    @Override
    public void onItemLongClick(Object item) {
        // Read-only lists offer no actions, so selectedTask stays as it was.
        if (isReadOnlyMode) {
            return;
        }
        selectedTask = (TaskListModel) item;
        myContextActionBar.show();
    }

    /**
     * The status chosen for a task (CO, PO or CL) is stored and sent; "edit" opens the task's
     * editor, whose result replaces the task and is sent too.
     */
    @Override
    public void onDialogOk(int requestCode, Object data) {
        if (selectedTask == null) {
            return;
        }
        // "edit" is itself a String, so it must be tested before the branch that takes any String
        // as the new status.
        if (requestCode == REQUEST_TASK_STATUS && "edit".equals(data)) {
            editTask();
        } else if (requestCode == REQUEST_TASK_STATUS && data instanceof String) {
            taskDto.update(TaskDto.docStatus, (String) data, selectedTask.getId());
            // "C" marks the row as changed, and syncnewTask sends the rows so marked. refreshView
            // shows the new status at once, whatever the sync outcome.
            taskDto.update(TaskDto.syncStatus, "C", selectedTask.getId());
            syncnewTask(false);
            refreshView();
        } else if (requestCode == REQUEST_TASK_EDIT && data instanceof TaskListModel) {
            TaskListModel task = (TaskListModel) data;
            task.setSyncStatus("C");
            taskDto.insert(task, false, 0);
            syncnewTask(false);
            refreshView();
        }
    }

    @Override
    public void onDialogCancel() {
    }

    void editTask() {
        // Opens the editor on the stored task for its own customer and location within this trip.
        // Its answer comes back as REQUEST_TASK_EDIT.
        TaskAddDialogue.newInstance(REQUEST_TASK_EDIT, selectedTask.getBpartnerId(), selectedTask.getBpLocationId(), TripplanID,
                selectedTask, true, false).show(getFragmentManager(), "edit");
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /** The action bar over a long-pressed task: edit it, or set its status. */
    public class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(Activity activity, ActionBarType barType) {
            super(activity, barType);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.context_menu, menu);
            menu.findItem(R.id.action_delete).setVisible(false);
            menu.findItem(R.id.action_copy).setVisible(false);
            // The finalize item is reused as the entry to the status dialog. Delete and copy do
            // not apply to tasks.
            menu.findItem(R.id.action_finalize).setTitle("Status");
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework the menu is unchanged.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_edit) {
                editTask();
            } else if (item.getItemId() == R.id.action_finalize) {
                PriorityDialogue.newInstance(REQUEST_TASK_STATUS, false, true).show(getFragmentManager(), "status");
            }
            // The bar closes after either action. The stored selectedTask stays set for the dialog
            // that answers later.
            hide();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
        }
    }
}
