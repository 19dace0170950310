/*
 * Stores and reads app settings and working state through Android SharedPreferences, using two
 * files: an app-wide one named after the app_name string and a per-profile one whose name adds an
 * underscore and the selected profile id. Every getter and setter first resolves its file through
 * getProfilePrefs or getSharedAppPrefs, so the profile held by AppController at call time decides
 * where a profile-scoped value lands. With no profile selected, both resolve to the app-wide file.
 * Enum and object settings are stored as constant names or JSON text, and backup and restore copy
 * the whole shared_prefs directory on disk. Key strings are the persisted names, so renaming one
 * leaves values already stored out of reach.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvetia.core.DownloadStatus;
import com.ixvetia.core.SalesMode;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.PrintPreference;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class Preference {
    /**
     * Provider names compared against getApiServiceProvider; these fields are public and not
     * final, so any code may reassign them and later comparisons read whatever value they hold
     * then. VELDABEX_API is also the provider returned when none has been stored.
     */
    public static String VELDABEX_API = "veldabex";
    public static String LORNEVEX_API = "lornevex";

    /**
     * Picks the per-profile file when AppController has a selected profile, e.g. app_name "Shop"
     * with profile id 3 gives file "Shop_3", otherwise falls back to the app-wide file. The choice
     * is recomputed on every call, so switching profiles takes effect for the very next read or
     * write, and profile-scoped values written while no profile is selected land in the app-wide
     * file.
     */
    private static SharedPreferences getProfilePrefs() {
        if (AppController.getInstance().getSelectedProfile() != null) {
            return AppController.getInstance().getSharedPreferences(AppController.getInstance().getString(R.string.app_name) + "_" + AppController.getInstance().getSelectedProfileId(), Context.MODE_PRIVATE);
        }
        return getSharedAppPrefs();
    }

    /**
     * App-wide file keyed only by the app_name string resource; holds values that stay the same
     * across profiles, such as the last used profile id and the API provider, and is reachable
     * whether or not a profile is selected.
     */
    private static SharedPreferences getSharedAppPrefs() {
        return AppController.getInstance().getSharedPreferences(AppController.getInstance().getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    public static String getBackupDirectory(Context context) {
        // Default backup location under the app's external files directory, ending in a slash;
        // restore uses it when handed a null directory, while backup writes to whatever directory
        // its caller gives.
        return context.getExternalFilesDir(null) + "/" + AppController.getInstance().getString(R.string.app_name) + "/shared_prefs/";
    }

    public static void backup(String outDir) {
        // shared_prefs sits beside the app's files directory, so the ".." step climbs from files
        // up to the app data root; copying the whole directory covers the app-wide file and every
        // profile file at once.
        File prefsDir = new File(AppController.getInstance().getFilesDir(), "../shared_prefs");
        try {
            FileUtils.copyDir(prefsDir, new File(outDir));
        } catch (IOException ex) {
            // An IOException is reported through ErrorMsg and not rethrown, so the caller gets no
            // return value or exception telling it the copy failed.
            ErrorMsg.showError(AppController.getInstance(), "Error While Backing Up Preferences", "", "backup");
        }
    }

    /**
     * Accepts either a directory, whose content is copied over the live shared_prefs directory, or
     * a single path ending in .xml, copied in under its own file name. A path that does not exist,
     * or an existing file without the .xml ending, is ignored without any message.
     */
    public static void restore(String inDir, Context context) {
        if (inDir == null) {
            // A null inDir means restore from the default backup directory built by
            // getBackupDirectory.
            inDir = getBackupDirectory(context);
        }

        File sharedPrefsFile = new File(inDir);
        File prefsDir = new File(AppController.getInstance().getFilesDir(), "../shared_prefs");

        // The directory check comes first, so a directory whose name happens to end in .xml is
        // still copied as a whole directory.
        if (sharedPrefsFile.exists() && sharedPrefsFile.isDirectory()) {
            try {
                FileUtils.copyDir(sharedPrefsFile, prefsDir);
            } catch (IOException ex) {
                ErrorMsg.showError(AppController.getInstance(), "Error While Restoring Preferences", "", "restore");
            }
        } else if (sharedPrefsFile.exists() && inDir.endsWith(".xml")) {
            try {
                // The file keeps its own name, so it only replaces a live preference file when the
                // name matches, e.g. "Shop_3.xml" overwrites the file for profile 3.
                FileUtils.copyFile(sharedPrefsFile, new File(prefsDir, sharedPrefsFile.getName()));
            } catch (IOException ex) {
                ErrorMsg.showError(AppController.getInstance(), "Error While Restoring Preferences", "", "restore");
            }
        }
    }


    /**
     * Key "ScanSound" is separate from "IsScanSound" used by getScanSound and setScanSound further
     * down, so the two pairs hold independent values; the argument is only the fallback when
     * nothing is stored.
     */
    public static boolean scan_isScanSound(boolean def) {
        return getProfilePrefs().getBoolean("ScanSound", def);
    }

    public static void scan_setScanSound(boolean isSound) {
        // commit writes to disk before returning and its boolean result is ignored here; the apply
        // calls elsewhere in this file update the in-memory values at once and write to disk in
        // the background.
        getProfilePrefs().edit().putBoolean("ScanSound", isSound).commit();
    }

    public static boolean scan_isBackgroundScan(boolean def) {
        // Background scan is stored under the key "PhysicalKey"; keep that key if renaming the
        // method, or values already stored are no longer found.
        return getProfilePrefs().getBoolean("PhysicalKey", def);
    }
    public static void scan_setBackgroundScan(boolean isBackgroundScan) {
        getProfilePrefs().edit().putBoolean("PhysicalKey", isBackgroundScan).apply();
    }
    public static void setMasterPIN(String pin) {
        // The master PIN sits in the app-wide file, so it is the same whichever profile is
        // selected; getMasterPIN's argument is only the fallback returned when nothing is stored.
        getSharedAppPrefs().edit().putString("masterPIN", pin).apply();
    }

    public static String getMasterPIN(String pin) {
        return getSharedAppPrefs().getString("masterPIN", pin);
    }

    public static void setDownloadDate(String date) {
        // The date is kept as the caller's string under app-wide key "date", with no parsing or
        // format check, and returned the same way.
        getSharedAppPrefs().edit().putString("date", date).apply();
    }

    public static String getDownloadDate(String defaultDate) {
        return getSharedAppPrefs().getString("date", defaultDate);
    }

    public static void setPeriedExpired(boolean peried) {
        // Key "setPeriedExpired" is shared with isPeriedExpired, which reads false for a profile
        // that never stored it.
        getProfilePrefs().edit().putBoolean("setPeriedExpired", peried).commit();
    }
    public static boolean isEnabledLocationTrackingWarning()
    {
        // Defaults to true, so the location tracking warning stays on for a profile until it is
        // turned off.
        return getProfilePrefs().getBoolean("setLocationTrackingWarning", true);
    }
    public static void setLocationTrackingWarning(boolean enabled) {
        getProfilePrefs().edit().putBoolean("setLocationTrackingWarning", enabled).commit();
    }

    public static boolean isPeriedExpired() {
        return getProfilePrefs().getBoolean("setPeriedExpired", false);
    }

    public static void setAutoKickDownloadManger(boolean enabled) {
        // The auto-kick flag is app-wide while the running flag just below is per profile, so with
        // a profile selected the two live in different files.
        getSharedAppPrefs().edit().putBoolean("isAutoKickDownloadManger", enabled).commit();
    }

    public static boolean isAutoKickDownloadManger() {
        return getSharedAppPrefs().getBoolean("isAutoKickDownloadManger", false);
    }

    public static void setDownloadManagerRunning(boolean isRunning) {
        // Committed synchronously so the flag is on disk before the call returns; if the process
        // ends while it is true, it reads true until something writes false.
        getProfilePrefs().edit().putBoolean("setDownloadManagerRunning", isRunning).commit();
    }

    public static boolean isDownloadManagerRunning() {
        return getProfilePrefs().getBoolean("setDownloadManagerRunning", false);
    }
    public static void setRefreshSalesLineCustomerView(boolean b) {
        // Refresh flag per profile, committed at once and false when never set.
        getProfilePrefs().edit().putBoolean("RefreshSalesLineCustomerView", b).commit();
    }

    public static boolean isRefreshSalesLineCustomerView() {
        return getProfilePrefs().getBoolean("RefreshSalesLineCustomerView", false);
    }

    public static void setPrintHeader(String header) {
        // The header exists at two levels under the same key "printHeader": setPrintHeader writes
        // the profile file and setDefaultPrintHeader writes the app-wide file.
        getProfilePrefs().edit().putString("printHeader", header).apply();
    }

    public static void setDefaultPrintHeader(String header) {
        getSharedAppPrefs().edit().putString("printHeader", header).apply();
    }

    public static String getPrintHeader(String header) {
        // Reads the profile file with a null default so a missing key can be told apart from a
        // stored value, then falls back to the app-wide default and finally to the caller's
        // header. Example: profile has nothing, app-wide has "HEAD", result "HEAD"; neither stored
        // and a null argument gives "". With no profile selected both lookups read the same
        // app-wide file.
        String ph = getProfilePrefs().getString("printHeader", null);
        if (ph == null) {
            ph = getSharedAppPrefs().getString("printHeader", header);
        }
        return ph == null ? "" : ph;
    }

    public static void setPrintFooter(String footer) {
        getProfilePrefs().edit().putString("printFooter", footer).apply();
    }

    public static void setDefaultPrintFooter(String footer) {
        getSharedAppPrefs().edit().putString("printFooter", footer).apply();
    }

    public static String getPrintFooter(String footer) {
        // Same two-level lookup as getPrintHeader but without the final empty-string step, so a
        // null argument with nothing stored at either level returns null.
        String ph = getProfilePrefs().getString("printFooter", null);
        if (ph == null) {
            ph = getSharedAppPrefs().getString("printFooter", footer);
        }
        return ph;
    }

    public static void setUomPolicy(boolean matchingUom) {
        // Stored per profile under key "matchingUomOnly"; the getter's argument is only the
        // fallback when the key is absent.
        getProfilePrefs().edit().putBoolean("matchingUomOnly", matchingUom).apply();
    }

    public static boolean getUomPolicy(boolean matchingUom) {
        return getProfilePrefs().getBoolean("matchingUomOnly", matchingUom);
    }

    public static void setSelectedProfile(int id) {
        // The last used profile id sits in the app-wide file, which getSharedAppPrefs reaches
        // without any selected profile; the getter's argument is returned when none has been
        // stored.
        getSharedAppPrefs().edit().putInt("lastUsedProfile", id).apply();
    }

    public static int getSelectedProfile(int defaultPrfId) {
        return getSharedAppPrefs().getInt("lastUsedProfile", defaultPrfId);
    }


    public static void setDefaultCashBook(int id) {
        // Default cash book id per profile; reads 0 when never set.
        getProfilePrefs().edit().putInt("defaultCashBook", id).apply();
    }

    public static int getDefaultCashBook() {
        return getProfilePrefs().getInt("defaultCashBook", 0);
    }

    public static void setCustomerId(int customerId) {
        // The ids from here through getTripLineId all sit in the app-wide file, are committed at
        // once and read 0 when unset, so they are shared by every profile and an id stored under
        // one profile is still returned after switching to another.
        getSharedAppPrefs().edit().putInt("customerId", customerId).commit();

    }

    public static int getCustomerId() {
        return getSharedAppPrefs().getInt("customerId", 0);
    }

    public static void setProductId(int productId) {
        getSharedAppPrefs().edit().putInt("productId", productId).commit();
    }

    public static int getProductId() {
        return getSharedAppPrefs().getInt("productId", 0);
    }

    public static void setTaskId(int taskId) {
        getSharedAppPrefs().edit().putInt("TaskId", taskId).commit();
    }

    public static int getTaskId() {
        return getSharedAppPrefs().getInt("TaskId", 0);
    }

    public static void setTaskResponseId(int TaskResponseId) {
        getSharedAppPrefs().edit().putInt("TaskResponseId", TaskResponseId).commit();
    }

    public static int getTaskResponseId() {
        return getSharedAppPrefs().getInt("TaskResponseId", 0);
    }


    public static void setProductCategoryId(int productCategoryId) {
        getSharedAppPrefs().edit().putInt("productCategoryId", productCategoryId).commit();
    }

    public static int getProductCategoryId() {
        return getSharedAppPrefs().getInt("productCategoryId", 0);
    }

    public static void setFilteredCategoryId(int productCategoryId) {
        getSharedAppPrefs().edit().putInt("filteredCategoryId", productCategoryId).commit();
    }

    public static int getFilteredCategoryId() {
        return getSharedAppPrefs().getInt("filteredCategoryId", 0);
    }


    public static void setLocationId(int locationId) {
        getSharedAppPrefs().edit().putInt("locationId", locationId).commit();
    }

    public static int getLocationId() {
        return getSharedAppPrefs().getInt("locationId", 0);
    }

    public static void setRouteTripId(int tripId) {
        getSharedAppPrefs().edit().putInt("RouteTripId", tripId).commit();
    }

    public static int getRouteTripId() {
        return getSharedAppPrefs().getInt("RouteTripId", 0);
    }

    public static void setRouteId(int routeId) {
        getSharedAppPrefs().edit().putInt("RouteId", routeId).commit();
    }

    public static int getRouteId() {
        return getSharedAppPrefs().getInt("RouteId", 0);
    }
    public static void setRoundOffPrecision(int defaultRoundOffValue) {
        // Writes app-wide key "DefaultRoundOffValue", a different key and file from
        // "RoundoffScale", which is per profile.
        getSharedAppPrefs().edit().putInt("DefaultRoundOffValue", defaultRoundOffValue).commit();
    }

    public static void setTripLineId(int tripLineId) {
        getSharedAppPrefs().edit().putInt("TripLineId", tripLineId).commit();
    }

    public static int getTripLineId() {
        return getSharedAppPrefs().getInt("TripLineId", 0);
    }


    public static void setAutoDeleteDays(int days) {
        // Auto-delete days per profile, committed at once; reads 0 when never set.
        getProfilePrefs().edit().putInt("AutoDeleteDays", days).commit();
    }

    public static int getAutoDeleteDays() {
        return getProfilePrefs().getInt("AutoDeleteDays", 0);
    }

    public static int getSelectedHistoryReport() {
        // The sales and POS history report selections are per profile under separate keys, and
        // both read 0 when never set.
        return getProfilePrefs().getInt("reportHistoryNumber", 0);
    }
    public static void setSelectedHistoryReport(int reportNumber) {
        getProfilePrefs().edit().putInt("reportHistoryNumber", reportNumber).commit();
    }

    public static int getSelectedPosHistoryReport() {
        return getProfilePrefs().getInt("reportPosHistoryNumber", 0);
    }

    public static void setSelectedPosHistoryReport(int reportNumber) {
        getProfilePrefs().edit().putInt("reportPosHistoryNumber", reportNumber).commit();
    }

    public static void setAppPath(String path) {
        // The path is logged through Log.d before being stored with apply; the getter returns
        // defpath when nothing is stored for the profile.
        Log.d("path",path);
        getProfilePrefs().edit().putString("AppPath", path).apply();
    }

    public static String getAppPath(String defpath) {
        return getProfilePrefs().getString("AppPath", defpath);
    }
    public static void setOpeningBalance(String openingBalance) {
        // Opening balance, expense and closing balance are stored as strings exactly as given,
        // with no numeric parsing; each getter's argument is only the fallback for a missing key.
        getProfilePrefs().edit().putString("OpeningBalance", openingBalance).apply();
    }
    public static String getExpense(String defaultExpense) {
        return getProfilePrefs().getString("Expense", defaultExpense);
    }
    public static void setExpense(String expense) {
        getProfilePrefs().edit().putString("Expense", expense).apply();
    }

    public static String getOpeningBalance(String defaultBalance) {
        return getProfilePrefs().getString("OpeningBalance", defaultBalance);
    }
    public static void setClosingBalance(String closingBalance) {
        getProfilePrefs().edit().putString("ClosingBalance", closingBalance).apply();
    }

    public static String getClosingBalance(String defaultBalance) {
        return getProfilePrefs().getString("ClosingBalance", defaultBalance);
    }
    public static void setSelectedTripplan(int tripPlanId) {
        // The selected trip plan is per profile, unlike RouteTripId and the other route ids above,
        // which are app-wide.
        getProfilePrefs().edit().putInt("SelectedTrip", tripPlanId).commit();
    }
    public static int getSelectedTripplan(int defaultTripPlanId) {
        return getProfilePrefs().getInt("SelectedTrip", defaultTripPlanId);
    }

    public static void setListMode(boolean isList) {
        // List mode here uses app-wide key "islist", separate from the customer stock list mode
        // key "islistView".
        getSharedAppPrefs().edit().putBoolean("islist", isList).commit();
    }

    public static boolean getListMode(boolean isList) {
        return getSharedAppPrefs().getBoolean("islist", isList);
    }
    public static void setPaymenttype(PaymentModes mod) {
        // Stores the enum constant's name, so renaming a PaymentModes constant leaves older stored
        // text unmatched; mod must not be null since name() is called on it.
        getSharedAppPrefs().edit().putString("pymnttype", mod.name()).commit();
    }
    public static PaymentModes getPaymenttype() {
        // Nothing stored gives CASH; a stored name that matches no constant makes valueOf throw
        // IllegalArgumentException.
        String pt = getSharedAppPrefs().getString("pymnttype", null);
        return pt!=null ? PaymentModes.valueOf(pt) : PaymentModes.CASH;
    }
    public static void setPaymentmode(boolean paymentMode) {
        // Boolean flag under app-wide key "pymntmode", separate from the enum name stored under
        // "pymnttype".
        getSharedAppPrefs().edit().putBoolean("pymntmode", paymentMode).commit();
    }

    public static boolean getPaymentmode(boolean paymentMode) {
        return getSharedAppPrefs().getBoolean("pymntmode", paymentMode);
    }

    public static int getRoundoffScale() {
        // Round-off scale per profile, committed at once; reads 0 when never set.
        return getProfilePrefs().getInt("RoundoffScale", 0);
    }

    public static void setRoundoffScale(int scale) {
        getProfilePrefs().edit().putInt("RoundoffScale", scale).commit();
    }

    public static void setEnablerollingcredit(boolean iscredit) {
        // Rolling credit per profile, false when never set.
        getProfilePrefs().edit().putBoolean("rollingCredit", iscredit).commit();
    }

    public static boolean isEnablerollingcredit() {
        return getProfilePrefs().getBoolean("rollingCredit", false);
    }

    public static ScreenOrientation getScreenOrientation() {
        // Falls back to AUTO when nothing is stored; a stored name that matches no
        // ScreenOrientation constant makes valueOf throw.
        String textMode = getSharedAppPrefs().getString("orientation", null);
        return textMode!=null ? ScreenOrientation.valueOf(textMode) : ScreenOrientation.AUTO;
    }
    public static void setScreenOrientation(ScreenOrientation orientation) {
        getSharedAppPrefs().edit().putString("orientation", orientation.name()).commit();
    }

    public static CustomerLedgerDatePeriod getCustomerLedgerDatePeriod() {
        // TWO_WEEK is returned when nothing is stored; the period is app-wide and saved by enum
        // name like the orientation above.
        String datePeriod = getSharedAppPrefs().getString("customerLedgerDatePeriod", null);
        return datePeriod!=null ? CustomerLedgerDatePeriod.valueOf(datePeriod) : CustomerLedgerDatePeriod.TWO_WEEK;
    }
    public static void setCustomerLedgerDatePeriod(CustomerLedgerDatePeriod datePeriod) {
        getSharedAppPrefs().edit().putString("customerLedgerDatePeriod", datePeriod.name()).commit();
    }


    public static void setIsStartedTrip(boolean isStartedTrip) {
        // Trip-started flag per profile, written with apply and false when never set.
        getProfilePrefs().edit().putBoolean("IsStartedTrip", isStartedTrip).apply();
    }
    public static boolean getIsStartedTrip() {
        return getProfilePrefs().getBoolean("IsStartedTrip", false);
    }

    public static void setUseDescriptionAsName(boolean desc) {
        getProfilePrefs().edit().putBoolean("useDescriptionAsName", desc).apply();
    }
    public static boolean isUseDescriptionAsName()
    {
        // Defaults to true, so descriptions stand in for names until a profile turns this off.
        return getProfilePrefs().getBoolean("useDescriptionAsName", true);
    }
    public static int scan_getScanResultModel(int defaultt) {
        // The accepted range is 0 to 2. An out-of-range default is replaced by 0, e.g. 5 becomes
        // 0, while a value already stored is returned as it is.
        if (defaultt<0||defaultt>2) {
            defaultt = 0;
        }
        return getProfilePrefs().getInt("ResultModel", defaultt);
    }

    public static void scan_setScanResultModel(int scanResultModel) {
        // Out-of-range input is clamped to the nearest end before storing: -1 stores 0 and 7
        // stores 2.
        if (scanResultModel<0||scanResultModel>2) {
            scanResultModel = scanResultModel < 0 ? 0 : 2;
        }
        getProfilePrefs().edit().putInt("ResultModel", scanResultModel).commit();
    }

    public static void scan_setPhysicalKeyScanModel(int physicalKeyScanModel) {
        // Clamps to 0..3 before storing: -2 stores 0 and 9 stores 3.
        if (physicalKeyScanModel<0||physicalKeyScanModel>3) {
            physicalKeyScanModel = physicalKeyScanModel < 0 ? 0 : 3;
        }
        getProfilePrefs().edit().putInt("KeyModel", physicalKeyScanModel).commit();
    }

    public static int scan_getPhysicalKeyScanModel(int defVal) {
        // The default is clamped to 0..1, e.g. 3 becomes 1 and -1 becomes 0; a stored value, which
        // the setter allows up to 3, is returned unchanged.
        if ((defVal < 0) || (defVal > 1)) {
            defVal = defVal < 0 ? 0 : 1;
        }
        return getProfilePrefs().getInt("KeyModel",
                defVal);
    }

    public static boolean scan_isActEnter(boolean actEnter) {
        // Returns the stored "ActEnter" flag for the profile, or the caller's value when none is
        // stored.
        return getProfilePrefs()
                .getBoolean(
                        "ActEnter",
                        actEnter);
    }

    public static void scan_setActEnter(boolean actEnter) {
        getProfilePrefs().edit()
                .putBoolean("ActEnter", actEnter)
                .commit();
    }
    public static boolean scan_isSe955(boolean isSe955) {
        // Key "SE955"; the argument is only the fallback when the profile has stored nothing.
        return getProfilePrefs()
                .getBoolean(
                        "SE955",
                        isSe955);
    }
    public static void scan_setSe955(boolean in) {
        getProfilePrefs()
                .edit()
                .putBoolean(
                        "SE955",
                        in)
                .commit();
    }

    public static int rfid_getCurrentBlock(int block) {
        // RFID current block and block key are per profile and committed at once; each getter
        // returns its argument when nothing is stored.
        return getProfilePrefs().getInt("CurrentBlock", block);
    }

    public static void rfid_setCurrentBlock(int currentBlock) {
        getProfilePrefs()
                .edit()
                .putInt(
                        "CurrentBlock",
                        currentBlock).commit();
    }

    public static String rfid_getBlockKey(String blockKey) {
        return getProfilePrefs().getString(
                "BlockKey",
                blockKey);
    }

    public static void rfid_setBlockKey(String blockKey) {
        getProfilePrefs()
                .edit()
                .putString(
                        "BlockKey",
                        blockKey).commit();
    }

    public static PrintPreference getPrintPreference() {
        // Print settings are held as one JSON string made by CustomGsonBuilder's Gson. Returns
        // null when nothing is stored for the profile, so callers get no PrintPreference object in
        // that case; text that Gson cannot parse makes fromJson throw.
        String printPreference = getProfilePrefs().getString("printPreference", null);
        if (printPreference != null) {
            return CustomGsonBuilder.getGson().fromJson(printPreference, PrintPreference.class);
        }
        return null;
    }

    public static void setPrintPreference(PrintPreference preference) {
        // Serialises the whole object with the same Gson instance used by getPrintPreference, so
        // field names written here are the ones read back there.
        String json = CustomGsonBuilder.getGson().toJson(preference);
        getProfilePrefs().edit().putString("printPreference", json).apply();
    }

    public static void setAutoPrintOnCheckout(boolean enabled) {
        // Auto-print on checkout defaults to true; receipt checkout auto-print has its own key
        // "isAutoPrintOnRecieptCheckout" and also defaults to true.
        getProfilePrefs().edit().putBoolean("AutoPrintOnCheckout", enabled).apply();
    }
    public static boolean isAutoPrintOnCheckout() {
        return getProfilePrefs().getBoolean("AutoPrintOnCheckout", true);
    }

    public static void setAutoPrintOnRecieptCheckout(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isAutoPrintOnRecieptCheckout", enabled).apply();
    }

    public static boolean isShowTag() {
        // Tag display per profile, false when never set.
        return getProfilePrefs().getBoolean("isShowTag", false);
    }
    public static void setShowTag(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowTag", enabled).apply();
    }

    public static boolean isAutoPrintOnRecieptCheckout() {
        return getProfilePrefs().getBoolean("isAutoPrintOnRecieptCheckout", true);
    }

    public static void setEnabledpPomisedDate(boolean enabled) {
        // The promised date flag is stored under key "setDate" and delivery address under
        // "setAddress"; both read true when never set.
        getProfilePrefs().edit().putBoolean("setDate", enabled).apply();
    }
    public static boolean isEnableDeliveryAddress() {
        return getProfilePrefs().getBoolean("setAddress", true);
    }
    public static void setEnableDeliveryAddress(boolean enabled) {
        getProfilePrefs().edit().putBoolean("setAddress", enabled).apply();
    }
    public static boolean isEnabledPromisedDate() {
        return getProfilePrefs().getBoolean("setDate", true);
    }

    public static void setShowPriceLists(boolean enabled) {
        // The sale-screen toggles that follow are per-profile booleans; each getter supplies its
        // own default, so check it before assuming a missing key means false.
        getProfilePrefs().edit().putBoolean("ShowPriceListsOnSaleScreen", enabled).apply();
    }


    public static boolean isShowPriceLists() {
        return getProfilePrefs().getBoolean("ShowPriceListsOnSaleScreen", false);
    }
    public static void setExpenseTypeSplit(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isExpenseTypeSplit", enabled).apply();
    }

    public static boolean isExpenseTypeSplit() {
        // Expense type split reads true when never set, sales order split reads false.
        return getProfilePrefs().getBoolean("isExpenseTypeSplit", true);
    }

    public static void setSplitSalesOrder(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isSplitSalesOrder", enabled).apply();
    }

    public static boolean isSplitSalesOrder() {
        return getProfilePrefs().getBoolean("isSplitSalesOrder", false);
    }

    public static void setShowCategoryFilter(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowCategoryFilter", enabled).apply();
    }

    public static boolean isShowCategoryFilter() {
        // Category filter reads true when never set.
        return getProfilePrefs().getBoolean("ShowCategoryFilter", true);
    }



    public static void setAutoStartNewSalesOnStartup(boolean enabled) {
        // Auto-start of a new sale on startup reads false when never set.
        getProfilePrefs().edit().putBoolean("AutoStartNewSalesOnStartup", enabled).apply();
    }


    public static boolean isAutoStartNewSalesOnStartup() {
        return getProfilePrefs().getBoolean("AutoStartNewSalesOnStartup", false);
    }

    public static void setShowCart(boolean enabled) {
        // Key "ShowCartOnSaleScreen" is read by isShowCart further down, which defaults to true,
        // while favourites below default to false.
        getProfilePrefs().edit().putBoolean("ShowCartOnSaleScreen", enabled).apply();
    }
    public static void setShowFavorite(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowFavoriteOnSaleScreen", enabled).apply();
    }
    public static boolean isShowFavorite() {
        return getProfilePrefs().getBoolean("ShowFavoriteOnSaleScreen", false);
    }
    public static void setAutoSaveOldScanItemOnNewScan(boolean enabled) {
        // Auto-save of the previous scanned item reads false when never set.
        getProfilePrefs().edit().putBoolean("AutoSaveOldScanItemOnNewScan", enabled).apply();
    }

    public static boolean isAutoSaveOldScanItemOnNewScan() {
        return getProfilePrefs().getBoolean("AutoSaveOldScanItemOnNewScan", false);
    }

    public static void setPrintHeaderAsEstimate(boolean enabled) {
        // Print toggles with differing defaults: isPrintLinesTotal reads true when unset while
        // isPrintHeaderAsEstimate reads false.
        getProfilePrefs().edit().putBoolean("PrintHeaderAsEstimate", enabled).apply();
    }

    public static boolean isPrintHeaderAsEstimate() {
        return getProfilePrefs().getBoolean("PrintHeaderAsEstimate", false);
    }

    public static void setPrintLinesTotal(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isPrintLinesTotal", enabled).apply();
    }

    public static boolean isPrintLinesTotal() {
        return getProfilePrefs().getBoolean("isPrintLinesTotal", true);
    }

    public static String getInvoiceTypeHeader() {
        // Returns null when unset; the stored key is literally "getInvoiceTypeHeader", shared with
        // the setter below.
        return getProfilePrefs().getString("getInvoiceTypeHeader", null);
    }
    public static void setInvoiceTypeHeader(String invoiceTypeHeader) {
          getProfilePrefs().edit().putString("getInvoiceTypeHeader", invoiceTypeHeader).commit();
    }

    public static void setPrintItemsWithoutCess(boolean enabled) {
        // Cess-free item printing, payment mode with header, bank details and item tag all read
        // false when never set.
        getProfilePrefs().edit().putBoolean("isPrintItemsWithoutCess", enabled).apply();
    }

    public static boolean isPrintItemsWithoutCess() {
        return getProfilePrefs().getBoolean("isPrintItemsWithoutCess", false);
    }

    public static void setShowPaymentModeWithHeader(boolean enabled) {
        getProfilePrefs().edit().putBoolean("showPaymentModeWithHeader", enabled).apply();
    }

    public static boolean isShowPaymentModeWithHeader() {
        return getProfilePrefs().getBoolean("showPaymentModeWithHeader", false);
    }
    public static void setShowBankDetails(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowBankDetails", enabled).apply();
    }
    public static boolean isShowBankDetails() {
        return getProfilePrefs().getBoolean("isShowBankDetails", false);
    }
    public static void setShowItemTag(boolean enabled) {
        getProfilePrefs().edit().putBoolean("showItemTag", enabled).apply();
    }
    public static boolean isShowItemTag() {
        return getProfilePrefs().getBoolean("showItemTag", false);
    }
    public static void setShowFilter(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowFilterOnSaleScreen", enabled).apply();
    }


    public static boolean isShowFilter() {
        return getProfilePrefs().getBoolean("ShowFilterOnSaleScreen", false);
    }
    public static void setCategoryFilter(boolean enabled) {
        // Uses key "ShowCategoryOnSaleScreen", separate from "ShowCategoryFilter" above, and is
        // written with commit rather than apply.
        getProfilePrefs().edit().putBoolean("ShowCategoryOnSaleScreen", enabled).commit();
    }

    public static boolean isCategoryFilter() {
        return getProfilePrefs().getBoolean("ShowCategoryOnSaleScreen", false);
    }

    public static void setWarehouseFilter(boolean enabled) {
        // Warehouse, price-edit and customer-stock filters each have their own key and all read
        // false when never set.
        getProfilePrefs().edit().putBoolean("ShowFilterOnWarehouse", enabled).apply();
    }

    public static boolean isWarehouseFilter() {
        return getProfilePrefs().getBoolean("ShowFilterOnWarehouse", false);
    }

    public static void setPriceFilter(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowFilterOnPriceEdit", enabled).apply();
    }

    public static boolean isPriceFilter() {
        return getProfilePrefs().getBoolean("ShowFilterOnPriceEdit", false);
    }

    public static void setCustomerStockEdit(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowFilterforCustomerEdit", enabled).apply();
    }

    public static boolean isCustomerStockEdit() {
        return getProfilePrefs().getBoolean("ShowFilterforCustomerEdit", false);
    }
    public static void setStocktoSales(boolean enabled) {
        // Stock-to-sales switch per profile, false when never set.
        getProfilePrefs().edit().putBoolean("SwitchStocktoSales", enabled).apply();
    }

    public static boolean isStocktoSales() {
        return getProfilePrefs().getBoolean("SwitchStocktoSales", false);
    }




    public static void setShowOldSaleView(boolean enabled) {
        // Old sale view per profile, false when never set.
        getProfilePrefs().edit().putBoolean("ShowOldSaleView", enabled).apply();
    }
    public static boolean isShowOldSaleView() {
        return getProfilePrefs().getBoolean("ShowOldSaleView", false);
    }

    public static void setShowRecordFilter(boolean enabled) {
        // The record filter reads true when never set, unlike the sale-screen filter above.
        getProfilePrefs().edit().putBoolean("ShowFilterOnSaleRecordScreen", enabled).apply();
    }

    public static boolean isShowRecordFilter() {
        return getProfilePrefs().getBoolean("ShowFilterOnSaleRecordScreen", true);
    }


    public static void setShowTaxPrecentage(boolean enabled) {
        // The setter name spells Precentage while the getter is isShowTaxPercentage; both use the
        // same key, which reads true when never set.
        getProfilePrefs().edit().putBoolean("ShowTaxPrecentageOnSaleRecordPrintScreen", enabled).apply();
    }

    public static boolean isShowTaxPercentage() {
        return getProfilePrefs().getBoolean("ShowTaxPrecentageOnSaleRecordPrintScreen", true);
    }
    public static void setShowTaxAmt(boolean enabled) {
        // Tax amount and net amount read false when never set, while the total reads true.
        getProfilePrefs().edit().putBoolean("isShowTaxAmt", enabled).apply();
    }

    public static boolean isShowTaxAmt() {
        return getProfilePrefs().getBoolean("isShowTaxAmt", false);
    }

    public static void setShowTotal(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowTotal", enabled).apply();
    }

    public static boolean isShowTotal() {
        return getProfilePrefs().getBoolean("isShowTotal", true);
    }

    public static void setShowNetAmnt(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowNetAmnt", enabled).apply();
    }

    public static boolean isShowNetAmnt() {
        return getProfilePrefs().getBoolean("isShowNetAmnt", false);
    }

    public static void setAppentLineDevider(boolean enabled) {
        // Line divider flag, false when never set.
        getProfilePrefs().edit().putBoolean("isAppentLineDevider", enabled).apply();
    }

    public static boolean isAppentLineDevider() {
        return getProfilePrefs().getBoolean("isAppentLineDevider", false);
    }

    public static void setShowPaymentDetailsOnPrint(boolean enabled) {
        // Payment details, sales rep and ledger description all read true when never set.
        getProfilePrefs().edit().putBoolean("isShowPaymentDetailsOnPrint", enabled).apply();
    }

    public static boolean isShowPaymentDetailsOnPrint() {
        return getProfilePrefs().getBoolean("isShowPaymentDetailsOnPrint", true);
    }

    public static void setShowSalesRepOnPrint(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowSalesRepOnPrint", enabled).apply();
    }

    public static boolean isShowSalesRepOnPrint() {
        return getProfilePrefs().getBoolean("isShowSalesRepOnPrint", true);
    }

    public static void setShowDescriptionOnLedger(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowDescriptionOnLedger", enabled).apply();
    }

    public static boolean isShowDescriptionOnLedger() {
        return getProfilePrefs().getBoolean("ShowDescriptionOnLedger", true);
    }

    public static void setBillinExclusivePrintFormat(boolean enabled) {
        // Print format flag per profile, false when never set.
        getProfilePrefs().edit().putBoolean("isBillinExclusivePrintFormat", enabled).apply();
    }

    public static boolean isBillinExclusivePrintFormat() {
        return getProfilePrefs().getBoolean("isBillinExclusivePrintFormat", false);
    }

    public static void setBalajiPrinter(boolean enabled) {
        // Printer flag per profile, false when never set.
        getProfilePrefs().edit().putBoolean("isBalajiPrinter", enabled).apply();
    }
    public static boolean isBalajiPrinter() {
        return getProfilePrefs().getBoolean("isBalajiPrinter", false);
    }

    public static void setValidateStockForSales(boolean enabled) {
        // Stock validation for sales reads false when never set.
        getProfilePrefs().edit().putBoolean("validateStockForSales", enabled).apply();
    }

    public static boolean isValidateStockForSales() {
        return getProfilePrefs().getBoolean("validateStockForSales", false);
    }

    public static boolean isShowCart() {
        return getProfilePrefs().getBoolean("ShowCartOnSaleScreen", true);
    }

    public static int getDefaultCustomer() {
        // Default customer, its location and the sales rep id are per-profile ids, committed at
        // once and 0 when unset.
        return getProfilePrefs().getInt("DefaultCustomer", 0);
    }

    public static void setDefaultCustomer(int custId) {
        getProfilePrefs().edit().putInt("DefaultCustomer", custId).commit();
    }

    public static void setDefaultCustomerLocation(int locId) {
        getProfilePrefs().edit().putInt("DefaultCustomerLocation", locId).commit();
    }

    public static void setSalesRepId(int salesRepId) {
        getProfilePrefs().edit().putInt("salesRepId", salesRepId).commit();
    }

    public static int getSalesRepId() {
        return getProfilePrefs().getInt("salesRepId", 0);
    }

    public static int getDefaultCustomerLocation() {
        return getProfilePrefs().getInt("DefaultCustomerLocation", 0);
    }

    public static String getNextInvoiceNo() {
        // Next document numbers are strings defaulting to "00001", kept per document type and per
        // profile. They are stored and returned exactly as given; nothing in this class increments
        // them, and each setter commits synchronously.
        return getProfilePrefs().getString("NextInvoiceNo", "00001");
    }

    public static void setNextInvoiceNo(String nextInvoiceNo) {
        getProfilePrefs().edit().putString("NextInvoiceNo", nextInvoiceNo).commit();
    }

    public static String getNextExpenseNo() {
        return getProfilePrefs().getString("NextExpenseNo", "00001");
    }

    public static void setNextExpenseNo(String nextExpenseNo) {
        getProfilePrefs().edit().putString("NextExpenseNo", nextExpenseNo).commit();
    }

    public static String getNextSalesReturnNo() {
        return getProfilePrefs().getString("NextSalesReturnNo", "00001");
    }

    public static void setNextSalesReturnNo(String nextSalesReturnNo) {
        getProfilePrefs().edit().putString("NextSalesReturnNo", nextSalesReturnNo).commit();
    }

    public static String getNextStockTransferNo() {
        // The stock transfer number uses key "NextStockTransfer", without the No suffix the other
        // number keys have.
        return getProfilePrefs().getString("NextStockTransfer", "00001");
    }

    public static void setNextStockTransferNo(String nextStockTransferNo) {
        getProfilePrefs().edit().putString("NextStockTransfer", nextStockTransferNo).commit();
    }
    public static String getNextPoNo() {
        return getProfilePrefs().getString("NextPoNo", "00001");
    }

    public static void setNextPoNo(String nextPoNo) {
        getProfilePrefs().edit().putString("NextPoNo", nextPoNo).commit();
    }

    public static String getNextSoNo() {
        return getProfilePrefs().getString("NextSoNo", "00001");
    }

    public static void setNextSoNo(String nextSoNo) {
        getProfilePrefs().edit().putString("NextSoNo", nextSoNo).commit();
    }

    public static String getNextPaymentNo() {
        return getProfilePrefs().getString("NextPaymentNo", "00001");
    }
    public static void setNextShipmentNo(String nextShipmentNo) {
        // The shipment number uses key "NextShipment".
        getProfilePrefs().edit().putString("NextShipment", nextShipmentNo).commit();
    }

    public static String getNextShipmentNo() {
        return getProfilePrefs().getString("NextShipment", "00001");
    }

    public static void setNextPaymentNo(String nextPaymentNo) {
        getProfilePrefs().edit().putString("NextPaymentNo", nextPaymentNo).commit();
    }

    public static String getSequencePrefix() {
        // Created lazily: a missing or empty prefix is replaced by a 3-character string from
        // CommonUtils.randomString and committed, so later calls for the same profile return that
        // same value. Storing "" through setSequencePrefix makes the next read generate a new one.
        String prefix = getProfilePrefs().getString("SequencePrefix", "");
        if (prefix.isEmpty()) {
            prefix = CommonUtils.randomString(3);
            setSequencePrefix(prefix);
        }
        return prefix;
    }

    public static void setSequencePrefix(String prefix) {
        getProfilePrefs().edit().putString("SequencePrefix", prefix).commit();
    }

    public static String getSequenceSuffix() {
        // The suffix has no lazy generation and reads as an empty string until set.
        return getProfilePrefs().getString("SequenceSuffix", "");
    }

    public static void setSequenceSuffix(String suffix) {
        getProfilePrefs().edit().putString("SequenceSuffix", suffix).commit();
    }


    public static void setDownloadStatus(DownloadStatus status) {
        // All seventeen flags go into one editor and a single commit, so they reach disk in one
        // write rather than one per flag; status must not be null since its fields are read
        // directly.
        SharedPreferences.Editor editor = getProfilePrefs().edit();
        editor.putBoolean("isProductDownloaded", status.isProductDownloaded);
        editor.putBoolean("isOrgInfoDownloaded", status.isOrgInfoDownloaded);
        editor.putBoolean("isTaxMasterDownloaded", status.isTaxMasterDownloaded);
        editor.putBoolean("isCustomerDataDownloaded", status.isCustomerDataDownloaded);
        editor.putBoolean("isCategoriesDownloaded", status.isCategoriesDownloaded);
        editor.putBoolean("isRoutesDownloaded", status.isRoutesDownloaded);
        editor.putBoolean("isRoutePlanDownloaded", status.isRoutePlanDownloaded);
        editor.putBoolean("isCreditDetailsDownloaded", status.isCreditDetailsDownloaded);
        editor.putBoolean("isCustomerOrderDownloaded", status.isCustomerOrderDownloaded);
        editor.putBoolean("isPriceListDownloaded", status.isPriceListDownloaded);
        editor.putBoolean("isSalesRep", status.isSalesRep);
        editor.putBoolean("isWareHouseInventory", status.isWareHouseInventory);
        editor.putBoolean("isLoyaltyDownloaded", status.isLoyaltyDownloaded);
        editor.putBoolean("isExpenseType", status.isExpenseType);
        editor.putBoolean("isUomDetails", status.isUomDetails);
        editor.putBoolean("isSettingsDownloaded", status.isSettingsDownloaded);
        editor.putBoolean("isAccountDetailsDownloaded", status.isAccountDetailsDownloaded);

        editor.commit();
    }

    public static void setLocale(Locale locale) {
        // Locale.toString joins language and country with an underscore, e.g. Locale("en","US")
        // gives "en_US", the same form as the getter's default; the String overload stores its
        // argument unchanged.
        getProfilePrefs().edit().putString("locale", locale.toString()).commit();
    }
    public static void setLocale(String locale) {
        getProfilePrefs().edit().putString("locale", locale).commit();
    }
    public static Locale getLocale() {
        // Reads "en_US" when nothing is stored and hands the text to CommonUtils.getLocale for
        // conversion.
        return CommonUtils.getLocale(getProfilePrefs().getString("locale", "en_US"));
    }


    public static void setPrintFullProductName(boolean enabled) {
        // The print toggles from here write with commit; full product name and tax invoice read
        // true when unset, while the tax-free rate and discount-related flags read false.
        getProfilePrefs().edit().putBoolean("isPrintFullProductName", enabled).commit();
    }
    public static boolean isPrintFullProductName() {
        return getProfilePrefs().getBoolean("isPrintFullProductName", true);
    }

    public static void setprintRatesWithoutTax(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isprintRatesWithoutTax", enabled).commit();
    }
    public static boolean isprintRatesWithoutTax() {
        return getProfilePrefs().getBoolean("isprintRatesWithoutTax", false);
    }

    public static void setTaxInvoice(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isTaxInvoice", enabled).commit();
    }
    public static boolean isTaxInvoice() {
        return getProfilePrefs().getBoolean("isTaxInvoice", true);
    }

    public static void setPrintDiscount(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isPrintDiscount", enabled).commit();
    }
    public static boolean isPrintDiscount() {
        return getProfilePrefs().getBoolean("isPrintDiscount", false);
    }

    public static void setPrintDiscountPercentage(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isPrintDiscountPercentage", enabled).commit();
    }
    public static boolean isPrintDiscountPercentage() {
        return getProfilePrefs().getBoolean("isPrintDiscountPercentage", false);
    }

    public static void setPrintSavedAmountAndMrp(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isPrintSavedAmountAndMrp", enabled).commit();
    }
    public static boolean isPrintSavedAmountAndMrp() {
        return getProfilePrefs().getBoolean("isPrintSavedAmountAndMrp", false);
    }

    public static void setAutoSyncRunning(boolean enabled) {
        // The auto-sync running flag is per profile and committed synchronously, so it is on disk
        // before the call returns.
        getProfilePrefs().edit().putBoolean("isAutoSyncRunning", enabled).commit();
    }
    public static boolean isAutoSyncRunning() {
        return getProfilePrefs().getBoolean("isAutoSyncRunning", false);
    }

    public static void setOrderByInvoceId(boolean enabled) {
        // The ordering flags are independent booleans; nothing here stops invoice-id and
        // document-number ordering both being true.
        getProfilePrefs().edit().putBoolean("isOrderByInvoceId", enabled).commit();
    }
    public static boolean isOrderByInvoceId() {
        return getProfilePrefs().getBoolean("isOrderByInvoceId", false);
    }

    public static void setOrderByDocumentNo(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isOrderByDocumentNo", enabled).commit();
    }

    public static boolean isOrderByDocumentNo() {
        return getProfilePrefs().getBoolean("isOrderByDocumentNo", false);
    }

    public static void setSortProductBySku(boolean enabled) {
        // Product sorting by SKU, false when never set.
        getProfilePrefs().edit().putBoolean("isSortProductBySku", enabled).commit();
    }

    public static boolean isSortProductBySku() {
        return getProfilePrefs().getBoolean("isSortProductBySku", false);
    }
    public static void setShowAllWare(boolean enabled) {
        // isShowAllWare and isShowAllWarefilter use two separate keys, "isShowAllWare" and
        // "isShowAllWarefilter", despite the similar names.
        getProfilePrefs().edit().putBoolean("isShowAllWare", enabled).commit();
    }

    public static boolean isShowAllWarefilter() {
        return getProfilePrefs().getBoolean("isShowAllWarefilter", false);
    }
    public static void setShowAllWarefilter(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowAllWarefilter", enabled).commit();
    }
    public static boolean isShowAllWare() {
        return getProfilePrefs().getBoolean("isShowAllWare", false);
    }
    public static void setSortOrdersBySku(boolean enabled) {
        // Order sorting by SKU has its own key, separate from product sorting above.
        getProfilePrefs().edit().putBoolean("isSortOrdersBySku", enabled).commit();
    }

    public static boolean isSortOrdersBySku() {
        return getProfilePrefs().getBoolean("isSortOrdersBySku", false);
    }

    public static void setFilterProductByStock(boolean enabled) {
        // Stock filter for products, false when never set.
        getProfilePrefs().edit().putBoolean("isFilterProductByStock", enabled).commit();
    }
    public static boolean isShowOrdersSummary() {
        return getProfilePrefs().getBoolean("isShowOrdersSummary", false);
    }

    public static void setShowOrdersSummary(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isShowOrdersSummary", enabled).commit();
    }


    public static boolean isFilterProductByStock() {
        return getProfilePrefs().getBoolean("isFilterProductByStock", false);
    }

    public static void setCalculatePriceBySKUTotal(boolean enabled) {
        // Price by SKU total, false when never set.
        getProfilePrefs().edit().putBoolean("isCalculatePriceBySKUTotal", enabled).commit();
    }

    public static boolean isCalculatePriceBySKUTotal() {
        return getProfilePrefs().getBoolean("isCalculatePriceBySKUTotal", false);
    }

    public static void setUseSameItemAsExchange(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isUseSameItemAsExchange", enabled).commit();
    }
    public static boolean isUseSameItemAsExchange() {
        // Reads true when never set.
        return getProfilePrefs().getBoolean("isUseSameItemAsExchange", true);
    }

    public static void setUseLocalHeader(boolean enabled) {
        // Local header use, false when never set.
        getProfilePrefs().edit().putBoolean("isUseLocalHeader", enabled).commit();
    }
    public static boolean isUseLocalHeader() {
        return getProfilePrefs().getBoolean("isUseLocalHeader", false);
    }

    public static void setIsServerKOTEnabled(boolean enabled) {
        // Server KOT flag per profile, false when never set.
        getProfilePrefs().edit().putBoolean("isServerKOTEnabled", enabled).commit();
    }
    public static boolean isServerKOTEnabled() {
        return getProfilePrefs().getBoolean("isServerKOTEnabled", false);
    }

    public static void setSortBySku(boolean enabled) {
        // General SKU sorting has a third key, "isSortBySku", apart from the product and order
        // sort keys above.
        getProfilePrefs().edit().putBoolean("isSortBySku", enabled).commit();
    }
    public static boolean isSortBySku() {
        return getProfilePrefs().getBoolean("isSortBySku", false);
    }

    public static void setQtyFragEnabled(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isQtyFragEnabled", enabled).commit();
    }
    public static boolean isQtyFragEnabled() {
        // The quantity fragment reads true when never set.
        return getProfilePrefs().getBoolean("isQtyFragEnabled", true);
    }

    public static void setShowTimeInPrint(boolean enabled) {
        // Time in print reads true when never set and is written with apply.
        getProfilePrefs().edit().putBoolean("isShowTimeInPrint", enabled).apply();
    }
    public static boolean isShowTimeInPrint() {
        return getProfilePrefs().getBoolean("isShowTimeInPrint", true);
    }
    public static void setAllowCompletedRecordEdit(boolean enabled) {
        // Writes key "isRecordEditEnabled", read by isAllowCompletedRecordEdit, whose fallback
        // depends on the provider.
        getProfilePrefs().edit().putBoolean("isRecordEditEnabled", enabled).commit();
    }
    /**
     * The default depends on the app-wide provider. It is true when the provider matches
     * VELDABEX_API, ignoring case, and that is also the case when no provider is stored. An
     * explicit value stored for this profile always wins.
     */
    public static boolean isAllowCompletedRecordEdit() {
        boolean defValue = VELDABEX_API.equalsIgnoreCase(getApiServiceProvider());
        return getProfilePrefs().getBoolean("isRecordEditEnabled", defValue);
    }

    public static void setSalesMode(SalesMode salesMode) {
        // Stores the enum name; getSalesMode falls back to SALES_COMPLETE when unset and throws
        // IllegalArgumentException on a stored name that matches no constant.
        getProfilePrefs().edit().putString("salesMode", salesMode.name()).commit();
    }
    public static SalesMode getSalesMode() {
        return SalesMode.valueOf(getProfilePrefs().getString("salesMode", SalesMode.SALES_COMPLETE.name()));
    }
    public static boolean isLoggedIn() {
        // Login state is per profile, so each profile tracks its own and a fresh profile reads
        // false.
        return getProfilePrefs().getBoolean("isLoggedIn", false);
    }

    public static void setLoggedIn(boolean isLoggedIn) {
        getProfilePrefs().edit().putBoolean("isLoggedIn", isLoggedIn).apply();
    }

    public static boolean isExternalBarcodeEnabled() {
        // External barcode flag per profile, false when never set.
        return getProfilePrefs().getBoolean("isExternalBarcodeEnabled", false);
    }

    public static void setExternalBarcodeEnabled(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isExternalBarcodeEnabled", enabled).commit();
    }

    public static String getApiServiceProvider() {
        // The provider is app-wide and defaults to VELDABEX_API, so before any provider is stored
        // both provider checks in this class see that value.
        return getSharedAppPrefs().getString("apiServiceProvider", VELDABEX_API);
    }


    public static void setApiServiceProvider(String apiService) {
        // Committed synchronously; any string is stored, and each later comparison decides its own
        // case handling.
        getSharedAppPrefs().edit().putString("apiServiceProvider", apiService).commit();
    }


        /**
         * This comparison is case-sensitive, unlike isAllowCompletedRecordEdit. A provider stored
         * as "VELDABEX" would turn on record editing by default but not sales enquiry.
         */
        public static boolean isEnableSalesEnquiry(){
            return VELDABEX_API.equals(getApiServiceProvider());
    }

    public static boolean isStockDataMandatory() {
        // Stock data requirement per profile, false when never set.
        return getProfilePrefs().getBoolean("isStockDataMandatory", false);
    }

    public static void setStockDataMandatory(boolean enabled) {
        getProfilePrefs().edit().putBoolean("isStockDataMandatory", enabled).commit();
    }

    public static void setDisplayScale(float dispalyScale) {
        // Display scale is stored as a float per profile; 1.39f is returned when nothing is
        // stored.
        getProfilePrefs().edit().putFloat("displayScale", dispalyScale).commit();
    }

    public static float getDisplayScale() {
        return getProfilePrefs().getFloat("displayScale",1.39f);
    }

    public static boolean getScanVibration(Context ctx, boolean defaultVibration) {
        // Vibration and sound use keys "IsScanVibration" and "IsScanSound", distinct from
        // "ScanSound" read by scan_isScanSound, and the argument is the fallback when the key is
        // absent.
        return getProfilePrefs().getBoolean("IsScanVibration", defaultVibration);
    }

    public static void setScanVibration(Context ctx, boolean isVibration) {
        getProfilePrefs().edit().putBoolean("IsScanVibration", isVibration).commit();
    }

    public static void setScanSound(Context ctx, boolean isSound) {
        getProfilePrefs().edit().putBoolean("IsScanSound", isSound).commit();
    }

    public static boolean getScanSound(Context ctx, boolean defaultSound) {
        return getProfilePrefs().getBoolean("IsScanSound", defaultSound);
    }
    public static void setIsFirstStartNot(Context ctx) {
        // The first-start flag is app-wide; the getter reads true until setIsFirstStartNot stores
        // false, and no method here sets it back to true.
        getSharedAppPrefs().edit().putBoolean("IsFirstStart", false).commit();
    }

    public static boolean getIsFirstStartNot(Context ctx) {
        return getSharedAppPrefs().getBoolean("IsFirstStart", true);
    }
    public static void setCustomerStockListMode(boolean isList) {
        // Customer stock list mode uses app-wide key "islistView"; the argument is the fallback
        // for a missing key.
        getSharedAppPrefs().edit().putBoolean("islistView", isList).commit();
    }

    public static boolean getCustomerStockListMode(boolean isList) {
        return getSharedAppPrefs().getBoolean("islistView", isList);
    }


    public static void setShowUnitPrice(boolean showUnitPrice) {
        // Unit price, rate with tax and UOM display all read true when never set.
        getProfilePrefs().edit().putBoolean("ShowUnitPrice", showUnitPrice).apply();
    }
    public static boolean isShowUnitPrice() {
        return getProfilePrefs().getBoolean("ShowUnitPrice", true);
    }

    public static void setShowRateWithTax(boolean enabled) {
        getProfilePrefs().edit().putBoolean("ShowRateWithTax", enabled).apply();
    }
    public static boolean isShowRateWithTax() {
        return getProfilePrefs().getBoolean("ShowRateWithTax", true);
    }

    public static void setShowUom(boolean showUom) {
        getProfilePrefs().edit().putBoolean("ShowUom", showUom).apply();
    }

    public static boolean isShowUom() {
        return getProfilePrefs().getBoolean("ShowUom", true);
    }

    public static void setSelectedWareHouseId(int wareHouseId) {
        // Selected warehouse id per profile, written with apply; reads 0 when never set.
        getProfilePrefs().edit().putInt("warehouseId", wareHouseId).apply();
    }

    public static int getSelectedWareHouseId() {
        return getProfilePrefs().getInt("warehouseId", 0);
    }
}
