/*
 * Stores and reads the item lines of a received-goods record in the received_goods_lines table,
 * with rg_id tying each line to its record. insert writes a batch of RglinesModel rows in one
 * transaction; the getRemaingQty overloads compute ordered minus confirmed quantity; updateQty
 * records a confirmed quantity and its unit; and the read methods turn rows back into models
 * through prepareModel, which converts stored quantities with the product's unit conversion. Most
 * queries go through the inherited executeQuery, execute and delete helpers using the context
 * given at construction, while insert, querySingleValue and the rg_id delete open the shared
 * DatabaseHandler themselves and close it when done.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;
import com.lornevex.apps.shared.receivegoods.model.RglinesModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * @apiNote  Handles GRN item entries
 */
public class received_goods_lines extends DatabaseHandlerController {

    /**
     * Column names used to build queries; prepareModel reads select * rows by position, expecting
     * the columns in the order id, rg_id, order_id, product_id, upc, sku, product_name, uom,
     * order_qty, confirm_qty, description, order_line_id.
     */
    public static final String TABLE_NAME = "received_goods_lines";
    public static final String ORDERLINE_ID = "order_line_id";
    public static final String id = "id";
    public static final String rg_id = "rg_id";
    public static final String order_id = "order_id";
    public static final String product_id ="product_id";
    public static final String uom ="uom";
    public static final String upc ="upc";
    public static final String sku ="sku";
    public static final String product_name="product_name";
    public static final String order_qty="order_qty";
    public static final String confirm_qty="confirm_qty";
    public static final String DESCRIPTION="description";


    private Context context;

    public received_goods_lines(Context context) {
        this.context = context;
    }

    /**
     * Writes one row per model under the given rg_id, storing getRefQty as order_qty and getQty as
     * confirm_qty, all inside one transaction.
     */
    public void insert(Integer rg_id, List<RglinesModel> rglinesModels) {
        DatabaseHandler dbHandler = null;
        SQLiteDatabase db = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            db = dbHandler.getWritableDatabase();

            db.beginTransaction();

            String SQL = "INSERT INTO "+ TABLE_NAME +" (rg_id,order_id, product_id, upc, sku, product_name,uom," +
                    "order_qty,confirm_qty,description, order_line_id) " +
                    " values(?,?,?,?,?,?, " +
                    " ?,?,?,?,?);";

            com.lornevex.apps.shared.generic.utils.Log.d("query",SQL);

            for (RglinesModel rglinesModel : rglinesModels) {
                // Missing quantities become zero, so a model with a null ref quantity and a
                // quantity of 5 is stored with order_qty 0 and confirm_qty 5.
                BigDecimal refQty=rglinesModel.getRefQty()==null?BigDecimal.ZERO:rglinesModel.getRefQty();
                BigDecimal qty=rglinesModel.getQty()==null?BigDecimal.ZERO:rglinesModel.getQty();
                db.execSQL(SQL, new Object[]{rg_id,rglinesModel.getOrderId(),rglinesModel.getProductId(),
                        rglinesModel.getUpc(),rglinesModel.getSku(),rglinesModel.getProductName(),rglinesModel.getUom(),
                        refQty, qty, rglinesModel.getDescription(),rglinesModel.getOrderLineId()});
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, so an
            // exception partway through the loop rolls back every row of the batch.
            db.endTransaction();
            dbHandler.close();
        }




    }

    /**
     * The value is placed after "=" exactly as given, so a text value must carry its own quotes.
     */
    public void delete(String key, String value) {
        super.delete(context, TABLE_NAME, key + " = " + value);
    }

