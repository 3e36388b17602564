package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * A logistics company with the waybill prefixes it uses.
 */
public class LogisticsCompanyBean implements Serializable {
    private String name;
    private String code;
    private String logisticsStart;
    private String logisticsName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLogisticsStart() {
        return logisticsStart;
    }

    public void setLogisticsStart(String logisticsStart) {
        this.logisticsStart = logisticsStart;
    }

    public String getLogisticsName() {
        return logisticsName;
    }

    public void setLogisticsName(String logisticsName) {
        this.logisticsName = logisticsName;
    }
}
