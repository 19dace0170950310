package com.lornevex.apps.shared.stocktransfer.model;

import java.math.BigDecimal;

/**
 * One line of a stock transfer as it is sent to the server (serialised by Gson).
 */
public class StockTransferSubmitLines {

    private int productId;
    private String uom;
    private BigDecimal qty;
    private String serialNo;
    private String batchNo;
    private String expiryDate;
    private String dateFormat;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }
}