    /**
     * Sums across every line of this product in the record, whatever its unit: lines with order 10
     * and confirm 4 plus order 5 and confirm 5 give 6, and COALESCE turns the NULL of no matching
     * lines into 0.
     */
    public BigDecimal getRemaingQty(String productid, int rgID) {
        String Query = "select COALESCE((sum(order_qty)-sum(confirm_qty)),0) from " + TABLE_NAME + " where " + product_id + "=? and rg_id=?";
        String result = querySingleValue(Query, new String[]{productid, String.valueOf(rgID)});
        // Logs the whole table on each call.
        printDb(TABLE_NAME);
        Log.d("query", Query);
        BigDecimal remainqty;
        try {
            Log.d("remainqty", String.valueOf(result));
            // A null result from a failed query makes the constructor throw, which the catch turns
            // into zero.
            remainqty = new BigDecimal(result);
        } catch (Exception e) {
            remainqty = BigDecimal.ZERO;
        }
        Log.d("remainqty", remainqty.toString());
        return remainqty;
    }

    /**
     * True when the record's lines reference more than one distinct order_id; with
     * checkConfirmedOnly only lines whose confirm_qty is above zero are counted.
     */
    public boolean hasMultipleOrders(int rgID, boolean checkConfirmedOnly){
        String Query = "SELECT DISTINCT order_id  FROM " + TABLE_NAME + " where rg_id= " + rgID +
                (checkConfirmedOnly? " and confirm_qty > 0 ;":";");
        ArrayList<ArrayList<String>> result = super.executeQuery(context, Query);
        Log.d("query", Query);
        return result.size() > 1;
    }

    /**
     * Same calculation as the two-argument overload, limited to lines stored in the given unit so
     * quantities in different units are not mixed.
     */
    public BigDecimal getRemaingQty(String productid, int rgID,String uom) {
        String Query = "select COALESCE((sum(order_qty)-sum(confirm_qty)),0) from " + TABLE_NAME + " where " + product_id + "=?" +
                " and uom=? and rg_id=?";
        String result = querySingleValue(Query, new String[]{productid, uom, String.valueOf(rgID)});
        printDb(TABLE_NAME);
        Log.d("query", Query);
        BigDecimal remainqty;
        try {
            Log.d("remainqty", String.valueOf(result));
            remainqty = new BigDecimal(result);
        } catch (Exception e) {
            remainqty = BigDecimal.ZERO;
        }
        Log.d("remainqty", remainqty.toString());
        return remainqty;
    }

