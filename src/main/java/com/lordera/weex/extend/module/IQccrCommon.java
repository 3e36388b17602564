/*
 * Lists the native methods a Weex module offers to page script: loading and navigation bar
 * display, status bar, page closing, payment, image picking and preview, and user, city and
 * location lookups. All return void, so any method that yields data hands it to a JSCallback
 * instead.
 */
package com.lordera.weex.extend.module;

import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public interface IQccrCommon {
    public void showLoading();
    public void hideLoading();
    public void getUserLocation(JSCallback cb);
    public void chooseImage(JSCallback cb);
    public void getCityId(JSCallback cb);
    public void setNeedHoldBackPressed(boolean needHoldBackPressed);
    public void getTextWidth(String text, int fontSize, JSCallback cb);
    public void printLog(String logs);
    public void getUserInfo(JSCallback cb);
    public void previewImage(Map<String, Object> params);
    /**
     * Overloaded with the no-argument finishPage below; this form adds a flag about refreshing the
     * order list.
     */
    public void finishPage(boolean needRefreshOrderList);
    public void finishPage();
    public void finish();
    public void aliPay(String orderNumber, JSCallback cb);
    public void nav(boolean show);
    public void hideNav();
    public void showUserVIPGrowthAlert(int growth);
    public void needRefresh(String page);
    public void statusBar(boolean show);
    public void getStatusBarHeight(JSCallback cb);
}
