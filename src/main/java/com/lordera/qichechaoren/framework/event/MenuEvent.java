package com.lordera.qichechaoren.framework.event;

/**
 * An H5 page sets the action-bar menu of its WebActivity (pageId).
 */
public class MenuEvent {
    public String menuText;
    public String menuCallback;
    public long pageId;
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
