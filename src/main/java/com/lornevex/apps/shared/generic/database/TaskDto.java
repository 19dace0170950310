/*
 * Stores, reads, updates and deletes task rows in a local SQLite table, scoped to the profile that
 * AppController reports as selected at each call. The two insert methods turn a TaskListModel into
 * an INSERT OR REPLACE statement from parallel value and column arrays. Before writing, they look
 * the task up by taskId so a task that is already stored reuses its row id. Read methods build SQL
 * by string concatenation, run it through the inherited executeQuery helper and map each row of
 * strings to a model with prepareModelList or prepareModelList2. Both mappers also load that
 * task's notes through NoteDto. Most update and delete methods filter on the selected profile id,
 * so rows of other profiles are never touched.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.adapters.TaskListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Relies on the parent class for executeQuery, execute and delete, which take the table name and
 * SQL built here.
 */
public class TaskDto extends DatabaseHandlerController {
    /**
     * The constants below are column names, not values. Both mappers read Select * results by
     * position, so the table's column order must match the insert columns array: id at 0,
     * profileId at 12, syncStatus at 13, version at 18 and active at 25.
     */
    public final static String TABLE_NAME = "TaskDto";
    public static final String profileId = "profileId";
    public static final String syncStatus = "syncStatus";
    public static final String id = "id";
    public static final String version = "version";
    public static final String bpartnerId = "bpartnerId";
    public static final String bpLocationId = "bpLocationId";
    public static final String taskId = "taskId";
    public static final String taskNote = "taskNote";
    public static final String response = "response";
    public static final String datefinish = "datefinish";
    public static final String isViewed = "isViewed";
    public static final String priority = "priority";
    public static final String tripPlanId = "tripPlanId";
    public static final String docStatus = "docStatus";
    public static final String parentTaskId = "parentTaskId";
    public static final String reccuring = "reccuring";
    public static final String reportRecordNumber = "reportRecordNumber";
    public static final String bpId = "bpId";
    public static final String createdTime = "createdTime";
    public static final String inactiveFlag = "inactiveFlag";
    public static final String isDefault = "isDefault";
    public static final String routeId = "routeId";
    public static final String createdTripId = "createdTripId";
    public static final String discription = "discription";
    public static final String createdSalesRepId = "createdSalesRepId";
    public static final String active = "active";

    /**
     * Used to reach DatabaseHandler and NoteDto, to send progress broadcasts and to report errors.
     */
    private Context context;

    public TaskDto(Context context) {
        this.context = context;
    }


