/*
 * Contract for opening a drawer; DrawerBinder hands the service to bound clients.
 */
package com.ixvetia.core;

import android.os.IBinder;

public interface DrawerService {
    void openDrawer();

    interface DrawerBinder extends IBinder {
        DrawerService getDrawerService();
    }
}
