package com.lordera.qichechaoren.superCard.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.superCard.model.bean.SuperCard;
import com.lordera.qichechaoren.superCard.view.SuperCardPackageActivity;

import java.util.List;

/**
 * The older super-card list. A valid card (status 1) opens its page; the list's footer (the load-more
 * row) belongs to the adapter set with setLoadMoreAdapter.
 */
public class SuperCardAdapter extends RecyclerArrayAdapter<SuperCard> implements RecyclerArrayAdapter.OnItemClickListener {
    private RecyclerArrayAdapter<?> loadMoreAdapter = this;

    public SuperCardAdapter(Context context) {
        super(context);
        setOnItemClickListener(this);
    }

    public void setLoadMoreAdapter(RecyclerArrayAdapter<?> adapter) {
        loadMoreAdapter = adapter;
    }

    /** A footer row of the given layout under the load-more adapter's rows; the row's view is returned. */
    public View createFooterView(int layout) {
        final View footer = LayoutInflater.from(getContext()).inflate(layout, new FrameLayout(getContext()), false);
        loadMoreAdapter.addFooter(new ItemView() {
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

    /** Offset 0 starts the list again; any other adds the cards below the rows shown. */
    public void setItems(int offset, List<SuperCard> cards) {
        if (offset == 0) {
            clear();
        }
        if (cards != null) {
            addAll(cards);
        }
    }

    public void reset() {
        clear();
    }

    public void removeAllFooters() {
        removeAllFooter();
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardHolder(parent);
    }

    @Override
    public void onItemClick(int position) {
        SuperCard card = getItem(position);
        if (card.cardStatus != 1) {
            return;
        }
        Intent intent = new Intent(getContext(), SuperCardPackageActivity.class);
        intent.putExtra("cardId", card.cardId);
        intent.putExtra("cardExchangeId", card.cardExchangeId);
        intent.putExtra("cardName", card.cardName);
        getContext().startActivity(intent);
    }

    /** A card: its name, what it holds and how long it lasts. */
    static class CardHolder extends BaseViewHolder<SuperCard> {
        CardHolder(ViewGroup parent) {
            super(parent, R.layout.super_card_row);
        }

        @Override
        public void setData(SuperCard card) {
            ((TextView) $(R.id.tv_card_name)).setText(card.cardName);
            ((TextView) $(R.id.tv_card_summary)).setText(card.cardSummary);
            ((TextView) $(R.id.tv_card_period)).setText(card.cardPeriodDesc);
            $(R.id.tv_card_expired).setVisibility(card.cardStatus == 1 ? View.GONE : View.VISIBLE);
        }
    }
}
