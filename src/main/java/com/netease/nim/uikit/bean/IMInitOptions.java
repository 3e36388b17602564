package com.netease.nim.uikit.bean;

/** What IM notifications open (the activity) and show (the small icon). */
public class IMInitOptions {

    private final Class<?> enterClass;
    private final int noticeImgRes;

    public IMInitOptions(Class<?> enterClass, int noticeImgRes) {
        this.enterClass = enterClass;
        this.noticeImgRes = noticeImgRes;
    }

    public Class<?> getEnterClass() {
        return enterClass;
    }

    public int getNoticeImgRes() {
        return noticeImgRes;
    }
}
