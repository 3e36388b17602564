/*
 * City record with public string fields and a nested Params holder of per-city string values;
 * there are no methods, so callers read and write fields directly and any of them may be null.
 */
package com.lordera.qichechaoren.bean;

/**
 * @Description: 违章城市信息类
 */

public class ViolationCity {

    public String areaNo;    // 城市代码
    public String areaName;    // 城市名称
    public String spelling;    // 城市名称全拼
    public String initial;    // 首字母
    public String needcap;
    public Params params;

    public static class Params {
        public String uname;
        public String pwd;
        public String vcode;
        public String ecode;
        public String tianjinguname;
        public String tianjingpwd;
        public String taizhouuname;
        public String taizhoupwd;
        public String jinanuname;
        public String jinanpwd;
        public String owner;
        public String idnum;
        public String regcertcode;
    }
}
