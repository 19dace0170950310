/*
 * Holds the child views of one inflated activity_delivery_lines layout as typed fields that are
 * never null. Callers either give a LayoutInflater to inflate, which builds the view tree and
 * passes it to bind, or call bind on a tree they already have. bind looks up every ID in a fixed
 * order and builds the object only after all twenty-two lookups succeed. If any lookup fails it
 * throws before construction. An instance keeps only the final references it captured, so it stays
 * tied to the one tree it was bound from.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ActivityDeliveryLinesBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final LinearLayout descriptionPanel;

  @NonNull
  public final LinearLayout detailsPanel;

  @NonNull
  public final LinearLayout layput2;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView msgText;

  /**
   * Nothing in this class sets an adapter or layout manager, so the caller must attach them before
   * rows can appear.
   */
  @NonNull
  public final RecyclerView orderedCustomerLineList;

  @NonNull
  public final RelativeLayout relativeLayout8;

  /**
   * A child found by R.id.root inside the tree; getRoot returns rootView, not this field, so the
   * two are easy to mix up.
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
  public final TextView textSerialNo;

  @NonNull
  public final TextView textShipDeliverQty;

  @NonNull
  public final TextView textShipProductName;

  @NonNull
  public final TextView textShipRefQty;

  @NonNull
  public final TextView textSn;

  @NonNull
  public final TextView textTotal;

  @NonNull
  public final TextView textUnitPrice;

  @NonNull
  public final TextView totalQty;

  @NonNull
  public final TextView totoalWeigt;

  /**
   * Private, so bind is the only way to build an instance, and that is what guarantees every
   * public field is non-null.
   */
  private ActivityDeliveryLinesBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox1, @NonNull LinearLayout descriptionPanel,
      @NonNull LinearLayout detailsPanel, @NonNull LinearLayout layput2,
      @NonNull LinearLayout mainLayout, @NonNull TextView msgText,
      @NonNull RecyclerView orderedCustomerLineList, @NonNull RelativeLayout relativeLayout8,
      @NonNull LinearLayout root, @NonNull TextView texLotNo, @NonNull TextView texShipUom,
      @NonNull TextView textExpiry, @NonNull TextView textProductDescri,
      @NonNull TextView textSerialNo, @NonNull TextView textShipDeliverQty,
      @NonNull TextView textShipProductName, @NonNull TextView textShipRefQty,
      @NonNull TextView textSn, @NonNull TextView textTotal, @NonNull TextView textUnitPrice,
      @NonNull TextView totalQty, @NonNull TextView totoalWeigt) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.descriptionPanel = descriptionPanel;
    this.detailsPanel = detailsPanel;
    this.layput2 = layput2;
    this.mainLayout = mainLayout;
    this.msgText = msgText;
    this.orderedCustomerLineList = orderedCustomerLineList;
    this.relativeLayout8 = relativeLayout8;
    this.root = root;
    this.texLotNo = texLotNo;
    this.texShipUom = texShipUom;
    this.textExpiry = textExpiry;
    this.textProductDescri = textProductDescri;
    this.textSerialNo = textSerialNo;
    this.textShipDeliverQty = textShipDeliverQty;
    this.textShipProductName = textShipProductName;
    this.textShipRefQty = textShipRefQty;
    this.textSn = textSn;
    this.textTotal = textTotal;
    this.textUnitPrice = textUnitPrice;
    this.totalQty = totalQty;
    this.totoalWeigt = totoalWeigt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build parent-derived layout params for the root, and the
   * view is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityDeliveryLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeliveryLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView below separates inflation from attachment: a given parent
    // still shapes the root's layout params, but the view is added only when asked.
    View root = inflater.inflate(R.layout.activity_delivery_lines, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds these IDs, and findViewById also checks rootView itself. Each
   * lookup is typed by its local variable, so a matching ID on a view of another class fails with
   * ClassCastException rather than at the null check.
   */
  @NonNull
  public static ActivityDeliveryLinesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    missingId: {
      // missingId is overwritten before each lookup, so at a break it names the view that failed
      // and no later view is searched. Example: if checkbox1 and descriptionPanel are found but
      // detailsPanel is not, control leaves the block with missingId set to "detailsPanel".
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

      missingId = "layput2";
      LinearLayout layput2 = rootView.findViewById(R.id.layput2);
      if (layput2 == null) {
        break missingId;
      }

      missingId = "mainLayout";
      LinearLayout mainLayout = rootView.findViewById(R.id.mainLayout);
      if (mainLayout == null) {
        break missingId;
      }

      missingId = "msgText";
      TextView msgText = rootView.findViewById(R.id.msgText);
      if (msgText == null) {
        break missingId;
      }

      missingId = "orderedCustomerLineList";
      RecyclerView orderedCustomerLineList = rootView.findViewById(R.id.orderedCustomerLineList);
      if (orderedCustomerLineList == null) {
        break missingId;
      }

      missingId = "relativeLayout8";
      RelativeLayout relativeLayout8 = rootView.findViewById(R.id.relativeLayout8);
      if (relativeLayout8 == null) {
        break missingId;
      }

      missingId = "root";
      LinearLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      // The recorded name is the field name, not the resource entry, so a missing R.id.tex_lotNo
      // is reported as texLotNo.
      missingId = "texLotNo";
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

      missingId = "textSerialNo";
      TextView textSerialNo = rootView.findViewById(R.id.text_serialNo);
      if (textSerialNo == null) {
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

      missingId = "totalQty";
      TextView totalQty = rootView.findViewById(R.id.totalQty);
      if (totalQty == null) {
        break missingId;
      }

      missingId = "totoalWeigt";
      TextView totoalWeigt = rootView.findViewById(R.id.totoalWeigt);
      if (totoalWeigt == null) {
        break missingId;
      }

      // Reached only after all twenty-two lookups succeed; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new ActivityDeliveryLinesBinding((RelativeLayout) rootView, checkbox1,
          descriptionPanel, detailsPanel, layput2, mainLayout, msgText, orderedCustomerLineList,
          relativeLayout8, root, texLotNo, texShipUom, textExpiry, textProductDescri, textSerialNo,
          textShipDeliverQty, textShipProductName, textShipRefQty, textSn, textTotal, textUnitPrice,
          totalQty, totoalWeigt);
    }
    // Reached only through a break. The message names just the first missing view, even if several
    // are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
