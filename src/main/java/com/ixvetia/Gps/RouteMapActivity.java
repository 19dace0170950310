/*
 * Hosts a map fragment, either for a route or for picking a location, and can push the trip's
 * stored GPS log to the server. onCreate reads the launch extras, applies a theme, installs the
 * MapFragment and records the trip plan id. syncGpsLog then uses that id, so it relies on onCreate
 * having run. closeActivity hands a chosen address and coordinates back to the caller and
 * finishes.
 */
package com.ixvetia.Gps;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.pos.activities.ActivityTriplans;

public class RouteMapActivity extends AppCompatActivity implements MapFragment.OnFragmentInteractionListener {

    public double customerlattitude;
    public double customerlongitude;
    public boolean isEdit;
    public boolean isShow;
    int routeTripPlanID;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

    // Extras are read before super.onCreate because setTheme only takes effect when called before
    // the activity's views are created. Missing coordinates default to 0.0.
    boolean isLocationSelect = getIntent().getBooleanExtra("isLocationSelect", false);
        customerlattitude = getIntent().getDoubleExtra("latitude", 0d);
        customerlongitude = getIntent().getDoubleExtra("longitude", 0d);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        isShow =getIntent().getBooleanExtra("isShow",false);
       if(isLocationSelect){
           setTheme(R.style.AppThemeNoAction);
       }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_map);
        Bundle extra = new Bundle();
        // Only the location-select flag is forwarded to the fragment; the coordinates and edit
        // flags stay on this activity as public fields.
        extra.putBoolean("isLocationSelect", getIntent().getBooleanExtra("isLocationSelect", false));
        MapFragment mapFragment = new MapFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mapFragment.setArguments(extra);
        transaction.replace(R.id.route_map,mapFragment,"MapFragment");
        transaction.commit();
        getTripid();

    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Returns address, latitude and longitude with result code 100, so the caller must check for
     * 100 rather than RESULT_OK.
     */
    public void closeActivity(String address, double latitude, double longitude) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        setResult(100, intent);
        finish();
    }
    /**
     * A new gpsLogSubmitManager is made on every call because a task can execute only once. A
     * failure shows a popup and is logged.
     */
    public void syncGpsLog() {
        gpsLogSubmitManager Manager  = new gpsLogSubmitManager ();
                Manager.startSyncing(this,routeTripPlanID, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        Popup.show(getApplicationContext(), "Could not sync gps log");
                        Log.e("gps", "Could not sync gps log");
                    }

                    @Override
                    public void onComplete() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }

    /**
     * Returns the trip plan id from the launch intent, or 0 when the intent or the extra is
     * absent, and caches it in routeTripPlanID for syncGpsLog.
     */
    public int getTripid(){
        int TripPlanID = 0;
        Intent intent = getIntent();
        if(intent!=null){
            if(intent.hasExtra(ActivityTriplans.TRIPPLAN_KEY)){
                TripPlanID = getIntent().getIntExtra(ActivityTriplans.TRIPPLAN_KEY,0);
            }
        }
        routeTripPlanID =TripPlanID;
        return TripPlanID;
    }
}
