/*
 * Binds the fifteen child views of the shipment_items_row layout to public final fields, so code
 * filling a row can set text, images and check state without repeated ID lookups. inflate builds
 * the layout, optionally attaches it, and delegates to bind. bind can also be called directly on a
 * tree that already exists. bind searches for each view once, in declaration order, and builds an
 * instance only if all are present; otherwise it throws naming the first missing field. Fields are
 * never reassigned, so one instance stays tied to the tree it was bound to.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ShipmentItemsRowBinding implements ViewBinding {
    /**
     * The top view that bind received; getRoot returns it, and it is the view attached to the
     * parent in inflate.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox1;

    @NonNull
    public final LinearLayout descriptionPanel;

    @NonNull
    public final LinearLayout detailsPanel;

    @NonNull
    public final ImageView ivChargeIcon;

    /**
     * Looked up by R.id.root and kept separate from rootView. It is the same object only when the
     * top view itself has that ID.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView showSku;

    @NonNull
    public final TextView texShipUom;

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
     * Only bind calls this, and only once every lookup has returned non-null, so no field is ever
     * null.
     */
    private ShipmentItemsRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox1,
            @NonNull LinearLayout descriptionPanel, @NonNull LinearLayout detailsPanel,
            @NonNull ImageView ivChargeIcon, @NonNull LinearLayout root, @NonNull TextView showSku,
            @NonNull TextView texShipUom, @NonNull TextView textProductDescri,
            @NonNull TextView textShipDeliverQty, @NonNull TextView textShipProductName,
            @NonNull TextView textShipRefQty, @NonNull TextView textSn, @NonNull TextView textTags,
            @NonNull TextView textTotal, @NonNull TextView textUnitPrice) {
        this.rootView = rootView;
        this.checkbox1 = checkbox1;
        this.descriptionPanel = descriptionPanel;
        this.detailsPanel = detailsPanel;
        this.ivChargeIcon = ivChargeIcon;
        this.root = root;
        this.showSku = showSku;
        this.texShipUom = texShipUom;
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

    @NonNull
    public static ShipmentItemsRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no parent layout params. Callers needing params from a
        // container should use the three-argument overload with a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentItemsRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the inflater from attaching, so root is the row's own top view
        // rather than the parent, which the LinearLayout cast in bind depends on. The parent still
        // supplies layout params.
        View root = inflater.inflate(R.layout.shipment_items_row, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentItemsRowBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // Any failed check jumps past the constructor call to the throw after this block. Only
        // when all fifteen lookups succeed does control reach the return.
        missingId: {
            id = R.id.checkbox1;
            missingId = "checkbox1";
            // Assigning to a CheckBox local casts the found view, so a view with this ID of
            // another type raises ClassCastException instead of the missing-view error.
            CheckBox checkbox1 = rootView.findViewById(id);
            if (checkbox1 == null) {
                break missingId;
            }

            id = R.id.descriptionPanel;
            missingId = "descriptionPanel";
            LinearLayout descriptionPanel = rootView.findViewById(id);
            if (descriptionPanel == null) {
                break missingId;
            }

            id = R.id.detailsPanel;
            missingId = "detailsPanel";
            LinearLayout detailsPanel = rootView.findViewById(id);
            if (detailsPanel == null) {
                break missingId;
            }

            // The reported name follows the field, not the resource. If iv_chargeIcon is absent
            // while the first three views exist, the error reads "Missing required view with ID:
            // ivChargeIcon".
            id = R.id.iv_chargeIcon;
            missingId = "ivChargeIcon";
            ImageView ivChargeIcon = rootView.findViewById(id);
            if (ivChargeIcon == null) {
                break missingId;
            }

            id = R.id.root;
            missingId = "root";
            LinearLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.show_sku;
            missingId = "showSku";
            TextView showSku = rootView.findViewById(id);
            if (showSku == null) {
                break missingId;
            }

            id = R.id.tex_ship_uom;
            missingId = "texShipUom";
            TextView texShipUom = rootView.findViewById(id);
            if (texShipUom == null) {
                break missingId;
            }

            id = R.id.text_product_descri;
            missingId = "textProductDescri";
            TextView textProductDescri = rootView.findViewById(id);
            if (textProductDescri == null) {
                break missingId;
            }

            id = R.id.text_ship_deliver_qty;
            missingId = "textShipDeliverQty";
            TextView textShipDeliverQty = rootView.findViewById(id);
            if (textShipDeliverQty == null) {
                break missingId;
            }

            id = R.id.text_ship_product_name;
            missingId = "textShipProductName";
            TextView textShipProductName = rootView.findViewById(id);
            if (textShipProductName == null) {
                break missingId;
            }

            id = R.id.text_ship_ref_qty;
            missingId = "textShipRefQty";
            TextView textShipRefQty = rootView.findViewById(id);
            if (textShipRefQty == null) {
                break missingId;
            }

            id = R.id.text_sn;
            missingId = "textSn";
            TextView textSn = rootView.findViewById(id);
            if (textSn == null) {
                break missingId;
            }

            id = R.id.text_tags;
            missingId = "textTags";
            TextView textTags = rootView.findViewById(id);
            if (textTags == null) {
                break missingId;
            }

            id = R.id.text_total;
            missingId = "textTotal";
            TextView textTotal = rootView.findViewById(id);
            if (textTotal == null) {
                break missingId;
            }

            id = R.id.text_unit_price;
            missingId = "textUnitPrice";
            TextView textUnitPrice = rootView.findViewById(id);
            if (textUnitPrice == null) {
                break missingId;
            }

            // The top view must be a LinearLayout; otherwise this cast throws ClassCastException
            // after all lookups have already passed.
            return new ShipmentItemsRowBinding((LinearLayout) rootView, checkbox1, descriptionPanel,
                    detailsPanel, ivChargeIcon, root, showSku, texShipUom, textProductDescri,
                    textShipDeliverQty, textShipProductName, textShipRefQty, textSn, textTags,
                    textTotal, textUnitPrice);
        }
        // Reached only by a break, so missingId always names the first view not found, and later
        // views are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
