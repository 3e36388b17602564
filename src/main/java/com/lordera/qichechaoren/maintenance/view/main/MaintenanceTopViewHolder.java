/*
 * Row holder for the image at the head of the maintenance list. It inflates item_maintenance_top
 * and binds the image. setData loads the first ad's image path into it and makes it clickable,
 * with the row's Maintain passed to the listener.
 */
package com.lordera.qichechaoren.maintenance.view.main;

import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.maintenance.model.bean.Maintain;
import com.lordera.qichechaoren.maintenance.model.bean.MaintenanceShow;
import com.lordera.qichechaoren.utils.ImageLoader;

public class MaintenanceTopViewHolder extends BaseViewHolder<MaintenanceShow> {
    @Bind(R.id.iv_topimg)
    ImageView mIvTopimg;

    public MaintenanceTopViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_maintenance_top);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(MaintenanceShow object) {
        final Maintain maintain = object.getMaintain();
        // With a null or empty ad list, nothing is loaded and no listener is set, so the image
        // view keeps its earlier state.
        if (maintain.getAdList() != null && maintain.getAdList().size() > 0) {
            ImageLoader.load(getContext(), maintain.getAdList().get(0).getPath(), mIvTopimg);
            mIvTopimg.setOnClickListener(new TopImageClickListener(this, maintain));
        }
    }
}
