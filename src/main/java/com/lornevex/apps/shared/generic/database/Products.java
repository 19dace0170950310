/*
 * Stores and reads products for the selected profile in the local SQLite Products table and turns
 * result rows into ProductModel objects. Writes are a batch insert inside one transaction that
 * broadcasts progress per product, plus targeted UPDATEs and deletes, all scoped by a profile id.
 * Most reads build SQL text, may join price list, UoM conversion, favourite or warehouse stock
 * tables, and pass the rows to prepareModel. prepareModel reads columns by position, so each
 * query's column order must match it. selectAll keeps a static one-entry cache keyed by query
 * text, cleared by resetCache after insert; loadStockData, set through setLoadStockData, decides
 * whether stock columns are selected and read.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.PriceListModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.models.UomConversionModel;
import com.lornevex.apps.shared.generic.models.WarehouseModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class Products extends DatabaseHandlerController {
    /**
     * Names of the table's columns as used in SQL; some differ from their Java names, for example
     * isPurchased is the column isPurchase and is_stocked is isStocked.
     */
    public static final String id = "id";
    public static final String product_id = "product_id";
    public static final String sku = "sku";
    public static final String upc = "upc";
    public static final String product_category_Id = "product_category_Id";
    public static final String product_category = "product_category";
    public static final String product_name = "product_name";
    public static final String uom = "uom";
    public static final String limit_price = "limit_price";
    public static final String stock_qty = "stock_qty";
    public static final String description = "description";
    public static final String sale_price = "sale_price";
    public static final String cost_price = "cost_price";
    public static final String is_favorite = "is_favorite";
    public static final String profile_id = "profile_id";
    public static final String Column_taxCategoryId = "taxCategoryId";
    public static final String documentnote = "documentnote";
    public static final String TABLE_NAME = "Products";
    public static final String isPurchased = "isPurchase";
    public static final String isSold = "isSold";
    public static final String is_stocked = "isStocked";
    public static final String po_price = "poPrice";
    public static final String upcType = "upcType";
    public static final String hsnCode = "hsnCode";
    public static final String attributeSetId = "attributeSetId";
    public static final String tagSet = "tagSet";
    public static final String isNew = "isNew";
    public static final String isDiscontinued = "isDiscontinued";
    public static final String uomId = "uomId";
    /**
     * Filled lazily by selectAll when it is given warehouse id 0; if the warehouse DAO finds no
     * default it stays null and the lookup is repeated on the next such call.
     */
    private WarehouseModel defaultWarehouse = null;
    private Warehouse warehouseDao;
    /**
     * Non-null only while loadStockData is true, since only setLoadStockData assigns it.
     */
    private WarehouseStockdb warehouseStockDb;
    /**
     * Used by prepareModel to supply a base UoM for rows whose uom column is empty.
     */
    private final UomConversion uomConversion;
    private Context context;

    /**
     * Leaves loadStockData false and warehouseStockDb null, so stock columns are neither selected
     * nor read until setLoadStockData(true) is called.
     */
    public Products(Context con) {
        //Initialize DAO classes
        warehouseDao = new Warehouse(con);
        this.context = con;
        uomConversion = new UomConversion(context);
    }

    //--------------------------------------------------------------------------

    /**
     * Variable for load stock data or not   based on this fetch stock data from db
     */
    boolean loadStockData;

    public boolean isLoadStockData() {
        return loadStockData;
    }

    /**
     * Set value of load stock data   and in setter initialize WarehouseStockDB object
     */
    public void setLoadStockData(boolean loadStockData) {
        // Both prepareModel and selectAll read this flag, so it must be set before those calls to
        // change their output.
        this.loadStockData = loadStockData;
        if (loadStockData) {
            warehouseStockDb = new WarehouseStockdb(this.context);
        } else {
            warehouseStockDb = null;
        }
    }

    /**
     * Writes each active product under selectedProfile in one transaction. isActive must be "Y",
     * "1" or "true"; other products are skipped, not removed. Before each insert, that product's
     * rows are deleted by product id and the profile from AppController, while the insert stores
     * selectedProfile. Any exception is shown through ErrorMsg, not rethrown, and the transaction
     * then ends without being marked successful.
     */
    public void insert(final int selectedProfile, List<ProductModel> productList) {
        DatabaseHandler db = null;
        SQLiteDatabase dbw = null;
        try {
            db = DatabaseHandler.getInstance(context);
            dbw = db.getWritableDatabase();
            dbw.beginTransaction();
            for (ProductModel productModel : productList) {
                if ("Y".equals(productModel.getIsActive()) || "1".equals(productModel.getIsActive()) || "true".equals(productModel.getIsActive())) {
                    deleteExistingProductData(productModel.getProductId());
                    // The order here must match the column list below one to one. tagSet is
                    // written as null, isNew as 0, and booleans as 1 or 0.
                    Object[] values = {productModel.getProductId(), productModel.getProductCategoryId(), productModel.getProductCategory(), productModel.getProductName(), productModel.getUom(), productModel.getSku(), productModel.getUpc(), productModel.getStockQty(), productModel.getDescription(), productModel.getSalesPrice(), productModel.getCostPrice(), productModel.getIsFavorite(), selectedProfile, productModel.getTaxCategoryID(), productModel.getDocumentnote(), null, productModel.isPurchased() ? 1 : 0, productModel.isSold() ? 1 : 0, productModel.isStocked() ? 1 : 0, productModel.getPoPrice(), productModel.getUpcType(), 0, productModel.isDiscontinued() ? 1 : 0, productModel.getHsnCode(), productModel.getAttributeSetId(), productModel.getUomId(), productModel.getLimitPrice(),

                    };
                    // 27 columns and 27 placeholders; adding a column needs a new entry in both
                    // places and in values, at the same position.
                    dbw.execSQL("insert or replace into " + TABLE_NAME + " (" + product_id + ", " + product_category_Id + ", " + product_category + ", " + product_name + ", " + uom + ",  " + sku + ", " + upc + ", " + stock_qty + ", " + description + ", " + sale_price + ", " + cost_price + "," + is_favorite + ",  " + profile_id + ", " + Column_taxCategoryId + ", " + documentnote + ", " + tagSet + ", " + isPurchased + ", " + isSold + ", " + is_stocked + "," + po_price + ", " + upcType + "," + isNew + "," + isDiscontinued + "," + hsnCode + "," + attributeSetId + "," + uomId + "," + limit_price + ") " +
                            " values(?,?,?,?,?,  " + "?,?,?,?,?,?,  ?,?,?,?,?,?,?, ?,?,?,?,?,?,?,?,?);", values);
                }
                // Progress is reported for every processed product; failures here are ignored
                try {
                    // Sent for every product, active or not, each carrying 1, so a receiver counts
                    // progress by adding up the broadcasts.
                    Intent intent = new Intent();
                    intent.setAction("PRODUCT_PROGRESS_RECEIVER");
                    intent.putExtra("PRODUCT_PROGRESS", 1);
                    this.context.sendBroadcast(intent);
                } catch (Exception ignored) {
                }
            }
            // Clears the selectAll cache so the next listing runs its query again and sees the new
            // rows.
            Products.resetCache();
            dbw.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (dbw != null) {
                // endTransaction commits only if setTransactionSuccessful was reached; after an
                // exception the whole batch is rolled back.
                dbw.endTransaction();
            }
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Returns null for an empty name and throws on a null one. sqlEscapeString wraps the name in
     * single quotes and doubles any quotes inside it. Because LIKE is used, % and _ in the name
     * act as wildcards, and ASCII letters match without regard to case. A productId of 0 adds no
     * exclusion; any other id leaves that product out, e.g. name "Tea" with id 12 finds other
     * products named Tea.
     */
    public List<ProductModel> getExistingProductWithname(String productname, int productId) {
        if (productname.isEmpty())
            return null;
        else {
            String productName = DatabaseUtils.sqlEscapeString(productname);
            int profileid = AppController.getInstance().getSelectedProfileId();
            String query = "select * from " + TABLE_NAME + " where " + product_name + " LIKE " + CommonUtils.quoteIfString(productName) + " and  " + profile_id + " =" + profileid;
            if (productId != 0) {
                query = query + " and " + product_id + " != " + productId;
            }
            ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
            List<ProductModel> productModelList = prepareModel(entry, false, false);
            return productModelList;
        }
    }

    /**
     * Overwrites the editable fields of one product of the selected profile and sets isNew to 1,
     * which makes it part of getUpdatedProducts. Stock quantity, favourite, category name, uomId
     * and attributeSetId are left as they were.
     */
    public void updateProductData(int productId, ProductModel productModel) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        CustomGsonBuilder.getGson();
        new TypeToken<List<ProductModel>>() {
        }.getType();
        String query = "UPDATE " + TABLE_NAME + " set " + product_name + " =?, " + description + " =?, " + product_category_Id + " =?, " + Column_taxCategoryId + " =?, " + isPurchased + " =?, " + isSold + " =?, " + is_stocked + " =?, " + sku + " =?, " + uom + " =?, " + upc + " =?, " + sale_price + " =?, " + cost_price + " =?, " + po_price + " =?, " + upcType + " =?, " + hsnCode + " =?, " + isNew + " =1, " + limit_price + " =?" +
                " where " + profile_id + "=" + profileid + " and " + product_id + "=" + productId;
        // Sixteen values, in the same order as the sixteen placeholders in the query; isNew is a
        // literal and has no entry.
        Object[] values = {productModel.getProductName(), productModel.getDescription(), productModel.getProductCategoryId(), productModel.getTaxCategoryID(), productModel.isPurchased() ? 1 : 0, productModel.isSold() ? 1 : 0, productModel.isStocked() ? 1 : 0, productModel.getSku(), productModel.getUom(), productModel.getUpc(), productModel.getSalesPrice(), productModel.getCostPrice(), productModel.getPoPrice(), productModel.getUpcType(), productModel.getHsnCode(), productModel.getLimitPrice()};
        Log.d("query product update", query);
        DatabaseHandler db = null;
        try {
            db = DatabaseHandler.getInstance(context);
            SQLiteDatabase dbw = db.getWritableDatabase();
            dbw.execSQL(query, values);
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    public void deleteAll() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Only the selected profile's products are removed.
        super.delete(context, TABLE_NAME, profile_id + " = " + profileid);
    }

    public void deleteExistingProductData(int productId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, product_id + " = " + productId + " AND " + profile_id + " = " + profileid);
    }

    public List<ProductModel> getNewProducts() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Negative product ids select rows that updateData can later move to another id.
        String query = "select * from " + TABLE_NAME + " where " + profile_id + " =" + profileid + " and product_id<0";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        return productModelList;
    }

    public List<ProductModel> getUpdatedProducts() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Returns rows flagged isNew=1 and negative-id rows; a row that is both appears once.
        String query = "select * from " + TABLE_NAME + " where " + profile_id + " =" + profileid + " and (" + isNew + "=1 OR " + product_id + "<0)";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        return productModelList;
    }

    public ProductModel selectProduct(int productId) {
        String query = "select * from " + TABLE_NAME + " where " + product_id + "=" + productId + " and " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        // If several rows match, the first returned by the query is used.
        if (productModelList.size() > 0)
            return productModelList.get(0);
        else
            return null;
    }

    /**
     * Uses the default price list from PriceListMaster. When that id is above 0, the product must
     * also have a UomDetails row named after its uom and a row in that price list, or null is
     * returned. The price list's stdPrice and costPrice then replace the row's own prices.
     */
    public ProductModel selectProducts(int productId) {
        int priceListId = new PriceListMaster(context).getDefaultPricelist(false);
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select p.*" + (priceListId > 0 ? ",pl.stdPrice,pl.costPrice" : "") + " from Products p " + ((priceListId > 0) ? ("JOIN UomDetails ud on(p.uom = ud.name and p.profile_id = ud.profileId)" + "JOIN productPriceList pl on (p.product_Id = pl.productId and p.profile_id = pl.profileId) ") : "") + "where p.product_id=" + productId + " and  p.profile_id=" + profileId + ((priceListId > 0) ? (" AND pl.priceListId = " + priceListId) : "");
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, priceListId > 0, false);
        if (productModelList.size() > 0)
            return productModelList.get(0);
        else
            return null;
    }

    /**
     * Moves a product to a new id within the selected profile, e.g. -5 becomes 1203. Other tables
     * keyed by product id are not touched here.
     */
    public void updateData(int oldProductId, int newProductId) {
        String updatesQuery = "UPDATE " + TABLE_NAME + " set " + product_id + " =" + newProductId + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + product_id + "=" + oldProductId;
        super.execute(context, updatesQuery);
    }

    /**
     * Rewrites prices for every product of the selected profile. sale_price and limit_price come
     * from priceListId, poPrice from poPricelistId. A price-list row with uomId 0 matches any UoM.
     * Where no row matches, the scalar subquery yields NULL and the column becomes NULL. Where
     * several match, SQLite takes the first row.
     */
    public void updateProductPrice(int priceListId, int poPricelistId) {
        String updatesQuery = " Update Products " + " set " + sale_price + " = (Select pp.stdprice from productPriceList pp " + " where  pp.pricelistid = " + priceListId + " and pp.profileId=Products.profile_id and pp.productId=Products.product_Id " + " and (pp.uomId = 0 OR pp.uomId=Products.uomId)), " +

                "  poPrice"+" = (Select pp.stdprice from productPriceList pp " + " where  pp.pricelistid ="+poPricelistId+" and pp.profileId=Products.profile_id and pp.productId=Products.product_Id "+ " and (pp.uomId = 0 OR pp.uomId=Products.uomId)), " +
                " limit_price = (Select pp.limitPrice from productPriceList pp " + " where  pp.pricelistid =" + priceListId + " and pp.profileId=Products.profile_id and pp.productId=Products.product_Id " + " and (pp.uomId = 0 OR pp.uomId=Products.uomId))" + "  where Products.profile_id =" + AppController.getInstance().getSelectedProfileId();

        Log.d("query  update", updatesQuery);
        super.execute(context, updatesQuery);
    }

    /**
     * Sets isNew to the given value, e.g. 0 so getUpdatedProducts no longer returns the product.
     */
    public void updateProduct(int oldProductId, int isnew) {
        String updatesQuery = "UPDATE " + TABLE_NAME + " set " + isNew + " =" + isnew + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId() + " and " + product_id + "=" + oldProductId;
        super.execute(context, updatesQuery);
    }

    public String getProductName(int selectedProductId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Selects one column, so the name is at index 0 of the first row; "" is returned when no
        // row is found.
        ArrayList<ArrayList<String>> rows = this.executeQuery(context, "SELECT " + product_name + " " + " FROM " + TABLE_NAME + " WHERE " + product_id + " = " + selectedProductId + " and " + profile_id + " = " + profileid);
        if (!rows.isEmpty()) {
            if (!rows.get(0).isEmpty()) {
                return rows.get(0).get(0);
            }
        }
        return "";
    }

    public String getPrice(int selectedProductId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Returns sale_price as stored text, or "" when the product is absent.
        ArrayList<ArrayList<String>> rows = this.executeQuery(context, "SELECT " + sale_price + " " + " FROM " + TABLE_NAME + " WHERE " + product_id + " = " + selectedProductId + " and " + profile_id + " = " + profileid);
        if (!rows.isEmpty()) {
            if (!rows.get(0).isEmpty()) {
                return rows.get(0).get(0);
            }
        }
        return "";
    }

    /**
     * Finds products by exact SKU or UPC match, ignoring case. With searchUPC only the UPC is
     * compared, and products whose upcType is 'N' are excluded. The query starts from
     * UomConversion, so a matching product yields one row per target UoM, with uomId and uom taken
     * from the conversion. With priceListId above 0, only products in that price list with a
     * matching UomDetails row are returned.
     */
    public List<ProductModel> search(String searchInput, boolean searchUPC, List<Integer> categoryIdList, int priceListId) {
        searchInput = CommonUtils.quoteString(searchInput);
        int profileid = AppController.getInstance().getSelectedProfileId();
        // The aliased uomId and uom columns come after p.*; prepareModel reads by position, so
        // their names have no effect on it.
        String query = "select p.*,uc.to_uom_id as uomId,uc.to_uom_name as uom" + (priceListId > 0 ? ",pl.stdPrice,pl.costPrice" : "") + " from " + " UomConversion uc " + "JOIN products p on (uc.product_Id=p.product_Id and uc.profile_Id= p.profile_Id) " + ((priceListId > 0) ? ("JOIN UomDetails ud on(p.uom = ud.name and p.profile_id = ud.profileId)" + "JOIN productPriceList pl on (p.product_Id = pl.productId and p.profile_id = pl.profileId) ") : "") + " where p.profile_id=" + profileid + ((priceListId > 0) ? (" AND pl.priceListId = " + priceListId) : "");
        if (searchUPC) {
            query += " AND (p." + upc + " = " + searchInput + " COLLATE NOCASE) AND p." + upcType + " <> 'N'";
        } else {
            query += " AND (p." + sku + " = " + searchInput + " COLLATE NOCASE OR p." + upc + " = " + searchInput + " COLLATE NOCASE) ";
        }
        if (categoryIdList != null && !categoryIdList.isEmpty()) {
            String categoryIdListStr = CommonUtils.arrayToString(categoryIdList);
            query += " AND " + product_category_Id + " IN (" + categoryIdListStr + ")";
        }
        // Collapses rows to one per target UoM id, e.g. a product with conversions to PCS and BOX
        // gives two models.
        query += " group by uc.to_uom_id ";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        // Passing true makes prepareModel read the two UoM conversion columns before any price
        // list columns.
        List<ProductModel> productModelList = prepareModel(entry, priceListId > 0, true);
        return productModelList;
    }

    public List<ProductModel> selectAllFavorite(String profileNo) {
        // profileNo is spliced in as given. The columns from FavouriteDao follow the 28 Products
        // columns, so prepareModel's fixed positions still read the product fields.
        String query = "select * from " + TABLE_NAME + " p" + " JOIN FavouriteDao fd" + " on (p.product_id = fd.productId and p.profile_id = fd.profileId)" + " where " + profile_id + "=" + profileNo + " ORDER BY product_name ASC ";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        return productModelList;
    }

    /*
    Last selectAll() query and its result; reused when the same query runs again
    without stock data
     */
    static String cachedQueryString;
    /**
     * Static, so the cache is shared by every Products instance; within this class only insert
     * clears it.
     */
    static List<ProductModel> cachedProductModelList;

    public static void resetCache() {
        cachedQueryString = null;
        cachedProductModelList = null;
    }



    @Deprecated
    public List<ProductModel> selectAll(int categoryId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        // Same as selectAllProducts but limited to one category id.
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + profileid + " AND " + product_category_Id + "=" + categoryId + " ORDER BY product_name ASC ";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        return productModelList;
    }

    public List<ProductModel> selectAllProducts() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + profileid + " ORDER BY product_name ASC ";
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, false, false);
        return productModelList;
    }

    public List<Integer> selectAllProductIds(int offset, int limit) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        List<Integer> productids = new ArrayList<>();
        // Pages through ids in ascending order; LIMIT offset,limit skips offset rows, e.g. offset
        // 100 and limit 50 gives the 101st to 150th ids.
        String query = "select product_id from " + TABLE_NAME + " where " + profile_id + "=" + profileid + " ORDER BY product_id ASC " + "LIMIT " + offset + "," + limit;
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        for (ArrayList<String> a : entry) {
            // Integer.valueOf throws if the stored id is not a number.
            int productid = Integer.valueOf(a.get(0));
            productids.add(productid);
        }
        return productids;
    }

    public List<Integer> selectAllProductAttributes() {
        int profileid = AppController.getInstance().getSelectedProfileId();
        List<Integer> attributeids = new ArrayList<>();
        // Ids of 0 or below are left out, and DISTINCT returns each set once.
        String query = "select DISTINCT " + attributeSetId + " from " + TABLE_NAME + " where " + attributeSetId + " > 0" + " and " + profile_id + "=" + profileid;
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        for (ArrayList<String> a : entry) {
            int attributeid = Integer.valueOf(a.get(0));
            attributeids.add(attributeid);
        }
        return attributeids;
    }

    /**
     * Like selectProducts, but the price list id is passed in and no UomDetails join is made, so
     * only a row in that price list is needed.
     */
    public ProductModel getProduct(int productId, int priceListId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "select p.*" + (priceListId > 0 ? ",pl.stdPrice,pl.costPrice" : "") + " from Products p " + ((priceListId > 0) ? (" JOIN productPriceList pl on (p.product_Id = pl.productId and p.profile_id = pl.profileId) ") : "") + " where p.profile_id=" + profileId + ((priceListId > 0) ? (" AND pl.priceListId = " + priceListId) : "") + " AND  p.product_id=" + productId;
        ArrayList<ArrayList<String>> entry = super.executeQuery(context, query);
        List<ProductModel> productModelList = prepareModel(entry, priceListId > 0, false);
        if (productModelList.isEmpty()) {
            return null;
        } else {
            return productModelList.get(0);
        }
    }

    /**
     * Maps rows by fixed column position in the Products table's order: 0 id, 1 product_id and so
     * on up to 27 limit_price. Index 13 (profile_id) and 16 (tagSet) are not read. imageId is
     * always 0. Prices are set to currency scale, and flags read as true only when the value is 1.
     * Extra columns are read in a fixed order: UoM conversion, then price list, then stock.
     */
    public List<ProductModel> prepareModel(ArrayList<ArrayList<String>> products, boolean extractPriceList, boolean extractUomConversion) {
        List<ProductModel> productModelList = new ArrayList<ProductModel>();
        for (ArrayList<String> list : products) {
            ProductModel productModel = new ProductModel();
            productModel.setId(CommonUtils.toInt(list.get(0)));
            productModel.setImageId(0);
            productModel.setProductId(CommonUtils.toInt(list.get(1)));
            productModel.setProductCategoryId(CommonUtils.toInt(list.get(2)));
            productModel.setProductCategory(list.get(3));
            productModel.setProductName(list.get(4));
            productModel.setSku(list.get(5));
            productModel.setUom(list.get(6));
            productModel.setUpc(list.get(7));
            productModel.setStockQty(CommonUtils.toBigDecimal(list.get(8)));
            productModel.setDescription(list.get(9));
            productModel.setSalesPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(10))));
            productModel.setCostPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(11))));
            productModel.setIsFavorite(list.get(12));
            productModel.setTaxCategoryID(CommonUtils.toInt(list.get(14)));
            // Fall back to the product's base UoM when the row has none

            if (productModel.getUom() == null || productModel.getUom().isEmpty()) {
                UomConversionModel baseUom = uomConversion.getBaseUom(productModel.getProductId());
                if (baseUom == null) {
                    // The error is shown once for each product lacking a base UoM, and "UNKNOWN"
                    // is kept as its uom.
                    ErrorMsg.showError(context, "Could Not Load UoM For Product. Reload Products", "", "uom");
                    productModel.setUom("UNKNOWN");
                } else {
                    productModel.setUom(baseUom.getToUoMName());
                }
            }
            productModel.setDocumentnote(list.get(15));
            // Index 16 (tagSet) is skipped, so the flags start at 17.
            productModel.setPurchased(CommonUtils.toInt(list.get(17)) == 1);
            productModel.setSold(CommonUtils.toInt(list.get(18)) == 1);
            productModel.setStocked(CommonUtils.toInt(list.get(19)) == 1);
            productModel.setPoPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(20))));
            productModel.setUpcType(list.get(21));
            productModel.setIsNew(CommonUtils.toInt(list.get(22)));
            productModel.setDiscontinued(CommonUtils.toInt(list.get(23)) == 1);
            productModel.setHsnCode(list.get(24));
            productModel.setAttributeSetId(CommonUtils.toInt(list.get(25)));
            productModel.setUomId(CommonUtils.toInt(list.get(26)));
            // lastIndex points at the next optional column. limit_price, the last column of p.*,
            // is at 27. For example, with a price list and no UoM columns, stdPrice is at 28,
            // costPrice at 29 and stock starts at 30; search's UoM columns come at 28 and 29.
            int lastIndex = 27;
            productModel.setLimitPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(lastIndex++))));
            if (extractUomConversion) {
                // lastIndex is 28 here, so the fixed indices 28 and 29 match it, and it is
                // advanced twice to keep later reads aligned.
                productModel.setUomId(CommonUtils.toInt(list.get(28)));
                lastIndex++;
                productModel.setUom(list.get(29));
                lastIndex++;
            }
            if (extractPriceList) {
                // These two columns overwrite the row's own sale and cost prices read above.
                productModel.setSalesPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(lastIndex++))));
                productModel.setCostPrice(CommonUtils.setCurrencyScale(CommonUtils.toBigDecimal(list.get(lastIndex++))));
            }
            // The length check only confirms the first of the three stock columns; selectAll
            // selects all three together whenever loadStockData is true.
            if (this.loadStockData && list.size() > lastIndex) {
                productModel.setOpeningStock(CommonUtils.toBigDecimal(list.get(lastIndex++)));
                productModel.setCurrentStock(CommonUtils.toBigDecimal(list.get(lastIndex++)));
                productModel.setAvailableQty(CommonUtils.toBigDecimal(list.get(lastIndex++)));
            }
            productModelList.add(productModel);
        }
        return productModelList;
    }

    public void execute(String query) {
        // Runs the given SQL through the base class with this object's context.
        super.execute(context, query);
    }

    /**
     * Builds the main product listing for the selected profile. A price list is joined only when
     * one is given and it is not the default; otherwise the row's own prices are used. Warehouse
     * stock is joined when stock is loaded or the stock filter applies. Rows are grouped per
     * product and ordered by name.
     */
    public List<ProductModel> selectAll(boolean purchaseOnly, boolean soldOnly, boolean ignoreDiscontinued, List<Integer> categoryIdList, PriceListModel priceListModel, int warehouseId) {
        int profileid = AppController.getInstance().getSelectedProfileId();
        boolean hasPriceList = priceListModel != null && !priceListModel.isDefault();
        String query = "select p.*" + (hasPriceList ? ",pl.stdPrice,pl.costPrice" : "");
        if (loadStockData) {
            // Sums over every joined warehouse row of the product; because the join is a LEFT
            // JOIN, a product with no stock rows gets NULL sums.
            query += " ,sum(w.startingStock) as startingStock, sum(w.currentStock) as currentStock,sum(w.availableQty) as availableQty";
        }
        query += " from " + TABLE_NAME + " p ";
        if (hasPriceList) {
            query += "JOIN UomDetails ud on(p.uom = ud.name and p.profile_id = ud.profileId)";
            query += " JOIN productPriceList pl on (p.product_Id = pl.productId and p.profile_id = pl.profileId) ";
        }
        //Default warehouse id
        if (warehouseId == 0) {
            if (this.defaultWarehouse == null) {
                this.defaultWarehouse = this.warehouseDao.getDefaultWarehouse();
            }
            //set selected warehouse by default if warehouses are loaded
            if (this.defaultWarehouse != null) {
                // Warehouse id 0 is replaced by the default warehouse's id, e.g. default 3 gives
                // the join condition w.warehouseId in (0,3); with no default it stays in (0,0).
                warehouseId = this.defaultWarehouse.getWarehouseId();
            } else {
                warehouseId = 0;
            }
        }
        String whereClause = " where p." + profile_id + "=" + profileid;
        // Filter by the selected price list
        if (hasPriceList) {
            whereClause += " AND pl.priceListId = " + priceListModel.getPriceListId();
        }
        if (purchaseOnly) {
            whereClause += " and p.isPurchase = 1";
        }
        if (soldOnly) {
            whereClause += " and p.isSold = 1  ";
            if (!hasPriceList) {
                // With no price list, a sold-only listing also needs a non-null sale_price, since
                // that is the price shown.
                whereClause += "  and p.sale_price not null";
            }
        }
        if (!ignoreDiscontinued) {
            // A NULL isDiscontinued counts as not discontinued.
            whereClause += " and coalesce(p.isDiscontinued,0)=0";
        }
        //If selected Filter product based on stock
        if (Preference.isFilterProductByStock()) {
            if (!purchaseOnly) {
                // NULL > 0 is not true, so products with no joined stock row, or with no stock
                // above zero, are left out.
                whereClause += " and w.currentStock >0 ";
            }
        }
        //if category filters are defined add category filter
        if (categoryIdList != null && categoryIdList.size() > 0) {
            String categoryIddd = CommonUtils.arrayToString(categoryIdList);
            whereClause += " AND p." + product_category_Id + " IN (" + categoryIddd + ")";
        }
        String joinClause = "";
        // This condition covers every case in which the WHERE clause uses w, so the alias always
        // exists when it is referenced.
        if (loadStockData || (Preference.isFilterProductByStock() && !purchaseOnly)) {
            joinClause += "  LEFT JOIN warehouse_stockdb w on (p.product_id=w.ProductId and p.profile_id = w.profileId ";
            joinClause += " and w.warehouseId in (0";
            joinClause += "," + warehouseId + ")" + ")";
        }
        // The join has to come before WHERE, so it is put in front of the clause.
        whereClause = joinClause + whereClause;
        query += (" " + whereClause + " GROUP BY p.product_id ORDER BY p.product_name ASC ");
        Log.e("query", query);
        // With stock data the query always runs and its result is stored. A later call without
        // stock data has different query text, since the stock sums are missing, so it does not
        // reuse that entry.
        if (loadStockData) {
            cachedQueryString = query;
            cachedProductModelList = prepareModel(super.executeQuery(context, query), hasPriceList, false);
            return cachedProductModelList;
        } else if (query.equals(cachedQueryString) && cachedProductModelList != null) {
            // Returns the same list object as the earlier call, so a change made by one caller is
            // seen by the next.
            return cachedProductModelList;
        } else {
            cachedQueryString = query;
            cachedProductModelList = prepareModel(super.executeQuery(context, query), hasPriceList, false);
            return cachedProductModelList;
        }
    }
}
