/* Stand-in for the Weex SDK (com.taobao.weex), which is not served: no JS engine and no renderer; it keeps the registrations and lets the app's pages, modules and components run. */
package com.taobao.weex.adapter;

import java.util.Map;

/** Network access for pages (bundle and stream requests). */
public interface IWXHttpAdapter {

    void sendRequest(WXRequest request, OnHttpListener listener);

    class WXRequest {
        public String url;
        public String method = "GET";
        public String body;
        public Map<String, String> paramMap;
        public int timeoutMs = 15000;
    }

    class WXResponse {
        public String statusCode;
        public byte[] originalData;
        public String errorCode;
        public String errorMsg;
    }

    interface OnHttpListener {
        void onHttpFinish(WXResponse response);
    }
}
