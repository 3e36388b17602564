package com.lordera.qichechaoren.bean;

/** The signed-in user as the old me tab shows it (user/info). */
public class User {
    private String nickname;
    private String phone;
    private String face;
    private UserOrder userOrder;

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    public String getFace() {
        return face;
    }

    public UserOrder getUserOrder() {
        return userOrder;
    }
}
