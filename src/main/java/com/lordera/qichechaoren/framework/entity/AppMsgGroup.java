package com.lordera.qichechaoren.framework.entity;

/**
 * A message group of the message centre: name, icon, its latest message and the unread count.
 */
public class AppMsgGroup {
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
}
