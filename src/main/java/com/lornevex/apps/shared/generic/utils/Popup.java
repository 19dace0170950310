/*
 * Shows long toasts through one shared static Toast, cancelling the previous toast first when its
 * view exists and is showing, so messages replace one another.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.widget.Toast;

import com.lornevex.apps.shared.generic.app.AppController;

/**
 * Custom class to show one toast message at a time.
 */
public class Popup {

    private static Toast mToast;
    public static void show(Context mContext,String message) {
        if (mToast != null && mToast.getView() != null && mToast.getView().isShown())
            mToast.cancel();
        // A null context falls back to the application context, so callers without one can still
        // show a message.
        mToast = Toast.makeText(mContext == null ? AppController.getInstance().getApplicationContext() : mContext,message, Toast.LENGTH_LONG);
        mToast.show();
    }

}
