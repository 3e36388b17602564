/*
 * Collects fifteen device and system properties, each kept as a String with a plain getter and
 * setter that do no checks or conversions. The values are only stored and printed, never parsed.
 */
package com.lordera.qichechaoren.framework.entity;

/**
 * Not Parcelable, unlike most entities here, so it cannot be placed in an Intent or Bundle as a
 * Parcelable; it has only the implicit no-argument constructor.
 */
public class DeviceInfo{
    private String IMEI;//(国际移动设备身份识别编码)
    private String IMSI;//(国际移动专门用户身份识别)
    private String telNumber;//手机号
    private String operatorName;//运营商
    private String mac;//硬件地址
    private String serial;//序列
    private String dataSize;//物理大小
    private String baseband;//基带
    private String netProxy;//网络代理
    private String audioInfo;//音频管理器
    private String sdkVer;//系统版本
    private String release;//软件版本
    private String cpuName;//cpu名称
    private String sysInfo;//平台信息
    private String pixels;// 像素

    public String getAudioInfo() {
        return audioInfo;
    }

    public String getBaseband() {
        return baseband;
    }

    public String getCpuName() {
        return cpuName;
    }

    public String getDataSize() {
        return dataSize;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public String getMac() {
        return mac;
    }

    public String getNetProxy() {
        return netProxy;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getPixels() {
        return pixels;
    }

    public String getRelease() {
        return release;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public String getSerial() {
        return serial;
    }

    public String getSysInfo() {
        return sysInfo;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    public void setBaseband(String baseband) {
        this.baseband = baseband;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public void setDataSize(String dataSize) {
        this.dataSize = dataSize;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetProxy(String netProxy) {
        this.netProxy = netProxy;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPixels(String pixels) {
        this.pixels = pixels;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setSysInfo(String sysInfo) {
        this.sysInfo = sysInfo;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    @Override
    public String toString() {
        // Joins every field as name='value' pairs separated by commas, with no enclosing braces.
        // String concatenation prints an unset field as 'null', for example IMEI='null', and an
        // empty one as '', so the two cases can be told apart.
        return "IMEI='" + IMEI + '\'' + ", IMSI='" + IMSI + '\'' + ", telNumber='" + telNumber +
               '\'' + ", operatorName='" + operatorName + '\'' + ", mac='" + mac + '\'' +
               ", serial='" + serial + '\'' + ", dataSize='" + dataSize + '\'' + ", baseband='" +
               baseband + '\'' + ", netProxy='" + netProxy + '\'' + ", audioInfo='" + audioInfo +
               '\'' + ", sdkVer='" + sdkVer + '\'' + ", selease='" + release + '\'' +
               ", cpuName='" + cpuName + '\'' + ", sysInfo='" + sysInfo + '\'' + ", pixels='" +
               pixels + '\'';
    }
}
