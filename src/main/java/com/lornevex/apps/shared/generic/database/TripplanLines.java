/*
 * Stores, reads and rewrites the lines of route trip plans in the SQLite table "tripLines", one
 * row per customer (bpId) and location within a trip. Most statements also filter on the profile
 * id that AppController reports as selected, so lines of other profiles stay untouched. Writes
 * either go through the inherited execute helper, which uses the stored context, or run on a
 * SQLiteDatabase handed in by the caller so they share the caller's transaction. Reads come back
 * from executeQuery as rows of strings. prepareModel or prepareComboModel turn those rows into
 * TripLinesModel objects by column position, and prepareModel can also attach payment, sales and
 * shipment documents.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixvetia.setup.VisitStatus;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.TripDocsModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.pos.model.SalesRecordModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on DatabaseHandlerController for execute, executeQuery and delete, each called here with
 * the context stored at construction.
 */
public class TripplanLines extends DatabaseHandlerController {
    public static final String TABLE_NAME = "tripLines";
    /**
     * Column name constants used to build every statement. prepareModel reads rows by position: 0
     * id, 1 routeTripLineId, 2 routeTripId, 3 orderId, 4 bpId, 5 notes, 6 newProductText, 7
     * displayArrange, 8 newProduct, 9 cleanProduct, 10 visted, 12 bpLocationId, 13 status, 14
     * seqNo, 15 isNew. Index 11 is not read.
     */
    public static final String id = "id";
    public static final String routeTripLineId = "routeTripLineId";
    public static final String routeTripId = "routeTripId";
    /**
     * Still written by update(int, int, int, String) and reset, and still read back at index 3.
     */
    @Deprecated
    public static final String orderId = "orderId";
    public static final String bpId = "bpId";
    public static final String notes = "notes";
    public static final String newProductText = "newProductText";
    public static final String visted = "visted";
    public static final String displayArrange = "displayArrange";
    public static final String cleanProduct = "cleanProduct";
    public static final String newProduct = "newProduct";
    /**
     * The constant's name differs from its column text "profileId", which is the name the join in
     * getTripCust uses as tl.profileId.
     */
    public static final String profile_id = "profileId";
    public static final String bpLocationId = "bpLocationId";
    public static final String status = "status";
    public static final String seqNo = "seqNo";
    public static final String isNew = "isNew";

    /**
     * Passed to every DatabaseHandler and execute call, and to the Payments, SalesRecord and
     * Shipments helpers built in prepareModel.
     */
    private Context context;

    public TripplanLines(Context context) {
        this.context = context;
    }

    /**
     * Writes all lines in one transaction on a fresh writable database. If any line throws,
     * setTransactionSuccessful is skipped, so endTransaction rolls back every line of the batch
     * and ErrorMsg reports the exception.
     */
    public void insert(List<TripLinesModel> triplans) {
        AppController.getInstance().getSelectedProfileId();
        DatabaseHandler db = null;
        SQLiteDatabase sqLiteDatabase = null;
        try {
            db = DatabaseHandler.getInstance(context);
            sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.beginTransaction();
            insert(triplans, sqLiteDatabase);
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            sqLiteDatabase.endTransaction();
            db.close();
        }
    }

