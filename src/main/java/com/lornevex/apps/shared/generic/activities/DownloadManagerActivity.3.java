package com.lornevex.apps.shared.generic.activities;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.DownloadStatusDb;
import com.lornevex.apps.shared.generic.models.DownloadStatusModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;

/**
 * Screen that lists, per data set, when it was last downloaded, with a download icon beside each
 * row; it handles both clicks and long clicks.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    /**
     * Each of these labels pairs with the download icon in the next field list that refreshUI
     * updates beside it. The pairing is by role, not by name, so keep the two lists in step when
     * adding a data set.
     */
    TextView productTimeUpdate, orgInformationTimeUpdate, taxMasterTimeUpdate, customerDataTimeUpdate, categoriesTimeUpdate,
            routesTimeUpdate, creditDetailsTimeUpdate, expenseTypeTimeUpdate, priceListTimeUpdate, wareHouseTimeUpdate, wareHouseInventoryTimeUpdate,
            loyaltyTimeUpdate, uomDetailsTimeUpdate, attributeTimeUpdate, accountDetailsTimeUpdate, salesRepTimeUpdate, productPriceTimeUpdate,
            taskTimeUpdate, customerStockTimeUpdate, settingsTimeUpdate, countryTimeUpdate, invoiceTimeUpdate,TerminalTimeUpdate;

    /**
     * Three icons carry names that differ from their label. productAttributeDownloadImage pairs
     * with attributeTimeUpdate, previousDownloadButton with invoiceTimeUpdate, and
     * TerminalManagerDownloadButton with TerminalTimeUpdate.
     */
    ImageView productDownloadButton, orgInformationDownloadButton, taxMasterDownloadButton, customerDataDownloadButton, categoriesDownloadButton,
            routesDownloadIButton, creditDetailsDownloadButton, expenseTypeDownloadButton, priceListDownloadButton, wareHouseDownloadButton, wareHouseInventoryDownloadButton,
            loyaltyDownloadButton, uomDetailsDownloadButton, productAttributeDownloadImage, accountDetailsDownloadButton,
            salesRepDownloadButton, productPriceDownloadButton, taskDownloadButton, customerStockDownloadButton, settingsDownloadButton,
            countryDownloadButton,TerminalManagerDownloadButton, previousDownloadButton;

    /**
     * Replaced on every refreshUI call. The posted runnable reads this field when it runs, not the
     * value it had when it was posted.
     */
    DownloadStatusModel downloadStatusModel;
    /**
     * Must be assigned before refreshUI runs, because refreshUI calls it without a null check.
     */
    DownloadStatusDb downloadStatusDb;

    // Shows the last download time of each item, or "Never" in red with the download icon when it was never downloaded.
    private void refreshUI() {
        // The database read runs on the calling thread. Only the view updates are posted to the UI
        // thread, so refreshUI can be called from a worker thread.
        downloadStatusModel = downloadStatusDb.getAllDownloadStatus();
        // When no status row comes back, nothing is posted and every label keeps the text and
        // colour it already shows.
        if (downloadStatusModel != null) {
            // Views may only be touched on the UI thread. If refreshUI is already running there,
            // runOnUiThread runs the block at once instead of queueing it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Every row follows the same rule. A non-null time shows gray, formatted by
                    // getTwelveHourTimeFormat. A null time shows red "Never" and switches that
                    // row's icon to the download image. Both branches set the colour, so a label
                    // that changes state between refreshes never keeps the old colour.
                    if (downloadStatusModel.getProductStatus() != null) {
                        productTimeUpdate.setTextColor(Color.GRAY);
                        productTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getProductStatus()));
                    } else {
                        // The icon is set only in this branch, so a row that later gets a time
                        // keeps whatever icon it already shows. The same holds for every row
                        // below.
                        productTimeUpdate.setTextColor(Color.RED);
                        productTimeUpdate.setText("Never");
                        productDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getOrgStatus() != null) {
                        orgInformationTimeUpdate.setTextColor(Color.GRAY);
                        orgInformationTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getOrgStatus()));
                    }else {
                        orgInformationTimeUpdate.setTextColor(Color.RED);
                        orgInformationTimeUpdate.setText("Never");
                        orgInformationDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    if (downloadStatusModel.getTaxMasterStatus() != null) {
                        taxMasterTimeUpdate.setTextColor(Color.GRAY);
                        taxMasterTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTaxMasterStatus()));
                    }else {
                        taxMasterTimeUpdate.setTextColor(Color.RED);
                        taxMasterTimeUpdate.setText("Never");
                        taxMasterDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    if (downloadStatusModel.getCustomerDataStatus() != null) {
                        customerDataTimeUpdate.setTextColor(Color.GRAY);
                        customerDataTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCustomerDataStatus()));
                    }else {
                        customerDataTimeUpdate.setTextColor(Color.RED);
                        customerDataTimeUpdate.setText("Never");
                        customerDataDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }

                    if (downloadStatusModel.getCategoriesStatus() != null) {
                        categoriesTimeUpdate.setTextColor(Color.GRAY);
                        categoriesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCategoriesStatus()));
                    }else {
                        categoriesTimeUpdate.setTextColor(Color.RED);
                        categoriesTimeUpdate.setText("Never");
                        categoriesDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }

                    if (downloadStatusModel.getRoutesStatus() != null) {
                        routesTimeUpdate.setTextColor(Color.GRAY);
                        routesTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getRoutesStatus()));
                    }else {
                        routesTimeUpdate.setTextColor(Color.RED);
                        routesTimeUpdate.setText("Never");
                        routesDownloadIButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getCreditDetailsStatus() != null) {
                        creditDetailsTimeUpdate.setTextColor(Color.GRAY);
                        creditDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCreditDetailsStatus()));
                    }else {
                        creditDetailsTimeUpdate.setTextColor(Color.RED);
                        creditDetailsTimeUpdate.setText("Never");
                        creditDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The expense-type label reads getExpenseStatus; no separate expense-type
                    // status is consulted.
                    if (downloadStatusModel.getExpenseStatus() != null) {
                        expenseTypeTimeUpdate.setTextColor(Color.GRAY);
                        expenseTypeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getExpenseStatus()));
                    }else {
                        expenseTypeTimeUpdate.setTextColor(Color.RED);
                        expenseTypeTimeUpdate.setText("Never");
                        expenseTypeDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getPriceListStatus() != null) {
                        priceListTimeUpdate.setTextColor(Color.GRAY);
                        priceListTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getPriceListStatus()));
                    }else {
                        priceListTimeUpdate.setTextColor(Color.RED);
                        priceListTimeUpdate.setText("Never");
                        priceListDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getWareHouseStatus() != null) {
                        wareHouseTimeUpdate.setTextColor(Color.GRAY);
                        wareHouseTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getWareHouseStatus()));
                    }else {
                        wareHouseTimeUpdate.setTextColor(Color.RED);
                        wareHouseTimeUpdate.setText("Never");
                        wareHouseDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getWareHouseInventoryStatus() != null) {
                        wareHouseInventoryTimeUpdate.setTextColor(Color.GRAY);
                        wareHouseInventoryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getWareHouseInventoryStatus()));
                    }else {
                        wareHouseInventoryTimeUpdate.setTextColor(Color.RED);
                        wareHouseInventoryTimeUpdate.setText("Never");
                        wareHouseInventoryDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getLoyaltyStatus() != null) {
                        loyaltyTimeUpdate.setTextColor(Color.GRAY);
                        loyaltyTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getLoyaltyStatus()));
                    }else {
                        loyaltyTimeUpdate.setTextColor(Color.RED);
                        loyaltyTimeUpdate.setText("Never");
                        loyaltyDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getUomDetailsStatus() != null) {
                        uomDetailsTimeUpdate.setTextColor(Color.GRAY);
                        uomDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getUomDetailsStatus()));
                    }else {
                        uomDetailsTimeUpdate.setTextColor(Color.RED);
                        uomDetailsTimeUpdate.setText("Never");
                        uomDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The attribute row marks productAttributeDownloadImage, not a field named
                    // after attributes.
                    if (downloadStatusModel.getAttributeStatus() != null) {
                        attributeTimeUpdate.setTextColor(Color.GRAY);
                        attributeTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getAttributeStatus()));
                    }else {
                        attributeTimeUpdate.setTextColor(Color.RED);
                        attributeTimeUpdate.setText("Never");
                        productAttributeDownloadImage.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getAccountDetailsStatus() != null) {
                        accountDetailsTimeUpdate.setTextColor(Color.GRAY);
                        accountDetailsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getAccountDetailsStatus()));
                    }else {
                        accountDetailsTimeUpdate.setTextColor(Color.RED);
                        accountDetailsTimeUpdate.setText("Never");
                        accountDetailsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getSalesRepStatus() != null) {
                        salesRepTimeUpdate.setTextColor(Color.GRAY);
                        salesRepTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getSalesRepStatus()));
                    }else {
                        salesRepTimeUpdate.setTextColor(Color.RED);
                        salesRepTimeUpdate.setText("Never");
                        salesRepDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getProductPriceStatus() != null) {
                        productPriceTimeUpdate.setTextColor(Color.GRAY);
                        productPriceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getProductPriceStatus()));
                    }else {
                        productPriceTimeUpdate.setTextColor(Color.RED);
                        productPriceTimeUpdate.setText("Never");
                        productPriceDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getTaskStatus() != null) {
                        taskTimeUpdate.setTextColor(Color.GRAY);
                        taskTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTaskStatus()));
                    }else {
                        taskTimeUpdate.setTextColor(Color.RED);
                        taskTimeUpdate.setText("Never");
                        taskDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getCustomerStockStatus() != null) {
                        customerStockTimeUpdate.setTextColor(Color.GRAY);
                        customerStockTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCustomerStockStatus()));
                    }else {
                        customerStockTimeUpdate.setTextColor(Color.RED);
                        customerStockTimeUpdate.setText("Never");
                        customerStockDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);

                    }
                    if (downloadStatusModel.getSettingsStatus() != null) {
                        settingsTimeUpdate.setTextColor(Color.GRAY);
                        settingsTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getSettingsStatus()));
                    }else {
                        settingsTimeUpdate.setTextColor(Color.RED);
                        settingsTimeUpdate.setText("Never");
                        settingsDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    if (downloadStatusModel.getCountryStatus() != null) {
                        countryTimeUpdate.setTextColor(Color.GRAY);
                        countryTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getCountryStatus()));
                    }else {
                        countryTimeUpdate.setTextColor(Color.RED);
                        countryTimeUpdate.setText("Never");
                        countryDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The invoice row marks previousDownloadButton, the only icon whose name does
                    // not follow its label.
                    if (downloadStatusModel.getInvoiceStatus() != null) {
                        invoiceTimeUpdate.setTextColor(Color.GRAY);
                        invoiceTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getInvoiceStatus()));
                    }else {
                        invoiceTimeUpdate.setTextColor(Color.RED);
                        invoiceTimeUpdate.setText("Never");
                        previousDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                    // The terminal row marks TerminalManagerDownloadButton; its label and icon
                    // fields start with a capital letter, unlike the rest.
                    if (downloadStatusModel.getTerminalStatus() != null) {
                        TerminalTimeUpdate.setTextColor(Color.GRAY);
                        TerminalTimeUpdate.setText(CommonUtils.getTwelveHourTimeFormat(downloadStatusModel.getTerminalStatus()));
                    }else {
                        TerminalTimeUpdate.setTextColor(Color.RED);
                        TerminalTimeUpdate.setText("Never");
                        TerminalManagerDownloadButton.setImageResource(R.drawable.icons8_downloading_updates_48);
                    }
                }
            });
        }
    }
}
