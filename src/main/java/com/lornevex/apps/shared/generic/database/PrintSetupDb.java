/*
 * Keeps one row per printer in the printSetupDto table, and every query and update is keyed to the
 * profile that AppController reports as selected. Writes build SQL text by joining the column
 * constants with values passed through CommonUtils.quoteIfString. insert runs them in its own
 * transaction, and the other writes go through the inherited execute and delete helpers. Reads go
 * through the inherited executeQuery, which returns rows as lists of strings. prepareModel then
 * turns each row into a PrinterModel by column position. Marking a printer as supervisor first
 * clears that flag on the profile's other printers of the same KOT kind.
 */
package com.lornevex.apps.shared.generic.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.WelriRixActivity;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.print.PrinterType;
import com.lornevex.apps.shared.generic.print.PrinterWidth;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Popup;

import java.util.ArrayList;
import java.util.List;

public class PrintSetupDb extends DatabaseHandlerController {

    private Context context;
    /**
     * dbhelper and sqliteDB are set afresh by insert and closed at its end; every other method
     * uses the inherited helpers instead.
     */
    private DatabaseHandler dbhelper;
    private SQLiteDatabase sqliteDB;

    /**
     * Runs the KOT printer table migration check described on the two-argument constructor.
     */
    public PrintSetupDb(Context context) {
        this(context, true);
    }

    /**
     * When isTableMigration is true and the handler reports a pending KOT printer table migration,
     * this calls WelriRixActivity.updateTable once and clears the flag, so later instances skip
     * the update; passing false skips the check entirely.
     */
    public PrintSetupDb(Context context, boolean isTableMigration) {
        this.context = context;
        DatabaseHandler databaseHandler = DatabaseHandler.getInstance(context);
        if (isTableMigration && databaseHandler.isRequireKotPrinterTableMigration()) {
            WelriRixActivity.updateTable(context);
            databaseHandler.setRequireKotPrinterTableMigration(false);
        }

    }

    /**
     * These names are spliced into every SQL string below, but prepareModel reads columns by
     * position, not by name.
     */
    public static final String TABLE_NAME = "printSetupDto";
    public static final String id = "id";

    public static final String enablePrinter = "enablePrinter";
    public static final String printerName = "printerName";
    public static final String printerType = "printerType";
    public static final String printerWidth = "printerWidth";
    public static final String printerAddress = "printerAddress";
    public static final String sendWakeup = "sendWakeup";


    public static final String enableArabic = "enableArabic";
    public static final String rateWithoutTax = "rateWithoutTax";
    public static final String profileId = "profileId";
    public static final String printerTitle = "printerTitle";
    public static final String isDefaultPrinter = "isDefaultPrinter";

    public static final String isKotPrinter = "isKotPrinter";
    public static final String networkPrinterPortNo = "networkPrinterPortNo";
    public static final String networkPrinterIpAddress = "networkPrinterIpAddress";

    public static final String isAutoPaperCutter = "isAutoPaperCutter";

    public static final String isSupervisorPrinter = "isSupervisorPrinter";
    public static final String bufferSize = "bufferSize";
    public static final String logoImage = "logoImage";
    public static final String enableHeader = "enableHeader";
    public static final String showSalesRep = "showSalesRep";
    public static final String enableBarcodePrint = "enableBarcodePrint";
    public static final String printDelay = "printDelay";
    public static final String printerSpeed = "printerSpeed";

    /**
     * Preset values for the bufferSize column, each double the one before.
     */
    public static final int LOW_BUFFER_SIZE = 512;
    public static final int MEDIUM_BUFFER_SIZE = 1024;
    public static final int HIGH_BUFFER_SIZE = 2048;


