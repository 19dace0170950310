/*
 * Robolectric tests of TaskListsActivity, run against a StandInServer. Each test opens the
 * activity with an intent for trip 502 and works its views and dialogs. It then checks either the
 * documents the server holds under "tasks" or the rows of the local TaskDto and NoteDto tables.
 * setUp starts the server, reaches the menu, downloads route plans and selects trip 502, so every
 * test begins on that trip; tearDown ends the server. The static helpers are shared by the tests:
 * find, withMessage, oldTask, openAndMigrate and chatLines.
 */
package com.lornevex.apps.shared;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.generic.activities.AppStart;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.TaskDto;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;
import com.lornevex.apps.shared.pos.activities.TripsTestSupport;
import com.lornevex.apps.shared.warehouseTransfer.NoteListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {

    StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server must run before startToMenu is given it.
        server = AppStart.startServer();
        TripsTestSupport.startToMenu(server);
        // The lambda hands the download its completion callback, and await holds until that
        // callback is called, so trip 502 is selected only after the route plans have come in.
        TripsTestSupport.await(done -> AbstractSyncManagerFactory.getFactory().getDownloadManager()
                .getRoutePlans(RuntimeEnvironment.getApplication(), 1001, 0, done));
        Preference.setSelectedTripplan(502);
    }

    @After
    public void tearDown() throws Exception {
        TripsTestSupport.end(server);
    }

    /** A task made on the trip's task list (opened for its drafts) is sent to the server. */
    @Test
    public void createsATaskAndSendsIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListsActivity.class);
        intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, 502);
        // Extra names read by the activity under test; trip 502 matches the trip selected in
        // setUp.
        intent.putExtra("FILTER_SHOW_DRAFT", true);
        intent.putExtra(ActivityTriplans.KEY_BP_RECORD_ID, 0);
        intent.putExtra(ActivityTriplans.KEY_BP_ID, 0);
        TaskListsActivity activity = Robolectric.buildActivity(TaskListsActivity.class, intent).setup().get();
        // The general tasks fragment builds its view asynchronously, and clicking before getView
        // is non-null would throw.
        TripsTestSupport.waitFor(() -> activity.generalTasks.getView() != null);

        activity.generalTasks.getView().findViewById(R.id.btn_new_task).performClick();
        TripsTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.party_selection)).setSelection(2);
        TripsTestSupport.waitFor(() -> ((Spinner) dialog.findViewById(R.id.spinner_route)).getCount() == 1);
        ((EditText) dialog.findViewById(R.id.editText_numebr_box)).setText("Count the empty crates");
        dialog.findViewById(R.id.btn_add).performClick();

        // The task reaches the server asynchronously, so the test polls until it appears and then
        // looks it up again to read it.
        TripsTestSupport.waitFor(() -> find(server, "Count the empty crates") != null);
        JsonObject task = find(server, "Count the empty crates");
        assertEquals(502, task.get("tripId").getAsInt());
        assertTrue(task.getAsJsonArray("chatLines").size() > 0);
    }

    /**
     * Scans the server's "tasks" documents in order and returns the first whose taskName equals
     * the name exactly. Documents without a taskName are skipped, and it returns null when nothing
     * matches, which is the "not yet" state for waitFor.
     */
    static JsonObject find(StandInServer server, String name) {
        for (JsonObject t : server.documents("tasks")) {
            if (t.has("taskName") && name.equals(t.get("taskName").getAsString())) return t;
        }
        return null;
    }

    /** A customer without tasks goes straight to a new chat; its first message makes and sends the task. */
    @Test
    public void aFirstMessageToACustomerMakesItsTask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListsActivity.class);
        intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, 502);
        intent.putExtra(ActivityTriplans.KEY_BP_ID, 2004);
        intent.putExtra(ActivityTriplans.KEY_BP_LOCATION_ID, 5004);
        TaskListsActivity tasks = Robolectric.buildActivity(TaskListsActivity.class, intent).setup().get();
        // awaitStarted gives the activity the task list started by itself, here the chat for
        // customer 2004, and open builds and shows it.
        NoteListActivity chat = AppStart.open(AppStart.awaitStarted(tasks), NoteListActivity.class);
        ((EditText) chat.findViewById(R.id.edittext_chatbox)).setText("Order two crates for Monday");
        chat.findViewById(R.id.button_send).performClick();

        TripsTestSupport.waitFor(() -> withMessage(server, "Order two crates for Monday") != null);
        // The task made by the first message carries the customer id passed in the intent.
        assertEquals(2004, withMessage(server, "Order two crates for Monday").get("bpId").getAsInt());
    }

    /**
     * Matches on the serialized JSON of chatLines, looking for the exact pair
     * "responseText":"<text>", so only a text that Gson writes without escaping can be found.
     */
    static JsonObject withMessage(StandInServer server, String text) {
        for (JsonObject t : server.documents("tasks")) {
            if (t.has("chatLines") && t.get("chatLines").toString().contains("\"responseText\":\"" + text + "\"")) return t;
        }
        return null;
    }

    /** Old tasks of the trip, not yet in the chat form, are moved into it when the task list opens. */
    @Test
    public void everyOldGeneralTaskIsKeptWhenTheListMovesItToAChat() throws Exception {
        // Two general tasks, with customer id 0, so chatLines(0) must return both notes.
        oldTask(951, 0, "Sweep the store");
        oldTask(952, 0, "Check the scales");

        openAndMigrate();

        List<String> lines = chatLines(0);
        // Checked with contains, so the order of the lines and any other general chat lines do not
        // matter.
        assertTrue(lines.toString(), lines.contains("Sweep the store"));
        assertTrue(lines.toString(), lines.contains("Check the scales"));
    }

    /** An old customer task of the trip keeps its note as a chat line of the customer's new task. */
    @Test
    public void anOldCustomerTaskKeepsItsNoteWhenTheListMovesItToAChat() throws Exception {
        oldTask(953, 2003, "Ask about the new fridge");

        openAndMigrate();

        // Comparing the whole list string requires exactly one chat line for customer 2003.
        assertEquals("[Ask about the new fridge]", chatLines(2003).toString());
    }

    /** A task written before the chat form: no version. */
    static void oldTask(int taskId, int bpId, String note) {
        Context context = RuntimeEnvironment.getApplication();
        // The insert leaves out the version column, and the row is tied to trip 502 and to the
        // selected profile, bound as the fourth parameter.
        new TaskDto(context).execute(context, "INSERT INTO TaskDto (taskId, bpartnerId, taskNote, tripPlanId, docStatus, parentTaskId, profileId, inactiveFlag, syncStatus)"
                + " VALUES (?, ?, ?, 502, 'NE', 0, ?, 0, 'S')", new Object[]{taskId, bpId, note, AppController.getInstance().getSelectedProfileId()});
    }

    /** Opens the trip's task list; both pages are shown before the migration gets to run, as on a device. */
    static void openAndMigrate() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListsActivity.class);
        intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, 502);
        intent.putExtra("FILTER_SHOW_DRAFT", true);
        // A first task on AsyncTask's serial executor blocks on this latch, so any AsyncTask the
        // activity queues during setup() waits behind it until both pages have been shown.
        CountDownLatch shown = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored so the executor thread still sees it.
                Thread.currentThread().interrupt();
            }
        });
        Robolectric.buildActivity(TaskListsActivity.class, intent).setup();
        // Releasing the latch lets the queued work, the migration included, run in queue order.
        shown.countDown();
        CountDownLatch migrated = new CountDownLatch(1);
        // The serial executor runs tasks one at a time in order, so once this last task has
        // counted down, every task queued before it has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(migrated::countDown);
        migrated.await();
        TripsTestSupport.waitFor(() -> true);
    }

    /** The chat lines of the tasks of this customer (0: the general tasks). */
    static List<String> chatLines(int bpId) {
        Context context = RuntimeEnvironment.getApplication();
        List<String> lines = new ArrayList<>();
        // Joins each note to its task by taskId and keeps the response column of every row. bpId
        // is an int, so concatenating it into the SQL needs no quoting.
        for (List<String> row : new TaskDto(context).executeQuery(context, "SELECT n.response FROM NoteDto n JOIN TaskDto t ON n.taskId = t.taskId WHERE t.bpartnerId = " + bpId)) {
            lines.add(row.get(0));
        }
        return lines;
    }

    /** The system brings the task list back from its saved state: the general page is still the general tasks. */
    @Test
    public void theGeneralPageIsBackAfterTheSystemRecreatesTheList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListsActivity.class);
        intent.putExtra(ActivityTriplans.TRIPPLAN_KEY, 502);
        intent.putExtra("FILTER_SHOW_DRAFT", true);
        ActivityController<TaskListsActivity> controller = Robolectric.buildActivity(TaskListsActivity.class, intent).setup();
        TripsTestSupport.waitFor(() -> controller.get().generalTasks.getView() != null);

        // Destroys and rebuilds the activity from its saved state, as the system would.
        controller.recreate();

        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>". Looking up
        // position 1 finds the general page the system restored, not one freshly made by the new
        // activity.
        Fragment general = controller.get().getFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        TripsTestSupport.waitFor(() -> general.getView() != null);
        // The customer filter is hidden only on the general page, so GONE shows the restored page
        // is still the general one.
        assertEquals(View.GONE, general.getView().findViewById(R.id.customer_filter).getVisibility());
    }
}
