/*
 * Wraps a stock-line row layout whose outer view is a LinearLayout, so callers reach its fifteen
 * children (one CheckBox, three LinearLayouts and eleven TextViews) through typed final fields
 * instead of repeated lookups. Both inflate overloads build the tree from
 * R.layout.warehouse_stockline_row and pass it to bind. bind looks up every child once by id,
 * stops at the first one absent, and only then calls the private constructor. getRoot returns the
 * outer view bind was given, which is the view a caller places on screen or in a list.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

/**
 * Instances come only from bind, so every public field below is non-null and fixed for the life of
 * the object.
 */
public final class WarehouseStocklineRowBinding implements ViewBinding {
  /**
   * The view passed to bind, exposed through getRoot; it is the row's outer LinearLayout, not the
   * child field named root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final LinearLayout descriptionPanel;

  @NonNull
  public final LinearLayout detailsPanel;

  /**
   * Found by R.id.root, and findViewById also matches the view it is called on, so this is the
   * same object as rootView when the outer layout itself carries that id.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView texLotNo;

  @NonNull
  public final TextView texShipUom;

  @NonNull
  public final TextView textExpiry;

  @NonNull
  public final TextView textProductDescri;

  @NonNull
  public final TextView textShipDeliverQty;

  @NonNull
  public final TextView textShipProductName;

  @NonNull
  public final TextView textShipRefQty;

  @NonNull
  public final TextView textSn;

  @NonNull
  public final TextView textTags;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textUnitPrice;

  /**
   * Only stores references; every null check happens in bind before this runs, which is why the
   * constructor stays private.
   */
  private WarehouseStocklineRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull LinearLayout descriptionPanel, @NonNull LinearLayout detailsPanel,
      @NonNull LinearLayout root, @NonNull TextView texLotNo, @NonNull TextView texShipUom,
      @NonNull TextView textExpiry, @NonNull TextView textProductDescri,
      @NonNull TextView textShipDeliverQty, @NonNull TextView textShipProductName,
      @NonNull TextView textShipRefQty, @NonNull TextView textSn, @NonNull TextView textTags,
      @NonNull TextView textTotal, @NonNull TextView textUnitPrice) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.descriptionPanel = descriptionPanel;
    this.detailsPanel = detailsPanel;
    this.root = root;
    this.texLotNo = texLotNo;
    this.texShipUom = texShipUom;
    this.textExpiry = textExpiry;
    this.textProductDescri = textProductDescri;
    this.textShipDeliverQty = textShipDeliverQty;
    this.textShipProductName = textShipProductName;
    this.textShipRefQty = textShipRefQty;
    this.textSn = textSn;
    this.textTags = textTags;
    this.textTotal = textTotal;
    this.textUnitPrice = textUnitPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container until someone adds it
   * somewhere.
   */
  @NonNull
  public static WarehouseStocklineRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the inflater give the root layout params that
   * suit parent; the view is then added here only when attachToParent is true, in which case
   * parent must not be null or addView throws.
   */
  @NonNull
  public static WarehouseStocklineRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.warehouse_stockline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Running the lookups on the fresh tree makes a layout that lacks any id fail here rather than
    // at first use of the field.
    return bind(root);
  }

  /**
   * Checks views in a fixed order, so when several are absent the error names the first: with
   * detailsPanel and textSn both missing, the message ends in detailsPanel.
   */
  @NonNull
  public static WarehouseStocklineRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the name of the first view that is not found.
    String missingId;
    // Each step sets the name before its lookup, so a break carries exactly that name out to the
    // throw below.
    missingId: {
      missingId = "checkbox1";
      CheckBox checkbox1 = rootView.findViewById(R.id.checkbox1);
      if (checkbox1 == null) {
        break missingId;
      }

      missingId = "descriptionPanel";
      LinearLayout descriptionPanel = rootView.findViewById(R.id.descriptionPanel);
      if (descriptionPanel == null) {
        break missingId;
      }

      missingId = "detailsPanel";
      LinearLayout detailsPanel = rootView.findViewById(R.id.detailsPanel);
      if (detailsPanel == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "texLotNo";
      // The reported name is the field name texLotNo, not the resource name tex_lotNo, so search
      // the layout for the latter when this fails.
      TextView texLotNo = rootView.findViewById(R.id.tex_lotNo);
      if (texLotNo == null) {
        break missingId;
      }

      missingId = "texShipUom";
      TextView texShipUom = rootView.findViewById(R.id.tex_ship_uom);
      if (texShipUom == null) {
        break missingId;
      }

      missingId = "textExpiry";
      TextView textExpiry = rootView.findViewById(R.id.text_expiry);
      if (textExpiry == null) {
        break missingId;
      }

      missingId = "textProductDescri";
      TextView textProductDescri = rootView.findViewById(R.id.text_product_descri);
      if (textProductDescri == null) {
        break missingId;
      }

      missingId = "textShipDeliverQty";
      TextView textShipDeliverQty = rootView.findViewById(R.id.text_ship_deliver_qty);
      if (textShipDeliverQty == null) {
        break missingId;
      }

      missingId = "textShipProductName";
      TextView textShipProductName = rootView.findViewById(R.id.text_ship_product_name);
      if (textShipProductName == null) {
        break missingId;
      }

      missingId = "textShipRefQty";
      TextView textShipRefQty = rootView.findViewById(R.id.text_ship_ref_qty);
      if (textShipRefQty == null) {
        break missingId;
      }

      missingId = "textSn";
      TextView textSn = rootView.findViewById(R.id.text_sn);
      if (textSn == null) {
        break missingId;
      }

      missingId = "textTags";
      TextView textTags = rootView.findViewById(R.id.text_tags);
      if (textTags == null) {
        break missingId;
      }

      missingId = "textTotal";
      TextView textTotal = rootView.findViewById(R.id.text_total);
      if (textTotal == null) {
        break missingId;
      }

      missingId = "textUnitPrice";
      TextView textUnitPrice = rootView.findViewById(R.id.text_unit_price);
      if (textUnitPrice == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast needs rootView to be a
      // LinearLayout or it throws ClassCastException.
      return new WarehouseStocklineRowBinding((LinearLayout) rootView, checkbox1, descriptionPanel,
          detailsPanel, root, texLotNo, texShipUom, textExpiry, textProductDescri,
          textShipDeliverQty, textShipProductName, textShipRefQty, textSn, textTags, textTotal,
          textUnitPrice);
    }
    // Runs only after a break, so missingId always holds a name set inside the block, and the
    // exception means the inflated layout lacks that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