    /**
     * Inserts every model for the selected profile in a single transaction, skipping with a popup
     * any model whose printer title already exists. It returns false if any statement throws; the
     * transaction is then never marked successful, so the whole batch is rolled back. It returns
     * true otherwise, even when some models were skipped.
     */
    public boolean insert(List<PrinterModel> printerModels) {
        int profile_id = AppController.getInstance().getSelectedProfileId();
        dbhelper = DatabaseHandler.getInstance(context);
        sqliteDB = dbhelper.getWritableDatabase();
        sqliteDB.beginTransaction();
        String sql = "";

        // Columns and Contents are parallel arrays: entry k of Contents is written to column k of
        // Columns, so both must change together. Booleans are stored as 1 or 0, and the enums as
        // their name().
        String[] Columns = {enablePrinter, printerName, printerType, printerWidth, printerAddress,
                sendWakeup, enableArabic, rateWithoutTax, profileId,
                printerTitle, isDefaultPrinter, isKotPrinter, networkPrinterPortNo,
                networkPrinterIpAddress, isAutoPaperCutter, isSupervisorPrinter, bufferSize,
                logoImage, enableHeader, showSalesRep, enableBarcodePrint, printDelay,
                printerSpeed};

        try {
            for (PrinterModel printerModel : printerModels) {
                Object[] Contents = {printerModel.isEnabled() ? 1 : 0, printerModel.getName(), printerModel.getPrinterType().name(),
                        printerModel.getPrinterWidth().name(), printerModel.getAddress(), printerModel.isSendWakeup() ? 1 : 0,
                        printerModel.isArabic() ? 1 : 0, printerModel.isRateWithoutTax() ? 1 : 0, profile_id,
                        printerModel.getPrinterName(), printerModel.isDefaultPrinter() ? 1 : 0, printerModel.isKotPrinter() ? 1 : 0,
                        printerModel.getPrinterPort(), printerModel.getPrinterIp(), printerModel.isAutoPaperCutter() ? 1 : 0,
                        printerModel.isSupervisorPrinter() ? 1 : 0, printerModel.getBufferSize(), printerModel.getImage(),
                        printerModel.isEnableHeader() ? 1 : 0, printerModel.isShowSalesRep() ? 1 : 0, printerModel.isEnableBarcodePrint() ? 1 : 0,
                        printerModel.getPrintDelay(), printerModel.getPrinterSpeed()};

                // The duplicate check matches getPrinterName() against the printerTitle column,
                // not getName() against printerName.
                if (existingData(printerModel.getPrinterName()) != null)
                    Popup.show(context, printerModel.getPrinterName() + " Already Exist");
                else{

                    // Clearing the other supervisors of the same KOT kind first leaves the new row
                    // as the only supervisor of its kind in this profile.
                    if(printerModel.isSupervisorPrinter())
                        updateSupervisorPrinter(printerModel.isKotPrinter());

                    // Only non-null values and their columns go into the insert
                    String values = "";
                    String ColumnString = "";
                    // Null values are dropped together with their columns. For example, if
                    // getImage() returns null, the statement names 22 columns instead of 23 and
                    // logoImage takes the table default.
                    for (int k = 0; k < Contents.length; k++) {
                        if (Contents[k] != null) {
                            values += CommonUtils.quoteIfString(Contents[k]) + ",";
                            ColumnString += Columns[k] + ",";
                        }
                    }
                    if (!values.isEmpty()) {
                        // Strips the trailing comma from both lists, so "a,b," becomes "a,b".
                        ColumnString = ColumnString.substring(0, ColumnString.length() - 1);
                        values = values.substring(0, values.length() - 1);
                        sql = "INSERT INTO " + TABLE_NAME + "(" + ColumnString + ") values(" + values + ");";
                        Log.d("query", sql);
                        sqliteDB.execSQL(sql);
                    }
                }
            }
            // This is reached only if no row threw; without it, endTransaction would discard every
            // insert of the batch.
            sqliteDB.setTransactionSuccessful();
        } catch (Exception e) {
            ErrorMsg.showError(context, "Error while running DB query", e, "");
            return false;
        } finally {
            // Runs on both the success path and the failure path, so the transaction is always
            // ended and the helper always closed.
            sqliteDB.endTransaction();
            dbhelper.close();
        }
        return true;
    }

    /**
     * Looks for an exact printerTitle match within the selected profile and returns the first
     * match, or null when there is none.
     */
    public PrinterModel existingData(String printerName) {
        int profileId = AppController.getInstance().getSelectedProfileId();
        String query = "SELECT  *  FROM " + TABLE_NAME +
                " WHERE "
                + this.profileId + "=" + profileId + " and " + PrintSetupDb.printerTitle + " ="
                + CommonUtils.quoteIfString(printerName);
        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if (dataList != null && dataList.size() > 0) {
            return prepareModel(dataList, false).get(0);
        } else {
            return null;
        }
    }


