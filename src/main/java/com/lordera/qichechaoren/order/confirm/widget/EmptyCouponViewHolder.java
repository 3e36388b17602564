/*
 * Renders the row for the id-0 coupon entry; the only value it sets from the bean is the selection
 * mark.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;

public class EmptyCouponViewHolder extends BaseViewHolder<UserCouponBean> {

    IconFontTextView selectedIcon;

    public EmptyCouponViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_empty_coupon);

        TextView tvNoCoupon = (TextView) itemView.findViewById(R.id.tv_noCoupon);
        selectedIcon = (IconFontTextView) itemView.findViewById(R.id.tv_selectedCouponIcon);
    }

    @Override
    public void setData(UserCouponBean couponBean) {
        // Set on every bind because holders are reused, and the mark must follow the selected flag
        // of the bean now bound.
        selectedIcon.setSelected(couponBean.isSelected());
    }
}
