package com.evvatro.superapi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/** File helpers of the SDK (command records, log copies). */
public final class FileUtils {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private FileUtils() {
    }

    public static String readUtf8(File file) throws IOException {
        if (file == null) {
            throw new IOException("no file");
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] data = new byte[(int) file.length()];
            int off = 0;
            while (off < data.length) {
                int n = in.read(data, off, data.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(data, 0, off, UTF8);
        } finally {
            in.close();
        }
    }

    public static void writeUtf8(File file, String text) throws IOException {
        if (file == null) {
            throw new IOException("no file");
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(UTF8));
        } finally {
            out.close();
        }
    }

    public static void copyFile(String from, String to) throws IOException {
        if (from == null) {
            throw new IOException("no log file");
        }
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /** Removes the copies of the log made for uploads. */
    public static void deleteLogFile() {
        if (SuperUtils.getApplication() == null) {
            return;
        }
        File dir = new File(SuperUtils.getApplication().getApplicationInfo().dataDir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.getName().startsWith("copyLog-")) {
                f.delete();
            }
        }
    }
}
