package com.lordera.qichechaoren.framework.app;

/**
 * Where the app's visible page is: 0 a web page is in front (WebActivity sets it on resume).
 */
public class AppMonitor {
    public static int state = -1;
}
