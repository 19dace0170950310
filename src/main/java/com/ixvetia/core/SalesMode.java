/*
 * Six sales modes as enum constants, from SALES_COMPLETE to EXPENSE_INVOICE.
 */
package com.ixvetia.core;

public enum SalesMode {
    SALES_COMPLETE,SALES_ORDER_ONLY,SALES_QUOTATION,SALES_ENQUIRY,ORDER_DELIVERY,EXPENSE_INVOICE
}
