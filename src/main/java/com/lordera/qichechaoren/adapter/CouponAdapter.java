package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

/** Rows of the older coupon lists: name, value in yuan, store and the last day of use. */
public class CouponAdapter extends BaseAdapter {
    private final Context context;
    private final List<UserCouponBean> coupons;

    public CouponAdapter(Context context, List<UserCouponBean> coupons) {
        this.context = context;
        this.coupons = coupons;
    }

    @Override
    public int getCount() {
        return coupons == null ? 0 : coupons.size();
    }

    @Override
    public UserCouponBean getItem(int position) {
        return coupons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_coupon_old, parent, false);
        UserCouponBean coupon = coupons.get(position);
        ((TextView) row.findViewById(R.id.tv_coupon_name)).setText(coupon.getName());
        ((TextView) row.findViewById(R.id.tv_coupon_money)).setText(
                context.getString(R.string.coupon_money_old, coupon.getNewMoney() / 100.0));
        ((TextView) row.findViewById(R.id.tv_coupon_store)).setText(coupon.getStoreName());
        ((TextView) row.findViewById(R.id.tv_coupon_deadline)).setText(
                context.getString(R.string.coupon_deadline_old, coupon.getDeadline()));
        return row;
    }
}
