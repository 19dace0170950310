/*
 * Keeps trip plan header rows in the "tripplans" table for the profile that AppController reports
 * as selected. Every statement built here either filters on that profile id or writes it into the
 * row. Two bulk writers turn TripplanModel lists into INSERT OR REPLACE statements whose column
 * list holds only the non-null values. The first of them also replaces or updates each plan's
 * lines through a TripplanLines helper and broadcasts progress. Readers concatenate SELECT text,
 * run it with the base class's executeQuery and map the rows back to models by column position:
 * prepareModel handles full-table rows and prepareTripPlan handles the joined list queries.
 * Single-field updates are built the same way and run with execute.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.pos.activities.StatusModel;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class Tripplans extends DatabaseHandlerController {

    /**
     * Table name used in every statement below. The joined list queries write "Tripplans" directly
     * instead, and SQLite matches table names without regard to case.
     */
    public static final String TABLE_NAME = "tripplans";

    /**
     * Column name constants used as SQL identifiers in the built statements. prepareModel reads
     * "select *" rows by position, so it also depends on the table's physical column order, not
     * only on these names.
     */
    public static final String id = "id";
    public static final String routeTripId = "routeTripId";
    public static final String routeIdes = "routeIdes";
    public static final String routeId = "routeId";
    public static final String userId = "userId";
    public static final String tripCode = "tripCode";
    public static final String date = "date";
    /**
     * The Java name differs from the stored column, which is "profileId". The join queries use the
     * stored name tp.profileId directly.
     */
    public static final String profile_id = "profileId";
    public static final String tripStatus = "tripStatus";
    public static final String isStarted = "isStarted";
    public static final String salesRepId = "salesRepId";
    public static final String tripDoc = "tripDoc";
    public static final String endDate = "endDate";
    public static final String date_format = "date_format";
    /**
     * The stored column is "isDeliveryTrip", which the join queries reference by that literal
     * name.
     */
    public static final String isDelivery = "isDeliveryTrip";
    public static final String archiveDbName = "archiveDbName";
    public static final String accountingDate = "accountingDate";
    public static final String tripOpeningBalance = "tripOpeningBalance";
    public static final String tripClosingBalance = "tripClosingBalance";
    public static final String cashbookOpeningBalance = "cashbookOpeningBalance";
    public static final String cashbookClosingBalance = "cashbookClosingBalance";
    public static final String isTill = "isTill";
    /**
     * cashCollection, totalExpense and transferAmt are written only by updateSummary and
     * updateDataForMigration. prepareModel reads them back at positions 23 to 25.
     */
    public static final String cashCollection = "cashCollection";
    public static final String totalExpense = "totalExpense";
    public static final String transferAmt = "transferAmt";
    public static final String dbStatus = "dbStatus";
    public static final String routeTripUU = "routeTripUU";


    /**
     * Line helper shared by insertOrReplaceTripplanAndLines. It is handed that method's db so that
     * line changes run inside the same transaction as the header writes.
     */
    private TripplanLines tripplanLines;
    /**
     * Context used to obtain the database handler, to send progress broadcasts and to show errors
     * through ErrorMsg.
     */
    private Context context;

    public Tripplans(Context context) {
        this.context = context;
        this.tripplanLines = new TripplanLines(context);
    }

    /**
     * Imports plans together with their lines in one transaction. Each model is matched to a
     * stored row by routeId and routeTripId. With no match, the header and lines are inserted. A
     * draft row keeps its stored id while the header is deleted and re-inserted and its lines are
     * replaced. An in-progress row keeps its header and only has its lines updated. Any other
     * stored status skips the model. A failure shows an error and rolls back every model, because
     * the transaction is never marked successful.
     */
    public void insertOrReplaceTripplanAndLines(List<TripplanModel> tripplanModels) {
        DatabaseHandler databaseHandler = null;
        SQLiteDatabase db = null;
        // Read once before the loop, so every imported row is stamped with the same profile even
        // if the selection changes mid-import.
        int profileId = AppController.getInstance().getSelectedProfileId();
        try {
            databaseHandler = DatabaseHandler.getInstance(context);
            db = databaseHandler.getWritableDatabase();
            db.beginTransaction();

            // The first broadcast announces the total number of models as ROUTEPLAN_MAX. Later
            // broadcasts carry ROUTEPLAN_PROGRESS.
            Intent progress = new Intent();
            progress.setAction("ROUTEPLAN_PROGRESS_RECEIVER");
            progress.putExtra("ROUTEPLAN_MAX", tripplanModels.size());
            context.sendBroadcast(progress);

            // Parallel to the values array built below, index by index. A column added to one
            // array must be added at the same position in the other, or values land in the wrong
            // columns.
            String[] columnNames = {id, routeTripId, routeId, userId, tripCode, date, profile_id, tripStatus, tripDoc, date_format, endDate, salesRepId, isStarted, isDelivery, archiveDbName, accountingDate, isTill};
            int progressCont = 0;
            for (TripplanModel tripplanModel : tripplanModels) {
                progressCont++;
                // Slot 0 (id) starts null, so the id column is left out of the INSERT unless a
                // stored draft row supplies its id. Booleans are stored as 1 or 0.
                Object[] values = {null, tripplanModel.getRouteTripId(), tripplanModel.getRouteId(), tripplanModel.getUserId(), tripplanModel.getTripCode(), tripplanModel.getDate(), profileId,
                        tripplanModel.getStatus(), tripplanModel.getDocumentNo(), tripplanModel.getDateFormat(), tripplanModel.getEndDate(), tripplanModel.getSaleRepId(),
                        tripplanModel.isStarted() ? 1 : 0, tripplanModel.isDeliveryTrip() ? 1 : 0, tripplanModel.getArchiveDbName(), tripplanModel.getAccountingDate(), tripplanModel.isTill() ? 1 : 0};
                boolean isNew = true;
                // The stored header is looked up first, so the status checks below act on the row
                // as it was before this import. When nothing matches, isNew stays true and the
                // model is inserted fresh.
                List<TripplanModel> items = selectTripplanModel(tripplanModel.getRouteId(), tripplanModel.getRouteTripId());
                // Only the first matching row is consulted, even if several share the same routeId
                // and routeTripId for this profile.
                if (items.size() > 0) {
                    if (RecordStatus.isDraft(items.get(0).getStatus())) {
                        // The draft case reuses the stored id but leaves isNew true. The header is
                        // therefore deleted and inserted again under the same id, and its lines
                        // are fully replaced.
                        values[0] = items.get(0).getId();
                    } else if (RecordStatus.isInProgress(items.get(0).getStatus())) {
                        // For an in-progress trip the header row is left exactly as stored. Only
                        // the lines are passed to updateTripPlanLines, within this transaction.
                        values[0] = items.get(0).getId();
                        isNew = false;
                    } else {
                        // Statuses other than draft and in progress skip the model entirely,
                        // including the progress broadcast at the end of the loop. With 3 models
                        // where the second is skipped, receivers see ROUTEPLAN_MAX 3, then
                        // progress 1 and 3.
                        continue;
                    }
                }
                if (!isNew) {
                    tripplanLines.updateTripPlanLines(tripplanModel.getRouteTripLines(), db);
                } else {
                    // Removes any existing header for this profile, route and trip before the
                    // insert, so the import cannot leave two headers for the same trip.
                    deleteExistingRoutePlan(tripplanModel.getRouteId(), tripplanModel.getRouteTripId());
                    String columnName = "";
                    String value = "";
                    List<Object> bindArgs = new ArrayList<>();
                    // Builds the column list, the placeholders and the bind arguments from the
                    // non-null values only. For a new plan with null endDate and archiveDbName, 14
                    // of the 17 columns remain, giving 14 "?" marks bound in the same order.
                    for (int index = 0; index < values.length; index++) {
                        if (values[index] != null) {
                            value += "?,";
                            columnName += columnNames[index] + ",";
                            bindArgs.add(values[index]);
                        }
                    }
                    // Trims the trailing comma from both lists: "?,?," becomes "?,?" and
                    // "routeTripId,routeId," becomes "routeTripId,routeId".
                    if (!value.isEmpty()) {
                        value = value.substring(0, value.length() - 1);
                        columnName = columnName.substring(0, columnName.length() - 1);

                        // Under SQLite's INSERT OR REPLACE, a row that clashes on a unique or
                        // primary key is removed and the new row is written in its place instead
                        // of the statement failing.
                        String query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columnName + ")" +
                                " values(" + value + ");";
                        Log.d("query qq", query);
                        db.execSQL(query, bindArgs.toArray());
                        // Clears the stored lines of this routeTripId before the insert, so the
                        // stored lines match the model's list exactly and are not appended to old
                        // ones.
                        tripplanLines.deleteLinesOfTripPlan(tripplanModel.getRouteTripId(), db);
                        List<TripLinesModel> models = tripplanModel.getRouteTripLines();
                        if (models != null && !models.isEmpty()) {
                            tripplanLines.insert(models, db);
                        } else {
                            // Lines being absent is only logged, and the header stays saved. The
                            // message is chosen from TrIpPlanManager's selected plan, not from the
                            // model being imported.
                            if (!TrIpPlanManager.getSelectedTripPlan().isTill()) {
                                Log.w("tripplan", "Trip Plan has no lines. " + tripplanModel);
                            } else {
                                Log.w("tripplan", "Till has no lines. " + tripplanModel);
                            }
                        }
                    }
                }
                // Progress counts the models handled so far, skipped ones included, because
                // progressCont is increased before the status check.
                progress = new Intent();
                progress.setAction("ROUTEPLAN_PROGRESS_RECEIVER");
                progress.putExtra("ROUTEPLAN_PROGRESS", progressCont);
                context.sendBroadcast(progress);
            }
            // Reached only after every model has been handled. Any exception jumps past it, so
            // endTransaction rolls back all rows written in this call.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // endTransaction must run after beginTransaction even on failure. It commits only if
            // setTransactionSuccessful was reached. The handler is then closed.
            if (db != null) {
                db.endTransaction();
            }
            if (databaseHandler != null) {
                databaseHandler.close();
            }
        }
    }

    /**
     * Writes headers only, with a wider 24-column set that includes balances, dbStatus and
     * routeTripUU. Lines are not touched. If db1 is already inside a transaction, the caller owns
     * it: this method neither begins, commits, ends nor closes anything. Otherwise it opens its
     * own handler and transaction and ends them in the finally block.
     */
    public void insertOrReplace(List<TripplanModel> tripplanModels, SQLiteDatabase db1) {
        DatabaseHandler databaseHandler = null;
        boolean isTransaction = false;
        if (db1 != null) {
            // isTransaction is true only when db1 is non-null and already inside a transaction. A
            // null db1 leaves it false.
            isTransaction = db1.inTransaction();
        }
        SQLiteDatabase db = null;
        if (!isTransaction) {
            databaseHandler = DatabaseHandler.getInstance(context);
            db = databaseHandler.getWritableDatabase();
            db.beginTransaction();
        }
        // One profile id for all rows of this call, read before the loop.
        int profileId = AppController.getInstance().getSelectedProfileId();
        try {
            // Parallel to the values array below. Position 14 is routeIdes and position 23 is
            // routeTripUU, and both arrays must keep that order.
            String[] columnNames = {id, routeTripId, routeId, userId, tripCode, date, profile_id, tripStatus, tripDoc, date_format,
                    endDate, salesRepId, isStarted, isDelivery, routeIdes, tripOpeningBalance, tripClosingBalance, cashbookOpeningBalance,
                    cashbookClosingBalance, dbStatus, archiveDbName, accountingDate, isTill, routeTripUU};
            for (TripplanModel tripplanModel : tripplanModels) {
                // A null routeIdes becomes "" rather than null. Because "" is non-null, the
                // routeIdes column is always included in the INSERT, while other null values drop
                // their column.
                Object[] values = {null, tripplanModel.getRouteTripId(), tripplanModel.getRouteId(), tripplanModel.getUserId(), tripplanModel.getTripCode(),
                        tripplanModel.getDate(), profileId, tripplanModel.getStatus(), tripplanModel.getDocumentNo(), tripplanModel.getDateFormat(),
                        tripplanModel.getEndDate(), tripplanModel.getSaleRepId(), tripplanModel.isStarted() ? 1 : 0, tripplanModel.isDeliveryTrip() ? 1 : 0,
                        tripplanModel.getRouteIdes() != null ? tripplanModel.getRouteIdes().toString() : "", tripplanModel.getTripOpeningBalance(), tripplanModel.getTripClosingBalance(), tripplanModel.getCashbookOpeningBalance(),
                        tripplanModel.getCashbookClosingBalance(), tripplanModel.getDbStatus(), tripplanModel.getArchiveDbName(), tripplanModel.getAccountingDate(),
                        tripplanModel.isTill() ? 1 : 0, tripplanModel.getRouteTripUU()};
                List<TripplanModel> items = selectTripplanModel(tripplanModel.getRouteId(), tripplanModel.getRouteTripId());
                if (items.size() > 0) {
                    // New, draft and in-progress rows are overwritten. Unlike the import method,
                    // the id comes from the incoming model, not from the stored row. Rows in any
                    // other status are skipped. With no stored match, id stays null and is
                    // omitted.
                    if (RecordStatus.isNew(items.get(0).getStatus()) || RecordStatus.isDraft(items.get(0).getStatus())
                            || RecordStatus.isInProgress(items.get(0).getStatus())) {
                        values[0] = tripplanModel.getId();
                    } else {
                        continue;
                    }
                }
                // Same non-null column filtering as the import: each surviving value adds one
                // column name, one "?" and one bind argument, all in array order.
                String columnName = "";
                String value = "";
                List<Object> bindArgs = new ArrayList<>();
                for (int index = 0; index < values.length; index++) {
                    if (values[index] != null) {
                        value += "?,";
                        columnName += columnNames[index] + ",";
                        bindArgs.add(values[index]);
                    }
                }
                if (!value.isEmpty()) {
                    value = value.substring(0, value.length() - 1);
                    columnName = columnName.substring(0, columnName.length() - 1);

                    String query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columnName + ")" +
                            " values(" + value + ");";
                    Log.d("query replace", query);
                    // When db1 is given, statements run on db1. Otherwise they run on the
                    // handler's database, which holds this method's own transaction.
                    if (db1 != null) {
                        db1.execSQL(query, bindArgs.toArray());
                    } else {
                        db.execSQL(query, bindArgs.toArray());
                    }
                }
            }
            // Commits only a transaction this method opened itself. A caller's transaction is left
            // for the caller to mark and end.
            if (!isTransaction) {
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (!isTransaction) {
                db.endTransaction();
            }
            if (!isTransaction) {
                databaseHandler.close();
            }
        }
    }

    public void updateStatus(int routetripId, String status) {
    }

    /**
     * Deletes every trip plan header of the selected profile. Rows of other profiles are kept, and
     * no lines are removed here.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, profile_id + " = " + profileId);
    }

    /**
     * Deletes the selected profile's header for one trip, using the caller's db. This lets the
     * delete join the caller's transaction.
     */
    public void deleteTripp(int routeTripId, SQLiteDatabase db) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, profile_id + " = " + profileId + " and " + Tripplans.routeTripId + " =" + routeTripId, db);
    }

    /**
     * Matches on profile, route and trip together, so a row with the same trip id under another
     * route is kept.
     */
    public void deleteExistingRoutePlan(int routeId, int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, profile_id + " = " + profileId +
                " AND " + Tripplans.routeId + " = " + routeId + " AND " + Tripplans.routeTripId + " = " + routeTripId);
    }

    /**
     * Returns synced ("S") plans dated on or before selectedDate. Both dates are day-month-year
     * strings with a two-digit day, a two-digit month and a four-digit year, each part separated
     * by one character. The substr calls take characters 7 to 10 as the year, 4 to 5 as the month
     * and 1 to 2 as the day, and join them as year-month-day. SQLite's date() can then compare
     * them in calendar order instead of comparing the text.
     */
    public List<TripplanModel> getReportRecordLines(String selectedDate) {
        String query = "select * from " + TABLE_NAME + " where  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId() + " and  " +
                "date(substr(" + Tripplans.date + ",7,4) || '-' || substr(" + Tripplans.date + ",4,2) || '-' || substr(" + Tripplans.date + ",1,2)) <= " +
                "date(substr(" + CommonUtils.quoteIfString(selectedDate) + ",7,4) || '-' || substr(" + CommonUtils.quoteIfString(selectedDate) + ",4,2) || '-' || substr(" + CommonUtils.quoteIfString(selectedDate) + ",1,2)) and " +
                Tripplans.tripStatus + "= " + CommonUtils.quoteString("S");

        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, false, false);
    }

    /**
     * Matches status "new" in lower case and asks prepareModel to include all zero lines when
     * loading each plan's lines.
     */
    public List<TripplanModel> getNewTripPlan() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT " + " * " + " FROM " + TABLE_NAME +
                " WHERE " + profile_id + "=" + profileId + " and " + Tripplans.tripStatus + " =" + CommonUtils.quoteString("new");
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, true, false);
    }

    /**
     * Used by both bulk writers to find a stored header. prepareModel loads the lines of every
     * match as well, so this costs one extra lines query per row.
     */
    public List<TripplanModel> selectTripplanModel(int routeId, int routeTripId) {
        String query = "select * from " + TABLE_NAME + " where " + Tripplans.routeId + " =" + routeId +
                " and " + Tripplans.routeTripId + " = " + routeTripId + " and " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, false, false);
    }

    /**
     * All headers of the selected profile, each with its lines loaded.
     */
    public List<TripplanModel> selectAll() {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" +
                AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, false, false);
    }

    /**
     * All headers of one trip for the selected profile, each with its lines loaded.
     */
    public List<TripplanModel> selectTripPlan(int routeTripId) {
        String query = "select * from " + TABLE_NAME + " where " + profile_id + " = " + AppController.getInstance().getSelectedProfileId() + " and " +
                Tripplans.routeTripId + " = " + routeTripId;
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, false, false);
    }

    /**
     * The boolean given here is passed on as isEdited, which chooses edited lines.
     * withAllZeroLines is fixed at false.
     */
    public TripplanModel getTripPlan(int routeTripId, boolean withAllLines) {
        return getTripPlan(routeTripId, false, withAllLines);
    }

    /**
     * Returns the first matching plan, or null when the selected profile has no row for this trip.
     */
    public TripplanModel getTripPlan(int routeTripId, boolean withAllZeroLines, boolean isEdited) {
        String query = "select * from " + TABLE_NAME +
                " where " + Tripplans.routeTripId + "=" + routeTripId +
                " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();

        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        List<TripplanModel> models = prepareModel(list, withAllZeroLines, isEdited);
        return models.size() > 0 ? models.get(0) : null;
    }

    /**
     * Runs the same lookup as getTripPlan with both flags false, returning the whole model
     * including its lines, not only the date.
     */
    public TripplanModel getDate(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + Tripplans.routeTripId + "=" + routeTripId +
                " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();

        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        List<TripplanModel> models = prepareModel(list, false, false);
        return models.size() > 0 ? models.get(0) : null;
    }


    /**
     * True when the selected profile has at least one row for this trip with status "S", the
     * status that updateTripEndedStatusTimeAndDate writes. Each match is still built into a full
     * model with its lines before being counted.
     */
    public boolean isTripSynced(int routeTripId) {
        String query = "select * from " + TABLE_NAME +
                " where " + Tripplans.routeTripId + "=" + routeTripId +
                " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + tripStatus + "=" + CommonUtils.quoteString("S");

        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        List<TripplanModel> models = prepareModel(list, false, false);
        return models.size() > 0;
    }

    /**
     * The order of the 15 selected columns must match the index sequence in prepareTripPlan.
     * route_name comes from a left join, so it is null when no RouteShipmentRecord row matches the
     * profile and route.
     */
    public List<TripplanModel> getTripLists() {
        String query = "SELECT tp.id ,tp.tripCode, r.route_name , tp.routeTripId ,tp.tripStatus, tp.isStarted, tp.date ," +
                "tp.isDeliveryTrip ,tp.dbStatus ,tp.tripDoc ,tp.isTill , tp.salesRepId , tp.endDate , tp.tripOpeningBalance, tp.routeId from Tripplans tp " +
                "LEFT OUTER JOIN RouteShipmentRecord r ON tp.profileId=r.profile_Id and tp.routeId = r.route_id " +
                "LEFT OUTER JOIN salesRep slRep ON slRep.bpId = tp.userId and tp.profileId=slRep.profileId and slRep.activeSalesRep =1"
                + " where tp.profileId=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareTripPlan(list);
    }

    /**
     * Restricts to trips whose userId equals bp_id. This query has no salesRep join. The selected
     * columns keep the order prepareTripPlan expects.
     */
    public List<TripplanModel> getTripListsofSelectedSalesRep(int bp_id) {
        String query = "SELECT tp.id ,tp.tripCode, r.route_name , tp.routeTripId ,tp.tripStatus, tp.isStarted ," +
                "tp.date ,tp.isDeliveryTrip ,tp.dbStatus ,tp.tripDoc , tp.isTill , tp.salesRepId , tp.endDate, tp.tripOpeningBalance, tp.routeId from Tripplans tp " +
                "LEFT OUTER JOIN RouteShipmentRecord r ON tp.profileId=r.profile_Id and tp.routeId = r.route_id "
                + " where tp.profileId=" + AppController.getInstance().getSelectedProfileId() + " and tp.userId=" + bp_id;
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareTripPlan(list);
    }

    public List<TripplanModel> getTripLists(StatusModel status) {
        String query = "SELECT tp.id ,tp.tripCode, r.route_name , tp.routeTripId ,tp.tripStatus, tp.isStarted ," +
                "tp.date ,tp.isDeliveryTrip,tp.dbStatus ,tp.tripDoc , tp.isTill , tp.salesRepId , tp.endDate, " +
                "tp.tripOpeningBalance , tp.routeId " +
                "  from Tripplans tp LEFT OUTER JOIN RouteShipmentRecord r ON tp.profileId=r.profile_Id and tp.routeId = r.route_id " +
                "LEFT OUTER JOIN salesRep slRep ON slRep.bpId = tp.userId and tp.profileId=slRep.profileId and slRep.activeSalesRep =1" +
                " where tp.profileId=" + AppController.getInstance().getSelectedProfileId();
        Boolean isNew = false;
        Boolean isDraft = false;
        Boolean isInprogress = false;
        Boolean isCompleted = false;
        // The first selected status is joined with "and" and each later one with "or", all inside
        // one pair of parentheses. If no status is selected, trips of every status are returned.
        if (status.isNew()) {
            // Example: with only draft and synced selected, the first branch is skipped and the
            // draft step opens the group with "and (". Synced then appends "or", and the group is
            // closed, giving "and ( tp.tripStatus = D or tp.tripStatus = S)" with each value as
            // quoteIfString renders it.
            query += " and (tp.tripStatus = " + CommonUtils.quoteIfString("New");
            isNew = true;
        }
        if (status.isDraft()) {
            query = query + " " + (isNew ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("D");
            isDraft = true;
        }
        if (status.isInprogress()) {
            query = query + " " + ((isNew || isDraft) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("I");
            isInprogress = true;
        }
        if (status.isCompleted()) {
            query = query + " " + ((isNew || isDraft || isInprogress) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("C");
            isCompleted = true;
        }
        if (status.isSynced()) {
            query = query + " " + ((isNew || isDraft || isInprogress || isCompleted) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("S");
        }
        // Adds the closing parenthesis only when some status opened the group. With nothing
        // selected, the query stays unfiltered by status.
        if (isNew || isDraft || isInprogress || isCompleted || status.isSynced()) {
            query += ")";
        }
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareTripPlan(list);
    }

    /**
     * Same status grouping as getTripLists(StatusModel), but with no salesRep join and an extra
     * filter on tp.userId.
     */
    public List<TripplanModel> getTripListsOfaSelectedSalesRep(StatusModel status, int userID) {
        String query = "SELECT tp.id ,tp.tripCode, r.route_name  , tp.routeTripId ,tp.tripStatus, tp.isStarted ," +
                "tp.date,tp.isDeliveryTrip,tp.dbStatus ,tp.tripDoc ,tp.isTill, tp.salesRepId , tp.endDate , " +
                "tp.tripOpeningBalance, tp.routeId from Tripplans tp " +
                "LEFT OUTER JOIN RouteShipmentRecord r ON tp.profileId=r.profile_Id and tp.routeId = r.route_id "
                + " where tp.profileId=" + AppController.getInstance().getSelectedProfileId() + " and tp.userId=" + userID;

        Boolean isNew = false;
        Boolean isDraft = false;
        Boolean isInprogress = false;
        Boolean isCompleted = false;
        if (status.isNew()) {
            query += " and (tp.tripStatus = " + CommonUtils.quoteIfString("New");
            isNew = true;
        }
        if (status.isDraft()) {
            query = query + " " + (isNew ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("D");
            isDraft = true;
        }
        if (status.isInprogress()) {
            query = query + " " + ((isNew || isDraft) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("I");
            isInprogress = true;
        }
        if (status.isCompleted()) {
            query = query + " " + ((isNew || isDraft || isInprogress) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("C");
            isCompleted = true;
        }
        if (status.isSynced()) {
            query = query + " " + ((isNew || isDraft || isInprogress || isCompleted) ? "or" : "and (") + " tp.tripStatus = " + CommonUtils.quoteIfString("S");
        }
        if (isNew || isDraft || isInprogress || isCompleted || status.isSynced()) {
            query += ")";
        }
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareTripPlan(list);
    }

    /**
     * Sets the cashbook opening balance of one trip of the selected profile. The string goes into
     * the SQL through quoteIfString.
     */
    public void updateOpeningCashBook(int routeTripId, String cashbookOpeningBalance) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.cashbookOpeningBalance + " =" + CommonUtils.quoteIfString(cashbookOpeningBalance) + " where "
                + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + routeTripId;
        execute(context, update);
    }


    /**
     * Stores the started flag as 1 or 0, matching the way the bulk writers store booleans.
     */
    public void updateisStarted(int routeTripId, boolean isStarted) {
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.isStarted + " =" + (isStarted ? 1 : 0) + " where "
                + Tripplans.profile_id + "=" + AppController.getInstance().getSelectedProfileId() +
                " and " + Tripplans.routeTripId + "=" + routeTripId;
        execute(context, update);
    }

    /**
     * Writes tripClosingBalance, which getOpeningBalance later reads from the newest row.
     */
    public void updateClosingBalance(int routeTripId, String closingBalance) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripClosingBalance + " =" + CommonUtils.quoteIfString(closingBalance) + " where "
                + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + routeTripId;
        execute(context, update);
    }

    /**
     * Moves a header from one trip id to another and sets its status in the same statement. Lines
     * stored under the previous id are not changed by this statement.
     */
    public void updateRouteTripId(int previousRouteTripId, int newRouteTripId, String status) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.routeTripId + " =" + newRouteTripId + ", " + tripStatus + " =" + CommonUtils.quoteIfString(status)
                + " where " + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + previousRouteTripId;
        execute(context, update);
    }

    /**
     * Overwrites the tripDoc column, which prepareModel maps to the model's document number.
     */
    public void updateRouteDocNo(int routeTripId, String docNo) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripDoc + " =" + CommonUtils.quoteIfString(docNo) + " where "
                + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + routeTripId;
        execute(context, update);
    }

    /**
     * Sets dbStatus only. The three-argument overload further down also writes archiveDbName.
     */
    public void updateDbStatus(int routeTripId, String status) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String update = "UPDATE " + TABLE_NAME + " set " + Tripplans.dbStatus + " =" + CommonUtils.quoteIfString(status) + " where "
                + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + routeTripId;
        execute(context, update);
    }

    /**
     * Ending a trip sets status "S", the value that isTripSynced and getReportRecordLines filter
     * on, and records the end date and its format text.
     */
    public void updateTripEndedStatusTimeAndDate(int routeTripId, String endDate, String dateFormat) {
        int profileId = AppController.getInstance().getSelectedProfileId();
       String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripStatus +" =" + CommonUtils.quoteIfString("S") +
                "," + Tripplans.endDate +" =" + CommonUtils.quoteIfString(endDate) + ", " + Tripplans.date_format + " =" + CommonUtils.quoteIfString(dateFormat)+
                " where " + Tripplans.routeTripId +" = " + routeTripId + " and " + Tripplans.profile_id + "=" + profileId ;
    execute(context,queryUpdate);
    }

    /**
     * Sets status "I" for one trip of the selected profile, whatever status it held before.
     */
    public void updateTripStatus(int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripStatus +" =" + CommonUtils.quoteIfString("I") +
                " where " + Tripplans.routeTripId +" = " + routeTripId + " and " + Tripplans.profile_id + "=" + profileId ;

        execute(context,queryUpdate);
    }

    /**
     * Copies the model's status to the stored row matched by the model's routeTripId.
     */
    public void updateStatusInfo(TripplanModel item) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate= "UPDATE " + TABLE_NAME + " set " + Tripplans.tripStatus + " =" + CommonUtils.quoteIfString(item.getStatus()) +
                " where " + Tripplans.routeTripId + " = " + item.getRouteTripId() + " and " + Tripplans.profile_id +"=" + profileId ;
        execute(context,queryUpdate);

    }

    /**
     * Overwrites the date column with startTime and stores the model's opening balance in the same
     * statement.
     */
    public void updateTripStartedTimeAndDate(TripplanModel item, String startTime) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.date
                + " =" + CommonUtils.quoteIfString(startTime) + " , " + Tripplans.tripOpeningBalance + "=" + CommonUtils.quoteIfString(item.getTripOpeningBalance()) +
                " where " + Tripplans.routeTripId + " = " + item.getRouteTripId() + " and " + Tripplans.profile_id + "=" + profileId;
        execute(context, queryUpdate);
    }
    /**
     * tripId is matched against the routeTripId column, not the id column.
     */
    public void updateOpeningBalance(int tripId, String openingBalance) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripOpeningBalance
                + " =" + CommonUtils.quoteIfString(openingBalance) + " where "
                + Tripplans.profile_id + "=" + profileId + " and " + Tripplans.routeTripId + "=" + tripId;
        execute(context, queryUpdate);
    }

    /**
     * modelId is matched against routeTripId, not against the row id.
     */
    public void updateAccountingDate(int modelId, String date) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.accountingDate + " = " + CommonUtils.quoteIfString(date) +
                " where " + Tripplans.routeTripId + " = " + modelId +
                " and  " + Tripplans.profile_id +
                " = " + profileId + ";";
        execute(context, queryUpdate);
    }


    /**
     * id is matched against routeTripId. All five amounts are written in one statement, so they
     * change together.
     */
    public void updateSummary(int id, String openingBalance, String closingBalance, String totalCollection, String totalExpenses, String tranferredAmount) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.tripOpeningBalance + "= " + CommonUtils.quoteIfString(openingBalance) + " , "
                + cashCollection + "= " + CommonUtils.quoteIfString(totalCollection) + " , "
                + totalExpense + "= " + CommonUtils.quoteIfString(totalExpenses) + " , "
                + transferAmt + "= " + CommonUtils.quoteIfString(tranferredAmount) + " , "
                + Tripplans.tripClosingBalance + "= " + CommonUtils.quoteIfString(closingBalance)
                + " where " + Tripplans.routeTripId + " = " + id +
                " and  " + Tripplans.profile_id +
                " = " + profileId + ";";
        execute(context, queryUpdate);
    }

    /**
     * Writes the archive name, accounting date, the three BigDecimal totals and dbStatus in one
     * statement. Each total is rendered into the SQL by quoteIfString.
     */
    public void updateDataForMigration(int modelId, BigDecimal totalCollection, BigDecimal totalexpenses, BigDecimal totalTransfereed
            , String archiveDbName, String date, String status) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + Tripplans.archiveDbName + " = " + CommonUtils.quoteIfString(archiveDbName)
                + " , " +
                Tripplans.accountingDate + " = " + CommonUtils.quoteIfString(date) + " , "
                + cashCollection + "= " + CommonUtils.quoteIfString(totalCollection) + " , "
                + totalExpense + "= " + CommonUtils.quoteIfString(totalexpenses) + " , "
                + transferAmt + "= " + CommonUtils.quoteIfString(totalTransfereed) + " , "
                + dbStatus + "= " + CommonUtils.quoteIfString(status)
                + " where " + Tripplans.routeTripId + " = " + modelId +
                " and  " + Tripplans.profile_id +
                " = " + profileId + ";";
        execute(context, queryUpdate);
    }


    /**
     * Maps rows of the four joined list queries by reading columns in sequence, 15 per row. Fields
     * not selected there, such as userId and closing balances, keep the model's defaults, and no
     * lines are loaded.
     */
    private List<TripplanModel> prepareTripPlan(ArrayList<ArrayList<String>> selectTripplanQuery) {
        List<TripplanModel> items = new ArrayList<>();
        for (ArrayList<String> item : selectTripplanQuery) {
            TripplanModel tripplanModel = new TripplanModel();
            int index = 0;
            tripplanModel.setId(CommonUtils.toInt(item.get(index++)));
            tripplanModel.setTripCode(item.get(index++));
            tripplanModel.setRouteName(item.get(index++));
            tripplanModel.setRouteTripId(CommonUtils.toInt(item.get(index++)));
            tripplanModel.setStatus(item.get(index++));
            tripplanModel.setStarted(CommonUtils.toInt(item.get(index++)) == 1);
            tripplanModel.setDate(item.get(index++));
            tripplanModel.setDeliveryTrip(CommonUtils.toInt(item.get(index++)) == 1);
            tripplanModel.setDbStatus(item.get(index++));
            tripplanModel.setDocumentNo(item.get(index++));
            tripplanModel.setTill(CommonUtils.toInt(item.get(index++)) == 1);
            tripplanModel.setSaleRepId(CommonUtils.toInt(item.get(index++)));
            tripplanModel.setEndDate(item.get(index++));
            tripplanModel.setTripOpeningBalance(CommonUtils.toBigDecimal(item.get(index++)));
            tripplanModel.setRouteId(CommonUtils.toInt(item.get(index++)));
            items.add(tripplanModel);
        }
        return items;
    }

    /**
     * Draft ("D") plans of the selected profile, either tills or not depending on isTill. Rows
     * whose routeTripId is zero or negative are excluded.
     */
    public List<TripplanModel> getAllDraftedTripplans(boolean isTill) {
        String query = "select * from " + TABLE_NAME + " where  " + profile_id + " =" + AppController.getInstance().getSelectedProfileId() + " and  " +
                Tripplans.tripStatus + "= " + CommonUtils.quoteString("D") +
                "and isTill = " + (isTill ? 1 : 0);
        query = query + " and routeTripId>0";
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list, false, false);
    }

    public String getOpeningBalance(int routeTripId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Takes the closing balance of the selected profile's row with the highest id, whichever
        // trip that row belongs to.
        String selectTripOpeningBalanceQuery = "SELECT " + Tripplans.tripClosingBalance + " FROM " + TABLE_NAME + " where " + Tripplans.profile_id + " = " + profileId
                + " ORDER BY id DESC LIMIT 1";
        ArrayList<ArrayList<String>> selectOpeningbalnceQuery = executeQuery(context, selectTripOpeningBalanceQuery);
        String opneningBalance ="0";
        //the opening balance is returned as 0 when no record is found
        if(selectOpeningbalnceQuery.size() > 0) {

            // The first column of the first row, returned as stored text.
            opneningBalance =selectOpeningbalnceQuery.get(0).get(0);

        }
        return opneningBalance;
    }

    /**
     * Sets dbStatus and stores previousRouteId in the archiveDbName column. The row is matched on
     * routeTripId using modelId.
     */
    public void updateDbStatus(String status, String previousRouteId, int modelId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String queryUpdate = "UPDATE " + TABLE_NAME + " set " + dbStatus + "= " + CommonUtils.quoteIfString(status) +
                " , " +archiveDbName + " = " + CommonUtils.quoteIfString(previousRouteId)
                + " where " + Tripplans.routeTripId + " = " + modelId +
                " and  " + Tripplans.profile_id +
                " = " + profileId + ";";
        execute(context, queryUpdate);
    }

    /**
     * Maps "select *" rows by fixed position 0 to 26, so the table's column order must match these
     * indexes. For each row, the lines are loaded with a separate query through TripplanLines.
     * isEdited chooses getEditedTriplines over getTriplines, and withAllZeroLines is passed to
     * either one.
     */
    public List<TripplanModel> prepareModel(ArrayList<ArrayList<String>> list, boolean withAllZeroLines, boolean isEdited) {
        TripplanLines lines = new TripplanLines(context);
        new SalesRecord(context);
        new Payments(context);
        List<TripplanModel> items = new ArrayList<>();
        for (ArrayList<String> item : list) {
            TripplanModel tripplanModel = new TripplanModel();
            tripplanModel.setId(CommonUtils.toInt(item.get(0)));
            tripplanModel.setRouteTripId(CommonUtils.toInt(item.get(1)));
            tripplanModel.setRouteId(CommonUtils.toInt(item.get(2)));
            tripplanModel.setUserId(CommonUtils.toInt(item.get(3)));
            tripplanModel.setTripCode(item.get(4));
            tripplanModel.setDate(item.get(5));
            // column 6 holds the profile id
            tripplanModel.setStatus(item.get(7));
            tripplanModel.setDocumentNo(item.get(8));
            tripplanModel.setDateFormat(item.get(9));
            tripplanModel.setEndDate(item.get(10));
            tripplanModel.setSaleRepId(CommonUtils.toInt(item.get(11)));
            tripplanModel.setStarted(CommonUtils.toInt(item.get(12)) == 1);
            tripplanModel.setDeliveryTrip(CommonUtils.toInt(item.get(13)) == 1);
            // Lines are keyed by the routeTripId just read from position 1, so that field must be
            // set before this call.
            if (isEdited) {
                tripplanModel.setTripLinesModels(lines.getEditedTriplines(tripplanModel.getRouteTripId(), withAllZeroLines));
            } else {
                tripplanModel.setTripLinesModels(lines.getTriplines(tripplanModel.getRouteTripId(), withAllZeroLines));
            }
            // The model is added before its remaining fields are set. The list holds the same
            // object, so it still sees those later values.
            items.add(tripplanModel);
            // Position 14 is the routeIdes column, which the model stores as its other route id.
            tripplanModel.setOtherRouteId(item.get(14));
            tripplanModel.setTripOpeningBalance(CommonUtils.toBigDecimal(item.get(15)));
            tripplanModel.setTripClosingBalance(CommonUtils.toBigDecimal(item.get(16)));
            tripplanModel.setCashbookOpeningBalance(CommonUtils.toBigDecimal(item.get(17)));
            tripplanModel.setCashbookClosingBalance(CommonUtils.toBigDecimal(item.get(18)));
            tripplanModel.setDbStatus(item.get(19));
            tripplanModel.setArchiveDbName(item.get(20));
            tripplanModel.setAccountingDate(item.get(21));
            tripplanModel.setTill(CommonUtils.toInt(item.get(22)) == 1);
            tripplanModel.setTotalCollection(CommonUtils.toBigDecimal(item.get(23)));
            tripplanModel.setTotalExpense(CommonUtils.toBigDecimal(item.get(24)));
            tripplanModel.setTransferAmt(CommonUtils.toBigDecimal(item.get(25)));
            tripplanModel.setRouteTripUU(item.get(26));
        }
        return items;
    }

    /**
     * Runs any given statement through the base class execute with this instance's context. No
     * profile filter is added.
     */
    public void execute(String query) {
        execute(context, query);
    }
}
