/*
 * Footer row of the coupon list. It underlines the has_expired_view text and forwards taps on it
 * to an optional ShowAllCouponListener supplied by the list owner.
 */
package com.lordera.qichechaoren.user.me.view.holder;

import android.graphics.Paint;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.MoreCoupon;

/**
 * 优惠券列表布局：底部“优惠券列表底线”
 */
public class CouponRecyclerFootHolder extends BaseViewHolder<MoreCoupon> {
    private TextView                   mExpiredView;
    /**
     * May be null, and then taps do nothing. The field is read at click time, so it can be set
     * before or after setData.
     */
    private ShowAllCouponListener showAllCouponListener;

    public CouponRecyclerFootHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        mExpiredView = (TextView) $(R.id.has_expired_view);
    }


    @Override
    public void setData(MoreCoupon data) {
        super.setData(data);
        // setFlags replaces all paint flags, dropping anti-aliasing along with the rest, which is
        // why the next line turns it back on.
        mExpiredView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mExpiredView.getPaint().setAntiAlias(true);
        mExpiredView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showAllCouponListener != null) {
                    showAllCouponListener.show();
                }
            }
        });
    }

    public void setAllCouponListener(ShowAllCouponListener showAllCouponListener) {
        this.showAllCouponListener = showAllCouponListener;
    }

    /**
     * Callback fired when the footer text is tapped.
     */
    public interface ShowAllCouponListener {
        void show();
    }
}
