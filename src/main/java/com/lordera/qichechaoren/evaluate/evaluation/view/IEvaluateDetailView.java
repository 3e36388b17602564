/*
 * Contract for the comment detail screen. It covers the vote and comment counts, the detail body,
 * reply images, user and merchant replies, and a paged comment list with a completion signal for
 * the next page. It also covers reply text input, which can be read, set or cleared, with calls to
 * show or hide the input window.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateDetail;
import com.lordera.qichechaoren.evaluate.evaluation.entity.EvaluateReply;
import com.lordera.qichechaoren.framework.base.mvp.IView;

import java.util.List;

/**
 * Description: 评论详情view接口
 */
public interface IEvaluateDetailView  extends IView{
    void updateVoteCount(long count);

    void showEvaluateDetail(EvaluateDetail detail);

    /**
     * 显示回复图片
     */
    void showEvaluateCommentReplyImages(List<String> urlList);

    /**
     * 回复信息
     */
    void showEvaluateCommentReply(List<EvaluateReply> replyList);

    /**
     * 商家回复
     */
    void showEvaluateMallReply(List<EvaluateReply> replyList);

    void updateRecyclerViewLayout();

    void updateCommentCount(long commentCount);

    void showLoadingProgress();

    void dismissLoadingProgress();

    String getCommentContent();

    void updateCommentContent(List<EvaluateReply> mEvaluateCommentList);

    void updateEditTextContent(String content);

    void queryTopAndMiddleHeight();

    void clearEditTextContent();

    void showInputWindow();

    void hideInputWindow();

    void loadNextPageComplete();
}
