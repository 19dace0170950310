/*
 * Keeps one Date per kind of master data and, through isUptoDate, decides whether every kind that
 * is currently required has a Date strictly later than a given cutoff. Ten kinds are always
 * required. Warehouse inventory, loyalty, and routes with route plan are added only when their
 * settings or the caller's flag call for them. The other Date fields are only stored and read
 * through their accessors and play no part in that check. The loyalty flag is read before
 * resetSettings() is called on the SettingsManger singleton, and route mode is read after it.
 */
package com.lornevex.apps.shared.generic.models;

import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import java.util.Date;

public class DownloadStatusModel {

    /**
     * Stays 0 until setId is called, and isUptoDate does not read it.
     */
    private int id;

    /**
     * Every Date field is null until its setter runs. Any null field among those isUptoDate checks
     * makes that method return false.
     */
    private Date productStatus;
    private Date orgStatus;
    private Date terminalStatus;
    private Date taxMasterStatus;
    private Date customerDataStatus;
    private Date categoriesStatus;
    private Date invoiceStatus;
    private Date attributeStatus;
    private Date routesStatus;
    private Date routePlanStatus;
    private Date creditDetailsStatus;
    private Date expenseStatus;
    private Date priceListStatus;
    private Date wareHouseStatus;
    private Date wareHouseInventoryStatus;
    private Date loyaltyStatus;
    private Date uomDetailsStatus;
    private Date accountDetailsStatus;
    private Date salesRepStatus;
    private Date productPriceStatus;

    /**
     * Of these three, only settingsStatus is checked by isUptoDate. Task and customer stock dates
     * are held but never compared.
     */
    private Date taskStatus;
    private Date customerStockStatus;
    private Date settingsStatus;

    private Date countryStatus;

    public Date getTerminalStatus() {
        return terminalStatus;
    }

    public void setTerminalStatus(Date terminalStatus) {
        this.terminalStatus = terminalStatus;
    }

    public Date getAttributeStatus() {
        return attributeStatus;
    }

    public void setAttributeStatus(Date attributeStatus) {
        this.attributeStatus = attributeStatus;
    }

    public Date getInvoiceStatus() {
        return invoiceStatus;
    }

