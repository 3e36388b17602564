/*
 * Lists the coupons passed in the "userCouponBeans" extra and hands the user's pick back to the
 * caller through setResult. readCoupons has to run before initList, which attaches an adapter only
 * when the list is non-empty; otherwise the empty layout shows. bindListeners then installs the
 * row click handler and calls onExtraInit.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CouponAdapter;
import com.lordera.qichechaoren.base.coupon.modle.UserCouponBean;

import java.util.List;

/**
 * 优惠券列表
 */
public class CouponSimpleListActivity extends BaseActivity {
    List<UserCouponBean> coupons;
    private ListView listView;
    CouponAdapter couponAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflView = getLayoutInflater().inflate(R.layout.activity_coupon_simple_list, contentContainer);
        readCoupons();
        initList(inflView);
        bindListeners();
    }

    private void readCoupons() {
        // Unchecked cast of the serialized extra; coupons stays null when the extra is absent.
        coupons = (List<UserCouponBean>) getIntent().getSerializableExtra("userCouponBeans");
    }


    private void initList(View inflView) {
        setTitle(R.string.reserve_choose_coupon);
        listView = (ListView) inflView.findViewById(R.id.common_apply_list);
        listView.setEmptyView(inflView.findViewById(R.id.common_empty_layout));
        View footerView = View.inflate(context, R.layout.footview_layout, null);
        // The footer adds one row after the coupons, at position coupons.size().
        listView.addFooterView(footerView);
        if (coupons != null && coupons.size() != 0) {
            couponAdapter = new CouponAdapter(context, coupons);
            listView.setAdapter(couponAdapter);
        }
    }

    private void bindListeners() {
        listView.setOnItemClickListener(new CouponItemClickListener(this));
        onExtraInit();
    }

    /**
     * Empty hook that runs last in setup, after the item listener is in place, for subclasses to
     * extend.
     */
    protected void onExtraInit() {
    }

    /**
     * A coupon row hands the coupon and its position back to the order page (result 2051); the
     * row below the list ("不使用优惠券") hands back none.
     */
    static class CouponItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        private final CouponSimpleListActivity activity;

        CouponItemClickListener(CouponSimpleListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            android.content.Intent data = new android.content.Intent();
            // A position past the coupon list adds no extras: with three coupons, the footer at
            // index 3 does this. A null list makes every click return an empty result.
            if (activity.coupons != null && position < activity.coupons.size()) {
                data.putExtra("UserCouponBean", (java.io.Serializable) activity.coupons.get(position));
                data.putExtra("position", position);
            }
            activity.setResult(2051, data);
            activity.finish();
        }
    }
}
