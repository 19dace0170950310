/*
 * Uploads every product price row from the local price table, one request per row, and reports
 * once after all rows have answered. startSyncing reads the rows on the calling thread and starts
 * the AsyncTask, whose background step only posts prepareSubmit to the main thread. There the
 * per-row callbacks tally successes and failures in shared fields. Whichever callback brings the
 * tally up to the row count decides the outcome.
 */
package com.lornevex.apps.shared.addCustomer.model.SubmitManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.ProductPriceMaster;
import com.lornevex.apps.shared.generic.models.ProductPrice;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * One run per instance, since AsyncTask.execute cannot be called twice.
 */
public class ProductPriceSubmit extends AsyncTask {
    Context context;
    ProductPriceMaster productPriceMaster;
    List<ProductPrice>productPrice=new ArrayList<>();
    OnCompleteCallback onCompleteCallback;
    /**
     * These are the tallies for the current run. prepareSubmit resets them before it issues any
     * request.
     */
    int totalCount=0, syncedCount=0,failedCount=0;

    public void startSyncing(Context context, OnCompleteCallback onCompleteCallback){
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        productPriceMaster=new ProductPriceMaster(context);
        // All rows are selected. Unlike the category and product managers, there is no choice
        // between new and updated rows.
        productPrice=productPriceMaster.selectvalues();
        execute();
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected String doInBackground(Object[] objects) {
        // The task returns right after posting, so its result says nothing about the upload; only
        // the callback does.
        final Handler _handler = new Handler(Looper.getMainLooper());
        _handler.post(new Runnable() {
            public void run() {
                // submission itself runs on the main thread
                prepareSubmit(context,productPrice,onCompleteCallback);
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
    private  void prepareSubmit(Context context,List<ProductPrice> productPrice,OnCompleteCallback onCompleteCallback)

    {


        syncedCount=0;
        failedCount=0;
        totalCount=0;
        totalCount = productPrice.size();
        if(productPrice.size()>0){
            ISyncManager iSyncManager= AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter=AbstractSyncManagerFactory.getFactory().getFormatter();
            for(final ProductPrice i:productPrice){
                iSyncManager.syncProductPrice(iJsonFormatter.toJson(i),i.getProductPriceId(), context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        failedCount++;
                        // Example with four rows where one fails: after four callbacks, failed is
                        // 1 and synced is 3, and 1 + 3 == 4, so the caller gets onError with "1
                        // customer records failed to sync". With no failures, the last completion
                        // reports onComplete instead.
                        if(((failedCount + syncedCount) == totalCount) ){
                            if(failedCount > 0) {
                                if(onCompleteCallback != null)
                                    onCompleteCallback.onError(new Exception(String.valueOf(failedCount) + " customer records failed to sync"));
                            } else {
                                if(onCompleteCallback != null)
                                    onCompleteCallback.onComplete();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                        syncedCount++;
                        if(((failedCount + syncedCount) == totalCount)){
                            if(failedCount > 0) {
                                if(onCompleteCallback != null)
                                    onCompleteCallback.onError(new Exception(String.valueOf(failedCount) + " customer records failed to sync"));
                            } else {
                                if(onCompleteCallback != null)
                                    onCompleteCallback.onComplete();
                            }
                        }
                    }
                });
            }
        }
        else{
            // An empty table reports complete at once, without any network call.
            if(onCompleteCallback != null)
                onCompleteCallback.onComplete();
        }
    }
}
