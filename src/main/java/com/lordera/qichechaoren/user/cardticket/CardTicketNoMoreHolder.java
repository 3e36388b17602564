/*
 * Row holder that only inflates the no-more-data footer layout; it binds no data and sets no
 * listeners.
 */
package com.lordera.qichechaoren.user.cardticket;

import android.view.ViewGroup;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;

/**
 * @Description 没有更多数据的显示
 */

class CardTicketNoMoreHolder extends BaseViewHolder {
    public CardTicketNoMoreHolder(ViewGroup parent) {
        super(parent, R.layout.user_activity_card_ticket_list_nomore);
    }
}
