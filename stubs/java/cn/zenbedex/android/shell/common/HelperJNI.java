/* Stand-in for the device-fingerprint SDK shell (cn.zenbedex.android.shell, a vendor binary, not available): computes the token locally from the device facts. */
package cn.zenbedex.android.shell.common;

public final class HelperJNI {

    private static final boolean NATIVE;

    static {
        boolean loaded;
        try {
            System.loadLibrary("fmhelper");
            loaded = true;
        } catch (Throwable t) {
            loaded = false;
        }
        NATIVE = loaded;
    }

    private static native String nativeN1();

    /** The native collector's device line; empty when the native library is absent. */
    public static String n1() {
        return NATIVE ? nativeN1() : "";
    }
}
