package cn.udesk.saas.sdk;

public final class UdeskConstants {
    /** Logs and the XMPP debugger are on while true. */
    public static boolean isDebugMode = false;

    private UdeskConstants() {
    }
}
