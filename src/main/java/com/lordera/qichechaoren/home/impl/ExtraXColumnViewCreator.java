/*
 * Renders one home row of one to four side-by-side images, chosen by a column count, and turns
 * taps into navigation. The first getItemView call inflates and sizes the row through initView.
 * Each call then casts the data into the inherited element list, shows slots up to the column
 * count and loads the images in fillData. A null or empty list hides the row instead. A tap logs a
 * statistics event picked by slot and column count, then jumps to the element behind that slot.
 */
package com.lordera.qichechaoren.home.impl;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.HomeDataElementBean;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.util.LogUtil;
import com.lordera.qichechaoren.util.StatisticsUtil;
import com.lordera.qichechaoren.util.ViewUtil;

/**
 * 额外1-4列图片
 */
public class ExtraXColumnViewCreator extends ViewCreator implements View.OnClickListener {

    /**
     * Created on the first getItemView call and reused for every later call, so all calls share
     * one row view.
     */
    private ExtraXColumnViewCreator$ViewHolder mViewHolder;
    private Activity mActivity;
    //几个图片 creator;
    private int mColumn = 4;

    public ExtraXColumnViewCreator() {

    }

    /**
     * Column count from 1 to 4. It picks the row height, how many image slots are visible and
     * which statistics events fire.
     */
    public ExtraXColumnViewCreator(int column) {
        mColumn = column;
    }

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_home_extra_1_4_column, null);
        view.setTag(getSpace());
        mViewHolder = new ExtraXColumnViewCreator$ViewHolder(view);
        mViewHolder.rootView = view;
        // Counts 1 and 3 give a 79dp height and counts 2 and 4 give 114dp, while the width always
        // spans the screen. For a count outside 1 to 4 the height stays 0.
        int width = 0;
        switch (mColumn) {
            case 1:
                width = ViewUtil.dip2px(mActivity, 79);
                break;
            case 2:
                width = ViewUtil.dip2px(mActivity, 114);
                break;
            case 3:
                width = ViewUtil.dip2px(mActivity, 79);
                break;
            case 4:
                width = ViewUtil.dip2px(mActivity, 114);
                break;
            default:
                break;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewUtil.getScreenWidth(mActivity),
                width);
        mViewHolder.rootView.setLayoutParams(params);
    }

    @Override
    public View getItemView(Activity activity, int position, View contentView, Object data) {
        if (activity == null) {
            return null;
        }
        // initView runs only once, so the activity from the first call is the one kept in
        // mActivity for image loading, events and jumps.
        if (mViewHolder == null) {
            initView(activity);
        }

        // The data goes into the inherited element list, which fillData and onClick both read.
        elementList = ViewUtil.cast(data);

        if (elementList != null && !elementList.isEmpty()) {
            mViewHolder.rootView.setVisibility(View.VISIBLE);

            // Slot 1 is always shown, and slots 2 to 4 are shown up to mColumn; for example
            // mColumn 3 shows slots 1 to 3 and hides slot 4. Any other count leaves the visibility
            // as it was.
            switch (mColumn) {
                case 1:
                    mViewHolder.layout2.setVisibility(View.GONE);
                    mViewHolder.layout3.setVisibility(View.GONE);
                    mViewHolder.layout4.setVisibility(View.GONE);
                    break;
                case 2:
                    mViewHolder.layout2.setVisibility(View.VISIBLE);
                    mViewHolder.layout3.setVisibility(View.GONE);
                    mViewHolder.layout4.setVisibility(View.GONE);
                    break;
                case 3:
                    mViewHolder.layout2.setVisibility(View.VISIBLE);
                    mViewHolder.layout3.setVisibility(View.VISIBLE);
                    mViewHolder.layout4.setVisibility(View.GONE);
                    break;
                case 4:
                    mViewHolder.layout2.setVisibility(View.VISIBLE);
                    mViewHolder.layout3.setVisibility(View.VISIBLE);
                    mViewHolder.layout4.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            fillData();
            return mViewHolder.rootView;
        } else {
            LogUtil.log("xc", mColumn + "-ExtraXColumnViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }


    }

    private void fillData() {
        ViewUtil.setOnClickListener(this, mViewHolder.iv1, mViewHolder.iv2, mViewHolder.iv3,
                mViewHolder.iv4);
        // The list is non-empty here, so the first element exists. Images are loaded by element
        // count, not by mColumn, so with mColumn 2 and three elements the third image still loads
        // into a hidden slot.
        Picasso.get().load(elementList.get(0).getImgUrl()).into(mViewHolder
                .iv1);
        if (elementList.size() >= 2) {
            Picasso.get().load(elementList.get(1).getImgUrl()).into(mViewHolder.iv2);
            if (elementList.size() >= 3) {
                Picasso.get().load(elementList.get(2).getImgUrl()).into(mViewHolder.iv3);
                if (elementList.size() >= 4) {
                    Picasso.get().load(elementList.get(3).getImgUrl()).into(mViewHolder.iv4);
                }
            }
        }
    }

    /**
     * Logged for every column count, unlike the other slots, whose event depends on mColumn.
     */
    private void setElement4UmenEvent() {
        StatisticsUtil.onEvent(mActivity, "module_7_D", null, 0);
    }

    private void setElement3UmenEvent() {
        switch (mColumn) {
            case 3:
                StatisticsUtil.onEvent(mActivity, "module_8_C", null, 0);
                break;
            case 4:
                StatisticsUtil.onEvent(mActivity, "module_7_C", null, 0);
                break;
            default:
                break;
        }
    }

    private void setElement2UmenEvent() {
        switch (mColumn) {
            case 2:
                StatisticsUtil.onEvent(mActivity, "module_2_B", null, 0);
                break;
            case 3:
                StatisticsUtil.onEvent(mActivity, "module_8_B", null, 0);
                break;
            case 4:
                StatisticsUtil.onEvent(mActivity, "module_7_B", null, 0);
                break;
            default:
                break;
        }
    }

    private void setElement1UmenEvent() {
        switch (mColumn) {
            case 1:
                StatisticsUtil.onEvent(mActivity, "module_1_A", null, 0);
                break;
            case 2:
                StatisticsUtil.onEvent(mActivity, "module_2_A", null, 0);
                break;
            case 3:
                StatisticsUtil.onEvent(mActivity, "module_8_A", null, 0);
                break;
            case 4:
                StatisticsUtil.onEvent(mActivity, "module_7_A", null, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        //友盟数据统计
        HomeDataElementBean homeDataElementBean = null;
        // Each branch first logs the slot's event, then takes the matching element only if the
        // list is long enough. A tap on a slot with no element is therefore logged but does not
        // navigate.
        switch (v.getId()) {
            case R.id.iv_element1:
                setElement1UmenEvent();
                homeDataElementBean = elementList.get(0);
                break;
            case R.id.iv_element2:
                setElement2UmenEvent();
                if (elementList.size() >= 2) {
                    homeDataElementBean = elementList.get(1);
                }
                break;
            case R.id.iv_element3:
                setElement3UmenEvent();
                if (elementList.size() >= 3) {
                    homeDataElementBean = elementList.get(2);
                }
                break;
            case R.id.iv_element4:
                setElement4UmenEvent();
                if (elementList.size() >= 4) {
                    homeDataElementBean = elementList.get(3);
                }
                break;
            default:
                break;
        }
        // Navigation goes through JumpHelper with the tapped element. Nothing happens for an
        // unmatched id or a missing element.
        if (mActivity != null && homeDataElementBean != null) {
            JumpHelper.localizationGoTo(mActivity, homeDataElementBean);
        }
    }

}
