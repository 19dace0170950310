/*
 * Opens network printing as a bound service. onBind reads the printer and status receiver from the
 * intent and returns a binder. The binder picks a formatter by locale, and submitPrint hands the
 * formatter to an AsyncTask. On that background thread, doPrint opens a socket to the printer's
 * address and port and calls print repeatedly, pausing between calls, until the formatter signals
 * it has no more data. Progress, success and errors are reported through the ResultReceiver.
 */
package com.lornevex.apps.shared.generic.print;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.lornevex.apps.shared.generic.print.posprint.CanvasPrinterFormatter;
import com.lornevex.apps.shared.generic.print.posprint.EasyPosLinePrinterFormatter;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.net.Socket;

public class NetworkPrintService extends PrintService {

    @Override
    public IBinder onBind(Intent intent) {
        // The binding caller must put these extras under "printerModel" and "statusReceiver"; a
        // missing extra gives null.
        PrinterModel printerModel = intent.getParcelableExtra("printerModel");
        Log.d("binding model", "printer:" + printerModel);
        ResultReceiver resultReceiver = intent.getParcelableExtra("statusReceiver");
        return new NetworkPrintServicebinder(printerModel, resultReceiver);
    }

    @SuppressWarnings("WeakerAccess")
    class NetworkPrintServicebinder extends PrintService.PrintServiceBinder {

        public NetworkPrintServicebinder(PrinterModel printerModel, ResultReceiver receiver) {
            super(printerModel, receiver);
        }

        @Override
        public PrintService getService() {
            return NetworkPrintService.this;
        }

        @Override
        public PrintFormatter getPrintFormatter(PrinterModel printer) {
            // For a non-null printer, the en_US locale gets the line formatter itself. Any other
            // locale gets that formatter wrapped in a CanvasPrinterFormatter. A null printer gets
            // null.
            EasyPosLinePrinterFormatter easyPosLinePrinterFormatter = new EasyPosLinePrinterFormatter(NetworkPrintService.this, printer);
            if (printer != null) {
                // The locale is compared through its toString, so only exactly "en_US" matches;
                // "en_GB", for example, takes the canvas path.
                if ("en_US".equalsIgnoreCase(Preference.getLocale().toString()))
                    return easyPosLinePrinterFormatter;
                else
                    return new CanvasPrinterFormatter(NetworkPrintService.this.getApplicationContext(), easyPosLinePrinterFormatter, printer);
            }
            return null;
        }


        @Override
        public void submitPrint(PrinterModel printer, ResultReceiver receiver, PrintFormatter printFormatter) {
            // Without a printer, STATUS_CONNECT_ERROR is reported with a message and no task is
            // started.
            if (printer == null) {
                if (receiver != null) {
                    Bundle data = new Bundle();
                    data.putString("STATUS_MESSAGE", "Printer is not setup");
                    receiver.send(STATUS_CONNECT_ERROR, data);
                }
                return;
            }
            // The formatter must be a LinePrinterFormatter, because doInBackground casts it to
            // that type.
            new BackgroundPrintTask(printer, receiver).execute(printFormatter);
        }
    }

    private boolean doPrint(PrinterModel printerModel, LinePrinterFormatter data, ResultReceiver receiver) {
        // STATUS_PRINTING is sent before the connection is attempted, so a failed connect is
        // followed by STATUS_PRINT_ERROR.
        if (receiver != null)
            receiver.send(STATUS_PRINTING, Bundle.EMPTY);
        Socket pSocket = null;
        try {
            pSocket = new Socket(printerModel.getPrinterIp(), CommonUtils.toInt(printerModel.getPrinterPort()));
            // keep sending chunks until the formatter signals there is nothing left
            boolean hasMore = true;
            do {
                try {
                    // The pause scales with the formatter's buffer compared with the printer's.
                    // For example, 4096 / 1024 = 4 with a 200 ms delay gives 800 ms. A formatter
                    // size of 0 gives a multiplier of 1, and 512 / 1024 = 0 gives no pause.
                    int bufferSize = data.getBufferSize() != 0 ? data.getBufferSize() : printerModel.getBufferSize();
                    final int multiplier = bufferSize / printerModel.getBufferSize();
                    data.print(pSocket.getOutputStream());
                    Thread.sleep(multiplier * printerModel.getPrintDelay());
                } catch (LinePrinterFormatter.NoMoreDataException e) {
                    hasMore = false;
                } catch (Exception e) {
                    // anything else (a failed write, a printer buffer size of 0) fails the job: the
                    // socket is closed and the error reported below
                    pSocket.close();
                    throw e;
                }
            } while (hasMore);
            pSocket.close();
            if (receiver != null)
                receiver.send(STATUS_PRINT_SUCCESS, Bundle.EMPTY);
            return true;
        } catch (Exception e) {
            Bundle errorData = new Bundle();
            errorData.putString("STATUS_MESSAGE", e.toString());
            if (receiver != null)
                receiver.send(STATUS_PRINT_ERROR, errorData);
        }
        return false;
    }

    /**
     * The result of doPrint is not used; outcomes reach callers only through the receiver.
     */
    class BackgroundPrintTask extends AsyncTask {

        private final PrinterModel printerModel;
        private ResultReceiver receiver = null;

        BackgroundPrintTask(PrinterModel printerModel, ResultReceiver receiver) {
            this.printerModel = printerModel;
            this.receiver = receiver;
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            LinePrinterFormatter printData = (LinePrinterFormatter) objects[0];
            doPrint(printerModel, printData, receiver);
            return null;
        }
    }

    /**
     * Does nothing: status goes only to the receiver passed to submitPrint.
     */
    @Override
    public void setStatusReceiver(ResultReceiver receiver) {

    }

}
