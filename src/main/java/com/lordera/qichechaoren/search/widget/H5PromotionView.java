/*
 * Shows a promotion banner image and hides the whole view when there is no promotion.
 */
package com.lordera.qichechaoren.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.search.entity.SearchPromotion;
import com.lordera.qichechaoren.utils.ImageLoader;

public class H5PromotionView extends FrameLayout {
    OnClickListener clickListener;
    @Bind(R.id.banner)
    ImageView mBanner;
    public H5PromotionView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_result_active, this);
        ButterKnife.bind(this);
    }

    /**
     * The banner listener is removed first, so a null promotion leaves no old listener behind.
     * With a promotion, the image is loaded from its banner value, the title becomes the content
     * description, and a new PromotionClickListener built on this view is attached.
     */
    public void setData(SearchPromotion promotion) {
        mBanner.setOnClickListener(null);
        if (promotion != null) {
            ImageLoader.load(getContext(),promotion.getBanner()
                    ,mBanner);
            mBanner.setContentDescription(promotion.getTitle());
            mBanner.setOnClickListener(new PromotionClickListener(this));
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * The listener is only stored in clickListener; it is not registered on this view itself.
     */
    @Override
    public void setOnClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
