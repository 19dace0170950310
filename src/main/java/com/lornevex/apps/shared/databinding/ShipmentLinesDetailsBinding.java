/*
 * Wraps the shipment_lines_details layout, giving typed access to its four child views. inflate
 * builds the layout and passes it to bind, and bind also accepts a tree built elsewhere. bind
 * looks up every view in order and constructs the binding only when all are found; otherwise it
 * throws naming the first missing one.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ShipmentLinesDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView productName;

    @NonNull
    public final TextView refQty;

    /**
     * Found by R.id.root and kept separate from rootView, which getRoot returns.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView totalQty;

    private ShipmentLinesDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView productName, @NonNull TextView refQty, @NonNull LinearLayout root,
            @NonNull TextView totalQty) {
        this.rootView = rootView;
        this.productName = productName;
        this.refQty = refQty;
        this.root = root;
        this.totalQty = totalQty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShipmentLinesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShipmentLinesDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps root as the layout's top view, which bind then casts
        // to LinearLayout. Attaching, if asked, happens on the next lines and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.shipment_lines_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShipmentLinesDetailsBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // A failed check breaks out of this block, skipping the return and reaching the throw. For
        // example, if productName and refQty are found but root is not, the message ends in "root"
        // and totalQty is never searched.
        missingId: {
            id = R.id.productName;
            missingId = "productName";
            TextView productName = rootView.findViewById(id);
            if (productName == null) {
                break missingId;
            }

            id = R.id.refQty;
            missingId = "refQty";
            TextView refQty = rootView.findViewById(id);
            if (refQty == null) {
                break missingId;
            }

            id = R.id.root;
            missingId = "root";
            LinearLayout root = rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            id = R.id.totalQty;
            missingId = "totalQty";
            TextView totalQty = rootView.findViewById(id);
            if (totalQty == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout.
            return new ShipmentLinesDetailsBinding((LinearLayout) rootView, productName, refQty,
                    root, totalQty);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
