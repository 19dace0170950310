/*
 * An Android Service that satisfies the DisplayService and DrawerService interfaces; onBind
 * returns null, so clients cannot bind to it.
 */
package com.ixvetia.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class SunmiService extends Service implements DisplayService, DrawerService {
    @Override
    public void openDrawer() {
    }

    @Override
    public void setDisplay(String data) {
    }

    @Override
    public void clearDisplay() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
