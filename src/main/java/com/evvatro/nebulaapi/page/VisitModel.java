/*
 * Extends the base event with location, network, channel, app and device fields, each read once
 * from SuperUtils when the object is built. toJson appends these fields to the base JSON under
 * short keys.
 */
package com.evvatro.nebulaapi.page;

import com.evvatro.superapi.utils.SuperUtils;

import org.json.JSONObject;

public final class VisitModel extends BaseModel {

    /**
     * po - 地理区域
     */
    public String pos = SuperUtils.getPosition();
    /**
     * ct - 城市
     */
    public String city = SuperUtils.getCity();


    /**
     * nt - 上报事件时网络环境
     */
    public String net = SuperUtils.getNetType();

    /**
     * ch - 渠道
     */
    public String channel = SuperUtils.getChannel();

    /**
     * ak - 唤起渠道，来自哪里
     */
    public String awake_channel = SuperUtils.getAwakeChannel();

    /**
     * appkey - AppKey标识app
     */
    public String appkey = SuperUtils.getAppkey();

    /**
     * imei
     */
    public String imei = SuperUtils.getIMEI();

    /**
     * dev_id - 设备唯一id
     */
    public String dev_id = SuperUtils.getDevId();

    /**
     * ag - 用户终端标识
     */
    public String user_agent = SuperUtils.getUserAgent();

    /**
     * sc - 启动来源标识
     */
    public String source = "1";

    public VisitModel(String nebula_sessionid, String event_type, String event_name) {
        // Field initializers run after this super call returns, so the SuperUtils values are read
        // just after the base timestamp is set.
        super(nebula_sessionid, event_type, event_name);
    }

    @Override
    public String toJson() {
        try {
            String baseJson = super.toJson();

            // The base JSON is parsed again so keys can be added to it; if the base returned an
            // empty string, parsing fails and this method also returns an empty string.
            JSONObject jsonObject = new JSONObject(baseJson);
            jsonObject.put("po", pos);
            jsonObject.put("ct", city);
            jsonObject.put("nt", net);
            jsonObject.put("ch", channel);
            jsonObject.put("ak", awake_channel);
            jsonObject.put("appkey", appkey);
            jsonObject.put("imei", imei);
            // The key is devid, without the underscore of the field name; a null field value
            // leaves its key out.
            jsonObject.put("devid", dev_id);
            jsonObject.put("ag", user_agent);
            jsonObject.put("sc", source);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
