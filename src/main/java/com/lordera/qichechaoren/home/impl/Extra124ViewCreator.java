/*
 * Builds a home-page module of four images, one on the left and three on the right, from up to
 * four data elements, and opens an element's target when its image is tapped. One row view is
 * inflated on first use and reused: getItemView refills it from the new list or hides it when the
 * list is empty. getItemView stores the list in the inherited elementList field, and onClick reads
 * that same field, so a tap acts on the latest data given to getItemView.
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

public class Extra124ViewCreator extends ViewCreator implements View.OnClickListener {
    private ViewHolder mViewHolder;
    private Activity mActivity;

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.home_item_12447101, null);
        view.setTag(getSpace());
        mViewHolder = new ViewHolder(view);
        mViewHolder.rootView = view;

        mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
                UserCarUtil.getScreenWidth(mActivity), UserCarUtil.dip2px(mActivity, 170.0F)));
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object object) {
        if (activity == null) {
            return null;
        }
        if (mViewHolder == null) {
            initView(activity);
        }
        // A null or empty list keeps the view but sets it to GONE, so the module takes no space.
        elementList = UserCarUtil.cast(object);
        if (elementList != null && !elementList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            return mViewHolder.rootView;
        } else {
            LogUtils.debug("xc", "Extra124ViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData() {
        // Listeners are set again on every refill; this class is the single handler and tells the
        // images apart by view id.
        UserCarUtil.setOnClickListeners(this, mViewHolder.ivLeft1, mViewHolder.ivRight2, mViewHolder.ivRight1, mViewHolder.ivRight3);
        HomeDataElementBean dataElementBean = elementList.get(0);
        Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivLeft1);
        // Element i goes to slot i in the order left1, right1, right2, right3. With three
        // elements, for example, the first three slots load and only right3 is passed to
        // clearImages, since the reused view may still show an image from an earlier, longer list.
        if (elementList.size() >= 2) {
            dataElementBean = elementList.get(1);
            Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivRight1);
            if (elementList.size() >= 3) {
                dataElementBean = elementList.get(2);
                Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivRight2);
                if (elementList.size() >= 4) {
                    dataElementBean = elementList.get(3);
                    Picasso.get().load(dataElementBean.getImgUrl()).into(mViewHolder.ivRight3);
                } else {
                    clearImages(mViewHolder.ivRight3);
                }
            } else {
                clearImages(mViewHolder.ivRight2, mViewHolder.ivRight3);
            }
        } else {
            clearImages(mViewHolder.ivRight1, mViewHolder.ivRight2, mViewHolder.ivRight3);
        }
    }

    @Override
    public void onClick(View view) {
        HomeDataElementBean dataElementBean = null;
        switch (view.getId()) {
            case R.id.iv_left1:
                EventTracker.trackEvent(mActivity, "module_5_A", null, 0);
                // The left slot reads index 0 without a size check; the right slots check the list
                // size, so a tap on an empty slot only records the event.
                dataElementBean = elementList.get(0);
                break;
            case R.id.iv_right1:
                EventTracker.trackEvent(mActivity, "module_5_B", null, 0);
                if (elementList.size() >= 2) {
                    dataElementBean = elementList.get(1);
                }
                break;
            case R.id.iv_right2:
                EventTracker.trackEvent(mActivity, "module_5_C", null, 0);
                if (elementList.size() >= 3) {
                    dataElementBean = elementList.get(2);
                }
                break;
            case R.id.iv_right3:
                EventTracker.trackEvent(mActivity, "module_5_D", null, 0);
                if (elementList.size() >= 4) {
                    dataElementBean = elementList.get(3);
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
     * Holds the root view and the four images bound by id; rootView is assigned by initView after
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
        @Bind(R.id.iv_right3)
        ImageView ivRight3;

        ViewHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }
    }
}
