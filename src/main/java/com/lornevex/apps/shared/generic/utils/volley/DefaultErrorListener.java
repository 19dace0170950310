package com.lornevex.apps.shared.generic.utils.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

/**
 * Error listener of the app's server requests. It logs every error (as ErrorMsg words it) and
 * sends the request once more, through the RetryCallback, when the server surely did not act on
 * it:
 * <ul>
 * <li>an auth failure (HTTP 401/403): the stored token is cleared first, so the retry logs in
 * again;</li>
 * <li>no connection (the request never reached the server).</li>
 * </ul>
 * Timeouts and server errors are not retried, because the server may already have saved the
 * document. Any other error, or a second failure, goes to the wrapped listener.
 */
public class DefaultErrorListener implements Response.ErrorListener {

    private static final String TAG = "DefaultErrorListener";
    private static final int MAX_RETRIES = 1;

    public interface RetryCallback {
        void retry(Request request);
    }

    private final Response.ErrorListener errorListener;
    private final RetryCallback retryCallback;
    private Request<?> request;
    private int retries = 0;

    public DefaultErrorListener(Response.ErrorListener errorListener, RetryCallback retryCallback) {
        this.errorListener = errorListener;
        this.retryCallback = retryCallback;
    }

    /**
     * The request this listener belongs to; without it nothing is retried.
     */
    public void setRequest(Request<?> request) {
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(TAG, (request != null ? request.getUrl() + ": " : "") + ErrorMsg.getMessage(error));
        boolean authFailure = error instanceof AuthFailureError;
        boolean noConnection = error instanceof NoConnectionError;
        if ((authFailure || noConnection) && request != null && retryCallback != null
                && !request.isCanceled() && retries < MAX_RETRIES) {
            retries++;
            if (authFailure && AppController.getInstance() != null) {
                AppController.getInstance().setAuthToken(null);
            }
            final Request<?> retryRequest = request;
            // Posted, so that Volley has finished the failed attempt before the request is queued
            // again.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    retryCallback.retry(retryRequest);
                }
            });
            return;
        }
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }
}
