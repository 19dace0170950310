/*
 * Groups one settings record: a name, an admin PIN, two int ids, two flags, and the sub-settings
 * objects for purchase, common, sales and icons, plus a list of SequenceSettings. It only holds
 * references, and each setter stores the given object or list as it is, so later changes to a list
 * passed to setSequenceSettings show through getSequenceSettings. The sub-settings stay null until
 * set, and neither constructor creates them.
 */
package com.lornevex.apps.shared.generic.models;

import java.util.List;

public class SettingsModel {

    private String name;
    private boolean allowEdit;
    private boolean enableDetailed;
    /**
     * Stored and returned as a plain String, with no check on its length or content.
     */
    private String adminPin;
    private int appSettingsId;
    private int roleId;
    /**
     * Package-private, like the four sub-settings fields below, so code in this package can reach
     * them without accessors; it is null, not an empty list, until set.
     */
    List<SequenceSettings> sequenceSettings;
    PurchaseSettingsModel purchaseSettings;
    CommonSettings commonSettings;
    SalesSettingsModel salesSettings;
    IconSettingsModel iconSettings;

    public SettingsModel() {
    }

    /**
     * Sets only allowEdit and enableDetailed; name, adminPin, the ids and every sub-settings field
     * keep null or 0.
     */
    public SettingsModel(boolean allowEdit, boolean enableDetailed) {
        this.allowEdit = allowEdit;
        this.enableDetailed = enableDetailed;
    }

    public IconSettingsModel getIconSettings() {
        return iconSettings;
    }

    public void setIconSettings(IconSettingsModel iconSettings) {
        this.iconSettings = iconSettings;
    }

    public CommonSettings getCommonSettings() {
        return commonSettings;
    }

    public void setCommonSettings(CommonSettings commonSettings) {
        this.commonSettings = commonSettings;
    }

    public SalesSettingsModel getSalesSettings() {
        return salesSettings;
    }

    public void setSalesSettings(SalesSettingsModel salesSettings) {
        this.salesSettings = salesSettings;
    }

    public PurchaseSettingsModel getPurchaseSettings() {
        return purchaseSettings;
    }

    public void setPurchaseSettings(PurchaseSettingsModel purchaseSettings) {
        this.purchaseSettings = purchaseSettings;
    }

    public List<SequenceSettings> getSequenceSettings() {
        return sequenceSettings;
    }

    public void setSequenceSettings(List<SequenceSettings> sequenceSettings) {
        this.sequenceSettings = sequenceSettings;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdminPin() {
        return adminPin;
    }

    public void setAdminPin(String adminPin) {
        this.adminPin = adminPin;
    }

    public int getAppSettingsId() {
        return appSettingsId;
    }

    public void setAppSettingsId(int appSettingsId) {
        this.appSettingsId = appSettingsId;
    }

    public boolean isAllowEdit() {
        return allowEdit;
    }

    public void setAllowEdit(boolean allowEdit) {
        this.allowEdit = allowEdit;
    }

    public boolean isEnableDetailed() {
        return enableDetailed;
    }

    public void setEnableDetailed(boolean enableDetailed) {
        this.enableDetailed = enableDetailed;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
