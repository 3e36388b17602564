/*
 * Holds the fields common to the tracking events and turns them into a JSON string with short
 * keys; VisitModel adds its own keys on top of this output.
 */
package com.evvatro.nebulaapi.page;

import android.support.annotation.Keep;

import com.evvatro.superapi.utils.SuperUtils;

import org.json.JSONObject;

/**
 * 事件拓展字段（Json）
 */
@Keep
class BaseModel implements IModel {
    /**
     * ni - 应用启动ID
     */
    public String nebula_sessionid;
    /**
     * et - 上报事件类型
     */
    public String event_type;
    /**
     * en - 事件名称
     */
    public String event_name;
    /**
     * pf - 操作系统平台，1代表Android
     */
    public int platform = 1;
    /**
     * em - 操作事件的时间戳（毫秒）
     */
    public long event_time;
    /**
     * pt - 业务参数（Json）
     */
    public String parameters;

    public BaseModel(String nebula_sessionid, String event_type, String event_name) {
        this.nebula_sessionid = nebula_sessionid;
        this.event_type = event_type;
        this.event_name = event_name;
        // The time is taken once, at construction, and shifted by SuperUtils.getTimeOffset(), so
        // it marks when the event was created rather than when it was serialized.
        event_time = System.currentTimeMillis() + SuperUtils.getTimeOffset();
    }

    @Override
    public String toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("en", event_name);
            // parameters is already JSON text, so it goes in as an escaped string rather than a
            // nested object; when it is null, JSONObject.put drops the pt key.
            jsonObject.put("pt", parameters);
            jsonObject.put("et", event_type);
            jsonObject.put("ni", nebula_sessionid);
            jsonObject.put("em", event_time);
            jsonObject.put("pf", platform);
            return jsonObject.toString();
        } catch (Exception e) {
            // Any failure during building yields an empty string instead of an exception.
            return "";
        }
    }
}
