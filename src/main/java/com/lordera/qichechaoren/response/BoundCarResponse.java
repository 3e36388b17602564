package com.lordera.qichechaoren.response;

/** Answer to binding a car model to the user: info is the new user car's id, as text. */
public class BoundCarResponse extends BaseResponse {
    private String info;

    public String getInfo() {
        return info;
    }
}
