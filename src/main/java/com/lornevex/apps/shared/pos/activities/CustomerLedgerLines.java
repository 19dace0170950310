/*
 * Holds one ledger document's date, number, type, description and money amounts as mutable fields.
 * The amounts are BigDecimal, so sums and balances keep exact decimals.
 */
package com.lornevex.apps.shared.pos.activities;

import java.math.BigDecimal;

/**
 * One document in a customer's ledger. Filled by Gson from the ledger download and by SalesRecord
 * from the local documents.
 */
public class CustomerLedgerLines {

    private String date;
    private String documentNo;
    private String type;
    private String description;
    private BigDecimal debit;
    private BigDecimal credit;
    /**
     * Has a getter but no setter, so only code that writes the field directly can set it.
     */
    private BigDecimal cb;
    private BigDecimal openBalance;
    private BigDecimal grandTotal;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDocumentNo() {
        return documentNo;
    }

    public void setDocumentNo(String documentNo) {
        this.documentNo = documentNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * description, like cb, has no setter here, so only code that writes the field directly can
     * set it.
     */
    public String getDescription() {
        return description;
    }

    public BigDecimal getDebit() {
        return debit;
    }

    public void setDebit(BigDecimal debit) {
        this.debit = debit;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public BigDecimal getCb() {
        return cb;
    }

    public BigDecimal getOpenBalance() {
        return openBalance;
    }

    public void setOpenBalance(BigDecimal openBalance) {
        this.openBalance = openBalance;
    }

    /**
     * grandTotal can be set but has no getter in this class.
     */
    public void setGrandTotal(BigDecimal grandTotal) {
        this.grandTotal = grandTotal;
    }
}
