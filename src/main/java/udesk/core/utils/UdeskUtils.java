package udesk.core.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class UdeskUtils {

    private UdeskUtils() {
    }

    /** MD5 (lower-case hex) of the UTF-8 text; empty for null. */
    public static String MD5(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
