package cn.udesk.saas.sdk.xmpp;

import org.jivesoftware.smack.packet.PacketExtension;

/** A goods card sent with a chat message: {@code <product xmlns="udesk:product">json</product>}. */
public class ProductXmpp implements PacketExtension {

    private String body = "";

    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    public String getBody() {
        return body;
    }

    @Override
    public String getElementName() {
        return "product";
    }

    @Override
    public String getNamespace() {
        return "udesk:product";
    }

    @Override
    public CharSequence toXML() {
        return "<" + getElementName() + " xmlns=\"" + getNamespace() + "\">" + body + "</" + getElementName() + ">";
    }
}
