package com.lornevex.apps.shared.generic.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.CategoryModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** Product Category tile: a category added on the screen as it starts (Active ticked) reaches the stand-in and the local table under the server's id. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAdminTest {
    private StandInServer server;

    @Before
    public void start() throws Exception {
        server = AdminTest.startAndLogin();
    }

    @After
    public void stop() throws Exception {
        AdminTest.stop(server);
    }

    @Test
    public void anEditedCategoryWithTheNameClearedStaysOpenAndUnchanged() {
        CategoryActivity list = AdminTest.tapAdminTile("Product Category");
        CategoryModel first = new Category(list).getAllCategories().get(0);
        list.onItemLongClick(first);
        // The long press starts the edit screen, and its intent is taken from the list's shadow
        // and created through AdminTest.open.
        AddCategoryActivity edit = (AddCategoryActivity) AdminTest.open(shadowOf(list).getNextStartedActivity());
        EditText name = edit.findViewById(R.id.text_catName);
        name.setText("");
        edit.findViewById(R.id.pro_btn_submit).performClick();

        assertFalse(edit.isFinishing());
        assertNotNull(name.getError());
        // The row is read again by its id, so a write of the empty name would show up here.
        assertEquals(first.getName(), new Category(list).getCategory(first.getProductCategoryId()).getName());
    }

    @Test
    public void aRenamedTopLevelCategoryUpdatesItsServerRecord() {
        CategoryActivity list = AdminTest.tapAdminTile("Product Category");
        CategoryModel first = new Category(list).getAllCategories().get(0);
        // The count taken before the edit lets the last assertion prove the rename updated the
        // existing record instead of adding one.
        int before = server.documents("categories").size();
        list.onItemLongClick(first);
        AddCategoryActivity edit = (AddCategoryActivity) AdminTest.open(shadowOf(list).getNextStartedActivity());
        ((EditText) edit.findViewById(R.id.text_catName)).setText("Renamed Category");
        edit.findViewById(R.id.pro_btn_submit).performClick();

        // The upload is asynchronous, so the test waits until a document with the new name
        // appears.
        AdminTest.await(() -> server.documents("categories").stream().anyMatch(c -> "Renamed Category".equals(c.get("name").getAsString())));
        JsonObject sent = server.documents("categories").stream().filter(c -> "Renamed Category".equals(c.get("name").getAsString())).findFirst().get();
        // The sent record must keep the local category's id.
        assertEquals(first.getProductCategoryId(), sent.get("productCategoryId").getAsInt());
        assertEquals(before, server.documents("categories").size());
    }

    @Test
    public void addedCategoryReachesTheServer() {
        CategoryActivity list = AdminTest.tapAdminTile("Product Category");
        shadowOf(list).clickMenuItem(R.id.action_new);
        AddCategoryActivity add = (AddCategoryActivity) AdminTest.open(shadowOf(list).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.text_catName)).setText("Frozen Food");
        // the Active box is left as the screen starts it
        add.findViewById(R.id.pro_btn_submit).performClick();

        AdminTest.await(() -> server.documents("categories").stream().anyMatch(c -> "Frozen Food".equals(c.get("name").getAsString())));
        JsonObject sent = server.documents("categories").stream().filter(c -> "Frozen Food".equals(c.get("name").getAsString())).findFirst().get();
        int serverId = sent.get("productCategoryId").getAsInt();
        // The row is stored under the server id only after the reply, so the lookup is awaited
        // instead of checked at once.
        AdminTest.await(() -> new Category(list).getCategory(serverId) != null);
        CategoryModel stored = new Category(list).getCategory(serverId);
        assertNotNull(stored);
        assertEquals("Frozen Food", stored.getName());
    }

    @Test
    public void aSyncedCategoryLeavesTheUnitsOfTheProductWithItsIdAlone() {
        AppController app = AppController.getInstance();
        // The number of units stored for this id before syncing is the baseline the final
        // assertion compares against.
        CategoryModel first = new Category(app).getAllCategories().get(0);
        int units = new UomConversion(app).getUoms(first.getProductCategoryId()).size();
        // The category is sent as the formatter's JSON, together with its id and the callback that
        // AdminTest.await waits on.
        AdminTest.await(r -> AbstractSyncManagerFactory.getFactory().getSyncManager().syncCategory(
                AbstractSyncManagerFactory.getFactory().getFormatter().toJson(first), first.getProductCategoryId(), app, r));
        assertEquals(units, new UomConversion(app).getUoms(first.getProductCategoryId()).size());
    }
}
