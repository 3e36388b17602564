/*
 * Holds one snapshot of device details as plain strings. The setters fill it field by field, and
 * DeviceInfoUtil.getDeviceInfo sets every field this way. The values are read back through the
 * getters or flattened into one line by toString.
 */
package com.lordera.qccr.model;

/**
 * 设备信息类
 */
public class DeviceInfo {
    /**
     * DeviceInfoUtil fills IMEI, IMSI, phone number and operator name from TelephonyManager and
     * stores an empty string when the platform returns null.
     */
    private String  IMEI;
    private String  IMSI;
    private String  telNumber;      //手机号码
    private String  operatorName;   //运营商名称
    private String  mac;            //mac地址
    private String  serial;         //序列号
    /**
     * Holds text such as 总共：4096000000,可用：1024000000, giving the total and available bytes of the
     * data partition.
     */
    private String  dataSize;       //手机内部存储
    private String  baseband;       //基带
    private String  netProxy;       //代理信息
    /**
     * Album names from the media store, each followed by a colon, such as A:B:, or empty when the
     * query fails.
     */
    private String  audioInfo;      //音乐信息
    private String  sdkVer;         //sdk版本
    private String  release;        //release版本
    private String  cpuName;        //CPU名
    /**
     * Bracketed list of kernel version, release, model and build display string, or empty if
     * /proc/version could not be read.
     */
    private String  sysInfo;        //系统版本
    /**
     * Screen size of the default display as width x height in pixels, such as 1080x1920.
     */
    private String  pixels;         //手机像距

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
        // Lists all fifteen fields as name='value' pairs separated by commas, with no class name
        // or braces. Null fields print as null inside the quotes.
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
