/*
 * Holds invite-code data as five strings: content, downloadPng, invitecode, downloadUrl and share.
 * The getters and setters only store and return them, so any may be null until set.
 */
package com.lordera.qichechaoren.user.me.entity;

public class UserInviteCode {

    private String content;
    private String downloadPng;
    /**
     * The lower-case c in invitecode carries into getInvitecode and setInvitecode, so rename all
     * three together.
     */
    private String invitecode;
    private String downloadUrl;
    private String share;

    public String getContent() {
        return content;
    }

    public String getDownloadPng() {
        return downloadPng;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getInvitecode() {
        return invitecode;
    }

    public String getShare() {
        return share;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownloadPng(String downloadPng) {
        this.downloadPng = downloadPng;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
