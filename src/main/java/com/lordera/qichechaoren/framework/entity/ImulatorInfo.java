/*
 * Pairs a DeviceInfo object with an imulatorPackName string; both start null and are only read and
 * written through plain getters and setters, with no checks or derived values.
 */
package com.lordera.qichechaoren.framework.entity;

import com.lordera.qccr.model.DeviceInfo;

public class ImulatorInfo {
    private DeviceInfo deviceInfo;
    private String imulatorPackName;

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getImulatorPackName() {
        return imulatorPackName;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setImulatorPackName(String imulatorPackName) {
        this.imulatorPackName = imulatorPackName;
    }
}
