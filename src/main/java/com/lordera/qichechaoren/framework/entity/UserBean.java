package com.lordera.qichechaoren.framework.entity;

/**
 * The signed-in user as USER_INFO answers it: the default car and address, the certification
 * status, and the IM account (accid + token) used to sign in to customer-service chat.
 */
public class UserBean {
    private String userId;
    private String phone;
    private String nickname;
    private String face;
    private UserCar defCar;
    private AddressBean defAddr;
    private int certificatedStatus;
    private String accid;
    private String token;

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getFace() {
        return face;
    }

    public UserCar getDefCar() {
        return defCar;
    }

    public AddressBean getDefAddr() {
        return defAddr;
    }

    public int getCertificatedStatus() {
        return certificatedStatus;
    }

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }
}
