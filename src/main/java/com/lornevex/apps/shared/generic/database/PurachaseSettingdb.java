/*
 * Stores one row of purchase settings per profile in the PurachaseSetting table and reads it back
 * as a PurchaseSettingsModel. insert writes a complete row inside a transaction with bound
 * arguments and isEdit set to 0. Each update method rewrites one or a few columns for the profile
 * that AppController currently selects, and each sets isEdit to 1. getEditedPurchaseSettings
 * filters on that isEdit flag, while getPurchaseSettings ignores it. Both getters turn the first
 * matching row into a model through prepareModel, which reads columns by position.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixvetia.core.SalesMode;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.PaymentModes;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class PurachaseSettingdb extends DatabaseHandlerController {

    /**
     * Column names shared by insert, the UPDATE strings and the WHERE clauses; every query is
     * scoped by profileId to the profile AppController currently selects.
     */
    public static final String TABLE_NAME = "PurachaseSetting";
    public static final String purchaseMode = "purchaseMode";
    public static final String returnMode = "returnMode";
    public static final String priceEdit = "priceEdit";
    public static final String invoiceSettings = "invoiceSettings";
    public static final String isAutoRoundoff = "isAutoRoundoff";
    public static final String rountoffScale = "rountoffScale";
    public static final String roundingMode = "roundingMode";
    public static final String addNewVendor = "addNewVendor";
    public static final String profileId = "profileId";
    public static final String vendorFilterSalRep = "vendorFilterSalRep";
    public static final String vendorFilterDynamic = "vendorFilterDynamic";
    public static final String allowEdit = "allowEdit";
    public static final String paymentMode = "paymentMode";
    public static final String isEdit = "isEdit";
    public static final String spotPaymentMode = "spotPaymentMode";
    public static final String quotation = "quotation";
    public static final String purchaseReturnPaymentMode = "purchaseReturnPaymentMode";
    public static final String enableSpotReturn = "enableSpotReturn";

    /**
     * Only insert assigns these two fields, and it closes the helper again in its finally block;
     * the other methods go through the superclass helpers instead.
     */
    private SQLiteDatabase sqliteDB;
    private DatabaseHandler dbhelper;
    private Context context;

    public PurachaseSettingdb(Context context) {
        this.context = context;

    }

    /**
     * Writes a full settings row for the selected profile. It does not remove an existing row
     * first, so deleteAll is the way to clear the profile's previous row.
     */
    public void insert(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();

        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        // The transaction is committed only if setTransactionSuccessful is reached; any exception
        // in the try block leaves it unmarked, so endTransaction rolls it back.
        sqliteDB.beginTransaction();
        try {

            // Position i in this array names the column for position i in the settings array
            // below, so the two arrays must be reordered together.
            String[] pSettingsTable = {purchaseMode, returnMode, priceEdit, invoiceSettings, isAutoRoundoff, rountoffScale, roundingMode,
                    addNewVendor, profileId, vendorFilterSalRep, vendorFilterDynamic, allowEdit, paymentMode, isEdit, quotation, purchaseReturnPaymentMode,
                    enableSpotReturn, spotPaymentMode};
            CustomGsonBuilder.getGson();
            java.lang.reflect.Type type = new TypeToken<List<PurchaseSettingsModel>>() {
            }.getType();
            // Booleans are stored as the strings "1" and "0" and enums by name(). The three
            // payment modes fall back to CREDIT when unset, and isEdit always starts at 0 so a
            // fresh row is not reported by getEditedPurchaseSettings.
            Object[] settings = {
                    model.getDefaultPurchaseMode().name(),
                    model.getPurchaseReturnMode().name(),
                    model.isPriceEdit() ? "1" : "0",
                    model.isInvoiceSettings() ? "1" : "0",
                    model.isAutoRoundoff() ? "1" : "0",
                    model.getRoundoffScale(),
                    model.getRoundingMode().name(),
                    model.isAddNewVendor() ? "1" : "0",
                    selectedProfileId,
                    model.isVendorFilterSalRep() ? "1" : "0",
                    model.isVendorFilterDynamic() ? "1" : "0",
                    model.isAllowEdit() ? "1" : "0",
                    model.getPaymentMode() != null ? model.getPaymentMode().name() : PaymentModes.CREDIT.name(),
                    0,
                    model.isQuotation() ? "1" : "0",
                    model.getPurchaseReturnPaymentMode() != null ? model.getPurchaseReturnPaymentMode().name() : PaymentModes.CREDIT.name(),
                    model.isEnableSpotReturn() ? "1" : "0",
                    model.getSpotPaymentMode() != null ? model.getSpotPaymentMode().name() : PaymentModes.CREDIT.name()

            };

            // A null entry drops both its placeholder and its column, which keeps cols, values and
            // args aligned; with all 18 entries present the statement gets 18 columns and 18 "?"
            // markers.
            List<Object> args = new ArrayList<>();
            String values = "";
            String cols = "";
            for (int i = 0; i < settings.length; i++) {
                if (settings[i] != null) {
                    values = values + "?,";
                    cols = cols + pSettingsTable[i] + ",";
                    args.add(settings[i]);
                }
            }


            // Trims the trailing comma, e.g. "?,?," becomes "?,?". The emptiness check skips the
            // INSERT when no entry was added.
            if (!values.isEmpty()) {
                values = values.substring(0, values.length() - 1);
                cols = cols.substring(0, cols.length() - 1);
                String sql = "INSERT INTO " + TABLE_NAME + "("
                        + cols + ") values(" + values + ");";
                Log.d("query purchase", sql);
                sqliteDB.execSQL(sql, args.toArray());
            }
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
        } finally {
            // Runs even after an error, so the transaction is always ended and the helper closed.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
    }

    /**
     * Changes only the default purchase mode and sets isEdit to 1, which makes the row visible to
     * getEditedPurchaseSettings.
     */
    public void update(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + purchaseMode + " =" + CommonUtils.quoteString(model.getDefaultPurchaseMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);

    }

    public void updateReturn(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + returnMode + " =" + CommonUtils.quoteString(model.getPurchaseReturnMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);

    }

    public void updatePaymentMode(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + paymentMode + " =" + CommonUtils.quoteString(model.getPaymentMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);
    }

    public void updatePaymentModeSpot(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + spotPaymentMode + " =" + CommonUtils.quoteString(model.getSpotPaymentMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);
    }

    public void updatePurchasePaymentMode(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + purchaseReturnPaymentMode + " =" + CommonUtils.quoteString(model.getPurchaseReturnPaymentMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);
    }

    /**
     * Removes only the rows of the currently selected profile; other profiles' settings stay.
     */
    public void deleteAll() {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        super.delete(context, TABLE_NAME, profileId + " = " + selectedProfileId);
    }

    /**
     * Writes priceEdit and quotation as unquoted 1 or 0, matching the "1"/"0" values insert
     * stores, since prepareModel compares them numerically.
     */
    public void updatePurchaseSettings(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + priceEdit + " =" + (model.isPriceEdit() ? 1 : 0) + ", "
                + quotation + " =" + (model.isQuotation() ? 1 : 0) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);

    }

    /**
     * Updates the three rounding columns together, so the scale and RoundingMode name always
     * change with the auto-roundoff flag.
     */
    public void updateAutoRoundoff(PurchaseSettingsModel model) {
        int selectedProfileId = AppController.getInstance().getSelectedProfileId();
        String query = "UPDATE " + TABLE_NAME + " set "
                + isAutoRoundoff + " =" + (model.isAutoRoundoff() ? 1 : 0) + ", "
                + rountoffScale + " =" + model.getRoundoffScale() + ", "
                + roundingMode + " =" + CommonUtils.quoteString(model.getRoundingMode().name()) + ", "
                + isEdit + " =1 where "
                + profileId + "=" + selectedProfileId;
        super.execute(context, query);

    }


    /**
     * Returns the first row for the selected profile regardless of isEdit, or null when there is
     * none or the query result is null.
     */
    public PurchaseSettingsModel getPurchaseSettings() {
        String query = "select  * from " + TABLE_NAME + " where  "
                + profileId + "= " + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> purchasesettingModels = super.executeQuery(context, query);

        if (purchasesettingModels != null && !purchasesettingModels.isEmpty()) {
            PurchaseSettingsModel model = prepareModel(purchasesettingModels.get(0));
            return model;
        } else {
            return null;
        }
    }

    /**
     * Same as getPurchaseSettings but also requires isEdit = 1, so it returns null until one of
     * the update methods has run on the row.
     */
    public PurchaseSettingsModel getEditedPurchaseSettings() {
        String query = "select  * from " + TABLE_NAME + " where  "
                + profileId + "= " + AppController.getInstance().getSelectedProfileId()
                + " and " + isEdit + "=1";
        ArrayList<ArrayList<String>> purchasesettingModels = super.executeQuery(context, query);

        if (purchasesettingModels != null && !purchasesettingModels.isEmpty()) {
            PurchaseSettingsModel model = prepareModel(purchasesettingModels.get(0));
            return model;
        } else {
            return null;
        }
    }

    /**
     * Maps a row by column position, assuming the table's column order puts purchaseMode at index
     * 1 through spotPaymentMode at index 18. Flags are true only when the stored value parses to
     * exactly 1. Enum.valueOf throws if a stored name matches no constant.
     */
    private PurchaseSettingsModel prepareModel(ArrayList<String> response) {
        PurchaseSettingsModel model = new PurchaseSettingsModel();
        model.setDefaultPurchaseMode(SalesMode.valueOf(response.get(1)));
        model.setPurchaseReturnMode(SalesMode.valueOf(response.get(2)));
        model.setPriceEdit(CommonUtils.toInt(response.get(3)) == 1);
        model.setInvoiceSettings(CommonUtils.toInt(response.get(4)) == 1);
        model.setAutoRoundoff(CommonUtils.toInt(response.get(5)) == 1);
        model.setRoundoffScale(response.get(6));
        model.setRoundingMode(RoundingMode.valueOf(response.get(7)));
        model.setAddNewVendor(CommonUtils.toInt(response.get(8)) == 1);
        // Index 9 is not read, and the model is given no profile id.
        model.setVendorFilterSalRep(CommonUtils.toInt(response.get(10)) == 1);
        model.setVendorFilterDynamic(CommonUtils.toInt(response.get(11)) == 1);
        model.setAllowEdit(CommonUtils.toInt(response.get(12)) == 1);
        model.setPaymentMode(PaymentModes.valueOf(response.get(13)));
        model.setIsEdit(CommonUtils.toInt(response.get(14)));
        model.setQuotation(CommonUtils.toInt(response.get(15)) == 1);
        model.setPurchaseReturnPaymentMode(PaymentModes.valueOf(response.get(16)));
        model.setEnableSpotReturn(CommonUtils.toInt(response.get(17)) == 1);
        // A NULL spot payment mode leaves the model's value unset; PaymentModes.valueOf(null)
        // would throw NullPointerException.
        if(response.get(18) != null) {
            model.setSpotPaymentMode(PaymentModes.valueOf(response.get(18)));
        }


        return model;
    }

}