    /**
     * Caller owns the transaction and the database. A null or empty list only logs a warning. For
     * each line, the matching bp/trip/location row is deleted first and the line is then written
     * with INSERT OR REPLACE.
     */
    public void insert(List<TripLinesModel> triplans, SQLiteDatabase sqLiteDatabase) {
        if (triplans == null || triplans.isEmpty()) {
            Log.w("tripplan","Trip Plan has no lines");
            return;
        }

        int profileId = AppController.getInstance().getSelectedProfileId();
        // Must stay in the same order as the values array built per line, because the two are
        // paired by index.
        String coulmnNames[] = {routeTripLineId, bpId,
                notes, newProductText,
                routeTripId, visted, displayArrange,
                cleanProduct, newProduct,
                profile_id, bpLocationId,
                status, seqNo, isNew};
        for (TripLinesModel triplan : triplans) {

            // This delete runs through the inherited execute with the stored context, not through
            // the sqLiteDatabase passed in.
            deleteExistingNewTripLine(triplan.getBpId(), triplan.getRouteTripId(), triplan.getBpLocationId());

            // The four flags visted, displayArrange, cleanProduct and newProduct always start as
            // "0". A null visit status is stored as PENDING's name, and isNew is stored as 1 or 0.
            // For example, a line with no status and isNew true gets status "PENDING" and isNew 1.
            Object values[] = {triplan.getRouteTripLineId(), triplan.getBpId(),
                    triplan.getNotes(), triplan.getNewProductText(), triplan.getRouteTripId(),
                    "0", "0", "0", "0", profileId, triplan.getBpLocationId(),
                    (triplan.getVisitStatus() != null ? triplan.getVisitStatus().
                            name() : VisitStatus.PENDING.name()),
                    triplan.getSeqNo(), (triplan.isNew()) ? 1 : 0
            };
            String listValues = "";
            String columnName = "";
            List<Object> bindArgs = new ArrayList<>();
            // A null value drops both its column and its placeholder, so that column takes the
            // table default. If only notes is null, the statement names 13 columns with 13 "?"
            // placeholders instead of 14.
            for (int i = 0; i < coulmnNames.length; i++) {
                if (values[i] != null) {
                    listValues += "?,";
                    columnName += coulmnNames[i] + ",";
                    bindArgs.add(values[i]);
                }
            }
            // Strips the trailing comma from both lists before they are joined into the statement.
            if (!listValues.isEmpty()) {
                listValues = listValues.substring(0, listValues.length() - 1);
                String query = "INSERT OR REPLACE  INTO " + TABLE_NAME +
                        "(" + columnName.substring(0, columnName.length() - 1) + ") " +
                        "values(" + listValues + ");";
                Log.d("query", query);
                // Values are bound as arguments rather than pasted into the SQL text, so quotes
                // inside notes or product text need no escaping.
                sqLiteDatabase.execSQL(query, bindArgs.toArray());
            }
        }
    }

