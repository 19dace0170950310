/*
 * Routes a product line to one of several dialog fragments or straight back to the hosting
 * activity, depending on settings from SettingsManger and Preference. Each public show method
 * first calls dismissOldDlg, which deals with whatever fragment is already registered under
 * FRAGMENT_TAG, and then shows its own fragment under that same tag. When no dialog is needed, the
 * line's quantity is set to one and the line is handed to the activity through
 * QtyUpdateDialogCallback. If the activity does not implement that interface, nothing is reported.
 * Every method casts its context to Activity, so it must be given an Activity.
 */
package com.lornevex.apps.shared.generic.utils;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;

import com.lornevex.apps.shared.generic.database.UomConversion;
import com.lornevex.apps.shared.generic.models.BasicProduct;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.utils.volley.PriceEditFragment;
import com.lornevex.apps.shared.generic.utils.volley.SettingsManger;
import com.lornevex.apps.shared.pos.model.SalesLineModel;
import com.lornevex.apps.shared.receivegoods.activity.DuplicateProductFragment;
import com.lornevex.apps.shared.receivegoods.activity.ProductNotFountFragment;
import com.lornevex.apps.shared.receivegoods.activity.QtyUpdatefragment;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class QtyUpdateDialog {
    private static boolean allowUomChange = false;

    public final static String PRODUCT_BARCODE = "PRODUCT_BARCODE";
    public final static String PRODUCT_NAME = "PRODUCT_NAME";
    public final static String PRODUCT_ID = "PRODUCT_ID";
    public final static String ORDERLINE_ID = "ORDERLINE_ID";
    public final static String LISTENER = "LISTENER";

    /**
     * The one tag used for every fragment shown here, and the tag dismissOldDlg looks up to find
     * the previous one.
     */
    public final static String FRAGMENT_TAG = "QtyDlg";

    private final String TAG = "QtyUpdateDialog";

    /**
     * The context is ignored; the show methods are static and need no instance.
     */
    public QtyUpdateDialog(Context context) {
    }

    /**
     * When quantity update is enabled, this shows the quantity fragment. Otherwise it skips any
     * dialog, fixes the quantity at one and reports the line at once.
     */
    public static void showQtyDialog(Context context, ProductLine line,
                                     boolean change, boolean isSalesOrder) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        // This clears or confirms the earlier fragment before a new one is added under the same
        // tag.
        dismissOldDlg(context);
        if (SettingsManger.getInstance().getCommonSettings()
                .isEnableQtyUpdate()) {
            QtyUpdatefragment fragment = QtyUpdatefragment.newInstance(line,
                    change, isSalesOrder);
            fragment.show(fragmentManager, FRAGMENT_TAG);
        } else {
            line.setQty(BigDecimal.ONE);
            // With no callback on the activity, the line's quantity still changes, but no one is
            // notified.
            if (context instanceof QtyUpdateDialogCallback) {
                QtyUpdateDialogCallback callback = (QtyUpdateDialogCallback) context;
                callback.onQtyUpdate(line);
            }

        }
    }

    /**
     * For barcode scans, the confirmation setting forces the fragment. Otherwise a sales line is
     * checked in turn. With two units of measure it still opens the fragment. With one unit and a
     * unit price of 0.00 it opens the price editor. With one unit and a price of 5 it gets
     * quantity one and goes straight to the callback.
     */
    public static void showbarcodeQtyDialog(Context context, ProductLine line,
                                            boolean change, BigDecimal quantity, BigDecimal price, boolean isSalesOrder, boolean isBarcode) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        dismissOldDlg(context);

        if (SettingsManger.getInstance().getCommonSettings()
                .isBarcodeQtyConfirmation()) {
            QtyUpdatefragment fragment = QtyUpdatefragment.newInstance(line,
                    change, quantity, price, isSalesOrder, isBarcode);
            fragment.show(fragmentManager, FRAGMENT_TAG);
        } else {
            if (line instanceof SalesLineModel) {
                UomConversion uomConversion = new UomConversion(context);
                // An empty list counts as 0, so both 0 and 1 units fall through to the single-unit
                // branch.
                int uoms = uomConversion.getUoms(line.getProductId()).size();
                if (uoms > 1) {
                    QtyUpdatefragment fragment = QtyUpdatefragment.newInstance(line,
                            change, quantity, price, isSalesOrder, isBarcode);
                    fragment.show(fragmentManager, FRAGMENT_TAG);
                } else {
                    SalesLineModel model = (SalesLineModel) line;
                    // Matches any zero price whatever its scale, such as 0, 0.00 or 0.000, and
                    // opens the price editor.
                    if (model.getUnitPrice().compareTo(BigDecimal.ZERO) == 0) {
                        // The price argument is passed to the editor, not the model's zero price.
                        // No callback is made on this path.
                        PriceEditFragment priceEditFragment = PriceEditFragment.newInstance(136, price, line);
                        priceEditFragment.show(fragmentManager, FRAGMENT_TAG);
                    } else {
                        // The exchange flag and an exchanged return quantity of one are set only
                        // for barcode scans with the preference on. They are set alongside the
                        // line's quantity of one.
                        if (isBarcode && Preference.isUseSameItemAsExchange()) {
                            model.setUseSameItemAsExchange(true);
                            model.setExchangedReturnQty(BigDecimal.ONE);
                        }
                        line.setQty(BigDecimal.ONE);
                        if (context instanceof QtyUpdateDialogCallback) {
                            QtyUpdateDialogCallback callback = (QtyUpdateDialogCallback) context;
                            callback.onQtyUpdate(line);
                        }

                    }

                }
            } else {
                // Lines that are not sales lines skip the unit and price checks entirely.
                line.setQty(BigDecimal.ONE);
                if (context instanceof QtyUpdateDialogCallback) {
                    QtyUpdateDialogCallback callback = (QtyUpdateDialogCallback) context;
                    callback.onQtyUpdate(line);
                }

            }
        }
    }

    /**
     * This is the same flow as showbarcodeQtyDialog, except the first test reads isEnableQtyUpdate
     * instead of isBarcodeQtyConfirmation. Unlike the shorter overload, it checks units and price
     * before falling back to quantity one.
     */
    public static void showQtyDialog(Context context, ProductLine line,
                                     boolean change, BigDecimal quantity, BigDecimal price, boolean isSalesOrder, boolean isBarcode) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        dismissOldDlg(context);
        if (SettingsManger.getInstance().getCommonSettings()
                .isEnableQtyUpdate()) {
            QtyUpdatefragment fragment = QtyUpdatefragment.newInstance(line,
                    change, quantity, price, isSalesOrder, isBarcode);
            fragment.show(fragmentManager, FRAGMENT_TAG);
        } else {
            if (line instanceof SalesLineModel) {
                UomConversion uomConversion = new UomConversion(context);
                int uoms = uomConversion.getUoms(line.getProductId()).size();
                if (uoms > 1) {
                    QtyUpdatefragment fragment = QtyUpdatefragment.newInstance(line,
                            change, quantity, price, isSalesOrder, isBarcode);
                    fragment.show(fragmentManager, FRAGMENT_TAG);
                } else {
                    SalesLineModel model = (SalesLineModel) line;

                    if (model.getUnitPrice().compareTo(BigDecimal.ZERO) == 0) {
                        PriceEditFragment priceEditFragment = PriceEditFragment.newInstance(136, price, line);
                        priceEditFragment.show(fragmentManager, FRAGMENT_TAG);
                    } else {
                        if (isBarcode && Preference.isUseSameItemAsExchange()) {
                            model.setUseSameItemAsExchange(true);
                            model.setExchangedReturnQty(BigDecimal.ONE);
                        }
                        line.setQty(BigDecimal.ONE);
                        if (context instanceof QtyUpdateDialogCallback) {
                            QtyUpdateDialogCallback callback = (QtyUpdateDialogCallback) context;
                            callback.onQtyUpdate(line);
                        }
                    }
                }
            } else {
                line.setQty(BigDecimal.ONE);
                if (context instanceof QtyUpdateDialogCallback) {
                    QtyUpdateDialogCallback callback = (QtyUpdateDialogCallback) context;
                    callback.onQtyUpdate(line);
                }

            }
        }
    }

    /**
     * Only the three fragment types checked below are acted on. Any other fragment under the tag
     * is left in place.
     */
    private static void dismissOldDlg(Context context) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        Fragment fragmentByTag = fragmentManager
                .findFragmentByTag(FRAGMENT_TAG);
        if (fragmentByTag != null) {
            // With auto-save on, the old quantity fragment's OK action runs instead of a plain
            // dismissal. Without it, that entry would be lost when a new scan arrives.
            if (Preference.isAutoSaveOldScanItemOnNewScan() && fragmentByTag instanceof QtyUpdatefragment) {
                ((QtyUpdatefragment) fragmentByTag).onOK();
            } else if (fragmentByTag instanceof QtyUpdatefragment ||
                    fragmentByTag instanceof ProductNotFountFragment || fragmentByTag instanceof DuplicateProductFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragmentByTag;
                // getDialog can be null before the dialog is created or after it is torn down.
                // Dismissal happens only while it is on screen.
                if (dialogFragment.getDialog() != null
                        && dialogFragment.getDialog().isShowing()) {
                    dialogFragment.dismiss();
                }

            }
        }
    }

    /**
     * The lookup key is passed to the not-found fragment, which replaces any earlier dialog.
     */
    public static void showProductNotFoundDialog(Context context, String key) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        dismissOldDlg(context);
        ProductNotFountFragment fragment = ProductNotFountFragment
                .newInstance(key);
        fragment.show(fragmentManager, FRAGMENT_TAG);
    }

    public static void showDuplicateProductDialog(Context context, List<? extends BasicProduct> list, final SelectionChangeListener callback) {
        FragmentManager fragmentManager = ((Activity) context)
                .getFragmentManager();
        dismissOldDlg(context);
        // The list is cast to ArrayList, so callers must pass an ArrayList at runtime. Selections
        // are forwarded through a wrapper rather than the caller's listener.
        DuplicateProductFragment fragment = DuplicateProductFragment.newInstance((ArrayList) list, new SelectionChangeListener() {
            @Override
            public void itemSelected(Object object, int position) {
                // The null check lets callers pass no listener; the selection is then dropped.
                if (callback != null) {
                    callback.itemSelected(object, position);
                }
            }
        });
        fragment.show(fragmentManager, FRAGMENT_TAG);
    }

}
