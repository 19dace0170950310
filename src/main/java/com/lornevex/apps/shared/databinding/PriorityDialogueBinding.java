/*
 * Binds the views of the priority_dialogue layout to typed final fields, so callers reach its six
 * buttons, eight linear layouts, two relative layouts and one text view without doing their own
 * lookups. Both inflate overloads end in bind, which can also be called directly on a view
 * inflated elsewhere. bind looks up all seventeen views by ID in a fixed order and builds an
 * instance only when every one is found, so a constructed binding never holds a null field.
 * Instances hold no other state, and getRoot returns the same top view that bind received.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class PriorityDialogueBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button canceltask;

  @NonNull
  public final Button completetask;

  @NonNull
  public final LinearLayout editlay;

  @NonNull
  public final LinearLayout layoutpriority;

  @NonNull
  public final Button postpondtask;

  @NonNull
  public final LinearLayout priorityOne;

  @NonNull
  public final LinearLayout priorityadd;

  @NonNull
  public final LinearLayout priorityfour;

  @NonNull
  public final LinearLayout prioritythree;

  @NonNull
  public final LinearLayout prioritytwo;

  @NonNull
  public final RelativeLayout relativeprioritylay;

  @NonNull
  public final LinearLayout statuslay;

  @NonNull
  public final RelativeLayout statusrelativelay;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final Button textadd;

  @NonNull
  public final Button textcancel;

  @NonNull
  public final Button textedit;

  /**
   * Private, so bind is the only caller, and it calls this only after every lookup has returned
   * non-null.
   */
  private PriorityDialogueBinding(@NonNull ConstraintLayout rootView, @NonNull Button canceltask,
      @NonNull Button completetask, @NonNull LinearLayout editlay,
      @NonNull LinearLayout layoutpriority, @NonNull Button postpondtask,
      @NonNull LinearLayout priorityOne, @NonNull LinearLayout priorityadd,
      @NonNull LinearLayout priorityfour, @NonNull LinearLayout prioritythree,
      @NonNull LinearLayout prioritytwo, @NonNull RelativeLayout relativeprioritylay,
      @NonNull LinearLayout statuslay, @NonNull RelativeLayout statusrelativelay,
      @NonNull TextView textView1, @NonNull Button textadd, @NonNull Button textcancel,
      @NonNull Button textedit) {
    this.rootView = rootView;
    this.canceltask = canceltask;
    this.completetask = completetask;
    this.editlay = editlay;
    this.layoutpriority = layoutpriority;
    this.postpondtask = postpondtask;
    this.priorityOne = priorityOne;
    this.priorityadd = priorityadd;
    this.priorityfour = priorityfour;
    this.prioritythree = prioritythree;
    this.prioritytwo = prioritytwo;
    this.relativeprioritylay = relativeprioritylay;
    this.statuslay = statuslay;
    this.statusrelativelay = statusrelativelay;
    this.textView1 = textView1;
    this.textadd = textadd;
    this.textcancel = textcancel;
    this.textedit = textedit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params for, so the root's own
   * layout_* attributes are not applied and the view is attached nowhere; the caller must add
   * getRoot() to a container or dialog itself.
   */
  @NonNull
  public static PriorityDialogueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PriorityDialogueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater create layout params suited to
    // that parent, and the returned view is always the layout's root rather than the parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.priority_dialogue, parent, false);
    // A true flag needs a non-null parent, because addView is then called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PriorityDialogueBinding bind(@NonNull View rootView) {
    // Each view's name is recorded before the lookup so a missing one can be reported.
    String missingId;
    // The labelled block has one normal exit: each failed lookup breaks to the throw below, and
    // success returns from inside. Example: if canceltask and completetask resolve but editlay
    // does not, the third check breaks out, the message names editlay, and the fourteen later IDs
    // are never looked up.
    missingId: {
      missingId = "canceltask";
      Button canceltask = rootView.findViewById(R.id.canceltask);
      if (canceltask == null) {
        break missingId;
      }

      missingId = "completetask";
      Button completetask = rootView.findViewById(R.id.completetask);
      if (completetask == null) {
        break missingId;
      }

      missingId = "editlay";
      LinearLayout editlay = rootView.findViewById(R.id.editlay);
      if (editlay == null) {
        break missingId;
      }

      missingId = "layoutpriority";
      LinearLayout layoutpriority = rootView.findViewById(R.id.layoutpriority);
      if (layoutpriority == null) {
        break missingId;
      }

      missingId = "postpondtask";
      Button postpondtask = rootView.findViewById(R.id.postpondtask);
      if (postpondtask == null) {
        break missingId;
      }

      missingId = "priorityOne";
      LinearLayout priorityOne = rootView.findViewById(R.id.priorityOne);
      if (priorityOne == null) {
        break missingId;
      }

      missingId = "priorityadd";
      LinearLayout priorityadd = rootView.findViewById(R.id.priorityadd);
      if (priorityadd == null) {
        break missingId;
      }

      missingId = "priorityfour";
      LinearLayout priorityfour = rootView.findViewById(R.id.priorityfour);
      if (priorityfour == null) {
        break missingId;
      }

      missingId = "prioritythree";
      LinearLayout prioritythree = rootView.findViewById(R.id.prioritythree);
      if (prioritythree == null) {
        break missingId;
      }

      missingId = "prioritytwo";
      LinearLayout prioritytwo = rootView.findViewById(R.id.prioritytwo);
      if (prioritytwo == null) {
        break missingId;
      }

      missingId = "relativeprioritylay";
      RelativeLayout relativeprioritylay = rootView.findViewById(R.id.relativeprioritylay);
      if (relativeprioritylay == null) {
        break missingId;
      }

      missingId = "statuslay";
      LinearLayout statuslay = rootView.findViewById(R.id.statuslay);
      if (statuslay == null) {
        break missingId;
      }

      missingId = "statusrelativelay";
      RelativeLayout statusrelativelay = rootView.findViewById(R.id.statusrelativelay);
      if (statusrelativelay == null) {
        break missingId;
      }

      missingId = "textView1";
      TextView textView1 = rootView.findViewById(R.id.textView1);
      if (textView1 == null) {
        break missingId;
      }

      missingId = "textadd";
      Button textadd = rootView.findViewById(R.id.textadd);
      if (textadd == null) {
        break missingId;
      }

      missingId = "textcancel";
      Button textcancel = rootView.findViewById(R.id.textcancel);
      if (textcancel == null) {
        break missingId;
      }

      missingId = "textedit";
      Button textedit = rootView.findViewById(R.id.textedit);
      if (textedit == null) {
        break missingId;
      }

      // The cast requires the top view to be a ConstraintLayout; any other type throws
      // ClassCastException here, after all seventeen lookups have passed.
      return new PriorityDialogueBinding((ConstraintLayout) rootView, canceltask, completetask,
          editlay, layoutpriority, postpondtask, priorityOne, priorityadd, priorityfour,
          prioritythree, prioritytwo, relativeprioritylay, statuslay, statusrelativelay, textView1,
          textadd, textcancel, textedit);
    }
    // This line is reached only through a break, so missingId holds the first name whose lookup
    // returned null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
