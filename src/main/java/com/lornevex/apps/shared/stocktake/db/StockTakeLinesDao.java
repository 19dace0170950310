/*
 * Stores and reads the line items of a stock take, each tied to its header record through
 * record_id. selectAll joins the Products table to add each product's tagSet JSON, while
 * selectAllFromTill reads the line table alone. Both hand their rows to prepareModel, which maps
 * columns by position and decodes tags only when the joined column is present. Inserts, updates
 * and deletes bind values through the inherited helpers, optionally on a caller-supplied open
 * database.
 */
package com.lornevex.apps.shared.stocktake.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.models.AttributeSet;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.stocktake.model.StockTakeLineModel;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StockTakeLinesDao extends DatabaseHandlerController {
    private final Context context;

    /**
     * Gson type for a List of Attribute, built once per DAO and used for the first attempt at
     * decoding a tagSet.
     */
    private Type tagsTypeToken = new TypeToken<List<Attribute>>() {
    }.getType();

    public StockTakeLinesDao(Context context) {
        this.context = context;
    }

    /**
     * Returns a record's lines joined to their products; because the where clause tests
     * p.profile_id, only lines whose product has a row for the selected profile are returned.
     */
    public List<StockTakeLineModel> selectAll(int stockTakeRecordId, SQLiteDatabase openDB) {

        String query = "select stl.*, p.tagSet from StockTakeLines stl " +
                " left join Products p on (p.product_id = stl.product_id) " +
                " where record_id=" + stockTakeRecordId
                + " and p.profile_id = " + AppController.getInstance().getSelectedProfileId() + ";";
        // The join appends tagSet after the thirteen line columns, so it arrives at index 13;
        // false tells prepareModel to read it.
        return prepareModel(openDB != null
                ? super.executeQuery(context, query, openDB, true)
                : super.executeQuery(context, query), false);
    }

    /**
     * Reads a record's lines from the line table alone, with no product join or profile condition,
     * so rows carry only the thirteen line columns.
     */
    public List<StockTakeLineModel> selectAllFromTill(int stockTakeRecordId, SQLiteDatabase openDB) {
        AppController.getInstance().getSelectedProfileId();
        String query = "select * from StockTakeLines where record_id=" + stockTakeRecordId;
        return prepareModel(openDB != null
                ? super.executeQuery(context, query, openDB, true)
                : super.executeQuery(context, query), true);
    }

    /**
     * Indexes 0 to 12 follow the table's column order from getCreateSql; index 13 exists only when
     * the row came from the product join.
     */
    private List<StockTakeLineModel> prepareModel(ArrayList<ArrayList<String>> data, boolean isCalledFromTillSync) {
        List<StockTakeLineModel> stockTakeLines = new ArrayList<>();
        for (List<String> row : data) {
            StockTakeLineModel stockTakeLineModel = new StockTakeLineModel();
            stockTakeLineModel.setId(CommonUtils.toInt(row.get(0)));
            stockTakeLineModel.setRecordId(CommonUtils.toInt(row.get(1)));
            stockTakeLineModel.setProductId(CommonUtils.toInt(row.get(2)));
            stockTakeLineModel.setProductName(row.get(3));
            // A null reference quantity stays null, while a null counted quantity becomes zero on
            // the next line.
            stockTakeLineModel.setRefQty(row.get(4) != null ? CommonUtils.toBigDecimal(row.get(4)) : null);
            stockTakeLineModel.setQty(row.get(5) != null ? CommonUtils.toBigDecimal(row.get(5)) : BigDecimal.ZERO);
            stockTakeLineModel.setUom(row.get(6));
            stockTakeLineModel.setDescription(row.get(7));
            stockTakeLineModel.setSku(row.get(8));
            stockTakeLineModel.setUpc(row.get(9));
            stockTakeLineModel.setLotNo(row.get(10));
            stockTakeLineModel.setSerialNo(row.get(11));
            stockTakeLineModel.setExpiryDate(row.get(12));
            // the till query has no joined tagSet column
            String tagsJson = isCalledFromTillSync ? null : row.get(13);
            // Tags are decoded first as a plain list; if that throws, the JSON is read as an
            // AttributeSet and its generic tags are used, and an error in that second attempt
            // escapes prepareModel. A null tagSet leaves the tags unset.
            if (tagsJson != null) {
                try {
                    stockTakeLineModel.setTags(CustomGsonBuilder.getGson().fromJson(tagsJson, tagsTypeToken));
                } catch (Exception e) {
                    stockTakeLineModel.setTags(CustomGsonBuilder.getGson().fromJson(tagsJson, AttributeSet.class).getGenericTags());
                }
            }
            stockTakeLines.add(stockTakeLineModel);
        }
        return stockTakeLines;
    }

    /**
     * The id is left out so the table assigns it; the lot number is written to the batchNo column.
     */
    public void insert(StockTakeLineModel stockTakeLineModel, SQLiteDatabase openDB) {
        Object[] object = new Object[]{stockTakeLineModel.getRecordId(), stockTakeLineModel.getProductId(), stockTakeLineModel.getProductName(),
                stockTakeLineModel.getRefQty(), stockTakeLineModel.getQty(), stockTakeLineModel.getUom(), stockTakeLineModel.getDescription(),
                stockTakeLineModel.getSku(), stockTakeLineModel.getUpc(), stockTakeLineModel.getLotNo(), stockTakeLineModel.getSerialNo(),
                stockTakeLineModel.getExpiryDate()};
        String sql = "insert into StockTakeLines (record_id, product_id, "
                + "product_name, refQty, qty, "
                + "uom,    "
                + "description, sku, upc, "
                + "batchNo, "
                + "serialNo, "
                + "expiryDate"
                + ") values(?, ?, ?, ?, ?, ?,   ?, ?, ?, ?, ?, ?);";

        if (openDB != null)
            super.execute(context, sql, object, openDB);
        else
            super.execute(context, sql, object);
    }

    /**
     * Changes only the counted fields of one line by id; product, name and reference quantity keep
     * their stored values.
     */
    public void updateLine(StockTakeLineModel stockTakeLineModel) {
        Object[] object = new Object[]{stockTakeLineModel.getQty(), stockTakeLineModel.getUom(), stockTakeLineModel.getLotNo(),
                stockTakeLineModel.getSerialNo(), stockTakeLineModel.getExpiryDate(), stockTakeLineModel.getId()};
        String sql = "update StockTakeLines set "
                + "qty=?, uom=?, batchNo=?, " +
                "serialNo=?, expiryDate=? where id=?;";
        super.execute(context, sql, object);
    }

    /**
     * Deletes the StockTakeLines row whose id equals the given product line's id.
     */
    public void delete(ProductLine productLine) {
        String whereClause = "  id=" + productLine.getId();
        super.delete(context, "StockTakeLines", whereClause);
    }

    public void delete(int id, SQLiteDatabase openDB) {
        String whereClause = "  id=" + id;
        super.delete(context, "StockTakeLines", whereClause, openDB);
    }

    /**
     * Column order here sets the row indexes that prepareModel reads; IF NOT EXISTS leaves an
     * existing table unchanged.
     */
    public static String getCreateSql() {
        return "CREATE TABLE IF NOT EXISTS StockTakeLines(" +
                "  id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL , " +
                " record_id INTEGER, " +
                " product_id INTEGER , " +
                "product_name TEXT , " +
                "refQty NUMERIC, " +
                "qty NUMERIC, " +
                "uom TEXT, " +
                "description TEXT, " +
                " sku TEXT , " +
                "upc TEXT, " +
                "batchNo TEXT, " +
                "serialNo TEXT, " +
                "expiryDate TEXT" +
                ")";
    }
}
