/*
 * Runs automatic document finalization when its broadcast arrives. It runs only if the network is
 * available and a profile is selected. The trip plan comes from Preference, with EMPTY_TRIP_PLAN
 * passed as the default, and is handed to the sync manager's finalizeDocs. The outcome is only
 * logged.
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

public class AutoFinalizeBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "BroadcastReceiver";
    public static int EMPTY_TRIP_PLAN;
    private int routeTripPlanID = 0;
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        // The context and trip plan are stored in fields because finalizeDocs reads them instead
        // of taking parameters.
        this.routeTripPlanID = Preference.getSelectedTripplan(EMPTY_TRIP_PLAN);
        if (NetworkUtils.isNetworkAvailable(context)) {
            finalizeDocs();
        }
    }

    private void finalizeDocs() {
        // Without a selected profile there is nothing to finalize, so it returns quietly.
        if (AppController.getInstance().getSelectedProfile() == null)
            return;
        try {
            AbstractSyncManagerFactory.getFactory().getSyncManager().finalizeDocs(
                    context, this.routeTripPlanID, null, true, true,new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            Log.d(TAG, "Auto finalize failed");
                        }

                        @Override
                        public void onComplete() {
                            Log.d(TAG, "Auto finalized");
                        }
                    });
        } catch (Exception e) {
            Log.e("AutoFinalize", "AutoFinalize failed. App not initialized.", e);
        }
    }
}
