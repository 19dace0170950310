/*
 * Called on the main thread once a ProgressBar's progress reaches its maximum.
 */
package com.lornevex.apps.shared.generic.utils;

import java.io.Serializable;

public interface ProgressCompleteCallBack extends Serializable {
    void onComplete();
}
