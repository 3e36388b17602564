/*
 * Wraps a coupon list layout in a FrameLayout whose RecyclerView is driven by a CouponAdapter, so
 * callers only pass coupon beans, a click listener and positions. Each constructor calls init,
 * which inflates the layout and wires the adapter before any public method can run.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.coupon.modle.UserCouponBean;

import java.util.List;

public class CouponList extends FrameLayout{

    TextView mTvTitle;
    RecyclerView mRvCouponList;
    private CouponAdapter mCouponAdapter;
    public CouponList(Context context) {
        super(context);
        init();
    }

    public CouponList(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CouponList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CouponList(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated layout to this view. The returned view is
        // therefore this, and the lookups below search its attached children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_coupon_list, this);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mRvCouponList = (RecyclerView) view.findViewById(R.id.rv_couponList);
        mRvCouponList.setLayoutManager(new LinearLayoutManager(getContext()));
        mCouponAdapter = new CouponAdapter(getContext());
        mRvCouponList.setAdapter(mCouponAdapter);
    }

    /**
     * Clears the adapter before adding, so each call replaces the shown list instead of appending
     * to it. The adapter draws any bean whose id is 0 as the empty-coupon row.
     */
    public void setCouponList(List<UserCouponBean> couponList){
        mCouponAdapter.clear();
        mCouponAdapter.addAll(couponList);
    }

    public void setOnItemClick(RecyclerArrayAdapter.OnItemClickListener listener){
        mCouponAdapter.setOnItemClickListener(listener);
    }

    public UserCouponBean getItem(int position){
        return mCouponAdapter.getItem(position);
    }
}
