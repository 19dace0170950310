/*
 * Stores stock transfer lines in one SQLite table. Lines are grouped by record_id, and each row
 * holds a reference quantity in the qty column next to the quantity actually entered in
 * entered_qty. Rows are added from explicit fields, from StocktransferLines models, or copied from
 * sales lines. Later calls set entered_qty, subtract from it, or delete rows. Readers map rows by
 * position: id at 0, then the inserted columns in order, ending with description at 14. Reads
 * mostly convert quantities through the product's UOM conversion; the remaining-quantity query
 * works on stored values.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;
import com.lornevex.apps.shared.stocktransfer.model.StockTransferSubmitLines;
import com.lornevex.apps.shared.stocktransfer.model.StocktransferLines;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockTransferLines extends DatabaseHandlerController {
    private Context context;
    public static final String TABLE_NAME = "StockTransferLines";

    public StockTransferLines(Context context) {
        this.context = context;
    }


    public static final String id = "id";
    public static final String serialNo = "serialNo";
    public static final String refQty = "qty";
    /**
     * The constant refQty names the qty column; entered_qty below is the quantity the user
     * actually records.
     */
    public static final String uom = "uom";
    public static final String batchNo = "batchNo";
    public static final String productId = "productId";
    public static final String productName = "productName";
    public static final String record_id = "record_id";
    public static final String entered_qty = "entered_qty";
    public static final String sku = "sku";
    public static final String upc = "upc";
    public static final String expiry_date = "expiry_date";
    public static final String date_format = "date_format";
    public static final String request_id = "request_id";
    public static final String DESCRIPTION= "description";
    /**
     * Only this insert writes request_id, giving fourteen columns; the model-based inserts leave
     * it out.
     */
    public void insert(String serialNo, String refQty, String batchNo, String uom, Integer productId,
                       String productName, Integer record_id, String entered_qty, String sku, String upc, String expiry_date,
                       String date_format,
                       int request_id, String description, SQLiteDatabase sqliteDB) {
        Object[] value = {serialNo, refQty, batchNo, uom, productId, productName, record_id, entered_qty, sku, upc, expiry_date, date_format,
                request_id, description};
        String query = "INSERT INTO " + TABLE_NAME + " (" +
                " serialNo, qty,batchNo,uom,productId,productName,record_id,entered_qty" +
                ",sku,upc,expiry_date,date_format,request_id,description" +
                ")  values(?,?,?,?,?, ?,?,?,?,?, ?,?,?,?);";
        // When a database handle is passed in, the row is written through it; without one, the
        // base class supplies its own.
        if (sqliteDB != null) {
            super.execute(context, query, value, sqliteDB);
        } else {
            super.execute(context, query, value);
        }
    }

    /**
     * The model's refQty goes to the qty column and its qty goes to entered_qty, so the reference
     * and entered amounts keep separate columns.
     */
    public void insert(StocktransferLines stocktransferLines) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        Object[] value = {stocktransferLines.getSerialNo(), stocktransferLines.getRefQty(), stocktransferLines.getBatchNo(), stocktransferLines.getUom(),
                stocktransferLines.getProductId(), stocktransferLines.getProductName(), stocktransferLines.getRecordId(), stocktransferLines.getQty(),
                stocktransferLines.getSku(), stocktransferLines.getUpc() ,stocktransferLines.getExpiryDate(),stocktransferLines.getDateFormat(),
                stocktransferLines.getDescription()};
        String query = "insert into " + TABLE_NAME + " ("+
                "serialNo" +
                ", qty" +
                ", batchNo" +
                ", uom" +
                "," +
                "   productId" +
                ", productName" +
                ", record_id" +
                ", entered_qty" +
                "" +
                " , sku" +
                " , upc" +
                " ,expiry_date" +
                ",date_format" +
                ",DESCRIPTION" +
                ") " +
                "values( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
        super.execute(context, query, value);
    }

    /**
     * Copies every line of every selected sale into the table, filing each line under warehouseId
     * as its record_id.
     */
    public void createFromSaleLines(List<SalesRecordModel> selectedSales, int warehouseId) {
        for (SalesRecordModel salesRecordModel : selectedSales) {
            for (SalesLineModel salesLineModel : salesRecordModel.getLines()) {
                int profileId = AppController.getInstance().getSelectedProfileId();

                // The sale quantity fills both qty and entered_qty, and batchNo is set to "0".
                // Example: a line with quantity 5 starts with qty 5 and entered_qty 5, so its
                // remaining quantity is 0.
                Object[] value = {salesLineModel.getSerialNo(), salesLineModel.getQty(), "0", salesLineModel.getUom(),
                        salesLineModel.getProductId(), salesLineModel.getProductName(), warehouseId, salesLineModel.getQty(),
                        salesLineModel.getSku(), salesLineModel.getUpc(), salesLineModel.getExpiryDate(), salesLineModel.getDateFormat(),
                        salesLineModel.getDescription()};
                String query = "insert into " + TABLE_NAME + " ("+
                        "serialNo" +
                        ", qty" +
                        ", batchNo" +
                        ", uom" +
                        "," +
                        "   productId" +
                        ", productName" +
                        ", record_id" +
                        ", entered_qty" +
                        "" +
                        " , sku" +
                        " , upc" +
                        " ,expiry_date" +
                        ",date_format" +
                        ",DESCRIPTION" +
                        ") " +
                        "values( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
                super.execute(context, query, value);
            }
        }


    }

    /**
     * Overwrites the entered amount and tracking fields of the row with the model's id; the
     * model's lot number is stored in batchNo.
     */
    public void updateLine(StocktransferLines line) {
        Object[] value = {line.getQty(), line.getUom(),line.getLotNo(),line.getSerialNo(),line.getExpiryDate(), line.getId()};
        String query = "update " + TABLE_NAME + " set entered_qty=?, uom=?, batchNo=?, serialNo=?, expiry_date=? where id=?;";
        super.execute(context, query, value);
    }

    /**
     * With a caller's database, quantities come back exactly as stored. Without one, both entered
     * and reference quantities are converted into the row's UOM.
     */
    public List<StocktransferLines> selectAll(int record_id, SQLiteDatabase sqliteDB) {
        String query = "select * from " + TABLE_NAME + " where record_id=" + record_id;
        ArrayList<ArrayList<String>> res = null;
        if (sqliteDB != null) {
            res = super.executeQuery(context, query, sqliteDB, true);
            return prepareModel(res, true);
        } else {
            res = super.executeQuery(context, query);
        }
        return prepareModel(res, false);
    }

    /**
     * Removes every line of one record through the given database handle.
     */
    public void deleteAll(int id, SQLiteDatabase sqliteDB) {
        super.delete(context, TABLE_NAME, "record_id = " + id, sqliteDB);
    }

    /**
     * Returns one row per product for the record: group by without aggregates lets SQLite pick the
     * bare column values from one row of each group.
     */
    public List<StocktransferLines> getLinesByGroup(Integer record_id, int productId, String serialNo) {
        String query = "select * from " + TABLE_NAME + " where record_id=" + record_id + " and  productId=" + productId + "  group by productId";
        Log.d("query", query);
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        return prepareModel(res, false);
    }

    /**
     * Each map key is a row id and each value is subtracted from that row's entered_qty. Example:
     * {12 -> "2"} turns an entered_qty of 5 into 3. Each subtraction is its own execute call.
     */
    public void deleteQty(HashMap<Integer, String> quantity) {
        for (Map.Entry<Integer, String> entry : quantity.entrySet()) {
            String query = "UPDATE " + TABLE_NAME + " set entered_qty= entered_qty-? where id=?";
            Log.d("query", query);
            super.execute(context, query, new Object[]{entry.getValue(), entry.getKey()});
        }
    }

    /**
     * Only lines with a positive entered quantity are sent on; their entered_qty is converted to
     * the line's UOM in prepareSubmitLines.
     */
    public List<StockTransferSubmitLines> getSubmitLines(Integer record_id) {
        String query = "select * from " + TABLE_NAME + " where record_id=" + record_id + " and entered_qty > 0";
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        return prepareSubmitLines(res);
    }

    /**
     * Delete row by column and value
     */
    public void delete(String column, String value) {
        // The value is concatenated as-is, so string values must already be quoted by the caller.
        String condition = column + " = " + value;
        super.delete(context, TABLE_NAME, condition);
    }

    /**
     * Select Quries
     */

    public ArrayList<ArrayList<String>> select(String columns, String whereCondition, String value, String order, String typ) {
        // WHERE is added only when both column and value are given, with the value escaped via
        // DatabaseUtils.sqlEscapeString. ORDER BY is added only when both order and typ are given.
        String query = "SELECT ";
        query += (columns == null) ? " * FROM " + TABLE_NAME : columns + " FROM " + TABLE_NAME;
        query += (whereCondition != null && value != null) ? " WHERE " + whereCondition + " = " + DatabaseUtils.sqlEscapeString(value) : "";
        query += (typ != null && order != null) ? " order by " + order + " " + typ : "";
        return super.executeQuery(context, query);
    }

    public ArrayList<ArrayList<String>> getExecuteResult(String query) {
        return super.executeQuery(context, query);
    }

    public ArrayList<ArrayList<String>> getLinesBy(Integer record_id, int productId) {
        return super.executeQuery(context, "select * from " + TABLE_NAME + " where record_id= " + record_id + " and productId=" + productId);
    }

    public BigDecimal getRemaingQty(int productId, int record_id) {
        // COALESCE turns the NULL that sum gives over no rows into 0. Example: qty 10 and
        // entered_qty 4 give 6. The subtraction is done on stored values, without UOM conversion.
        String query = "select COALESCE(sum(qty)-sum(entered_qty),0) from " + TABLE_NAME + " where productId=" + productId + " and record_id=" + record_id;
        ArrayList<ArrayList<String>> res = super.executeQuery(context, query);
        BigDecimal qty = BigDecimal.ZERO;
        try {
            // Any failure here leaves the result at zero: a missing row or cell, or text that
            // BigDecimal cannot parse.
            qty = new BigDecimal(res.get(0).get(0).toString());
        } catch (Exception e) {
            // no usable result, remaining quantity stays zero
        }
        Log.d("remainqty", qty.toString());
        return qty;

    }

    /**
     * Sets the entered quantity and its UOM together, so the stored amount stays paired with the
     * unit it was entered in.
     */
    public void updateQty(int id, String uom, BigDecimal qty) {
        String query = "UPDATE " + TABLE_NAME + " set " +
                "entered_qty = ?, " +
                "uom = ? " +
                " where id = ?;";
        Log.d("query", query);
        super.execute(context, query, new Object[]{qty, uom, id});
    }

    /**
     * When isRefQtyDBValue is false, both entered_qty (index 8) and qty (index 2) go through the
     * conversion looked up from the product id and uom. When it is true, both keep their stored
     * values.
     */
    private List<StocktransferLines> prepareModel(ArrayList<ArrayList<String>> result, boolean isRefQtyDBValue) {
        List<StocktransferLines> transferLines = new ArrayList<>();
        UomConversion uomConversion = new UomConversion(context);
        for (ArrayList<String> line : result) {
            StocktransferLines stocktransferLines = new StocktransferLines();
            stocktransferLines.setId(CommonUtils.toInt(line.get(0)));
            stocktransferLines.setSerialNo(line.get(1));
            stocktransferLines.setUom(line.get(4));
            stocktransferLines.setProductId(CommonUtils.toInt(line.get(5)));
            stocktransferLines.setProductName((line.get(6)));
            stocktransferLines.setRecordId(CommonUtils.toInt(line.get(7)));
            UomConversionModel uomConversionModel = uomConversion.getUomConversion(stocktransferLines.getProductId(), stocktransferLines.getUom());
            BigDecimal qty = CommonUtils.toBigDecimal(line.get(8));
            if (!isRefQtyDBValue) {
                qty = UomConversionManger.convertToUomQty(qty, uomConversionModel);
            }
            stocktransferLines.setQty(qty);
            stocktransferLines.setRefQty(isRefQtyDBValue ? CommonUtils.toBigDecimal(line.get(2)) : UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(line.get(2)), uomConversionModel));
            stocktransferLines.setBatchNo(line.get(3));
            stocktransferLines.setDescription(line.get(14));
            transferLines.add(stocktransferLines);
        }
        return transferLines;
    }

    /**
     * Unlike prepareModel, this puts the qty column (index 2) into qty and entered_qty (index 8)
     * into refQty, always converting both.
     */
    private List<StocktransferLines> prepareWarehouseTransferModel(ArrayList<ArrayList<String>> result) {
        List<StocktransferLines> transferLines = new ArrayList<>();
        UomConversion uomConversion = new UomConversion(context);
        for (ArrayList<String> line : result) {
            StocktransferLines stocktransferLines = new StocktransferLines();
            stocktransferLines.setId(CommonUtils.toInt(line.get(0)));
            stocktransferLines.setSerialNo(line.get(1));
            stocktransferLines.setUom(line.get(4));
            stocktransferLines.setProductId(CommonUtils.toInt(line.get(5)));
            stocktransferLines.setProductName((line.get(6)));
            stocktransferLines.setRecordId(CommonUtils.toInt(line.get(7)));
            UomConversionModel uomConversionModel = uomConversion.getUomConversion(stocktransferLines.getProductId(), stocktransferLines.getUom());
            stocktransferLines.setQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(line.get(2)), uomConversionModel));
            stocktransferLines.setRefQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(line.get(8)), uomConversionModel));
            stocktransferLines.setBatchNo(line.get(3));
            stocktransferLines.setDescription(line.get(14));
            transferLines.add(stocktransferLines);
        }
        return transferLines;
    }

    /**
     * Builds submit lines with the converted entered_qty as the quantity, plus the serial, batch,
     * UOM, product, expiry date and date format fields; id, name and reference quantity are not
     * carried over.
     */
    private List<StockTransferSubmitLines> prepareSubmitLines(ArrayList<ArrayList<String>> result) {
        List<StockTransferSubmitLines> transferLines = new ArrayList<>();
        UomConversion uomConversion = new UomConversion(context);
        for (ArrayList<String> line : result) {
            StockTransferSubmitLines stocktransferLines = new StockTransferSubmitLines();
            stocktransferLines.setSerialNo(line.get(1));
            stocktransferLines.setBatchNo(line.get(3));
            stocktransferLines.setUom(line.get(4));
            stocktransferLines.setProductId(CommonUtils.toInt(line.get(5)));
            UomConversionModel uomConversionModel = uomConversion.getUomConversion(stocktransferLines.getProductId(), stocktransferLines.getUom());
            stocktransferLines.setQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(line.get(8)), uomConversionModel));
            stocktransferLines.setExpiryDate(line.get(11));
            stocktransferLines.setDateFormat(line.get(12));
            transferLines.add(stocktransferLines);
        }
        return transferLines;
    }

    /**
     * Reads the same positions and applies the same conversion as prepareSubmitLines, so both give
     * the same lines for the same rows.
     */
    private List<StockTransferSubmitLines> prepareWarehouseTransfer(ArrayList<ArrayList<String>> result) {
        List<StockTransferSubmitLines> transferLines = new ArrayList<>();
        UomConversion uomConversion = new UomConversion(context);
        for (ArrayList<String> line : result) {
            StockTransferSubmitLines stocktransferLines = new StockTransferSubmitLines();
            stocktransferLines.setSerialNo(line.get(1));
            stocktransferLines.setBatchNo(line.get(3));
            stocktransferLines.setUom(line.get(4));
            stocktransferLines.setProductId(CommonUtils.toInt(line.get(5)));
            UomConversionModel uomConversionModel = uomConversion.getUomConversion(stocktransferLines.getProductId(), stocktransferLines.getUom());
            stocktransferLines.setQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(line.get(8)), uomConversionModel));
            stocktransferLines.setExpiryDate(line.get(11));
            stocktransferLines.setDateFormat(line.get(12));
            transferLines.add(stocktransferLines);
        }
        return transferLines;
    }


    /**
     * Deletes only the row whose id matches the model's id.
     */
    public void delete(StocktransferLines stocktransferLines) {
        String condition = "  id=" + stocktransferLines.getId();
        super.delete(context, TABLE_NAME, condition);
    }
}
