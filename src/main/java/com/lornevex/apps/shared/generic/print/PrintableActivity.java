package com.lornevex.apps.shared.generic.print;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.lornevex.apps.shared.generic.print.jasper.GenericPrintService;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the screens that print a document (T: the kind of record they print).
 * <p>
 * doPrint binds the print service that suits the printer (PrintServiceFactory: Bluetooth, USB,
 * network or the generic report service), asks it for a formatter, lets the screen fill it in
 * preparePrint and submits it. Each job has its own connection, so several printers can print at
 * once (KOT). The service reports through a ResultReceiver with the codes of PrintService (10
 * ready, 11-12 connecting, 13 not connected, 14 printing, 15 done, 16 failed); every report goes to
 * onReceivePrintResult on the main thread together with the job's printer, the service's message
 * under PRINT_STATUS_MSG. The service is unbound when the job ends (13, 15, 16).
 */
public abstract class PrintableActivity<T> extends AppCompatActivity {

    private static final String TAG = "Print";
    /**
     * Key of the status text in the bundle passed to onReceivePrintResult.
     */
    public static final String PRINT_STATUS_MSG = "printStatusMsg";
    private static final int REQUEST_PERMISSION = 10001;

    private final List<PrintConnection> connections = new ArrayList<>();
    private OnCompleteCallback permissionCallback;

    /**
     * Fills the formatter the service gave for this printer and returns what is to be submitted.
     * The on-screen previews call it with a null binder.
     */
    public abstract PrintFormatter preparePrint(PrinterModel printerModel, PrintService.PrintServiceBinder serviceBinder, PrintFormatter printFormatter);

    protected abstract void onReceivePrintResult(int printStatus, Bundle params, PrinterModel printerModel);

    /**
     * A printer prints when it is set up and enabled. Without a printer, the printer selected in the
     * stored print preference counts.
     */
    public boolean isPrintEnabled(PrinterModel printerModel) {
        if (printerModel != null) {
            return printerModel.isEnabled();
        }
        PrintPreference preference = Preference.getPrintPreference();
        return preference != null && preference.isEnabled() && preference.getSelectedPrinter() != null
                && preference.getSelectedPrinter().isEnabled();
    }

    /**
     * Prints on the given printer, or on the one selected in the print preference when it is null.
     * With neither, the screen gets code 13 "Printer is not setup".
     */
    public void doPrint(PrinterModel printerModel) {
        startJob(printerModel, true);
    }

    /**
     * Binds the printer's service without printing. The generic (report) service answers 10 once
     * its report templates are in place.
     */
    public void bindPrintService(PrinterModel printerModel) {
        startJob(printerModel, false);
    }

    private void startJob(PrinterModel printerModel, boolean print) {
        PrinterModel printer = printerModel;
        if (printer == null && Preference.getPrintPreference() != null) {
            printer = Preference.getPrintPreference().getSelectedPrinter();
        }
        if (printer == null) {
            report(PrintService.STATUS_CONNECT_ERROR, "Printer is not setup", null);
            return;
        }
        Class serviceClass = PrintServiceFactory.getServiceClass(this, printer);
        if (serviceClass == null) {
            report(PrintService.STATUS_CONNECT_ERROR, "No print service for " + printer.getPrinterType(), printer);
            return;
        }
        PrintConnection connection = new PrintConnection(printer, print);
        Intent intent = new Intent(this, serviceClass);
        intent.putExtra("printerModel", printer);
        intent.putExtra("statusReceiver", connection.receiver);
        connections.add(connection);
        if (!bindService(intent, connection, BIND_AUTO_CREATE)) {
            connections.remove(connection);
            report(PrintService.STATUS_CONNECT_ERROR, "Print service could not be started", printer);
        }
    }

    private void report(int status, String message, PrinterModel printer) {
        Bundle params = new Bundle();
        params.putString(PRINT_STATUS_MSG, message);
        params.putString(PrintService.STATUS_MESSAGE, message);
        onReceivePrintResult(status, params, printer);
    }