    /**
     * Sets isSupervisorPrinter to 0 on every row of the selected profile whose isKotPrinter equals
     * isKot. For example, isKot true touches only KOT printers and leaves the supervisor flag on
     * normal printers as it is. The caller then writes the new supervisor row.
     */
    public void updateSupervisorPrinter(boolean isKot) {
        int profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME
                + " set " + isSupervisorPrinter + " =0"
                +" where " + profileId + "=" + profile_id;
        if (isKot) {
            sql += " and " + isKotPrinter + " = 1 ";
        } else {
            sql += " and " + isKotPrinter + " = 0 ";
        }
        sql += " and " + isSupervisorPrinter + " = 1 ";
        super.execute(context, sql);
    }

    /**
     * Writes 1 or 0 to enablePrinter for the given id. The profile filter means an id from another
     * profile matches no row.
     */
    public void updatePrinterEnableOrDisable(boolean enablePrinter, int id) {
        int profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set " + PrintSetupDb.enablePrinter + " =" + (enablePrinter ? 1 : 0) + " where " + profileId + "="
                + profile_id;
        sql += " and " + PrintSetupDb.id + " =" + id;
        super.execute(context, sql);
    }


    /**
     * Java turns the null into the text "null", which SQLite reads as NULL, so this clears the
     * logo of that printer.
     */
    public void updateImage(int id) {
        int profile_id = AppController.getInstance().getSelectedProfileId();
        String sql = "UPDATE " + TABLE_NAME + " set " + logoImage + " =" + null + " where " + profileId + "="
                + profile_id;
        sql += " and " + PrintSetupDb.id + " =" + id;
        super.execute(context, sql);
    }

    /**
     * Rewrites every editable column of the row matching getId() in the selected profile. The id,
     * profileId and isKotPrinter columns are not changed.
     */
    public void updatePrinterData(PrinterModel printerModel) {
        int wakeUp, arabic, ratewithouttax, defaultPrinter, enableHeader, showSalesRep, enablePrint, supervisorPrinter, autoPaperCutter;
        wakeUp = printerModel.isSendWakeup() ? 1 : 0;
        arabic = printerModel.isArabic() ? 1 : 0;
        ratewithouttax = printerModel.isRateWithoutTax() ? 1 : 0;
        defaultPrinter = printerModel.isEnabled() ? 1 : 0;
        enableHeader = printerModel.isEnableHeader() ? 1 : 0;
        showSalesRep = printerModel.isShowSalesRep() ? 1 : 0;
        enablePrint = printerModel.isEnableBarcodePrint() ? 1 : 0;

        // defaultPrinter is reassigned here, so isDefaultPrinter comes from isDefaultPrinter() and
        // the earlier isEnabled() value is not used.
        defaultPrinter = printerModel.isDefaultPrinter() ? 1 : 0;
        autoPaperCutter = printerModel.isAutoPaperCutter() ? 1 : 0;
        supervisorPrinter = printerModel.isSupervisorPrinter() ? 1 : 0;

        // If this row was already the supervisor, it is cleared here too, and the UPDATE below
        // sets it back to 1.
        if(supervisorPrinter ==1)
            updateSupervisorPrinter(printerModel.isKotPrinter());

        int profile_id = AppController.getInstance().getSelectedProfileId();

        String sql = "UPDATE " + TABLE_NAME
                + " set " + PrintSetupDb.enablePrinter + " =" + (printerModel.isEnabled() ? 1 : 0)
                + ", " + PrintSetupDb.printerName + " =" + CommonUtils.quoteIfString(printerModel.getName())
                + ", " + PrintSetupDb.printerType + " =" + CommonUtils.quoteIfString(printerModel.getPrinterType().name())
                + ", " + PrintSetupDb.printerWidth + " =" + CommonUtils.quoteIfString(printerModel.getPrinterWidth().name())
                + ", " + PrintSetupDb.printerAddress + " =" + CommonUtils.quoteString(printerModel.getAddress())
                + ", " + PrintSetupDb.sendWakeup + " =" + wakeUp
                + ", " + PrintSetupDb.enableArabic + " =" + arabic
                + ", " + PrintSetupDb.rateWithoutTax + " =" + ratewithouttax
                + ", " + PrintSetupDb.printerTitle + " =" + CommonUtils.quoteIfString(printerModel.getPrinterName())
                + ", " + PrintSetupDb.isDefaultPrinter + " =" + defaultPrinter
                + ", " + PrintSetupDb.networkPrinterPortNo + " =" + CommonUtils.quoteIfString(printerModel.getPrinterPort())
                + ", " + PrintSetupDb.networkPrinterIpAddress + " =" + CommonUtils.quoteIfString(printerModel.getPrinterIp())
                + ", " + PrintSetupDb.isAutoPaperCutter + " =" + autoPaperCutter
                + ", " + PrintSetupDb.isSupervisorPrinter + " =" + supervisorPrinter
                + ", " + PrintSetupDb.bufferSize + " =" + printerModel.getBufferSize()
                + ", " + PrintSetupDb.logoImage + " =" + CommonUtils.quoteIfString(printerModel.getImage())
                + ", " + PrintSetupDb.enableHeader + " =" + enableHeader
                + ", " + PrintSetupDb.showSalesRep + " =" + showSalesRep
                + ", " + PrintSetupDb.enableBarcodePrint + " =" + enablePrint
                + ", " + PrintSetupDb.printDelay + " =" + CommonUtils.quoteIfString(printerModel.getPrintDelay())
                + ", " + PrintSetupDb.printerSpeed + " =" + CommonUtils.quoteIfString(printerModel.getPrinterSpeed())
                + " where " + PrintSetupDb.profileId + "=" + profile_id;

        // The id condition narrows the update to one printer; without it, every printer of the
        // profile would be overwritten.
        sql += " and " + id + "=" + printerModel.getId();

        super.execute(context, sql);
    }


