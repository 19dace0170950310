/*
 * Sends formatted print data to a Bluetooth printer over an RFCOMM socket. onBind builds a binder
 * from the printer model and the ResultReceiver passed as intent extras. The binder picks a
 * formatter based on the current locale, and submitPrint starts a BackgroundPrintTask for each
 * job. On a worker thread the task makes sure the adapter is on, connects to the model's address
 * under a 5-second watchdog, and writes one chunk from the formatter at a time until it runs out
 * of data. It then closes the socket and reports each stage as a result code through the receiver.
 * The output and input streams are fields of the service shared by every task, while each task
 * keeps its own socket and connection flag.
 */
package com.lornevex.apps.shared.generic.print.posprint;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.lornevex.apps.shared.generic.print.LinePrinterFormatter;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.UUID;

public class BTPrintService extends PrintService {

    public static final int    STATE_NONE       = 0;
    public static final int    STATE_LISTEN     = 1;
    public static final int    STATE_CONNECTING = 2;
    public static final int    STATE_CONNECTED  = 3;

    private OutputStream      mmOutStream;
    private InputStream      mmInStream;
    private final String       TAG              = "PrintService";
    private Handler            mHandler;

    private int                mState;
    private HashMap<String, BroadcastReceiver> connectionMap    = new HashMap<String, BroadcastReceiver>();

    public static final String BT_DEVICE        = "btdevice";
    @SuppressWarnings("unused")
    private static final String NAME            = "BTPrinter";
    // Debugging
    private static final boolean D               = true;

