/*
 * Plain holder for two strings, uam_title and uam_content, each with a getter and setter. Fields
 * that are never set stay null.
 */
package com.lordera.qichechaoren.framework.entity;

public class UserAgreementBean {
    private String uam_title;
    private String uam_content;

    public String getUam_content() {
        return uam_content;
    }

    public String getUam_title() {
        return uam_title;
    }

    public void setUam_content(String uam_content) {
        this.uam_content = uam_content;
    }

    public void setUam_title(String uam_title) {
        this.uam_title = uam_title;
    }
}
