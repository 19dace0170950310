/*
 * Binds one note row layout on a LinearLayout root. It exposes two LinearLayouts, four message and
 * time text views, a status image and a user name text as final fields. Both inflate overloads
 * route to bind, which resolves the eight children by ID in field order and builds the binding
 * only if every one is found. Otherwise it throws a NullPointerException naming the first absent
 * field.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Layout binding for view {@code note_row.xml}.
 */
public final class NoteRowBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView receivedMessageText;

  @NonNull
  public final TextView receivedMessageTime;

  @NonNull
  public final LinearLayout receiverLayout;

  @NonNull
  public final TextView sendMessageText;

  @NonNull
  public final TextView sendMessageTime;

  @NonNull
  public final LinearLayout senderLayout;

  @NonNull
  public final ImageView taskstatus;

  @NonNull
  public final TextView userName;

  /**
   * Private; bind passes the eight views in field order after checking each for null.
   */
  private NoteRowBinding(@NonNull LinearLayout rootView, @NonNull TextView receivedMessageText,
      @NonNull TextView receivedMessageTime, @NonNull LinearLayout receiverLayout,
      @NonNull TextView sendMessageText, @NonNull TextView sendMessageTime,
      @NonNull LinearLayout senderLayout, @NonNull ImageView taskstatus,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.receivedMessageText = receivedMessageText;
    this.receivedMessageTime = receivedMessageTime;
    this.receiverLayout = receiverLayout;
    this.sendMessageText = sendMessageText;
    this.sendMessageTime = sendMessageTime;
    this.senderLayout = senderLayout;
    this.taskstatus = taskstatus;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached with no parent, so the caller must add the root to a container.
   */
  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout root is returned and passed to bind.
    View root = inflater.inflate(R.layout.note_row, parent, false);
    // A true flag requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any existing view that is a LinearLayout and holds all eight IDs in its subtree.
   */
  @NonNull
  public static NoteRowBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // Lookups stop at the first null, so later IDs are not searched.
    missing: {
      missingId = "receivedMessageText";
      TextView receivedMessageText = rootView.findViewById(R.id.received_message_text);
      if (receivedMessageText == null) {
        break missing;
      }

      missingId = "receivedMessageTime";
      TextView receivedMessageTime = rootView.findViewById(R.id.received_message_time);
      if (receivedMessageTime == null) {
        break missing;
      }

      missingId = "receiverLayout";
      LinearLayout receiverLayout = rootView.findViewById(R.id.receiver_layout);
      if (receiverLayout == null) {
        break missing;
      }

      missingId = "sendMessageText";
      TextView sendMessageText = rootView.findViewById(R.id.send_message_text);
      if (sendMessageText == null) {
        break missing;
      }

      missingId = "sendMessageTime";
      TextView sendMessageTime = rootView.findViewById(R.id.send_message_time);
      if (sendMessageTime == null) {
        break missing;
      }

      missingId = "senderLayout";
      LinearLayout senderLayout = rootView.findViewById(R.id.sender_layout);
      if (senderLayout == null) {
        break missing;
      }

      missingId = "taskstatus";
      // Here the ID and the field name are both taskstatus, so the error message matches the
      // resource name exactly.
      ImageView taskstatus = rootView.findViewById(R.id.taskstatus);
      if (taskstatus == null) {
        break missing;
      }

      missingId = "userName";
      TextView userName = rootView.findViewById(R.id.user_name);
      if (userName == null) {
        break missing;
      }

      return new NoteRowBinding((LinearLayout) rootView, receivedMessageText, receivedMessageTime,
          receiverLayout, sendMessageText, sendMessageTime, senderLayout, taskstatus, userName);
    }
    // If only user_name is absent, the seven earlier lookups pass and the message is Missing
    // required view with ID: userName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
