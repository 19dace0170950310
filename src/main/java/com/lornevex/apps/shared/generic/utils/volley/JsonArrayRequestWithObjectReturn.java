package com.lornevex.apps.shared.generic.utils.volley;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * A POST of a JSON array to the app's server whose response is a JSON object (e.g. the bulk GPS
 * log). Token, caching, timeout and retry rules are those of LornevexJsonObjectRequest. An empty
 * response body counts as an empty object.
 */
public class JsonArrayRequestWithObjectReturn extends JsonRequest<JSONObject> {

    public JsonArrayRequestWithObjectReturn(Context context, String url, JSONArray body,
                                            Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, body != null ? body.toString() : null, listener,
                new DefaultErrorListener(errorListener, LornevexJsonObjectRequest.RESUBMIT));
        LornevexJsonObjectRequest.prepare(this, true);
    }

    @Override
    public Map<String, String> getHeaders() {
        return LornevexJsonObjectRequest.authHeaders();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            if (response.data == null || response.data.length == 0) {
                return Response.success(new JSONObject(), HttpHeaderParser.parseCacheHeaders(response));
            }
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
