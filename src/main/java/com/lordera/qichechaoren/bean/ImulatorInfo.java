package com.lordera.qichechaoren.bean;

public class ImulatorInfo {

    private String imulatorPackName;
    /**
     * This is the DeviceInfo from com.lordera.qccr.model, not the DeviceInfo bean in this package.
     */
    private com.lordera.qccr.model.DeviceInfo deviceInfo;

    public String getImulatorPackName() {
        return imulatorPackName;
    }

    public void setImulatorPackName(String imulatorPackName) {
        this.imulatorPackName = imulatorPackName;
    }

    public com.lordera.qccr.model.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(com.lordera.qccr.model.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
