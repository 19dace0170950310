/*
 * Supplies one process-wide factory for the download manager, sync manager, JSON formatter and URL
 * set. It is created on first use from the class named in the config.properties asset, under the
 * AppController lock. There is no fallback: on any failure the error is shown, getFactory returns
 * null, and the next call tries again.
 */
package com.ixvetia.core;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.io.InputStream;
import java.util.Properties;

public abstract class AbstractSyncManagerFactory {
    static AbstractSyncManagerFactory factory;

    public static AbstractSyncManagerFactory getFactory() {
        synchronized (AppController.getInstance()) {
            if (factory == null) {
                // try-with-resources closes the asset stream on both success and failure.
                try (InputStream is = AppController.getInstance().getAssets().open("config.properties")) {
                    Properties properties = new Properties();
                    properties.load(is);
                    factory = (AbstractSyncManagerFactory) Class.forName(properties.getProperty("com.ixvetia.core.SyncManagerFactory.class")).newInstance();

                } catch (Exception e) {
                    ErrorMsg.showError(AppController.getInstance(), "Internal Error. Could not load SyncManager", e, "init");
                }
            }
        }
        return factory;
    }

    public abstract IDownloadManager getDownloadManager();

    public abstract ISyncManager getSyncManager();

    public abstract IJsonFormatter getFormatter();

    public abstract Urls getUrls();
}
