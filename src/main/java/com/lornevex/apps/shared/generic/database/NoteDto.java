/*
 * Persists task notes and their responses in the NoteDto table, with most statements scoped by the
 * profile id AppController reports as selected. Rows are written with INSERT OR REPLACE statements
 * built from the non-null fields of a NoteListModel and bound arguments. The list insert runs on a
 * caller's handle when given one; otherwise it, like insert2, opens its own transaction and
 * broadcasts NOTE_PROGRESS_RECEIVER intents with NOTE_MAX and NOTE_PROGRESS extras. Deletion is
 * partly soft (setting isDeleted) and partly hard, and syncStatus is set to 'C' by deleteData and
 * to 'S' by updateResponseIdAndStatus and insert2. Every read maps string rows by column position
 * through prepareModelLists, so the table's column order must match the constants declared here.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.pos.adapters.NoteListModel;

import java.util.ArrayList;
import java.util.List;

public class NoteDto extends DatabaseHandlerController {

    public static final String TABLE_NAME="NoteDto";
    /**
     * Used to get the database handler, to send progress broadcasts and to show errors.
     */
    private Context context;
    public static final String id="id";
    public static final String bpId="bpId";
    public static final String taskId="taskId";
    public static final String salesRepId="salesRepId";
    public static final String bpLocationId="bpLocationId";
    public static final String taskNote="taskNote";
    public static final String response="response";
    public static final String noteCreated="noteCreated";
    public static final String userName="userName";
    public static final String status="status";
    public static final String isDeleted="isDeleted";
    public static final String remoteRecordId="remoteRecordId";
    public static final String syncStatus="syncStatus";
    public static final String tripId="tripId";
    public static final String profileId="profileId";
    public static final String taskResponseId = "taskResponseId";

    public static final String createdTripId="createdTripId";

    public static final String uuId="uuId";
    public static final String isViewed="isViewed";
    public static final String createdSalesRepId="createdSalesRepId";

    public NoteDto(Context context) {
        this.context = context;
    }

    /**
     * With a non-null sqLiteDatabase, statements run on it, no broadcasts are sent and the caller
     * owns the transaction and the closing. With null, the method opens its own writable handle
     * and transaction, announces NOTE_MAX as the list size, then sends NOTE_PROGRESS after each
     * note.
     */
    public void insert(List<NoteListModel> inserCheckInOutList,SQLiteDatabase sqLiteDatabase){
        DatabaseHandler dbHandler = null;
        SQLiteDatabase sqLiteDB = null;
        try {
            if(sqLiteDatabase == null) {
                dbHandler = DatabaseHandler.getInstance(context);
                sqLiteDB = dbHandler.getWritableDatabase();
                sqLiteDB.beginTransaction();
                Intent intent = new Intent();
                intent.setAction("NOTE_PROGRESS_RECEIVER");
                intent.putExtra("NOTE_MAX", inserCheckInOutList.size());
                context.sendBroadcast(intent);
            }

            int selectedProfileId = AppController.getInstance().getSelectedProfileId();
            int counter=0;
            for (NoteListModel checkInOutList : inserCheckInOutList) {
                counter++;
                // The values and column arrays are paired by index, 19 entries each; a new field
                // must go into both at the same position.
                Object[] values = {checkInOutList.getBpId(),checkInOutList.getTaskId(),checkInOutList.getSalesRepId(),checkInOutList.getBpLocationId(),checkInOutList.getTaskNote(),
                        checkInOutList.getResponse(),checkInOutList.getNoteCreated(),checkInOutList.getUserName(),checkInOutList.getStatus(),checkInOutList.isDeleted() ? 1:0,
                        checkInOutList.getRemoteRecordId(),checkInOutList.getSyncStatus(),checkInOutList.getTripId(),selectedProfileId,checkInOutList.getTaskResponseId(),checkInOutList.getCreatedTripId(),checkInOutList.getUuId() != null ? checkInOutList.getUuId() : null,checkInOutList.isViewed() ? 1:0,checkInOutList.getCreatedSalesRepId()};
                String[] column = {bpId,taskId,salesRepId, bpLocationId,taskNote,response,noteCreated,userName,status,isDeleted,remoteRecordId,syncStatus,tripId,profileId,taskResponseId,createdTripId,uuId,isViewed,createdSalesRepId};

                String values1 = "";
                String columns1 = "";
                List<Object> bindArgs = new ArrayList<>();
                // Null fields drop their column. For example, a note whose taskNote and uuId are
                // its only nulls produces 17 columns, 17 placeholders and 17 bind arguments.
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        values1 += "?,";
                        columns1 += column[i] + ",";
                        bindArgs.add(values[i]);
                    }
                }

                if (!values1.isEmpty()) {
                    values1 = values1.substring(0, values1.length() - 1);
                    columns1 = columns1.substring(0, columns1.length() - 1);
                    // The id column is never bound here, so REPLACE only takes effect when another
                    // unique column of the table conflicts; otherwise each note adds a new row.
                    String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columns1 + ") values(" + values1 + ");";
                    Log.d("query", sql);
                    if(sqLiteDatabase != null) {
                        sqLiteDatabase.execSQL(sql, bindArgs.toArray());
                    } else {
                        sqLiteDB.execSQL(sql, bindArgs.toArray());
                    }

                }

                // Progress is broadcast only on the self-managed path; a caller-supplied handle
                // gets no intents.
                if(sqLiteDatabase == null){
                    Intent intent = new Intent();
                    intent.setAction("NOTE_PROGRESS_RECEIVER");
                    intent.putExtra("NOTE_PROGRESS", counter);
                    context.sendBroadcast(intent);
                }
            }
            if(sqLiteDatabase == null) {
                // Only reached when no statement threw, so a failure leaves the own transaction
                // unmarked and it is rolled back in finally.
                sqLiteDB.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            // The exception is shown and not rethrown, so a caller passing its own handle receives
            // no signal that a note failed.
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            // Cleans up only what this method opened; a caller's handle is left open and its
            // transaction untouched.
            if(sqLiteDatabase == null) {
                if (sqLiteDB != null)
                    sqLiteDB.endTransaction();
                if (dbHandler != null)
                    dbHandler.close();
            }
        }
    }

    /**
     * Always opens its own transaction and broadcasts progress. It defaults a missing syncStatus
     * to "S", skips notes flagged deleted, and reuses the local id of a note already stored with
     * the same taskResponseId.
     */
    public void insert2(List<NoteListModel> inserCheckInOutList){
        DatabaseHandler dbHandler = null;
        SQLiteDatabase sqLiteDB = null;
        try  {
            dbHandler = DatabaseHandler.getInstance(context);
            sqLiteDB = dbHandler.getWritableDatabase();
            sqLiteDB.beginTransaction();
            Intent intent = new Intent();
            intent.setAction("NOTE_PROGRESS_RECEIVER");
            intent.putExtra("NOTE_MAX", inserCheckInOutList.size());
            context.sendBroadcast(intent);

            int selectedProfileId = AppController.getInstance().getSelectedProfileId();
            int counter=0;
            for (NoteListModel checkInOutList : inserCheckInOutList) {
                // This writes "S" into the caller's model object itself, not just into the row.
                if(checkInOutList.getSyncStatus() == null){
                    checkInOutList.setSyncStatus("S");
                }

                // Deleted notes are neither written nor counted. For example, a list of 5 notes
                // with 2 deleted sends NOTE_MAX 5, but NOTE_PROGRESS ends at 3.
                if(!checkInOutList.isDeleted()) {
                    counter++;
                    // Unlike the other inserts, these arrays start with id, 20 entries each, and
                    // values[0] stays null unless a match is found below.
                    Object[] values = {null, checkInOutList.getBpId(), checkInOutList.getTaskId(), checkInOutList.getSalesRepId(), checkInOutList.getBpLocationId(), checkInOutList.getTaskNote(),
                            checkInOutList.getResponse(), checkInOutList.getNoteCreated(), checkInOutList.getUserName(), checkInOutList.getStatus(), checkInOutList.isDeleted() ? 1 : 0,
                            checkInOutList.getRemoteRecordId(), checkInOutList.getSyncStatus(), checkInOutList.getTripId(), selectedProfileId, checkInOutList.getTaskResponseId(), checkInOutList.getCreatedTripId(), checkInOutList.getUuId() != null ? checkInOutList.getUuId() : null, checkInOutList.isViewed() ? 1 : 0, checkInOutList.getCreatedSalesRepId()};
                    String[] column = {id, bpId, taskId, salesRepId, bpLocationId, taskNote, response, noteCreated, userName, status, isDeleted, remoteRecordId, syncStatus, tripId, profileId, taskResponseId, createdTripId, uuId, isViewed, createdSalesRepId};

                    // Reuse the local id of an existing note with the same response id so the row is replaced
                    NoteListModel isExistNote = selectNoteModels(checkInOutList.getTaskResponseId());
                    // For example, an incoming note with response id 42 that matches local row 7
                    // binds id 7 and replaces that row. With no match the id stays null, is
                    // dropped from the statement, and the row gets a new id.
                    if(isExistNote != null){
                        values[0] = isExistNote.getId();
                    }

                    String values1 = "";
                    String columns1 = "";
                    List<Object> bindArgs = new ArrayList<>();
                    for (int i = 0; i < values.length; i++) {
                        if (values[i] != null) {
                            values1 += "?,";
                            columns1 += column[i] + ",";
                            bindArgs.add(values[i]);
                        }
                    }

                    if (!values1.isEmpty()) {
                        values1 = values1.substring(0, values1.length() - 1);
                        columns1 = columns1.substring(0, columns1.length() - 1);
                        String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columns1 + ") values(" + values1 + ");";
                        Log.d("query", sql);
                        sqLiteDB.execSQL(sql, bindArgs.toArray());
                        // The replaced row takes the incoming isViewed flag. If the old row was
                        // viewed, updateView marks every note of the old row's task as viewed
                        // again, through super.execute rather than sqLiteDB.
                        if(isExistNote != null && isExistNote.isViewed()){
                            updateView(isExistNote.getTaskId());
                        }
                    }
                }

                // Sent for every note, including skipped deleted ones, which repeat the unchanged
                // counter.
                Intent intent2 = new Intent();
                intent2.setAction("NOTE_PROGRESS_RECEIVER");
                intent2.putExtra("NOTE_PROGRESS", counter);
                context.sendBroadcast(intent2);

            }

            sqLiteDB.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            if (sqLiteDB != null)
                sqLiteDB.endTransaction();
            if (dbHandler != null)
                dbHandler.close();
        }
    }

    /**
     * Single-note insert in its own transaction, with no broadcasts. createdTripId is absent from
     * both arrays, so it is never written here; 18 values pair with 18 columns.
     */
    public void insert(NoteListModel checkInOutList){
        DatabaseHandler dbHandler = null;
        SQLiteDatabase sqLiteDB = null;
        try  {
            dbHandler = DatabaseHandler.getInstance(context);
            sqLiteDB = dbHandler.getWritableDatabase();
            sqLiteDB.beginTransaction();

            int  selectedProfileId = AppController.getInstance().getSelectedProfileId();
            Object[]  values = {checkInOutList.getBpId(),checkInOutList.getTaskId(),checkInOutList.getSalesRepId(),checkInOutList.getBpLocationId(),checkInOutList.getTaskNote(),
                    checkInOutList.getResponse(),checkInOutList.getNoteCreated(),checkInOutList.getUserName(),checkInOutList.getStatus(),checkInOutList.isDeleted() ? 1:0,
                    checkInOutList.getRemoteRecordId(),checkInOutList.getSyncStatus(),checkInOutList.getTripId(),selectedProfileId,checkInOutList.getTaskResponseId(),checkInOutList.getUuId() != null ? checkInOutList.getUuId() : null,checkInOutList.isViewed() ? 1:0,checkInOutList.getCreatedSalesRepId()};
            String[]   column= {bpId,taskId,salesRepId, bpLocationId,taskNote,response,noteCreated,userName,status,isDeleted,remoteRecordId,syncStatus,tripId,profileId,taskResponseId,uuId,isViewed,createdSalesRepId};

            String values1 = "";
            String columns1 = "";
            List<Object> bindArgs = new ArrayList<>();
            for (int i = 0; i < values.length; i++) {
                if (values[i] != null) {
                    values1 += "?,";
                    columns1 += column[i] + ",";
                    bindArgs.add(values[i]);
                }
            }

            if (!values1.isEmpty()) {
                values1 = values1.substring(0, values1.length() - 1);
                columns1 = columns1.substring(0, columns1.length() - 1);
                String sql = "INSERT OR REPLACE INTO " + TABLE_NAME + "(" + columns1 + ") values(" + values1 + ");";
                Log.d("query", sql);
                sqLiteDB.execSQL(sql, bindArgs.toArray());
            }
            sqLiteDB.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(context, "Error while running DB query", ex, "");
        } finally {
            if (sqLiteDB != null)
                sqLiteDB.endTransaction();
            if (dbHandler != null)
                dbHandler.close();
        }

    }

    /**
     * Soft delete: sets isDeleted to 1 and syncStatus to 'C' only when task id, row id and profile
     * all match. The bpid argument is compared against the salesRepId column.
     */
    public void deleteData(int taskID,int bpid, int id) {

        String sql = "UPDATE "+ TABLE_NAME +" set "+ isDeleted +" =1 "+" , "+ syncStatus +" = 'C' "+ "where "+ taskId +"=" + taskID + " and "+ salesRepId +"=" + bpid + " and "+ NoteDto.id + "=" + id + " and "+ profileId+"="+AppController.getInstance().getSelectedProfileId();
        super.execute(context,sql);

    }

    /**
     * Marks every note of the task in the selected profile as viewed, not just one row.
     */
    public void updateView(int taskID){
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE "+ TABLE_NAME +" set "+ isViewed +" = 1 where "+ taskId +" ="+ taskID +" and "+ profileId +" = "+selectedProfileId;
        super.execute(context,sql);
    }

    /**
     * Hard delete limited to unviewed notes of the task; notes with isViewed 1 stay in the table.
     */
    public void deleteExistingData(int taskID) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String sql="taskId = " + taskID + " and "+profileId+" ="+selectedProfileId+" and "+ isViewed +" = 0";
        super.delete(context, TABLE_NAME, sql);
    }

    /**
     * Soft delete by task and response id; unlike deleteData, syncStatus is left unchanged.
     */
    public void deleteExistingData2(int taskID,int responseID) {
        String sql = "UPDATE "+ TABLE_NAME +" set "+ isDeleted +" =1 where taskId=" + taskID + " and "+ profileId +"=" + AppController.getInstance().getSelectedProfileId() + " and "+ taskResponseId +" =" + responseID;
        super.execute(context,sql);
    }

    /**
     * Returns non-deleted notes of the task, oldest noteCreated first, and null rather than an
     * empty list when there are none.
     */
    public List<NoteListModel> selectNotes(int taskID){
        String sql="Select * from "+ TABLE_NAME +" Where taskId = "+taskID+" and "+ isDeleted +" = 0"+" and "+ profileId +"="+AppController.getInstance().getSelectedProfileId()+ " order by "+noteCreated;
        ArrayList<ArrayList<String>> arrayLists = super.executeQuery(context,sql);
        List<NoteListModel>  notes;
        if(arrayLists.size() > 0) {
            notes=prepareModelLists(arrayLists);

        } else {
            notes=null;
        }
        return notes;
    }


    /**
     * Same filter as selectNotes but with no ORDER BY, so the row order is whatever SQLite
     * returns.
     */
    public List<NoteListModel> selectNoteModel2(int taskID){
        String sql="Select * from "+ TABLE_NAME +" Where taskId = "+taskID+" and "+ isDeleted +" = 0"+" and "+ profileId +"="+AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> arrayLists = super.executeQuery(context,sql);
        List<NoteListModel>  notes;
        if(arrayLists.size() > 0) {
            notes=prepareModelLists(arrayLists);

        } else {
            notes=null;
        }
        return notes;
    }

    /**
     * Includes soft-deleted rows, because there is no isDeleted filter, but only those with
     * syncStatus 'C', highest taskResponseId first; null when none.
     */
    public List<NoteListModel> selectNoteModel(int taskID){
        String sql="Select * from "+ TABLE_NAME +" Where taskId = "+taskID+ " and "+profileId +"="+AppController.getInstance().getSelectedProfileId()
                +" and "+ syncStatus +" = 'C' ORDER BY "+ taskResponseId +" DESC";
        ArrayList<ArrayList<String>> arrayLists=super.executeQuery(context,sql);
        List<NoteListModel>  notes;
        if(arrayLists.size() > 0) {
            notes=prepareModelLists(arrayLists);

        } else {
            notes=null;
        }
        return notes;
    }

    /**
     * The taskID argument is compared with createdTripId, not taskId. Deleted rows are included
     * and results are ordered by taskId; null when none.
     */
    public List<NoteListModel> selectCompletedNotes(int taskID){
        String sql="Select * from "+ TABLE_NAME +" Where "+ createdTripId +" = "+taskID+ " and "+profileId +"="+AppController.getInstance().getSelectedProfileId()
                +" and "+ syncStatus +" = 'C' ORDER BY "+ taskId;
        ArrayList<ArrayList<String>> arrayLists=super.executeQuery(context,sql);
        List<NoteListModel>  notes;
        if(arrayLists.size() > 0) {
            notes=prepareModelLists(arrayLists);

        } else {
            notes=null;
        }
        return notes;
    }

    /**
     * Non-deleted notes with syncStatus 'C' for the given bpId in this profile, newest noteCreated
     * first; null when none.
     */
    public List<NoteListModel> selectResponse(int bpID){
        String sql="Select * from "+ TABLE_NAME +" Where "+ NoteDto.bpId +" = "+bpID+" and "+ isDeleted +" = 0 and "+ profileId +"="+AppController.getInstance().getSelectedProfileId()+" and "+ syncStatus +" = 'C' ORDER BY "+ NoteDto.noteCreated +" DESC";
        ArrayList<ArrayList<String>> arrayLists=super.executeQuery(context,sql);
        List<NoteListModel>  notes;
        if(arrayLists.size() > 0) {
            notes=prepareModelLists(arrayLists);

        } else {
            notes=null;
        }
        return notes;
    }

    /**
     * Moves every note of the old task id to the new one within the selected profile.
     */
    public void updateTaskId(int taskIDNew,int taskIDOld) {

        int  selectedProfileId = AppController.getInstance().getSelectedProfileId();

        String sql= "UPDATE "+ TABLE_NAME +" set "+ taskId +"="+ taskIDNew +" where "+ taskId +" ="+ taskIDOld +" and "+ profileId +"="+selectedProfileId;
        super.execute(context,sql);
    }

    /**
     * Finds rows by uuId, quoted through CommonUtils.quoteString, then stores the response id and
     * sets syncStatus to 'S'.
     */
    public void updateResponseIdAndStatus(String uuId, int taskResponseId) {
        int  selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String updateResponseIdAndStatusSql = "UPDATE "+ TABLE_NAME +" set "+ NoteDto.taskResponseId +" = "+ taskResponseId +", syncStatus ='S' "+" where "+ NoteDto.uuId +" ="+ CommonUtils.quoteString(uuId) +" and "+ profileId +"="+selectedProfileId;
        super.execute(context,updateResponseIdAndStatusSql);
    }

    /**
     * Returns the first row in this profile with that response id, or null; insert2 uses it to
     * find the local copy to replace.
     */
    public NoteListModel selectNoteModels(int responseID){

        String sql="Select * from "+ TABLE_NAME +" Where "+ profileId +" = "+ AppController.getInstance().getSelectedProfileId() +" and "+ taskResponseId +" = " +responseID;
        List<NoteListModel> noteListModels = prepareModelLists(super.executeQuery(context,sql));
        NoteListModel noteListModel = null;
        if(noteListModels != null && noteListModels.size() > 0) {
            noteListModel = noteListModels.get(0);
        }
        return noteListModel;
    }


    /**
     * Positional mapping by column index. Index 14 (profileId) is skipped, so the model's profile
     * id is not filled. Index 10 goes through Integer.parseInt, so a null or non-numeric isDeleted
     * value throws, while the other numeric columns use CommonUtils.toInt. Index 18 counts as
     * viewed only when it equals 1.
     */
    private List<NoteListModel> prepareModelLists(ArrayList<ArrayList<String>> arrayLists) {
        ArrayList<NoteListModel>  noteLists= new ArrayList<>();
        for (int k = 0; k < arrayLists.size(); k++) {
            ArrayList<String> arrayList=arrayLists.get(k);
            NoteListModel noteDto=new NoteListModel();
            noteDto.setId(CommonUtils.toInt(arrayList.get(0)));
            noteDto.setBpId(CommonUtils.toInt(arrayList.get(1)));
            noteDto.setTaskId(CommonUtils.toInt(arrayList.get(2)));
            noteDto.setSalesRepId(CommonUtils.toInt(arrayList.get(3)));
            noteDto.setBpLocationId(CommonUtils.toInt(arrayList.get(4)));
            noteDto.setTaskNote(arrayList.get(5));
            noteDto.setResponse(arrayList.get(6));
            noteDto.setNoteCreated(CommonUtils.toLong(arrayList.get(7)));
            noteDto.setUserName((arrayList.get(8)));
            noteDto.setStatus(arrayList.get(9));
            noteDto.setDeleted(Integer.parseInt(arrayList.get(10)) == 1);
            noteDto.setRemoteRecordId(CommonUtils.toInt(arrayList.get(11)));
            noteDto.setSyncStatus(arrayList.get(12));
            noteDto.setTripId(CommonUtils.toInt(arrayList.get(13)));
            noteDto.setTaskResponseId(CommonUtils.toInt(arrayList.get(15)));
            noteDto.setCreatedTripId(CommonUtils.toInt(arrayList.get(16)));
            noteDto.setUuId(arrayList.get(17));
            noteDto.setViewed(CommonUtils.toInt(arrayList.get(18)) == 1);
            noteDto.setCreatedSalesRepId(CommonUtils.toInt(arrayList.get(19)));
            noteLists.add(noteDto);
        }
        return noteLists;
    }

    /**
     * Runs on the caller's handle and filters by task only, not by profile, ordering by id. The
     * context parameter shadows the field.
     */
    public List<NoteListModel> selectAll(Context context, int taskID, SQLiteDatabase db) {

        int  selectedProfileId = AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> arrayLists = executeQuery(context, "select *  from " + TABLE_NAME + " where "+ taskId +"="+taskID+" order by "+id+" "
                ,db, true);
        List<NoteListModel> noteLists = prepareModelLists(arrayLists);
        return noteLists;
    }

    /**
     * Hard delete of every note of the task in the selected profile, run on the caller's handle so
     * it joins whatever transaction that handle has open.
     */
    public void delete(int taskID, SQLiteDatabase db) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String where = taskId + " = " + taskID + " and " + profileId + " =" + selectedProfileId;
        super.delete(context, TABLE_NAME, where ,db);
    }

}
