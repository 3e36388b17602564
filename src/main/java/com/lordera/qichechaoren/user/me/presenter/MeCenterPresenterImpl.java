package com.lordera.qichechaoren.user.me.presenter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.base.jump.SchemeJumpHelper;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.OrderNumBean;
import com.lordera.qichechaoren.framework.entity.OrderStatus;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.entity.UserInfo;
import com.lordera.qichechaoren.framework.module.user.UserModule;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.servicing.ServiceModule;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.user.me.entity.CarTools;
import com.lordera.qichechaoren.user.me.entity.FeedsList;
import com.lordera.qichechaoren.user.me.entity.ModuleEntrance;
import com.lordera.qichechaoren.user.me.model.UserApiImpl;
import com.lordera.qichechaoren.user.me.view.IMeView;

import java.util.Arrays;
import java.util.List;

/**
 * The older me tab: the signed-in user's profile and counts (or the signed-out state), the car
 * tools banners, the feeds and the module entries; a module entry opens its page.
 */
public class MeCenterPresenterImpl extends ApiPresenter implements IMePresenter.MeCenterPresenter {
    private final IMeView.MeView view;
    private final UserApiImpl userApi;

    public MeCenterPresenterImpl(IMeView.MeView view) {
        super(view.getTags());
        this.view = view;
        userApi = new UserApiImpl(view.getTags());
    }

    private static UserModule userModule() {
        return (UserModule) ModuleRegistry.getInstance().get("IUserModule");
    }

    @Override
    public void init() {
        view.showModule(Arrays.asList(ModuleEntrance.values()));
        if (userModule().isLogin()) {
            beginQueryUserInfo();
            beginQueryOrderStatisticNum();
        } else {
            view.setUserNoLogin();
        }
        requestProxy.request(2, ApiUrls.ME_CAR_TOOLS, null, new TypeToken<TwlResponse<List<CarTools>>>() {
        }.getType(), new TwlCallback<List<CarTools>>() {
            @Override
            public void onSuccess(TwlResponse<List<CarTools>> response) {
                view.setCarTools(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.setCarTools(null);
            }
        });
        requestProxy.request(2, ApiUrls.ME_FEEDS, null, new TypeToken<TwlResponse<List<FeedsList>>>() {
        }.getType(), new TwlCallback<List<FeedsList>>() {
            @Override
            public void onSuccess(TwlResponse<List<FeedsList>> response) {
                view.refreshComplete();
                view.showFeedsInfo(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.refreshComplete();
            }
        });
    }

    @Override
    public void beginEnterModule(ModuleEntrance type) {
        Context context = view.getContext();
        switch (type) {
            case ORDER:
                RouteHelper.openOrderList(context, OrderStatus.ALL);
                break;
            case GAS:
                ((ServiceModule) ModuleRegistry.getInstance().get("IRefuelModel")).openRechargeRecordList(context);
                break;
            case RESCUE:
                RouteHelper.openWeexPageWithArgs(context, "rescue/rescueList", null);
                break;
            case REFUND:
                RouteHelper.openOrderList(context, OrderStatus.AFTER_SALE);
                break;
            case EVALUATION:
                SchemeJumpHelper.jump(context, "qccr://evaluatecenter", view.getTags());
                break;
            case EXCHANGE:
                context.startActivity(new Intent(context, CodeRedActivity.class));
                break;
            case FEEDBACK:
                userModule().openFeedback(context);
                break;
            case KEFU:
                RouteHelper.openWebPage(context, AppPrefs.getH5Set().getCommonHtmlRO().getCustomerServiceUrl());
                break;
            case SETTING:
                userModule().openSettings(context);
                break;
            default:
                break;
        }
    }

    @Override
    public void beginQueryOrderStatisticNum() {
        userApi.getOrderNumStatistics(new TwlCallback<OrderNumBean>() {
            @Override
            public void onSuccess(TwlResponse<OrderNumBean> response) {
                if (response != null && response.isSuccess() && response.getInfo() != null) {
                    view.refreshStatisticNum(response.getInfo());
                }
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }

    @Override
    public void beginQueryUserInfo() {
        userApi.getUserInfo(new TwlCallback<UserInfo>() {
            @Override
            public void onSuccess(TwlResponse<UserInfo> response) {
                if (response == null || !response.isSuccess() || response.getInfo() == null) {
                    return;
                }
                UserInfo info = response.getInfo();
                view.setUsername(TextUtils.isEmpty(info.getNickName()) ? userModule().getPhone() : info.getNickName());
                view.setFace(info.getFace());
                view.showUserInfo(info);
            }

            @Override
            public void onFailed(String error) {
            }
        });
    }
}
