/*
 * Groups the document descriptors tied to one order: one each for the order, shipment, invoice and
 * expense, a list of payment documents, plus the order id, a description and a validity flag.
 */
package com.lornevex.apps.shared.generic.models;

import java.util.List;

public class DocSetDto {
    /**
     * Each of these is null until its setter is called.
     */
    private DocInfoDto orderDoc, shipmentDoc, invoiceDoc, expenseDoc;
    /**
     * The setter stores the caller's list reference, and the getter returns that same reference.
     */
    private List<DocInfoDto> paymentDocList;
    public  String description;
    private String orderId;


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setValid(boolean valid) {
    }

    private boolean valid;

    public boolean isValid() {
        return valid;
    }

    public DocInfoDto getExpenseDoc() {
        return expenseDoc;
    }

    public void setExpenseDoc(DocInfoDto expenseDoc) {
        this.expenseDoc = expenseDoc;
    }

    public DocInfoDto getInvoiceDoc() {
        return invoiceDoc;
    }

    public void setInvoiceDoc(DocInfoDto invoiceDoc) {
        this.invoiceDoc = invoiceDoc;
    }

    public DocInfoDto getOrderDoc() {
        return orderDoc;
    }

    public void setOrderDoc(DocInfoDto orderDoc) {
        this.orderDoc = orderDoc;
    }

    public DocInfoDto getShipmentDoc() {
        return shipmentDoc;
    }

    public void setShipmentDoc(DocInfoDto shipmentDoc) {
        this.shipmentDoc = shipmentDoc;
    }

    public List<DocInfoDto> getPaymentDocList() {
        return paymentDocList;
    }

    public void setPaymentDocList(List<DocInfoDto> paymentDocList) {
        this.paymentDocList = paymentDocList;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
