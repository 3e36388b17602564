/*
 * Plain holder for device, SIM, network and system descriptors: IMEI, IMSI, phone number,
 * operator, MAC, serial, partition sizes, baseband, proxy, audio, SDK and release versions, CPU
 * and resolution. It has no logic beyond getters, setters and toString. Every value comes from
 * whoever calls the setters, and nothing is collected, checked or normalised here, so any unset
 * field stays null.
 */
package com.lordera.qichechaoren.bean;

public class DeviceInfo {

    /**
     * 手机IMEI码
     */
    private String IMEI;
    /**
     * SIM卡IMSI码
     */
    private String IMSI;
    /**
     * 手机电话号码
     */
    private String telNumber;
    /**
     * 运营商
     */
    private String operatorName;
    /**
     * MAC地址
     */
    private String mac;
    /**
     * 序列号
     */
    private String serial;
    /**
     * data分区大小
     */
    private String dataSize;
    /**
     * 基带
     */
    private String baseband;
    /**
     * 网络代理
     */
    private String netProxy;
    /**
     * 音频
     */
    private String audioInfo;
    /**
     * SDK版本
     */
    private String sdkVer;
    /**
     * 系统版本
     */
    private String release;
    /**
     * CPU模型
     */
    private String cpuName;
    /**
     * system分区大小
     */
    private String sysInfo;
    /**
     * 分辨率
     */

    private String pixels;

    /**
     * Every field is a String, including numeric-looking ones such as dataSize, sysInfo, sdkVer
     * and pixels. Units and formatting are whatever the caller supplied, and no accessor converts
     * or validates them.
     */
    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    public String getTelNumber() {
        return telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getDataSize() {
        return dataSize;
    }

    public void setDataSize(String dataSize) {
        this.dataSize = dataSize;
    }

    public String getBaseband() {
        return baseband;
    }

    public void setBaseband(String baseband) {
        this.baseband = baseband;
    }

    public String getNetProxy() {
        return netProxy;
    }

    public void setNetProxy(String netProxy) {
        this.netProxy = netProxy;
    }

    public String getAudioInfo() {
        return audioInfo;
    }

    public void setAudioInfo(String audioInfo) {
        this.audioInfo = audioInfo;
    }

    public String getSdkVer() {
        return sdkVer;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getCpuName() {
        return cpuName;
    }

    public void setCpuName(String cpuName) {
        this.cpuName = cpuName;
    }

    public String getSysInfo() {
        return sysInfo;
    }

    public void setSysInfo(String sysInfo) {
        this.sysInfo = sysInfo;
    }

    public String getPixels() {
        return pixels;
    }

    public void setPixels(String pixels) {
        this.pixels = pixels;
    }

    @Override
    public String toString() {
        // Produces a flat, comma-separated list of name='value' pairs with no class name or
        // surrounding braces. Null fields appear as 'null'. The label printed for release is
        // "selease", so any text search over this output must use that label.
        return "IMEI='" + IMEI + '\'' +
                ", IMSI='" + IMSI + '\'' +
                ", telNumber='" + telNumber + '\'' +
                ", operatorName='" + operatorName + '\'' +
                ", mac='" + mac + '\'' +
                ", serial='" + serial + '\'' +
                ", dataSize='" + dataSize + '\'' +
                ", baseband='" + baseband + '\'' +
                ", netProxy='" + netProxy + '\'' +
                ", audioInfo='" + audioInfo + '\'' +
                ", sdkVer='" + sdkVer + '\'' +
                ", selease='" + release + '\'' +
                ", cpuName='" + cpuName + '\'' +
                ", sysInfo='" + sysInfo + '\'' +
                ", pixels='" + pixels + '\'';
    }
}
