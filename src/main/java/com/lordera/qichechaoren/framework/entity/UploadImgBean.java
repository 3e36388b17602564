/*
 * Holds one image url, set only through the constructor and with no getter.
 */
package com.lordera.qichechaoren.framework.entity;

/**
 *
 * 图片上传返回实体类
 *
 **/
public class UploadImgBean {
    private String url;

    public UploadImgBean(String url) {
        this.url = url;
    }
}
