/*
 * Wraps an order-confirmation body with a blackBox value and produces the request map. blackBox is
 * sent in plain form only when the cached "KEY_IS_MIX" flag is false. The whole wrapper is
 * serialized to JSON and passed through LoginUtil.encryptBody under "body".
 */
package com.lordera.qichechaoren.request;

import com.lordera.qichechaoren.framework.entity.OrderServiceSureRequestParam;
import com.lordera.qichechaoren.utils.CacheUtils;
import com.lordera.qichechaoren.framework.util.JsonUtils;
import com.lordera.qichechaoren.utils.LoginUtil;

import java.util.HashMap;
import java.util.Map;

public class OrderServiceSureWrapperRequest {
    private OrderServiceSureRequestParam body;
    private String blackBox;

    public OrderServiceSureRequestParam getBody() {
        return body;
    }

    public void setBody(OrderServiceSureRequestParam body) {
        this.body = body;
    }

    public String getBlackBox() {
        return blackBox;
    }

    public void setBlackBox(String blackBox) {
        this.blackBox = blackBox;
    }

    public Map<String, String> getMapParams() {
        Map<String, String> paramsMap = new HashMap<String, String>();
        if (!CacheUtils.getBoolean("KEY_IS_MIX")) {
            paramsMap.put("blackBox", blackBox);
        }

        // The JSON of this whole wrapper, not just the body field, is what gets encrypted.
        paramsMap.put("body", LoginUtil.encryptBody(JsonUtils.toJson(this)));
        return paramsMap;
    }
}
