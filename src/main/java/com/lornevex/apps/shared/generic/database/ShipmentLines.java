/*
 * Stores, queries, updates and deletes shipment line rows in the ShipmentLines SQLite table, using
 * the execute, executeQuery and delete helpers inherited from DatabaseHandlerController with the
 * Context held by each instance. Many queries add a profile_id filter taken from AppController's
 * selected profile at call time, but several do not, so each method's scope has to be read from
 * its own WHERE clause. Rows come in through three paths: a single insert that skips a line
 * already present, a batch insert run as one transaction, and a direct insert that can reuse a
 * caller's open database. Every row-returning read hands the positional result rows to
 * prepareShipmentLines, which builds ShipmentLinesModel objects and converts the two quantity
 * columns by UOM. Filter values in WHERE clauses are concatenated into the SQL text, while update
 * values are mostly passed as bind arguments.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.ShipmentLinesModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShipmentLines extends DatabaseHandlerController {

    /**
     * Passed to every helper call and to the UomConversion and Customer table objects this class
     * creates; it must be set before any query runs.
     */
    private Context context;
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;

    public static final String TABLE_NAME = "ShipmentLines";
    public static final String id = "id";
    public static final String deliver_qty = "deliver_qty";
    public static final String product_id = "product_id";
    public static final String ref_qty = "ref_qty";
    public static final String order_line_id = "order_line_id";
    public static final String upc = "upc";
    public static final String uom = "uom";
    public static final String lot_no = "lot_no";
    public static final String serail_no = "serail_no";
    public static final String date_format = "date_format";
    public static final String order_id = "order_id";
    public static final String record_id = "record_id";
    public static final String profile_id = "profile_id";
    public static final String exp_date = "exp_date";
    public static final String product_name = "product_name";
    public static final String customer_id = "customer_id";
    public static final String sku = "sku";
    public static final String DESCRIPTION = "description";
    /**
     * The Java name differs from the stored column name; queries use the string value,
     * bpLocationId.
     */
    public static final String bpLocation_id = "bpLocationId";
    public static final String status = "status";
    /**
     * Maps to the column remoteRecodeNumber, which the batch and direct inserts write and
     * prepareShipmentLines reads at position 20.
     */
    public static final String Column_remoteRecodeId = "remoteRecodeNumber";
    public static final String invoice_id = "invoice_id";
    public static final String routeTripId = "routeTripId";


    public ShipmentLines(Context context) {
        this.context = context;
    }

    /**
     * Inserts one line only when no row with the same order line id and invoice id exists for the
     * currently selected profile; otherwise the call does nothing.
     */
    public void insert(BigDecimal deliverQty, int productId, BigDecimal refQty,
                       int orderLineId, String upC, String uoM, String lotNo, String serailNo,
                       String dateFormat, int orderId, int recordId, int profileId, String expDate, String productName, int customerId, String sku, String description, int bpLocationId, int invoiceId, int routeTripId) {


        // bindArgs must stay in the same order as the columns array below, because both are walked
        // by the same index.
        Object[] bindArgs = {
                deliverQty, productId, refQty, orderLineId, upC, uoM, lotNo, serailNo,
                dateFormat, orderId, recordId, profileId, expDate, productName, customerId, sku, description, bpLocationId, invoiceId, routeTripId
        };
        // The duplicate check uses the profile selected in AppController, not the profileId
        // argument, so a line stored under a different profile id is not seen here.
        List<ShipmentLinesModel> shipsLines = selectProductItem(orderLineId, invoiceId);
        if (shipsLines.size() <= 0) {

            String[] columns = {
                    deliver_qty,
                    product_id,
                    ref_qty,
                    order_line_id,
                    upc,
                    uom,
                    lot_no,
                    serail_no,
                    date_format,
                    order_id,
                    record_id,
                    profile_id,
                    exp_date,
                    product_name,
                    customer_id,
                    ShipmentLines.sku,
                    DESCRIPTION,
                    bpLocation_id,
                    invoice_id,
                    ShipmentLines.routeTripId

            };

            // only non-null values are written, together with their column names
            String columnString = "";
            String valueString = "";
            List<Object> values = new ArrayList<>();
            // Null arguments drop out together with their column, so the column keeps its table
            // default. For example, with lotNo and serailNo null, 18 of the 20 columns are written
            // and 18 placeholders are built. The int arguments are boxed and so always present.
            for (int i = 0; i < columns.length; i++) {
                if (bindArgs[i] != null) {
                    valueString += "?, ";
                    columnString += columns[i] + ", ";
                    values.add(bindArgs[i]);
                }
            }
            // Strips the trailing ", " from both lists, so "?, ?, " becomes "?, ?"; the check
            // keeps substring from running on an empty string.
            if (!valueString.isEmpty()) {
                valueString = valueString.substring(0, (valueString.length() - 2));
                columnString = columnString.substring(0, (columnString.length() - 2));
                String Query = "INSERT INTO " + TABLE_NAME + "(" + columnString + ") values(" + valueString + ");";
                Log.d("query", Query);
                execute(context, Query, values.toArray());
            }
        }

    }

    /**
     * Inserts every model in the list inside one transaction on a writable database taken from the
     * DatabaseHandler singleton. Each row gets the given status and remoteRecordNumber, the
     * selected profile id and the selected trip plan.
     */
    public void insert(List<ShipmentLinesModel> modelList, String status, int remoteRecordNumber, SQLiteDatabase db) {
        // Profile and trip plan are read once, so every row in the batch shares them even if the
        // selection changes while the loop runs.
        int profileId = AppController.getInstance().getSelectedProfileId();
        int routeTripId = Preference.getSelectedTripplan(0);
        DatabaseHandler dbhelper = null;
        SQLiteDatabase sqliteDB = null;
        // The column list and the placeholder groups must stay aligned one to one with bindArgs
        // below; exp_date appears twice in the list and is bound twice from the same getter.
        String statement = "INSERT INTO " + TABLE_NAME + " (" + deliver_qty + ", " + product_id + ", " + ref_qty + ", " + upc + ", " + uom
                + ", " + exp_date + ", " + lot_no + ", " + serail_no + ", " + date_format + ", " + order_id + ", " + record_id + ", "
                + profile_id + ", " + exp_date + ", " + product_name + ", " + customer_id + ", " + sku + ", " + DESCRIPTION + ", " + order_line_id
                + "," + ShipmentLines.status + "," + Column_remoteRecodeId + "," + bpLocation_id + "," + invoice_id + "," + ShipmentLines.routeTripId + ")  "
                + "values(?,?,?,?,?,  ?,?,?,?,?,?,?,?,?,?, " + "?,?,?,?,?,?,?,?);";

        try {
            dbhelper = DatabaseHandler.getInstance(context);
            sqliteDB = dbhelper.getWritableDatabase();
            sqliteDB.beginTransaction();
            for (ShipmentLinesModel shipLinemodel : modelList) {
                // deliver_qty is bound as 0 for every row, so batch-inserted lines start with
                // nothing delivered, and the other filters in this class that test deliver_qty > 0
                // skip them until a quantity is set.
                Object[] bindArgs = {
                        0,
                        shipLinemodel.getProductId(),
                        shipLinemodel.getRefQty(),
                        shipLinemodel.getUpc(),
                        shipLinemodel.getUom(),
                        shipLinemodel.getExpiryDate(),
                        shipLinemodel.getLotNo(),
                        shipLinemodel.getSerialNo(),
                        shipLinemodel.getDateFormat(),
                        shipLinemodel.getOrderId(),
                        shipLinemodel.getRecordId(),
                        profileId,
                        shipLinemodel.getExpiryDate(),
                        shipLinemodel.getProductName(),
                        shipLinemodel.getCustomerId(),
                        shipLinemodel.getSku(),
                        shipLinemodel.getDescription(),
                        shipLinemodel.getOrderLineId(),
                        status,
                        remoteRecordNumber,
                        shipLinemodel.getBpLocationId(),
                        shipLinemodel.getInvoiceId(),
                        routeTripId
                };
                sqliteDB.execSQL(statement, bindArgs);
            }
            // Marks the transaction successful only after all rows are executed. If any execSQL
            // throws, the catch shows the error and endTransaction rolls back the whole batch, so
            // no partial list is stored.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Null checks cover a failure in getInstance or getWritableDatabase, where no
            // transaction was begun or no helper was obtained.
            if (sqliteDB != null) {
                sqliteDB.endTransaction();
            }
            if (dbhelper != null) {
                dbhelper.close();
            }
        }
    }

    /**
     * Returns the lines matching an order line id and an invoice id within the selected profile.
     * The single insert uses it as its duplicate check, and the result is empty rather than null
     * when nothing matches.
     */
    public List<ShipmentLinesModel> selectProductItem(int orderLineId, int invoiceId) {
        List<ShipmentLinesModel> products = null;
        String query = "select * from " + TABLE_NAME + " where " + order_line_id + "=" + orderLineId + " and " + invoice_id + "=" + invoiceId + " and "
                + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> data = executeQuery(context, query);
        products = prepareShipmentLines(data);
        if (products != null && products.isEmpty()) {
        }
        return products;
    }


    /**
     * Inserts one model as given, including its own qty, profile id, status and route trip id.
     * When a database is passed, the overload of execute that takes it is used so the insert can
     * join the caller's open database; otherwise the context-only overload runs.
     */
    public void insertShipmentLines(ShipmentLinesModel shipmentLinesModel, SQLiteDatabase sqliteDB) {
        // Order must match the 22 columns in the statement below, for example bpLocationId before
        // status and invoice_id before routeTripId.
        Object[] bindArgs = {
                shipmentLinesModel.getQty(),
                shipmentLinesModel.getProductId(),
                shipmentLinesModel.getRefQty(),
                shipmentLinesModel.getUpc(),
                shipmentLinesModel.getUom(),
                shipmentLinesModel.getLotNo(),
                shipmentLinesModel.getSerialNo(),
                shipmentLinesModel.getDateFormat(),
                shipmentLinesModel.getOrderId(),
                shipmentLinesModel.getRecordId(),
                shipmentLinesModel.getProfileId(),
                shipmentLinesModel.getExpiryDate(),
                shipmentLinesModel.getProductName(),
                shipmentLinesModel.getCustomerId(),
                shipmentLinesModel.getSku(),
                shipmentLinesModel.getDescription(),
                shipmentLinesModel.getOrderLineId(),
                shipmentLinesModel.getBpLocationId(),
                shipmentLinesModel.getStatus(),
                shipmentLinesModel.getRemoteRecordNumber(),
                shipmentLinesModel.getInvoiceId(),
                shipmentLinesModel.getRouteTripId()


        };

        if (sqliteDB != null) {
            execute(context,
                    "insert into ShipmentLines (deliver_qty, product_id, ref_qty, upc, uom, lot_no, serail_no, date_format,"
                            + "order_id, record_id, profile_id, exp_date, product_name, customer_id, sku, description, order_line_id,"
                            + " bpLocationId,status, remoteRecodeNumber, invoice_id, routeTripId) "
                            + "values(?, ?, ?, ?, ?, ?, ?, ?,   "
                            + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,   "
                            + "?, ?, ?, ?);", bindArgs, sqliteDB);
        } else {
            execute(context,
                    "insert into ShipmentLines (deliver_qty, product_id, ref_qty, upc, uom, lot_no, serail_no, date_format,"
                            + "order_id, record_id, profile_id, exp_date, product_name, customer_id, sku, description, order_line_id,"
                            + " bpLocationId,status, remoteRecodeNumber, invoice_id, routeTripId) "
                            + "values(?, ?, ?, ?, ?, ?, ?, ?,   "
                            + "?, ?, ?, ?, ?, ?, ?, ?, ?, ?,   "
                            + "?, ?, ?, ?);", bindArgs);
        }

    }

    /**
     * Deletes the lines of one order for one customer under the selected profile; customerId is
     * placed into the condition text as given.
     */
    public void deleteLines(String customerId, int orderId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String condition = order_id + "=" + orderId + " and " + customer_id + " = " + customerId + " and  " + profile_id + " =" + profileId;
        delete(context, TABLE_NAME, condition);
    }

    /**
     * Clears only the selected profile's rows; rows of other profiles remain.
     */
    public void deleteAllData() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, profile_id + " = " + profileId);
    }


    /**
     * Deletes the selected profile's rows whose record_id equals tillId, through the delete
     * overload that takes the caller's database.
     */
    public void deleteAllFromTill(int tillId, SQLiteDatabase db) {

        String condition = profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + record_id + "=" + tillId;
        delete(context, TABLE_NAME, condition, db);
    }

    /**
     * Despite the parameter name, the value is matched against record_id, not against the
     * remoteRecodeNumber column.
     */
    public void deleteAll(int remoteRecodeNumber) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, profile_id + " = " + profileId + " and " + record_id + "= " + remoteRecodeNumber);
    }

    /**
     * Both key and value are placed into the condition text as given, so a string value must
     * arrive already quoted.
     */
    public void delete(String key, String value) {
        delete(context, TABLE_NAME, key + " = " + value);
    }

    /**
     * key and where are spliced in as column names, while value and criteria are bound, so only
     * the column names have to be valid SQL identifiers.
     */
    public void update(String key, String value, String where, String criteria) {
        String Query = "UPDATE " + TABLE_NAME + " set " + key + " = ? where " + where + " = ?;";
        execute(context, Query, new Object[]{value, criteria});
    }


    /**
     * Filters on record_id using tillId, within the selected profile. With assignOnly true, only
     * lines that have a delivered quantity above zero are returned.
     */
    public List<ShipmentLinesModel> getShipmentLines(int tillId, boolean assignOnly) {
        List<ShipmentLinesModel> shipmentLinesModelList = null;
        String selectQuery = "select * from " + TABLE_NAME + " where " + record_id + "=" + tillId
                + " and " + profile_id + " = " + AppController.getInstance().getSelectedProfileId();
        if (assignOnly) {
            selectQuery += " and " + deliver_qty + " >0 ";
        }
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        shipmentLinesModelList = prepareShipmentLines(data);


        return shipmentLinesModelList;
    }


    /**
     * Same as the record-based read above but filters on order_id; assignOnly again keeps only
     * lines with deliver_qty above zero.
     */
    public List<ShipmentLinesModel> getShipmentLineList(int orderId, boolean assignOnly) {
        List<ShipmentLinesModel> shipmentLinesModelList = null;
        String selectQuery = "select * from " + TABLE_NAME + " where " + order_id + "=" + orderId
                + " and " + profile_id + " = " + AppController.getInstance().getSelectedProfileId();
        if (assignOnly) {
            selectQuery += " and " + deliver_qty + " >0 ";
        }
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        shipmentLinesModelList = prepareShipmentLines(data);


        return shipmentLinesModelList;
    }

    /**
     * Returns the first line with status D, a positive delivered quantity, and matching order,
     * trip and record, or null when none matches. The value passed as customerId is compared with
     * order_line_id. No profile filter is applied.
     */
    public ShipmentLinesModel getAllOrders(int id, int customerId, int routeTripId, int recordId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + order_id + "=" + id + " and " + order_line_id + "=" + customerId + "  and " + status + " =" + CommonUtils.quoteString("D") + " and " + ShipmentLines.routeTripId + "=" + routeTripId + " and " + deliver_qty + " > 0 and " + record_id + "=" + recordId;

        Log.d("query", selectQuery);
        executeQuery(context, selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        // Only the first row is returned when several match; order is whatever the database
        // returns for this query.
        if (data != null && data.size() > 0) {
            List<ShipmentLinesModel> list = prepareShipmentLines(data);
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * Looks up by order_id and order_line_id only, across all profiles and statuses, and returns
     * the first match or null.
     */
    public ShipmentLinesModel getAllOrders(int id, int customerId) {

        String selectQuery = "select * from " + TABLE_NAME +
                " where " + order_id + "=" + id + " and " + order_line_id + "=" + customerId;

        Log.d("query", selectQuery);
        executeQuery(context, selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        if (data != null && data.size() > 0) {
            List<ShipmentLinesModel> list = prepareShipmentLines(data);
            return list.get(0);
        } else {
            return null;
        }
    }


    /**
     * Returns every line of one order under the selected profile, empty when there are none.
     */
    public List<ShipmentLinesModel> getAllLines(int orderId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and "
                + order_id + "=" + orderId;

        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }


    /**
     * tillId is matched against record_id; combined with customer_id and the selected profile.
     */
    public List<ShipmentLinesModel> getAllLines(int customerId, int tillId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and "
                + customer_id + "=" + customerId + " and " + record_id + "=" + tillId;

        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Adds the route trip id to the customer and record filter so lines from other trips are
     * excluded.
     */
    public List<ShipmentLinesModel> getAllSyncedLines(int customerId, int tillId, int routeTripId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and "
                + customer_id + "=" + customerId + " and " + record_id + "=" + tillId + " and " + ShipmentLines.routeTripId + "=" + routeTripId;

        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Returns a customer's lines in the selected profile that have a delivered quantity above
     * zero, across all orders and records.
     */
    public List<ShipmentLinesModel> getAllSelectedLine(int cusotmerId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + profile_id + "="
                + AppController.getInstance().getSelectedProfileId() + " and "
                + customer_id + "=" + cusotmerId + " and " + deliver_qty + " >0";
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Takes a boxed Integer, so a null argument becomes the text null and the condition matches no
     * row.
     */
    public List<ShipmentLinesModel> getLines(Integer orderId) {
        String selectQuery = "select * from " + TABLE_NAME + " where "
                + order_id + "=" + orderId;
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Selects lines for a customer location that have nothing delivered yet, across all profiles.
     */
    public List<ShipmentLinesModel> getShipmentLinesAll(int customerId, int bpLocationId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + customer_id + "=" + customerId +
                " and " + bpLocation_id + "=" + bpLocationId + " and " + deliver_qty + " = 0";
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * The parameter recordId is matched against order_id here; the result is limited to
     * undelivered lines (deliver_qty = 0).
     */
    public List<ShipmentLinesModel> getShipmentLinesofOrder(int customerId, int bpLocationId, int recordId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + customer_id + "=" + customerId +
                " and " + bpLocation_id + "=" + bpLocationId + " and " + order_id + "=" + recordId +
                " and " + deliver_qty + " = 0";
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);


    }

    /**
     * Returns lines with status C and a positive delivered quantity for a customer location,
     * across all profiles.
     */
    public List<ShipmentLinesModel> getShipmentLinesOfCustomer(int customerId, int bpLocationId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + customer_id + "=" + customerId +
                " and " + bpLocation_id + "=" + bpLocationId + " and " + deliver_qty
                + " > 0 and " + status + " =" + CommonUtils.quoteString("C");
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Same as the previous read with an extra order_id filter.
     */
    public List<ShipmentLinesModel> getShipmentLinesOfCustomerWithOrder(int customerId, int bpLocationId, int orderId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + customer_id + "=" + customerId +
                " and " + bpLocation_id + "=" + bpLocationId + " and " + order_id + "=" + orderId + " and " + deliver_qty + " > 0 and " + status + "=" + CommonUtils.quoteString("C");
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }


    /**
     * This overload filters by record_id and the selected profile with deliver_qty above zero, and
     * does not look at customer, location or status.
     */
    public List<ShipmentLinesModel> getShipmentLinesOfCustomer(int recordId) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + record_id + "=" + recordId +
                " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId()
                + " and " + deliver_qty + " > 0";
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Each returned row has a single element, the customer id text; no profile filter is applied.
     */
    public ArrayList<ArrayList<String>> getDistinctCustomers(int recordId) {
        String distinctQuery = "SELECT DISTINCT " + customer_id + "  FROM " + TABLE_NAME + " where " + record_id + "= " + recordId;
        ArrayList<ArrayList<String>> customerList = executeQuery(context, distinctQuery);
        Log.d("query", distinctQuery);
        return customerList;
    }

    /**
     * Joins Customer to ShipmentLines on both customer id and location id, keeping only customers
     * with at least one line, with both sides limited to the selected profile. DISTINCT applies to
     * the whole selected row, so a customer appears once per distinct set of selected values even
     * when it has many lines. The column order of this select must stay as it is because the rows
     * are passed positionally to Customer.prepareModelList.
     */
    public ArrayList<CustomerModel> getDistinctCustomersInShipmentLines() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        Customer customerTable = new Customer(context);
        String selectQuery = "select distinct 0," +
                "cs.customer_id, cs.customer_name , cs.customer_code ,cs.country , cs.city , cs.address1 ," +
                "cs.address2 , 0, 0, cs.record_id, cs.sales_rep_id, cs.email," +
                "cs.postal_code, cs.profile_id, cs.taxId, cs.phone, cs.region, " +
                "cs.stateCode, cs.locationId, cs.location," +
                "cs.contacts, cs.soPriceListId, cs.poPriceListId, cs.isNew," +
                "cs.isCustomer, cs.isVendor, cs.bpGroupId, cs.countryId, cs.regionId," +
                "cs.taxExempt,cs.isEmployee,cs.latitude,cs.longitude,cs.flatDiscount,cs.customerLedger, cs.action, cs.paymentRule, cs.uuid from "
                + "Customer cs join " + TABLE_NAME
                + " on cs.customer_id=" + TABLE_NAME + "." + customer_id
                + " and cs.locationId=" + TABLE_NAME + "." + bpLocation_id
                + " where cs.profile_id ="
                + profileId + "  and " + TABLE_NAME + "." + profile_id + "=" + profileId;

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return customerTable.prepareModelList(data);
    }

    /**
     * Builds an IN list from the first element of each row of distinctOrders, so rows [[5],[9]]
     * give "order_id in(5,9)". The list must hold at least one row, since get(0) throws on an
     * empty list; getDistinctOrders returns null instead of an empty list, so callers must check
     * before passing its result here.
     */
    public List<ShipmentLinesModel> getAllOrderLines(int customerID, ArrayList<ArrayList<String>> distinctOrders) {
        String selectQuery = "select * from " + TABLE_NAME +
                " where " + customer_id + "=" + customerID +
                " and " + order_id + " in(" + distinctOrders.get(0).get(0);
        for (int i = 1; i < distinctOrders.size(); i++) {
            selectQuery += "," + distinctOrders.get(i).get(0);

        }
        selectQuery += ")";
        Log.d("query", selectQuery);

        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);

        new PrintDB("ShipmentLines", data);
        return prepareShipmentLines(data);
    }

    /**
     * Each map entry subtracts its value from deliver_qty of the row whose id is the key, using
     * one UPDATE per entry. For example, deliver_qty 10 and value "3" leave 7. Each execute call
     * runs separately, so a failure partway leaves earlier entries applied.
     */
    public void deleteQty(HashMap<Integer, String> qtyToRemove) {
        String query;
        for (Map.Entry<Integer, String> entry : qtyToRemove.entrySet()) {
            query = "UPDATE " + TABLE_NAME + " set " + deliver_qty + "= " + deliver_qty + "- ? where " + id + "=" + entry.getKey();
            Log.d("query", query);
            execute(context, query, new Object[]{entry.getValue()});
        }
    }


    /**
     * uuid is compared with record_id and placed into the text unquoted. Returns null, not an
     * empty list, when no order matches.
     */
    public ArrayList<ArrayList<String>> getDistinctOrders(String uuid, int customerID, int locationId) {
        String distinctQuery = "SELECT DISTINCT " + order_id + "  FROM " + TABLE_NAME + " where " + record_id + "= " + uuid + " and " + customer_id + "=" + customerID + " and " + bpLocation_id + "=" + locationId;
        ArrayList<ArrayList<String>> ordersList = executeQuery(context, distinctQuery);
        Log.d("query", distinctQuery);

        new PrintDB("distinct", ordersList);
        if (ordersList.size() > 0) {
            return ordersList;
        } else {
            return null;
        }
    }

    /**
     * Same distinct-order lookup keyed only by record_id; null when empty.
     */
    public ArrayList<ArrayList<String>> getDistinctOrders(int uuid) {
        String distinctQuery = "SELECT DISTINCT " + order_id + "  FROM " + TABLE_NAME + " where " + record_id + "= " + uuid;
        ArrayList<ArrayList<String>> ordersList = executeQuery(context, distinctQuery);
        Log.d("query", distinctQuery);

        new PrintDB("distinct", ordersList);
        if (ordersList.size() > 0) {
            return ordersList;
        } else {
            return null;
        }
    }

    /**
     * The deliver_qty = 0 condition means only a line with nothing delivered is changed; a line
     * that already has a quantity keeps both its uom and quantity.
     */
    public void updateAllQty(int _id, String uom, BigDecimal qty) {

        String query = "UPDATE " + TABLE_NAME + " set " + ShipmentLines.uom + " = ? , " + deliver_qty +
                " = ?" + " where " + id + " = ? and " + deliver_qty + " = 0";
        Log.d("query", query);
        execute(context, query, new Object[]{uom, qty, _id});

    }

    /**
     * Sets uom and quantity on the row with this id unconditionally, overwriting any existing
     * quantity.
     */
    public void updateQty(int _id, String uom, BigDecimal qty) {
        String query = "UPDATE " + TABLE_NAME + " set " + ShipmentLines.uom + " = ? , " + deliver_qty + " = ?" + " where " + id + " = ?;";
        Log.d("query", query);
        execute(context, query, new Object[]{uom, qty, _id});
    }

    /**
     * The query always runs once through the context; when a database is passed it runs again
     * through that database and those rows are the ones returned.
     */
    public List<ShipmentLinesModel> selectAllShipmentLinesFromTill(int tillId, SQLiteDatabase db) {
        String selectQuery = "select * from " + TABLE_NAME + " where " + record_id + "=" + tillId;
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        if (db != null) {
            data = executeQuery(context, selectQuery, db, true);
            return prepareShipmentLines(data);

        }
        return prepareShipmentLines(data);
    }

    /**
     * Computes total reference quantity minus total delivered quantity for a product, customer and
     * record. Sums use the raw stored values, without the UOM conversion prepareShipmentLines
     * applies. For example, rows with ref_qty 10 and 5 and deliver_qty 4 and 0 give 11. With no
     * matching rows the sums are NULL and COALESCE turns the result into 0.
     */
    public BigDecimal getRemaingQty(int productId, int recordId, int customerId) {
        String selectQuery = "select " + "COALESCE(sum(" + ref_qty + ")-sum(" + deliver_qty + "),0) from " + TABLE_NAME +
                " where " + product_id + "=" + productId + " and " + customer_id + "=" + customerId + " and " + record_id + " =" + recordId;
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        Log.d("query", selectQuery);
        BigDecimal stock;
        try {
            Log.d("remainqty", String.valueOf(data.get(0).get(0).toString()));
            stock = new BigDecimal(data.get(0).get(0).toString());
        } catch (Exception e) {
            stock = BigDecimal.ZERO;
        }
        Log.d("remainqty", stock.toString());
        return stock;
    }

    /**
     * Passes every row of the table, across all profiles, to PrintDB under the label
     * ShipmentLinesModel.
     */
    public void printDb() {
        String Query = "select * from " + TABLE_NAME;
        Log.d("query", Query);
        new PrintDB("ShipmentLinesModel", executeQuery(context, Query));
    }

    /**
     * Despite the name tillId, this overload matches the second argument against order_id, unlike
     * the (int, boolean) overload which uses record_id.
     */
    public List<ShipmentLinesModel> getShipmentLines(int customerId, int tillId) {
        String selectQuery = "select * from " + TABLE_NAME + " where "
                + customer_id + "=" + customerId + " and " + order_id + "=" + tillId;
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> data = executeQuery(context, selectQuery);
        return prepareShipmentLines(data);
    }

    /**
     * Maps each row by position, so it relies on select * returning the table's columns in the
     * order read here, with 0 as id, 1 deliver_qty, 3 ref_qty and 22 routeTripId. Position 14 is
     * not read, so customer id is not set on the returned models. The result is an empty list,
     * never null, when data is empty.
     */
    private List<ShipmentLinesModel> prepareShipmentLines(ArrayList<ArrayList<String>> data) {
        ShipmentLinesModel shipmentLinesModel;
        List<ShipmentLinesModel> shipmentLinesModelList = new ArrayList<>();
        // One UomConversion table object is shared by all rows, but a lookup runs for every row,
        // one per product and uom pair.
        UomConversion uomConversionTable = new UomConversion(context);
        UomConversionModel uomConversion;
        for (ArrayList<String> item : data) {
            shipmentLinesModel = new ShipmentLinesModel();
            shipmentLinesModel.setId(CommonUtils.toInt(item.get(0)));
            shipmentLinesModel.setProductId(CommonUtils.toInt(item.get(2)));

            shipmentLinesModel.setUpc(item.get(4));
            shipmentLinesModel.setUom(item.get(5));

            uomConversion = uomConversionTable.getUomConversion(shipmentLinesModel.getProductId(), shipmentLinesModel.getUom());
            // Without a conversion for the product and uom, both quantities are copied as stored;
            // otherwise both are passed through convertToUomQty with the same conversion.
            if (uomConversion == null) {
                shipmentLinesModel.setQty(CommonUtils.toBigDecimal(item.get(1)));
                shipmentLinesModel.setRefQty(CommonUtils.toBigDecimal(item.get(3)));
            } else {
                shipmentLinesModel.setQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(item.get(1)), uomConversion));
                shipmentLinesModel.setRefQty(UomConversionManger.convertToUomQty(CommonUtils.toBigDecimal(item.get(3)), uomConversion));
            }

            shipmentLinesModel.setLotNo(item.get(6));
            shipmentLinesModel.setSerialNo(item.get(7));
            shipmentLinesModel.setDateFormat(item.get(8));
            // A null order id, order line id or location id becomes 0 rather than being passed to
            // CommonUtils.toInt.
            shipmentLinesModel.setOrderId(item.get(9) != null ? CommonUtils.toInt(item.get(9)) : 0);
            shipmentLinesModel.setRecordId(CommonUtils.toInt(item.get(10)));
            shipmentLinesModel.setProfileId(CommonUtils.toInt(item.get(11)));
            shipmentLinesModel.setExpiryDate(item.get(12));
            shipmentLinesModel.setProductName(item.get(13));
            shipmentLinesModel.setSku(item.get(15));
            shipmentLinesModel.setDescription(item.get(16));
            shipmentLinesModel.setOrderLineId(item.get(17) != null ? CommonUtils.toInt(item.get(17)) : 0);
            shipmentLinesModel.setBpLocationId(item.get(18) != null ? CommonUtils.toInt(item.get(18)) : 0);
            shipmentLinesModel.setStatus(item.get(19));
            shipmentLinesModel.setRemoteRecordNumber(CommonUtils.toInt(item.get(20)));
            shipmentLinesModel.setInvoiceId(CommonUtils.toInt(item.get(21)));
            shipmentLinesModel.setRouteTripId(CommonUtils.toInt(item.get(22)));
            shipmentLinesModelList.add(shipmentLinesModel);
        }
        return shipmentLinesModelList;
    }

}
