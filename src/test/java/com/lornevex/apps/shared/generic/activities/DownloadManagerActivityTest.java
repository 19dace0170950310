package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.Customer;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.CategoriesDownloadManger;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.StandInServer;

/** Master-data download screen, opened from the settings screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class DownloadManagerActivityTest {
    private StandInServer server;
    private DownloadManagerActivity downloads;

    @Before
    public void setUp() throws Exception {
        // freshInstall drops the static singletons left by an earlier test, so the database and
        // settings open again on this test's files.
        AppStart.freshInstall();
        server = AppStart.startServer();
        downloads = SettingsSteps.openDownloads(SettingsSteps.openSettings(AppStart.startToMenu(server)));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void downloadAll() {
        shadowOf(downloads).clickMenuItem(R.id.action_sync_all_pending);
        // With a condition that already holds, await skips its loop and idles the main looper
        // once, running whatever the tap posted.
        AppStart.await(() -> true);
    }

    @Test
    public void theCustomerCardDownloadsEveryCustomer() {
        TextView time = downloads.findViewById(R.id.customerDataTimeUpdate);
        assertEquals("Never", time.getText().toString());

        downloads.findViewById(R.id.customerDataDownloadImage).performClick();
        AppStart.await(() -> !time.getText().toString().equals("Never"));

        // After a download the label shows a 12-hour clock time such as 09:41 AM.
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d [AP]M"));
        Customer customers = new Customer(AppController.getInstance());
        List<JsonObject> partners = server.documents("partners");
        for (JsonObject partner : partners) {
            assertNotNull(partner.toString(), customers.getCustomer(partner.get("customerId").getAsInt(), partner.get("locationId").getAsInt()));
        }
        // The customer card alone must not fill the product table.
        assertEquals(0, SettingsSteps.count("Products"));
    }

    @Test
    public void downloadAllFillsEveryMasterTableAndReturnsToTheMenu() {
        downloadAll();
        // Download All ends by starting another screen, and the test waits for that start before
        // counting rows.
        AppStart.await(() -> shadowOf(downloads).peekNextStartedActivity() != null);

        assertEquals(MenuActivity.class.getName(), shadowOf(downloads).getNextStartedActivity().getComponent().getClassName());
        String[] tables = {"Products", "productPriceList", "PriceList", "UomConversion", "UomDetails", "Category",
                "Customer", "CustomerCreditStatus", "RouteShipmentRecord", "TaxMaster", "Warehouse", "warehouse_stockdb",
                "ExpenseCharges", "country", "salesRep", "BankAccount", "TagAttributeSetDao", "PreviousInvoice",
                "Settings", "OrgInfo", "TerminalDao"};
        for (String table : tables) {
            assertTrue(table, SettingsSteps.count(table) > 0);
        }
        long active = server.documents("products").stream().filter(p -> "Y".equals(p.get("isActive").getAsString())).count();
        assertEquals(active, SettingsSteps.count("Products"));
    }

    private static void addDraftCategory() {
        CategoryModel draft = new CategoryModel();
        // Inserted for the selected profile with id -1, this row is what the download screen
        // treats as an unsent category edit in the tests below.
        draft.setProductCategoryId(-1);
        draft.setName("Draft shelf");
        draft.setIsActive("true");
        new Category(AppController.getInstance()).insert(AppController.getInstance().getSelectedProfileId(), List.of(draft), null);
    }

    @Test
    public void aDraftedCategoryHoldsDownloadAllUntilItIsSynced() {
        addDraftCategory();

        downloadAll();
        // awaitDialog with null accepts the first dialog that shows.
        Dialog warning = AppStart.awaitDialog(null);
        assertTrue(SettingsSteps.sweetText(warning).startsWith("You Have Some Edited Category Details"));
        // Declining closes the warning and downloads nothing, so no products are stored.
        SettingsSteps.sweetTap(warning, false);
        assertFalse(warning.isShowing());
        assertEquals(0, SettingsSteps.count("Products"));

        downloadAll();
        // awaitDialog(warning) waits for a new dialog after the declined one; confirming sends the
        // draft and then downloads.
        SettingsSteps.sweetTap(AppStart.awaitDialog(warning), true);
        AppStart.await(() -> shadowOf(downloads).peekNextStartedActivity() != null);
        assertTrue(server.documents("categories").stream().anyMatch(c -> c.toString().contains("Draft shelf")));
        assertTrue(SettingsSteps.count("Products") > 0);
    }

    @Test
    public void aLongPressForgetsTheLastDownloadSoTheNextOneIsFull() {
        TextView time = downloads.findViewById(R.id.customerDataTimeUpdate);
        downloads.findViewById(R.id.customerDataDownloadImage).performClick();
        AppStart.await(() -> !time.getText().toString().equals("Never"));

        // A long press resets the card, and its label reads Never again at once.
        downloads.findViewById(R.id.customerDataDownloadImage).performLongClick();

        assertEquals("Never", time.getText().toString());
    }

    @Test
    public void theCategoryCardWarnsOfADraftAndDownloadsWithoutSendingIt() {
        addDraftCategory();
        TextView time = downloads.findViewById(R.id.categoriesTimeUpdate);

        downloads.findViewById(R.id.categoriesDownloadImage).performClick();
        Dialog warning = AppStart.awaitDialog(null);
        assertTrue(SettingsSteps.sweetText(warning).startsWith("Are You Sure To Download Records ?"));
        // Even after tapping with false, the download runs, as the changing time label shows.
        SettingsSteps.sweetTap(warning, false);
        AppStart.await(() -> !time.getText().toString().equals("Never"));

        assertEquals(server.documents("categories").size() + 1, SettingsSteps.count("Category"));
        assertFalse(server.documents("categories").stream().anyMatch(c -> c.toString().contains("Draft shelf")));
    }

    @Test
    public void theUnitsOfAProductAreStoredWhenTheirDownloadReportsDone() {
        // The one-element array lets the callback write the count, and -1 means nothing has been
        // reported yet.
        int[] stored = {-1};
        new UomConversionManger(downloads, new OnCompleteCallback() {
            @Override
            public void onComplete() {
                // The count is read inside onComplete, so it reflects what was stored when done
                // was reported.
                stored[0] = new UomConversion(downloads).getUoms(1).size();
            }

            @Override
            public void onError(Exception e) {
                throw new AssertionError(e);
            }
        }).getUoms(Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetUoms) + "[1]",
                false, List.of(1));
        AppStart.await(() -> stored[0] >= 0);

        assertEquals(server.documents("uomConversions").stream().filter(u -> u.get("productId").getAsInt() == 1).count(), stored[0]);
    }

    @Test
    public void theCategoryDownloadReportsDoneAndClosesItsProgress() {
        AppStart.Done done = new AppStart.Done();
        new CategoriesDownloadManger(downloads, done).getCategories();
        AppStart.await(() -> done.done);

        // A null error means onError was never called.
        assertEquals(null, done.error);
        assertEquals(server.documents("categories").size(), SettingsSteps.count("Category"));
        // The manager's progress dialog, the latest one shown, must be closed once done is
        // reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
