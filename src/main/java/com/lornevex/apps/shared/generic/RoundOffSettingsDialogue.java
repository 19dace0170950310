/*
 * Shows a dialog for the round-off settings of either sales or purchase, chosen by the isSales
 * argument. onCreateDialog inflates the layout, fills the checkbox and radio buttons from the
 * current settings held by SettingsManger, and disables them unless isEdit is set. On OK the click
 * listener copies the checked controls into a settings model and passes it to the matching
 * settings database helper. OK and cancel then close the dialog and, if the host activity
 * implements DialogCallback, call onDialogOk with the request id given to newInstance.
 */
package com.lornevex.apps.shared.generic;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.PurachaseSettingdb;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.math.RoundingMode;

public class RoundOffSettingsDialogue extends DialogFragment {
        View view;
        AlertDialog alertDialog;
        private RadioButton rbtnhalfup, rbtnceiling, rbtnfloor, rbtnscaleZero, rbtnscaleOne, rbtnscaleTwo;
        private EditText textscale;
        private CheckBox enable, disable;
        private LinearLayout layout_2;
        private Button btnOk, BtnCancel;
        private static final String TAG = "PriorityDialogue";
        Context context;
        /**
         * Fresh models: only the auto-round-off flag, the scale and, when a mode button is
         * checked, the rounding mode are set on them before they are saved.
         */
        SalesSettingsModel salesSettingsModel = new SalesSettingsModel();
        PurchaseSettingsModel purchaseSettingsModel = new PurchaseSettingsModel();
    PurachaseSettingdb purachaseSettingdb;
        SalesSettingdb  salesSettingdb;
        private TextView value;
    /**
     * Puts the arguments in a Bundle so onCreateDialog can read them back, including after the
     * fragment is recreated.
     */
    public static RoundOffSettingsDialogue newInstance(int requestcode, boolean isedit, boolean isSales) {
        RoundOffSettingsDialogue dialog = new RoundOffSettingsDialogue();
        Bundle params = new Bundle();
        params.putBoolean("isEdit", isedit);
        params.putBoolean("isSales", isSales);
        params.putInt("requestId", requestcode);
        dialog.setArguments(params);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final int requestId = getArguments().getInt("requestId");
        final boolean isEdit = getArguments().getBoolean("isEdit");
        final boolean isSales = getArguments().getBoolean("isSales");

        // The listener is built before the views are looked up; this works because it reads the
        // view fields only when a click happens, after onCreateDialog has assigned them.
        onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.btnOk) {
                        Log.e("isSales", String.valueOf(isSales));
                        // The sales and purchase branches mirror each other on different models
                        // and helpers; keep them in step when changing either.
                        if (isSales) {
                            if (enable.isChecked()) {
                                salesSettingsModel.setAutoRoundoff(true);
                            } else {
                                salesSettingsModel.setAutoRoundoff(false);
                            }

                            // Scale is stored as text; when neither 0 nor 1 is checked the scale
                            // falls to "2".
                            if (rbtnscaleZero.isChecked())
                                salesSettingsModel.setRountoffScale("0");
                            else if (rbtnscaleOne.isChecked())
                                salesSettingsModel.setRountoffScale("1");
                            else {
                                salesSettingsModel.setRountoffScale("2");
                            }

                        // If no mode button is checked, setRoundingMode is not called and the
                        // model keeps its own default.
                        if (rbtnhalfup.isChecked())
                            salesSettingsModel.setRoundingMode(RoundingMode.HALF_UP);
                        else if (rbtnfloor.isChecked())
                            salesSettingsModel.setRoundingMode(RoundingMode.FLOOR);
                        else if (rbtnceiling.isChecked())
                            salesSettingsModel.setRoundingMode(RoundingMode.CEILING);


                        // Saving happens before the dialog closes and the host is notified, so the
                        // database already holds the new values when onDialogOk runs.
                        salesSettingdb.updateAutoRoundoff(salesSettingsModel);
                    }
                    else {
                        if (enable.isChecked()) {
                            purchaseSettingsModel.setAutoRoundoff(true);
                        } else {
                            purchaseSettingsModel.setAutoRoundoff(false);
                        }

                        if (rbtnscaleZero.isChecked())
                            purchaseSettingsModel.setRoundoffScale("0");
                        else if (rbtnscaleOne.isChecked())
                            purchaseSettingsModel.setRoundoffScale("1");
                        else {
                            purchaseSettingsModel.setRoundoffScale("2");
                        }

                        if (rbtnhalfup.isChecked())
                            purchaseSettingsModel.setRoundingMode(RoundingMode.HALF_UP);
                        else if (rbtnfloor.isChecked())
                            purchaseSettingsModel.setRoundingMode(RoundingMode.FLOOR);
                        else if (rbtnceiling.isChecked())
                            purchaseSettingsModel.setRoundingMode(RoundingMode.CEILING);


                        purachaseSettingdb.updateAutoRoundoff(purchaseSettingsModel);
                    }
                        alertDialog.dismiss();
                        if (getActivity() instanceof DialogCallback) {
                            ((DialogCallback) getActivity()).onDialogOk(requestId, null);
                        }
                        alertDialog.dismiss();
                    }
                    else if (id == R.id.btncancel) {
                        alertDialog.dismiss();

                        if (getActivity() instanceof DialogCallback) {
                            ((DialogCallback) getActivity()).onDialogOk(requestId, null);
                        }

                    }
                    else if (id == R.id.enable_roundoff) {
                        if (enable.isChecked()) {
                            enable.setChecked(true);
                        } else {
                            enable.setChecked(false);
                        }
                    }
                }
            };


        // The application context goes to the database helpers, so they get a context that
        // outlives this activity.
        context = getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        view = inflater.inflate(R.layout.round_off_precisions, null);
        rbtnhalfup = view.findViewById(R.id.radio_halfup);
        rbtnfloor = view.findViewById(R.id.radio_floor);
        rbtnceiling=view.findViewById(R.id.radio_ceiling);
        rbtnscaleZero=view.findViewById(R.id.radio_scale_0);
        rbtnscaleOne=view.findViewById(R.id.radio_scale_1);
        rbtnscaleTwo=view.findViewById(R.id.radio_scale_2);
        enable = (CheckBox) view.findViewById(R.id.enable_roundoff);
        layout_2=view.findViewById(R.id.group);
        btnOk=(Button)view.findViewById(R.id.btnOk);
        BtnCancel=(Button)view.findViewById(R.id.btncancel);
        btnOk.setOnClickListener(onClickListener);
        BtnCancel.setOnClickListener(onClickListener);
        enable.setOnClickListener(onClickListener);
       salesSettingdb = new SalesSettingdb(context);
        purachaseSettingdb = new PurachaseSettingdb(context);


            if (isSales) {

                // Pre-fills from the settings held in SettingsManger, not from the database. A
                // rounding mode other than HALF_UP or CEILING shows as floor and a scale other
                // than "0" or "1" shows as 2; OK then saves those shown values, e.g. a DOWN mode
                // is written back as FLOOR.
                if (SettingsManger.getInstance().getSalesSettings().isAutoRoundoff()) {
                    enable.setChecked(true);
                } else {
                    enable.setChecked(false);
                }

                if (SettingsManger.getInstance().getSalesSettings().getRoundingMode() == RoundingMode.HALF_UP) {
                    rbtnhalfup.setChecked(true);
                } else if (SettingsManger.getInstance().getSalesSettings().getRoundingMode() == RoundingMode.CEILING) {
                    rbtnceiling.setChecked(true);
                } else {
                    rbtnfloor.setChecked(true);
                }

                if (SettingsManger.getInstance().getSalesSettings().getRountoffScale().equals("0")) {
                    rbtnscaleZero.setChecked(true);
                } else if (SettingsManger.getInstance().getSalesSettings().getRountoffScale().equals("1")) {
                    rbtnscaleOne.setChecked(true);
                } else {
                    rbtnscaleTwo.setChecked(true);
                }
            } else {


                // Same pre-fill for the purchase settings, with the same fallbacks for mode and
                // scale.
                if (SettingsManger.getInstance().getPurchaseSettings().isAutoRoundoff()) {
                    enable.setChecked(true);
                } else {
                    enable.setChecked(false);
                }

                if (SettingsManger.getInstance().getPurchaseSettings().getRoundingMode() == RoundingMode.HALF_UP) {
                    rbtnhalfup.setChecked(true);
                } else if (SettingsManger.getInstance().getPurchaseSettings().getRoundingMode() == RoundingMode.CEILING) {
                    rbtnceiling.setChecked(true);
                } else {
                    rbtnfloor.setChecked(true);
                }

                if (SettingsManger.getInstance().getPurchaseSettings().getRoundoffScale().equals("0")) {
                    rbtnscaleZero.setChecked(true);
                } else if (SettingsManger.getInstance().getPurchaseSettings().getRoundoffScale().equals("1")) {
                    rbtnscaleOne.setChecked(true);
                } else {
                    rbtnscaleTwo.setChecked(true);
                }

            }

            // In view-only mode every control is disabled, but OK still saves, writing back the
            // values shown.
            if(isEdit){
                rbtnscaleZero.setEnabled(true);
                rbtnscaleOne.setEnabled(true);
                rbtnscaleTwo.setEnabled(true);
                rbtnhalfup.setEnabled(true);
                rbtnceiling.setEnabled(true);
                rbtnfloor.setEnabled(true);
                enable.setEnabled(true);
            }
            else
            {
                rbtnscaleZero.setEnabled(false);
                rbtnscaleOne.setEnabled(false);
                rbtnscaleTwo.setEnabled(false);
                rbtnhalfup.setEnabled(false);
                rbtnceiling.setEnabled(false);
                rbtnfloor.setEnabled(false);
                enable.setEnabled(false);
            }
        builder.setView(view);
        alertDialog = builder.create();
        // Asks for the soft keyboard to be shown when the dialog window opens.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;
    }

    /**
     * Assigned in onCreateDialog and shared by the OK, cancel and checkbox clicks, which it tells
     * apart by view id.
     */
    View.OnClickListener onClickListener;





}
