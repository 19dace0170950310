/*
 * Keeps product image records in the ProductImage table, identified by product id and file name.
 * No statement here filters by profile. insert writes a batch in one transaction with status fixed
 * at "D" and builds each INSERT from the non-null values only. The update, delete and select
 * methods each run a single statement through the inherited helpers, and prepareModel maps the
 * rows back by column position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.ProductImageModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class ProductImageDao extends DatabaseHandlerController {

    public static final String TABLE_NAME = "ProductImage";

    private Context context;
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;

    public ProductImageDao(Context context) {
        this.context = context;

    }

    public static final String id = "id";
    public static final String productId = "product_id";
    public static final String path = "path";

    public static final String status = "status";
    public static final String label = "label";
    public static final String isIconImage = "isIconImage";

    public static final String fileName = "fileName";

    /**
     * Inserts all models in one transaction. If a statement throws, the error is shown through
     * ErrorMsg and not rethrown, and because setTransactionSuccessful is skipped, the whole batch
     * is rolled back. The caller gets no result either way.
     */
    public void insert(List<ProductImageModel> productImageModels) {
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        String sql = "";
        AppController.getInstance().getSelectedProfileId();
        try {
            String[] Columns = {productId, path, status, label,
                    isIconImage, fileName};


            for (ProductImageModel productImageModel : productImageModels) {
                // Contents pairs with Columns by index, status is always written as "D", and the
                // icon flag is stored as 1 or 0.
                Object[] Contents = {productImageModel.getProductId(), productImageModel.getPath(), "D", productImageModel.getLabel(),
                        productImageModel.isIconImage() ? 1 : 0, productImageModel.getFileName()};
                // Only non-null values and their columns go into the insert
                String values = "";
                String ColumnString = "";
                // Null entries are left out with their columns; a null label, for example, gives a
                // five-column INSERT.
                for (int k = 0; k < Contents.length; k++) {
                    if (Contents[k] != null) {
                        values += CommonUtils.quoteIfString(Contents[k]) + ",";
                        ColumnString += Columns[k] + ",";
                    }
                }
                if (!values.isEmpty()) {
                    ColumnString = ColumnString.substring(0, ColumnString.length() - 1);
                    values = values.substring(0, values.length() - 1);
                    sql = "INSERT INTO " + TABLE_NAME + "(" + ColumnString + ") values(" + values + ");";


                    Log.d("ProductImageDao", sql);
                    sqliteDB.execSQL(sql);
                }
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            sqliteDB.endTransaction();
            dbhelper.close();
        }

    }


    /**
     * Rewrites path, label and the icon flag on every row with this product id and file name;
     * status and fileName stay as they are.
     */
    public void updateData(ProductImageModel productImageModel) {

        AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME +
                " set " + path + " =" + CommonUtils.quoteIfString(productImageModel.getPath())
                + ", " + label + " =" + CommonUtils.quoteIfString(productImageModel.getLabel())
                + ", " + isIconImage + " =" + (productImageModel.isIconImage() ? 1 : 0)
                + " where " + productId + "=" + productImageModel.getProductId()
                + " and " + fileName + " = " + CommonUtils.quoteIfString(productImageModel.getFileName());

        Log.d("query product update", sql);

        super.execute(context, sql);
    }

    /**
     * Deletes every row matching both the product id and the file name.
     */
    public void removeImage(int product_id, String fileName) {
        super.delete(context, TABLE_NAME, "product_id = " + product_id + " and " + ProductImageDao.fileName + " = " + CommonUtils.quoteIfString(fileName));

    }

    /**
     * Returns all images of the product, or an empty list when it has none.
     */
    public List<ProductImageModel> selectProductImages(int product_id) {
        AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME + " Where " + ProductImageDao.productId + "= " + product_id;

        return prepareModel(super.executeQuery(context, query));

    }
    /**
     * Same as selectProductImages, but keeps only rows flagged as icon images.
     */
    public List<ProductImageModel> selectIconImage(int product_id) {
        AppController.getInstance().getSelectedProfileId();
        String query = "Select * from " + TABLE_NAME + " Where " + ProductImageDao.productId + "= " + product_id+" and "+isIconImage+" = 1";

        return prepareModel(super.executeQuery(context, query));

    }

    /**
     * Skips index 0, so returned models carry no id, and reads indices 1 to 6 as product_id, path,
     * status, label, isIconImage and fileName. The icon flag is true only for 1.
     */
    private List<ProductImageModel> prepareModel(ArrayList<ArrayList<String>> dataList) {
        List<ProductImageModel> productImageModels = new ArrayList<>();
        for (ArrayList<String> data : dataList) {
            ProductImageModel productImageModel = new ProductImageModel();
            productImageModel.setProductId(CommonUtils.toInt(data.get(1)));
            productImageModel.setPath(data.get(2));
            productImageModel.setStatus(data.get(3));
            productImageModel.setLabel(data.get(4));
            productImageModel.setIconImage(CommonUtils.toInt(data.get(5)) == 1);
            productImageModel.setFileName(data.get(6));
            productImageModels.add(productImageModel);
        }
        return productImageModels;
    }
}
