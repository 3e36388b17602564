/*
 * Shows a swipeable row of images loaded from URLs, with a circle page indicator bound to the
 * pager. setViewData stores the URL list and calls updateImages, which builds one ImageView per
 * URL, attaches a fresh ImagePagerAdapter and rebinds the indicator; the adapter loads each image
 * when its page is created. Scale type and load size are read when a page is created, so setting
 * them before setViewData applies them to the first pages.
 */
package com.lordera.qichechaoren.framework.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

/**
 * 商品图片路宽对称viewpage
 */
public class GoodsImgViewPage extends RelativeLayout {
    private ViewPager viewPager;
    private CircleIndicator indicator;
    /**
     * Holds the caller's list itself; imageViews is built to the same length, so the adapter can
     * index both by position.
     */
    List<String> imageUrls = new ArrayList<>();
    private ImageView.ScaleType scaleType;
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private View.OnClickListener itemClickListener;
    private Context context;
    private int imageWidth;
    private int imageHeight;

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

    public GoodsImgViewPage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ArrayList<ImageView> getmImageList() {
        return imageViews;
    }

    public ViewPager getmViewPager() {
        return viewPager;
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setOnItemClick(View.OnClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public void setViewData(List<String> imageUrls) {
        // A null or empty list is ignored: the view keeps its previous images and visibility.
        if (imageUrls != null && imageUrls.size() > 0) {
            this.imageUrls = imageUrls;
            setVisibility(View.VISIBLE);
            updateImages();
        }
    }

    /** The pictures' size (pixels); they are loaded at that size. */
    public void setWidthAndHeight(int width, int height) {
        imageWidth = width;
        imageHeight = height;
    }

    public void setmViewPager(ViewPager mViewPager) {
        this.viewPager = mViewPager;
    }

    private void initView() {
        inflate(getContext(), R.layout.view_good_img, this);
        viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        indicator = (CircleIndicator) this.findViewById(R.id.indicator);
    }

    private void updateImages() {
        if (imageViews != null && imageViews.size() > 0) {
            // Old views are dropped and a new adapter is set, so each call starts over at page 0.
            imageViews.clear();
        }
        for (String item : imageUrls) {
            ImageView imageView = new ImageView(getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is looked up on each click, so setOnItemClick works even after
                    // the pages exist.
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });
            imageViews.add(imageView);
        }
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        indicator.setViewPager(viewPager);
    }

    class ImagePagerAdapter extends PagerAdapter {
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Scale type defaults to CENTER_CROP; the image load is requested again each time a
            // page is recreated after being destroyed.
            if (scaleType != null) {
                imageViews.get(position).setScaleType(scaleType);
            } else {
                imageViews.get(position).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Both sizes must be non-zero to load at a fixed size; e.g. 750 by 0 falls back to the
            // unsized load.
            if (imageWidth != 0 && imageHeight != 0) {
                ImageLoadUtil.loadImageSized(context, imageUrls.get(position), imageViews.get(position), imageWidth, imageHeight);
            } else {
                ImageLoadUtil.loadImage(context, imageUrls.get(position), imageViews.get(position));
            }

            // Returning the view itself is what lets isViewFromObject match by identity and
            // destroyItem remove it.
            container.addView(imageViews.get(position));
            return imageViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
