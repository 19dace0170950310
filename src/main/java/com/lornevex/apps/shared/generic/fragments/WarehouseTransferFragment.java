/*
 * Shows a dialog for choosing the source warehouse, destination warehouse and date of a stock
 * transfer, and fills a RecordModel as the user picks. Back presses and outside touches do not
 * close it. In edit mode the record is loaded by its transfer number and its names and date are
 * shown. Otherwise the warehouse fields start empty and the date field shows the accounting date.
 * Each warehouse field opens a selection dialog whose result comes back through onDialogOk, with
 * request code 132 for the source and 131 for the destination, while the date field opens a date
 * picker that writes straight into the model. OK hands the model to the hosting activity only when
 * both names are set and the two ids differ.
 */
package com.lornevex.apps.shared.generic.fragments;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.StockTransferRecord;
import com.lornevex.apps.shared.generic.database.Warehouse;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.DialogCallback;
import com.lornevex.apps.shared.generic.utils.IbrDatePicker;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.WarehouseSelectionDialog;
import com.lornevex.apps.shared.stocktransfer.model.RecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the DialogCallback for both warehouse selection dialogs it opens, so each pick arrives
 * at the same onDialogOk and is told apart by its request code.
 */
public class WarehouseTransferFragment extends DialogFragment implements View.OnClickListener, DialogCallback {

    DialogCallback callBack;
    Context context;
    /**
     * Read from the arguments. It is false when the fragment is built through newInstance(int),
     * because that factory stores no such key and a missing boolean reads as false.
     */
    boolean isEdit = false;
    /**
     * The model this dialog edits and hands over on OK. In edit mode it is replaced by the stored
     * record.
     */
    RecordModel recordModel = new RecordModel();
    StockTransferRecord stockTransferRecord;
    EditText fromWarehouseDataEditText, toWarehouseDataEditText, dateEditText;
    WarehouseSelectionDialog warehouseSelectionDialog;
    /**
     * Working copies of the chosen ids, used by the same-warehouse checks. A side is set to -1
     * when its pick matches the other side.
     */
    int fromWarehouseId, toWarehouseId;
    Button okBtn, cancelBtn;
    View view;
    String stockTransferNumber;
    int requestId;
    private static final String TAG = "WarehouseTransferFrag";

