package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * The signed-in user's profile: level, points, cars, savings.
 */
public class UserInfo implements Serializable {
    private String userId;
    private String nickName;
    private String face;
    private String mobile;
    private int level;
    private String userLevelName;
    private int exp;
    private int point;
    private int carNum;
    private String plateNumber;
    private int certificatedStatus;
    private String saveMoneyString;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getUserLevelName() {
        return userLevelName;
    }

    public void setUserLevelName(String userLevelName) {
        this.userLevelName = userLevelName;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getCarNum() {
        return carNum;
    }

    public void setCarNum(int carNum) {
        this.carNum = carNum;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public int getCertificatedStatus() {
        return certificatedStatus;
    }

    public void setCertificatedStatus(int certificatedStatus) {
        this.certificatedStatus = certificatedStatus;
    }

    public String getSaveMoneyString() {
        return saveMoneyString;
    }

    public void setSaveMoneyString(String saveMoneyString) {
        this.saveMoneyString = saveMoneyString;
    }

}
