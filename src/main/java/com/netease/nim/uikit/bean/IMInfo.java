package com.netease.nim.uikit.bean;

/** IM account and token the app's server issues for the signed-in user. */
public class IMInfo {

    private String accid;
    private String token;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
