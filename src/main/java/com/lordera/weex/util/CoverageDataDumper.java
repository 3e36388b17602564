/*
 * Deletes the downloaded Weex files and their stored versions when any broadcast arrives, through
 * WeexResourceCache.clearCache.
 */
package com.lordera.weex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 收到广播时清理weex缓存
 */
public class CoverageDataDumper extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        WeexResourceCache.clearCache(context);
    }
}