    /**
     * Offers the document a print produced for sharing. Only the generic (report) service writes
     * one: its result carries the file under GenericPrintService.REPORT_PATH. Line printers leave
     * no document, and then nothing happens.
     */
    public void sharePrintDoc(Bundle data, PrinterModel printerModel) {
        String path = data != null ? data.getString(GenericPrintService.REPORT_PATH) : null;
        if (path == null || !new File(path).exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", new File(path));
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("application/pdf");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share document"));
    }

    /**
     * Runs the callback once the permission is held: at once when it already is, else after the
     * user answers the request. One request is pending at a time.
     */
    public synchronized void getPermission(String permission, OnCompleteCallback callback) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            permissionCallback = null;
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            permissionCallback = callback;
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION && permissionCallback != null) {
            OnCompleteCallback callback = permissionCallback;
            permissionCallback = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callback.onComplete();
            } else {
                callback.onError(new Exception("Permission not granted" + Arrays.toString(permissions)));
            }
        }
    }

    @Override
    protected void onDestroy() {
        for (PrintConnection connection : new ArrayList<>(connections)) {
            connection.unbind();
        }
        super.onDestroy();
    }

    /**
     * One print job: the binding to its service, the receiver of its reports and whether the
     * formatter has gone out yet.
     */
    private class PrintConnection implements ServiceConnection {
        final PrinterModel printer;
        final boolean print;
        final ResultReceiver receiver;
        PrintService.PrintServiceBinder binder;
        boolean submitted;
        boolean bound = true;

        PrintConnection(PrinterModel printer, boolean print) {
            this.printer = printer;
            this.print = print;
            this.receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
                @Override
                protected void onReceiveResult(int resultCode, Bundle resultData) {
                    onStatus(resultCode, resultData);
                }
            };
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (!(service instanceof PrintService.PrintServiceBinder)) {
                end(PrintService.STATUS_CONNECT_ERROR, "Print service not available");
                return;
            }
            binder = (PrintService.PrintServiceBinder) service;
            binder.getService().setStatusReceiver(receiver);
            if (print) {
                submit();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }

        /**
         * The generic service has no formatter until its templates are copied; the job then waits
         * for its ready report (10).
         */
        void submit() {
            if (submitted || binder == null) {
                return;
            }
            try {
                PrintFormatter formatter = binder.getPrintFormatter(printer);
                if (formatter == null) {
                    return;
                }
                submitted = true;
                formatter = preparePrint(printer, binder, formatter);
                binder.submitPrint(printer, receiver, formatter);
            } catch (Exception e) {
                Log.e(TAG, "Print failed", e);
                end(PrintService.STATUS_PRINT_ERROR, e.getMessage() != null ? e.getMessage() : e.toString());
            }
        }

        void onStatus(int status, Bundle data) {
            if (status == PrintService.STATUS_READY && print) {
                submit();
            }
            Bundle params = data != null ? new Bundle(data) : new Bundle();
            if (data != null && data.getString(PrintService.STATUS_MESSAGE) != null) {
                params.putString(PRINT_STATUS_MSG, data.getString(PrintService.STATUS_MESSAGE));
            }
            onReceivePrintResult(status, params, printer);
            if (status == PrintService.STATUS_CONNECT_ERROR || status == PrintService.STATUS_PRINT_SUCCESS
                    || status == PrintService.STATUS_PRINT_ERROR) {
                unbind();
            }
        }

        void end(int status, String message) {
            unbind();
            report(status, message, printer);
        }

        void unbind() {
            connections.remove(this);
            if (bound) {
                bound = false;
                try {
                    unbindService(this);
                } catch (IllegalArgumentException e) {
                    Log.w(TAG, "Print service was not bound");
                }
            }
        }
    }
}
