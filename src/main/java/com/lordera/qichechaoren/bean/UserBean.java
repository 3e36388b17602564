package com.lordera.qichechaoren.bean;

import com.lordera.qichechaoren.framework.entity.AddressBean;

/**
 * The user the older register answer carries: identity and session, profile, default car and address, and the
 * welcome message shown after signing up.
 */
public class UserBean {
    private int userId;
    private String username;
    private String name;
    private int gender;
    private String face;
    private String sessionId;
    private String opendId;
    private int carNum;
    private boolean msgEnable;
    private String msgImgUrl;
    private String msgDesc;
    private UserCar defCar;
    private AddressBean defAddr;

    public int getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public int getGender() {
        return gender;
    }

    public String getFace() {
        return face;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getOpendId() {
        return opendId;
    }

    public int getCarNum() {
        return carNum;
    }

    public boolean isMsgEnable() {
        return msgEnable;
    }

    public String getMsgImgUrl() {
        return msgImgUrl;
    }

    public String getMsgDesc() {
        return msgDesc;
    }

    public UserCar getDefCar() {
        return defCar;
    }

    public AddressBean getDefAddr() {
        return defAddr;
    }
}