    /**
     * Writes each model with one INSERT OR REPLACE. If db is given, the statements run on that
     * connection: no transaction is opened or committed here, and no broadcasts are sent. A true
     * syncStatus is stored as "S" and false as "C". On this path version is always written as 2.
     */
    public void insert(List<TaskListModel> modelList, Boolean syncStatus, int reportRecordNumber, SQLiteDatabase db) {

        SQLiteDatabase controlDB = null;
        DatabaseHandler controller = null;
        // Captured once, but the checks further down test db == null directly, which gives the
        // same result.
        boolean controlDBIsNull = (db == null);
        try {

            // Without a caller-supplied database, open one and run everything in its own transaction
            if (controlDBIsNull) {
                controller = DatabaseHandler.getInstance(context);
                controlDB = controller.getWritableDatabase();
                controlDB.beginTransaction();


            }
            // Sends the total count before any row is written, so a receiver can size its progress
            // display. For a list of 5 models it gets TASK_MAX 5, then TASK_PROGRESS 1 through 5.
            if (db == null) {
                Intent i = new Intent();
                i.setAction("TASK_PROGRESS_RECEIVER");
                i.putExtra("TASK_MAX", modelList.size());
                context.sendBroadcast(i);
            }
            int progress = 0;
            String query = "";
            // This local int shadows the static profileId column-name constant. That is why the
            // columns array below must spell the name as TaskDto.profileId.
            int profileId = AppController.getInstance().getSelectedProfileId();
            for (TaskListModel model : modelList) {
                progress++;
                // Each entry lines up by index with the columns array. Index 0, the row id, starts
                // as null so it is left out unless an existing row is found. Index 18 is the fixed
                // version 2, and booleans are stored as 1 or 0.
                Object values[] = new Object[]
                        {
                                null,
                                model.getTaskId(),
                                model.getBpartnerId(),
                                model.getBpLocationId(),
                                model.getTaskNote(),
                                model.getResponse(),
                                model.getDatefinish(),
                                model.getPriority(),
                                model.getTripPlanId(),
                                model.getDocStatus(),
                                model.getParentTaskId(),
                                model.isReccuring() ? 1 : 0,
                                profileId,
                                syncStatus ? "S" : "C",
                                reportRecordNumber,
                                model.getSalesRepId(),
                                model.getTaskCreatedTime(),
                                model.isInactiveFlag() ? 1 : 0,
                                2,
                                model.isViewed() ? 1 : 0,
                                model.isDefault() ? 1 : 0,
                                model.getRouteId(),
                                model.getCreatedTripId(),
                                model.getDescription(),
                                model.getCreatedSalesRepId(),
                                model.isActive() ? 1 : 0

                        };

                String columns[] = new String[]{
                        TaskDto.id,
                        TaskDto.taskId,
                        TaskDto.bpartnerId,
                        TaskDto.bpLocationId,
                        TaskDto.taskNote,
                        TaskDto.response,
                        TaskDto.datefinish,
                        TaskDto.priority,
                        TaskDto.tripPlanId,
                        TaskDto.docStatus,
                        TaskDto.parentTaskId,
                        TaskDto.reccuring,
                        TaskDto.profileId,
                        TaskDto.syncStatus,
                        TaskDto.reportRecordNumber,
                        TaskDto.bpId,
                        TaskDto.createdTime,
                        TaskDto.inactiveFlag,
                        TaskDto.version,
                        TaskDto.isViewed,
                        TaskDto.isDefault,
                        TaskDto.routeId,
                        TaskDto.createdTripId,
                        TaskDto.discription,
                        TaskDto.createdSalesRepId,
                        TaskDto.active
                };


                // Looks the task up by taskId within the selected profile. If found, its row id
                // goes into index 0, so INSERT OR REPLACE overwrites that row instead of adding a
                // second copy of the same task.
                TaskListModel defaultTask = selectTaskModel(model.getTaskId());
                if (defaultTask != null) {
                    values[0] = defaultTask.getId();
                }

                // A new NoteDto is created for every model, but it is used only when the model
                // carries chat lines.
                NoteDto notedto = new NoteDto(context);

                query = "";
                String values_ = "";
                String columns_ = "";
                List<Object> bindArgs = new ArrayList<>();
                // Null values are dropped together with their column names, so placeholders,
                // column names and bind arguments stay equal in number. For example, a new task
                // with a null note gives 24 of each, without id and taskNote. Because REPLACE
                // deletes a conflicting row before inserting, a dropped column does not keep its
                // old value.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        values_ = values_ + "?,";
                        columns_ = columns_ + columns[i] + ",";
                        bindArgs.add(values[i]);
                    }
                }

                // Profile id, sync flag and version are never null, so at least those three
                // columns are written and this guard always passes here.
                if (!values_.isEmpty()) {
                    // Removes the trailing comma that the loop leaves after the last placeholder
                    // and the last column name.
                    values_ = values_.substring(0, values_.length() - 1);
                    columns_ = columns_.substring(0, columns_.length() - 1);
                    query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columns_ + ") values(" + values_ + ");";
                    Log.d("query", query);

                    // Writes on the caller's connection when one was given; otherwise on the
                    // connection opened above, inside its transaction.
                    if (db != null) {
                        db.execSQL(query, bindArgs.toArray());
                    } else {
                        controlDB.execSQL(query, bindArgs.toArray());
                    }

                }
                // Passes only a non-empty list of chat lines on to the note table.
                if (model.getChatLines() != null && model.getChatLines().size() > 0)
                    notedto.insert2(model.getChatLines());
                // Reports the 1-based count of models handled so far, after each one is written.
                if (db == null) {
                    Intent i = new Intent();
                    i.setAction("TASK_PROGRESS_RECEIVER");
                    i.putExtra("TASK_PROGRESS", progress);
                    context.sendBroadcast(i);
                }
            }

