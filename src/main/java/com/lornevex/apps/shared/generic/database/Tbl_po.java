/*
 * Reads and writes purchase order header rows through the inherited execute, delete and
 * executeQuery helpers. insert passes twelve values as bind arguments, several of them first
 * wrapped in double quote characters. The delete, select and lookup methods splice their arguments
 * straight into the SQL text, so callers pass those arguments in the form SQL expects there. Each
 * lookup returns the first column of the first row, or null when nothing matches.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;

import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * A class provides access to the Parent Purchase Order Table
 */
public class Tbl_po extends DatabaseHandlerController {

    //Table
    public static final String TABLE_NAME = "Tbl_po";
    //Columns
    public static final String id = "id";
    /**
     * Column names, also passed back by callers as field or condition names to delete, update and
     * select.
     */
    public static final String rg_id = "rg_id";
    public static final String order_id = "order_id";
    public static final String bpartner_id = "bpartner_id";
    public static final String bpartner_name = "bpartner_name";
    public static final String description = "description";
    public static final String price_list_id = "price_list_id";
    public static final String payment_roule = "payment_roule";
    public static final String date_ordered = "date_ordered";
    public static final String date_promised = "date_promised";
    public static final String reference_no = "reference_no";
    public static final String order_no = "order_no";
    public static final String grant_total = "grant_total";
    /**
     * Passed to every inherited helper call.
     */
    private Context context;

    //Constructor
    public Tbl_po(Context c) {

        this.context = c;

    }

    //Insert Parent Purchase Orders
    public void insert(Integer order_id, Integer partner_id, String partner_name, Integer pricelist_id, String order_no, String dec
            , String payment_rule, BigDecimal grant_total, String date_ordered, String date_promised, Integer reference_no, String rg_id) {

        // partner_name, dec, payment_rule, date_ordered and rg_id are wrapped in literal double
        // quote characters, and since they then go in as bind arguments the quotes are part of the
        // values passed; date_promised is not wrapped, and order_no goes through
        // CommonUtils.quoteString instead.
        if (partner_name != null)
            partner_name = "\"" + partner_name + "\"";

        if (dec != null)
            dec = "\"" + dec + "\"";

        if (payment_rule != null)
            payment_rule = "\"" + payment_rule + "\"";

        if (date_ordered != null)
            date_ordered = "\"" + date_ordered + "\"";


        if (rg_id != null)
            rg_id = "\"" + rg_id + "\"";

        // Order must match the column list below: twelve values for twelve placeholders.
        Object[] parameters = new Object[]{
                order_id, partner_id, partner_name, pricelist_id, CommonUtils.quoteString(order_no), dec,
                payment_rule, grant_total, date_ordered, date_promised, reference_no, rg_id
        };
        super.execute(context, "INSERT INTO " + TABLE_NAME + " (" + Tbl_po.order_id + ", " + bpartner_id + ", " + bpartner_name + ",  " + price_list_id + ", " + Tbl_po.order_no + ", " + description + ", " + payment_roule + ", " + Tbl_po.grant_total + ", " + Tbl_po.date_ordered
                + ",  " + Tbl_po.date_promised + "," + Tbl_po.reference_no + "," + Tbl_po.rg_id + ")  values(?,?,?,?,?,  ?,?,?,?,?,?,  ?);", parameters);
    }

    //Delete Rows
    public void delete(String rg_id) {

        // rg_id is put into the SQL as given, so a text id must arrive already quoted.
        String query = " delete from " + TABLE_NAME + " where " + Tbl_po.rg_id + " =" + rg_id;
        Log.d("query", query);
        super.execute(context, query);

    }

    // Delete Rows
    public void delete(String col_name, String value) {

        // value is concatenated without quoting, so the caller supplies it as an SQL literal.
        super.delete(context, TABLE_NAME, col_name + " = " + value);

    }

    //Update Single Value
    public void update(String field, String value, String con_fieild, String con_value) {

        // Field and condition names are spliced into the text while both values are bound, so only
        // the names need to be valid SQL identifiers.
        super.execute(context, "UPDATE " + TABLE_NAME + " set " + field + " = ? where " + con_fieild + " = ?;", new Object[]{value, con_value});

    }

    //Select Rows based on condition and order
    public ArrayList<ArrayList<String>> select(String fields, String condVar, String condValue, String ordercol, String orderkind) {
        // Example: select(null, "rg_id", "7", "order_id", "desc") builds SELECT  * FROM Tbl_po
        // WHERE rg_id = "7" order by order_id desc.
        String query = "SELECT ";

        if (fields == null) {
            query = query + " * FROM " + TABLE_NAME;

        } else {
            query = query + fields + " FROM " + TABLE_NAME;
        }
        // The condition is added only when both the column and the value are given, and the value
        // is wrapped in double quotes.
        if (condVar != null && condValue != null)
            query = query + " WHERE " + condVar + " = \"" + condValue + "\"";

        if (orderkind != null && ordercol != null)
            query = query + " order by " + ordercol + " " + orderkind;

        return super.executeQuery(context, query);

    }

    //Return the result
    public ArrayList<ArrayList<String>> getExecuteResult(String query) {

        return super.executeQuery(context, query);
    }

    //Gets the Vendor Name for Order
    public String getVendorName(int order_id) {
        // DISTINCT collapses repeated rows for one order to a single name; null when the order has
        // no row.
        String query = "SELECT DISTINCT " + bpartner_name + "  FROM " + TABLE_NAME + " where " + Tbl_po.order_id + "= " + order_id;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        Log.d("query", query);
        if (result.size() > 0) {
            return result.get(0).get(0);
        } else {
            return null;
        }
    }

    //Gets the Vendor id
    public String getVendorId(String vendor_name, String rg_id) {
        // vendor_name and rg_id are inserted as given, so text values must arrive quoted.
        String query = "SELECT DISTINCT " + bpartner_id + "  FROM " + TABLE_NAME + " where " + bpartner_name + "= " + vendor_name + " and " + Tbl_po.rg_id + "=" + rg_id;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        Log.d("query", query);
        if (result.size() > 0) {
            return result.get(0).get(0);
        } else {
            return null;
        }
    }

    //Order Number for order id and rg id
    public String getOrderNumber(String order_id, String rg_id) {
        // Same first-row-or-null rule as the lookups above, keyed on order id and rg_id.
        String query = "SELECT DISTINCT " + order_no + "  FROM " + TABLE_NAME + " where " + Tbl_po.order_id + "= " + order_id + " and " + Tbl_po.rg_id + "=" + rg_id;
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        Log.d("query", query);
        if (result.size() > 0) {
            return result.get(0).get(0);
        } else {
            return null;
        }
    }

    //execute
    public void execute(String query) {
        // Runs the given statement as is and returns no rows.
        super.execute(context, query);
    }


}
