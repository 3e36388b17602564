/*
 * Holds one group-buying team entry: team id, user id, username, portrait image, a remainder count
 * and remaining seconds. portraitImg and username start as empty strings and stay non-null unless
 * a setter passes null.
 */
package com.lordera.qichechaoren.goodsmodule.detail.entity;

public class SpellTeam {
    private String portraitImg = "";
    private long groupBuyingTeamId;
    private int remainder;
    /**
     * Holds the number of seconds as it was set. Nothing in this class counts it down, so it goes
     * stale as time passes.
     */
    private long remainingSecond;
    private long userId;
    private String username = "";

    public long getGroupBuyingTeamId() {
        return groupBuyingTeamId;
    }

    public String getPortraitImg() {
        return portraitImg;
    }

    public int getRemainder() {
        return remainder;
    }

    public long getRemainingSecond() {
        return remainingSecond;
    }

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public void setGroupBuyingTeamId(long groupBuyingTeamId) {
        this.groupBuyingTeamId = groupBuyingTeamId;
    }

    public void setPortraitImg(String portraitImg) {
        this.portraitImg = portraitImg;
    }

    public void setRemainder(int remainder) {
        this.remainder = remainder;
    }

    public void setRemainingSecond(long remainingSecond) {
        this.remainingSecond = remainingSecond;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
