/*
 * Checks how PrintServiceFactory.getServiceClass chooses a service class when the app's default
 * AbstractAppManagerFactory offers no customer display or cash drawer service. Each printer is a
 * bare PrinterModel with only its type set, so the type alone decides the class returned.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ixvetia.core.AbstractAppManagerFactory;
import com.lornevex.apps.shared.generic.print.jasper.GenericPrintService;
import com.lornevex.apps.shared.generic.print.posprint.BTPrintService;
import com.lornevex.apps.shared.generic.print.posprint.USBPrintService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The print services: the app's default manager factory supplies no customer display,
 * cash drawer or print service of its own, so the printer's type picks the print service.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintServiceFactoryTest {

    @Test
    public void withoutDeviceServicesThePrinterTypePicksTheService() {
        AbstractAppManagerFactory factory = AbstractAppManagerFactory.getFactory();
        // Both device service classes are null with this factory, which is the case the type
        // mapping below is checked under.
        assertNull(factory.getDisplayServiceClass());
        assertNull(factory.getDrawerServiceClass());
        assertEquals(NetworkPrintService.class, PrintServiceFactory.getServiceClass(app, printer(PrinterType.NETWORK)));
        assertEquals(BTPrintService.class, PrintServiceFactory.getServiceClass(app, printer(PrinterType.BLUETOOTH)));
        assertEquals(USBPrintService.class, PrintServiceFactory.getServiceClass(app, printer(PrinterType.USB)));
        // An INTERNAL printer maps to GenericPrintService from the jasper package, unlike the
        // network, Bluetooth and USB services.
        assertEquals(GenericPrintService.class, PrintServiceFactory.getServiceClass(app, printer(PrinterType.INTERNAL)));
        // A null printer gives a null class rather than an exception.
        assertNull(PrintServiceFactory.getServiceClass(app, null));
    }

    private static PrinterModel printer(PrinterType type) {
        PrinterModel printer = new PrinterModel();
        printer.setPrinterType(type);
        return printer;
    }
}
