/*
 * Defines the contract for a hardware scanner service: start and stop scanning, report whether
 * scanning is available, register the ScanListener that gets results, and supply a beep manager.
 * Bound clients obtain the instance through ScanServiceBinder.getService.
 */
package com.lornevex.apps.shared.generic.scan;

import android.app.Service;
import android.os.Binder;

/**
 * 二维码扫描服务
 *
 */
public abstract class ScanService extends Service {
    /**
     * 开始扫描
     **/
    public abstract void startScan();

    /**
     * 停止扫描
     **/
    public abstract void stopScan();

    /**
     * 是否可以扫描
     **/
    public abstract boolean isBarcodeEnabled();

    /**
     * 注册结果监听
     **/
    public abstract void setScanListener(ScanListener listener);

    /**
     * 获取声音提示器
     **/
    public abstract BeepManager getBeepManager();

    //绑定服务通信接口
    public abstract class ScanServiceBinder extends Binder {
        public abstract ScanService getService();
    }
}
