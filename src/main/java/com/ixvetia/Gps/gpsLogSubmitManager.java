/*
 * Sends a trip's stored GPS log rows to the server in a single bulk request. startSyncing loads
 * the rows for the trip and executes the task. doInBackground posts prepareSubmit to the main
 * looper, which builds one JSON array and submits it. On success the caller is told first, and
 * then the sent rows are updated in the local log by id.
 */
package com.ixvetia.Gps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.GpsLog;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class gpsLogSubmitManager extends AsyncTask {
    GpsLog gpsLog ;
    List<GpsModel> gpsModels = new ArrayList<>();
    Context context;
    int tripId;
    OnCompleteCallback onCompleteCallback;

    /**
     * Usable once per instance, since AsyncTask.execute cannot run twice; the rows are read
     * synchronously before the task starts.
     */
    public void startSyncing(Context context, int tripId, OnCompleteCallback onCompleteCallback) {

        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        this.tripId = tripId;
        gpsLog = new GpsLog(context);
        this.gpsModels = gpsLog.selectAllvalue(tripId);
        this.execute();
    }



    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Object[] objects) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public void run() {
                prepareSubmit(context, gpsModels, onCompleteCallback);
            }});
        return "";
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }

    private void prepareSubmit(final Context context, final List<GpsModel> gpsModels, final OnCompleteCallback onCompleteCallback) {

        // The array and the id list are built in the same loop, so idList lines up with jsonArray
        // element by element; for example, rows with ids 4 and 7 give a two-element array and ids
        // [4, 7].
        JSONArray jsonArray = new JSONArray();
        final List<Integer> idList = new ArrayList<>();
        if (gpsModels.size() > 0) {

            ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();

            for (GpsModel gpsbulk: gpsModels) {
                jsonArray.put(iJsonFormatter.toJson(gpsbulk));
                idList.add(gpsbulk.getId());
            }

                syncManager.submitGpsLogBulk(jsonArray,
                        context, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception e) {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onError(e);
                                }

                            }

                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                                // Runs after the caller's onComplete and only on success; an error
                                // leaves the local rows untouched.
                                new GpsLog(context).updateGpsdata(idList,-1);

                            }
                        });

            }

         else {
            // With nothing to send, completion is reported at once and no request is made.
            if (onCompleteCallback != null) {
                onCompleteCallback.onComplete();
            }
        }
    }

}
