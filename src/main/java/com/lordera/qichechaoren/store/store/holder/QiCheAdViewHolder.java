/*
 * Holder for the advertisement banner row in the store service list. It pages the ads of the first
 * AdvertiseBean in the bound response and sends clicks to JumpHelper. Whether the banner
 * auto-turns depends on the advertise response from a listener set by the host.
 * setQicheRecommendListener has to be called before any data with ads is bound, because fillData
 * reads the listener unconditionally.
 */
package com.lordera.qichechaoren.store.store.holder;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.entity.AdvertiseBean;
import com.lordera.qichechaoren.framework.entity.AdvertiseList;
import com.lordera.qichechaoren.framework.entity.TwlResponse;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.store.R;
import com.lordera.qichechaoren.store.store.ui.activity.StoreServiceListActivity;

import java.util.List;

public class QiCheAdViewHolder extends BaseViewHolder<TwlResponse<List<AdvertiseBean>>> {
    private ConvenientBanner  slider;//广告
    /**
     * Supplies the response that fillData inspects to choose indicator style and auto-turning.
     */
    private QicheRecommendListener mQicheRecommendListener;

    public QiCheAdViewHolder( ViewGroup parent) {
        super(parent, R.layout.store_fragment_qiche_recommend_view);

        slider = $(R.id.title_recommend_bar);
    }

    @Override
    public void setData(final TwlResponse<List<AdvertiseBean>> data) {
        if(data == null){
            return;
        }
        fillData(data);

    }
    private void fillData(final TwlResponse<List<AdvertiseBean>> data) {
        // Only the first AdvertiseBean's adList is paged; if it or anything leading to it is null
        // or empty, the banner is left as it was.
        if (data == null || data.getInfo() == null || data.getInfo().isEmpty() || data.getInfo().get(0) == null || data.getInfo().get(0).adList == null) {
            return;
        }
        slider.setPages(new CBViewHolderCreator() {
            @Override
            public AdItemHolder createHolder() {
                return new AdItemHolder();
            }
        }, data.getInfo().get(0).adList)
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes the same first adList that was paged. getContext() is
                        // cast to StoreServiceListActivity, so this holder must live in that
                        // activity or a click throws ClassCastException.
                        AdvertiseList advertiseList = data.getInfo().get(0).adList.get(position);
                        if (advertiseList == null) {
                            return;
                        }
                        JumpHelper.jumpTo((StoreServiceListActivity) getContext(), advertiseList.elementRO, "QicheAdViewHolder");
                    }

                }).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Turning is decided from the listener's response, not from data. For example, a first
        // adList with 3 ads gets normal/focused dots and turns every 4000 ms. A single ad under
        // exactly one bean gets transparent dots and stops. More beans with a one-ad first list
        // change neither.
        List<AdvertiseBean> adInfos = mQicheRecommendListener.getAdvertise().getInfo();
        if (adInfos == null || adInfos.isEmpty() || adInfos.get(0) == null || adInfos.get(0).adList == null || adInfos.get(0).adList.size() <= 1) {
            if (adInfos != null && adInfos.size() == 1) {
                slider.setPageIndicator(new int[]{R.drawable.img_point_transtion, R.drawable.img_point_transtion});
                slider.stopTurning();
            }
        } else {
            // Turning is stopped first so a rebind starts turning again from a stopped banner.
            if (slider.isTurning()) {
                slider.stopTurning();
            }
            slider.setPageIndicator(new int[]{R.drawable.img_point_nomal, R.drawable.img_point_focused});
            slider.startTurning(4000);
        }
    }

    /**
     * Builds one full-width banner page whose height is 0.4 of the screen width, e.g. 432 px on a
     * 1080 px screen. FIT_XY stretches each image to that box.
     */
    private class AdItemHolder implements com.bigkoo.convenientbanner.holder.Holder{
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (ScreenUtils.getScreenWidth(context)*0.4));
            imageView.setLayoutParams(layoutParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Object data) {
            // Pages are expected to be AdvertiseList items; a null item loads nothing and leaves
            // the page's previous image.
            loadAdImage(context, position, (AdvertiseList)data);
        }

        public void loadAdImage(Context context, int position, AdvertiseList data) {
            if (data != null) {
                ImageLoadUtil.loadImage(context, data.path, imageView);
            }
        }
    }
    public void setQicheRecommendListener(QicheRecommendListener mQicheRecommendListener){
        this.mQicheRecommendListener = mQicheRecommendListener;
    }
    /**
     * Host-side source of the advertise response used for the banner's turning decision.
     */
    public interface QicheRecommendListener{
        TwlResponse<List<AdvertiseBean>> getAdvertise();
    }
}
