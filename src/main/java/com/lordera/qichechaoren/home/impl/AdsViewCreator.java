/*
 * Builds the home-page ad banner: one layout is inflated once and the same root is returned on
 * every bind. getItemView builds the holder on first use, reads the elements from the data object,
 * and hides the root when there are none. fillData makes one ImageView for each element that has
 * an image URL and chooses the banner. Three or more pictures go to ad_view_auto; fewer go to
 * adView. A click on a picture records tracking events and jumps to the element's target.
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
import com.lordera.qichechaoren.util.EventTracker;
import com.lordera.qichechaoren.framework.util.LogUtils;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.util.UserCarUtil;
import com.lordera.qichechaoren.home.generator.ViewCreator;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;

import java.util.ArrayList;
import java.util.List;

public class AdsViewCreator extends ViewCreator {


    /**
     * Set from the constructor argument; it chooses the banner height, the root tag and the
     * tracking event prefix.
     */
    private boolean mLocatedAtTheTop=true;
    Activity mActivity;

    /**
     * A single holder means each creator serves one view; convertView is ignored.
     */
    private AdsViewCreator$ViewHolder mViewHolder;

    public AdsViewCreator(boolean isSecond){
        mLocatedAtTheTop=isSecond;
    }

    @Override
    public int getSpace(){
        return 0;
    }

    @Override
    public void initView(Activity activity) {
        int height;
        this.mActivity = activity;
        View inflate = LayoutInflater.from(activity).inflate(R.layout.home_view_layout1, null);
        mViewHolder = new AdsViewCreator$ViewHolder(inflate);
        mViewHolder.rootView = inflate;
        // At the top the banner is 120dp high with tag 0; otherwise it is 79dp high with tag 20.
        // Only adView gets this size.
        if(mLocatedAtTheTop){
            height = UserCarUtil.dp2px(mActivity, 120.0F);
            mViewHolder.rootView.setTag(Integer.valueOf(0));
        }else {
            height = UserCarUtil.dp2px(mActivity, 79.0F);
            mViewHolder.rootView.setTag(Integer.valueOf(20));
        }
        LinearLayout.LayoutParams para1 = new LinearLayout.LayoutParams(UserCarUtil.getScreenWidth(mActivity), height);
        mViewHolder.adView.setLayoutParams(para1);
    }

    @Override
    public View getItemView(Activity activity, int position, View convertView, Object o) {
        if(activity == null){
            return null;
        }
        if(mViewHolder == null) {
            initView(activity);
        }

        // Replaced on every bind; click handlers read this list when they fire.
        elementList = (List) UserCarUtil.getDataList(o);
        if(elementList == null || elementList.isEmpty()){
            LogUtils.warn("xc", "AdsViewCreator data is null");
            mViewHolder.rootView.setVisibility(View.GONE);
            return mViewHolder.rootView;
        }

        fillData();
        mViewHolder.rootView.setVisibility(View.VISIBLE);
        return mViewHolder.rootView;


    }

    private void fillData() {

        List<View> views = new ArrayList<>();
        int i = 0;
        // index counts every element, skipped ones too, so a click position matches its place in
        // elementList. For elements [url, "", url], the two pictures carry positions 0 and 2.
        int index = -1;
        for ( HomeDataElementBean element:elementList) {
            index++;
            String imgUrl=element.getImgUrl();
            if(PriceFormatter.isEmpty(imgUrl)){
                continue;
            }
            views.add(getPageView(imgUrl, index));
            i++;
        }
        // i counts only the pictures added. In the example above it is 2, so the list goes to
        // adView.
        if(i>=3){
            mViewHolder.adView.setVisibility(View.GONE);
            mViewHolder.ad_view_auto.setVisibility(View.VISIBLE);
            mViewHolder.ad_view_auto.a(views);
        }else {
            mViewHolder.adView.setVisibility(View.VISIBLE);
            mViewHolder.ad_view_auto.setVisibility(View.GONE);
            mViewHolder.adView.a(views);
        }
    }

    private View getPageView(String imgUrl, final int position) {
        ImageView simpleDraweeView = new ImageView(mActivity);
        Picasso.get().load(imgUrl).fit().into(simpleDraweeView);
        simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
        simpleDraweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBannerUmenEvent(position);
                // A generic "home_banner" event is recorded after the per-position one.
                EventTracker.trackEvent(mActivity, "home_banner",null,0);
                HomeDataElementBean element = elementList.get(position);
                if(mActivity == null || element == null){
                    return;
                }
                JumpHelper.localizationGoTo(mActivity,element);
            }
        });
        return simpleDraweeView;
    }

    /**
     * 友盟埋点
     */
    final void setBannerUmenEvent(int position) {
        String event="";
        // Positions are sent one-based: position 0 gives "module_9_1" at the top and "module_11_1"
        // otherwise.
        int index=position + 1;

        if (mLocatedAtTheTop) {
            event+=("module_9_"+index);
        } else {
            event+=("module_11_"+index);
        }
        EventTracker.trackEvent(mActivity, event,null,0);
    }

}
