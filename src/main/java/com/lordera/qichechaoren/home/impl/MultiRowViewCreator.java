/*
 * Stacks a fixed number of multi-column image rows inside one ListLinearLayout for the home
 * screen. Each getItemView call with data attaches a fresh ExtraXNViewAdapter. It then rebuilds
 * mRow ExtraXColumnViewCreator children of mColumn columns and initialises each one. Finally it
 * notifies the adapter, which asks each child for its row view. Every row is given the same copied
 * element list. A null or empty list hides the whole block.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.home.generator.ViewGenerator;
import com.lordera.qichechaoren.home.view.ListLinearLayout;
import com.lordera.qichechaoren.util.Logger;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

public class MultiRowViewCreator extends ViewCreator {
    private long viewInitStartTime;

    private ViewHolder mViewHolder;
    /**
     * Number of child rows; it sets both how many children are built and the block height.
     */
    private int mRow = 1;

    private ExtraXNViewAdapter mAdapter ;
    /**
     * Columns per child row, 4 unless the two-argument constructor is used.
     */
    private int mColumn = 4;
    Activity mActivity;

    public MultiRowViewCreator(int row) {
        super();
        mRow = row;
    }

    public MultiRowViewCreator(int row, int column) {
        super();
        mRow = row;
        mColumn = column;
    }

    /**
     * Rebuilt on every fill; index i holds the creator for row i, and getCount returns this list's
     * size.
     */
    List<ViewCreator> viewCreators = new ArrayList<ViewCreator>();

    /**
     * Parallel to viewCreators: entry i is the data handed to row i.
     */
    List<Object> dataLists = new ArrayList<Object>();

    /**
     * Private copy of the latest data; every entry of dataLists refers to this one list.
     */
    private List<HomeDataElementBean> listAdvert = new ArrayList<HomeDataElementBean>();

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_multi_row, null);
        view.setTag(getSpace());
        mViewHolder = new ViewHolder(view);
        mViewHolder.rootView = view;
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // Each row is 40% of the screen width tall, multiplying before dividing to keep integer
        // precision: 2 rows on a 1080px screen give 2*40*1080/100 = 864px.
        int height = mRow * 40 * screenWidth / 100;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth, height);
        mViewHolder.rootView.setLayoutParams(params);
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object data) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        // Unchecked cast: data must be a List of HomeDataElementBean or null, otherwise a
        // ClassCastException is thrown.
        elementList = (List<HomeDataElementBean>) data;
        if (elementList != null && !elementList.isEmpty()) {
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            // The adapter must exist before fillData, because initViewCreator calls
            // notifyDataSetChanged on it. The inflated root must also be a ListLinearLayout, or
            // the cast below throws.
            mAdapter = new ExtraXNViewAdapter(mActivity);
            ((ListLinearLayout)mViewHolder.rootView).setAdapter(mAdapter);
            fillData(elementList);
            return mViewHolder.rootView;
        } else {
            Logger.log("xc", "MultiRowViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData(List<HomeDataElementBean> data){
        if(!viewCreators.isEmpty()){
            viewCreators.clear();
        }
        for (int i = 0; i < mRow; ++i) {
            ExtraXColumnViewCreator creator = new ExtraXColumnViewCreator(mColumn);
            viewCreators.add(creator);
        }
        listAdvert.clear();
        // Copying into listAdvert means later additions or removals on the caller's list do not
        // change the rows' data.
        listAdvert.addAll(data);

        if(!dataLists.isEmpty()){
            dataLists.clear();
        }
        for (int i = 0; i < mRow; ++i) {
            // The same list object is added once per row, so all rows read identical data.
            dataLists.add(listAdvert);
        }

        initViewCreator();
    }

    private void initViewCreator(){
        if (!viewCreators.isEmpty()) {
            viewInitStartTime = System.currentTimeMillis();
            for (ViewCreator viewCreator : viewCreators) {
                // Each child inflates its own view here, before the adapter asks for it.
                viewCreator.initView(mActivity);
            }

            Logger.log("xc", "child VIEWS ：" + (System.currentTimeMillis() - viewInitStartTime) + "ms");
            // Notifies the adapter only after every child creator has been initialised.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 每一行取对应子创建器生成的视图
     */
    class ExtraXNViewAdapter extends ViewGenerator {
        private Context mContext;

        public ExtraXNViewAdapter(Context context) {
            super();
            mContext = context;
        }

        @Override
        public int getCount() {
            return viewCreators.size();
        }

        @Override
        public Object getItem(int position) {
            return dataLists.get(position);
        }

        @Override
        public View getView(LayoutInflater lif, int index, ViewGroup parent) {
            Object data = getItem(index);
            // convertView is always null here; the row's creator and data are taken from the two
            // parallel lists at the same index.
            return viewCreators.get(index).getItemView(mActivity, index, null, data);
        }

    }

    /**
     * llMain is bound from the layout, while rootView is set by initView and is what getItemView
     * casts to ListLinearLayout.
     */
    static class ViewHolder
    {
        @Bind(R.id.ll_main)
        ListLinearLayout llMain;

        View  rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
