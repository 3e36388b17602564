/* Stand-in for the Weex sample "commons" module (com.alibaba.weex.commons), which is not part of the SDK and is not served. */
package com.alibaba.weex.commons.adapter;

import android.util.Log;

import com.taobao.weex.adapter.IWXJSExceptionAdapter;

/** Writes JS exceptions to the log. */
public class JSExceptionAdapter implements IWXJSExceptionAdapter {
    @Override
    public void onJSException(String instanceId, String errCode, String exception) {
        Log.e("WeexJSException", instanceId + " " + errCode + " " + exception);
    }
}
