/* Stand-in for the device-fingerprint SDK shell (cn.zenbedex.android.shell, a vendor binary, not available): computes the token locally from the device facts. */
package cn.zenbedex.android.shell.common;

import java.security.MessageDigest;

public final class SignatureDigest {
    /** SHA-1 (hex) of a signing certificate. */
    public static String digest(byte[] certificate) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-1").digest(certificate);
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
