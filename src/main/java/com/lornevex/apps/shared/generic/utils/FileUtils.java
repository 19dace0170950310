package com.lornevex.apps.shared.generic.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.lornevex.apps.shared.generic.app.AppController;
import com.lornevex.apps.shared.generic.database.DatabaseHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * File chores for backup, restore and database import.
 */
public class FileUtils {

    /** The first 16 bytes of every SQLite 3 database file. */
    private static final byte[] SQLITE_HEADER = "SQLite format 3\u0000".getBytes(StandardCharsets.US_ASCII);

    private FileUtils() {
    }

    /**
     * Copies every file and sub-folder of source into target, creating target when needed and
     * overwriting files of the same name.
     */
    public static void copyDir(File source, File target) throws IOException {
        if (!source.isDirectory()) {
            throw new IOException("Not a folder: " + source);
        }
        if (!target.exists() && !target.mkdirs()) {
            throw new IOException("Cannot create folder: " + target);
        }
        File[] children = source.listFiles();
        if (children == null) {
            throw new IOException("Cannot list folder: " + source);
        }
        for (File child : children) {
            File copy = new File(target, child.getName());
            if (child.isDirectory()) {
                copyDir(child, copy);
            } else {
                copyFile(child, copy);
            }
        }
    }

    /**
     * Copies one file, replacing target; the target's folder is created when missing.
     */
    public static void copyFile(File source, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("Cannot create folder: " + parent);
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
    }

    /**
     * Copies the content behind a content:// URI (e.g. a file picked in another app) into the
     * app's cache folder and returns that file. The picked file's name is kept, so its extension
     * can still be checked.
     */
    public static File getFilePathFromUri(Context context, Uri uri) throws IOException {
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                name = cursor.getString(0);
            }
        } catch (RuntimeException e) {
            Log.w("FileUtils", "No display name for " + uri, e);
        }
        if (name == null || name.trim().isEmpty()) {
            name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "import.db";
        }
        // Only the last path part is kept, so the copy stays inside the cache folder.
        name = new File(name).getName();
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            try (OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
        }
        return target;
    }

    /**
     * True when the file starts with the SQLite 3 header.
     */
    public static boolean isValidSQLite(String path) throws IOException {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile() || file.length() < SQLITE_HEADER.length) {
            return false;
        }
        byte[] header = new byte[SQLITE_HEADER.length];
        try (InputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < header.length) {
                int n = in.read(header, read, header.length - read);
                if (n < 0) {
                    return false;
                }
                read += n;
            }
        }
        return Arrays.equals(header, SQLITE_HEADER);
    }

    /**
     * True when the backup database was written by this app's schema or an older one that the
     * database helper can upgrade: its version is above 0 and not above the version of the
     * database in use.
     */
    public static boolean isCompatibleDbVersion(String path) throws IOException {
        int backupVersion;
        try {
            SQLiteDatabase backup = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
            try {
                backupVersion = backup.getVersion();
            } finally {
                backup.close();
            }
        } catch (SQLiteException e) {
            throw new IOException("Cannot read database " + path, e);
        }
        int currentVersion = DatabaseHandler.getInstance(AppController.getInstance()).getReadableDatabase().getVersion();
        return backupVersion > 0 && backupVersion <= currentVersion;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
