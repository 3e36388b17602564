package com.lordera.qichechaoren.user.me.entity;

/**
 * A button under a feed entry: its text, the tip above it and where it leads.
 */
public class FeedsBottomItem {
    private String btnText;
    private String tips;
    private String url;

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
