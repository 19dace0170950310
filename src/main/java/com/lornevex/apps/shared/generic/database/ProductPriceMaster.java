/*
 * Stores and reads product price rows in the productPriceList SQLite table, where each row is
 * identified by product, price list and unit of measure. Reads, updates and deletes all filter on
 * the profile id selected in AppController. The batch inserts stamp that same id on every row,
 * while insertorReplace and insertNew take the profile id as a parameter. The batch paths
 * (insertAll, insert) open the writable database from DatabaseHandler and write a whole batch in
 * one transaction; every other method goes through the inherited execute, executeQuery and delete
 * helpers. The isNew column marks rows for later pickup: batch inserts write 0, the price updates
 * write 1, selectvalues and getStatus find rows with 1, and updateProductPrice sets it to any
 * value. Query results arrive as rows of strings and are mapped to ProductPrice by column
 * position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ProductPriceMaster extends DatabaseHandlerController {

    public final static String TABLE_NAME = "productPriceList";
    /**
     * Of these column constants only Column_profileId is referenced in this class, by deleteAll.
     * The statements below spell column names as literals, so renaming a constant does not change
     * any SQL.
     */
    public final static String Column_Id = "id";
    public final static String Column_productPriceId = "productPriceId";
    public final static String Column_productId = "productId";
    public final static String Column_priceListId = "priceListId";
    public final static String Column_listPrice = "listPrice";
    public final static String Column_standardPrice = "stdPrice";
    public final static String Column_limitPrice = "limitPrice";
    public final static String Column_costPrice = "costPrice";
    public final static String Column_profileId = "profileId";
    public final static String Column_isNew = "isNew";
    public final static String Column_uomId = "uomId";
    /**
     * Used to reach the database helper and the inherited execute, query and delete helpers, to
     * send the progress broadcasts in insert, and to show errors.
     */
    private final Context context;
    /**
     * Reassigned at the start of each insertAll or insert call and closed in that call's finally
     * block, so it holds a usable value only while such a call runs.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;


    public ProductPriceMaster(Context context) {
        this.context = context;
    }


    // adding price list batch detail
    public void insertAll(List<PriceListModel> priceList) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // One transaction covers the whole batch. If any statement throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row inserted so
        // far in this call.
        sqliteDB.beginTransaction();
        try {
            // columns and values are parallel arrays: entry i of one must describe entry i of the
            // other, so any reordering has to be made in both.
            String[] columns = {"priceListId", "productPriceId", "productId",
                    "listPrice", "stdPrice",
                    "limitPrice", "profileId", "costPrice", "isNew","uomId"};

            for (PriceListModel list : priceList) {
                for (ProductPrice model : list.getProductPriceList()) {

                    // isNew is written as 0, so freshly loaded rows are not returned by
                    // selectvalues, selectUpdatevalues or getStatus, which look for isNew=1.
                    Object[] values = {
                            model.getPriceListId(),
                            model.getProductPriceId(),
                            model.getProductId(),
                            model.getListPrice(),
                            model.getStdPrice(),
                            model.getLimitPrice(),
                            selectedProfileId,
                            model.getCostPrice(),
                            0,
                            model.getUomId()
                    };

                    String columnValues = "";
                    String columnInfo = "";
                    // A null value is dropped together with its column name, so that column takes
                    // the table default. For example, a model with a null limitPrice and a null
                    // uomId yields eight columns and eight values. Each kept value is first passed
                    // through CommonUtils.quoteIfString.
                    for (int i = 0; i < values.length; i++) {
                        if (values[i] != null) {
                            values[i] = CommonUtils.quoteIfString(values[i]);
                            columnValues = columnValues + values[i] + ",";
                            columnInfo = columnInfo + columns[i] + ",";
                        }
                    }
                    // Cuts the single trailing comma left after the last kept value from both
                    // lists, so "5,12," becomes "5,12".
                    if (!columnValues.isEmpty()) {
                        columnValues = columnValues.substring(0, columnValues.length() - 1);
                        columnInfo = columnInfo.substring(0, columnInfo.length() - 1);
                        String query = "INSERT INTO productPriceList(" + columnInfo + ") values(" + columnValues + ");";
                        Log.d("query price list", query);

                        sqliteDB.execSQL(query);
                    }

                }
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(this.context, "Error while running DB query", ex, "");
            Log.d("ProductPriceMaster", ex.getMessage());
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached. Closing the
            // helper runs on both the success path and the failure path.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    // adding price list batch detail
    public void insert(List<ProductPrice> priceList) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        try {
            String[] columns = {"priceListId", "productPriceId", "productId",
                    "listPrice", "stdPrice",
                    "limitPrice", "profileId", "uomId"};
            // Unlike insertAll, this takes a flat list and writes neither costPrice nor isNew, so
            // both columns get their table defaults.
            for (ProductPrice model : priceList) {
                Object[] values = {
                        model.getPriceListId(),
                        model.getProductPriceId(),
                        model.getProductId(),
                        model.getListPrice(),
                        model.getStdPrice(),
                        model.getLimitPrice(),
                        selectedProfileId,
                        model.getUomId()
                };

                // Removes any row with the same product, price list and UOM in the selected
                // profile before inserting. Each of these keys therefore ends up holding only the
                // row from this list, and a later duplicate in the same list replaces an earlier
                // one.
                deleteExistingPriceList(model.getProductId(), model.getPriceListId(), model.getUomId());

                String columnValues = "";
                String columnInfo = "";
                for (int i = 0; i < values.length; i++) {
                    if (values[i] != null) {
                        values[i] = CommonUtils.quoteIfString(values[i]);
                        columnValues = columnValues + values[i] + ",";
                        columnInfo = columnInfo + columns[i] + ",";
                    }
                }
                if (!columnValues.isEmpty()) {
                    columnValues = columnValues.substring(0, columnValues.length() - 1);
                    columnInfo = columnInfo.substring(0, columnInfo.length() - 1);
                    String query = "INSERT INTO productPriceList(" + columnInfo + ") values(" + columnValues + ");";
                    Log.d("query price listss", query);

                    sqliteDB.execSQL(query);
                }

                // A broadcast carrying PRODUCT_PRICE_PROGRESS = 1 goes out after every row and
                // before the commit. A receiver may therefore count rows that a later failure
                // rolls back.
                Intent progressIntent = new Intent();
                progressIntent.setAction("PRODUCT_PRICE_PROGRESS_RECEIVER");
                progressIntent.putExtra("PRODUCT_PRICE_PROGRESS", 1);
                this.context.sendBroadcast(progressIntent);
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception ex) {
            ErrorMsg.showError(this.context, "Error while running DB query", ex, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();

        }
    }

    /**
     * Builds the statement by string concatenation, with no quoting. The int parameters can never
     * be null, so only the BigDecimal prices can drop out of the column list; kept prices are
     * written using BigDecimal's toString form.
     */
    public void insertorReplace(int productPriceId,
                                int productId,
                                int priceListId,
                                BigDecimal listPrice,
                                BigDecimal stdPrice,
                                BigDecimal limitPrice,
                                int profileId,
                                BigDecimal costPrice,
                                int isNew,
                                int uomId) {

        Object[] values = {
                productPriceId,
                productId,
                priceListId,
                listPrice,
                stdPrice,
                limitPrice,
                profileId,
                costPrice,
                isNew,
                uomId
        };
        String[] columns = {
                "productPriceId",
                "productId",
                "priceListId",
                "listPrice",
                "stdPrice",
                "limitPrice",
                "profileId",
                "costPrice",
                "isNew",
                "uomId"

        };
        // reuse the productPriceId of an existing row so the row is replaced
        List<ProductPrice> valuesList = getValues(productId, priceListId,uomId);
        // When several rows match, the loop leaves values[0] holding the productPriceId of the
        // last one. For example, matches with ids 40 and 41 yield 41. With no match, the caller's
        // productPriceId is kept.
        if (valuesList.size() > 0) {
            for (ProductPrice value : valuesList) {
                values[0] = value.getProductPriceId();
            }
        }

        String columnValues = "";
        String columnInfo = "";
        // Values are joined with ", ", which is why two characters are trimmed off each list
        // below.
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                columnValues = columnValues + values[i] + ", ";
                columnInfo = columnInfo + columns[i] + ", ";
            }
        }
        if (!columnValues.isEmpty()) {
            columnValues = columnValues.substring(0, columnValues.length() - 2);
            columnInfo = columnInfo.substring(0, columnInfo.length() - 2);
            // SQLite replaces an existing row only when a UNIQUE or PRIMARY KEY constraint
            // conflicts; otherwise this statement inserts a new row.
            String query = "INSERT OR REPLACE INTO productPriceList(" + columnInfo + ") values(" + columnValues + ");";
            Log.d("query", query);
            super.execute(context, query);
        }
    }

    /**
     * Builds the same column and value lists as insertorReplace but does no lookup and issues a
     * plain INSERT, so an existing row for the same key is kept alongside the new one.
     */
    public void insertNew(int productPriceId,
                          int productId,
                          int priceListId,
                          BigDecimal listPrice,
                          BigDecimal stdPrice,
                          BigDecimal limitPrice,
                          int profileId,
                          BigDecimal costPrice,
                          int isNew,
                          int uomId) {

        Object[] values = {
                productPriceId,
                productId,
                priceListId,
                listPrice,
                stdPrice,
                limitPrice,
                profileId,
                costPrice,
                isNew,
                uomId
        };
        String[] columns = {
                "productPriceId",
                "productId",
                "priceListId",
                "listPrice",
                "stdPrice",
                "limitPrice",
                "profileId",
                "costPrice",
                "isNew",
                "uomId"
        };
        String columnValues = "";
        String columnInfo = "";
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                columnValues = columnValues + values[i] + ", ";
                columnInfo = columnInfo + columns[i] + ", ";
            }
        }
        if (!columnValues.isEmpty()) {
            columnValues = columnValues.substring(0, columnValues.length() - 2);
            columnInfo = columnInfo.substring(0, columnInfo.length() - 2);
            String query = "INSERT INTO productPriceList(" + columnInfo + ") values(" + columnValues + ");";
            super.execute(context, query);
        }
    }

    /**
     * Matches on the full key of profile, product, price list and UOM. Results go through
     * prepareModel, which leaves isNew and uomId unset on the returned models.
     */
    public List<ProductPrice> getValues(int productId, int priceListId,int uomId) {
        String query = "Select * from productPriceList Where  profileId ="
                + AppController.getInstance().getSelectedProfileId() + " and productId= " + productId + " and priceListId =" + priceListId + " and uomId =" + uomId;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        List<ProductPrice> prodPrice = prepareModel(arrList);
        return prodPrice;
    }

    /**
     * Writes the model's PO price into all three price columns and sets isNew=1. Because no uomId
     * filter is applied, every UOM row for this product and price list is changed.
     */
    public void updatePurchaseProductPrice(int productId, int priceListId, ProductModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE productPriceList set listPrice =" + model.getPoPrice() + ", stdPrice =" + model.getPoPrice() + ", limitPrice =" + model.getPoPrice() + ", isNew =1 where profileId=" + selectedProfileId + " and productId=" + productId + " and priceListId =" + priceListId;
        Log.d("query product update", query);
        super.execute(context, query);
    }

    /**
     * Same as updatePurchaseProductPrice, but uses the model's sales price.
     */
    public void updateSalesProductPrice(int productId, int priceListId, ProductModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE productPriceList set listPrice =" + model.getSalesPrice() + ", stdPrice =" + model.getSalesPrice() + ", limitPrice =" + model.getSalesPrice() + ", isNew =1 where profileId=" + selectedProfileId + " and productId=" + productId + " and priceListId =" + priceListId;
        Log.d("query product update", query);
        super.execute(context, query);
    }


    /**
     * Returns true when any row exists for this price list and product in the selected profile,
     * whatever its UOM.
     */
    public boolean exists(int priceListId, int productId) {
        String query = "select * from productPriceList where priceListId=" + priceListId + " and productId=" + productId + " and profileId ="+ AppController.getInstance().getSelectedProfileId();

        Log.d("Query", query);
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        if (list.size() > 0)
            return true;
        else
            return false;
    }


    /**
     * Runs the same query as selectvalues and maps the flagged rows through prepareModel.
     */
    public List<ProductPrice> selectUpdatevalues() {
        String query = "select * from productPriceList where profileId ="
                + AppController.getInstance().getSelectedProfileId() + " and isNew=1";

        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);

        List<ProductPrice> prodPrice = prepareModel(arrList);
        return prodPrice;
    }

    public List<ProductPrice> selectData(int productId) {
        // The inner join on PriceList, matched by id and profile, drops price rows whose price
        // list is absent. The left join on UomDetails keeps rows even when no UOM detail matches.
        String selectQuery = "select pr.*,p.name,um.name from productPriceList pr join PriceList p on (pr.PriceListId=p.priceListId and pr.profileId = p.profileId)  LEFT join UomDetails um on (um.uomId=pr.uomId and um.profileId = p.profileId) where pr.productId =" + productId + " and pr.profileId=" + AppController.getInstance().getSelectedProfileId();
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> arrayList = super.executeQuery(this.context, selectQuery);
        List<ProductPrice> prodPrice = prepareModellist(arrayList, false);
        return prodPrice;
    }

    public List<ProductPrice> selectDefaultPriceList(int productID, int priceListId) {
        String selectQuery = "select pr.*,p.name,p.enforcePriceLimit from productPriceList pr join PriceList p on (pr.PriceListId=p.priceListId and pr.profileId = p.profileId)  where pr.productId =" + productID + " and pr.profileId= " + AppController.getInstance().getSelectedProfileId();
        // A positive id restricts the result to that list, for example " and pr.PriceListId = 5".
        // Zero or a negative id selects the list flagged as both sopriceList and isDefault.
        if (priceListId>0){
            selectQuery = selectQuery+ " and pr.PriceListId = "+ priceListId;
        }else{
            selectQuery = selectQuery+ " and p.sopriceList = 1 and p.isDefault = 1";
        }
        Log.d("query", selectQuery);
        ArrayList<ArrayList<String>> arrayList = super.executeQuery(this.context, selectQuery);
        // Passing true makes prepareModellist read column 12 as p.enforcePriceLimit rather than a
        // UOM name.
        List<ProductPrice> prodPrice = prepareModellist(arrayList, true);
        return prodPrice;

    }

    /**
     * Ignores the UOM and returns the first row in the order the query returns it, or null when no
     * row matches.
     */
    public ProductPrice getProductPrice(int priceListId, int productId) {
        String query = "SELECT  * FROM productPriceList WHERE priceListId = " + priceListId +" and  profileId="+AppController.getInstance().getSelectedProfileId() + " and  productId="+productId;
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        List<ProductPrice> productPrice = prepareModel(arrList);
        return productPrice!= null && productPrice.size() > 0 ? productPrice.get(0) : null;
    }


    public ProductPrice getProductPrice(int priceListId, int productId, int uomId) {
        String query = "SELECT  * FROM productPriceList WHERE priceListId = " + priceListId +" and  profileId="+AppController.getInstance().getSelectedProfileId() + " and  productId="+productId;
        // With the VELDABEX_API provider the UOM is not filtered, so the first row of any UOM is
        // returned.
        if(!Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)){
            query += " and uomId="+uomId;
        }
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);
        List<ProductPrice> productPrice = prepareModel(arrList);
        // Returns null when nothing matches, so callers must check for null before using the
        // result.
        return productPrice!= null && productPrice.size() > 0 ? productPrice.get(0) : null;
    }

    /**
     * Returns "" when no row in the profile has isNew=1; otherwise it returns the text of the
     * first such row's isNew column. Callers can therefore test for a non-empty result to learn
     * whether any rows are flagged.
     */
    public String getStatus() {
        String query = "SELECT isNew  FROM productPriceList WHERE " +
                "profileId =" + AppController.getInstance().getSelectedProfileId() + " and isNew=1";
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);
        String priceListId = "";
        if(list.isEmpty() || list.get(0).isEmpty()) {
            return priceListId;
        }
        priceListId = list.get(0).get(0);
        return priceListId;
    }


    public List<ProductPrice> selectvalues() {
        String query = "select * from productPriceList where profileId =" + AppController.getInstance().getSelectedProfileId() + " and isNew=1";
        ArrayList<ArrayList<String>> arrList = super.executeQuery(context, query);

        List<ProductPrice> prodPrice = prepareModel(arrList);

        return prodPrice;
    }

    /**
     * Every row in the profile carrying oldProductPriceId is given newProductPriceId; isNew is
     * left unchanged.
     */
    public void updateData(int oldProductPriceId, int newProductPriceId) {
        String query = "UPDATE productPriceList set productPriceId =" + newProductPriceId + " where profileId="
                + AppController.getInstance().getSelectedProfileId() + " and productPriceId=" + oldProductPriceId;
        super.execute(context, query);
    }

    /**
     * Sets isNew on the rows with this productPriceId. Writing 0 takes them out of the results of
     * selectvalues and getStatus.
     */
    public void updateProductPrice(int productPriceId, int isNew) {
        String query = "UPDATE productPriceList set isNew =" + isNew
                + " where profileId=" + AppController.getInstance().getSelectedProfileId()
                + " and productPriceId =" + productPriceId;
        super.execute(context, query);
    }

    /**
     * Moves every price row of the old product, across all price lists and UOMs in the profile, to
     * the new productId.
     */
    public void updateProductId(int oldproductId, int newproductId) {
        String query = "UPDATE productPriceList set productId =" + newproductId
                + " where profileId=" + AppController.getInstance().getSelectedProfileId()
                + " and productId=" + oldproductId;
        super.execute(context, query);
    }


    /**
     * Maps columns by position: 0 to 6 to id through limitPrice, and index 8 to costPrice. Index 7
     * is not read, and isNew, uomId and name stay at their ProductPrice defaults.
     */
    private List<ProductPrice> prepareModel(ArrayList<ArrayList<String>> arrList) {
        List<ProductPrice> priceList = new ArrayList<ProductPrice>();
        for (ArrayList<String> arr : arrList) {
            ProductPrice model = new ProductPrice();
            model.setId(CommonUtils.toInt(arr.get(0)));
            model.setProductPriceId(CommonUtils.toInt(arr.get(1)));
            model.setProductId(CommonUtils.toInt(arr.get(2)));
            model.setPriceListId(CommonUtils.toInt(arr.get(3)));
            model.setListPrice(CommonUtils.toBigDecimal(arr.get(4)));
            model.setStdPrice(CommonUtils.toBigDecimal(arr.get(5)));
            model.setLimitPrice(CommonUtils.toBigDecimal(arr.get(6)));
            model.setCostPrice(CommonUtils.toBigDecimal(arr.get(8)));
            priceList.add(model);
        }
        return priceList;
    }

    /**
     * Expects thirteen columns per row: the eleven from pr.*, then the price list name at index 11
     * and a query-dependent column at index 12.
     */
    private List<ProductPrice> prepareModellist(ArrayList<ArrayList<String>> arrList, boolean enforecePriceList) {
        List<ProductPrice> priceList = new ArrayList<ProductPrice>();
        for (ArrayList<String> arrayList : arrList) {
            ProductPrice model = new ProductPrice();
            model.setId(CommonUtils.toInt(arrayList.get(0)));
            model.setProductPriceId(CommonUtils.toInt(arrayList.get(1)));
            model.setProductId(CommonUtils.toInt(arrayList.get(2)));
            model.setPriceListId(CommonUtils.toInt(arrayList.get(3)));
            model.setListPrice(CommonUtils.toBigDecimal(arrayList.get(4)));
            model.setStdPrice(CommonUtils.toBigDecimal(arrayList.get(5)));
            model.setLimitPrice(CommonUtils.toBigDecimal(arrayList.get(6)));
            model.setCostPrice(CommonUtils.toBigDecimal(arrayList.get(8)));
            model.setIsNew(CommonUtils.toInt(arrayList.get(9)));
            model.setUomId(CommonUtils.toInt(arrayList.get(10)));
            model.setName(arrayList.get(11));
            // column 12 is enforcePriceLimit or the UOM name, depending on the query
            if (enforecePriceList) {
                // Only the value 1 counts as enforced; 0 or any other number gives false.
                boolean enforcePriceLimit = CommonUtils.toInt(arrayList.get(12))==1?true:false;
                model.setEnforcePriceLimit(enforcePriceLimit);
            } else {
                model.setUomName(arrayList.get(12));
            }

            priceList.add(model);
        }
        return priceList;
    }
    /**
     * Deletes rows for one product, price list and UOM in the selected profile; insert calls this
     * before writing each row.
     */
    public void deleteExistingPriceList(int productId,int priceListId,int uomId){
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String whereCondition = "productId = " + productId + " AND profileId = " + selectedProfileId + " AND priceListId = "+priceListId+" AND uomId = "+uomId;
        super.delete(context,"productPriceList",whereCondition);

    }

    /**
     * Deletes the product's rows across every price list and UOM, but only within the selected
     * profile.
     */
    public void deleteProductPriceList(int productId){
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String whereCondition = "productId = " + productId + " AND profileId = " + selectedProfileId;
        super.delete(context,"productPriceList",whereCondition);
    }
    /**
     * Deletes only the selected profile's rows from the table; rows of other profiles remain.
     */
    public void deleteAll(){
        String wereClause= Column_profileId+"="+AppController.getInstance().getSelectedProfileId();
        super.delete(context,TABLE_NAME,wereClause);

    }

}
