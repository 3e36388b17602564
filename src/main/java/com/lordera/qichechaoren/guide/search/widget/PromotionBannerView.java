/*
 * Wraps a ConvenientBanner that pages through a list of SearchComponent images, each drawn by a
 * BannerImageHolder, and forwards item taps to a PromotionEnterListener. setData binds the list
 * and installs the tap handler. It turns on auto-turning, looping and page dots only when the list
 * holds more than one item.
 */
package com.lordera.qichechaoren.guide.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.SearchComponent;

import java.util.List;

public class PromotionBannerView extends FrameLayout {

    ConvenientBanner banner;
    public PromotionEnterListener enterListener;

    public PromotionBannerView(Context context) {
        super(context);
        initView(null);
    }

    private void initView(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_h5_promotion, this);
        banner = (ConvenientBanner) findViewById(R.id.banner);
    }

    /**
     * A null list leaves the banner as it was. The click handler captures this list, so a tapped
     * position indexes into the list passed by the most recent setData.
     */
    public void setData(final List<SearchComponent> components) {
        if (components == null) {
            return;
        }
        banner.setOnClickListener(null);
        banner.setPages(new CBViewHolderCreator<BannerImageHolder>() {
            @Override
            public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, components);

        banner.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                SearchComponent searchComponent = components.get(position);
                if (searchComponent == null) {
                    return;
                }
                if (enterListener != null) {
                    enterListener.onPromotionEnter(searchComponent);
                }
            }
        });

        // With two or more items, the banner turns every 4000 ms, loops, and is made visible. The
        // isTurning check keeps repeated setData calls from restarting an active turn. With zero
        // or one item, only looping is switched off and visibility is left as is.
        if (components.size() > 1) {
            if (!banner.isTurning()) {
                banner.startTurning(4000L);
            }
            banner.setCanLoop(true);
            banner.setVisibility(View.VISIBLE);
        } else {
            banner.setCanLoop(false);
        }
        // Two or more items get distinct normal and focused dot drawables. Zero or one item gets
        // img_point_null for both states.
        if (components.size() > 1) {
            banner.setPageIndicator(new int[]{R.drawable.img_point_nomal, R.drawable.img_point_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            banner.setPageIndicator(new int[]{R.drawable.img_point_null, R.drawable.img_point_null})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        }
    }

    /**
     * Read at tap time by the item-click handler, so it can be set before or after setData.
     */
    public void setEnterH5PromotionListener(PromotionEnterListener enterListener) {
        this.enterListener = enterListener;
    }

    public interface PromotionEnterListener {
        void onPromotionEnter(SearchComponent searchComponent);
    }
}
