/*
 * Declares the user-center data calls. Each one is asynchronous and returns void, so its result
 * arrives through the Callback passed in, typed for that call. The queries deliver coupons, user
 * info, order counts, the invite code, extra banners and feeds. The update calls for face,
 * nickname, birthday and gender report through Callback<Object>, and saving feedback reports
 * through Callback<Boolean>.
 */
package com.lordera.qichechaoren.user.me.model;

import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.OrderNumBean;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.user.me.entity.CarTools;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;
import com.lordera.qichechaoren.user.me.entity.UserInviteCode;

import java.util.List;

public interface IUserModel {

    /**
     * 获取全额抵用券数量
     */
    void queryCouponList(Callback<UserCoupon> callback);

    /**
     * 获取用户基本信息
     */
    void queryUserInfo(Callback<UserInfo> callback);

    /**
     * 获取订单状态统计数量
     */
    void queryOrderNum(Callback<OrderNumBean> callback);

    /**
     * 获取邀请码
     */
    void queryUserInviteCode(Callback<UserInviteCode> callback);

    /**
     * 获取额外活动资源
     */
    void getExtraBanners(Callback<List<CarTools>> callback);

    /**
     * 查询热门活动消息
     */
    void queryFeeds(Callback<List<FeedsList>> callback);

    /**
     * 为个人中心保存头像
     */
    void updateFace(String imageUrl,final Callback<Object> callback);

    /**
     * 保存更新信息
     * @param userNickName 新的用户昵称
     * @param callback 结果回调
     */
    void updateNickName(String userNickName, final Callback<Object> callback);

    /**
     * 更新用户生日
     */
    void updateBirthday(String birthday, final Callback<Object> callback);

    /**
     * 更新性别
     */
    void updateGender(int gender, final Callback<Object> callback);

    /**
     * The feedback text, phone number and attachments are all plain strings. fileNames is a single
     * String, so several attached files have to be combined into that one value by the caller.
     */
    void saveFeedBack(String userPhoneNum, String feedback, String fileNames, final Callback<Boolean> callback);

}
