/*
 * Shows a spinner-style progress dialog built on SweetAlertDialog, with a fixed bar colour and a
 * default or supplied title. show() can be called from any thread: off the main looper it posts
 * itself back. dismiss() sets a cancelled flag, so a show posted before dismiss does not open the
 * dialog afterwards. Nothing is shown when the owning activity is missing, finishing or destroyed.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lornevex.apps.shared.generic.app.AppController;

public class ProgressDialog extends SweetAlertDialog {

    /**
     * The app's main-thread handler from AppController. Its looper decides whether show() runs
     * directly or is posted.
     */
    private Handler mHandler;
    /**
     * Volatile because dismiss and the posted showAction that reads it may run on different
     * threads.
     */
    private volatile boolean cancelled;

    public ProgressDialog(Context context) {
        super(context, SweetAlertDialog.PROGRESS_TYPE);
        mHandler = AppController.getInstance().getMainThreadHandler();
        setTitleText("Connecting to Server...");
        getProgressHelper().setBarColor(Color.parseColor("#AAAC86"));
    }

    public ProgressDialog(Context context, String title) {
        super(context, SweetAlertDialog.PROGRESS_TYPE);
        mHandler = AppController.getInstance().getMainThreadHandler();
        setTitleText(title);
        getProgressHelper().setBarColor(Color.parseColor("#AAAC86"));
    }

    public ProgressDialog(Context context,String title, String contentText) {
        super(context, SweetAlertDialog.PROGRESS_TYPE);
        mHandler = AppController.getInstance().getMainThreadHandler();
        getProgressHelper().setBarColor(Color.parseColor("#AAAC86"));
        setTitleText(title);
        setContentText(contentText);

    }


    @Override
    public void show() {
        // Each direct call resets the flag, so a dialog that was dismissed earlier can be shown
        // again.
        cancelled = false;
        if (Looper.myLooper() == mHandler.getLooper() && !cancelled) {
            Activity activity = CommonUtils.scanForActivity(getContext());
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                /* If the activity which this dialog was created from is no longer
                 * displayed on screen, do not show the dialog */
                return;
            }
            try {
                super.show();
            } catch (Exception e) {
                Log.d("ProgressDialog", "Could not display ProgressDialog");
            }
        } else {
            mHandler.post(showAction);
        }
    }

    /**
     * Checks cancelled before entering show() again, which drops a show that was posted and then
     * overtaken by dismiss.
     */
    private Runnable showAction = new Runnable() {
        @Override
        public void run() {
            if (!cancelled) {
                show();
            }
        }
    };

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
        cancelled = true;
    }

    @Override
    public SweetAlertDialog setTitleText(String text) {
        return super.setTitleText(text);
    }

    @Override
    public SweetAlertDialog setContentText(String contentText) {
        return super.setContentText(contentText);
    }
}
