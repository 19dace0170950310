/*
 * A bound Android service that prints formatter output to a USB printer. onBind registers an
 * attach/detach receiver keyed by the printer's address and returns a binder that carries the
 * printer model and status receiver; onUnbind unregisters that receiver by the same address. A
 * print request starts a BackgroundPrintTask, which finds the attached device whose name matches
 * the model and asks PermissionManager for USB access. Once access is granted, doPrint connects to
 * the device, streams formatter chunks through bulk transfers, closes the connection and reports
 * status codes through the ResultReceiver. The connection, interface and endpoint live on each
 * task, so connect must run before print, and close releases them.
 */
package com.lornevex.apps.shared.generic.print.posprint;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.ixvetia.core.PermissionManager;
import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

public class USBPrintService extends PrintService {
	private final String TAG = USBPrintService.class.getSimpleName();
	private static final boolean D = true;


	/**
	 * Standard USB interface class code for printers; connect uses it to choose which interface to
	 * claim.
	 */
	private static final int USB_DEVICE_CLASS_PRINTER = 0x07;
	/**
	 * Standard USB class code for mass-storage devices.
	 */
	private static final int USB_DEVICE_CLASS_MASSSTORAGE = 0x08;
	

	
	private static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	
	/**
	 * Maps a printer address to the receiver registered for it in onBind, so onUnbind can
	 * unregister that same instance; a later bind for the same address replaces the entry.
	 */
	private HashMap<String, BroadcastReceiver> connectionMap = new HashMap<>();
	
	public USBPrintService() {
		
	}

	// Constants that indicate the current connection state
	public static final int STATE_NONE = 0;       // we're doing nothing
	public static final int STATE_LISTEN = 1;     // now listening for incoming connections
	public static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
	public static final int STATE_CONNECTED = 3;  // now connected to a remote device
	/**
	 * Timeout in milliseconds for each bulkTransfer call in print; a transfer that does not finish
	 * in time returns a negative code, which print treats as failure.
	 */
	private static final int TIMEOUT = 500;
		
