package com.lornevex.apps.shared.generic.utils.volley;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Authentication;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A request to the app's server that sends and receives a JSON object. Without a body it is a
 * GET, with one a POST of the object as application/json. Every request carries the OAuth token
 * of the current login ("Authorization: Bearer ..."), read when the request is sent, so a request
 * that AppController.submitServerRequest queues behind a login gets the new token. An empty
 * response body counts as an empty object.
 * <p>
 * Errors go through DefaultErrorListener: after an auth failure or a failed connection the request
 * is submitted once more (logging in again when the token was refused).
 */
public class LornevexJsonObjectRequest extends JsonObjectRequest {

    /** Read timeout of the app's server requests. */
    static final int TIMEOUT_MS = 30000;

    /** Sends a request again through AppController, which logs in first when there is no token. */
    static final DefaultErrorListener.RetryCallback RESUBMIT = new DefaultErrorListener.RetryCallback() {
        @Override
        public void retry(Request request) {
            Object tag = request.getTag();
            AppController.getInstance().submitServerRequest(request, tag != null ? tag.toString() : null);
        }
    };

    public LornevexJsonObjectRequest(Context context, String url, JSONObject body,
                                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, body, listener,
                new DefaultErrorListener(errorListener, RESUBMIT));
        prepare(this, body != null);
    }

    @Override
    public Map<String, String> getHeaders() {
        return authHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (response.data == null || response.data.length == 0) {
            return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
        }
        return super.parseNetworkResponse(response);
    }

    /**
     * Common set-up of the app's requests: the error listener learns its request, responses are not
     * cached, and a request with a body (which creates or changes data) is never re-sent by Volley
     * on a timeout.
     */
    static void prepare(Request<?> request, boolean hasBody) {
        if (request.getErrorListener() instanceof DefaultErrorListener) {
            ((DefaultErrorListener) request.getErrorListener()).setRequest(request);
        }
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, hasBody ? 0 : 1, 1f));
    }

    /**
     * Accept JSON, plus the bearer token when logged in.
     */
    static Map<String, String> authHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        AppController app = AppController.getInstance();
        Authentication auth = app != null ? app.getAuthToken() : null;
        if (auth != null && auth.getAccess_token() != null) {
            headers.put("Authorization", "Bearer " + auth.getAccess_token());
        }
        return headers;
    }
}
