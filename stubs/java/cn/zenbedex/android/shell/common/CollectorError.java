/* Stand-in for the device-fingerprint SDK shell (cn.zenbedex.android.shell, a vendor binary, not available): computes the token locally from the device facts. */
package cn.zenbedex.android.shell.common;

public final class CollectorError {
    /** Short form of an error for the log: its type and message. */
    public static String catchErr(Throwable t) {
        return t == null ? "" : t.getClass().getSimpleName() + ": " + t.getMessage();
    }
}
