/*
 * Shows a dialog where the user types a barcode by hand and passes the trimmed text to the hosting
 * activity, but only when that activity implements BarcodeEditListener. The search button and the
 * Enter key both submit through processBarcode, and the clear button empties the field. The typed
 * text survives recreation through the saved-state bundle under the "barcode" key. When there is
 * no saved text, it falls back to the "barcode" argument.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.scan.BarcodeEditListener;

public class BarcodeDialog extends DialogFragment {

    private static final String TAG = "BarcodeDialog";
    private TextView barcodeTextView;
    private Button btnSearch;
    private Button btnClearText;

    public BarcodeDialog() {
    }

    public BarcodeDialog newInstance() {
        return new BarcodeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.barcode_dialog, null);
        barcodeTextView = (TextView) rootView.findViewById(R.id.edit_barcodesearch);

        // Saved state wins over the fragment argument. For example, if the argument is "123" and
        // the user typed "1234" before rotating, the field is restored to "1234".
        String barcode = null;
        if (savedInstanceState != null) {
            barcode = savedInstanceState.getString("barcode");
        }
        if (barcode == null) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                barcode = bundle.getString("barcode");
            }
        }
        if (barcode != null) {
            barcodeTextView.setText(barcode);
        }

        btnSearch = (Button) rootView.findViewById(R.id.btn_barcodesearch);
        btnClearText = (Button)rootView.findViewById(R.id.btn_clearText);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processBarcode();
                dismiss();
            }
        });

        barcodeTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is consumed by returning true, so the field does not receive it as input.
                // All other keys return false and reach the field normally.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    processBarcode();
                    return true;
                }
                return false;
            }
        });

        btnClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                barcodeTextView.setText("");
            }
        });

        // Focusing the field together with SOFT_INPUT_STATE_VISIBLE below opens the soft keyboard
        // as soon as the dialog appears.
        barcodeTextView.requestFocus();

        getDialog().setTitle("Please enter barcode");
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return rootView;
    }

    private void processBarcode() {
        // Nothing is delivered if the host does not implement the listener or the field is empty.
        // The emptiness check uses the untrimmed text while the delivered value is trimmed, so "
        // 42 " passes and is sent as "42". The dialog is dismissed before the callback runs.
        if (getActivity() instanceof BarcodeEditListener && !barcodeTextView.getText().toString().isEmpty()) {
            dismiss();
            ((BarcodeEditListener) getActivity()).onBarcodeEdited(barcodeTextView.getText().toString().trim());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onCreateView reads first on recreation.
        outState.putString("barcode", barcodeTextView.getText().toString());
        super.onSaveInstanceState(outState);
    }
}
