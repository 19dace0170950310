/*
 * Stores, finds and changes rows of the SQLite table reportRecords, where each row holds a report
 * number, document type, status, route trip, dates and cash summary figures. Nearly every
 * statement is limited to the profile currently selected in AppController, which is read again on
 * each call. Reads go through the inherited executeQuery, and prepareModel turns the returned rows
 * of strings into ReportRecordModel objects by column position. Writes build SQL text and hand it
 * to the inherited execute or delete. insert can either join a transaction the caller already has
 * open or run in one of its own.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.DocumentType;
import com.lornevex.apps.shared.generic.models.ReportRecordModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adds no storage of its own beyond the context: the base class runs the SQL, and this class only
 * builds the statement text and maps the result rows.
 */
public class ReportsRecordsDb extends DatabaseHandlerController {

	/**
	 * Passed to every base-class helper, and also used to get the DatabaseHandler, to show error
	 * messages and to format dates.
	 */
	private Context context;

	public static final String TABLE_NAME = "reportRecords";

	/**
	 * Column-name constants are pasted straight into SQL text, so each must match the table schema
	 * exactly. prepareModel does not use them; it reads columns by position instead.
	 */
	public static final String id = "id";

	public static final String date = "date";

	public static final String reportRecordNumber = "reportRecordNumber";

	public static final String documentType = "documentType";

	public static final String startingRecordId = "startingRecordId";

	public static final String endingRecordId = "endingRecordId";

	/**
	 * Several methods declare a local int named profileId that hides this constant, so those
	 * queries either write the literal profileId or use ReportsRecordsDb.profileId.
	 */
	public static final String profileId = "profileId";

	public static final String status = "status";

	public static final String end_date = "endDate";

	public static final String routeTripId = "routeTripId";

	public static final String db_status = "dbStatus";

	public static final String archiveDbName = "archiveDbName";

	public static final String opening_balance = "openingBalance";

	public static final String cash_collection = "cashCollection";

	public static final String total_expense = "totalExpense";

	public static final String transfer_amt = "transferAmt";

	public static final String closing_balance = "closingBalance";

	public static final String accountingDate = "accountingDate";

	public ReportsRecordsDb(Context context) {
		// Keeps the migration check on by default.
		this(context, true);
	}

	public ReportsRecordsDb(Context context, boolean checkForMigration) {
		this.context = context;

		// check if DB reports table is migrated or not
		DatabaseHandler db = DatabaseHandler.getInstance(context);
		// When migration is flagged as required, this only clears the flag; the constructor
		// changes no table rows or schema.
		if (checkForMigration
				&& db.isRequireReportRecordMigration()) {
			// migration required
			// set migration completed
			db.setRequireReportRecordMigration(false);
		}
	}

