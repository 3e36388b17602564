/*
 * Implements EvaluateApi by turning each call into a parameter map and handing it to the inherited
 * requestProxy, together with an ApiUrls endpoint and a Gson TypeToken for the expected
 * TwlResponse payload. Results come back asynchronously through the caller's TwlCallback. List
 * arguments are sent as JSON strings, and several id arguments are left out when they are zero.
 * The only local state is a PreferenceStore named "evaluate", which cacheAdvertise writes to.
 */
package com.lordera.qichechaoren.evaluate.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lordera.qccr.utils.JsonUtil;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateAddItem;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReplyWithNum;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderComments;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PreferenceStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluateModel extends ApiPresenter implements EvaluateApi {

    /**
     * Preference store named "evaluate"; in this class it is only written, by cacheAdvertise.
     */
    private PreferenceStore cache;

    /**
     * moduleTAG goes to ApiPresenter; the cache is created for every instance.
     */
    public EvaluateModel(String moduleTAG) {
        super(moduleTAG);
        cache = new PreferenceStore("evaluate");
    }

    @Override
    public void submitEvaluation(long orderId, List<EvaluateAddItem> evaluateAddItems, TwlCallback<EvaluateSuccess> twlCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId",orderId);
        // The item list is serialized into one JSON string value instead of nested map entries.
        map.put("orderCommentList", JsonUtil.toJson(evaluateAddItems));
        requestProxy.request(2, ApiUrls.SUBMIT_EVALUATION, map, new TypeToken<TwlResponse<EvaluateSuccess>>() {}.getType(), twlCallback);
    }

    @Override
    public void getAdvertise(String adEnum, TwlCallback twlCallback) {
        Map map = new HashMap();
        map.put("cityId", AppPrefs.getMyCity().getId());
        // Wraps the single enum in a one-element JSON array string, e.g. HOME becomes ["HOME"];
        // the city id comes from AppPrefs at call time.
        map.put("adEnumList", "[\"" + adEnum + "\"]");
        requestProxy.request(2, ApiUrls.GET_ADVERTISE, map, new TypeToken<TwlResponse<List<AdvertiseBean>>>() {
        }.getType(), twlCallback);
    }

    @Override
    public void getOrderComments(String orderId, String storeId, int status, int pageNum, int pageSize,
                                 int operationType, TwlCallback twlCallback) {

        Map<String, Object> map = new HashMap<>();
        // A null or empty orderId or storeId is left out, while status and paging are always sent.
        if (!TextUtils.isEmpty(orderId)) {
            map.put("orderId", orderId); // 订单Id
        }
        if (!TextUtils.isEmpty(storeId)) {
            map.put("storeId",storeId); // 门店ID
        }
        map.put("status", status);
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("operationType", operationType);

        requestProxy.request(2, ApiUrls.ORDER_COMMENT_LIST, map, new TypeToken<TwlResponse<EvaluateOrderComments>>() {
        }.getType(), twlCallback);
    }

    @Override
    public void getEvaluateDetail(long commentId, long orderId, int bizType, int orderType,
                                  TwlCallback twlCallback) {
        Map<String, Object> map = new HashMap<>();
        // orderId is sent under the key bizId; entrance is fixed at 3 and commentId is omitted
        // when it is 0.
        map.put("entrance", 3);
        map.put("orderType", orderType);
        map.put("bizId", orderId);
        map.put("bizType", bizType);
        if (commentId != 0) {
            map.put("commentId", commentId);
        }
        requestProxy.request(2, ApiUrls.EVALUATE_DETAIL, map, new TypeToken<TwlResponse<EvaluateDetail>>() {
        }.getType(), twlCallback);
    }

    @Override
    public void getReplyList(List<Long> commentId, long lastId, int pageSize, TwlCallback twlCallback) {
        Map<String, Object> map = new HashMap<>();
        // The id list goes out as a JSON string; a lastId of 0 omits lastReplyTimeMillis, so the
        // first page is requested.
        map.put("commentIdList", JsonUtil.toJson(commentId)); // 评论Id List
        if (lastId != 0) {
            map.put("lastReplyTimeMillis", lastId); // 最后一条回复的时间
        }
        map.put("pageSize", pageSize); // 每页大小
        requestProxy.request(2, ApiUrls.REPLY_LIST, map, new TypeToken<TwlResponse<EvaluateReplyWithNum>>() {
        }.getType(), twlCallback);
    }

    @Override
    public void voteComment(long commentId, TwlCallback twlCallback) {
        Map<String, Object> map = new HashMap<>();
        // The comment id is sent as instanceId and omitted when it is 0; the response is parsed as
        // an Integer payload.
        if (commentId != 0) {
            map.put("instanceId", commentId);
        }
        map.put("app", 1);

        requestProxy.request(2, ApiUrls.EVALUATE_INSTANCE, map, new TypeToken<TwlResponse<Integer>>() {
        }.getType(), twlCallback);
    }

    @Override
    public void replyComment(long commentId, String content, long replyId, TwlCallback twlCallback) {
        Map<String, Object> map = new HashMap<>();
        if (commentId != 0) {
            map.put("commentId", commentId);
        }
        map.put("replyContent", content);
        // A replyId of 0 omits repliedId, so only commentId and content are sent.
        if (replyId != 0) {
            map.put("repliedId", replyId);
        }

        requestProxy.request(2, ApiUrls.REPLY_COMMENT, map, new TypeToken<TwlResponse<Integer>>() {
        }.getType(), twlCallback);
    }

    /**
     * Each call overwrites the "advertise" key with the whole list as JSON.
     */
    @Override
    public void cacheAdvertise(List<AdvertiseBean> data) {
        Gson gson = new Gson();
        String dataStr = gson.toJson(data);
        cache.putString("advertise",dataStr);
    }
}