    /**
     * Builds a plain INSERT with values written straight into the SQL text. There is no prior
     * delete and no OR REPLACE. The two "null" strings become the bare word null in the statement,
     * so notes and newProductText are stored as SQL NULL. Status is the quoted text "new", seqNo
     * is 0, and all four flags are 0.
     */
    public void insertNewTripPlines(int routeTripLineI, int bpId, int routeTripId, int bpLocationId, boolean isNew) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        Object values[] = {routeTripLineI, bpId, "null",
                "null", routeTripId,
                0, 0, 0, 0, profileId, bpLocationId, CommonUtils.quoteString("new"), 0, isNew?1:0};
        // The parameters bpId, routeTripId, bpLocationId and isNew shadow the static column names,
        // so those four are reached through this or the class name.
        String coulmnNames[] = {routeTripLineId, this.bpId,
                notes, newProductText,
                TripplanLines.routeTripId, visted, displayArrange,
                cleanProduct, newProduct,
                profile_id, TripplanLines.bpLocationId,
                status, seqNo, this.isNew};
        String listValues = "";
        String columnName = "";
        // No value here is null, so all 14 columns are always listed. The ", " separator is why
        // two characters are trimmed below.
        for (int i = 0; i < coulmnNames.length; i++) {
            if (values[i] != null) {
                listValues += values[i] + ", ";
                columnName += coulmnNames[i] + ", ";
            }
        }
        if (!listValues.isEmpty()) {
            listValues = listValues.substring(0, listValues.length() - 2);
            String query = "INSERT INTO " + TABLE_NAME +
                    "(" + columnName.substring(0, columnName.length() - 2) + ") " +
                    "values(" + listValues + ");";
            Log.e("query re", query);
            super.execute(context, query);
        }
    }

    /**
     * accountId is matched against the bpLocationId column. The result is the first matching row,
     * without documents, or null if none matches.
     */
    public TripLinesModel getTriplinDetails(int mTripPlanId, int bpId, int accountId) {
        String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + mTripPlanId + " and " +
                this.bpId + "=" + bpId + " and " + bpLocationId + "=" + accountId + " AND " +
                profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> trplines = executeQuery(context, query);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, false);
        if (tripLinesModels.size() > 0) {
            return tripLinesModels.get(0);
        }
        return null;
    }

    /**
     * Same as getTriplines but keeps only rows whose isNew column is 1.
     */
    public List<TripLinesModel> getEditedTriplines(int mTripPlanId, boolean isDocsNeeded) {
        String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + mTripPlanId + " AND " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + isNew + " = 1";
        ArrayList<ArrayList<String>> trplines = executeQuery(context, query);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, isDocsNeeded);
        return tripLinesModels;
    }

    /**
     * Returns every line of the trip for the selected profile. Documents are attached only when
     * isDocsNeeded is true.
     */
    public List<TripLinesModel> getTriplines(int mTripPlanId, boolean isDocsNeeded) {
        String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + mTripPlanId + " AND " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> trplines = executeQuery(context, query);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, isDocsNeeded);
        return tripLinesModels;
    }
    /**
     * Reads through the caller's database so it can run inside an open transaction. Documents are
     * never attached.
     */
    public List<TripLinesModel> getTripline(int tripPlanId, SQLiteDatabase sqLiteDatabase){
        String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + tripPlanId + " AND " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> trplines = executeQuery(context, query, sqLiteDatabase, true);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, false);
        return tripLinesModels;
    }
    /**
     * Matches on trip and location only, so if a location has several customers, the first row
     * returned wins.
     */
    public TripLinesModel getTripline(int mTripPlanId, int accountId){
            String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + mTripPlanId + " and " + bpLocationId + "=" + accountId + " and " + profile_id + " =" + AppController.getInstance().getSelectedProfileId();
            ArrayList<ArrayList<String>> trplines = executeQuery(context, query);
            List<TripLinesModel> tripLinesModels = prepareModel(trplines, false);
            if (tripLinesModels != null && tripLinesModels.size() > 0) {
                return tripLinesModels.get(0);
            }
            return null;
    }

    /**
     * lineId is compared with the bpId column. updateTripPlanLines uses this to decide whether a
     * line already exists.
     */
    public TripLinesModel getexixtingTripline(int mTripPlanId, int lineId) {
        String query = "select * from " + TABLE_NAME + " where " + routeTripId + "=" + mTripPlanId + " and " + bpId + "=" + lineId + " and " + profile_id + " =" +AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> trplines = executeQuery(context,query);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, false);
        if (tripLinesModels!=null && tripLinesModels.size()>0){
            return tripLinesModels.get(0);
        }
        return null;
    }

    /**
     * Returns one row per customer on the trip, joined with Customer on bp, location and profile.
     * startTime is the earliest visitLog time for the line, and endTime is the latest time for the
     * line and trip. OpenBalance is the credit status totalOpenBalance minus the sum of payment
     * amounts divided by 1000. For example, a balance of 500 with payments of 100000 and 50000
     * gives 500 - 150 = 350. Missing credit or payment rows count as 0 through coalesce.
     */
    public List<TripLinesModel> getTripCust(int mTripPlanId) {
        String query = "select tl.*, c.customer_name,c.location,c.latitude,c.longitude, " +
                "(coalesce(cr.totalOpenBalance,0)-coalesce(sum(p.amount / 1000),0)) as OpenBalance, " +
                " v1.time as startTime, v2.time as endTime from " +
                "TripLines tl " +
                " join Customer c on (tl.bpId = c.customer_id and " +
                "tl.bplocationId = c.locationId and tl.profileId = c.profile_Id) " +
                "left join visitLog v1 " +
                " on ( tl.profileId = v1.profileId and tl.routeTripLineId = v1.triplineId and " +
                "tl.routeTripId=v1.tripId and v1.time = (select min(time) from  visitLog" +
                " v where tl.routeTripLineId = v.triplineId)) " +
                "left join visitLog v2 " +
                " on ( tl.profileId = v2.profileId and " +
                "tl.routeTripLineId = v2.triplineId and tl.routeTripId=v2.tripId " +
                "and v2.time=(select max(v.time) from visitLog v " +
                "where tl.routeTripLineId = v.triplineId and " +
                "tl.routeTripId=v.tripId )) left join CustomerCreditStatus cr on " +
                "(cr.bpId=c.customer_id and " +
                "c.profile_id = cr.profileId) " +
                "left join Payments p on (p.customerId=c.customer_id and " +
                "p.profileid = c.profile_Id) " +
                " where c.profile_id=" + AppController.getInstance().getSelectedProfileId() + " and tl.routeTripId=" + mTripPlanId +
                " group by c.customer_id";
        // prepareComboModel expects tl.* to fill indexes 0 to 15, so the extra selected columns
        // land at 16 to 22 in this order.
        Log.e("join query", query);
        ArrayList<ArrayList<String>> trplines = executeQuery(context, query);
        List<TripLinesModel> tripLinesModels = prepareComboModel(trplines);
        if (tripLinesModels != null) {
            return tripLinesModels;
        }
        return null;


    }

    /**
     * mTripPlanId is compared with the routeTripLineId column and lineId with the bpId column.
     * status is quoted before it is placed in the SQL text.
     */
    public void updateNewStatus(int mTripPlanId, String status, int lineId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String qry = "UPDATE " + TABLE_NAME
                + " set " + TripplanLines.status + " =" + CommonUtils.quoteString(status) + " where " + profile_id
                + "=" + profileId + " and " + routeTripLineId + " =" + mTripPlanId + " and " + TripplanLines.bpId + "=" + lineId;
        super.execute(context, qry);
    }

    /**
     * Stores the given id as routeTripLineId on the one bp/location line of the trip, using the
     * caller's database so it joins its transaction.
     */
    public void updateTripPlanId(int routeTripId,int bpId,int bpLocationId, int id,SQLiteDatabase sqLiteDatabase){

        int profileId = AppController.getInstance().getSelectedProfileId();
        String qry = "UPDATE " + TABLE_NAME
                + " set " + routeTripLineId + " =" + id + " where " + profile_id
                + "=" + profileId + " and " + TripplanLines.routeTripId + " =" + routeTripId + " and "
                + TripplanLines.bpId + "=" + bpId + " AND " + TripplanLines.bpLocationId + " = "
                + bpLocationId;
        sqLiteDatabase.execSQL(qry);
    }

    /**
     * Splits incoming lines into existing and new by looking each one up on trip and bpId. That
     * lookup reads through the context, not through the passed database. For example, three items
     * with one match give one UPDATE and an insert of the other two on the caller's database.
     */
    public void updateTripPlanLines(List<TripLinesModel> tripLineItems, SQLiteDatabase sqLiteDatabase) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        List<TripLinesModel> existingItems = new ArrayList<>();
        List<TripLinesModel> newItems = new ArrayList<>();
        for (TripLinesModel tripline : tripLineItems) {
            TripLinesModel lineItem = getexixtingTripline(tripline.getRouteTripId(), tripline.getBpId());
            if (lineItem != null) {
                existingItems.add(tripline);
            } else {
                newItems.add(tripline);
            }
        }

        Log.w("tripplan", "Inserting " + newItems.size()
                + " new triplines & Updating " + existingItems.size()
                + " old triplines");

        for (TripLinesModel tripline : existingItems) {
            // The routeTripLineId=0 condition limits the update to rows that have no line id yet,
            // so a row that already holds one keeps it.
            String qry = "UPDATE " + TABLE_NAME
                    + " set " + routeTripLineId + " =" + tripline.getRouteTripLineId() + " where " + profile_id
                    + "=" + profileId + " and " + routeTripId + " =" + tripline.getRouteTripId() + " and "
                    + bpId + "=" + tripline.getBpId() + " AND " + bpLocationId + " = "
                    + tripline.getBpLocationId() + " and " +  routeTripLineId + "=0";
            sqLiteDatabase.execSQL(qry);

            Log.d("tripplan", "Updating existing trip lines. query=" + qry);
        }
        if (newItems.size() > 0) {
            insert(newItems, sqLiteDatabase);
        }
    }

    /**
     * Changes the customer and location on every matching line of the profile, across all trips.
     */
    public void updateTripPlan(int new_bpId, int new_locationId, int old_bpId, int old_locationId) {
        String qry = "UPDATE " + TABLE_NAME
                + " set " + bpId + " =" + new_bpId + ", " + bpLocationId + " =" + new_locationId + " where " + profile_id
                + "=" + AppController.getInstance().getSelectedProfileId() + " and " + bpId + " =" + old_bpId + " and "
                + bpLocationId + "=" + old_locationId;
        super.execute(context, qry);

    }

    /**
     * Unlike updateTripPlan, this matches on the old bpId alone, so every location of that
     * customer is moved to new_locationId.
     */
    public void updateTripPlanLornevex(int new_bpId, int new_locationId, int old_bpId, int old_locationId) {
        String qry = "UPDATE " + TABLE_NAME
                + " set " + bpId + " =" + new_bpId + ", " + bpLocationId + " =" + new_locationId + " where " + profile_id
                + "=" + AppController.getInstance().getSelectedProfileId() + " and " + bpId + " =" + old_bpId;
        super.execute(context, qry);
    }

    /**
     * Selects lines whose status is the quoted text "new". prepareModel is called with true, so
     * documents are loaded for each line.
     */
    public List<TripLinesModel> getNewTripLines(int mTripPlanId, boolean isDocsNeeded) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String qry = "SELECT  *  FROM " + TABLE_NAME + " WHERE " + profile_id + "=" + profileId + " and " + routeTripId + " =" + mTripPlanId + " and " + status + " =" + CommonUtils.quoteString("new");
        List<TripLinesModel> tripLines = null;
        ArrayList<ArrayList<String>> lines = super.executeQuery(context, qry);
        tripLines = prepareModel(lines, true);
        return tripLines;
    }

    /**
     * Removes every line of this customer in the profile, whatever its trip or location.
     */
    public void deleteLine(int bpId) {
        String qry = "DELETE FROM " + TABLE_NAME + " where " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId() + " and " + TripplanLines.bpId + "=" + bpId;
        super.execute(context, qry);
    }

    /**
     * insert calls this before each write, so writing a line again replaces the earlier
     * bp/trip/location row instead of adding a second one.
     */
    public void deleteExistingNewTripLine(int bpId, int routeTripId, int bpLocationId) {
        String qry = "DELETE FROM " + TABLE_NAME + " where " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId() + " and "
                + TripplanLines.bpId + "=" + bpId + " and " + TripplanLines.routeTripId
                + " = " + routeTripId + " and " + TripplanLines.bpLocationId + " = " + bpLocationId;
        super.execute(context, qry);
    }

    /**
     * Returns all lines of the selected profile across all trips, without documents.
     */
    public List<TripLinesModel> selectall() {
        String q = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> trplines = executeQuery(context, q);
        List<TripLinesModel> tripLinesModels = prepareModel(trplines, false);
        return tripLinesModels;
    }

    /**
     * Returns the whole first model for the given routeTripLineId, or null. The caller reads the
     * visited flag from the model.
     */
    public TripLinesModel getIsVisited(int tripplanlineId) {
        String query = "select * from " + TABLE_NAME
                + " where  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId() + " and " + routeTripLineId + "=" + tripplanlineId;
        ArrayList<ArrayList<String>> trplines = super.executeQuery(context, query);

        if (trplines != null && trplines.size() > 0) {
            return prepareModel(trplines, false).get(0);
        }
        return null;
    }

    /**
     * flag is written as a bare number into the visted column. prepareModel reads the column as
     * true only when it is "1".
     */
    public void setVisited(int flag, int tripPlanlineId) {
        String sqls = "UPDATE " + TABLE_NAME
                + " set " + TripplanLines.visted + " =" + flag + " where " + routeTripLineId
                + " =" + tripPlanlineId + " and " + profile_id + " ="
                + AppController.getInstance().getSelectedProfileId();
        super.execute(context, sqls);
        Log.d("setVisited", "" + sqls);
    }

    /**
     * Booleans are turned into "0" or "1" strings so prepareModel, which compares against "1",
     * reads them back the same way. The row is matched by its id column alone.
     */
    public void update(TripLinesModel item) {
        String sDisplayArrange = "0";
        if (item.isDisplayArrange()) sDisplayArrange = "1";
        String sCleanProduct = "0";
        if (item.isCleanProduct()) sCleanProduct = "1";
        String n_newProduct = "0";
        if (item.isNewProduct()) n_newProduct = "1";
        String visitedNew = "0";
        if (item.isVisted()) visitedNew = "1";
        item.isCheckExpiry();

        String sql = "UPDATE " + TABLE_NAME + " set  "
                + newProductText + " = ?,  "
                + visted + " = ?,  "
                + displayArrange + " = ? ,  "
                + cleanProduct + " = ?,  "
                + newProduct + " = ?,  "
                + notes + " = ?"
                + " where " + id + " = ?;";
        Object[] bindArgs = {item.getNewProductText(), visitedNew, sDisplayArrange,
                sCleanProduct, n_newProduct, item.getNotes(), item.getId()};
        // Uses its own handler and closes it in finally. A failure is reported through ErrorMsg
        // instead of being rethrown.
        DatabaseHandler db = null;
        try {
            db = DatabaseHandler.getInstance(context);
            SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
            sqLiteDatabase.execSQL(sql, bindArgs);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * String.valueOf gives the enum's name, which prepareModel turns back into the constant
     * through VisitStatus.valueOf. The row is matched by id only.
     */
    public void updateStatus(TripLinesModel item) {
        String sql = "UPDATE " + TABLE_NAME + " set  "
                + status + " = " + CommonUtils.quoteString(String.valueOf(item.getVisitStatus())) + ""
                + " where " + id + " = " + item.getId() + ";";
        super.execute(context, sql);
    }

    /**
     * Stores orderId as quoted text on the single line for this trip, customer and location.
     */
    public void update(int route_id, int customer_id, int location_id, String orderId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set  "
                + TripplanLines.orderId + " = " + CommonUtils.quoteString(orderId) +
                " where " + routeTripId + " = " + route_id + " and  "
                + bpId + " = " + customer_id + " and " +
                bpLocationId + " = " + location_id + " AND "
                + profile_id + "=" + profileid;
        super.execute(context, sql);
    }

    /**
     * Clears the line of the sales record's trip, customer and location. The flags get the text
     * "false", which prepareModel reads as false because it only treats "1" as true.
     */
    public void reset(SalesRecordModel recordModel) {
        int routetripid = recordModel.getRouteTripPlanId();
        int customerId = recordModel.getCustomerId();
        int bplocationId = recordModel.getBpLocationId();
        int profileid = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set  "
                + TripplanLines.orderId + " = " + CommonUtils.quoteIfString("0") +
                ", " + TripplanLines.notes + " = " + CommonUtils.quoteIfString("") +
                ", " + TripplanLines.newProductText + " = " + CommonUtils.quoteIfString("") +
                ", " + TripplanLines.visted + " = " + CommonUtils.quoteIfString("false") +
                ", " + TripplanLines.displayArrange + "=" + CommonUtils.quoteIfString("false") +
                ", " + TripplanLines.newProduct + "=" + CommonUtils.quoteIfString("false") +
        ", " + TripplanLines.cleanProduct + "=" + CommonUtils.quoteIfString("false") +
                " where " + TripplanLines.routeTripId + " = " + routetripid + " and  "
                + TripplanLines.bpId + " = " + customerId + " and " +
                bpLocationId + " = " + bplocationId + " AND "
                + TripplanLines.profile_id + "=" + profileid;
        super.execute(context, sql);
    }


    /**
     * Moves every line of trip current to newId and sets status "D", which prepareModel and
     * prepareComboModel read back as PENDING.
     */
    public void updateRouteTripIdnStatus(int current, int newId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set " + routeTripId + " =" + newId + ", " + TripplanLines.status + " =" + CommonUtils.quoteString("D") + " where " + profile_id + "=" + profileid + " and " + routeTripId + "=" + current;
        super.execute(context, sql);
    }

    /**
     * Deletes all lines of the selected profile through the inherited delete helper.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profile_id + " = " + profileId);
    }

    /**
     * Runs on the caller's database so the delete is part of its transaction. The where clause
     * carries its values inline, so no bind arguments are passed.
     */
    public void deleteLinesOfTripPlan(int tripPlanId, SQLiteDatabase sqLiteDatabase) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        sqLiteDatabase.delete(TABLE_NAME, profile_id +
                " = " + profileId + " AND " + routeTripId + " = "  + tripPlanId, null);
    }

    /**
     * Same delete as the overload above, but through the inherited helper with the stored context.
     */
    public void deleteLinesOfTripPlan(int tripPlanId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profile_id +
                " = " + profileId + " AND " + routeTripId + " = "  + tripPlanId);
    }

    /**
     * Maps rows from getTripCust. Indexes 0 to 13 follow prepareModel, but seqNo and isNew are not
     * read, and the joined customer columns are read from 16 onward.
     */
    public List<TripLinesModel> prepareComboModel(ArrayList<ArrayList<String>> values) {
        ArrayList<ArrayList<String>> tripLinesList = values;
        List<TripLinesModel> tripLinesModels = new ArrayList<>();
        for (ArrayList<String> singleList : tripLinesList) {
            TripLinesModel item = new TripLinesModel();
            item.setId(CommonUtils.toInt(singleList.get(0)));
            item.setRouteTripLineId(CommonUtils.toInt(singleList.get(1)));
            item.setRouteTripId(CommonUtils.toInt(singleList.get(2)));
            item.setOrderId(CommonUtils.toInt(singleList.get(3)));
            item.setBpId(CommonUtils.toInt(singleList.get(4)));
            item.setNotes(singleList.get(5));
            item.setNewProductText(singleList.get(6));
            item.setDisplayArrange(singleList.get(7).equals("1") ? true : false);
            item.setNewProduct(singleList.get(8).equals("1") ? true : false);
            item.setCleanProduct(singleList.get(9).equals("1") ? true : false);
            item.setVisted(singleList.get(10).equals("1") ? true : false);
            item.setBpLocationId(CommonUtils.toInt(singleList.get(12)));
            // "new" maps to NEW and "D" to PENDING. Any other text must be an exact VisitStatus
            // name, or valueOf throws IllegalArgumentException.
            if ("new".equals(singleList.get(13))) {
                item.setVisitStatus(VisitStatus.NEW);
            } else if ("D".equals(singleList.get(13))) {
                item.setVisitStatus(VisitStatus.PENDING);

            } else {
                item.setVisitStatus(VisitStatus.valueOf(singleList.get(13)));
            }

            item.setCustomerName(singleList.get(16));
            item.setCustomerLocation(singleList.get(17));
            // A missing coordinate stays null; otherwise the text is parsed with Double.valueOf.
            item.setLatitude(singleList.get(18) != null ? Double.valueOf(singleList.get(18)) : null);
            item.setLongitude(singleList.get(19) != null ? Double.valueOf(singleList.get(19)) : null);
            item.setCreditBalance(singleList.get(20));
            item.setVisitStart(singleList.get(21));
            item.setVisitEnd(singleList.get(22));

            tripLinesModels.add(item);
        }
        return tripLinesModels;
    }

    /**
     * One helper of each kind is created per call and reused for every row. Status text is mapped
     * the same way as in prepareComboModel.
     */
    public List<TripLinesModel> prepareModel(ArrayList<ArrayList<String>> values, boolean isDocsNeeded) {
        ArrayList<ArrayList<String>> tripLinesList = values;
        List<TripLinesModel> tripLinesModels = new ArrayList<>();
        SalesRecord salesRecord = new SalesRecord(context);
        Shipments shipments = new Shipments(context);
        Payments payments = new Payments(context);
        for (ArrayList<String> singleList : tripLinesList) {
            TripLinesModel item = new TripLinesModel();
            item.setId(CommonUtils.toInt(singleList.get(0)));
            item.setRouteTripLineId(CommonUtils.toInt(singleList.get(1)));
            item.setRouteTripId(CommonUtils.toInt(singleList.get(2)));
            item.setOrderId(CommonUtils.toInt(singleList.get(3)));
            item.setBpId(CommonUtils.toInt(singleList.get(4)));
            item.setNotes(singleList.get(5));
            item.setNewProductText(singleList.get(6));
            item.setDisplayArrange(singleList.get(7).equals("1") ? true : false);
            item.setNewProduct(singleList.get(8).equals("1") ? true : false);
            item.setCleanProduct(singleList.get(9).equals("1") ? true : false);
            item.setVisted(singleList.get(10).equals("1") ? true : false);
            item.setBpLocationId(CommonUtils.toInt(singleList.get(12)));
            if ("new".equals(singleList.get(13))) {
                item.setVisitStatus(VisitStatus.NEW);
            } else if ("D".equals(singleList.get(13))) {
                item.setVisitStatus(VisitStatus.PENDING);

            } else {
                item.setVisitStatus(VisitStatus.valueOf(singleList.get(13)));
            }
            item.setSeqNo(CommonUtils.toInt(singleList.get(14)));
            if (isDocsNeeded) {
                // The document list starts with the payments and then gets the sales and shipment
                // documents appended in that order. This needs prepareTripDoc to return a list
                // that accepts add.
                List<TripDocsModel> tripDocList = payments.prepareTripDoc(item.getBpId(), item.getBpLocationId(), item.getRouteTripId());

                List<TripDocsModel> tripDocsNew = salesRecord.prePareTripDocModels(item.getRouteTripId(),
                        item.getBpId(), item.getBpLocationId());
                for (TripDocsModel docsModel : tripDocsNew) {
                    tripDocList.add(docsModel);
                }

                List<TripDocsModel> tripDocsshipping = shipments.prePareTripDocModels(item.getRouteTripId(), item.getBpId(), item.getBpLocationId());
                for (TripDocsModel docsModel : tripDocsshipping) {
                    tripDocList.add(docsModel);
                }

                item.setTripDocModels(tripDocList);
            }
            boolean isNew = false;
            // isNew is true only when column 15 converts to exactly 1.
            if(CommonUtils.toInt(singleList.get(15))==1){
                isNew = true;
            }
            item.setNew(isNew);

            tripLinesModels.add(item);
        }
        return tripLinesModels;
    }

    /**
     * Lets callers run raw SQL through the inherited helper without passing a context.
     */
    public void execute(String query) {
        super.execute(context, query);
    }
}
