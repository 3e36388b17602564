package com.evvatro.nebulaapi.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/** The event files (one JSON event a line) in the app's private "nebula" folder. */
final class RecordUtils {

    private RecordUtils() {
    }

    private static File dir() {
        Context c = NebulaContext.get();
        File base = c != null ? c.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        File d = new File(base, "nebula");
        if (!d.exists()) {
            d.mkdirs();
        }
        return d;
    }

    /** The named file, created empty when missing. */
    static File getNebulaFile(String name) {
        File f = new File(dir(), name);
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
        } catch (IOException e) {
            ExternalLogger.logger("Nebula-RecordUtils", "create " + name + ": " + e);
        }
        return f;
    }

    /** Replaces the file with the given lines. */
    static synchronized void writeFile(List<String> lines, String name) {
        List<String> copy;
        synchronized (lines) {
            copy = new ArrayList<>(lines);
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(new File(dir(), name), false), "UTF-8")) {
            for (String line : copy) {
                w.write(line);
                w.write('\n');
            }
        } catch (IOException e) {
            ExternalLogger.logger("Nebula-RecordUtils", "write " + name + ": " + e);
        }
    }

    static void deleteNebulaFile(String name) {
        File f = new File(dir(), name);
        if (f.exists()) {
            f.delete();
        }
    }

    static String readContentFromNebulaFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
