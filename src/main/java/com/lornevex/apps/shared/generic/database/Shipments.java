/*
 * Reads and writes the Shipments table on top of DatabaseHandlerController. Each method builds an
 * SQL string or a parameterised statement and passes it to the inherited execute, execInsert,
 * executeQuery or delete helpers. Most methods limit rows to the profile id that AppController
 * reports as selected at call time. Query results come back as rows of strings, and
 * prepareModelList turns them into ShipmentsModel objects by reading columns strictly by position,
 * so each SELECT's column order must match the flags passed to it. The checkout-age filter
 * measures time against a timestamp taken when the instance is constructed.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.ShipmentsModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.TripDocsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Shipments extends DatabaseHandlerController {
  /**
   * Table and column names used to build the SQL strings below. prepareModelList does not use
   * these names; it reads result columns by position, so the table's physical column order matters
   * as much as these names.
   */
  public static final String TABLE_NAME = "Shipments";
  public static final String id = "id";
  public static final String shipment_no = "shipment_no";
  public static final String description = "description";
  public static final String invoice_id = "invoice_id";
  public static final String order_no = "order_no";
  public static final String customer_id = "customer_id";
  public static final String dateShipped = "dateShipped";
  public static final String dateFormat = "dateFormat";
  public static final String record_id = "record_id";
  public static final String profile_id = "profile_id";
  public static final String status = "status";
  public static final String location_id = "location_id";
  public static final String remoteRecordId = "remote_record_id";
  public static final String reportRecordNumber = "reportRecordNumber";
  public static final String order_id = "order_id";
  public static final String salesRepId = "salesRepId";
  public static final String docType = "docType";
  public static final String tripId = "tripId";
  public static final String checkoutTime = "checkoutTime";
  /**
   * Passed to every inherited database helper; the instance does no database work without it.
   */
  private Context context;
  /**
   * Epoch milliseconds captured once in the constructor. getAllSyncedShipment measures checkout
   * age against this value, not against the time of the query, so a long-lived instance reports
   * ages that are too small.
   */
  private long currentTime;

  /**
   * Fixes the context and currentTime for the life of the instance; create a fresh instance when
   * an up-to-date checkout age is needed.
   */
  public Shipments(Context context) {
    this.context = context;
    this.currentTime = new Date().getTime();
  }

  /**
   * Builds a literal INSERT instead of binding parameters, so every text value must already be a
   * quoted SQL literal before it is concatenated. The method returns whatever execInsert returns
   * for the statement.
   */
  public int insert(String shipmentRecordNo, String order_no, int customerId, String dateShipped, String dateFormat, String description, int profile_id,
                    String status, int location_id, int remote_id, int reportRecordNumber, int order_id, int salesRepId, String docType, int tripId, int invoice_id) {
    // sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so O'Neil
    // becomes 'O''Neil'. A null stays null, so the loop below leaves that column out and the table
    // default applies.
    shipmentRecordNo = shipmentRecordNo != null ? DatabaseUtils.sqlEscapeString(shipmentRecordNo) : null;
    order_no = order_no != null ? DatabaseUtils.sqlEscapeString(order_no) : null;
    dateShipped = dateShipped != null ? DatabaseUtils.sqlEscapeString(dateShipped) : null;
    dateFormat = dateFormat != null ? DatabaseUtils.sqlEscapeString(dateFormat) : null;
    description = description != null ? DatabaseUtils.sqlEscapeString(description) : null;
    status = status != null ? DatabaseUtils.sqlEscapeString(status) : null;
    // The values must stay in the same order as colNames, because the loop pairs them by index.
    // The last entry is the current epoch milliseconds, stored as checkoutTime. The int parameters
    // are autoboxed and are never null, so only the escaped string columns can be dropped.
    Object[] object = {shipmentRecordNo, order_no, customerId, dateShipped, dateFormat, description, profile_id,
        status, location_id, remote_id, reportRecordNumber, order_id, salesRepId, docType, tripId, invoice_id, new Date().getTime()};
    String colNames[] = {shipment_no, Shipments.order_no, Shipments.customer_id, Shipments.dateShipped, Shipments.dateFormat, Shipments.description, Shipments.profile_id,
        Shipments.status, Shipments.location_id, Shipments.remoteRecordId, Shipments.reportRecordNumber, Shipments.order_id, Shipments.salesRepId, Shipments.docType, Shipments.tripId, Shipments.invoice_id, checkoutTime};
    String coliStr = "";
    String itemStr = "";
    // only non-null values and their columns go into the statement
    for (int i = 0; i < colNames.length; i++) {
      if (object[i] != null) {
        itemStr += object[i] + ", ";
        coliStr += colNames[i] + ", ";
      }
    }
    // Each kept pair added a trailing comma and space, so two characters are cut from both lists.
    // For example, "5, 'A', " becomes "5, 'A'".
    if (!itemStr.isEmpty()) {
      itemStr = itemStr.substring(0, itemStr.length() - 2);
      coliStr = coliStr.substring(0, coliStr.length() - 2);
      String query = "INSERT INTO " + Shipments.TABLE_NAME + "("
          + coliStr + ") values(" + itemStr + ");";
      Log.e("query", query);
      return super.execInsert(this.context, query);
    } else {
      return 0;
    }
  }

  /**
   * Inserts all 19 columns, including an explicit id, using positional ? placeholders. The obj
   * array must keep exactly the column order of the statement, and checkoutTime is set to the
   * current time. When db is non-null, the statement runs on that open database handle instead of
   * a new one.
   */
  public void insertInToShipments(ShipmentsModel shipments, SQLiteDatabase db) {
    Object[] obj = new Object[]{shipments.getId(), shipments.getShipment_no(), shipments.getOrder_no(), shipments.getCustomerId(), shipments.getDateShipped(),
        shipments.getDateFormat(), shipments.getDescription(), shipments.getRecord_id(), shipments.getProfile_id(), shipments.getStatus(),
        shipments.getLocationId(), shipments.getRemoteRecordId(), shipments.getReportRecordnumber(), shipments.getOrder_id(), shipments.getSalesRepId(), shipments.getDocType(), shipments.getTripId(), shipments.getInvoiceId(), new Date().getTime()};
    String query = "insert into Shipments (id, shipment_no, order_no, customer_id, dateShipped, dateFormat, description, record_id," +
        "profile_id, status, location_id, remote_record_id, reportRecordNumber, order_id, salesRepId, docType, tripId, invoice_id,checkoutTime) values(?, ?, ?, ?, ?, ?, ?, ?, ?,   ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
    if (db != null) {
      super.execute(this.context, query, obj, db);
    } else {
      super.execute(this.context, query, obj);
    }
  }

  /**
   * whereValue is pasted in after " = " without quoting, so a text value must arrive already
   * quoted. For example, ("status", "'D'") produces the condition status = 'D'. There is no
   * profile condition, so matching rows of every profile are removed.
   */
  public void delete(String whereClause, String whereValue) {
    super.delete(this.context, Shipments.TABLE_NAME, whereClause
        + " = " + whereValue);
  }

  /**
   * Only the shipment_no column changes. The row must match both id and the selected profile,
   * otherwise nothing is updated.
   */
  public void complete(int id, String shipmentRecordNo) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.shipment_no + "="
        + CommonUtils.quoteString(shipmentRecordNo) + " where id="
        + id + " and profile_id=" + profileId;
    super.execute(this.context, query);
  }

  /**
   * Sets status to 'C' for one row of the selected profile. getCompletedShipments, selectAll and
   * the isReturn branch of getAllShipmentHeaders select rows with this status.
   */
  public void complete(int id) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString("C") + " where id="
        + id + " and profile_id=" + profileId;
    super.execute(this.context, query);
  }

  /**
   * Sets status 'D' on every matching row of the selected profile. A positive invoiceId takes
   * precedence and orderId is then ignored. A tripId of 0 drops the trip condition. For example,
   * (5, 0, 0) updates all rows with order_id=5, and (5, 9, 3) updates rows with invoice_id=9 and
   * tripId=3.
   */
  public void updateStatus(int orderId,int invoiceId, int tripId) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString("D") + " where  profile_id="
        + profileId;

    if(invoiceId > 0){
      query += " and invoice_id=" + invoiceId;
    }else{
      query +=" and order_id=" + orderId;
    }

    if(tripId!=0) {
      query += " and tripId=" + tripId;
    }
    super.execute(this.context, query);
  }
  /**
   * Sets any status string on one row, matched by local id and the selected profile.
   */
  public void updateStatus(int id, String status) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + this.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString(status) + " where profile_id="
        + profileId+" and id="+id;
    super.execute(this.context, query);
  }

  /**
   * Writes the status and remote record id in a single statement, so both change together for the
   * row with this local id in the selected profile.
   */
  public void updateRemoteIdAndStatus(int id, int remoteId, String status) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString(status) + ", "
        + Shipments.remoteRecordId + "=" + remoteId
        + " where id=" + id + " and profile_id="
        + profileId;
    super.execute(this.context, query);
  }

  /**
   * Matches on remote_record_id instead of the local id and sets status 'FI'. Every local row of
   * the selected profile that carries this remote id is updated.
   */
  public void updateFinalizeStatus(int remoteId) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString("FI") + " where "
        + Shipments.remoteRecordId + "=" + remoteId + " and profile_id="
        + profileId;
    super.execute(this.context, query);
  }

  /**
   * Copies the model's status and remote id onto every row with the same customer, location,
   * order_id and tripId in the selected profile. The model's id is ignored, so several rows can
   * change at once.
   */
  public void updateStatusOfOrder(ShipmentsModel shipmentsModel) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set "
        + Shipments.status + "="
        + CommonUtils.quoteString(shipmentsModel.getStatus()) + ", "
        + Shipments.remoteRecordId + "=" + shipmentsModel.getRemoteRecordId()
        + " where " + Shipments.customer_id + "=" + shipmentsModel.getCustomerId()
        + " and " + Shipments.location_id + "=" + shipmentsModel.getLocationId()
        + " and profile_id=" + profileId + " and " + Shipments.order_id + "=" + shipmentsModel.getOrder_id()
        + " and " + Shipments.tripId + "=" + shipmentsModel.getTripId();
    super.execute(this.context, query);
  }

  /**
   * recordNo is compared with the tripId column. The result holds rows of the selected profile on
   * that trip whose status is C. SQLite reads "C" as a string literal here because no column has
   * that name.
   */
  public List<ShipmentsModel> getCompletedShipments(int recordNo) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "SELECT  *  FROM "
        + Shipments.TABLE_NAME + " WHERE " + tripId + " =" + recordNo
        + " and profile_id=" + profileId + " and " + status
        + " = " + "\"C\"";
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    List<ShipmentsModel> shipmentsList = prepareModelList(rows);
    return shipmentsList;
  }

  public List<ShipmentsModel> getAllCustomerShipments(int customerId,int locationId, int tripId,boolean isInvoice, boolean isReturn) {
    return getAllCustomerShipments(customerId, locationId, tripId, isInvoice, isReturn,null);
  }
  /**
   * A null status means any status. isInvoice only chooses the column used to join Orders.
   * isReturn chooses between docType 'RM' and 'SO', so one of the two docType filters always
   * applies.
   */
  public List<ShipmentsModel> getAllCustomerShipments(int customerId,int locationId, int tripId,boolean isInvoice,boolean isReturn, String status) {
    int profileId = AppController.getInstance().getSelectedProfileId();

    // Both branches select s.* followed by the same seven Orders columns, in the order
    // prepareModelList reads them when isInvoiceAvailable is true. The left join keeps shipments
    // that have no matching order, and their order fields then come back empty. The two branches
    // differ only in joining on invoice_id or on order_id.
    String query = (isInvoice ? "select DISTINCT s.*,o.date_invoiced,o.invoice_docNo,o.refInvoiceNo,o.refInvoiceDate," +
        "o.totalQty,o.grant_total,o.date_ordered from Shipments s "
        + " left join Orders o on o.customer_id"
        +"=s."+Shipments.customer_id+" and o.location_id=s."+Shipments.location_id
        + " "
        + " and s."+Shipments.profile_id+"=o.profile_id"
        + " and o.shipment=1"
        + " and s."+Shipments.invoice_id+"=o.invoice_id"
        +" ":
        "select DISTINCT s.*,o.date_invoiced,o.invoice_docNo,o.refInvoiceNo,o.refInvoiceDate," +
            "o.totalQty,o.grant_total,o.date_ordered from Shipments s "
            + " left join Orders o on o.customer_id"
            +"=s."+Shipments.customer_id+" and o.location_id=s."+Shipments.location_id
            + " "
            + " and s."+Shipments.profile_id+"=o.profile_id"
            + " and o.shipment=1"
            + " and s."+Shipments.order_id+"=o.order_id"
            +" ") +  " where  "
        + "s."+Shipments.customer_id+ " = "
        + String.valueOf(customerId) +" and "+
        "s."+Shipments.location_id+" =" + String.valueOf(locationId)
        + " and s."+Shipments.tripId+"=" + String.valueOf(tripId)
        +" and s."+Shipments.profile_id+" = "+ profileId;
    if(status!=null){
      query += " and s."+Shipments.status+"="+CommonUtils.quoteString(status);
    }
    if(isReturn){
      query += " and s."+docType+"="+"'RM'";
    }else{
      query += " and s."+docType+"="+"'SO'";
    }
    Log.e("query",query);
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    // Neither error messages nor customer names are selected here, so only the order columns are
    // read after the shipment columns.
    List<ShipmentsModel> shipmentList = prepareModelList(rows, false, false, true);
    return shipmentList;
  }

  /**
   * recordNo is matched against customer_id, together with status 'S' and docType 'RM'. No profile
   * condition is added. Only the first matching row is returned, and null is returned when there
   * is none.
   */
  public ShipmentsModel getCompleteReturnRecord(int recordNo) {
    String query = "select * from Shipments where customer_id="+recordNo+" and status ="+CommonUtils.quoteString("S") +" and docType=\"RM\"";
    Log.d("query",query);
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    if(rows!=null && rows.size()>0){
      List<ShipmentsModel> shipmentsList = prepareModelList(rows);
      return shipmentsList.get(0);
    }
    return null;
  }

  /**
   * Like getCompletedShipments, recordNo is the trip id. The result is further narrowed to one
   * customer, location and order within the selected profile, still with status C.
   */
  public List<ShipmentsModel> getCompletedShipmentsOfOrder(int recordNo,
                                                           int customerId, int locationId, int orderId) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "SELECT  *  FROM "
        + Shipments.TABLE_NAME + " WHERE " + tripId + " =" + recordNo + " and "
        + Shipments.customer_id + "=" + customerId + " and "
        + Shipments.location_id + "=" + locationId + " and " + "profile_id="
        + profileId + " and " + Shipments.order_id + "=" + orderId + " and "
        + status + " = \"C\"";
    Log.d("query",query);
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    List<ShipmentsModel> shipments = prepareModelList(rows);
    return shipments;
  }

  /**
   * Returns the first column of the row with the highest id as text, which is the id when the
   * table keeps its column order. Returns "0" when the table is empty. All profiles are
   * considered.
   */
  public String getNewDocId() {
    String orderQuery = "SELECT * FROM "
        + Shipments.TABLE_NAME + " ORDER BY " + Shipments.id
        + " DESC LIMIT 1";
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, orderQuery);
    if (rows.size() > 0) {
      return rows.get(0).get(0);
    } else {
      return "0";
    }
  }

  /**
   * Returns status 'S' rows of one trip in the selected profile. When onlyCheckedOut is true, rows
   * must also have been checked out at least salesCheckoutDuration minutes before this instance
   * was created.
   */
  public List<ShipmentsModel> getAllSyncedShipment(int tripId, boolean onlyCheckedOut,int salesCheckoutDuration) {
    String q = "select * from "+Shipments.TABLE_NAME +" where "+status+ " ="+
        CommonUtils.quoteString("S")+" AND "+Shipments.tripId+" = "+tripId
        +" and "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId();
    // Both times are seconds since the epoch (checkoutTime is stored in milliseconds, hence the
    // division) and are converted to local Julian days. Their difference in days is multiplied by
    // 1440 and truncated to whole minutes. For example, a 90-second gap gives 0.00104 × 1440 =
    // 1.5, which becomes 1, so the row passes for a duration of 1 but not 2. A null checkoutTime
    // counts as 0 minutes.
    if(onlyCheckedOut){
      // minutes elapsed since checkout must reach the given duration
      q = q + " AND COALESCE (CASE WHEN "+ Shipments.checkoutTime +" NOT NULL THEN (Select Cast ("
          + "( JulianDay(datetime("+currentTime/1000+",'unixepoch','localtime'))-JulianDay(datetime("+ Shipments.checkoutTime+"/1000,'unixepoch','localtime'))"
          + ") * 24 * 60 As Integer) AS minute) ELSE 0 END,0) >="+salesCheckoutDuration;
    }
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, q);
    List<ShipmentsModel> shipments = prepareModelList(rows);
    if (shipments != null && shipments.isEmpty()) {
    }
    return shipments;
  }

  /**
   * Finds the highest number used after a prefix in shipment_no. Null prefix and suffix become
   * empty strings. For example, with prefix INV and no suffix, shipment numbers INV7 and INV12
   * become 7 and 12 after replace, and MAX returns 12.
   */
  public String invoiceNo(String invoiceIdString, String invoiceIdStringSuffix) {
    String invoiceIdString1 = invoiceIdString==null?"": invoiceIdString;
    invoiceIdStringSuffix = (invoiceIdStringSuffix == null ? "" : invoiceIdStringSuffix);
    // replace removes every occurrence of the prefix, not only a leading one. The LIKE pattern is
    // prefix, any text, then suffix. The cast makes MAX compare numerically, so 12 ranks above 7
    // rather than sorting as text.
    String q = "select MAX(CAST(replace (shipment_no, " + DatabaseUtils.sqlEscapeString(invoiceIdString1)
        + ", '') AS UNSIGNED)) as shipment FROM Shipments WHERE "
        + "shipment_no like " + DatabaseUtils.sqlEscapeString(invoiceIdString1 + "%"
        + invoiceIdStringSuffix) + " and " + Shipments.profile_id + "=" + AppController.getInstance().getSelectedProfileId();
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    // Returns an empty string when no row or no column comes back. Otherwise it returns the first
    // cell as returned by executeQuery.
    return result.isEmpty() || result.get(0).isEmpty() ? "" : result.get(0).get(0);
  }

  /**
   * Returns every status C shipment of one customer in the selected profile, across all trips and
   * locations.
   */
  public List<ShipmentsModel> selectAll(int customerId) {
    String q = "select * from Shipments where "+status+ " ="+
        CommonUtils.quoteString("C")
        +" and "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId()
        +" and "+Shipments.customer_id+"="+customerId;
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    return prepareModelList(result);
  }

  /**
   * Has no status filter, so it returns shipments of every status for this customer, location and
   * order in the selected profile.
   */
  public List<ShipmentsModel> getAllStatus(int customerId, int location_id, int order_id){
    String query = "select * from " + Shipments.TABLE_NAME + " where " + Shipments.customer_id + " = " +
        customerId + " and " + Shipments.location_id + " = " + location_id + " and " +
        Shipments.order_id + " = " + order_id + " and "  + Shipments.profile_id + " = " +
        AppController.getInstance().getSelectedProfileId();
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    List<ShipmentsModel> list = this.prepareModelList(rows);
    return list;

  }

  /**
   * Looks up one row by local id within the selected profile. Returns null when no row matches.
   */
  public ShipmentsModel getShipment(int id){
    String q = "select * from Shipments where id="+id+" and "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId();
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, q);
    List<ShipmentsModel> list = prepareModelList(rows);
    if(list!=null && list.size()>0) {
      return list.get(0);
    }
    return null;
  }

  /**
   * A tripId of 0 drops the trip condition, returning every trip's shipments for this customer and
   * location.
   */
  public List<ShipmentsModel> getShipmentRecord(int tripId, int customerId,
                                                int locationId) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String selectQuery = "SELECT *  FROM " + this.TABLE_NAME
        + " WHERE  " + Shipments.customer_id + "=" + customerId
        + " and " + Shipments.location_id + "=" + locationId + " and profile_id="
        + +profileId;
    if(tripId!=0) {
      selectQuery += " and " + Shipments.tripId + "=" + tripId;
    }
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, selectQuery);
    List<ShipmentsModel> ShipmentsList = this.prepareModelList(rows);
    return ShipmentsList;
  }

  /**
   * Builds header rows for list screens. s.* is followed by msg and msgCode from statusDto, then
   * customer_name, then the seven Orders columns; this order must match prepareModelList called
   * with all three flags true. The inner join on Customer drops shipments without a matching
   * customer row.
   */
  public List<ShipmentsModel> getAllShipmentHeaders(int tripId, boolean isDraft,
                                                    boolean isShipped, boolean isReturn, int customerId, int locationId, boolean isInvoice, boolean isAll) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    // A statusDto row matches a shipment through either its local id or its remote record id, and
    // only rows whose TableName is Shipments count. DISTINCT does not merge rows whose messages
    // differ, so a shipment with several distinct messages appears once per message.
    String selectQuery = "SELECT DISTINCT s.*,sd.msg,sd.msgCode, c.customer_name " +
        ",o.date_invoiced,o.invoice_docNo,o.refInvoiceNo,o.refInvoiceDate," +
        "o.totalQty,o.grant_total,o.date_ordered from " +
        Shipments.TABLE_NAME + " s "
        + " LEFT OUTER JOIN statusDto sd "
        + " on s."+Shipments.profile_id+" = sd.profileId"
        +" and ( sd.tableId=s."+Shipments.id
        + " or sd.remoteRecordId=s."+Shipments.remoteRecordId+" ) "
        + " and sd.TableName=" + CommonUtils.quoteIfString("Shipments")
        + " JOIN Customer c on (c.customer_id = s.customer_id and c.locationid = s.location_id and c.profile_id = s.profile_id) "
        + " left join Orders o on o.customer_id"
        +"=s."+Shipments.customer_id+" and o.location_id=s."+Shipments.location_id
        + " "
        + " and s."+Shipments.profile_id+"=o.profile_id"
        + (isInvoice ? " and s."+Shipments.invoice_id+"=o.invoice_id" :
        " and s."+Shipments.order_id+"=o.order_id")+" "
        + " WHERE  s."
        + Shipments.profile_id + " =" + profileId;
    // A customerId of 0 lists all customers, and locationId is then ignored.
    if (customerId != 0) {
      selectQuery = selectQuery + " and s." + Shipments.customer_id + "="
          + customerId + " and s." + Shipments.location_id + "=" + locationId;
    }
    // Only the first true flag applies: isDraft filters on 'D', then isShipped on 'S', then
    // isReturn on 'C'. When all three are false, there is no status filter.
    if (isDraft) {
      selectQuery =  selectQuery + " and s." + status + "="
          + CommonUtils.quoteIfString("D");
    } else if (isShipped) {
      selectQuery =  selectQuery + " and s." + status + "="
          + CommonUtils.quoteIfString("S");
    } else if(isReturn){
      selectQuery =  selectQuery + " and s." + status + "="
          + CommonUtils.quoteIfString("C");
    }

    selectQuery = selectQuery + " and s."+Shipments.tripId+"=" + tripId;

    // isAll only adds ordering, by invoice_docNo or order_no depending on isInvoice. Without it,
    // rows come back in whatever order SQLite produces.
    if(isAll){
      if(isInvoice){
        selectQuery += " order by invoice_docNo ";
      }else{
        selectQuery += " order by order_no ";
      }
    }
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, selectQuery);
    List<ShipmentsModel> shipmentsList = this.prepareModelList(rows, true, true, true);
    return shipmentsList;
  }

  /**
   * Returns every shipment of one trip in the selected profile. When db is given, the query runs
   * on that handle.
   */
  public List<ShipmentsModel> selectAllShipmentFromTill(int tripId, SQLiteDatabase db){
    String selectQuery = "SELECT  *  FROM "
        + Shipments.TABLE_NAME + " WHERE " + Shipments.profile_id
        + " =" + AppController.getInstance().getSelectedProfileId();

    selectQuery = selectQuery + " and " + Shipments.tripId + " = " + tripId;

    ArrayList<ArrayList<String>> rows;
    if(db != null){
      rows = super.executeQuery(this.context, selectQuery, db, true);
    }else{
      rows = super.executeQuery(this.context, selectQuery);
    }
    List<ShipmentsModel> shipmentsList = this.prepareModelList(rows);
    return shipmentsList;
  }

  /**
   * Moves rows to newtripId. When reportRecordNumber is positive, rows are chosen by that number
   * and tripId is ignored. Otherwise every row currently on tripId moves. Only the selected
   * profile's rows change.
   */
  public void updateTripId(int newtripId, int reportRecordNumber, int tripId) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String query = "UPDATE " + Shipments.TABLE_NAME + " set " + Shipments.tripId + "=" + newtripId
        + " where "
        + Shipments.profile_id + "=" + profileId;

    if(reportRecordNumber > 0){
      query = query + " and " + Shipments.reportRecordNumber + "=" + reportRecordNumber;
    }else{
      query = query + " and " + Shipments.tripId + "=" + tripId;
    }

    super.execute(this.context, query);
  }

  /**
   * Uses the profile_id argument instead of the selected profile. Returns null, not an empty list,
   * when recordId is null or empty. For example, [3, 8] produces record_id in(3,8) with status C.
   */
  public List<ShipmentsModel> getCompletedShipments(List<Integer> recordId, int profile_id) {
    if (recordId != null && !recordId.isEmpty()) {
      Iterator<Integer> iterator = recordId.iterator();
      String query = "SELECT  *  FROM "
          + Shipments.TABLE_NAME + " WHERE " + Shipments.record_id + " in(";
      while (iterator.hasNext()) {
        query = query + iterator.next() + ",";
      }
      // The loop leaves a comma after the last id, which this substring removes before the closing
      // parenthesis is added.
      query = query.substring(0, query.length() - 1) + ") and " + Shipments.profile_id + "="
          + profile_id + " and " + status + "=\"C\"";
      ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
      List<ShipmentsModel> shipments = prepareModelList(rows);
      return shipments;
    }
    return null;
  }

  /**
   * Returns one TripDocsModel per shipment of this trip, customer and location in the selected
   * profile.
   */
  public List<TripDocsModel> prePareTripDocModels(int tripId, int customerId, int locationId) {
    String query = "select * from "+ Shipments.TABLE_NAME +" where "+  Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId()+" AND "+Shipments.tripId+" = "+tripId
        +" and "+ Shipments.customer_id + "=" + customerId + " and "+ Shipments.location_id +"="+ locationId;
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, query);
    return prepareTripDocModel(rows);
  }
  /**
   * Reads only the status column of the row with this id, customer and location. A tripId of 0
   * drops the trip condition. Returns null when no row comes back.
   */
  public String getStatus(int tripId, int customerId, int locationId,int id) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    String selectQuery = "SELECT "+ Shipments.status + "  FROM " + Shipments.TABLE_NAME
        + " WHERE  " + Shipments.customer_id + "=" + customerId
        + " and " + Shipments.location_id + "=" + locationId + " and "+ Shipments.profile_id + "="
        + profileId+" and "+Shipments.id+" = "+id;
    if(tripId!=0) {
      selectQuery += " and "+ Shipments.tripId + "=" + tripId;
    }
    ArrayList<ArrayList<String>> rows = super.executeQuery(this.context, selectQuery);
    return rows.isEmpty() || rows.get(0).isEmpty() ? null
        : rows.get(0).get(0);
  }

  /**
   * Deletes by trip and local id only, with no profile condition.
   */
  public void deleteLine(int tripId, int id) {
    super.delete(this.context, Shipments.TABLE_NAME, Shipments.tripId
        + " = " + tripId + " and id = " + id);
  }

  /**
   * Passes the status from getStatus to RecordStatus.isSynced; that status is null when the row is
   * not found.
   */
  public boolean isFinished(int tripId, int customerId, int locationId,int id) {
    return RecordStatus.isSynced(getStatus(tripId, customerId, locationId,id));
  }

  /**
   * Deletes every shipment with this record_id in the selected profile.
   */
  public void deleteAll(int record_id) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    super.delete(context, Shipments.TABLE_NAME, Shipments.record_id
        + " = " + record_id+ " and " + Shipments.profile_id + "="
        +profileId);
  }

  /**
   * Deletes every shipment of the selected profile, on all trips.
   */
  public void deleteAllData() {
    int profileId = AppController.getInstance().getSelectedProfileId();
    super.delete(context, Shipments.TABLE_NAME, Shipments.profile_id
        + " = " + profileId);
  }
  /**
   * Runs the given SQL unchanged through the inherited helper. updateRouteTripId uses it.
   */
  public void execute(String query) {
    super.execute(this.context, query);
  }

  /**
   * Looks up by order number text and excludes status 'S'. Under SQL comparison rules, rows whose
   * status is null also fail the != test. Returns the first match or null.
   */
  public ShipmentsModel getAllCustomerShipments(String orderRecordNo) {
    String q = "select * from Shipments where "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId()+ " and "
        + Shipments.order_no+"="+CommonUtils.quoteString(orderRecordNo)+" and "
        +Shipments.status+"!="+CommonUtils.quoteString("S");
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    if (result != null && result.size() > 0) {
      List<ShipmentsModel> list = prepareModelList(result);
      return list.get(0);
    }
    return null;
  }

  /**
   * Excludes status 'S'. A positive invoiceId takes precedence over orderId, and a tripId of 0
   * drops the trip condition. Returns the first match or null.
   */
  public ShipmentsModel getAllActiveShipments(int orderId,int invoiceId,int tripId) {
    String q = "select * from Shipments where "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId()
        +" and "+Shipments.status+"!="+CommonUtils.quoteString("S");
    if(invoiceId > 0){
      q += " and "+invoice_id+"="+invoiceId;
    }else{
      q += " and "+order_id+"="+orderId;
    }
    if(tripId!=0) {
      q += " and " + Shipments.tripId + "=" + tripId;
    }
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    if (result != null && result.size() > 0) {
      List<ShipmentsModel> list = prepareModelList(result);
      return list.get(0);
    }
    return null;
  }

  /**
   * Uses the same invoice-or-order and optional-trip rules as getAllActiveShipments, but with no
   * status filter.
   */
  public ShipmentsModel getShipments(int orderId,int invoiceId,int tripId) {
    String q = "select * from Shipments where "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId();
    if(invoiceId > 0){
      q += " and "+invoice_id+"="+invoiceId;
    }else{
      q += " and "+order_id+"="+orderId;
    }
    if(tripId!=0) {
      q += " and " + Shipments.tripId + "=" + tripId;
    }
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    if (result != null && result.size() > 0) {
      List<ShipmentsModel> list = prepareModelList(result);
      return list.get(0);
    }
    return null;
  }

  /**
   * mRecordNo is matched against order_id, and orderNo against the local id. orderNo is pasted in
   * unquoted, so it must be numeric text.
   */
  public ShipmentsModel getOrders(int mRecordNo, String orderNo) {
    String q = "select * from "+Shipments.TABLE_NAME +" where "+ Shipments.profile_id + "="
        + AppController.getInstance().getSelectedProfileId()+ " and "
        + Shipments.order_id+"="+mRecordNo+" and "+id+"="+orderNo;
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    if (result != null && result.size() > 0) {
      List<ShipmentsModel> list = prepareModelList(result);
      return list.get(0);
    }
    return null;

  }

  /**
   * Moves every shipment of the selected profile from fromTripId to toTripId.
   */
  public void updateRouteTripId(int fromTripId, int toTripId) {
    String query = "UPDATE " + Shipments.TABLE_NAME + " set " + Shipments.tripId + "=" + toTripId
        + " where "
        + Shipments.profile_id + "=" + AppController.getInstance().getSelectedProfileId()
        + " and " + Shipments.tripId + "=" + fromTripId;
    execute(query);

  }

  /**
   * Matches on order_no only, with no profile or status condition. Returns the first match or
   * null.
   */
  public ShipmentsModel exists(String orderRecordNo) {
    String q = "select * from " + Shipments.TABLE_NAME + " where "
        + Shipments.order_no + "=" + CommonUtils.quoteString(orderRecordNo);
    Log.d("Query", q);
    ArrayList<ArrayList<String>> result = super.executeQuery(this.context, q);
    if (result != null && result.size() > 0) {
      List<ShipmentsModel> list = prepareModelList(result);
      return list.get(0);
    }
    return null;
  }

  /**
   * Use this for plain SELECT * results that have no joined columns.
   */
  public List<ShipmentsModel> prepareModelList(ArrayList<ArrayList<String>> rows) {
   return prepareModelList(rows, false, false, false);
  }

  /**
   * Expects a non-null rows list and returns an empty list when rows is empty. The first 19
   * positions follow the table's column order, ending with checkoutTime, which is read past
   * without being stored. The flags must describe exactly which extra columns follow, in this
   * order: msg and msgCode, then customer_name, then seven order columns. A wrong flag shifts
   * every later read.
   */
  public List<ShipmentsModel> prepareModelList(ArrayList<ArrayList<String>> rows,
                                               boolean withErrorMsg, boolean withCustomerName, boolean isInvoiceAvailable) {
    new PrintDB("shipment", rows);
    List<ShipmentsModel> modelList = new ArrayList<ShipmentsModel>();
    Shipments shipments = new Shipments(this.context);
    for (ArrayList<String> row : rows) {
      int index = 0;
      ShipmentsModel model = new ShipmentsModel();
      model.setId(CommonUtils.toInt(row.get(index++)));
      model.setShipment_no(row.get(index++));
      model.setOrder_no(row.get(index++));
      model.setCustomerId(row.get(index++));
      model.setDateShipped(row.get(index++));
      model.setDateFormat(row.get(index++));
      model.setDescription(row.get(index++));
      model.setRecord_id(row.get(index++));
      model.setProfile_id(row.get(index++));
      model.setStatus(row.get(index++));
      model.setLocationId(row.get(index++));
      model.setRemoteRecordId(CommonUtils.toInt(row.get(index++)));
      model.setReportRecordnumber(CommonUtils.toInt(row.get(index++)));
      model.setOrder_id(CommonUtils.toInt(row.get(index++)));
      model.setSalesRepId(CommonUtils.toInt(row.get(index++)));
      model.setDocType(row.get(index++));
      model.setTripId(CommonUtils.toInt(row.get(index++)));
      model.setInvoiceId(CommonUtils.toInt(row.get(index++)));
      // skip checkoutTime
      index++;
      // msg is at position 19. msgCode at 20 is not stored, so index jumps to 21.
      if (withErrorMsg) {
        if (row.get(index) != null) {
          model.setErrorMsg(String.valueOf(row.get(index)));
        }
        // msg and msgCode
        index = index + 2;
      }
      if (withCustomerName) {
        if (row.get(index) != null)
          model.setCustomerName(row.get(index));
        index++;
      }

      // The seven order columns follow whatever came before them: positions 19 to 25 for
      // getAllCustomerShipments and 22 to 28 for getAllShipmentHeaders. The grand total is passed
      // through setCurrencyScale after conversion.
      if(isInvoiceAvailable){
        model.setDateInvoiced(row.get(index++));
        model.setInvoiceDocNo(row.get(index++));
        model.setRefInvoiceNo(row.get(index++));
        model.setRefInvoiceDate(row.get(index++));
        model.setTotalQty(CommonUtils.toBigDecimal(row.get(index++)));
        model.setGrandTotal(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(row.get(index++))));
        model.setDateOrdered(row.get(index++));
      }

      modelList.add(model);
    }
    return modelList;
  }

  /**
   * Position 11 is the column prepareModelList reads as the remote record id, and it becomes the
   * record id here. The other fields get fixed values: ids 0 and type "MMS".
   */
  private List<TripDocsModel> prepareTripDocModel(ArrayList<ArrayList<String>> rows) {
    List<TripDocsModel> modeList = new ArrayList<TripDocsModel>();
    for(ArrayList<String> row : rows){
      TripDocsModel model = new TripDocsModel();
      model.setTripDocId(0);
      model.setRecordId(CommonUtils.toInt(row.get(11)));
      model.setType("MMS");
      model.setRouteTripLineId(0);
      modeList.add(model);
    }
    return modeList;
  }

  /**
   * Deletes one trip's shipments of the selected profile through the given db handle.
   */
  public void deleteAllShipmentFromTill(int tripId, SQLiteDatabase db) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    super.delete(context, Shipments.TABLE_NAME, Shipments.profile_id
        + " = " + profileId+" and " + Shipments.tripId + " = " + tripId, db);
  }

  /**
   * Deletes one row by local id within the selected profile.
   */
  public void deleteRecord(int id) {
    int profileId = AppController.getInstance().getSelectedProfileId();
    super.delete(context, Shipments.TABLE_NAME, Shipments.profile_id
        + " =" + profileId+" and id="+id);
  }
  /**
   * Runs any SELECT and returns its raw string rows without mapping them to models.
   */
  public ArrayList<ArrayList<String>> getExecuteResult(String query) {
    return super.executeQuery(context,query);
  }
}
