package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * An action-bar menu item of a web page.
 */
public class MenuBean implements Serializable {
    private String name;
    private String icon;
    private String url;
    private String scheme;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

}
