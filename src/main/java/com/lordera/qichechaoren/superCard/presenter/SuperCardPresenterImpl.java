package com.lordera.qichechaoren.superCard.presenter;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardBean;
import com.lordera.qichechaoren.superCard.view.SuperCardView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the user's super cards, and a card number exchanged for its card. After each load the next
 * one starts at page 1 again unless a load-more asks otherwise.
 */
public class SuperCardPresenterImpl extends ApiPresenter implements SuperCardPresenter {
    private final SuperCardView view;
    private boolean refreshing = true;
    private int page;

    public SuperCardPresenterImpl(String tag, SuperCardView view) {
        super(tag);
        this.view = view;
    }

    @Override
    public void loadCards(int cardStatus, Context context) {
        final int next = refreshing ? 1 : page + 1;
        Map<String, Object> params = new HashMap<>();
        params.put("cardStatus", cardStatus);
        params.put("pageNo", next);
        params.put("pageSize", AppConstants.PAGE_SIZE);
        requestProxy.request(2, ApiUrls.SUPER_CARD_PAGE, params, new TypeToken<TwlResponse<SuperCardBean>>() {
        }.getType(), new TwlCallback<SuperCardBean>() {
            @Override
            public void onSuccess(TwlResponse<SuperCardBean> response) {
                refreshing = true;
                if (response == null || !response.isSuccess()) {
                    view.onRefreshComplete();
                    view.onLoadError();
                    return;
                }
                page = next;
                view.onRefreshComplete();
                view.onCardsLoaded(response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                refreshing = true;
                view.onRefreshComplete();
                view.onLoadError();
            }
        });
    }

    @Override
    public void submitCard(String number, Context context) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", number);
        requestProxy.request(2, ApiUrls.SUPER_CARD_EXCHANGE, params, new TypeToken<TwlResponse<JsonObject>>() {
        }.getType(), new TwlCallback<JsonObject>() {
            @Override
            public void onSuccess(TwlResponse<JsonObject> response) {
                if (response == null) {
                    view.onLoadError();
                } else if (response.isSuccess()) {
                    view.onRequestError(0, "已添加" + response.getInfo().get("name").getAsString());
                } else {
                    view.onRequestError(response.getCode(), response.getMsg());
                }
            }

            @Override
            public void onFailed(String error) {
                view.onLoadError();
            }
        });
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }
}
