/*
 * Builds a single full-width image row for the home screen. It reuses the two-column layout and
 * hides its second, third and fourth slots. The view is inflated once by initView and reused on
 * every getItemView call. Each call either shows the first element's image or hides the row when
 * the list is null or empty. Tapping the image passes that element to JumpHelper.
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
import com.lordera.qichechaoren.util.DisplayUtils;
import com.lordera.qichechaoren.util.Logger;

import java.util.List;

import butterknife.Bind;
import butterknife.ButterKnife;

/**
 * 以相等比例放置1张图片
 */
public class Extra1ColumnViewCreator extends ViewCreator implements View.OnClickListener {

    /**
     * Created lazily by the first getItemView call and reused afterwards, so every call returns
     * the same root view and convertView is ignored.
     */
    private ViewHolder mViewHolder;
    private Activity mActivity;

    @Override
    public void initView(Activity activity) {
        mActivity = activity;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_extra_2_column, null);
        view.setTag(getSpace());
        mViewHolder = new ViewHolder(view);
        mViewHolder.rootView = view;

        // Width fills the screen and height is a fixed 79dp converted to pixels for the device
        // density.
        mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.getScreenWidth(mActivity),
                DisplayUtils.dip2px(mActivity, 79.0F)));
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
        // ClassCastException is thrown here.
        elementList = (List<HomeDataElementBean>) data;
        if (elementList != null && !elementList.isEmpty()) {
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            // Only the first slot is used, so slots two to four of the shared layout are hidden on
            // each fill.
            mViewHolder.layout2.setVisibility(View.GONE);
            mViewHolder.layout3.setVisibility(View.GONE);
            mViewHolder.layout4.setVisibility(View.GONE);
            return mViewHolder.rootView;
        } else {
            Logger.log("xc", "Extra1ColumnViewCreator data is null");
            // A null or empty list hides the row but still returns it, so the caller gets a view
            // whenever activity is non-null.
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData() {
        // Only element 0 is read; any further elements are ignored.
        Picasso.get().load(elementList.get(0).getImgUrl()).into(mViewHolder.iv1);
        mViewHolder.iv1.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // bean stays null for any view other than iv_1, and then no jump happens.
        HomeDataElementBean bean = null;
        switch (v.getId()) {
            case R.id.iv_1:
                bean = elementList.get(0);
                break;
        }
        if (bean != null) {
            JumpHelper.localizationGoTo(mActivity, bean);
        }
    }

    /**
     * Binds every slot of item_extra_2_column so getItemView can hide layout2 to layout4; only iv1
     * is filled.
     */
    static class ViewHolder
    {
        @Bind(R.id.iv_1)
        ImageView iv1;
        @Bind(R.id.iv_2)
        ImageView iv2;
        @Bind(R.id.layout_2)
        LinearLayout layout2;
        @Bind(R.id.iv_3)
        ImageView iv3;
        @Bind(R.id.layout_3)
        LinearLayout layout3;
        @Bind(R.id.iv_4)
        ImageView iv4;
        @Bind(R.id.layout_4)
        LinearLayout layout4;

        View rootView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
