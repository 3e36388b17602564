/*
 * Renders either a plain spacer or a category header from one layout, depending on whether the
 * bound item has a title.
 */
package com.lordera.qichechaoren.maintenance.main.view.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

public class SpaceViewHolder extends BaseViewHolder<MaintenanceShow> {
    public final static int VIEW_TAG = -10086;

    public SpaceViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_space);
    }

    @Override
    public void setData(MaintenanceShow data) {
        // TextUtils.isEmpty treats null and "" alike, so both give the untagged spacer.
        if (TextUtils.isEmpty(data.getTitle())) {
            itemView.setTag(null);
            $(R.id.space_view).setVisibility(View.VISIBLE);
            $(R.id.category_view).setVisibility(View.GONE);
        } else {
            // The tag joins the int constant and the title, e.g. title "Oil" gives "-10086Oil", so
            // a header's tag differs from the bare-title tag NoDataViewHoder sets.
            itemView.setTag(VIEW_TAG + data.getTitle());
            $(R.id.space_view).setVisibility(View.GONE);
            $(R.id.category_view).setVisibility(View.VISIBLE);
            ((TextView) $(R.id.name)).setText(data.getTitle());
        }
    }
}
