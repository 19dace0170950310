/*
 * Stores routes in the RouteShipmentRecord SQLite table for the selected profile and turns query
 * rows into RouteModel objects. Nearly every query adds the selected profile id from
 * AppController, so the methods that filter by profile only see the current profile's routes. Each
 * read that goes through prepareModel also calls getOrderStatus for every row. That call counts
 * the route's order shipments through Orders and Shipments, and it writes a derived status back
 * into this table with updateStatus. Writes go either through the inherited execute and delete
 * helpers or through executeWithArgs, which binds values as SQL parameters.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class RouteShipmentRecord extends DatabaseHandlerController {

    public static final String TABLE_NAME = "RouteShipmentRecord";
    public static final String id = "id";
    public static final String route_name = "route_name";
    public static final String route_code = "route_code";
    public static final String route_id = "route_id";
    public static final String profile_id = "profile_id";
    public static final String status = "status";
    public static final String salesrepId = "salesrepId";
    public static final String routeTripIdId = "routeTripId";
    public static final String isEdit = "isEdit";
    /**
     * Read once when the instance is built, so insert stores the profile that was selected at that
     * moment even if the selection changes later.
     */
    int profilID = AppController.getInstance().getSelectedProfileId();
    private Context context;

    public RouteShipmentRecord(Context context) {
        this.context = context;
    }

    /**
     * Removes any earlier row with the same route_id for the current profile, then inserts a new
     * one. Null arguments are left out of both the column list and the bound arguments.
     */
    public void insert(String route_name, String route_code, String route_id, int profile_id, String status, String salesrepId, int tripId, int isEdit) {
        // the selected profile is stored, not the profile_id argument
        Object[] objects = new Object[]{route_name, route_code, route_id, profilID, status, salesrepId, tripId, isEdit};
        String[] column_names = {RouteShipmentRecord.route_name, RouteShipmentRecord.route_code, RouteShipmentRecord.route_id, RouteShipmentRecord.profile_id, RouteShipmentRecord.status, RouteShipmentRecord.salesrepId, RouteShipmentRecord.routeTripIdId, RouteShipmentRecord.isEdit};

        // Running the delete first keeps at most one row per route_id and profile, so a repeated
        // insert replaces the old row instead of adding a second one.
        deleteExistingRoute(route_id);

        String values = "";
        String columns = "";
        List<Object> args = new ArrayList<Object>();
        // Builds the column list and the matching placeholder list side by side. For example, if
        // status is null, the query names seven columns and takes seven arguments, and args keeps
        // the same order as the columns.
        for (int i = 0; i < objects.length; i++) {
            Object value = objects[i];
            if (value != null) {
                values += "?, ";
                columns += column_names[i] + ", ";
                args.add(value);
            }
        }
        if (!values.isEmpty()) {
            values = values.substring(0, values.length() - 2);  // remove ',' and space
            columns = columns.substring(0, columns.length() - 2); // remove ',' and space
            String query = "INSERT INTO " + TABLE_NAME + "(" + columns + ") " + "values(" + values + ");";
            Log.d("query", query);
            executeWithArgs(query, args.toArray());
        }

    }

    public List<RouteModel> selectvalues() {
        // Selects the routes of the selected profile whose status is Completed.
        String query = "select * from " + TABLE_NAME + " where profile_id =" + AppController.getInstance().getSelectedProfileId() + " and status=" + CommonUtils.quoteString("C");
        Log.e("query", query);
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Same filter as selectvalues, limited to rows whose route_id is still negative; updateData is
     * the method that rewrites a route_id.
     */
    public List<RouteModel> getnewRoute() {
        String query = "select * from " + TABLE_NAME + " where profile_id =" + AppController.getInstance().getSelectedProfileId() + " and status=" + CommonUtils.quoteString("C") + " and route_id < 0 ";
        return prepareModel(super.executeQuery(context, query));

    }

    /**
     * Returns null, not an empty list, for an empty name. A non-zero partner_id leaves out the
     * route with that route_id, while 0 applies no exclusion. LIKE without wildcards matches the
     * whole name, ignoring ASCII case.
     */
    public List<RouteModel> getExistingRouteWithname(String routeName, int partner_id) {
        if (routeName.isEmpty()) {
            return null;
        }
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where route_name LIKE " + CommonUtils.quoteIfString(routeName) +
                " and  profile_id =" + profileId;
        if (partner_id != 0) {
            query += " and route_id != " + partner_id;
        }
        return prepareModel(super.executeQuery(context, query));
    }


    /**
     * A salesRepID of zero or less applies no sales-rep filter. Grouping by name and code returns
     * one row for each distinct route name and code pair.
     */
    public List<RouteModel> selectAll(int salesRepID) {
        String query = "select * from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId();

        if (salesRepID > 0) {
            query = query + " and salesrepId = " + salesRepID;
        }

        query = query + " group by route_name,route_code";

        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Uses the same filter and grouping as selectAll but returns only the ids, joined by
     * preparerouteIdModel into a comma-separated string.
     */
    public StringBuffer selectAllRouteIds(int salesRepID) {
        String query = "select " + route_id + " from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId();

        if (salesRepID > 0) {
            query = query + " and salesrepId = " + salesRepID;
        }

        query = query + " group by route_name,route_code";
        return preparerouteIdModel(super.executeQuery(context, query));
    }

    public List<RouteModel> selectedRoute(int id) {
        String query = "select * from " + TABLE_NAME + " where profile_id=" + AppController.getInstance().getSelectedProfileId() + " and route_id=" + id;
        return prepareModel(super.executeQuery(context, query));
    }

    public List<RouteModel> selectAllData() {
        String query = "select * from " + TABLE_NAME;
        return prepareModel(super.executeQuery(context, query));
    }

    /**
     * Returns the first matching row, or null when the route has no row for the current profile.
     */
    public RouteModel selectedTripp(int route_id) {
        RouteModel model = null;
        String query = "select * from " + TABLE_NAME + " where route_id=" + route_id + " and profile_id =" + AppController.getInstance().getSelectedProfileId();
        List<RouteModel> routeModel = prepareModel(super.executeQuery(context, query));
        if (routeModel.size() > 0) {
            model = routeModel.get(0);
        }
        return model;
    }

    public void deleteAll(int rowID) {
        String table_name = RouteShipmentRecord.TABLE_NAME;
        String where_clause = RouteShipmentRecord.id + " = " + rowID;
        super.delete(context, table_name, where_clause);
    }

    /**
     * The "1 = 1" condition matches every row, so rows of all profiles are deleted.
     */
    public void deleteAll() {
        String table_name = RouteShipmentRecord.TABLE_NAME;
        String where_clause = "1 = 1";
        super.delete(context, table_name, where_clause);
    }

    /**
     * Moves the current profile's row from oldRoute_id to newRoute_ID and sets its status in the
     * same statement.
     */
    public void updateData(int oldRoute_id, int newRoute_ID, String status) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String updateQuery = "UPDATE " + TABLE_NAME + " set " + RouteShipmentRecord.route_id + " =" + newRoute_ID + ", " + RouteShipmentRecord.status + "=" + CommonUtils.quoteString(status)
                + " where " + RouteShipmentRecord.profile_id + "=" + profileId + " and " + RouteShipmentRecord.route_id + "=" + oldRoute_id;
        super.execute(context, updateQuery);
    }

    /**
     * The value is placed into the SQL unquoted, so a caller passing text has to quote it.
     */
    public void delete(String column, String value) {
        String query = "DELETE from " + TABLE_NAME + " where " + column + " = " + value + ";";
        super.execute(context, query);
    }

    public void deleteExistingRoute(String route_id) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "DELETE from " + TABLE_NAME + " WHERE " + RouteShipmentRecord.route_id + " = " + CommonUtils.quoteIfString(route_id)
                + " AND " + RouteShipmentRecord.profile_id + " = " + profileId + ";";
        super.execute(context, query);
    }

    public void update(String colum_name, String value, String column2,
                       String value2) {
        String query = "UPDATE " + TABLE_NAME + " set " + colum_name + " = ? where " + column2 + " = ?;";
        executeWithArgs(query, new Object[]{value, value2});
    }

    /**
     * Each call takes the shared DatabaseHandler, runs the statement with bound arguments and
     * closes the handler in finally. Failures are shown through ErrorMsg and are not thrown, so
     * callers cannot tell whether the write happened.
     */
    private void executeWithArgs(String query, Object[] args) {
        DatabaseHandler dbHandler = null;
        try {
            dbHandler = DatabaseHandler.getInstance(context);
            SQLiteDatabase db = dbHandler.getWritableDatabase();
            db.execSQL(query, args);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (dbHandler != null)
                dbHandler.close();
        }
    }

    /**
     * Matches the given text against either the route name or the route code, for the current
     * profile only.
     */
    public List<RouteModel> selectRouteDetails(String routeName) {
        List<RouteModel> routeDetails = null;
        String query;
        int profileId = AppController.getInstance().getSelectedProfileId();
        query = "select * from " + TABLE_NAME + " where (" + RouteShipmentRecord.route_name + " =" + CommonUtils.quoteIfString(routeName) + " OR " + RouteShipmentRecord.route_code + " =" + CommonUtils.quoteIfString(routeName) + ")" + " and " + RouteShipmentRecord.profile_id + "=" + profileId;
        routeDetails = prepareModel(super.executeQuery(context, query));

        return routeDetails;
    }

    public String getNewDocId() {
        // Returns the id of the most recently inserted row, or "0" if the table is empty.
        String query = "SELECT * FROM " + TABLE_NAME + " ORDER BY id DESC LIMIT 1";
        String docid = "0";
        ArrayList<ArrayList<String>> values = super.executeQuery(context, query);
        if (values.size() > 0) {
            docid = values.get(0).get(0);
        }
        return docid;
    }

    /**
     * Looks up by route_id without a profile filter and returns "" when no row matches.
     */
    public String getRouteName(int route_id){
        String status = "";
        String query = "select "+ route_name + " from "+ TABLE_NAME +" where "+RouteShipmentRecord.route_id+"="+route_id;
        ArrayList<ArrayList<String>> value = super.executeQuery(context, query);
        if (value.size()>0)
        status = value.get(0).get(0);
        return status;
    }
    public void updateStatus(int route_id,String status){
        // Matches on the row's id column, not on route_id, so getOrderStatus passes
        // RouteModel.getId().
        String updateQuery = "UPDATE " + TABLE_NAME + " set " + RouteShipmentRecord.status + " = ? where " + RouteShipmentRecord.id + " ="+ route_id;
        executeWithArgs(updateQuery, new Object[]{status});
    }
    public List<RouteModel> getExecuteResult(String query) {
        List<RouteModel> list = prepareModel(super.executeQuery(context, query));
        return list;
    }

    public void execute(String query) {
        super.execute(context, query);
    }


    /**
     * Reads each row by column position, assuming "select *" returns id, route_name, route_code,
     * route_id, profile_id, status, salesrepId, routeTripId and isEdit in that order. Queries that
     * select fewer columns cannot be passed here.
     */
    public List<RouteModel> prepareModel(ArrayList<ArrayList<String>> values) {
        List<RouteModel> routeModelList = new ArrayList<RouteModel>();
        for (ArrayList<String> row : values) {
            RouteModel routeModel = new RouteModel();
            routeModel.setId(CommonUtils.toInt(row.get(0)));
            routeModel.setRouteName(row.get(1));
            routeModel.setCode(row.get(2));
            routeModel.setRouteId(CommonUtils.toInt(row.get(3)));
            routeModel.setProfile_id(CommonUtils.toInt(row.get(4)));
            routeModel.setStatus(row.get(5));
            routeModel.setSalesRepId(row.get(6));
            routeModel.setrouteTripId(CommonUtils.toInt(row.get(7)));
            routeModel.setIsEdit(CommonUtils.toInt(row.get(8)));
            // Computing the order status also writes the route's status column, so every read
            // through prepareModel updates the table as well.
            routeModel.setOrderStatus(getOrderStatus(routeModel.getId()));

            routeModelList.add(routeModel);
        }
        return routeModelList;
    }

    public StringBuffer preparerouteIdModel(ArrayList<ArrayList<String>> values) {
        // Starts with "0", so the buffer is never empty and every id gets a leading comma. For
        // example, rows 5 and 7 give "0,5,7", and no rows gives "0".
        StringBuffer stringBuffer = new StringBuffer("");
        stringBuffer.append(0);
        for (ArrayList<String> row : values) {
            Integer routeId = CommonUtils.toInt(row.get(0));
            if (!stringBuffer.toString().equals("")) {
                stringBuffer.append(",");
            }
            stringBuffer.append(routeId);
        }
        return stringBuffer;
    }

    /**
     * Counts the route's orders by shipment status, with C counted as complete and S as synced. It
     * stores S when every order is synced, C when every order is complete, and D otherwise.
     * Example: 3 orders, 2 C and 1 S give declared 3, status D, and "COMPLETED: 3/3 SYNCED: 1/3".
     */
    public String getOrderStatus(int record_id) {
        String orderStatus = "";
        Shipments shipments = new Shipments(context);
        Orders orders = new Orders(context);

        // get all the orders of this route
        List<OrderModel> orderList = orders.getSelectedOrders(record_id);

        // number of orders
        int orderCount = (orderList != null) ? orderList.size() : 0;

        int declaredCustomerCounter = 0;

        int completeCustomerCounter = 0;

        int syncedCustomerCounter = 0;


        if (orderList != null) {
            for (OrderModel order : orderList) {
                // the status of each order's shipment, found by the order (any trip)
                ShipmentsModel shipment = shipments.getShipments(order.getOrderId(), 0, 0);
                // An order with no shipment gets a null status and is counted in neither total,
                // although it still counts toward orderCount.
                String status = shipment == null ? null
                        : shipments.getStatus(0, order.getCustomerId(), order.getLocationId(), shipment.getId());

                if ("C".equals(status)) {
                    completeCustomerCounter++;
                } else if ("S".equals(status)) {
                    syncedCustomerCounter++;
                }
            }
        }


        // With no orders, the stored status is left unchanged and only the text is returned.
        if (orderCount > 0) {
            declaredCustomerCounter = completeCustomerCounter + syncedCustomerCounter;
            boolean isComplete = orderCount == completeCustomerCounter;
            boolean isSynced = orderCount == syncedCustomerCounter;
            if (isSynced) {
                updateStatus(record_id, "S");
            } else if (isComplete) {
                updateStatus(record_id, "C");
            } else {
                updateStatus(record_id, "D");
            }
            orderStatus = String.format("COMPLETED: %d/%d\t \tSYNCED: %d/%d", declaredCustomerCounter, orderCount, syncedCustomerCounter, orderCount);
        } else {
            orderStatus = "No Orders on this Route";
        }
        return orderStatus;
    }
    /**
     * Updates only the current profile's row for this route_id, matching the filter that
     * deleteExistingRoute uses.
     */
    public void updateSalesrepID(int route_id, int userID){
        String query = "Update "+ TABLE_NAME + " set " + salesrepId + " = "+ userID + " where " + RouteShipmentRecord.route_id + " = "+ route_id + " and " + profile_id + " = "+ AppController.getInstance().getSelectedProfileId();
        super.execute(context, query);

    }
    public void updateisEdited(int route_id, int isedited){
        String query = "Update "+ TABLE_NAME + " set " + isEdit + " = "+ isedited + " where " + RouteShipmentRecord.route_id + " = "+ route_id + " and " + profile_id + " = "+ AppController.getInstance().getSelectedProfileId();
        super.execute(context, query);

    }
}
