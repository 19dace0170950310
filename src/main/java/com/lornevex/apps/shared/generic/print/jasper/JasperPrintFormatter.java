/*
 * Holds the invoice data and locale string that GenericPrintService reads and sets around
 * printing. The constructor ignores its arguments, so both fields start null until their setters
 * run.
 */
package com.lornevex.apps.shared.generic.print.jasper;

import com.lornevex.apps.shared.generic.print.PrintFormatter;
import com.lornevex.apps.shared.generic.print.models.InvoiceBean;

public class JasperPrintFormatter implements PrintFormatter {
    InvoiceBean invoiceBean;
    String locale;

    public JasperPrintFormatter(GenericPrintService genericPrintService, String printerName) {
    }

    public InvoiceBean getInvoiceBean() {
        return invoiceBean;
    }

    public void setInvoiceBean(InvoiceBean invoiceBean) {
        this.invoiceBean = invoiceBean;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
