package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.cardbag.bean.SuperCardBean;

/**
 * The end of the card list: 没有更多了, and the button showing the expired cards when there are any.
 */
class NoMoreFooter implements RecyclerArrayAdapter.ItemView {
    private final CardVoucherFragment fragment;
    private final SuperCardBean superCardBean;

    NoMoreFooter(CardVoucherFragment fragment, SuperCardBean superCardBean) {
        this.fragment = fragment;
        this.superCardBean = superCardBean;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        View footer = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_super_card_list_foot, parent, false);
        TextView expired = (TextView) footer.findViewById(R.id.tv_show_expired_card);
        // in the expired cards' own mode (pageIndex 0) they are shown already
        if (superCardBean.getHasInvalidCard() != 0 && fragment.pageIndex == 1) {
            fragment.expiredButton = expired;
            expired.setOnClickListener(new ShowExpiredCardClickListener(fragment));
        } else {
            expired.setVisibility(View.GONE);
        }
        return footer;
    }

    @Override
    public void onBindView(View headerView) {
    }
}
