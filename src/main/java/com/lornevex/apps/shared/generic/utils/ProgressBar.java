/*
 * Shows a horizontal progress dialog that closes itself and calls a callback once progress reaches
 * the maximum. show() may be called from any thread, and the window is only shown on the main
 * looper. Each show() starts a polling thread that checks progress every 100 ms until the target
 * is met or dismiss or cancel stops it. Callers advance progress with incrementCurrent, and
 * onComplete is posted to the main thread.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ProgressBar extends android.app.ProgressDialog {
    ProgressCompleteCallBack callBack;
    volatile int current;
    /**
     * Volatile so that the poll thread sees a dismiss or cancel made on another thread. Each
     * show() sets it true again before starting a fresh thread.
     */
    private volatile boolean keepRunning = true;
    PollThread pollThread;
    public ProgressBar(Context context, ProgressCompleteCallBack callBack) {
        super(context);
        this.callBack = callBack;
    }

    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void show() {
        this.setCanceledOnTouchOutside(false);
        this.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        showOnMainThread();
        // Interrupting wakes the old thread from its sleep, so it leaves through the catch instead
        // of polling alongside the new thread.
        if (pollThread != null) {
            pollThread.interrupt();
        }
        keepRunning = true;
        pollThread = new PollThread();
        pollThread.start();
    }

    private Runnable showAction = new Runnable() {
        @Override
        public void run() {
            showOnMainThread();
        }
    };

    private void showOnMainThread() {
        // Only the main looper shows the window. Any other thread posts showAction, which comes
        // back here on the main thread.
        if (Looper.myLooper() == mHandler.getLooper()) {
            Activity activity = CommonUtils.scanForActivity(getContext());
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                /* If the activity which this dialog was created from is no longer
                 * displayed on screen, do not show the dialog */
                return;
            }
            try {
                super.show();
            } catch (Exception e) {
                Log.d("ProgressBar", "Could not display ProgressBar");
            }
        } else {
            mHandler.post(showAction);
        }
    }

    /**
     * Synchronized so that increments from several worker threads are applied one at a time.
     */
    public synchronized void incrementCurrent(){
        super.incrementProgressBy(1);
    }

    @Override
    public void cancel() {
        // Closes the window and also stops the poll loop. Exceptions from dismissing are
        // swallowed, and the flag is cleared even when the dialog was not showing.
        if (this.isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
        keepRunning = false;
    }

    @Override
    public void dismiss() {
        if (this.isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
        keepRunning = false;
    }

    class PollThread extends Thread {
        ProgressBar dlg =  ProgressBar.this;

        @Override
        public void run()
        {
            Log.d("thread","running");

            try{
                while (keepRunning)
                {
                    // A maximum of zero counts as done at once: the dialog closes and onComplete
                    // is posted, so an empty job still reports completion.
                    if(dlg.getMax() == 0){
                        dlg.dismiss();
                        if (callBack != null) {
                            // This code runs on the poll thread, so onComplete is posted to run on
                            // the main looper.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onComplete();
                                }
                            });
                        }
                        keepRunning = false;
                    }
                    // For example, with max 5 the fifth incrementCurrent brings progress to 5.
                    // Within about 100 ms this closes the dialog and posts onComplete once, since
                    // keepRunning then ends the loop.
                    if(dlg.getMax() > 0 && dlg.getMax() <= dlg.getProgress()){
                        if(dlg.isShowing()){
                            dlg.dismiss();
                        }
                        if (callBack != null) {
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    callBack.onComplete();
                                }
                            });
                        }
                        keepRunning = false;
                    }
                    Thread.sleep(100);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
