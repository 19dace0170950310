/*
 * newInstance packs the request code, title and list into the arguments. onCreateDialog reads them
 * back into fields and builds a names array in the same order, so a tapped row index maps straight
 * back to its model. The click listeners read those fields later and find the receiver through
 * getCallback at tap time. A null or empty list shows a "No Warehouse Found" message with only
 * Cancel.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.generic.models.WarehouseModel;

import java.util.ArrayList;

/**
 * Lists warehouses by name under a title; a tap on one hands the WarehouseModel to
 * onDialogOk(requestCode, model) of the target fragment, or of the activity when no target
 * fragment is set. Cancel calls onDialogCancel on the same receiver.
 */
public class WarehouseSelectionDialog extends DialogFragment {

    /**
     * These keys are shared by newInstance and onCreateDialog.
     */
    private static final String KEY_REQUEST_CODE = "requestCode";
    private static final String KEY_TITLE = "title";
    private static final String KEY_WAREHOUSES = "warehouses";

    /**
     * Filled in onCreateDialog; the item listener reads them after the dialog is shown.
     */
    private int requestCode;
    private ArrayList<WarehouseModel> warehouses;

    public static WarehouseSelectionDialog newInstance(int requestCode, String title, ArrayList<WarehouseModel> warehouses) {
        WarehouseSelectionDialog dialog = new WarehouseSelectionDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_REQUEST_CODE, requestCode);
        args.putString(KEY_TITLE, title);
        // WarehouseModel is Parcelable, so the list goes in the arguments and survives recreation.
        args.putParcelableArrayList(KEY_WAREHOUSES, warehouses != null ? warehouses : new ArrayList<WarehouseModel>());
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        requestCode = getArguments().getInt(KEY_REQUEST_CODE);
        // The null check covers arguments that lack the list, so the loop below always has a list.
        warehouses = getArguments().getParcelableArrayList(KEY_WAREHOUSES);
        if (warehouses == null) {
            warehouses = new ArrayList<>();
        }
        // names[i] matches warehouses.get(i) index for index. Tapping the second row gives which =
        // 1 and hands over warehouses.get(1).
        String[] names = new String[warehouses.size()];
        for (int i = 0; i < warehouses.size(); i++) {
            names[i] = warehouses.get(i).getWarehouseName();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getArguments().getString(KEY_TITLE));
        // An empty list has no rows to tap, so a message takes their place and only Cancel can
        // close the dialog.
        if (names.length == 0) {
            builder.setMessage("No Warehouse Found");
        } else {
            builder.setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    DialogCallback callback = getCallback();
                    // With no receiver the tap only closes the dialog, and the chosen warehouse
                    // goes nowhere.
                    if (callback != null) {
                        callback.onDialogOk(requestCode, warehouses.get(which));
                    }
                }
            });
        }
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                DialogCallback callback = getCallback();
                if (callback != null) {
                    callback.onDialogCancel();
                }
            }
        });
        return builder.create();
    }

    /**
     * The lookup order matches LineDescriptionDialouge: target fragment first, then activity, else
     * null.
     */
    private DialogCallback getCallback() {
        if (getTargetFragment() instanceof DialogCallback) {
            return (DialogCallback) getTargetFragment();
        }
        if (getActivity() instanceof DialogCallback) {
            return (DialogCallback) getActivity();
        }
        return null;
    }
}
