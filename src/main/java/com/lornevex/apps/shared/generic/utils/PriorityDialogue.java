/*
 * Shows one dialog from the priority_dialogue layout as either a priority picker or a task-status
 * picker, depending on the "response" and "priority" arguments. Each tap dismisses the dialog and
 * then reports to DialogCallback. The target fragment is notified if it implements the interface;
 * otherwise the host activity is, and if neither does the choice is dropped. Priority rows send
 * the ints 1 to 3, the status buttons send "CL", "PO" or "CO", and the edit control sends "edit".
 * The status field is shared between the status buttons and the add button, which sends whatever
 * status was last set.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;

public class PriorityDialogue extends DialogFragment {
    private static final String TAG = "PriorityDialogue";

    private LinearLayout priority1;
    private LinearLayout priority2;
    private LinearLayout priority3;
    private LinearLayout priority4;
    private Button ok;
    private Button cancel;
    /**
     * Bound to R.id.textedit; hidden in onCreateDialog but still given the click listener.
     */
    private Button editlay;
    private Button cancetask;
    private Button postpondtask;
    private Button completetask;
    private RelativeLayout statuslay;
    private RelativeLayout prioritylay;

    private Button customer;

    private TextView value;
    TaskListModel taskListModel;
    AlertDialog alertDialog;
    Context context;
    View view;
    /**
     * Last status code chosen; set by the cancel, postpone and complete branches just before
     * reporting, and sent again by the add button. It is null until one of those three has been
     * tapped.
     */
    private String status;

    /**
     * The request id is stored under "requsetId", spelled the same way in onCreateDialog; changing
     * only one spelling would make getInt return its default 0.
     */
    public static PriorityDialogue newInstance(int requsetId, boolean priority, boolean response) {
        PriorityDialogue fd = new PriorityDialogue();
        Bundle args = new Bundle();
        args.putBoolean("priority", priority);
        args.putBoolean("response", response);
        args.putInt("requsetId", requsetId);
        fd.setArguments(args);
        return fd;
    }

    View.OnClickListener onClickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        initDB();

        // Declared final so the anonymous click listener below can capture it.
        final int requestId = getArguments().getInt("requsetId");
        // getBoolean returns false for a missing key, so an absent flag behaves like false.
        Boolean showPriority = getArguments().getBoolean("priority");
        Boolean showStatus = getArguments().getBoolean("response");
        String bpLocationid = getArguments().getString("bpLocationId");
        String TrippId = getArguments().getString("TrippId");

        // Every branch dismisses first and then notifies. The target fragment is checked before
        // the activity, so a dialog with a DialogCallback target fragment never reaches the
        // activity.
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.textedit) {
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, "edit");
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, "edit");
                    }

                } else if (id == R.id.prioritytwo) {
                    // Priority values are one less than the row names: prioritytwo sends 1,
                    // prioritythree sends 2 and priorityfour sends 3.
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, 1);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, 1);
                    }

                } else if (id == R.id.prioritythree) {
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, 2);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, 2);
                    }

                } else if (id == R.id.priorityfour) {
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, 3);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, 3);
                    }

                } else if (id == R.id.canceltask) {
                    // The status is stored in the field before being sent, so a later tap on the
                    // add button would resend this same code.
                    status = "CL";
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, status);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, status);
                    }

                } else if (id == R.id.postpondtask) {
                    status = "PO";
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, status);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, status);
                    }
                } else if (id == R.id.completetask) {
                    status = "CO";
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, status);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, status);
                    }

                } else if (id == R.id.textadd) {
                    // Sends the current status, which is null if no status button has been tapped
                    // yet.
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogOk(requestId, status);
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogOk(requestId, status);
                    }

                } else if (id == R.id.textcancel) {
                    // The only branch that reports a cancel instead of onDialogOk; it uses the
                    // same fragment-then-activity order.
                    alertDialog.dismiss();
                    if (getTargetFragment() != null && getTargetFragment() instanceof DialogCallback) {
                        ((DialogCallback)getTargetFragment()).onDialogCancel();
                    } else if (getActivity() instanceof DialogCallback) {
                        ((DialogCallback)getActivity()).onDialogCancel();
                    }
                }
            }
        };
        context = getActivity().getApplicationContext();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        view = inflater.inflate(R.layout.priority_dialogue, null);
        prioritylay = view.findViewById(R.id.relativeprioritylay);
        statuslay = view.findViewById(R.id.statusrelativelay);
        editlay = view.findViewById(R.id.textedit);

        priority2 = view.findViewById(R.id.prioritytwo);
        priority3 = view.findViewById(R.id.prioritythree);
        priority4 = view.findViewById(R.id.priorityfour);
        ok = view.findViewById(R.id.textadd);
        cancel = view.findViewById(R.id.textcancel);
        cancetask = view.findViewById(R.id.canceltask);
        postpondtask = view.findViewById(R.id.postpondtask);
        completetask = view.findViewById(R.id.completetask);
        // Edit, add and cancel start hidden, so at first only the priority rows or the status
        // buttons can be tapped. Their listeners are still attached below, so making any of them
        // visible restores its branch.
        editlay.setVisibility(View.GONE);
        ok.setVisibility(View.GONE);
        cancel.setVisibility(View.GONE);

        editlay.setOnClickListener(onClickListener);
        priority2.setOnClickListener(onClickListener);
        priority3.setOnClickListener(onClickListener);
        priority4.setOnClickListener(onClickListener);
        ok.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        cancetask.setOnClickListener(onClickListener);
        postpondtask.setOnClickListener(onClickListener);
        completetask.setOnClickListener(onClickListener);

        // "response" wins when both flags are true. When both are false neither layout's
        // visibility is changed, so the layout file's own visibility settings decide what shows.
        if (showStatus) {
            prioritylay.setVisibility(View.GONE);
            statuslay.setVisibility(View.VISIBLE);
        } else if (showPriority) {
            prioritylay.setVisibility(View.VISIBLE);
            statuslay.setVisibility(View.GONE);
        }

        alertDialogBuilder.setView(view);
        alertDialog = alertDialogBuilder.create();

        // Asks for the soft keyboard when the dialog window takes focus.
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return alertDialog;
    }

    /**
     * Empty hook, called first in onCreateDialog.
     */
    void initDB() {
    }
}
