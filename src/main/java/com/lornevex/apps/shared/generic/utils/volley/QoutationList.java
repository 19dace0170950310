/*
 * Callback interface through which an implementer receives a list position.
 */
package com.lornevex.apps.shared.generic.utils.volley;

public interface QoutationList {
    public void getPosition(int position);
}
