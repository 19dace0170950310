/*
 * Autocomplete text field that ignores typed text when filtering, so the adapter's filter always
 * runs with an empty constraint instead of what the user typed.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CustomAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public CustomAutoCompleteTextView(Context context) {
        super(context);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        // Always filter with empty text so every suggestion is shown
        String filterText = "";
        // The keyCode is passed through unchanged; only the constraint is replaced.
        super.performFiltering(filterText, keyCode);
    }
}
