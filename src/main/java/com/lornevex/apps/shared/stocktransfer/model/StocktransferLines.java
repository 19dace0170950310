/*
 * A product line for a stock transfer that adds a quantity, a reference quantity, a record id and
 * a batch number to ProductLine. Both quantity getters return zero in place of null.
 */
package com.lornevex.apps.shared.stocktransfer.model;

import com.lornevex.apps.shared.generic.models.ProductLine;

import java.math.BigDecimal;

public class StocktransferLines extends ProductLine {
    BigDecimal qty;
    /**
     * Because refQty and recordId are transient, Java serialization skips them, and so does Gson
     * with its default settings. Only qty and batchNo, plus whatever ProductLine carries, leave
     * the object that way.
     */
    transient BigDecimal refQty;
    transient int recordId;
    String batchNo;

    /**
     * A stored null reads back as BigDecimal.ZERO, so callers can add or compare without a null
     * check. The setter still keeps the null.
     */
    @Override
    public BigDecimal getRefQty() {
        return refQty == null ? BigDecimal.ZERO : refQty;
    }

    @Override
    public void setRefQty(BigDecimal refQty) {
        this.refQty = refQty;
    }

    @Override
    public BigDecimal getQty() {
        return qty == null ? BigDecimal.ZERO : qty;
    }

    @Override
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }


    @Override
    public int getRecordId() {
        return recordId;
    }

    @Override
    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

}
