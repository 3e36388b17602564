package com.lordera.qichechaoren.user.card.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.activity.CodeRedActivity;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.user.card.view.CardVoucherView;
import com.lordera.qichechaoren.user.card.view.DiscountCouponView;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;
import com.lordera.qichechaoren.user.cardbag.view.activity.CardBagExchangeActivity;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The card bag's two tabs: the user's cards (valid ones, then the expired ones) and the usable
 * coupons, each a page at a time. A refresh starts again at page 1; a short page is the last.
 */
public class CardBagPresenter extends ApiPresenter {
    private CardVoucherView cardView;
    private DiscountCouponView couponView;
    private boolean refresh = true;
    private boolean noMoreData;
    private int currentPage;
    private final List<Object> coupons = new ArrayList<>();

    public CardBagPresenter(String tag, CardVoucherView view) {
        super(tag);
        cardView = view;
    }

    public CardBagPresenter(DiscountCouponView view) {
        super(view.getViewTag());
        couponView = view;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** pageIndex 1 asks for the valid cards, 0 for the expired ones. */
    public void loadCards(int pageIndex, Context context) {
        final int page = refresh ? 1 : currentPage + 1;
        Map<String, Object> params = new HashMap<>();
        params.put("cardStatus", pageIndex == 1 ? 1 : 0);
        params.put("pageNo", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        requestProxy.request(2, ApiUrls.SUPER_CARD_LIST, params, new TypeToken<TwlResponse<SuperCardBean>>() {
        }.getType(), new TwlCallback<SuperCardBean>() {
            @Override
            public void onSuccess(TwlResponse<SuperCardBean> response) {
                if (response == null || !response.isSuccess()) {
                    onFailed(response == null ? "" : response.getMsg());
                    return;
                }
                currentPage = page;
                cardView.showCards(response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                cardView.completeRefresh();
                cardView.showError();
            }
        });
    }

    /** The usable coupons, the rows so far with the new page; the list ends with its marker. */
    public void loadCoupons() {
        final int page = refresh ? 1 : currentPage + 1;
        couponView.showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("statusList", "[1]");
        params.put("pageNo", page);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        requestProxy.request(2, ApiUrls.USER_COUPON, params, new TypeToken<TwlResponse<UserCoupon>>() {
        }.getType(), new TwlCallback<UserCoupon>() {
            @Override
            public void onSuccess(TwlResponse<UserCoupon> response) {
                couponView.hideLoading();
                if (response == null || !response.isSuccess() || response.getInfo() == null) {
                    couponView.showToast(response == null ? "" : response.getMsg());
                    return;
                }
                currentPage = page;
                if (page == 1) {
                    coupons.clear();
                }
                List<UserCoupon.UserCouponItem> got = response.getInfo().getCoupons();
                if (got != null) {
                    coupons.addAll(got);
                }
                noMoreData = got == null || got.size() < AppConstants.PAGE_SIZE;
                List<Object> rows = new ArrayList<>(coupons);
                // the empty marker when there is nothing, else the "no more" marker once all came
                if (rows.isEmpty()) {
                    rows.add(1);
                } else if (noMoreData) {
                    rows.add(2);
                }
                if (response.getInfo().isHasInvalidCoupon()) {
                    couponView.showExplain();
                }
                couponView.showCoupons(rows);
            }

            @Override
            public void onFailed(String error) {
                couponView.showNetError();
                couponView.showToast(error);
            }
        });
    }

    /** The red-packet code page. */
    public void onCodeRedClick() {
        couponView.getViewActivity().startActivity(new Intent(couponView.getContext(), CodeRedActivity.class));
    }

    /** The exchange page; its result reloads the tab the exchanged card or coupon belongs to. */
    public void onRightTitleClick() {
        Activity activity = couponView.getViewActivity();
        activity.startActivityForResult(new Intent(activity, CardBagExchangeActivity.class), 1);
    }
}
