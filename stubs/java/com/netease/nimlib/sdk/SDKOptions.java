/* Stand-in for the NetEase IM SDK (com.netease.nimlib), which is not served: no IM server; sign-in and messages stay on this device. */
package com.netease.nimlib.sdk;

public class SDKOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public boolean preloadAttach = true;
    public int thumbnailSize;
}
