/*
 * Builds the purchase tab's tiles from icon settings and the API service provider, and decides
 * whether the tab is shown. initIcons appends one MenuModel per enabled flag to menuModelList in
 * check order, which is also the tile order. The two charge invoice tiles come last and only for
 * VELDABEX. newInstance stores its string under "msg" in the fragment arguments. isShowFragment
 * reads the flags again on its own.
 */
package com.lornevex.apps.shared.generic.activities;

import android.os.Bundle;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

public class MenuFragmentPurchase extends MenuFragment {


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * The string goes into the arguments Bundle under "msg", so it is kept with the rest of the
     * arguments when the fragment is re-created.
     */
    public static MenuFragmentPurchase newInstance(String s) {
        MenuFragmentPurchase fragment = new MenuFragmentPurchase();
        Bundle args = new Bundle();
        args.putString("msg", s);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initIcons() {

        // A null settings object leaves menuModelList unchanged, so no purchase tiles are added.
        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        if (iconSettingsModel != null) {
            if (iconSettingsModel.isEnablePurchase()) {
                MenuModel menuModel = new MenuModel("Spot_Delivery",
                        R.drawable.spot_purchase, "Purchase",
                        menuActivity.Spotpurchase);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnablePurchaseOrder()) {
                MenuModel menuModel = new MenuModel("Order_Only",
                        R.drawable.order_purchase, "Purchase Order",
                        menuActivity.Orderpurchase);
                menuModelList.add(menuModel);
            }
            // Payments is keyed "Reciept" and uses the payment drawable, which Vendor Refund and
            // Charge Invoice Payable also use.
            if (iconSettingsModel.isEnablePayment()) {
                MenuModel menuModel = new MenuModel("Reciept",
                        R.drawable.payment, "Payments",
                        menuActivity.paymentsMenuAction);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnablePurchaseReturn()) {
                MenuModel menuModel = new MenuModel("Purchase_return",
                        R.drawable.purchase_return, "Purchase Return",
                        menuActivity.purchaseReturn);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnablePurchaseHistory()) {
                MenuModel menuModel = new MenuModel("Purchase_history",
                        R.drawable.purchase_history, "Purchase History",
                        menuActivity.purchaseHistory);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnablePaymentHistory()) {
                MenuModel menuModel = new MenuModel("Reciept_history",
                        R.drawable.payment_history, "Payment History",
                        menuActivity.paymentHistoryMenuAction);
                menuModelList.add(menuModel);
            }
            // Purchase Return History reuses the sales_history drawable rather than one of its
            // own.
            if (iconSettingsModel.isEnablePurchaseReturnHistory()) {
                MenuModel menuModel = new MenuModel("Purchase_return_history",
                        R.drawable.sales_history, "Purchase Return History",
                        menuActivity.purchaseReturnHistory);
                menuModelList.add(menuModel);
            }
            // Vendor Refund is keyed "Payments" while the Payments tile above is keyed "Reciept".
            // Only the title and action show which is which.
            if (iconSettingsModel.isEnableVendorRefund()) {
                MenuModel menuModel = new MenuModel("Payments",
                        R.drawable.payment, "Vendor Refund",
                        menuActivity.vendorRefundAction);
                menuModelList.add(menuModel);
            }
            if (iconSettingsModel.isEnableReciveGoods()) {
                MenuModel menuModel = new MenuModel("Recived_Goods",
                        R.drawable.received_goods, "Received Goods",
                        menuActivity.receivedGoods);
                menuModelList.add(menuModel);
            }
            // Both charge invoice tiles are offered only for VELDABEX, each with its own flag.
            if(Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)){
                // Example: VELDABEX with both charge flags set ends the list with Charge Invoice
                // Payable and then Charge Invoice History. Any other provider gets neither tile.
                if(iconSettingsModel.isChargeInvoicePayable()){
                    MenuModel menuModel = new MenuModel("Expense_charge",
                            R.drawable.payment, "Charge Invoice Payable",
                            menuActivity.expenseCharge);
                    menuModelList.add(menuModel);
                }
                if(iconSettingsModel.isChargeInvoiceHistory()){
                    MenuModel menuModel = new MenuModel("Expense_charge_History",
                            R.drawable.payment_history, "Charge Invoice History",
                            menuActivity.expenseChargeHistory);
                    menuModelList.add(menuModel);
                }

            }
        }
    }

    @Override
    public boolean isShowFragment(){
        // Unlike initIcons, this reads the icon settings with no null test, so it needs
        // getIconSettings to return non-null.
        IconSettingsModel iconSettingsModel = SettingsManger.getInstance().getIconSettings();
        // Any listed flag shows the tab. Purchase Order is not among them, so a tab where only
        // that flag is set stays hidden. The charge invoice flags count for every provider,
        // although their tiles are added only for VELDABEX.
        return((iconSettingsModel.isEnablePurchase()
                || iconSettingsModel.isEnablePayment()
                || iconSettingsModel.isEnablePurchaseReturn()
                || iconSettingsModel.isEnablePurchaseHistory()
                || iconSettingsModel.isEnablePaymentHistory()
                || iconSettingsModel.isEnablePurchaseReturnHistory()
                || iconSettingsModel.isEnableVendorRefund()
                || iconSettingsModel.isEnableReciveGoods()
        || iconSettingsModel.isChargeInvoicePayable() || iconSettingsModel.isChargeInvoiceHistory()));

    }


}
