/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, PWD_ERROR
}
