/*
 * Builds the main menu screen that ties the selected trip plan, a navigator over that trip's
 * customers and a pager of action tiles together. Three fields hold the shared state: tripPlan,
 * tripCustomers and customerIndex. loadTrip rebuilds them on resume, on a refresh broadcast and
 * after a visit-status change, and showCustomer then draws the entry at customerIndex. Each tile
 * builds a Bundle starting from tripExtras, adds customer ids or mode flags, and hands a class
 * name to openScreen, which starts the screen by reflection. Views must be bound in onCreate
 * before loadTrip runs, because loadTrip writes to tripLabel; a settings download ends in recreate
 * so the pager is rebuilt.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.Gps.statusMenu;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.SalesMode;
import com.ixvetia.setup.VisitStatus;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.CustomerModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

import java.util.ArrayList;
import java.util.List;

/**
 * The main menu. Its pager holds the Sales, Purchase, Delivery and Admin pages that
 * MenuPagerAdapter picks from the downloaded settings; each tile of a page runs one of the
 * MenuAction fields below. Above the pages are the selected trip plan (tap to choose another) and,
 * on a route trip, a navigator through the trip's customers with their visit status and balance;
 * the customer shown there is passed to the screens that take a customer.
 */
public class MenuActivity extends BaseActivity {

    /**
     * Sent when a customer's ids change (SyncManager after a new customer is synced, with the
     * extras customerId and locationId). It is the action ActivitySalesLines listens for, built the
     * same way: LocationMonitoringService's class name plus "RefreshBroadcast".
     */
    public static final String ACTION_REFRESH_BROADCAST = "com.ixvetia.Gps.LocationMonitoringService" + "RefreshBroadcast";

    /**
     * These class names are resolved at run time by openScreen through Class.forName, so a name
     * that does not load reaches ErrorMsg instead of a crash.
     */
    static final String SALES_LINES = "com.lornevex.apps.shared.pos.activities.ActivitySalesLines";
    static final String CHECKOUT = "com.lornevex.apps.shared.pos.activities.CheckoutActivity";
    static final String SALES_RECORDS = "com.lornevex.apps.shared.pos.activities.ActivitySalesRecords";
    static final String PAYMENT_HISTORY = "com.lornevex.apps.shared.generic.activities.PaymentHistoryActivity";
    static final String SHIPMENT_DETAILS = "com.lornevex.apps.shared.customershipment.activities.ShipmentDetailsActivity";
    static final String GENERATE_INVOICE = "com.lornevex.apps.shared.generic.activities.GenerateInvoiceActivity";
    /**
     * Request code for the reports screen; onActivityResult matches only this code when deciding
     * whether the selected trip has ended.
     */
    static final int REQUEST_REPORTS = 12;

