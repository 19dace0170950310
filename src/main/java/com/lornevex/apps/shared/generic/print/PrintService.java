/*
 * Defines the contract for printing services: constants for intent extras and status codes, and a
 * binder that carries the target printer and a receiver for status updates. Subclasses supply the
 * service, a formatter for a given printer and the print submission, which reports progress
 * through the receiver using the STATUS codes.
 */
package com.lornevex.apps.shared.generic.print;

import android.app.Service;
import android.os.Binder;
import android.os.ResultReceiver;

import com.lornevex.apps.shared.generic.utils.Preference;

public abstract class PrintService extends Service {

    public static final String PRINT_DATA = "PRINT_DATA";
    public static final String STATUS_RECEIVER = "STATUS_RECEIVER";
    public static final String STATUS_MESSAGE = "STATUS_MESSAGE";

    /**
     * Status codes sent to a ResultReceiver as a print moves from ready through connecting to
     * success or error; they run consecutively from 10 to 16.
     */
    public static final int STATUS_READY = 10;
    public static final int STATUS_CONNECTED = 11;
    public static final int STATUS_CONNECTING = 12;
    public static final int STATUS_CONNECT_ERROR = 13;
    public static final int STATUS_PRINTING = 14;
    public static final int STATUS_PRINT_SUCCESS = 15;
    public static final int STATUS_PRINT_ERROR = 16;

    public abstract void setStatusReceiver(ResultReceiver statusReceiver);

    public abstract class PrintServiceBinder extends Binder {

        private final PrinterModel printerModel;
        private ResultReceiver statusReceiver;

        protected PrintServiceBinder(PrinterModel printerModel, ResultReceiver statusReceiver) {
            this.printerModel = printerModel;
            this.statusReceiver = statusReceiver;
        }

        /**
         * Takes the printer selected in Preference, or null when no preference or selection is
         * stored; the status receiver is left null.
         */
        protected PrintServiceBinder() {
            PrintPreference preference = Preference.getPrintPreference();
            if(preference != null && preference.getSelectedPrinter() != null) {
                this.printerModel = preference.getSelectedPrinter();
            } else {
                this.printerModel = null;
            }
        }

        public abstract PrintService getService();
        public abstract PrintFormatter getPrintFormatter(PrinterModel printerModel);
        public abstract void submitPrint(PrinterModel printerModel, ResultReceiver statusReceiver, PrintFormatter formatter);

        public ResultReceiver getStatusReceiver() {
            return statusReceiver;
        }

        public PrinterModel getPrinterModel() {
            return printerModel;
        }
    }


}
