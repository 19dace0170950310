/*
 * Callback with a positive and a negative action, each given an untyped payload.
 */
package com.lornevex.apps.shared.generic.utils;

public interface PopupCallback {
    void onPositiveAction(Object data);

    void onNegativeAction(Object data);
}
