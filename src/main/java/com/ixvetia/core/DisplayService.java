/*
 * Contract for showing and clearing a display message; DisplayBinder hands the service to bound
 * clients.
 */
package com.ixvetia.core;

import android.os.IBinder;

public interface DisplayService {
    void setDisplay(String msg);

    void clearDisplay();

    interface DisplayBinder extends IBinder {
        DisplayService getDisplayService();
    }
}
