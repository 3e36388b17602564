/*
 * Top-level home page payload decoded by Gson. It holds a page id, timestamps kept as strings, and
 * the ordered list of HomeModule entries, each carrying its own HomeElement list. The string
 * fields default to empty, so they stay non-null unless the payload or a setter sets null.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 首页内容
 */
public class HomeData {

    @SerializedName("pageId")
    private long pid;

    @SerializedName("createTime")
    private String pcreateTime="";

    @SerializedName("updateTime")
    private String pupdateTime="";

    /**
     * Has no SerializedName, so it is filled from a key of the same name.
     */
    private String currentTime = "";

    /**
     * Stays null when the key is absent, so callers must check before iterating.
     */
    @SerializedName("templatePageModuleDOList")
    private List<HomeModule> moduleList;


    public String getCurrentTime() {
        return currentTime;
    }

    public List<HomeModule> getModuleList() {
        return moduleList;
    }

    public String getPcreateTime() {
        return pcreateTime;
    }

    public long getPid() {
        return pid;
    }

    public String getPupdateTime() {
        return pupdateTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setModuleList(List<HomeModule> moduleList) {
        this.moduleList = moduleList;
    }

    public void setPcreateTime(String pcreateTime) {
        this.pcreateTime = pcreateTime;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setPupdateTime(String pupdateTime) {
        this.pupdateTime = pupdateTime;
    }
}
