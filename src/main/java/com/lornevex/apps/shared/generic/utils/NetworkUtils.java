package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

/**
 * Network state checks and the "no network" warning shown before server actions.
 */
public class NetworkUtils {

    private static final String TAG = "NetworkUtils";

    private NetworkUtils() {
    }

    /**
     * True when the device has a connected (or connecting) data network, Wi-Fi or mobile.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * Tells the user that there is no network and offers the wireless settings. "Settings" opens
     * them and then calls callback.onDialogOk; "Cancel" calls callback.onDialogCancel. The
     * callback may be null.
     */
    public static void turnOnWifiWarning(final Activity activity, final DialogCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("No Network")
                .setMessage("No internet connection. Turn on Wi-Fi or mobile data and try again.")
                .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                        } catch (ActivityNotFoundException e) {
                            Log.w(TAG, "No wireless settings screen", e);
                        }
                        if (callback != null) {
                            callback.onDialogOk(which, null);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onDialogCancel();
                        }
                    }
                })
                .show();
    }
}
