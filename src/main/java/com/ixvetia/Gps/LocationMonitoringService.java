package com.ixvetia.Gps;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.GpsLog;
import com.lornevex.apps.shared.generic.database.Tripplans;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.models.TripplanModel;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The GPS log of a trip: while running it takes the device's location fixes (GPS and network
 * providers) and stores each one in the GPS log (locationLog) of the selected trip plan with the
 * selected sales rep, then tells the screens through a local broadcast with the position. Only
 * fixes taken while the selected plan is a route trip in progress are kept. gpsLogSubmitManager
 * uploads the log.
 */
public class LocationMonitoringService extends Service implements LocationListener {

    private static final String TAG = "LocationMonitoring";
    /** Local broadcast sent for every fix, with EXTRA_LATITUDE and EXTRA_LONGITUDE. */
    public static final String ACTION_LOCATION_BROADCAST = LocationMonitoringService.class.getName() + "LocationBroadcast";
    public static final String EXTRA_LATITUDE = "extra_latitude";
    public static final String EXTRA_LONGITUDE = "extra_longitude";
    /** Fixes are asked for at most once a minute, and only after a move of 10 metres. */
    static final long INTERVAL = 60 * 1000;
    static final float MIN_DISTANCE = 10f;

    private LocationManager locationManager;
    private boolean listening;

    /** Starts the GPS log; a second start while running changes nothing. */
    public static void start(Context context) {
        context.startService(new Intent(context, LocationMonitoringService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!listening) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Without the permission no fix can come; the service ends at once.
                Log.w(TAG, "Location permission not granted");
                stopSelf();
                return START_NOT_STICKY;
            }
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, INTERVAL, MIN_DISTANCE, this, Looper.getMainLooper());
                }
            }
            listening = true;
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        int tripId = Preference.getSelectedTripplan(0);
        TripplanModel trip = new Tripplans(this).getTripPlan(tripId, false);
        if (trip == null || trip.isTill() || !RecordStatus.isInProgress(trip.getStatus())) {
            // only a route trip that is under way has a GPS log
            return;
        }
        SalesRepModel salesRep = AppController.getInstance().getselectedSalesRep();
        GpsModel gpsModel = new GpsModel();
        gpsModel.setTripId(tripId);
        gpsModel.setSalesRepId(salesRep != null ? salesRep.getBpId() : 0);
        gpsModel.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(location.getTime() > 0 ? location.getTime() : System.currentTimeMillis())));
        gpsModel.setLatitude(location.getLatitude());
        gpsModel.setLongitude(location.getLongitude());
        new GpsLog(this).insert(gpsModel);

        Intent intent = new Intent(ACTION_LOCATION_BROADCAST);
        intent.putExtra(EXTRA_LATITUDE, location.getLatitude());
        intent.putExtra(EXTRA_LONGITUDE, location.getLongitude());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onDestroy() {
        if (locationManager != null && listening) {
            locationManager.removeUpdates(this);
        }
        listening = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
