/*
 * Treats a click as too fast if it comes less than 500 ms after the last accepted one; only
 * accepted clicks move the shared timestamp.
 */
package cc.solrevel.ztextviewlib;

/**
 * 判断两次点击间隔是否小于500毫秒
 */
public class ClickThrottle {
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if(currentTime - lastClickTime < 500){
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
