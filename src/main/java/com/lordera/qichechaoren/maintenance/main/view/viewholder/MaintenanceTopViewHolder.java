/*
 * Binds the top banner of the maintenance list: it loads the first ad's image into the banner and,
 * on tap, opens that ad's URL as a web page through a DebouncedClickListener.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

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

public class MaintenanceTopViewHolder extends BaseViewHolder<MaintenanceShow> {

    /**
     * This negative constant identifies the banner row kind.
     */
    public static final int VIEW_TAG = -10001;
    ImageView mIvTopimg;

    public MaintenanceTopViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_top);
        mIvTopimg = (ImageView) $(R.id.iv_topimg);
    }


    @Override
    public void setData(final MaintenanceShow data) {
        final AdInfo adInfo = data.getAdInfo();
        // Only the first ad is used; a null or empty list leaves the image and listener from any
        // earlier binding untouched.
        if (adInfo.getAdList() != null && adInfo.getAdList().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), adInfo.getAdList().get(0).getImgUrl(), mIvTopimg);
            mIvTopimg.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View view) {
                    // A null URL makes the tap do nothing; the check runs at click time, not at
                    // bind.
                    if (adInfo.getAdList().get(0).getUrl() != null) {
                        RouteHelper.openWebPage(getContext(), adInfo.getAdList().get(0).getUrl());
                    }
                }
            });
        }
    }
}