            // Commits only the transaction this method opened. A caller-supplied connection is
            // left for the caller to commit.
            if (db == null) {
                controlDB.setTransactionSuccessful();
            }
        } catch (Exception e) {

            // The error is shown rather than rethrown, so the caller gets no exception. An open
            // transaction has not been marked successful at this point, so endTransaction below
            // rolls it back.
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // On Android, endTransaction commits when setTransactionSuccessful was called and
            // rolls back otherwise. It runs here so the transaction is always closed, even on
            // error.
            if (controlDB != null) {
                controlDB.endTransaction();
            }
            if (controller != null) {
                controller.close();
            }
        }
    }


    /**
     * Single-task insert or replace that always runs in its own transaction. Unlike the list
     * version, it takes version from the model, sends no broadcasts and writes no
     * notes. The values and columns arrays line up by index, 26 entries each, id first.
     */
    public void insert(TaskListModel model, boolean syncStatus, int reportRecordNumber) {

        SQLiteDatabase db = null;
        DatabaseHandler controller = null;

        try {

            controller = DatabaseHandler.getInstance(context);
            db = controller.getWritableDatabase();
            db.beginTransaction();

            String query = "";
            int profileId = AppController.getInstance().getSelectedProfileId();
            // Same layout and index order as the list version, except that index 18 takes the
            // model's own version.
            Object values[] = new Object[]
                    {

                            null,
                            model.getTaskId(),
                            model.getBpartnerId(),
                            model.getBpLocationId(),
                            model.getTaskNote(),
                            model.getResponse(),
                            model.getDatefinish(),
                            model.getPriority(),
                            model.getTripPlanId(),
                            model.getDocStatus(),
                            model.getParentTaskId(),
                            model.isReccuring() ? 1 : 0,
                            profileId,
                            syncStatus ? "S" : "C",
                            reportRecordNumber,
                            model.getSalesRepId(),
                            model.getTaskCreatedTime(),
                            model.isInactiveFlag() ? 1 : 0,
                            model.getVersion(),
                            model.isViewed() ? 1 : 0,
                            model.isDefault() ? 1 : 0,
                            model.getRouteId(),
                            model.getCreatedTripId(),
                            model.getDescription(),
                            model.getCreatedSalesRepId(),
                            model.isActive() ? 1 : 0

                    };

            String columns[] = new String[]{
                    TaskDto.id,
                    TaskDto.taskId,
                    TaskDto.bpartnerId,
                    TaskDto.bpLocationId,
                    TaskDto.taskNote,
                    TaskDto.response,
                    TaskDto.datefinish,
                    TaskDto.priority,
                    TaskDto.tripPlanId,
                    TaskDto.docStatus,
                    TaskDto.parentTaskId,
                    TaskDto.reccuring,
                    TaskDto.profileId,
                    TaskDto.syncStatus,
                    TaskDto.reportRecordNumber,
                    TaskDto.bpId,
                    TaskDto.createdTime,
                    TaskDto.inactiveFlag,
                    TaskDto.version,
                    TaskDto.isViewed,
                    TaskDto.isDefault,
                    TaskDto.routeId,
                    TaskDto.createdTripId,
                    TaskDto.discription,
                    TaskDto.createdSalesRepId,
                    TaskDto.active
            };

            // Reuses the stored row id for this taskId, so a second save of the same task replaces
            // its row.
            TaskListModel defaultTask = selectTaskModel(model.getTaskId());
            if (defaultTask != null) {
                values[0] = defaultTask.getId();
            }

            query = "";
            String values_ = "";
            String columns_ = "";
            List<Object> bindArgs = new ArrayList<>();
            // Same null filtering as the list insert: each null value drops its column and
            // placeholder.
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    values_ = values_ + "?,";
                    columns_ = columns_ + columns[i] + ",";
                    bindArgs.add(values[i]);
                }
            }

            if (!values_.isEmpty()) {
                values_ = values_.substring(0, values_.length() - 1);
                columns_ = columns_.substring(0, columns_.length() - 1);
                query = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columns_ + ") values(" + values_ + ");";
                Log.d("query", query);

                db.execSQL(query, bindArgs.toArray());
            }

            // Reached only if nothing threw. Without this call, endTransaction in the finally
            // block would roll back the write.
            db.setTransactionSuccessful();
        } catch (Exception e) {

            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (db != null) {
                db.endTransaction();
            }
            if (controller != null) {
                controller.close();
            }
        }
    }

    /**
     * Returns the first task for the trip plan whose version is null, or null if there is none.
     * Rows from the list insert always have version 2, so they never match here.
     */
    public TaskListModel getAllTaskForMigration(int tripPlanId) {

        // this.profileId and the other this.* fields here are the static column-name constants,
        // not instance values.
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.tripPlanId + "= " + tripPlanId + " and " + this.version + " is null";
        ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);
        List<TaskListModel> dataList = null;
        if (resultSet != null && resultSet.size() > 0) {
            dataList = prepareModelList(resultSet);
            return dataList.get(0);
        }
        return null;

    }

    /**
     * Sets createdTripId on rows of the selected profile. A positive reportNumber limits the
     * update to rows with that reportRecordNumber. Otherwise the filter matches rows whose
     * createdTripId currently equals salesRepId.
     */
    public void updateTripId(int tripid, int reportNumber, int salesRepId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set " + createdTripId + " =" + tripid + "";
        query += " where " + this.profileId + "= " + profileId;
        if (reportNumber > 0) {
            query += " and " + reportRecordNumber + "=" + reportNumber;
        } else {
            query += " and " + createdTripId + "=" + salesRepId;
        }
        super.execute(context, query);
    }

    /**
     * Returns every row for the business partner, including rows with inactiveFlag set.
     */
    public List<TaskListModel> getAllTaskForCustomer(int customerId) {

        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.bpartnerId + "= " + customerId;
        ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);
        return prepareModelList(resultSet);
    }

    /**
     * General tasks are rows with bpartnerId 0. Only rows whose version is null are returned.
     */
    public List<TaskListModel> getGeneralAllTask() {
        String query = "Select * from " + TABLE_NAME
                + " Where  " + profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + bpartnerId + "=0 "
                + " and version is null";

        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * Returns only rows already marked synced ("S") in the selected profile.
     */
    public List<TaskListModel> getAllTaskInProfile() {
        String query = "Select * from " + TABLE_NAME + " " +
                "Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.syncStatus + " = 'S' ";

        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * Returns the taskIds where the task itself or any of its notes has syncStatus "S". The LEFT
     * join keeps tasks with no notes, and DISTINCT stops a task with several synced notes from
     * being listed more than once.
     */
    public List<Integer> getallSyncedTaskIds() {
        List<Integer> ids = new ArrayList<>();

        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select DISTINCT " + TABLE_NAME + "." + taskId + " FROM " + TABLE_NAME +
                " LEFT join NoteDto on " + TABLE_NAME + "." + taskId + "=NoteDto.taskId" +
                " WHERE( NoteDto.syncStatus='S' or " + TABLE_NAME + "." + syncStatus + "='S' )" +
                " AND " + TABLE_NAME + "." + this.profileId + " =" + profileId;


        ArrayList<ArrayList<String>> values = super.executeQuery(context, query);

        for (ArrayList<String> model : values) {
            // Column 0 is the only selected column, the taskId, parsed as an integer.
            int idVar = Integer.valueOf(model.get(0));
            ids.add(idVar);
        }


        return ids;
    }

    /**
     * Selects tasks whose createdTripId equals the given value and whose sync status is "C" or
     * "NE". The statuses are quoted by CommonUtils before being put into the SQL.
     */
    public List<TaskListModel> getAllCompleted(int salesRepID) {

        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " AND " + createdTripId + " = " + salesRepID + " and " + syncStatus + " IN (" + CommonUtils.quoteString("C") + "," + CommonUtils.quoteString("NE") + ")";

        return prepareModelList(super.executeQuery(context, query));

    }

    /**
     * Selects tasks of one trip plan whose sync status is exactly "NE".
     */
    public List<TaskListModel> getAllPending(int tripId) {
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " AND " + tripPlanId + " = " + tripId + " and " + syncStatus + " =" + CommonUtils.quoteString("NE");
        return prepareModelList(super.executeQuery(context, query));

    }

    /**
     * Returns only rows whose inactiveFlag is 0. Passing false also limits the result to general
     * tasks (bpartnerId 0); passing true adds no partner filter at all.
     */
    public List<TaskListModel> getallTask(boolean isGeneral) {

        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.inactiveFlag + " = 0 ";

        if (!isGeneral) {
            query += " and " + bpartnerId + " = 0";
        }
        return prepareModelList2(super.executeQuery(context, query));
    }


    /**
     * Always excludes inactive rows. For a general request with routes, a row is kept if its
     * routeId is in the list, or its bpId matches, or its tripPlanId matches, and it must also
     * have bpartnerId 0. Without routes, only the bpartnerId 0 filter applies. A non-general
     * request keeps only rows of customerId and ignores the routes.
     */
    public List<TaskListModel> getall(int customerId, int bpId, int tripPlanId2, List<RouteModel> routeList, boolean isGeneral) {

        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.inactiveFlag + " = 0 ";

        StringBuffer routeBuffer = new StringBuffer("");
        if (routeList != null) {
            for (RouteModel routeModel : routeList) {
                // A comma is added before every route id except the first, so routes 4 and 9 give
                // the text "4,9" for the IN list.
                if (!routeBuffer.toString().equals("")) {
                    routeBuffer.append(",");
                }
                routeBuffer.append(routeModel.getRouteId());
            }
        }
        if (isGeneral) {
            if (!routeBuffer.toString().equals("")) {
                query += " and ( " + this.routeId + " in (" + routeBuffer + ") or " + this.bpId + " =" + bpId + " or " + this.tripPlanId + " = " + tripPlanId2 + ")";
            }
            query += " and " + bpartnerId + " =0 ";

        } else {
            query += " and " + bpartnerId + " =" + customerId;
        }

        return prepareModelList2(super.executeQuery(context, query));
    }

    /**
     * Moves the row from oldTaskId to newTaskId and marks it synced in one statement. After this,
     * lookups by the old taskId find nothing.
     */
    public void updateTaskIdAndStatus(int newTaskId, int oldTaskId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context, "UPDATE " + TABLE_NAME + " set " + this.taskId + "=" + newTaskId + ", syncStatus ='S' where " + this.taskId + " =" + oldTaskId + " and profileId=" + profileId);
    }

    /**
     * Marks the task as viewed, which removes it from the unread query below.
     */
    public void updateView(int taskId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context, "UPDATE " + TABLE_NAME + " set " + this.isViewed + " = 1 where " + this.taskId + " =" + taskId + " and " + this.profileId + "= " + profileId);
    }

    /**
     * Sets docStatus to 'CL' on this task in the selected profile. That status is outside the
     * PN/IP values that the draft queries select.
     */
    public void updateDocStatus(int taskId, String recordNumber) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.execute(context, "UPDATE " + TABLE_NAME + " set docStatus = 'CL' where " + this.taskId + " =" + taskId + " and profileId= " + profileId);
    }

    /**
     * The value is bound as a parameter, but the column name is concatenated into the SQL, so
     * column must be an existing column name of this table. The statement runs on its own, with no
     * transaction.
     */
    public void update(String column, String value, int id) {
        String query = "UPDATE " + TABLE_NAME + " set " + column + " = ? where " + TaskDto.id + " = " + id + " and profileId =" + profileId;
        DatabaseHandler controller = null;
        try {
            controller = DatabaseHandler.getInstance(context);
            SQLiteDatabase db = controller.getWritableDatabase();
            db.execSQL(query, new Object[]{value});
        } catch (Exception e) {

            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (controller != null) {
                controller.close();
            }
        }
    }

    /**
     * Drafts are rows with docStatus PN or IP in the given trip plan, excluding rows whose
     * parentTaskId is -1.
     */
    public List<TaskListModel> getalldraft(int tripplaniId) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME + " Where " + tripPlanId + "= " + tripplaniId +
                " and " + TaskDto.docStatus + " IN(" + CommonUtils.quoteIfString("PN") + "," + CommonUtils.quoteIfString("IP") + ") and " + this.profileId + " =" + profileId + " and " + parentTaskId + " != -1";
        ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);
        List<TaskListModel> dataList = prepareModelList(resultSet);
        return dataList;
    }

    /**
     * Returns the distinct taskIds where the task or any of its notes has syncStatus "C". In
     * addition, either the task or the note must have been created by this sales rep or on this
     * trip.
     */
    public List<Integer> getalldraftTaskIds(int tripId, int salesRepId) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        List<Integer> ids = new ArrayList<>();
        String query = "select DISTINCT " + TABLE_NAME + "." + taskId + " FROM " + TABLE_NAME +
                " LEFT join NoteDto on " + TABLE_NAME + "." + taskId + "=NoteDto.taskId" +
                " WHERE( NoteDto.syncStatus='C' or " + TABLE_NAME + "." + syncStatus + "='C' )" +
                " AND " + TABLE_NAME + "." + this.profileId + " =" + profileId +
                "  AND ( " + TABLE_NAME + "." + TaskDto.createdSalesRepId + " = " + salesRepId +
                " or NoteDto.createdSalesRepId = " + salesRepId +
                " or NoteDto.createdTripId = " + tripId +
                " or " + TABLE_NAME + "." + createdTripId + " = " + tripId + ")";

        ArrayList<ArrayList<String>> values = super.executeQuery(context, query);

        for (ArrayList<String> model : values) {
            // Reads the single selected taskId column of each result row.
            int idVar = Integer.valueOf(model.get(0));
            ids.add(idVar);
        }
        return ids;
    }

    /**
     * Starts from the same draft filter as the one-argument getalldraft. The rows are mapped with
     * prepareModelList2, so profileId and version are not set on the models.
     */
    public List<TaskListModel> getalldraft(int tripplanId, boolean isGeneral) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME +
                " Where " + tripPlanId +
                "= " + tripplanId +
                " and " + TaskDto.docStatus +
                " IN(" + CommonUtils.quoteIfString("PN") +
                "," + CommonUtils.quoteIfString("IP") +
                ") and " + this.profileId +
                " =" + profileId +
                " and " + parentTaskId +
                " != -1 ";
        // General drafts are those with no business partner, no location and parentTaskId 0.
        if (isGeneral) {
            query += " and " + TaskDto.bpartnerId + " =0  and " + TaskDto.bpLocationId
                    + "=0 and " + TaskDto.parentTaskId + " =0";
        } else {
            query += " and (" + bpartnerId + "  !=0 " +
                    "or (" + bpartnerId + "=0 " +
                    "  and " + TaskDto.parentTaskId + " = -1 and " + syncStatus + " = 'C'))";
        }

        return prepareModelList2(super.executeQuery(context, query));
    }

    /**
     * Also includes general drafts, because partner 0 and location 0 are allowed next to the given
     * ones. For example, customerId 12 at location 3 matches bpartnerId IN (12,0) and bpLocationId
     * IN (3,0).
     */
    public List<TaskListModel> getalldraftcound(int tripplanId, int customerId, int cusLocation) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME +
                " Where " + TaskDto.tripPlanId +
                "= " + tripplanId +
                " and " + TaskDto.docStatus +
                " IN(" + CommonUtils.quoteIfString("PN") +
                "," + CommonUtils.quoteIfString("IP") +
                ") and " + TaskDto.profileId +
                " =" + profileId +
                " and " + TaskDto.parentTaskId +
                " != -1 and " + TaskDto.bpartnerId + " IN( " + customerId + ",0 ) and " + TaskDto.bpLocationId + " IN( " + cusLocation + ",0 )";

        ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);

        List<TaskListModel> dataList = prepareModelList(resultSet);

        return dataList;
    }

    /**
     * Matches on the row id column, not on taskId.
     */
    public List<TaskListModel> selectTaskModel(int id, int profileIdd, int taskIdd, int customerId, int updateId, int GetId) {
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.id + "= " + id;
        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * Looks up by taskId in the selected profile and returns the first match, or null. Both
     * inserts rely on this to find the row id to replace.
     */
    public TaskListModel selectTaskModel(int id) {
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.taskId + "= " + id;
        List<TaskListModel> list = prepareModelList(super.executeQuery(context, query));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * Returns the first row flagged isDefault = 1 in the selected profile, or null if no row has
     * that flag.
     */
    public TaskListModel selectDefaultTask(int taskIdd) {
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + isDefault + "= 1";
        List<TaskListModel> list = prepareModelList(super.executeQuery(context, query));
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }


    /**
     * Matches both the business partner and its location exactly, so general tasks with partner 0
     * are left out.
     */
    public List<TaskListModel> selectedTask(int customerId, int bpId) {

        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.bpartnerId + "= " + customerId + " and " + this.bpLocationId + "=" + bpId;
        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * Treats a null isViewed the same as 0, so rows that never had the flag set also count as
     * unread.
     */
    public List<TaskListModel> selecteUnReadTask(int bpartnerId) {
        String query = "Select * from " + TABLE_NAME + " Where  " + this.profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + this.bpartnerId + "= " + bpartnerId + " and (" + this.isViewed + " is null or " + this.isViewed + " = 0 )";
        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * With a connection given, the query runs on it through the executeQuery overload that takes a
     * database. Otherwise the default executeQuery is used.
     */
    public List<TaskListModel> selectAllFromTill(int salesRepId, SQLiteDatabase db) {

        String query = "Select * from " + TABLE_NAME + " Where  " + profileId + " =" + AppController.getInstance().getSelectedProfileId() + " and " + createdTripId + "= " + salesRepId;
        if (db != null) {
            return prepareModelList(super.executeQuery(context, query, db, true));
        }
        return prepareModelList(super.executeQuery(context, query));
    }

    /**
     * Removes every task row of the trip plan within the selected profile.
     */
    public void delete(int tripplaniId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, tripPlanId + " = " + tripplaniId + " and " + this.profileId + " =" + profileId);
    }

    /**
     * Deletes by taskId on the supplied connection, so it can run inside a caller's transaction.
     */
    public void delete(int task_id, SQLiteDatabase db) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, taskId + " = " + task_id + " and " + this.profileId + " =" + profileId, db);
    }

    /**
     * Deletes all rows for the customer in the selected profile.
     */
    public void deleteAll(int productCategoryId, int customerId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, TaskDto.profileId + " =" + profileId + " and " + bpartnerId + " =" + customerId);
    }

    /**
     * Deletes every general task (bpartnerId 0) of the selected profile.
     */
    public void deleteAllGeneralTask() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, TaskDto.profileId + " =" + profileId + " and " + bpartnerId + " = 0");
    }

    /**
     * Hard delete: the row is gone. setTaskDelete below keeps the row instead.
     */
    public void deleteTask(int taskidd) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, TaskDto.profileId + " =" + profileId + " and " + taskId + " = " + taskidd);
    }

    /**
     * Soft delete: sets inactiveFlag to 1 and syncStatus to 'C'. The active-only queries then skip
     * the row, and it counts as unsynced again.
     */
    public void setTaskDelete(int taskidd) {
        String query = "UPDATE " + TABLE_NAME + " set " + TaskDto.inactiveFlag + " = 1 , " + TaskDto.syncStatus + " = 'C' where " + TaskDto.taskId + " =" + taskidd + " and " + TaskDto.profileId + "=" + AppController.getInstance().getSelectedProfileId();
        super.execute(context, query);
    }


    /**
     * Reads columns by position like prepareModelList, but skips profileId (12) and version (18)
     * and loads notes with selectNoteModel2. It also parses createdTime with no null check, so
     * every row passed here must have a createdTime value.
     */
    private List<TaskListModel> prepareModelList2(ArrayList<ArrayList<String>> resultSet) {

        ArrayList<TaskListModel> list = new ArrayList<>();
        NoteDto dto = new NoteDto(context);
        for (ArrayList<String> model : resultSet) {
            TaskListModel e = new TaskListModel();

            e.setId(CommonUtils.toInt(model.get(0)));
            e.setTaskId(CommonUtils.toInt(model.get(1)));
            e.setBpartnerId(CommonUtils.toInt(model.get(2)));
            e.setBpLocationId(CommonUtils.toInt(model.get(3)));
            e.setTaskNote(model.get(4));
            e.setResponse(model.get(5));
            e.setDatefinish(model.get(6));
            e.setPriority(model.get(7));
            e.setTripPlanId(CommonUtils.toInt(model.get(8)));

            e.setDocStatus(model.get(9));
            e.setParentTaskId(CommonUtils.toInt(model.get(10)));
            e.setReccuring(CommonUtils.toInt(model.get(11)) == 1);
            e.setSyncStatus(model.get(13));
            // Column 1 is the taskId, which is the key used to load this task's notes.
            e.setChatLines(dto.selectNoteModel2(CommonUtils.toInt(model.get(1))));
            e.setSalesRepId(CommonUtils.toInt(model.get(15)));
            e.setTaskCreatedTime(Long.parseLong(model.get(16)));
            e.setInactiveFlag((CommonUtils.toInt(model.get(17))) == 1);
            e.setViewed(CommonUtils.toInt(model.get(19)) == 1);
            e.setDefault(CommonUtils.toInt(model.get(20)) == 1);
            e.setRouteId(CommonUtils.toInt(model.get(21)));
            e.setCreatedTripId(CommonUtils.toInt(model.get(22)));
            e.setDescription(model.get(23));
            e.setCreatedSalesRepId(CommonUtils.toInt(model.get(24)));
            e.setActive((CommonUtils.toInt(model.get(25))) == 1);


            list.add(e);
        }
        return list;
    }

    /**
     * Maps every column from 0 to 25 by position and runs one NoteDto lookup per row to load its
     * chat lines. A null resultSet is not handled, so callers must pass a list, which may be
     * empty.
     */
    private List<TaskListModel> prepareModelList(ArrayList<ArrayList<String>> resultSet) {

        ArrayList<TaskListModel> list = new ArrayList<>();
        NoteDto dto = new NoteDto(context);
        for (ArrayList<String> model : resultSet) {
            TaskListModel e = new TaskListModel();

            e.setId(CommonUtils.toInt(model.get(0)));
            e.setTaskId(CommonUtils.toInt(model.get(1)));
            e.setBpartnerId(CommonUtils.toInt(model.get(2)));
            e.setBpLocationId(CommonUtils.toInt(model.get(3)));
            e.setTaskNote(model.get(4));
            e.setResponse(model.get(5));
            e.setDatefinish(model.get(6));
            e.setPriority(model.get(7));
            e.setTripPlanId(CommonUtils.toInt(model.get(8)));

            e.setDocStatus(model.get(9));
            e.setParentTaskId(CommonUtils.toInt(model.get(10)));
            e.setReccuring(CommonUtils.toInt(model.get(11)) == 1);
            e.setProfileId(CommonUtils.toInt(model.get(12)));
            e.setSyncStatus(model.get(13));
            e.setChatLines(dto.selectNoteModel(CommonUtils.toInt(model.get(1))));
            e.setSalesRepId(CommonUtils.toInt(model.get(15)));
            // A null createdTime is skipped, leaving the model's default value in place of a parse
            // error.
            String creatdTime = model.get(16);
            if (creatdTime != null) {
                e.setTaskCreatedTime(Long.parseLong(creatdTime));
            }

            e.setInactiveFlag((CommonUtils.toInt(model.get(17))) == 1);
            // Version is set only by this mapper, so only models built here carry it.
            e.setVersion(CommonUtils.toInt(model.get(18)));
            e.setViewed(CommonUtils.toInt(model.get(19)) == 1);
            e.setDefault(CommonUtils.toInt(model.get(20)) == 1);
            e.setRouteId(CommonUtils.toInt(model.get(21)));
            e.setCreatedTripId(CommonUtils.toInt(model.get(22)));
            e.setDescription(model.get(23));
            e.setCreatedSalesRepId(CommonUtils.toInt(model.get(24)));
            e.setActive((CommonUtils.toInt(model.get(25))) == 1);


            list.add(e);
        }
        return list;
    }


}
