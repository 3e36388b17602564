package com.lordera.qichechaoren.superCard.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.entity.OrderSubmitNewRequest;
import com.lordera.qichechaoren.framework.entity.OrderSureServerSubmitBean;
import com.lordera.qichechaoren.store.data.model.StoreBean_V2;
import com.lordera.qichechaoren.superCard.view.holder.SuperCardShopHolder;
import com.lordera.qichechaoren.superCard.view.holder.SuperCardShopListener;

import java.util.Collections;
import java.util.List;

/**
 * The stores a card's item is used at. Choosing one asks the page to order the item there: a card
 * exchange (orderSubmitType 2) of one service, fitted at the store.
 */
public class SuperCardShopAdapter extends RecyclerArrayAdapter<StoreBean_V2> implements SuperCardShopListener {
    private final long cardId;
    private final long cardExchangedId;
    private final long itemId;
    private SuperCardShopView callback;

    public SuperCardShopAdapter(Context context, long cardId, long cardExchangedId, long itemId) {
        super(context);
        this.cardId = cardId;
        this.cardExchangedId = cardExchangedId;
        this.itemId = itemId;
    }

    public long getCardExchangedId() {
        return cardExchangedId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setCallback(SuperCardShopView callback) {
        this.callback = callback;
    }

    /** The first page replaces the stores; a later one is added below them. */
    public void setShops(boolean firstPage, List<StoreBean_V2> shops) {
        if (firstPage) {
            clear();
        }
        addAll(shops);
    }

    /** A footer row of the given layout under the stores; its view is returned. */
    public View addFooter(int layout) {
        final View footer = LayoutInflater.from(getContext()).inflate(layout, new FrameLayout(getContext()), false);
        addFooter(new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return footer;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        return footer;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        SuperCardShopHolder holder = new SuperCardShopHolder(parent);
        holder.setListener(this);
        return holder;
    }

    @Override
    public void onStoreChosen(StoreBean_V2 store) {
        if (callback == null) {
            return;
        }
        OrderSubmitNewRequest request = new OrderSubmitNewRequest();
        request.setCardId(String.valueOf(cardId));
        request.setCardExChangeId(String.valueOf(cardExchangedId));
        request.setOrderSubmitType("2");
        request.setStoreId(store.getStoreId());
        request.setSendType(1);
        OrderSureServerSubmitBean service = new OrderSureServerSubmitBean();
        service.setServerId(itemId);
        service.setServiceNum(1);
        request.setServerOrderReqList(Collections.singletonList(service));
        callback.submitOrder(request);
    }
}
