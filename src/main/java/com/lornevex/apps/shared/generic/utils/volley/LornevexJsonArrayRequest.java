package com.lornevex.apps.shared.generic.utils.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;

import org.json.JSONArray;

import java.util.Map;

/**
 * A request to the app's server whose response is a JSON array: a GET without a body, or a POST
 * of a JSON array (the finalize lists). Token, caching, timeout and retry rules are those of
 * LornevexJsonObjectRequest. An empty response body counts as an empty array.
 */
public class LornevexJsonArrayRequest extends JsonArrayRequest {

    public LornevexJsonArrayRequest(Context context, String url, Response.Listener<JSONArray> listener,
                                    Response.ErrorListener errorListener) {
        this(context, url, null, listener, errorListener);
    }

    public LornevexJsonArrayRequest(Context context, String url, JSONArray body, Response.Listener<JSONArray> listener,
                                    Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, body, listener,
                new DefaultErrorListener(errorListener, LornevexJsonObjectRequest.RESUBMIT));
        LornevexJsonObjectRequest.prepare(this, body != null);
    }

    @Override
    public Map<String, String> getHeaders() {
        return LornevexJsonObjectRequest.authHeaders();
    }

    @Override
    protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
        if (response.data == null || response.data.length == 0) {
            return Response.success(new JSONArray(), HttpHeaderParser.parseCacheHeaders(response));
        }
        return super.parseNetworkResponse(response);
    }
}
