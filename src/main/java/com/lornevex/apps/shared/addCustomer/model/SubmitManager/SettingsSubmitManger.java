/*
 * Uploads edited settings as one combined request and passes its result straight through to the
 * caller. startSyncing opens the five settings tables, reads the edited general settings at once
 * and starts the AsyncTask, whose background step only posts prepareSubmit to the main thread.
 * prepareSubmit reads the other four edited groups at that later point, serializes all five into a
 * single JSON payload, and forwards the sync manager's onError or onComplete.
 */
package com.lornevex.apps.shared.addCustomer.model.SubmitManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.CommonSettingsDb;
import com.lornevex.apps.shared.generic.database.IconSettingsdb;
import com.lornevex.apps.shared.generic.database.PurachaseSettingdb;
import com.lornevex.apps.shared.generic.database.SalesSettingdb;
import com.lornevex.apps.shared.generic.database.Settingsdb;
import com.lornevex.apps.shared.generic.models.CommonSettings;
import com.lornevex.apps.shared.generic.models.IconSettingsModel;
import com.lornevex.apps.shared.generic.models.PurchaseSettingsModel;
import com.lornevex.apps.shared.generic.models.SalesSettingsModel;
import com.lornevex.apps.shared.generic.models.SettingsModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

/**
 * One run per instance, since AsyncTask.execute cannot be called twice.
 */
public class SettingsSubmitManger extends AsyncTask {
    Context context;
    /**
     * These initial objects are replaced before use: the general settings in startSyncing and the
     * other four groups in prepareSubmit.
     */
    SettingsModel settingsModel = new SettingsModel();
    IconSettingsModel iconSettingsModel = new IconSettingsModel();
    SalesSettingsModel salesSettingsModel = new SalesSettingsModel();
    PurchaseSettingsModel purchaseSettingsModel = new PurchaseSettingsModel();
    CommonSettings commonSettings = new CommonSettings();

    Settingsdb settingsdb;
    IconSettingsdb iconSettingsdb;
    SalesSettingdb salesSettingdb;
    PurachaseSettingdb purachaseSettingdb;
    CommonSettingsDb commonSettingsDb;


    OnCompleteCallback onCompleteCallback;

    /**
     * All five table helpers must be created here, because prepareSubmit uses them later on the
     * main thread. The general settings are the only group read now.
     */
    public void startSyncing(Context context, OnCompleteCallback onCompleteCallback){
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        settingsdb = new Settingsdb(context);
        salesSettingdb = new SalesSettingdb(context);
        purachaseSettingdb = new PurachaseSettingdb(context);
        commonSettingsDb = new CommonSettingsDb(context);
        settingsModel = settingsdb.getEditedSettings();
        iconSettingsdb = new IconSettingsdb(context);
        execute();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Object[] objects) {
        // Posting hands the whole submission to the main thread. The task itself returns
        // immediately.
        final Handler _handler = new Handler(Looper.getMainLooper());
        _handler.post(new Runnable() {
            public void run() {
                // submission itself runs on the main thread
                prepareSubmit(context,settingsModel,onCompleteCallback);
            }
        });
        return "";
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(values);
    }
    private  void prepareSubmit(Context context,SettingsModel settingsModel1,OnCompleteCallback onCompleteCallback)
    {
        ISyncManager iSyncManager= AbstractSyncManagerFactory.getFactory().getSyncManager();
        IJsonFormatter iJsonFormatter=AbstractSyncManagerFactory.getFactory().getFormatter();
        // These four groups reflect their tables when the posted run executes, while the general
        // settings were captured earlier, in startSyncing.
        iconSettingsModel = iconSettingsdb.getEditedIconSettings();
        salesSettingsModel = salesSettingdb.getEditedSalesSettings()  ;
        purchaseSettingsModel = purachaseSettingdb.getEditedPurchaseSettings()  ;
        commonSettings = commonSettingsDb.getEditedCommonSettings();

        // Unlike the list managers, there is no emptiness check here: exactly one request is sent,
        // and its single outcome goes to the caller unchanged.
        iSyncManager.syncSetting(iJsonFormatter.toJson(settingsModel1,iconSettingsModel,salesSettingsModel,purchaseSettingsModel,commonSettings), context, new OnCompleteCallback() {
            @Override
            public void onError(Exception e) {
                if(onCompleteCallback != null)
                    onCompleteCallback.onError(e);
            }

            @Override
            public void onComplete() {
                if(onCompleteCallback != null)
                    onCompleteCallback.onComplete();
            }
        });

    }


}
