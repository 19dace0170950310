/*
 * Holds one note or task-response record with plain getters and setters, and turns part of it into
 * an org.json payload. Gson reads and writes the fields by name, and @SerializedName renames four
 * of them (responseText, responseCreatedTime, tripPlanId, deleteFlag), so for those the JSON key
 * differs from the field name. toJson uses its own key names instead. A record read through Gson
 * and sent through toJson therefore spells the response text, creation time and trip id two
 * different ways.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteListModel {

    /**
     * Only these three fields get explicit zero initialisers. Gson calls the no-argument
     * constructor when one exists, so fields missing from the JSON keep these values, and every
     * other int stays at Java's default of zero.
     */
    int id =0,bpId =0,profileId =0;
    int userId = 0;  int taskId; int bpLocationId; String syncStatus;int remoteRecordId;int salesRepId;int createdSalesRepId;
    /**
     * Under Gson the response text travels as responseText, but toJson writes it as response.
     */
    String status; @SerializedName("responseText") String response; String userName; String taskNote;
    
    /**
     * This is a boxed Long, so a missing responseCreatedTime stays null. toJson then passes null
     * to JSONObject.put, which on Android removes the noteCreated key instead of writing a null
     * value.
     */
    @SerializedName("responseCreatedTime")
    Long noteCreated;

    public int getCreatedSalesRepId() {
        return createdSalesRepId;
    }

    public void setCreatedSalesRepId(int createdSalesRepId) {
        this.createdSalesRepId = createdSalesRepId;
    }

    public String getUuId() {
        return uuId;
    }

    public void setUuId(String uuId) {
        this.uuId = uuId;
    }

    boolean isViewed ;
    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    String uuId;

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    int taskResponseId;
    public int getTaskResponseId() {
        return taskResponseId;
    }

    public void setTaskResponseId(int taskResponseId) {
        this.taskResponseId = taskResponseId;
    }

    /**
     * Gson maps this field to tripPlanId, while toJson writes it under tripId.
     */
    @SerializedName("tripPlanId")
    int tripId;

    public int getTripId() {
        return tripId;
    }

    public void setTripId(int tripId) {
        this.tripId = tripId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }

    public int getRemoteRecordId() {
        return remoteRecordId;
    }

    public void setRemoteRecordId(int remoteRecordId) {
        this.remoteRecordId = remoteRecordId;
    }

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    /**
     * Gson maps this field to deleteFlag, and toJson does not write it.
     */
    @SerializedName("deleteFlag")
     boolean isDeleted;

     int createdTripId;
     String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }


    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }



    /**
     * Gson can build instances through this constructor, which lets the field initialisers above
     * take effect.
     */
    public NoteListModel() {

    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getBpId() {
        return bpId;
    }

    public void setBpId(int bpId) {
        this.bpId = bpId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Long getNoteCreated() {
        return noteCreated;
    }

    public void setNoteCreated(Long noteCreated) {
        this.noteCreated = noteCreated;
    }

    public int getCreatedTripId() {
        return createdTripId;
    }

    public void setCreatedTripId(int createdTripId) {
        this.createdTripId = createdTripId;
    }

    /**
     * Only toJson reads this list. When it is null or empty, no routeTripLines key is written.
     */
    List<NoteListModel> noteListModels;

    /**
     * Writes eight fields under fixed keys: bpId, taskId, salesRepId, taskNote, response,
     * noteCreated, remoteRecordId and tripId. It adds routeTripLines only when the nested list has
     * items. Fields such as id, status, userName and sender are not included.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bpId", getBpId());
            jsonObject.put("taskId", getTaskId());
            jsonObject.put("salesRepId", getSalesRepId());
            jsonObject.put("taskNote", getTaskNote());
            jsonObject.put("response", getResponse());
            jsonObject.put("noteCreated", getNoteCreated());
            jsonObject.put("remoteRecordId", getRemoteRecordId());
            jsonObject.put("tripId", getTripId());
            JSONArray jsonArray = new JSONArray();
            if (noteListModels != null && noteListModels.size() > 0) {
                JSONArray routeTripLinesArray;
                // The nested list is written with the shared Gson instance from CustomGsonBuilder,
                // so its settings apply here rather than Gson's defaults.
                Gson gson = CustomGsonBuilder.getGson();
                routeTripLinesArray = new JSONArray();
                Type listType = new TypeToken<List<TripLinesModel>>() {
                }.getType();
                // Gson produces text, so that text is parsed again into a JSONArray before being
                // nested. A parse failure surfaces as a JSONException and is handled below.
                routeTripLinesArray = new JSONArray(gson.toJson(noteListModels, listType));
                jsonObject.put("routeTripLines", routeTripLinesArray);
            }
            // Logs the whole payload at debug level, under the tag jsonString, on every call.
            Log.d("jsonString", jsonObject.toString());
        } catch (JSONException e) {
            // On failure the method still returns the object, holding whatever keys were put
            // before the exception.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
