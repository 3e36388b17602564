/*
 * Shows a swipeable row of product pictures with a dot indicator, built from a list of image URLs.
 * setViewData stores the list and calls populateImages, which makes one ImageView per URL and
 * installs a fresh ImagePagerAdapter. That adapter reads imageViews, imageUrls and scaleType
 * straight from this view, so the two lists must match by index. Pictures load through Picasso
 * only when the pager instantiates a page, and taps go through ItemClickListener to the listener
 * from setOnItemClick, which is read at tap time.
 */
package com.lordera.qichechaoren.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.R;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 商品图片轮播控件
 */

public class GoodsImgViewPage extends RelativeLayout {
    private ViewPager viewPager;
    /**
     * After setViewData this is the caller's own list, not a copy; the adapter indexes it by page
     * position.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * Rebuilt on every populateImages call; its size is the page count.
     */
    ArrayList<ImageView> imageViews = new ArrayList<>();
    private CircleIndicator indicator;
    /**
     * Null keeps ImageView's default; read when a page is instantiated, so a change applies only
     * to pages created afterwards.
     */
    ImageView.ScaleType scaleType;
    Context context;
    View.OnClickListener itemClickListener;

    public void setCurrentItem(int i) {
        viewPager.setCurrentItem(i);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public GoodsImgViewPage(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public GoodsImgViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public GoodsImgViewPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化，加载布局
     */
    private void initView() {
        // Inflates attached to this layout, so the pager and indicator are found as children of
        // this view.
        inflate(getContext(), R.layout.view_goods_image_pager, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
    }

    /**
     * 设置轮播图内容
     */
    private void populateImages() {
        // Old views are dropped before new ones are built, so a repeat call does not keep pages
        // from the previous list.
        if (imageViews != null && imageViews.size() > 0) {
            imageViews.clear();
        }
        for (String detailTitle : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new ItemClickListener(this));
            imageViews.add(imageView);
        }
        // A new adapter each time makes the pager drop pages from the old list; the indicator is
        // bound afterwards so it reads the new page count.
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    /***
     * 修改图片大小类型
     */
    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * 设置资源链接
     */
    public void setViewData(List<String> imageUrls) {
        // Null or empty input is ignored, and the previous pictures and visibility stay.
        if (imageUrls == null || imageUrls.size() <= 0) {
            return;
        }
        this.imageUrls = imageUrls;
        setVisibility(View.VISIBLE);
        populateImages();
    }

    public void setOnItemClick(OnClickListener listener) {
        itemClickListener = listener;
    }

    public ArrayList<ImageView> getmImageList() {
        return imageViews;
    }

    public ViewPager getmViewPager() {
        return viewPager;
    }

    /**
     * Only swaps the reference used by the other methods; the new pager is not added to the layout
     * here.
     */
    public void setmViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /** One page per image view; each page loads its URL when first shown. */
    static class ImagePagerAdapter extends android.support.v4.view.PagerAdapter {
        private final GoodsImgViewPage page;

        ImagePagerAdapter(GoodsImgViewPage page) {
            this.page = page;
        }

        @Override
        public int getCount() {
            return page.imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(android.view.ViewGroup container, int position) {
            ImageView imageView = page.imageViews.get(position);
            if (page.scaleType != null) {
                imageView.setScaleType(page.scaleType);
            }
            String url = page.imageUrls.get(position);
            // A null or empty URL leaves its ImageView blank, but it still takes a page.
            if (url != null && !url.isEmpty()) {
                com.squareup.picasso.Picasso.get().load(url).into(imageView);
            }
            // The same ImageView instance is added again if the pager recreates a page;
            // destroyItem removes it from the container first.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(android.view.ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /** Passes a tap on a picture to the listener set with setOnItemClick, if any. */
    static class ItemClickListener implements View.OnClickListener {
        private final GoodsImgViewPage page;

        ItemClickListener(GoodsImgViewPage page) {
            this.page = page;
        }

        @Override
        public void onClick(View v) {
            if (page.itemClickListener != null) {
                page.itemClickListener.onClick(v);
            }
        }
    }
}
