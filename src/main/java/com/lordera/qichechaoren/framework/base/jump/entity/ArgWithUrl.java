package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the web page route.
 */
public class ArgWithUrl {
    private String weburl;

    public String getWeburl() {
        return weburl;
    }

    public void setWeburl(String weburl) {
        this.weburl = weburl;
    }

}