    // RFCOMM service UUID of the printer
    private static final UUID  MY_UUID          = UUID
                                                     .fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Either extra may be absent, in which case the binder gets a null model or a null receiver.
     * Each bind call creates a new binder.
     */
    @Override
    public IBinder onBind(Intent intent) {

        PrinterModel printerModel = intent.getParcelableExtra("printerModel");
        Log.d("binding model", "printer:" + printerModel);
        ResultReceiver statusReceiver = intent
                .getParcelableExtra("statusReceiver");
        return new BTPrintServiceBinder(printerModel, statusReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    class BTPrintServiceBinder extends PrintServiceBinder {
        public BTPrintServiceBinder(PrinterModel model,
                                    ResultReceiver printStatusReceiver) {
            super(model, printStatusReceiver);
            Log.d("printService", model + "-" + this);
        }

        public PrintService getService() {
            return BTPrintService.this;
        }

        /**
         * Returns the plain line formatter only when the locale's string form equals "en_US",
         * ignoring case. Any other locale, such as "en_GB" or "fr_FR", gets the same formatter
         * wrapped in a CanvasPrinterFormatter. A null model gives null.
         */
        public LinePrinterFormatter getPrintFormatter(PrinterModel model) {
            EasyPosLinePrinterFormatter formatter= new EasyPosLinePrinterFormatter(BTPrintService.this, model);
            if (model != null) {
                if ("en_US".equalsIgnoreCase(Preference.getLocale().toString())){
                    return formatter;
                }else{
                    return new CanvasPrinterFormatter(getApplicationContext(), formatter, model);
                }
            }
            return null;
        }

        /**
         * With no model, the receiver gets PRINT_NOT_CONNECTED_TO_PRINTER at once and no task
         * starts. Otherwise execute() queues the task on AsyncTask's serial executor, so prints
         * submitted together run one after another.
         */
        public void submitPrint(PrinterModel model,
                				ResultReceiver statusReceiver, PrintFormatter formatter) {

            if (model == null) {
                if (statusReceiver != null) {
                    Bundle b = new Bundle();
                    b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE,
                            "Printer is not setup");
                    statusReceiver.send(BackgroundPrintTask.PRINT_NOT_CONNECTED_TO_PRINTER,
                                        b);
                }
                return;
            }
            new BackgroundPrintTask(model, statusReceiver).execute(formatter);
        }
    }

    /**
     * Left empty; status goes through the receiver passed to submitPrint and on to each task.
     */
    @Override
    public void setStatusReceiver(ResultReceiver statusReceiver) {
    }

    /**
     * doInBackground returns null once the connection is made (a failed print is reported only
     * through the receiver), or a message string when setup or connection fails.
     */
    class BackgroundPrintTask extends
            AsyncTask<PrintFormatter, Void, String> {

        /**
         * Result codes and the bundle key under which error text travels to the ResultReceiver.
         */
        static final String KEY_STATUS_MESSAGE = "STATUS_MESSAGE";
        static final int PRINT_CONNECTED_TO_PRINTER = 11;
        static final int PRINT_CONNECTING_TO_PRINTER = 12;
        static final int PRINT_NOT_CONNECTED_TO_PRINTER = 13;
        static final int PRINT_STARTED = 14;
        static final int PRINT_COMPLETED = 15;
        static final int PRINT_FAILED = 16;

        private BluetoothAdapter   mBluetoothAdapter;

        private BluetoothDevice    device;
        private BluetoothSocket    mmSocket;

        /**
         * Volatile because the watchdog thread in connect polls it while this task's thread sets
         * it.
         */
        private volatile boolean   isConnected  = false;                 // is connected
        private boolean            isConnecting = false;                // is connecting

        private ResultReceiver     receiver     = null;
        private final PrinterModel  printerModel;

        BackgroundPrintTask(PrinterModel printerModel, ResultReceiver r) {
            this.printerModel = printerModel;
            this.receiver = r;
        }

        @Override
        protected String doInBackground(PrintFormatter... params) {
            try {
                // getDefaultAdapter returns null on a device without Bluetooth. The resulting
                // NullPointerException lands in the outer catch and is reported as PRINT_FAILED.
                mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // enable() returns before the adapter is on. Together with the check below, at
                // most 400 ms is waited, and the code goes on to connect whatever state the
                // adapter has reached by then.
                if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    mBluetoothAdapter.enable();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }

                if (mBluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }

                if (printerModel == null) {
                    String msg = "Printer is not setup";
                    if (receiver != null) {
                        Bundle b = new Bundle();
                        b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE, msg);
                        receiver.send(
                                BackgroundPrintTask.PRINT_NOT_CONNECTED_TO_PRINTER,
                                b);
                    }
                    return msg;
                }
                // Each task starts with device null, so this branch, and with it a fresh
                // connection, runs on every print.
                if (device == null
                        || !printerModel.getAddress().equals(
                        device.getAddress())) {
                    device = BluetoothAdapter.getDefaultAdapter()
                            .getRemoteDevice(printerModel.getAddress());

                    connect(device, receiver);
                    // connect's return value is ignored; the volatile flag decides. The socket is
                    // closed and the model's text is added to the failure message.
                    if (!isConnected) {
                        close();
                        String msg = "Printer connection failed. "
                                + printerModel.toString();
                        if (receiver != null) {
                            Bundle b = new Bundle();
                            b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE,
                                    msg);
                            receiver.send(
                                    BackgroundPrintTask.PRINT_NOT_CONNECTED_TO_PRINTER,
                                    b);
                        }
                        return msg;
                    }
                }
                // The cast sits outside the inner try, so a formatter that is not a
                // LinePrinterFormatter throws ClassCastException into the outer catch.
                LinePrinterFormatter formatter = (LinePrinterFormatter) params[0];
                if (receiver != null) {
                    receiver.send(BackgroundPrintTask.PRINT_STARTED,
                            Bundle.EMPTY);
                }
                try {
                    // finish is cleared only by NoMoreDataException, so the loop runs until the
                    // formatter reports it has no more chunks.
                    boolean valid = true, finish = true;
                    do {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            // Example: a formatter buffer of 4096, a model buffer of 1024 and a
                            // delay of 50 give multiplier 4 and a delay of 200 ms for every
                            // chunk. A model buffer size of 0 throws ArithmeticException.
                            int bufferSize = formatter.getBufferSize() != 0 ? formatter
                                    .getBufferSize()
                                    : printerModel.getBufferSize();
                            int multiplier = bufferSize
                                    / printerModel.getBufferSize();
                            int printDelay = multiplier
                                    * printerModel.getPrintDelay();

                            // Writes the next chunk into the fresh buffer, or throws
                            // NoMoreDataException, in which case nothing is sent for this pass.
                            formatter.print(byteArrayOutputStream);

                            valid = valid
                                    && print(byteArrayOutputStream
                                    .toByteArray());

                            try {
                                // Pauses for printDelay ms after each chunk is sent, before the
                                // formatter is asked for the next one.
                                Thread.sleep(printDelay);
                            } catch (InterruptedException e) {
                            }

                        } catch (LinePrinterFormatter.NoMoreDataException e) {
                            finish = false;
                        }
                    } while (finish);

                    // The socket is closed after every job, so each print opens and closes its own
                    // connection.
                    close();

                    if (receiver != null) {
                        int resultCode = valid ? BackgroundPrintTask.PRINT_COMPLETED
                                : BackgroundPrintTask.PRINT_FAILED;
                        receiver.send(resultCode, Bundle.EMPTY);
                    }
                } catch (Exception e) {
                    isConnected = false;
                    close();
                    Bundle b = new Bundle();
                    b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE,
                            e.toString());
                    if (receiver != null) {
                        receiver.send(BackgroundPrintTask.PRINT_FAILED, b);
                    }

                }
                return null;
            } catch (Exception e) {
                if (receiver != null) {
                    Bundle b = new Bundle();
                    b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE,
                            e.getMessage());
                    receiver.send(BackgroundPrintTask.PRINT_FAILED, b);
                }
                Log.e("BTPrint", "Error while connecting to bluetooth printer. "
                        + e.getMessage(), e);
                return "Error while connecting to bluetooth printer. "
                        + e.getMessage();
            }
        }

        // Connect with printer
        public boolean connect(BluetoothDevice device, ResultReceiver statusReceiver) {

            if (statusReceiver != null) {
                statusReceiver.send(
                        BackgroundPrintTask.PRINT_CONNECTING_TO_PRINTER,
                        Bundle.EMPTY);
            }
            try {
                // Close any existing connection
                close();

                mmSocket = device
                        .createRfcommSocketToServiceRecord(MY_UUID);

                mBluetoothAdapter.cancelDiscovery();

                // Closes the socket if no connection is made within the timeout. It runs on the
                // thread pool: on the serial executor it would wait for this print task to end.
                final AsyncTask watchdog = new AsyncTask() {
                    int timeOut = 5000;
                    int time    = 0;

                    @Override
                    protected Object doInBackground(Object[] params) {
                        while (!isConnected && time < timeOut) {
                            try {
                                Thread.sleep(100);
                                time += 100;

                            } catch (InterruptedException e) {

                            }
                        }
                        if (!isConnected) {
                            try {
                                if (mmSocket != null) {
                                    mmSocket.close();
                                }
                            } catch (IOException e2) {

                            }
                            if (statusReceiver != null) {
                                statusReceiver.send(
                                        BackgroundPrintTask.PRINT_NOT_CONNECTED_TO_PRINTER,
                                        Bundle.EMPTY);
                            }
                        }
                        return null;
                    }

                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                // Connect the device through the socket. This will block
                // until it succeeds or throws an exception
                if (mmSocket != null) {

                    // Blocks until the link is up or fails with an IOException.
                    mmSocket.connect();
                }

                mmOutStream = mmSocket.getOutputStream();
                mmInStream = mmSocket.getInputStream();

                if (statusReceiver != null) {
                    statusReceiver.send(
                            BackgroundPrintTask.PRINT_CONNECTED_TO_PRINTER,
                            Bundle.EMPTY);
                }
                // The flag is set before the watchdog is cancelled. cancel(true) interrupts its
                // sleep, the interrupt is swallowed, and the loop then sees isConnected true and
                // exits without closing the socket.
                isConnected = true;
                watchdog.cancel(true);
                return true;

            } catch (Exception e) {
                Log.e(TAG, "connect() failed", e);
                Bundle b = new Bundle();
                b.putString(BackgroundPrintTask.KEY_STATUS_MESSAGE,
                        e.toString());
                if (statusReceiver != null) {
                    statusReceiver
                            .send(BackgroundPrintTask.PRINT_NOT_CONNECTED_TO_PRINTER, b);
                }
                return false;
            }

        }

        /**
         * Sends data to the printer.
         *
         * @param msg
         *            The data to be written
         * @return print status
         */
        public boolean print(byte[] msg) throws IOException {
            try {
                if (printerModel != null && printerModel.isSendWakeup()) {
                    mmOutStream.write((byte) 255);
                    mmOutStream.flush();
                    try {
                        Thread.sleep(60);
                    } catch (InterruptedException e) {
                    }
                }

                mmOutStream.write(msg);
                mmOutStream.flush();
            } catch (IOException e) {
                Log.e(TAG, "Exception during print", e);
                isConnected = false;
                close();
                throw e;
            }
            return true;
        }

        /**
         * Clears the flag first so the watchdog stops waiting. The streams are nulled only when a
         * socket exists, so a second call only resets the flag.
         */
        public void close() {
            try {
                isConnected = false;
                if (mmSocket != null) {
                    mmSocket.close();
                    mmSocket = null;
                    mmOutStream = null;
                    mmInStream = null;
                }
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
}
