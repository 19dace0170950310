/*
 * Starts and stops the Android service that drives the active printer, and chooses which service
 * class to use. startPrintService compares the requested printer with the one last recorded, stops
 * the previous service and starts a new one carrying the printer as an extra. It keeps the intent
 * and the printer in static fields so that the next call can stop or skip it. getServiceClass
 * prefers a class from the app's AbstractAppManagerFactory and otherwise maps the printer type to
 * a built-in service.
 */
package com.lornevex.apps.shared.generic.print;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ixvetia.core.AbstractAppManagerFactory;
import com.lornevex.apps.shared.generic.print.jasper.GenericPrintService;
import com.lornevex.apps.shared.generic.print.posprint.BTPrintService;
import com.lornevex.apps.shared.generic.print.posprint.USBPrintService;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

public class PrintServiceFactory {

    /**
     * Printer from the last call that either started a service or found the printer disabled; it
     * is compared with equals, so an equal enabled printer causes no restart.
     */
    static PrinterModel activePrintPreference;

    private static Intent lastIntent;
    public static String PREFERENCE_KEY = "1";


    private static AbstractAppManagerFactory factory;

    public static void startPrintService(Context context, PrinterModel source) {
        Preference.getPrintPreference();

        if (source != null) {

            if(source.isEnabled()) {

                // Example: two calls with an equal enabled printer start the service once, while a
                // different printer stops the old service first.
                if (!source.equals(activePrintPreference)) {
                    stopPrintService(context);
                    Class printService = getServiceClass(context, source);
                    if (printService != null) {
                        Intent intent = new Intent(context, printService);
                        intent.putExtra(PREFERENCE_KEY, source);
                        context.startService(intent);
                        lastIntent = intent;
                        activePrintPreference = source;
                    }
                }
            } else {
                // A disabled printer stops the running service and is still recorded as the active
                // printer.
                stopPrintService(context);
                activePrintPreference = source;
            }
        }
    }

    public static void stopPrintService(Context context) {

        // Stops the service started by the last intent; nothing happens if no service has been
        // started.
        if (lastIntent != null) {
            context.stopService(lastIntent);
        }
    }

    public static boolean hasBuiltInPrinter() {
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        String model = Build.MODEL.toUpperCase();

        // True only when the manufacturer name is rockchip, in any letter case.
        if(manufacturer.equalsIgnoreCase("rockchip")) {
            return true;
        } else if(manufacturer.equalsIgnoreCase("rockchip")) {
            return true;
        }

        return false;
    }

    public static Class getServiceClass(Context context, PrinterModel source) {
        Class printService = null;
        // An app-specific class from the factory takes precedence; the built-in switch is used
        // only when the factory returns null.
        if (AbstractAppManagerFactory.getFactory().getPrintServiceClass(context, source) == null) {

            if (source != null) {
                Log.i("PrintServiceFactory", "Manufacturer:" + Build.MANUFACTURER.toUpperCase() + " Model: " + Build.MODEL.toUpperCase());
                switch (source.getPrinterType()) {
                    case BLUETOOTH:
                        printService = BTPrintService.class;
                        break;
                    case USB:
                        printService = USBPrintService.class;
                        break;
                    case NETWORK:
                        printService = NetworkPrintService.class;
                        break;
                    // Any printer type other than Bluetooth, USB and network falls back to the
                    // generic service.
                    default:
                        printService = GenericPrintService.class;
                        break;
                }
                Log.i("PrintServiceFactory", "PrintService class:" + printService);
            } else {
                Log.w("Print", "Printer is not setup. Please select printer");
            }
        } else {
            printService = AbstractAppManagerFactory.getFactory().getPrintServiceClass(context, source);
        }
        return printService;
    }

    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        Log.i("PrintServiceFactory", "Manufacturer:" + manufacturer + " Model: " + model);
        // Avoids repeating the maker when the model already begins with it: maker Foo with model
        // Foo x1 gives FOO X1, while model x1 gives FOO x1, because only the first case uppercases
        // the model.
        if (model != null && model.startsWith(manufacturer)) {
            return model.toUpperCase();
        } else {
            if(manufacturer != null) {
                return manufacturer.toUpperCase() + " " + model;
            } else {
                return "UNKNOWN";
            }
        }
    }
}
