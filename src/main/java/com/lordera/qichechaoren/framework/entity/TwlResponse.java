package com.lordera.qichechaoren.framework.entity;

/**
 * A server answer: code (0 is success, see BaseResponse.isSuccess), msg and the payload info.
 */
public class TwlResponse<T> extends BaseResponse {
    private T info;

    public TwlResponse() {
    }

    public TwlResponse(int code, String msg, T info) {
        setCode(code);
        setMsg(msg);
        this.info = info;
    }

    public T getInfo() {
        return info;
    }

    public void setInfo(T info) {
        this.info = info;
    }
}
