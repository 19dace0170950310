/*
 * Holds one stock take sheet (warehouse, creator, date, sheet name and counted lines) and turns it
 * into the JSON body built by toJson. Fields marked transient hold local values such as the row
 * id, status, selection flag and category; with Gson's default settings they are left out of JSON.
 * toJson does not serialize the whole record through Gson. It writes a fixed set of header keys by
 * hand and uses Gson only for the line list.
 */
package com.lornevex.apps.shared.stocktake.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockTakeRecord {

    private int routeTripId;

    public int getRouteTripId() {
        return routeTripId;
    }

    public void setRouteTripId(int routeTripId) {
        this.routeTripId = routeTripId;
    }

    public int getReportRecordNo() {
        return reportRecordNo;
    }

    public void setReportRecordNo(int reportRecordNo) {
        this.reportRecordNo = reportRecordNo;
    }

    /**
     * With Gson's default settings, transient fields are skipped when reading and writing JSON.
     */
    transient int id;
    transient int reportRecordNo;
    private int warehouseId;
    transient String warehouseName;

    /**
     * Maps the JSON key createdBy to userName, the same key toJson writes.
     */
    @SerializedName("createdBy")
    private String userName;

    private String stockTakeNo;
    private Date stockTakeDate;

    transient String status;

    private String comments;
    private String adjustDate;

    private String adjustmentNo;
    private String adjustmentType;

    /**
     * Package-private and not initialised, so it can be null; toJson then omits the lines key.
     */
    List<StockTakeLineModel> lines;
    private String sheetName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(int warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getStockTakeNo() {
        return stockTakeNo;
    }

    public void setStockTakeNo(String stockTakeNo) {
        this.stockTakeNo = stockTakeNo;
    }

    public Date getStockTakeDate() {
        return stockTakeDate;
    }

    public void setStockTakeDate(Date stockTakeDate) {
        this.stockTakeDate = stockTakeDate;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<StockTakeLineModel> getLines() {
        return lines;
    }

    public void setLines(List<StockTakeLineModel> lines) {
        this.lines = lines;
    }

    transient boolean isChecked;

    public boolean getIsChecked() {
        return isChecked;
    }

    /**
     * Returns the value it was given, so a call can sit inside an expression.
     */
    public boolean setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
        return isChecked;
    }

    transient CategoryModel category;

    public CategoryModel getCategory() {
        return category;
    }

    public void setCategory(CategoryModel category) {
        this.category = category;
    }

    /**
     * Writes only stockTakeDate, dateFormat, warehouseId, createdBy, sheetName and, when present,
     * lines. stockTakeNo, comments, adjustDate, adjustmentNo and adjustmentType are never written
     * here.
     */
    public JSONObject toJson() {

        JSONObject jsonObject = new JSONObject();

        try {

            // The date goes out as a formatted string, and the format pattern is sent alongside it
            // under dateFormat so the value can be read back.
            jsonObject.put("stockTakeDate", CommonUtils.getDate(getStockTakeDate()));
            jsonObject.put("dateFormat", CommonUtils.getDefaultDateFormat());
            jsonObject.put("warehouseId", getWarehouseId());
            // org.json removes a key when put is given a null value, so a null userName or
            // sheetName leaves that key out instead of writing null.
            jsonObject.put("createdBy", getUserName());
            jsonObject.put("sheetName", getSheetName());

            if (lines != null && lines.size() > 0) {
                Gson gson = CustomGsonBuilder.getGson();
                JSONArray array = new JSONArray();
                // The TypeToken keeps the generic element type, so Gson writes each element as
                // StockTakeLineModel. The resulting string is then parsed back into a JSONArray to
                // nest it in the object.
                Type type = new TypeToken<List<StockTakeLineModel>>() {
                }.getType();
                array = new JSONArray(gson.toJson(lines, type));
                jsonObject.put("lines", array);

            }
            Log.d("jsonString", jsonObject.toString());
        } catch (JSONException ex) {
            // On a JSONException the stack trace is printed, and the object is returned with
            // whatever keys were written before the failure.
            ex.printStackTrace();
        }
        return jsonObject;

    }

}
