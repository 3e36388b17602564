package com.lordera.qichechaoren.user.vipcard.entity;

/**
 * The rights package the licence certification grants: its status and the note shown when the
 * card has been received.
 */
public class UserProdRightsPackageRO {
    private long id;
    private String name;
    private int status;
    private String note;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public String getNote() {
        return note;
    }
}
