/*
 * Pages through a list of image URLs passed in the intent and lets the user delete the one shown.
 * onCreate copies the URLs into imageUrls, hands that same list to ImagePagerAdapter, jumps to the
 * starting index and shows a delete icon in the toolbar. Page changes update a 1-based counter
 * that drives the "n/total" title. A confirmed delete posts the 0-based index on EventBus, then
 * removes the image here or closes the screen if it was the last.
 */
package com.lordera.qichechaoren.framework.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.event.IntValueHolder;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPageActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private List<String> imageUrls = new ArrayList<>();
    /**
     * 1-based position of the visible page; onPageSelected sets it to the pager index plus one.
     */
    private int currentPosition = 1;

    private void updateTitle() {
        if (adapter != null) {
            // For example, pager index 2 of 5 images gives currentPosition 3 and the title "3/5".
            setTitle(currentPosition + "/" + adapter.getCount());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_right_click) {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.build();
            dialog.setTitle("删除图片");
            dialog.setMessage("确认删除？");
            dialog.setPositiveButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Converts back to the 0-based list index, so the title "3/5" deletes
                    // imageUrls index 2.
                    final int imageIndex = currentPosition - 1;
                    de.greenrobot.event.EventBus.getDefault()
                            .post(new IntValueHolder(imageIndex));
                    // The event is posted before this check, so deleting the only image still
                    // reports index 0 before the screen closes.
                    if (adapter.getCount() <= 1) {
                        finish();
                        return;
                    }
                    // imageUrls is the adapter's own list, so removing from it here is what
                    // shrinks getCount before notifyDataSetChanged.
                    imageUrls.remove(imageIndex);
                    adapter.notifyDataSetChanged();
                    updateTitle();
                }
            });
            dialog.setNegativeButton("", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            dialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_imageviewpage, container);
        viewPager = (ViewPager) findViewById(R.id.vp_images);
        // A missing or empty extra leaves imageUrls empty, giving a pager with no pages and the
        // title "1/0".
        List<String> list = (List<String>) getIntent().getSerializableExtra("IMAGE_URLS");
        if (list != null && list.size() > 0) {
            imageUrls.addAll(list);
        }
        int currentItem = getIntent().getIntExtra("IMAGE_INDEX", 0);
        adapter = new ImagePagerAdapter(this, imageUrls);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // IMAGE_INDEX defaults to 0 and is applied only when it is not negative and not above the
        // count.
        if (currentItem >= 0 && currentItem <= adapter.getCount()) {
            viewPager.setCurrentItem(currentItem);
        }
        updateTitle();
        toolbar_right_click.setVisibility(View.VISIBLE);
        toolbar_right_image.setVisibility(View.VISIBLE);
        toolbar_right_image.setImageResource(R.drawable.ic_del);
        toolbar_right_click.setOnClickListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position + 1;
        updateTitle();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    static class ImagePagerAdapter extends PagerAdapter {
        private Context context;
        private List<String> urls;
        /**
         * Caches one ImageView per position; instantiateItem reuses it but always reloads the URL
         * now at that position, which matters once a delete shifts later URLs down.
         */
        private SparseArray<ImageView> views;

        public ImagePagerAdapter(Context context, List<String> urls) {
            this.context = context;
            this.urls = urls;
            this.views = new SparseArray<>(urls.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return urls == null ? 0 : urls.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageView imageView = views.get(position);
            if (imageView == null) {
                imageView = new ImageView(context);
                views.put(position, imageView);
            }
            ImageLoadUtil.loadImage(context, urls.get(position), imageView);
            container.addView(views.get(position));

            return views.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes the pager destroy and re-instantiate all pages it
            // is showing on each data change.
            return POSITION_NONE; //解决notifyDataSetChanged()不刷新的问题
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
