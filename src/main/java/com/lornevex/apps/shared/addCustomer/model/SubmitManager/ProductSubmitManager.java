/*
 * Uploads either new or updated products one request per product and gives the caller a single
 * overall result. startSyncing reads the chosen list from the local product table on the calling
 * thread and starts the AsyncTask. The background step only posts prepareSubmit to the main
 * thread, where each product is serialized and handed to the sync manager. The per-product
 * callbacks share one counter and one flag to report just once.
 */
package com.lornevex.apps.shared.addCustomer.model.SubmitManager;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.Products;
import com.lornevex.apps.shared.generic.models.ProductModel;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each instance can run only once, because AsyncTask.execute throws on a second call.
 */
public class ProductSubmitManager extends AsyncTask {
    Context context;
    Products products;
    List<ProductModel>productModel=new ArrayList<>();
    OnCompleteCallback onCompleteCallback;

    /**
     * isUpdated is unboxed, so a null value throws. true sends the products marked as updated and
     * false sends the new ones.
     */
    public void startSyncing(Context context,Boolean isUpdated, OnCompleteCallback onCompleteCallback){
        this.context=context;
        this.onCompleteCallback=onCompleteCallback;
        products=new Products(context);
        if(isUpdated)
        {
            productModel=products.getUpdatedProducts();
        }
        else {
            productModel = products.getNewProducts();
        }
        execute();
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(Object[] objects) {
        // The task finishes right after posting, so onPostExecute carries no sync outcome.
        final Handler _handler = new Handler(Looper.getMainLooper());
        _handler.post(new Runnable() {
            public void run() {
                // submission itself runs on the main thread
                prepareSubmit(context,productModel,onCompleteCallback);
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
    private  void prepareSubmit(Context context,List<ProductModel> productModel,OnCompleteCallback onCompleteCallback){
        // The caller's callback fires once overall: on the first error, or after every product has
        // completed.
        if(productModel.size()>0){
            ISyncManager iSyncManager= AbstractSyncManagerFactory.getFactory().getSyncManager();
            IJsonFormatter iJsonFormatter=AbstractSyncManagerFactory.getFactory().getFormatter();
            // remaining counts down on successes only. The flag ensures the caller's callback runs
            // at most once.
            final AtomicInteger remaining = new AtomicInteger(productModel.size());
            final AtomicBoolean reported = new AtomicBoolean(false);
            for(final ProductModel productModel1:productModel){
                iSyncManager.syncProduct(iJsonFormatter.toJson(productModel1),productModel1.getProductId(),context, new OnCompleteCallback() {
                    @Override
                    public void onError(Exception e) {
                        if(reported.compareAndSet(false, true) && onCompleteCallback != null)
                            onCompleteCallback.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        // Example with two products: the first completion leaves 1, and the second
                        // reaches 0 and reports onComplete. If one errored earlier, reaching 0
                        // finds the flag taken and stays silent.
                        if(remaining.decrementAndGet() == 0 && reported.compareAndSet(false, true)
                                && onCompleteCallback != null)
                            onCompleteCallback.onComplete();
                    }
                });
            }
        }
        else{
            // An empty list reports complete immediately, without calling the sync manager.
            if(onCompleteCallback != null)
                onCompleteCallback.onComplete();
        }
    }


}
