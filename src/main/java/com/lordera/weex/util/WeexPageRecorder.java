/*
 * Logs a visited Weex page by putting its name in a one-entry map under weex_page, turning it into
 * JSON and writing it under the NebulaRecord-Page tag.
 */
package com.lordera.weex.util;

import android.app.Activity;

import com.lordera.qccr.utils.JsonUtil;
import com.lordera.qccr.utils.LogUtil2;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录weex页面的访问情况
 */

public class WeexPageRecorder {

    private static void reportPage(Activity activity, Map<String, String> pageAttr) {
        LogUtil2.log("NebulaRecord-Page", JsonUtil.toJson(pageAttr));
    }

    public static void recordPage(Activity activity, String weexPage) {
        Map<String, String> pageAttr = new HashMap<>();
        pageAttr.put("weex_page", weexPage);
        reportPage(activity, pageAttr);
    }
}
