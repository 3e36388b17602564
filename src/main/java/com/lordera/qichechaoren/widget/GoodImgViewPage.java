/*
 * An image carousel that shows a list of image URLs in a ViewPager that seems to loop, with one
 * dot per image. setViewData takes a non-empty list, makes the view visible and calls setupPager.
 * setupPager rebuilds imageViews and the dots, installs an adapter that reports Integer.MAX_VALUE
 * pages, jumps to a middle position whose remainder by the image count is 0, and then attaches the
 * page listener. The adapter creates a new ImageView per position and loads the URL at position
 * modulo the count. The page listener lights the matching dot. The adapter and the listener take
 * the image count from imageViews.size().
 */
package com.lordera.qichechaoren.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.MenuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热销商品列表详情图展示
 */
public class GoodImgViewPage extends RelativeLayout implements View.OnClickListener {

    /** 滚动图片 */
    private ViewPager viewPager;
    /** 图片圆点集合*/
    LinearLayout indicatorLayout;

    /** 图片视图集合 */
    ArrayList<ImageView> imageViews = new ArrayList<ImageView>();

    /**
     * Index into imageUrls of the page shown, kept in 0..size-1 by PageChangeListener.
     */
    int currentIndex = 0;

    List<String> imageUrls = new ArrayList<>();

    Activity activity;
    Context context;
    //显示图片方式
    ImageView.ScaleType scaleType;
    //点击事件回调
    OnClickListener onItemClickListener;
    List<MenuBean> menuList;
    private static boolean sInitialized = false;

    public GoodImgViewPage(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GoodImgViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GoodImgViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void setCurrentItem(int pos) {
        viewPager.setCurrentItem(pos);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Called from every constructor, so viewPager and indicatorLayout are looked up before any
     * setter can run. The inflated layout must contain the viewpager and layout_indicator ids.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.view_goodimgpage, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private void setupPager() {
        if (imageViews != null && imageViews.size() > 0) {
            // Cleared so that repeated setViewData calls keep the count equal to imageUrls.size()
            // rather than adding to it.
            imageViews.clear();
        }
        if (indicatorLayout != null) {
            // Old dots are removed for the same reason, keeping one dot per URL.
            indicatorLayout.removeAllViews();
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new ImageClickListener(this));
            imageViews.add(imageView);

            ImageView img = new ImageView(context);

            img.setBackgroundResource(R.drawable.bg_slider_dot);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 15;
            lp.rightMargin = 15;
            img.setLayoutParams(lp);
            // Only the first dot starts enabled, matching the start page, whose position modulo
            // the count is 0.
            if (i == 0) {
                img.setEnabled(true);
            } else {
                img.setEnabled(false);
            }
            indicatorLayout.addView(img);
        }


        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        // imageViews is non-empty here because setViewData only calls this with a non-empty list.
        // Integer.MAX_VALUE / 2 is 1073741823. With 4 images the remainder is 3, so the pager
        // starts at 1073741820, which shows image 0 and leaves room to swipe a long way both ways.
        int item = Integer.MAX_VALUE / 2
                - Integer.MAX_VALUE / 2 % imageViews.size();
        viewPager.setCurrentItem(item);

        // The listener is attached after the first jump, so that jump is not reported to it.
        viewPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setOnItemClick(OnClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    /**
     * A null or empty list is ignored: the earlier images stay and visibility is unchanged.
     */
    public void setViewData(List<String> imageUrls) {
        if (imageUrls != null && imageUrls.size() > 0) {
            // The caller's list is kept by reference and read again whenever a page is built.
            this.imageUrls = imageUrls;
            this.setVisibility(View.VISIBLE);
            setupPager();
        }
    }

    @Override
    public void onClick(View view) {
    }

    public void setMenu(List<MenuBean> menuList) {
        this.menuList = menuList;
    }

    /** A page tapped: the pager's item listener hears it. */
    static class ImageClickListener implements OnClickListener {
        private final GoodImgViewPage pager;

        ImageClickListener(GoodImgViewPage pager) {
            this.pager = pager;
        }

        @Override
        public void onClick(View v) {
            // With no listener set, taps on a page do nothing.
            if (pager.onItemClickListener != null) {
                pager.onItemClickListener.onClick(v);
            }
        }
    }

    /** The pictures around and around: a page for every position, the picture of position modulo their number. */
    static class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
        private final GoodImgViewPage pager;

        ImagePagerAdapter(GoodImgViewPage pager) {
            this.pager = pager;
        }

        @Override
        public int getCount() {
            // Reporting Integer.MAX_VALUE pages is what lets the carousel seem endless, since a
            // swipe almost never reaches either end.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            // For example, position 1073741825 with 4 images gives index 1.
            int index = position % pager.imageViews.size();
            // Each page gets its own new view rather than an entry of imageViews, so each view
            // belongs to one page only and destroyItem can remove it.
            ImageView view = new ImageView(pager.getContext());
            view.setOnClickListener(new ImageClickListener(pager));
            // A null scaleType falls back to CENTER_CROP. The field is read when a page is built,
            // so a later setScaleType affects only pages built after it.
            view.setScaleType(pager.scaleType == null ? ImageView.ScaleType.CENTER_CROP : pager.scaleType);
            com.lordera.qichechaoren.framework.util.ImageLoadUtil.loadImage(pager.getContext(), pager.imageUrls.get(index), view);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            // The key object returned by instantiateItem is the view itself, which is why
            // isViewFromObject compares by identity and this cast holds.
            container.removeView((View) object);
        }
    }

    /** The page shown: its dot lit, the others not. */
    static class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        private final GoodImgViewPage pager;

        PageChangeListener(GoodImgViewPage pager) {
            this.pager = pager;
        }

        @Override
        public void onPageSelected(int position) {
            // For example, position 1073741821 with 4 images is image 1, so the second dot is lit.
            pager.currentIndex = position % pager.imageViews.size();
            for (int i = 0; i < pager.indicatorLayout.getChildCount(); i++) {
                pager.indicatorLayout.getChildAt(i).setEnabled(i == pager.currentIndex);
            }
        }
    }
}
