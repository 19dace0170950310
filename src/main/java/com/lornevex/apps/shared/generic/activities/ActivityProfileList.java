/*
 * Lists the stored connection profiles and lets the user add, view, edit, copy, delete or mark one
 * as default, each through ManageProfile or the local profile store. The list is reloaded from the
 * store on every resume by SetRefreshData, which sets a new Settings_Adapter over
 * profileModelList. A long press on a row checks it and opens a contextual action bar. While that
 * bar is open the static is_in_checkbox_mode flag is true, rows show check boxes, and a tap
 * toggles a row instead of opening it. The bar's actions read the checked flags from
 * profileModelList, and closing the bar clears every check and reloads the list.
 */
package com.lornevex.apps.shared.generic.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.OrientationCheck;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.AdapterCheckboxCallback;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.util.ArrayList;
import java.util.List;

public class ActivityProfileList extends OrientationCheck implements AdapterCheckboxCallback {
    LinearLayout profile_layout;
    Button add_btn;
    EditText search;
    profile profile;
    String Toast_msg;
    ListView profile_list;
    ArrayList<ProfileModel> contact_data = new ArrayList<>();
    /**
     * Rows currently shown. SetRefreshData replaces this list with one fresh from the store and
     * hands the same list to the adapter, so checked flags set through the adapter are the ones
     * the action handlers read here.
     */
    List<ProfileModel> profileModelList = new ArrayList<>();
    Settings_Adapter cAdapter;
    private MyContextActionBar myContextActionBar;
    private ActionMode actionMode;
    /**
     * Static, so every instance of this screen shares it. It is set when the contextual bar
     * creates its menu, and cleared when the bar is destroyed and after an edit or a delete.
     */
    public static boolean is_in_checkbox_mode;
    /**
     * Gains a profile on each long press or check and loses it on uncheck. clearAll empties it.
     */
    public List<ProfileModel> multychecklist = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportActionBar().setTitle("Profiles");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        profile_layout = findViewById(R.id.profile_layout);
        profile = new profile(ActivityProfileList.this);
        profile_list = findViewById(R.id.list);
        // Keeps focus on the list rows rather than on the buttons inside each row.
        profile_list.setItemsCanFocus(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.accesspoint, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.action_add_profile) {

            Intent i_add = new Intent(ActivityProfileList.this, ManageProfile.class);
            // The "called" extra tells ManageProfile which mode to open in; this screen passes
            // "add", "copy", "update" or "view".
            i_add.putExtra("called", "add");
            startActivity(i_add);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads every profile from the store and builds a new adapter over the fresh list, so an
     * adapter built earlier no longer backs the ListView.
     */
    public void SetRefreshData() {
        profileModelList = profile.getAllProfiles();
        cAdapter = new Settings_Adapter(this, R.layout.profile_listview_row, profileModelList, this);
        profile_list.setAdapter(cAdapter);
        cAdapter.notifyDataSetChanged();

    }

    /**
     * Redraws all visible rows, for example to show or hide their check boxes after the mode flag
     * changes.
     */
    public void refreshView() {
        cAdapter.notifyDataSetChanged();
        cAdapter.notifyDataSetInvalidated();
    }

    public void Show_Toast(String msg_toast) {
        Toast.makeText(this.getApplicationContext(),
                msg_toast, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {

        super.onResume();
        SetRefreshData();
    }

    @Override
    protected void onStop() {
        // Closes any message ErrorMsg is showing before the screen stops.
        ErrorMsg.dismiss();
        super.onStop();
    }

    @Override
    public void onItemChecked(Object checkedItems) {
    }

    /**
     * The bar is created on the first call and reused on later ones; the block below runs on every
     * call.
     */
    public void showContextMenu() {
        if (myContextActionBar == null)
            myContextActionBar = new MyContextActionBar(ContextActionBar.ActionBarType.ANY_ACTION);
        {
            myContextActionBar.show();
        }

    }

    public void hideContextMenu() {
        if (myContextActionBar != null) myContextActionBar.hide();
    }


    class MyContextActionBar extends ContextActionBar {

        public MyContextActionBar(ActionBarType type) {
            super(ActivityProfileList.this, type);
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // Setting the flag here makes rows drawn from now on show their check boxes and toggle
            // on tap.
            mode.getMenuInflater().inflate(R.menu.context_profilelist, menu);
            is_in_checkbox_mode = true;
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Counts the checked rows. With two rows checked, the single_selection group is hidden
            // and the anytime group is shown; with exactly one, both groups are shown.
            int selectedCount = 0;
            int singleSelectedCount = 0;
            for (ProfileModel profileModel : profileModelList)
                if (profileModel.getIsChecked()) {
                    if (profileModel.getIsChecked())
                        selectedCount++;
                    singleSelectedCount++;
                }

            menu.setGroupVisible(R.id.single_selection, singleSelectedCount == 1);
            menu.setGroupVisible(R.id.anytime, selectedCount > 0);

            return false;

        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Invalidating makes onPrepareActionMode run again. Delete leaves the mode open here;
            // its dialog hides the bar after it has deleted.
            mode.invalidate();
            int itemId = item.getItemId();
            if (itemId == R.id.action_delete) {
                onDeleteRecord();
            } else if (itemId == R.id.action_set_default) {
                onSetDefault();
                mode.finish();
            } else if (itemId == R.id.action_edit) {
                onEditRecord();
                mode.finish();
            } else if (itemId == R.id.action_copy) {
                onCopyRecord();
                mode.finish();
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            is_in_checkbox_mode = false;
            cAdapter.clearAll();
            SetRefreshData();
            refreshView();
        }
    }

    /**
     * Starts one ManageProfile screen in copy mode for each checked profile, passing its id as a
     * string in the "ID" extra.
     */
    private void onCopyRecord() {
        for (ProfileModel profileModel : profileModelList) {
            if (profileModel.getIsChecked()) {
                Intent i_add = new Intent(ActivityProfileList.this, ManageProfile.class);
                i_add.putExtra("called", "copy");
                i_add.putExtra("ID", String.valueOf(profileModel.getId()));
                startActivity(i_add);
            }
        }
    }

    /**
     * Marks a checked profile as the default in the store, then opens the login screen and closes
     * this one.
     */
    private void onSetDefault() {
        for (ProfileModel profileModel : profileModelList) {
            if (profileModel.getIsChecked()) {
                profile.set_default(profileModel.getId());
                startActivity(new Intent(ActivityProfileList.this, LoginActivity.class));
                finish();
            }

        }
    }

    /**
     * Opens ManageProfile in update mode for each checked profile. It then reloads the list,
     * leaves checkbox mode and hides the bar.
     */
    private void onEditRecord() {
        for (ProfileModel profileModel : profileModelList) {
            if (profileModel.getIsChecked()) {
                Intent i_add = new Intent(ActivityProfileList.this, ManageProfile.class);
                i_add.putExtra("called", "update");
                i_add.putExtra("ID", String.valueOf(profileModel.getId()));
                startActivity(i_add);

            }

        }
        SetRefreshData();
        is_in_checkbox_mode = false;

        if (myContextActionBar != null) myContextActionBar.hide();

    }

    /**
     * Asks for confirmation before deleting. Cancel only closes the dialog, while Ok deletes every
     * checked profile through a store opened on the application context.
     */
    private void onDeleteRecord() {
        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityProfileList.this);
        final profile _db = new profile(getApplicationContext());
        builder.setTitle("Delete?");
        builder.setMessage("Are You Sure You Want To Delete ");

        builder.setNegativeButton("Cancel", null);
        builder.setPositiveButton("Ok", null);

        final AlertDialog dlg = builder.create();

        // The Ok listener is attached in onShow because the button exists only once the dialog is
        // shown. Replacing its click listener stops the dialog from closing by itself, so the
        // handler dismisses it.
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Button btn = dlg.getButton(AlertDialog.BUTTON_POSITIVE);
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (ProfileModel profileModel : profileModelList) {
                            if (profileModel.getIsChecked()) {
                                // Deletes by matching the "id" column against the profile's id
                                // given as a string.
                                _db.delete("id", String.valueOf(profileModel.getId()));
                                SetRefreshData();

                            }

                        }

                        dlg.dismiss();
                        is_in_checkbox_mode = false;
                        myContextActionBar.hide();
                    }
                });
            }
        });
        dlg.show();

    }

    /**
     * Binds ProfileModel rows to the row layout and works directly on the list it is given, so
     * check changes show up in the caller's list. How a row reacts to clicks depends on the static
     * is_in_checkbox_mode flag.
     */
    public class Settings_Adapter extends ArrayAdapter<ProfileModel> {
        List<ProfileModel> data = null;
        int layoutResourceId;
        Activity activity;
        AdapterCheckboxCallback adapterActionCallback;

        public Settings_Adapter(Activity activity, int resource, List<ProfileModel> users, AdapterCheckboxCallback callback) {
            super(activity, resource, users);
            layoutResourceId = resource;
            this.activity = activity;
            data = users;
            this.adapterActionCallback = callback;
            notifyDataSetChanged();
        }

        public List<ProfileModel> getProfiles() {
            return data;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View row = convertView;
            UserHolder holder = null;


            // A new row is inflated only when there is no view to recycle, and its child views are
            // cached in a UserHolder kept as the row's tag. A recycled row reuses the holder from
            // its tag.
            if (row == null) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new UserHolder();
                holder.name = row.findViewById(R.id.text_settings_name);
                holder.base_url = row.findViewById(R.id.text_base_url);
                holder.user_name = row.findViewById(R.id.text_user);
                holder.terminal_name = row.findViewById(R.id.text_terminal_name);
                holder.edit = row.findViewById(R.id.btn_update);
                holder.delete = row.findViewById(R.id.btn_delete);
                holder.radio_default = row.findViewById(R.id.radio_default);
                holder.checkBox = row.findViewById(R.id.check_box);
                row.setTag(holder);
            } else {
                holder = (UserHolder) row.getTag();
            }

            // The listeners are set again on every bind because a recycled row can now stand for a
            // different position.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (is_in_checkbox_mode) {
                        CheckBox checkBox;
                        checkBox = v.findViewById(R.id.check_box);
                        if (data.get(position).getIsChecked()) {
                            checkBox.setChecked(false);
                            data.get(position).setIsChecked(false);
                        } else {
                            checkBox.setChecked(true);
                            data.get(position).setIsChecked(true);
                        }
                        // Notifying the activity makes the action bar recount the checked rows and
                        // update which menu groups are visible.
                        adapterActionCallback.onItemMultyCheck(multychecklist);
                    } else {
                        // the profile id is kept as the tag of the row's delete button
                        int id = CommonUtils.toInt(v.findViewById(R.id.btn_delete).getTag().toString());

                        // Outside checkbox mode, a tap opens the profile read-only in view mode.
                        Intent i_add = new Intent(ActivityProfileList.this, ManageProfile.class);
                        i_add.putExtra("called", "view");
                        i_add.putExtra("ID", String.valueOf(id));
                        startActivity(i_add);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // A long press flips the check box, marks the profile checked and adds it to
                    // multychecklist. It then shows the contextual bar and redraws the list.
                    CheckBox checkBox = v.findViewById(R.id.check_box);
                    checkBox.setChecked(!checkBox.isChecked());
                    data.get(position).setIsChecked(true);
                    adapterActionCallback.onItemChecked(data);
                    multychecklist.add(data.get(position));
                    showContextMenu();
                    notifyDataSetChanged();
                    return true;
                }
            });

            ProfileModel profileModel = data.get(position);
            // The profile id is stored as the tag of both buttons, and the row tap handler reads
            // it back from the delete button.
            holder.edit.setTag(profileModel.getId());
            holder.delete.setTag(profileModel.getId());
            holder.name.setText(profileModel.getName());
            holder.terminal_name.setText(profileModel.getTerminalName());
            holder.base_url.setText(profileModel.getBaseURl());
            // Only the active profile shows the default radio marker, always drawn checked.
            if (profileModel.getIsActive()) {
                holder.radio_default.setVisibility(View.VISIBLE);
                holder.radio_default.setChecked(true);
            } else {
                holder.radio_default.setVisibility(View.GONE);
            }
            // The check state is reset from the model on every bind, because a recycled row may
            // still show the previous row's state. profileModelList is the same list as data once
            // SetRefreshData has set the adapter up.
            if (profileModelList.get(position).getIsChecked()) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
            if (!is_in_checkbox_mode) {
                holder.checkBox.setVisibility(View.GONE);
            } else
                holder.checkBox.setVisibility(View.VISIBLE);

            // Clicking the box itself updates the model and multychecklist to match its new state,
            // then notifies the activity so the menu is recomputed.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {

                        data.get(position).setIsChecked(true);
                        adapterActionCallback.onItemChecked(data);
                        multychecklist.add(data.get(position));
                        adapterActionCallback.onItemMultyCheck(multychecklist);
                    } else {
                        data.get(position).setIsChecked(false);
                        adapterActionCallback.onItemChecked(data);
                        multychecklist.remove(data.get(position));
                        adapterActionCallback.onItemMultyCheck(multychecklist);
                    }

                }
            });
            holder.user_name.setText(profileModel.getUserName());

            return row;
        }

        /**
         * Empties multychecklist and clears the checked flag on every profile in profileModelList.
         */
        public void clearAll() {
            multychecklist.clear();
            for (ProfileModel profileModel : profileModelList) {
                if (profileModel.getIsChecked())
                    profileModel.setIsChecked(false);
            }
        }

        /**
         * Caches a row's child views so they are looked up only once, when the row is inflated.
         */
        class UserHolder {
            TextView name;
            TextView base_url;
            TextView user_name;
            TextView terminal_name;
            Button edit, delete;
            RadioButton radio_default;
            public CheckBox checkBox;
        }
    }

    @Override
    public void onItemMultyCheck(Object checkedItems) {
        if (myContextActionBar != null && myContextActionBar.getActionMode() != null)
            myContextActionBar.getActionMode().invalidate();
    }

    @Override
    public void onItemClicked(Object clickedItem) {

    }

    @Override
    public void onItemLongClick(Object longclicked) {

    }
}
