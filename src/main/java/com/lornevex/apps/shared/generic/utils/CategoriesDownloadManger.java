/*
 * Downloads the product category list as one JSON array, parses it with Gson into CategoryModel
 * objects and stores them in the local Category table under the currently selected profile. The
 * constructor resolves the full request URL and creates the database helper, and getCategories
 * submits the request through AppController. On success a progress dialog is shown while the
 * insert runs on a background AsyncTask. The dialog is then dismissed and the caller's onComplete
 * is posted to the main thread. On failure an error message is shown, and the caller's onError
 * runs from that message's completion callback.
 */
package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.Urls;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.database.profile;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.volley.CustomGsonBuilder;
import com.lornevex.apps.shared.generic.utils.volley.LornevexJsonArrayRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class CategoriesDownloadManger {
    /**
     * Used as the log tag and as the tag passed to ErrorMsg and submitServerRequest.
     */
    private final String TAG = "DownloadManger";
    /**
     * Replaced by the parsed list on each success and read later by the background insert, so it
     * is shared across threads.
     */
    List<CategoryModel> categoryModelss = new ArrayList<>();
    String url = null;
    int LIMIT = 500;
    int OFFSET = 0;
    Category categoryDb;
    /**
     * The initializer holds the raw command path; the constructor overwrites it with the full URL
     * from Urls.getFullUrl before any request can use it.
     */
    String URL = AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetProductCategories;
    /**
     * Created only in the success handler, so it stays null until a first response arrives.
     */
    ProgressBar progerssBar;
    profile profile;
    private final Context context;
    /**
     * May be null; both the success and the error paths check it before calling.
     */
    OnCompleteCallback onCompleteCallback;

    public CategoriesDownloadManger(Context context, OnCompleteCallback onCompleteCallback) {
        this.context = context;
        URL = Urls.getFullUrl(AbstractSyncManagerFactory.getFactory().getDownloadManager().getUrls().cmdGetProductCategories);
        categoryDb = new Category(context);
        this.onCompleteCallback = onCompleteCallback;
    }


    /**
     * Makes one request, and the whole JSON array is taken as the category list. Success hands off
     * to the database insert and then to the caller, and failure goes to the caller.
     */
    public void getCategories() {
        LornevexJsonArrayRequest postRequest = new LornevexJsonArrayRequest(context, URL,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // response
                        Log.d(TAG, response.toString());
                        Gson gson = CustomGsonBuilder.getGson();
                        Type itemsListType = new TypeToken<List<CategoryModel>>() {
                        }.getType();
                        // The TypeToken keeps the generic element type that erasure would lose, so
                        // Gson builds CategoryModel objects; an empty array yields an empty list
                        // and a bar maximum of 0.
                        categoryModelss = gson.fromJson(response.toString(), itemsListType);
                        progerssBar = new ProgressBar(context, new ProgressCompleteCallBack() {
                            @Override
                            public void onComplete() {
                                progerssBar.dismiss();
                            }
                        });
                        progerssBar.setTitle("Downloading Categories...");
                        // The maximum is the number of parsed categories; for example, 120
                        // categories give a maximum of 120.
                        progerssBar.setMax(categoryModelss.size());
                        progerssBar.show();
                        AsyncTask.execute(new Runnable() {
                            int i = 0;

                            @Override
                            public void run() {
                                // The insert runs off the main thread. It does not advance the
                                // progress bar, so the bar is dismissed here once the insert is
                                // done, and the caller's onComplete then runs on the main thread.
                                categoryDb.insert(AppController.getInstance().getSelectedProfileId(), categoryModelss, progerssBar);
                                // Posting to the main looper is needed because the dialog and the
                                // caller's callback touch the UI, which the AsyncTask thread must
                                // not do.
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        progerssBar.dismiss();
                                        if (onCompleteCallback != null) {
                                            onCompleteCallback.onComplete();
                                        }
                                    }
                                });
                            }
                        });
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(final VolleyError error) {
                        // error
                        if (progerssBar != null) {
                            progerssBar.dismiss();
                        }
                        ErrorMsg.showError(context, "Download failed", error, TAG, new ProgressCompleteCallBack() {
                            @Override
                            public void onComplete() {
                                if (onCompleteCallback != null) {
                                    // The original VolleyError is passed through, so the caller
                                    // sees the same error the message was built from.
                                    onCompleteCallback.onError(error);
                                }
                            }
                        });
                    }
                }
        );
        // The request is queued under TAG; both listeners run when the response or the error
        // arrives.
        AppController.getInstance().submitServerRequest(postRequest, TAG);
    }

}
