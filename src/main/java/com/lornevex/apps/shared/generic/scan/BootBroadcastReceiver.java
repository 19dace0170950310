/*
 * When a broadcast is received, the receiver logs it and queues a SCANNER_SCREEN_LOCK message,
 * carrying the receiving context, on its own handler for delivery five seconds later.
 */
package com.lornevex.apps.shared.generic.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lornevex.apps.shared.generic.utils.Log;

/**
 * 处理开机启动中的自定义逻辑
 */
public class BootBroadcastReceiver extends BroadcastReceiver { 
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BaseScanActivity.SCANNER_SCREEN_LOCK:
				break;
			case BaseScanActivity.SCANNER_SCREEN_UNLOCK:
				break;

			default:
				break;
			}
		};
	};

    @Override
	public void onReceive(Context context, Intent intent) {
		Message msg = new Message();
		msg.what = BaseScanActivity.SCANNER_SCREEN_LOCK;
		msg.obj = context;
		// 5*1000 is a delay of 5000 ms; the message goes to the handler defined above.
		mHandler.sendMessageDelayed(msg, 5*1000);

        Log.d("BootBCRx", "BootBroadcastReceiver restart");
	}
}
