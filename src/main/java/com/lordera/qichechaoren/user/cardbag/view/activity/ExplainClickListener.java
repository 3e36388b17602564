package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.tags.ApiUrls;

/**
 * Opens the page telling how cards and coupons are used.
 */
class ExplainClickListener implements View.OnClickListener {
    private final CardBagUsedActivity activity;

    ExplainClickListener(CardBagUsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        RouteHelper.openWebPage(activity, ApiUrls.CARD_EXPLAIN_PAGE);
    }
}
