/*
 * Plain data holder for one home page payload: page identity and audit strings, a version pair, a
 * server timestamp, the ordered module list and the recommended store list. It holds no logic;
 * every private field has a getter and setter, nothing is validated, and the lists stay null until
 * set.
 */
package com.lordera.qichechaoren.bean;

import java.util.List;

/**
 *         首页
 */

public class HomeDataBean {

    /**
     * newVersion is an int while mVersion is a String; the two are stored independently and
     * nothing here relates them.
     */
    private int newVersion;
    private String mVersion;
    private int pid;
    private String pname;
    private int ptype;
    private int pstatus;
    private String pcreatePerson;
    private String pcreateTime;
    private String pupdatePerson;
    private String pupdateTime;
    private String startTime;
    /**
     * HomeFragmentV2 passes this value to every module's getViewCreator when it binds modules, so
     * creators see the time carried in the payload rather than the device clock.
     */
    private long currentTime;

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Bound in list order; modules with an empty element list, or whose getViewCreator returns
     * null, are skipped when the home page is built.
     */
    private List<HomeDataModuleBean> moduleList;
    /**
     * Shown after all modules as one extra block, and only when non-null and non-empty.
     */
    private List<RecommentStoreBean> storeList;

    public List<HomeDataModuleBean> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<HomeDataModuleBean> moduleList) {
        this.moduleList = moduleList;
    }

    public String getPcreatePerson() {
        return pcreatePerson;
    }

    public void setPcreatePerson(String pcreatePerson) {
        this.pcreatePerson = pcreatePerson;
    }

    public String getPcreateTime() {
        return pcreateTime;
    }

    public void setPcreateTime(String pcreateTime) {
        this.pcreateTime = pcreateTime;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public int getPstatus() {
        return pstatus;
    }

    public void setPstatus(int pstatus) {
        this.pstatus = pstatus;
    }

    public int getPtype() {
        return ptype;
    }

    public void setPtype(int ptype) {
        this.ptype = ptype;
    }

    public String getPupdatePerson() {
        return pupdatePerson;
    }

    public void setPupdatePerson(String pupdatePerson) {
        this.pupdatePerson = pupdatePerson;
    }

    public String getPupdateTime() {
        return pupdateTime;
    }

    public void setPupdateTime(String pupdateTime) {
        this.pupdateTime = pupdateTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }


    public List<RecommentStoreBean> getStoreList() {
        return storeList;
    }

    public void setStoreList(List<RecommentStoreBean> storeList) {
        this.storeList = storeList;
    }

    public int getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(int newVersion) {
        this.newVersion = newVersion;
    }

    /**
     * The accessor pair keeps the field's m prefix, as getmVersion and setmVersion.
     */
    public String getmVersion() {
        return mVersion;
    }

    public void setmVersion(String mVersion) {
        this.mVersion = mVersion;
    }
}
