/*
 * Builds a home grid section that pages its elements through an AbSlidingPlayView, eight per page
 * in four columns. initView inflates the layout once and sets up the page indicator. getItemView
 * casts the data into the shared element list. fillData then sizes the view and builds one
 * RecyclerView page for each group of eight. An empty or null list hides the section instead.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.HomeGridAdapter;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.util.LogUtil;
import com.lordera.qichechaoren.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格 Creator;
 */
public class GridsViewCreator extends ViewCreator {

    /**
     * Created on the first getItemView call and reused afterwards, so all calls share one section
     * view.
     */
    private GridsViewCreator$ViewHolder mViewHolder;
    private Activity mActivity;

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_grids, null);
        view.setTag(getSpace());
        mViewHolder = new GridsViewCreator$ViewHolder(view);
        mViewHolder.rootView = view;

        // Starts at one row (85dp); fillData resizes it for the actual element count.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity),
                ViewUtil.dip2px(mActivity, 85));
        mViewHolder.adView.setLayoutParams(params);
        mViewHolder.adView.setNavigationGravity(Gravity.CENTER);
        // The gray and green ball drawables become the page indicator images, each drawn at 4 by
        // 4dp.
        Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.base_navi_ball_gray);
        Bitmap bitmap2 = BitmapFactory.decodeResource(mActivity.getResources(), R.drawable.base_navi_ball_green);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewUtil.dip2px(mActivity, 4), ViewUtil
                .dip2px(mActivity, 4));
        mViewHolder.adView.setNavigationImages(bitmap, bitmap2, params1);

    }

    @Override
    public View getItemView(Activity activity, int position, View contentView, Object data) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        elementList = ViewUtil.cast(data);

        if (elementList != null && !elementList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            return mViewHolder.rootView;
        } else {
            LogUtil.log("xc", "GridsViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }

    }

    private void fillData() {
        // More than four elements need a second grid row of four, so the height doubles to 170dp.
        // The height follows the total count, so with 11 elements the second page, which holds
        // only three, is also 170dp tall.
        if (elementList.size() > 4) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity), ViewUtil
                    .dip2px
                            (mActivity,
                                    170));
            mViewHolder.adView.setLayoutParams(params);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity),
                    ViewUtil.dip2px(mActivity, 85));
            mViewHolder.adView.setLayoutParams(params);
        }
        int column = 4;

        // every page holds up to 8 elements
        List<List<HomeDataElementBean>> columnDatas = new ArrayList<>();
        List<HomeDataElementBean> datas = new ArrayList<>();
        // Example with 11 elements: i = 0 and i = 8 each open a new page, giving pages of 8 and 3.
        for (int i = 0; i < elementList.size(); i++) {
            if (i % 8 == 0) {
                datas = new ArrayList<>();
                columnDatas.add(datas);
            }
            datas.add(elementList.get(i));
        }
        // With one page, or none, the navigation backgrounds are passed as null.
        if (columnDatas.size() <= 1) {
            mViewHolder.adView.setNavigationBackground(null, null);
        }

        // A later call replaces the pages an earlier one added.
        mViewHolder.adView.removeAllViews();
        for (int i = 0; i < columnDatas.size(); i++) {
            RecyclerView recyclerView = new RecyclerView(mActivity);
            // Four spans per row, matching the four-column layout behind the 85dp and 170dp
            // heights.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, column);
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(new HomeGridAdapter(mActivity, columnDatas.get(i)));
            mViewHolder.adView.addView(recyclerView);
        }

    }
}
