/*
 * Response body for a spike-goods payment request: its info object carries CMD, PAY_INFO and an
 * order id. A separate refresh flag sits beside it on the same response.
 */
package com.lordera.qichechaoren.response;

import com.google.gson.annotations.SerializedName;

public class GoodSpikeDetailPayResponse extends BaseResponse {
    /**
     * Under Gson the JSON key "info" fills this field, so callers reach the payload through
     * getData rather than a getInfo method.
     */
    @SerializedName("info")
    private Spike1 data;

    /**
     * Carries no annotation, so Gson matches it to a JSON key spelled exactly like the field name.
     */
    private boolean refresh;

    public Spike1 getData() {
        return data;
    }

    public void setData(Spike1 data) {
        this.data = data;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    /**
     * Non-static inner class, so every Spike1 instance is tied to an enclosing
     * GoodSpikeDetailPayResponse.
     */
    public class Spike1 {
        private String CMD;
        private String PAY_INFO;
        /**
         * The JSON key is ORDER_ID, but the value is stored here and returned by getORDER_NO.
         */
        @SerializedName("ORDER_ID")
        private String ORDER_NO;

        public String getCMD() {
            return CMD;
        }

        public void setCMD(String CMD) {
            this.CMD = CMD;
        }

        public String getPAY_INFO() {
            return PAY_INFO;
        }

        public void setPAY_INFO(String PAY_INFO) {
            this.PAY_INFO = PAY_INFO;
        }

        public String getORDER_NO() {
            return ORDER_NO;
        }

        public void setORDER_NO(String ORDER_NO) {
            this.ORDER_NO = ORDER_NO;
        }
    }
}
