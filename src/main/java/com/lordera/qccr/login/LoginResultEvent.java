/*
 * Carries one login result code, set at construction and only read afterwards, to LoginManager's
 * event handler.
 */
package com.lordera.qccr.login;

/**
 * 登录结果事件
 */
public class LoginResultEvent {
    private int resultCode;

    public LoginResultEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return this.resultCode;
    }
}
