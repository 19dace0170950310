/*
 * Tracks which data downloads have finished, using a key-to-flag map plus a set of public flags.
 * Callers record progress by key with updateStatus and ask isComplete. The public boolean fields
 * and isLoyaltyComplete are separate and never touch the map.
 */
package com.ixvetia.core;

import java.util.HashMap;
import java.util.Map;

public class DownloadStatus {
    /**
     * The string constants can serve as updateStatus keys. Note that DownloadProduct's value is
     * productDownload, not its field name.
     */
    public static final int DownloadStatusBroadcastMessageId = 1001;
    public static final String DownloadCategories = "DownloadCategories";
    public static final String DownloadProduct = "productDownload";
    public static final String DownloadProductAttribute = "DownloadProductAttribute";
    public static final String DownloadCustomerData = "DownloadCustomerData";
    public static final String DownloadPriceList = "DownloadPriceList";
    public static final String DownloadProductPrice = "DownloadProductPrice";
    public static final String DownloadRoutes = "DownloadRoutes";
    public static final String DownloadTypeRoutePlan = "DownloadTypeRoutePlan";
    public static final String DownloadOrgInfo = "DownloadOrgInfo";
    public static final String DownloadCreditDetails = "DownloadCreditDetails";
    public static final String DownloadAccountDetails = "DownloadAccountDetails";
    public static final String DownloadTaxMaster = "DownloadTaxMaster";
    public static final String DownloadWareHouseInventory = "DownloadWareHouseInventory";
    public static final String DownloadSettings = "DownloadSettings";
    public static final String DownloadLoyaltyMasters = "DownloadLoyaltyMasters";
    /**
     * These four loyalty ids are ints, not strings, so they need converting before use as
     * updateStatus keys.
     */
    public static final int DownloadAllLoyaltyTypes = 119;
    public static final int DownloadAllLoyaltyRules = 120;
    public static final int DownloadAllLoyaltyRewards = 121;
    public static final int DownloadAllCustomerLoyaltyAccounts = 122;
    public static final String DownloadTerminalManager = "DownloadTerminalManager";
    public static final String DownloadPreviousInvoice = "DownloadPreviousInvoice";
    public static final String DownloadUomDetails = "DownloadUomDetails";
    /**
     * Only keys passed to updateStatus are present, so a key never recorded does not hold back
     * isComplete.
     */
    Map<String, Boolean> statusMap = new HashMap<>();
    public boolean isSalesRep;
    public boolean isExpenseType;
    public boolean isWareHouseInventory;
    public boolean isUomDetails;
    public boolean isOrgInfoDownloaded;
    public boolean isCategoriesDownloaded;
    public boolean isCreditDetailsDownloaded;
    public boolean isAccountDetailsDownloaded;
    public boolean isProductDownloaded;
    public boolean isDownloadProductAttribute;
    public boolean isCustomerDataDownloaded;
    public boolean isPriceListDownloaded;
    public boolean isDownloadProductPrice;
    public boolean isRoutesDownloaded;
    public boolean isRoutePlanDownloaded;
    public boolean isCustomerOrderDownloaded;
    public boolean isTaxMasterDownloaded;
    public boolean isSettingsDownloaded;
    public boolean isAllLoyaltyTypesDownloaded;
    public boolean isAllLoyaltyRulesDownloaded;
    public boolean isAllLoyaltyRewardsDownloaded;
    public boolean isAllCustomerLoyaltyAccountsDownloaded;
    public boolean isLoyaltyDownloaded;
    public boolean isDownloadPreviousInvoice;

    /**
     * Reads only the four isAll...Downloaded flags; isLoyaltyDownloaded is not consulted.
     */
    public boolean isLoyaltyComplete() {
        return isAllLoyaltyTypesDownloaded && isAllLoyaltyRulesDownloaded && isAllLoyaltyRewardsDownloaded && isAllCustomerLoyaltyAccountsDownloaded;
    }

    /**
     * A repeated key overwrites its earlier value, so marking productDownload false and later true
     * counts it as done.
     */
    public void updateStatus(String key, boolean value) {
        statusMap.put(key, value);
    }

    /**
     * True when no recorded entry is false, including when the map is empty. Example:
     * DownloadCategories=true and productDownload=false gives false; after
     * updateStatus("productDownload", true) it gives true.
     */
    public boolean isComplete() {
        for (Map.Entry<String, Boolean> entry : statusMap.entrySet()) {
            // Values come from a primitive boolean parameter, so this unboxing never meets null.
            if (entry.getValue() == false) {
                return false;
            }
        }
        return true;
    }
}
