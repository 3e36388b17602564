package com.lordera.qichechaoren.user.cardticket.presenter;

import android.content.Intent;

import com.google.gson.Gson;
import com.lordera.qichechaoren.framework.base.net.Callback;
import com.lordera.qichechaoren.framework.entity.OrderResult;
import com.lordera.qichechaoren.framework.entity.StoreBean_V2;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.service.locator.ModuleRegistry;
import com.lordera.qichechaoren.framework.service.order.OrderModule;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.user.cardticket.CardTicketAllStoreActivity;
import com.lordera.qichechaoren.user.cardticket.CardTicketDetailView;
import com.lordera.qichechaoren.user.cardticket.bean.CardDetailBean;
import com.lordera.qichechaoren.user.cardticket.model.CardTicketModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A card on sale (the page's "cardId" extra): its detail, the nearest store that sells it, all its
 * stores, and buying it: the order placed for the card opens its payment.
 */
public class CardTicketDetailPresenterImpl implements ICardTicketDetailPresenter {
    private final CardTicketDetailView view;
    private final CardTicketModel model;
    private final String cardId;
    private CardDetailBean detail;

    public CardTicketDetailPresenterImpl(CardTicketDetailView view, Intent intent) {
        this.view = view;
        model = new CardTicketModel(view.getViewTag());
        cardId = intent.getStringExtra("cardId");
    }

    @Override
    public void getCardTicketDetail() {
        model.getCardTicketDetail(cardId, new Callback<CardDetailBean>() {
            @Override
            public void onSuccess(TwlResponse<CardDetailBean> response) {
                if (response == null || !response.isSuccess()) {
                    view.showMessage(response == null ? "" : response.getMsg());
                    return;
                }
                detail = response.getInfo();
                view.showCardDetail(detail);
            }

            @Override
            public void onFailed(String error) {
                view.showMessage(error);
            }
        });
    }

    @Override
    public void orderCommit() {
        final OrderModule orders = (OrderModule) ModuleRegistry.getInstance().get("IOrderModule");
        model.commitOrder(orders.buildCardOrderParams(view.getContext(), cardId, ""), new Callback<OrderResult>() {
            @Override
            public void onSuccess(TwlResponse<OrderResult> response) {
                if (response == null || response.getInfo() == null) {
                    view.showMessage(response == null ? "" : response.getMsg());
                    return;
                }
                OrderResult order = response.getInfo();
                orders.openCashierDesk(view.getContext(), String.valueOf(order.getOrderId()), order.getOrderNo(), "", true, false);
            }

            @Override
            public void onFailed(String error) {
                view.showMessage(error);
            }
        });
    }

    @Override
    public void viewAllStore() {
        if (detail == null || detail.getCardDetailsRO() == null) {
            return;
        }
        Intent intent = new Intent(view.getContext(), CardTicketAllStoreActivity.class);
        intent.putExtra("title", detail.getCardDetailsRO().getName() + "适用门店");
        intent.putStringArrayListExtra("storeList", new ArrayList<>(stores()));
        view.getHostActivity().startActivity(intent);
    }

    @Override
    public void getNearStore(Map<String, Object> map) {
        map.put("storeIds", new Gson().toJson(stores()));
        map.put("pageNum", 1);
        map.put("pageSize", AppConstants.PAGE_SIZE);
        model.getStoreListByLocation(map, new Callback<List<StoreBean_V2>>() {
            @Override
            public void onSuccess(TwlResponse<List<StoreBean_V2>> response) {
                view.showStores(response == null ? null : response.getInfo());
            }

            @Override
            public void onFailed(String error) {
                view.showStores(null);
            }
        });
    }

    /** The stores selling the card. */
    private List<String> stores() {
        String store = detail == null || detail.getCardDetailsRO() == null ? null : detail.getCardDetailsRO().getStoreId();
        return store == null ? Collections.<String>emptyList() : Collections.singletonList(store);
    }
}