    /**
     * Returns the first column of the first row as text, or null when there is no row or the query
     * fails; the finally block closes the cursor and handler even after the return.
     */
    private String querySingleValue(String sql, String[] args) {
        DatabaseHandler dbHandler = null;
        Cursor cursor = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            cursor = dbHandler.getReadableDatabase().rawQuery(sql, args);
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");
            return null;
        } finally {
            if (cursor != null) cursor.close();
            if (dbHandler != null) dbHandler.close();
        }
    }

    /**
     * Removes every line of one received-goods record, binding the id as a parameter.
     */
    public void delete(String rgId) {
        String Query = " delete from " + TABLE_NAME + " where "+ rg_id + " =?";
        Log.d("query",Query);
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            dbHandler.getWritableDatabase().execSQL(Query, new Object[]{rgId});
        } catch (Exception e) {
            ErrorMsg.showError(context,"Error while running DB query",e,"");
        } finally {
            if (dbHandler != null) dbHandler.close();
        }
    }

    /**
     * Sets both the unit and the confirmed quantity of the single line with this id; the unit name
     * is quoted through CommonUtils.quoteString before being placed in the SQL.
     */
    public void updateQty(int itemId, String uomName, BigDecimal qty) {
        String Query = "UPDATE " + TABLE_NAME + " set " + uom + " =" + CommonUtils.quoteString(uomName) + " , " + confirm_qty + " = " + qty
                + " where " + id + " = \"" + itemId + "\";";
        super.execute(context, Query);
    }

    /**
     * Returns all lines of the record, with quantities converted by prepareModel.
     */
    public List<RglinesModel> getLines(Integer grnId) {
        String query = "select * from received_goods_lines where rg_id=" + grnId;
        Log.d("query",query);
        ArrayList<ArrayList<String>> dbValues = super.executeQuery(context, query);
        return prepareModel(dbValues);
    }

    /**
     * Only lines with a confirmed quantity above zero are returned.
     */
    public List<RglinesModel> getNonEmptyLines(Integer grnId) {
        String query = "select * from received_goods_lines where rg_id=" + grnId +" and confirm_qty > 0";
        ArrayList<ArrayList<String>> dbValues = super.executeQuery(context, query);
        return prepareModel(dbValues);
    }

    /**
     * Returns each distinct product id once as an int, or an empty list when the record has no
     * lines.
     */
    public ArrayList<Integer> getDistinctProductIds(Integer grnId) {
        String query = "select DISTINCT product_id from received_goods_lines where rg_id=" + grnId;
        Log.d("query",query);
        ArrayList<ArrayList<String>> dbValues = super.executeQuery(context, query);
        ArrayList<Integer> results=new ArrayList<>();
        if(dbValues!=null && !dbValues.isEmpty()){
            for(ArrayList<String> dbValue:dbValues){
                results.add(CommonUtils.toInt(dbValue.get(0)));
            }
        }
        return results;
    }

    /**
     * Each inner list of the result holds one distinct order_id as text.
     */
    public ArrayList<ArrayList<String>> getPOListFromRG(Integer grnId) {

        Log.d("query","SELECT DISTINCT order_id from "+received_goods_lines.TABLE_NAME +" where "+rg_id+"="+grnId);
        return super.executeQuery(context,"select DISTINCT order_id from "+received_goods_lines.TABLE_NAME +" where "+rg_id+"="+grnId);

    }

    /**
     * Builds a model from each row, looking up the unit conversion for the row's product and unit
     * and applying it to both the ordered and the confirmed quantity.
     */
    private List<RglinesModel> prepareModel(ArrayList<ArrayList<String>> dbValues) {
        List<RglinesModel> objects=new ArrayList<>();
        UomConversion uomConversion=new UomConversion(context);
        String companyId=String.valueOf(AppController.getInstance().getSelectedProfileId());
        for(ArrayList<String> dbValue:dbValues) {
            RglinesModel rglinesModel = new RglinesModel();
            rglinesModel.setId(CommonUtils.toInt(dbValue.get(0)));
            rglinesModel.setOrderId(CommonUtils.toInt( dbValue.get(2)));
            rglinesModel.setProductId(CommonUtils.toInt( dbValue.get(3)));
            rglinesModel.setUpc(dbValue.get(4));
            rglinesModel.setSku(dbValue.get(5));
            rglinesModel.setProductName(dbValue.get(6));
            rglinesModel.setUom(dbValue.get(7));
            UomConversionModel uomConversionModel=uomConversion.getUomConversion(rglinesModel.getProductId(),rglinesModel.getUom());
            rglinesModel.setRefQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(dbValue.get(8)),uomConversionModel));
            rglinesModel.setQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal( dbValue.get(9)),uomConversionModel));
            rglinesModel.setDescription(dbValue.get(10));
            // A NULL order_line_id is returned as 0.
            rglinesModel.setOrderLineId(dbValue.get(11)==null?0:CommonUtils.toInt( dbValue.get(11)));
            objects.add(rglinesModel);
        }
        return objects;
    }

    /**
     * True when at least one line of this record references the given order.
     */
    public boolean exists(int grnId, int poId){
        String query = "select * from received_goods_lines where order_id="+poId+" and rg_id = "+grnId;
        Log.d("Query", query);
        return super.executeQuery(context, query).size() > 0;
    }

    /**
     * Writes every row of the named table to the log, one entry per row.
     */
    public void printDb(String tableName){
        ArrayList<ArrayList<String>> data = super.executeQuery(context, "select * from "+tableName);
        for(ArrayList line : data){
            Log.d("Table"+tableName,line.toString());
        }
    }
}
