/*
 * Completion callback that also receives the exception when the work fails.
 */
package com.lornevex.apps.shared.generic.utils;

public interface OnCompleteCallback extends ProgressCompleteCallBack {
    void onError(Exception e);
}
