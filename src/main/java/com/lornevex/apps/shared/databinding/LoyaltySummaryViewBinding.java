/*
 * Wraps an inflated loyalty summary layout and exposes its eight child views as final fields, so
 * callers reach them without doing their own lookups. Both inflate overloads end in bind, which is
 * also the entry point for a view tree that already exists. bind resolves each child by resource
 * ID, builds the instance through the private constructor, and throws on the first child it cannot
 * find. An instance cannot be changed once built and holds only references into the view tree it
 * was given.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Layout binding for view {@code loyalty_summary_view.xml}.
 */
public final class LoyaltySummaryViewBinding implements ViewBinding {
  /**
   * Top of the bound tree; kept private and reached only through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final RelativeLayout detailsPanel;

  @NonNull
  public final TextView labelLoyaltyRewards;

  @NonNull
  public final TextView labelLoyaltyType;

  @NonNull
  public final RecyclerView rewardList;

  @NonNull
  public final RelativeLayout summaryLayout;

  @NonNull
  public final TextView textLoyaltyPoints;

  @NonNull
  public final TextView textLoyaltyType;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private LoyaltySummaryViewBinding(@NonNull RelativeLayout rootView, @NonNull Button btnRefresh,
      @NonNull RelativeLayout detailsPanel, @NonNull TextView labelLoyaltyRewards,
      @NonNull TextView labelLoyaltyType, @NonNull RecyclerView rewardList,
      @NonNull RelativeLayout summaryLayout, @NonNull TextView textLoyaltyPoints,
      @NonNull TextView textLoyaltyType) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.detailsPanel = detailsPanel;
    this.labelLoyaltyRewards = labelLoyaltyRewards;
    this.labelLoyaltyType = labelLoyaltyType;
    this.rewardList = rewardList;
    this.summaryLayout = summaryLayout;
    this.textLoyaltyPoints = textLoyaltyPoints;
    this.textLoyaltyType = textLoyaltyType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static LoyaltySummaryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static LoyaltySummaryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the inflated layout's own root rather than the parent,
    // which is what bind must receive; a given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.loyalty_summary_view, parent, false);
    // Attaching after inflation lets a true flag still yield the layout root; with a null parent
    // this line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required IDs; the view itself must be a
   * RelativeLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static LoyaltySummaryViewBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its field name.
    String missingId;
    // A lookup that returns null breaks out of this block with missingId still naming that view,
    // skipping construction and falling through to the throw.
    missing: {
      missingId = "btnRefresh";
      Button btnRefresh = rootView.findViewById(R.id.btn_refresh);
      if (btnRefresh == null) {
        break missing;
      }

      missingId = "detailsPanel";
      RelativeLayout detailsPanel = rootView.findViewById(R.id.detailsPanel);
      if (detailsPanel == null) {
        break missing;
      }

      missingId = "labelLoyaltyRewards";
      TextView labelLoyaltyRewards = rootView.findViewById(R.id.label_loyalty_rewards);
      if (labelLoyaltyRewards == null) {
        break missing;
      }

      missingId = "labelLoyaltyType";
      TextView labelLoyaltyType = rootView.findViewById(R.id.label_loyalty_type);
      if (labelLoyaltyType == null) {
        break missing;
      }

      missingId = "rewardList";
      RecyclerView rewardList = rootView.findViewById(R.id.reward_list);
      if (rewardList == null) {
        break missing;
      }

      missingId = "summaryLayout";
      RelativeLayout summaryLayout = rootView.findViewById(R.id.summaryLayout);
      if (summaryLayout == null) {
        break missing;
      }

      missingId = "textLoyaltyPoints";
      TextView textLoyaltyPoints = rootView.findViewById(R.id.text_loyalty_points);
      if (textLoyaltyPoints == null) {
        break missing;
      }

      missingId = "textLoyaltyType";
      TextView textLoyaltyType = rootView.findViewById(R.id.text_loyalty_type);
      if (textLoyaltyType == null) {
        break missing;
      }

      // Reached only when all eight lookups returned non-null views.
      return new LoyaltySummaryViewBinding((RelativeLayout) rootView, btnRefresh, detailsPanel,
          labelLoyaltyRewards, labelLoyaltyType, rewardList, summaryLayout, textLoyaltyPoints,
          textLoyaltyType);
    }
    // For example, if only reward_list is absent, the first four lookups pass and the message
    // reads Missing required view with ID: rewardList, because missingId is set before each
    // lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
