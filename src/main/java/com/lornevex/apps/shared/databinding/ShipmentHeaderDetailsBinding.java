/*
 * Gives callers typed, final references to the views of the shipment_header_details layout, so
 * they can reach each view as a field instead of looking it up by ID. An instance comes from
 * inflate, which builds the layout and can attach it to a parent, or from bind, when the view tree
 * already exists. Both paths end in bind. bind resolves all sixteen child views in a fixed order
 * and hands them to the private constructor. If any view is absent, no instance is created and
 * bind throws, so a returned binding always has every field filled.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ShipmentHeaderDetailsBinding implements ViewBinding {
    /**
     * The top view passed to bind, returned unchanged by getRoot. It is private, so callers reach
     * it only through the ViewBinding interface method.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button buttonSync;

    @NonNull
    public final TextView dateInvoiced;

    @NonNull
    public final TextView dateOrdered;

    @NonNull
    public final LinearLayout linearLayout3;

    @NonNull
    public final RelativeLayout lines;

    @NonNull
    public final LinearLayout orderDetilas;

    @NonNull
    public final RecyclerView recyclerOrderLines;

    @NonNull
    public final TextView refernceDate;

    @NonNull
    public final TextView refernceNo;

    /**
     * Found by looking up R.id.root_layout and held apart from rootView. The two refer to the same
     * object only if the top view itself carries that ID, because findViewById also checks the
     * view it is called on.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout submit;

    @NonNull
    public final TextView textGrandTotal;

    @NonNull
    public final TextView textInvoiceNo;

    @NonNull
    public final TextView textOrderNo;

    @NonNull
    public final TextView textSlNo;

    @NonNull
    public final TextView textTotalQty;

    private ShipmentHeaderDetailsBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSync,
            @NonNull TextView dateInvoiced, @NonNull TextView dateOrdered,
            @NonNull LinearLayout linearLayout3, @NonNull RelativeLayout lines,
            @NonNull LinearLayout orderDetilas, @NonNull RecyclerView recyclerOrderLines,
            @NonNull TextView refernceDate, @NonNull TextView refernceNo,
            @NonNull LinearLayout rootLayout, @NonNull LinearLayout submit,
            @NonNull TextView textGrandTotal, @NonNull TextView textInvoiceNo,
            @NonNull TextView textOrderNo, @NonNull TextView textSlNo,
            @NonNull TextView textTotalQty) {
        this.rootView = rootView;
        this.buttonSync = buttonSync;
        this.dateInvoiced = dateInvoiced;
        this.dateOrdered = dateOrdered;
        this.linearLayout3 = linearLayout3;
        this.lines = lines;
        this.orderDetilas = orderDetilas;
        this.recyclerOrderLines = recyclerOrderLines;
        this.refernceDate = refernceDate;
        this.refernceNo = refernceNo;
        this.rootLayout = rootLayout;
        this.submit = submit;
        this.textGrandTotal = textGrandTotal;
        this.textInvoiceNo = textInvoiceNo;
        this.textOrderNo = textOrderNo;
        this.textSlNo = textSlNo;
        this.textTotalQty = textTotalQty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShipmentHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the layout is inflated without parent layout params
        // and is never attached. The false flag also keeps the addView step in the other overload
        // from running on the null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater use the parent to build the
        // root's layout params. The view returned is then the layout's own top view, not the
        // parent, which matters because bind casts it to LinearLayout.
        View root = inflater.inflate(R.layout.shipment_header_details, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentHeaderDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // Every failed check breaks out of this labelled block, which skips the return at its end
        // and lands on the throw below. Falling through to the return means all sixteen lookups
        // succeeded.
        missingId: {
            id = R.id.button_sync;
            missingId = "buttonSync";
            // The result is assigned to a Button local, so a view with this ID but an incompatible
            // type fails with ClassCastException rather than being reported as missing.
            Button buttonSync = rootView.findViewById(id);
            if (buttonSync == null) {
                break missingId;
            }

            // Lookups stop at the first absent view, and only that one is reported. For example,
            // if button_sync is found but date_invoiced is not, missingId is "dateInvoiced" when
            // the break runs, and the remaining fourteen views are never searched.
            id = R.id.date_invoiced;
            missingId = "dateInvoiced";
            TextView dateInvoiced = rootView.findViewById(id);
            if (dateInvoiced == null) {
                break missingId;
            }

            id = R.id.date_ordered;
            missingId = "dateOrdered";
            TextView dateOrdered = rootView.findViewById(id);
            if (dateOrdered == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            missingId = "linearLayout3";
            LinearLayout linearLayout3 = rootView.findViewById(id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.lines;
            missingId = "lines";
            RelativeLayout lines = rootView.findViewById(id);
            if (lines == null) {
                break missingId;
            }

            id = R.id.orderDetilas;
            missingId = "orderDetilas";
            LinearLayout orderDetilas = rootView.findViewById(id);
            if (orderDetilas == null) {
                break missingId;
            }

            id = R.id.recycler_order_lines;
            missingId = "recyclerOrderLines";
            RecyclerView recyclerOrderLines = rootView.findViewById(id);
            if (recyclerOrderLines == null) {
                break missingId;
            }

            id = R.id.refernceDate;
            missingId = "refernceDate";
            TextView refernceDate = rootView.findViewById(id);
            if (refernceDate == null) {
                break missingId;
            }

            id = R.id.refernceNo;
            missingId = "refernceNo";
            TextView refernceNo = rootView.findViewById(id);
            if (refernceNo == null) {
                break missingId;
            }

            id = R.id.root_layout;
            missingId = "rootLayout";
            LinearLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.submit;
            missingId = "submit";
            LinearLayout submit = rootView.findViewById(id);
            if (submit == null) {
                break missingId;
            }

            id = R.id.text_grand_total;
            missingId = "textGrandTotal";
            TextView textGrandTotal = rootView.findViewById(id);
            if (textGrandTotal == null) {
                break missingId;
            }

            id = R.id.text_invoice_no;
            missingId = "textInvoiceNo";
            TextView textInvoiceNo = rootView.findViewById(id);
            if (textInvoiceNo == null) {
                break missingId;
            }

            id = R.id.text_order_no;
            missingId = "textOrderNo";
            TextView textOrderNo = rootView.findViewById(id);
            if (textOrderNo == null) {
                break missingId;
            }

            id = R.id.text_sl_no;
            missingId = "textSlNo";
            TextView textSlNo = rootView.findViewById(id);
            if (textSlNo == null) {
                break missingId;
            }

            id = R.id.text_total_qty;
            missingId = "textTotalQty";
            TextView textTotalQty = rootView.findViewById(id);
            if (textTotalQty == null) {
                break missingId;
            }

            // The cast requires the top view to be a LinearLayout. Any other type throws
            // ClassCastException here, even after every child lookup has passed.
            return new ShipmentHeaderDetailsBinding((LinearLayout) rootView, buttonSync,
                    dateInvoiced, dateOrdered, linearLayout3, lines, orderDetilas,
                    recyclerOrderLines, refernceDate, refernceNo, rootLayout, submit,
                    textGrandTotal, textInvoiceNo, textOrderNo, textSlNo, textTotalQty);
        }
        // Reachable only through a break, so missingId holds the name of the first absent view,
        // e.g. "Missing required view with ID: dateInvoiced". The message uses the Java field
        // name, not the resource ID name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
