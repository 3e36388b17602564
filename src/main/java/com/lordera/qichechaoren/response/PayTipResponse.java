package com.lordera.qichechaoren.response;

/**
 * The pay reminder for a service type: whether it is switched on and the texts of its dialog.
 */
public class PayTipResponse extends BaseResponse {
    private InfoEntity info;

    public InfoEntity getInfo() {
        return info;
    }

    public static class InfoEntity {
        private boolean open;
        private double serverType;
        private String title;
        private String content;
        private String confirm;
        private String cancel;

        public boolean getOpen() {
            return open;
        }

        public double getServerType() {
            return serverType;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getConfirm() {
            return confirm;
        }

        public String getCancel() {
            return cancel;
        }
    }
}
