/*
 * Gives typed access to the twenty-two child views of the task_list_row layout, whose root is a
 * RelativeLayout. The inflate overloads create the view tree and pass it to bind, which looks up
 * each child by resource ID in a fixed order and passes them all to the private constructor in one
 * call. The constructor runs only after every lookup has succeeded, so each public field of a
 * returned binding refers to a found view.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class TaskListRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as a RelativeLayout
   * rather than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addresponse;

  @NonNull
  public final TextView arrow;

  /**
   * Typed as the androidx CardView, so bind's assignment throws ClassCastException if the layout
   * puts a different widget at cardView2.
   */
  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final ImageView groupTask;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView msgCount;

  @NonNull
  public final TextView recordId;

  @NonNull
  public final TextView responseView;

  @NonNull
  public final LinearLayout responseViewLay;

  @NonNull
  public final RelativeLayout responselay;

  @NonNull
  public final ImageView status;

  @NonNull
  public final RelativeLayout statuslay;

  @NonNull
  public final ImageView syncStatus;

  @NonNull
  public final RelativeLayout taskdetailLayout;

  @NonNull
  public final RelativeLayout tasklayout;

  @NonNull
  public final RelativeLayout tasklayouts;

  @NonNull
  public final ImageView taskstatus;

  @NonNull
  public final TextView textDefault;

  /**
   * The only EditText in this row. A plain TextView at text_response would pass the null check but
   * fail the assignment in bind with ClassCastException.
   */
  @NonNull
  public final EditText textResponse;

  @NonNull
  public final TextView textTask;

  @NonNull
  public final TextView textduedate;

  /**
   * Only bind calls this private constructor, passing arguments in field order. Many parameters
   * share a type (eight TextViews, five RelativeLayouts), so a swapped argument would still
   * compile and bind the wrong view.
   */
  private TaskListRowBinding(@NonNull RelativeLayout rootView, @NonNull Button addresponse,
      @NonNull TextView arrow, @NonNull CardView cardView2, @NonNull TextView customerName,
      @NonNull ImageView groupTask, @NonNull ImageView imageView, @NonNull TextView msgCount,
      @NonNull TextView recordId, @NonNull TextView responseView,
      @NonNull LinearLayout responseViewLay, @NonNull RelativeLayout responselay,
      @NonNull ImageView status, @NonNull RelativeLayout statuslay, @NonNull ImageView syncStatus,
      @NonNull RelativeLayout taskdetailLayout, @NonNull RelativeLayout tasklayout,
      @NonNull RelativeLayout tasklayouts, @NonNull ImageView taskstatus,
      @NonNull TextView textDefault, @NonNull EditText textResponse, @NonNull TextView textTask,
      @NonNull TextView textduedate) {
    this.rootView = rootView;
    this.addresponse = addresponse;
    this.arrow = arrow;
    this.cardView2 = cardView2;
    this.customerName = customerName;
    this.groupTask = groupTask;
    this.imageView = imageView;
    this.msgCount = msgCount;
    this.recordId = recordId;
    this.responseView = responseView;
    this.responseViewLay = responseViewLay;
    this.responselay = responselay;
    this.status = status;
    this.statuslay = statuslay;
    this.syncStatus = syncStatus;
    this.taskdetailLayout = taskdetailLayout;
    this.tasklayout = tasklayout;
    this.tasklayouts = tasklayouts;
    this.taskstatus = taskstatus;
    this.textDefault = textDefault;
    this.textResponse = textResponse;
    this.textTask = textTask;
    this.textduedate = textduedate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root gets no layout params from inflation. They are only assigned
    // once the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Attaching is left to the addView call below,
    // so inflation itself never adds the view.
    View root = inflater.inflate(R.layout.task_list_row, parent, false);
    // When attachToParent is true, parent must be non-null. addView then appends the row after the
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskListRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its field name.
    int id;
    String missingId;
    // When every lookup succeeds, the return inside this block exits the method, so the throw
    // after the block runs only after a break.
    missingId: {
      id = R.id.addresponse;
      Button addresponse = rootView.findViewById(id);
      if (addresponse == null) {
        missingId = "addresponse";
        break missingId;
      }

      id = R.id.arrow;
      TextView arrow = rootView.findViewById(id);
      if (arrow == null) {
        missingId = "arrow";
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = rootView.findViewById(id);
      if (cardView2 == null) {
        missingId = "cardView2";
        break missingId;
      }

      id = R.id.customerName;
      TextView customerName = rootView.findViewById(id);
      if (customerName == null) {
        missingId = "customerName";
        break missingId;
      }

      // The XML ID here is group_task, but the name reported on failure is the field name
      // groupTask. Error messages therefore name the Java field, not the resource.
      id = R.id.group_task;
      ImageView groupTask = rootView.findViewById(id);
      if (groupTask == null) {
        missingId = "groupTask";
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        missingId = "imageView";
        break missingId;
      }

      id = R.id.msg_count;
      TextView msgCount = rootView.findViewById(id);
      if (msgCount == null) {
        missingId = "msgCount";
        break missingId;
      }

      id = R.id.recordId;
      TextView recordId = rootView.findViewById(id);
      if (recordId == null) {
        missingId = "recordId";
        break missingId;
      }

      id = R.id.response_view;
      TextView responseView = rootView.findViewById(id);
      if (responseView == null) {
        missingId = "responseView";
        break missingId;
      }

      // responseViewLay (a LinearLayout) and responselay (a RelativeLayout) are separate IDs. Each
      // is required on its own, and both must carry the types declared here.
      id = R.id.responseViewLay;
      LinearLayout responseViewLay = rootView.findViewById(id);
      if (responseViewLay == null) {
        missingId = "responseViewLay";
        break missingId;
      }

      id = R.id.responselay;
      RelativeLayout responselay = rootView.findViewById(id);
      if (responselay == null) {
        missingId = "responselay";
        break missingId;
      }

      id = R.id.status;
      ImageView status = rootView.findViewById(id);
      if (status == null) {
        missingId = "status";
        break missingId;
      }

      id = R.id.statuslay;
      RelativeLayout statuslay = rootView.findViewById(id);
      if (statuslay == null) {
        missingId = "statuslay";
        break missingId;
      }

      id = R.id.syncStatus;
      ImageView syncStatus = rootView.findViewById(id);
      if (syncStatus == null) {
        missingId = "syncStatus";
        break missingId;
      }

      id = R.id.taskdetail_layout;
      RelativeLayout taskdetailLayout = rootView.findViewById(id);
      if (taskdetailLayout == null) {
        missingId = "taskdetailLayout";
        break missingId;
      }

      id = R.id.tasklayout;
      RelativeLayout tasklayout = rootView.findViewById(id);
      if (tasklayout == null) {
        missingId = "tasklayout";
        break missingId;
      }

      // tasklayout and tasklayouts are two distinct IDs, each looked up and required
      // independently.
      id = R.id.tasklayouts;
      RelativeLayout tasklayouts = rootView.findViewById(id);
      if (tasklayouts == null) {
        missingId = "tasklayouts";
        break missingId;
      }

      id = R.id.taskstatus;
      ImageView taskstatus = rootView.findViewById(id);
      if (taskstatus == null) {
        missingId = "taskstatus";
        break missingId;
      }

      id = R.id.text_default;
      TextView textDefault = rootView.findViewById(id);
      if (textDefault == null) {
        missingId = "textDefault";
        break missingId;
      }

      id = R.id.text_response;
      EditText textResponse = rootView.findViewById(id);
      if (textResponse == null) {
        missingId = "textResponse";
        break missingId;
      }

      id = R.id.text_task;
      TextView textTask = rootView.findViewById(id);
      if (textTask == null) {
        missingId = "textTask";
        break missingId;
      }

      id = R.id.textduedate;
      TextView textduedate = rootView.findViewById(id);
      if (textduedate == null) {
        missingId = "textduedate";
        break missingId;
      }

      // The root is cast to RelativeLayout only after all twenty-two lookups pass. A root of the
      // wrong type therefore shows up as ClassCastException, not as a missing-view error.
      return new TaskListRowBinding((RelativeLayout) rootView, addresponse, arrow, cardView2,
          customerName, groupTask, imageView, msgCount, recordId, responseView, responseViewLay,
          responselay, status, statuslay, syncStatus, taskdetailLayout, tasklayout, tasklayouts,
          taskstatus, textDefault, textResponse, textTask, textduedate);
    }
    // missingId is set just before every break, so it is always assigned here. For example, if
    // only the last lookup fails, the message ends in "textduedate".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
