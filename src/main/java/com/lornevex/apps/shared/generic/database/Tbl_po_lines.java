/*
 * Holds the column names of the purchase order line table and deletes its rows through the
 * inherited helpers; both delete methods splice the value they receive into the condition as it
 * is.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;

import com.lornevex.apps.shared.generic.utils.Log;

/**
 * A class provides access to the Child Purchase Order Table
 */
public class Tbl_po_lines extends DatabaseHandlerController {

    private Context context;

    //Table
    public static final String TABLE_NAME = "Tbl_po_lines";
    //Columns
    public static final String id = "id";
    public static final String rg_id = "rg_id";
    public static final String order_id = "order_id";
    public static final String product_id = "product_id";
    public static final String unitprice = "unitprice";
    public static final String uom = "uom";
    public static final String order_no = "order_no";
    public static final String product_name = "product_name";
    public static final String DESCRIPTION = "description";
    public static final String total_qty = "total_qty";
    public static final String sku = "sku";
    public static final String discount = "discount";
    public static final String line_total="line_total";
    public static final String upc = "upc";

    //Constructor
    public Tbl_po_lines(Context c) {
        this.context = c;
    }



    //Delete single row
    public void delete(String col_name, String value) {

        // value is concatenated without quoting, so text must arrive as an SQL literal.
        super.delete(context, TABLE_NAME, col_name + " = " + value);

    }

    //Delete rows based on rg id from the child orders
    public void delete(String rg_id) {

        // Removes every line row with the given rg_id; the id is inserted as given.
        String query = " delete from " + TABLE_NAME + " where " + Tbl_po_lines.rg_id + " =" + rg_id;
        Log.d("query", query);
        super.execute(context, query);

    }


}
