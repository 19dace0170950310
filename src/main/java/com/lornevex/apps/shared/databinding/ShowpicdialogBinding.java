/*
 * Binds the showpicdialog layout, whose single required child is an image view. inflate builds the
 * layout and calls bind, which finds that view or throws naming it as missing.
 */
package com.lornevex.apps.shared.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lornevex.apps.shared.R;

public final class ShowpicdialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView showpicdialogIv;

    /**
     * Only bind calls this, after confirming the image view exists.
     */
    private ShowpicdialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView showpicdialogIv) {
        this.rootView = rootView;
        this.showpicdialogIv = showpicdialogIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ShowpicdialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShowpicdialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached so root is the layout's own top view, which bind casts to LinearLayout.
        // If attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.showpicdialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShowpicdialogBinding bind(@NonNull View rootView) {
        // Each lookup records its field name so a missing view can be reported by name.
        int id;
        String missingId;
        // If showpicdialog_iv is not found, the break skips the return and the throw reports
        // "showpicdialogIv". A top view that is not a LinearLayout fails the cast with
        // ClassCastException instead.
        missingId: {
            id = R.id.showpicdialog_iv;
            missingId = "showpicdialogIv";
            ImageView showpicdialogIv = rootView.findViewById(id);
            if (showpicdialogIv == null) {
                break missingId;
            }

            return new ShowpicdialogBinding((LinearLayout) rootView, showpicdialogIv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
