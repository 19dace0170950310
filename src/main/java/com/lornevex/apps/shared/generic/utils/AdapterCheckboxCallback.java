/*
 * Adds single- and multi-selection check events to the adapter click and long-click callback.
 */
package com.lornevex.apps.shared.generic.utils;

public interface AdapterCheckboxCallback extends AdapterActionCallback {
    /**
     * single selection
     */
    void onItemChecked(Object object);

    /**
     * Multi selection
     */
    void onItemMultyCheck(Object object);
}
