package com.lordera.qichechaoren.framework.entity;

import java.io.Serializable;

/**
 * The envelope every server answer has: code (>= 0 is success), msg.
 */
public class BaseResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /** 0 only: a negative code is an error, a positive one a status the caller checks itself (10086: log in by code). */
    public boolean isSuccess() {
        return code == 0;
    }
}
