/*
 * Resolves one process-wide factory that names the classes to use for print, drawer and display
 * services. The first getFactory call reads a class name from the appmanager.properties asset and
 * creates it reflectively. When that yields nothing, it takes the result of
 * AbstractDefualtAppManagerFactory.getFactory instead and caches it in the static field.
 */
package com.ixvetia.core;

import android.content.Context;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.PrinterModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.logging.Logger;

public abstract class AbstractAppManagerFactory {
    static AbstractAppManagerFactory factory = null;

    public static AbstractAppManagerFactory getFactory() {
        synchronized (AppController.getInstance()) {
            if (factory == null) {
                InputStream is = null;
                try {
                    is = AppController.getInstance().getAssets().open("appmanager.properties");
                    Properties properties = new Properties();
                    properties.load(is);
                    // Each of these failures lands in the catch and leaves factory null: a missing
                    // asset, a missing key (Class.forName(null) throws), an unknown class, or a
                    // class that is not a subclass.
                    factory = (AbstractAppManagerFactory) Class.forName(properties.getProperty("com.veldabex.AppManagerFactory.class")).newInstance();
                } catch (Exception e) {
                    Logger.getLogger(AbstractAppManagerFactory.class.getPackage().getName()).info("No custom Appmanagerfactory found. Using default");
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
        // Runs only when no custom factory loaded. The default result is stored here so later
        // calls return it directly.
        if (factory == null) {
            factory = AbstractDefualtAppManagerFactory.getFactory();
        }

        return factory;
    }

    public abstract Class getPrintServiceClass(Context context, PrinterModel printer);

    public abstract Class getDrawerServiceClass();

    public abstract Class getDisplayServiceClass();

}
