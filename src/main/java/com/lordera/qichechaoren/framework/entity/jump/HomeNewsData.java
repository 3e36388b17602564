package com.lordera.qichechaoren.framework.entity.jump;

import java.io.Serializable;

/**
 * One home headline: its text, and what a tap opens (type 1: content is a link;
 * otherwise content is a HomeNewsDataInfo JSON).
 */
public class HomeNewsData implements Serializable {
    private String text;
    private int type;
    private String content;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
