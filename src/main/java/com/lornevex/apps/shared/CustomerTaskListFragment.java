/*
 * Shows a trip's tasks, either the general ones or those tied to customers, and lets the user add
 * a task through a dialog. On creation it checks whether the trip still has tasks to migrate. If
 * so, TaskMigrateBackground rewrites them off the UI thread and refreshes when done; otherwise
 * refreshView loads the list at once. refreshView collects the trip's route models, asks TaskDto
 * for drafts or for all tasks, and then either jumps straight to task creation or chat or fills
 * the recycler. Most state lives on the host TaskListsActivity (trip id, customer, filters,
 * taskListModels), which this fragment reads and writes.
 */
package com.lornevex.apps.shared;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.NoteDto;
import com.lornevex.apps.shared.generic.database.RouteShipmentRecord;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.ItemDecorator;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.SequenceManager;
import com.lornevex.apps.shared.generic.utils.TaskAddDialogue;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;
import com.lornevex.apps.shared.pos.adapters.TaskListAdapter;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Receives the result of the TaskAddDialogue it targets with request code 123 through onDialogOk.
 */
public class CustomerTaskListFragment extends Fragment implements DialogCallback {

  /**
   * Becomes true only when refreshView loads drafts because the activity's isdraft flag is set.
   */
  private boolean isdraft=false;
  private TaskListAdapter taskListAdapter;
  private TaskDto taskDto;
  private RecyclerView recyclerList;
  public TaskListsActivity activity;
  private LinearLayoutManager mManager;
  View veiw;
  boolean isReadOnlyMode = false;
  private TaskListsActivity.MyContextActionBar myContextActionBar;
  public static boolean is_in_Action_mode;
  RecyclerView.LayoutManager mLayoutManager;
  /**
   * Layout manager state saved on every scroll event and restored after refreshView rebuilds the
   * adapter, so a reload keeps the user's position in the list.
   */
  private Parcelable recyclerviewState;

  LinearLayout chooseCustomer;

  /**
   * True lists tasks not tied to a customer. It hides the customer filter and turns off
   * refreshView's automatic create-or-open shortcuts for zero or one task.
   */
  boolean general;


  LinearLayout chooseReport;

  LinearLayout chooseRecordType;

  TaskListModel taskListModel;

  public TaskAddDialogue taskAddDialogue;

  LinearLayout filterLayout;

  TextView textSelectedCustomer;

  TextView textrecord;

  TextView texttill;

  TextView textdate;

  public int TripplanID ;

  public int bpLocationId;

  private Customer customer;


  public int selectedItemIndex;



  public int bpId = 0;

  public boolean till = false;

  public boolean draft = false;

  public boolean synced = false;

  public boolean completed = false;

  public String date = null;



  /**
   * The flag is fixed for the fragment's lifetime: it decides which task set refreshView loads,
   * and whether the customer filter is shown. It is kept in the arguments, so a fragment the
   * system recreates through the no-argument constructor reads it back in onCreateView.
   */
  public CustomerTaskListFragment(boolean general) {
    this.general = general;
    Bundle arguments = new Bundle();
    arguments.putBoolean("general", general);
    setArguments(arguments);
  }

  public CustomerTaskListFragment() {
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Assumes the host is a TaskListsActivity, since click handling, filters and the task list all
    // go through it.
    activity = (TaskListsActivity) getActivity();
    // The flag is read back from the arguments, so a fragment recreated through the no-argument
    // constructor gets the same value as the original.
    general = getArguments().getBoolean("general");

    veiw = inflater.inflate(R.layout.customer_tasklist, container, false);

    mManager = new LinearLayoutManager(getActivity());


    LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);


    // Must run before the migration check below, because initUi is where taskDto is created.
    initUi(veiw);
    setHasOptionsMenu(true);

      // A non-null result means the trip still has tasks to migrate. The background task then
      // reloads the list in onPostExecute, so refreshView is only called directly on the other
      // branch.
      if (taskDto.getAllTaskForMigration(activity.TripplanID)!=null){

              new TaskMigrateBackground(activity.TripplanID).execute();
      }else {
          refreshView();

      }

