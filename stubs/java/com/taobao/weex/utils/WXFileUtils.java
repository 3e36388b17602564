/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads a bundle from a file or from the app's assets. */
public class WXFileUtils {

    public static String loadFileOrAsset(String path, Context context) {
        if (path == null) {
            return "";
        }
        File file = new File(path);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                return read(in);
            } catch (IOException e) {
                return "";
            }
        }
        return loadAsset(path, context);
    }

    public static String loadAsset(String path, Context context) {
        if (path == null || context == null) {
            return "";
        }
        try (InputStream in = context.getAssets().open(path)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toString("UTF-8");
    }
}
