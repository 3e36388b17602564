/*
 * Builds a home-screen row of two equal image slots from the first two elements of a list. It
 * reuses the shared item_extra_2_column layout with the third and fourth slots hidden. The view is
 * inflated once by initView and reused on every getItemView call. Each call with data reloads the
 * images, while a null or empty list hides the row. A tap on either image is mapped back to its
 * list element and passed to JumpHelper.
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
 * 以相等比例放置2张图片
 */
public class Extra2ColumnViewCreator extends ViewCreator implements View.OnClickListener{

    /**
     * Created lazily by the first getItemView call and reused afterwards; convertView is never
     * used.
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

        // Height is a fixed 114dp converted to pixels, with width matching the screen.
        mViewHolder.rootView.setLayoutParams(new LinearLayout.LayoutParams(
                DisplayUtils.getScreenWidth(mActivity),
                DisplayUtils.dip2px(mActivity, 114.0F)));
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object data) {
        if (activity == null){
            return null;
        }
        if (mViewHolder == null){
            initView(activity);
        }
        // Unchecked cast: data must be a List of HomeDataElementBean or null, otherwise a
        // ClassCastException is thrown.
        elementList = (List<HomeDataElementBean>) data;
        if(elementList != null && !elementList.isEmpty()){
            fillData();
            mViewHolder.rootView.setVisibility(View.VISIBLE);
            // layout2 holds the second image, so it is shown, while layouts three and four stay
            // hidden.
            mViewHolder.layout2.setVisibility(View.VISIBLE);
            mViewHolder.layout3.setVisibility(View.GONE);
            mViewHolder.layout4.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }else{
            Logger.log("xc", "Extra2ColumnViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }
    }

    private void fillData() {
        // Both images share this creator as their listener, so onClick tells them apart by view
        // id.
        DisplayUtils.setOnClickListener(this, mViewHolder.iv1, mViewHolder.iv2);
        Picasso.get().load(elementList.get(0).getImgUrl()).into(mViewHolder.iv1);
        // With a single element, iv2 is cleared here.
        if (elementList.size() >= 2) {
            // With three or more elements only indexes 0 and 1 are loaded; the rest are ignored.
            Picasso.get().load(elementList.get(1).getImgUrl()).into(mViewHolder.iv2);
        } else {
            clearImages(mViewHolder.iv2);
        }
    }

    @Override
    public void onClick(View v) {
        HomeDataElementBean bean = null;
        switch (v.getId()) {
            case R.id.iv_1:
                bean = elementList.get(0);
                break;
            case R.id.iv_2:
                // The size check stops a tap on iv2 from reading index 1 when the list held one
                // element; bean then stays null and nothing happens.
                if (elementList.size() >= 2) {
                    bean = elementList.get(1);
                }
                break;
        }
        if (bean != null) {
            JumpHelper.localizationGoTo(mActivity, bean);
        }
    }

    /**
     * Binds all slots of the shared layout so getItemView can toggle layout2 to layout4; iv3 and
     * iv4 are bound but never filled here.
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
