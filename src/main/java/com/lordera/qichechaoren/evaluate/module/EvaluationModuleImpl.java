/*
 * Implements OrderModule for evaluation screens: each open method builds an explicit Intent for
 * one activity, attaches its arguments as extras under string keys, and starts it from the given
 * Context. The receiving activities must read the same key names, such as "entrance", "commentId"
 * and "evaluateSuccess". voteComment delegates to a new EvaluateModel, and getKey returns the name
 * under which other code looks this module up.
 */
package com.lordera.qichechaoren.evaluate.module;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCenterActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCommentActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateDetailActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateOrderActivity;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateSuccessActivity;
import com.lordera.qichechaoren.evaluate.model.EvaluateModel;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.module.order.OrderModule;

public class EvaluationModuleImpl implements OrderModule {

    /**
     * 进入订单评价
     */
    @Override
    public void openCommentItem(Context context, EvaluateOrderCommentsItem orderItem, int entrance) {
        // Passing an Activity as context avoids needing FLAG_ACTIVITY_NEW_TASK, which none of
        // these methods set.
        Intent intent = new Intent(context, EvaluateCommentActivity.class);
        intent.putExtra("evaluateCommentsItem", orderItem);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    /**
     * 进入评价中心
     */
    @Override
    public void openEvaluateCenter(Context context) {
        Intent intent = new Intent(context, EvaluateCenterActivity.class);
        context.startActivity(intent);
    }


    /**
     * 用传入的 Intent 进入订单评价
     */
    @Override
    public void startEvaluateIntent(Context context, Intent intent) {
        // setClass replaces the Intent's target component but keeps whatever extras and action the
        // caller put on it.
        intent.setClass(context,EvaluateCommentActivity.class);
        context.startActivity(intent);
    }

    /**
     * 打开评价详情，入口默认为 0
     */
    @Override
    public void openEvaluateDetail(Context context, long commentId, long orderItemId, int bizType, int orderItemType) {
        // Delegating keeps the extras of both paths identical apart from the entrance value.
        openEvaluateDetailWithEntrance(context, commentId, orderItemId, bizType, orderItemType, 0);
    }

    @Override
    public void openEvaluateDetailWithEntrance(Context context, long commentId, long orderItemId, int bizType, int orderItemType, int entrance) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("orderItemType", orderItemType);
        intent.putExtra("bizType", bizType);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    @Override
    public void openEvaluateDetailWithKeyboard(Context context, long commentId, long orderItemId, int bizType, int orderItemType, int entrance, boolean showKeyboard) {
        Intent intent = new Intent(context, EvaluateDetailActivity.class);
        intent.putExtra("commentId", commentId);
        intent.putExtra("orderItemType", orderItemType);
        intent.putExtra("orderItemId", orderItemId);
        intent.putExtra("bizType", bizType);
        // Same extras as openEvaluateDetailWithEntrance plus the "show_key_board" flag; the order
        // of putExtra calls does not matter.
        intent.putExtra("show_key_board", showKeyboard);
        intent.putExtra("entrance", entrance);
        context.startActivity(intent);
    }

    /**
     * 打开评价成功页面
     */
    @Override
    public void openEvaluateSuccess(Context context, EvaluateSuccess success) {
        Intent intent = new Intent(context, EvaluateSuccessActivity.class);
        // Read back with getParcelable under this key by
        // EvaluateCommentListPresenter.loadSuccessInfo.
        intent.putExtra("evaluateSuccess", success);
        context.startActivity(intent);
    }

    @Override
    public void voteComment(String requestTag, long commentId, TwlCallback callback) {
        // A new EvaluateModel is made per call with the caller's tag; the outcome reaches the
        // caller only through callback.
        new EvaluateModel(requestTag).voteComment(commentId, callback);
    }

    /**
     * 打开评价订单页面
     *
     * @param orderId 订单ID
     */
    @Override
    public void openEvaluate(Context context, long orderId, int orderStatus) {
        Intent intent = new Intent(context, EvaluateOrderActivity.class);
        // orderStatus travels alongside orderId as a plain int extra.
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderStatus", orderStatus);
        context.startActivity(intent);
    }

    @Override
    public String getKey() {
        // EvaluateCommentListPresenter.openComment looks the module up with this same literal, so
        // both must change together.
        return "IEvaluationModule";
    }
}
