package com.lordera.qichechaoren.framework.service.jump;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.lordera.qichechaoren.framework.base.jump.entity.StoreInfo;
import com.lordera.qichechaoren.framework.module.KeyProvider;

import java.util.HashMap;

/**
 * 跳转模块接口
 */
public interface JumpModule extends KeyProvider {
    /**
     * 跳转到首页
     */
    void openHome(Context context);

    /**
     * 跳转到设置
     */
    void openSettings(Context context);

    /**
     * 跳转新车足迹
     */
    void openNewCarFootPrint(Context context);


    /**
     * 根据页面id跳转到指定页面
     */
    void openPageById(Context context, String title, String id, int type);

    /**
     * 根据路径跳转到页面
     */
    void openPageWithPath(Context context, String path, String type);

    /**
     * 根据URI跳转到指定页面
     */
    void openUri(Uri uri);

    /**
     * 跳转工单预约
     */
    void openWorkOrderReservation(Context context, String appointInfo);

    /**
     * 跳转解绑门店会员卡审核状态页面
     */
    void openUnbindCardId(Context context, String cardId);

    /**
     * path and naviSwitch are ints while the other arguments are strings, so the order of
     * arguments matters.
     */
    void openPageWithParams(Context context, String info, int path, String title, String type, String screenName, int naviSwitch);

    /**
     * 跳转钣金喷漆
     */
    void openPaint(Context context, StoreInfo info);

    /**
     * 跳转工单服务详情
     */
    void openOrderServiceDetail(Context context, String argJson);

    /**
     * Extra values travel in the HashMap as string pairs, next to url and extra.
     */
    void openPageWithArgs(Context context, HashMap<String, String> map, String url, String extra);

    void openPageWithKey(Context context, String oilCard, String oil);

    /**
     * Every argument is a String, so the compiler cannot catch a wrong argument order.
     */
    void openPageWithTitle(Context context, String url, String type, String title);

    /**
     * 跳转订单详情
     */
    void openOrderDetail(Context context, String orderId, String orderNo);

    /**
     * Opens the Weex page at url with its arguments (JSON) and a title.
     */
    void openWeexPage(Context context, String args, String url, String title);

    /** A Weex page to host in a screen of one's own: the page path (or URL), its title and parameters. */
    Fragment createWeexFragment(HashMap<String, String> params, String title, String page);
}
