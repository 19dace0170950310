/*
 * Holds typed references to the seventeen child views of the shipment_record_row layout, so a row
 * can be filled through fields instead of ID lookups. Callers either inflate the layout through
 * inflate, which can attach it to a parent, or call bind on an existing tree. Both routes reach
 * bind. bind resolves each view once, in field order, and calls the private constructor only if
 * every view is present; the first absent view stops the lookups and is reported by field name in
 * a NullPointerException. The fields are final, so an instance always reflects the tree it was
 * bound to.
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

public final class ShipmentRecordRowBinding implements ViewBinding {
    /**
     * The view given to bind; getRoot returns this exact object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final TextView filedMsg;

    @NonNull
    public final TextView orderNo;

    /**
     * Looked up by R.id.root, separate from rootView. It is the same view only if the top view
     * carries that ID itself.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView rowDateOrdered;

    @NonNull
    public final TextView salestype;

    @NonNull
    public final TextView shipment;

    @NonNull
    public final TextView shipmentParty;

    @NonNull
    public final TextView shipmentPartyAddr;

    @NonNull
    public final ImageView statusInfomation;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final TextView textInfomation;

    @NonNull
    public final TextView textPamentType;

    @NonNull
    public final TextView textPrintCount;

    @NonNull
    public final TextView textRecordRtcode;

    @NonNull
    public final TextView textRtrecordId;

    @NonNull
    public final TextView textTotal;

    private ShipmentRecordRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
            @NonNull TextView filedMsg, @NonNull TextView orderNo, @NonNull LinearLayout root,
            @NonNull TextView rowDateOrdered, @NonNull TextView salestype,
            @NonNull TextView shipment, @NonNull TextView shipmentParty,
            @NonNull TextView shipmentPartyAddr, @NonNull ImageView statusInfomation,
            @NonNull TextView textDate, @NonNull TextView textInfomation,
            @NonNull TextView textPamentType, @NonNull TextView textPrintCount,
            @NonNull TextView textRecordRtcode, @NonNull TextView textRtrecordId,
            @NonNull TextView textTotal) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.filedMsg = filedMsg;
        this.orderNo = orderNo;
        this.root = root;
        this.rowDateOrdered = rowDateOrdered;
        this.salestype = salestype;
        this.shipment = shipment;
        this.shipmentParty = shipmentParty;
        this.shipmentPartyAddr = shipmentPartyAddr;
        this.statusInfomation = statusInfomation;
        this.textDate = textDate;
        this.textInfomation = textInfomation;
        this.textPamentType = textPamentType;
        this.textPrintCount = textPrintCount;
        this.textRecordRtcode = textRecordRtcode;
        this.textRtrecordId = textRtrecordId;
        this.textTotal = textTotal;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShipmentRecordRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the row gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentRecordRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but attach false returns the row's own top view instead of the parent.
        // bind needs that view, since it casts it to LinearLayout, while the parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.shipment_record_row, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentRecordRowBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // Each failed check breaks out of this labelled block. That skips the return and reaches
        // the throw below, so the method either returns a complete binding or throws.
        missingId: {
            id = R.id.checkbox;
            missingId = "checkbox";
            // The lookup result is cast to CheckBox on assignment. A view with this ID of another
            // type throws ClassCastException, not the missing-view error.
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.filedMsg;
            missingId = "filedMsg";
            TextView filedMsg = rootView.findViewById(id);
            if (filedMsg == null) {
                break missingId;
            }

            id = R.id.orderNo;
            missingId = "orderNo";
            TextView orderNo = rootView.findViewById(id);
            if (orderNo == null) {
                break missingId;
            }

            id = R.id.root;
            missingId = "root";
            LinearLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.row_date_ordered;
            missingId = "rowDateOrdered";
            TextView rowDateOrdered = rootView.findViewById(id);
            if (rowDateOrdered == null) {
                break missingId;
            }

            id = R.id.salestype;
            missingId = "salestype";
            TextView salestype = rootView.findViewById(id);
            if (salestype == null) {
                break missingId;
            }

            id = R.id.shipment;
            missingId = "shipment";
            TextView shipment = rootView.findViewById(id);
            if (shipment == null) {
                break missingId;
            }

            id = R.id.shipment_party;
            missingId = "shipmentParty";
            TextView shipmentParty = rootView.findViewById(id);
            if (shipmentParty == null) {
                break missingId;
            }

            id = R.id.shipment_party_addr;
            missingId = "shipmentPartyAddr";
            TextView shipmentPartyAddr = rootView.findViewById(id);
            if (shipmentPartyAddr == null) {
                break missingId;
            }

            id = R.id.status_infomation;
            missingId = "statusInfomation";
            ImageView statusInfomation = rootView.findViewById(id);
            if (statusInfomation == null) {
                break missingId;
            }

            id = R.id.text_date;
            missingId = "textDate";
            TextView textDate = rootView.findViewById(id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.text_infomation;
            missingId = "textInfomation";
            TextView textInfomation = rootView.findViewById(id);
            if (textInfomation == null) {
                break missingId;
            }

            // The error names the field, not the resource. If every view before it is found but
            // text_pamentType is absent, the message reads "Missing required view with ID:
            // textPamentType", and the four later views are not searched.
            id = R.id.text_pamentType;
            missingId = "textPamentType";
            TextView textPamentType = rootView.findViewById(id);
            if (textPamentType == null) {
                break missingId;
            }

            id = R.id.text_printCount;
            missingId = "textPrintCount";
            TextView textPrintCount = rootView.findViewById(id);
            if (textPrintCount == null) {
                break missingId;
            }

            id = R.id.text_record_rtcode;
            missingId = "textRecordRtcode";
            TextView textRecordRtcode = rootView.findViewById(id);
            if (textRecordRtcode == null) {
                break missingId;
            }

            id = R.id.text_rtrecord_id;
            missingId = "textRtrecordId";
            TextView textRtrecordId = rootView.findViewById(id);
            if (textRtrecordId == null) {
                break missingId;
            }

            id = R.id.text_total;
            missingId = "textTotal";
            TextView textTotal = rootView.findViewById(id);
            if (textTotal == null) {
                break missingId;
            }

            // The top view must be a LinearLayout, or this cast throws ClassCastException after
            // the lookups have already succeeded.
            return new ShipmentRecordRowBinding((LinearLayout) rootView, checkbox, filedMsg,
                    orderNo, root, rowDateOrdered, salestype, shipment, shipmentParty,
                    shipmentPartyAddr, statusInfomation, textDate, textInfomation, textPamentType,
                    textPrintCount, textRecordRtcode, textRtrecordId, textTotal);
        }
        // Reached only through a break, so missingId always holds the field name of the first
        // absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
