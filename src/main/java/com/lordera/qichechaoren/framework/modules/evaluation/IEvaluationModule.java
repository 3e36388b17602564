package com.lordera.qichechaoren.framework.modules.evaluation;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.EvaluateOrderCommentsItem;
import com.lordera.qichechaoren.framework.entity.EvaluateSuccess;
import com.lordera.qichechaoren.framework.modules.IModule;

/**
 * 评论模块api
 */
public interface IEvaluationModule extends IModule {

    /**
     * This is implicitly public static final, and the string equals the interface name. Most
     * gotoEvaluateCommentPage overloads differ only by parameter types, so argument order picks
     * the target.
     */
    String KEY = "IEvaluationModule";

    /**
     * 进入评价列表页
     * @param context
     * @param orderId
     * @param type 判断是产品还是保养
     */
    void gotoEvaluateListPage(Context context, long orderId, int type);


    /**
     * 进入评价详情页
     * @param context
     * @param id 评论详情id
     * @param orderId 订单的id
     * @param type 订单的类型
     * @param evaluateCenterType 单独评价还是个人中心
     */
    void gotoEvaluateDetailPage(Context context, long id, long orderId, int type, int evaluateCenterType);

    /**
     * 进入评价详情页
     * @param context
     * @param id 评论详情id
     * @param orderId 订单的id
     * @param type 订单的类型
     * @param evaluateCenterType 单独评价还是个人中心
     * @param evaluateLength 详情页地址比较多了
     */
    void gotoEvaluateDetailPage(Context context, long id, long orderId, int type, int evaluateCenterType, int evaluateLength);

    /**
     * 进入评论中心页面
     * @param context
     * @param tabIndex 选中的是哪个tab
     * @param type 订单类型
     * @param currentPosition 当前定位的位置
     * @param isAllTab true评论，所有tab可见，false详情，只有该页显示
     */
    void gotoEvaluateDetailPage(Context context, long tabIndex, long type, int currentPosition, int evaluateCenterType, boolean isAllTab);

    /**
     * 进入评论中心页面
     * @param context
     * @param tabIndex 选中的是哪个tab
     * @param type 订单类型
     * @param currentPosition 当前定位的位置
     * @param isAllTab true评论，所有tab可见，false详情，只有该页显示
     * @param evaluateLength 详情页地址比较多了
     */
    void gotoEvaluateDetailPage(Context context, long tabIndex, long type, int currentPosition, int evaluateCenterType, int evaluateLength, boolean isAllTab);

    /**
     * 评价成功页面
     * @param context
     * @param evaluateSuccess
     */
    void gotoEvaluateSuccessPage(Context context, EvaluateSuccess evaluateSuccess);

    /**
     * 进入评论须知页面
     * @param context
     */
    void gotoEvaluateCenterPage(Context context);

    /**
     * 进入评论发表界面
     * @param context
     * @param orderId 订单id
     * @param itemId item的类型 atmainten or orderdetail
     * @param type 索引
     */
    void gotoEvaluateCommentPage(Context context, long orderId, int type, long itemId);

    /**
     * 进入评论中心
     * @param context
     * @param orderId 订单id
     * @param type 索引
     */
    void gotoEvaluateCommentPage(Context context, long orderId, int type);

    /**
     * 进入评论中心
     * @param context
     * @param intent intent
     */
    void gotoEvaluateCommentPage(Context context, Intent intent);

    /**
     *
     * @param context
     * @param orderId 单号
     * @param type 分类
     * @param score 分数
     * @param description 评价
     */
    void gotoEvaluateCommentPage(Context context, long orderId, int type, String description, long score, int policy);

    /**
     *
     * @param context
     * @param orderId 单号
     * @param type 分类
     * @param score 分数
     */
    void gotoEvaluateCommentPage(Context context, long orderId, int type, String score, int policy);

    /**
     * 世界出行选择评价界面
     * @param item
     * @param orderType
     */
    void gotoEvaluateCommentPage(Context context, EvaluateOrderCommentsItem item, int orderType);

    /**
     * 获取评价列表数据
     * @param token 用户token
     * @param status 是否获取到了最上面的一级界面
     * @param page 页码
     * @param rows 分页数量
     * @param type 类型
     * @param callback 回调
     */
    void getEvaluateNumber(String token, int status, int page, int rows, int type, Callback callback);

    /**
     * 给评价点赞
     * @param token 用户token
     * @param commentId 评论id
     */
    void updateVote(String token, long commentId, Callback callback);

}
