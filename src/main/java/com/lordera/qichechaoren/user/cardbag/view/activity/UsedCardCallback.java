package com.lordera.qichechaoren.user.cardbag.view.activity;

import com.lordera.qichechaoren.framework.base.net.TwlCallback;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.tags.AppConstants;
import com.lordera.qichechaoren.framework.util.ToastUtils;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the used and expired coupons goes below the rows shown; a short page is the last, and
 * the list then ends with its marker (1 when there is nothing at all, else 2).
 */
class UsedCardCallback implements TwlCallback<UserCoupon> {
    private final CardBagUsedActivity activity;

    UsedCardCallback(CardBagUsedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TwlResponse<UserCoupon> response) {
        activity.finishLoadAndRefresh();
        if (response == null || !response.isSuccess() || response.getInfo() == null) {
            ToastUtils.show(activity, response == null ? "" : response.getMsg());
            return;
        }
        List<UserCoupon.UserCouponItem> got = response.getInfo().getCoupons();
        List<Object> rows = new ArrayList<>();
        if (got != null) {
            rows.addAll(got);
        }
        activity.noMoreData = rows.size() < AppConstants.PAGE_SIZE;
        if (activity.noMoreData) {
            rows.add(activity.adapter.getCount() + rows.size() == 0 ? 1 : 2);
        }
        activity.adapter.addAll(rows);
    }

    @Override
    public void onFailed(String error) {
        activity.finishLoadAndRefresh();
        ToastUtils.show(activity, error);
    }
}
