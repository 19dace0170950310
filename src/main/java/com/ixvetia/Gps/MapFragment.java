/*
 * Draws a trip's route on a view of its own and, in place-picking mode, lets the user choose a
 * point. refreshMap reads the trip's customers and GPS log into the shared MapDrawable, which is
 * the map view's background, and invalidates it; draw fits every point into the view on each
 * redraw. Fixes reach the map in two ways: as LocationMonitoringService broadcasts, received
 * between onStart and onStop, and from the "current location" button. onCreateView must run before
 * onStart, because its refreshMap call sets tripId, and onStart and onStop use tripId to start the
 * GPS log and upload it.
 */
package com.ixvetia.Gps;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.ixvetia.setup.VisitStatus;
import com.lornevex.apps.shared.R;
import com.lornevex.apps.shared.generic.database.GpsLog;
import com.lornevex.apps.shared.generic.database.TripplanLines;
import com.lornevex.apps.shared.generic.models.GpsModel;
import com.lornevex.apps.shared.generic.models.TripLinesModel;
import com.lornevex.apps.shared.generic.utils.NetworkUtils;
import com.lornevex.apps.shared.generic.utils.Preference;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The map of the route map screen, drawn by the app itself (no map service): the trip's customers
 * as dots coloured by visit status, the GPS track of the trip as a line, and the device's last fix.
 * Under it the trip's customers are listed with their visit status (LocationFragment).
 * <p>
 * With "isLocationSelect" it instead shows one place (the customer's) and lets the user take the
 * current fix or a point tapped on the map, and hands it back to the screen that asked.
 */
public class MapFragment extends Fragment {

    /** Screens hosting the map; the map reports nothing through it yet. */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Read once from the "isLocationSelect" argument. It selects the place-picking mode for the
     * whole life of the view.
     */
    boolean isLocationSelect;
    /**
     * Set by the edit button and cleared by the next tap on the map, so one press picks one point.
     */
    boolean isPicking;
    TextView address;
    View mapView;
    Button currentLocation, editLocation, saveLocation;
    ViewPager pager;
    /**
     * One drawable for the fragment's life. Fixes and the chosen place live in it, so they survive
     * every refreshMap.
     */
    MapDrawable map = new MapDrawable();
    int tripId;
    String summary = "";

    /**
     * Both extras fall back to 0, so a broadcast without them puts the fix at 0, 0.
     */
    private final BroadcastReceiver locationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            map.lastFix = new double[]{intent.getDoubleExtra(LocationMonitoringService.EXTRA_LATITUDE, 0),
                    intent.getDoubleExtra(LocationMonitoringService.EXTRA_LONGITUDE, 0)};
            refreshMap();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map, container, false);
        // Without arguments the fragment shows the route.
        isLocationSelect = getArguments() != null && getArguments().getBoolean("isLocationSelect", false);
        address = view.findViewById(R.id.address);
        mapView = view.findViewById(R.id.map_view);
        mapView.setBackground(map);
        currentLocation = view.findViewById(R.id.current_loc_btn);
        editLocation = view.findViewById(R.id.edit_loc_btn);
        saveLocation = view.findViewById(R.id.save_loc_btn);
        pager = view.findViewById(R.id.map_pager);
        // The host must be a RouteMapActivity. The cast fails for any other activity.
        RouteMapActivity activity = (RouteMapActivity) getActivity();

        currentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Location location = lastKnownLocation();
                if (location == null) {
                    address.setText("No GPS fix yet");
                    return;
                }
                map.lastFix = new double[]{location.getLatitude(), location.getLongitude()};
                if (isLocationSelect) {
                    map.selected = map.lastFix;
                }
                refreshMap();
            }
        });

        if (isLocationSelect) {
            pager.setVisibility(View.GONE);
            // The customer's stored place is shown only when the screen asks for it (isShow) and
            // the place is not 0, 0, which counts as unset.
            if (activity.isShow && (activity.customerlattitude != 0 || activity.customerlongitude != 0)) {
                map.selected = new double[]{activity.customerlattitude, activity.customerlongitude};
            }
            editLocation.setVisibility(activity.isEdit ? View.VISIBLE : View.GONE);
            saveLocation.setVisibility(activity.isEdit ? View.VISIBLE : View.GONE);
            editLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isPicking = true;
                    address.setText("Tap the place on the map");
                }
            });
            // While not picking, returning false lets touches pass through. While picking, the
            // ACTION_DOWN is consumed as well, and the view must take the down event to receive
            // the ACTION_UP that sets the point.
            mapView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (!isPicking || event.getAction() != MotionEvent.ACTION_UP) {
                        return isPicking;
                    }
                    // toGeo inverts the drawable's current fit, so the stored place is the point
                    // drawn under the finger.
                    map.selected = map.toGeo(event.getX(), event.getY());
                    isPicking = false;
                    refreshMap();
                    return true;
                }
            });
            saveLocation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (map.selected == null) {
                        address.setText("No place chosen");
                        return;
                    }
                    ((RouteMapActivity) getActivity()).closeActivity(formatPlace(map.selected), map.selected[0], map.selected[1]);
                }
            });
        } else {
            editLocation.setVisibility(View.GONE);
            saveLocation.setVisibility(View.GONE);
            // The pager holds the trip's customer list (LocationFragment) under the map. It is
            // built with the child fragment manager, so that list can reach this fragment as its
            // parent.
            pager.setAdapter(new PagerAdapter(getChildFragmentManager(), 1));
        }
        refreshMap();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(locationReceiver,
                new IntentFilter(LocationMonitoringService.ACTION_LOCATION_BROADCAST));
        // tripId was set by the refreshMap in onCreateView. A second start of the service while it
        // runs changes nothing.
        if (!isLocationSelect && tripId != 0) {
            // the trip's GPS log runs while its route is on screen (and after, until stopped)
            LocationMonitoringService.start(getActivity());
        }
        refreshMap();
    }

    /** Leaving the route map uploads the trip's GPS log that is not sent yet. */
    @Override
    public void onStop() {
        // The receiver is unregistered here, to match its registration in onStart. After this no
        // broadcast can touch a stopped fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(locationReceiver);
        if (!isLocationSelect && tripId != 0 && NetworkUtils.isNetworkAvailable(getActivity())) {
            ((RouteMapActivity) getActivity()).syncGpsLog();
        }
        super.onStop();
    }

    /**
     * Returns the newest cached fix across every provider, compared by getTime, or null without
     * the fine-location permission or when no provider has one. It asks for no new fix.
     */
    Location lastKnownLocation() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /**
     * Locale.US keeps the dot as decimal separator, and the place is rounded to five decimals:
     * {12.3456789, 77.1} gives "12.34568, 77.10000".
     */
    static String formatPlace(double[] place) {
        return String.format(Locale.US, "%.5f, %.5f", place[0], place[1]);
    }

    /** Reloads the trip's customers and GPS track and redraws. */
    public void refreshMap() {
        // Returns early until onCreateView has run, and after the fragment is detached.
        // LocationFragment calls this too, and it may do so at those times.
        if (address == null || getActivity() == null) {
            return;
        }
        RouteMapActivity activity = (RouteMapActivity) getActivity();
        // The trip the route map was opened for wins. Otherwise the selected trip plan is used,
        // and when neither is set tripId stays 0 ("No trip selected").
        tripId = activity.getTripid() != 0 ? activity.getTripid() : Preference.getSelectedTripplan(0);
        map.customers.clear();
        map.track.clear();
        // Picking mode shows only the chosen place and the last fix. The lists stay empty.
        if (isLocationSelect) {
            summary = map.selected != null ? formatPlace(map.selected) : "No place chosen";
        } else if (tripId != 0) {
            List<TripLinesModel> lines = new TripplanLines(activity).getTripCust(tripId);
            int placed = 0;
            if (lines != null) {
                for (TripLinesModel line : lines) {
                    // Customers without both coordinates are left off the map and out of the
                    // count, though LocationFragment still lists them.
                    if (line.getLatitude() != null && line.getLongitude() != null) {
                        map.customers.add(line);
                        placed++;
                    }
                }
            }
            for (GpsModel gps : new GpsLog(activity).selectAllvalues(tripId)) {
                map.track.add(new double[]{gps.getLatitude(), gps.getLongitude()});
            }
            summary = placed + " customers, " + map.track.size() + " GPS points";
            if (map.lastFix != null) {
                summary += "; you are at " + formatPlace(map.lastFix);
            }
        } else {
            summary = "No trip selected";
        }
        address.setText(summary);
        map.invalidateSelf();
    }

    /**
     * Draws the points on a plain view, fitted into its bounds with equal scale on both axes
     * (latitude up).
     */
    static class MapDrawable extends Drawable {
        /**
         * Filled by refreshMap and read by fit and draw, so both must run on the main thread.
         */
        final List<TripLinesModel> customers = new ArrayList<>();
        final List<double[]> track = new ArrayList<>();
        double[] lastFix;
        double[] selected;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private double minLat, minLng, scale;

        /**
         * Computes one scale for both axes and the origin (minLat, minLng) from the bounding box
         * of every point: the track, the customers, the last fix and the chosen place. Example:
         * latitudes 12.90 to 12.95 and longitudes 77.50 to 77.58 give span 0.08. Then minLat is
         * 12.925 - 0.044 = 12.881 and minLng is 77.54 - 0.044 = 77.496. On an 800 by 1000 view the
         * scale is 800 / 0.088, about 9091 pixels per degree, which leaves a 5% margin on each
         * side.
         */
        private void fit(Rect b) {
            double maxLat = -Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
            minLat = Double.MAX_VALUE;
            minLng = Double.MAX_VALUE;
            List<double[]> all = new ArrayList<>(track);
            for (TripLinesModel c : customers) all.add(new double[]{c.getLatitude(), c.getLongitude()});
            if (lastFix != null) all.add(lastFix);
            if (selected != null) all.add(selected);
            for (double[] p : all) {
                minLat = Math.min(minLat, p[0]);
                maxLat = Math.max(maxLat, p[0]);
                minLng = Math.min(minLng, p[1]);
                maxLng = Math.max(maxLng, p[1]);
            }
            // With no points the box sits at 0, 0, and the 0.01-degree minimum span still gives a
            // finite scale.
            if (all.isEmpty()) {
                minLat = maxLat = minLng = maxLng = 0;
            }
            // at least about 1 km around the points
            double span = Math.max(Math.max(maxLat - minLat, maxLng - minLng), 0.01);
            minLat = (minLat + maxLat) / 2 - span * 0.55;
            minLng = (minLng + maxLng) / 2 - span * 0.55;
            // Math.max(1, ...) keeps the scale above zero when the bounds are still empty, since
            // toGeo divides by it.
            scale = Math.max(1, Math.min(b.width(), b.height())) / (span * 1.1);
        }

        float x(double lng) {
            return (float) (getBounds().left + (lng - minLng) * scale);
        }

        float y(double lat) {
            // The y axis is flipped so that north is up. The fitted square's bottom edge lies at
            // top + min(width, height), and larger latitudes lie above it.
            return (float) (getBounds().top + Math.min(getBounds().width(), getBounds().height()) - (lat - minLat) * scale);
        }

        /** The place under a point of the view. */
        double[] toGeo(float px, float py) {
            // Refits first, so the inverse matches what draw would show for the present lists.
            fit(getBounds());
            Rect b = getBounds();
            double lng = minLng + (px - b.left) / scale;
            double lat = minLat + (b.top + Math.min(b.width(), b.height()) - py) / scale;
            return new double[]{lat, lng};
        }

        static int color(VisitStatus status) {
            if (status == VisitStatus.COMPLETED) return Color.rgb(46, 125, 50);
            if (status == VisitStatus.CANCELLED) return Color.rgb(198, 40, 40);
            if (status == VisitStatus.SKIPPED) return Color.GRAY;
            if (status == VisitStatus.WAITING) return Color.rgb(239, 108, 0);
            // Customers in any other status, pending and new included, are blue.
            return Color.rgb(21, 101, 192);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            fit(b);
            canvas.drawColor(Color.rgb(238, 242, 235));
            // A line needs at least two points. A single GPS point leaves no track.
            if (track.size() > 1) {
                Path path = new Path();
                path.moveTo(x(track.get(0)[1]), y(track.get(0)[0]));
                for (double[] p : track) path.lineTo(x(p[1]), y(p[0]));
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(Color.rgb(90, 90, 200));
                canvas.drawPath(path, paint);
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(24);
            for (TripLinesModel c : customers) {
                paint.setColor(color(c.getVisitStatus()));
                canvas.drawCircle(x(c.getLongitude()), y(c.getLatitude()), 12, paint);
                paint.setColor(Color.BLACK);
                if (c.getCustomerName() != null) {
                    canvas.drawText(c.getCustomerName(), x(c.getLongitude()) + 16, y(c.getLatitude()) + 8, paint);
                }
            }
            if (lastFix != null) {
                paint.setColor(Color.BLUE);
                canvas.drawCircle(x(lastFix[1]), y(lastFix[0]), 8, paint);
            }
            // The chosen place is drawn last and largest, so it stays visible over a customer or
            // the fix at the same spot.
            if (selected != null) {
                paint.setColor(Color.RED);
                canvas.drawCircle(x(selected[1]), y(selected[0]), 14, paint);
            }
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // draw fills all of its bounds with the background colour first, so the drawable is
            // reported as opaque.
            return PixelFormat.OPAQUE;
        }
    }
}
