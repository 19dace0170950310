/*
 * Stores and reads order records in the local SQLite Orders table. It builds SQL strings from the
 * column-name constants and runs them through the helpers inherited from
 * DatabaseHandlerController. Batch writes upsert each order and then replace its order lines
 * through the OrderLines helper, all inside one transaction. Reads return either raw string rows
 * or OrderModel objects that prepareModel maps by column position, so the table's column order
 * must match those indexes. Many statements are limited to the profile id that AppController
 * reports as selected; the rest match across all profiles.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.customershipment.models.OrderLinesModel;
import com.lornevex.apps.shared.customershipment.models.OrderModel;
import com.lornevex.apps.shared.customershipment.models.RouteModel;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Orders extends DatabaseHandlerController {

	/**
	 * Order-line helper that insertOrder uses to delete and then rewrite the lines of each order
	 * it stores.
	 */
	private OrderLines orderLines;

	/**
	 * Passed to every inherited query helper and to error reporting.
	 */
	private Context context;
	/**
	 * Column names used when building statements. prepareModel reads `select *` rows by position,
	 * so the table's physical column order must follow the order these fields are declared in.
	 */
	public static final String TABLE_NAME = "Orders";
	/**
	 * Local row key. The single-row update and lookup methods filter on it, unlike order_id, which
	 * carries the order's own identifier.
	 */
	public static final String id = "id";
	public static final String sales_rep = "sales_rep";
	public static final String customer_id = "customer_id";
	public static final String customer_code = "customer_code";
	public static final String customer_name = "customer_name";
	public static final String payment_roule = "payment_roule";
	public static final String date_ordered = "date_ordered";
	public static final String grant_total = "grant_total";
	public static final String order_number = "order_number";
	public static final String profile_id = "profile_id";
	public static final String order_id = "order_id";
	public static final String record_id = "record_id";
	public static final String is_selected = "is_selected";
	public static final String location_id = "location_id";
	public static final String document_no = "document_no";
	public static final String route_id = "route_id";
	public static final String isSelectedOrder = "isSelectedOrder";
	public static final String date_invoiced = "date_invoiced";
	public static final String invoice_docNo = "invoice_docNo";
	public static final String refInvoiceNo = "refInvoiceNo";
	public static final String refInvoiceDate = "refInvoiceDate";
	public static final String docType = "docType";
	public static final String totalQty = "totalQty";
	public static final String shipment = "shipment";
	public static final String invoice_id = "invoice_id";
	public static final String status = "status";

	/**
	 * Creates its own OrderLines instance on the same context so line writes share that context.
	 */
	public Orders(Context context) {
		this.context = context;
		orderLines = new OrderLines(context);
	}

	/**
	 * Inserts one order row with 15 of the columns. Columns left out, such as id, shipment and
	 * status, take whatever the table defines for them. The fifteen placeholders bind in the same
	 * order as the parameters.
	 */
	public void insert(String salesRep, int customerId, String customerCode,
			String customerName, String paymentRule, String orderDate,
			BigDecimal grandTotal, String orderNumber, int profileId,
			int orderId, int recordId, String isSelected, int locationId,
			String documentNo, int routeId) {

		DatabaseHandler dbHandler = null;
		SQLiteDatabase db = null;
		try {
			dbHandler = DatabaseHandler.getInstance(context);
			db = dbHandler.getWritableDatabase();
			// Groups the write in a transaction so that endTransaction commits it only after
			// setTransactionSuccessful has run.
			db.beginTransaction();

			String insertSQL = "INSERT INTO " + TABLE_NAME + " ("

					+ sales_rep + ", " + customer_id + ", " + customer_code
					+ ", " + customer_name + ", " + payment_roule + ", "
					+ date_ordered + ", " + grant_total + ", " + order_number
					+ ", " + profile_id + "," + order_id + "," + record_id
					+ "," + is_selected + "," + location_id + ","
					+ document_no + ", " + route_id + ") "
					+ " values(" + "?,?,?,?,?,  " + "?,?,?,?," + "?," + "?,"
					+ "?," + "?,?,?);";

			db.execSQL(insertSQL,
					new Object[] { salesRep, customerId, customerCode,
							customerName, paymentRule, orderDate, grandTotal,
							orderNumber, profileId, orderId, recordId,
							isSelected, locationId, documentNo, routeId });
			// Reached only if execSQL did not throw. On an exception the error is shown instead,
			// and endTransaction rolls the insert back.
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ErrorMsg.showError(context, "Error while running DB query", ex, "");
		} finally {
			// Runs on every exit so the transaction is always ended and the handler closed,
			// whether the insert succeeded or failed.
			db.endTransaction();
			dbHandler.close();
		}
	}

	/**
	 * Upserts every order in the list and replaces its lines, all in one transaction. If any
	 * statement throws, the remaining orders are skipped and setTransactionSuccessful is never
	 * reached, so endTransaction rolls back the writes made on this handle.
	 */
	public void insertOrder(List<OrderModel> orderModels) {
		DatabaseHandler dbHandler = null;
		SQLiteDatabase db = null;

		AppController.getInstance().getSelectedProfileId();
		try {
			dbHandler = DatabaseHandler.getInstance(context);
			db = dbHandler.getWritableDatabase();
			db.beginTransaction();

			// Writes all 26 columns with INSERT OR REPLACE. A row is overwritten when the supplied
			// id matches an existing one, which is how the lookup below turns an insert into a
			// replacement.
			String insertSQL = "INSERT OR REPLACE INTO "
					+ TABLE_NAME
					+ " ("
					+ id + ","
					+ sales_rep + ", " 
					+ customer_id + ", " 
					+ customer_code + ", "
					+ customer_name + ", " 
					+ payment_roule + ", "
					+ date_ordered + ", " 
					+ grant_total + ", "
					+ order_number + ", " 
					+ profile_id + ","
					+ order_id + "," 
					+ record_id + ","
					+ is_selected + "," 
					+ location_id + ","
					+ document_no + "," 
					+ route_id + ","
					+ isSelectedOrder + ","
					+ date_invoiced + ","
					+ invoice_docNo + ","
					+ refInvoiceNo + ","
					+ refInvoiceDate + ","
					+ docType + ","
					+ totalQty + ","
					+ shipment + ","
					+ invoice_id + ","
					+ status + ")"
					+ " values("
					+ "?,?,?,?,?,?,  "
					+ "?,?," + "?,"
					+ "?," + "?," + "?,?,?,"
					+ "?,?,?,?,?,?,?,?,?,?,?,?);";

			// Each order is handled fully (date conversion, row upsert, id lookup, line rewrite)
			// before the next one starts.
			for (int i = 0; i < orderModels.size(); i++) {

				OrderModel orderModels1 = orderModels.get(i);

				String formattedDate = null;

				try {
					// Converts the dd-MM-yyyy order date to yyyy-MM-dd. In that form, the plain
					// string comparisons that getAll and the invoice queries run on date_ordered
					// follow calendar order.
					Date parsedDate = new SimpleDateFormat("dd-MM-yyyy").parse(orderModels1
							.getDateOrdered());
					formattedDate = new SimpleDateFormat("yyyy-MM-dd")
							.format(parsedDate);
				} catch (ParseException e) {
					// On a bad date the error is only printed. formattedDate stays null, so the
					// row is stored with a null date_ordered and the loop carries on.
					e.printStackTrace();
				}

				// Slot 0 (id) starts as null and is filled in below when an unshipped copy already
				// exists. Fixed values are written for some columns: customer code null, payment
				// rule 0, record id -1, is_selected "1" and shipment 0. document_no repeats the
				// order number, and the profile comes from AppController.
				Object[] params = new Object[] { null, orderModels1.getSalesRepId(),
						orderModels1.getCustomerId(), null,
						orderModels1.getCustomerName().toString(), 0,
						formattedDate, orderModels1.getGrandTotal(), orderModels1
						.getOrderNo(), AppController
						.getInstance().getSelectedProfileId(), orderModels1
						.getOrderId(), -1, "1", orderModels1.getLocationId(),
						orderModels1.getOrderNo(), orderModels1.getRouteId(), orderModels1.isSelectedOrder() ? 1 : 0, orderModels1.getDateInvoiced(),
						orderModels1.getInvoiceDocNo(), orderModels1.getRefInvoiceNo(), orderModels1.getRefInvoiceDate(),
						orderModels1.getDocType(), orderModels1.getTotalQty(), 0, orderModels1.getInvoiceId(), orderModels1.getStatus() };

				// reuse the local id of an existing unshipped record so it gets replaced
				List<OrderModel> orderList = getExistingRecord(orderModels1.getOrderId(), orderModels1.getInvoiceId());
				// Only the first match is reused. Any further unshipped duplicates are left as
				// they are.
				if(orderList.size()>0){
					int id = orderList.get(0).getId();
					params[0] = id;
				}

				db.execSQL(insertSQL, params);

				// Re-reads the row just written to learn its local id, which the order lines store
				// as their parent id. docId stays 0 if the lookup returns nothing.
				List<OrderModel> list = getExistingRecord(orderModels1.getOrderId(), orderModels1.getInvoiceId());
				int docId = 0;
				if (list.size() > 0) {
					docId = list.get(0).getId();
				}

				List<OrderLinesModel> orderLinesModel = null;

				orderLinesModel = orderModels.get(i).getOrderLineList();

				// Existing lines are replaced only when the incoming order carries lines. An order
				// without lines keeps whatever lines it already had and only logs a warning. The
				// open db is passed to insert so the new lines are written on the same handle.
				if (orderLinesModel != null && !orderLinesModel.isEmpty()) {
					// Delete old orderlines before inserting latest orderlines.
					orderLines.deleteData(orderModels1.getOrderId(), orderModels1.getInvoiceId());
					orderLines.insert(orderLinesModel, db, docId, orderModels1.getOrderId(), orderModels1.getInvoiceId());
				} else {
					Log.w("orders", " orders has no lines. " + orderModels1);
				}

			}
			// Marks the whole batch successful, so endTransaction in finally commits it.
			db.setTransactionSuccessful();

		} catch (Exception ex) {
			ErrorMsg.showError(context, "Error while running DB query", ex, "");
		} finally {
			// The null checks cover a failure inside getInstance or getWritableDatabase, before
			// either variable was set.
			if (db != null)
				db.endTransaction();
			if (dbHandler != null)
				dbHandler.close();
		}
	}

	/**
	 * Turns dd-MM-yyyy input into yyyy-MM-dd, the same conversion insertOrder performs inline.
	 * Returns null when parsing fails.
	 */
	private String parseDateToddMMyyyy(String time) {
		String inputPattern = "dd-MM-yyyy";
		String outputPattern = "yyyy-MM-dd";
		SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
		SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

		Date date = null;
		String str = null;

		try {
			date = inputFormat.parse(time);
			str = outputFormat.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return str;
	}
	/**
	 * Both arguments are inserted into the SQL unquoted, so they must be numeric text. Returns
	 * customer_id from the first matching row. An empty result makes get(0) throw, so callers need
	 * an existing row.
	 */
	public String getCutsomerId(String orderId, String recordId) {

		String selectQuery = "select " + customer_id
				+ " from Orders where order_id =" + orderId + " and  "
				+ record_id + "=" + recordId;
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);

		return list.get(0).get(0);

	}

	/**
	 * Returns [order_id, order_number] rows for the customer and location whose is_selected is 1,
	 * across all profiles.
	 */
	public ArrayList<ArrayList<String>> getSelectedOrders(int customerId,
			int locationId) {

		String selectQuery = "select " + order_id + ", " + order_number
				+ " from " + TABLE_NAME + " where " + customer_id + " ="
				+ customerId + " and  " + location_id + "=" + locationId
				+ " and " + is_selected + "= 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		return list;
	}

	/**
	 * Same as the two-argument form, additionally limited to one record_id.
	 */
	public ArrayList<ArrayList<String>> getSelectedOrders(int customerId,
			int locationId, int recordId) {

		String selectQuery = "select " + order_id + ", " + order_number
				+ " from " + TABLE_NAME + " where " + customer_id + " ="
				+ customerId + " and  " + location_id + "=" + locationId
				+ " and " + record_id + " =" + recordId + " and " + is_selected
				+ "= 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		return list;
	}

	/**
	 * Finds unshipped rows for the selected profile. A positive invoiceId matches on invoice_id
	 * and the order id is ignored; otherwise order_id is matched. For example, (42, 0) produces
	 * `profile_id=P and order_id=42 and shipment=0`.
	 */
	public List<OrderModel> getExistingRecord(int order_Id,int invoiceId) {

		String selectQuery1 = "select * from Orders where " + profile_id
				+ "=" + AppController.getInstance().getSelectedProfileId();


		if(invoiceId>0) {
			selectQuery1 += " and invoice_id="+invoiceId;
		}else {
			selectQuery1 += " and "+order_id+"="+order_Id;
		}

		// Shipped rows are excluded, so insertOrder never reuses the id of an order that
		// updateShipped has already marked.
		selectQuery1 += " and shipment=0  ";
		
		ArrayList<ArrayList<String>> list1 = super.executeQuery(context,
				selectQuery1);

		return prepareModel(list1,false,false);
	}
	
	/**
	 * Deletes only rows that match both the order and the invoice id, are unshipped and have no
	 * status. Rows that updateStatus has closed with "C" therefore survive.
	 */
	public void deleteAllPendingInvoice(int id, int invoiceId) {

		int profileId = AppController.getInstance().getSelectedProfileId();
		super.delete(
				context,
				TABLE_NAME,
					order_id + "=" + id
					+ " and "+invoice_id+"="+invoiceId
					+ " and  " + profile_id + " ="
					+ profileId+" and "+shipment+"=0 and "+status+" is NULL");

	}
	
	/**
	 * Stores the quoted documentNo in invoice_id for every row with this order_id, in every
	 * profile.
	 */
	public void updateInvoiceId(int orderId,String documentNo){
		super.execute(
				context,
				"UPDATE Orders set " + invoice_id + " = "
						+ CommonUtils.quoteString(documentNo) + " where "
						+ order_id + " = " + orderId + ";");			
	}

	/**
	 * Matches the local id column, not order_id, and sets is_selected to 0 in any profile. The
	 * update statement is run through executeQuery.
	 */
	public void deSelect(int orderId) {
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ is_selected + " = 0 where " + id + " = " + orderId;
		super.executeQuery(context, updateSelectQuery);
	}
	
	/**
	 * Sets is_selected to 1 for the local id, but only within the selected profile.
	 */
	public void makeselectd(int orderId) {
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ is_selected + " = 1 where " + id + " = " + orderId+" and "+profile_id+" = "+AppController.getInstance().getSelectedProfileId();
		super.executeQuery(context, updateSelectQuery);
	}

	/**
	 * Marks a row, by local id, as shipped. Once shipment is 1, getExistingRecord, getAll and
	 * deleteAllPendingInvoice no longer see it.
	 */
	public void updateShipped(int orderId) {
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ shipment + " = 1 where " + id + " = " + orderId+" and "+profile_id+" = "+AppController.getInstance().getSelectedProfileId();
		super.executeQuery(context, updateSelectQuery);
	}

	/**
	 * Sets the numeric invoice id and the quoted invoice document number on one row, addressed by
	 * local id, within the selected profile.
	 */
	public void updateInvoice(int orderId,int invoiceId,String documentNo) {
		
		int profileId = AppController.getInstance().getSelectedProfileId();
		
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ invoice_id + " = " + invoiceId + " , "
				+ invoice_docNo + " = " + CommonUtils.quoteString(documentNo) 
				+ " where " + id + " = " + orderId + " and "
				+ profile_id + " =" + profileId;
		super.executeQuery(context, updateSelectQuery);
	}

	/**
	 * Writes the quoted invoice date to every row of this order_id within the selected profile.
	 */
	public void updateInvoiceDate(String invoiceDate,int orderId) {
		
		int profileId = AppController.getInstance().getSelectedProfileId();
		
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ date_invoiced + " = " + CommonUtils.quoteString(invoiceDate) 
				+ " where " + order_id + " = " + orderId + " and "
				+ profile_id + " =" + profileId;
		super.executeQuery(context, updateSelectQuery);
	}
	
	/**
	 * Sets status to "C". getAllInvoice and getAllPendingInvoice only return rows whose status is
	 * NULL, so this drops the order from both lists.
	 */
	public void updateStatus(int orderId) {
		
		int profileId = AppController.getInstance().getSelectedProfileId();
		
		String updateSelectQuery = "update " + TABLE_NAME + " set "
				+ status + " = " + CommonUtils.quoteString("C") 
				+ " where " + order_id + " = " + orderId + " and "
				+ profile_id + " =" + profileId;
		super.executeQuery(context, updateSelectQuery);
	}

	/**
	 * Removes every row of the order_id within the selected profile, including shipped ones.
	 */
	public void deleteData(int order_Id) {

		int profileId = AppController.getInstance().getSelectedProfileId();
		super.delete(
				context,
				TABLE_NAME,
				order_id + "=" + order_Id + " and  " + profile_id + " ="
						+ profileId);

	}

	/**
	 * Clears all rows of the selected profile and leaves other profiles untouched.
	 */
	public void deleteAllData() {

		int profileId = AppController.getInstance().getSelectedProfileId();
		super.delete(context, TABLE_NAME, profile_id + " = " + profileId);

	}

	/**
	 * whereValue is inserted verbatim with no quoting, so callers must pass an already-quoted
	 * value for text columns. Affects all profiles.
	 */
	public void delete(String whereColumn, String whereValue) {
		super.delete(context, TABLE_NAME, whereColumn + " = " + whereValue);
	}

	/**
	 * Deletes by record_id across all profiles.
	 */
	public void deleteAll(int recordId) {
		super.delete(context, TABLE_NAME, record_id + " = " + recordId);
	}

	/**
	 * Returns sales orders (docType SO) for a customer and location, from any profile.
	 */
	public List<OrderModel> getAllOrders(int customerId, int locationId) {

		String selectQuery1 = "select * from Orders where  "
				+ customer_id + "=" + customerId
				+ " and " + location_id + "=" + locationId+ "  and "+docType+"=\"SO\" ";
		
		ArrayList<ArrayList<String>> list1 = super.executeQuery(context,
				selectQuery1);

		return prepareModel(list1,false,false);
	}
	
	/**
	 * Same filter as getAllOrders(customerId, locationId), but for docType RM.
	 */
	public List<OrderModel> getAllReturnOrders(int customerId, int locationId) {
		
		String selectQuery1 = "select * from Orders where  "
				+ customer_id + "=" + customerId
				+ " and " + location_id + "=" + locationId+ "  and "+docType+"=\"RM\"";
		
		ArrayList<ArrayList<String>> list1 = super.executeQuery(context,
				selectQuery1);
		
		return prepareModel(list1,false,false);
	}

	/**
	 * Takes location first and customer second, and returns rows of every docType from any
	 * profile.
	 */
	public List<OrderModel> getAllinOrders( int locationId,int customerId) {

		String selectQuery1 = "select * from Orders where  "
				 + location_id + "=" + locationId+ " and "+customer_id+"="+customerId;
		
		ArrayList<ArrayList<String>> list1 = super.executeQuery(context,
				selectQuery1);

		return prepareModel(list1,false,false);
	}
	
	/**
	 * The first pair is the column and value being assigned; the second pair is the filter. Both
	 * values are quoted. For example, ("status", "C", "order_id", "42") sets status to C where
	 * order_id equals the quoted 42.
	 */
	public void update(String whereColumn, String whereValue,
			String updatecolumn, String updateValue) {
		super.execute(context, "UPDATE Orders set " + whereColumn + " = "
				+ CommonUtils.quoteString(whereValue) + " where " + updatecolumn + " = "
				+ CommonUtils.quoteString(updateValue) + ";");
	}

	/**
	 * Copies the model's status onto the row that matches its customer, location and order id
	 * within the selected profile.
	 */
	public void updateStatusOfOrder(OrderModel orderModel) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String sql = "UPDATE " + TABLE_NAME + " set " +status+" ="+ CommonUtils.quoteString(orderModel.getStatus())+" where "+customer_id+"=" + orderModel.getCustomerId() + " and " +location_id+"="+orderModel.getLocationId() + " and "+profile_id+"=" +profileId+ " and "+order_id+"="+orderModel.getOrderId();
		super.execute(context, sql);

	}


	/**
	 * Writes the flag as the quoted text "1" or "0" for every row of the order_id. prepareModel
	 * turns it back into a boolean by testing whether the value converts to 1.
	 */
	public void updateSelectedOrder(boolean isSelectedOrder, int orderId) {

		super.execute(
				context,
				"UPDATE Orders set isSelectedOrder = \""
						+ (isSelectedOrder ? 1 : 0) + "\" where "
						+ order_id + " = \"" + orderId + "\";");

	}

	/**
	 * Each null argument drops its clause. A null columns selects `*`; WHERE is added only when
	 * both the column and the value are given; ORDER BY only when both the column and the
	 * direction are given. For example, ("order_id", "customer_id", "7", "order_number", "ASC")
	 * builds SELECT order_id FROM Orders WHERE customer_id = the quoted 7, order by order_number
	 * ASC.
	 */
	public ArrayList<ArrayList<String>> select(String columns,
			String whereColumn, String whereValue, String orderByColumn,
			String orderBydirection) {
		String selectQuery = "SELECT ";
		selectQuery += columns != null ? columns + " FROM " + TABLE_NAME
				: " * FROM Orders";

		selectQuery += whereColumn != null && whereValue != null ? " WHERE "
				+ whereColumn + " = " + CommonUtils.quoteString(whereValue) : "";
		selectQuery += orderBydirection != null && orderByColumn != null ? " order by "
				+ orderByColumn + " " + orderBydirection
				: "";

		return super.executeQuery(context, selectQuery);
	}
	
	/**
	 * True when the row with this local id exists and has is_selected = 1.
	 */
	public boolean isSelected(int id) {
		String selectQuery = "select * from " + TABLE_NAME + " where " + Orders.id + "=" + id+" and "+is_selected+"= 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		return (list.size() > 0);
	}
	
	/**
	 * Returns the first column of the row with the highest local id. prepareModel reads that
	 * column as id. Returns "0" when the table is empty.
	 */
	public String getNewDocId() {
		String selectQuery = "SELECT * FROM " + TABLE_NAME + " ORDER BY " + Orders.id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, selectQuery);
		return list.size() > 0 ? list.get(0).get(0) : "0";
	}

	/**
	 * Runs any caller-supplied query through the inherited helper and returns its raw rows.
	 */
	public ArrayList<ArrayList<String>> getExecuteResult(String query) {

		return super.executeQuery(context, query);
	}

	/**
	 * `==` is SQLite's equality operator, the same as `=`. Like getCutsomerId, this throws when no
	 * row matches.
	 */
	public String getOrderNumber(String orderId, String recordId) {

		String selectQuery = "select " + order_number + " from " + TABLE_NAME
				+ " where  " + order_id + "=" + orderId + " and  " + record_id
				+ "==" + recordId;
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		return list.get(0).get(0);

	}

	/**
	 * The first argument is matched against customer_id. record_id is compared unquoted, so it
	 * must be numeric text.
	 */
	public List<OrderModel> getOrders(int orderId, String recordId) {
		String selectQuery = "select * from " + TABLE_NAME + " where  "
				+ customer_id + "=" + orderId + " and " + record_id + "="
				+ recordId;
		
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);

		return prepareModel(list,false,false);
	}
	
	/**
	 * Matches the argument against record_id and returns only the selected rows.
	 */
	public List<OrderModel> getSelectedOrders(int orderId) {
		String selectQuery = "select * from " + TABLE_NAME + " where  "
				+ record_id + "=" + orderId+" and "+is_selected+
				" =1";
		
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		return prepareModel(list,false,false);
	}

	/**
	 * A customerId of 0 or less leaves out the customer filter and returns every order of the
	 * profile, sorted by customer name.
	 */
	public List<OrderModel> getAllOrders(int customerId) {
		String selectQuery = "select * from Orders where  "
				+ profile_id + "="
				+ AppController.getInstance().getSelectedProfileId();

		if (customerId > 0) {
			selectQuery += " and " + customer_id + " =" + customerId;
		}

		selectQuery += " ORDER BY " + customer_name + " ASC ";
		
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);

		return prepareModel(list,false,false);

	}
	
	/**
	 * Lists the orders that still await shipment, for the selected profile, each with the
	 * customer's open balance. Null or empty route and rep lists mean no filter. fromDate and
	 * toDate must not be null; an empty string means no bound. isInvoiceDate switches the date
	 * filter to date_invoiced and also requires the order to be invoiced.
	 */
	public List<OrderModel> getAll(int customerId, List<RouteModel> selectedRoutes, List<SalesRepModel> selectedSalesReps,String fromDate,String toDate,boolean isInvoiceDate) {
		
		StringBuffer selectedRouteIds = new StringBuffer("");
		
		if (selectedRoutes != null && selectedRoutes.size() > 0) {
			for (RouteModel route : selectedRoutes) {

				// The comma is added only before the second and later ids, so routes 3 and 8 give
				// "3,8", which is used inside an IN list.
				if (!selectedRouteIds.toString().equals(""))
					selectedRouteIds.append(",");

				selectedRouteIds.append(route.getRouteId());
			}
		}
		
		StringBuffer selectedSalesRepIds = new StringBuffer("");
		
		if (selectedSalesReps != null && selectedSalesReps.size() > 0) {
			for (SalesRepModel rep : selectedSalesReps) {

				if (!selectedSalesRepIds.toString().equals(""))
					selectedSalesRepIds.append(",");

				// Reps are matched on their business-partner id against the order's sales_rep
				// column.
				selectedSalesRepIds.append(rep.getBpId());
			}
		}

		// The left join keeps orders that have no credit-status row; their balance is null. Orders
		// with a shipment in status S or C for the same profile and order are excluded.
		String selectQuery = "select distinct o.*, cr.totalOpenBalance from Orders o "
				+ "left join CustomerCreditStatus cr on (o.customer_id = cr.bpId and o.profile_id = cr.profileid) "
				+ "where not exists (select s.order_id from Shipments s where s.status in ('S', 'C') "
				+ "and o.profile_id = s.profile_id and o.order_id = s.order_id) "
				+ "and o.profile_id = "+AppController.getInstance().getSelectedProfileId();

		if (customerId > 0) {
			selectQuery += " and " + customer_id + " =" + customerId;
		}
		
		if(!selectedRouteIds.toString().equals("")){	
			selectQuery += " and " + route_id + " in (" + selectedRouteIds + ")";
		}
		
		if(!selectedSalesRepIds.toString().equals("")){	
			selectQuery += " and " + sales_rep + " in (" + selectedSalesRepIds + ")";
		}
		
		if(!fromDate.equals("")){	
			if(isInvoiceDate){
				selectQuery += " and " + date_invoiced + ">="+CommonUtils.quoteString(fromDate); 
			}else{
				selectQuery += " and " + date_ordered + ">="+CommonUtils.quoteString(fromDate);
			}
		}
		
		if(!toDate.equals("")){
			if(isInvoiceDate){
				selectQuery += " and " + date_invoiced + "<="+CommonUtils.quoteString(toDate); 
			}else{
				selectQuery += " and " + date_ordered + "<="+CommonUtils.quoteString(toDate);
			}
		}
		
		// Limits the invoice-date view to orders that have received an invoice id.
		if(isInvoiceDate)
			selectQuery += " and o.invoice_id > 0";
		
		// Also excludes orders that updateShipped has marked, even when they have no Shipments
		// row.
		selectQuery += " and o.shipment = 0";
		
		// The sort column comes from a user preference: invoice document number, or else customer
		// name.
		if (Preference.isOrderByInvoceId()) {
			selectQuery += " ORDER BY " + invoice_docNo;
		}else{
			selectQuery += " ORDER BY " + customer_name;
		}	
		
		ArrayList<ArrayList<String>> list = super.executeQuery(context,	selectQuery);
		
		// The joined totalOpenBalance sits at index 26, after the 26 Orders columns, so the
		// additional-column flag is set.
		return prepareModel(list,true,false);
	}
	
	
	
	
	/**
	 * Lists the uninvoiced sales orders (invoice_id 0 and no status) for the selected profile. The
	 * route comes from the customer table, matched on customer, location and profile, rather than
	 * from the order row. fromDate and toDate follow the same rules as in getAll.
	 */
	public List<OrderModel> getAllInvoice(int customerId, List<RouteModel> selectedRoutes, List<SalesRepModel> selectedSalesReps, String fromDate, String toDate) {
		
		StringBuffer selectedRouteIds = new StringBuffer("");
		
		if (selectedRoutes != null && selectedRoutes.size() > 0) {
			for (RouteModel route : selectedRoutes) {

				if (!selectedRouteIds.toString().equals(""))
					selectedRouteIds.append(",");

				selectedRouteIds.append(route.getRouteId());
			}
		}
		
		StringBuffer selectedSalesRepIds = new StringBuffer("");
		
		if (selectedSalesReps != null && selectedSalesReps.size() > 0) {
			for (SalesRepModel rep : selectedSalesReps) {

				if (!selectedSalesRepIds.toString().equals(""))
					selectedSalesRepIds.append(",");

				selectedSalesRepIds.append(rep.getBpId());
			}
		}

		// The customer join adds c.route_id at index 26 and SalesRecord adds s.status at index 27,
		// which prepareModel does not read. DISTINCT collapses duplicates that the joins can
		// produce.
		String selectQuery = "select distinct o.*,c." + route_id + "," + "s." + status + " from " + TABLE_NAME + " o" 
				+ " left join customer c on (c.customer_id=o.customer_id and o." + location_id + "=c.locationId "
				+ " and c.profile_id=o.profile_id) "
				+ " left join SalesRecord s on (s.orderId = o.order_id and s.profile_id=o.profile_id and s.status in ('C','D','I')) "
				+ "where  o."+profile_id+"=" + AppController.getInstance().getSelectedProfileId()+" and "+docType+"='SO'";

		if (customerId > 0) {
			selectQuery += " and o." + customer_id + " =" + customerId;
		} 
		
		if(!selectedRouteIds.toString().equals("")){	
			// The route filter runs against the customer's route, so an order is kept or dropped
			// by the route its customer currently has.
			selectQuery += " and c." + route_id + " in (" + selectedRouteIds + ")";
		}
		
		if(!selectedSalesRepIds.toString().equals("")){	
			selectQuery += " and o." + sales_rep + " in (" + selectedSalesRepIds + ")";
		}
		
		if(!fromDate.equals("")){	
			selectQuery += " and " + date_ordered + ">="+CommonUtils.quoteString(fromDate); 
		}
		
		if(!toDate.equals("")){
			selectQuery += " and " + date_ordered + "<="+CommonUtils.quoteString(toDate); 
		}
		
		selectQuery += " and "+invoice_id+" =0 and o."+status+" is NULL"; 		

		if (Preference.isOrderByInvoceId()) {
			selectQuery += " ORDER BY " + invoice_docNo;
		}else{
			// Without the preference, results are ordered by order number rather than by customer
			// name as in getAll.
			selectQuery += " ORDER BY o." + order_number;
		}	
		
		Log.e("queryinv", selectQuery);
				
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		
		// isTableJoinedRoute makes prepareModel take the route id from the joined customer column
		// at index 26.
		return prepareModel(list,false,true);
	}
	
	/**
	 * routeId and salesRepId arrive as list text in brackets. The brackets are stripped so "[3,
	 * 8]" becomes "3, 8", which drops straight into an IN list. The other filters match
	 * getAllInvoice, except that the customer join ignores location.
	 */
	public List<OrderModel> getAllPendingInvoice(int customerId,String routeId, String salesRepId, String fromDate, String toDate) {

		String tempRouteId = routeId.replace("[", "");
		tempRouteId = tempRouteId.replace("]", "");

		String tempSalesrepId = salesRepId.replace("[", "");
		tempSalesrepId = tempSalesrepId.replace("]", "");

		// Joins the customer only on customer id and profile, so a customer with several locations
		// can produce one row per location.
		String selectQuery = "select o.*,c." + route_id
				+ " from " + TABLE_NAME + " o"
				+ " left join customer c on (c.customer_id=o.customer_id "+" and c.profile_id=o.profile_id) " 
				+ " where  o."+profile_id+"=" + AppController.getInstance().getSelectedProfileId();

		if (customerId > 0) {
			selectQuery += " and o." + customer_id + " =" + customerId;
		} 
		
		if(tempRouteId!=null && !tempRouteId.equals("")){	
			selectQuery += " and c." + route_id + " in (" + tempRouteId + ")";
		}
		
		if(tempSalesrepId!=null && !tempSalesrepId.equals("")){	
			selectQuery += " and o." + sales_rep + " in (" + tempSalesrepId + ")";
		}
		
		if(!fromDate.equals("")){	
			selectQuery += " and " + date_ordered + ">="+CommonUtils.quoteString(fromDate); 
		}
		
		if(!toDate.equals("")){
			selectQuery += " and " + date_ordered + "<="+CommonUtils.quoteString(toDate); 
		}
		
		selectQuery += " and "+invoice_id+" =0 and o."+status+" is NULL"; 		

		if (Preference.isOrderByInvoceId()) {
			selectQuery += " ORDER BY " + invoice_docNo;
		}else{
			selectQuery += " ORDER BY o." + order_number;
		}	
		
		Log.e("queryinv", selectQuery);
				
		ArrayList<ArrayList<String>> list = super.executeQuery(context,
				selectQuery);
		
		return prepareModel(list,false,true);
	}
	
	/**
	 * Maps raw rows to OrderModel by fixed position. Indexes 0–25 are the Orders columns in table
	 * order, and index 26 is either the open balance (hasAdditionalColumn) or the joined customer
	 * route (isTableJoinedRoute). An empty list gives an empty result.
	 */
	public List<OrderModel> prepareModel(ArrayList<ArrayList<String>> list, boolean hasAdditionalColumn, boolean isTableJoinedRoute){
		
		List<OrderModel> orderModList = new ArrayList<OrderModel>();

		OrderModel model = null;

		for (ArrayList<String> models : list) {

			model = new OrderModel();

			model.setId(CommonUtils.toInt(models.get(0)));
			model.setSalesRepId(CommonUtils.toInt(models.get(1)));
			model.setCustomerId(CommonUtils.toInt(models.get(2)));
			model.setCustomerCode(models.get(3));
			model.setCustomerName(models.get(4));
			model.setPaymentRoule(models.get(5));
			model.setDateOrdered(models.get(6));
			// A null total becomes zero before the currency scale is applied.
			model.setGrandTotal(CommonUtils
					.setCurrencyScale(models.get(7) != null ? CommonUtils
					.toBigDecimal(models.get(7)) : BigDecimal.ZERO));

			model.setOrderNo(models.get(8));
			model.setProfileId(CommonUtils.toInt(models.get(9)));
			model.setOrderId(CommonUtils.toInt(models.get(10)));
			model.setRecordId(CommonUtils.toInt(models.get(11)));
			// Only the exact text "1" counts as selected; any other value, including null, is
			// false.
			model.setIsSelected("1".equals(models.get(12)));
			// A null location becomes 0 instead of being passed to toInt.
			model.setLocationId(models.get(13) != null ? CommonUtils
					.toInt(models.get(13)) : 0);
			// Overwrites the order number read from index 8 with document_no. insertOrder writes
			// the same value to both columns.
			model.setOrderNo(models.get(14));
			
			 // When the route comes from a join, the order's own route_id column is skipped so it
			 // is not set and then overwritten.
			 if(!isTableJoinedRoute){
				model.setRouteId(CommonUtils.toInt(models.get(15)));
			 }
			 // True only when isSelectedOrder converts to 1.
			 model.setSelectedOrder(CommonUtils.toInt(models.get(16)) == 1);
			 
			 model.setDateInvoiced(models.get(17));
			 model.setInvoiceDocNo(models.get(18));
			 
			 model.setRefInvoiceNo(models.get(19));
			 model.setRefInvoiceDate(models.get(20));
			 
			 model.setDocType(models.get(21));
			 model.setTotalQty(CommonUtils.toBigDecimal(models.get(22)));
			 model.setShipment(CommonUtils.toInt(models.get(23)));
			 model.setInvoiceId(CommonUtils.toInt(models.get(24)));
			 model.setStatus(models.get(25));
			 
			 if(hasAdditionalColumn) {
					// Only valid for queries that append a column after the 26 Orders columns, as
					// getAll does with the open balance.
					model.setOpenBalance(CommonUtils.toBigDecimal(models.get(26)));
			 }
			 
			 if(isTableJoinedRoute)
					model.setRouteId(CommonUtils.toInt(models.get(26)));
			 		 
			orderModList.add(model);
		}
		
		return orderModList;
	}

	/**
	 * Passes an arbitrary statement to the inherited execute helper with this table's context.
	 */
	public void execute(String customerQuery) {
		super.execute(context, customerQuery);

	}

}