    public void setInvoiceStatus(Date invoiceStatus) {
        this.invoiceStatus = invoiceStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Date getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(Date productStatus) {
        this.productStatus = productStatus;
    }

    public Date getOrgStatus() {
        return orgStatus;
    }

    public void setOrgStatus(Date orgStatus) {
        this.orgStatus = orgStatus;
    }

    public Date getTaxMasterStatus() {
        return taxMasterStatus;
    }

    public void setTaxMasterStatus(Date taxMasterStatus) {
        this.taxMasterStatus = taxMasterStatus;
    }

    public Date getCustomerDataStatus() {
        return customerDataStatus;
    }

    public void setCustomerDataStatus(Date customerDataStatus) {
        this.customerDataStatus = customerDataStatus;
    }

    public Date getCategoriesStatus() {
        return categoriesStatus;
    }

    public void setCategoriesStatus(Date categoriesStatus) {
        this.categoriesStatus = categoriesStatus;
    }

    public Date getRoutesStatus() {
        return routesStatus;
    }

    public void setRoutesStatus(Date routesStatus) {
        this.routesStatus = routesStatus;
    }

    public Date getRoutePlanStatus() {
        return routePlanStatus;
    }

    public void setRoutePlanStatus(Date routePlanStatus) {
        this.routePlanStatus = routePlanStatus;
    }

    public Date getCreditDetailsStatus() {
        return creditDetailsStatus;
    }

    public void setCreditDetailsStatus(Date creditDetailsStatus) {
        this.creditDetailsStatus = creditDetailsStatus;
    }

    public Date getExpenseStatus() {
        return expenseStatus;
    }

    public void setExpenseStatus(Date expenseStatus) {
        this.expenseStatus = expenseStatus;
    }

    public Date getPriceListStatus() {
        return priceListStatus;
    }

    public void setPriceListStatus(Date priceListStatus) {
        this.priceListStatus = priceListStatus;
    }

    public Date getWareHouseStatus() {
        return wareHouseStatus;
    }

    public void setWareHouseStatus(Date wareHouseStatus) {
        this.wareHouseStatus = wareHouseStatus;
    }

    public Date getWareHouseInventoryStatus() {
        return wareHouseInventoryStatus;
    }

    public void setWareHouseInventoryStatus(Date wareHouseInventoryStatus) {
        this.wareHouseInventoryStatus = wareHouseInventoryStatus;
    }

    public Date getLoyaltyStatus() {
        return loyaltyStatus;
    }

    public void setLoyaltyStatus(Date loyaltyStatus) {
        this.loyaltyStatus = loyaltyStatus;
    }

    public Date getUomDetailsStatus() {
        return uomDetailsStatus;
    }

    public void setUomDetailsStatus(Date uomDetailsStatus) {
        this.uomDetailsStatus = uomDetailsStatus;
    }

    public Date getAccountDetailsStatus() {
        return accountDetailsStatus;
    }

    public void setAccountDetailsStatus(Date accountDetailsStatus) {
        this.accountDetailsStatus = accountDetailsStatus;
    }

    public Date getSalesRepStatus() {
        return salesRepStatus;
    }

    public void setSalesRepStatus(Date salesRepStatus) {
        this.salesRepStatus = salesRepStatus;
    }

    public Date getProductPriceStatus() {
        return productPriceStatus;
    }

    public void setProductPriceStatus(Date productPriceStatus) {
        this.productPriceStatus = productPriceStatus;
    }

    public Date getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(Date taskStatus) {
        this.taskStatus = taskStatus;
    }

    public Date getCustomerStockStatus() {
        return customerStockStatus;
    }

    public void setCustomerStockStatus(Date customerStockStatus) {
        this.customerStockStatus = customerStockStatus;
    }

    public Date getSettingsStatus() {
        return settingsStatus;
    }

    public void setSettingsStatus(Date settingsStatus) {
        this.settingsStatus = settingsStatus;
    }

    public Date getCountryStatus() {
        return countryStatus;
    }

    public void setCountryStatus(Date countryStatus) {
        this.countryStatus = countryStatus;
    }

    /**
     * Date.before is strict, so a status equal to the cutoff counts as stale. For example, with a
     * cutoff of 10:00 and productStatus at 10:00, the first clause is false and the method returns
     * false. With productStatus at 10:01 and the other nine required dates later than 10:00, the
     * base result is true. A null date throws NullPointerException when productStatus is non-null,
     * because date.before is then called first.
     */
    public boolean isUptoDate(Date date, boolean isRouteRequired)
    {
        // The && chain short-circuits. The first null or not-later field stops evaluation, and
        // each later && in the method then leaves the result false.
        boolean isUpToDate = (productStatus != null && date.before(productStatus))
                         && (orgStatus != null && date.before(orgStatus))
                         && (taxMasterStatus != null && date.before(taxMasterStatus))
                         && (customerDataStatus != null && date.before(customerDataStatus))
                         && (categoriesStatus != null && date.before(categoriesStatus))
                         &&  (creditDetailsStatus != null && date.before(creditDetailsStatus))
                         && (priceListStatus != null && date.before(priceListStatus))
                         && (uomDetailsStatus != null && date.before(uomDetailsStatus))
                         && (settingsStatus != null && date.before(settingsStatus))
                         && (accountDetailsStatus != null && date.before(accountDetailsStatus));

        // Warehouse inventory is required only when the stock-data preference is on. Otherwise a
        // null or old wareHouseInventoryStatus does not matter.
        if(Preference.isStockDataMandatory())
        {
            isUpToDate = (isUpToDate && ( wareHouseInventoryStatus != null && date.before(wareHouseInventoryStatus)));
        }

        // Loyalty data is required only when the common settings enable loyalty. This flag is read
        // before the resetSettings() call below.
        if(SettingsManger.getInstance().getCommonSettings().isEnableLoyalty())
        {
            isUpToDate = (isUpToDate && (loyaltyStatus != null && date.before(loyaltyStatus)));
        }

        // resetSettings() runs between the loyalty read and the route-mode read. Moving it changes
        // which settings state each flag comes from.
        SettingsManger.getInstance().resetSettings();
        boolean isRouteMode = SettingsManger.getInstance().getCommonSettings().isRouteMode();

        // Routes and route plan count only when route mode is on and the caller passes
        // isRouteRequired as true. If either is false, those two dates are ignored even when null.
        if (isRouteMode && isRouteRequired)
        {
            isUpToDate =  isUpToDate && (routePlanStatus != null && date.before(routePlanStatus)) && (routesStatus != null && date.before(routesStatus));
        }

        return isUpToDate;
    }

}
