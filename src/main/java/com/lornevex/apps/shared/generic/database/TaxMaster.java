/*
 * Stores and reads tax definitions in a SQLite table, scoped for each query, delete and insert to
 * the profile id that AppController reports as selected at that moment. insert replaces each
 * incoming tax by its taxId inside one transaction and broadcasts progress as it goes. The read
 * methods build SQL, run it through the inherited executeQuery and hand the rows to prepareModel.
 * prepareModel maps columns by position, loads each tax's child taxes with a further query per
 * row, and drops taxes whose end date does not cover the accounting date held by this object. That
 * date is set at construction and changes only through setAccountingDate.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.TaxModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A class provides access to the TaxMaster Table
 */
@SuppressWarnings("SpellCheckingInspection")
public class TaxMaster extends DatabaseHandlerController {

    //Table name
    public static final String TABLE_NAME = "TaxMaster";
    //Columns
    public static final String Column_Id = "id";
    /**
     * Column name constants; insert builds its own literal column list and prepareModel reads by
     * position, so renaming one of these does not change either of those paths.
     */
    public static final String Column_taxId = "taxId";
    public static final String Column_parentTaxId = "parentTaxId";
    public static final String Column_taxName = "taxName";
    public static final String Column_taxRate = "taxRate";
    public static final String Column_description = "description";
    public static final String Column_isTaxExempted = "isTaxExempted";
    public static final String Column_validFrom = "validFrom";
    public static final String Column_isDefault = "isDefault";
    public static final String Column_taxCategoryId = "taxCategoryId";
    public static final String Column_taxCategoryName = "taxCategoryName";
    public static final String Column_isDefaultCategory = "isDefaultCategory";
    public static final String Column_country = "country";
    public static final String Column_region = "region";
    public static final String Column_toCountry = "toCountry";
    public static final String Column_toRegion = "toRegion";
    public static final String Column_isSales = "isSales";
    public static final String Column_isPurchase = "isPurchase";
    public static final String Column_profileId = "profileId";
    public static final String taxIndicator = "taxIndicator";
    public static final String taxExcluded = "taxExcluded";
    public static final String Column_validTo = "validTo";
    //SqliteDB
    private SQLiteDatabase sqliteDB;
    //Context
    private final Context context;
    //Database
    private DatabaseHandler dbhelper;
    /**
     * Date that prepareModel checks taxes with an end date against; it must be non-null whenever
     * such a tax is read, because isWithinRange calls getTime on it.
     */
    private Date accountingDate;
    /**
     * Running number of taxes handled by the current insert call, reset to 0 at its start and sent
     * as the progress value after each row.
     */
    int count = 0;

    //Constructor
    public TaxMaster(Context context) {
        // The accounting date is read once, here, so a later change in AppController is not seen
        // by this object unless setAccountingDate is called.
        this.context = context;
        accountingDate = AppController.getInstance().getAccountingDate();

    }

    /**
     * Lets a caller filter taxes against a date other than the application's current accounting
     * date.
     */
    public TaxMaster(Context context, Date accountingDate) {
        this.context = context;
        this.accountingDate = accountingDate;
    }

    /**
     * Affects only reads made after this call; rows already returned are not filtered again.
     */
    public void setAccountingDate(Date accountingDate) {
        this.accountingDate = accountingDate;
    }

