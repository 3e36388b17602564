/*
 * Drives the group-buy payment success screen. openPage reads the group and order numbers from the
 * Intent and loads the group payment info. Each successful load also requests a mini-program QR
 * code and, while the group status is 0, polls once more after a second before showing the info.
 * refreshPage later uses the stored info and QR code to open the group list page or to share a
 * poster. openWebPage loads goods to recommend, and finishPage cancels tagged requests and the
 * delayed retry.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlApi;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.base.share.ShareUtil;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessGoodsList;
import com.lordera.qichechaoren.framework.entity.GroupPaySuccessInfo;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.order.payment.api.PaySuccessApiImpl;
import com.lordera.qichechaoren.order.payment.view.GroupPaySuccessView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupPaySuccessPresenterImpl implements PaymentNavigator {

    private GroupPaySuccessView view;
    private PaySuccessApiImpl model;
    private GroupPaySuccessInfo groupPayInfo;
    private String groupId;
    /**
     * Counts successful info responses and is never reset, so the status-0 retry happens at most
     * once per presenter.
     */
    private int requestCount = 0;
    /**
     * Stays null until a QR code request succeeds; refreshPage passes whatever value it holds at
     * that moment.
     */
    private String qrCode;
    private String orderNo;
    private Handler retryHandler;

    public GroupPaySuccessPresenterImpl(GroupPaySuccessView v) {
        view = v;
        model = new PaySuccessApiImpl(view.getTag());
    }

    @Override
    public void openPage(Intent intent) {
        // A missing or empty groupId is sent as "0"; orderNo is passed through as is, possibly
        // null.
        groupId = intent.getExtras().getString("groupId");
        if (TextUtils.isEmpty(groupId)) {
            groupId = "0";
        }
        orderNo = intent.getExtras().getString("orderNo");
        loadGroupPayInfo();
    }

    private void loadQrCode() {
        Map<String, Object> params = new HashMap<>();
        params.put("width", 280);
        // Example: group id 42 gives the scene string groupId=42, sent with the target
        // mini-program page.
        params.put("scene", "groupId=" + groupPayInfo.getGroupId());
        params.put("page", groupPayInfo.getMiniProgramPage());

        new TwlApi(view.getTag()).sendRequest(params, new TwlCallback<String>() {

            @Override
            public void onSuccess(TwlResponse<String> response) {
                if (response != null && response.getInfo() != null) {
                    qrCode = response.getInfo();
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.warn(view.getTag(), errorMsg);
            }
        });
    }

    private void loadGroupPayInfo() {
        LogController.getInstance().enableLogging(view.getContext());
        // Logging is enabled just before the request and released in both callbacks.
        model.fetchGroupPaySuccessInfo(this.groupId, orderNo, new TwlCallback<GroupPaySuccessInfo>() {
            @Override
            public void onSuccess(TwlResponse<GroupPaySuccessInfo> response) {
                LogController.getInstance().release();
                // Trace: a first response with status 0 makes requestCount 1, so a retry is
                // scheduled and nothing is shown. The second response makes it 2, so showGroupInfo
                // runs whatever the status. A null response or null info shows nothing and
                // schedules no retry.
                requestCount++;
                if (response != null && response.getInfo() != null) {
                    groupPayInfo = response.getInfo();
                    // Runs on every successful info response, so a retried load sends two QR
                    // requests, and whichever answers last sets qrCode.
                    loadQrCode();
                    // 拼团状态为0时，1秒后再查询一次
                    if (groupPayInfo.getGroupStatus() == 0 && requestCount <= 1) {
                        // new Handler() binds to the calling thread's Looper. The field is kept so
                        // finishPage can remove the pending retry.
                        retryHandler = new Handler();
                        retryHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadGroupPayInfo();
                            }
                        }, 1000);
                    } else {
                        view.showGroupInfo(groupPayInfo);
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().release();
                LogUtils.warn(view.getTag(), errorMsg);
            }
        });
    }

    @Override
    public void finishPage() {
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(view.getTag());
        // Removing all callbacks stops a scheduled retry from loading again after the page has
        // finished.
        if (retryHandler != null) {
            retryHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void refreshPage() {
        // Dereferences groupPayInfo directly, so the info must have loaded first. Payment status
        // 1, 2, 4 or 5 leads to the poster share; any other status opens the group list URL.
        if (groupPayInfo.getPaymentStatus() != 1 &&
                groupPayInfo.getPaymentStatus() != 2 &&
                groupPayInfo.getPaymentStatus() != 4 &&
                groupPayInfo.getPaymentStatus() != 5) {
            RouteHelper.openWebPage(view.getContext(), groupPayInfo.getGroupListUrl());
        } else {
            LogController.getInstance().enableLogging(view.getContext());
            ShareUtil.showGroupPoster(view.getActivity(), groupPayInfo, qrCode, new ShareUtil.ShareCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    LogController.getInstance().release();
                    // For page p and group id 42 this yields p?params={"groupId":"42"}, the page
                    // path with the group id as a quoted JSON value.
                    String params = groupPayInfo.getMiniProgramPage() + "?params=" + "{\"groupId\":" + "\"" + groupPayInfo.getGroupId() + "\"}";
                    // Passes the first image's original URL, so the images list must not be empty.
                    ShareUtil.shareImage(view.getContext(), groupPayInfo.getShareTitle(), groupPayInfo.getShareContent(), groupPayInfo.getImages().get(0).getOriginal()
                            , groupPayInfo.getSharedUrl(), groupPayInfo.getMiniProgramId(), params, bitmap);
                }

                @Override
                public void onError() {
                    LogController.getInstance().release();
                    ToastUtils.show(view.getContext(), "下载分享资源失败，请重试");
                }
            });
        }
    }

    @Override
    public void openWebPage(String cxrWebLink, String eventId) {
        Map<String, Object> params = new HashMap<>();
        List<Integer> goodsIds = new ArrayList<Integer>();
        // cxrWebLink carries the goods id to exclude. Empty text means 0, and any non-numeric text
        // makes Integer.valueOf throw NumberFormatException.
        goodsIds.add(TextUtils.isEmpty(cxrWebLink) ? 0 : Integer.valueOf(cxrWebLink));
        params.put("excludeGoodsIds", goodsIds);
        // Requests the first page of 20 goods for the currently selected city.
        params.put("cityId", AppPrefs.getCurrentCity().getId());
        params.put("pageNo", 1);
        params.put("pageSize", 20);
        params.put("promotionType", 7);

        model.fetchGroupPaySuccessGoods(params, new TwlCallback<GroupPaySuccessGoodsList>() {

            @Override
            public void onSuccess(TwlResponse<GroupPaySuccessGoodsList> response) {
                if (response != null && response.getInfo() != null) {
                    view.showGroupGoods(response.getInfo().getResultList());
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogUtils.warn(view.getTag(), errorMsg);
            }
        });
    }

}
