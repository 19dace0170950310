/*
 * Builds a single-field number dialog from the dialog_number_box layout, with the field prefilled
 * from the "bundleData" argument. OK, or Enter or D-pad center in the field, replaces an empty
 * field with "0", dismisses the dialog and passes the stored requestId and the text to the host
 * activity's onDialogOk. Cancel dismisses and calls onDialogCancel. In both cases the activity is
 * only called if it implements DialogCallback; otherwise the dialog just closes. newInstance must
 * be used to create the fragment, because onCreateDialog reads its values back from the arguments
 * it sets.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;

public class PricelistDialog extends DialogFragment {
    private static final String TAG = "Pricelist";

    int requestId;
    String bundleData;
    private Button ok;
    private Button cancel;
    private TextView value;
    AlertDialog alertDialog;
    Context context;
    View view;

    /**
     * Stores both values in the fragment arguments rather than in fields, so onCreateDialog can
     * read them back by the same keys "requestId" and "bundleData" when the fragment is recreated.
     */
    public static PricelistDialog newInstance(int requestId, String bundleData) {
        PricelistDialog fd = new PricelistDialog();
        Bundle args = new Bundle();
        args.putString("bundleData", bundleData);
        args.putInt("requestId", requestId);
        fd.setArguments(args);
        return fd;
    }

    View.OnClickListener onClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        initDB();
        // Requires the arguments set by newInstance; without them getArguments() returns null and
        // this line throws.
        requestId = getArguments().getInt("requestId");
        bundleData = getArguments().getString("bundleData");

        // One listener serves both buttons and tells them apart by view id, so the ids compared
        // here must match the ones the buttons are looked up by below.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.button_nbr_box_ok) {
                    // An empty field is turned into "0" before it is reported, so the callback
                    // never gets an empty string; clearing the field and pressing OK sends "0".
                    if (value.getText().toString().isEmpty()) {
                        value.setText("0");
                    }
                    alertDialog.dismiss();
                    // Only the activity is asked, never a target fragment; if the activity does
                    // not implement DialogCallback the entered value is dropped after the dismiss.
                    if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, value.getText().toString());
                    }
                } else if (id == R.id.button_nbr_box_cancel) {
                    alertDialog.dismiss();
                    if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogCancel();
                    }
                }
            }
        };
        context = getActivity().getApplicationContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container once setView
        // is called.
        view = inflater.inflate(R.layout.dialog_number_box, null);
        value = view.findViewById(R.id.editText_numebr_box);
        value.setText(bundleData);
        value.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled; the matching ACTION_UP and all other keys fall
                // through to return false, so the field still handles them.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (value.getText().toString().isEmpty()) {
                            value.setText("0");
                        }
                        // As with the OK button, the dialog is dismissed before the callback runs.
                        alertDialog.dismiss();
                        if (getActivity() instanceof DialogCallback) {
                            ((DialogCallback)getActivity()).onDialogOk(requestId, value.getText().toString());
                        }
                        // Returning true consumes the Enter or center key so the field does not
                        // also process it.
                        return true;
                    }
                }
                return false;
            }
        });

        // Both buttons share onClickListener, which branches on these two ids.
        ok = view.findViewById(R.id.button_nbr_box_ok);
        cancel = view.findViewById(R.id.button_nbr_box_cancel);

        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);

        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();

        // SOFT_INPUT_STATE_VISIBLE asks for the soft keyboard when the dialog window takes focus,
        // so the user can type into the prefilled field straight away.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    /**
     * Empty hook, called first in onCreateDialog before the arguments are read.
     */
    void initDB() {
    }
}
