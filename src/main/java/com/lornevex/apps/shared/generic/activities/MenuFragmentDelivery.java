/*
 * Builds the delivery tab's tiles from icon settings, common settings, the selected trip plan and
 * the API service provider, and decides whether the tab is shown. initIcons reads the icon
 * settings once into a local and appends tiles to menuModelList in check order, which is also the
 * order on screen. Some tiles need more than their own flag. Delivery needs route mode, and the
 * plan, details and return tiles need a non-till trip plan and a provider other than LORNEVEX. The
 * invoice tiles depend on whether the provider is VELDABEX. isShowFragment looks only at icon
 * flags.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

public class MenuFragmentDelivery extends MenuFragment {


    public static MenuFragmentDelivery newInstance(String messageFromActivity, String s) {
        MenuFragmentDelivery fragment = new MenuFragmentDelivery();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initIcons() {

        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        if (iconSettingsModel != null) {
            // Delivery ItemWise needs both its flag and route mode from common settings. With
            // route mode off, the tile is left out even when the flag is set.
            if (iconSettingsModel.isEnableDelivery() && (SettingsManger.getInstance().getCommonSettings().isRouteMode())) {
                MenuModel menuModel = new MenuModel("Delivery",
                        R.drawable.shipment, "Delivery ItemWise",
                        menuActivity.deliveyMenuAction);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnableWarehouseTransfer()) {
                MenuModel menuModel = new MenuModel("WH_transfer",
                        R.drawable.warehouse, "WH Transfer",
                        menuActivity.whTransfer);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnableReciept()) {
                MenuModel menuModel = new MenuModel("Receipt",
                        R.drawable.payment, "Collection",
                        menuActivity.collectionMenuAction);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnableShipmentHistory()) {
                MenuModel menuModel = new MenuModel("Shipment_history",
                        R.drawable.delivery_history, "Shipment History",
                        menuActivity.shipmentHistory);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnableRecieptHistory()) {
                MenuModel menuModel = new MenuModel("Reciept_history",
                        R.drawable.payment_history, "Collection History",
                        menuActivity.receiptHistoryMenuAction);
                menuModelList.add(menuModel);
            }
            // A selected trip plan must exist because it is dereferenced here. Till trip plans and
            // the LORNEVEX provider skip Delivery Plan, Delivery Details and Return Pickup.
            if(!TrIpPlanManager.getSelectedTripPlan().isTill())
                if (!Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
                    if (iconSettingsModel.isEnableDeliveryPlan()) {
                        MenuModel menuModel = new MenuModel("Delivery Plan",
                                R.drawable.delivery_plan, "Delivery Plan",
                                menuActivity.deliveryPlanMenuAction);
                        menuModelList.add(menuModel);
                    }
                    if (iconSettingsModel.isEnableDeliveryDetail()) {
                        MenuModel menuModel = new MenuModel("Delivery Details",
                                R.drawable.delivery_details, "Delivery Details",
                                menuActivity.deliveryDetailsMenuAction);
                        menuModelList.add(menuModel);
                    }
                    if (iconSettingsModel.isEnableReturnPickup()) {
                        // Return Pickup reuses the "Delivery Details" key. Only its drawable,
                        // title and action tell it apart from the tile above.
                        MenuModel menuModel = new MenuModel("Delivery Details",
                                R.drawable.delivery_returns, "Return Pickup",
                                menuActivity.deliveryReturnMenuAction);
                        menuModelList.add(menuModel);
                    }
                }
            // VELDABEX uses the generate-invoice flag and adds two tiles, Bulk then ItemWise.
            // Other providers use the manual flag and get only the ItemWise tile.
            if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
               // Both tiles share the "Invoice" key and drawable and differ in title and action:
               // invoiceList for Bulk and invoiceGenerate for ItemWise.
               if( SettingsManger.getInstance().getIconSettings().isEnableGenerateInvoice()) {
                   MenuModel menuModel2 = new MenuModel("Invoice", R.drawable.invoice_generate, "Generate Invoice Bulk", menuActivity.invoiceList);
                   menuModelList.add(menuModel2);
                   MenuModel menuModel3 = new MenuModel("Invoice", R.drawable.invoice_generate, "Generate Invoice ItemWise", menuActivity.invoiceGenerate);
                   menuModelList.add(menuModel3);
               }
            }else{
                    // Non-VELDABEX providers get the same invoiceGenerate action, so the ItemWise
                    // tile opens the same action whatever the provider.
                    if (SettingsManger.getInstance().getIconSettings().isEnableGenerateInvoiceManual()) {
                        MenuModel menuModel3 = new MenuModel("Invoice", R.drawable.invoice_generate, "Generate Invoice ItemWise", menuActivity.invoiceGenerate);
                        menuModelList.add(menuModel3);
                    }
                }
            // Cash Transfer and Employee Credit are added last, for every provider and trip plan,
            // each on its own flag alone.
            if (iconSettingsModel.isEnableCashTransfer()) {
                MenuModel menuModel = new MenuModel("advance", R.drawable.price_add, "Cash Transfer", menuActivity.advance);
                menuModelList.add(menuModel);
            }

            if(iconSettingsModel.isEnableEmployeeCredit()){
                MenuModel menuModel = new MenuModel("employeeCredit", R.drawable.payment, "Employee Credit", menuActivity.employeeCredit);
                menuModelList.add(menuModel);
            }
        }
    }

    @Override
    public boolean isShowFragment(){
        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        // True when icon settings exist and any listed flag is set. Route mode, trip plan and
        // provider are not read here. For example, a set delivery flag with route mode off still
        // shows the tab, while initIcons adds no Delivery tile for it.
        return(iconSettingsModel != null
                && (iconSettingsModel.isEnableDelivery()
                || iconSettingsModel.isEnableWarehouseTransfer()
                || iconSettingsModel.isEnableReciept()
                || iconSettingsModel.isEnableShipmentHistory()
                || iconSettingsModel.isEnableRecieptHistory()
                || iconSettingsModel.isEnableEmployeeCredit() ||iconSettingsModel.isEnableReturnPickup()
                || iconSettingsModel.isEnableAdvance() || iconSettingsModel.isEnableCashTransfer() ||
                iconSettingsModel.isEnableDeliveryDetail() || iconSettingsModel.isEnableCredit()
                || iconSettingsModel.isEnableGenerateInvoice() || iconSettingsModel.isEnableGenerateInvoiceManual()));
    }

}
