package com.lordera.qichechaoren.framework.entity;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * A message group of the message centre: name, icon, its latest message and the unread count.
 */
public class AppMsgGroup implements RecentContact {
    private long id;
    private String name;
    private String icon;
    private AppMsg lastMsg;
    private int unread;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public AppMsg getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(AppMsg lastMsg) {
        this.lastMsg = lastMsg;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    // A group is listed as a system row among the recent contacts (RecentContactsFragmentExt).

    @Override
    public String getContactId() {
        return String.valueOf(id);
    }

    @Override
    public String getFromAccount() {
        return name;
    }

    @Override
    public String getFromNick() {
        return name;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.System;
    }

    @Override
    public String getContent() {
        return lastMsg == null ? null : lastMsg.getBrief();
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    @Override
    public long getTime() {
        String time = lastMsg == null ? null : lastMsg.getCreateTime();
        return time != null && time.matches("\\d+") ? Long.parseLong(time) : 0L;
    }
}
