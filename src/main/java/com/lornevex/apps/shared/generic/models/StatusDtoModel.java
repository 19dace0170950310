/*
 * Holds one status message for one record, identified by tableName together with tableId, plus a
 * numeric code and its text. It has accessors only and never checks that the pair points to a real
 * row.
 */
package com.lornevex.apps.shared.generic.models;

/**
 * The sync status message stored for one record of a table (StatusDto table).
 */
public class StatusDtoModel {

    private int id;
    private String tableName;
    private int tableId;
    /**
     * msgCode and msg are set independently, so a code and its text are not kept in step here.
     */
    private int msgCode;
    private String msg;
    private int profileId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public int getTableId() {
        return tableId;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public int getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(int msgCode) {
        this.msgCode = msgCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setProfileId(int profileId) {
        this.profileId = profileId;
    }
}
