package cn.galtedor.imageviewerlib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/** Full-screen pager of the images given by {@link ImageViewer#open}; a tap closes it. */
public class ImageViewerActivity extends Activity {

    static final String EXTRA_IMAGES = "images";
    static final String EXTRA_BOUNDS = "bounds";
    static final String EXTRA_INDEX = "index";

    private ViewPager mPager;
    private LinearLayout mDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra(EXTRA_IMAGES);
        if (images == null || images.isEmpty()) {
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPager = new ViewPager(this);
        root.addView(mPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(this);
        mDots.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        dlp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(mDots, dlp);
        setContentView(root);

        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ImageViewerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (ImageViewer.sImageLoader != null) {
                    ImageViewer.sImageLoader.load(ImageViewerActivity.this, iv, images.get(position));
                }
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (images.size() > 1) {
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            for (int i = 0; i < images.size(); i++) {
                ImageView dot = new ImageView(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.leftMargin = lp.rightMargin = size / 2;
                mDots.addView(dot, lp);
            }
        }
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        int index = getIntent().getIntExtra(EXTRA_INDEX, 0);
        mPager.setCurrentItem(index, false);
        showDots(index);
    }

    private void showDots(int current) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ImageView dot = (ImageView) mDots.getChildAt(i);
            int res = i == current ? ImageViewer.sFocusedDot : ImageViewer.sNormalDot;
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                dot.setBackgroundColor(i == current ? Color.WHITE : Color.GRAY);
            }
        }
    }

    /** The page shown now. */
    public int getCurrentIndex() {
        return mPager.getCurrentItem();
    }
}
