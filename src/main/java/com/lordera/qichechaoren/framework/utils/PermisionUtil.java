/*
 * Holds a static map from permission name to a Boolean result and declares the callback that
 * reports success or failure for a request code.
 */
package com.lordera.qichechaoren.framework.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限申请管理类
 */
public final class PermisionUtil {
    private static Map<String, Boolean> permissionCache = new HashMap<String, Boolean>();

    /**
     * 权限回调
     */
    public interface RequestPerminsionCallBack {
        public void permisionSuccess(int requestCode);

        public void permisionFail(int requestCode);
    }


}
