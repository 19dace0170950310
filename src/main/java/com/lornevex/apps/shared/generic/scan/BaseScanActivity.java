/*
 * Base activity for screens that take barcodes from three sources: a bound hardware scan service,
 * an external scanner that types characters followed by Enter, and a camera scanner opened by
 * long-pressing Back. Service results come in through the ScanListener callbacks and are posted as
 * messages to an internal handler. Every source ends in processBarcode, which acts only on draft
 * records: it matches the code against the subclass's item list, then opens a not-found dialog, a
 * quantity dialog or a chooser for duplicates. Confirmed quantities go to the subclass's
 * addOrUpdateProductLineQty. The service is bound in onStart and unbound in onStop; the tone
 * generator is created in onCreate and released in onDestroy.
 */
package com.lornevex.apps.shared.generic.scan;

import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.lornevex.apps.shared.generic.activities.BarcodeDialog;
import com.lornevex.apps.shared.generic.activities.BaseActivity;
import com.lornevex.apps.shared.generic.models.ProductLine;
import com.lornevex.apps.shared.generic.models.RecordStatus;
import com.lornevex.apps.shared.generic.scan.zxing.ZxingScannerActivity;
import com.lornevex.apps.shared.generic.utils.ErrorMsg;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.Popup;
import com.lornevex.apps.shared.generic.utils.Preference;
import com.lornevex.apps.shared.generic.utils.ProductNotFoundDialogCallback;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialog;
import com.lornevex.apps.shared.generic.utils.QtyUpdateDialogCallback;
import com.lornevex.apps.shared.generic.utils.SelectionChangeListener;
import com.lornevex.apps.shared.generic.utils.UomConversionManger;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseScanActivity extends BaseActivity
        implements ScanListener, BarcodeEditListener, QtyUpdateDialogCallback, ProductNotFoundDialogCallback {
    /**
     * Handler message codes: PROCESS_BARCODE carries the type and barcode in a Bundle, NO_PROTOCOL
     * carries the raw text as obj, START_ZXING_CAMERA is the request code matched in
     * onActivityResult, and SCREEN_LOCK is also posted by BootBroadcastReceiver.
     */
    public static final int SCANNER_PROCESS_BARCODE = 8;
    public static final int SCANNER_NO_PROTOCOL = 5;
    public static final int SCANNER_REFRESH_UI = 777;
    public static final int SCANNER_START_ZXING_CAMERA = 999;
    public static final int SCANNER_SCREEN_LOCK = 1000;
    public static final int SCANNER_SCREEN_UNLOCK = 1001;
    /**
     * Static, so it is shared by every instance; each onCreate resets it to false.
     */
    public static boolean isContinues = false;
    public AlertDialog loadingBulider;
    public long intervalTime = 0;
    boolean isClick = false;
    /**
     * True once bindService succeeds or the connection is made; onStop clears it after unbinding.
     */
    boolean bind = false;
    /**
     * Null until onServiceConnected runs, so every use first checks it and isBarcodeEnabled.
     */
    private ScanService scanService;
    private Intent scanServiceIntent;
    /**
     * Set on each Back key-down. It stays true only if no repeat key-downs followed, which is how
     * onKeyUp tells a short press from a long one.
     */
    private boolean shortPress;

    // 二维码扫描处理类
    private final ScanMessageHandler mHandler = new ScanMessageHandler(this);
    /**
     * Links this activity to the scan service: once connected, the activity registers as the
     * result listener and plays a ready tone.
     */
    ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // bind guards unbindService in onStop. It stays true here, since the binding remains
            // until unbindService is called.
            if (scanService != null && scanService.isBarcodeEnabled()) {
                // Mirrors onServiceConnected by detaching the listener only when the service
                // reports scanning enabled.
                scanService.setScanListener(null);
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bind = true;
            // The service's onBind must return a ScanServiceBinder subclass, otherwise this cast
            // throws ClassCastException.
            ScanService.ScanServiceBinder binder = (ScanService.ScanServiceBinder) service;
            scanService = binder.getService();
            if (scanService != null && scanService.isBarcodeEnabled()) {
                scanService.setScanListener(BaseScanActivity.this);
                playTone(ToneGenerator.TONE_DTMF_1);
            }

        }

    };
    /**
     * Collects letters and digits from key-downs of an external scanner. onKeyUp consumes it on
     * Enter and then replaces it with an empty buffer.
     */
    private StringBuffer barcode = new StringBuffer();
    private ToneGenerator mToneGenerator;
    private boolean mDTMFToneEnabled;

    /**
     * 停止二维码扫描
     **/
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the hardware scanner while the activity is not in the foreground; onResume does
        // not restart it, so callers must use startScan.
        if (scanService != null && scanService.isBarcodeEnabled()) {
            scanService.stopScan();
        }
    }

    /**
     * 开始扫描
     **/
    public void startScan() {
        if (scanService != null && scanService.isBarcodeEnabled()) {
            scanService.startScan();
        }
    }

    /**
     * 停止扫描
     **/
    public void stopScan() {
        if (scanService != null && scanService.isBarcodeEnabled()) {
            scanService.stopScan();
        }
    }

    /**
     * 是否可以扫描
     **/
    public boolean isBarcodeEnabled() {
        if (scanService != null && scanService.isBarcodeEnabled()) {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 启动二维码扫描服务
    @Override
    protected void onStart() {
        super.onStart();

        // The subclass decides. When it returns false, no service is started or bound and a "Read
        // Only Mode" popup appears on every start.
        if (barcodeScanIsEnabled()) {
            // Start the scan service
            ScanServiceFactory.startScanService(this);

            Class<?> scanServiceClass = ScanServiceFactory.getServiceClass(this);
            // With no service class, nothing is bound and bind stays false; the camera scanner is
            // still reachable by long-pressing Back.
            if (scanServiceClass != null) {
                scanServiceIntent = new Intent(this, scanServiceClass);
                // bindService returns false when the service cannot be bound, and onStop then
                // skips unbinding.
                bind = bindService(scanServiceIntent, serviceConnection, BIND_AUTO_CREATE);
            } else {
                Log.w("BaseScan", "No built-in Barcode found. Will use ZXing scanner");
            }
        } else {
            Popup.show(getApplicationContext(), "Read Only Mode");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // An activity that never bound skips unbinding; a failure while unbinding is only
        // logged.
        if (bind) {
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
                Log.d("Exception", e.getMessage());
            }
            bind = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("ScanActity onCreate()");
        isContinues = false;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String modelStr = bundle.getString("Model");
            if (modelStr != null) {
                if (modelStr.equals("TwoModel")) {

                } else if (modelStr.equals("oneModel")) {

                } else {

                }
            }
        }

        // A missing setting defaults to 1, so tones stay on unless the user has turned off
        // dial-pad tones.
        mDTMFToneEnabled = Settings.System.getInt(getContentResolver(), Settings.System.DTMF_TONE_WHEN_DIALING, 1) == 1;
        // The lock is shared with playTone and onDestroy, so the generator is never used while it
        // is being created or released.
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                try {
                    // ToneGenerator throws a RuntimeException when audio resources are
                    // unavailable; the field then stays null and playTone only logs and returns.
                    mToneGenerator = new ToneGenerator(AudioManager.STREAM_DTMF, TONE_RELATIVE_VOLUME);
                } catch (RuntimeException e) {
                    Log.d("BaseScanActivity", "Exception caught while creating local tone generator: " + e);
                    mToneGenerator = null;
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("ScanActivity onDestroy()");
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator != null) {
                mToneGenerator.release();
                mToneGenerator = null;
            }
        }
    }

    /**
     * 二维码扫描结果反馈入口，通过Handler转发
     **/
    @Override
    public void result(String text) {
        // Called by the scan service; the text is handed to the handler rather than processed
        // inside the callback.
        mHandler.sendMessage(mHandler.obtainMessage(SCANNER_NO_PROTOCOL, text));
    }

    @Override
    public void henResult(String type, String text) {
        // Packs the code type and barcode into the message Bundle under the keys that
        // handleMessage reads.
        Message msg = Message.obtain(mHandler, SCANNER_PROCESS_BARCODE);
        Bundle b = new Bundle();
        b.putString("barcode", text);
        b.putString("codeType", type);
        msg.setData(b);
        mHandler.sendMessage(msg);
    }

    public String createString(byte[] a) {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and Enter key-downs are consumed here; Enter is acted on in onKeyUp, where the
        // buffered code is processed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            return true;
        }

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // startTracking is required for onKeyLongPress to fire for Back. A repeat count of 0
            // marks the first key-down, and later repeats set shortPress to false.
            event.startTracking();
            shortPress = event.getRepeatCount() == 0;
            return true;
        }
        if (keyCode != KeyEvent.KEYCODE_HOME && keyCode != KeyEvent.KEYCODE_ENTER) {
            // getUnicodeChar returns 0 for non-printing keys, which fails both checks below. For
            // example, a scanner typing A, 1, 2 leaves "A12" in the buffer.
            final char uc = (char) event.getUnicodeChar();
            if (Character.isDigit(uc) || Character.isLetter(uc)) {
                barcode.append(uc);
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A long press on Back opens the camera scanner, and its result comes back through
            // onActivityResult.
            return startZxingScanner();
        }
        return super.onKeyLongPress(keyCode, event);
    }

    protected boolean startZxingScanner() {
        Intent i = new Intent(this, ZxingScannerActivity.class);
        startActivityForResult(i, SCANNER_START_ZXING_CAMERA);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Key-up handling applies only while scanning is enabled and the external-scanner
        // preference is on; otherwise the event goes to the default handling.
        if (barcodeScanIsEnabled()) {
            View focus = getCurrentFocus();

            if (Preference.isExternalBarcodeEnabled()) {
                if ((KeyEvent.KEYCODE_MENU) == keyCode) {
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // After a long press shortPress is false, so opening the camera does not also
                    // navigate back.
                    if (shortPress) {
                        this.onBackPressed();
                    }
                    return true;
                }
                // With an EditText focused, the key is left to normal text entry and the buffer is
                // not consumed.
                if (focus != null && focus instanceof EditText) {
                    return super.onKeyUp(keyCode, event);
                } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // An empty buffer only restores focus. Otherwise, for example, "A12" then
                    // Enter calls processBarcode(null, "A12"), and a new buffer is used for the
                    // next scan.
                    final String scanCode = (barcode.length() > 0) ? barcode.toString() : null;
                    if (scanCode != null) {
                        processBarcode(null, scanCode);
                        barcode = new StringBuffer();
                    }
                    setFocus(focus);
                    return true;
                } else {
                    final char uc = (char) event.getUnicodeChar();

                    // Letters and digits typed with no EditText focused clear focus through
                    // setFocus(null); any other key restores the current focus.
                    if (Character.isAlphabetic(uc) || Character.isDigit(uc)) {
                        // if user press keys and focus not on edittext, clear
                        // focus.
                        setFocus(null);
                    } else {
                        setFocus(focus);
                    }
                }
            }
        } else {
            // While scanning is disabled, every key-up shows this popup.
            Popup.show(getApplicationContext(), "Read only mode");
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        return super.dispatchKeyEvent(event);
    }


    /**
     * Does nothing here; subclasses can override it to move focus after scanner key input.
     */
    protected void setFocus(View focus) {

    }

    /**
     * The tone lasts 150 ms at relative volume 80, on ToneGenerator's 0–100 scale.
     */
    private static final int TONE_LENGTH_MS = 150;
    private static final int TONE_RELATIVE_VOLUME = 80;
    private Object mToneGeneratorLock = new Object();

    private void playTone(int tone) {
        // No tone when dial-pad tones are off, the ringer is silent or on vibrate, or the
        // generator could not be created.
        if (!mDTMFToneEnabled) {
            return;
        }
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int ringerMode = audioManager.getRingerMode();
        if (ringerMode == AudioManager.RINGER_MODE_SILENT || ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
            return;
        }
        synchronized (mToneGeneratorLock) {
            if (mToneGenerator == null) {
                Log.d("BaseScanActivity", "playTone: mToneGenerator == null, tone: " + tone);
                return;
            }
            // Start the new tone (will stop any playing tone)
            mToneGenerator.startTone(tone, TONE_LENGTH_MS);
        }
    }

    // ==== Start stuff for BarcodeDialog ====

    /*
     * Removes any existing barcode dialog fragment, then opens a new BarcodeDialog with the given barcode.
     */
    protected void showBarcodeEditDialog(String barcode) {
        FragmentManager fm = getFragmentManager();
        // An existing dialog under the same tag is removed before a new one is shown.
        Fragment prev = fm.findFragmentByTag("barcodeDialog");
        if (prev != null) {
            android.app.FragmentTransaction ft = fm.beginTransaction();
            ft.remove(prev);
            ft.commit();
        }

        BarcodeDialog barcodeDialog = new BarcodeDialog();
        Bundle args = null;
        // When barcode is null, no arguments are set and the dialog opens without a prefilled
        // code.
        if (barcode != null) {
            args = new Bundle();
            args.putString("barcode", barcode);
            barcodeDialog.setArguments(args);
        }
        barcodeDialog.show(fm, "barcodeDialog");

    }

    /**
     * Looks up the products matching the scanned code; only done while the record is a draft.
     */
    protected void processBarcode(String codeType, String code) {
        // For a record that is not a draft, the scan is ignored with no message.
        if (!RecordStatus.isDraft(getRecordStatus()))
            return;

        try {
            UomConversionManger uCManger = new UomConversionManger(BaseScanActivity.this, null);
            // Matches the code against the current item list from getItemList(false); the result
            // may hold zero, one or several lines.
            List<ProductLine> productList = uCManger.getMatchingProducts(code, getItemList(false));

            if (productList.isEmpty()) {
                // The not-found dialog reports back through onNotFoundDialogCallBack, which opens
                // the barcode edit dialog. An edited code then comes back here through
                // onBarcodeEdited, so the user can retry until a product matches.
                QtyUpdateDialog.showProductNotFoundDialog(this, code);
            } else {
                // 产品扫描
                processProductLine(productList);
            }
        } catch (Exception e) {
            // Any failure during matching or while showing a dialog is reported in an error dialog
            // instead of being thrown.
            ErrorMsg.showError(this, "Error While Processing Barcode", e, "barcode");
        }
    }

    /**
     * 未找到产品对话框回调
     **/
    @Override
    public void onNotFoundDialogCallBack(String code) {
        if (code != null) {
            showBarcodeEditDialog(code);
        }
    }

    /**
     * 条形码扫描对话框回调
     **/
    @Override
    public void onBarcodeEdited(String barcode) {
        processBarcode(null, barcode);
    }

    /**
     * 匹配多个产品后提示选择一个（重复扫描的产品就会在这里被多个条件过滤出相同的结果）
     **/
    protected void processProductLine(List<ProductLine> productLineList) {
        // One match opens the quantity dialog at once. Several matches first ask the user to pick
        // one and then open the quantity dialog for it. An empty list does nothing here.
        if (productLineList.size() == 1) {
            QtyUpdateDialog.showQtyDialog(this, productLineList.get(0), false, false);
        } else if (productLineList.size() > 1) {
            QtyUpdateDialog.showDuplicateProductDialog(this, productLineList, new SelectionChangeListener() {
                @Override
                public void itemSelected(Object productLineObj, int productPosition) {
                    ProductLine productLine = (ProductLine) productLineObj;
                    QtyUpdateDialog.showQtyDialog(BaseScanActivity.this, productLine, false, false);
                }
            });
        }
    }

    /**
     * 选择某个产品line
     **/
    @Override
    public void onQtyUpdate(ProductLine productLine) {
        // Quantity-dialog results are always passed with add set to true.
        addOrUpdateProductLineQty(productLine, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful camera scan that returned data is handled; codeType may be null if the
        // scanner did not supply it.
        if (requestCode == SCANNER_START_ZXING_CAMERA && resultCode == RESULT_OK && intent != null) {
            String zxingCode = intent.getStringExtra("barcode");
            processBarcode(intent.getStringExtra("codeType"), zxingCode);
        }
    }

    /**
     * Must return a status that RecordStatus.isDraft understands; only drafts accept scans.
     */
    public abstract String getRecordStatus();

    public abstract boolean barcodeScanIsEnabled();

    public abstract void addOrUpdateProductLineQty(ProductLine productLine, boolean add);

    /**
     * processBarcode calls the one-argument form with false to get the lines to match against.
     */
    public abstract List<? extends ProductLine> getItemList(boolean isDirty);

    public abstract List<? extends ProductLine> getItemList(boolean isDirty, boolean isReturnItems, boolean selectAll);


    /**
     * 二维码扫描结果消息队列
     **/
    private class ScanMessageHandler extends Handler {
        /**
         * Held weakly, and messages that arrive after the activity has been collected are dropped.
         */
        private final WeakReference<BaseScanActivity> mActivity;

        public ScanMessageHandler(BaseScanActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            BaseScanActivity activity = mActivity.get();
            if (activity != null) {
                switch (message.what) {
                    case SCANNER_NO_PROTOCOL: {
                        final String data = ((String) message.obj);
                        if (data != null) {
                            Log.d("Barcode Scanner", "Scanned: Unknown Type. Barcode = '" + data + "'");
                            // Carriage returns and line feeds added by scanners are removed, so
                            // "12345\r\n" becomes "12345".
                            String code = data.replace("\r", "").replace("\n", "");
                            processBarcode(null, code);
                        }
                        break;
                    }
                    case SCANNER_PROCESS_BARCODE: {
                        Bundle b = message.getData();
                        // Missing keys default to an empty string, so the barcode is never null
                        // and an absent type arrives as "".
                        String barcode = b.getString("barcode", "");
                        String type = b.getString("codeType", "");
                        Log.d("Barcode Scanner", "Scanned: Type = '" + type + "' Barcode = '" + barcode + "'");
                        String code = barcode.replace("\r", "").replace("\n", "");
                        if (code != null) {
                            processBarcode(type, code);
                        }
                        break;
                    }
                }
            }
        }
    }
}
