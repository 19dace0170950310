/*
 * Saves and loads attribute sets and their boolean flags for the profile selected in
 * AppController. insert writes each set inside a transaction on the writable database from
 * DatabaseHandler, then hands the set's tags to TagAttributeDao, linking them by attributeSetId.
 * Reads build a query, run it through the inherited executeQuery and turn rows into AttributeSet
 * objects with prepareModel, whose positions follow the insert column order.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.AttributeSet;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class TagAttributeSetDao extends DatabaseHandlerController {
    public static final String TABLE_NAME = "TagAttributeSetDao";
    public static final String name = "name";
    public static final String attributeSetId = "attributeSetId";
    public static final String shippingMandatory = "shippingMandatory";
    public static final String alwaysMandatory = "alwaysMandatory";
    public static final String isSerialNo = "isSerialNo";
    public static final String isSerialMandatory = "isSerialMandatory";
    public static final String isLotNo = "isLotNo";
    public static final String isLotMandatory = "isLotMandatory";
    public static final String isExpiryDate = "isExpiryDate";
    public static final String isExpiryDateMandatory = "isExpiryDateMandatory";
    public static final String instance = "instance";
    public static final String profileId = "profileId";
    /**
     * Held only during insert and released in its finally block.
     */
    private SQLiteDatabase sqliteDB;
    private Context context;
    private DatabaseHandler dbhelper;

    public TagAttributeSetDao(Context context) {
        this.context = context;
    }

    /**
     * Each set row is written before its tags, and tags are stored only when the set produced a
     * statement. An exception shows an error and skips setTransactionSuccessful, so the
     * transaction ends without being marked successful.
     */
    public void insert(List<AttributeSet> attributeSets) {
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
                    TagAttributeSetDao.attributeSetId,
                    TagAttributeSetDao.shippingMandatory,
                    TagAttributeSetDao.alwaysMandatory,
                    TagAttributeSetDao.isSerialNo,
                    TagAttributeSetDao.isSerialMandatory,
                    TagAttributeSetDao.isLotNo,
                    TagAttributeSetDao.isLotMandatory,
                    TagAttributeSetDao.isExpiryDate,
                    TagAttributeSetDao.isExpiryDateMandatory,
                    TagAttributeSetDao.instance,
                    TagAttributeSetDao.profileId};

            for (AttributeSet attributeSet : attributeSets) {

                // Each flag is stored as "1" or "0"; prepareModel turns the stored value back into
                // true only when it converts to 1.
                Object vals[] = {attributeSet.getName(),
                        attributeSet.getAttributeSetId(),
                        attributeSet.isShipmentMandatory() ? "1" : "0",
                        attributeSet.isAlwaysMandatory() ? "1" : "0",
                        attributeSet.isSerialNo() ? "1" : "0",
                        attributeSet.isSerialMandatory() ? "1" : "0",
                        attributeSet.isLotNo() ? "1" : "0",
                        attributeSet.isLotMandatory() ? "1" : "0",
                        attributeSet.isExpiryDate() ? "1" : "0",
                        attributeSet.isExpiryDateMandatory() ? "1" : "0",
                        attributeSet.isInstance() ? "1" : "0",
                        profileId};

                valStr = "";
                cols_str = "";

                // A null name or set id drops that column from the statement.
                for (int i = 0; i < vals.length; i++) {
                    if (vals[i] != null) {
                        valStr = valStr + CommonUtils.quoteIfString(vals[i]) + ",";
                        cols_str = cols_str + cols[i] + ",";
                    }
                }

                if (!valStr.isEmpty()) {
                    valStr = valStr.substring(0, valStr.length() - 1);
                    cols_str = cols_str.substring(0, cols_str.length() - 1);
                    query = "INSERT INTO " + TABLE_NAME + "(" + cols_str + ") values(" + valStr + ");";
                    Log.d("query sequence", query);
                    sqliteDB.execSQL(query);

                    // getTags is called without a null check, so each set must carry a list; an
                    // empty list runs no tag insert.
                    if (attributeSet.getTags().size() > 0) {
                        new TagAttributeDao(context).insert(attributeSet.getTags(), attributeSet.getAttributeSetId());
                    }
                }
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Always ends the transaction and closes the helper, even after an error.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Removes only the selected profile's sets; their tags stay until TagAttributeDao.deleteData
     * runs.
     */
    public void deleteData() {
        int profileId = AppController.getInstance().getSelectedProfileId();
        delete(context, TABLE_NAME, TagAttributeSetDao.profileId + "=" + profileId);
    }

    /**
     * First set with this id for the selected profile, or null when none.
     */
    public AttributeSet getAttributeSet(int id) {
        String query = "select * from " + TABLE_NAME + " where " + TagAttributeSetDao.attributeSetId + "= " + id + " and " + profileId + "=" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> list = executeQuery(context, query);
        if (list != null && !list.isEmpty()) {
            return prepareModel(list).get(0);
        }
        return null;
    }

    /**
     * Position 0 is skipped and positions 1 to 11 follow the insert column order, so name is read
     * from 1 and the instance flag from 11.
     */
    public List<AttributeSet> prepareModel(ArrayList<ArrayList<String>> resultArray) {

        List<AttributeSet> list = new ArrayList<>();
        for (ArrayList<String> s : resultArray) {
            AttributeSet attribute = new AttributeSet();
            attribute.setName(s.get(1));
            attribute.setAttributeSetId(CommonUtils.toInt(s.get(2)));
            attribute.setShipmentMandatory(CommonUtils.toInt(s.get(3)) == 1);
            attribute.setAlwaysMandatory(CommonUtils.toInt(s.get(4)) == 1);
            attribute.setSerialNo(CommonUtils.toInt(s.get(5)) == 1);
            attribute.setSerialMandatory(CommonUtils.toInt(s.get(6)) == 1);
            attribute.setLotNo(CommonUtils.toInt(s.get(7)) == 1);
            attribute.setLotMandatory(CommonUtils.toInt(s.get(8)) == 1);
            attribute.setExpiryDate(CommonUtils.toInt(s.get(9)) == 1);
            attribute.setExpiryDateMandatory(CommonUtils.toInt(s.get(10)) == 1);
            attribute.setInstance(CommonUtils.toInt(s.get(11)) == 1);
            list.add(attribute);
        }
        Log.d("sizee", String.valueOf(list.size()));
        return list;
    }
}
