package com.lordera.qichechaoren.user.card.view;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardItem;
import com.lordera.qichechaoren.user.cardbag.view.activity.SuperCardPackageActivity;

import java.util.List;

/**
 * The cards of the card bag's card tab. A tap on a valid card (status 1) opens its page.
 */
public class CardVoucherAdapter extends RecyclerArrayAdapter<SuperCardItem> implements RecyclerArrayAdapter.OnItemClickListener {

    public CardVoucherAdapter(Context context) {
        super(context);
    }

    public void clearData() {
        clear();
    }

    /**
     * The first page of valid cards (a reload) replaces the rows; later pages, and the expired cards
     * shown after the valid ones, are added below them.
     */
    public void updateCards(boolean refreshing, int pageIndex, List<SuperCardItem> cards) {
        if (refreshing && pageIndex == 1) {
            clear();
        }
        if (cards != null) {
            addAll(cards);
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(parent);
    }

    @Override
    public void onItemClick(int position) {
        SuperCardItem card = getItem(position);
        if (card == null || card.getCardStatus() != 1) {
            return;
        }
        Intent intent = new Intent(getContext(), SuperCardPackageActivity.class);
        intent.putExtra("cardId", Long.parseLong(card.getCardId()));
        intent.putExtra("cardExchangeId", Long.parseLong(card.getUserCardId()));
        intent.putExtra("cardName", card.getCardName());
        intent.putExtra("cardType", card.getCardType());
        getContext().startActivity(intent);
    }

    /** A card: its name, what it holds and how long it lasts. */
    static class CardHolder extends BaseViewHolder<SuperCardItem> {
        CardHolder(ViewGroup parent) {
            super(parent, R.layout.user_super_card_item);
        }

        @Override
        public void setData(SuperCardItem card) {
            ((TextView) $(R.id.tv_title)).setText(card.getCardName());
            ((TextView) $(R.id.tv_descript)).setText(card.getCardSummary());
            ((TextView) $(R.id.tv_between_time)).setText(card.getCardPeriodDesc());
        }
    }
}
