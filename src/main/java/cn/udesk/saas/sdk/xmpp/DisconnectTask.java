/*
 * Tears down a UDXmpp connection on a background thread started by cancel, then resets the shared
 * connection state.
 */
package cn.udesk.saas.sdk.xmpp;

import org.jivesoftware.smack.SmackException.NotConnectedException;

class DisconnectTask implements Runnable {
    final UDXmpp xmpp;

    DisconnectTask(UDXmpp xmpp) {
        this.xmpp = xmpp;
    }

    @Override
    public void run() {
        try {
            if (xmpp.xmppConnection != null) {
                // Listeners are removed before disconnecting, so connectionClosed is not called
                // and start does not reconnect.
                xmpp.xmppConnection.removePacketListener(xmpp);
                xmpp.xmppConnection.removeConnectionListener(xmpp);
                xmpp.mHandler.removeCallbacks(xmpp.runnable);
                xmpp.xmppConnection.disconnect();
            }
        } catch (NotConnectedException e) {
            e.printStackTrace();
        }
        // Clearing both fields makes the next start call init and build a fresh connection.
        xmpp.xmppConnection = null;
        if (xmpp.mConfiguration != null) {
            xmpp.mConfiguration = null;
        }
    }
}
