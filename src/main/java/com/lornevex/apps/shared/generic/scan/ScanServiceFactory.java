/*
 * Chooses the scanner service class for the device and starts it. getServiceClass returns the
 * class cached in a static field, logs the device identity and the outcome, and returns null when
 * no class is set. startScanService starts the service only for a non-null class; BaseScanActivity
 * then binds to the same class.
 */
package com.lornevex.apps.shared.generic.scan;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.lornevex.apps.shared.generic.utils.Log;

public class ScanServiceFactory {
    /**
     * Shared by all callers within the process once set.
     */
    private static Class serviceClass;


    /**
     * 启动扫描服务
     **/
    public static void startScanService(Context context) {
        final Class scanServiceClass = getServiceClass(context);
        if (scanServiceClass != null) {

            final Intent hardwareScannerService = new Intent(context, scanServiceClass);
            context.startService(hardwareScannerService);
        }
    }

    /**
     * service-class must extend ScanService and implement override functions
     */
    public static Class getServiceClass(Context context) {
        //已配置
        if (serviceClass != null)
            return serviceClass;
        //动态配置
        getDeviceName();
        final String manufacturer = Build.MANUFACTURER.toUpperCase();
        final String model = Build.MODEL.toUpperCase();
        if (!Build.MODEL.toUpperCase().startsWith("HT380K") && "ALPS".equalsIgnoreCase(manufacturer)) {
            "SIL_PALMTECANDRO_V4".equals(model);
        }

        if (serviceClass == null) {
            Log.i("ScanServiceFactory", "No Scan Service started");
        } else {
            Log.i("ScanServiceFactory", "ScanService class:" + serviceClass.getName());
        }
        return serviceClass;
    }

    /**
     * 获取设备型号
     **/
    public static String getDeviceName() {
        // The model is checked case-sensitively against the manufacturer. For example,
        // manufacturer "Maker" with model "Maker T5" gives "MAKER T5", while "maker" with "t5"
        // gives "MAKER t5".
        final String device = Build.MANUFACTURER;
        final String modelNumber = Build.MODEL;
        Log.i("ScanServiceFactory", "Manufacturer:" + device + " Model: " + modelNumber);
        if (modelNumber != null) {
            if (modelNumber.startsWith(device))
                return modelNumber.toUpperCase();
        }
        if (device != null) {
            return device.toUpperCase() + " " + modelNumber;
        }
        return "UNKNOWN";
    }


}