    /**
     * Deletes the row only when both the id and the selected profile match.
     */
    public void delete(int id) {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        super.delete(context, TABLE_NAME, "id = " + id + " AND " + PrintSetupDb.profileId + "=" + profile_id);
    }

    /**
     * Returns every KOT printer of the profile, enabled or not.
     */
    public List<PrinterModel> getAllKotPrinter() {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "SELECT  *  FROM " + TABLE_NAME + " WHERE " + PrintSetupDb.profileId
                + "=" + profile_id + " and " + PrintSetupDb.isKotPrinter + " = 1";

        List<PrinterModel> printerModels = prepareModel(super.executeQuery(context, query), false);
        return printerModels;
    }

    /**
     * Same as getAllKotPrinter, but it also requires enablePrinter = 1.
     */
    public List<PrinterModel> getAllEnabledKotPrinter() {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "SELECT  *  FROM " + TABLE_NAME + " WHERE " + PrintSetupDb.profileId
                + "=" + profile_id + " and " + PrintSetupDb.isKotPrinter + " = 1 and " +
                PrintSetupDb.enablePrinter+ " =1";

        List<PrinterModel> printerModels = prepareModel(super.executeQuery(context, query), false);
        return printerModels;
    }

    /**
     * Left-joins CategoryPrinter on title, address and profile. A KOT printer linked to three
     * categories comes back as three models, and one with no link comes back once with a null
     * category. Passing true makes prepareModel read the extra category_id column.
     */
    public List<PrinterModel> selectAllForExport() {
        String query = "select " +
                "p.*,kot.category_id from " + TABLE_NAME +
                " p left join CategoryPrinter kot on (p." + printerTitle + "=kot.printerName" +
                " and p." + printerAddress + "=kot.printerAddress" +
                ") and p." + profileId + "=kot.profileId"
                + " where p." + isKotPrinter + " = 1 and p." + PrintSetupDb.profileId + "=" + AppController.getInstance().getSelectedProfileId();

        List<PrinterModel> printerModels = prepareModel(super.executeQuery(context, query), true);
        return printerModels;
    }

