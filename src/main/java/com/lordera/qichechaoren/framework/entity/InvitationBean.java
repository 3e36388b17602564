/*
 * Plain holder of five strings, each with a getter and setter and no other logic.
 */
package com.lordera.qichechaoren.framework.entity;

/**
 * 邀请好友
 *
 */
public class InvitationBean {


    private String invitecode;

    private String downloadurl;

    private String content;

    private String share;

    private String downloadpng;

    public String getContent() {
        return content;
    }

    public String getDownloadpng() {
        return downloadpng;
    }

    public String getDownloadurl() {
        return downloadurl;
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

    public void setDownloadpng(String downloadpng) {
        this.downloadpng = downloadpng;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setShare(String share) {
        this.share = share;
    }
}
