/*
 * Holds process-wide state as a singleton: onCreate stores the instance for getInstance,
 * optionally initialises Firebase Crashlytics and starts the scan service. It caches the selected
 * profile, the accounting date, the auth token with its computed expiry and an org info manager,
 * and it exposes a shared executor and main-thread handlers. submitServerRequest sends Volley
 * requests through one of two lazily built queues, and it logs in first when isAuthenticated
 * fails. setUpAppFolder builds a folder per profile and stores its path in Preference. The image,
 * category and report path getters build on that stored path, so they depend on setUpAppFolder
 * having run for the current profile.
 */
package com.lornevex.apps.shared.generic.app;

import android.icu.util.TimeZone;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.os.HandlerCompat;
import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.ixvetia.core.ConnectivityReceiver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.lornevex.apps.shared.BuildConfig;
import com.lornevex.apps.shared.generic.database.DatabaseHandlerController;
import com.lornevex.apps.shared.generic.database.SalesRepDto;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.Authentication;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.models.ProfileModel;
import com.lornevex.apps.shared.generic.models.SalesRepModel;
import com.lornevex.apps.shared.generic.scan.ScanServiceFactory;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;
import com.lornevex.apps.shared.generic.utils.OrgInfoManager;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.volley.LoginManager;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppController extends MultiDexApplication {

    public static final String FLAG_IS_READ_ONLY = "FLAG_IS_READ_ONLY";

    public static final String FLAG_CUSTOMER_LIST_CHANGED = "CUSTOMER_LIST_CHANGED";

    private static final String DEFAULT_CACHE_DIR = "networkCache";
    /**
     * Set in onCreate; getInstance returns null before the application object is created.
     */
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    /**
     * Four worker threads shared across the app through getExecutorService; mainThreadHandler is
     * an asynchronous handler on the main looper for posting results back.
     */
    ExecutorService executorService = Executors.newFixedThreadPool(4);
    Handler mainThreadHandler = HandlerCompat.createAsync(Looper.getMainLooper());
    /**
     * Log or request TAG
     */
    private final String TAG = "AppController";
    private Date date;
    private ProfileModel selectedProfile;
    SalesRepDto salesRepDto;
    SalesRepModel selectedSalesRep;
    private RequestQueue mSingleRequestQueue;
    private Date accountingDate;
    /**
     * Built with the looper of the thread that constructs the application object.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                int messageType = msg.what;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Null means no expiry is known, and isAuthenticated then accepts any non-null token.
     */
    private Date authExpiry;
    private Authentication authToken;
    private OrgInfoManager orgInfoManager;

    /**
     * Defaults to the moment of the first call and keeps that value until setAccountingDate
     * replaces it; setting null makes the next call take the current time again.
     */
    public Date getAccountingDate() {
        if (accountingDate == null) {
            accountingDate = Calendar.getInstance().getTime();
        }
        return accountingDate;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public Handler getMainThreadHandler() {
        return mainThreadHandler;
    }

    public void setAccountingDate(Date c) {
        accountingDate = c;
    }

    /**
     * Formats the current instant as day-month-year and parses it back, which gives midnight of
     * the same day in the default time zone; at 14:30 the parsed value is 00:00, the current time
     * is after it, and the current time is returned. Null comes back when parsing fails or the
     * comparison fails.
     */
    public Date getDate() {
        Date currentDate = new Date();
        CharSequence formattedDate = DateFormat.format("dd-MM-yyyy", currentDate.getTime());
        Date formattedDay;
        try {
            formattedDay = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(formattedDate.toString());
        } catch (ParseException e) {
            return null;
        }
        if (currentDate.equals(formattedDay) || currentDate.after(formattedDay)) {
            return currentDate;
        }
        return null;
    }

    /**
     * Returns 0 when no profile can be resolved.
     */
    public int getSelectedProfileId() {
        ProfileModel profile = getSelectedProfile();
        return profile != null ? profile.getId() : 0;
    }

    /**
     * Lookup order: the cached profile, then the profile whose id Preference holds, then the
     * database default; a found profile stays cached until setSelectedProfile replaces it.
     */
    public ProfileModel getSelectedProfile() {
        if (selectedProfile != null) {
            return selectedProfile;
        }
        profile dbProfile = new profile(getApplicationContext());
        if (selectedProfile == null) {
            selectedProfile = dbProfile.getProfile(Preference.getSelectedProfile(0));
        }
        if (selectedProfile == null) {
            selectedProfile = dbProfile.getDefault();
        }
        return selectedProfile;
    }

    /**
     * The profile must be non-null; its id is persisted so the same profile resolves again after a
     * restart.
     */
    public void setSelectedProfile(ProfileModel profile) {
        this.selectedProfile = profile;
        Preference.setSelectedProfile(profile.getId());
    }

    @Override
    public void onCreate() {
        // The instance is stored before Crashlytics and the scan service start, so getInstance
        // already works for code they run.
        super.onCreate();

        // initialize the singleton
        mInstance = this;
        if (BuildConfig.enableCrashlytics) {
            FirebaseCrashlytics.getInstance();
        }
        ScanServiceFactory.startScanService(getApplicationContext());
        String sqliteVersion = DatabaseHandlerController.getSqliteVersion(this);
    }

    public String getMultipleImagePath(String strPropImageId) {
        return Preference.getAppPath(null) + "/product_images/" + strPropImageId + ".png";
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }


    /**
     * Created and started by Volley with its default cache and network setup on first access.
     */
    public RequestQueue getDefaultRequestQueue() {
        // lazy initialize the request queue, the queue instance will be
        // created when it is accessed for the first time
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }

        return mRequestQueue;
    }

    /**
     * A single network thread makes requests run one at a time, in the order they were added, with
     * a disk cache in the app's cache directory that is separate from the default queue's.
     */
    public RequestQueue getSerialRequestQueue() {
        if (mSingleRequestQueue == null) {
            // Instantiate the cache
            DiskBasedCache cache = new DiskBasedCache(getCacheDir());

            // Set up the network to use HttpURLConnection as the HTTP client.
            BasicNetwork network = new BasicNetwork(new HurlStack());

            // Instantiate the RequestQueue with the cache and network.
            mSingleRequestQueue = new RequestQueue(cache, network, 1);
            // Start the queue
            mSingleRequestQueue.start();
        }
        return mSingleRequestQueue;
    }

    /**
     * Sets up the app's file path based on selected profile.
     * Must be called after selected profile is figured out, else this function will exit without doing anything.
     */
    public void setUpAppFolder() {
        // Nothing is created or stored when no profile resolves; otherwise the folder is named
        // id-dash-name, so profile 7 named North gives 7-North under the external files directory.
        File path = getExternalFilesDir(null);
        if (getInstance().getSelectedProfile() == null) {
            return;
        }
        File appFolder = new File(path, getInstance().getSelectedProfileId() + "-" + getInstance().getSelectedProfile().getName());

        try {
            // The path is stored before the folder is created, so the path getters return it even
            // if creating the folder does not succeed.
            Preference.setAppPath(appFolder.getAbsolutePath());
            if (!appFolder.exists()) {
                appFolder.mkdirs();
            }

            // Create .nomedia file so that media scanner doesn't scan our app files.
            File noMediaFile = new File(appFolder, ".nomedia");
            if (!noMediaFile.exists()) {
                noMediaFile.createNewFile();
            }

            // These subfolders match the paths built by getImagePath and getCategoryImagePath; the
            // reports folder is not created here.
            File productImageFile = new File(appFolder, "/product_images");
            if (!productImageFile.exists()) {
                productImageFile.mkdirs();
            }

            File categoryImageFile = new File(appFolder, "/category_images");
            if (!categoryImageFile.exists()) {
                categoryImageFile.mkdirs();
            }
        } catch (IOException e) {
            // An IOException from creating the marker file is only logged, and the stored path
            // stays in place.
            Log.d(TAG, "setUpAppFolder: " + e.getMessage());
        }
    }

    public String getAppPath() {
        return Preference.getAppPath(null);
    }

    public String getImagePath(int productId) {
        return Preference.getAppPath(null) + "/product_images/" + productId + ".png";
    }

    public String getCategoryImagePath(int productId) {
        return Preference.getAppPath(null) + "/category_images/" + productId + ".png";
    }

    public String getReportPath() {
        return Preference.getAppPath(null) + "/reports";
    }

    /**
     * Requests a network response.
     */
    public <T> void submitServerRequest(final Request<T> req, final String tag) {
        // Uses the default, parallel queue.
        submitServerRequest(req, tag, false);
    }

    /**
     * Requests a network response.
     * @param serial Use a serial request queue. Requests added to the queue will be processed one by one.
     */
    public <T> void submitServerRequest(final Request<T> req, final String tag, boolean serial) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);

        // An unauthenticated request waits for a login; after it succeeds the request always goes
        // to the serial queue, whatever the serial flag. On failure the token is cleared, a
        // VolleyError reaches the request's error listener, and any other exception is only
        // logged.
        if (!getInstance().isAuthenticated()) {
            final LoginManager loginManager = new LoginManager();
            loginManager.makeLoginRequest(new OnCompleteCallback() {
                @Override
                public void onComplete() {
                    // Cache the new auth object.
                    getInstance().setAuthToken(loginManager.getAuthModel());
                    getSerialRequestQueue().add(req);
                }

                @Override
                public void onError(Exception e) {
                    // Clear cached auth object.
                    getInstance().setAuthToken(null);

                    if (e instanceof VolleyError) {
                        req.deliverError((VolleyError) e);
                    }
                    Log.e(tag, "Login failed. " + (e != null ? e.getMessage() : "Unknown error"), e);
                }
            });
        } else if (serial){
            getSerialRequestQueue().add(req);
        } else {
            getDefaultRequestQueue().add(req);
        }
    }

    public Authentication getAuthToken() {
        return authToken;
    }

    /**
     * Expiry is the current GMT time plus expires_in minutes, so a value of 60 gives one hour from
     * now; it is computed only on API 24 or later with a positive expires_in, and a null token
     * clears it.
     */
    public void setAuthToken(Authentication authObject) {
        this.authToken = authObject;
        if (authObject != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && authObject.getExpires_in() > 0) {
            // Calculate expiry time.
            android.icu.util.Calendar expiryTime = android.icu.util.Calendar.getInstance(TimeZone.GMT_ZONE);
            expiryTime.add(android.icu.util.Calendar.MINUTE, (int) authObject.getExpires_in());
            authExpiry = expiryTime.getTime();
        } else {
            authExpiry = null;
        }
    }

    /**
     * Returns true if the user is logged in and the auth token has not expired yet.
     */
    public boolean isAuthenticated() {
        // Below API 24, or without a known expiry, any non-null token counts as authenticated;
        // otherwise the current time must still be before the expiry.
        if (authToken == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && authExpiry != null) {
            android.icu.util.Calendar now = android.icu.util.Calendar.getInstance();
            return now.before(authExpiry);
        }
        return true;
    }

    /**
     * Set the broadcast receiver for detecting connection.
     */
    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener is held in a static field of the receiver, so only one is kept and each
        // call replaces the last.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    public Handler getHandler() {
        return handler;
    }

    public OrgInfoModel getCurrentOrgInfo() {
        // The manager is created once and asked for the current org info on every call.
        if (orgInfoManager == null) {
            orgInfoManager = new OrgInfoManager(getApplicationContext());
        }
        return orgInfoManager.getCurrentOrgInfo();
    }

    public SalesRepModel getselectedSalesRep() {
        // Queries the database again on each call by the selected profile's user name, so a
        // selected profile must resolve; the result also overwrites the cached field.
        salesRepDto=new SalesRepDto(getApplicationContext());
        selectedSalesRep = salesRepDto.checkIsSalesRep(getInstance().getSelectedProfile().getUserName());
        return selectedSalesRep;
    }
}
