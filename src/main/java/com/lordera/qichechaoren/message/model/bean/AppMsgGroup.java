/*
 * Plain holder for one message group: its id, name, icon, latest message and unread count, which
 * may be null.
 */
package com.lordera.qichechaoren.message.model.bean;

import com.lordera.qichechaoren.framework.entity.AppMsg;

public class AppMsgGroup {
    public long id;
    public String name;
    public String icon;
    public AppMsg lastMsg;
    public Integer unread;
}
