package com.lordera.qichechaoren.message.model.bean;

/**
 * A message of a message group, as the message list shows it.
 */
public class AppMsg {
    public long msgId;
    public long groupId;
    public String title;
    public String brief;
    public String pic;
    public String createTime;
    /** How actionLink is followed (1: a scheme, 2: a web page), as PushJumper reads it. */
    public int action;
    public String actionLink;
    /** 2: the messages of the group are shown with their pictures. */
    public int displayType;
}
