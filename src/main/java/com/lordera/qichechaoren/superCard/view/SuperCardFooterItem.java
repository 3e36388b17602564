package com.lordera.qichechaoren.superCard.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.superCard.model.bean.SuperCardBean;

/**
 * The end of the valid cards: 没有更多了, and the link to the expired cards when there are any.
 */
class SuperCardFooterItem implements RecyclerArrayAdapter.ItemView {
    private final SuperCardActivity activity;
    private final SuperCardBean bean;

    SuperCardFooterItem(SuperCardActivity activity, SuperCardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.super_card_list_footer, parent, false);
        TextView expired = (TextView) footer.findViewById(R.id.tv_super_card_expired);
        if (!bean.resultList.isEmpty() && bean.resultList.get(0) != null && bean.resultList.get(0).hasInvalidCard != 0) {
            expired.setOnClickListener(new InvalidCardClickListener(activity, expired));
        } else {
            expired.setVisibility(View.GONE);
        }
        return footer;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
