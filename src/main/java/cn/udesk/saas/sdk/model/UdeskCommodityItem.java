package cn.udesk.saas.sdk.model;

/** A goods card shown in the chat: title, subtitle, thumbnail and link. */
public class UdeskCommodityItem extends UDIMMessage {
    public String title;
    public String subTitle;
    public String thumbHttpUrl;
    public String commodityUrl;
}
