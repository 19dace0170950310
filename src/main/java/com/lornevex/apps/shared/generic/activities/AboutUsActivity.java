/*
 * Fills the About screen once, at creation, from the package manager and from the profile selected
 * in AppController; nothing is refreshed afterwards.
 */
package com.lornevex.apps.shared.generic.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.models.ProfileModel;

/**
 * About screen: the app's name and installed version, and the profile it is logged in with.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Shown as "Version not available" when the lookup below fails.
        String versionName = "not available";
        try {
            // Asks the package manager about this app's own package with no extra flags. On
            // NameNotFoundException the fallback text is kept.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.textView)).setText(getString(R.string.app_name));
        ((TextView) findViewById(R.id.appVersion)).setText("Version " + versionName);
        // With no profile selected, both profile lines are left empty rather than failing on null.
        ProfileModel profile = AppController.getInstance().getSelectedProfile();
        ((TextView) findViewById(R.id.textView6)).setText(profile != null ? profile.getName() : "");
        ((TextView) findViewById(R.id.textView61)).setText(profile != null ? profile.getBaseURl() : "");
    }
}
