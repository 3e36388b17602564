package com.lordera.qichechaoren.widget;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/** The ads as an endless ring of pages (page i shows ad i modulo their number); a tap opens the ad shown. */
class AdPagerAdapter extends PagerAdapter {
    private final QicheChaorenAdViewPage page;

    AdPagerAdapter(QicheChaorenAdViewPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.imageViews.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = page.imageViews.get(position % page.imageViews.size());
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page.onAdClick();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (((View) object).getParent() == container && (page.imageViews.isEmpty()
                || object != page.imageViews.get(((ViewPager) container).getCurrentItem() % page.imageViews.size()))) {
            container.removeView((View) object);
        }
    }
}
