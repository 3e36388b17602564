/*
 * Serializable customer-service contact record with a user id, name, job title, avatar and accid,
 * and plain getters and setters. Only getJobTitleName alters the stored value on the way out.
 */
package com.lordera.qichechaoren.store.store.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class CustomerServiceInfo implements Serializable {

    private String userId;
    private String userName;
    private String jobTitleName;
    private String face;
    private String accid;

    public String getAccid() {
        return accid;
    }

    public String getFace() {
        return face;
    }

    public String getJobTitleName() {
        // When jobTitleName is null or empty, the method falls back to the literal "客服", so
        // callers always get a non-empty title.
        return TextUtils.isEmpty(jobTitleName)?"客服":jobTitleName;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public void setJobTitleName(String jobTitleName) {
        this.jobTitleName = jobTitleName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The text includes userId, userName, face and accid; jobTitleName is not included.
        return "CustomerServiceInfo{" +
                "userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", face='" + face + '\'' +
                ", accid='" + accid + '\'' +
                '}';
    }
}
