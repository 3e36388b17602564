package com.lordera.qichechaoren.framework.entity;

/**
 * A titled note shown on the order confirm page (an install-service description: title and text).
 */
public class TextDesc {
    private String title;
    private String content;

    public TextDesc(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
