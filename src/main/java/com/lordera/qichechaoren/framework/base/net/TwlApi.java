/*
 * Wraps each backend endpoint as one method. Each method builds a parameter map, captures the full
 * generic response type, and passes both, with the caller's callback, to an HttpRequestProxy owned
 * by this instance. Results reach the caller through TwlCallback, either as a TwlResponse wrapping
 * the endpoint's payload type or as an error string. The proxy is built from the constructor's
 * tag, so every call made through one TwlApi shares that tag.
 */
package com.lordera.qichechaoren.framework.base.net;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.entity.AllGroupedAreas;
import com.lordera.qichechaoren.framework.entity.Bottom;
import com.lordera.qichechaoren.framework.entity.CityNewList;
import com.lordera.qichechaoren.framework.entity.H5Set;
import com.lordera.qichechaoren.framework.entity.IndexImgInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserUpgradeInfo;
import com.lordera.qichechaoren.framework.request.HttpRequestProxy;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TwlApi {
    private final HttpRequestProxy requestProxy;

    public TwlApi(String tag) {
        this.requestProxy = new HttpRequestProxy(tag);
    }

    public void getAdList(String mAdEnumList, long cityId, TwlCallback<List<AdInfo>> twlCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("adEnumList", mAdEnumList);
        params.put("cityId", cityId);
        // The anonymous TypeToken subclass keeps the full TwlResponse<List<AdInfo>> generic type
        // at runtime, which type erasure would otherwise lose. Every method here repeats this
        // pattern with its own payload type.
        Type type = new TypeToken<TwlResponse<List<AdInfo>>>() {
        }.getType();
        // The leading 2 is the value most calls here pass. Only getGroupedAreas and getCityList
        // pass 1.
        requestProxy.request(2, ApiUrls.AD_LIST, params, type, twlCallback);
    }

    public void getGroupedAreas(TwlCallback<AllGroupedAreas> twlCallback){
        Map<String, Object> params = new HashMap<>();
        // Sends the areas timestamp stored in AppPrefs, read at the moment this method runs.
        params.put("timestamp", AppPrefs.getAreasTimestamp());
        Type type = new TypeToken<TwlResponse<AllGroupedAreas>>() {
        }.getType();
        requestProxy.request(1, ApiUrls.ALL_GROUPED_AREAS, params, type, twlCallback);
    }

    public void getBottom(TwlCallback<Bottom> twlCallback){
        Map<String, Object> params = new HashMap<>();
        // The area id comes from the current area in AppPrefs at call time, so it reflects
        // whatever area was stored before this call.
        params.put("areaId",AppPrefs.getCurrentArea().getId());
        Type type = new TypeToken<TwlResponse<Bottom>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.BOTTOM, params, type, twlCallback);
    }

    public void getCityList(TwlCallback<CityNewList> twlCallback){
        Map<String, Object> params = new HashMap<>();
        // Unlike getGroupedAreas, this sends the fixed string "0" as the timestamp, not a stored
        // value.
        params.put("timestamp", "0");
        Type type = new TypeToken<TwlResponse<CityNewList>>() {
        }.getType();
        requestProxy.request(1, ApiUrls.CITY_LIST, params, type, twlCallback);
    }

    public void getIndexImages(TwlCallback<List<IndexImgInfo>> twlCallback){
        Type type = new TypeToken<TwlResponse<List<IndexImgInfo>>>() {
        }.getType();
        // Uses the shorter request overload, with no parameter map and no leading number.
        requestProxy.request(ApiUrls.INDEX_IMAGES, type, twlCallback);
    }

    public void getH5Set(TwlCallback<H5Set> twlCallback){
        Type type = new TypeToken<TwlResponse<H5Set>>() {
        }.getType();
        requestProxy.request(ApiUrls.H5_SET, type, twlCallback);
    }

    public void getClipInfo(String encodeUrl, TwlCallback<ClipInfo>
                            twlCallback){
        Map<String, Object> params = new HashMap<>();
        // The caller's encoded string is sent unchanged under the "encode" key.
        params.put("encode", encodeUrl);
        Type type = new TypeToken<TwlResponse<ClipInfo>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.CLIP_INFO, params, type, twlCallback);
    }

    public void submitOperationType(int operationType, TwlCallback<Boolean> twlCallback){
        Map<String, Object> params = new HashMap<>();
        params.put("operationType", operationType);
        Type type = new TypeToken<TwlResponse<Boolean>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.OPERATION_TYPE, params, type, twlCallback);
    }

    public void verifyChannelToken(String channelToken, TwlCallback<Boolean> twlCallback){
        Map<String, Object> params = new HashMap<>();
        params.put("channelToken", channelToken);
        Type type = new TypeToken<TwlResponse<Boolean>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.CHANNEL_TOKEN, params, type, twlCallback);
    }

    /**
     * 判断是否升级用户
     * */
    public void getUserUpgradeInfo(TwlCallback<UserUpgradeInfo> twlCallback){
        // The map stays empty, so this method sends no parameters of its own.
        HashMap<String, Object>  parmaters=new HashMap<>();
        Type type=new TypeToken<TwlResponse<UserUpgradeInfo>>(){}.getType();
        requestProxy.request(2, ApiUrls.USER_UPGRADE_INFO, parmaters, type,twlCallback);
    }

    /**
     * Forwards the caller's map as given. The payload is typed as a plain String, so any structure
     * inside it is left for the callback to parse.
     */
    public void sendRequest(Map<String, Object> params, TwlCallback<String> twlCallback){
        Type type = new TypeToken<TwlResponse<String>>() {
        }.getType();
        requestProxy.request(2, ApiUrls.SEND_REQUEST, params, type, twlCallback);
    }
}
