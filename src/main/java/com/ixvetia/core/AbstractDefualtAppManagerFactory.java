/*
 * Loads the fallback app-manager factory named in the defualtmanager.properties asset, creating it
 * reflectively under the same AppController lock the parent uses. Its static factory field hides
 * the parent's, so the two caches are separate, and the parent copies this result into its own.
 */
package com.ixvetia.core;

import android.content.Context;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.PrinterModel;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public abstract class AbstractDefualtAppManagerFactory extends AbstractAppManagerFactory {
    public static AbstractDefualtAppManagerFactory getFactory() {
        synchronized (AppController.getInstance()) {
            if (factory == null) {
                InputStream is = null;
                try {
                    is = AppController.getInstance().getAssets().open("defualtmanager.properties");
                    Properties properties = new Properties();
                    properties.load(is);
                    factory = (AbstractDefualtAppManagerFactory) Class.forName(properties.getProperty("com.ixvetia.DefualtMangerFactory.class")).newInstance();

                } catch (Exception e) {
                    // Failure is reported through ErrorMsg.showError instead of a log line, and
                    // getFactory then returns null.
                    ErrorMsg.showError(AppController.getInstance(), "Internal Error. Could not load SyncManager", e, "init");
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return factory;
    }

    /**
     * Stays null after a failed lookup, so each later call reads the asset again.
     */
    static AbstractDefualtAppManagerFactory factory;
    public abstract Class getPrintServiceClass(Context context, PrinterModel printer);

    public abstract Class getDrawerServiceClass();

    public abstract Class getDisplayServiceClass();

}
