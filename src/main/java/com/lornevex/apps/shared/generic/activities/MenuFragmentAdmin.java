/*
 * Builds the admin tab's tiles from the shared icon settings and the active API service provider,
 * and decides whether the tab is shown. initIcons appends one MenuModel per enabled flag to
 * menuModelList in the order of its checks, so that order is the tile order. Each tile carries a
 * menu action taken from menuActivity. Nothing is added when icon settings are null.
 * isShowFragment reads the same flags on its own, so a change to the conditions in one method does
 * not carry over to the other.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.AdapterActionCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

public class MenuFragmentAdmin extends MenuFragment implements AdapterActionCallback {

    public static MenuFragmentAdmin newInstance(String messageFromActivity, String s) {
        MenuFragmentAdmin fragment = new MenuFragmentAdmin();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initIcons() {

        // Each check below goes back to the SettingsManger singleton, so it reads the current
        // settings rather than a local copy.
        if (SettingsManger.getInstance().getIconSettings() != null) {
            // Stock Take is offered only when the provider is not VELDABEX.
            if (!Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
                if (SettingsManger.getInstance().getIconSettings().isEnableStockTake()) {
                    MenuModel menuModel = new MenuModel("Stock_Take",
                            R.drawable.stock_take, "Stock Take",
                            menuActivity.stockTake);
                    menuModelList.add(menuModel);
                }
            // Each enabled flag adds exactly one tile. E.g. with only create-product and
            // products-view set for a non-VELDABEX provider, the list gains Product Add and then
            // Products.
            if (SettingsManger.getInstance().getIconSettings().isEnableCreateProduct()) {
                MenuModel menuModel = new MenuModel("Product_add",
                        R.drawable.add_new_product, "Product Add",
                        menuActivity.productAdd);
                menuModelList.add(menuModel);
            }
            if (SettingsManger.getInstance().getIconSettings().isEnableProductsView()) {
                MenuModel menuModel = new MenuModel("Products",
                        R.drawable.stockview, "Products",
                        menuActivity.editstockMenuAction);
                menuModelList.add(menuModel);
            }
            if (SettingsManger.getInstance().getIconSettings().isEnableCreateCategory()) {
                MenuModel menuModel = new MenuModel("category",
                        R.drawable.add_new_category, "Product Category ",
                        menuActivity.categoryAdd);
                menuModelList.add(menuModel);
            }
            if (SettingsManger.getInstance().getIconSettings().isEnableCreatePriceListVersion()) {
                MenuModel menuModel1 = new MenuModel("price edit",
                        R.drawable.price_add, "Price Edit",
                        menuActivity.addproductPrice);
                menuModelList.add(menuModel1);
            }
            // Edit Route reuses the price_add drawable of Price Edit, so the two tiles differ only
            // in key, title and action.
            if (SettingsManger.getInstance().getIconSettings().isEnableRouteEdit()) {
                MenuModel menuModel = new MenuModel("Edit Route",
                        R.drawable.price_add, "Edit Route",
                        menuActivity.editRoute);
                menuModelList.add(menuModel);
            }
            if (SettingsManger.getInstance().getIconSettings().isEnableBusnessPartnerDetails()){
                MenuModel menuModel = new MenuModel("Customer Details",
                        R.drawable.customer_details, "Business Partner Details",
                        menuActivity.customerDetails);
                menuModelList.add(menuModel);
            }
         // This check reads the settings model, not the icon settings, so it needs
         // getSettingsModel to return non-null whenever icon settings exist.
         if (SettingsManger.getInstance().getSettingsModel().isAllowEdit()) {
                MenuModel menuModel = new MenuModel("Edit Settings",
                        R.drawable.settings_edit, " Settings",
                        menuActivity.editSettings);
                menuModelList.add(menuModel);
            }

            // Terminal Manager is offered only for VELDABEX and shares the stock_take drawable.
            if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API))
            if (SettingsManger.getInstance().getIconSettings().isEnableTerminalManager()) {
                MenuModel menuModel = new MenuModel("Terminal Manager List",
                        R.drawable.stock_take, "Terminal Manager",
                        menuActivity.terminalManager);
                menuModelList.add(menuModel);
            }
        }
    }

    /**
     * Evaluation short-circuits. For a non-VELDABEX provider it stops after the provider test.
     * getSettingsModel is reached only for VELDABEX, and only when every icon flag before it is
     * false.
     */
    @Override
    public boolean isShowFragment(){
       // True whenever icon settings exist and the provider is not VELDABEX, whatever the flags
       // are. For VELDABEX, any one of the listed flags is enough. The stock take flag is not
       // consulted.
       return(SettingsManger.getInstance().getIconSettings()!= null
               && (!Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)
               ||(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&& (SettingsManger.getInstance().getIconSettings().isEnableCreateProduct()))
               ||SettingsManger.getInstance().getIconSettings().isEnableProductsView()
               || SettingsManger.getInstance().getIconSettings().isEnableCreateCategory()
               ||SettingsManger.getInstance().getIconSettings().isEnableRouteEdit()
               ||SettingsManger.getInstance().getIconSettings().isEnableCreatePriceListVersion()
               ||SettingsManger.getInstance().getIconSettings().isEnableBusnessPartnerDetails()
               ||SettingsManger.getInstance().getIconSettings().isEnableTerminalManager()
               || SettingsManger.getInstance().getSettingsModel().isAllowEdit()));
    }

}
