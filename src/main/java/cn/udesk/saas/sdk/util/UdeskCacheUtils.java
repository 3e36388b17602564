package cn.udesk.saas.sdk.util;

import android.content.Context;

import java.io.File;
import java.security.MessageDigest;

/** Files the chat keeps (picked and received pictures), in the app's cache. */
public final class UdeskCacheUtils {

    private static File sDir;

    private UdeskCacheUtils() {
    }

    public static void init(Context context) {
        sDir = new File(context.getCacheDir(), "udesk");
        if (!sDir.exists()) {
            sDir.mkdirs();
        }
    }

    public static File getCacheFile(String name) {
        File dir = sDir != null ? sDir : new File(System.getProperty("java.io.tmpdir"), "udesk");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /** MD5 (hex) of the content, used as its file name. */
    public static String getHashName(byte[] bytes) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(java.util.Arrays.hashCode(bytes));
        }
    }
}
