/*
 * Renders one UserCouponItem: name, validity range, amount, spend threshold, label type and rule
 * or store text. It then styles the use button, amount colour, stamp image and card background
 * from the item's status and coupon type. setData skips null items, and fillCouponItem sets the
 * plain text first, then runs the per-aspect helpers. Because holders are recycled, each helper
 * sets visibility and listeners in every branch it covers so that no stale state carries over from
 * a previous item.
 */
package com.lordera.qichechaoren.user.me.view.holder;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.util.AppUtils;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.user.R;
import com.lordera.qichechaoren.user.me.entity.UserCoupon;

/**
 * 优惠券列表布局——优惠券Item视图
 */

public class CouponRecyclerItemHolder extends BaseViewHolder<UserCoupon.UserCouponItem> {
    private TextView       mCouponName;
    private TextView       mBusniessType;
    private TextView       mEnableTime;
    private TextView       mLimitRange;
    private TextView       mLimitShop;
    private LinearLayout   mUseBtn;
    private TextView       mNewMoney;
    private TextView       mNewMoneyTip;
    private TextView       mUseText;
    private TextView       mHasExpiredText;
    private View           mCouponView;
    private ImageView      mCouponImg;

    /**
     * Looks up all child views once, so each later setData only updates them.
     */
    public CouponRecyclerItemHolder(ViewGroup parent, @LayoutRes int res) {
        super(parent, res);
        mCouponName = (TextView) $(R.id.coupon_name);
        mBusniessType = (TextView) $(R.id.busniess_type);
        mEnableTime = (TextView) $(R.id.enable_time);
        mLimitRange = (TextView) $(R.id.limit_range);
        mLimitShop = (TextView) $(R.id.limit_shop);
        mUseBtn = (LinearLayout) $(R.id.use_btn);
        mNewMoney = (TextView) $(R.id.new_money);
        mNewMoneyTip = (TextView) $(R.id.new_money_tip);
        mUseText = (TextView) $(R.id.use_text);
        mHasExpiredText = (TextView) $(R.id.has_expired);
        mCouponView = $(R.id.coupon_view);
        mCouponImg = (ImageView) $(R.id.coupon_img);
    }

    @Override
    public void setData(final UserCoupon.UserCouponItem item) {
        super.setData(item);
        // A null item leaves the views showing whatever was bound before.
        if (item == null) {
            return;
        }
        fillCouponItem(item);

    }

    private void fillCouponItem(final UserCoupon.UserCouponItem item) {
        if (item == null) {
            return;
        }
        mCouponName.setText(item.getName());
        // Each date is formatted as yyyy.MM.dd and trimmed, then the two are joined as
        // "begin-deadline" and inserted into the user_enable_time string.
        mEnableTime.setText(getContext().getString(R.string.user_enable_time,DateUtil.formatDate(item.getBeginTime(), "yyyy.MM.dd").trim()
                + "-" + DateUtil.formatDate(item.getDeadline(), "yyyy.MM.dd").trim()));
        mNewMoney.setText(PriceFormatter.formatYuan(item.getNewMoney()));
        // The threshold amount goes through formatAmount and String.valueOf before it fills the
        // user_enable_money template. Its visibility is decided later by showIsBuniessType.
        mNewMoneyTip.setText(getContext().getString(R.string.user_enable_money, String.valueOf(PriceFormatter.formatAmount(item.getEnableAmountMoney()))));
        isFirstExpiredCoupon(item);
        showIsBuniessType(item);
        showLimitDesc(item);
        isUsedCoupon(item);
        isUsedBtnEnable(item);
    }

    /**
     * The marker shows only on items flagged as first expired coupon. The explicit GONE keeps a
     * recycled row from keeping it.
     */
    private void isFirstExpiredCoupon(UserCoupon.UserCouponItem item) {
        if (item.isFirstExpiredCoupon()) {
            mHasExpiredText.setVisibility(View.VISIBLE);
        } else {
            mHasExpiredText.setVisibility(View.GONE);
        }
    }

