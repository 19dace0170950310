/*
 * Reports a sync outcome as either an exception or a map of named results.
 */
package com.lornevex.apps.shared.generic.utils;

import java.util.Map;

public interface OnSyncCompleteCallback {
    void onError(Exception e);
    void onComplete(Map<String, Object> results);
}
