/* Stand-in for the Weex sample "commons" module (com.alibaba.weex.commons), which is not part of the SDK and is not served. */
package com.alibaba.weex.commons.adapter;

import com.taobao.weex.adapter.IWebSocketAdapterFactory;

/** Pages of this app open no web sockets: no adapter is made. */
public class DefaultWebSocketAdapterFactory implements IWebSocketAdapterFactory {
    @Override
    public Object createWebSocketAdapter() {
        return null;
    }
}