    /**
     * Status 1 gets an enabled button that opens the coupon's jump target, the active amount
     * colour, no stamp and a red card. Any other status gets a disabled button with no listener,
     * grey text and a grey card. Exchange coupons (type 1) hide the button in both cases and use
     * the "2" card variant.
     */
    private void isUsedBtnEnable(final UserCoupon.UserCouponItem item) {
        if (item.getStatus() == 1) {//未使用,可用
            mUseBtn.setEnabled(true);
            mUseText.setTextColor(getContext().getResources().getColor(R.color.user_use_btn));
            mUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The jump element is read when the user taps. Nothing happens if it is null
                    // or no hosting Activity can be found from the view.
                    HomeElement jumpElement = item.getCouponJumpElement();
                    if (jumpElement != null) {
                        Activity activity = AppUtils.findActivity(v);
                        if (activity != null) {
                            JumpHelper.jumpTo(activity, jumpElement, "");
                        }
                    }

                }
            });
            mNewMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.user_color_f32f3));
            mCouponImg.setVisibility(View.GONE);
            if (item.getCouponType() == 1) {//兑换券则不显示去使用按钮
                mUseBtn.setVisibility(View.GONE);
                mCouponView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_card_red2));
            } else {//显示去使用按钮
                mUseBtn.setVisibility(View.VISIBLE);
                mCouponView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_card_red));
            }
        } else {
            mUseBtn.setEnabled(false);
            mUseText.setTextColor(getContext().getResources().getColor(R.color.user_can_not_use_btn));
            // Clearing the listener stops a recycled row from keeping a jump action set for an
            // earlier status-1 item.
            mUseBtn.setOnClickListener(null);
            mNewMoney.setTextColor(ContextCompat.getColor(getContext(), R.color.text_666666));
            // Statuses 2 and 3 each show their own label drawable over the card. Any other status
            // that is not 1 hides the image.
            if (item.getStatus() == 2) {//已使用
                mCouponImg.setVisibility(View.VISIBLE);
                mCouponImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_label_1));
            } else if (item.getStatus() == 3) {
                mCouponImg.setVisibility(View.VISIBLE);
                mCouponImg.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_label_2));
            } else {
                mCouponImg.setVisibility(View.GONE);


            }
            if (item.getCouponType() == 1) {//不可用且为兑换券不显示去使用按钮
                mUseBtn.setVisibility(View.GONE);
                mCouponView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_card_gray2));
            } else {
                mUseBtn.setVisibility(View.VISIBLE);
                mCouponView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.user_img_card_gray));
            }
        }
    }

    private void isUsedCoupon(final UserCoupon.UserCouponItem item) {
        if (item.getStatus() == 1 || item.getStatus() == 2) {

        } else if (item.getStatus() == 3) {

        }
    }

    /**
     * The rule text is always set. The store line shows only when the store name is neither null
     * nor empty, as TextUtils.isEmpty checks both.
     */
    private void showLimitDesc(final UserCoupon.UserCouponItem item) {
        if (!TextUtils.isEmpty(item.getStoreName())) {
            mLimitRange.setText(item.getRuleDesc());
            mLimitShop.setText(item.getStoreName());
            mLimitShop.setVisibility(View.VISIBLE);
        } else {
            mLimitRange.setText(item.getRuleDesc());
            mLimitShop.setVisibility(View.GONE);
        }
    }

    /**
     * Label 1 and 3 show the threshold tip and label 2 hides it, each with its own type text. Any
     * other value leaves both views as they were last set.
     */
    private void showIsBuniessType(final UserCoupon.UserCouponItem item) {
        if (item.getLabelType() == 1) {
            mBusniessType.setText(R.string.user_deduction_coupon);
            mNewMoneyTip.setVisibility(View.VISIBLE);
        } else if (item.getLabelType() == 2) {
            mBusniessType.setText(R.string.user_exchange_coupon);
            mNewMoneyTip.setVisibility(View.GONE);
        } else if (item.getLabelType() == 3) {
            mBusniessType.setText(R.string.user_merchant_coupon);
            mNewMoneyTip.setVisibility(View.VISIBLE);
        }
    }


}
