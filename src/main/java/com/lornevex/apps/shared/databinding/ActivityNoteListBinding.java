/*
 * Gives typed access to six required child views of R.layout.activity_note_list under a
 * RelativeLayout root. inflate inflates the layout without attaching it, optionally adds it to the
 * parent, and hands it to bind. bind resolves the six views in field order, stops at the first
 * null, and throws a NullPointerException carrying that field's name, so every field of an
 * instance is non-null.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityNoteListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final TextView customerName;

  @NonNull
  public final EditText edittextChatbox;

  @NonNull
  public final LinearLayout layoutChatbox;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout titile;

  /**
   * Private: instances come only from bind, which has already checked every argument.
   */
  private ActivityNoteListBinding(@NonNull RelativeLayout rootView, @NonNull Button buttonSend,
      @NonNull TextView customerName, @NonNull EditText edittextChatbox,
      @NonNull LinearLayout layoutChatbox, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout titile) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.customerName = customerName;
    this.edittextChatbox = edittextChatbox;
    this.layoutChatbox = layoutChatbox;
    this.recyclerView = recyclerView;
    this.titile = titile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that bind received.
    return rootView;
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the returned view is the layout's root and not parent;
    // attaching happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteListBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by name.
    String missingId;
    // Each lookup sets missingId before searching, so breaking on null leaves the name of the view
    // just searched for. For example, a layout without R.id.edittext_chatbox yields "Missing
    // required view with ID: edittextChatbox".
    missingId: {
      missingId = "buttonSend";
      Button buttonSend = rootView.findViewById(R.id.button_send);
      if (buttonSend == null) {
        break missingId;
      }

      missingId = "customerName";
      TextView customerName = rootView.findViewById(R.id.customer_name);
      if (customerName == null) {
        break missingId;
      }

      missingId = "edittextChatbox";
      EditText edittextChatbox = rootView.findViewById(R.id.edittext_chatbox);
      if (edittextChatbox == null) {
        break missingId;
      }

      missingId = "layoutChatbox";
      LinearLayout layoutChatbox = rootView.findViewById(R.id.layout_chatbox);
      if (layoutChatbox == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "titile";
      RelativeLayout titile = rootView.findViewById(R.id.titile);
      if (titile == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after all six lookups succeed.
      return new ActivityNoteListBinding((RelativeLayout) rootView, buttonSend, customerName,
          edittextChatbox, layoutChatbox, recyclerView, titile);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
