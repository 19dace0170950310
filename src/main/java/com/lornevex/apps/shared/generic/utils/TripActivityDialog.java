/*
 * Shows an editing dialog for one trip line, opened through newInstance with that line and a
 * request id in its arguments. The passed line fills the notes, new-product text and four
 * checkboxes, while the visited box comes from the stored record that TripplanLines.getIsVisited
 * returns for the line's route trip line id. Checkbox changes go straight into the line object
 * through onCheckedChanged. The two text fields are copied only when OK is pressed, and then the
 * whole line is written to the database and the hosting activity, if it is a DialogCallback, gets
 * the request id back. Cancel writes nothing to the database and only notifies the activity.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.models.TripLinesModel;

public class TripActivityDialog extends DialogFragment implements CompoundButton.OnCheckedChangeListener
{
    Context context;
    View view;
    int requestId;
    private static final String TAG = "TripActivity";
    private EditText editNotes;
    private EditText newProductText;
    private Button ok;
    private  Button cancel;
    private TripLinesModel selectedTriplines;
    private CheckBox cArrangeDisplay;
    private CheckBox cNewProduct;
    private CheckBox cCleanProduct;
    private CheckBox cIsVisited;
    private CheckBox cIsCheckExpiry;
    AlertDialog alertDialog;
    TripplanLines tripplanLines;
    TripLinesModel storedTripLine;


    boolean isVisited;

    /**
     * Packs the line as a Parcelable and the request id into the fragment arguments, so
     * onCreateDialog can read both from getArguments() under the same keys.
     */
    public static TripActivityDialog newInstance(int requestId,TripLinesModel obj) {
        TripActivityDialog fragment = new TripActivityDialog();
        Bundle bundle=new Bundle();
        bundle.putParcelable("selectedLine",obj);
        bundle.putInt("requestId",requestId);
        fragment.setArguments(bundle);

        return fragment;
    }


    void initDB() {

    }

    /**
     * Writes nothing into outState and does not call the superclass, so only the creation
     * arguments carry the line and request id.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Currently not saving fragment's state
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            selectedTriplines = getArguments().getParcelable("selectedLine");
            requestId = getArguments().getInt("requestId");
        } else {
            selectedTriplines = savedInstanceState.getParcelable("selectedLine");
            requestId =  savedInstanceState.getInt("requestId");

        }

        initDB();

        tripplanLines=new TripplanLines(getActivity().getApplicationContext());
        storedTripLine=new TripLinesModel();
        // The visited flag is taken from this stored record rather than from the passed line, so
        // the checkbox shows what the database holds for this route trip line id. The object built
        // on the previous line is replaced here.
        storedTripLine=tripplanLines.getIsVisited(selectedTriplines.getRouteTripLineId());



        context = getActivity().getApplicationContext();
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());



        view = getActivity().getLayoutInflater().inflate(R.layout.customer_extras, null);
        editNotes = view.findViewById(R.id.edit_notes);
        newProductText=view.findViewById(R.id.edit_new_productText);
        cArrangeDisplay=view.findViewById(R.id.check_box_arrangedisplay);
        cNewProduct=view.findViewById(R.id.checkBox_NewProduct);
        cCleanProduct=view.findViewById(R.id.check_clean_product);
        cIsVisited=view.findViewById(R.id.check_visited);
        cIsCheckExpiry=view.findViewById(R.id.check_expiry);



        // Every checkbox is set before any listener is attached below, so filling the form does
        // not fire onCheckedChanged and does not change the line object.
        editNotes.setText(selectedTriplines.getNotes());

        isVisited=storedTripLine.isVisted();

        if(isVisited)
        {
            cIsVisited.setChecked(true);
        }
        else
        {
            cIsVisited.setChecked(false);
        }


        newProductText.setText(selectedTriplines.getNewProductText());
        cArrangeDisplay.setChecked(selectedTriplines.isDisplayArrange());
        cNewProduct.setChecked(selectedTriplines.isNewProduct());
        cCleanProduct.setChecked(selectedTriplines.isCleanProduct());
        cIsCheckExpiry.setChecked(selectedTriplines.isCheckExpiry());



        // From here on, each tick or untick updates selectedTriplines at once. OK persists those
        // changes, and Cancel leaves them unsaved in the database.
        cArrangeDisplay.setOnCheckedChangeListener(this);
        cNewProduct.setOnCheckedChangeListener(this);
        cCleanProduct.setOnCheckedChangeListener(this);
        cIsVisited.setOnCheckedChangeListener(this);
        cIsCheckExpiry.setOnCheckedChangeListener(this);



        ok = view.findViewById(R.id.btn_ok);
        cancel = view.findViewById(R.id.btn_cancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the text fields are copied at this point, because the checkbox values are
                // already on the line. update then writes the complete line, and onDialogOk gets
                // the request id with no extra data.
                alertDialog.dismiss();
                TripplanLines tripplanLines=new TripplanLines(context);
                selectedTriplines.setNotes(editNotes.getText().toString());
                selectedTriplines.setNewProductText(newProductText.getText().toString());

                tripplanLines.update(selectedTriplines);

                if (getActivity() instanceof DialogCallback) {
                    DialogCallback dialogCallback = (DialogCallback) getActivity();
                    dialogCallback.onDialogOk(requestId, null);
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                if (getActivity() instanceof DialogCallback) {
                    DialogCallback dialogCallback = (DialogCallback) getActivity();
                    dialogCallback.onDialogCancel();
                }
            }
        });

        alert.setView(view);
        alertDialog = alert.create();
        // Asks for the soft keyboard to be visible when the dialog window opens, so the notes
        // field can be typed into straight away.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return alertDialog;

    }

    /**
     * Maps the id of the toggled checkbox to the matching setter on the line. A button with any
     * other id is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        if (id == R.id.check_box_arrangedisplay) {
            selectedTriplines.setDisplayArrange(isChecked);
        } else if (id == R.id.check_visited) {
            selectedTriplines.setVisted(isChecked);
        } else if (id == R.id.check_clean_product) {
            selectedTriplines.setCleanProduct(isChecked);
        } else if (id == R.id.checkBox_NewProduct) {
            selectedTriplines.setNewProduct(isChecked);
        } else if (id == R.id.check_expiry) {
            selectedTriplines.setCheckExpiry(isChecked);
        }

    }

}
