/*
 * Drives the KOT screens under Robolectric against a StandInPrinter that counts the jobs it
 * receives and returns their text. Tests either set up printers and category mappings through the
 * screens, starting from the settings screen and following each started intent, or insert them
 * straight into the database. They then start KotPrintActivity for a stored sale and wait until
 * the printer has a job. Other tests check the Copy and Import menu actions on the MyKotSettings
 * file, including with an empty file and after the screen is recreated. Each test starts its own
 * printer, and tearDown stops it.
 */
package com.lornevex.apps.shared.generic.print;

import static com.lornevex.apps.shared.generic.print.PrintTestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.activities.SettingsActivity;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.KotCategoryPrinterDb;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.database.PrintSetupDb;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.pos.activities.KotPrintActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Collections;

import printer.StandInPrinter;

/**
 * A kitchen printer is added on the KOT printer screen (opened from the settings screen) and
 * mapped to a category; the KOT of an order then sends that category's lines to it and nothing
 * else.
 */
@RunWith(RobolectricTestRunner.class)
public class KotPrintTest {

    /**
     * Set on the first line of each test and stopped in tearDown, so every test must start one.
     */
    private StandInPrinter printer;

    @After
    public void tearDown() {
        printer.stop();
    }

    @Test
    public void kotPrinterOfACategoryPrintsTheOrderLinesOfThatCategory() throws Exception {
        printer = StandInPrinter.start(0);
        int profileId = PrintTestSupport.selectProfile();
        // Registered only by the tests that print; the Copy and Import tests skip it.
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
        // Drinks (21) and Bakery (22); only Drinks gets a printer.
        new Category(app).insert(profileId, Arrays.asList(category(21, "Drinks"), category(22, "Bakery")), null);
        // Masala Tea is in Drinks and Bun is in Bakery, so the ticket must show the tea and not
        // the bun.
        new Products(app).insert(profileId, Arrays.asList(product(11, "Masala Tea", 21), product(12, "Bun", 22)));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The KOT screen is opened from the intent this settings button starts, the way a user
        // reaches it.
        settings.findViewById(R.id.btn_kot_print_setup).performClick();
        ActivityController<WelriRixActivity> kot = Robolectric.buildActivity(WelriRixActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        shadowOf(kot.get()).clickMenuItem(R.id.action_add_printer);
        // The add-printer menu starts the setup screen; its intent is captured to build that
        // activity.
        Intent addPrinter = shadowOf(kot.get()).getNextStartedActivity();
        // The KOT screen is paused and stopped while the setup screen is in front, then restarted
        // and resumed after it, following the activity lifecycle.
        kot.pause().stop();
        PrintSetupActivity setup = Robolectric.buildActivity(PrintSetupActivity.class, addPrinter).setup().get();
        ((EditText) setup.findViewById(R.id.text_printer_name)).setText("Kitchen");
        setup.findViewById(R.id.checkbox_enable_print).performClick();
        setup.findViewById(R.id.radio_network_printer).performClick();
        ((EditText) setup.findViewById(R.id.network_printer_ip)).setText("127.0.0.1");
        ((EditText) setup.findViewById(R.id.network_printer_port)).setText(String.valueOf(printer.getPort()));
        // This button saves the printer here, with the network option chosen.
        setup.findViewById(R.id.bluetooth_printer_done).performClick();
        // Brings the KOT screen back to the front after the setup screen.
        kot.restart().resume();

        RecyclerView categories = kot.get().findViewById(R.id.categoryPrinterRecycler);
        // Tapping the Drinks row opens a dialog that lists printers to choose from.
        rowWith(categories, "Drinks").performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // Kitchen is picked in the dialog's list, then confirmed with the positive button.
        rowWith(choose.findViewById(R.id.recycler_customer_list), "Kitchen").performClick();
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row is found again after a fresh layout; its label must now show the chosen printer.
        TextView mapped = rowWith(categories, "Drinks").findViewById(R.id.categorySpinner);
        assertEquals("Kitchen", mapped.getText().toString());

        // A sale for customer 501 at Table 4 with one Drinks line and one Bakery line.
        int recordId = PrintTestSupport.insertSale(profileId, 501, "Table 4",
                PrintTestSupport.line(11, "Masala Tea", "2", "1.50", "0"),
                PrintTestSupport.line(12, "Bun", "3", "0.80", "0"));
        // The extras name the sale and ask for a direct KOT; 102 is passed as the action.
        Intent intent = new Intent(app, KotPrintActivity.class).putExtra("recordId", recordId)
                .putExtra("action", 102).putExtra("isDirectKot", true);
        Robolectric.buildActivity(KotPrintActivity.class, intent).setup();
        // Waits until the printer has received one job before its text is read.
        PrintTestSupport.await(() -> printer.getJobs() == 1);

        String ticket = printer.text();
        // The ticket must carry Kitchen (New) and the Drinks line, but not the Bakery line.
        assertTrue(ticket, ticket.contains("Kitchen (New)"));
        assertTrue(ticket, ticket.contains("Masala Tea"));
        assertFalse(ticket, ticket.contains("Bun"));
    }

    /** An organisation with a tax id but no country still gets its KOT printed. */
    @Test
    public void kotPrintsForAnOrganisationWithATaxIdButNoCountry() throws Exception {
        printer = StandInPrinter.start(0);
        int profileId = PrintTestSupport.selectProfile();
        PrintTestSupport.registerPrintService(NetworkPrintService.class);
        // The JSON sets a tax id but no country field.
        new OrgInfoDao(app).insert(CustomGsonBuilder.getGson().fromJson("{\"name\":\"Demo Traders\",\"address1\":\"1 Main Street\","
                + "\"city\":\"Kochi\",\"phone\":\"0484 100200\",\"taxId\":\"32ABCDE1234F1Z5\"}", OrgInfoModel.class), false);
        new Category(app).insert(profileId, Arrays.asList(category(21, "Drinks")), null);
        new Products(app).insert(profileId, Arrays.asList(product(11, "Masala Tea", 21)));
        // The printer and its mapping are written straight to the database instead of through the
        // screens; both use the name Kitchen with an empty address.
        PrinterModel kitchen = PrintTestSupport.networkPrinter(printer.getPort());
        kitchen.setPrinterName("Kitchen");
        kitchen.setKotPrinter(true);
        kitchen.setAddress("");
        new PrintSetupDb(app).insert(Collections.singletonList(kitchen));
        CategoryPrinterModel drinks = new CategoryPrinterModel();
        drinks.setCategoryId(21);
        drinks.setPrinterName("Kitchen");
        drinks.setPrinterAddress("");
        new KotCategoryPrinterDb(app).insert(Collections.singletonList(drinks));

        int recordId = PrintTestSupport.insertSale(profileId, 501, "Table 4",
                PrintTestSupport.line(11, "Masala Tea", "2", "1.50", "0"));
        Intent intent = new Intent(app, KotPrintActivity.class).putExtra("recordId", recordId)
                .putExtra("action", 102).putExtra("isDirectKot", true);
        Robolectric.buildActivity(KotPrintActivity.class, intent).setup();
        PrintTestSupport.await(() -> printer.getJobs() == 1);

        String ticket = printer.text();
        // Exactly one job: the sale has one line, mapped to one printer.
        assertEquals(1, printer.getJobs());
        assertTrue(ticket, ticket.contains("Masala Tea"));
    }

    /**
     * Copy writes the KOT printers with their categories to the MyKotSettings file and offers it
     * for sharing; Import on a device without them brings back the printer and its category.
     */
    @Test
    public void copiedKotSettingsImportWithTheirCategories() throws Exception {
        // No print service is registered, since this test only copies and imports settings.
        printer = StandInPrinter.start(0);
        int profileId = PrintTestSupport.selectProfile();
        new Category(app).insert(profileId, Arrays.asList(category(21, "Drinks")), null);
        PrinterModel kitchen = PrintTestSupport.networkPrinter(printer.getPort());
        kitchen.setPrinterName("Kitchen");
        kitchen.setKotPrinter(true);
        kitchen.setAddress("");
        new PrintSetupDb(app).insert(Collections.singletonList(kitchen));
        CategoryPrinterModel drinks = new CategoryPrinterModel();
        drinks.setCategoryId(21);
        drinks.setPrinterName("Kitchen");
        drinks.setPrinterAddress("");
        new KotCategoryPrinterDb(app).insert(Collections.singletonList(drinks));

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_kot_print_setup).performClick();
        WelriRixActivity kot = Robolectric.buildActivity(WelriRixActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        shadowOf(kot).clickMenuItem(R.id.action_copy_printers);
        // The started activity carries the share intent inside EXTRA_INTENT, and that intent's
        // stream must point at the MyKotSettings file.
        Intent share = shadowOf(kot).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/MyKotSettings"));

        PrintSetupDb printers = new PrintSetupDb(app);
        // Removes the copied printer and then its mapping, so the import has something to bring
        // back.
        printers.delete(printers.getAllKotPrinter().get(0).getId());
        // The mapping is deleted by printer name and empty address, the pair it was stored with.
        new KotCategoryPrinterDb(app).delete("Kitchen", "");
        shadowOf(kot).clickMenuItem(R.id.action_import_printer_settings);

        // Exactly the one copied printer is listed again.
        assertEquals(1, ((RecyclerView) kot.findViewById(R.id.recycler_kot_print_list)).getAdapter().getItemCount());
        // Drinks is mapped to that printer once more.
        TextView mapped = rowWith(kot.findViewById(R.id.categoryPrinterRecycler), "Drinks").findViewById(R.id.categorySpinner);
        assertEquals("Kitchen", mapped.getText().toString());
    }

    /** Import of an empty MyKotSettings file adds no printer, and the screen stays up. */
    @Test
    public void importOfAnEmptyKotSettingsFileAddsNothing() throws Exception {
        printer = StandInPrinter.start(0);
        PrintTestSupport.selectProfile();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_kot_print_setup).performClick();
        WelriRixActivity kot = Robolectric.buildActivity(WelriRixActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // The file the import reads in this test: MyKotSettings, in a folder named after the app
        // inside the external files directory.
        File file = new File(kot.getExternalFilesDir(null) + "/" + app.getString(R.string.app_name) + "/", "MyKotSettings");
        // The parent folders are created first, since the file is written into them.
        file.getParentFile().mkdirs();
        // Creates the file with zero bytes.
        new FileOutputStream(file).close();

        shadowOf(kot).clickMenuItem(R.id.action_import_printer_settings);

        // No printer is listed after importing the empty file.
        assertEquals(0, ((RecyclerView) kot.findViewById(R.id.recycler_kot_print_list)).getAdapter().getItemCount());
    }

    /** After the screen is recreated (a rotation), Copy still writes and offers the settings. */
    @Test
    public void copyWorksAfterTheKotScreenIsRecreated() throws Exception {
        printer = StandInPrinter.start(0);
        PrintTestSupport.selectProfile();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_kot_print_setup).performClick();
        ActivityController<WelriRixActivity> kot = Robolectric.buildActivity(WelriRixActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        // Recreates the activity, as a rotation would, before Copy is used.
        kot.recreate();
        shadowOf(kot.get()).clickMenuItem(R.id.action_copy_printers);
        Intent share = shadowOf(kot.get()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/MyKotSettings"));
    }

    /** Lays the list out, as the screen would, and returns the row showing the text. */
    private static View rowWith(RecyclerView list, String text) {
        // Measures and lays out the list at a fixed 1000 x 2000 so the RecyclerView creates and
        // binds its rows; without a layout it has no child rows to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Only the rows that fit in that area are checked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row matches when its category label or its printerNeme label shows the text, so
            // the one helper can search both the category list and the printer list.
            if (row.findViewById(R.id.category) != null && text.equals(((TextView) row.findViewById(R.id.category)).getText().toString())
                    || text.equals(((TextView) row.findViewById(R.id.printerNeme)).getText().toString())) {
                return row;
            }
        }
        // If no row shows the text, the test fails with that text in the message.
        throw new AssertionError("no row " + text);
    }

    private static CategoryModel category(int id, String name) {
        // Built from JSON, so the category uses its JSON field names; isActive is Y.
        return CustomGsonBuilder.getGson().fromJson("{\"productCategoryId\":" + id + ",\"name\":\"" + name + "\",\"isActive\":\"Y\"}", CategoryModel.class);
    }

    /**
     * An active product in the given category, with unit EA and a SKU made from its id.
     */
    private static ProductModel product(int id, String name, int categoryId) {
        ProductModel product = new ProductModel();
        product.setProductId(id);
        product.setProductName(name);
        product.setProductCategoryId(categoryId);
        product.setUom("EA");
        product.setSku("SKU-" + id);
        product.setIsActive("Y");
        return product;
    }
}
