package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * The newest app version the server offers: code 0 up to date, -115 optional update, -114 forced update.
 */
public class UpdateVersion implements Serializable {
    private int code;
    private String version;
    private String versionName;
    private int versionCode;
    private String desc;
    private String url;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
