/*
 * Holds direct references to the stocktrnsfr_activity_menu layout's RelativeLayout root, a nested
 * RelativeLayout and four buttons. inflate creates the view tree and passes it to bind, which
 * resolves each child by ID in order and throws on the first missing one, so every instance has
 * all five children.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

@SuppressWarnings("all")
public final class StocktrnsfrActivityMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.activity_menu2. Since findViewById also checks the view it is called on, this
   * may be the root itself if the root carries that ID.
   */
  @NonNull
  public final RelativeLayout activityMenu2;

  @NonNull
  public final Button btnFromDraft;

  @NonNull
  public final Button btnFromRequisition;

  @NonNull
  public final Button btnStokConfirm;

  @NonNull
  public final Button btnStokTransfer;

  private StocktrnsfrActivityMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMenu2, @NonNull Button btnFromDraft,
      @NonNull Button btnFromRequisition, @NonNull Button btnStokConfirm,
      @NonNull Button btnStokTransfer) {
    this.rootView = rootView;
    this.activityMenu2 = activityMenu2;
    this.btnFromDraft = btnFromDraft;
    this.btnFromRequisition = btnFromRequisition;
    this.btnStokConfirm = btnStokConfirm;
    this.btnStokTransfer = btnStokTransfer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StocktrnsfrActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is not added
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StocktrnsfrActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stocktrnsfr_activity_menu, parent, false);
    // parent is only dereferenced here, so a null parent is accepted as long as attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StocktrnsfrActivityMenuBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // A missing btn_from_requisition, for example, stops the block after two successful lookups
    // and leads to the throw naming btnFromRequisition.
    missingId: {
      id = R.id.activity_menu2;
      RelativeLayout activityMenu2 = rootView.findViewById(id);
      if (activityMenu2 == null) {
        missingId = "activityMenu2";
        break missingId;
      }

      id = R.id.btn_from_draft;
      Button btnFromDraft = rootView.findViewById(id);
      if (btnFromDraft == null) {
        missingId = "btnFromDraft";
        break missingId;
      }

      id = R.id.btn_from_requisition;
      Button btnFromRequisition = rootView.findViewById(id);
      if (btnFromRequisition == null) {
        missingId = "btnFromRequisition";
        break missingId;
      }

      id = R.id.btn_stok_confirm;
      Button btnStokConfirm = rootView.findViewById(id);
      if (btnStokConfirm == null) {
        missingId = "btnStokConfirm";
        break missingId;
      }

      id = R.id.btn_stok_transfer;
      Button btnStokTransfer = rootView.findViewById(id);
      if (btnStokTransfer == null) {
        missingId = "btnStokTransfer";
        break missingId;
      }

      // The root must be a RelativeLayout; any other class fails this cast.
      return new StocktrnsfrActivityMenuBinding((RelativeLayout) rootView, activityMenu2,
          btnFromDraft, btnFromRequisition, btnStokConfirm, btnStokTransfer);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
