/*
 * Declares the evaluation feature's data operations: comment summaries, lists and details,
 * submitting and editing comments, votes, ads and order lookup. Eleven of the thirteen calls
 * deliver their results asynchronously to a Callback, eight of them raw, so callers cast those
 * results themselves. saveEvaluateAd and queryEvaluateAd take no callback: one takes an
 * AdvertiseBean list and the other returns one directly.
 */
package com.lordera.qichechaoren.evaluate.evaluation.model;

import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateAddItem;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateSummary;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.oldsupport.order.bean.OrderRo;

import java.util.List;

public interface IEvaluateModel {

    void queryCommentSummary(long orderId, int type, int clickedPos, Callback<EvaluateSummary> callback);

    void queryCommentList(int page, int size, int userId, int orderStatus, Callback callback);

    void queryEvaluateDetail(long userId, long orderId, int page, int size, Callback callback);

    void commitEvaluateContent(long userId, List<EvaluateAddItem> evaluateAddItems, Callback<EvaluateSuccess> callback);

    void queryCommentContent(long userId, long orderCommon, long orderId, Callback callback);

    void updateVote(long commentId, Callback callback);

    void queryCommentAd(String adType, Callback callback);

    void saveEvaluateAd(List<AdvertiseBean> advertisementRo);

    List<AdvertiseBean> queryEvaluateAd();

    /**
     * Unlike queryCommentList, which takes int userId and orderStatus, this query takes both as
     * Strings.
     */
    void queryCommentsList(String userId, String orderStatus, int page, int commentStatus, int clickType, int pageSize, Callback callback);

    void queryCommonComment(final List<Long> orderRoId_good_id_list, final long userId, final int page, final Callback callback);

    void updateComment(long userId, String content, long commentId, Callback callback);

    void queryOrderInfo(String orderRoId, Callback<OrderRo> callback);

}
