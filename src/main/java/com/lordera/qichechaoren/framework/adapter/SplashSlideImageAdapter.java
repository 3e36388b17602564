/*
 * Pages through views supplied by the caller in a ViewPager. instantiateItem adds the view for a
 * position to the pager and returns that view as the page key, and destroyItem removes it again.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.framework.R;

import java.util.List;

public class SplashSlideImageAdapter extends MyBasePageAdapter {
    private   List<View> imagePageViews;

    public SplashSlideImageAdapter(Context context,List<View> imagePageViews) {
        super(context);
    	this.imagePageViews=imagePageViews;
    }

    @Override
    public int getCount() {
        return imagePageViews==null?0:imagePageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    	ViewPager viewPager=(ViewPager) container;
    	// Removes the view by position, which is the same object instantiateItem returned for that
    	// position.
    	viewPager.removeView(imagePageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
    	
    	// With a null or empty list getCount is zero, so the pager asks for no page; the inflated
    	// fallback view is returned without being added to the container.
    	if(imagePageViews!=null
    			&&imagePageViews.size()>0){
    		ViewPager viewPager=(ViewPager) container;
        	viewPager.addView(imagePageViews.get(position));
            return imagePageViews.get(position);
    	}else{
    		return LayoutInflater.from(mContext).inflate(R.layout.activity_userhelper_imageview, null);
    	}
    }
}
