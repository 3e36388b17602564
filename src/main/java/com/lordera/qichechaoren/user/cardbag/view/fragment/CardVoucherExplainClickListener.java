package com.lordera.qichechaoren.user.cardbag.view.fragment;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

/**
 * Opens the page telling how cards are used.
 */
class CardVoucherExplainClickListener implements View.OnClickListener {
    private final CardVoucherFragment fragment;

    CardVoucherExplainClickListener(CardVoucherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        RouteHelper.openWebPage(fragment.getActivity(), ApiUrls.CARD_EXPLAIN_PAGE);
    }
}
