/*
 * Keeps one credit-status row per business partner and profile in the local SQLite database and
 * builds CustomerCreditStatusModel objects from it. insert replaces each partner's row inside a
 * transaction while broadcasting progress, getCustomerCreditStatus reads a partner's row and
 * creates a zeroed one on first use, and updateCustomerCreditDetails rewrites the balance columns.
 * Both prepareModelList overloads map row positions onto the model and add new orders, payments
 * and discount by calling SalesRecord and Payments with the row's updated time. Every query is
 * scoped to the profile id AppController reports at call time.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CustomerCreditStatusModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CustomerCreditStatusDao extends DatabaseHandlerController {
    /**
     * Set by insert on each call and used only for its transaction; the other methods go through
     * the inherited helpers instead.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;
    private String PROFILE_ID;
	private String RECORD_ID;
	/**
	 * Created on first use by either prepareModelList overload and reused by later calls on this
	 * object.
	 */
	private SalesRecord salesRecordDao;
	private Payments paymentsDao;

	public final static String TABLE_NAME = "CustomerCreditStatus";
	public static final String id = "id";
	public static final String column_bpId = "bpId";
	public static final String column_unallocatedAmount = "unallocatedAmount";
	public static final String column_totalOpenBalance = "totalOpenBalance";
	public static final String column_nonInvoicedAmount = "nonInvoicedAmount";
	public static final String column_orderAmount = "orderAmount";
	public static final String column_currencyId = "currencyId";
	public static final String column_netBalance = "netBalance";
	public static final String profile_id = "profileId";
	public static final String Column_updatedTime = "updatedTime";
	public static final String Column_creditLimit = "creditLimit";
	public static final String Column_creditUsed = "creditUsed";
	public static final String Column_creditStatus = "creditStatus";
	public static final String Column_bpCreditWatchAmt = "bpCreditWatchAmt";

    public CustomerCreditStatusDao(Context context) {
        this.context = context;
    }

    /**
     * Each model becomes a row under the current profile with updatedTime set to the current time
     * in milliseconds; rows commit together only if the loop finishes, otherwise the error is
     * shown and endTransaction rolls them back.
     */
    public void insert(List<CustomerCreditStatusModel> customerCreditModelList){

        int iProfileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();


        // The transaction and the CUSTOMER_CREDIT_MAX broadcast come before the try, so listeners
        // learn the total before any row is written; each row then sends CUSTOMER_CREDIT_PROGRESS
        // with its 1-based count, e.g. 1 and 2 for two models.
        sqliteDB.beginTransaction();

		Intent customerCreditIntent = new Intent();
		customerCreditIntent.setAction("CUSTOMER_CREDIT_PROGRESS_RECEIVER");
		customerCreditIntent.putExtra("CUSTOMER_CREDIT_MAX", customerCreditModelList.size());
		context.sendBroadcast(customerCreditIntent);

		try{
			int iCount = 0;
			// Positions here and in the values array must match; orderAmount is absent, so insert
			// never writes it and updateCustomerCreditDetails is the method in this class that
			// sets it.
			String[] columns = {
					column_bpId,column_unallocatedAmount,column_totalOpenBalance,column_nonInvoicedAmount,
					column_currencyId,column_netBalance,profile_id,Column_updatedTime,Column_creditLimit,
					Column_creditUsed,Column_creditStatus,Column_bpCreditWatchAmt
			};

			for (CustomerCreditStatusModel customerCreditStatusModel : customerCreditModelList) {

				String query = "INSERT INTO " + TABLE_NAME + "(";

				iCount = iCount  +1;

				Object values[] = {customerCreditStatusModel.getBpId(),
						customerCreditStatusModel.getUnallocatedAmount(),
						customerCreditStatusModel.getTotalOpenBalance(),
						customerCreditStatusModel.getNonInvoicedAmount(),
						customerCreditStatusModel.getCurrencyId(),
						customerCreditStatusModel.getNetBalance(),
						iProfileId, new Date().getTime(),
						customerCreditStatusModel.getCreditLimit(),customerCreditStatusModel.getCreditUsed(),
						customerCreditStatusModel.getCreditStatus(),customerCreditStatusModel.getBpCreditWatchAmt()
				};

				// replace any existing row for this business partner
				delete(customerCreditStatusModel.getBpId());

				String names = "", value = "";
				List<Object> args = new ArrayList<Object>();

				// Null values are skipped together with their column, so a model with a null
				// netBalance gives an INSERT without netBalance; strings bind as ? placeholders
				// and other values are inlined through quoteIfString.
				for (int i = 0; i < values.length; i++) {
					if (values[i] != null) {
						if (values[i] instanceof String) {
							value += "?,";
							args.add(values[i]);
						} else {
							value += CommonUtils.quoteIfString( values[i]) + ",";
						}
						names += columns[i] + ",";
					}
				}
				if (!value.isEmpty()) {
					value = value.substring(0, value.length() - 1);
					names = names.substring(0, names.length() - 1);
					query += names + ") values(" + value + ");";
					Log.d("query", query);
					sqliteDB.execSQL(query, args.toArray());
				}

				customerCreditIntent = new Intent();
				customerCreditIntent.setAction("CUSTOMER_CREDIT_PROGRESS_RECEIVER");
				customerCreditIntent.putExtra("CUSTOMER_CREDIT_PROGRESS", iCount);
				context.sendBroadcast(customerCreditIntent);
			}

			sqliteDB.setTransactionSuccessful();
		}
		catch(Exception e){
			ErrorMsg.showError(context, "Error while running DB query", e, "");
		}
		finally{
			sqliteDB.endTransaction();
			dbhelper.close();
		}
    }

    public void deleteAll(){
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		super.delete(context,TABLE_NAME, "profileId = " + iProfileId);
	}

	/**
	 * Removes one partner's row under the current profile; because insert calls it before each
	 * write, repeated inserts for the same partner leave a single row.
	 */
	public void delete(int bpId){
		int iProfileId = AppController.getInstance().getSelectedProfileId();
		String whereClause = "bpId="+bpId + " and profileId ="+iProfileId;

		super.delete(context,TABLE_NAME, whereClause);

	}

	/**
	 * Null amounts become zero and are written as BigDecimal.toString text, with the model's
	 * new-orders value stored in orderAmount; newOrders null and unallocated 12.50 give
	 * orderAmount =0 and unallocatedAmount =12.50. netBalance is concatenated as returned, with no
	 * zero default.
	 */
	public void updateCustomerCreditDetails( CustomerCreditStatusModel creditStatusModel){
		int iProfileId = AppController.getInstance().getSelectedProfileId();
		BigDecimal orderAmount = creditStatusModel.getNewOrders() !=null ? creditStatusModel.getNewOrders() : BigDecimal.ZERO;
		BigDecimal unallocatedAmount = creditStatusModel.getUnallocatedAmount() !=null ? creditStatusModel.getUnallocatedAmount() : BigDecimal.ZERO;
		BigDecimal nonInvoicedAmount = creditStatusModel.getNonInvoicedAmount() !=null ? creditStatusModel.getNonInvoicedAmount() : BigDecimal.ZERO;
		BigDecimal totalOpenBalance =  creditStatusModel.getTotalOpenBalance() !=null ? creditStatusModel.getTotalOpenBalance() : BigDecimal.ZERO;


		String query = "UPDATE " + CustomerCreditStatusDao.TABLE_NAME + " set " +
				column_orderAmount + " =" + orderAmount.toString() + " , " +
				column_unallocatedAmount + " =" + unallocatedAmount.toString() + " , " +
				column_nonInvoicedAmount + " =" + nonInvoicedAmount.toString() + " , " +
				column_totalOpenBalance + " =" + totalOpenBalance.toString() + " , " +
				column_netBalance + " =" + creditStatusModel.getNetBalance() +
				" where " + CustomerCreditStatusDao.column_bpId + " = " + creditStatusModel.getBpId()+ " and " + profile_id + "="+iProfileId +";";
		super.execute(context,query);
	}

    /**
     * Returns the partner's row with new orders, payments and discount computed for the given
     * invoice and payment ids. With no row it inserts a zeroed entry with currency 0, re-runs the
     * query and then calls itself to read the row back; null comes back if the insert left no row.
     */
    public CustomerCreditStatusModel getCustomerCreditStatus(int iBpId,int invoiceId,int paymentId) {
    	int iProfileId = AppController.getInstance().getSelectedProfileId();
		String query = "select * from "+CustomerCreditStatusDao.TABLE_NAME+" where "+CustomerCreditStatusDao.column_bpId+"="+iBpId+" and "+" "+CustomerCreditStatusDao.profile_id+" ="+iProfileId;
		ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);
		if(resultSet!=null && resultSet.size() >0){
			List<CustomerCreditStatusModel> custCredList =prepareModelList(resultSet, invoiceId,paymentId);
			if(custCredList.size()> 0){
				return custCredList.get(0);
			}
		} else {
			//create a customer entry.
			 CustomerCreditStatusModel model = new CustomerCreditStatusModel();
			 model.setBpId(iBpId);
			 model.setUnallocatedAmount(BigDecimal.ZERO);
			 model.setTotalOpenBalance(BigDecimal.ZERO);
			 model.setNonInvoicedAmount(BigDecimal.ZERO);
			 model.setCurrencyId(0);
			 ArrayList< CustomerCreditStatusModel> models = new ArrayList< CustomerCreditStatusModel>();
			 models.add(model);
			 // insert handles its own errors, so the re-query below is what shows whether the row
			 // was written; returning null on an empty result stops the recursion from inserting
			 // again and again.
			 insert(models);
			 ArrayList<ArrayList<String>> insertedSet = super.executeQuery(context, query);
			 if(insertedSet==null || insertedSet.size()==0){
				 return null;
			 }
			 return getCustomerCreditStatus(iBpId,invoiceId,paymentId);
		}
		return null;
	}
	
	public List<CustomerCreditStatusModel>getAllpendingOrders(){
		int iProfileId = AppController.getInstance().getSelectedProfileId();

		// Only partners with a nonzero open balance are returned, using invoice id 0 and payment id 0
		// for the derived amounts.
		String query = "select * from "+CustomerCreditStatusDao.TABLE_NAME+" where "+CustomerCreditStatusDao.column_totalOpenBalance+" <> 0 and "+CustomerCreditStatusDao.profile_id+" ="+iProfileId;
		ArrayList<ArrayList<String>> resultSet = super.executeQuery(context, query);
		
		return prepareModelList(resultSet);
	}

	/**
	 * Reads positions 0 to 4, 7 and 9 to 13 of each row; positions 5, 6 and 8 are not read. The
	 * stored updatedTime, read as milliseconds, and the given ids go to SalesRecord and Payments
	 * to fill new orders, new payments and new discount.
	 */
	public ArrayList<CustomerCreditStatusModel> prepareModelList(
			ArrayList<ArrayList<String>> resultset,int invoiceId,int paymentId) {
		if (salesRecordDao == null) {
			salesRecordDao = new SalesRecord(context);
		}
		if(paymentsDao == null){
			paymentsDao = new Payments(context);
		}
		ArrayList<CustomerCreditStatusModel> customerCreditModelList = new ArrayList<CustomerCreditStatusModel>();
		for (ArrayList<String> row : resultset) {
			CustomerCreditStatusModel creditModel = new CustomerCreditStatusModel();
			creditModel.setId(CommonUtils.toInt(row.get(0)));
			creditModel.setBpId(CommonUtils.toInt(row.get(1)));
			creditModel.setUnallocatedAmount(CommonUtils.toBigDecimal(row.get(2)));
			creditModel.setTotalOpenBalance(CommonUtils.toBigDecimal(row.get(3)));
			creditModel.setNonInvoicedAmount(CommonUtils.toBigDecimal(row.get(4)));
			creditModel.setCurrencyId(CommonUtils.toInt(row.get(7)));
			creditModel.setUpdatedTime(new Date(CommonUtils.toLong(row.get(9))));
			creditModel.setCreditLimit(CommonUtils.toBigDecimal(row.get(10)));
			creditModel.setCreditUsed(CommonUtils.toBigDecimal(row.get(11)));
			creditModel.setCreditStatus(row.get(12));
			creditModel.setBpCreditWatchAmt(CommonUtils.toBigDecimal(row.get(13)));
			creditModel.setNewOrders(salesRecordDao.getNewOrders(creditModel.getBpId(), creditModel.getUpdatedTime(),invoiceId));
			creditModel.setNewPayments(paymentsDao.getNewPayments(creditModel.getBpId(), creditModel.getUpdatedTime(),invoiceId,paymentId));
			creditModel.setNewDiscount(paymentsDao.getNewDiscount(creditModel.getBpId(), creditModel.getUpdatedTime(),invoiceId,paymentId));
			customerCreditModelList.add(creditModel);
		}
		return customerCreditModelList;
	}

	/**
	 * This overload passes 0 for invoice id and payment id, and leaves credit limit, credit used,
	 * credit status and watch amount unset.
	 */
	public ArrayList<CustomerCreditStatusModel> prepareModelList(
			ArrayList<ArrayList<String>> resultset) {
		if (salesRecordDao == null) {
			salesRecordDao = new SalesRecord(context);
		}
		if(paymentsDao == null){
			paymentsDao = new Payments(context);
		}
		ArrayList<CustomerCreditStatusModel> customerCreditModelList = new ArrayList<CustomerCreditStatusModel>();
		// Row mapping matches the three-argument overload up to position 9, so each row still
		// costs three calls into SalesRecord and Payments.
		for (ArrayList<String> row : resultset) {
			CustomerCreditStatusModel creditModel = new CustomerCreditStatusModel();
			creditModel.setId(CommonUtils.toInt(row.get(0)));
			creditModel.setBpId(CommonUtils.toInt(row.get(1)));
			creditModel.setUnallocatedAmount(CommonUtils.toBigDecimal(row.get(2)));
			creditModel.setTotalOpenBalance(CommonUtils.toBigDecimal(row.get(3)));
			creditModel.setNonInvoicedAmount(CommonUtils.toBigDecimal(row.get(4)));
			creditModel.setCurrencyId(CommonUtils.toInt(row.get(7)));
			creditModel.setUpdatedTime(new Date(CommonUtils.toLong(row.get(9))));
			creditModel.setNewOrders(salesRecordDao.getNewOrders(creditModel.getBpId(), creditModel.getUpdatedTime(),0));
			creditModel.setNewPayments(paymentsDao.getNewPayments(creditModel.getBpId(), creditModel.getUpdatedTime(),0,0));
			creditModel.setNewDiscount(paymentsDao.getNewDiscount(creditModel.getBpId(), creditModel.getUpdatedTime(),0,0));
			customerCreditModelList.add(creditModel);
		}
		return customerCreditModelList;
	}

	/**
	 * Runs the given SQL through the inherited execute with this DAO's context and returns
	 * nothing.
	 */
	public void execute(String query) {
		super.execute(context,query);
	}
}
