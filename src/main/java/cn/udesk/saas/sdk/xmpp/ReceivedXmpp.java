package cn.udesk.saas.sdk.xmpp;

import org.jivesoftware.smack.util.StringUtils;
import org.jivesoftware.smack.packet.PacketExtension;

/** The delivery receipt for a received message: {@code <received xmlns="urn:xmpp:receipts" id="..."/>}. */
public class ReceivedXmpp implements PacketExtension {

    private String msgId = "";

    public void setMsgId(String msgId) {
        this.msgId = msgId == null ? "" : msgId;
    }

    public String getMsgId() {
        return msgId;
    }

    @Override
    public String getElementName() {
        return "received";
    }

    @Override
    public String getNamespace() {
        return "urn:xmpp:receipts";
    }

    @Override
    public CharSequence toXML() {
        return "<received xmlns=\"urn:xmpp:receipts\" id=\"" + StringUtils.escapeForXML(msgId) + "\"/>";
    }
}
