/*
 * Shows a confirmation dialog for cancelling or correcting an order, with a checkbox that starts
 * checked. newInstance stores the request id and flags as arguments. onCreateDialog inflates the
 * layout and titles it from the invoice flag. It wires OK and Cancel to a shared listener that
 * dismisses the dialog and reports to the target fragment, or failing that the activity, when it
 * implements DialogCallback.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.DialogCallback;

public class OrderCancelConfirmDialogue extends DialogFragment {
    private static final String TAG = "NumberInputDialog";
    View view;
    View.OnClickListener onClickListener;
    AlertDialog alertDialog;
    Context context;
    private CheckBox checkBox;
    private Button ok;
    private Button cancel;
    private TextView cancelText;
    private TextView texttitle;

    /**
     * Arguments must be set through this factory, since onCreateDialog reads requestId and invoice
     * from them.
     */
    public static OrderCancelConfirmDialogue newInstance(int requestId, boolean payment, boolean invoice) {
        OrderCancelConfirmDialogue fragment = new OrderCancelConfirmDialogue();
        Bundle bundle = new Bundle();
        bundle.putBoolean("payment", payment);
        bundle.putBoolean("invoice", invoice);
        bundle.putInt("requestId", requestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    void initDB() {}

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initDB();
        DialogCallback callback = (DialogCallback) getArguments().getSerializable("callBack");
        final int requestId = getArguments().getInt("requestId");
        boolean invoice = getArguments().getBoolean("invoice");
        // The listener is built before the views exist but only touches alertDialog and checkBox
        // when clicked, after onCreateDialog has assigned them.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.button_nbr_box_ok) {
                    alertDialog.dismiss();
                    // OK passes the request id and the checkbox state; a target fragment takes
                    // precedence over the activity, and if neither implements DialogCallback the
                    // result is dropped.
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback) getTargetFragment()).onDialogOk(requestId, checkBox.isChecked());
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback) getActivity()).onDialogOk(requestId, checkBox.isChecked());
                    }

                } else if (id == R.id.button_nbr_box_cancel) {
                    alertDialog.dismiss();
                    // Cancel reports no id, only that the dialog was declined, using the same
                    // target-then-activity order.
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback) getTargetFragment()).onDialogCancel();
                    }
                    else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback) getActivity()).onDialogCancel();
                    }
                } else if (id == R.id.checkbox) {
                    checkBox.setChecked(true);
                }
            }
        };
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.ordercancel_confirm_dialogue, null);
        cancelText = (TextView) view.findViewById(R.id.canceltext);
        texttitle = (TextView) view.findViewById(R.id.texttitle);
        checkBox = view.findViewById(R.id.checkbox);
        // Checked by default, so pressing OK without touching it reports true.
        checkBox.setChecked(true);
        ok = (Button) view.findViewById(R.id.button_nbr_box_ok);
        cancel = (Button) view.findViewById(R.id.button_nbr_box_cancel);
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        // A true invoice flag gives the cancel title; otherwise the dialog asks to correct the
        // order.
        if(invoice){
            texttitle.setText("Cancel Order");
        }else{
            texttitle.setText("Correct Order");
        }

        builder.setView(view);
        alertDialog = builder.create();
        // Asks for the soft keyboard to be shown when the dialog window opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }
}
