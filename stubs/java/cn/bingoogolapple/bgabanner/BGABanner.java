/*
 * Stand-in for the BGABanner library's banner view (cn.bingoogolapple.bgabanner), which no registry
 * here serves: a pager that shows the given page views. a(views) is the call the old home feed
 * makes (its obfuscated name for setting the pages).
 */
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BGABanner extends ViewPager {
    private final List<View> pages = new ArrayList<>();

    public BGABanner(Context context) {
        super(context);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows these views as the banner's pages. */
    public void a(List<View> views) {
        pages.clear();
        pages.addAll(views);
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
