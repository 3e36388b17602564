/* Stand-in for the device-fingerprint SDK shell (cn.zenbedex.android.shell, a vendor binary, not available): computes the token locally from the device facts. */
package cn.zenbedex.android.shell.exception;

public class FMException extends Exception {
    public FMException(String message) {
        super(message);
    }
}
