/*
 * Lists the document kinds the app handles and gives each a display label through toString.
 */
package com.lornevex.apps.shared.generic.models;

public enum DocumentType {

    SALES,
    SALES_RETURN,
    PURCHASE,
    PURCHASE_RETURN,
    PAYMENTS,
    EXPENSE,
    SHIPMENTS,
    DELIVERY,
    STOCK,
    DUMMY,
    SALES_QUOTATION,
    SALES_ENQUIRY;



    /**
     * Labels are not derived from the constant names: SALES_QUOTATION prints "Quotation" and DUMMY
     * prints "dummy". Because of this, DocumentType.valueOf only accepts name(), never a label
     * such as "Sales".
     */
    public String toString() {
        switch (this) {
            case SALES:
                return "Sales";
            case SALES_RETURN:
                return "Sales Return";
            case PURCHASE:
                return "Purchase";
            case PURCHASE_RETURN:
                return "Purchase Return";
            case PAYMENTS:
                return "Payments";
            case SHIPMENTS:
                return "Shipments";
            case DELIVERY:
                return "Delivery";
            case EXPENSE:
                return "Expense";
            case STOCK:
                return "Stock";
            case DUMMY:
                return "dummy";
            case SALES_QUOTATION:
                return "Quotation";
            case SALES_ENQUIRY:
                return "SALES ENQUIRY";

        }
        // Every current constant returns earlier, so this line is not reached; a constant added
        // without a case would print as null.
        return null;
    }
}
