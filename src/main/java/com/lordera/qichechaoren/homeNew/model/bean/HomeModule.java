/*
 * Holds one home-page module as mapped by Gson: its id, name, element list and a moduleConfig JSON
 * string. Spacing, update time, border and title picture are not read from their own fields. Each
 * of those getters parses moduleConfig into a new ModuleConfig on every call and uses the result
 * directly, so moduleConfig must hold parseable JSON first. Values stored by setSpace and
 * setUpdateTime are never returned by isSpace or getUpdateTime.
 */
package com.lordera.qichechaoren.homeNew.model.bean;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.utils.JsonUtils;

import java.util.List;

public class HomeModule {
    /**
     * The JSON key moduleId maps to mid, and moduleName maps to mname.
     */
    @SerializedName("moduleId")
    private int mid;
    @SerializedName("moduleName")
    private String mname = "";

    @SerializedName("templatePageElementList")
    private List<HomeElement> elementList;

    /**
     * This string is separate from ModuleConfig's int isSpacing, which is the value isSpace reads.
     */
    private String isSpacing="";

    /**
     * Gson fills this from myUpdateTime, but getUpdateTime ignores it and returns the config's
     * value.
     */
    @SerializedName("myUpdateTime")
    private long updateTime;

    /**
     * 是否有间距
     */
    private boolean space;

    /**
     * ModuleConfig的json对象
     */
    private String moduleConfig="";

    private String backgroundPic="";


    public int getMid() {
        return mid;
    }

    public void setMid(int mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public List<HomeElement> getElementList() {
        return elementList;
    }

    public void setElementList(List<HomeElement> elementList) {
        this.elementList = elementList;
    }

    public String getIsSpacing() {
        return isSpacing;
    }

    public void setIsSpacing(String isSpacing) {
        this.isSpacing = isSpacing;
    }

    public long getUpdateTime() {
        ModuleConfig moduleConfig = JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class);
        return moduleConfig.getUpdateTime();
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public boolean isSpace() {
        ModuleConfig config = JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class);
        // A config isSpacing of 1 gives true, and 0 or any other value, such as 2, gives false.
        return config.getIsSpacing() == 1 ? true : false;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }

    public String getModuleConfig() {
        return moduleConfig;
    }

    public void setModuleConfig(String moduleConfig) {
        this.moduleConfig = moduleConfig;
    }

    /**
     * Uses the same parse on every call and returns true only when the config's isBorder is 1.
     */
    public boolean isBorder(){
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).isBorder();
    }

    public String getTitlePic(){
        return JsonUtils.fromJson(getModuleConfig(), ModuleConfig.class).getTitlePic();
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }
}
