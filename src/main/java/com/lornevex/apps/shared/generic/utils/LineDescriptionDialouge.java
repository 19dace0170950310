/*
 * newInstance stores the request id and the starting text in the fragment arguments.
 * onCreateDialog reads them back to build an AlertDialog around one multi-line EditText. Each
 * button looks up its receiver through getCallback when clicked, not when the dialog is built. The
 * OK text is trimmed, so input of only spaces arrives as an empty string.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

/**
 * Edits the free-text description of a line (KOT notes such as "no sugar"). OK hands the text to
 * the target fragment, or to the activity when there is no target, through DialogCallback with the
 * request id given to newInstance.
 */
public class LineDescriptionDialouge extends DialogFragment {

    public static LineDescriptionDialouge newInstance(int requestId, String description) {
        LineDescriptionDialouge fragment = new LineDescriptionDialouge();
        Bundle bundle = new Bundle();
        // These keys must match the reads in onCreateDialog.
        bundle.putInt("requestId", requestId);
        bundle.putString("description", description);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Expects the arguments set by newInstance; without them getArguments() is null.
        final int requestId = getArguments().getInt("requestId");
        final EditText text = new EditText(getActivity());
        // The multi-line flag lets a note span several lines while staying plain text.
        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        text.setHint("Description");
        String description = getArguments().getString("description");
        // With a null description the field stays empty and the hint shows.
        if (description != null)
            text.setText(description);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Line Description");
        builder.setView(text);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogCallback callback = getCallback();
                if (callback != null)
                    callback.onDialogOk(requestId, text.getText().toString().trim());
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogCallback callback = getCallback();
                if (callback != null)
                    callback.onDialogCancel();
            }
        });
        return builder.create();
    }

    /**
     * A target fragment takes precedence over the activity. When neither implements DialogCallback
     * this returns null, and the buttons then only close the dialog.
     */
    private DialogCallback getCallback() {
        if (getTargetFragment() instanceof DialogCallback)
            return (DialogCallback) getTargetFragment();
        if (getActivity() instanceof DialogCallback)
            return (DialogCallback) getActivity();
        return null;
    }
}
