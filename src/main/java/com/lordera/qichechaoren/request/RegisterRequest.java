package com.lordera.qichechaoren.request;

/** The older sign-up form, sent as one JSON body: phone, SMS code, password, city, push id, invite code, device token. */
public class RegisterRequest {
    private String phone;
    private String authcode;
    private String password;
    private String cityId;
    private String jpushId;
    private String invitecode;
    private String blackBox;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setJpushId(String jpushId) {
        this.jpushId = jpushId;
    }

    public void setInvitecode(String invitecode) {
        this.invitecode = invitecode;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }
}
