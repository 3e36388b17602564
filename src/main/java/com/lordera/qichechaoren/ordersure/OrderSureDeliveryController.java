package com.lordera.qichechaoren.ordersure;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lordera.qichechaoren.activity.AddressManagerActivity;
import com.lordera.qichechaoren.activity.CouponSimpleListActivity;
import com.lordera.qichechaoren.activity.InvoiceActivity;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;
import com.lordera.qichechaoren.utils.CacheUtils;

import java.io.Serializable;
import java.util.List;

/**
 * The older order confirm page's choices that other pages make: where the goods go (the address
 * book writes the chosen address under SAVE_PEI_SONG_HOME_JSON, a store page its store under
 * SAVE_PEI_SONG_STORE_JSON with PEI_SONG 1), the invoice (request 125) and the coupon (the coupon
 * list's result 2051 on request 2001).
 */
public class OrderSureDeliveryController {
    static final int REQUEST_ADDRESS = 6;
    static final int REQUEST_INVOICE = 125;
    static final int REQUEST_COUPON = 2001;

    private Activity activity;
    private final OrderSureActivity_new$ViewHolder viewHolder;
    private final OrderSureData orderData;

    public OrderSureDeliveryController(Activity activity, OrderSureActivity_new$ViewHolder viewHolder, OrderSureData orderData) {
        this.activity = activity;
        this.viewHolder = viewHolder;
        this.orderData = orderData;
    }

    /** Home-only orders (from 1 and 5) start delivered home, to the saved address if there is one. */
    public void init() {
        if (orderData.from == 1 || orderData.from == 5) {
            CacheUtils.putInt("PEI_SONG", 2);
        }
        viewHolder.mTvPeisong1.setText(orderData.from == 1 || orderData.from == 5 ? "请选择配送地址" : "请选择配送方式");
    }

    public void destroy() {
        CacheUtils.putInt("PEI_SONG", 0);
        CacheUtils.putString("SAVE_PEI_SONG_HOME_JSON", "");
        CacheUtils.putString("SAVE_PEI_SONG_STORE_JSON", "");
        activity = null;
    }

    /** 1 fitted at a store, 2 delivered home, 0 when the stored choice decides. */
    public int getDeliveryType() {
        return orderData.from == 1 || orderData.from == 5 ? 2 : 0;
    }

    /** The address book picks where the goods go; the page reads the choice back on its return. */
    public void onDeliveryClick() {
        CacheUtils.putInt("PEI_SONG", 2);
        activity.startActivityForResult(new Intent(activity, AddressManagerActivity.class), REQUEST_ADDRESS);
    }

    public void onInvoiceClick() {
        Intent intent = new Intent(activity, InvoiceActivity.class);
        String title = viewHolder.mTvInvoice.getText().toString().trim();
        if (!"否".equals(title)) {
            intent.putExtra("invoicetitle", title);
        }
        activity.startActivityForResult(intent, REQUEST_INVOICE);
    }

    /** Nothing opens without usable coupons. */
    public void onCouponClick() {
        if (orderData.couponResponse == null || orderData.couponResponse.getInfo() == null
                || orderData.couponResponse.getInfo().getCoupons() == null
                || orderData.couponResponse.getInfo().getCoupons().isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, CouponSimpleListActivity.class);
        intent.putExtra("userCouponBeans", (Serializable) orderData.couponResponse.getInfo().getCoupons());
        activity.startActivityForResult(intent, REQUEST_COUPON);
    }

    /** The coupon list's pick (its "UserCouponBean" and "position"), or no coupon when it has none. */
    public void onResultData(Intent data) {
        List<UserCouponBean> coupons = orderData.couponResponse == null || orderData.couponResponse.getInfo() == null
                ? null : orderData.couponResponse.getInfo().getCoupons();
        if (coupons != null) {
            for (UserCouponBean coupon : coupons) {
                coupon.setSelected(false);
            }
        }
        UserCouponBean picked = (UserCouponBean) data.getSerializableExtra("UserCouponBean");
        if (picked != null) {
            int position = data.getIntExtra("position", 0);
            if (coupons != null && position >= 0 && position < coupons.size()) {
                coupons.get(position).setSelected(true);
            }
            orderData.selectedCoupon = picked;
            orderData.couponId = picked.getId();
            viewHolder.mTvCoupon.setText(picked.getName());
        } else {
            orderData.selectedCoupon = null;
            orderData.couponId = 0;
            viewHolder.mTvCoupon.setText("不使用优惠券");
        }
    }

    /** The invoice page's answer: type 1 none, 2 the returned title (or 普通) with the saved invoice id. */
    public void onRequestResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && CacheUtils.getInt("SAVE_INVOICE_TYPE", 1) == 2) {
            String title = data == null ? null : data.getStringExtra("invoicetitle");
            viewHolder.mTvInvoice.setText(TextUtils.isEmpty(title) ? "普通" : title);
        } else if (resultCode == Activity.RESULT_OK || data != null) {
            viewHolder.mTvInvoice.setText("否");
        }
        orderData.invoiceId = CacheUtils.getInt("SAVE_INVOICE_ID", 0);
    }
}
