package com.lornevex.apps.shared.stocktransfer.model;

import java.util.List;

/**
 * A stock transfer between two warehouses as the server lists it, with its lines (filled by Gson).
 */
public class StockTransferModel {

    private int stockTransferId;
    private String stockTransferNo;
    private int fromWarehouseId;
    private String fromWarehouseName;
    private int toWarehouseId;
    private String toWarehouseName;
    private String transferDate;
    private String receiptDate;
    private List<StocktransferLines> stocktransferLinesList;

    public int getStockTransferId() {
        return stockTransferId;
    }

    public String getStockTransferNo() {
        return stockTransferNo;
    }

    public int getFromWarehouseId() {
        return fromWarehouseId;
    }

    public String getFromWarehouseName() {
        return fromWarehouseName;
    }

    public int getToWarehouseId() {
        return toWarehouseId;
    }

    public String getToWarehouseName() {
        return toWarehouseName;
    }

    public String getTransferDate() {
        return transferDate;
    }

    public String getReceiptDate() {
        return receiptDate;
    }

    public List<StocktransferLines> getStocktransferLinesList() {
        return stocktransferLinesList;
    }
}
