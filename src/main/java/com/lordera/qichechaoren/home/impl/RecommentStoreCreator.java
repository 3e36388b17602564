/*
 * Shows a vertical list of recommended stores, one 100dp row each. getItemView creates the view on
 * first use and copies List data into a private list. fillData then attaches a fresh adapter and
 * stretches the section to fit the stores. With no stores the section is hidden.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.HomeRecommentStoreAdapter;
import com.lordera.qichechaoren.bean.RecommentStoreBean;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.util.LogUtil;
import com.lordera.qichechaoren.util.ViewUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommentStoreCreator extends ViewCreator {
    private RecommentStoreCreator$ViewHolder mViewHolder;
    private Activity mActivity;
    /**
     * Never null. It keeps the last list received, so data that is not a List shows the previous
     * stores again.
     */
    private ArrayList<RecommentStoreBean> mStoreList = new ArrayList<>();

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_recomment_store, null);
        view.setTag(getSpace());
        mViewHolder = new RecommentStoreCreator$ViewHolder(view);
        mViewHolder.rootView = view;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity), ViewUtil.dip2px
                (mActivity, 100));
        mViewHolder.rootView.setLayoutParams(params);
    }

    @Override
    public View getItemView(Activity activity, int position, View contentView, Object data) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        if (data instanceof List) {
            mStoreList.clear();
            // Unchecked cast: the elements are taken to be RecommentStoreBean.
            mStoreList.addAll((List<RecommentStoreBean>) data);
        }

        if (mStoreList != null && !mStoreList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            return mViewHolder.rootView;
        } else {
            LogUtil.log("xc", "RecommentStoreCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }

    }

    private void fillData() {
        // Each call sets a new layout manager and a new adapter over mStoreList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mViewHolder.recyclerView.setLayoutManager(layoutManager);
        mViewHolder.recyclerView.setAdapter(new HomeRecommentStoreAdapter(mActivity, mStoreList));
        // 100dp per store
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity),
                ViewUtil.dip2px(mActivity, mStoreList.size() * 100));
        mViewHolder.rootView.setLayoutParams(params1);
    }
}
