/*
 * Binds one RedBag.AppSimpleCoupon to a coupon card row in an EasyRecyclerView list and sends
 * claim taps to GoodsDetailPresenter. The constructor inflates the row layout and caches its
 * views. setData then restyles those views for each coupon it is given, because the holder is
 * reused for other coupons as the list scrolls.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.RedBag;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;

public class CouponViewHolder extends BaseViewHolder<RedBag.AppSimpleCoupon> {

    private final View couponView;
    private final TextView couponName;
    private final ImageView businessType;
    private final TextView enableTime;
    private final TextView moneyTip;
    private final TextView moneyHint;
    private final TextView money;
    private final IconFontTextView button;
    private final TextView title;
    /**
     * Receives receiveRedBag with the coupon id when a claimable coupon's button is tapped.
     */
    private final GoodsDetailPresenter presenter;

    public CouponViewHolder(ViewGroup parent, GoodsDetailPresenter presenter) {
        super(parent, R.layout.layout_coupon_item_new);
        this.presenter = presenter;
        couponView = $(R.id.coupon_view);
        couponName = (TextView) $(R.id.coupon_name);
        businessType = (ImageView) $(R.id.busniess_type);
        enableTime = (TextView) $(R.id.enable_time);
        moneyTip = (TextView) $(R.id.money_tip);
        moneyHint = (TextView) $(R.id.money_hint);
        money = (TextView) $(R.id.money);
        button = (IconFontTextView) $(R.id.btn);
        title = (TextView) $(R.id.title);
    }

    @Override
    public void setData(final RedBag.AppSimpleCoupon coupon) {
        // A null coupon returns early, so the row keeps whatever the previous bind left in it.
        if (coupon == null) {
            return;
        }

        // The heading row is shown only for the coupon flagged as first, so it appears once above
        // the group.
        title.setVisibility(coupon.isFirst() ? View.VISIBLE : View.GONE);
        moneyTip.setText(coupon.getUseCouponTip());
        money.setText(coupon.getOffDefine());
        couponName.setText(coupon.getCouponName());
        enableTime.setText(coupon.getUseDateTip());
        // This is the default card background; the branches below replace it for coupons already
        // got or no longer claimable.
        couponView.setBackgroundResource(R.drawable.icon_coupon_can_get);
        // Claimable coupons get red amounts, a red button and the claim label. If the user has
        // already got one, the card switches to the continue-get background but stays claimable.
        if (coupon.getCanGet()) {
            button.setBackgroundResource(R.drawable.qccr_shape_corners_red_bg);
            button.setTextColor(getContext().getResources().getColor(R.color.white));
            moneyHint.setTextColor(getContext().getResources().getColor(R.color.item_red));
            money.setTextColor(getContext().getResources().getColor(R.color.item_red));
            moneyTip.setTextColor(getContext().getResources().getColor(R.color.item_red));
            button.setText("领取");
            if (coupon.getGot()) {
                couponView.setBackgroundResource(R.drawable.icon_coupon_continue_get);
            }
        } else {
            couponView.setBackgroundResource(R.drawable.icon_coupon_got);
            moneyHint.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            money.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            moneyTip.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            button.setBackgroundColor(0xffffffff);
            button.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_simple));
            button.setText("已领取");
        }

        setTypeIcon(coupon.getCouponType(), coupon.getCanGet());

        // A new listener is attached on every bind so that a reused holder never claims the coupon
        // it showed before. canGet is checked again at tap time, so tapping a coupon that can't be
        // claimed does nothing.
        button.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                if (coupon.getCanGet()) {
                    presenter.receiveRedBag(coupon.getId());
                }

            }
        });
    }

    /**
     * Only types 1 and 2 have icons. Any other type clears the background the icon view
     * already had.
     */
    private void setTypeIcon(int type, Boolean canGet) {
        // canGet chooses between the can-get and fail variants of each icon.
        if (type == 1) {
            businessType.setBackgroundResource(canGet ? R.drawable.icon_coupon_manjian_can_get : R.drawable.icon_coupon_manjian_fail);
        } else if (type == 2) {
            businessType.setBackgroundResource(canGet ? R.drawable.icon_coupon_duihuan_can_get : R.drawable.icon_coupon_duihuan_fail);
        } else {
            businessType.setBackgroundResource(0);
        }
    }
}
