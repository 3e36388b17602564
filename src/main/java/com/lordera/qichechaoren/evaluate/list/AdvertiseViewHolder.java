/*
 * Shows an AdvertiseBean's ad list as a paging ConvenientBanner inside one recycler row. setData
 * hands the bean to bindAdvertise. bindAdvertise gives the banner its pages and a click handler
 * that opens the tapped ad through JumpHelper. It also sets the indicator and auto-turn behaviour
 * according to how many ads there are. Each banner page is built by a BannerImageHolder, which
 * creates a 70dp centre-cropped ImageView and later loads the ad's image path into it.
 */
package com.lordera.qichechaoren.evaluate.list;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.framework.base.BaseActivity;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AdvertiseList;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;

import java.util.List;

class AdvertiseViewHolder extends BaseViewHolder<AdvertiseBean> {

    private ConvenientBanner bannerView;

    AdvertiseViewHolder(ViewGroup parent) {
        super(parent, R.layout.evaluate_advertise);
        // The banner is looked up once per holder and reused on every rebind.
        this.bannerView = (ConvenientBanner) $(R.id.title_advertise_bar);
    }

    private void bindAdvertise(final AdvertiseBean advertise) {
        if (advertise == null) {
            return;
        }
        List<AdvertiseList> list = advertise.adList;
        // A null or empty ad list returns before touching the banner, so a recycled row keeps
        // whatever pages it was bound with before.
        if (list == null || list.size() == 0) {
            return;
        }
        // The creator is called by the banner to build one BannerImageHolder per page; the same
        // adList backs both the pages and the click lookup.
        bannerView.setPages(new CBViewHolderCreator<BannerImageHolder>() {

            @Override public BannerImageHolder createHolder() {
                return new BannerImageHolder();
            }
        }, advertise.adList).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setOnItemClickListener(new OnItemClickListener() {

            @Override public void onItemClick(int i) {
                // i is the page position in adList, so it indexes the same list the pages were
                // built from; the cast requires the row's context to be a BaseActivity.
                AdvertiseList item = advertise.adList.get(i);
                if (item == null) {
                    return;
                }
                JumpHelper.jumpTo((BaseActivity) getContext(), item.elementRO, "EvaluateAd");
            }
        }).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override public void onPageScrollStateChanged(int state) {
            }

            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageSelected(int position) {
            }
        });
        if (advertise.adList.size() > 1) {
            // restart auto-scrolling for several ads
            if (bannerView.isTurning()) {
                // A banner still turning from an earlier bind is stopped before the new start.
                bannerView.stopTurning();
            }
            bannerView.setPageIndicator(new int[] { com.lordera.qichechaoren.framework.R.drawable.img_point_nomal, R.drawable.img_point_focused });
            // Pages advance every 4000 ms, that is every 4 seconds.
            bannerView.startTurning(4000L);

        } else if (advertise.adList.size() == 1) {
            // With a single ad both indicator states use the same drawable, so selection never
            // shows a change, and turning is stopped so the lone page stays put.
            bannerView.setPageIndicator(new int[] { com.lordera.qichechaoren.framework.R.drawable.img_point_transtion, R.drawable.img_point_transtion });
            bannerView.stopTurning();
        }
    }

    /**
     * A null bean is dropped here before bindAdvertise, which repeats the same check.
     */
    @Override public void setData(AdvertiseBean data) {
        if (data == null) {
            return;
        }
        bindAdvertise(data);
    }

    /**
     * Inner class, so each instance belongs to its AdvertiseViewHolder; the banner makes one per
     * page through the creator in bindAdvertise.
     */
    private class BannerImageHolder implements Holder<AdvertiseList> {

        /**
         * Assigned in createView and read in UpdateUI, so createView must run first for each
         * holder.
         */
        private ImageView imageView;

        /**
         * position is unused; the picture comes only from data.path, and null data leaves the
         * previous image in place.
         */
        @Override public void UpdateUI(Context context, int position, AdvertiseList data) {
            if (data == null) {
                return;
            }
            ImageLoadUtil.loadImage(context, data.path, imageView);
        }

        @Override public View createView(Context context) {
            imageView = new ImageView(context);
            // Full width with a fixed height of 70dp, converted to pixels for the current screen
            // by ScreenUtils.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 70f));
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }
    }
}
