/*
 * Drives the ordinary payment success screen. init must run first: it registers for EventBus
 * events, reads orderId, orderNo and the evaluate flag from the view's bundle, marks the user as
 * new when gender is 0, and loads the payment result. refreshPaySuccess then picks the order
 * layout, shows share info and shows the red bag at most once. An EventMarker later re-renders the
 * screen as a non-new user, and onDestroy undoes the registration and cancels requests.
 */
package com.lordera.qichechaoren.order.payment.presenter;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.PaySuccessBean;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.event.EventMarker;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.module.order.OrderModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.network.NetworkModule;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ApiErrorHandler;
import com.lordera.qichechaoren.framework.util.LogController;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.order.payment.api.PaySuccessApi;
import com.lordera.qichechaoren.order.payment.api.PaySuccessApiImpl;
import com.lordera.qichechaoren.order.payment.view.PaySuccessView;

import de.greenrobot.event.EventBus;

public class PaySuccessPresenterImpl implements PaySuccessPresenter {

    private PaySuccessView view;
    private PaySuccessApi model;
    private long orderId;
    private boolean isNewUser = false;
    private boolean needEvaluate;
    private PaySuccessBean payInfo;
    private boolean popupShown = false;
    private String orderNo;

    public PaySuccessPresenterImpl(PaySuccessView v) {
        view = v;
        model = new PaySuccessApiImpl(view.getTag());
    }

    /**
     * 获取支付成功数据
     */
    private void loadPaySuccessData() {
        // init enables logging before this call, and both callbacks release it. When
        // handleApiError reports that it handled the code, nothing else happens. payInfo is only
        // replaced and rendered when the response carries info.
        model.fetchPaySuccess(view.getContext(), orderId, new TwlCallback<PaySuccessBean>() {

            @Override
            public void onSuccess(TwlResponse<PaySuccessBean> response) {
                LogController.getInstance().release();
                if (response != null) {
                    if (ApiErrorHandler.handleApiError(view.getContext(), response.getCode(), response.getMsg())) {
                        return;
                    }
                    if (response.getInfo() != null) {
                        payInfo = response.getInfo();
                        refreshPaySuccess();
                        // The home template section is shown only on this load, not on re-renders
                        // triggered by onEvent.
                        if(payInfo.getTemplatePageRO() != null){
                            view.showHomeElement(payInfo.getTemplatePageRO());
                        }
                    }
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                LogController.getInstance().release();
                LogUtils.warn(view.getTag(), "getSuggestData failed:" + errorMsg);
            }
        });
    }

    private void refreshPaySuccess() {
        LogController.getInstance().release();
        // A tire order for a new user shows the super card layout. A tire order for an existing
        // user first clears vCode, then shows the normal layout. Any other order shows the normal
        // layout unchanged.
        if (payInfo.isTireOrder()) {
            if (isNewUser) {
                view.showSuperCardOrder(payInfo);
            } else {
                // This changes the shared payInfo, so the code stays cleared for any later render.
                payInfo.setvCode(null);
                view.showNormalOrder(payInfo);
            }
        } else {
            view.showNormalOrder(payInfo);
        }

        view.showShareInfo(payInfo);
        // popupShown limits the red bag popup to once per presenter. showRedBag shows it
        // without this check.
        if (canShowPopup()) {
            popupShown = true;
            view.showRedBag(payInfo);
        }
    }

    @Override
    public void goHome() {
        // Opens group tab 0 before finishing this screen.
        RouteHelper.openGroupTab(view.getContext(), 0);
        view.finish2();
    }

    @Override
    public void openVipCardReceive() {
        UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
        userModule.openVipCardReceive(view.getContext(), 2);
    }

    @Override
    public void openEvaluation() {
        OrderModule evaluationModule = (OrderModule) ModuleRegistry.getInstance().get(
                "IEvaluationModule");
        // Uses the orderId from the bundle, which is 0 when the bundle had none.
        evaluationModule.openEvaluate(view.getContext(), orderId, 1);
    }

    @Override
    public void openMemberPage() {
        // In app mode 1 an event is posted instead of opening the card package.
        if (AppConstants.appMode == 1) {
            EventBus.getDefault().post(new IntEvent(7));
        } else {
            UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
            userModule.openCardPackage(view.getContext());
        }
    }

    @Override
    public boolean isNeedEvaluate() {
        return needEvaluate;
    }

    @Override
    public void openOrderDetail() {
        // Uses orderNo from the bundle, which is null when the bundle had none.
        RouteHelper.openOrderDetailByNo(view.getContext(), orderNo);
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // These bundle reads must come before loadPaySuccessData, which sends orderId.
        orderId = view.getBundle().getLong("orderId", 0);
        orderNo = view.getBundle().getString("orderNo");
        needEvaluate = view.getBundle().getBoolean("need_evaluate");

        UserModule userModule = (UserModule) ModuleRegistry.find("IUserModule");
        // A stored gender of exactly 0 counts as a new user.
        isNewUser = userModule.getGender() == 0;
        LogController.getInstance().enableLogging(view.getContext());
        loadPaySuccessData();
    }

    protected boolean canShowPopup() {
        // True until refreshPaySuccess first shows the red bag.
        return !popupShown;
    }

    /**
     * greenrobot EventBus finds this handler by its onEvent name. Any EventMarker clears the
     * new-user flag and re-renders once payInfo is loaded.
     */
    public void onEvent(EventMarker event) {
        isNewUser = false;
        if (payInfo == null) {
            return;
        }
        refreshPaySuccess();
    }

    @Override
    public void showRedBag() {
        // Passes payInfo as is, which is still null before the first successful load.
        view.showRedBag(payInfo);
    }

    @Override
    public void showSuperCardProfile() {
        view.showSuperCardProfile();
    }

    @Override
    public void onDestroy() {
        // Undoes the register call in init. Cancelling by the view's tag stops pending loads from
        // calling back after the screen is destroyed.
        EventBus.getDefault().unregister(this);
        NetworkModule networkModule = (NetworkModule) ModuleRegistry.getInstance().get("INetworkModule");
        networkModule.cancelRequest(view.getTag());
    }

}
