/*
 * A bound Android service that hands clients this instance through a ScanServiceBinder and
 * otherwise leaves scanning inert: startScan and stopScan have empty bodies, isBarcodeEnabled
 * reports false and getBeepManager returns null. A client can store a ScanListener and read it
 * back. The service asks the system to restart it if it is killed.
 */
package com.lornevex.apps.shared.generic.scan.zxing;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.lornevex.apps.shared.generic.scan.BaseScanActivity;
import com.lornevex.apps.shared.generic.scan.BeepManager;
import com.lornevex.apps.shared.generic.scan.ScanListener;
import com.lornevex.apps.shared.generic.scan.ScanService;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.List;

/**
 * Deprecated scan service; scanning is not performed by this service.
 */
@Deprecated
public class ZXingScanService extends ScanService {

    private ScanListener mScanListener;

    public ZXingScanService() {
    }

    public class MyBinder extends Binder {
        public ScanService getService() {
            return ZXingScanService.this;
        }
    }

    /**
     * Binder returned by onBind; its getService gives bound clients direct access to this service
     * instance.
     */
    public Binder myBinder = new ScanServiceBinder() {
        @Override
        public ScanService getService() {
            return ZXingScanService.this;
        }
    };

    private Activity getTopActivity() {
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // Reads the top activity of the single most recent task; an empty list would make get(0)
        // throw.
        List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
        ComponentName componentInfo = taskInfo.get(0).topActivity;
        Log.d("", "pkg:" + componentInfo.getPackageName());
        Log.d("", "cls:" + componentInfo.getClassName());
        try {
            // Loads the top activity's class by name and checks whether it is BaseScanActivity or
            // a subclass; a class that cannot be loaded is logged.
            if (BaseScanActivity.class.isAssignableFrom(Class.forName(componentInfo.getClassName()))) {

                return null;
            }

        } catch (ClassNotFoundException ex) {
            Log.d("ZXingScan", ex.getMessage());
        }

        return null;
    }


    @Override
    public void startScan() {


    }

    @Override
    public void stopScan() {

    }

    @Override
    public boolean isBarcodeEnabled() {
        return false;
    }

    @Override
    public BeepManager getBeepManager() {
        return null;
    }

    @Override
    public void setScanListener(ScanListener scanListener) {
        this.mScanListener = scanListener;
    }

    public ScanListener getScanListener() {
        return mScanListener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after killing it, calling
        // onStartCommand again with a null intent.
        return Service.START_STICKY;
    }
}
