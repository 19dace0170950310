/*
 * Submits every bank transfer stored locally to the sync service and reports the outcome through
 * an OnCompleteCallback. startSyncing loads the transfers from BankTransferDao on the calling
 * thread, then runs the task. The task's background step only posts prepareSubmit to the main
 * looper. prepareSubmit sends each transfer separately and counts the replies, calling onComplete
 * once when all have succeeded, or straight away when there is nothing to send.
 */
package com.lornevex.apps.shared.generic.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.database.BankTransferDao;
import com.lornevex.apps.shared.generic.models.BankTransferDto;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class BankTransferSubmitManager extends AsyncTask {

    BankTransferDao bankTransferDao;
    List<BankTransferDto> bankTransferDtos = new ArrayList<>();
    OnCompleteCallback onCompleteCallback;
    Context context;

    public BankTransferSubmitManager() {
    }


    @Override
    protected void onPreExecute() {
    }

    /**
     * Call this once per instance: an AsyncTask can only be executed once, and a second execute
     * throws IllegalStateException.
     */
    public void startSyncing(Context context, OnCompleteCallback onCompleteCallback) {

        this.context = context;
        this.onCompleteCallback = onCompleteCallback;
        this.bankTransferDao = new BankTransferDao(context);
        // The transfers are loaded here, on the caller's thread, before the task runs.
        bankTransferDtos = bankTransferDao.selectvalues();
        execute();
    }

    @Override
    protected String doInBackground(Object[] objects) {

        // The submit itself is run on the main thread
        Handler handler = (new Handler(Looper.getMainLooper()));
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepareSubmit(context, bankTransferDtos, onCompleteCallback);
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

    private void prepareSubmit(final Context context, List<BankTransferDto> bankTransferDtos,
                               final OnCompleteCallback onCompleteCallback) {

        if (bankTransferDtos.size() > 0) {

            ISyncManager syncManager =
                    AbstractSyncManagerFactory.getFactory().getSyncManager();

            IJsonFormatter jsonformatter = AbstractSyncManagerFactory.getFactory().getFormatter();
            // Each transfer is serialized and sent on its own with its id. Errors are forwarded
            // per transfer; completion is reported once, after every transfer has succeeded.
            final AtomicInteger pending = new AtomicInteger(bankTransferDtos.size());
            final AtomicBoolean failed = new AtomicBoolean(false);
            for (BankTransferDto dto : bankTransferDtos) {
                JSONObject json = jsonformatter.toJson(dto);

                syncManager.syncBankAmountTransfer(
                        json, dto.getId(), context,
                        new OnCompleteCallback() {

                            @Override
                            public void onError(Exception exception) {
                                failed.set(true);
                                // Counting the failure keeps the tally in step with the number of
                                // replies received.
                                pending.decrementAndGet();
                                if (onCompleteCallback != null) {
                                    onCompleteCallback.onError(exception);
                                }
                            }

                            @Override
                            public void onComplete() {

                                if (pending.decrementAndGet() == 0 && !failed.get()
                                        && onCompleteCallback != null) {
                                    onCompleteCallback.onComplete();
                                }
                            }
                        });
            }
        } else {
            // An empty list counts as success, so the caller still gets a single onComplete.
            if (onCompleteCallback != null) {
                onCompleteCallback.onComplete();
            }
        }
    }
}
