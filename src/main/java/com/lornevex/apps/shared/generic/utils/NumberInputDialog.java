/*
 * Asks for one number in a dialog and reports the accepted text to a DialogCallback, trying the
 * target fragment first and then the activity. The arguments carry the starting value, an optional
 * bound and a request id. The id picks the check on OK: 112 treats the bound as a minimum and 111
 * as a maximum. Otherwise a value of zero or less is refused unless either KOT setting is on or
 * the id is 122. Cancel closes the dialog and calls onDialogCancel.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.math.BigDecimal;

public class NumberInputDialog extends DialogFragment {
    AlertDialog alertDialog;
    View view;
    Context context;
    /**
     * Bound from the arguments. It is null when none was given, and then both bound checks are
     * skipped.
     */
    BigDecimal maxValue=null;
    /**
     * Starts as the initial value and is replaced by the parsed text on each OK.
     */
    BigDecimal enteredValue=null;
    private static final String TAG = "NumberInputDialog";
    /**
     * initialValue is the initial text. maximum is the bound and may be null, which disables the
     * bound checks.
     */
    public static NumberInputDialog newInstance(int requestId, BigDecimal initialValue, BigDecimal maximum) {

        NumberInputDialog fragment = new NumberInputDialog();

        Bundle bundle = new Bundle();
        bundle.putSerializable("bundleData", initialValue);
        bundle.putSerializable("maxValue", maximum!=null? maximum: null);
        bundle.putInt("requestId", requestId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * One listener handles OK and Cancel by view id, and the Enter key reuses it.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.button_nbr_box_ok) {
                // The entered number overwrites enteredValue. Empty text parses before being replaced
                // with "0".
                enteredValue=CommonUtils.toBigDecimal(value.getText().toString());
                if(value.getText().toString().isEmpty())
                    value.setText("0");
                // Example: bound 5 with id 112 rejects an entry of 3. With id 111 the same bound
                // rejects 7.
                if(maxValue!=null && (enteredValue.compareTo(maxValue) < 0 && getArguments().getInt("requestId") == 112)){
                    value.setError("Entered Value Less than Minimum Value ( Min value : " + maxValue + ")");
                }else if(maxValue!=null && enteredValue.compareTo(maxValue) > 0 && getArguments().getInt("requestId") == 111){
                    value.setError("Entered Value Greater than Maximum Value ( Max value : " + maxValue + ")");
                }else if(!SettingsManger.getInstance().getCommonSettings().isEnableKOT() && !SettingsManger.getInstance().getCommonSettings().isEnableServerManagedKOT() && enteredValue.signum()<=0 && getArguments().getInt("requestId") != 122){
                        value.setError("Please Enter A Valid Value");
                }else {

                    value.setError(null);
                    // On success the dialog closes before the callback, and the callback gets the
                    // field text, not enteredValue.
                    alertDialog.dismiss();
                    // If neither the target fragment nor the activity implements DialogCallback,
                    // the result is dropped.
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback)
                        ((DialogCallback)getTargetFragment()).onDialogOk(
                                getArguments().getInt("requestId"),
                                value.getText().toString());
                    else

                        if(getActivity() instanceof DialogCallback)
                            ((DialogCallback)getActivity()).onDialogOk(
                                    getArguments().getInt("requestId"),
                                    value.getText().toString());

                }
            } else if (id == R.id.button_nbr_box_cancel) {
                alertDialog.dismiss();
                if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback)
                    ((DialogCallback)getTargetFragment()).onDialogCancel();
                else if(getActivity() instanceof DialogCallback)
                    ((DialogCallback)getActivity()).onDialogCancel();
            }
        }
    };

    void initDB(){

    }
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        initDB();
        DialogCallback callBack=(DialogCallback)getArguments().getSerializable("callBack");
        // The starting value must be present because toPlainString is called on it below.
        enteredValue=(BigDecimal)getArguments().getSerializable("bundleData");
        // Missing "maxValue" leaves maxValue null, which turns off both bound checks.
        maxValue=getArguments().getSerializable("maxValue")!=null?(BigDecimal)getArguments().getSerializable("maxValue") :null;
        int requestId = getArguments().getInt("requestId");

        context=getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        view = getActivity().getLayoutInflater().inflate(R.layout.dialog_number_box, null);

        value= view.findViewById(R.id.editText_numebr_box);
        // enteredValue must be non-null here. toPlainString avoids exponent forms such as 1E+2.
        value.setText(enteredValue.toPlainString());

        // Enter or D-pad centre acts as the OK button, consuming the key.
        value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(event.getAction()==KeyEvent.ACTION_DOWN){
                    switch(keyCode)
                    {
                        case KeyEvent.KEYCODE_DPAD_CENTER:
                        case KeyEvent.KEYCODE_ENTER:

                            if(value.getText().toString().isEmpty())
                           value.setText("0");
                           // ok is assigned below in this method before any key can arrive.
                           onClickListener.onClick(ok);
                            return true;

                    }
                }
                return false;
            }
        });


        ok= (Button) view.findViewById(R.id.button_nbr_box_ok);
        cancel= (Button) view.findViewById(R.id.button_nbr_box_cancel);
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        builder.setView(view);
        alertDialog = builder.create();
        // Opens the soft keyboard with the dialog.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    private TextView value;
    private Button ok;
    private Button cancel;


}
