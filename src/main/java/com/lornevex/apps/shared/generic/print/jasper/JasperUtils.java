/*
 * Prepares and reads report configuration kept on disk. tryCopyAssetsToSDCard copies the bundled
 * "reports" asset tree into the app path on a new thread, then lists the reports found and signals
 * the callback. readReportList parses one printer's plist into a ReportMetaInfo. loadReports lists
 * the report names in a directory, and getLocale turns a locale string into a Locale.
 */
package com.lornevex.apps.shared.generic.print.jasper;

import android.content.Context;
import android.text.TextUtils;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.print.models.ReportMetaInfo;
import com.lornevex.apps.shared.generic.utils.Log;
import com.lornevex.apps.shared.generic.utils.OnCompleteCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JasperUtils {
    private static final String TAG = "JasperPrint";
    /**
     * Group 1 is the language, group 3 the country and group 5 the variant after "_#"; each later
     * part is optional.
     */
    private static final Pattern localeMatcher = Pattern.compile("^([^_]*)(_([^_]*)(_#(.*))?)?$");
    Context context;
    /**
     * Filled on the worker thread by tryCopyAssetsToSDCard; null until that copy succeeds.
     */
    private List<String> reportList;

    public JasperUtils(Context context) {
        this.context = context;
    }

    public List<String> getReportList() {
        return reportList;
    }

    public void tryCopyAssetsToSDCard(OnCompleteCallback callBack) {
        // Reports are listed from the report path but copied into the app path, so the two
        // settings must point at matching directories for the list to include the copied files.
        final String dirPath = AppController.getInstance().getReportPath();
        File reportsFile = new File(dirPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // A RuntimeException from a failed write ends up in the catch below and
                    // triggers onError.
                    copyAsset("reports");
                    reportList = loadReports(dirPath);
                    // Success is posted to the app handler so that onComplete runs on the
                    // handler's thread, not on this worker.
                    AppController.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onComplete();
                            }
                        }
                    });
                } catch (final Exception e) {
                    Log.e("JasperPrint", "Error while setting up assets");
                    if (callBack != null) {
                        callBack.onError(e);
                    }
                }
            }
        }).start();
    }

    private void copyAsset(String path) {
        String extPath = AppController.getInstance().getAppPath();
        File extDirFile = new File(extPath);
        // Opening a directory as an asset fails with IOException, which sends control to the
        // directory branch below.
        try (InputStream in = context.getAssets().open(path)) {
            try (OutputStream out = new FileOutputStream(new File(extDirFile, path))) {
                copyFile(in, out);
                out.flush();
            } catch (IOException writeError) {
                // Wrapped as unchecked so that it escapes the outer IOException catch and aborts
                // the whole copy.
                throw new RuntimeException("Failed to copy asset: " + path, writeError);
            }
        } catch (IOException e) {
            // Path is not a file, so treat it as a directory and copy its contents
            try {
                String[] files = context.getAssets().list(path);
                File newDir = new File(extDirFile, path);
                Log.d(TAG, "Creating directory: " + newDir.getAbsolutePath());
                // If the directory cannot be made, writing its first child file fails and aborts
                // the copy.
                newDir.mkdir();
                for (String name : files) {
                    // Recurses with the asset-relative path, e.g. reports/a4.plist, which also
                    // names the target under the app path.
                    copyAsset(path + "/" + name);
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // Listing failures are only logged, so this subtree is skipped and the copy still
                // reports success.
                Log.e(TAG, "Failed to copy resources to SD card : " + e.getMessage());
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        // Streams in 16 KB chunks until read returns -1; the caller closes both streams.
        byte[] buffer = new byte[1024 * 16];
        int read = in.read(buffer);
        while (read != -1) {
            out.write(buffer, 0, read);
            read = in.read(buffer);
        }
    }

    public static ReportMetaInfo readReportList(String printerName) throws Exception {
        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Document doc = builder.parse(new FileInputStream(AppController.getInstance().getReportPath() + "/" + printerName + ".plist"));
        NodeList keyNodeList = doc.getElementsByTagName("key");
        NodeList stringNodeList = doc.getElementsByTagName("string");
        // Keys and values are paired by position, so the i-th key element goes with the i-th
        // string element anywhere in the document; unequal counts are rejected.
        if (keyNodeList.getLength() != stringNodeList.getLength()) {
            throw new Exception("Malformed plist");
        }
        ReportMetaInfo reportMetaInfo = new ReportMetaInfo();
        for (int i = 0; i < keyNodeList.getLength(); i++) {
            Node keyNode = keyNodeList.item(i);
            Node valueNode = stringNodeList.item(i);
            String key = keyNode.getTextContent();
            String value = valueNode.getTextContent();
            // Only jrxml, resources and locale are kept; other keys are ignored and an absent key
            // leaves its field unset. For example, a locale key paired with the string en_US sets
            // the locale to "en_US".
            if (key.equals("jrxml")) {
                reportMetaInfo.setJrxml(value);
            } else if (key.equals("resources")) {
                reportMetaInfo.setResources(value);
            } else if (key.equals("locale")) {
                reportMetaInfo.setLocale(value);
            }
        }
        return reportMetaInfo;
    }

    public static ArrayList<String> loadReports(String path) {
        File reportsFile = new File(path);
        ArrayList<String> reportList = new ArrayList<>();
        // A missing path or a plain file yields an empty list rather than an error.
        if (reportsFile.exists() && reportsFile.isDirectory()) {
            String[] reports = reportsFile.list();
            for (String report : reports) {
                if (report.endsWith(".plist")) {
                    // Strips only the last extension, so "a4.plist" becomes "a4" and
                    // "my.report.plist" becomes "my.report".
                    reportList.add(report.substring(0, report.lastIndexOf(".")));
                }
            }
        }
        return reportList;
    }

    // Parses strings of the form language[_country[_#variant]], with '-' accepted as separator
    public static Locale getLocale(String s) {
        // Hyphens become underscores first, so "en-US" gives language "en" and country "US"; a
        // null argument throws NullPointerException.
        final Matcher m = localeMatcher.matcher(s.replace('-', '_'));
        final boolean match = m.find();
        Locale locale = null;
        if (match) {
            // An empty string gives null, "en_" gives Locale("en"), "_US" gives an empty language
            // with country "US", "en_US_#" falls back to language and country, and "en_US_x" does
            // not match and gives null.
            if (TextUtils.isEmpty(m.group(5))) {
                if (TextUtils.isEmpty(m.group(3))) {
                    if (!TextUtils.isEmpty(m.group(1))) {
                        locale = new Locale(m.group(1));
                    }
                } else {
                    locale = new Locale(m.group(1), m.group(3));
                }
            } else {
                locale = new Locale(m.group(1), m.group(3), m.group(5));
            }
        }
        return locale;
    }
}
