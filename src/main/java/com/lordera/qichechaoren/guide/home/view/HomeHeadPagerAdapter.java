package com.lordera.qichechaoren.guide.home.view;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.tags.FragmentTags;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/**
 * The home banner's pages: one picture per element, opening the element when tapped.
 */
public class HomeHeadPagerAdapter extends PagerAdapter {

    private final List<HomeElement> elements;
    private final Activity activity;

    public HomeHeadPagerAdapter(List<HomeElement> elements, Activity activity) {
        this.elements = elements;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return elements == null ? 0 : elements.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final HomeElement element = elements.get(position);
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadUtil.loadImage(activity, element.getImageUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.jumpTo(activity, element, FragmentTags.homeFragmentName);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
