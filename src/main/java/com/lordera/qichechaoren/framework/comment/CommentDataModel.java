/*
 * Builds request parameter maps for comment labels, scoring labels and paged comment lists, and
 * sends them through a CommentService created with the caller's tag. Each reply goes to one of two
 * listener views. Label calls report to the LabelView through showLabel, clearLabels or
 * showLabelError. List calls report to the CommentView through showComment, onFinish or showError.
 * Every reply is first passed to ApiErrorHandler with its code and message, and a true result
 * turns it into an error callback. cancelRequests works through the same tag the requests were
 * sent with.
 */
package com.lordera.qichechaoren.framework.comment;

import android.content.Context;

import com.evvatro.superapi.http.JsonCallback;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.entity.Evaluatev3OrderServiceAndItemROList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.comment.CommentLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.EvaluationLabelColumn;
import com.lordera.qichechaoren.framework.entity.comment.EvaluationLabelItem;
import com.lordera.qichechaoren.framework.entity.comment.LabelItem;
import com.lordera.qichechaoren.framework.entity.comment.V2CommentSummeryViewRO;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评价相关
 */
public class CommentDataModel {

    /**
     * Passed to ApiErrorHandler with every response code and message.
     */
    private Context context;
    /**
     * Created in the constructor from the tag, so every request made by this model goes out under
     * that one tag.
     */
    private CommentService api;
    private CommentView commentListener;
    /**
     * Only submitEvaluateLabels guards against this being null before calling it.
     */
    private LabelView labelListener;

    /**
     * The tag is handed to CommentHttpApi and used both to send and to cancel requests; the list
     * fragment passes its getFragmentName() here.
     */
    public CommentDataModel(Context context, CommentView commentView, LabelView labelListener, String tag) {
        this.context = context;
        this.commentListener = commentView;
        this.labelListener = labelListener;
        api = new CommentHttpApi(tag);
    }

