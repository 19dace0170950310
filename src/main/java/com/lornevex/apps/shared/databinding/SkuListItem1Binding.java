/*
 * Gives typed access to the three child views of the sku_list_item_1 layout. inflate builds the
 * layout, optionally attaches it to a parent, and calls bind. bind finds each view in field order
 * and builds the binding only if all three exist; otherwise it throws naming the first one
 * missing.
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

public final class SkuListItem1Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout linearsku;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Only bind calls this, once every lookup has returned non-null.
     */
    private SkuListItem1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearsku,
            @NonNull TextView text1, @NonNull TextView text2) {
        this.rootView = rootView;
        this.linearsku = linearsku;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SkuListItem1Binding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached instance with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SkuListItem1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so root is the layout's own top view for the LinearLayout cast in bind.
        // A manual attach follows, and it requires a non-null parent.
        View root = inflater.inflate(R.layout.sku_list_item_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SkuListItem1Binding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // Failed checks break past the return to the throw. For example, if linearsku and text1
        // are found but text2 is not, the message ends in "text2".
        missingId: {
            id = R.id.linearsku;
            missingId = "linearsku";
            LinearLayout linearsku = rootView.findViewById(id);
            if (linearsku == null) {
                break missingId;
            }

            id = R.id.text1;
            missingId = "text1";
            TextView text1 = rootView.findViewById(id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            missingId = "text2";
            TextView text2 = rootView.findViewById(id);
            if (text2 == null) {
                break missingId;
            }

            // Throws ClassCastException if the top view is not a LinearLayout, even when all three
            // lookups passed.
            return new SkuListItem1Binding((LinearLayout) rootView, linearsku, text1, text2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
