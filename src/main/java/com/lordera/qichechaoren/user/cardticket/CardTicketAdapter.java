/*
 * Feeds a mixed list to the recycler: items that are CardListBean get view type 1 and a card row
 * holder, and anything else gets type 0 and the no-more-data footer holder.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.content.Context;
import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.cardticket.bean.CardListBean;

public class CardTicketAdapter extends RecyclerArrayAdapter<Object> {

    private static final int TYPE_VIEW_DATA = 1;

    public CardTicketAdapter(Context context) {
        super(context);
    }

    @Override
    public int getViewType(int position) {
        if (getItem(position) instanceof CardListBean)
            return TYPE_VIEW_DATA;
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every type other than 1 falls through here, so any non-card item renders as the footer
        // row.
        if (viewType == TYPE_VIEW_DATA)
            return new CardTicketViewHolder(parent);
        return new CardTicketNoMoreHolder(parent);
    }
}
