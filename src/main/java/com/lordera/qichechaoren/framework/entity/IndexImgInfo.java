package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * A splash image: picture, seconds shown, element opened on tap.
 */
public class IndexImgInfo implements Serializable {
    private String url;
    private int timeOut;
    private com.lordera.qichechaoren.framework.entity.jump.HomeElement elementRO;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public com.lordera.qichechaoren.framework.entity.jump.HomeElement getElementRO() {
        return elementRO;
    }

    public void setElementRO(com.lordera.qichechaoren.framework.entity.jump.HomeElement elementRO) {
        this.elementRO = elementRO;
    }

}
