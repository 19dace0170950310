package com.lornevex.apps.shared.generic.scan;

/**
 * This interface simply bridges the gap between an arbitrary number of different activities that may call an
 * {@link com.lornevex.apps.shared.generic.activities.BarcodeDialog}.
 */
public interface BarcodeEditListener {
    /**
     * Receives the barcode after the user edits it; BaseScanActivity sends it back through
     * processBarcode.
     */
    public void onBarcodeEdited(String barcode);
}
