/*
 * Requests a password-grant token for one profile and keeps the parsed result. makeLoginRequest
 * sends a form-encoded POST to the profile's base URL plus the token suffix, with the client
 * credential in HTTP Basic, on the app's serial queue. The response is parsed into an
 * Authentication that getAuthModel returns, and the stored callback hears success or failure.
 */
package com.lornevex.apps.shared.generic.utils.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Authentication;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONObject;

public class LoginManager {

    private ProfileModel profileModel;

    /**
     * Null until a login response has been parsed; replaced on each successful response.
     */
    private Authentication authentication;

    /**
     * Uses the app's currently selected profile and also prepares the app folder, which the
     * profile-taking constructor skips.
     */
    public LoginManager() {
        this.profileModel = AppController.getInstance().getSelectedProfile();
        AppController.getInstance().setUpAppFolder();
    }

    public LoginManager(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }

    public Authentication getAuthModel() {
        return authentication;
    }

    /**
     * Read by the response listeners when they fire, so a second makeLoginRequest before the first
     * answers sends both results to the newer callback.
     */
    OnCompleteCallback onCompleteCallback = null;

    public void makeLoginRequest(final OnCompleteCallback onCompleteCallback) {

        this.onCompleteCallback = onCompleteCallback;

        StringBuilder url = new StringBuilder();
        // Spaces anywhere in the base URL are stripped before the token suffix is appended.
        url.append(profileModel.getBaseURl().replaceAll(" ", ""));
        url.append(AbstractSyncManagerFactory.getFactory().getUrls().lornevexAuthTokenUrlSuffix);


        // The credentials go in the form-encoded body of a POST, not in the URL, so that server
        // and proxy logs do not record the password.
        final StringBuilder body = new StringBuilder();
        try {
            // Each form value is URL-encoded as UTF-8, so characters such as & or = in the
            // password stay inside their parameter.
            body.append("username=");
            body.append(URLEncoder.encode(profileModel.getUserName(), "UTF-8"));
            body.append("&password=");
            body.append(URLEncoder.encode(profileModel.getPassword(), "UTF-8"));
            body.append("&grant_type=");
            body.append(URLEncoder.encode("password",("UTF-8")));
            body.append("&terminal=");
            body.append(URLEncoder.encode(profileModel.getTerminalName(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected;
            // if reached, the body keeps only the parts appended so far.
            Log.d("onError", e.getMessage().toString());
        }

        // Client id and secret form the HTTP Basic credential, e.g. "app" and "s3" give app:s3,
        // sent as YXBwOnMz.
        String credentials = profileModel.getClientId().trim() + ":" + profileModel.getClientSecret().trim();
        final String base64EncodedCredentials = new String(Base64.encodeBase64(credentials.getBytes()));
        // The JSON body argument is null because getBody below supplies the form body instead.
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.POST, url.toString(), null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // the response carries the auth token, so its content is not logged
                        Log.d("Result", "Login response received");
                        try {
                            Gson gson = CustomGsonBuilder.getGson();
                            Type type = new TypeToken<Authentication>() {
                            }.getType();
                            authentication = gson.fromJson(response.toString(), type);


                            // An exception thrown by onComplete itself is also caught below and
                            // reported through onError.
                            if (LoginManager.this.onCompleteCallback != null)
                                LoginManager.this.onCompleteCallback.onComplete();
                        } catch (Exception e) {
                            if (LoginManager.this.onCompleteCallback != null)
                                LoginManager.this.onCompleteCallback.onError(new Exception("Error while parsing login response", e));
                        }
                    }
                },
                new DefaultErrorListener(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Errors handed to this listener go to the caller's onError; the callback
                        // may be null, so it is checked.
                        if (LoginManager.this.onCompleteCallback != null)
                            LoginManager.this.onCompleteCallback.onError(error);
                    }
                }, new DefaultErrorListener.RetryCallback() {
                    @Override
                    public void retry(Request request) {
                        // Retries go back onto the same serial queue as the original request.
                        AppController.getInstance().getSerialRequestQueue().add(request);
                    }
                })) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // Authorization carries the client credential; the user's own credentials travel
                // in the body.
                params.put("Authorization", String.format("Basic %s", base64EncodedCredentials));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }

            @Override
            public byte[] getBody() {
                return body.toString().getBytes(StandardCharsets.UTF_8);
            }
        };

        ((DefaultErrorListener) loginRequest.getErrorListener()).setRequest(loginRequest);

        // 15 s initial timeout, two retries and backoff multiplier 2: Volley adds the timeout
        // times 2 to itself on each retry, so attempts wait 15 s, 45 s and 135 s.
        loginRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 2, 2));
        // The tag lets the queue cancel outstanding login requests with cancelAll("LoginManager").
        loginRequest.setTag("LoginManager");
        AppController.getInstance().getSerialRequestQueue().add(loginRequest);
    }

}
