/*
 * Sends a trip's stored visit status rows to the server, one request per row. startSyncing loads
 * the rows for the trip on the calling thread and executes the task. doInBackground only posts
 * prepareSubmit to the main looper, so the requests are started from the main thread. Each
 * request's result is forwarded to the caller's callback, which can therefore fire once per row;
 * with no rows it completes at once.
 */
package com.ixvetia.Gps;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.VisitLog;
import com.lornevex.apps.shared.generic.models.VisitModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.ArrayList;
import java.util.List;

public class VisitlogSubmitManager extends AsyncTask {
    VisitLog visitLog;
    /**
     * Filled by startSyncing before execute; prepareSubmit reads it on the main thread.
     */
    List<VisitModel> visitModels = new ArrayList<>();
    Context context;
    OnCompleteCallback onCompleteCallback;
    public VisitlogSubmitManager(){}


    /**
     * Call once per instance: AsyncTask.execute rejects a second run, so each sync needs a new
     * manager.
     */
    public void startSyncing(Context context, int tripId, OnCompleteCallback onCompleteCallback) {
        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        visitLog = new VisitLog(context);
        this.visitModels = visitLog.selectAllvalues(tripId);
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
                prepareSubmit(context, visitModels, onCompleteCallback);
            }});
        // The return value is not used; onPostExecute only defers to the superclass.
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

    private void prepareSubmit(Context context, final List<VisitModel> visitModels, final OnCompleteCallback onCompleteCallback) {
        if (visitModels.size() > 0) {

            ISyncManager syncManager = AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter = AbstractSyncManagerFactory.getFactory().getFormatter();

            // The factory's formatter converts each row to JSON, and each row is submitted with
            // its own id; for example, three rows give three requests and up to three callbacks.
            for (final VisitModel visit: visitModels){
                syncManager.submitVisitStatus(iJsonFormatter.toJson(visit),visit.getId(),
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

                            }
                        });

            }

        } else {
            if (onCompleteCallback != null) {
                onCompleteCallback.onComplete();
            }
        }
    }
}
