/*
 * Binds one coupon to its row: the market coupon type chooses what the price and name fields show,
 * and then the validity range, the selection mark and the type label are set. Normal and other
 * coupons differ only for type "3": a normal coupon shows its amount there, while any other coupon
 * shows a fixed label.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

public class CouponViewHolder extends BaseViewHolder<UserCouponBean> {

    TextView priceView;

    TextView nameView;

    TextView dateView;

    IconFontTextView selectedIcon;

    TextView typeView;

    public CouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_coupon);

        priceView = (TextView) itemView.findViewById(R.id.tv_couponPrice);
        nameView = (TextView) itemView.findViewById(R.id.tv_couponName);
        dateView = (TextView) itemView.findViewById(R.id.tv_couponDate);
        selectedIcon = (IconFontTextView) itemView.findViewById(R.id.tv_selectedCouponIcon);
        typeView = (TextView) itemView.findViewById(R.id.tv_couponType);
    }

    @Override
    public void setData(UserCouponBean couponBean) {
        // For normal coupons, getMarketCouponType must not be null, because a switch on a null String
        // throws.
        if (couponBean.isNormalCoupon()) {
            switch (couponBean.getMarketCouponType()) {
                case "1":
                    priceView.setText(PriceFormatter.formatAmount(couponBean.getNewMoney()));
                    nameView.setText(couponBean.getName());
                    break;
                case "2":
                    // For type "2" the price field shows the string from getCouponRateString
                    // instead of a formatted amount, and the name field shows the description.
                    priceView.setText(couponBean.getCouponRateString());
                    nameView.setText(couponBean.getDesc());
                    break;
                case "3":
                    priceView.setText(PriceFormatter.formatAmount(couponBean.getNewMoney()));
                    nameView.setText(couponBean.getName());
                    break;
            }
        } else if (!TextUtils.isEmpty(couponBean.getMarketCouponType())) {
            // A non-normal coupon with a null or empty type skips this switch and leaves price and
            // name untouched; types "1" and "2" bind the same way as in the normal branch.
            switch (couponBean.getMarketCouponType()) {
                case "1":
                    priceView.setText(PriceFormatter.formatAmount(couponBean.getNewMoney()));
                    nameView.setText(couponBean.getName());
                    break;
                case "2":
                    priceView.setText(couponBean.getCouponRateString());
                    nameView.setText(couponBean.getDesc());
                    break;
                case "3":
                    priceView.setText("兑换");
                    nameView.setText(couponBean.getName());
                    break;
            }
        }

        // The use_term string receives the begin time and deadline, which PriceFormatter formats
        // as one range.
        dateView.setText(getContext().getString(R.string.use_term,
                PriceFormatter.formatDateRange(couponBean.getBeginTime(), couponBean.getDeadline())));


        // The selection state is read from the bean on every bind, so a recycled row shows the
        // state of the coupon it is bound to.
        selectedIcon.setSelected(couponBean.isSelected());

        // The type label is shown only when the coupon type name equals this exact literal; any
        // other name, including null, hides it.
        if (TextUtils.equals("商家券", couponBean.getCouponTypeName())) {
            typeView.setVisibility(View.VISIBLE);
        } else {
            typeView.setVisibility(View.GONE);
        }
    }
}
