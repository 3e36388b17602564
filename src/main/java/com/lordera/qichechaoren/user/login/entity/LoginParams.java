package com.lordera.qichechaoren.user.login.entity;

/**
 * What a login request carries: the phone with a password (uppercase MD5) or an SMS code, plus the
 * device fingerprint, city, push client id and position.
 */
public class LoginParams {
    private String phone;
    private String password;
    private String authcode;
    private String blackBox;
    private String cityId;
    private String getuiId;
    private double lat;
    private double lng;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAuthcode() {
        return authcode;
    }

    public void setAuthcode(String authcode) {
        this.authcode = authcode;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getGetuiId() {
        return getuiId;
    }

    public void setGetuiId(String getuiId) {
        this.getuiId = getuiId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
