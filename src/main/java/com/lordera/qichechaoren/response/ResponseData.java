package com.lordera.qichechaoren.response;

/** The envelope of the older SMS-code request: code 200 when sent, else error holds the reason. */
public class ResponseData<T> {
    private int code;
    private String error;
    private T data;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public T getData() {
        return data;
    }
}
