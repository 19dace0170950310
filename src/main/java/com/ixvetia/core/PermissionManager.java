/*
 * Obtains the user's permission to use a USB device and reports the result through an
 * OnCompleteCallback; INSTANCE is the single enum constant, so callers reach the methods through
 * PermissionManager.INSTANCE. When the device already has permission, the callback completes at
 * once. Otherwise a broadcast receiver is registered for a private action,
 * UsbManager.requestPermission is called with a PendingIntent carrying that action, and the
 * receiver hands grant or denial to a logging wrapper that passes it on to the caller's callback.
 */
package com.ixvetia.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

public enum PermissionManager {
    INSTANCE;
    /**
     * The same string builds the PendingIntent, the IntentFilter and the check in onReceive, so
     * all three must stay equal or the result is never delivered.
     */
    private static final String ACTION_USB_PERMISSION = "com.ixvetia.print.USB_PERMISSION";


    class UsbPermissionReceiver extends BroadcastReceiver {
        private final OnCompleteCallback callback;

        public UsbPermissionReceiver(OnCompleteCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // Unregistering on the first matching broadcast makes each receiver handle exactly
                // one permission result; getUsbPermission registers a new one per request.
                context.unregisterReceiver(this);
                synchronized (this) {
                    UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    } else {
                        String s = "permission denied for device " + device + " intent: " + intent;
                        Log.d("permission", s);
                        callback.onError(new Exception(s));
                    }
                }
            }
        }
    }

    public void getBlueToothPermission(Context context, com.lornevex.apps.shared.generic.utils.OnCompleteCallback callback){

    }

    public void getUsbPermission(Context context, UsbDevice device, com.lornevex.apps.shared.generic.utils.OnCompleteCallback callback) {
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (!usbManager.hasPermission(device)) {
            final PendingIntent mPermissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
            IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
            // The wrapper logs and then forwards to the caller's callback, skipping it when that
            // callback is null.
            UsbPermissionReceiver receiver = new UsbPermissionReceiver(new OnCompleteCallback() {
                @Override
                public void onError(Exception e) {
                    Log.d("UsbPrint", "No permission to access USB. " + e);
                    if (callback != null)
                        callback.onError(e);
                }

                @Override
                public void onComplete() {
                    Log.d("UsbPrint", "Got permission to print to USB");
                    if (callback != null)
                        callback.onComplete();
                }
            });
            // Registered before requestPermission so the result broadcast cannot arrive while no
            // receiver is listening.
            context.registerReceiver(receiver, filter);
            usbManager.requestPermission(device, mPermissionIntent);
            Log.d("UsbPrint", "Got permission for USB print");
        } else {
            if (callback != null)
                callback.onComplete();
        }
    }
}
