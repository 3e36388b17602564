/*
 * Builds a home-page module of three images, one on the left and two on the right, from up to
 * three data elements, and opens an element's target when its image is tapped. One row view is
 * inflated on first use and reused: getItemView refills it from the new list or hides it when the
 * list is empty. getItemView stores the list in the inherited elementList field, and onClick reads
 * that field, so a tap uses the latest list given to getItemView.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.util.UserCarUtil;

import butterknife.Bind;
import butterknife.ButterKnife;

public class Extra12ViewCreator extends ViewCreator implements View.OnClickListener{
    private Activity mActivity;
    private ViewHolder mViewHolder;

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.home_item_12449, null);
        view.setTag(getSpace());
        mViewHolder = new ViewHolder(view);
        mViewHolder.rootView = view;

        mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
                UserCarUtil.getScreenWidth(mActivity), UserCarUtil.dip2px(mActivity, 159.0F)));
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object object) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        // A null or empty list hides the reused view with GONE instead of removing it.
        elementList = UserCarUtil.cast(object);
        if (elementList != null && !elementList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            return mViewHolder.rootView;
        } else {
            LogUtils.debug("xc", "Extra12ViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData() {
        // Listeners are set again on every refill; this class handles all three images and tells
        // them apart by view id.
        UserCarUtil.setOnClickListeners(this, mViewHolder.ivLeft1, mViewHolder.ivRight2, mViewHolder.ivRight1);
        HomeDataElementBean dataElementBean = elementList.get(0);
        Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivLeft1);
        // Element i fills slot i in the order left1, right1, right2. With two elements, for
        // example, left1 and right1 load and only right2 is passed to clearImages, so a reused
        // view does not keep an image from a longer earlier list.
        if (elementList.size() >= 2) {
            dataElementBean = elementList.get(1);
            Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivRight1);
            if (elementList.size() >= 3) {
                dataElementBean = elementList.get(2);
                Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivRight2);
            } else {
                clearImages(mViewHolder.ivRight2);
            }
        } else {
            clearImages(mViewHolder.ivRight1, mViewHolder.ivRight2);
        }
    }

    @Override
    public void onClick(View view) {
        HomeDataElementBean dataElementBean = null;
        switch (view.getId()) {
            case R.id.iv_left1:
                EventTracker.trackEvent(mActivity, "module_3_A", null, 0);
                // The left slot reads index 0 without a size check; the right slots check the
                // size, so tapping an empty slot only records the event.
                dataElementBean = elementList.get(0);
                break;
            case R.id.iv_right1:
                EventTracker.trackEvent(mActivity, "module_3_B", null, 0);
                if (elementList.size() >= 2) {
                    dataElementBean = elementList.get(1);
                }
                break;
            case R.id.iv_right2:
                EventTracker.trackEvent(mActivity, "module_3_C", null, 0);
                if (elementList.size() >= 3) {
                    dataElementBean = elementList.get(2);
                }
                break;
            default:
                break;
        }
        if (mActivity != null && dataElementBean != null) {
            JumpHelper.localizationGoTo(mActivity, dataElementBean);
        }
    }

    /**
     * Holds the root view and the three images bound by id; rootView is assigned by initView after
     * binding.
     */
    static class ViewHolder {
        View rootView;
        @Bind(R.id.iv_left1)
        ImageView ivLeft1;
        @Bind(R.id.iv_right1)
        ImageView ivRight1;
        @Bind(R.id.iv_right2)
        ImageView ivRight2;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
