package com.lordera.qichechaoren.framework.module.user;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.AddressBean;
import com.lordera.qichechaoren.framework.entity.ServiceCategoryNum;
import com.lordera.qichechaoren.framework.entity.SimpleGoods;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TireFootprint;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.module.KeyProvider;

import java.util.List;
import java.util.Map;

/**
 * 用户模块接口
 */
public interface UserModule extends KeyProvider {
    /**
     * 跳转到注销账号页
     */
    void openAccountDeletion(Context context);

    /**
     * 跳转到登录页
     */
    void openLogin(Context context);

    /**
     * 用手机号和密码在后台登录，再加载用户信息
     */
    void loginByPassword(Context context, String phone, String password);

    /**
     * 跳转到领取VIP卡页
     */
    void openVipCardReceive(Context context, int comeFrom);

    /**
     * 取登录用户手机号
     *
     * @return String
     */
    String getPhone();

    /**
     * 取登录用户ID
     *
     * @return String
     */
    String getUserId();

    /**
     * 取用户会话ID
     *
     * @return String
     */
    String getSessionId();

    /**
     * 取登录用户名（即手机号）
     *
     * @return String
     */
    String getUsername();

    /**
     * 是否登录
     *
     * @return boolean
     */
    boolean isLogin();

    /**
     * 打开个人资料页
     */
    void openMeInfo(Context context);

    /**
     * 跳转到送货上门的收货地址选择页
     */
    void openShippingHome(Context context);

    /**
     * 设置用户车辆数
     */
    void setCarCount(int carCount);

    /**
     * 设置用户生日
     */
    void setUserBirthday(String birthday);

    /**
     * 设置用户认证状态
     */
    void setCertificatedStatus(int status);

    /**
     * 加载地址列表，把第一个地址存为默认地址
     */
    void updateDefaultAddress(Context context, String tag);

    /**
     * 跳转到新建联系人页
     */
    void openContactCreate(Context context, AddressBean address);

    /**
     * 跳转到意见反馈页
     */
    void openFeedback(Context context);

    /**
     * 编辑地址
     */
    void editAddress(Context context, AddressBean address);

    /**
     * 跳转到编辑联系人页
     */
    void openContactEdit(Context context, AddressBean address);

    /**
     * 跳转到选择服务方式页（到店或上门）
     */
    void openShippingMethod(Context context, UserCar car, long storeId, List<ServiceCategoryNum> serviceCategoryNums, String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId, List<SimpleGoods> simpleGoodsList);

    /**
     * 保存地址
     */
    void saveAddress(AddressBean address);

    /**
     * 获取默认地址
     *
     * @return AddressBean
     */
    AddressBean getDefaultAddress();

    /**
     * 跳转到设置页
     */
    void openSettings(Context context);

    /**
     * 跳转到用户协议页
     */
    void openUserProtocol(Context context);

    /**
     * 跳转到积分页（同 openScore）
     */
    void openScorePage(Context context);

    /**
     * 跳转到新建收货地址页
     */
    void openAddressCreate(Context context);

    /**
     * 保存车辆信息
     */
    void saveUserCar(UserCar userCar);

    /**
     * 获取默认车辆
     */
    UserCar getDefaultCar();

    /**
     * 设置用户头像
     */
    void setUserFace(String face);

    /**
     * 设置用户昵称
     */
    void setNickname(String nickname);

    /**
     * 设置用户性别
     */
    void setGender(int gender);

    /**
     * 设置用户积分
     */
    void setPoint(int point);

    /**
     * 跳转到优惠券列表
     */
    void openCoupons(Context context);

    /**
     * 打开卡包页
     */
    void openCardPackage(Context context);

    /**
     * 跳转到积分页
     */
    void openScore(Context context);

    /**
     * 购物车数量加一
     */
    void increaseCartCount();

    /**
     * 退出登录：解绑推送别名，清空用户数据
     */
    void logout();

    /**
     * 取用户生日
     */
    String getUserBirthday();

    /**
     * 取第三方（微信）昵称，存为“昵称##id”
     */
    String getThirdNick();

    /**
     * 跳转到收货地址列表
     */
    void openReceiptAddressList(Context context);

    /**
     * 用给定的Intent跳转到优惠券列表
     */
    void openCoupons(Context context, Intent intent);

    /**
     * 取用户昵称
     */
    String getNickname();

    /**
     * 弹出保养卡选择对话框
     *
     * @param context 上下文
     * @param userCar UserCar，用户车辆数据
     * @return Dialog
     */
    Dialog showBaoyangCardDialog(Context context, UserCar userCar);

    /**
     * 获取车辆数量
     *
     * @return Integer
     */
    int getCarCount();

    /**
     * 获取用户头像
     *
     * @return String
     */
    String getFace();

    /**
     * 获取用户性别
     *
     * @return int
     */
    int getGender();

    /**
     * 获取用户认证状态
     *
     * @return int
     */
    int getCertificatedStatus();

    /**
     * 获取用户状态
     *
     * @return int
     */
    int getStatus();

    /**
     * 获取最近轮胎履历
     *
     * @return TireFootprint
     */
    TireFootprint getLatestTireFootprint();

    /**
     * 保存轮胎履历
     *
     * @param tireFootprint TireFootprint
     */
    void saveTireFootprint(TireFootprint tireFootprint);

    /**
     * 跳转到选择服务门店页
     *
     * @param context  上下文
     */
    void openShippingStore(Context context, UserCar car, long storeId, List<ServiceCategoryNum> serviceCategoryNums, String serviceSkuIds, long promotionId, boolean supportFreeDetection, boolean freeProductCost, String cardId, List<SimpleGoods> simpleGoodsList);

    /**
     * 加载附近门店列表
     *
     * @param context 上下文
     * @param tag     请求标签
     */
    void loadStoreList(Context context, String tag, Map<String,Object> params, TwlCallback<List<StoreBean_V2>> callback);

    /**
     * 加载用户信息
     */
    void loadUserInfo(String tag, TwlCallback<UserInfo> callback);


    /**
     * 获取用户模块Fragment
     */
    Fragment getUserFragment();

    /**
     * 购物车数量减一
     */
    void decreaseCartCount();

    /**
     * 打开卡券详情（卡券中心的卡）
     */
    void openCardTicketDetail(Context context, String cardId);
}
