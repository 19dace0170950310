/*
 * Stores and reads the per-profile document numbering settings in the SequenceSettings table.
 * insert writes a list of SequenceSettings models inside one transaction. getAllSequenceNumber
 * selects the selected profile's rows and turns them into models through prepareModelList.
 * updateSeqNo rewrites one column for one voucher type, and deleteAll clears the profile's rows.
 * Each operation is scoped by AppController's selected profile id, read at call time. Booleans are
 * written as the strings "1" and "0" and read back by comparing their integer value with 1.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.SequenceSettings;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class SequenceSettingsDb extends DatabaseHandlerController {
	
	/**
	 * Set by insert from the DatabaseHandler singleton and closed again at the end of that call;
	 * the other methods go through the superclass helpers and do not use these fields.
	 */
	private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;
	public static final String TABLE_NAME="SequenceSettings";
	/**
	 * Column names; both insert's columns array and prepareModelList's read positions depend on
	 * how these columns are ordered in the table.
	 */
	public static final String id="id";
	public static final String enableExpenseNo="enableExpenseNo";
	public static final String enablePayNo="enablePayNo";
	public static final String enablePoNo="enablePoNo";
	public static final String enablePurchaseReturnNo="enablePurchaseReturnNo";
	public static final String enableSalesReturnNo="enableSalesReturnNo";
	public static final String enableShipmentNo="enableShipmentNo";
	public static final String enableSoNo="enableSoNo";
	public static final String expenseReportNo="expenseReportNo";
	public static final String expenseReportPrefix="expenseReportPrefix";
	public static final String invoicePrefix="invoicePrefix";
	public static final String nextInvoiceNo="nextInvoiceNo";
	public static final String nextPoNo="nextPoNo";
	public static final String nextPurchaseReturnNo="nextPurchaseReturnNo";
	public static final String nextPurchaseReturnPrefix="nextPurchaseReturnPrefix";
	public static final String nextSalesEnquiryNo="nextSalesEnquiryNo";
	public static final String nextSalesEnquiryPrefix="nextSalesEnquiryPrefix";
	public static final String nextSalesReturnNo="nextSalesReturnNo";
	public static final String nextSalesReturnPrefix="nextSalesReturnPrefix";
	public static final String nextShipmentNo="nextShipmentNo";
	public static final String nextSoNo="nextSoNo";
	public static final String paymentRecieptNo="paymentRecieptNo";
	public static final String paymentRecieptPrefix="paymentRecieptPrefix";
	public static final String poPrefix="poPrefix";
	public static final String salesQuotationNo="salesQuotationNo";
	public static final String salesQuotationPrefix="salesQuotationPrefix";
	public static final String shipmentPrefix="shipmentPrefix";
	public static final String soPrefix="soPrefix";
	public static final String suffix="suffix";
	public static final String profileId="profileId";
	public static final String allowEdit="allowEdit";
	public static final String voucherType="voucherType";
	public static final String enquiryNo="enquiryNo";
	public static final String enquiryPrefix="enquiryPrefix";
	public static final String bankTransferNo="bankTransferNo";
	public static final String bankTransferPrefix="bankTransferPrefix";
	public static final String validFrom = "validFrom";
	public static final String validTo = "validTo";
	
	
	public SequenceSettingsDb(Context context){
		this.context = context;
	}


    /**
     * Adds one row per model without clearing existing rows first, and Settingsdb.insert calls
     * deleteAll before this when it replaces a profile's settings. The profile id written comes
     * from the selected profile rather than from the models, so every row lands under the current
     * profile.
     */
    public void insert(List<SequenceSettings> list) {
        int profileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {

        	// Must match values1 below position for position, because a null value drops the
        	// column at the same index.
        	String columns[] = {voucherType,enableExpenseNo,enablePayNo,enablePoNo,enablePurchaseReturnNo,enableSalesReturnNo,enableShipmentNo,enableSoNo,
        			expenseReportNo,expenseReportPrefix,invoicePrefix,nextInvoiceNo,nextPoNo,nextPurchaseReturnNo,nextPurchaseReturnPrefix,
        			nextSalesEnquiryNo,nextSalesEnquiryPrefix,nextSalesReturnNo,nextSalesReturnPrefix,nextShipmentNo,nextSoNo,paymentRecieptNo,
        			paymentRecieptPrefix,poPrefix,salesQuotationNo,salesQuotationPrefix,shipmentPrefix,soPrefix,suffix,SequenceSettingsDb.profileId,SequenceSettingsDb.allowEdit,
        			enquiryNo,enquiryPrefix,bankTransferNo,bankTransferPrefix,validFrom, validTo};

            for (SequenceSettings sequenceSettings : list) {

            	// The enableSoNo column receives isSameInvoiceForSoNo(), and prepareModelList
            	// reads that column back into setSameInvoiceForSoNo, so the pair stays consistent.
            	Object values1[] = {sequenceSettings.getVoucherType(),sequenceSettings.isEnableExpenseNo()?"1":"0",sequenceSettings.isEnablePayNo()?"1":"0",sequenceSettings.isEnablePoNo()?"1":"0",
                			sequenceSettings.isEnablePurchaseReturnNo()?"1":"0",sequenceSettings.isEnableSalesReturnNo()?"1":"0",sequenceSettings.isEnableShipmentNo()?"1":"0",sequenceSettings.isSameInvoiceForSoNo()?"1":"0",
                			sequenceSettings.getExpenseReportNo(),sequenceSettings.getExpenseReportPrefix(),sequenceSettings.getInvoicePrefix(),sequenceSettings.getNextInvoiceNo(),sequenceSettings.getNextPoNo(),
                			sequenceSettings.getNextPurchaseReturnNo(),sequenceSettings.getNextPurchaseReturnPrefix(),sequenceSettings.getNextSalesEnquiryNo(),sequenceSettings.getNextSalesEnquiryPrefix(),
                			sequenceSettings.getNextSalesReturnNo(),sequenceSettings.getNextSalesReturnPrefix(),sequenceSettings.getNextShipmentNo(),sequenceSettings.getNextSoNo(),sequenceSettings.getPaymentRecieptNo(),
                			sequenceSettings.getPaymentRecieptPrefix(),sequenceSettings.getPoPrefix(),sequenceSettings.getSalesQuotationNo(),sequenceSettings.getSalesQuotationPrefix(),sequenceSettings.getShipmentPrefix(),
                			sequenceSettings.getSoPrefix(),sequenceSettings.getSuffix(),profileId,sequenceSettings.isAllowEdit()?"1":"0",sequenceSettings.getEnquiryNo(),sequenceSettings.getEnquiryPrefix(),
                			sequenceSettings.getNextBankTransferNo(),sequenceSettings.getBankTransferPrefix(),sequenceSettings.getValidFrom(), sequenceSettings.getValidTo()};

                String values = "";
                String cols = "";
                List<Object> bindArgs = new ArrayList<>();

                // Builds the column list, placeholders and bind arguments from the non-null values
                // only, so a null getter leaves that column out of the INSERT and the table's
                // default applies. For example, if getSuffix() returns null, suffix is in neither
                // cols nor bindArgs, and the two lists stay the same length.
                for (int i = 0; i < values1.length; i++) {
                    if (values1[i] != null) {
                        values += "?,";
                        cols += columns[i] + ",";
                        bindArgs.add(values1[i]);
                    }
                }


                // The flag strings and the boxed profile id are never null, so this branch is
                // always taken; the trailing commas are cut off before the statement is assembled.
                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values(" + values + ");";

                    Log.d("query sequence", query);

                    // Values are bound as arguments rather than concatenated, so prefixes and
                    // suffixes containing quotes are stored as given.
                    sqliteDB.execSQL(query, bindArgs.toArray());
                }
            }


            // Reached only when every row succeeded; if any execSQL throws, this is skipped and
            // endTransaction rolls back all rows from this call.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {

            // The exception is handed to ErrorMsg and not rethrown, so callers get no return value
            // telling them the rows were rolled back.
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {

            // Runs on success and failure alike, ending the transaction before the helper is
            // closed.
            sqliteDB.endTransaction();
            dbhelper.close();
        }

    }
	

	
	/**
	 * Removes only the selected profile's rows; for profile 5 the condition reads "5 = profileId",
	 * which SQL treats the same as the usual operand order.
	 */
	public void deleteAll() {
		int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profileId + " = " + SequenceSettingsDb.profileId);
    }
	
	
	

	/**
	 * Returns an empty list when the profile has no rows. The profile id is an int, so it is
	 * concatenated without quoting.
	 */
	public List<SequenceSettings> getAllSequenceNumber() {
        String query = "select  * from " + TABLE_NAME +" where  " + profileId+ "= "+ AppController.getInstance().getSelectedProfileId();
        Log.d("query",query);
        ArrayList<ArrayList<String>> result = super.executeQuery(context, query);
        List<SequenceSettings> list = prepareModelList(result);
        return list;
    }
	
	
	/**
	 * column is placed into the SQL as given, so it has to be one of the column-name constants;
	 * value and voucherTypeVal go through CommonUtils.quoteString. For example, column nextPoNo,
	 * value "105" and voucher type "PO" under profile 3 change nextPoNo on that profile's PO rows
	 * only.
	 */
	public void updateSeqNo(String column, String value, String voucherTypeVal){
		   int profileIdVal = AppController.getInstance().getSelectedProfileId();
		   
		   String query ="UPDATE "+TABLE_NAME+" set "+column+" = "+ CommonUtils.quoteString(value)+" where "+profileId+" = "+profileIdVal+" and "+voucherType+"="+CommonUtils.quoteString(voucherTypeVal);
		   com.lornevex.apps.shared.generic.utils.Log.d("query", query);
		  super.execute(context, query);
	   }
	

	 /**
	  * Maps each row of a select * by position, so it relies on the table's column order: id
	  * first, then the same order as insert's columns array. A flag becomes true only when its
	  * stored text converts to 1.
	  */
	 public List<SequenceSettings> prepareModelList(ArrayList<ArrayList<String>> AccountList){
		 List<SequenceSettings> resultList=new ArrayList<>();
	        for (ArrayList<String> values: AccountList){
	        	SequenceSettings model=new SequenceSettings();
	            int index=0;
	            model.setId(CommonUtils.toInt(values.get(index++)));
	            model.setVoucherType(values.get(index++));
	            model.setEnableExpenseNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnablePayNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnablePoNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnablePurchaseReturnNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnableSalesReturnNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnableShipmentNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setSameInvoiceForSoNo(CommonUtils.toInt(values.get(index++))==1);
	            model.setExpenseReportNo(values.get(index++));
	            model.setExpenseReportPrefix(values.get(index++));
	            model.setInvoicePrefix(values.get(index++));
	            model.setNextInvoiceNo(values.get(index++));
	            model.setNextPoNo(values.get(index++));
	            model.setNextPurchaseReturnNo(values.get(index++));
	            model.setNextPurchaseReturnPrefix(values.get(index++));
	            model.setNextSalesEnquiryNo(values.get(index++));
	            model.setNextSalesEnquiryPrefix(values.get(index++));
	            model.setNextSalesReturnNo(values.get(index++));
	            model.setNextSalesReturnPrefix(values.get(index++));
	            model.setNextShipmentNo(values.get(index++));
	            model.setNextSoNo(values.get(index++));
	            model.setPaymentRecieptNo(values.get(index++));
	            model.setPaymentRecieptPrefix(values.get(index++));
	            model.setPoPrefix(values.get(index++));
	            model.setSalesQuotationNo(values.get(index++));
	            model.setSalesQuotationPrefix(values.get(index++));
	            model.setShipmentPrefix(values.get(index++));
	            model.setSoPrefix(values.get(index++));
	            model.setSuffix(values.get(index++));
	            // skip the profileId column
	            index++;
	            // Position 30 held profileId, which the model does not carry, so allowEdit is read
	            // from position 31 and the remaining fields follow from there.
	            model.setAllowEdit(CommonUtils.toInt(values.get(index++))==1);
	            model.setEnquiryNo(values.get(index++));
	            model.setEnquiryPrefix(values.get(index++));
	            model.setNextBankTransferNo(values.get(index++));
	            model.setBankTransferPrefix(values.get(index++));
	            // validFrom and validTo are converted with CommonUtils.toLong, while the numbering
	            // fields before them stay as strings.
	            model.setValidFrom(CommonUtils.toLong(values.get(index++)));
				model.setValidTo(CommonUtils.toLong(values.get(index++)));
	            resultList.add(model);
	        }
	        Log.d("sizee", String.valueOf(resultList.size()));
	        return resultList;

	    }
	
}
