/*
 * Tests of the master PIN dialog of MasterPinManager, hosted on a bare AppCompatActivity. Each
 * test opens the dialog in a mode, fills and confirms it through enter, then checks the statuses
 * passed to the callback, the PIN held in Preference, the first-start flag and whether the dialog
 * closed. The callback appends every status to results, so both the order and the number of calls
 * are checked.
 */
package com.lornevex.apps.shared.generic.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MasterPinManagerTest {

    private AppCompatActivity activity;
    /**
     * Filled by the callback in call order; a test expects one entry per confirm.
     */
    private final List<Boolean> results = new ArrayList<>();
    private final MasterPinManager.PinStatusCallback callback = new MasterPinManager.PinStatusCallback() {
        @Override
        public void onComplete(boolean status) {
            results.add(status);
        }
    };

    @Before
    public void setUp() {
        // A fresh activity for each test to host the dialog.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Idles the main looper first so the dialog from showDialog is the latest one, fills the
     * confirm field only when one is given, taps OK, then idles again so the callback and any
     * dismissal have run before the test asserts.
     */
    private Dialog enter(String pin, String confirm) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_pin)).setText(pin);
        if (confirm != null) {
            ((EditText) dialog.findViewById(R.id.input_conf_pin)).setText(confirm);
        }
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void firstStartNewPinIsStoredAndEndsFirstStart() {
        // A fresh install is still in first start.
        assertTrue(Preference.getIsFirstStartNot(activity));
        new MasterPinManager().showDialog(activity, "new", callback);
        Dialog dialog = enter("4321", "4321");
        assertEquals(List.of(true), results);
        assertEquals("4321", Preference.getMasterPIN(null));
        // Storing a new PIN ends first start.
        assertFalse(Preference.getIsFirstStartNot(activity));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mismatchedNewPinIsRefusedAndNothingStored() {
        new MasterPinManager().showDialog(activity, "new", callback);
        // A different confirmation gives status false, stores no PIN, keeps first start and leaves
        // the dialog open for another try.
        Dialog dialog = enter("4321", "4322");
        assertEquals(List.of(false), results);
        assertNull(Preference.getMasterPIN(null));
        assertTrue(Preference.getIsFirstStartNot(activity));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void showChecksThePinAgainstTheStoredOne() {
        Preference.setMasterPIN("4321");
        MasterPinManager manager = new MasterPinManager();
        manager.showDialog(activity, MasterPinManager.CODE_SHOW, callback);
        // The wrong PIN reports false and leaves the dialog open, so the next enter fills the same
        // dialog.
        enter("1111", null);
        assertEquals(List.of(false), results);
        assertFalse(manager.isValidated());
        Dialog dialog = enter("4321", null);
        // The correct PIN adds true after the earlier false, marks the manager validated and
        // closes the dialog.
        assertEquals(List.of(false, true), results);
        assertTrue(manager.isValidated());
        assertFalse(dialog.isShowing());
    }
}
