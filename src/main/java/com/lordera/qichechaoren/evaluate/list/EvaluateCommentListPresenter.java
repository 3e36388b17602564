/*
 * Loads order comments page by page into an EvaluateCommentView, keeping every loaded row in
 * commentList and the page to request in pageIndex. loadMore decides whether another page can
 * exist, raises pageIndex and calls loadComments, whose callback clears the list on page 1 and
 * appends otherwise. It also turns the EvaluateSuccess in the view's bundle into coupon text, and
 * hands a chosen comment item to the module registered as "IEvaluationModule".
 */
package com.lordera.qichechaoren.evaluate.list;

import android.text.TextUtils;

import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.evaluation.view.EvaluateCommentView;
import com.lordera.qichechaoren.evaluate.model.EvaluateApi;
import com.lordera.qichechaoren.evaluate.model.EvaluateModel;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderComments;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EvaluateCommentListPresenter implements EvaluateListPresenter {

    private EvaluateCommentView view;
    private EvaluateApi model;

    private int pageIndex = 1;

    private List<EvaluateOrderCommentsItem> commentList;

    /**
     * The model is built from the view's tag, so the view must be non-null here.
     */
    public EvaluateCommentListPresenter(EvaluateCommentView view) {
        commentList = new ArrayList<>();
        this.view = view;
        this.model = new EvaluateModel(view.getTag());
    }

    @Override
    public void loadComments() {
        // The request uses pageIndex as it is now, and the callback reads pageIndex again when the
        // response arrives; the refresh indicator is completed first on every success, even one
        // carrying an error code.
        model.getOrderComments("", "", 1, pageIndex, AppConstants.PAGE_SIZE, 1, new TwlCallback<EvaluateOrderComments>() {
            @Override
            public void onSuccess(TwlResponse<EvaluateOrderComments> response) {
                view.completeRefresh(1);
                if (response != null) {
                    LogUtils.warn(view.getTag(), "queryPageOrderCommentList success:", response.toString());
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg()))
                        return;
                    EvaluateOrderComments info = response.getInfo();
                    if (info == null || info.getOrderCommentList() == null || info.getOrderCommentList().size() == 0) {
                        // An empty later page leaves the shown list and the raised pageIndex as
                        // they are; only page 1 switches to the empty view.
                        if (pageIndex == 1) {
                            view.showEmptyView();
                        }
                    } else {
                        // Page 1 replaces the list, later pages append, and the whole accumulated
                        // list is shown each time.
                        if (pageIndex == 1)
                            commentList.clear();
                        commentList.addAll(info.getOrderCommentList());
                        view.showComments(commentList, 1);
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                // A failed later page gives back the page number that loadMore raised.
                if (pageIndex > 1)
                    pageIndex--;
                view.showToast(message);
            }
        });
    }

    private void showSuccessInfo(EvaluateSuccess success) {
        // A null EvaluateSuccess shows nothing; otherwise showCouponState always runs, with an
        // empty coupon string when the name list is null or empty.
        if (success == null) return;
        StringBuilder stringBuilder = new StringBuilder();
        String pointCount = success.getPointCount();
        String couponNote = success.getCouponNote();
        if (success.getCouponNameList() != null && success.getCouponNameList().size() > 0) {
            for (int i = 0; i < success.getCouponNameList().size(); i++) {
                if (!TextUtils.isEmpty(success.getCouponNameList().get(i))) {
                    stringBuilder.append(success.getCouponNameList().get(i));
                    // Empty names are skipped, and a newline follows each kept name whose index is
                    // not the last: ["A", "", "B"] gives "A\nB".
                    if ((success.getCouponNameList().size() - 1) != i)
                        stringBuilder.append("\n");
                }
            }
        }
        view.showCouponState(pointCount, stringBuilder.toString(), couponNote);
    }

    @Override
    public void loadSuccessInfo() {
        // Reads the same "evaluateSuccess" key that EvaluationModuleImpl.openEvaluateSuccess puts
        // on its Intent.
        EvaluateSuccess success = view.getBundle().getParcelable("evaluateSuccess");
        showSuccessInfo(success);
    }

    @Override
    public void openComment(EvaluateOrderCommentsItem evaluateOrderCommentsItem) {
        if (evaluateOrderCommentsItem == null) return;
        // The key must match EvaluationModuleImpl.getKey, and the result is cast to OrderModule.
        OrderModule orderModule = (OrderModule) ModuleRegistry.getInstance().get("IEvaluationModule");
        // Entrance 3 reaches the comment screen as its "entrance" extra.
        orderModule.openCommentItem(view.getContext(), evaluateOrderCommentsItem, 3);
    }

    @Override
    public void loadMore() {
        // 已加载条数不足已请求页数的整页时，说明没有更多数据
        if (commentList != null && commentList.size() < pageIndex * AppConstants.PAGE_SIZE) {
            view.showToast(R.string.evaluate_has_no_data);
            view.completeRefresh(1);
        } else {
            pageIndex++;
            loadComments();
        }
    }
}
