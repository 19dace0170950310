package com.lornevex.apps.shared.generic.models;

/**
 * The OAuth token answer of the login request, filled by Gson; the field names are the keys of
 * that answer. expires_in is read by AppController to work out when the token runs out.
 */
public class Authentication {

    private String access_token;
    private String token_type;
    private String refresh_token;
    private long expires_in;
    private String scope;

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }
}
