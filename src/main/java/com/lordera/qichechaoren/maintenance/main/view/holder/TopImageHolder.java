/*
 * Binds a top banner from the show's ad info. It loads the first ad's image and, on a debounced
 * tap, opens that ad's URL as a web page. adInfo must not be null. With a null or empty ad list,
 * no image is loaded and no listener is set.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.AdInfo;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

public class TopImageHolder extends BaseViewHolder<MaintenanceShow> {

    ImageView topImageView;

    public TopImageHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_top);
        topImageView = $(R.id.iv_topimg);
    }

    @Override
    public void setData(final MaintenanceShow show) {
        final AdInfo adInfo = show.getAdInfo();
        if (adInfo.getAdList() != null && adInfo.getAdList().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), adInfo.getAdList().get(0).getImgUrl(), topImageView);
            // The first ad is read from the list when the banner is tapped. A null URL makes the
            // tap do nothing.
            topImageView.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void singleClick(View v) {
                    if (adInfo.getAdList().get(0).getUrl() != null) {
                        RouteHelper.openWebPage(getContext(), adInfo
                                .getAdList().get(0).getUrl());
                    }
                }
            });
        }
    }

}