    /**
     * Writes the given taxes for the selected profile in one transaction on sqliteDB; if any step
     * throws, the error is shown, setTransactionSuccessful is skipped and endTransaction rolls
     * back the inserts made here. An empty list still sends the maximum broadcast with 0 and
     * inserts nothing.
     */
    public void insert(List<TaxModel> result) {
        // Read once, so every row in this batch gets the same profile id even if the selection
        // changes during the loop.
        int mProfileId = AppController.getInstance().getSelectedProfileId();
        count = 0;
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {
            // Announces the total row count before the loop so a receiver can relate each later
            // TAXMASTER_PROGRESS value to it.
            Intent intent5 = new Intent();
            intent5.setAction("TAX_PROGRESS_RECEIVER");
            intent5.putExtra("TAXMASTER_MAX", result.size());
            context.sendBroadcast(intent5);
            for (TaxModel record : result) {
                count++;
                // parameters and columns are parallel arrays of 21 entries each, where index i of
                // one belongs to index i of the other; a new field needs an entry at the same
                // position in both. Flags are written as 1 or 0, except isSales and isPurchase,
                // which go in as the strings "1" and "0".
                Object[] parameters = new Object[]{//
                        record.getTaxId(), //
                        record.getParentTaxId(), //
                        record.getTaxName(), //
                        record.getTaxRate(),//
                        record.getDescription(),//
                        (record.isTaxExempted()?1:0),//
                        record.getValidFrom(), (record.isDefault()?1:0), record.getTaxCategoryId(), //
                        record.getTaxCategoryName(), (record.isDefaultCategory()?1:0), //
                        record.getCountry(), record.getRegion(), record.getToCountry(), //
                        record.getToRegion(), (record.isSales() ? "1" : "0"), (record.isPurchase() ? "1" : "0"), //
                        mProfileId, //
                        record.getTaxIndicator(),(record.isAlwaysExcluded()?1:0), //
                        record.getValidTo()//
                };
                String[] columns = new String[]{//
                        "taxId", "parentTaxId", "taxName", "taxRate",//
                        "description", //
                        "isTaxExempted", "validFrom", "isDefault", "taxCategoryId", //
                        "taxCategoryName", "isDefaultCategory", "country", //
                        "region",      "toCountry",      "toRegion",      "isSales",      "isPurchase",      "profileId",      "taxIndicator",      "taxExcluded",      "validTo" //
                };
                String cols = "";
                String values = "";
                List<Object> bindArgs = new ArrayList<>();
                // Deleting by taxId and profile first means importing the same tax again replaces
                // the old row rather than adding a second one.
                deleteExistingTaxData(record.getTaxId());
                // null values are left out of the insert
                for (int i = 0; i < parameters.length; i++) {
                    // A left-out column takes the table default; for example a record with null
                    // description and null validTo yields 19 columns, 19 placeholders and 19 bind
                    // arguments, all in the same order.
                    if (parameters[i] != null) {
                        values += "?,";
                        cols += columns[i] + ",";
                        bindArgs.add(parameters[i]);
                    }
                }
                // When every value is null no statement is run; otherwise the trailing comma is
                // cut, so "?,?," becomes "?,?" and the column list is trimmed the same way.
                if (!values.isEmpty()) {
                    values = values.substring(0, values.length() - 1);
                    cols = cols.substring(0, cols.length() - 1);
                    String query = "INSERT INTO " + TABLE_NAME + "(" + cols + ") values(" + values + ");";
                    Log.d("query", query);
                    sqliteDB.execSQL(query, bindArgs.toArray());
                }
                Intent intent = new Intent();
                intent.setAction("TAX_PROGRESS_RECEIVER");
                intent.putExtra("TAXMASTER_PROGRESS", count);
                context.sendBroadcast(intent);
            }
            // Reached only when every row in the list was written without an exception.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
           ErrorMsg.showError(context,"Error while running DB query",e,"");
        } finally {
            sqliteDB.endTransaction();
            // Closes the helper obtained through getInstance once the batch is done, whether it
            // committed or not.
            dbhelper.close();
        }
    }

    /**
     * List all the taxes in the Tax Master table
     *
     * @return list of Tax Models
     */
    public List<TaxModel> getAll() {
        // Select All Query
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId();
        // Every tax of the selected profile that passes the accounting-date filter, each with its
        // child list filled.
        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareModel(result);
    }
    public List<TaxModel> getAllParent() {
        // Select All Query
        String selectQuery = "SELECT  * FROM "
                + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" and "+Column_parentTaxId+"=0";
        // A parentTaxId of 0 marks a top-level tax; each result still carries its children through
        // prepareModel.
        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareModel(result);
    }
    //Gets all Taxes categories
    @SuppressWarnings("unused")
    public List<TaxModel> getTaxCat() {
        // One model per distinct category id and name pair, with only those two fields set; no
        // date filter or child loading applies here.
        String selectQuery = "SELECT DISTINCT " + Column_taxCategoryId + "," + Column_taxCategoryName + " from " //
                + TABLE_NAME + " where "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId(); // get all taxes categories

        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareTaxModel(result);
    }
    //List all the taxes for specific tax category id
    public List<TaxModel> getAllForCategory(int taxCategoryId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" AND " + Column_taxCategoryId + "=" + taxCategoryId;

        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareModel(result);
    }
    //List all the parent taxes for specific tax category id
    public List<TaxModel> getAllParentForCategory(int taxCategoryId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" AND " + Column_taxCategoryId + "=" + taxCategoryId + " and "+Column_parentTaxId+"=0";

        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareModel(result);
    }
    /**
     * Called by prepareModel for every row it maps, so loading a tax also loads its children,
     * their children and so on, one query per tax.
     */
    public List<TaxModel> getChildTaxes(int parentTaxId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" AND "+Column_parentTaxId+"=" + parentTaxId;

        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        return prepareModel(result);
    }

