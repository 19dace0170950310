/*
 * Uploads product category records one request per record and gives the caller a single overall
 * result. startSyncing reads either new or updated records from the local category table on the
 * calling thread and starts the AsyncTask. The background step only posts prepareSubmit back to
 * the main thread, where each record is serialized and handed to the sync manager. All per-record
 * callbacks share one counter and one flag, so the caller is told only once.
 */
package com.lornevex.apps.shared.addCustomer.model.SubmitManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.Category;
import com.lornevex.apps.shared.generic.models.CategoryModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance can run only once, because AsyncTask.execute throws if it is called a second time,
 * so create a new manager for each sync.
 */
public class CategorySubmitManager extends AsyncTask {
    Context context;
    Category category;
    List<CategoryModel> categoryModels=new ArrayList<>();
    OnCompleteCallback onCompleteCallback;

    /**
     * isUpdated is unboxed, so a null value throws. true selects the updated records and false the
     * plain selection, and the list is read before the task starts.
     */
    public void startSyncing(Context context,Boolean isUpdated, OnCompleteCallback onCompleteCallback){
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        category=new Category(context);
        if(isUpdated){
             categoryModels=category.selectUpdatevalues();
        }
        else {
            categoryModels = category.selectvalues();
        }
        execute();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Object[] objects) {
        // The background thread does no work itself and returns at once, so the task's result and
        // onPostExecute say nothing about whether the upload succeeded; only the callback does.
        final Handler _handler = new Handler(Looper.getMainLooper());
        _handler.post(new Runnable() {
            public void run() {
                // submission itself runs on the main thread
                prepareSubmit(context,categoryModels,onCompleteCallback);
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
    private  void prepareSubmit(Context context,List<CategoryModel> categoryModels,OnCompleteCallback onCompleteCallback)
    {
        // The caller's callback fires once overall: on the first error, or after every record has
        // completed.
        if(categoryModels.size()>0){
            ISyncManager iSyncManager= AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter=AbstractSyncManagerFactory.getFactory().getFormatter();
            // Example with three records: two completions bring remaining to 1 and the third
            // brings it to 0, wins the flag and reports onComplete. If any record errors first,
            // the flag is already set, so later completions that reach 0 report nothing.
            final AtomicInteger remaining = new AtomicInteger(categoryModels.size());
            final AtomicBoolean reported = new AtomicBoolean(false);
            for (final CategoryModel categoryModel : categoryModels) {
                iSyncManager.syncCategory(iJsonFormatter.toJson(categoryModel),categoryModel.getProductCategoryId(), context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        // An error does not decrement remaining, and only the first error among
                        // all records is passed on.
                        if(reported.compareAndSet(false, true) && onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        if(remaining.decrementAndGet() == 0 && reported.compareAndSet(false, true)
                                && onCompleteCallback != null)
                            onCompleteCallback.onComplete();
                    }
                });
            }
        }
        else{
            // With nothing to upload, the caller is told complete straight away and the sync
            // manager is never called.
            if(onCompleteCallback != null)
                onCompleteCallback.onComplete();
        }
    }
}
