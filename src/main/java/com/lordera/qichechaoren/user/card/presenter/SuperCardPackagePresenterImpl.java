package com.lordera.qichechaoren.user.card.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lordera.qichechaoren.framework.base.mvp.ApiPresenter;
import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.ApiUrls;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.superCard.model.bean.StoreInfoBean;
import com.lordera.qichechaoren.user.card.view.SuperCardPackageView;
import com.lordera.qichechaoren.user.cardbag.bean.CardItem;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardPackage;
import com.lordera.qichechaoren.user.cardbag.presenter.SuperCardPackagePresenter;
import com.lordera.qichechaoren.user.cardbag.view.NoUserAreaDialog;
import com.lordera.qichechaoren.user.cardticket.CardTicketAllStoreActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * One card of the card bag: it is loaded for the page's extras (cardId, cardExchangeId) in the
 * current city; where it applies and its terms are shown from the loaded card; using an item opens
 * the stores the card applies at, or says the card isn't for this city.
 */
public class SuperCardPackagePresenterImpl extends ApiPresenter implements SuperCardPackagePresenter {
    private final SuperCardPackageView view;
    private SuperCardPackage card;

    public SuperCardPackagePresenterImpl(String tag, SuperCardPackageView view) {
        super(tag);
        this.view = view;
    }

    @Override
    public void beginLoadCardInfo() {
        Bundle extras = view.getBundle();
        Map<String, Object> params = new HashMap<>();
        // the extras are numbers when the card list opens the page, text when given by hand
        params.put("cardId", String.valueOf(extras.get("cardId")));
        params.put("cardExchangeId", String.valueOf(extras.get("cardExchangeId")));
        params.put("cityId", AppPrefs.getCurrentCity().getId());
        requestProxy.request(2, ApiUrls.SUPER_CARD_PACKAGE, params, new TypeToken<TwlResponse<SuperCardPackage>>() {
        }.getType(), new TwlCallback<SuperCardPackage>() {
            @Override
            public void onSuccess(TwlResponse<SuperCardPackage> response) {
                view.dismissLoading();
                if (response == null || !response.isSuccess()) {
                    view.showToast(response == null ? "" : response.getMsg());
                    return;
                }
                card = response.getInfo();
                view.showPackage(card);
            }

            @Override
            public void onFailed(String error) {
                view.dismissLoading();
                view.showToast(error);
            }
        });
    }

    @Override
    public void beginLookupSupportArea() {
        if (card != null) {
            view.showHtml("<p>适用城市</p><p>" + (card.getApplyAllArea() == 1 ? "全国" : card.getSupportArea()) + "</p>");
        }
    }

    @Override
    public void beginLookupSupportStore() {
        if (card != null) {
            view.showHtml("<p>适用门店</p><p>" + (card.supportAllStore() ? "全部门店" : card.getSupportStore()) + "</p>");
        }
    }

    @Override
    public void beginLookupDesc() {
        if (card != null) {
            view.showHtml(card.getDescription() + card.getDisclaimer());
        }
    }

    @Override
    public void destory() {
        card = null;
    }

    @Override
    public SuperCardPackage getCard() {
        return card;
    }

    @Override
    public void beginUseCoupon(CardItem cardItem) {
        if (card == null || cardItem == null) {
            return;
        }
        if (!card.supportArea()) {
            final NoUserAreaDialog dialog = new NoUserAreaDialog(view.getViewActivity());
            dialog.setArea(card.getSupportArea());
            dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            }).build().show();
            return;
        }
        Intent intent = new Intent(view.getContext(), CardTicketAllStoreActivity.class);
        intent.putExtra("title", "适用门店");
        intent.putExtra("cardId", card.getCardId());
        if (!card.supportAllStore() && card.getCardLimitStores() != null) {
            ArrayList<String> stores = new ArrayList<>();
            for (StoreInfoBean store : card.getCardLimitStores()) {
                stores.add(String.valueOf(store.storeId));
            }
            intent.putStringArrayListExtra("storeList", stores);
        }
        view.getViewActivity().startActivity(intent);
    }
}
