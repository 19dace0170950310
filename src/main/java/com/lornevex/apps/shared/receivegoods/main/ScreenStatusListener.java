package com.lornevex.apps.shared.receivegoods.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * Used to judge the status of screen power
 */
public class ScreenStatusListener {
    private Context mContext;
    private ScreenBrocastReceiver mReceiver;
    /**
     * Change listener
     */
    private ScreenStatusChangeListener mListener;


    public ScreenStatusListener(Context mContext) {
        this.mContext = mContext;
        mReceiver = new ScreenBrocastReceiver();
    }

    /**
     * Start listen data
     *
     * @param listener receives the screen status changes
     */
    public void beginListener(ScreenStatusChangeListener listener) {
        // The listener is stored before registering, so broadcasts delivered right after
        // registration already reach it.
        mListener = listener;
        //Register broadcast
        IntentFilter filter = new IntentFilter();
        //Listen to the electronic screen closing event
        filter.addAction(Intent.ACTION_SCREEN_OFF);
       //Listen to the event of bright screen
        filter.addAction(Intent.ACTION_SCREEN_ON);
        //Listen to the phone unlock event
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // The receiver stays registered with this context until endListener is called, so every
        // beginListener needs a matching endListener.
        mContext.registerReceiver(mReceiver, filter);

    }

    /**
     * stop listen data
     */
    public void endListener() {
        // Android's unregisterReceiver throws IllegalArgumentException if the receiver is not
        // registered, so calling this before beginListener, or twice, fails.
        mContext.unregisterReceiver(mReceiver);

    }

    /**
     * Screen status broadcast receiver
     */

    private class ScreenBrocastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Other actions are ignored. Events that arrive while no listener is set are dropped,
            // not queued.
            if (Intent.ACTION_SCREEN_OFF.equals(action)) {

                if (mListener != null) {
                    mListener.onScreenOff();
                }

            } else if (Intent.ACTION_SCREEN_ON.equals(action)) {

                if (mListener != null) {
                    mListener.onScreenOn();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {

                if (mListener != null) {
                    mListener.onUserPresent();
                }
            }


        }
    }


    /**
     * Reports the current screen state to the listener
     */
    public void getScreenStatus() {
        // The state is reported through the listener, not returned. Nothing is reported when
        // PowerManager is unavailable or no listener is set.
        PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (pm.isScreenOn()) {
                if (mListener != null) {
                    mListener.onScreenOn();
                }
            } else {
                if (mListener != null) {
                    mListener.onScreenOff();
                }
            }
        }
    }


    public interface ScreenStatusChangeListener {
        void onScreenOn();

        void onScreenOff();

        void onUserPresent();
    }


}
