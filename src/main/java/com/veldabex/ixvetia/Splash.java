/*
 * Startup screen that shows the installed version, waits 1.5 seconds on a background thread, and
 * then routes to login. After the wait it selects the veldabex API provider and reads a stored
 * preference. When that preference is true, a master PIN dialog is first shown on the main thread.
 * A true result from the dialog adds demo profiles if no default profile exists, then opens login.
 * Otherwise login opens directly, and each route into login finishes the splash.
 */
package com.veldabex.ixvetia;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevex.apps.shared.generic.activities.LoginActivity;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.OrientationCheck;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.MasterPinManager;
import com.lornevex.apps.shared.generic.utils.Preference;

public class Splash extends OrientationCheck{

         /**
          * Profile database helper, assigned only inside createDefaultProfile and null until that
          * method runs.
          */
         profile dbProfile;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                //hide title tab
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Together with the no-title request above, this must come before setContentView,
                // since window features cannot be requested after content is set.
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.spl);
                // Runs after setContentView because it looks up the version TextView in the
                // inflated layout.
                setAppVersion();
                Thread splashThread = new Thread() {

                    public void run() {
                        try {
                            // 1500 ms is the minimum time the splash stays visible before any
                            // navigation.
                            sleep(1500);

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } finally {
                            // Placed in finally, so routing still happens if the sleep is
                            // interrupted.
                            Preference.setApiServiceProvider(Preference.VELDABEX_API);
                            boolean run=Preference.getIsFirstStartNot(getApplicationContext());
                            if(run){
                                // This thread is not the UI thread, so the dialog is posted to the
                                // main looper.
                                final Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            MasterPinManager manager;
                                            manager = new MasterPinManager();
                                            manager.showDialog(Splash.this, "new", new MasterPinManager.PinStatusCallback() {

                                                @Override
                                                public void onComplete(boolean status) {
                                                    // Profiles are created before startLoginActivity so
                                                    // they exist when LoginActivity starts.
                                                    if(status) {
                                                        createDefaultProfile();
                                                        startLoginActivity();
                                                    } else {
                                                        Toast.makeText(getApplicationContext(),"Invalid PIN",Toast.LENGTH_LONG).show();
                                                        // On false the user stays on the splash, and no
                                                        // retry is started here.
                                                        return;
                                                    }
                                                }

                                            }) ;
                                        } catch (Exception e) {
                                            // Showing a dialog on a finishing activity can throw;
                                            // the error is only logged and no navigation follows.
                                            Log.e("splash", "Unable to open PIN dialog. Splash already closed");
                                        }
                                    }
                                });
                            }else {
                                // Called from the splash thread rather than the main thread.
                                startLoginActivity();
                            }
                        }
                    }
                    };
                splashThread.start();
                }

        private void startLoginActivity() {
            Intent i = new Intent(this, LoginActivity.class);
            startActivity(i);
            // finish removes the splash, so pressing Back from login does not return to it.
            finish();
        }

        @Override
        protected void onPause() {
            super.onPause();
        }

        private void createDefaultProfile(){
            dbProfile = new profile(getApplicationContext());
            ProfileModel p = dbProfile.getDefault();
            // Demo profiles are inserted only when getDefault returns null; an existing default
            // profile leaves the database untouched.
            if(p==null) {
                // runOnUiThread runs the Toast at once when already on the UI thread, or posts it
                // there from any other thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(),
                                "No default profile. Create new profile or Use demo profile ",
                                Toast.LENGTH_LONG).show();
                    }
                });
                //Create Demo profiles
                String server = "http://server1.example";
                // The two demo profiles share the server and most arguments; they differ in name,
                // the two user fields and the ninth argument, 'true' versus 'false'.
                long userId = dbProfile.insert("Demo (Pos)", server, "user1@demo", "user1@demo", "12345","demo1", "demo12",
                                               "1", "true", "mobile/#_Login");
                long userId1 = dbProfile.insert("Demo (Route)", server, "user2@demo", "user2@demo", "12345","demo1", "demo12",
                                                "1", "false", "mobile/#_Login");
            }
        }
        private void setAppVersion(){
           Context context = this.getApplicationContext();
           PackageManager manager = context.getPackageManager();
           String packageName = context.getPackageName();
            // Fallback text shown when the package lookup throws NameNotFoundException.
            String versionName = "not available";
           try {
               versionName = manager.getPackageInfo(packageName, 0).versionName;
           } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
           }
           TextView txt = (TextView)findViewById(R.id.appVersion);
           // The null check lets a layout without the appVersion view skip the label instead of
           // crashing.
           if(txt!=null) {
               // For example, versionName 1.0 gives the label 'Version 1.0'.
               String versionText = "Version " + versionName;
               txt.setText(versionText);
           }
        }

}
