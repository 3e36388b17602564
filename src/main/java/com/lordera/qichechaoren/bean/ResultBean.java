package com.lordera.qichechaoren.bean;

import com.google.gson.annotations.SerializedName;

/** An answer of the older address service: its code, message and payload (the envelope's "info"). */
public class ResultBean<T> {
    private int code;
    private String msg;
    @SerializedName("info")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
