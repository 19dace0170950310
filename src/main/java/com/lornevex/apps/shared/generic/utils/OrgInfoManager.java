/*
 * Provides organisation info from a memory cache, falling back to a local database and refreshing
 * from the server through a Volley request. On success the response is parsed with Gson into the
 * shared orgInfo field and written to the database on a background thread. The optional progress
 * dialog is then closed and the callback's onComplete is called. On failure the dialog is closed
 * and the callback's onError gets the Volley error.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.OrgInfoDao;
import com.lornevex.apps.shared.generic.models.OrgInfoModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonObjectRequest;

import java.lang.reflect.Type;

import org.json.JSONObject;

public class OrgInfoManager {
    private static final String TAG = "OrgInfoManager";
   public static final String CUSTOM_ORG = "ORG_PROGRESS_RECEIVER";
    /**
     * In-memory copy shared by getCurrentOrgInfo and the download response. It stays null until
     * one of them loads a value.
     */
    private OrgInfoModel orgInfo = null;
    Context context;
    ProgressDialog progressDialog;

    OrgInfoDao orgInfoDao;
    public OrgInfoManager(Context context) {
        this.context = context;
        orgInfoDao = new OrgInfoDao(context);
    }

    /**
     * Checks the cache first, then the DAO, keeping a non-null DAO result. When both are empty it
     * returns null, and the next call queries the DAO again.
     */
    public OrgInfoModel getCurrentOrgInfo() {

        if (orgInfo != null)
            return orgInfo;
        else{

            orgInfo = orgInfoDao.getCurrentOrgInfo();
            if(orgInfo!=null) {
                return orgInfo;
            }

        }

        return null;
    }

    /**
     * When showProgress is true, a progress dialog stays up until the response or error arrives.
     * callback may be null.
     */
    public void doGetOrgInfo(boolean showProgress, OnCompleteCallback callback)  {

        if (showProgress) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Downloading Org Info");
            progressDialog.show();

        }
        LornevexJsonObjectRequest jsonObjectRequest ;
        String url = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetOrgInfo);
        jsonObjectRequest =  new LornevexJsonObjectRequest(
                context,  url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.d("response",response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type type = new TypeToken<OrgInfoModel>(){}.getType();
                      // The cache is replaced before the database insert starts, so this manager's
                      // getCurrentOrgInfo returns the new data at once.
                      orgInfo =   gson.fromJson(response.toString(),type);
                        // The insert runs off the calling thread, and the callback below does not
                        // wait for it to finish.
                        AsyncTask.execute(new Runnable() {
                            @Override
                            public void run() {
                                orgInfoDao.insert(orgInfo,false);
                            }
                        });

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if (callback != null)
                            callback.onComplete();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        if (callback != null)
                            callback.onError(error);
                    }
                }
        );
        // Submitted under the tag "getOrgInfo".
        AppController.getInstance().submitServerRequest(jsonObjectRequest, "getOrgInfo");
    }

}
