/*
 * Upload outcome; requestId echoes the id given to the presenter's uploadImage.
 */
package com.lordera.qichechaoren.user.vipcard.event;

/**
 * 图片上传结果
 */
public class UploadResultEvent {

    public long requestId ;

    public boolean success ;

}