    /**
     * Same shape as selectAllForExport, but it joins Category through printer id = printerId and
     * profile_id.
     */
    public List<PrinterModel> selectAllForUpdate() {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "select " +
                "p.*,c.category_id from " + TABLE_NAME +
                " p left join Category c on p." + id + "=c.printerId" +
                "  and p." + profileId + "=c.profile_id"
                + " where p." + isKotPrinter + " = 1 and p." + PrintSetupDb.profileId + "=" + profile_id;

        List<PrinterModel> printerModels = prepareModel(super.executeQuery(context, query), true);
        return printerModels;
    }

    /**
     * Returns the first default printer of the requested kind even if it is disabled.
     * getDefaultPrinter adds the enabled filter, so for a disabled default it returns null where
     * this method returns the printer.
     */
    public PrinterModel getNormalPrinter(boolean isKot) {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "SELECT  *  FROM " + TABLE_NAME +
                " WHERE "
                + this.profileId + "=" + profile_id + " and "
                + isDefaultPrinter + " =1 "
                + " and " + isKotPrinter + " =" + (isKot ? 1 : 0);


        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if (dataList != null && dataList.size() > 0) {
            return prepareModel(dataList, false).get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first default printer of the requested kind that is also enabled, or null.
     */
    public PrinterModel getDefaultPrinter(boolean isKot) {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "SELECT  *  FROM " + TABLE_NAME +
                " WHERE "+ this.profileId + "=" + profile_id + " and "
                + isDefaultPrinter + " =1  and " + isKotPrinter + " =" + (isKot ? 1 : 0)+" and " + PrintSetupDb.enablePrinter + " =1";

        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if (dataList != null && dataList.size() > 0) {
            return prepareModel(dataList, false).get(0);
        } else {
            return null;
        }
    }

    /**
     * Returns the first supervisor printer of the requested kind, whether enabled or not, or null.
     */
    public PrinterModel getSupervisorKotOrderPrinter(boolean isKot) {
        int profile_id = AppController.getInstance().getSelectedProfileId();

        String query = "SELECT  *  FROM " + TABLE_NAME + " WHERE "
                + this.profileId + "=" + profile_id
                + " and " + isKotPrinter + " =" + (isKot ? 1 : 0)
                + " and " + isSupervisorPrinter + " =1";

        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if (dataList != null && dataList.size() > 0) {
            return prepareModel(dataList, false).get(0);
        } else {
            return null;
        }
    }


    /**
     * An empty title returns null rather than an empty list. LIKE is used without added wildcards,
     * so it behaves like equality except that SQLite compares ASCII case-insensitively ("Kitchen"
     * matches "kitchen"). Any % or _ typed in the title acts as a pattern.
     */
    public List<PrinterModel> printerNameExistingList(String printerTitle) {
        if (printerTitle.isEmpty()) {
            return null;
        }
        int profile_id = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + PrintSetupDb.printerTitle
                + " LIKE " + CommonUtils.quoteIfString(printerTitle) + " and "
                +" "+ PrintSetupDb.profileId + " =" + profile_id;
        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        return prepareModel(dataList, false);
    }

    /**
     * Looks up one printer by id within the selected profile and returns null when none matches.
     */
    public PrinterModel getPrinter(int id) {
        String query = "select * from " + TABLE_NAME + " where " + PrintSetupDb.id
                + " =" + id + " and "
                +" "+ PrintSetupDb.profileId + " =" + AppController.getInstance().getSelectedProfileId();
        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if(dataList != null && dataList.size()> 0)
            return prepareModel(dataList, false).get(0);
        else
            return null;
    }

    /**
     * Matches both title and address exactly within the selected profile and returns the first
     * row, or null.
     */
    public PrinterModel getPrinter(String printerTitle, String printerAddress) {
        int profile_id = AppController.getInstance().getSelectedProfileId();
        String query = "select * from " + TABLE_NAME + " where " + PrintSetupDb.printerTitle
                + " =" + CommonUtils.quoteIfString(printerTitle) + " and "+ PrintSetupDb.printerAddress
                + " =" + CommonUtils.quoteIfString(printerAddress) + " and "
                +" "+ PrintSetupDb.profileId + " =" + profile_id;
        ArrayList<ArrayList<String>> dataList = super.executeQuery(context, query);
        if(dataList != null && dataList.size()> 0)
            return prepareModel(dataList, false).get(0);
        else
            return null;
    }

    /**
     * Maps each row by position: index 0 is id, then indices 1 to 23 follow the insert column
     * order from enablePrinter to printerSpeed. Index 24 is read only when fromUpdate is true,
     * which happens for the two joined queries. Any flag column equal to 1 becomes true, and any
     * other value becomes false.
     */
    public List<PrinterModel> prepareModel(ArrayList<ArrayList<String>> dataList, boolean fromUpdate) {
        List<PrinterModel> printerModels = new ArrayList<>();
        for (ArrayList<String> data : dataList) {
            PrinterModel printerModel = new PrinterModel();
            printerModel.setId(CommonUtils.toInt(data.get(0)));
            printerModel.setEnabled(CommonUtils.toInt(data.get(1)) == 1);
            printerModel.setName(data.get(2));
            // A stored type matching none of these names leaves the model's printer type unset.
            if (PrinterType.BLUETOOTH.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.BLUETOOTH);
            } else if (PrinterType.INTERNAL.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.INTERNAL);
            } else if (PrinterType.WIFI.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.WIFI);
            } else if (PrinterType.USB.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.USB);
            } else if (PrinterType.GENERIC.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.GENERIC);
            } else if (PrinterType.NETWORK.name().equals(data.get(3))) {
                printerModel.setPrinterType(PrinterType.NETWORK);
            }
            // Likewise, an unknown width name leaves the printer width unset.
            if (PrinterWidth.TWO_INCH.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.TWO_INCH);
            } else if (PrinterWidth.TWO_INCH_DM.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.TWO_INCH_DM);
            } else if (PrinterWidth.THREE_INCH.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.THREE_INCH);
            } else if (PrinterWidth.FOUR_INCH.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.FOUR_INCH);
            } else if (PrinterWidth.A4.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.A4);
            } else if (PrinterWidth.A5.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.A5);
            } else if (PrinterWidth.CUSTOM.name().equals(data.get(4))) {
                printerModel.setPrinterWidth(PrinterWidth.CUSTOM);
            }
            printerModel.setAddress((data.get(5)));
            // The list holds this same object, so the setters below still reach the listed model.
            printerModels.add(printerModel);

            printerModel.setSendWakeup(CommonUtils.toInt(data.get(6)) == 1);
            printerModel.setArabic(CommonUtils.toInt(data.get(7)) == 1);
            printerModel.setRateWithoutTax(CommonUtils.toInt(data.get(8)) == 1);
            printerModel.setProfileId(CommonUtils.toInt(data.get(9)));

            printerModel.setPrinterName(data.get(10));
            printerModel.setDefaultPrinter(CommonUtils.toInt(data.get(11)) == 1);
            printerModel.setKotPrinter(CommonUtils.toInt(data.get(12)) == 1);
            printerModel.setPrinterPort(data.get(13));

            printerModel.setPrinterIp(data.get(14));
            printerModel.setAutoPaperCutter(CommonUtils.toInt(data.get(15)) == 1);
            printerModel.setSupervisorPrinter(CommonUtils.toInt(data.get(16)) == 1);
            printerModel.setBufferSize(CommonUtils.toInt(data.get(17)));

            printerModel.setImage(data.get(18));
            printerModel.setEnableHeader(CommonUtils.toInt(data.get(19)) == 1);
            printerModel.setShowSalesRep(CommonUtils.toInt(data.get(20)) == 1);
            printerModel.setEnableBarcodePrint(CommonUtils.toInt(data.get(21)) == 1);

            // A null printDelay is turned into 0 explicitly before it is stored on the model.
            printerModel.setPrintDelay(data.get(22) == null? 0 :CommonUtils.toInt(data.get(22)));
            printerModel.setPrinterSpeed(CommonUtils.toInt(data.get(23)));
            // Joined queries carry the category id as an extra column
            if(fromUpdate)
                printerModel.setCategoryId(data.get(24));
        }
        return printerModels;

    }


}
