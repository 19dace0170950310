/*
 * Keeps one row of organisation details per profile in the OrgInfo table and reads the row of the
 * selected profile back into an OrgInfoModel. Because profile_id is the primary key and insert
 * uses INSERT OR REPLACE, saving again for the same profile overwrites the earlier row. The
 * tax-exempt flag is stored as 'Y' or 'N' and read back as true only for "Y". getCurrentOrgInfo
 * returns null when the profile has no row.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.content.Intent;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.utils.Log;

import java.util.ArrayList;

public class OrgInfoDao extends DatabaseHandlerController {

    private Context context;

    public static final String id = "id";
    public static final String name = "name";
    public static final String description = "description";
    public static final String address1 = "address1";
    public static final String address2 = "address2";
    public static final String city = "city";
    public static final String region = "region";
    public static final String country = "country";
    public static final String postalCode = "postalCode";
    public static final String phone = "phone";
    public static final String email = "email";
    public static final String logourl = "logourl";
    public static final String profile_id = "profile_id";
    public static final String taxExempt = "taxExempt";
    public static final String taxId = "taxId";
    public static final String TABLE_NAME = "OrgInfo";
    public static final String stateCode = "stateCode";
    public static final String footerMsg = "footerMsg";

    public OrgInfoDao(Context context) {
        this.context = context;
    }

    /**
     * When isServer is true, a progress broadcast with ORG_MAX set to 1 is sent before the row is
     * written, announcing a single item.
     */
    public void insert(OrgInfoModel orgInfo, boolean isServer) {

        int profileId = AppController.getInstance().getSelectedProfileId();
        // The order here must match the column list below: the profile id first, then name through
        // footerMsg.
        Object[] bindArgs = new Object[]{profileId, orgInfo.getName(), orgInfo.getDescription(), orgInfo.getAddress1(), orgInfo.getAddress2(), orgInfo.getCity(), orgInfo.getRegion(),
                orgInfo.getCountry(), orgInfo.getPostalCode(), orgInfo.getPhone(), orgInfo.getEmail(), orgInfo.getTaxId(), orgInfo.isTaxExempt() ? 'Y' : 'N', orgInfo.getLogourl(), orgInfo.getStateCode(),orgInfo.getFooterMsg()};
        if (isServer) {


            Intent intent = new Intent();
            intent.setAction("ORG_PROGRESS_RECEIVER");
            intent.putExtra("ORG_MAX", 1);
            context.sendBroadcast(intent);

        }
        String selectQuery = "insert OR REPLACE into " + TABLE_NAME + " (  " + profile_id + ", " + name + ", " + description + ", " + address1 + ", " + address2 + ", " + city + ", " + region + ", " + country + ", " + postalCode + ", " + phone
                + ", " + email + ", " + taxId + ", " + taxExempt + ", " + logourl + ", " + stateCode + ", " + footerMsg + ")  values(?, ?, ?, ?, ?,    ?, ?, ?, ?, ?,    ?, ?, ?, ?, ?, ?);";
        super.execute(context, selectQuery, bindArgs);


    }

    /**
     * profile_id is declared first, so in a select * row it sits at index 0.
     */
    public static String getCreateSql() {
        String createQuery = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (  " + profile_id + " INTEGER PRIMARY KEY, " + name + " TEXT, " + description + " TEXT, " + address1 + " TEXT, " + address2 + " TEXT, " + city + " TEXT, " + region + " TEXT, " + country + " TEXT, " + postalCode + " TEXT, " + phone
                + " TEXT, " + email + " TEXT, " + taxId + " TEXT, " + taxExempt + " TEXT, " + logourl + " TEXT, " + stateCode + " TEXT ) ";
        return createQuery;

    }

    /**
     * Only the first row is used; with the profile as primary key there is at most one.
     */
    public OrgInfoModel getCurrentOrgInfo() {

        String query = "select * from " + TABLE_NAME + " where " + profile_id + "=" + AppController.getInstance().getSelectedProfileId();
        Log.d("query", query);
        ArrayList<ArrayList<String>> list = super.executeQuery(context, query);

        OrgInfoModel model = null;
        if (list != null && !list.isEmpty()) {
            ArrayList<String> l = list.get(0);
            model = prepareModel(l);
        }
        return model;

    }

    private OrgInfoModel prepareModel(ArrayList<String> l) {

        OrgInfoModel model = new OrgInfoModel();
        // Starts at 1 to skip profile_id at index 0, so name is read from index 1.
        int pos = 1;

        model.setName(l.get(pos++));
        model.setDescription(l.get(pos++));
        model.setAddress1(l.get(pos++));
        model.setAddress2(l.get(pos++));
        model.setCity(l.get(pos++));
        model.setRegion(l.get(pos++));
        model.setCountry(l.get(pos++));
        model.setPostalCode(l.get(pos++));
        model.setPhone(l.get(pos++));
        model.setEmail(l.get(pos++));
        model.setTaxId(l.get(pos++));
        model.setTaxExempt("Y".equals(l.get(pos++)));
        model.setLogourl(l.get(pos++));
        model.setStateCode(l.get(pos++));
        model.setFooterMsg(l.get(pos++));

        return model;

    }


}
