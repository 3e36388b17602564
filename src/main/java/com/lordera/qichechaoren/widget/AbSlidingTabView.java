package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs over a pager of fragments: a tab's title shows its page, tapping it turns to it,
 * and the selected tab takes the select colour. The host activity's fragment manager holds the
 * pages.
 */
public class AbSlidingTabView extends LinearLayout {
    private final LinearLayout tabLayout;
    private final ViewPager viewPager;
    private final List<String> titles = new ArrayList<String>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private final List<TextView> tabs = new ArrayList<TextView>();
    private int textColor = 0xFF333333;
    private int selectColor = 0xFFFF3300;
    private int tabBackground;
    private int[] padding = {0, 0, 0, 0};
    private int currentTab;
    // every fragment given: its index tags its page in the fragment manager, so a fragment given
    // again finds its page and a new one gets its own
    private final List<Fragment> pageIds = new ArrayList<Fragment>();
    private ViewPager.OnPageChangeListener pageChangeListener;

    public AbSlidingTabView(Context context) {
        this(context, null);
    }

    public AbSlidingTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(HORIZONTAL);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentTab(position);
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setTabTextColor(int color) {
        textColor = color;
    }

    public void setTabSelectColor(int color) {
        selectColor = color;
    }

    public void setTabBackgroundResource(int resId) {
        tabBackground = resId;
    }

    public void setTabLayoutBackgroundResource(int resId) {
        tabLayout.setBackgroundResource(resId);
    }

    public void setTabPadding(int left, int top, int right, int bottom) {
        padding = new int[]{left, top, right, bottom};
    }

    /** Applies the colours, background and padding to the tabs there are. */
    public void applyStyle() {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setTextColor(i == currentTab ? selectColor : textColor);
            if (tabBackground != 0) {
                tab.setBackgroundResource(tabBackground);
            }
            tab.setPadding(padding[0], padding[1], padding[2], padding[3]);
        }
    }

    public void removeAllItems() {
        titles.clear();
        fragments.clear();
        tabs.clear();
        tabLayout.removeAllViews();
        if (viewPager.getAdapter() != null) {
            viewPager.getAdapter().notifyDataSetChanged();
        }
    }

    public void addItemViews(List<String> itemTitles, List<? extends Fragment> itemFragments) {
        titles.addAll(itemTitles);
        fragments.addAll(itemFragments);
        for (int i = 0; i < itemTitles.size(); i++) {
            final int index = tabs.size();
            TextView tab = new TextView(getContext());
            tab.setText(itemTitles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setMinHeight((int) (48 * getResources().getDisplayMetrics().density));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabs.add(tab);
            tabLayout.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        viewPager.setAdapter(new FragmentPagerAdapter(((FragmentActivity) getContext()).getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public long getItemId(int position) {
                int id = pageIds.indexOf(fragments.get(position));
                if (id < 0) {
                    id = pageIds.size();
                    pageIds.add(fragments.get(position));
                }
                return id;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        applyStyle();
    }

    public void setCurrentTab(int index) {
        currentTab = index;
        applyStyle();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }
}
