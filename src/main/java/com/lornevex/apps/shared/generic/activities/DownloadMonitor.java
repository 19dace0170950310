/*
 * Tracks a set of named downloads and fires one final callback when every registered name has
 * completed. Callers register each name, which marks it incomplete and returns a MonitorCallback
 * to pass to that download, then call finishRegistration. Each MonitorCallback's onComplete marks
 * its name done, posts the shared status to a main-thread handler and rechecks completion.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ixvetia.core.DownloadStatus;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

public class DownloadMonitor {
    OnCompleteCallback finalCallback;
    private DownloadStatus status;
    private Handler handler;
    /**
     * Stops finish from firing while names are still being registered, when the ones added so far
     * could all be complete.
     */
    private boolean registrationFinished;

    public DownloadMonitor(OnCompleteCallback finalCallback) {
        this.finalCallback = finalCallback;
        status = new DownloadStatus();
        handler = new Handler(Looper.getMainLooper());
    }

    public MonitorCallback register(String transactionName) {
        status.updateStatus(transactionName, false);
        return new MonitorCallback(transactionName);
    }

    public MonitorCallback register(String transactionName, OnCompleteCallback callback) {
        status.updateStatus(transactionName, false);
        return new MonitorCallback(transactionName, callback);
    }

    public void finishRegistration() {
        registrationFinished = true;
        finish();
    }

    /**
     * Synchronized, and nulls finalCallback after calling it, so concurrent completions produce at
     * most one onComplete.
     */
    synchronized void finish() {
        if (registrationFinished && finalCallback != null && status.isComplete()) {
            finalCallback.onComplete();
            finalCallback = null;
        }
    }

    public boolean isComplete() {
        return registrationFinished && status.isComplete();
    }

    public class MonitorCallback implements OnCompleteCallback {
        String type;
        private final OnCompleteCallback localCallback;

        public MonitorCallback(String type) {
            this.type = type;
            localCallback = null;
        }

        public MonitorCallback(String type, OnCompleteCallback callback) {
            this.type = type;
            localCallback = callback;
        }

        /**
         * Does not mark the name complete, so after an error the final onComplete fires only if
         * that name later completes.
         */
        @Override
        public void onError(Exception e) {
            if (localCallback != null) {
                localCallback.onError(e);
            }
            if (finalCallback != null)
                finalCallback.onError(e);
        }

        @Override
        public void onComplete() {
            status.updateStatus(type, true);
            // The shared DownloadStatus object itself is the message payload, delivered on the
            // main looper.
            Message message = Message.obtain(handler, DownloadStatus.DownloadStatusBroadcastMessageId, status);
            handler.sendMessage(message);
            if (localCallback != null) {
                localCallback.onComplete();
            }
            finish();
        }
    }
}
