package com.lordera.qichechaoren.response;

/**
 * The envelope every old-line answer shares: {"code", "msg", "info"}, code 0 meaning success.
 * Each subclass declares its own typed info field; the type parameter names that payload for
 * callers that read a BaseResponse directly.
 */
public class BaseResponse<T> {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    /** The old screens read the answer code under this name and test it against 0. */
    public int getStatus() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
