package com.lornevex.apps.shared.generic.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Opens a date picker as soon as it is created, set to today. A picked date goes to
 * callback.onDialogOk as a StringBuilder "dd" + separator + "MM" + separator + "yyyy" (with "-"
 * that is the app's default format, e.g. "05-03-2024"); cancelling calls onDialogCancel.
 */
public class IbrDatePicker implements DatePickerDialog.OnDateSetListener, DialogInterface.OnCancelListener {

    /** Request code passed to onDialogOk. */
    public static final int REQUEST_DATE = 0;

    private final String separator;
    private final DialogCallback callback;
    private final DatePickerDialog dialog;

    public IbrDatePicker(Context context, String separator, DialogCallback callback) {
        this.separator = separator != null ? separator : "-";
        this.callback = callback;
        Calendar today = Calendar.getInstance();
        dialog = new DatePickerDialog(context, this, today.get(Calendar.YEAR),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        StringBuilder date = new StringBuilder()
                .append(String.format(Locale.US, "%02d", dayOfMonth)).append(separator)
                .append(String.format(Locale.US, "%02d", month + 1)).append(separator)
                .append(String.format(Locale.US, "%04d", year));
        if (callback != null) {
            callback.onDialogOk(REQUEST_DATE, date);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (callback != null) {
            callback.onDialogCancel();
        }
    }
}
