/*
 * Keeps one Smack XMPP TCP chat session for the SDK and reports what it receives to an Android
 * Handler. start creates the configuration and connection on first use, registers this object as
 * packet and connection listener, then connects, logs in and announces presence. Incoming messages
 * and presences are turned into Handler messages with codes 1, 10013 and 10014, and sendMessage
 * builds outgoing JSON chat bodies. A closed connection calls start again. cancel runs
 * DisconnectTask, which clears the connection and configuration so that a later start rebuilds
 * them.
 */
package cn.udesk.saas.sdk.xmpp;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import cn.udesk.saas.sdk.UdeskConstants;
import cn.udesk.saas.sdk.activity.UDUserManager;
import cn.udesk.saas.sdk.db.UDIMDBManager;
import cn.udesk.saas.sdk.model.UDIMMessage;

import java.util.Date;
import java.util.UUID;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionConfiguration.SecurityMode;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.OrFilter;
import org.jivesoftware.smack.filter.PacketFilter;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smackx.muc.DiscussionHistory;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;
import org.jivesoftware.smackx.receipts.DeliveryReceiptManager;
import org.json.JSONException;
import org.json.JSONObject;

public class UDXmpp implements ConnectionListener, PacketListener {

    private static final String TAG = UDXmpp.class.getSimpleName();
    /**
     * Well-known XMPP client port. The user domain is used as both host and service name.
     */
    private static final int PORT = 5222;
    /**
     * Package-private so DisconnectTask can detach listeners and null these fields.
     */
    XMPPTCPConnection xmppConnection = null;
    ConnectionConfiguration mConfiguration;
    DiscussionHistory mHistory;
    private Message xmppMsg;               //消息报文
    Handler mHandler;
    /**
     * Combined with an OrFilter in start. IQ packets also reach processPacket, but only Message
     * and Presence are dispatched there.
     */
    PacketFilter msgfilter = new PacketTypeFilter(Message.class);
    PacketFilter presenceFilter = new PacketTypeFilter(Presence.class);
    PacketFilter iQFilter = new PacketTypeFilter(IQ.class);

    public UDXmpp(Handler handler) {
        this.mHandler = handler;
    }

    /**
     * Returns at once. The disconnect runs on its own thread, so it may finish after this call.
     */
    public void cancel() {
        new Thread(new DisconnectTask(this)).start();
    }

    public void start() {
        if (mConfiguration == null) {
            // mConfiguration is null on the first call and after DisconnectTask, so a new
            // connection is built here.
            init();
        }
        // Only an unauthenticated connection is (re)connected and logged in. Listeners are removed
        // before being added so repeated calls never register them twice.
        if (xmppConnection != null && !xmppConnection.isAuthenticated()) {
            xmppConnection.removePacketListener(this);
            xmppConnection.addPacketListener(this, new OrFilter(msgfilter, presenceFilter, iQFilter));
            xmppConnection.removeConnectionListener(this);
            xmppConnection.addConnectionListener(this);
            connectXMPPServer();
        }
    }