	/**
	 * Inserts one report row. If db is passed and already inside a transaction, the statement
	 * joins it and the caller owns the commit. Otherwise the method opens the handler's writable
	 * database, begins its own transaction, and then commits and closes it in finally.
	 */
	public void insert(ReportRecordModel reportRecord, SQLiteDatabase db) {
		DatabaseHandler databaseHandler = null;
		SQLiteDatabase writableDb = null;
		// The profile always comes from the current app selection, never from the model.
		int profileId = AppController.getInstance().getSelectedProfileId();

		boolean closeTransition = false;
		// closeTransition is true only when the caller's db is inside a transaction. In that case
		// no transaction is opened or ended here.
		if (db != null) {
			// existing transaction ? use it
			closeTransition = db.inTransaction();
		}

		if (!closeTransition) {
			databaseHandler = DatabaseHandler.getInstance(context);
			writableDb = databaseHandler.getWritableDatabase();
			writableDb.beginTransaction();
		}
		try {
			// columnNames and columnValues are matched by index, so a new column must be added to
			// both arrays at the same position. At this point the local date declared below is not
			// yet in scope, so date still refers to the column constant.
			String columnNames[] = { date, reportRecordNumber, status,
					ReportsRecordsDb.profileId, end_date, routeTripId, opening_balance, accountingDate};

			// Uses the current time, formatted by CommonUtils, when the model has no date.
			String date = reportRecord.getDate() != null ? reportRecord
					.getDate() : CommonUtils.getDateTimeInSystemFormat(context, new Date());

			Object columnValues[] = { date,
					reportRecord.getReportNumber(), reportRecord.getStatus(),
					profileId, reportRecord.getEndingDate(),
					reportRecord.getRouteTripId(),reportRecord.getOpeningBalance(),
					CommonUtils.getDate(AppController.getInstance().getAccountingDate()) };

			String values = "";
			String keyString = "";

			// Null values are skipped together with their column names, so those columns get the
			// table default. For example, a null end date produces an INSERT whose column list has
			// no endDate.
			for (int i = 0; i < columnValues.length; i++) {
				if (columnValues[i] != null) {
					values += CommonUtils.quoteIfString(columnValues[i]) + ", ";
					keyString += columnNames[i] + ", ";
				}
			}
			// profileId is a boxed int and is never null, so at least one column is always written
			// and this branch always runs.
			if (!values.isEmpty()) {
				// Cuts off the trailing ", " left by the loop from both strings.
				values = values.substring(0, values.length() - 2);
				keyString = keyString.substring(0, keyString.length() - 2);
				String query = "INSERT INTO " + this.TABLE_NAME + "("
						+ keyString + ") values(" + values + ");";
				Log.d("query", query);
				// Whenever a db is passed, the statement runs on it, even if writableDb was opened
				// because db was not in a transaction.
				if (db != null) {
					db.execSQL(query);
				} else {
					writableDb.execSQL(query);
				}
			}

			if (!closeTransition)
				writableDb.setTransactionSuccessful();
		} catch (Exception e) {
			ErrorMsg.showError(context, "Error while running DB query", e, "");
		} finally {
			// Ends and closes only what this method opened itself.
			if (!closeTransition) {
				writableDb.endTransaction();
				databaseHandler.close();
			}
		}
	}

