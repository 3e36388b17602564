/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Account and token of an IM sign-in. */
public class LoginInfo implements Serializable {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public boolean valid() {
        return account != null && !account.isEmpty() && token != null && !token.isEmpty();
    }
}
