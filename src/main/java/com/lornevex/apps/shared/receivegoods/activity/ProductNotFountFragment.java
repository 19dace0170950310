package com.lornevex.apps.shared.receivegoods.activity;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.ProductNotFoundDialogCallback;

/**
 * Tells that a scanned or typed code matches no product (layout not_found_dialog). "Edit" hands the
 * code back to the host activity, which opens the barcode dialog with it for correction; "Dismiss"
 * hands back null, so the host simply goes on with its scan queue.
 */
public class ProductNotFountFragment extends DialogFragment {

    private static final String KEY_BARCODE = "barcode";

    public static ProductNotFountFragment newInstance(String barcode) {
        ProductNotFountFragment fragment = new ProductNotFountFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BARCODE, barcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String barcode = getArguments() != null ? getArguments().getString(KEY_BARCODE) : null;
        View view = getActivity().getLayoutInflater().inflate(R.layout.not_found_dialog, null);
        ((TextView) view.findViewById(R.id.text_barcode_not)).setText(barcode);
        ((TextView) view.findViewById(R.id.textView10)).setText("No product matches this code");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Product Not Found");
        builder.setView(view);
        builder.setPositiveButton("Edit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyHost(barcode);
            }
        });
        builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                notifyHost(null);
            }
        });
        setCancelable(false);
        return builder.create();
    }

    private void notifyHost(String code) {
        if (getActivity() instanceof ProductNotFoundDialogCallback) {
            ((ProductNotFoundDialogCallback) getActivity()).onNotFoundDialogCallBack(code);
        }
    }
}
