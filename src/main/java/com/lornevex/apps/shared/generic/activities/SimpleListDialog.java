/*
 * Shows a titled list in an alert dialog fragment and reports the item the user taps. newInstance
 * packs the title, list and request id into the fragment arguments. onCreateDialog reads them
 * back, inflates the list layout, binds an adapter and shows the dialog. A tap stores the item,
 * dismisses the dialog and forwards the request id and item to the host activity when it
 * implements DialogCallback.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.DialogCallback;

import java.util.ArrayList;

/**
 * Displays an alert dialog with a list view; the picked item is passed to the activity's DialogCallback
 */

public class SimpleListDialog extends DialogFragment{

    private String title;
    private ArrayList<?> list;
    private ArrayAdapter<?> myAdapter;
    private Object selectedItem;
    private int requestId;
    View view;
    Context context;
    AlertDialog alertDialog;

    private static final String TAG = "SimpleListDialog";

    /**
     * to get selected item
     */
    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Creates a new instance with the given request id, title and list
     */
    public static SimpleListDialog newInstance(int requestId, String title, ArrayList<?> list) {
        SimpleListDialog dialog = new SimpleListDialog();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putSerializable("list", list);
        args.putInt("requestId", requestId);

        dialog.setArguments(args);

        return dialog;
    }

    /**
     * list view on-item click
     */
    private class ItemClickEvent implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // The position indexes list directly, because the adapter was built on this same list,
            // so rows and items line up one to one.
            selectedItem = list.get(position);
            alertDialog.dismiss();
            // A host that is not a DialogCallback gets no notification; the pick then stays only
            // in selectedItem, readable through getSelectedItem.
            if (getActivity() instanceof DialogCallback)
                ((DialogCallback) getActivity()).onDialogOk(requestId, selectedItem);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // After recreation the instance fields start out null, so a null list forces the arguments
        // to be read again even when saved state exists.
        if (savedInstanceState == null || list == null) {
            title = getArguments().getString("title");
            list = (ArrayList<?>) getArguments().getSerializable("list");
            requestId = getArguments().getInt("requestId");
        }
        // Closes any dialog this fragment still shows before building a new one, so two copies are
        // not left open.
        if (alertDialog != null && alertDialog.isShowing())
            alertDialog.dismiss();

        context=getActivity().getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        view=getActivity().getLayoutInflater().inflate(R.layout.list,null);
        builder.setView(view);

        builder.setTitle(title);

        ListView listView = (ListView) view.findViewById(R.id.lv);
        // ArrayAdapter shows each item's toString() in a text_view row.
        myAdapter = new ArrayAdapter<>(context, R.layout.text_view, list);
        listView.setOnItemClickListener(new ItemClickEvent());
        listView.setAdapter(myAdapter);
        myAdapter.notifyDataSetChanged();

        // builder.show() both creates and displays the dialog, and the same instance is returned,
        // so later taps dismiss exactly this one.
        alertDialog = builder.show();
        return alertDialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
}
