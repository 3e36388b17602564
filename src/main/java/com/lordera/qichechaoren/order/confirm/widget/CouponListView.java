/*
 * Inflates the coupon list layout and attaches a vertical linear list backed by CouponListAdapter.
 * The caller can then replace the items, register a row click listener and read back the coupon at
 * a clicked position. The adapter is created in the constructor, so every public method can be
 * called right after construction.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

import java.util.List;

public class CouponListView extends FrameLayout {

    RecyclerView recyclerView;

    private CouponListAdapter adapter;

    public CouponListView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_list, this);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.rv_couponList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new CouponListAdapter(getContext());
        recyclerView.setAdapter(adapter);

    }

    /**
     * Clears before adding, so each call replaces the shown list instead of appending to it.
     */
    public void setCouponList(List<UserCouponBean> couponList) {
        adapter.clear();
        adapter.addAll(couponList);
    }

    public void setOnItemClick(RecyclerArrayAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    /**
     * The position indexes the adapter's current list, so it matches the position passed to the
     * listener set through setOnItemClick.
     */
    public UserCouponBean getCoupon(int position) {
        return adapter.getItem(position);
    }
}
