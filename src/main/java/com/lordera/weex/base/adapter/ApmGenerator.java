package com.lordera.weex.base.adapter;

import android.util.Log;

import com.lordera.weex.WeexConfig;
import com.taobao.weex.adapter.IApmGenerator;
import com.taobao.weex.adapter.IWXApmMonitorAdapter;

/** Page performance events go to the log in debug builds. */
public class ApmGenerator implements IApmGenerator {

    @Override
    public IWXApmMonitorAdapter generateApmInstance(final String type) {
        return new IWXApmMonitorAdapter() {
            @Override
            public void onEvent(String name, Object value) {
                if (WeexConfig.debugEnabled) {
                    Log.d("WeexApm", type + " " + name + "=" + value);
                }
            }
        };
    }
}