	/**
	 * Returns the report number of the profile's newest row, taken by highest id, or 0 when there
	 * are none. For example, rows with id 5 and 6 holding numbers 3 and 4 give 4.
	 */
	public int getLastRecordNumber() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "SELECT " + reportRecordNumber + " FROM " + TABLE_NAME
				+ " where  profileId = " + profileId + " ORDER BY " + id
				+ " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		String val = "0";
		if (list.size() > 0) {
			val = list.get(0).get(0);
		}
		return CommonUtils.toInt(val);
	}

	/**
	 * Returns the closingBalance text of the profile's newest row by id. The reportNumber argument
	 * does not enter the query. Returns "0" when the profile has no rows.
	 */
	public String getOpeningBalance(int reportNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "SELECT " + closing_balance + " FROM " + TABLE_NAME
				+ " where profileId = " + profileId + " ORDER BY " + id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		String val = "0";
		if (list.size() > 0) {
			val = list.get(0).get(0);
		}
		return val;
	}

	/**
	 * Looks up rows by report number for the current profile. A supplied db goes to the
	 * executeQuery overload that takes a database and a flag; otherwise the default connection is
	 * used. Returns the first match, or null.
	 */
	public ReportRecordModel getReportRecordModel(int reportNumber,
			SQLiteDatabase db) {
		ReportRecordModel reportRecord = null;
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId and " + " "
				+ reportRecordNumber + " =" + reportNumber;

        List<ReportRecordModel> list = null;
		if (db != null) {
			ArrayList<ArrayList<String>> result = super.executeQuery(context, str, db, true);
			list = prepareModel(result);
		}else{
            ArrayList<ArrayList<String>> result = super.executeQuery(context, str);
			list = prepareModel(result);
		}
		// size() > 0 and !isEmpty() test the same thing; either alone would give the same result.
		if (list != null && list.size() > 0 && !list.isEmpty()) {
			reportRecord = list.get(0);
		}
		return reportRecord;
	}

	/**
	 * Newest report number whose document type matches and whose status is "D", or 0 when there is
	 * none.
	 */
	public int getLastActiveRecordNumber(DocumentType type) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String reportRecordNumberVal = "0";
		String str = "SELECT " + reportRecordNumber + " FROM " + TABLE_NAME
				+ " where " + documentType + "="
				+ CommonUtils.quoteString(type.toString()) + " and " + status
				+ "=" + CommonUtils.quoteString("D") + " and " + profileId
				+ " = profileId ORDER BY " + id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		if (list.size() > 0) {
			reportRecordNumberVal = list.get(0).get(0);
		}

		return CommonUtils.toInt(reportRecordNumberVal);
	}

	/**
	 * coalesce maps a null routeTripId to 0, so passing 0 matches rows whose trip is either null
	 * or 0.
	 */
	public int getLastActiveTripRecordNumber(DocumentType type, int routeTripId) {

		int profileId = AppController.getInstance().getSelectedProfileId();
		String reportRecordNumberVal = "0";
		String str = "SELECT " + reportRecordNumber + " FROM " + TABLE_NAME
				+ " where " + documentType + "="
				+ CommonUtils.quoteString(type.toString()) + " and " + status
				+ "=" + CommonUtils.quoteString("D") + " and " + profileId
				+ " = profileId and coalesce("+ ReportsRecordsDb.routeTripId + ", 0) ="+routeTripId+
				" ORDER BY " + id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		if (list.size() > 0) {
			reportRecordNumberVal = list.get(0).get(0);
		}

		return CommonUtils.toInt(reportRecordNumberVal);
	}

	/**
	 * Here routeTripId = 0 is compared without coalesce, so rows with a null trip are left out.
	 * dbStatus must be null or 'N'.
	 */
	public int getLastActiveRecordNumber() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String reportRecordNumberVal = "0";
		String str = "SELECT " + reportRecordNumber + " FROM " + TABLE_NAME
				+ " where " + profileId + " = profileId and " + routeTripId
				+ " =0 and " + status + "=" + CommonUtils.quoteString("D")
				+ " and (" + db_status + " isnull or " + db_status
				+ " ='N') ORDER BY " + id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		if (list.size() > 0) {
			reportRecordNumberVal = list.get(0).get(0);
		}

		return CommonUtils.toInt(reportRecordNumberVal);
	}

	/**
	 * Same as the method above but with no filter on status or dbStatus; it is the newest non-trip
	 * row's number.
	 */
	public int getLastCompleteRecordNumber() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String reportRecordNumberVal = "0";
		String str = "SELECT " + reportRecordNumber + " FROM " + TABLE_NAME
				+ " where " + profileId + " = profileId and " + routeTripId
				+ " =0 ORDER BY " + id + " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		if (list.size() > 0) {
			reportRecordNumberVal = list.get(0).get(0);
		}

		return CommonUtils.toInt(reportRecordNumberVal);
	}

	/**
	 * distinct together with LIMIT 1 still yields one value: the number on the newest matching row
	 * by id, or 0.
	 */
	public int getReportRecordNumberOfTrip(int routeTripId) {
		int reportRecordNumberVal = 0;
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "SELECT distinct " + reportRecordNumber + " FROM "
				+ TABLE_NAME + " where " + profileId
				+ " = profileId and coalesce(" + ReportsRecordsDb.routeTripId + ", 0) ="+ routeTripId +" ORDER BY " + id
				+ " DESC LIMIT 1";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		if (list.size() > 0) {
			reportRecordNumberVal = CommonUtils.toInt(list.get(0).get(0));
		}

		return reportRecordNumberVal;
	}

	/**
	 * Matches every row of the given report number whose status is set.
	 */
	public List<ReportRecordModel> getReportRecordLines(int reportNumbe) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId and " + " " + reportRecordNumber
				+ " =" + reportNumbe + " and " + " " + status + " not null";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		return prepareModel(list);
	}

	/**
	 * Stored dates are read as day, month and year at character positions 1-2, 4-5 and 7-10. Each
	 * is rebuilt as year-month-day so that date() compares them in calendar order. The argument is
	 * reshaped the same way. Only non-trip rows with status "C" on or before that day are
	 * returned.
	 */
	public List<ReportRecordModel> getReportRecordLines(String date) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId and " + "  date(substr("+ ReportsRecordsDb.date+",7,4) || '-' || substr("+ ReportsRecordsDb.date+",4,2) || '-' || substr("+ ReportsRecordsDb.date+",1,2)) <= date(substr(" + CommonUtils.quoteIfString(date) + ",7,4) || '-' || substr("+CommonUtils.quoteIfString(date)+",4,2) || '-' || substr("+ CommonUtils.quoteIfString(date)+",1,2)) and " + routeTripId + " =0 and " + status + "= "
				+ CommonUtils.quoteString("C");
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		return prepareModel(list);
	}

	/**
	 * Expects at most one row per report number and document type. On more than one, it shows an
	 * inconsistency error and returns null.
	 */
	public ReportRecordModel getReportRecordLines(DocumentType type,
			int reportNumber) {
		ReportRecordModel reportRecord = null;
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId and " + " " + reportRecordNumber
				+ " =" + reportNumber + " and " + documentType + "="
				+ CommonUtils.quoteString(type.toString());
		ArrayList<ArrayList<String>> result = super.executeQuery(context, str);
		List<ReportRecordModel> list = prepareModel(result);
		if (list != null && list.size() > 0 && !list.isEmpty()) {
			// The error is only shown; reportRecord stays null, so callers still get null.
			if (list.size() > 1)
				ErrorMsg.showError(context, "Database data inconsistent",
						"multiple data", "");
			else
				reportRecord = list.get(0);
		}
		return reportRecord;
	}

	/**
	 * Sets only endingRecordId, on the rows matching report number, document type and profile.
	 */
	public void update(ReportRecordModel record) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + endingRecordId + "= "
				+ record.getEndingRecordId() + " where " + reportRecordNumber
				+ " = " + record.getReportNumber() + " and " + " "
				+ documentType + " = "
				+ CommonUtils.quoteString(record.getDocumentType().toString())
				+ " and " + profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Sets status "D" and replaces the date with the model's date on every row carrying that
	 * report number.
	 */
	public void updateStatus(ReportRecordModel record) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + status + "= " + CommonUtils.quoteIfString("D") + "," + ReportsRecordsDb.date + "= " + CommonUtils.quoteIfString(record.getDate()) +  " where " + reportRecordNumber
				+ " = " + record.getReportNumber() + " and " + profileId
				+ " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * recordId is compared with reportRecordNumber, not with the id column. Both values pass
	 * through quoteIfString before being written.
	 */
	public void updateDbStatus(String status, String archiveName, int recordId) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + db_status + "= "
				+ CommonUtils.quoteIfString(status) + " , "
				+ ReportsRecordsDb.archiveDbName + " = " + CommonUtils.quoteIfString(archiveName)
				+ " where " + reportRecordNumber + " = " + recordId + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	public void updateReportStatus(int reportRecordNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + status + "= "
				+ CommonUtils.quoteIfString("D") + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}
	/**
	 * The accounting date is written as given, on every row of that report number.
	 */
	public void updateAccountingDate(int reportRecordNumber, String accountingDate) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + ReportsRecordsDb.accountingDate + "= "
				+ CommonUtils.quoteIfString(accountingDate) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Does the same as updateStatus(ReportRecordModel), but takes the number and date directly.
	 */
	public void updateStatus(int reportRecordNumber, String date) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + ReportsRecordsDb.status + "= "
				+ CommonUtils.quoteIfString("D")+ "," + ReportsRecordsDb.date + "= " + CommonUtils.quoteIfString(date) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Writes all five summary figures in one statement. otherDeduction is stored in the
	 * transferAmt column. Each value passes through quoteIfString before being pasted in.
	 */
	public void updateSummary(int reportRecordNumber, String openingBalance,
							  String closingBalance, String cashCollection, String totalExpense, String otherDeduction) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + opening_balance
				+ "= "
				+ CommonUtils.quoteIfString(openingBalance)
				+ " , "
				+ cash_collection
				+ "= "
				+ CommonUtils.quoteIfString(cashCollection)
				+ " , "
				+ total_expense
				+ "= "
				+ CommonUtils.quoteIfString(totalExpense)
				+ " , "
				+ transfer_amt
				+ "= "
				+ CommonUtils.quoteIfString(otherDeduction)
				+ " , "
				+ closing_balance
				+ "= "
				+ CommonUtils.quoteIfString(closingBalance) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber
				+ " and " + profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Updates only transferAmt; the other summary columns are left as they are.
	 */
	public void updateTransferAmt(int reportRecordNumber, String deductionBalance) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + transfer_amt
				+ "= "
				+ CommonUtils.quoteIfString(deductionBalance)
				+ " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber
				+ " and " + profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Changes only openingBalance, on every row of the report number.
	 */
	public void updateOpeningBalance(int reportRecordNumber, String openingBal) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + ReportsRecordsDb.opening_balance + "= "
				+ CommonUtils.quoteIfString(openingBal) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}
	/**
	 * Changes only closingBalance, on every row of the report number.
	 */
	public void updateClosingBalance(int reportRecordNumber, String closingBalance) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set " + closing_balance + "= "
				+ CommonUtils.quoteIfString(closingBalance) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber + " and "
				+ profileId + " = profileId" + ";";

		super.execute(context, str);
	}

	/**
	 * Marks every row of the report number with status "C" and stamps endDate with the current
	 * time, whatever their route trip.
	 */
	public void finishReport(int reportRecordNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String date = CommonUtils.getDateTimeInSystemFormat(context, new Date());
		String str = "UPDATE " + TABLE_NAME + " set " + ReportsRecordsDb.status + "="
				+ CommonUtils.quoteString("C") + " , " + end_date + "="
				+ CommonUtils.quoteString(date) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = "
				+ reportRecordNumber + " and " + profileId + " = profileId"
				+ ";";

		super.execute(context, str);
	}

	/**
	 * Like finishReport, but also limited to one trip. Through coalesce, passing 0 matches trips
	 * that are null or 0.
	 */
	public void finishTripReport(int reportRecordNumber, int routeTripId) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String date = CommonUtils.getDateTimeInSystemFormat(context, new Date());
		String str = "UPDATE " + TABLE_NAME + " set " + ReportsRecordsDb.status + "="
				+ CommonUtils.quoteString("C") + " , " + end_date + "="
				+ CommonUtils.quoteString(date) + " where "
				+ ReportsRecordsDb.reportRecordNumber + " = "
				+ reportRecordNumber + " and coalesce(" + ReportsRecordsDb.routeTripId + ", 0) =" + routeTripId + " and " + profileId + " = profileId"
				+ ";";

		super.execute(context, str);
	}

	/**
	 * Unlike the other updates, the date is sent as a bound argument in place of the ?.
	 */
	public void updateEndDate(int reportRecordNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String date = CommonUtils.getDateTimeInSystemFormat(context, new Date());
		String str = "UPDATE " + TABLE_NAME + " set " + end_date + "=? where "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber
				+ " and  profileId = " + profileId + ";";
		super.execute(context, str, new Object[]{date});
	}

	/**
	 * Has no report filter: every row of the current profile gets this same report number.
	 */
	public void updateReportNumber(int reportRecordNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "UPDATE " + TABLE_NAME + " set "
				+ ReportsRecordsDb.reportRecordNumber + " =" + reportRecordNumber
				+ " where profileId =" + profileId;
		super.execute(context, str);
	}

	/**
	 * SQLite's GROUP BY with select * returns one row per report number, with the other columns
	 * taken from some row in the group. The result is ordered by report number, highest first.
	 */
	public List<ReportRecordModel> distingtReport(int routeTripId) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId and " + " coalesce(" + ReportsRecordsDb.routeTripId + ", 0) =" + routeTripId
				+ " GROUP BY " + reportRecordNumber + " ORDER BY "
				+ reportRecordNumber + " DESC ";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		return prepareModel(list);
	}

	/**
	 * Returns every row of the current profile.
	 */
	public List<ReportRecordModel> getAll() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = "select * from " + TABLE_NAME + " where " + " "
				+ profileId + " = profileId";
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		return prepareModel(list);
	}

	/**
	 * The only read with no profile filter; it returns rows from every profile.
	 */
	public List<ReportRecordModel> getAllRecordsAllProfiles(){
		String str = "select * from " + TABLE_NAME;
		ArrayList<ArrayList<String>> list = super.executeQuery(context, str);
		return prepareModel(list);
	}

	/**
	 * Passes only the where-clause text; the base delete removes all rows of the current profile.
	 */
	public void deleteAll() {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = profileId + " = profileId";
		super.delete(context, TABLE_NAME, str);
	}

	/**
	 * Removes every row of one report number within the current profile.
	 */
	public void deleteSelectedReport(int reportRecordNumber) {
		int profileId = AppController.getInstance().getSelectedProfileId();
		String str = profileId + " = profileId and "
				+ ReportsRecordsDb.reportRecordNumber + " = " + reportRecordNumber;
		super.delete(context, TABLE_NAME, str);
	}

	/**
	 * Reads each row by fixed position 0 to 17, which assumes select * returns the table's columns
	 * in that order. Note accountingDate at 16 and archiveDbName at 17, unlike the order of the
	 * constants. Numbers and amounts are converted with CommonUtils.toInt and toBigDecimal. An
	 * empty input gives an empty list.
	 */
	public List<ReportRecordModel> prepareModel(
			ArrayList<ArrayList<String>> list) {
		List<ReportRecordModel> reportRecordModels = new ArrayList<ReportRecordModel>();
		for (ArrayList<String> arrayList : list) {
			ReportRecordModel reportRecord = new ReportRecordModel();
			reportRecord.setId(CommonUtils.toInt(arrayList.get(0)));
			reportRecord.setReportNumber(CommonUtils.toInt(arrayList.get(1)));
			reportRecord.setDate(arrayList.get(2));
			reportRecord.setDocumentType(arrayList.get(3));
			reportRecord.setStartingRcordId(CommonUtils.toInt(arrayList.get(4)));
			reportRecord.setEndingRecordId(CommonUtils.toInt(arrayList.get(5)));
			reportRecord.setStatus(arrayList.get(6));
			reportRecord.setProfileId(CommonUtils.toInt(arrayList.get(7)));
			reportRecord.setEndingDate(arrayList.get(8));
			reportRecord.setRouteTripId(CommonUtils.toInt(arrayList.get(9)));
			reportRecord.setDbStatus(arrayList.get(10));
			reportRecord.setOpeningBalance(CommonUtils.toBigDecimal(arrayList
					.get(11)));
			reportRecord.setTotalCollection(CommonUtils.toBigDecimal(arrayList
					.get(12)));
			reportRecord.setTotalExpense(CommonUtils.toBigDecimal(arrayList
					.get(13)));
			reportRecord.setTransferAmt(CommonUtils.toBigDecimal(arrayList
					.get(14)));
			reportRecord.setClosingBalance(CommonUtils.toBigDecimal(arrayList
					.get(15)));
			reportRecord.setAccDate(arrayList.get(16));
			reportRecord.setArchiveDbName(arrayList.get(17));
			reportRecordModels.add(reportRecord);
		}
		return reportRecordModels;
	}

	/**
	 * Runs the given SQL unchanged, with no profile filter added.
	 */
	public void execute(String query){
		super.execute(context , query);
	}
}
