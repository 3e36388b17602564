/*
 * Recycler view holder that shows an AdvertiseBean as a ConvenientBanner of images. setData passes
 * non-null beans to fillData, which gives the banner one AdImageHolder page per AdvertiseList
 * entry and sends a tap on a page to JumpHelper with that entry's elementRO. fillData then picks
 * the indicator and auto-scroll from the entry count. Each page is a full-width image 70dp tall,
 * loaded from its entry's path.
 */
package com.lordera.qichechaoren.evaluate.evaluation.presenter;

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
import com.lordera.qichechaoren.framework.base.ActivityBase;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AdvertiseList;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

class EvaluateAdHolder extends BaseViewHolder<AdvertiseBean> {
    /**
     * Found once in evaluate_advertise and reused on every bind, so fillData resets its turning
     * state each time.
     */
    private ConvenientBanner slider;

    /**
     * Banner page holder; imageView is set in createView, so UpdateUI relies on createView having
     * run first on the same instance.
     */
    private class AdImageHolder implements Holder{
        private ImageView imageView;
        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // The banner's items are cast to AdvertiseList, matching the adList given to setPages.
            loadImage(context, position, (AdvertiseList)data);
        }

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // The width fills the parent; the height is 70dp converted to pixels for the screen
            // density.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(context, 70));
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        public void loadImage(Context context, int position, AdvertiseList advertiseList) {
            // A null entry leaves the image view unchanged.
            if(advertiseList != null) {
                ImageLoadUtil.loadImage(context, advertiseList.path, imageView);
            }
        }
    }

    EvaluateAdHolder(ViewGroup group) {
        super(group, R.layout.evaluate_advertise);
        slider = (ConvenientBanner) $(R.id.title_advertise_bar);
    }

    @Override
    public void setData(AdvertiseBean data) {
        if (null == data) {
            return;
        }
        fillData(data);
    }


    private void fillData(final AdvertiseBean advertise) {
        // A null or empty adList returns before setPages, so the banner keeps any pages and
        // turning state it already had.
        if (advertise == null || advertise.adList == null || advertise.adList.size() == 0) {
            return;
        }
        // The creator returns a new AdImageHolder each time the banner asks for a page holder.
        slider.setPages(new CBViewHolderCreator() {
            @Override
            public Object createHolder() {
                return createImageHolder();
            }

            public AdImageHolder createImageHolder() {
                return new AdImageHolder();
            }
        }, advertise.adList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        // index is the tapped page's position in adList; a null entry ignores the
                        // tap.
                        AdvertiseList advertiseList = advertise.adList.get(index);
                        if (advertiseList == null) {
                            return;
                        }
                        // The cast to ActivityBase means this holder must sit in such an activity,
                        // or the tap throws; the fixed string EvaluateAd is passed along with the
                        // target.
                        JumpHelper.jumpTo((ActivityBase) getContext(), advertiseList.elementRO, "EvaluateAd");
                    }
                }).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // With two or more ads, any running turn is stopped before startTurning is called with a
        // 4000 ms interval, so a rebind always starts from a stopped banner; the dots switch
        // between normal and focused drawables.
        if (advertise.adList.size() > 1) {
            if (slider.isTurning()) {
                slider.stopTurning();
            }
            slider.setPageIndicator(new int[]{
                    com.lordera.qichechaoren.framework.R.drawable.img_point_nomal, R.drawable.img_point_focused});
            slider.startTurning(4000);
        }else if (advertise.adList.size() == 1){
            slider.setPageIndicator(new int[]{
                    com.lordera.qichechaoren.framework.R.drawable.img_point_transtion, R.drawable.img_point_transtion});
            slider.stopTurning();
        }
    }
}
