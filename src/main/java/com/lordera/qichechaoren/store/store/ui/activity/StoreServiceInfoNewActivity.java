/*
 * Shows the details of one store service passed in the launching intent: the store image, the
 * store name in two title views, the service name, a description and a vertical column of detail
 * images. onCreate binds the views first and then fills them, because initData writes into the
 * fields that initView sets. Each detail image is sized to the screen width from its stored width
 * and height when both are positive, and every image load passes through one shared
 * transformation. The activity listens to its scroll view and shows a compact header with an
 * animation once the content scrolls past 80 pixels, then hides it again when the content scrolls
 * back.
 */
package com.lordera.qichechaoren.store.store.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreServiceImageBean;
import com.lordera.qichechaoren.framework.entity.new_store.NewStoreServiceSkuBean;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.widget.IconFontTextView;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.view.StoreDetailScrollView;

public class StoreServiceInfoNewActivity extends BaseActivity implements StoreDetailScrollView.OnScrollChangedListener {
    private TextView titleText;
    private RelativeLayout headLayout;
    private TextView titleText2;
    private TextView serviceText;
    ImageView titleImage;
    ImageView titleImageTop;
    private TextView descText;
    private LinearLayout imagesLayout;
    private StoreDetailScrollView scrollView;
    /**
     * Kept in a field, not a local, so the callback stays referenced while the asynchronous store
     * image load runs.
     */
    private StoreImageCallback storeImageCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.store_service_info_new_descriptions);
        initView();
        initData();
    }

    private void initView() {
        headLayout = (RelativeLayout) findViewById(R.id.store_head);
        titleText = (TextView) findViewById(R.id.store_title);
        IconFontTextView iconFontTextView01 = (IconFontTextView) findViewById(R.id.store_close);
        IconFontTextView iconFontTextView02 = (IconFontTextView) findViewById(R.id.store_close_2);
        titleText2 = (TextView) findViewById(R.id.store_title_2);
        serviceText = (TextView) findViewById(R.id.store_service);
        titleImage = (ImageView) findViewById(R.id.store_title_image);
        titleImageTop = (ImageView) findViewById(R.id.store_title_image_top);
        descText = (TextView) findViewById(R.id.tv_service_desc);
        imagesLayout = (LinearLayout) findViewById(R.id.ll_store_service_images);
        scrollView = (StoreDetailScrollView) findViewById(R.id.scrollView);
        // Registers this activity so onScrollChanged2 receives each scroll of the content.
        scrollView.setScrollViewListener(this);
        // Both close icons, the one in the full header and the one in the compact header, only
        // finish the activity.
        iconFontTextView01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iconFontTextView02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }



    private void initData() {
        // The whole screen is driven by the parcelable under the key "Service"; without it the
        // method returns and the views keep their layout defaults.
        NewStoreServiceSkuBean service = this.getIntent().getParcelableExtra("Service");
        if (service == null) return;
        storeImageCallback = new StoreImageCallback(this, service);
        Picasso.get().load(service.getStoreImg()).into(storeImageCallback);
        titleText.setText(service.getStoreName());
        titleText2.setText(service.getStoreName());
        serviceText.setText(service.getServiceSkuName());
        descText.setText(service.getDesc());
        // With no detail images the method returns before touching imagesLayout, so the layout's
        // existing children stay.
        if (service.getServiceDetailImgs() == null || service.getServiceDetailImgs().isEmpty()) return;
        // Cleared before adding, so only images from this service are shown.
        imagesLayout.removeAllViews();
        for (NewStoreServiceImageBean imageElement : service.getServiceDetailImgs()) {
            LinearLayout.LayoutParams layoutParams;
            ImageView imageView = new ImageView(this);
            if (imageElement.getWidth() > 0 && imageElement.getHigh() > 0){
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // scale the image to the screen width, keeping its aspect ratio
                double ratio = imageElement.getHigh() / (double) imageElement.getWidth();
                final int imageWidth = ScreenUtils.getScreenWidth(this);
                // For example, a 750 by 1500 image on a 1080 pixel wide screen gives a ratio of
                // 2.0 and a view of 1080 by 2160; the int cast drops any fraction.
                final int imageHeight = (int) (ratio * ScreenUtils.getScreenWidth(this));
                layoutParams = new LinearLayout.LayoutParams(imageWidth, imageHeight);
            }else {
                // Without a usable size the view fills the width, wraps its height and keeps the
                // image's own proportions inside it.
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            imageView.setLayoutParams(layoutParams);

            RequestCreator request = Picasso.get().load(imageElement.getImgUrl());
            // Every detail image goes through the same transformation instance held in
            // imageCallback.
            request.transform(imageCallback);
            request.into(imageView);
            imagesLayout.addView(imageView);
        }
    }

    /**
     * Created during construction with the activity as its argument, so it already exists when
     * initData runs from onCreate.
     */
    Transformation imageCallback = new DetailImageCallback(this);

    @Override
    public void onScrollChanged2(StoreDetailScrollView sv, int l, int t, int oldl, int oldt){
        if (sv != null){
            // A scroll offset above 80 pixels shows the compact header, and 80 or less hides it;
            // the visibility checks start each animation only on a change of state, not on every
            // scroll event.
            if (sv.getScrollY() > 80){
                if (headLayout.getVisibility() == View.GONE){
                    headLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.store_title_open);
                    headLayout.startAnimation(animation);
                }
            }else {
                if (headLayout.getVisibility() == View.VISIBLE){
                    headLayout.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.store_title_close);
                    headLayout.startAnimation(animation);
                }
            }
        }
    }
}
