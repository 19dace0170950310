/*
 * Shows the PIN login screen for locally stored connection profiles and, on a matching PIN, signs
 * in and opens the main menu. Setup in onCreate and onResume fills a spinner from the profile
 * database and wires the login button, the settings icon and the keyboard Done action to login().
 * The profileModel field is the shared state: it starts as the database default, the spinner
 * replaces it on each selection, and login() reads it. A correct PIN stores the profile and a
 * cleared token in AppController and fires an asynchronous login request. Without waiting for that
 * request it opens the menu, either at once or after a settings download.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lornevex.apps.shared.BuildConfig;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.AppDetailsDto;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.OrientationCheck;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OrgInfoManager;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProgressDialog;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.AppDetailsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LoginActivity extends OrientationCheck implements View.OnClickListener {
    private final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Index of the spinner entry to preselect; init_ui sets it to the last profile whose active
     * flag is set, and it keeps its previous value (0 at first) when none is active.
     */
    int selectedProfileIndex = 0;
    ImageView login_settings;
    Spinner profileName;
    EditText pass_word;
    /**
     * Profiles in spinner order; the item listener indexes this list by position, so it must stay
     * in the same order as the adapter's name list.
     */
    List<ProfileModel> profileList;
    /**
     * Profile whose PIN login() checks and whose details it publishes; loaded from the database
     * default and replaced on each spinner selection.
     */
    ProfileModel profileModel;
    profile db_profile;
    private Button login_button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_login);

        profile db = new profile(getApplicationContext());
        List<ProfileModel> listprofile = db.getAllProfiles();

        // Settings are reset each time this screen is created. login() later checks
        // getIconSettings() for null to decide whether to download settings before opening the
        // menu.
        SettingsManger.getInstance().resetSettings();

        // init_ui also runs in onResume, so on first start the views and spinner are set up twice.
        init_ui();
        setAppVersion();

        // Check if empty profile list
        if (listprofile == null || listprofile.isEmpty()) {
            // With no profiles there is nothing to log in with, so the settings screen is opened
            // on top; this activity is not finished and shows again when the user comes back.
            Toast.makeText(getApplicationContext(), "No LOGIN Profile configured. Please configure a profile to continue", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("key", "1");
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity, so Back leaves the app instead of returning to an earlier screen.
        this.finishAffinity();
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running init_ui reloads the default profile and the spinner, so profiles added or
        // changed in the settings screens appear when the user returns.
        init_ui();

        //When Login button was clicked on keyboard
        pass_word.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Login goes ahead only when the device clock reports year 2019 or later;
                    // otherwise an error dialog asks the user to adjust the date.
                    if (Calendar.getInstance().get(Calendar.YEAR) >= 2019)
                        login();
                    else
                        ErrorMsg.showError(LoginActivity.this, "Login Error", "Please adjust your phone date", "");
                }
                // Returning false leaves the Done action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
    }

    /**
     * Checks the typed PIN against the selected profile's stored PIN. On a match it starts sign-in
     * and menu navigation; on a mismatch it only sets an error on the PIN field, and nothing is
     * sent to the server.
     */
    private void login() {
        // Clear cached products
        Products.resetCache();

        // No autheticate here. Just mark the profile model for further service calls
        if (pass_word.getText().toString().equals(profileModel.getPin())) {
            // The comparison above is exact and the typed text is not trimmed, so for example a
            // PIN of 1234 typed as "1234 " fails.
            final ProgressDialog progressDialog = new ProgressDialog(this, "Validating..", "Please wait");
            progressDialog.show();

            // Set selected profile
            AppController.getInstance().setSelectedProfile(profileModel);

            // Reset previous authtoken
            AppController.getInstance().setAuthToken(null);

            // Set crashlytics user id
            if (BuildConfig.enableCrashlytics) {
                // The user id joins four profile fields with hyphens; for example base URL b,
                // domain d, client id 7 and user name u give b-d-7-u.
                FirebaseCrashlytics.getInstance().setUserId(String.format("%s-%s-%s-%s", profileModel.getBaseURl(), profileModel.getDomain(), profileModel.getClientId(), profileModel.getUserName()));
            }

            final LoginManager loginManager = new LoginManager();
            // The request runs asynchronously. Its callbacks own the progress dialog and the auth
            // token, while the code after this call runs at once.
            loginManager.makeLoginRequest(new OnCompleteCallback() {
                @Override
                public void onError(Exception ex) {
                    AppController.getInstance().setAuthToken(null);
                    progressDialog.dismiss();
                    ErrorMsg.showError(LoginActivity.this, "Login Error", ex, "Login");
                }

                @Override
                public void onComplete() {
                    // On success the login manager's token becomes the session token before any
                    // follow-up request starts.
                    AppController.getInstance().setAuthToken(loginManager.getAuthModel());
                    // Fetch Org Info
                    new OrgInfoManager((getApplicationContext())).doGetOrgInfo(true, null);

                    // Get terminal settings
                    if(NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                        // Terminal settings are requested only when a network is available.
                        AbstractSyncManagerFactory.getFactory().getDownloadManager().getTerminalSettings(LoginActivity.this, new OnCompleteCallback() {
                            @Override
                            public void onError(Exception ex) {
                                Popup.show(getApplicationContext(), "Settings Not Downloaded");
                            }

                            @Override
                            public void onComplete() {
                                try {
                                    // runOnUiThread posts the popup to the main thread, whichever
                                    // thread delivers this callback.
                                    runOnUiThread(() -> Popup.show(getApplicationContext(), "Terminal settings downloaded"));
                                } catch (Exception ex) {
                                    ErrorMsg.showError(LoginActivity.this, "Internal Error", ex, "MainMenu");
                                }
                            }
                        });
                    }

                    // The dialog is dismissed as soon as the terminal-settings request has been
                    // started, not when it finishes.
                    progressDialog.dismiss();
                }
            });

            // Runs right after the login request is issued, without waiting for its result. When
            // no icon settings are cached they are downloaded first and the menu opens in the
            // download callback; otherwise the menu opens at once.
            if (SettingsManger.getInstance().getIconSettings() == null) {
                AbstractSyncManagerFactory.getFactory().getDownloadManager().getSettings(this, 0L, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception ex) {
                        // A failed settings download shows a popup only; the menu is not opened in
                        // that case.
                        Popup.show(getApplicationContext(), "Settings Not Downloaded");
                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The menu class is loaded by name, so a missing class
                                    // surfaces as an exception that is caught below and shown as
                                    // an internal error.
                                    Class targetMenu = Class.forName("com.lornevex.apps.shared.generic.activities.MenuActivity");
                                    Intent intent = new Intent(LoginActivity.this, targetMenu);
                                    intent.putExtra("key", "Test value");
                                    LoginActivity.this.startActivity(intent);
                                    // The logged-in flag is set only after startActivity returns
                                    // without throwing.
                                    Preference.setLoggedIn(true);
                                } catch (Exception ex) {
                                    ErrorMsg.showError(LoginActivity.this, "Internal Error", ex, "MainMenu");
                                }
                            }
                        });
                    }
                });
            } else {
                try {
                    Class targetMenu = Class.forName("com.lornevex.apps.shared.generic.activities.MenuActivity");
                    Intent intent = new Intent(this, targetMenu);
                    intent.putExtra("key", "Test value");
                    // Only this branch, where settings were already cached, asks the menu to show
                    // its note dialog.
                    intent.putExtra("isShowNoteDialog", true);
                    this.startActivity(intent);
                    Preference.setLoggedIn(true);
                } catch (Exception ex) {
                    ErrorMsg.showError(LoginActivity.this, "Internal Error", ex, "MainMenu");
                }
            }
        } else {
            // A wrong PIN only marks the field; the product cache has already been cleared, but
            // the selected profile and token are left as they were.
            pass_word.setError("Invalid PIN");
        }
    }

    private void loginDone() {
        try {
            Class targetMenu = Class.forName("com.lornevex.apps.shared.generic.activities.MenuActivity");
            Intent intent = new Intent(this, targetMenu);
            startActivity(intent);
        } catch (Exception ex) {
            ErrorMsg.showError(LoginActivity.this, "Internal Error", ex, "MainMenu");
        }
    }

    @Override
    protected void onStop() {
        // Dismisses any error dialog still open, so it does not remain once the screen is no
        // longer visible.
        ErrorMsg.dismiss();
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The options menu opens SettingsActivity with the same extra as the settings icon in
        // onClick.
        if (id == R.id.action_settings) {
            Intent in = new Intent(this, SettingsActivity.class);
            in.putExtra("key", "1");
            startActivity(in);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_login) {
            if (Calendar.getInstance().get(Calendar.YEAR) >= 2019)
                login();
            else
                ErrorMsg.showError(LoginActivity.this, "Login Error", "Please adjust your phone date", "");
        } else if (id == R.id.settings) {
            Intent in = new Intent(this, SettingsActivity.class);
            in.putExtra("key", "1");
            startActivity(in);
        }
    }

    /**
     * Binds the views, reloads the default profile and fills the spinner, then wires the click
     * listeners and focuses the PIN field; it runs from both onCreate and onResume.
     */
    public void init_ui() {

        db_profile = new profile(this);
        profileModel = db_profile.getDefault();

        login_settings = (ImageView) findViewById(R.id.settings);
        login_button = (Button) findViewById(R.id.btn_login);
        profileName = (Spinner) findViewById(R.id.input_profile);
        pass_word = (EditText) findViewById(R.id.input_password);

        // spinner part
        if (!db_profile.isEmpty()) {
            // With an empty profile table no adapter is set, and profileModel stays whatever
            // getDefault returned.
            List<String> list = new ArrayList<String>();
            profileList = db_profile.getAllProfiles();
            for (int k = 0; k < profileList.size(); k++) {
                list.add(profileList.get(k).getName());
                // If several profiles are active the last one wins; for example, active flags
                // false, true, true select index 2.
                if (profileList.get(k).getIsActive())
                    selectedProfileIndex = k;
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_list, list);
            profileName.setAdapter(adapter);
            profileName.setSelection(selectedProfileIndex);
            profileName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing an entry changes which profile login() checks, without changing the
                    // stored default.
                    profileModel = profileList.get(position);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        login_button.setOnClickListener(this);
        login_settings.setOnClickListener(this);

        pass_word.requestFocus();
    }

    /**
     * Records the installed app version in the app-details table each time the screen is created;
     * if the package lookup fails, the stored value is "not available".
     */
    private void setAppVersion(){
        Context mContext = getApplicationContext();
        AppDetailsDto appDetailsDto = new AppDetailsDto(mContext);
        AppDetailsModel appDetailsModel = new AppDetailsModel();
        PackageManager manager = mContext.getPackageManager();
        String versionStr="";
        String packageName = mContext.getPackageName();
        try {
            versionStr = manager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionStr="not available";
        }
        appDetailsModel.setAppVersion(versionStr);
        appDetailsDto.insert(appDetailsModel);
    }
}
