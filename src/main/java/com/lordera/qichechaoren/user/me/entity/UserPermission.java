package com.lordera.qichechaoren.user.me.entity;

/**
 * One row of the permission overview: the permission's name, what it is used for and whether it is granted.
 */
public class UserPermission {
    private String permissionName;
    private String permissionTip;
    private boolean open;

    public String getPermissionName() {
        return permissionName;
    }

    public void setPermissionName(String permissionName) {
        this.permissionName = permissionName;
    }

    public String getPermissionTip() {
        return permissionTip;
    }

    public void setPermissionTip(String permissionTip) {
        this.permissionTip = permissionTip;
    }

    public boolean isOpen() {
        return open;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