      return veiw;

  }

  /**
   * Binds the views and hands filter clicks and long clicks to the activity, which implements both
   * listener types and handles the filter choices.
   */
  private void initUi(View view) {

    taskDto = new TaskDto(activity);
    recyclerList = (RecyclerView) view.findViewById(R.id.recycler);
    textSelectedCustomer = (TextView) view.findViewById(R.id.textcustomer);
    textrecord = (TextView)view.findViewById(R.id.textstatus);
    texttill = (TextView) view.findViewById(R.id.text_date);
    filterLayout = (LinearLayout) view.findViewById(R.id.linearLayout3);
    chooseCustomer = (LinearLayout) view.findViewById(R.id.customer_filter);
    chooseRecordType = (LinearLayout) view.findViewById(R.id.payment_mode);
      chooseReport = (LinearLayout) view.findViewById(R.id.filter_date);
     textdate = (TextView)view.findViewById(R.id.text_date);
    chooseCustomer.setOnClickListener(activity);
    chooseRecordType.setOnClickListener(activity);
      chooseReport.setOnClickListener(activity);
    chooseCustomer.setOnLongClickListener(activity);
    chooseRecordType.setOnLongClickListener(activity);
      chooseReport.setOnLongClickListener(activity);
       recyclerList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Saved on each scroll so that refreshView can restore the position later.
            recyclerviewState = recyclerList.getLayoutManager().onSaveInstanceState();
            super.onScrolled(recyclerView, dx, dy);
            }
        });


    // The customer filter makes no sense for general tasks, so it is hidden for them.
    if (general) {
      chooseCustomer.setVisibility(View.GONE);
    } else {
      chooseCustomer.setVisibility(View.VISIBLE);
    }

    Button button = (Button) view.findViewById(R.id.btn_new_task);
    Button cancelButton = (Button) view.findViewById(R.id.btn_cancel);
    // In read-only mode the new-task button gets no listener and only a toast is shown. The cancel
    // button below is wired in both modes.
    if (!activity.isReadOnlyMode) {
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The dialog starts from the activity's current customer, location and trip. It is shown
          // with request code 123 and targets this fragment, so its result comes back through
          // onDialogOk.
          taskAddDialogue = TaskAddDialogue.newInstance(123, activity.bpId, activity.bpLocationId, activity.TripplanID, null, false, false);
          FragmentManager fm = getFragmentManager();
          taskAddDialogue.setTargetFragment(CustomerTaskListFragment.this, 123);
          taskAddDialogue.show(fm, "vb");
        }
      });
    } else {
      Toast toast = Toast.makeText(activity,"ReadOnly Mode",Toast.LENGTH_SHORT);
      toast.show();
    }
    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        activity.onBackPressed();
      }
    });

  }

  /**
   * Closing this fragment also finishes the host activity, so leaving the task list ends the whole
   * screen.
   */
  @Override
  public void onDestroy () {
    super.onDestroy();
    activity.finish();
  }


  /**
   * Rebuilds the list from the database using the activity's filters. It first gathers route
   * models, which are left empty for till trips. It then loads drafts or all tasks into
   * activity.taskListModels and decides whether to show the list.
   */
  public void refreshView() {

      int salesrepID=AppController.getInstance().getselectedSalesRep().getBpId();
      List<RouteModel> routeModels = new ArrayList<>();
      // Till trips skip the route lookup, so getall receives an empty route list for them.
      boolean isTillTrip = TrIpPlanManager.getSelectedTripPlan().isTill();

        if (!isTillTrip) {
            List<TripplanLines> readTripLines = new ArrayList<>();
            Tripplans tripplans = new Tripplans(getActivity());
            final RouteShipmentRecord routeShipmentRecord = new RouteShipmentRecord(getActivity());
            routeModels.clear();

            // Reading element 0 below requires selectTripPlan to return at least one row for the
            // trip.
            List<TripplanModel> tripplanModels = tripplans.selectTripPlan(activity.TripplanID);
            Gson gson = CustomGsonBuilder.getGson();
            Type listType = new TypeToken<List<Integer>>() {
            }.getType();
            // The trip's extra routes are stored as a JSON array of integer ids. For example,
            // "[3,7]" keeps only the route models with ids 3 and 7 out of selectAll(0).
            List<Integer> routeIds = gson.fromJson(tripplanModels.get(0).getOtherRouteId(), listType);
            List<RouteModel> cloneRouteModels = routeShipmentRecord.selectAll(0);

            if (routeIds != null && routeIds.size() > 0) {

                for (RouteModel routeModel : cloneRouteModels) {
                    if (routeIds.contains(routeModel.getRouteId())) {
                        routeModels.add(routeModel);
                    }
                }
            } else {
                // With no extra route ids, the trip's single route is used, and it is skipped if
                // no record is found.
                RouteModel routeModel = routeShipmentRecord.selectedTripp(tripplanModels.get(0).getRouteId());
                if (routeModel != null) {
                    routeModels.add(routeModel);
                }


            }
        }




      // Draft mode loads the trip's drafts without the customer, sales rep or route filters that
      // getall uses.
      if (activity.isdraft) {
          isdraft=true;
          activity.taskListModels = taskDto.getalldraft(activity.TripplanID,general);
      } else {
          activity.taskListModels = taskDto.getall(activity.bpId,salesrepID,activity.TripplanID,routeModels,general);

      }

    // In the customer view, zero tasks sets the default flag and opens task creation, and exactly
    // one task opens its chat directly. Two or more tasks, or any count in the general view
    // including zero, show the list.
    if (activity.taskListModels.size() == 0 && !general) {
      TaskListsActivity.isDefault = true;
      activity.createCustomTask();
    } else if (activity.taskListModels.size() == 1 && !general) {

        activity.startChat(activity.taskListModels.get(0));
    } else {
      // A fresh layout manager and adapter are built on each refresh from the list just loaded.
      mLayoutManager = new LinearLayoutManager(activity);
      recyclerList.setLayoutManager(mLayoutManager);
      recyclerList.setItemAnimator(new DefaultItemAnimator());
      recyclerList.addItemDecoration(new ItemDecorator(activity));
      taskListAdapter = new TaskListAdapter(getActivity(), activity.taskListModels,activity,activity);
      recyclerList.setAdapter(taskListAdapter);
      taskListAdapter.notifyDataSetChanged();
      // Restores the scroll position captured by the scroll listener. Before any scroll the saved
      // state is still null.
      recyclerList.getLayoutManager().onRestoreInstanceState(recyclerviewState);
      CustomerModel customerModel = activity.getSelectedCustomerModel();
      // A customer id of 0 or no selected customer is shown as "All Customers"; otherwise the
      // customer's name is shown, and the same text goes to the filter label below.
      activity.getSupportActionBar().setSubtitle(customerModel != null && (customerModel.getCustomerId() != 0) ? customerModel.getCustomerName() : "All Customers");
      textSelectedCustomer.setText(customerModel != null && (customerModel.getCustomerId() != 0) ? customerModel.getCustomerName() : "All Customers");

        // Only one status shows: completed wins over draft, and draft over postponed, with "All
        // Records" when none is set.
        textrecord.setText(activity.completed? "All Completed " :activity.draft? "All Draft" :activity.postpond?"All PostPond" : "All Records");
        textdate.setText(activity.date!=null ? activity.date.toString() : "Date");
    }
  }

    @Override
    public void onDialogOk(int id, Object object) {
              taskListModel = (TaskListModel) object;
              // A new task is stored with sync status NE.
              taskListModel.setSyncStatus("NE");
              taskDto.insert(taskListModel, false, 0);
              NoteDto noteDto = new NoteDto(getActivity());
              // Builds one chat line that carries the task note as both note and response. It gets
              // a new random UUID, the current trip, the current time and the selected sales rep
              // as creator.
              NoteListModel listModel = new NoteListModel();
              listModel.setSalesRepId(taskListModel.getSalesRepId());
              listModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
              listModel.setBpId(taskListModel.getBpartnerId());
              listModel.setSyncStatus("C");
              listModel.setTaskId(taskListModel.getTaskId());
              listModel.setTaskNote(taskListModel.getTaskNote());
              listModel.setBpLocationId(taskListModel.getBpLocationId());
              listModel.setResponse(taskListModel.getTaskNote());
              listModel.setStatus(taskListModel.getDocStatus());
              listModel.setUuId(String.valueOf(UUID.randomUUID()));
              listModel.setCreatedTripId(activity.TripplanID);
              listModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
              Date currentDate = new Date();
              listModel.setNoteCreated(currentDate.getTime());
              SalesRepDto salesRepDto = new SalesRepDto(getActivity());
              List<SalesRepModel> salesRepModels = salesRepDto.getSalesReps2(AppController.getInstance().getselectedSalesRep().getBpId());
              // Takes the login name from the first sales rep returned, so getSalesReps2 must
              // return at least one row for the selected rep.
              listModel.setUserName(salesRepModels.get(0).getLoginUserName());
              listModel.setViewed(true);
              List<NoteListModel> noteListModels = new ArrayList<>();
              noteListModels.add(listModel);

              noteDto.insert(noteListModels, null);
              activity.syncnewTask(false);
              // A parent id of -1 marks a top-level task. Only those trigger getBpTask before the
              // list is refreshed.
              if (taskListModel.getParentTaskId() == -1) {
                  activity.getBpTask();
              }
              refreshView();

    }


    @Override
    public void onDialogCancel() {

    }

    /**
     * Migrates the trip's tasks to the chat-line form. The progress dialog is shown on the UI
     * thread before the work and dismissed afterwards. The work itself runs in doInBackground, and
     * onPostExecute reloads the list.
     */
    class TaskMigrateBackground extends AsyncTask {

      ProgressDialog progressDialog;
      private ResultReceiver receiver;
      int triplanId;

      TaskMigrateBackground(int triplanId) {

          this.triplanId = triplanId;
      }

      @Override
      protected void onPreExecute() {
          super.onPreExecute();

          // progress dialog

          progressDialog = new ProgressDialog(getActivity());
          progressDialog.setTitleText("Task migrating");

          progressDialog.show();
      }

      @Override
      protected void onPostExecute(Object o) {
          super.onPostExecute(o);
          progressDialog.dismiss();
          refreshView();
      }

      @Override
      protected Object doInBackground(Object[] objects) {
          // The background pass uses its own TaskDto and replaces the fragment's field with it.
          taskDto = new TaskDto(activity);
          // Both pages start a migration when they open, and these tasks run one after another:
          // the second finds the trip already migrated and must not merge the new tasks again.
          if (taskDto.getAllTaskForMigration(triplanId) == null) {
              return null;
          }
          TripplanLines tripplanLines = new TripplanLines(getActivity());
          // Each trip line stands for one customer stop, and the old tasks of that customer are
          // folded into one new task.
          List<TripLinesModel> tripLineModels = tripplanLines.getTriplines(triplanId, false);
          for (TripLinesModel tripLine : tripLineModels) {

              List<NoteListModel> notes = new ArrayList<>();
              TaskListModel taskModel = new TaskListModel();

              // A customer with old tasks gets one new task with a fresh id from SequenceManager,
              // priority "2", status NE and the current rep and trip. Customers without old tasks
              // are left alone.
              List<TaskListModel> customerTasks = taskDto.getAllTaskForCustomer(tripLine.getBpId());
              if(customerTasks.size() > 0) {
                  Date currentDate = new Date();
                  long taskTime = currentDate.getTime();
                  taskModel.setTaskCreatedTime(taskTime);
                  SequenceManager.getInstance();
                  taskModel.setTaskId(SequenceManager.getNextTaskId());
                  taskModel.setPriority("2");
                  taskModel.setBpartnerId(tripLine.getBpId());
                  taskModel.setDocStatus("NE");
                  taskModel.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                  taskModel.setTripPlanId(triplanId);
                  taskModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());

                  // Each old task adds up to two trimmed chat lines, its note and its response,
                  // and each line gets its own response id. For example, two old tasks that each
                  // have both fields give one new task with four lines.
                  for(TaskListModel oldTask : customerTasks) {

                      NoteListModel taskNoteLine = new NoteListModel();
                      NoteListModel responseLine = new NoteListModel();
                      if (oldTask.getTaskNote()!= null) {
                          taskNoteLine.setResponse(oldTask.getTaskNote().trim());
                          taskNoteLine.setSyncStatus("C");
                          // Lines from tasks still in status NE are attributed to the current rep;
                          // all other lines get rep id 0.
                          if (oldTask.getDocStatus().equals("NE")) {
                              taskNoteLine.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                          } else {
                              taskNoteLine.setSalesRepId(0);
                          }
                          taskNoteLine.setTaskId(taskModel.getTaskId());
                          SequenceManager.getInstance();
                          taskNoteLine.setTaskResponseId(SequenceManager.getNextTaskResponseId());

                      }

                      if (oldTask.getResponse() != null) {
                          responseLine.setResponse(oldTask.getResponse().trim());
                          responseLine.setSyncStatus("C");
                          if (oldTask.getDocStatus().equals("NE")) {
                              responseLine.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                          } else {
                              responseLine.setSalesRepId(0);
                          }
                          responseLine.setTaskId(taskModel.getTaskId());
                          SequenceManager.getInstance();
                          responseLine.setTaskResponseId(SequenceManager.getNextTaskResponseId());


                      }

                      // The note line is added even when the old task had no note, as an empty
                      // model, unless an equal one is already listed under NoteListModel's own
                      // equality. The response line is added only when a response was copied.
                      if (!notes.contains(taskNoteLine)) {
                          notes.add(taskNoteLine);
                      }
                      if(responseLine.getResponse() != null && !notes.contains(responseLine))
                          notes.add(responseLine);


                  }

                  taskModel.setChatLines(notes);
                  List<TaskListModel> taskListModels = new ArrayList<>();
                  taskListModels.add(taskModel);
                  // The customer's old tasks on this trip are deleted before the merged task and
                  // its chat lines are inserted.
                  taskDto.deleteAll(triplanId, tripLine.getBpId());
                  taskDto.insert(taskListModels, true, 0,null);

              }



          }

          // General tasks are copied one to one instead of merged. Each becomes its own new task
          // with no business partner set.
          List<TaskListModel> generalTasks = taskDto.getGeneralAllTask();
          if(generalTasks.size() > 0) {
              // The old general tasks are read above, so they are deleted once, before the loop
              // inserts their replacements.
              taskDto.deleteAllGeneralTask();
              for(TaskListModel generalTask : generalTasks) {
                  TaskListModel taskModel = new TaskListModel();
                  List<NoteListModel> listModels = new ArrayList<>();
                  Date currentDate = new Date();
                  long taskTime = currentDate.getTime();
                  taskModel.setTaskCreatedTime(taskTime);
                  SequenceManager.getInstance();
                  taskModel.setTaskId(SequenceManager.getNextTaskId());
                  taskModel.setPriority("2");
                  taskModel.setDocStatus("NE");
                  taskModel.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                  taskModel.setCreatedSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                  taskModel.setTripPlanId(triplanId);

                  NoteListModel taskNoteLine = new NoteListModel();
                  NoteListModel responseLine = new NoteListModel();
                  if (generalTask.getTaskNote()!= null) {

                      // Here the chat lines are stamped with the new task's creation time; the
                      // customer path above leaves that time unset.
                      taskNoteLine.setNoteCreated(taskTime);
                      taskNoteLine.setSyncStatus("C");
                      taskNoteLine.setResponse(generalTask.getTaskNote().trim());
                      if (generalTask.getDocStatus().equals("NE")) {
                          taskNoteLine.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                      } else {
                          taskNoteLine.setSalesRepId(0);
                      }
                      taskNoteLine.setTaskId(taskModel.getTaskId());
                      SequenceManager.getInstance();
                      taskNoteLine.setTaskResponseId(SequenceManager.getNextTaskResponseId());

                  }

                  if (generalTask.getResponse() != null) {

                      responseLine.setNoteCreated(taskTime);
                      responseLine.setSyncStatus("C");
                      responseLine.setResponse(generalTask.getResponse().trim());
                      if (generalTask.getDocStatus().equals("NE")) {
                          responseLine.setSalesRepId(AppController.getInstance().getselectedSalesRep().getBpId());
                      } else
                          responseLine.setSalesRepId(0);
                      responseLine.setTaskId(taskModel.getTaskId());
                      SequenceManager.getInstance();
                      responseLine.setTaskResponseId(SequenceManager.getNextTaskResponseId());
                  }

                  // The note line is always attached, even if empty, while the response line is
                  // attached only when the old task had a response.
                  listModels.add(taskNoteLine);
                  if (responseLine.getResponse() != null)
                      listModels.add(responseLine);


                  taskModel.setChatLines(listModels );
                  List<TaskListModel> taskListModels = new ArrayList<>();
                  taskListModels.add(taskModel);
                  taskDto.insert(taskListModels, true, 0, null);
              }
          }




          // The result is unused; onPostExecute reloads the list whatever is returned.
          return null;
      }
  }



}