    private ViewPager viewPager;
    private MenuPagerAdapter pagerAdapter;
    private LinearLayout dotLayout;
    private Button tripLabel;
    private LinearLayout customerNavLayout;
    private TextView customerName, customerAddress, customerLocation, customerStatus, customerBalance;
    private ImageView customerStatusIcon, newCustomerIcon;
    /**
     * Null when no trip is selected, or when the stored id finds no plan in Tripplans.
     */
    private TripplanModel tripPlan;
    /**
     * Never null: loadTrip replaces it with a fresh list, which stays empty for no trip, a till,
     * or a null result from TripplanLines.
     */
    private List<TripLinesModel> tripCustomers = new ArrayList<>();
    /**
     * Position in tripCustomers of the customer shown. loadTrip sets it back to 0 when it falls
     * past the end, and moveCustomer wraps it around both ends.
     */
    private int customerIndex = 0;

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Keeps the navigator near the customer that was shown. Example: index 5 and the list
            // shrinks to 3, so loadTrip resets it to 0, then min(5, max(0, 2)) puts it back at 2,
            // the last customer. With an empty list it ends at 0, and showCustomer hides the
            // navigator.
            int oldIndex = customerIndex;
            loadTrip();
            customerIndex = Math.min(oldIndex, Math.max(0, tripCustomers.size() - 1));
            showCustomer();
            // Lets each menu page redraw its tiles after the data change; Tile.onRefresh does
            // nothing, so the tiles of this class keep their state.
            refreshPages();
        }
    };

    // ---- Sales page -----------------------------------------------------------------------------
    public MenuAction SpotDelivery = new Tile() {
        // A complete sale for the customer shown in the navigator; salesExtras leaves out the
        // customer keys when none is shown.
        public void onClick() {
            openScreen(SALES_LINES, salesExtras(SalesMode.SALES_COMPLETE));
        }
    };
    public MenuAction OrderOnly = new Tile() {
        public void onClick() {
            openScreen(SALES_LINES, salesExtras(SalesMode.SALES_ORDER_ONLY));
        }
    };
    public MenuAction Quotation = new Tile() {
        public void onClick() {
            openScreen(SALES_LINES, salesExtras(SalesMode.SALES_QUOTATION));
        }
    };
    public MenuAction collectionMenuAction = new Tile() {
        // Collection opens checkout in receipt mode with only the trip and sales rep, not the
        // navigator's customer.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isReciept", true);
            openScreen(CHECKOUT, extras);
        }
    };
    public MenuAction salesHistoryMenuAction = new Tile() {
        public void onClick() {
            openScreen(SALES_RECORDS, tripExtras());
        }
    };
    public MenuAction receiptHistoryMenuAction = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isReciept", true);
            openScreen(PAYMENT_HISTORY, extras);
        }
    };
    public MenuAction salesReturnMenuAction = new Tile() {
        // A sales return is the complete-sale mode plus isReturn, so it carries the customer shown
        // just as SpotDelivery does.
        public void onClick() {
            Bundle extras = salesExtras(SalesMode.SALES_COMPLETE);
            extras.putBoolean("isReturn", true);
            openScreen(SALES_LINES, extras);
        }
    };
    public MenuAction salesReturnHistoryMenuAction = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isReturn", true);
            openScreen(SALES_RECORDS, extras);
        }
    };
    public MenuAction customerRefundAction = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isReturn", true);
            openScreen(CHECKOUT, extras);
        }
    };
    public MenuAction customerStockMenuAction = new Tile() {
        // This screen takes the customer under "customerId" and also takes its name, unlike
        // salesExtras, which uses KEY_BP_ID; with no customer shown, only the trip extras go.
        public void onClick() {
            Bundle extras = tripExtras();
            TripLinesModel customer = currentCustomer();
            if (customer != null) {
                extras.putInt("customerId", customer.getBpId());
                extras.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, customer.getBpLocationId());
                extras.putString("customerName", customer.getCustomerName());
            }
            openScreen("com.lornevex.apps.shared.stockRecords.activities.ActivityCustomerStocks", extras);
        }
    };
    public MenuAction tripSummaryMenuAction = new Tile() {
        public void onClick() {
            // Started for a result, so onActivityResult can learn that the trip shown in the
            // summary was ended there.
            Intent intent = new Intent().setClassName(MenuActivity.this, "com.lornevex.apps.shared.generic.activities.ActivityReports");
            startActivityForResult(intent.putExtras(tripExtras()), REQUEST_REPORTS);
        }
    };
    public MenuAction customerLedger = new Tile() {
        public void onClick() {
            Bundle extras = new Bundle();
            // 0 stands for "no customer" when the navigator shows none. The trip goes under
            // "routeTripPlanID", not TRIPPLAN_KEY.
            extras.putInt("bpId", currentCustomer() != null ? currentCustomer().getBpId() : 0);
            extras.putInt("routeTripPlanID", selectedTripId());
            openScreen("com.lornevex.apps.shared.pos.activities.CustomerLedgerActivity", extras);
        }
    };
    public MenuAction routeMap = new Tile() {
        public void onClick() {
            openScreen("com.ixvetia.Gps.RouteMapActivity", tripExtras());
        }
    };
    public MenuAction paymentAllocation = new Tile() {
        // Payment allocation is checkout with both isPaymentAllocation and isReciept set.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPaymentAllocation", true);
            extras.putBoolean("isReciept", true);
            openScreen(CHECKOUT, extras);
        }
    };
    public MenuAction exchange = new Tile() {
        public void onClick() {
            Bundle extras = salesExtras(SalesMode.SALES_COMPLETE);
            extras.putBoolean("isExchange", true);
            openScreen(SALES_LINES, extras);
        }
    };
    public MenuAction salesExchangeHistoryMenuAction = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isExchange", true);
            openScreen(SALES_RECORDS, extras);
        }
    };

    // ---- Purchase page --------------------------------------------------------------------------
    public MenuAction Spotpurchase = new Tile() {
        // Purchase tiles go through purchaseExtras, which never adds the navigator's customer ids.
        public void onClick() {
            openScreen(SALES_LINES, purchaseExtras(SalesMode.SALES_COMPLETE));
        }
    };
    public MenuAction Orderpurchase = new Tile() {
        public void onClick() {
            openScreen(SALES_LINES, purchaseExtras(SalesMode.SALES_ORDER_ONLY));
        }
    };
    public MenuAction paymentsMenuAction = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPurchase", true);
            openScreen(CHECKOUT, extras);
        }
    };
    public MenuAction purchaseReturn = new Tile() {
        public void onClick() {
            Bundle extras = purchaseExtras(SalesMode.SALES_COMPLETE);
            extras.putBoolean("isReturn", true);
            openScreen(SALES_LINES, extras);
        }
    };
    public MenuAction purchaseHistory = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPurchase", true);
            openScreen(SALES_RECORDS, extras);
        }
    };
    public MenuAction paymentHistoryMenuAction = new Tile() {
        // Same screen as the receipt history tile; here isReciept is set to false explicitly
        // rather than left absent.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isReciept", false);
            openScreen(PAYMENT_HISTORY, extras);
        }
    };
    public MenuAction purchaseReturnHistory = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPurchase", true);
            extras.putBoolean("isReturn", true);
            openScreen(SALES_RECORDS, extras);
        }
    };
    public MenuAction vendorRefundAction = new Tile() {
        // Vendor refund is the only tile that sets isPurchase, isReturn and isReciept together.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPurchase", true);
            extras.putBoolean("isReturn", true);
            extras.putBoolean("isReciept", true);
            openScreen(CHECKOUT, extras);
        }
    };
    public MenuAction receivedGoods = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.receivegoods.activity.ReceivedGoodsActivity", tripExtras());
        }
    };
    public MenuAction expenseCharge = new Tile() {
        public void onClick() {
            // Expense charges use the EXPENSE_INVOICE mode on the purchase side, plus
            // isExpenseCheckout.
            Bundle extras = purchaseExtras(SalesMode.EXPENSE_INVOICE);
            extras.putBoolean("isExpenseCheckout", true);
            openScreen(SALES_LINES, extras);
        }
    };
    public MenuAction expenseChargeHistory = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isPurchase", true);
            extras.putBoolean("isExpenseCheckout", true);
            openScreen(SALES_RECORDS, extras);
        }
    };

    // ---- Delivery page --------------------------------------------------------------------------
    public MenuAction deliveyMenuAction = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.customershipment.activities.ActivityRouteShipmentRecords", tripExtras());
        }
    };
    public MenuAction whTransfer = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.warehouseTransfer.WaresHouseTransferActivity", tripExtras());
        }
    };
    public MenuAction shipmentHistory = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putBoolean("isShipment", true);
            openScreen(SALES_RECORDS, extras);
        }
    };
    public MenuAction deliveryPlanMenuAction = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.generic.activities.ActivityDeliveryPlan", tripExtras());
        }
    };
    public MenuAction deliveryDetailsMenuAction = new Tile() {
        public void onClick() {
            // shipmentExtras(false) and shipmentExtras(true) differ only in isReturn; both carry
            // the customer shown, with its name under "SCN".
            openScreen(SHIPMENT_DETAILS, shipmentExtras(false));
        }
    };
    public MenuAction deliveryReturnMenuAction = new Tile() {
        public void onClick() {
            openScreen(SHIPMENT_DETAILS, shipmentExtras(true));
        }
    };
    public MenuAction invoiceList = new Tile() {
        // Opens the invoice screen with the trip id under "tripId", in addition to TRIPPLAN_KEY
        // from tripExtras.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putInt("tripId", selectedTripId());
            openScreen(GENERATE_INVOICE, extras);
        }
    };
    public MenuAction invoiceGenerate = new Tile() {
        // Same screen and the same extras as invoiceList.
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putInt("tripId", selectedTripId());
            openScreen(GENERATE_INVOICE, extras);
        }
    };
    public MenuAction advance = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            extras.putInt("tripId", selectedTripId());
            openScreen("com.lornevex.apps.shared.generic.activities.AdvanceActivity", extras);
        }
    };
    public MenuAction employeeCredit = new Tile() {
        public void onClick() {
            Bundle extras = tripExtras();
            // Employee credit is checkout with isCredit and no customer ids.
            extras.putBoolean("isCredit", true);
            openScreen(CHECKOUT, extras);
        }
    };

    // ---- Admin page -----------------------------------------------------------------------------
    public MenuAction stockTake = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.stocktake.ui.StockTakeRecordsActivity", tripExtras());
        }
    };
    public MenuAction productAdd = new Tile() {
        public void onClick() {
            // Admin screens opened with null extras get an intent with no extras at all, since
            // openScreen skips putExtras.
            openScreen("com.lornevex.apps.shared.generic.activities.AddProductActivity", null);
        }
    };
    public MenuAction editstockMenuAction = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.pos.activities.ActivityStockview", null);
        }
    };
    public MenuAction categoryAdd = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.generic.activities.CategoryActivity", null);
        }
    };
    public MenuAction addproductPrice = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.generic.activities.AddProductPriceActivity", null);
        }
    };
    public MenuAction editRoute = new Tile() {
        public void onClick() {
            Bundle extras = new Bundle();
            // The route editor gets only the trip id, under "tripPlanId", and no sales rep.
            extras.putInt("tripPlanId", selectedTripId());
            openScreen("com.lornevex.apps.shared.generic.activities.RouteEditActivity", extras);
        }
    };
    public MenuAction customerDetails = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.generic.activities.CustomerDetailsActivity", null);
        }
    };
    public MenuAction editSettings = new Tile() {
        public void onClick() {
            Bundle extras = new Bundle();
            // The editSetting flag tells SettingsActivity it is opened for editing from the menu.
            extras.putBoolean("editSetting", true);
            openScreen("com.lornevex.apps.shared.generic.activities.SettingsActivity", extras);
        }
    };
    public MenuAction terminalManager = new Tile() {
        public void onClick() {
            openScreen("com.lornevex.apps.shared.generic.activities.ActivityTerminalManagerList", null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // drawerLayout is not declared here and is used from the base class.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toggle links the drawer to the toolbar's navigation button, and syncState draws the
        // icon in the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        tripLabel = findViewById(R.id.tripp);
        customerNavLayout = findViewById(R.id.customer_nav_layout);
        customerName = findViewById(R.id.customer_name);
        customerAddress = findViewById(R.id.customer_address);
        customerLocation = findViewById(R.id.customer_location);
        customerStatus = findViewById(R.id.text_customer_status);
        customerBalance = findViewById(R.id.text_customer_balance);
        customerStatusIcon = findViewById(R.id.img_customer_status);
        newCustomerIcon = findViewById(R.id.image_new_cust_icon);
        dotLayout = findViewById(R.id.dotLayout);
        viewPager = findViewById(R.id.menu_viewPager);

        tripLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A trip chosen on that screen shows here on return, because onResume calls
                // loadTrip.
                openScreen("com.lornevex.apps.shared.pos.activities.ActivityTriplans", null);
            }
        });
        // The visit status of the customer shown is set from its status (statusMenu).
        customerStatusIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVisitStatusMenu(v);
            }
        });
        findViewById(R.id.btn_customer_prev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCustomer(-1);
            }
        });
        findViewById(R.id.btn_customer_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveCustomer(1);
            }
        });
        findViewById(R.id.leftScrlbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ViewPager clamps the item, so a tap on the first or last page leaves the pager
                // where it is.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
            }
        });
        findViewById(R.id.rightScrlbtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        });
        findViewById(R.id.downloadSetiing).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadSettings();
            }
        });

        // Each activity instance gets its own adapter; recreate after a settings download builds a
        // new one.
        pagerAdapter = new MenuPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        // The page-change listener fires only on a change, so the dots for the first page are
        // drawn here.
        showDots(0);

        // The receiver is registered for the activity's whole lifetime, including while it is in
        // the background, and is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter(ACTION_REFRESH_BROADCAST));

        // After a database import the master data is downloaded again (DownloadManagerActivity's
        // INITIAL_SYNC clears the flag and comes back here).
        if (Preference.isAutoKickDownloadManger()) {
            // At this point loadTrip has not run and tripPlan is null, so selectedTripId returns
            // the id stored in Preference.
            Bundle extras = new Bundle();
            extras.putString("action", "INITIAL_SYNC");
            extras.putInt("routeTripId", selectedTripId());
            openScreen("com.lornevex.apps.shared.generic.activities.DownloadManagerActivity", extras);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The trip may have been chosen or its customers changed on another screen.
        loadTrip();
        showCustomer();
    }

    /** An ended trip comes back from its summary as on the trip screen: it is selected no more. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Clears the selection only when the trip sent back equals the one stored as selected; any
        // other trip, result code or request leaves it unchanged.
        if (requestCode == REQUEST_REPORTS && resultCode == RESULT_OK && data != null
                && data.getIntExtra(ActivityTriplans.TRIPPLAN_KEY, ActivityTriplans.EMPTY_TRIPPLAN) == Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN)) {
            Preference.setSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN);
            // The location service is stopped by class name, the same way openScreen reaches
            // screens.
            stopService(new Intent().setClassName(this, "com.ixvetia.Gps.LocationMonitoringService"));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the registration in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the menu.
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Starts the screen named className with the extras. Screens are reached by name, the way
     * LoginActivity reaches this menu; a name that cannot be loaded shows the error.
     */
    public void openScreen(String className, Bundle extras) {
        try {
            // Class.forName throws for an unknown name, and startActivity can throw for an
            // activity the app does not declare; the single catch shows both through ErrorMsg.
            Intent intent = new Intent(this, Class.forName(className));
            if (extras != null) {
                intent.putExtras(extras);
            }
            startActivity(intent);
        } catch (Exception e) {
            ErrorMsg.showError(this, "Internal Error", e, "MainMenu");
        }
    }

    /** The selected trip plan (its routeTripId) and the trip's sales rep. */
    private Bundle tripExtras() {
        // A new Bundle on each call, so a tile's added flags never reach another tile.
        Bundle extras = new Bundle();
        extras.putInt(ActivityTriplans.TRIPPLAN_KEY, selectedTripId());
        // With no plan loaded, the sales rep is sent as 0.
        extras.putInt("salesRepId", tripPlan != null ? tripPlan.getSaleRepId() : 0);
        return extras;
    }

    /** A new sales document of the mode, for the customer shown in the navigator. */
    private Bundle salesExtras(SalesMode mode) {
        Bundle extras = tripExtras();
        // The mode travels as the enum constant's name string.
        extras.putString("SalesMode", mode.name());
        TripLinesModel customer = currentCustomer();
        if (customer != null) {
            // The customer keys are added only when a customer is shown, so for a till or an empty
            // trip they are absent rather than 0.
            extras.putInt(ActivityTriplans.KEY_BP_ID, customer.getBpId());
            extras.putInt("locationId", customer.getBpLocationId());
        }
        return extras;
    }

    private Bundle purchaseExtras(SalesMode mode) {
        Bundle extras = tripExtras();
        extras.putString("SalesMode", mode.name());
        // Purchase documents carry the mode and isPurchase but no customer.
        extras.putBoolean("isPurchase", true);
        return extras;
    }

    private Bundle shipmentExtras(boolean isReturn) {
        Bundle extras = tripExtras();
        extras.putBoolean("isReturn", isReturn);
        TripLinesModel customer = currentCustomer();
        if (customer != null) {
            extras.putInt(ActivityTriplans.KEY_BP_ID, customer.getBpId());
            extras.putInt(ActivityTriplans.KEY_BP_LOCATION_ID, customer.getBpLocationId());
            // ShipmentDetailsActivity takes the customer name under "SCN".
            extras.putString("SCN", customer.getCustomerName());
        }
        return extras;
    }

    private int selectedTripId() {
        // Falls back to the stored selection when tripPlan is null, so an id whose plan was not
        // found is still passed on as it is.
        return tripPlan != null ? tripPlan.getRouteTripId() : Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN);
    }

    /** The customer shown in the navigator, or null when there is none (no trip, a till). */
    private TripLinesModel currentCustomer() {
        // The size check also covers an empty list: with size 0, any index gives null.
        return customerIndex < tripCustomers.size() ? tripCustomers.get(customerIndex) : null;
    }

    /**
     * Reads the selected trip plan and, for a route trip, its customers.
     */
    private void loadTrip() {
        int tripId = Preference.getSelectedTripplan(ActivityTriplans.EMPTY_TRIPPLAN);
        // Reads the plan only for a real selection; EMPTY_TRIPPLAN means nothing is chosen.
        tripPlan = tripId != ActivityTriplans.EMPTY_TRIPPLAN ? new Tripplans(this).getTripPlan(tripId, false) : null;
        // Reset before the branch, so no trip or a till leaves an empty navigator instead of the
        // previous trip's customers.
        tripCustomers = new ArrayList<>();
        if (tripPlan == null) {
            tripLabel.setText("Select trip");
        } else {
            // The label tells a till apart from a route trip; only route trips load customers
            // below.
            tripLabel.setText((tripPlan.isTill() ? "Till: " : "Trip: ") + tripPlan.getTripCode());
            if (!tripPlan.isTill()) {
                List<TripLinesModel> lines = new TripplanLines(this).getTripCust(tripPlan.getRouteTripId());
                if (lines != null) {
                    tripCustomers = lines;
                }
            }
        }
        // Keeps customerIndex valid for currentCustomer after the list changes, for example when
        // another trip with fewer customers is chosen.
        if (customerIndex >= tripCustomers.size()) {
            customerIndex = 0;
        }
    }

    private void moveCustomer(int step) {
        // Returns early so the modulo below never divides by zero.
        if (tripCustomers.isEmpty()) {
            return;
        }
        // Adding the size keeps the left side non-negative, because Java's % keeps the dividend's
        // sign. With 4 customers, index 0 and step -1 give (0-1+4)%4=3, and index 3 with step +1
        // gives 8%4=0.
        customerIndex = (customerIndex + step + tripCustomers.size()) % tripCustomers.size();
        showCustomer();
    }

    private void showCustomer() {
        TripLinesModel line = currentCustomer();
        customerNavLayout.setVisibility(line == null ? View.GONE : View.VISIBLE);
        if (line == null) {
            return;
        }
        // The position is 1-based, for example "2/5  name" for index 1 of five customers.
        customerName.setText((customerIndex + 1) + "/" + tripCustomers.size() + "  " + line.getCustomerName());
        // The address comes from the customer table, keyed by partner and location, and stays
        // blank when no record or address is found.
        CustomerModel customer = new Customer(this).getCustomer(line.getBpId(), line.getBpLocationId());
        customerAddress.setText(customer != null && customer.getAddress1() != null ? customer.getAddress1() : "");
        customerLocation.setText(line.getCustomerLocation() != null ? line.getCustomerLocation() : "");
        VisitStatus status = line.getVisitStatus();
        customerStatus.setText(status != null ? status.name() : "");
        customerStatusIcon.setImageResource(statusIcon(status));
        // A null credit balance shows as "0".
        customerBalance.setText("Balance: " + (line.getCreditBalance() != null ? line.getCreditBalance() : "0"));
        newCustomerIcon.setVisibility(line.isNew() ? View.VISIBLE : View.GONE);
    }

    /** Skipped, waiting, cancelled or completed for the customer shown; completing checks its drafts. */
    private void showVisitStatusMenu(View anchor) {
        final TripLinesModel line = currentCustomer();
        if (line == null) {
            return;
        }
        PopupMenu popup = new PopupMenu(this, anchor);
        popup.inflate(R.menu.visit_status);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The trip line's ids go to statusMenu, which applies the chosen status; its
                // return value becomes the popup's handled result.
                boolean handled = new statusMenu().processStatusMenu(0, item, MenuActivity.this, line.getRouteTripId(),
                        line.getRouteTripLineId(), line.getBpId(), line.getBpLocationId());
                // Reloads even when the item was not handled, so the navigator always shows the
                // stored status.
                loadTrip();
                showCustomer();
                return handled;
            }
        });
        popup.show();
    }

    private static int statusIcon(VisitStatus status) {
        // A null status, or any status not listed here, shows the pending icon.
        if (status == VisitStatus.COMPLETED) return R.drawable.customer_complete;
        if (status == VisitStatus.SKIPPED) return R.drawable.customer_skipped;
        if (status == VisitStatus.WAITING) return R.drawable.customer_waiting;
        if (status == VisitStatus.CANCELLED) return R.drawable.customer_cancel;
        return R.drawable.customer_pending;
    }

    /** One dot per page, the shown page's dot darker; the scroll buttons only with several pages. */
    private void showDots(int position) {
        // The dots are rebuilt on every page change instead of being updated in place.
        dotLayout.removeAllViews();
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u25CF");
            dot.setPadding(8, 0, 8, 0);
            dot.setTextColor(ContextCompat.getColor(this, i == position ? R.color.black : android.R.color.darker_gray));
            dotLayout.addView(dot);
        }
        // INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift when
        // the page count changes.
        int scroll = count > 1 ? View.VISIBLE : View.INVISIBLE;
        findViewById(R.id.leftScrlbtn).setVisibility(scroll);
        findViewById(R.id.rightScrlbtn).setVisibility(scroll);
    }

    private void refreshPages() {
        // Only pages that are MenuFragment and that the fragment manager currently holds are
        // refreshed.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MenuFragment) {
                ((MenuFragment) fragment).refresh();
            }
        }
    }

    /**
     * Downloads the app settings again and rebuilds the menu, whose pages and tiles follow them.
     */
    private void downloadSettings() {
        // With no network, it warns and returns before any dialog is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            NetworkUtils.turnOnWifiWarning(this, null);
            return;
        }
        final ProgressDialog progressDialog = new ProgressDialog(this, "Downloading settings", "Please wait");
        progressDialog.show();
        AbstractSyncManagerFactory.getFactory().getDownloadManager().getSettings(this, 0L, new OnCompleteCallback() {
            @Override
            public void onError(Exception ex) {
                progressDialog.dismiss();
                // The popup uses the application context, not the activity, to show the message.
                Popup.show(getApplicationContext(), "Settings Not Downloaded");
            }

            @Override
            public void onComplete() {
                progressDialog.dismiss();
                // The cached settings are reset before recreate, so the new activity and its
                // MenuPagerAdapter read the downloaded ones.
                SettingsManger.getInstance().resetSettings();
                recreate();
            }
        });
    }

    /**
     * A tile opens its screen on a tap, a repeated tap and a long press alike. No tile of this
     * menu carries a badge, so a refresh leaves the tile as it is.
     */
    abstract static class Tile implements MenuAction {
        @Override
        public void onMultiClick(int count) {
            // The tap count is ignored; any repeat runs onClick once.
            onClick();
        }

        @Override
        public void onLongClick() {
            onClick();
        }

        @Override
        public void onRefresh(MenuModel menuModel) {
        }
    }
}
