/*
 * Holds one task record as plain fields with getters and setters, read and written by Gson.
 * Several fields carry @SerializedName, so JSON keys such as bpId, taskName, tripId and
 * createdTripId land in fields with different names, while unannotated fields use their own names.
 * A task can also carry a list of NoteListModel chat lines. No field is derived from another, so
 * each value is exactly what was last set or deserialized.
 */
package com.lornevex.apps.shared.pos.adapters;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskListModel implements Parcelable {

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    /**
     * Gson maps the JSON key "active" to this field, which isActive and setActive expose; it is
     * kept apart from inactiveFlag.
     */
    @SerializedName("active")
    boolean isActive;
    /**
     * id and taskId are independent fields with their own accessors, and neither is filled from
     * the other.
     */
    int id;
    int profileId;

    public int getCreatedSalesRepId() {
        return createdSalesRepId;
    }

    public void setCreatedSalesRepId(int createdSalesRepId) {
        this.createdSalesRepId = createdSalesRepId;
    }

    int createdSalesRepId;
    /**
     * The JSON key bpId fills bpartnerId, which getBpartnerId and setBpartnerId expose.
     */
    @SerializedName("bpId")
    int bpartnerId;
    int bpLocationId;
    /**
     * The JSON key taskName is stored here as taskNote and returned by getTaskNote.
     */
    @SerializedName("taskName")
    String taskNote;
    String docStatus;
    String response;
    @SerializedName("taskPriority")
    String priority;
    String errorMsg;
    String description;

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
    /**
     * Kept as a raw String, with no date parsing or format check here.
     */
    String datefinish;
    /**
     * JSON tripId maps here and createdTripId maps to taskCreatedTripId, so the trip a task
     * belongs to and the trip it was created on are two separate values.
     */
    @SerializedName("tripId")
    int tripPlanId;
    int salesRepId;
    int taskId;
    @SerializedName("createdTripId")
    int taskCreatedTripId;
    int parentTaskId;
    boolean inactiveFlag;
    boolean recurring;
    String syncStatus;
    int routeId;
    /**
     * Under Gson's default naming this unannotated field uses the key TaskCreatedTime, with a
     * capital T.
     */
    long TaskCreatedTime;

    @SerializedName("defaultFlag")
    boolean isDefault;

    /**
     * getCreatedTripId and setCreatedTripId work on taskCreatedTripId.
     */
    public int getCreatedTripId() {
        return taskCreatedTripId;
    }

    public void setCreatedTripId(int taskCreatedTripId) {
        this.taskCreatedTripId = taskCreatedTripId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public int getRouteId() {
        return routeId;
    }

    public void setRouteId(int routeId) {
        this.routeId = routeId;
    }

    boolean isViewed;
    int version;

    public boolean isViewed() {
        return isViewed;
    }

    public void setViewed(boolean viewed) {
        isViewed = viewed;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getProfileId() {
        return profileId;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }

    public long getTaskCreatedTime() {
        return TaskCreatedTime;
    }

    public void setTaskCreatedTime(long taskCreatedTime) {
        TaskCreatedTime = taskCreatedTime;
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * The setter stores the caller's list reference and the getter returns that same object, so
     * edits made through either side show in both; it stays null until set.
     */
    private List<NoteListModel> chatLines;

    public List<NoteListModel> getChatLines() {
        return chatLines;
    }

    public void setChatLines(List<NoteListModel> chatLines) {
        this.chatLines = chatLines;
    }

    public int getSalesRepId() {
        return salesRepId;
    }

    public void setSalesRepId(int salesRepId) {
        this.salesRepId = salesRepId;
    }

    public String getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(String syncStatus) {
        this.syncStatus = syncStatus;
    }


    /**
     * isReccuring and setReccuring read and write the recurring field.
     */
    public boolean isReccuring() {
        return recurring;
    }

    public void setReccuring(boolean reccuring) {
        this.recurring = reccuring;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getParentTaskId() {
        return parentTaskId;
    }

    public void setParentTaskId(int parentTaskId) {
        this.parentTaskId = parentTaskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getBpartnerId() {
        return bpartnerId;
    }

    public void setBpartnerId(int bpartnerId) {
        this.bpartnerId = bpartnerId;
    }

    public int getBpLocationId() {
        return bpLocationId;
    }

    public void setBpLocationId(int bpLocationId) {
        this.bpLocationId = bpLocationId;
    }

    public String getTaskNote() {
        return taskNote;
    }

    public void setTaskNote(String taskNote) {
        this.taskNote = taskNote;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDatefinish() {
        return datefinish;
    }

    public void setDatefinish(String datefinish) {
        this.datefinish = datefinish;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public int getTripPlanId() {
        return tripPlanId;
    }

    public void setTripPlanId(int tripPlanId) {
        this.tripPlanId = tripPlanId;
    }

    public String getDocStatus() {
        return docStatus;
    }

    public void setDocStatus(String docStatus) {
        this.docStatus = docStatus;
    }

    public boolean isInactiveFlag() {
        return inactiveFlag;
    }

    public void setInactiveFlag(boolean inactiveFlag) {
        this.inactiveFlag = inactiveFlag;
    }


}
