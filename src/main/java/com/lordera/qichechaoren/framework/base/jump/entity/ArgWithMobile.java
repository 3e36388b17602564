package com.lordera.qichechaoren.framework.base.jump.entity;

/**
 * Argument of the phone call route.
 */
public class ArgWithMobile {
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