	@Override
	public IBinder onBind(Intent intent) {
		IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		IntentFilter detachedFilter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED);
		// One receiver is registered under both filters, so the single unregisterReceiver call in
		// onUnbind removes both registrations.
		BroadcastReceiver receiver = new UsbConnectionBroadcastReceiver();
		// The bind intent must carry a printerModel extra, because getAddress is called on it
		// without a null check.
		PrinterModel printerModel = intent.getParcelableExtra("printerModel");
		Log.d("binding model", "printer:" + printerModel);
		ResultReceiver statusReceiver = intent.getParcelableExtra("statusReceiver");
		connectionMap.put(printerModel.getAddress(), receiver);
		registerReceiver(receiver, filter);
		registerReceiver(receiver, detachedFilter);
		return new USBPrintServiceBinder(printerModel, statusReceiver);
	}
	
	@Override
	public boolean onUnbind(Intent intent) {
		PrinterModel printerModel = intent.getParcelableExtra("printerModel");
		// The unbind intent must carry a printerModel with the same address as the bind intent, or
		// this lookup does not find the registered receiver.
		BroadcastReceiver receiver = connectionMap.get(printerModel.getAddress());
		Log.d("Map", connectionMap+"");
		unregisterReceiver(receiver);
		return super.onUnbind(intent);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void setStatusReceiver(ResultReceiver receiver) {

	}
	
	class USBPrintServiceBinder extends PrintServiceBinder {

		public USBPrintServiceBinder(PrinterModel printerModel, ResultReceiver statusReceiver) {
			super(printerModel, statusReceiver);
			Log.d("printService", printerModel +"-"+this);
		}

		@Override
		public PrintService getService() {
			return USBPrintService.this;
		}

        @Override
		public LinePrinterFormatter getPrintFormatter(PrinterModel printerModel) {
			EasyPosLinePrinterFormatter formatter = new EasyPosLinePrinterFormatter(USBPrintService.this, printerModel);
			if (printerModel != null) {
				if ("en_US".equalsIgnoreCase(Preference.getLocale().toString())) {
					return formatter;
				} else {
					return new CanvasPrinterFormatter(USBPrintService.this.getApplicationContext(), formatter, printerModel);
				}
			} else
				return null;
		}



		@Override
		public void submitPrint(PrinterModel printerModel, ResultReceiver statusReceiver, PrintFormatter formatter) {
			// With a model, printing runs on a new BackgroundPrintTask; without one,
			// STATUS_CONNECT_ERROR is sent only if a receiver was given, and otherwise the call
			// does nothing.
			if (printerModel != null)
				new BackgroundPrintTask(printerModel, statusReceiver).execute(formatter);
			else if (statusReceiver != null) {
				Bundle bundle = new Bundle();
				bundle.putString("STATUS_MESSAGE", "Printer is not setup");
				statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
			}

		}


		private void printerPermission(final PrinterModel printerModel, final PrintFormatter formatter,
									   final ResultReceiver statusReceiver) {
			UsbDevice device = null;
			UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			for (UsbDevice tmpDevice : deviceList.values()) {
				// The first attached device whose Device name equals the model name is chosen; a
				// model with a null name matches no device.
				if (printerModel.getName() != null && printerModel.getName().equals(new Device(tmpDevice).getName())) {
					device = tmpDevice;
					break;
				}
			}
			Log.d("Print", "Requested printer: " + printerModel);
			Log.d("Print", "Available printers: " + deviceList.toString());



			if (device == null) {
				if (statusReceiver != null) {
					Bundle bundle = new Bundle();
					bundle.putString("STATUS_MESSAGE", "Configured Printer not connected. Redo print setup");
					statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
				}
				return;
			}

			// On a grant, the runnable starts a new BackgroundPrintTask, which repeats the device
			// lookup and permission request itself.
			PermissionManager.INSTANCE.getUsbPermission(USBPrintService.this, device, new OnCompleteCallback() {
				@Override
				public void onError(Exception e) {
					Log.d("UsbPrint", "No permission to print to USB. " + e);
					if (statusReceiver != null) {
						Bundle bundle = new Bundle();
						bundle.putString("STATUS_MESSAGE", "No permission granted to use USB device");
						statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
					}
				}

				@Override
				public void onComplete() {
					Log.d("UsbPrint", "Got permission to print to USB");
					AsyncTask.execute(new Runnable() {
						@Override
						public void run() {
							new BackgroundPrintTask(printerModel, statusReceiver).execute(formatter);
						}
					});
				}
			});
		}

	}

	/**
	 * Listens for intents of attaching and detaching devices
	 */
	public class UsbConnectionBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
			} else if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				synchronized (this) {
					UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
				}
			}
		}
	}
	
	/**
	 * Prints the output of a formatter to the printer in a background thread
	 * 
	 * params : formatter
	 */
	class BackgroundPrintTask extends AsyncTask {
		private UsbDevice device;

		private final PrinterModel printerModel;
		private ResultReceiver receiver;
		/**
		 * endpoint and usbInterface are set by connect; close clears connection but keeps these
		 * two.
		 */
		private UsbEndpoint endpoint;
		private UsbDeviceConnection connection;
		private UsbInterface usbInterface;

		/**
		 * Constructor.
		 *
		 * @param printerModel the printer to print to
		 * @param receiver the receiver of print status updates
		 */

		BackgroundPrintTask(PrinterModel printerModel, ResultReceiver receiver) {
			this.printerModel = printerModel;
			this.receiver=receiver;

		}

		/*
		 * (non-Javadoc)
		 *
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Object doInBackground(Object[] objects) {
			// The formatter passed to execute must be a LinePrinterFormatter, or this cast throws
			// ClassCastException inside the task.
			final LinePrinterFormatter formatter = (LinePrinterFormatter) objects[0];
			Log.d("print", "printService:"+USBPrintService.this + "-" + printerModel);
			UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			for (UsbDevice tmpDevice : deviceList.values()) {
				if (printerModel.getName() != null && printerModel.getName().equals(new Device(tmpDevice).getName())) {
					if (device != null && tmpDevice.getDeviceName().equals(device.getDeviceName())) {
						// same device as before
					}
					device = tmpDevice;
					break;
				}
			}
			Log.d("Print", "Requested printer: " + printerModel);
			Log.d("Print", "Available printers: " + deviceList.toString());



			if (device == null) {
				Bundle bundle = new Bundle();
				String message = "Configured Printer not connected. Redo print setup";
				bundle.putString("STATUS_MESSAGE", message);
				if (receiver != null)
					receiver.send(STATUS_CONNECT_ERROR, bundle);
				// The failure message becomes the task result; on the permission path the task
				// returns null right away, and the print outcome is reported only through the
				// receiver.
				return message;
			}

			PermissionManager.INSTANCE.getUsbPermission(USBPrintService.this, device, new OnCompleteCallback() {
				@Override
				public void onError(Exception e) {
					Log.d("UsbPrint", "No permission to print to USB. " + e);
					if (receiver != null) {
						Bundle bundle = new Bundle();
						bundle.putString("STATUS_MESSAGE", "No permission granted to use USB device");
						receiver.send(STATUS_CONNECT_ERROR, bundle);
					}
				}

				@Override
				public void onComplete() {
					Log.d("UsbPrint", "Got permission to print to USB");
					// This resolves to AsyncTask's static execute(Runnable), which runs doPrint on
					// AsyncTask's serial executor, so the transfer stays off the main thread.
					execute(new Runnable() {
						@Override
						public void run() {
							doPrint(formatter, device);
						}
					});
				}
			});
			return null;
		}

		/**
		 * Steps run in a fixed order: connect, STATUS_PRINTING, a leading line feed, the chunk
		 * loop, close, then the final status. It returns true whenever the loop completes; a
		 * failed chunk shows up only as STATUS_PRINT_ERROR sent to the receiver.
		 */
		private boolean doPrint(LinePrinterFormatter formatter, UsbDevice device) {
			// connect() gets no status receiver here, so its failures are reported below as
			// status 13.
			if (!connect(device, null)) {
				close();
				if (receiver != null) {
					Bundle bundle = new Bundle();
					bundle.putString("STATUS_MESSAGE", "Connect to device failed");
					receiver.send(STATUS_CONNECT_ERROR, bundle);
				}
				return false;
			}
			if (receiver != null)
				receiver.send(STATUS_PRINTING, Bundle.EMPTY);
			boolean result = true;
			try {
				boolean hasMoreData = true;

				// Line feed before the start of the print job
				print(EasyPosLinePrinterFormatter.LF);
				do {
					ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
					try {
						// A nonzero formatter buffer size takes precedence; a zero falls back to
						// the printer model's size.
						int bufferSize = (formatter.getBufferSize() == 0) ? printerModel.getBufferSize() : formatter.getBufferSize();
						int delay = (bufferSize / printerModel.getBufferSize()) * printerModel.getPrintDelay();
						// Integer division scales the delay by whole multiples of the printer
						// buffer: 4096 / 1024 with a print delay of 50 gives 200 ms, while 512 /
						// 1024 gives 0. A printer buffer size of 0 throws ArithmeticException,
						// which the outer catch reports as status 16. The result is used as the
						// pause after this chunk.
						formatter.print(byteArrayOutputStream);
						// Once a chunk fails, the && short-circuits, so later chunks are still
						// formatted but no longer transferred.
						result = result && print(byteArrayOutputStream.toByteArray());
						Thread.sleep(delay);
					} catch (LinePrinterFormatter.NoMoreDataException e) {
						hasMoreData = false;
					}
				} while (hasMoreData);
				// The device is released before the final status is sent.
				close();
				if (receiver != null)
					receiver.send(result ? STATUS_PRINT_SUCCESS : STATUS_PRINT_ERROR, Bundle.EMPTY);
			}
			catch (Exception e) {
				close();
				Bundle bundle = new Bundle();
				bundle.putString("STATUS_MESSAGE", e.toString());
				if (receiver != null)
					receiver.send(STATUS_PRINT_ERROR, bundle);
				return false;
			}
			return true;
		}
		/**
		 * Closes any earlier connection first. It then claims the first printer-class interface
		 * and uses that interface's first OUT endpoint. The status receiver is optional; every
		 * failure returns false.
		 */
		public boolean connect(UsbDevice device, ResultReceiver statusReceiver) {
			if (statusReceiver != null)
				statusReceiver.send(STATUS_CONNECTING, Bundle.EMPTY);
			try {
				close();
				UsbManager usbManager = (UsbManager) getSystemService(USB_SERVICE);
				usbInterface = null;
				for (int i = 0; i < device.getInterfaceCount(); i++) {
					UsbInterface tmpInterface = device.getInterface(i);
					if (tmpInterface == null) {
						// The IOException is caught below and reported as STATUS_CONNECT_ERROR.
						throw new IOException("failed to get interface " + i);
					}
					// Use the first interface of the USB printer class and its first outgoing endpoint
					if (tmpInterface.getInterfaceClass() == USB_DEVICE_CLASS_PRINTER) {
						usbInterface = tmpInterface;
						Log.d("usbPrint", "Found USB Printer Interface. " + usbInterface);
						int epCount1 = usbInterface.getEndpointCount();
						for (int i2 = 0; i2 < epCount1; i2++) {

							UsbEndpoint endPoint = usbInterface.getEndpoint(i2);
							if (endPoint.getDirection() == UsbConstants.USB_DIR_OUT) {
								this.endpoint = endPoint;
								break;
							}
						}

						break;
					}
				}
				// Fails when no printer-class interface exists, or when no OUT endpoint has been
				// found.
				if (usbInterface == null || endpoint == null) {
					Log.e("usbPrint", "No Printer interface found on connected device");
					if (statusReceiver != null) {
						Bundle bundle = new Bundle();
						bundle.putString("STATUS_MESSAGE", "No Printer interface found on connected device");
						statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
					}
					return false;
				}
				
				// openDevice returns null when the device cannot be opened, for example without
				// USB permission.
				connection = usbManager.openDevice(device);
				if (connection != null) {
					// force=true lets the claim detach any kernel driver bound to the interface.
					connection.claimInterface(usbInterface, true);
					if (statusReceiver != null)
						statusReceiver.send(STATUS_CONNECTED, Bundle.EMPTY);
					return true;
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("STATUS_MESSAGE", "Connect to device failed");
					if (statusReceiver != null)
						statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
					return false;
				}
			} catch (Exception e) {
				Log.e("USBPrintService", "connect() failed", e);
				Bundle bundle = new Bundle();
				bundle.putString("STATUS_MESSAGE", e.toString());
				if (statusReceiver != null)
					statusReceiver.send(STATUS_CONNECT_ERROR, bundle);
			}
			return false;
		}

		/**
		 * Waits 200 ms before each transfer, even if interrupted, then sends the whole array in
		 * one bulk transfer. It returns true only when bulkTransfer returns a non-negative byte
		 * count; an empty array gives 0 and counts as success. Without a connection it returns
		 * false, and an exception closes the connection.
		 */
		public boolean print(byte[] bytes) {
			try {
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}

				boolean result = false;
				if (connection != null) {
					int code = connection.bulkTransfer(endpoint, bytes, bytes.length, TIMEOUT);
					if (code < 0) {
						Log.e("USBPrintService", "Bulk USB Transfer to printer failed. Code=" + code);
					}
					result = (code >= 0);
				}
				return result;
			} catch (Exception e) {
				Log.e("USBPrintService", "Exception during print", e);
				close();
			}
			return false;
		}
		/**
		 * Releases the claimed interface before closing; nulling connection makes a repeated close
		 * a no-op, and any errors are only logged.
		 */
		public void close() {
			try {
				if (connection != null) {
					if (usbInterface != null) {
						connection.releaseInterface(usbInterface);
					}
					connection.close();
					connection = null;
				}
			} catch (Exception x) {
				Log.e("USBPrintService", "close() of usb connection failed", x);
			}
		}

	}
}
