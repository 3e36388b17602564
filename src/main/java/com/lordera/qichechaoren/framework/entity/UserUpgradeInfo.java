/*
 * Plain holder for a user level: icon path, id, level code and name, and a privilege count, each
 * with a getter and setter. Nothing is checked, so numbers that are never set read as 0 and
 * strings as null.
 */
package com.lordera.qichechaoren.framework.entity;

public class UserUpgradeInfo {

    private String iconPath;
    private long id;
    private int levelCode;
    private String levelName;
    private int privilegeNum;

    public String getIconPath() {
        return iconPath;
    }

    public long getId() {
        return id;
    }

    public int getLevelCode() {
        return levelCode;
    }

    public String getLevelName() {
        return levelName;
    }

    public int getPrivilegeNum() {
        return privilegeNum;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLevelCode(int levelCode) {
        this.levelCode = levelCode;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setPrivilegeNum(int privilegeNum) {
        this.privilegeNum = privilegeNum;
    }
}
