/*
 * Runs a full sync for the selected trip plan when its broadcast arrives, provided the network is
 * available. The trip plan comes from Preference, with EMPTY_TRIPPLAN passed as the default. The
 * auto-sync running flag is set, and then the sync manager's syncAll is called with false as its
 * third argument. Success and failure are only logged.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

public class AutoSyncBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BroadcastReceiver";
    public static int EMPTY_TRIPPLAN;
    private int routeTripPlanID = 0;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // Stored in fields so syncAll can use them without parameters.
        this.routeTripPlanID = Preference.getSelectedTripplan(EMPTY_TRIPPLAN);
        if (NetworkUtils.isNetworkAvailable(context)) {
            syncAll();
        }
    }

    private void syncAll() {
        // The running flag is set before the profile check.
        Preference.setAutoSyncRunning(true);
        if (AppController.getInstance().getSelectedProfile() == null)
            return;
        try {
            AbstractSyncManagerFactory.getFactory().getSyncManager().syncAll(context,routeTripPlanID, false,new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Log.d(TAG, "AutoSync failed");
                }

                @Override
                public void onComplete() {
                    Log.d(TAG, "AutoSync Synced");
                }
            });
        } catch (Exception e) {
            Log.e("AutoSync", "AutoSync failed. App not initialized.", e);
        }
    }
}