    /**
     * Reads each row by position in the table's column order, so these indexes must follow the
     * table layout; positions 0, 12 and 13 are not read.
     */
    private List<TaxModel> prepareModel(ArrayList<ArrayList<String>> result) {
        long validTill;
        List<TaxModel> list = new ArrayList<>();
        for (ArrayList<String> record : result) {
            TaxModel taxModel = new TaxModel();
            taxModel.setTaxId(CommonUtils.toInt(record.get(1)));
            taxModel.setParentTaxId(CommonUtils.toInt(record.get(2)));
            taxModel.setTaxName(record.get(3));
            // A null rate becomes zero rather than a null BigDecimal.
            taxModel.setTaxRate(record.get(4)!=null? CommonUtils.toBigDecimal(record.get(4)): BigDecimal.ZERO);
            taxModel.setDescription(record.get(5));
            taxModel.setTaxExempted("1".equals(record.get(6)));
            // validFrom must hold numeric text; null or anything else makes parseLong throw
            // NumberFormatException and ends the whole read.
            long validFrom = Long.parseLong(record.get(7));
            taxModel.setValidFrom(validFrom);
            taxModel.setDefault("1".equals(record.get(8)));
            taxModel.setTaxCategoryId(CommonUtils.toInt(record.get(9)));
            taxModel.setTaxCategoryName(record.get(10));
            taxModel.setDefaultCategory("1".equals(record.get(11)));

            taxModel.setCountry(record.get(14));
            taxModel.setRegion(record.get(15));
            taxModel.setToCountry(record.get(16));
            taxModel.setToRegion(record.get(17));
            // Any value other than "0", including null, reads as true; insert itself writes only
            // "1" or "0".
            taxModel.setSales(!"0".equals(record.get(18)));
            taxModel.setPurchase(!"0".equals(record.get(19)));
            taxModel.setTaxIndicator(record.get(20));
            // Children are loaded before the date check, so they are queried even for a tax that
            // is then dropped.
            taxModel.setChildTaxList(getChildTaxes(taxModel.getTaxId()));
            taxModel.setAlwaysExcluded("1".equals(record.get(21)));
            // A missing end date is stored in the model as 0, which the check below treats as
            // having no end.
            if (record.get(22) != null) {
                validTill = Long.parseLong(record.get(22));
            } else {
                validTill = 0;
            }
            taxModel.setValidTo(validTill);

            // taxes with an end date are kept only if the accounting date is in their validity range
            if (validTill!=0) {
                // toDate holds the start (validFrom) and fromDate the end (validTill). The end is
                // turned into text in the default date format and parsed back, so only what that
                // format keeps is compared; if parsing returns null the tax is dropped.
                Date toDate = new Date(validFrom);
                Date fromDate = new Date(validTill);
                String fromDateTxt = CommonUtils.getDate(fromDate);  //converting to date text
                Date tempFromDate = CommonUtils.getDate(fromDateTxt, CommonUtils.getDefaultDateFormat()); // converting it back to a date

                if (tempFromDate != null && isWithinRange(accountingDate, toDate, tempFromDate)) {
                    list.add(taxModel);
                }
            } else {
                // With no end date the tax is kept without comparing its validFrom to the
                // accounting date.
                list.add(taxModel);
            }

        }
        return list;
    }

    /**
     * Inclusive at both ends: with start 1000 and end 5000, a test time of 5000 gives true and
     * 5001 gives false.
     */
    boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return testDate.getTime() >= startDate.getTime() && testDate.getTime() <= endDate.getTime();
    }

    /**
     * Reads positions 0 and 1 because getTaxCat selects exactly two columns, id then name.
     */
    private List<TaxModel> prepareTaxModel(ArrayList<ArrayList<String>> result) {
        List<TaxModel> list = new ArrayList<>();
        for (ArrayList<String> record : result) {
            TaxModel taxModel = new TaxModel();
            taxModel.setTaxCategoryId(CommonUtils.toInt(record.get(0)));
            taxModel.setTaxCategoryName(record.get(1));
            list.add(taxModel);
        }
        return list;
    }
    //Delete all the records of Taxes Master
    public void deleteAll() {
        // Removes only the selected profile's taxes; rows of other profiles stay.
        String condition = Column_profileId+"="+AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, condition);

    }
    //Deletes the tax with the given id for the selected profile
    public void deleteExistingTaxData(int taxId) {
        // Also run by insert before each row, which is what lets a re-import replace an existing
        // tax.
        String condition = Column_taxId+" = "+taxId+" AND "+Column_profileId+" = "+AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, condition);
    }
    /**
     * First tax of the category, in the order executeQuery returns the rows, that passes the date
     * filter; null when there is none.
     */
    public TaxModel getTax(int categoryId) {
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE " + Column_taxCategoryId + " = " + categoryId +" AND "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> result = super.executeQuery(context, selectQuery);
        List<TaxModel> list = prepareModel(result);
        if (list.isEmpty()) {
            return null;
        }else {
            return list.get(0);
        }
    }

    public TaxModel get(int tax_id) {
        String selectQuery = "SELECT  * FROM " + TABLE_NAME + " WHERE "+Column_profileId+"="+AppController.getInstance().getSelectedProfileId()+" AND "+Column_taxId+" = " + tax_id + ";";
        ArrayList<ArrayList<String>> results = super.executeQuery(context, selectQuery);
        List<TaxModel> list = prepareModel(results);
        // Null when no row matches or the only match falls outside the accounting date.
        return (list!=null && list.size()>0)?list.get(0):null;
    }
}