    /**
     * 获取评价的标签
     */
    public void loadCommentLabels(String bizId, int bizType) {
        Map<String, Object> param = new HashMap<>();
        // bizType 2 gets no labels: the method returns before any request, so no listener callback
        // fires at all.
        if (bizType == 2) {
            return;
        }
        param.put("bizId", bizId);
        param.put("bizType", bizType);

        // Goes through submitComment, which CommentHttpApi sends to the comment label URL; the
        // reply carries a CommentLabelColumn.
        api.submitComment(param, new JsonCallback<TwlResponse<CommentLabelColumn>>() {
            @Override
            public void onResponse(TwlResponse<CommentLabelColumn> response) {
                // A null info with no API error is reported as clearLabels, not as an error.
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    labelListener.showLabelError(response.getMsg());
                } else if (response.getInfo() == null) {
                    labelListener.clearLabels();
                } else {
                    labelListener.showLabel(response.getInfo());
                }
            }

            @Override
            public void onFailure(Exception error) {
                labelListener.showLabelError(error.getMessage());
            }
        });
    }

    /**
     * 查询评价打分标签
     */
    public void submitEvaluateLabels(EvaluateOrderCommentsItem reqVo) {
        // With no service-and-item entries nothing is sent and no callback fires.
        List<Evaluatev3OrderServiceAndItemROList> v3OrderServiceAndItemROList = reqVo.getV3OrderServiceAndItemROList();
        if (v3OrderServiceAndItemROList == null || v3OrderServiceAndItemROList.size() <= 0) {
            return;
        }
        List<EvaluationLabelItem> labels = new ArrayList<>();
        for (Evaluatev3OrderServiceAndItemROList v3item : v3OrderServiceAndItemROList) {
            List<EvaluateV2OrderAssociateROList> v2OrderAssociateROList = v3item.getV2OrderAssociateROList();
            // Entries with null or empty associate lists add nothing. For example, two entries
            // with 3 and 0 associates give 3 items, all carrying the order's id and type.
            if (v2OrderAssociateROList != null && v2OrderAssociateROList.size() > 0) {
                for (EvaluateV2OrderAssociateROList v2item: v2OrderAssociateROList) {
                    labels.add(new EvaluationLabelItem(reqVo.getOrderId(), reqVo.getOrderType(), v2item.getOrderAssociateId(), v2item.getCategoryCode()));
                }
            }
        }

        Map<String, Object> param = new HashMap<>();
        // The whole list goes to the server as one JSON string under a single key, not as separate
        // fields.
        param.put("orderAssociateScore", JsonUtils.toJson(labels));

        api.fetchLabels(param, new JsonCallback<TwlResponse<EvaluationLabelColumn>>() {
            @Override
            public void onResponse(TwlResponse<EvaluationLabelColumn> response) {
                // With no label view the reply is dropped.
                if (labelListener == null) {
                    return;
                }
                if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                    labelListener.showLabelError(response.getMsg());
                } else if (response.getInfo() == null) {
                    labelListener.clearLabels();
                } else {
                    labelListener.showLabel(response.getInfo());
                }
            }

            @Override
            public void onFailure(Exception error) {
                if (labelListener == null) {
                    return;
                }
                labelListener.showLabelError(error.getMessage());
            }
        });
    }


    /**
     * 加载评价列表
     */
    public void loadCommentList(String bizId, int bizType, LabelItem label, int pageNum, int pageSize) {
        Map<String, Object> param = new HashMap<>();
        // bizType 2 sends the id as carModelId instead of bizId; bizType itself is still sent
        // alongside.
        if (bizType == 2) {
            param.put("carModelId", bizId);
        } else {
            param.put("bizId", bizId);
        }
        param.put("bizType", bizType);
        // The label id picks at most one filter. Positive ids are server labels sent as labelId;
        // -2 adds textType 2, -3 adds rank 1, and -4 adds rank 3. Any other id, such as the -1
        // default, sends no filter key.
        if (label.getLabelId() > 0) {
            param.put("labelId", label.getLabelId());
        } else if (-2 == label.getLabelId()) {//晒单
            param.put("textType", 2);
        } else if (-3 == label.getLabelId()) {//好评
            param.put("rank", 1);
        } else if (-4 == label.getLabelId()) {//差评
            param.put("rank", 3);
        }
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        // pageNum and pageSize come from the caller; paging state lives in the view, not in this
        // model.
        api.fetchComments(param, new JsonCallback<TwlResponse<V2CommentSummeryViewRO>>() {

            @Override
            public void onResponse(TwlResponse<V2CommentSummeryViewRO> response) {
                // A null response calls neither listener method.
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                        commentListener.showError(response.getMsg());
                    } else {
                        // A missing summary, a null list and an empty list are all reported as
                        // onFinish, so the view tells an empty first page from the end of paging
                        // only by its own page number.
                        if (response.getInfo() == null || response.getInfo().getV2CommentBaseROList() == null
                                || response.getInfo().getV2CommentBaseROList().size() <= 0) {
                            commentListener.onFinish();
                        } else {
                            // Only the comment list is passed on, not the summary object that
                            // holds it.
                            commentListener.showComment(response.getInfo().getV2CommentBaseROList());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                commentListener.showError(error.getMessage());
            }
        });
    }

    /**
     * 按页加载 bizType 为 1 的评价
     */
    public void loadCommentPage(String bizId, LabelItem label, int pageNum) {
        // Same filter and paging logic as loadCommentList, but bizType is fixed at 1 and the page
        // size at AppConstants.PAGE_SIZE, so only the id, label and page vary.
        Map<String, Object> param = new HashMap<>();
        param.put("bizId", bizId);
        param.put("bizType", 1);
        if (label.getLabelId() > 0) {
            param.put("labelId", label.getLabelId());
        } else if (-2 == label.getLabelId()) {
            param.put("textType", 2);
        } else if (-3 == label.getLabelId()) {
            param.put("rank", 1);
        } else if (-4 == label.getLabelId()) {
            param.put("rank", 3);
        }
        param.put("pageNum", pageNum);
        param.put("pageSize", AppConstants.PAGE_SIZE);

        api.fetchComments(param, new JsonCallback<TwlResponse<V2CommentSummeryViewRO>>() {

            @Override
            public void onResponse(TwlResponse<V2CommentSummeryViewRO> response) {
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(context, response.getCode(), response.getMsg())) {
                        commentListener.showError(response.getMsg());
                    } else {
                        if (response.getInfo() == null || response.getInfo().getV2CommentBaseROList() == null
                                || response.getInfo().getV2CommentBaseROList().size() <= 0) {
                            commentListener.onFinish();
                        } else {
                            // Unlike loadCommentList, this passes the whole summary object to
                            // showComment, so the view's type parameter must be
                            // V2CommentSummeryViewRO.
                            commentListener.showComment(response.getInfo());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Exception error) {
                commentListener.showError(error.getMessage());
            }
        });
    }

    /**
     * 取消请求
     */
    public void cancelRequests() {
        // Cancels by the tag given in the constructor, the same tag every request here was sent
        // under.
        api.cancelRequests();
    }

}
