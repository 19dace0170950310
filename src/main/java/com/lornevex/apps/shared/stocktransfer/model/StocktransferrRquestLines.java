package com.lornevex.apps.shared.stocktransfer.model;

import java.math.BigDecimal;

/**
 * One line of a stock requisition from the server (filled by Gson inside PendingListModel).
 */
public class StocktransferrRquestLines {

    private int requestId;
    private Integer productId;
    private String productName;
    private String description;
    private String sku;
    private String upc;
    private String uom;
    private BigDecimal qty;
    private String serialNo;
    private String batchNo;
    private String expiryDate;
    private String dateFormat;

    public int getRequestId() {
        return requestId;
    }

    public Integer getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getDescription() {
        return description;
    }

    public String getSku() {
        return sku;
    }

    public String getUpc() {
        return upc;
    }

    public String getUom() {
        return uom;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getDateFormat() {
        return dateFormat;
    }
}
