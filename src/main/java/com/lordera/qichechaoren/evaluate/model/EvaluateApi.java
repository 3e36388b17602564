package com.lordera.qichechaoren.evaluate.model;

import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateAddItem;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;

import java.util.List;

/**
 * Request contract for evaluation features; every call is asynchronous and reports through the
 * given callback.
 */
public interface EvaluateApi {

    /**
     * 提交评论
     *
     * @param twlCallback
     */
    void submitEvaluation(long orderId, List<EvaluateAddItem> evaluateAddItems,
                          TwlCallback<EvaluateSuccess> twlCallback);

    /**
     * 获取广告
     *
     * @param adEnum
     */
    void getAdvertise(String adEnum, TwlCallback twlCallback);

    /**
     * 订单评论列表
     *
     * @param orderId  订单Id
     * @param storeId  门店Id
     * @param pageNum  页码
     * @param pageSize 每页数据大小
     * @param status   状态
     */
    void getOrderComments(String orderId, String storeId, int status, int pageNum, int pageSize,
                          int operationType, TwlCallback twlCallback);

    /**
     * 获取评论详情
     *
     * @param commentId 评论ID，为0时不传
     * @param orderId   业务ID
     * @param bizType   业务类型
     */
    void getEvaluateDetail(long commentId, long orderId, int bizType, int orderType,
                           TwlCallback twlCallback);

    /**
     * 获取回复列表
     *
     * @param commentId  评论ID列表
     * @param lastId     最后一次回复的时间戳
     * @param pageSize   每页大小
     * @param twlCallback 回调
     */
    void getReplyList(List<Long> commentId, long lastId, int pageSize, TwlCallback twlCallback);

    /**
     * 评论点赞
     *
     * @param commentId 评论ID，为0时不传
     * @param twlCallback 回调接口
     */
    void voteComment(long commentId, TwlCallback twlCallback);

    /**
     * 回复评论
     *
     * @param commentId 评论ID
     * @param content   评论内容
     * @param replyId   被回复的ID，为0时不传
     * @param twlCallback 回调接口
     */
    void replyComment(long commentId, String content, long replyId, TwlCallback twlCallback);

    /**
     * Stores the advertise list locally without any network request.
     */
    void cacheAdvertise(List<AdvertiseBean> data);
}
