/*
 * Shows a form for one connection profile and saves it to the local profile table in one of four
 * modes chosen by the "called" intent extra: add, copy, update or view. Launching code must supply
 * that extra, and copy, update and view also need an "ID" extra naming the source profile whose
 * values fill the fields. addProfile validates the form, then inserts or updates a row and
 * finishes the screen. The test button first runs a login request built from the form and saves
 * only when it succeeds. In view mode the fields are locked, and the options menu offers edit,
 * copy and set-default actions that relaunch this screen or the login screen.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.OrientationCheck;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;

public class ManageProfile extends OrientationCheck {
	profile db_profile;
	LinearLayout add_view;
	EditText text_base_url, text_user_name, text_profile, editTextPin,
			text_terminal_name, editTextPassword, text_client_id, text_client_secret,text_domain;
	Button add_save_btn, add_view_all,test_btn;
	/**
	 * Values read from the form by addProfile. old_profile holds the name loaded for update or
	 * view, and ID holds the source profile's id from the intent.
	 */
	String domain,user_name, base_url, profile, old_profile, client_id, client_secret,
			 Toast_msg, terminal_name, ID;
	boolean isNew;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_add_update);

		// Initialize Database object
		db_profile = new profile(getApplicationContext());

		// Views must be bound before the mode branches below fill or disable them.
		Set_Add_Update_Screen();

		String called = getIntent().getStringExtra("called");
		// Add mode leaves the form empty and sets neither ID nor old_profile.
		if (called.equalsIgnoreCase("add")) {
		} else if (called.equalsIgnoreCase("copy")) {
			doSetTextcopy();
		} else if (called.equalsIgnoreCase("update")) {
			// doSetText also records the loaded name in old_profile, which lets addProfile update
			// the row in place when the name is left unchanged.
			add_save_btn.setText("Update");
			doSetText();
		} else if (called.equalsIgnoreCase("view")) {
			doSetText();
			setViewMode();
		}

		// Save button clicked action
		add_save_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				addProfile();
			}
		});

		// Pressing Done on the terminal-name field saves the same way as the save button.
		text_terminal_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE)
					addProfile();

				return false;

			}
		});

		// ViewAll button clicked action
		add_view_all.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(ManageProfile.this, ActivityProfileList.class);
				// CLEAR_TOP removes any activities above an existing list screen in the task, and
				// this form is finished too, so Back does not return to it.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}


		});

		test_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same required-field order as addProfile: only the first empty field gets an
				// error, and domain is optional.
				if (text_user_name.getText().toString().trim().equals("")) {
					text_user_name.setError("Fields Required");

				} else if (text_base_url.getText().toString().trim().equals("")) {
					text_base_url.setError("Fields Required");

				} else if (editTextPin.getText().toString().trim().equals("")) {
					editTextPin.setError("Fields Required");

				} else if (text_client_secret.getText().toString().trim().equals("")) {
					text_client_secret.setError("Fields Required");

				} else if (text_profile.getText().toString().trim().equals("")) {
					text_profile.setError("Fields Required");

				} else if (text_client_id.getText().toString().trim().equals("")) {
					text_client_id.setError("Fields Required");

				} else if (text_terminal_name.getText().toString().trim().equals("")) {
					text_terminal_name.setError("Fields Required");

				} else if (editTextPassword.getText().toString().trim().equals("")) {
					editTextPassword.setError("Fields Required");

				} else {


					// The test login uses a profile built from the unsaved form, so the values are
					// checked against the server before anything is stored.
					final LoginManager loginManager = new LoginManager(doGetdata());
					loginManager.makeLoginRequest(new OnCompleteCallback() {
						@Override
						public void onError(Exception ex) {
							ErrorMsg.showError(ManageProfile.this, "Profile Validation Error", ex, "Login");

						}

						@Override
						public void onComplete() {
							// A successful test saves through addProfile, which runs its own
							// checks and may finish this screen; the toast uses the application
							// context, so it still appears.
							addProfile();
							Toast.makeText(getApplicationContext(), "Validation Success. ", Toast.LENGTH_LONG).show();
						}
					});

				}

			}
		});

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.context_profilelist, menu);
		return super.onCreateOptionsMenu(menu);
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_set_default) { // This will set the selected profile to default.
			onSetDefault();
		} else if (id == R.id.action_edit) { // Call activity for the selected profile. This is for Edit only.
			onEditRecord();
		} else if (id == R.id.action_copy) { // Copy the selected profile
			onCopyRecord();
		}

		return super.onOptionsItemSelected(item);
	}

	// Edit the profile
	private void onEditRecord() {
		// The looked-up profile's own id is passed on. This relies on ID having been set by
		// doSetText, which only the view and update modes call, and these menu items are shown
		// only in view mode.
		new profile(ManageProfile.this);
		Intent in = new Intent(ManageProfile.this, ManageProfile.class);
		in.putExtra("called", "update");
		in.putExtra("ID", String.valueOf(new profile(this).getProfile(CommonUtils.toInt(ID)).getId()));
		startActivity(in);
		finish();
	}

	// Copy the profile
	private void onCopyRecord() {
		new profile(ManageProfile.this);
		Intent in = new Intent(ManageProfile.this, ManageProfile.class);
		in.putExtra("called", "copy");
		in.putExtra("ID", String.valueOf(new profile(this).getProfile(CommonUtils.toInt(ID)).getId()));
		startActivity(in);
		finish();
	}

	// Set Default the profile
	private void onSetDefault() {
		profile db = new profile(this);
		int position = CommonUtils.toInt(ID);
		// The profile is looked up by the parsed ID and marked default by its own id, then the
		// login screen opens and loads that default there.
		db.set_default(db.getProfile(position).getId());
		Intent intent = new Intent(ManageProfile.this, LoginActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		String called = getIntent().getStringExtra("called");

		// Edit, copy and set-default live in the single_selection group, which is shown only in
		// view mode; the anytime group is hidden in every mode.
		if (called.equalsIgnoreCase("view")) {
			menu.setGroupVisible(R.id.single_selection, true);
			menu.setGroupVisible(R.id.anytime, false);
		} else {
			menu.setGroupVisible(R.id.single_selection, false);
			menu.setGroupVisible(R.id.anytime, false);
		}

		return true;
	}

	/**
	 * Builds an unsaved profile from the trimmed form values for the test login. The model's name
	 * comes from the user-name field rather than the profile-name field, and no id or default flag
	 * is set.
	 */
	private ProfileModel doGetdata() {
		ProfileModel profileModel = new ProfileModel();

		profileModel.setBaseURl(this.text_base_url.getText().toString().trim());

		profileModel.setName(this.text_user_name.getText().toString().trim());

		profileModel.setUserName(this.text_user_name.getText().toString().trim());

		profileModel.setPassword(this.editTextPassword.getText().toString().trim());

		profileModel.setPin(this.editTextPin.getText().toString().trim());

		profileModel.setClientId(this.text_client_id.getText().toString().trim());

		profileModel.setClientSecret(this.text_client_secret.getText().toString().trim());

		profileModel.setTerminalName(this.text_terminal_name.getText().toString().trim());

		profileModel.setDomain(this.text_domain.getText().toString().trim());


		return profileModel;
	}

	// Set the text when view or edit button clicked
	private void doSetText() {
		// ID is kept in a field so that later updates and menu actions address the same row;
		// CommonUtils.toInt parses it for the lookup.
		ID = getIntent().getStringExtra("ID");
		profile db = new profile(this);
		int position = CommonUtils.toInt(ID);
		ProfileModel item = db.getProfile(position);

		text_profile.setText(item.getName().trim());
		// old_profile is taken after trimming, which matches the trimmed name that addProfile
		// compares it with.
		old_profile = text_profile.getText().toString().trim();
		text_base_url.setText(item.getBaseURl().trim());
		text_user_name.setText(item.getUserName().trim());
		editTextPassword.setText(item.getPassword().trim());
		editTextPin.setText(item.getPin().trim());
		text_client_id.setText(item.getClientId().trim());
		text_client_secret.setText(item.getClientSecret().trim());
		text_terminal_name.setText(item.getTerminalName().trim());
		text_domain.setText(item.getDomain().trim());

	}

	// Copy the text of the selected profile
	private void doSetTextcopy() {
		// Unlike doSetText, this sets neither ID nor old_profile, so saving a copy always takes
		// the insert path and needs a name not already in the table.
		String profileId = getIntent().getStringExtra("ID");
		profile db = new profile(this);
		int position = CommonUtils.toInt(profileId);
		ProfileModel item = db.getProfile(position);

		text_profile.setText(item.getName().trim());
		text_base_url.setText(item.getBaseURl().trim());
		text_user_name.setText(item.getUserName().trim());
		editTextPassword.setText(item.getPassword().trim());
		editTextPin.setText(item.getPin().trim());
		text_client_id.setText(item.getClientId().trim());
		text_client_secret.setText(item.getClientSecret().trim());
		text_terminal_name.setText(item.getTerminalName().trim());
		text_domain.setText(item.getDomain().trim());
	}

	// Disable all the fields when view button clicked
	private void setViewMode() {
		String profileId = getIntent().getStringExtra("ID");
		profile db = new profile(this);
		int position = CommonUtils.toInt(profileId);
		db.getProfile(position);

		text_profile.setEnabled(false);
		text_base_url.setEnabled(false);
		text_user_name.setEnabled(false);
		editTextPassword.setEnabled(false);
		editTextPin.setEnabled(false);
		text_client_id.setEnabled(false);
		text_client_secret.setEnabled(false);
		text_terminal_name.setEnabled(false);
		add_save_btn.setEnabled(false);
		add_view_all.setEnabled(false);
		// The test button stays enabled so a viewed profile can still be checked; a successful
		// test then saves it as an update, because its name still equals old_profile.
		test_btn.setEnabled(true);
		text_domain.setEnabled(false);

	}

	// Toast Message
	public void Show_Toast(String Toast_msg) {
		Toast.makeText(getApplicationContext(), Toast_msg, Toast.LENGTH_LONG).show();
	}

	// Set the UI view
	public void Set_Add_Update_Screen() {

		text_profile = (EditText) findViewById(R.id.text_profile);
		text_base_url = (EditText) findViewById(R.id.text_base_url);
		editTextPassword = (EditText) findViewById(R.id.text_user_password);
		editTextPin = (EditText) findViewById(R.id.text_pin);
		text_terminal_name = (EditText) findViewById(R.id.text_terminal_name);
		text_client_id = (EditText) findViewById(R.id.text_client_id);
		text_client_secret = (EditText) findViewById(R.id.text_client_secret);
		text_user_name = (EditText) findViewById(R.id.text_user_name);

		add_save_btn = (Button) findViewById(R.id.add_save_btn);
		add_view_all = (Button) findViewById(R.id.add_view_all);
		add_view = (LinearLayout) findViewById(R.id.add_view);
		test_btn = (Button) findViewById(R.id.test_profile);
		text_domain = (EditText) findViewById(R.id.text_domain);
	}

	// Reset the text
	public void Reset_Text() {
		// Clears every field, including domain, before the screen finishes.
		text_base_url.getText().clear();
		text_user_name.getText().clear();
		text_client_secret.getText().clear();
		text_profile.getText().clear();
		text_client_id.getText().clear();
		text_terminal_name.getText().clear();
		editTextPassword.getText().clear();
		editTextPin.getText().clear();
		text_domain.getText().clear();
	}

	 //Add the profile to the table
	 private void addProfile() {
		 // The trimmed values are copied into fields before validation, so they hold the last
		 // attempt even when a check fails.
		 base_url =
		 text_base_url.getText().toString().trim();
		 user_name=text_user_name.getText().toString().trim();
		 client_secret
		 =text_client_secret.getText().toString().trim();
		 profile=text_profile.getText().toString().trim();
		 client_id= text_client_id.getText().toString().trim();
		 terminal_name =
		 text_terminal_name.getText().toString().trim();
		 domain=text_domain.getText().toString().trim();
		 String  userPassword =
		 editTextPassword.getText().toString().trim();
		 String  pin = editTextPin.getText().toString().trim();
		 // Required field checking

		 if (text_user_name.getText().toString().trim().equals("")) {
		 // Checks run in a fixed order and stop at the first empty field: user name, base URL,
		 // PIN, client secret, profile name, client id, terminal name, then password; domain may
		 // be empty.
		 text_user_name.setError("Fields Required");

		 } else if (text_base_url.getText().toString().trim().equals("")) {
		 text_base_url.setError("Fields Required");

		 } else if (editTextPin.getText().toString().trim().equals("")) {
		 editTextPin.setError("Fields Required");

		 } else if (text_client_secret.getText().toString().trim().equals("")) {
		 text_client_secret.setError("Fields Required");

		 } else if (text_profile.getText().toString().trim().equals("")) {
			 text_profile.setError("Fields Required");
			 
		 } else if (text_client_id.getText().toString().trim().equals("")) {
			 text_client_id.setError("Fields Required");
			 
		 } else if (text_terminal_name.getText().toString().trim().equals("")){
			 text_terminal_name.setError("Fields Required");
		 
		 } else if (editTextPassword.getText().toString().trim().equals("")) {
		 editTextPassword.setError("Fields Required");
		 
		 } else {
		 // The default flag is passed as the string "true" or "false" and is used only by insert;
		 // the update calls do not take it.
		 profile db = new profile(this);
		 // The first profile becomes the default one
		 String default_or = (db.isEmpty()) ? "true" : "false";
		 
		 // Double check if profile name existing or not, if name
		 // exist dont allow to save or update.
		 
		 if (profile.equals(old_profile))
		 {
		 // An unchanged name updates the row identified by ID and skips the duplicate check, since
		 // the name already belongs to this row. old_profile is null in add and copy modes, so
		 // this branch runs only after doSetText.
		 db.update(CommonUtils.toInt(ID), profile, base_url, user_name,
		 userPassword, pin,client_id, client_secret, terminal_name,
		 domain);
		 
		 
		 Toast_msg = "Profile Updated Successfully";
		 Show_Toast("Profile Updated Successfully");
		 Reset_Text();
		 finish();
		 
		 }
		 
		 else

		  if (db.is_exist(profile)) {
			  // A new name that matches any stored profile is rejected; for example, copying a
			  // profile named Main without renaming it ends here.
			  ErrorMsg.showError(this, "Error", "Name Already Exist", "Profile");
		  } else {
		  String called = getIntent().getStringExtra("called");

		 // Copy shares the insert path with add, so it creates a new row rather than changing the
		 // source profile.
		 if (called.equalsIgnoreCase("add") ||
		 called.equalsIgnoreCase("copy")) {

		 db.insert(profile, base_url, user_name,
		 userPassword, pin, client_id, client_secret,
		 terminal_name, default_or ,domain);
		 
		 Toast_msg = "Profile Saved Successfully";
		 }
		 
		 else if (called.equalsIgnoreCase("update"))
		 
		 {
		 // Update mode with a renamed profile reaches this point only after the duplicate check
		 // passes.
		 db.update(CommonUtils.toInt(ID), profile, base_url,
		 user_name, userPassword, pin, client_id, client_secret,
		 terminal_name, domain);
		
		 Toast_msg = "Profile Updated Successfully";
		 }	
		 Show_Toast(Toast_msg);
		 Reset_Text();
		 finish();
		 		 		 
		 }
		 }
		 	
	 }
}
