package com.lordera.qichechaoren.refuel.data.model;

import com.google.gson.annotations.SerializedName;
import com.lordera.qichechaoren.refuel.entity.FuelInfo;

import java.util.List;

/**
 * The top-up page's data: the amounts on offer (each with whether it can be chosen), remarks,
 * links and the fuel card to top up.
 */
public class RefuleHint {
    private String remark;
    private String protocolUrl;
    @SerializedName(value = "remarkUrl")
    private String serverHint;
    private String invoiceRemark;
    private List<MoniesInfo> monies;
    private FuelInfo fuelCard;

    public String getRemark() {
        return remark;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }

    public String getServerHint() {
        return serverHint;
    }

    public String getInvoiceRemark() {
        return invoiceRemark;
    }

    public List<MoniesInfo> getMonies() {
        return monies;
    }

    public FuelInfo getFuelCard() {
        return fuelCard;
    }

    /**
     * One amount: status 0 means it can't be chosen now; choose marks the selected one.
     */
    public static class MoniesInfo {
        private int money;
        private int status;
        private boolean choose;

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