    /**
     * Builds the dialog for a stored transfer (isEdit true) or a new one. No requestId is stored,
     * so it reads back as 0.
     */
    public static WarehouseTransferFragment newInstance(String stockTransferNumber, boolean isEdit) {
        WarehouseTransferFragment fragment = new WarehouseTransferFragment();
        Bundle args = new Bundle();
        args.putString("stockTransferNumber", stockTransferNumber);
        args.putBoolean("isEdit", isEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the dialog for a new transfer. No transfer number or edit flag is stored, so the
     * dialog runs in create mode.
     */
    public static WarehouseTransferFragment newInstance(int requestId) {
        WarehouseTransferFragment fragment = new WarehouseTransferFragment();
        Bundle args = new Bundle();
        args.putInt("requestId", requestId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        context = getActivity();
        stockTransferRecord = new StockTransferRecord(context);
        callBack = (DialogCallback) getArguments().getSerializable("callback");
        requestId = getArguments().getInt("requestId");
        isEdit = getArguments().getBoolean("isEdit");
        stockTransferNumber = getArguments().getString("stockTransferNumber");

        // Only edit mode loads from the database. Create mode keeps the empty model built when the
        // field was initialized.
        if (isEdit) {
            recordModel = stockTransferRecord.selectRecord(stockTransferNumber);
        }

        // Seeding the ids from the model lets the same-warehouse checks compare against a loaded
        // record before any new pick is made.
        fromWarehouseId = recordModel.getFromWarehouseId();
        toWarehouseId = recordModel.getToWarehouseId();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.warehouse_transfer_fragment, null);

        // Must run after the layout is inflated, since it looks up every view in that layout.
        initUi();

        fromWarehouseDataEditText.setOnClickListener(this);
        toWarehouseDataEditText.setOnClickListener(this);
        dateEditText.setOnClickListener(this);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // Neither the back key nor an outside touch closes the dialog, so it closes only through
        // the two buttons.
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name blocks OK. The hint and an empty error mark the field, and the
                // dialog stays open.
                if (fromWarehouseDataEditText.getText().toString() == null || fromWarehouseDataEditText.getText().toString().isEmpty()) {
                    fromWarehouseDataEditText.setHint("Please Select From WareHouse");
                    fromWarehouseDataEditText.setError("");
                    return;
                }
                if (toWarehouseDataEditText.getText().toString() == null || toWarehouseDataEditText.getText().toString().isEmpty()) {
                    toWarehouseDataEditText.setHint("Please Select To WareHouse");
                    toWarehouseDataEditText.setError("");
                    return;
                }
                // Compares the working ids directly. This catches a match the name checks above
                // cannot see.
                if (fromWarehouseId == toWarehouseId) {
                    Toast.makeText(context, "From WareHouse And To WareHouse Are Same", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((DialogCallback) getActivity()).onDialogOk(135, recordModel);
                // Dismissed only after the hosting activity has received request code 135 with the
                // model. The activity must implement DialogCallback, or the cast throws
                // ClassCastException.
                alertDialog.dismiss();

            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode Cancel just closes the dialog. In create mode it runs the
                // activity's back handling instead.
                if (isEdit) {
                    alertDialog.dismiss();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        return alertDialog;
    }

    private void initUi() {
        fromWarehouseDataEditText = (EditText) view.findViewById(R.id.fromWarehouseDataEditText);
        toWarehouseDataEditText = (EditText) view.findViewById(R.id.toWarehouseDataEditText);
        dateEditText = (EditText) view.findViewById(R.id.dateEditText);
        okBtn = (Button) view.findViewById(R.id.ok_btn);
        cancelBtn = (Button) view.findViewById(R.id.cancel_btn);

        // Default date for a new transfer. In edit mode it is overwritten a few lines below.
        dateEditText.setText(CommonUtils.getDate(AppController.getInstance().getAccountingDate()));

        if (isEdit) {
            fromWarehouseDataEditText.setText(recordModel.getFromWarehouseNmae());
            toWarehouseDataEditText.setText(recordModel.getToWarehouseName());
            dateEditText.setText(recordModel.getCreatedDate());
        }

    }

    @Override
    public void onClick(View v) {
        // The two warehouse branches differ only in their request code and title, and the code
        // decides which half of onDialogOk handles the result.
        if (v.getId() == R.id.fromWarehouseDataEditText) {
            List<WarehouseModel> fromWarehouses = new ArrayList<>();
            Warehouse warehouse = new Warehouse(getActivity());
            // Every warehouse is offered, including the one already chosen on the other side. A
            // duplicate pick is rejected later, in onDialogOk.
            fromWarehouses = (ArrayList<WarehouseModel>) warehouse.selectAll();
            warehouseSelectionDialog = WarehouseSelectionDialog.newInstance(132,"Choose from Warehouse", (ArrayList<WarehouseModel>) fromWarehouses);
            // Sets this fragment as the target, matching the request codes 132 and 131 that
            // onDialogOk below handles.
            warehouseSelectionDialog.setTargetFragment(this, 0);
            warehouseSelectionDialog.show(getFragmentManager(), "");
            fromWarehouseDataEditText.setError(null);
        }
        if (v.getId() == R.id.toWarehouseDataEditText) {
            List<WarehouseModel> toWarehouses = new ArrayList<>();
            Warehouse warehouse = new Warehouse(getActivity());
            toWarehouses = (ArrayList<WarehouseModel>) warehouse.selectAll();
            warehouseSelectionDialog = WarehouseSelectionDialog.newInstance(131, "Choose to Warehouse", (ArrayList<WarehouseModel>) toWarehouses);
            warehouseSelectionDialog.setTargetFragment(this, 0);
            warehouseSelectionDialog.show(getFragmentManager(), "");
            toWarehouseDataEditText.setError(null);
        }

        if (v.getId() == R.id.dateEditText) {
            // The soft keyboard is hidden first, because the date field is an EditText and tapping
            // it may have raised the keyboard.
            InputMethodManager imm = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(dateEditText.getWindowToken(), 0);
            new IbrDatePicker(getActivity(), "-", new DialogCallback() {
                @Override
                public void onDialogOk(int requestId, Object object) {
                    // Only a StringBuilder result is used. Its text goes into both the field and
                    // the model, so the two stay the same.
                    if (object instanceof StringBuilder) {
                        dateEditText.setText(((StringBuilder) object).toString());
                        recordModel.setCreatedDate(((StringBuilder) object).toString());
                    }
                }

                @Override
                public void onDialogCancel() {

                }
            });
        }
    }

    @Override
    public void onDialogOk(int requestId, Object object) {
        // Example: with the destination at id 7, picking source 7 stores 7 and the name in the
        // model, then resets fromWarehouseId to -1 and clears the field. OK is then blocked by the
        // empty-name check.
        if (requestId == 132) {
            WarehouseModel model = (WarehouseModel) object;

            recordModel.setFromWarehouseId(model.getWarehouseId());
            recordModel.setFromWarehouseNmae(model.getWarehouseName());
            fromWarehouseDataEditText.setText(model.getWarehouseName());

            fromWarehouseId = model.getWarehouseId();

            if (fromWarehouseId == toWarehouseId) {
                fromWarehouseId = -1;
                fromWarehouseDataEditText.setText("");
                fromWarehouseDataEditText.setHint("Choose Another From WareHouse");
                fromWarehouseDataEditText.setError("Please select another From WareHouse");
            }
            Log.d(TAG, "onDialog FromClick From" + fromWarehouseId + " To " + toWarehouseId);

        } else if (requestId == 131) {
            WarehouseModel model = (WarehouseModel) object;

            recordModel.setToWarehouseId(model.getWarehouseId());
            recordModel.setToWarehouseName(model.getWarehouseName());
            toWarehouseDataEditText.setText(model.getWarehouseName());
            toWarehouseId = model.getWarehouseId();



            // The same collision rule as for the source side, applied to the destination.
            if (fromWarehouseId == toWarehouseId) {
                toWarehouseId = -1;
                toWarehouseDataEditText.setText("");
                toWarehouseDataEditText.setHint("Choose Another To WareHouse");
                toWarehouseDataEditText.setError("Please select another To WareHouse");
            }

            Log.d(TAG, "onDialog ToClick From" + fromWarehouseId + " To " + toWarehouseId);
        }

        // Runs on every pick from either side, so the model takes the trip plan value that is
        // current at the latest pick.
        recordModel.setRouteTripId(Preference.getSelectedTripplan(0));

        // In create mode the stored date is set to the date shown in the field on each warehouse
        // pick. A date chosen in the picker after that replaces it.
        if (!isEdit) {
            recordModel.setCreatedDate(dateEditText.getText().toString());
        }


    }

    @Override
    public void onDialogCancel() {

    }
}
