/*
 * Saves and loads the tag attributes of attribute sets for the profile selected in AppController.
 * insert writes a batch of attributes inside one transaction on the writable database from
 * DatabaseHandler. The read methods build queries, run them through the inherited executeQuery and
 * map the rows with prepareModel. Several reads tie attributes to a product through the
 * attributeSetId stored in the Products table, with the product id bound as a query argument.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.Attribute;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class TagAttributeDao extends DatabaseHandlerController {
    public static final String TABLE_NAME = "TagAttributeDao";
    public static final String id = "id";
    public static final String name = "name";
    public static final String value = "value";
    public static final String valueType = "valueType";
    public static final String valueArray = "valueArray";
    public static final String attributeId = "attributeId";
    public static final String mandatory = "mandatory";
    public static final String attributeSetId = "attributeSetId";
    public static final String profileId = "profileId";
    /**
     * Set by insert and used until its finally block closes the helper; the other methods do not
     * touch it.
     */
    private SQLiteDatabase sqliteDB;
    private Context context;
    private DatabaseHandler dbhelper;

    public TagAttributeDao(Context context) {
        this.context = context;
    }

    /**
     * Every attribute gets the same attributeSetId and the selected profile id. If any statement
     * throws, the error is shown and setTransactionSuccessful is skipped, so endTransaction rolls
     * back the whole batch.
     */
    public void insert(List<Attribute> attributes, int attributeSetId) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();

        try {
            String query;
            String valStr;
            String cols_str;
            // Order must match vals below, index by index.
            String cols[] = {
                    name,
                    value,
                    valueType,
                    valueArray,
                    TagAttributeDao.attributeId,
                    TagAttributeDao.mandatory,
                    TagAttributeDao.attributeSetId,
                    TagAttributeDao.profileId};

            for (Attribute attribute : attributes) {
                // Booleans are stored as "1" or "0", which prepareModel reads back as true only
                // when the value converts to 1.
                Object vals[] = {attribute.getName(),
                        attribute.getValue(),
                        attribute.getValueType(),
                        attribute.getValueArray(),
                        attribute.getAttributeId(),
                        attribute.isMandatory() ? "1" : "0",
                        attributeSetId,
                        profileId};

                valStr = "";
                cols_str = "";
                // Null values drop their column, so that column takes the table's default.
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] != null) {
                        valStr = valStr + CommonUtils.quoteIfString(vals[i]) + ",";
                        cols_str = cols_str + cols[i] + ",";
                    }
                }

                if (!valStr.isEmpty()) {
                    // Removes the single trailing comma.
                    valStr = valStr.substring(0, valStr.length() - 1);
                    cols_str = cols_str.substring(0, cols_str.length() - 1);
                    query = "INSERT INTO " + TABLE_NAME + "(" + cols_str + ") values(" + valStr + ");";
                    Log.d("query sequence", query);
                    sqliteDB.execSQL(query);
                }
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Runs on success and failure alike, ending the transaction and closing the helper.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Deletes only the selected profile's rows.
     */
    public void deleteData() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, TagAttributeDao.profileId + "=" + profileId);
    }

    /**
     * All attributes of one set for the selected profile; an empty list when none.
     */
    public List<Attribute> getAttribute(int id) {
        String query = "select * from " + TABLE_NAME + " where " + attributeSetId + "= " + id + " and " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        return prepareModel(list);
    }

    public Attribute getAttribute(int attributeId, int productId) {
        // The subquery finds the product's attribute set in Products, limited to the profile of
        // the outer row, and the product id is bound through the ? placeholder. Returns the first
        // attribute with this attributeId, or null.
        String query = "select * from " + TABLE_NAME + " where " + attributeSetId + " in (select attributeSetId from Products where product_id=? and profile_id=" + TABLE_NAME + "." + profileId + ") and " + profileId + "=" + AppController.getInstance().getSelectedProfileId() + " and " + TagAttributeDao.attributeId + " =" + attributeId;
        ArrayList<ArrayList<String>> list = executeQuery(context, query, new String[]{String.valueOf(productId)});
        List<Attribute> attributeList = prepareModel(list);
        if (attributeList.size() > 0) {
            return attributeList.get(0);
        }
        return null;
    }

    public Attribute getAttributeByName(int productId, String attributeName) {
        // Same product lookup as above but matches on the attribute name, quoted by
        // CommonUtils.quoteString.
        String query = "select * from " + TABLE_NAME + " where " + attributeSetId + " in (select attributeSetId from Products where product_id=? and profile_id=" + TABLE_NAME + "." + profileId + ") and " + profileId + "=" + AppController.getInstance().getSelectedProfileId() + " and " + name + " =" + CommonUtils.quoteString(attributeName);
        ArrayList<ArrayList<String>> list = executeQuery(context, query, new String[]{String.valueOf(productId)});
        List<Attribute> attributeList = prepareModel(list);
        if (attributeList.size() > 0) {
            return attributeList.get(0);
        }
        return null;
    }

    public List<Attribute> getAttributeSet(int attributeId, int productId) {
        // Same filter as getAttribute(attributeId, productId) but returns every match instead of
        // the first.
        String query = "select * from " + TABLE_NAME + " where " + attributeSetId + " in (select attributeSetId from Products where product_id=? and profile_id=" + TABLE_NAME + "." + profileId + ") and " + profileId + "=" + AppController.getInstance().getSelectedProfileId() + " and " + TagAttributeDao.attributeId + " =" + attributeId;
        ArrayList<ArrayList<String>> list = executeQuery(context, query, new String[]{String.valueOf(productId)});
        return prepareModel(list);
    }

    /**
     * Reads cells by position starting at 1, so position 0 is skipped. Positions 1 to 7 follow the
     * insert column order, and the stored profile id is not mapped.
     */
    public List<Attribute> prepareModel(ArrayList<ArrayList<String>> resultArray) {

        List<Attribute> list = new ArrayList<>();
        for (ArrayList<String> s : resultArray) {
            Attribute attribute = new Attribute();
            attribute.setName(s.get(1));
            attribute.setValue(s.get(2));
            attribute.setValueType(s.get(3));
            attribute.setValueArray(s.get(4));
            attribute.setAttributeId(CommonUtils.toInt(s.get(5)));
            attribute.setMandatory(CommonUtils.toInt(s.get(6)) == 1);
            attribute.setAttributeSetId(CommonUtils.toInt(s.get(7)));
            list.add(attribute);
        }
        Log.d("sizee", String.valueOf(list.size()));
        return list;
    }
}
