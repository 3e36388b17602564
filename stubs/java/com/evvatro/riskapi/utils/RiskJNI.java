/*
 * Stand-in for the risk SDK's native part (the "riskjni" library, not available): when the library is
 * absent the device id is turned into its SHA-256 hex digest instead of the native encryption.
 */
package com.evvatro.riskapi.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class RiskJNI {

    private static final boolean NATIVE;

    static {
        boolean loaded;
        try {
            System.loadLibrary("riskjni");
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
        NATIVE = loaded;
    }

    private RiskJNI() {
    }

    private static native String nativeEncrypt(String param);

    public static String encryptParam(String param) {
        if (param == null) {
            return null;
        }
        if (NATIVE) {
            return nativeEncrypt(param);
        }
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(param.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
