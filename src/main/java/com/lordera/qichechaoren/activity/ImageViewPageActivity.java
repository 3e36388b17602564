/*
 * Pages through the image URLs passed in the IMAGE_URLS extra, starting at IMAGE_INDEX. The title
 * stays "current/total" because it is recomputed on every page selection. A visible right-side
 * action with a delete icon opens a confirmation dialog whose buttons go to DeleteConfirmListener
 * and DeleteCancelListener.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.widget.ConfirmDialog2;

import java.util.ArrayList;
import java.util.List;

public class ImageViewPageActivity extends BaseActivity implements OnPageChangeListener, OnClickListener {

    @Bind(R.id.vp_images)
    ViewPager vpImages;
    List<String> imageUrls = new ArrayList<String>();
    ImagePagerAdapter pageAdapter;
    /**
     * One-based for the title: onPageSelected stores index + 1, so page index 2 of 5 gives the
     * title "3/5".
     */
    int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLayoutInflater().inflate(R.layout.activity_image_view_pager, contentLayout);
        ButterKnife.bind(this);
        // A null or empty list leaves imageUrls empty, so the adapter has no pages.
        List<String> urls = (List<String>) getIntent().getSerializableExtra("IMAGE_URLS");
        if (urls != null && urls.size() > 0) {
            imageUrls.addAll(urls);
        }
        int position = getIntent().getIntExtra("IMAGE_INDEX", 0);
        pageAdapter = new ImagePagerAdapter(this, imageUrls);
        vpImages.setAdapter(pageAdapter);
        // The listener is added before setCurrentItem, so a start position other than 0 reaches
        // onPageSelected and updates currentPage.
        vpImages.addOnPageChangeListener(this);
        if (position >= 0 && position <= pageAdapter.getCount()) {
            vpImages.setCurrentItem(position);
        }

        updateTitle();
        rightActionLayout.setVisibility(View.VISIBLE);
        rightActionImage.setVisibility(View.VISIBLE);
        rightActionImage.setImageResource(R.drawable.img_delete);
        rightActionLayout.setOnClickListener(this);
    }

    final void updateTitle() {
        if (pageAdapter != null) {
            // Runs after creation and after each selection; it does nothing until the adapter
            // exists.
            setTitle(currentPage + "/" + pageAdapter.getCount());
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.right_view_text:
                ConfirmDialog2 deleteImageDialog = new ConfirmDialog2(context);
                deleteImageDialog.build();
                deleteImageDialog.setTitleText("\u5220\u9664\u56fe\u7247");
                deleteImageDialog.setMessageText("\u786e\u8ba4\u5220\u9664\uff1f");
                deleteImageDialog.setPositiveButton("", new DeleteConfirmListener(this));
                deleteImageDialog.setNegativeButton("", new DeleteCancelListener(this));
                deleteImageDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int pageIndex) {
        currentPage = pageIndex + 1;
        updateTitle();
    }
}
