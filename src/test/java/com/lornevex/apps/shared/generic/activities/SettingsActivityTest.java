/*
 * Drives SettingsActivity, opened from the menu after a login, and checks that its edits reach
 * SettingsManger's stored settings and that its tools work. Toggles and dialogs are saved through
 * the save menu item, and an auto-sync alarm triggers a download. A master-PIN-guarded backup, a
 * reset and an import of that backup are checked, along with the sequence-number and round-off
 * dialogs, the KOT and auto-archive rows, image download, and a drawer backup shared without a
 * PIN. Most checks read the settings again after SettingsManger.resetSettings, so they test what
 * was saved. Dialog steps hand the previously latest dialog to AppStart.awaitDialog so it waits
 * for a newer one.
 */
package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.math.RoundingMode;
import java.util.List;

import server.StandInServer;

/** The settings screen, opened from the Admin "Settings" tile: edits, master PIN, backup, import. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SettingsActivityTest {
    /**
     * The PIN the guarded rows accept in these tests; "0000" serves as the wrong one.
     */
    private static final String MASTER_PIN = "4321";
    private StandInServer server;
    private MenuActivity menu;
    private SettingsActivity settings;

    @Before
    public void setUp() throws Exception {
        AppStart.freshInstall();
        server = AppStart.startServer();
        menu = AppStart.startToMenu(server);
        settings = SettingsSteps.openSettings(menu);
        // the user allows storage when the app asks
        shadowOf(AppController.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        // Only the server is stopped here; the next setUp's freshInstall resets the rest.
        server.stop();
    }

    /** Taps a PIN-guarded row and answers the master PIN dialog. */
    private void tapWithPin(int row, String pin) {
        // The dialog that was latest before the tap is captured, so awaitDialog returns the PIN
        // dialog this tap opens and not an older one.
        Dialog previous = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        settings.findViewById(row).performClick();
        AppStart.enterPin(AppStart.awaitDialog(previous), pin, null);
    }

    private void addCategory(String name) {
        CategoryModel category = new CategoryModel();
        // A fixed id, stored under the selected profile, so SettingsSteps.count("Category") sees
        // it.
        category.setProductCategoryId(7001);
        category.setName(name);
        category.setIsActive("true");
        new Category(AppController.getInstance()).insert(AppController.getInstance().getSelectedProfileId(), List.of(category), null);
    }

    @Test
    public void theScreenShowsTheStoredSettingsAndSavesAnEdit() {
        Switch quotation = settings.findViewById(R.id.quatationSwitch);
        // These values come from the downloaded settings before any edit.
        assertTrue(quotation.isChecked());
        assertEquals("Spot Delivery", ((TextView) settings.findViewById(R.id.salesTypeText)).getText().toString());

        quotation.performClick();
        shadowOf(settings).clickMenuItem(R.id.action_save_value);

        // After resetSettings the getter below is expected to return what Save stored, not the
        // screen's in-memory state.
        SettingsManger.getInstance().resetSettings();
        assertFalse(SettingsManger.getInstance().getSalesSettings().isQuotation());
        // Saving starts the menu and finishes the settings screen.
        assertEquals(MenuActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void savingAutoSyncSchedulesTheBackgroundDownload() {
        settings.findViewById(R.id.autoSyncSwitch).performClick();
        shadowOf(settings).clickMenuItem(R.id.action_save_value);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) settings.getSystemService(Activity.ALARM_SERVICE));
        // Picks the alarm whose PendingIntent targets DownloadManagerBroadcastReceiver;
        // orElseThrow fails the test if none was scheduled.
        ShadowAlarmManager.ScheduledAlarm download = alarms.getScheduledAlarms().stream()
                .filter(a -> DownloadManagerBroadcastReceiver.class.getName().equals(
                        shadowOf(a.operation).getSavedIntent().getComponent().getClassName()))
                .findFirst().orElseThrow();
        // 15 * 60 * 1000 = 900000 ms, so the alarm repeats every 15 minutes.
        assertEquals(15 * 60 * 1000L, download.getIntervalMs());

        try {
            // Fires the alarm by hand; any exception becomes an AssertionError, so the test fails
            // with its cause.
            download.operation.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The download ran if both tables now hold rows.
        AppStart.await(() -> SettingsSteps.count("Products") > 0 && SettingsSteps.count("Customer") > 0);
    }

    @Test
    public void aWrongMasterPinIsRefusedAndTheRightOneBacksUpTheDatabase() {
        tapWithPin(R.id.btn_backup, "0000");
        // The toast text includes its trailing space. The wrong PIN leaves the PIN dialog open,
        // and that same dialog then takes the right PIN.
        assertEquals("Invalid PIN ", ShadowToast.getTextOfLatestToast());

        Dialog pinDialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        AppStart.enterPin(pinDialog, MASTER_PIN, null);
        Dialog created = AppStart.awaitDialog(pinDialog);
        String text = SettingsSteps.sweetText(created);
        assertTrue(text, text.startsWith("Backup Db Created At :"));
        // The success text ends with the backup's path, so cutting the fixed prefix leaves the
        // file path.
        File backup = new File(text.substring("Backup Db Created At :".length()));
        assertTrue(backup.getName().endsWith(".db"));
        assertTrue(backup.length() > 0);
    }

    @Test
    public void aResetIsUndoneByImportingTheBackupAndTheNextLoginDownloadsAgain() {
        // A category that the backup will contain; the reset removes it, and the import must bring
        // it back.
        addCategory("Shelf A");
        tapWithPin(R.id.btn_backup, MASTER_PIN);
        String text = SettingsSteps.sweetText(AppStart.awaitDialog(null));
        File backup = new File(text.substring("Backup Db Created At :".length()));

        Dialog previous = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.btn_reset).performClick();
        // Answers the reset confirmation with true, after which Category holds no rows.
        SettingsSteps.sweetTap(AppStart.awaitDialog(previous), true);
        assertEquals(0, SettingsSteps.count("Category"));

        settings.findViewById(R.id.btn_import).performClick();
        // Import asks for a file through an activity for result; the test answers with the backup
        // file's Uri, as a user pick would.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(backup)));

        assertEquals(1, SettingsSteps.count("Category"));
        // The restored data brings the category back, and no auth token remains, so a new login is
        // required.
        assertNull(AppController.getInstance().getAuthToken());

        // the next login downloads the master data again before the menu is used
        LoginActivity login = AppStart.open(shadowOf(settings).getNextStartedActivity(), LoginActivity.class);
        // After import, logging in starts an activity with action INITIAL_SYNC instead of going
        // straight to the menu.
        Intent kick = AppStart.awaitStarted(AppStart.login(login, AppStart.DEMO_PIN));
        assertEquals("INITIAL_SYNC", kick.getStringExtra("action"));
        DownloadManagerActivity downloads = AppStart.open(kick, DownloadManagerActivity.class);
        // the products are stored by background tasks, which may end after the menu is started
        AppStart.await(() -> shadowOf(downloads).peekNextStartedActivity() != null && SettingsSteps.count("Products") > 0);
    }

    @Test
    public void theSequenceDialogSavesTheDefaultNumbersAndRefusesALetter() {
        settings.findViewById(R.id.btn_sequence_number_setup).performClick();
        Dialog dialog = AppStart.awaitDialog(null);
        EditText prefix = dialog.findViewById(R.id.text_defaultInvoicePrefix);
        EditText next = dialog.findViewById(R.id.text_defaultnextInvoiceNo);
        assertEquals("SI-", prefix.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.text_gstinvoiceprefix).getVisibility());

        prefix.setText("INV-");
        next.setText("4a");
        // The next number "4a" is refused: the dialog stays open with a message, and the stored
        // prefix is still "SI-", so nothing is saved until both fields pass.
        dialog.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please enter valid NUMERIC", ((TextView) dialog.findViewById(R.id.text_message)).getText().toString());
        assertTrue(dialog.isShowing());
        assertEquals("SI-", SettingsManger.getInstance().getSequenceNumber().get(0).getInvoicePrefix());

        next.setText("0042");
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("INV-", SettingsManger.getInstance().getSequenceNumber().get(0).getInvoicePrefix());
        // The next number is kept as text, so the leading zeros of "0042" survive.
        assertEquals("0042", SettingsManger.getInstance().getDefaultType().getNextInvoiceNo());
    }

    @Test
    public void theDetailedCheckShowsTheDownloadedGstSequences() {
        settings.findViewById(R.id.btn_sequence_number_setup).performClick();
        Dialog dialog = AppStart.awaitDialog(null);
        // Detailed check hides the single default prefix and shows the GST fields, filled with the
        // downloaded "GSI-".
        dialog.findViewById(R.id.detailed_check).performClick();

        EditText gstPrefix = dialog.findViewById(R.id.text_gstinvoiceprefix);
        assertEquals(View.VISIBLE, gstPrefix.getVisibility());
        assertEquals("GSI-", gstPrefix.getText().toString());
        assertTrue(gstPrefix.isEnabled());
        assertEquals(View.GONE, dialog.findViewById(R.id.text_defaultInvoicePrefix).getVisibility());
    }

    @Test
    public void theSalesRoundOffDialogSavesModeAndScale() {
        settings.findViewById(R.id.enable_roundoff).performClick();
        Dialog dialog = AppStart.awaitDialog(null);
        dialog.findViewById(R.id.enable_roundoff).performClick();
        dialog.findViewById(R.id.radio_floor).performClick();
        dialog.findViewById(R.id.radio_scale_0).performClick();
        // Inside the dialog the switch is turned on, floor mode is picked and scale 0 is chosen
        // before OK.
        dialog.findViewById(R.id.btnOk).performClick();

        SettingsManger.getInstance().resetSettings();
        SalesSettingsModel sales = SettingsManger.getInstance().getSalesSettings();
        assertTrue(sales.isAutoRoundoff());
        assertEquals(RoundingMode.FLOOR, sales.getRoundingMode());
        // The scale is stored as the string "0", not as a number.
        assertEquals("0", sales.getRountoffScale());
    }

    @Test
    public void aTapOnTheKotRowOpensTheKotDialogAndSavesTheMode() {
        // the common settings open, then a finger on the KOT row, where its switch is drawn
        settings.findViewById(R.id.commonSettingsCardView).performClick();
        // Runs the posted work so the expanded section is laid out before any positions are read.
        shadowOf(Looper.getMainLooper()).idle();
        View row = settings.findViewById(R.id.enableServerKOT);
        View kot = settings.findViewById(R.id.kotSwitch);
        int[] rowAt = new int[2], kotAt = new int[2];
        row.getLocationInWindow(rowAt);
        kot.getLocationInWindow(kotAt);
        // Touch coordinates are relative to the row and land on the switch's centre. For example,
        // a row at (0,400) and a switch at (300,420) sized 60x40 give x = 300 - 0 + 30 = 330 and y
        // = 420 - 400 + 20 = 40.
        float x = kotAt[0] - rowAt[0] + kot.getWidth() / 2f, y = kotAt[1] - rowAt[1] + kot.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        Dialog previous = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Down and up at one point, 20 ms apart, make a tap delivered to the row itself rather
        // than to the switch.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));

        AlertDialog dialog = (AlertDialog) AppStart.awaitDialog(previous);
        assertEquals("Local KOT", dialog.getListView().getAdapter().getItem(0));
        // Picking item 0 must show "Local KOT" on the row and turn KOT on in the stored settings.
        dialog.getListView().performItemClick(null, 0, 0);
        assertEquals("Local KOT", ((TextView) settings.findViewById(R.id.kotType)).getText().toString());
        SettingsManger.getInstance().resetSettings();
        assertTrue(SettingsManger.getInstance().getCommonSettings().isEnableKOT());
    }

    @Test
    public void theAutoArchiveRowSetsTheDaysOnceAutoArchiveIsSaved() {
        settings.findViewById(R.id.autoArchive).performClick();
        // Auto-archive is saved first and the screen reopened, so the days row is exercised on a
        // fresh screen with the switch already stored.
        shadowOf(settings).clickMenuItem(R.id.action_save_value);
        settings = SettingsSteps.openSettings(menu);

        Dialog previous = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.enable_autoArchiveTill).performClick();
        Dialog dialog = AppStart.awaitDialog(previous);
        EditText days = dialog.findViewById(R.id.edTime);
        assertNotNull("no days dialog", days);
        days.setText("10");
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The row shows the day count, and the stored value read back after reset is 10.
        assertEquals("Number of days :10", ((TextView) settings.findViewById(R.id.autoArchiveDate)).getText().toString());
        SettingsManger.getInstance().resetSettings();
        assertEquals(10, SettingsManger.getInstance().getCommonSettings().getAutoArchiveDays());
    }

    @Test
    public void theImagesRowDownloadsTheProductImagesWhenNoCategoryIsStored() {
        DownloadManagerActivity downloads = SettingsSteps.openDownloads(settings);
        downloads.findViewById(R.id.productDownloadImage).performClick();
        AppStart.await(() -> SettingsSteps.count("Products") > 0);
        // Downloading products through the download screen leaves Category empty, the case this
        // test needs.
        assertEquals(0, SettingsSteps.count("Category"));

        settings.findViewById(R.id.btn_download_images).performClick();
        AppStart.await(() -> "Image Download Completed".equals(ShadowToast.getTextOfLatestToast()));

        // Expects one stored image row for each stored product.
        assertEquals(SettingsSteps.count("Products"), SettingsSteps.count("ProductImage"));
    }

    @Test
    public void theDrawerBacksUpAndSharesTheDatabaseWithoutAPin() throws Exception {
        ((NavigationView) menu.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_dbBackUp, 0);

        // The drawer's backup starts a chooser wrapping a SEND intent, and no PIN dialog comes
        // first.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri is served by the app's FileProvider, whose authority is the package name
        // plus ".fileprovider".
        assertEquals(menu.getPackageName() + ".fileprovider", stream.getAuthority());
        // The shared file is located in the "backup" folder of the app's external files directory
        // by the Uri's last path segment.
        File shared = new File(new File(menu.getExternalFilesDir(null), "backup"), stream.getLastPathSegment());
        byte[] head = new byte[15];
        try (InputStream in = new java.io.FileInputStream(shared)) {
            assertEquals(15, in.read(head));
        }
        // Every SQLite database file begins with these 15 ASCII bytes, so this shows the shared
        // file is a database copy.
        assertEquals("SQLite format 3", new String(head, "US-ASCII"));
    }
}
