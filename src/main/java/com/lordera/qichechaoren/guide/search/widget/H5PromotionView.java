/*
 * Shows promotion components in a ConvenientBanner carousel and passes taps on a page to the
 * listener. setData gives the list to the banner with one BannerImageHolder per page, then sets
 * looping, auto-turning and the page indicator from the list size. The listener field is read at
 * tap time, so it can be set before or after setData.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchComponent;

import java.util.List;

/**
 * 活动轮播图
 */

public class H5PromotionView extends FrameLayout {

    ConvenientBanner mBanner;

    public H5PromotionView(@NonNull Context context) {
        super(context);
        init(null);
    }

    public H5PromotionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public H5PromotionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    @TargetApi(21)
    public H5PromotionView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.layout_h5_promotion, this);
        mBanner = (ConvenientBanner) findViewById(R.id.banner);
    }

    /**
     * A null list returns at once and keeps whatever the banner last showed.
     */
    public void setData(@Nullable final List<SearchComponent> components) {
        if (components == null) {
            return;
        }

        // The banner's own click listener is cleared, so page taps reach the item click listener
        // set below.
        mBanner.setOnClickListener(null);
        mBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return new BannerImageHolder();
            }
        }, components);
        mBanner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads the same list passed to setPages, so the position indexes it directly. A
                // null entry is skipped without calling the listener.
                SearchComponent promotion = components.get(position);
                if (promotion == null) {
                    return;
                }

                if (mListener != null) {
                    mListener.onClickItem(promotion);
                }
            }
        });


        // With two or more pages, the banner calls startTurning(4000) if it is not already
        // turning, loops, and is made visible. With one page or none, looping is turned off and
        // visibility is left unchanged.
        if (components.size() > 1) {
            if (!mBanner.isTurning()) {
                mBanner.startTurning(4000);
            }
            mBanner.setCanLoop(true);
            mBanner.setVisibility(VISIBLE);
        } else {
            mBanner.setCanLoop(false);
        }

        if (components.size() > 1) {
            // Multi-page lists get centred normal and focused dots; single or empty lists use the
            // null-dot drawable for both states.
            mBanner.setPageIndicator(new int[]{R.drawable.img_point_nomal, R.drawable.img_point_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            mBanner.setPageIndicator(new int[]{R.drawable.img_point_null, R.drawable.img_point_null})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    public interface EnterH5PromotionListener {
        void onClickItem(SearchComponent dataEntity);
    }

    public EnterH5PromotionListener mListener;

    public void setEnterH5PromotionListener(EnterH5PromotionListener listener) {
        this.mListener = listener;
    }
}
