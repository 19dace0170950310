/*
 * An activity base that, in onCreate, reads the stored orientation preference and locks the screen
 * to landscape or portrait. It records the choice in isLandscape, which is readable through
 * isLandscape(). With AUTO, it chooses landscape only when the screen size class is large or
 * xlarge. LANDSCAPE forces landscape, and any other value falls through to portrait.
 */
package com.lornevex.apps.shared.generic.models;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ScreenOrientation;

public class OrientationCheck extends AppCompatActivity {
    private boolean isLandscape;

    public boolean isLandscape() {
        return isLandscape;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after super.onCreate. Before this point isLandscape reads false whatever the
        // device is.
        checkScreenOrientation();
    }

    private void checkScreenOrientation() {
        if (Preference.getScreenOrientation() == ScreenOrientation.AUTO) {
            if (getIsLargeScreen(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                isLandscape = true;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                isLandscape = false;
            }
        } else if (Preference.getScreenOrientation() == ScreenOrientation.LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLandscape = true;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLandscape = false;
        }
    }

    public boolean getIsLargeScreen(Context context) {
        boolean largeScreen, xLargeScreen;


        // Masking screenLayout with SCREENLAYOUT_SIZE_MASK keeps only the size class. The result
        // equals exactly one of SMALL, NORMAL, LARGE, XLARGE or UNDEFINED, so the method returns
        // true only for the last two checks here (XLARGE and LARGE).
        xLargeScreen = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE;

        largeScreen = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE;


        return xLargeScreen || largeScreen;
    }
}
