package com.ixvetia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.lornevex.apps.shared.generic.utils.NetworkUtils;

/**
 * Receives connectivity changes (android.net.conn.CONNECTIVITY_CHANGE) and tells the listener
 * that AppController.setConnectivityListener stored whether the device is now online.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /** One listener per process; AppController.setConnectivityListener replaces it. */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityReceiverListener listener = connectivityReceiverListener;
        if (listener != null) {
            listener.onNetworkConnectionChanged(NetworkUtils.isNetworkAvailable(context));
        }
    }
}
