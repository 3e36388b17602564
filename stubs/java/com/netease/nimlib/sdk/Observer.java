/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk;

/** Told of each change that it was registered for. */
public interface Observer<T> {
    void onEvent(T event);
}
