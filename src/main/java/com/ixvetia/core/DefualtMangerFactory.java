/*
 * Fallback app-manager factory that supplies no service classes: each of its three lookups returns
 * null. newInstance creates it through its implicit no-argument constructor.
 */
package com.ixvetia.core;

import android.content.Context;

import com.lornevex.apps.shared.generic.print.PrinterModel;

public class DefualtMangerFactory extends AbstractDefualtAppManagerFactory {
    @Override
    public Class getPrintServiceClass(Context context, PrinterModel printer) {

        return null;
    }

    @Override
    public Class getDrawerServiceClass() {
        return null;
    }

    @Override
    public Class getDisplayServiceClass() {
        return null;
    }


}
