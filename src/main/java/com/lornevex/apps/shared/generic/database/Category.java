/*
 * Keeps the Category table for the selected profile. insert bulk-loads the active entries of a
 * list in one transaction, deleting any row with the same category_id first and broadcasting
 * progress as it goes. The other methods build SQL strings and run them through the inherited
 * execute, delete and executeQuery helpers, and most of them filter by the profile id that
 * AppController currently has selected. Read results come back as rows of strings that
 * prepareModel or comboPrepareModel map into CategoryModel objects by column position. Rows with
 * isNew=1 or a negative category_id are returned by selectUpdatevalues, and updateData gives such
 * a row a new id and clears isNew.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public class Category extends DatabaseHandlerController {

    public static final String TABLE_NAME = "Category";

    /**
     * Column names used when building SQL. prepareModel reads SELECT * rows by position in the
     * order id, category_id, category_name, parentCategoryId, remote_url, local_url, isActive,
     * profile_id, printerId, isNew, which is not the order declared here.
     */
    public static final String id = "id";
    public static final String category_id = "category_id";
    public static final String parentCategoryId = "parentCategoryId";
    public static final String category_name = "category_name";
    public static final String remote_url = "remote_url";
    public static final String local_url = "local_url";
    public static final String isActive = "isActive";
    public static final String profile_id = "profile_id";
    public static final String printerId = "printerId";
    public static final String isNew = "isNew";

    /**
     * Used for every database call and for the progress broadcasts sent by insert.
     */
    private Context context;


    public Category(Context context) {
        this.context = context;
    }

    /**
     * Writes only entries whose isActive is "Y" or "true". Inactive entries still advance the
     * progress count, but they are neither deleted nor inserted. Each written row gets the given
     * profile_id and isNew 0.
     */
    public void insert(int profile_id,
                       List<CategoryModel> list,
                       final ProgressBar actionProgress) {
        SQLiteDatabase db = null;
        DatabaseHandler dbhelper = null;
        try {
            // All inserts share one transaction, so they commit together only when
            // setTransactionSuccessful is reached. An exception on any item skips that call, and
            // endTransaction then rolls back every row written so far.
            dbhelper = DatabaseHandler.getInstance(context);
            db = dbhelper.getWritableDatabase();
            db.beginTransaction();

            // The first broadcast carries the list size as CATEGORIES_MAX. Each item then sends
            // its 1-based position as CATEGORIES_PROGRESS, so a list of 3 produces max 3 followed
            // by progress 1, 2 and 3.
            Intent intent = new Intent();
            intent.setAction("CATEGORIES_PROGRESS_RECEIVER");
            intent.putExtra("CATEGORIES_MAX", list.size());
            context.sendBroadcast(intent);

            int count = 0;
            for (CategoryModel cm : list) {
                count++;
                if ("Y".equals(cm.getIsActive()) ||  "true".equals(cm.getIsActive())) {
                    Object[] values = new Object[]{
                            cm.getProductCategoryId(),
                            cm.getParentCategoryId(),
                            cm.getName(),
                            cm.getIsActive(),
                            profile_id,
                            cm.getPrinterId(),
                            0};

                    // Deleting first makes a re-imported category replace its earlier row instead
                    // of duplicating it. The delete matches on the profile selected in
                    // AppController, not on the profile_id argument.
                    deleteExistingCategories(cm.getProductCategoryId());
                    String columns[] = new String[]{
                            category_id,
                            parentCategoryId,
                            category_name,
                            isActive,
                            Category.profile_id,
                            printerId,
                            isNew,
                    };

                    // values and columns are paired by index, so both arrays must keep the same
                    // order and length. A null value drops its column from the INSERT; for
                    // example, a null name leaves category_name out of the statement entirely.
                    String insertValues = "";
                    String insertColumns = "";
                    for (int i = 0; i < columns.length; i++) {
                        if (values[i] != null) {
                            insertValues += (CommonUtils.quoteIfString(values[i]) + ",");
                            insertColumns += (columns[i] + ",");
                        }
                    }
                    if (!insertValues.isEmpty()) {
                        // Trims the trailing comma left by the loop from both lists.
                        insertValues = insertValues.substring(0, insertValues.length() - 1);
                        insertColumns = insertColumns.substring(0, insertColumns.length() - 1);

                        String query = "INSERT INTO Category" +
                                "(" + insertColumns + ")" +
                                " values(" + insertValues + ");";
                        Log.d("query", query);
                        db.execSQL(query);
                    }
                }

                Intent procressItnent = new Intent();
                procressItnent.setAction("CATEGORIES_PROGRESS_RECEIVER");
                procressItnent.putExtra("CATEGORIES_PROGRESS", count);
                context.sendBroadcast(procressItnent);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // The error is shown through ErrorMsg and swallowed, so the caller gets no signal that
            // the import was rolled back.
            ErrorMsg.showError(context, "Error while running DB query", e, "");

        } finally {
            // Runs on both paths. Without a prior setTransactionSuccessful this rolls back, and
            // the helper is closed either way.
            db.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Removes only the selected profile's categories; other profiles' rows stay.
     */
    public void deleteAll() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, Category.profile_id + " = " + profileId);
    }

    /**
     * The value is inserted verbatim after "=", so a string value must already carry its own
     * quotes. No profile filter is added.
     */
    public void delete(String column, String value) {
        super.delete(context, TABLE_NAME, column + " = " + value);
    }

    public void deleteExistingCategories(int categoryId) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME,  category_id + " = " + categoryId + " AND " + Category.profile_id + " = "+profileId);
    }

    /**
     * Matches the local id column. updateImportedPrinterId below matches category_id instead.
     */
    public void updatePrinterId(int categoryId, int printerId) {
        String sql = " UPDATE Category set printerId =" + printerId + " where id =" + categoryId + " AND profile_id=" + AppController.getInstance().getSelectedProfileId();
        execute(context, sql);
    }

    public void updateImportedPrinterId(int categoryId,  int printerId) {
        String sql = " UPDATE Category set printerId =" + printerId + " where category_id =" + categoryId + " AND profile_id=" + AppController.getInstance().getSelectedProfileId();
        execute(context, sql);
    }

    public List<CategoryModel> search(String categoryId) {
        // escape single quotes so the value stays inside the SQL string literal
        String value = categoryId == null ? "null" : "'" + categoryId.replace("'", "''") + "'";
        // A null argument yields "= null", which matches no row in SQL, so the result is an empty
        // list. The match is an exact comparison on category_name.
        String sql =
                "SELECT  *" +
                        " FROM " + Category.TABLE_NAME +
                        " WHERE " + Category.category_name+ " = " + value +
                        " AND " + Category.profile_id + "=" + AppController.getInstance().getSelectedProfileId()
                ;

        ArrayList<ArrayList<String>> result = executeQuery(context, sql);
        return prepareModel(result);
    }

    public CategoryModel getCategory(int categoryId) {
        // Id 0 returns null without running a query. If several rows match, the first one is
        // returned.
        if (categoryId == 0) return null;
        String sql =
                "SELECT  *" +
                        " FROM " + Category.TABLE_NAME +
                        " WHERE " + Category.category_id + " = " + categoryId +
                        " AND " + Category.profile_id + "=" + AppController.getInstance().getSelectedProfileId()
                ;

        ArrayList<ArrayList<String>> result = executeQuery(context, sql);
        List<CategoryModel> categoryModelList = prepareModel(result);
        if (!categoryModelList.isEmpty()) return categoryModelList.get(0);
        return null;
    }

    public List<CategoryModel> getChildCategories(int categoryId) {
        // Returns direct children only; getAllChildCategoryIds covers deeper levels.
        String query = "select c.*" +
                " from category c where profile_id=" + AppController.getInstance().getSelectedProfileId() +
                " and c.parentCategoryId = " + categoryId;
        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return prepareModel(result);
    }

    // Returns rows of category ids for the category and up to five levels of its descendants;
    // with categoryId 0 the tree starts at the root categories.
    private List<? extends List<String>> getCategoryTree(int categoryId) {
        // Each result row is one path down the tree, padded with nulls where it ends. For A with
        // children B and C, where B has child D, the rows are (A,B,D,null,null,null) and
        // (A,C,null,null,null,null). Descendants more than five levels below the start are not
        // reached.
        String query = "select c.category_Id, c1.category_Id, c2.category_Id, c3.category_Id, c4.category_Id, c5.category_Id " +
                "  from category c " +
                "left join category c1 on (c1.parentCategoryId=c.category_Id and c.profile_id=c1.profile_id) " +
                "left join category c2 on (c2.parentCategoryId=c1.category_Id and c.profile_id=c2.profile_id) " +
                "left join category c3 on (c3.parentCategoryId=c2.category_Id and c.profile_id=c3.profile_id) " +
                "left join category c4 on (c4.parentCategoryId=c3.category_Id and c.profile_id=c4.profile_id) " +
                "left join category c5 on (c5.parentCategoryId=c4.category_Id and c.profile_id=c5.profile_id) " +
                "where c.profile_id=" + AppController.getInstance().getSelectedProfileId();
        // For 0, every top-level category starts a path, so the whole tree of the profile is
        // covered up to that depth.
        if (categoryId == 0)
            query += " and c.parentCategoryId = 0";
        else
            query += " and c.category_Id = " + categoryId;

        ArrayList<ArrayList<String>> result = executeQuery(context, query);
        return result;
    }

    public void updateCategory(int categoryId, CategoryModel category) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        // Setting isNew=1 marks the row so that selectUpdatevalues picks it up. The name goes
        // through quoteIfString and isActive through quoteString.
        String query = "UPDATE Category set " +
                category_name + " =" + CommonUtils.quoteIfString(category.getName()) +
                ", parentCategoryId =" + category.getParentCategoryId() +
                ", isActive =" + CommonUtils.quoteString(category.getIsActive()) +
                ", isNew=1" +
                " where profile_id=" + profileId + " and category_id=" + categoryId;
        execute(context, query);
    }

    /**
     * Flattens the path rows into distinct ids, skipping nulls and ids of 0 or less; the start
     * category itself is included. For the tree in the getCategoryTree example, starting at A
     * yields [A, B, D, C].
     */
    public List<Integer> getAllChildCategoryIds(int parentCategoryId) {
        List<? extends List<String>> tree = getCategoryTree(parentCategoryId);
        List<Integer> ids = new ArrayList<>();
        for (List<String> sublevels : tree) {
            for (String id : sublevels) {
                if (id == null) continue;
                int catId = CommonUtils.toInt(id);
                if (catId > 0 && !ids.contains(catId)) ids.add(catId);
            }
        }
        return ids;
    }

    /**
     * For example, a row with category_id -5 becomes 42 with isNew 0, so it no longer matches
     * selectUpdatevalues or selectvalues.
     */
    public void updateData(int oldCategoryId, int newCategoryId) {
        String query = "UPDATE Category set " +
                Category.category_id + " =" + newCategoryId +
                ", isNew=0" +
                " where profile_id=" + AppController.getInstance().getSelectedProfileId() + " and category_id=" + oldCategoryId;
        execute(context, query);
    }

    public List<CategoryModel> selectUpdatevalues() {
        // Pending rows: those edited through updateCategory (isNew=1) or carrying a negative
        // category_id.
        String sql = "select * " +
                "from "+Category.TABLE_NAME+" where profile_id =" + AppController.getInstance().getSelectedProfileId()+" and (isNew=1 OR category_id<0)";
        return prepareModel(executeQuery(context, sql));
    }
    public List<CategoryModel> getAllCategories(List<Integer> catIds) {
        List<CategoryModel> cmList = new ArrayList<>();
        String query = "SELECT  *" +
                " FROM " +Category.TABLE_NAME +
                " WHERE profile_id=" +AppController.getInstance().getSelectedProfileId() ;
        // The ids are joined by CommonUtils.arrayToString into the IN list.
        query+=" AND category_Id IN ("+CommonUtils.arrayToString(catIds)+")";
        cmList = prepareModel(executeQuery(context, query));
        return cmList;
    }
    public List<CategoryModel> selectvalues() {
        // Only rows with a negative category_id, unlike selectUpdatevalues, which also takes
        // isNew=1.
        String sql = "select * " +
                "from "+Category.TABLE_NAME+" where profile_id =" + AppController.getInstance().getSelectedProfileId()+" and category_id<0";
        return prepareModel(executeQuery(context, sql));
    }
    public List<CategoryModel> selectAll() {
        int profileid= AppController.getInstance().getSelectedProfileId();
        // Because the WHERE clause requires Products.profile_id, categories with no matching
        // product are excluded. Grouping by category_name returns one row per distinct name.
        String sql = "select Category.* from Category   left  join Products on Category.category_Id=Products.product_category_Id and Category.profile_id=Products.profile_id  where  Category.profile_id=" + profileid + " and Products.profile_id=" + profileid + " group by Category.category_name";
        return prepareModel(executeQuery(context, sql));
    }

    public List<CategoryModel> getAllCategories() {
        // Every category of the selected profile, sorted by name.
        String sql = "SELECT * from "+Category.TABLE_NAME+" where profile_id="+AppController.getInstance().getSelectedProfileId()+" ORDER BY category_name ASC ";
        return prepareModel(executeQuery(context, sql));
    }
    public List<CategoryModel> selectAllData()
    {
        // Appends printerName and printerAddress as columns 10 and 11, which comboPrepareModel
        // reads. Categories with no CategoryPrinter row get null in both.
        String sql = "select cg.*,cp.printerName,cp.printerAddress from Category cg LEFT OUTER JOIN   CategoryPrinter cp  on cg.profile_id = cp.profileId  and cg.category_id = cp.category_id  WHERE cg.profile_id="+AppController.getInstance().getSelectedProfileId();
        return comboPrepareModel(executeQuery(context,sql));
    }
    public List<CategoryModel> searchCategory(String searchkeyboard) {
        // escape single quotes so the search text stays inside the SQL string literal
        String escaped = searchkeyboard == null ? null : searchkeyboard.replace("'", "''");
        // LIKE matches the text anywhere in the name, and % or _ in the text act as wildcards. A
        // null search becomes the literal text "null".
        String sql =
                "SELECT  *" +
                        " FROM " + Category.TABLE_NAME +
                        " WHERE " + Category.profile_id + " = " + AppController.getInstance().getSelectedProfileId()+" "+
                        "and " + Category.category_name + " like '%" + escaped+"%'"
                ;
        ArrayList<ArrayList<String>> result = executeQuery(context, sql);
        return prepareModel(result);
    }

    /**
     * Same mapping as prepareModel plus the two printer columns. The printerAddress column is
     * stored through setPrintertype.
     */
    public List<CategoryModel> comboPrepareModel(ArrayList<ArrayList<String>> result)
    {
        List<CategoryModel> categoryModels = new ArrayList<>();

        for (ArrayList<String> row : result) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setId(CommonUtils.toInt(row.get(0)));
            categoryModel.setProductCategoryId(CommonUtils.toInt(row.get(1)));
            categoryModel.setName(row.get(2));
            categoryModel.setParentCategoryId(CommonUtils.toInt(row.get(3)));
            categoryModel.setRemoteImgUrl(row.get(4));
            categoryModel.setLocalImgUrl(row.get(5));
            categoryModel.setIsActive(row.get(6));
            categoryModel.setProfileId(CommonUtils.toInt(row.get(7)));
            categoryModel.setPrinterId(CommonUtils.toInt(row.get(8)));
            categoryModel.setIsNew(CommonUtils.toInt(row.get(9)));
            categoryModel.setPrinterName(row.get(10));
            categoryModel.setPrintertype(row.get(11));

            categoryModels.add(categoryModel);
        }
        return categoryModels;
    }
    /**
     * Numeric columns go through CommonUtils.toInt; the others are stored as strings. An empty
     * result gives an empty list.
     */
    public List<CategoryModel> prepareModel(ArrayList<ArrayList<String>> result) {
        List<CategoryModel> categoryModels = new ArrayList<>();

        for (ArrayList<String> row : result) {
            CategoryModel categoryModel = new CategoryModel();
            categoryModel.setId(CommonUtils.toInt(row.get(0)));
            categoryModel.setProductCategoryId(CommonUtils.toInt(row.get(1)));
            categoryModel.setName(row.get(2));
            categoryModel.setParentCategoryId(CommonUtils.toInt(row.get(3)));
            categoryModel.setRemoteImgUrl(row.get(4));
            categoryModel.setLocalImgUrl(row.get(5));
            categoryModel.setIsActive(row.get(6));
            categoryModel.setProfileId(CommonUtils.toInt(row.get(7)));
            categoryModel.setPrinterId(CommonUtils.toInt(row.get(8)));
            categoryModel.setIsNew(CommonUtils.toInt(row.get(9)));

            categoryModels.add(categoryModel);
        }
        return categoryModels;
    }

    /**
     * Runs arbitrary SQL with this object's context.
     */
    public void execute(String sql) {
        super.execute(context, sql);
    }
}
