/*
 * Shows a dialog for viewing and editing document numbering settings: a prefix, a suffix and the
 * next invoice, purchase order, sales order, payment and shipment numbers, all kept in Preference.
 * The fields are filled from the stored values when the dialog is built. OK writes every field
 * back and closes the dialog; if a setter throws NumberFormatException, an error message is shown
 * and the dialog stays open. Cancel closes it without saving.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.Preference;

@Deprecated
public class SequenceNoSettingsDialog extends DialogFragment {


    private static final String TAG = "SequenceNoSettings";
    /**
     * Assigned at the end of onCreateDialog; both button handlers dismiss through it.
     */
    AlertDialog alertDialog;
    View view;
    Context context;
    private TextView textMessage;

    private Button btnCancel;
    private Button btnOk;


    /**
     * Arguments bundle is empty; nothing reads from it here.
     */
    public static SequenceNoSettingsDialog newInstance() {
        SequenceNoSettingsDialog fragment = new SequenceNoSettingsDialog();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Closes a dialog from an earlier onCreateDialog call on this fragment, so two copies are
        // not left on screen.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }

        // Needs the fragment to be attached, since getActivity is used without a null check.
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.sequence_no_setup, null);
        builder.setView(view);
        builder.setTitle("Document Number Sequence Setup");

        textMessage = view.findViewById(R.id.text_message);

        TextView textPrefix = view.findViewById(R.id.text_prefix);

        TextView textSuffix = view.findViewById(R.id.text_suffix);

        TextView textNextInvoiceNo = view.findViewById(R.id.text_nextInvoiceNo);

        TextView textNextPONo = view.findViewById(R.id.text_nextPurchaseOrderNo);

        TextView textNextSoNo = view.findViewById(R.id.text_nextSalesOrderNo);

        TextView textNextPaymentNo = view.findViewById(R.id.text_nextPaymentNo);

        TextView textNextShipmentNo = view.findViewById(R.id.text_nextShipmentNo);


        // Numeric settings are shown as text via String.valueOf and read back as text on OK.
        textPrefix.setText(Preference.getSequencePrefix());
        textSuffix.setText(Preference.getSequenceSuffix());
        textNextInvoiceNo.setText(String.valueOf(Preference.getNextInvoiceNo()));
        textNextPONo.setText(String.valueOf(Preference.getNextPoNo()));
        textNextSoNo.setText(String.valueOf(Preference.getNextSoNo()));
        textNextPaymentNo.setText(String.valueOf( Preference.getNextPaymentNo()));
        textNextShipmentNo.setText(String.valueOf( Preference.getNextShipmentNo()));


        btnOk = view.findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // Clears any earlier error before a new save attempt.
                    textMessage.setText("");
                    // Saves run in field order, so if a later field throws, the fields before it
                    // are already stored.
                    Preference.setSequencePrefix(textPrefix.getText().toString());
                    Preference.setSequenceSuffix(textSuffix.getText().toString());
                    Preference.setNextInvoiceNo(textNextInvoiceNo.getText().toString());
                    Preference.setNextPoNo(textNextPONo.getText().toString());
                    Preference.setNextSoNo(textNextSoNo.getText().toString());
                    Preference.setNextPaymentNo(textNextPaymentNo.getText().toString());
                    Preference.setNextShipmentNo(textNextShipmentNo.getText().toString());
                    // Reached only when every setter returned normally.
                    alertDialog.dismiss();
                } catch (NumberFormatException ex) {
                    // The dialog stays open so the user can correct the field.
                    textMessage.setText("Please enter valid NUMERIC");
                }
            }
        });

        btnCancel = view.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });


        // show() both builds and displays the dialog; the same instance is returned to the
        // fragment.
        alertDialog = builder.show();
        return alertDialog;
    }

    /**
     * Adds nothing beyond the default saved state.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


}
