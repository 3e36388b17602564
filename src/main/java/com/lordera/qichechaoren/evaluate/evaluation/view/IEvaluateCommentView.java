/*
 * Contract for a single comment screen: ad display, a loading state, the comment itself and a
 * mixed-type item list for its adapter.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.framework.base.mvp.IView;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;

import java.util.List;

/**
 * Description: 评价view接口
 */
public interface IEvaluateCommentView extends IView{

    void showCommentAd(List<AdvertiseBean> advertiseList);

    void showLoadingProgress();

    void dismissLoadingProgress();

    void showCommentContent(EvaluateOrderCommentsItem evaluateInfo);

    void notifyAdapterData(List<Object> itemList);
}
