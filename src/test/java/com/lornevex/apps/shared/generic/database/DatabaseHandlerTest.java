/*
 * Checks the database schema: a fresh install, and an archive database opened by file name, must
 * each hold a table or view for every name in DAO_TABLES, and on a fresh install the payment
 * migration flag stays down. It also checks that restoring a backup file discards data added after
 * the backup was made. A further test restores a backup whose Payments table is older: the missing
 * column must be added and the flag raised. AppStart.freshInstall runs before each test, and
 * missingTables is the shared check applied to any opened database.
 */
package com.lornevex.apps.shared.generic.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.lornevex.apps.shared.generic.AllocationDao;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.print.db.InvoiceAddOnPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineGSTPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoiceLineVATPrintViewDao;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintTaxView;
import com.lornevex.apps.shared.generic.print.db.InvoicePrintViewDao;
import com.lornevex.apps.shared.loyalty.db.CustomerLoyaltyRecordDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRewardDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyRuleDao;
import com.lornevex.apps.shared.loyalty.db.LoyaltyTypeDao;
import com.lornevex.apps.shared.stocktake.db.StockTakeDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The schema opens with every DAO table, on the main and on an archive database, and a backup can be restored. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {
    @Before
    public void freshInstall() throws Exception {
        // Runs before every test; the fresh-install assertions below depend on it.
        AppStart.freshInstall();
    }


    /**
     * Names that every opened database must contain; most come from each DAO's TABLE_NAME constant
     * and three are written as literals, and missingTables accepts either a table or a view of
     * each name.
     */
    private static final String[] DAO_TABLES = {AllocationDao.TABLE_NAME, AppDetailsDto.TABLE_NAME,
            BankAccountDao.TABLE_NAME, BankTransferDao.TABLE_NAME, Category.TABLE_NAME, CategoryImageDao.TABLE_NAME,
            CommonSettingsDb.TABLE_NAME, CountryDto.TABLE_NAME, Customer.TABLE_NAME, CustomerCreditStatusDao.TABLE_NAME,
            CustomerStockDao.TABLE_NAME, DownloadStatusDb.TABLE_NAME, ExpenseChargedb.TABLE_NAME, ExpenseTypedb.TABLE_NAME,
            FavouriteDao.TABLE_NAME, GpsLog.TABLE_NAME, IconSettingsdb.TABLE_NAME, InvoiceLineTax.TABLE_NAME,
            KotCategoryPrinterDb.TABLE_NAME, NoteDto.TABLE_NAME, OpenInvoiceDao.TABLE_NAME, OrderLines.TABLE_NAME,
            Orders.TABLE_NAME, OrgInfoDao.TABLE_NAME, Payments.TABLE_NAME, PreviousInvoice.TABLE_NAME,
            PreviousInvoiceLines.TABLE_NAME, PriceListMaster.TABLE_NAME, "printSetupDto", ProductImageDao.TABLE_NAME,
            ProductPriceMaster.TABLE_NAME, Products.TABLE_NAME, PurachaseSettingdb.TABLE_NAME, RegionDto.TABLE_NAME,
            ReportsRecordsDb.TABLE_NAME, RouteShipmentRecord.TABLE_NAME, SalesLineTaxSummary.TABLE_NAME, SalesLines.TABLE_NAME,
            SalesRecord.TABLE_NAME, SalesRepDto.TABLE_NAME, SalesSettingdb.TABLE_NAME, SequenceSettingsDb.TABLE_NAME,
            Settingsdb.TABLE_NAME, ShipmentLines.TABLE_NAME, Shipments.TABLE_NAME, StatusDto.TABLE_NAME,
            StockTransferLines.TABLE_NAME, StockTransferRecord.TABLE_NAME, TagAttributeDao.TABLE_NAME,
            TagAttributeSetDao.TABLE_NAME, TaskDto.TABLE_NAME, TaxMaster.TABLE_NAME, Tbl_po.TABLE_NAME,
            Tbl_po_lines.TABLE_NAME, TerminalDao.TABLE_NAME, TripplanLines.TABLE_NAME, Tripplans.TABLE_NAME,
            UomConversion.TABLE_NAME, UomDetails.TABLE_NAME, VisitLog.TABLE_NAME, Warehouse.TABLE_NAME,
            WarehouseStockdb.TABLE_NAME, auth_token.TABLE_NAME, profile.TABLE_NAME, received_goods.TABLE_NAME,
            received_goods_lines.TABLE_NAME, sync_status.TABLE_NAME, InvoiceAddOnPrintViewDao.TABLE_NAME,
            InvoiceLineGSTPrintViewDao.TABLE_NAME, InvoiceLineVATPrintViewDao.TABLE_NAME, InvoicePrintTaxView.TABLE_NAME,
            InvoicePrintViewDao.TABLE_NAME, CustomerLoyaltyRecordDao.TABLE_NAME, LoyaltyRewardDao.TABLE_NAME,
            LoyaltyRuleDao.TABLE_NAME, LoyaltyTypeDao.TABLE_NAME, StockTakeDao.TABLE_NAME, "StockTakeLines", "AsiTagValue"};

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void freshInstallHasEveryDaoTable() {
        // Comparing to an empty list makes a failure print the names of the missing tables.
        assertEquals(new ArrayList<String>(), missingTables(DatabaseHandler.getInstance(context).getReadableDatabase()));
        // On a fresh install, no payment table migration is required.
        assertFalse(DatabaseHandler.getInstance(context).isRequirePaymentTableMigration());
    }

    @Test
    public void archiveDatabaseHasEveryDaoTableAndIsDeletedAfterUse() {
        // Archive file name; the same name is used to open it, delete it and find its path.
        String name = "Dbarchive712052024.db";
        // Getting a writable database makes the archive exist with its schema, which missingTables
        // then checks.
        SQLiteDatabase archive = DatabaseHandler.getArchiveInstance(context, name).getWritableDatabase();
        assertEquals(new ArrayList<String>(), missingTables(archive));

        // Closed first, so the delete acts on a file that no open handler still holds.
        DatabaseHandler.closeArchiveInstanse();
        DatabaseHandler.deleteArchiveDb(name);
        // The file must be gone from the app's database directory.
        assertFalse(context.getDatabasePath(name).exists());
    }

    @Test
    public void restoringABackupBringsBackTheDataOfThatTime() {
        profile profiles = new profile(context);
        // Id of the profile saved before the backup.
        long firstId = profiles.insert("Shop", "http://127.0.0.1", "user", "pw", "1234", "c", "s", "T1", "true", "d");
        // The asserts need the backup path to end in .db and the file to be non-empty.
        String backup = DatabaseHandler.backupDb(true, context);
        assertTrue(backup.endsWith(".db") && new File(backup).length() > 0);
        // A second profile added after the backup, which must be gone once the backup is restored.
        profiles.insert("Van", "http://127.0.0.1", "user2", "pw", "1234", "c", "s", "T2", "false", "d");

        DatabaseHandler.restoreFromBackup(context, new File(backup));

        List<String> names = new ArrayList<>();
        for (ProfileModel model : profiles.getAllProfiles()) {
            names.add(model.getName());
        }
        // Only the profile present at backup time remains.
        assertEquals(List.of("Shop"), names);
        // The restored profile keeps its id.
        assertEquals("Shop", profiles.getProfile((int) firstId).getName());
    }

    @Test
    public void restoringABackupOfAnOlderSchemaAddsTheMissingColumnsAndRaisesTheMigrationFlags() {
        // A backup file in the cache directory holding only a Payments table with two columns.
        File older = new File(context.getCacheDir(), "older.db");
        SQLiteDatabase backup = SQLiteDatabase.openOrCreateDatabase(older, null);
        backup.execSQL("CREATE TABLE Payments (id INTEGER PRIMARY KEY AUTOINCREMENT, invoiceId INTEGER)");
        // Its version is set to the current DATABASE_VERSION, so the case tested is a backup whose
        // version matches but whose Payments table lacks columns.
        backup.setVersion(DatabaseHandler.DATABASE_VERSION);
        backup.close();

        DatabaseHandler.restoreFromBackup(context, older);

        DatabaseHandler handler = DatabaseHandler.getInstance(context);
        assertEquals(1, DatabaseUtils.longForQuery(handler.getReadableDatabase(),
                "select count(*) from pragma_table_info('Payments') where name = ?", new String[]{"bankAccountId"}));
        // The restore must also raise the payment migration flag.
        assertTrue(handler.isRequirePaymentTableMigration());
    }

    /**
     * Returns the names from DAO_TABLES that have no table or view in db; an empty list means the
     * schema is complete.
     */
    private static List<String> missingTables(SQLiteDatabase db) {
        List<String> missing = new ArrayList<>();
        for (String table : DAO_TABLES) {
            // Names are matched without regard to case, and the count must be exactly 1.
            if (DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where type in ('table', 'view')"
                    + " and name = ? collate nocase", new String[]{table}) != 1) {
                missing.add(table);
            }
        }
        return missing;
    }
}
