/*
 * Builds the sales page of the main menu: initIcons turns the current settings into a list of
 * tiles, and isShowFragment decides whether the page is offered at all. Both read the same shared
 * state: icon settings, sales settings and common settings from SettingsManger, the API provider
 * from Preference and the selected trip plan from TrIpPlanManager. The parent MenuFragment
 * supplies menuModelList and menuActivity, and each tile carries one of menuActivity's actions.
 * The two methods test overlapping but not identical conditions, so changing a tile's condition
 * means checking the visibility test as well.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

public class MenuFragmentSales extends MenuFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Keeps both strings in the arguments bundle, which Android restores along with the fragment
     * when it recreates it.
     */
    public static MenuFragmentSales newInstance(String param1, String param2) {
        MenuFragmentSales fragment = new MenuFragmentSales();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initIcons() {
        // Read once and reused through the first block. When it is null, every tile gated by an
        // icon flag is skipped, quotation included. Ledger, route map and payment allocation
        // depend only on the provider and common settings, so they can still appear.
        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        if (iconSettingsModel != null) {
            if (iconSettingsModel.isEnableSales()) {
                // Each tile takes an icon name, a drawable resource, the shown title and the
                // action run on tap. Tiles are added in the order of these checks, so moving a
                // check moves its tile in the list.
                MenuModel spotDelivery = new MenuModel("Spot_Delivery", R.drawable.spot_delivery_zx, "Spot Sales", menuActivity.SpotDelivery);
                menuModelList.add(spotDelivery);
            }

            if (iconSettingsModel.isEnableSalesOrder()) {
                MenuModel orderOnly = new MenuModel("Order_Only", R.drawable.order_only, "Sales Order", menuActivity.OrderOnly);
                menuModelList.add(orderOnly);
            }
            // Quotation is gated by the sales settings rather than an icon flag. It still sits
            // inside the null check, so it also needs icon settings.
            if (SettingsManger.getInstance().getSalesSettings().isQuotation()) {
                MenuModel quotation = new MenuModel("Quotation", R.drawable.quotation_zx, "Quotation", menuActivity.Quotation);
                menuModelList.add(quotation);
            }




            if (iconSettingsModel.isEnableCollection()) {

                MenuModel collectionMenu = new MenuModel("Reciept", R.drawable.payment, "Collections", menuActivity.collectionMenuAction);
                menuModelList.add(collectionMenu);
            }

            if (iconSettingsModel.isEnableSalesHistory()) {

                MenuModel salesHistoryMenu = new MenuModel("Sales_history", R.drawable.sales_history, "Sales History", menuActivity.salesHistoryMenuAction);
                menuModelList.add(salesHistoryMenu);
            }

            if (iconSettingsModel.isEnableCollectionHistory()) {

                MenuModel receiptHistoryMenu = new MenuModel("Reciept_history", R.drawable.payment_history, "Collection History", menuActivity.receiptHistoryMenuAction);
                menuModelList.add(receiptHistoryMenu);
            }

            if (iconSettingsModel.isEnableSalesReturn()) {

                MenuModel salesReturnMenu = new MenuModel("Sales_return", R.drawable.sales_return, "Sales Return", menuActivity.salesReturnMenuAction);
                menuModelList.add(salesReturnMenu);
            }

            if (iconSettingsModel.isEnableSalesReturnHistory()) {

                MenuModel salesReturnHistoryMenu = new MenuModel("Sales_return_history", R.drawable.return_history, "Sales Return History", menuActivity.salesReturnHistoryMenuAction);
                menuModelList.add(salesReturnHistoryMenu);
            }
            if (iconSettingsModel.isEnableCustomerRefund()) {
                // Shares the payment drawable with Collections and Payment Allocation, so only the
                // icon name and title tell these tiles apart.
                MenuModel customerRefundMenu = new MenuModel("Payments", R.drawable.payment, "Customer Refund", menuActivity.customerRefundAction);
                menuModelList.add(customerRefundMenu);
            }
        }
        // Customer Stock and Trip Summary need three things: the VELDABEX_API provider, common
        // settings present, and a selected trip plan that is not a till.
        if (SettingsManger.getInstance().getCommonSettings()!=null&&Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&!(TrIpPlanManager.getSelectedTripPlan().isTill()) && iconSettingsModel != null && iconSettingsModel.isEnableCustomerStock()) {
            MenuModel customerStock = new MenuModel("Customer_stock", R.drawable.pending_sales, "Customer Stock", menuActivity.customerStockMenuAction);
            menuModelList.add(customerStock);
        }
        if (SettingsManger.getInstance().getCommonSettings()!=null&&Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&!(TrIpPlanManager.getSelectedTripPlan().isTill()) && iconSettingsModel != null && iconSettingsModel.isEnableTripSummary()) {
            MenuModel tripSummary = new MenuModel("Trip_summary", R.drawable.customer_location, "Trip Summary", menuActivity.tripSummaryMenuAction);
            menuModelList.add(tripSummary);
        }
        // Unlike stock and trip summary, the ledger needs neither icon settings nor a non-till
        // trip plan. It needs only common settings with the ledger flag on and the VELDABEX_API
        // provider.
        if (SettingsManger.getInstance().getCommonSettings()!=null && SettingsManger.getInstance().getCommonSettings().isEnableCustomerLedger() && Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
            MenuModel customerLedger = new MenuModel("customer Ledger", R.drawable.customer_ledger, "Customer Ledger", menuActivity.customerLedger);
            menuModelList.add(customerLedger);
        }
        // Route Map has no icon flag of its own. It is added whenever common settings exist, the
        // provider is VELDABEX_API and the trip plan is not a till.
        if (SettingsManger.getInstance().getCommonSettings()!=null && Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&!(TrIpPlanManager.getSelectedTripPlan().isTill())) {
            MenuModel routeMap = new MenuModel("Route Map", R.drawable.route_map_icon, " Route Map", menuActivity.routeMap);
            menuModelList.add(routeMap);
        }
        // Uses the same gate as the allocation term in isShowFragment. Turning on allocation alone
        // therefore both shows the page and puts this tile on it.
        if ( Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&SettingsManger.getInstance().getCommonSettings()!=null && SettingsManger.getInstance().getCommonSettings().isEnableAllocation()) {
            MenuModel paymentAllocation = new MenuModel("paymentAllocation", R.drawable.payment, "Payment Allocation", menuActivity.paymentAllocation);
            menuModelList.add(paymentAllocation);
        }
        // Exchange and its history each read icon settings again instead of using the local, and
        // each skips its tile when that read returns null.
        if (SettingsManger.getInstance().getIconSettings() != null && SettingsManger.getInstance().getIconSettings().isEnableExchange()) {
            MenuModel exchange = new MenuModel("exchange", R.drawable.exchange_ret, "Exchange", menuActivity.exchange);
            menuModelList.add(exchange);
        }
        if (SettingsManger.getInstance().getIconSettings() != null && SettingsManger.getInstance().getIconSettings().isEnableExchangeHistory()) {
            MenuModel exchangeHistory = new MenuModel("exchange_history", R.drawable.exchange_his, "Exchange History", menuActivity.salesExchangeHistoryMenuAction);
            menuModelList.add(exchangeHistory);
        }
    }

    @Override
    public boolean isShowFragment() {
        // A null model makes the first part false without reading any of its flags. Example: with
        // icon settings null and only the ledger flag on, all three parts are false and the page
        // is hidden, although initIcons would add the ledger tile.
        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        // Only the flags named here make the page visible. A page whose only enabled tile is
        // route map is not shown.
        // isEnableNote counts here, though initIcons builds no note tile.
        boolean showSalesFragment = iconSettingsModel != null && (iconSettingsModel.isEnableSales()
                ||iconSettingsModel.isEnableSalesOrder()
                ||SettingsManger.getInstance().getSalesSettings().isQuotation()
                ||iconSettingsModel.isEnableCustomerRefund()
                ||iconSettingsModel.isEnableExchange()
                ||iconSettingsModel.isEnableExchangeHistory()
                ||iconSettingsModel.isEnableCollection()
                ||(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&!(TrIpPlanManager.getSelectedTripPlan().isTill()) && iconSettingsModel.isEnableNote())
                ||iconSettingsModel.isEnableSalesHistory()
                ||iconSettingsModel.isEnableCollectionHistory()
                ||iconSettingsModel.isEnableSalesReturn()
                ||iconSettingsModel.isEnableSalesReturnHistory());
        // Payment allocation alone is enough to show the page. Example: icon settings null,
        // provider VELDABEX_API and allocation on. The first part is false and this part is true,
        // so the page is shown with the allocation tile, plus route map when the trip plan is not
        // a till.
        showSalesFragment = showSalesFragment || (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)
                && SettingsManger.getInstance().getCommonSettings()!=null && SettingsManger.getInstance().getCommonSettings().isEnableAllocation());

        // && binds tighter than ||, so the right operand is one chain. It needs icon and common
        // settings, the VELDABEX_API provider, a non-till trip plan, and one of stock, trip
        // summary or ledger enabled.
        return showSalesFragment || iconSettingsModel != null && SettingsManger.getInstance().getCommonSettings()!=null && Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)&&!(TrIpPlanManager.getSelectedTripPlan().isTill())
                && ( iconSettingsModel.isEnableCustomerStock() || iconSettingsModel.isEnableTripSummary()
                    || SettingsManger.getInstance().getCommonSettings().isEnableCustomerLedger());

    }
}
