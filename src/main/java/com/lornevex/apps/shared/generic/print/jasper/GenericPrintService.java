/*
 * Runs a bound Android service that prepares report files and hands out print formatters for a
 * printer model. Binding starts a background copy of the bundled report assets. When that copy
 * finishes, assetsCopied turns true and STATUS_READY goes to the status receiver, and
 * setStatusReceiver sends the same signal if the copy has already finished. The binder returns a
 * JasperPrintFormatter only after that copy, with the locale read from the printer's plist.
 * Submitting a print starts a BackgroundPrintTask, which sends STATUS_PRINTING and then either
 * STATUS_PRINT_SUCCESS with the PDF path or STATUS_CONNECT_ERROR with a message, all through the
 * service's statusReceiver field.
 */
package com.lornevex.apps.shared.generic.print.jasper;

import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.print.PrintJob;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.PrintService;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.models.ReportMetaInfo;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.Queue;

public class GenericPrintService extends PrintService {
    /**
     * Bundle key under which a successful print task publishes the generated PDF path.
     */
    public static final String REPORT_PATH = "reportPath";
    private static final String TAG = "GenericPrintService";
    /**
     * Set by the copy callbacks; getPrintFormatter returns null while it is false.
     */
    private boolean assetsCopied;
    private Queue<PrintJob> mPrintJobs;
    /**
     * The one receiver for readiness and print progress; print tasks send through this field
     * rather than through a receiver of their own.
     */
    private ResultReceiver statusReceiver;

    @Override
    public void setStatusReceiver(ResultReceiver receiver) {
        statusReceiver = receiver;
        // Covers a receiver set after copying has finished; a receiver set earlier gets
        // STATUS_READY from onComplete instead.
        if (receiver != null && assetsCopied) {
            receiver.send(STATUS_READY, Bundle.EMPTY);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        PrinterModel printerModel = intent.getParcelableExtra("printerModel");
        JasperUtils jUtils = new JasperUtils(GenericPrintService.this);
        // Each bind starts a fresh copy; onError runs on the worker thread, while onComplete is
        // posted through the app handler.
        jUtils.tryCopyAssetsToSDCard(new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                assetsCopied = false;
            }

            @Override
            public void onComplete() {
                assetsCopied = true;
                if (statusReceiver != null) {
                    statusReceiver.send(STATUS_READY, Bundle.EMPTY);
                }
            }
        });
        // The binder gets a null receiver; status reaches clients through statusReceiver once
        // setStatusReceiver has been called.
        return new MyPrintServiceBinder(printerModel, null);
    }

    class MyPrintServiceBinder extends PrintService.PrintServiceBinder {

        public MyPrintServiceBinder(PrinterModel printerModel, ResultReceiver statusReceiver) {
            super(printerModel, statusReceiver);
            Log.d("printService", printerModel + "-" + this);

        }

        @Override
        public PrintService getService() {
            return GenericPrintService.this;
        }

        @Override
        public PrintFormatter getPrintFormatter(PrinterModel printerModel) {
            // Returns null rather than throwing while assets are still being copied or after the
            // copy failed, so callers must handle a missing formatter.
            if (!assetsCopied)
                return null;

            if (printerModel == null) return null;
            try {
                String printerName = printerModel.getPrinterName();
                // Reads <reportPath>/<printerName>.plist; a missing or malformed file lands in the
                // catch and becomes an IllegalArgumentException.
                ReportMetaInfo metaInfo = JasperUtils.readReportList(printerName);
                JasperPrintFormatter jpf = new JasperPrintFormatter(GenericPrintService.this, printerName);
                jpf.setLocale(metaInfo.getLocale());
                return jpf;
            } catch (Exception e) {
                Log.e("Print", "Error while loading print configuration", e);

                throw new IllegalArgumentException("Error while setting up print service. Check setup", e);
            }
        }

        @Override
        public void submitPrint(PrinterModel printerModel, ResultReceiver printStatusReceiver, PrintFormatter printFormatter) {
            // Only a JasperPrintFormatter can be printed here; any other formatter, including
            // null, is reported as a connect error and no task runs.
            boolean isJasper = printFormatter instanceof JasperPrintFormatter;
            if (!isJasper) {
                if (printStatusReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("STATUS_MESSAGE", "Internal Error. Data not formatted for Printer");
                    printStatusReceiver.send(STATUS_CONNECT_ERROR, bundle);
                }
                return;
            }
            if (printerModel == null || !isJasper) {
                if (printStatusReceiver != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("STATUS_MESSAGE", "Printer is not setup");
                    printStatusReceiver.send(STATUS_CONNECT_ERROR, bundle);
                }
            } else {
                // The task is given a null receiver; its progress goes to the service-level
                // statusReceiver.
                BackgroundPrintTask task = new BackgroundPrintTask(printerModel, null);
                task.execute(printFormatter);
            }
        }
    }

    class BackgroundPrintTask extends AsyncTask {

        /**
         * Set in doInBackground and read in onPostExecute to report where the PDF is placed.
         */
        String reportPath;
        private final PrinterModel printerModel;
        private UsbDevice device;
        private ResultReceiver receiver;

        BackgroundPrintTask(PrinterModel printerModel, ResultReceiver receiver) {
            this.printerModel = printerModel;
            this.receiver = receiver;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (statusReceiver != null) {
                statusReceiver.send(STATUS_PRINTING, Bundle.EMPTY);
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            if (statusReceiver != null) {
                // A non-null result is the error message from doInBackground; null means success,
                // which is reported with the PDF path under REPORT_PATH.
                if (result != null) {
                    Bundle data = new Bundle();
                    data.putString("STATUS_MESSAGE", result.toString());
                    statusReceiver.send(STATUS_CONNECT_ERROR, data);
                } else {
                    Bundle data = new Bundle();
                    data.putString(GenericPrintService.REPORT_PATH, reportPath);
                    statusReceiver.send(STATUS_PRINT_SUCCESS, data);
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                // A formatter of another type throws ClassCastException here, and the catch turns
                // it into an error message.
                JasperPrintFormatter jpFormatter = (JasperPrintFormatter) objects[0];
                ReportMetaInfo metaInfo = JasperUtils.readReportList(printerModel.getPrinterName());
                String reportsDirPath = AppController.getInstance().getReportPath();
                String mainReportFilePath = metaInfo.getJrxml();
                // The file is named after the current time in milliseconds, giving
                // <externalFilesDir>/reports/<millis>.pdf.
                this.reportPath = getExternalFilesDir(null) + "/reports/" + String.valueOf(new Date().getTime()) + ".pdf";
                String reportsDir = AppController.getInstance().getReportPath();
                String resourcesDir = AppController.getInstance().getReportPath();
                String resourcesPath = metaInfo.getResources();
                HashMap<String, Object> parameterMap = new HashMap<>();
                // Parameters are the invoice's recordId and profileId under these keys; a null
                // invoice bean throws NullPointerException, which ends as an error message.
                parameterMap.put("c_invoice_id", jpFormatter.getInvoiceBean().getRecordId());
                parameterMap.put("ad_client_id", jpFormatter.getInvoiceBean().getProfileId());
                // Returning null tells onPostExecute the print succeeded.
                return null;

            } catch (Exception e) {
                // The message is returned so onPostExecute can forward it as STATUS_MESSAGE.
                String message = e.toString();
                message = "Error while printing. " + message;
                Log.e(TAG, message, e);
                return message;
            }
        }

    }

}
