package com.lordera.qichechaoren.framework.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The app's file directories and file helpers (splash images, temporary pictures).
 * Root, cache and app dir are the same directory: the app's files dir.
 */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static String getRootPath() {
        Context context = AppPrefs.context();
        return context == null ? System.getProperty("java.io.tmpdir") : context.getFilesDir().getAbsolutePath();
    }

    public static String getRootDir() {
        return getRootPath();
    }

    public static String getAppDir() {
        return getRootPath();
    }

    public static String getCacheDir() {
        return getRootPath();
    }

    public static String getStorageDir() {
        return getRootPath();
    }

    public static String getStoragePath() {
        return getRootPath();
    }

    /** Deletes a file or a directory with its contents. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Downloads a URL into a file (blocking); returns the file, or null on failure. */
    public static File downloadFile(String url, String path, Object tag) {
        File target = new File(path);
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return target;
        } catch (IOException e) {
            target.delete();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
