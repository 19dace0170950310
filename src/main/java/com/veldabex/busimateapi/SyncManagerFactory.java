/*
 * Supplies this backend's endpoint table, JSON formatter, download manager and sync manager to the
 * shared sync framework. The Urls and the formatter are built once in the constructor. The two
 * managers are built on first request from the AppController singleton and then reused on later
 * calls.
 */
package com.veldabex.busimateapi;

import com.ixvetia.core.AbstractSyncManagerFactory;
import com.ixvetia.core.IDownloadManager;
import com.ixvetia.core.IJsonFormatter;
import com.ixvetia.core.ISyncManager;
import com.lornevex.apps.shared.generic.app.AppController;

/**
 * Produces the backend specific implementations.
 */
public class SyncManagerFactory extends AbstractSyncManagerFactory {

    private final Urls urls;
    private ProductDownloadManager downloadManager;
    private ISyncManager syncManager;
    private IJsonFormatter formatter;

    public SyncManagerFactory() {
        this.urls = new Urls();
        this.formatter=new VeldabexJsonFormatter();
    }

    @Override
    public Urls getUrls() {
        return urls;
    }

    @Override
    public IDownloadManager getDownloadManager() {
        // Deferring creation means AppController.getInstance() is consulted only when a manager is
        // first requested, not when the factory is constructed.
        if (downloadManager == null) {
            downloadManager = new ProductDownloadManager(AppController.getInstance());
        }
        return downloadManager;
    }

    @Override
    public ISyncManager getSyncManager() {
        if (syncManager==null) {
            syncManager = new SyncManager(AppController.getInstance());
        }
        return syncManager;
    }
    @Override
    public IJsonFormatter getFormatter(){
        return formatter;
    }
}
