package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.ixvetia.core.DownloadStatus;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrderLines;
import com.lornevex.apps.shared.generic.database.Orders;
import com.lornevex.apps.shared.generic.database.PriceListMaster;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.TrIpPlanManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import java.util.Date;

/**
 * Screen of per-table download cards. This activity handles both the click and the long-click of
 * every download button.
 */
public class DownloadManagerActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    private DownloadStatus status;
    private int bpLocationId;

    private int routeTripId;

    ImageView previousDownloadButton, productDownloadButton,
            orgInformationDownloadButton, taxMasterDownloadButton,
            chargeTypeDownloadButton, customerDataDownloadButton,
            categoriesDownloadButton, routesDownloadIButton,
            creditDetailsDownloadButton, cashbookDownloadButton,
            expenseTypeDownloadButton, priceListDownloadButton,
            wareHouseDownloadButton, wareHouseInventoryDownloadButton,
            loyaltyDownloadButton, uomDetailsDownloadButton,
            productAttributeDownloadImage, accountDetailsDownloadButton,
            salesRepDownloadButton, productPriceDownloadButton,
            taskDownloadButton, tripDownloadButton, tripLinesDownloadButton,
            customerStockDownloadButton,
            settingsDownloadButton, countryDownloadButton, TerminalManagerDownloadButton;
    Products products;
    CardView previousInvoiceCardViewDownload, routesCardViewDownload,
            taskCardViewDownload, countryCardViewDownload,
            loyaltyCardViewDownload, customerStockCardViewDownload;
    private Orders orders;
    private OrderLines orderLines;
    public String action = null;
    private Handler handler;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_manager);
        orders = new Orders(this);
        orderLines = new OrderLines(this);
        Intent intent = getIntent();
        // Both ids fall back to 0 when the launching intent does not carry them.
        routeTripId = intent.getIntExtra("routeTripId", 0);
        bpLocationId = intent.getIntExtra("bpLocationId", 0);
        // Bound to the main looper, so anything posted through this handler runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
        status = new DownloadStatus();
        // Only "INITIAL_SYNC" starts the automatic full download below. Null or any other value
        // leaves every download to the user. The comparison is written constant-first, so a null
        // action is safe.
        action = getIntent().getStringExtra("action");
        initDb();
        initUi();
        // Listener wiring must follow initUi(). Until then the button fields are unassigned, and
        // these calls would throw.
        productDownloadButton.setOnLongClickListener(this);
        orgInformationDownloadButton.setOnLongClickListener(this);
        taxMasterDownloadButton.setOnLongClickListener(this);
        customerDataDownloadButton.setOnLongClickListener(this);
        categoriesDownloadButton.setOnLongClickListener(this);
        routesDownloadIButton.setOnLongClickListener(this);
        creditDetailsDownloadButton.setOnLongClickListener(this);
        expenseTypeDownloadButton.setOnLongClickListener(this);
        priceListDownloadButton.setOnLongClickListener(this);
        wareHouseDownloadButton.setOnLongClickListener(this);
        wareHouseInventoryDownloadButton.setOnLongClickListener(this);
        loyaltyDownloadButton.setOnLongClickListener(this);
        uomDetailsDownloadButton.setOnLongClickListener(this);
        accountDetailsDownloadButton.setOnLongClickListener(this);
        salesRepDownloadButton.setOnLongClickListener(this);
        productPriceDownloadButton.setOnLongClickListener(this);
        cashbookDownloadButton.setOnLongClickListener(this);
        chargeTypeDownloadButton.setOnLongClickListener(this);
        taskDownloadButton.setOnLongClickListener(this);
        tripDownloadButton.setOnLongClickListener(this);
        tripLinesDownloadButton.setOnLongClickListener(this);
        customerStockDownloadButton.setOnLongClickListener(this);
        settingsDownloadButton.setOnLongClickListener(this);
        countryDownloadButton.setOnLongClickListener(this);
        // This button and productAttributeDownloadImage get only a click listener, so a long press
        // on them does nothing here.
        previousDownloadButton.setOnClickListener(this);
        TerminalManagerDownloadButton.setOnLongClickListener(this);
        productDownloadButton.setOnClickListener(this);
        orgInformationDownloadButton.setOnClickListener(this);
        taxMasterDownloadButton.setOnClickListener(this);
        customerDataDownloadButton.setOnClickListener(this);
        categoriesDownloadButton.setOnClickListener(this);
        routesDownloadIButton.setOnClickListener(this);
        creditDetailsDownloadButton.setOnClickListener(this);
        expenseTypeDownloadButton.setOnClickListener(this);
        priceListDownloadButton.setOnClickListener(this);
        wareHouseDownloadButton.setOnClickListener(this);
        wareHouseInventoryDownloadButton.setOnClickListener(this);
        loyaltyDownloadButton.setOnClickListener(this);
        uomDetailsDownloadButton.setOnClickListener(this);
        productAttributeDownloadImage.setOnClickListener(this);
        accountDetailsDownloadButton.setOnClickListener(this);
        salesRepDownloadButton.setOnClickListener(this);
        productPriceDownloadButton.setOnClickListener(this);
        cashbookDownloadButton.setOnClickListener(this);
        chargeTypeDownloadButton.setOnClickListener(this);
        taskDownloadButton.setOnClickListener(this);
        tripDownloadButton.setOnClickListener(this);
        tripLinesDownloadButton.setOnClickListener(this);
        customerStockDownloadButton.setOnClickListener(this);
        settingsDownloadButton.setOnClickListener(this);
        countryDownloadButton.setOnClickListener(this);
        TerminalManagerDownloadButton.setOnClickListener(this);
        // trip cards settings
        if (Preference.LORNEVEX_API.equals(Preference.getApiServiceProvider())) {
            // card visibility settings
            if (SettingsManger.getInstance().getCommonSettings().isEnableLoyalty()) {
                // Loyalty shows only under the LORNEVEX API and only when loyalty is enabled. The
                // other provider branch always hides it.
                loyaltyCardViewDownload.setVisibility(View.VISIBLE);
            } else {
                loyaltyCardViewDownload.setVisibility(View.GONE);
            }
            // Under the LORNEVEX API, the task and customer stock cards stay hidden whatever the
            // trip or settings.
            taskCardViewDownload.setVisibility(View.GONE);
            customerStockCardViewDownload.setVisibility(View.GONE);
            // Java binds && tighter than ||. This reads as (trip id set and not a till) or route
            // mode, so route mode alone is enough to show the card.
            if (TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0 && !TrIpPlanManager.getSelectedTripPlan().isTill() || SettingsManger.getInstance().getCommonSettings().isRouteMode()) {
                routesCardViewDownload.setVisibility(View.VISIBLE);
            } else {
                routesCardViewDownload.setVisibility(View.GONE);
            }
            // Only this branch touches the country card. Under other providers it keeps whatever
            // visibility the layout gives it.
            countryCardViewDownload.setVisibility(View.GONE);

        } else {
            loyaltyCardViewDownload.setVisibility(View.GONE);
            // card visibility settings
            if (TrIpPlanManager.getSelectedTripPlan().getRouteTripId() != 0 && !TrIpPlanManager.getSelectedTripPlan().isTill() || SettingsManger.getInstance().getCommonSettings().isRouteMode()) {
                routesCardViewDownload.setVisibility(View.VISIBLE);
                taskCardViewDownload.setVisibility(View.VISIBLE);
                // Customer stock also needs the trip/route condition above. The icon setting alone
                // does not show it.
                if (SettingsManger.getInstance().getIconSettings().isEnableCustomerStock()) {
                    customerStockCardViewDownload.setVisibility(View.VISIBLE);
                } else {
                    customerStockCardViewDownload.setVisibility(View.GONE);
                }
            } else {
                routesCardViewDownload.setVisibility(View.GONE);
                taskCardViewDownload.setVisibility(View.GONE);
                customerStockCardViewDownload.setVisibility(View.GONE);
            }

        }
        // This check does not depend on the API provider.
        if (SettingsManger.getInstance().getSalesSettings().isDownloadPreviousInvoice()) {
            previousInvoiceCardViewDownload.setVisibility(View.VISIBLE);
        } else {
            previousInvoiceCardViewDownload.setVisibility(View.GONE);
        }
        if ("INITIAL_SYNC".equals(action)) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                getAllDownload(false,
                        new OnCompleteCallback() {
                            @Override
                            public void onComplete() {
                                // The auto-kick flag and download date change only on success.
                                // onError leaves both as they were.
                                Preference.setAutoKickDownloadManger(false);
                                Preference.setDownloadDate(CommonUtils.getDate(new Date()));
                                ProductLoadTask();
                            }

                            @Override
                            public void onError(Exception e) {

                            }
                        }, true, this);

            } else {
                // Without a network the sync is not queued. The user only gets the warning.
                NetworkUtils.turnOnWifiWarning(this, null);
            }
        }
        // Runs on every create, whether or not an initial sync was started.
        refreshUI();
    }

    /**
     * Recomputes product prices from the default and POS price lists on a background thread, then
     * returns to MenuActivity.
     */
    private void ProductLoadTask() {
        final ProgressDialog progressDialog = new ProgressDialog(this, "Updating Product Price", "Please Wait...");
        progressDialog.show();
        // Not cancelable, so the dialog cannot be dismissed while prices are being written.
        progressDialog.setCancelable(false);
        PriceListMaster priceListMaster = new PriceListMaster(context);
        AppController.getInstance().getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                // The two lookups differ only by the flag. Their results go to updateProductPrice
                // in this order.
                int defPlId = priceListMaster.getDefaultPricelist(false);
                int poSPriceListId = priceListMaster.getDefaultPricelist(true);
                products.updateProductPrice(defPlId, poSPriceListId);
                // Dismissing the dialog and starting an activity must happen on the UI thread, not
                // on the executor thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        Intent intent = new Intent(DownloadManagerActivity.this, MenuActivity.class);
                        // If MenuActivity is already in the back stack, every activity above it is
                        // finished, including this one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                });
            }
        });

    }

}