    /**
     * 发送消息
     */
    public void sendMessage(int type, String jsonBodyStr, String msgId, boolean isGoods, long duration) {
        // Nothing is sent until an agent service id is known, since it becomes the recipient
        // address.
        if (!TextUtils.isEmpty(UDUserManager.getInstance().getAgentServiceId())) {
            xmppMsg = new Message(UDUserManager.getInstance().getAgentServiceId(), Message.Type.chat);
            // The body is XML-escaped before it goes into either the product extension or the JSON
            // content field.
            jsonBodyStr = StringUtils.escapeForXML(jsonBodyStr).toString();
            if (isGoods) {
                // Product messages carry the body in a ProductXmpp extension, with no packet id
                // set and no receipt requested.
                ProductXmpp productXmpp = new ProductXmpp();
                productXmpp.setBody(jsonBodyStr);
                xmppMsg.addExtension(productXmpp);
                if (xmppConnection != null) {
                    try {
                        xmppConnection.sendPacket(xmppMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                // Using msgId as the packet id lets a returning delivery receipt name the same id,
                // which processMessage forwards as code 10014.
                xmppMsg.setPacketID(msgId);
                try {
                    // Example body: {"type":<mime type>,"data":{"content":<escaped
                    // text>,"duration":<long>},"platform":"android","version":"1"}.
                    JSONObject jsonObject = new JSONObject();
                    String msgtype = UDIMMessage.parseMimeForType(type);
                    jsonObject.put("type", msgtype);
                    JSONObject dataJsonObject = new JSONObject();
                    dataJsonObject.put("content", jsonBodyStr);
                    dataJsonObject.put("duration", duration);
                    jsonObject.put("data", dataJsonObject);
                    jsonObject.put("platform", "android");
                    jsonObject.put("version", "1");
                    String body = jsonObject.toString();
                    xmppMsg.setBody(body);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //发送
                if (xmppConnection != null) {
                    try {
                        // Asks the receiver to return a delivery receipt for this message.
                        DeliveryReceiptManager.addDeliveryReceiptRequest(xmppMsg);
                        xmppConnection.sendPacket(xmppMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * 加载配置
     */
    private void init() {
        mConfiguration = new ConnectionConfiguration(UDUserManager.getInstance().getDomain(), PORT, UDUserManager.getInstance().getDomain());
        // TLS is mandatory for this connection.
        mConfiguration.setSecurityMode(SecurityMode.required);
        mConfiguration.setDebuggerEnabled(UdeskConstants.isDebugMode);
        xmppConnection = new XMPPTCPConnection(mConfiguration);
        // 开启自动回执
        DeliveryReceiptManager.getInstanceFor(xmppConnection).enableAutoReceipts();
        DeliveryReceiptManager.getInstanceFor(xmppConnection).enableAutoReceipts();
        // Its since time is set to the login moment in connectXMPPServer.
        mHistory = new DiscussionHistory();
    }


    /**
     * 链接服务器
     */
    private void connectXMPPServer() {
        try {
            // connect is skipped when the socket is already open, so a retry after a failed login
            // only logs in again.
            if (!xmppConnection.isConnected()) {
                xmppConnection.connect();
            }
            //使用登录的用户名密码登录XMPP
            xmppConnection.login(UDUserManager.getInstance().getLoginName(), UDUserManager.getInstance().getLoginPassword(), UUID.randomUUID().toString());
            Log.i("test", "login name = " + UDUserManager.getInstance().getLoginName());
            //发送在线状态
            xmppConnection.sendPacket(new Presence(Presence.Type.available));
            Date date = new Date();
            mHistory.setSince(date);
            if (mHandler != null) {
                mHandler.post(runnable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posted to the Handler after each login and removed by DisconnectTask. Its body does nothing.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {

        }
    };

    @Override
    public void processPacket(Packet packet) {
        if (packet instanceof Message) {
            this.processMessage((Message) packet);
        } else if (packet instanceof Presence) {
            this.processPresence((Presence) packet);
        }
    }

    @Override
    public void connected(XMPPConnection connection) {

    }

    @Override
    public void authenticated(XMPPConnection connection) {

    }

    @Override
    public void connectionClosed() {
        // start reconnects only while the connection exists and is not authenticated. After
        // DisconnectTask this listener is already removed.
        this.start();
    }

    @Override
    public void connectionClosedOnError(Exception e) {
        this.start();
    }

    @Override
    public void reconnectingIn(int seconds) {
    }

    @Override
    public void reconnectionSuccessful() {
    }

    @Override
    public void reconnectionFailed(Exception e) {
    }


    /**
     * 接收消息
     */
    private void processMessage(Message message) {
        String currentMsgId = message.getPacketID();
        // A message that requests a receipt is answered with a ReceivedXmpp extension that carries
        // its id, sent back to the sender.
        if (message.getExtension("request", "urn:xmpp:receipts") != null) {
            ReceivedXmpp received = new ReceivedXmpp();
            received.setMsgId(currentMsgId);
            Message receipt = new Message(message.getFrom(), Message.Type.chat);
            receipt.addExtension(received);
            try {
                xmppConnection.sendPacket(receipt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (message.getExtension("received", "urn:xmpp:receipts") != null) {
            // The receipt id is forwarded as code 10014 and handling stops. With no Handler, the
            // message falls through to the checks below.
            DeliveryReceipt deliveryReceipt = (DeliveryReceipt) message.getExtension("received", "urn:xmpp:receipts");
            if (mHandler != null) {
                android.os.Message sendMessage = mHandler.obtainMessage(10014);
                sendMessage.obj = deliveryReceipt.getId();
                mHandler.sendMessage(sendMessage);
                return;
            }
        }

        // Messages already stored in the local database, or that have no body, are dropped so they
        // are not delivered twice.
        if (UDIMDBManager.getInstance().hasReceviedMsg(currentMsgId) || message.getBody() == null)
            return;
        String bodyContent = message.getBody();
        UDIMMessage msgBean = new UDIMMessage();
        msgBean.msgId = currentMsgId;
        try {
            // A JSONException is only printed, and any fields set before it keep their values.
            JSONObject jsonMsbBody = new JSONObject(bodyContent);
            if (jsonMsbBody.has("type")) {
                String type = jsonMsbBody.optString("type");
                msgBean.type = UDIMMessage.parseTypeForMessage(type, false);
            }
            if (jsonMsbBody.has("data")) {
                JSONObject jsonObject = jsonMsbBody.getJSONObject("data");
                if (jsonObject.has("content")) {
                    msgBean.text_url = jsonObject.optString("content");
                }
                if (jsonObject.has("duration")) {
                    msgBean.duration = jsonObject.optLong("duration");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only messages whose content is non-empty reach the Handler, as code 1 with the parsed
        // UDIMMessage.
        if (!TextUtils.isEmpty(msgBean.text_url) && mHandler != null) {
            android.os.Message msg = mHandler.obtainMessage(1);
            msg.obj = msgBean;
            mHandler.sendMessage(msg);
        }
    }


    /**
     * 发送状态
     */
    final void sendSelfStatus() {
        try {
            // An available presence that carries the status text "online".
            Presence presence = new Presence(Presence.Type.available);
            presence.setStatus("online");
            if (xmppConnection != null) {
                xmppConnection.sendPacket(presence);
            }
        } catch (NotConnectedException e) {
            e.printStackTrace();
        }

    }

    private void processPresence(Presence presence) {
        // Subscription requests are accepted automatically by sending subscribed back to the
        // requester.
        if (presence.getType().equals(Presence.Type.subscribe)) {
            Presence subscription = new Presence(Presence.Type.subscribed);
            subscription.setTo(presence.getFrom());
            try {
                xmppConnection.sendPacket(subscription);
            } catch (NotConnectedException e) {
                e.printStackTrace();
            }
        } else if (presence.getType().equals(Presence.Type.unavailable)) {
            if (mHandler != null) {
                // Code 10013 with arg1 1 means the sender went offline, and obj holds its address.
                android.os.Message sendMessage = mHandler.obtainMessage(10013);
                sendMessage.arg1 = 1;
                sendMessage.obj = presence.getFrom();
                mHandler.sendMessage(sendMessage);
            }
        } else {
            // Other presence types are reported as code 10013 with arg1 0, but only when they
            // carry a status text.
            if (!TextUtils.isEmpty(presence.getStatus())) {
                android.os.Message sendMessage = mHandler.obtainMessage(10013);
                sendMessage.arg1 = 0;
                sendMessage.obj = presence.getFrom();
                mHandler.sendMessage(sendMessage);
            }

        }
    }

}
