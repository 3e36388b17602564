/*
 * One home page module decoded by Gson, holding its id, name, element list and a moduleConfig JSON
 * string. isSpace, isBorder, getTitlePic and getUpdateTime parse that string into a ModuleConfig
 * on every call instead of reading stored fields. Their results therefore follow whatever
 * setModuleConfig last stored.
 */
package com.lordera.qichechaoren.framework.entity.jump;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.List;

/**
 *  首页模块，用着包含首页内容
 */
public class HomeModule{

    /**
     * 区分模块
     */
    @SerializedName("moduleId")
    private int mid;

    @SerializedName("moduleName")
    private String mname = "";

    @SerializedName("templatePageElementList")
    private List<HomeElement> elementList;

    /**
     * Filled from the myUpdateTime key or setUpdateTime, but getUpdateTime reads the parsed config
     * instead of this field.
     */
    @SerializedName("myUpdateTime")
    private long updateTime;

    private String moduleConfig = "";

    /**0 - 没有间距（白色背景，圆角） 1 - 有间距（灰色背景，直角）*/
    private String isSpacing = "";

    private String backgroundPic = "";

    private boolean space;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public List<HomeElement> getElementList() {
        return elementList;
    }

    public String getIsSpacing() {
        return isSpacing;
    }

    public int getMid() {
        return mid;
    }

    public String getMname() {
        return mname;
    }

    public String getModuleConfig() {
        return moduleConfig;
    }

    public boolean isSpace() {
        // True only when the parsed isSpacing is exactly 1. Any other number gives false,
        // including 0 when the key is missing. The isSpacing and space fields of this class are
        // not consulted.
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).getIsSpacing() == 1;
    }

    public boolean isBorder(){
        // Delegates to ModuleConfig.isBorder, which counts only 1 as true.
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).isBorder();
    }

    public String getTitlePic(){
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).getTitlePic();
    }

    public long getUpdateTime(){
        // Reads the parsed config's updateTime, not this class's updateTime field.
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).getUpdateTime();
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setElementList(List<HomeElement> elementList) {
        this.elementList = elementList;
    }

    public void setIsSpacing(String isSpacing) {
        this.isSpacing = isSpacing;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public void setModuleConfig(String moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
