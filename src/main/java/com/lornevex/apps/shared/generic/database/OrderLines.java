/*
 * Stores and reads the order and invoice lines of the selected profile in the OrderLines table of
 * the shared SQLite database. Writes go through raw SQL with bound arguments, and each insert runs
 * in its own transaction. Reads build a query, get rows back as lists of strings from
 * executeQuery, and turn each row into an OrderLinesModel through one of the two prepareModel
 * overloads. Each overload reads columns by position, so it must match the column list of the
 * query that feeds it. Most filters also restrict rows to AppController's selected profile id, so
 * that value must be set before these methods are called.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderLines extends DatabaseHandlerController {


    public static final String TABLE_NAME = "OrderLines";
    public static final String id = "id";
    public static final String tag = "tag";
    public static final String lotnumber = "lotnumber";
    public static final String upc = "upc";
    public static final String SKU = "sku";
    public static final String qty_delivered = "qty_delivered";
    public static final String qty_invoiced = "qty_invoiced";
    public static final String exp_date = "exp_date";
    public static final String line_total = "line_total";
    public static final String qty_ordered = "qty_ordered";
    public static final String product_id = "product_id";
    public static final String price = "price";
    public static final String uom = "uom";
    public static final String product_name = "product_name";
    public static final String record_id = "record_id";
    public static final String order_id = "order_id";
    public static final String profile_id = "profile_id";
    public static final String DESCRIPTION="description";

    public static final String order_line_id = "order_line_id";
    public static final String productWeight = "productWeight";
    public static final String shipment = "shipment";
    public static final String invoice_id = "invoice_id";
    public static final String orderId = "orderId";
    public static final String priceEntered = "priceEntered";
    public static final String isFreeitem = "isFreeitem";
    /**
     * Used for every database call and for error display, so all methods need the Context given to
     * the constructor.
     */
    private Context context = null;

    public OrderLines(Context context) {
        this.context = context;
    }


    /**
     * Inserts one line with sixteen columns in a single transaction; the columns not listed
     * (order_line_id, invoice_id, qty_invoiced and the rest) are left to their table defaults.
     */
    public void insert(String tag, String lotnumber, String upc, String sku, BigDecimal qty_delivered, String exp_date,
                       BigDecimal line_total, BigDecimal qty_ordered, int product_id, BigDecimal price, String uom,
                       String product_name, int record_id, int order_id, String profile_id, String description) {

        DatabaseHandler cartHelper = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            cartHelper = DatabaseHandler.getInstance(context);
            sqLiteDatabase = cartHelper.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            sqLiteDatabase.execSQL("INSERT INTO " + TABLE_NAME + " (tag, lotnumber, upc, sku, qty_delivered, exp_date, line_total, qty_ordered, " +
                            "product_id, price, uom, product_name, record_id, order_id,profile_id, description)  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?,?);",
                    new Object[]{tag, lotnumber, upc, sku, qty_delivered, exp_date, line_total,
                            qty_ordered,product_id, price, uom, product_name, record_id,order_id,profile_id,description});

            // Without this call endTransaction rolls the insert back, so an exception thrown by
            // execSQL skips it and nothing is kept.
            sqLiteDatabase.setTransactionSuccessful();

        } catch (Exception e) {
            // The failure is shown through ErrorMsg and not rethrown, so the caller cannot tell
            // whether the row was written.
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {
            sqLiteDatabase.endTransaction();
            cartHelper.close();
        }

    }

    /**
     * Inserts all the given lines under one record, order and invoice id in a single transaction.
     * If any insert throws, none of the lines are kept. A null or empty list only logs a warning.
     */
    public void insert(List<OrderLinesModel> lines, SQLiteDatabase sqLiteDatabase, int recordId,int orderId,int invoiceId) {
        if(lines!=null && !lines.isEmpty()) {
            // Every line gets the currently selected profile id, not a profile taken from the
            // model.
            int profileId = AppController.getInstance().getSelectedProfileId();
            DatabaseHandler cartHelper = null;
            try {
                cartHelper = DatabaseHandler.getInstance(context);
                sqLiteDatabase = cartHelper.getWritableDatabase();
                sqLiteDatabase.beginTransaction();
                for (OrderLinesModel ol : lines) {
                    // Twenty-three placeholders, bound in the same order as the column list;
                    // shipment is always written as 0, and the free item flag is stored as 1 or 0.
                    sqLiteDatabase.execSQL("INSERT INTO " + TABLE_NAME + " (tag, lotnumber, upc,  qty_delivered, exp_date, line_total, qty_ordered, product_id, price, uom, product_name, record_id, order_id,profile_id, sku,description,order_line_id,productWeight,shipment,invoice_id, qty_invoiced,priceEntered,isFreeitem)  values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?,?,? ,?,?,?,?,?,?);",
                            new Object[]{ol.getTagsJson(), ol.getLotNo(), ol.getUpc(), ol.getQtyDelivered(), ol.getExpiryDate(), ol.getLineTotal(),
                                    ol.getQtyOrdered(), ol.getProductId(), ol.getPrice(), ol.getUom(), ol.getProductName(), recordId,orderId,profileId,ol.getSku(),ol.getDescription()
                            ,ol.getOrderLineId(),ol.getProductWeight(),0,invoiceId,ol.getQtyInvoiced(),ol.getPriceEntered(),ol.getFreeItem()?1:0});
                }
                sqLiteDatabase.setTransactionSuccessful();

            } catch (Exception e) {
                ErrorMsg.showError(context, "Error while running DB query", e, "");

            } finally {
                sqLiteDatabase.endTransaction();
                cartHelper.close();
            }
        }else{
            Log.w("orderlines"," order has no lines");
        }
    }

    /**
     * Matches orderId against the order_line_id column and invType against invoice_id, within the
     * selected profile.
     */
    public List<OrderLinesModel> getOrderLines(int orderId,int invType){
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where  profile_id=" + profileId + " and "+order_line_id+" =" + orderId+ " and "+invoice_id+"="+invType;
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return this.prepareModel(list,false);
    }

    /**
     * The left join keeps lines whose product is missing, with a null p.uom. That value is read
     * only for invoiced lines, because the true flag reads it only when qty_invoiced is above
     * zero.
     */
    public List<OrderLinesModel> getAllOrderLines(int orderId) {
        String query = "select ol.*,p.uom from " + TABLE_NAME +" ol left join Products p on (ol.product_id=p.product_id " +
                " and ol.profile_id=p.profile_id)  where  ol.profile_id=" + AppController.getInstance().getSelectedProfileId() + " and "+order_id+" =" + orderId;

        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return this.prepareModel(list, true);
    }

    /**
     * Same filter as above plus invoice_id, but with no join, so the line's own uom is always
     * kept.
     */
    public List<OrderLinesModel> getAllOrderLines(int orderId,int invType) {
        String query = "select * from " + TABLE_NAME + " where  profile_id=" + AppController.getInstance().getSelectedProfileId() + " and "+order_id+" =" + orderId+
                " and "+invoice_id+" ="+invType;
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return this.prepareModel(list, false);
    }

    public List<OrderLinesModel> getAllInvoiceLines(int invId){
        String query = "select * from " + TABLE_NAME + " where  profile_id=" + AppController.getInstance().getSelectedProfileId()
                + " and "+invoice_id+ " ="+invId;
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        return this.prepareModel(list, false);
    }

    /**
     * Removes the lines of one order and invoice in the selected profile only.
     */
    public void deleteData(int orderId,int invId) {
        String selection = order_id + "=" + orderId + " and " +
                profile_id + " =" + AppController.getInstance().getSelectedProfileId()+" and "
        +invoice_id+" ="+invId;
        super.delete(context, TABLE_NAME, selection);
    }

    public void deleteAll(int recordId) {
        String selection = record_id + " = " + recordId + " and " +
                profile_id + " =" + AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, selection);

    }

    /**
     * Clears every line of the selected profile, whatever its order or record.
     */
    public void deleteLines(){
        String query = profile_id + " = " + AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, query);
    }
    /**
     * The value goes into the clause as is, so a text value must arrive already quoted.
     */
    public void delete(String column, String value) {
        String whereClause = column + " = " + value;
        super.delete(context, TABLE_NAME, whereClause);

    }


    /**
     * Only the two values are bound; the column names are put into the SQL as given.
     */
    public void update(String column, String columnVal, String whereColumn, String whereColumnValue) {

        String query = "UPDATE " + TABLE_NAME + " set " + column + " = ? where " + whereColumn + " = ?;";

        super.execute(context, query, new Object[]{columnVal, whereColumnValue});
    }

    /**
     * The same left join as getAllOrderLines, filtered by record_id, so it also feeds prepareModel
     * with the trailing product uom.
     */
    public List<OrderLinesModel> getLines(int recordId) {
        String query = "select ol.*,p.uom from " + TABLE_NAME +" ol left join Products p on (ol.product_id=p.product_id " +
                " and ol.profile_id=p.profile_id)  where "+record_id+"="+recordId +
                " and ol."+profile_id+" ="+AppController.getInstance().getSelectedProfileId();

        Log.d("query",query);
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        new PrintDB(TABLE_NAME, list);
        return prepareModel(list, true);
    }

    /**
     * Totals quantities per product over several orders, for the five-column prepareModel. For
     * example, ids [3, 7] give the clause in(3,7).
     */
    public List<OrderLinesModel> getOrderLines(List<Integer> ids) {
        StringBuffer inClause = new StringBuffer("");
        for (Integer id : ids) {
            // A comma is added only once the buffer already holds an id, so the list has no
            // leading comma.
            if(!inClause.toString().equals("")){
                inClause.append(",");
            }
            inClause.append(id);
        }

        int profileId = AppController.getInstance().getSelectedProfileId();
        String selectQuery = "select ol.product_name,sum(ol.qty_delivered),sum(ol.qty_ordered),sum(ol.qty_invoiced),ud.uomType" +
                " from " + TABLE_NAME +" ol left join Products p on (ol.product_id=p.product_id " +
                " and ol.profile_id=p.profile_id) " +
                " left join UomDetails ud on(p.uom=ud.name" +
                " and ol."+profile_id+"=ud.profileId)"+
                " where "+order_id
                + " in(" + inClause + ") and ol." + profile_id + " =" + profileId;
        // In summary mode, rows merge per product across orders and order lines. Otherwise each
        // product, uom and order line stays a separate row.
        if(Preference.isShowOrdersSummary()){
            selectQuery+= " group by ol.product_id";
        }else{
            selectQuery+= " group by ol.product_id,p.uom,ol."+order_line_id;
        }
        if(Preference.isSortOrdersBySku()){
            selectQuery+=" ORDER by p.sku";
        }

        Log.d("query",selectQuery);
        ArrayList<ArrayList<String>> list = super.executeQuery(context, selectQuery);
        new PrintDB(TABLE_NAME,list);
        return prepareModel(list);
    }


    /**
     * Sets qty_delivered on every row with this upc, whatever its order or profile; the upc is
     * bound as a string.
     */
    public void updateQty(int upc, String exp_date, String qty_deli){

        String query = "UPDATE " + TABLE_NAME + " set " + qty_delivered + " = ? where " + OrderLines.upc + " = ?;";
        Log.d("query",query);
        super.execute(context, query, new Object[]{qty_deli, String.valueOf(upc)});

    }

    /**
     * Adds qty to the stored delivered quantity inside SQL, so a negative qty lowers it. The value
     * is written into the statement through BigDecimal's toString.
     */
    public void updateDeliverQty(int orderId,int orderLineId,BigDecimal qty){

        String query = "UPDATE " + TABLE_NAME + " set " + qty_delivered + "= "+qty_delivered+"+" + qty + " where " + OrderLines.order_id + "=" + orderId
        +" and "+order_line_id+"="+orderLineId;
        Log.d("query",query);
        super.execute(context, query);

    }

    /**
     * Returns ordered minus delivered for one product in one record. For example, lines ordering
     * 10 and 5 with 4 and 5 delivered give 15 − 9 = 6. When no rows match, the sums are null and
     * COALESCE turns them into 0.
     */
    public BigDecimal getTotalRemaingQty(int productId,int recordId){


        String query="select COALESCE((sum("+qty_ordered+")-sum("+qty_delivered+")),0) from " + TABLE_NAME + " where " + product_id + "=" + productId+" and "+record_id+"="+recordId;
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        BigDecimal totalRemainingQty= BigDecimal.ZERO;
        Log.d("query",query);
        try{
            Log.d("remainqty",String.valueOf(list.get(0).get(0).toString()));
            totalRemainingQty = CommonUtils.toBigDecimal(list.get(0).get(0).toString());}
        catch (Exception e){
            // An empty result or a value that cannot be parsed also yields zero, not an exception.
            totalRemainingQty = BigDecimal.ZERO;}
        Log.d("remainqty",totalRemainingQty.toString());

        return totalRemainingQty;
    }
    /**
     * Lowers the delivered quantity of one line by exactly one; nothing keeps it from going below
     * zero.
     */
    public void updateQty(String id){
        String query = "UPDATE " + TABLE_NAME + " set " + qty_delivered + "= "+qty_delivered+"-1"  + " where id=?";
        Log.d("query",query);
        super.execute(context, query, new Object[]{id});
    }


    // Reads columns in table order; with isProductUom the trailing product uom replaces the line uom of invoiced lines
    public List<OrderLinesModel> prepareModel(ArrayList<ArrayList<String>> list, boolean isProductUom) {
        // Each row must hold the table's columns from id to isFreeitem in this order. A query with
        // a different column list would put values into the wrong setters.
        List<OrderLinesModel> orderLines = new ArrayList<>();
        OrderLinesModel orderLine;

        for (ArrayList<String> l : list) {
            orderLine = new OrderLinesModel();
            int pos = 0;

            orderLine.setId(CommonUtils.toInt(l.get(pos++)));
            orderLine.setTagsJson(l.get(pos++));
            orderLine.setLotNo(l.get(pos++));
            orderLine.setUpc(l.get(pos++));
            orderLine.setQtyDelivered(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setExpiryDate(l.get(pos++));
            orderLine.setLineTotal(l.get(pos++));
            orderLine.setQty(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setProductId(CommonUtils.toInt(l.get(pos++)));
            orderLine.setPrice(l.get(pos++));
            orderLine.setUom(l.get(pos++));
            orderLine.setProductName(l.get(pos++));
            // The value just read is taken again at pos - 1, so a null record, order or profile id
            // becomes 0 instead of being parsed.
            orderLine.setRecordId(l.get(pos++)!=null ? CommonUtils.toInt(l.get(pos -1)):0);
            orderLine.setOrderId(l.get(pos++)!=null ? CommonUtils.toInt(l.get(pos -1)):0);
            orderLine.setProfileId(l.get(pos++)!=null ? CommonUtils.toInt(l.get(pos -1)):0);
            orderLine.setSku(l.get(pos++));
            orderLine.setDescription(l.get(pos++));
            orderLine.setOrderLineId(CommonUtils.toInt(l.get(pos++)));
            orderLine.setProductWeight(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setShipment(CommonUtils.toInt(l.get(pos++)));
            orderLine.setInvoiceId(CommonUtils.toInt(l.get(pos++)));
            orderLine.setQtyInvoiced(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setPriceEntered(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setFreeItem(CommonUtils.toInt(l.get(pos++))==1);
            // For example, a line with qty_invoiced 2 takes the product's uom from the join, while
            // a line with 0 keeps its own and the extra column is not read.
            if(isProductUom && orderLine.getQtyInvoiced().compareTo(BigDecimal.ZERO)>0){
                orderLine.setUom(l.get(pos++));
            }
            orderLines.add(orderLine);
        }
        Log.d("sizee", String.valueOf(orderLines.size()));
        return orderLines;
    }

    /**
     * Reads the five aggregate columns of getOrderLines(List): name, the three summed quantities
     * and the uom type from UomDetails.
     */
    public List<OrderLinesModel> prepareModel(ArrayList<ArrayList<String>> list) {
        List<OrderLinesModel> orderLines = new ArrayList<>();
        OrderLinesModel orderLine;

        for (ArrayList<String> l : list) {
            orderLine = new OrderLinesModel();
            int pos =0;

            orderLine.setProductName(l.get(pos++));
            orderLine.setQtyDelivered(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setQty(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setQtyInvoiced(CommonUtils.toBigDecimal(l.get(pos++)));
            orderLine.setUom(l.get(pos++));

            orderLines.add(orderLine);
        }

        Log.d("sizee", String.valueOf(orderLines.size()));
        return orderLines;
    }
}
