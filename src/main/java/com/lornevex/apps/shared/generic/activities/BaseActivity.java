/*
 * Base class for the app's screens. It wraps each screen's layout in a shared navigation-drawer
 * shell, fills the drawer header from the selected profile, and routes drawer items to other
 * screens. It also locks orientation from a preference on create and resume. Permission requests
 * go through getPermission or getPermissions, which keep one pending callback in
 * permissionCallback that onRequestPermissionsResult fires and then clears. The database-backup
 * item chains these pieces: it asks for storage permission, writes a backup, then either shares
 * the file or shows an error popup.
 */
package com.lornevex.apps.shared.generic.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.navigation.NavigationView;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.utils.CommonUtils;
import com.lornevex.apps.shared.generic.utils.ContextActionBar;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ScreenOrientation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";
    /**
     * Holds the callback of the most recent permission request and is set to null once it fires.
     * Because there is only one slot, a second request made before the first is answered replaces
     * the first callback, and the first caller is never notified.
     */
    OnCompleteCallback permissionCallback;
    /**
     * Found inside fullView under activity_container by setContentView(int). The drawer's home
     * item toggles this layout, while onResume and closeDrawer act on fullView.
     */
    DrawerLayout drawerLayout;
    /**
     * Root of the inflated base shell. It stays null until a setContentView overload that builds
     * the shell has run, which is why onResume and closeDrawer check it.
     */
    private DrawerLayout fullView;
    private NavigationView navigationView;
    private ContextActionBar contextActionBar;
    private TextView profileName;
    private TextView profileUrl;
    private TextView userName;
    private TextView terminalName;
    /**
     * Request code passed with the share chooser started by shareFile.
     */
    private final static int ACTION_SHARE_DB = 1001;
    /**
     * Mirrors the orientation last requested by checkScreenOrientation.
     */
    private boolean isLandscape;

    public boolean isLandscape() {
        return isLandscape;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is requested before any layout is set.
        checkScreenOrientation();
        // Installs a VM policy built with no detections enabled, replacing whatever VM policy the
        // process had before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
    }

    private void checkScreenOrientation() {
        // Any preference value other than LANDSCAPE results in portrait.
        if (Preference.getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }
    }

    /**
     * Shares the file through a FileProvider URI with authority "<package>.fileprovider". The path
     * must lie under that provider's configured paths, or getUriForFile throws
     * IllegalArgumentException. The profile text and subject are added only when a profile is
     * selected.
     */
    public void shareFile(String path) {
        String whatsAppNumber = "+1 555 010 0199";
        // Removes the plus sign and spaces so the number becomes one unbroken run of characters
        // for the chat id below.
        String number = whatsAppNumber.replace("+", "").replace(" ", "");

        File file = new File(path);
        // The ACTION_MAIN given here is overwritten by setAction, so the intent that is sent is
        // ACTION_SEND.
        Intent shareIntent = new Intent(Intent.ACTION_MAIN);

        shareIntent.setType("application/.db");
        shareIntent.setAction(Intent.ACTION_SEND);
        // The jid extra, the stripped number plus a fixed domain suffix, is added only when the
        // configured API provider equals Preference.VELDABEX_API.
        if (Preference.getApiServiceProvider().equals(Preference.VELDABEX_API)) {
            shareIntent.putExtra("jid", number + "@s.whatsapp.net");
        }
        // Grants the receiving app read access to the content URI placed in EXTRA_STREAM.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
        ProfileModel selectedProfile = AppController.getInstance().getSelectedProfile();
        if (selectedProfile != null) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, selectedProfile.getName() + "\n" + selectedProfile.getBaseURl());
            // Builds a file-like subject with spaces and '@' in the user name turned into
            // underscores. For example, "shop user@main" becomes "DBBackup.shop_user_main.<current
            // date and time>.db".
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "DBBackup." + selectedProfile.getUserName().replace(' ', '_').replace('@', '_') + "." + CommonUtils.getCurrentDateAndTime() + ".db");
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivityForResult(Intent.createChooser(shareIntent, "Share database"), ACTION_SHARE_DB);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the drawer whenever the screen returns, so it never reappears left open.
        if (fullView != null)
            fullView.closeDrawer(Gravity.LEFT);
        // Reapplied on every resume, so an orientation change saved in settings takes effect when
        // the user comes back.
        checkScreenOrientation();
    }

    public boolean getIsLargeScreen(final Context context) {
        // Both large and extra-large layouts count as large.
        final boolean xLarge =
                ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                        Configuration.SCREENLAYOUT_SIZE_XLARGE);
        // The size bits are masked out of screenLayout and compared exactly, so small and normal
        // screens give false. The configuration read is that of the context passed in, not
        // necessarily this activity.
        final boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return xLarge || large;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Builds the shell first, then inflates the screen's layout into its activity_content
        // frame with attachToRoot true, and only then sets the shell as the content view. The
        // drawer and header fields are valid only after this overload has run.
        fullView = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout activityContainer = (FrameLayout) fullView.findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResID, activityContainer, true);
        super.setContentView(fullView);
        navigationView = (NavigationView) fullView.findViewById(R.id.nav_view);
        LinearLayout navigationHeaderView = (LinearLayout) navigationView.getHeaderView(0);
        profileName = (TextView) navigationHeaderView.findViewById(R.id.text_profileName);
        profileUrl = (TextView) navigationHeaderView.findViewById(R.id.text_profileUrl);

        userName = (TextView) navigationHeaderView.findViewById(R.id.text_userName);
        terminalName = (TextView) navigationHeaderView.findViewById(R.id.text_terminalName);
        drawerLayout = (DrawerLayout) fullView.findViewById(R.id.activity_container);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                // The home item toggles the drawer between open and closed.
                if (menuItem.getItemId() == android.R.id.home) {
                    if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                        drawerLayout.closeDrawer(Gravity.LEFT);
                    } else {
                        drawerLayout.openDrawer(Gravity.LEFT);
                    }
                } else if (menuItem.getItemId() == R.id.nav_Home) {
                    try {
                        // The menu screen is resolved by class name at runtime. If loading or
                        // starting it throws, the user sees an error dialog instead of a crash.
                        Intent intent = new Intent(BaseActivity.this, Class.forName("com.lornevex.apps.shared.generic.activities.MenuActivity"));
                        startActivity(intent);
                    } catch (Exception e) {
                        ErrorMsg.showError(BaseActivity.this, "Internal Error", e, "MainMenu");
                    }
                } else if (menuItem.getItemId() == R.id.nav_settings) {
                    Intent intent = new Intent(BaseActivity.this, SettingsActivity.class);
                    startActivity(intent);
                } else if (menuItem.getItemId() == R.id.nav_logout) {
                    // Logout clears the product cache and the auth token before opening the login
                    // screen. This activity is not finished, so it stays in the back stack.
                    Products.resetCache();
                    AppController.getInstance().setAuthToken(null);
                    Intent intent = new Intent(BaseActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (menuItem.getItemId() == R.id.nav_goto) {
                    Intent intent = new Intent(BaseActivity.this, WebAcces.class);
                    startActivity(intent);
                } else if (menuItem.getItemId() == R.id.nav_about) {
                    Intent intent = new Intent(BaseActivity.this, AboutUsActivity.class);
                    startActivity(intent);
                } else if (menuItem.getItemId() == R.id.nav_dbBackUp) {
                    // The backup runs in onComplete, either immediately when the permission is
                    // already held or later from onRequestPermissionsResult. A refusal goes to
                    // onError.
                    getPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, new OnCompleteCallback() {
                        @Override
                        public void onError(Exception e) {
                            ErrorMsg.showError(BaseActivity.this, "Permission Error", e, "import");
                        }

                        @Override
                        public void onComplete() {
                            // backupDb returns the path of the file it wrote, and
                            // Preference.backup is then given the backup directory. On success,
                            // Preference.backup is called a second time after sharing.
                            String outFileName = DatabaseHandler.backupDb(true, BaseActivity.this);
                            Preference.backup(Preference.getBackupDirectory(BaseActivity.this));
                            File file = new File(outFileName);
                            // Only a file that exists and is non-empty is shared. A missing or
                            // zero-length file shows the error popup instead.
                            if (file.exists()) {
                                if (file.length() > 0) {
                                    shareFile(outFileName);
                                    Preference.backup(Preference.getBackupDirectory(BaseActivity.this));
                                } else {
                                    showPopUp(outFileName, true);
                                }
                            } else {
                                showPopUp(outFileName, true);
                            }
                        }
                    });
                }
                // Returns true for every item, including ones no branch matches, so the selection
                // is always treated as handled.
                return true;
            }
        });
        // The header is filled once, when the layout is set, from the profile selected at that
        // moment. With no profile, only the name line is set and the other three header lines keep
        // their layout text.
        ProfileModel profileModel = AppController.getInstance().getSelectedProfile();
        if (profileModel != null) {
            profileName.setText("Profile Name: " + profileModel.getName());
            profileUrl.setText("Url: " + profileModel.getBaseURl());
            userName.setText("Username: " + profileModel.getUserName());
            terminalName.setText("Terminal Name: " + profileModel.getTerminalName());
        } else {
            profileName.setText("No Profile Selected");
        }
    }

    /**
     * Does nothing until the shell exists.
     */
    public void closeDrawer(int gravity) {
        if (fullView != null)
            fullView.closeDrawer(gravity);
    }

    /**
     * The error flag chooses all three texts and what the confirm button does. In success mode,
     * confirm shares the file; in error mode, confirm is labelled "Cancel" and only dismisses.
     * Both buttons dismiss the dialog, and the dialog always uses the warning style.
     */
    public void showPopUp(String outFileName, boolean error) {
        SweetAlertDialog sDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sDialog.setTitleText(error ? "Backup Error" : "Backup Created");
        sDialog.setContentText(error ? "Backup create failed! try again" : "Backup Db Created At :" + outFileName);
        sDialog.setConfirmText(error ? "Cancel" : "ShareDb");
        sDialog.setCancelText("Ok");
        sDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                if (!error) {
                    shareFile(outFileName);
                }
                sDialog.dismiss();
            }
        });
        sDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sDialog.dismiss();
            }
        });
        sDialog.show();
    }

    @Override
    public void setContentView(View view) {
        // Wraps the given view in the shell like the layout-id overload. Unlike that overload, it
        // does not look up the navigation view, the header texts or drawerLayout, and it installs
        // no item listener, so those fields keep whatever values they had.
        fullView = (DrawerLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout activityContainer = (FrameLayout) fullView.findViewById(R.id.activity_content);
        activityContainer.addView(view);
        super.setContentView(fullView);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        // Passes straight through, so a view set this way is not wrapped in the drawer shell.
        super.setContentView(view, params);
    }

    @Override
    protected void onStop() {
        // Dismisses any dialog held by ErrorMsg before the activity stops.
        ErrorMsg.dismiss();
        super.onStop();
    }

    /**
     * Empty hook that subclasses may override; showContextMenu below is its counterpart.
     */
    public void hideContextMenu() {
    }

    public void showContextMenu() {
    }

    /**
     * These two request codes let onRequestPermissionsResult tell a single-permission request from
     * a multi-permission one.
     */
    public final int REQUEST_PERMISSION = 10001, REQUEST_PERMISSIONS = 10002;

    /**
     * Stores the callback before checking the permission. If the permission is already granted,
     * onComplete runs synchronously on the caller's thread and the slot is cleared. Otherwise the
     * system dialog opens, and the answer arrives in onRequestPermissionsResult with
     * REQUEST_PERMISSION.
     */
    public synchronized void getPermission(String permission, OnCompleteCallback callback) {
        this.permissionCallback = callback;
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_PERMISSION);
        } else if (this.permissionCallback != null) {
            this.permissionCallback.onComplete();
            this.permissionCallback = null;
        }
    }

    /**
     * If any one permission is missing, the whole array is requested again, including those
     * already granted. If all are held, the callback completes at once.
     */
    public synchronized void getPermissions(String[] permissions, OnCompleteCallback callback) {
        this.permissionCallback = callback;
        boolean missingPermission = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missingPermission = true;
                break;
            }
        }
        if (missingPermission) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSIONS);
        } else if (this.permissionCallback != null) {
            this.permissionCallback.onComplete();
            this.permissionCallback = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only the first entry of the result is examined, which matches the single permission
            // requested by getPermission.
            case REQUEST_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (permissionCallback != null)
                        permissionCallback.onComplete();
                } else {
                    if (permissionCallback != null)
                        permissionCallback.onError(new Exception("Permission not granted" + Arrays.toString(permissions)));
                }
                permissionCallback = null;
                return;
            }
            case REQUEST_PERMISSIONS: {
                if (grantResults.length != 0) {
                    ArrayList<String> denied = new ArrayList<>();
                    // The loop stops at the first refusal, so denied lists at most one permission.
                    // For example, results of granted, denied, denied put only the second
                    // permission into the error message.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                            denied.add(permissions[i]);
                            break;
                        }
                    }
                    if (permissionCallback != null) {
                        if (denied.isEmpty()) {
                            permissionCallback.onComplete();
                        } else {
                            permissionCallback.onError(new Exception("Permission not granted. (" + denied.toString() + ")"));
                        }
                    }
                } else {
                    if (permissionCallback != null)
                        permissionCallback.onError(new Exception("Permission not granted" + Arrays.toString(permissions)));
                }
                // The callback is cleared after either outcome. A result with any other request
                // code skips the switch and leaves the pending callback in place.
                permissionCallback = null;
                return;
            }
        }
    }

}
