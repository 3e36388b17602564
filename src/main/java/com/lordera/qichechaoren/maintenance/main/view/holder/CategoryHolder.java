/*
 * Binds a MaintenanceShow row as a blank spacer or a titled category header, switching views in
 * one layout and tagging header rows.
 */
package com.lordera.qichechaoren.maintenance.main.view.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceShow;

public class CategoryHolder extends BaseViewHolder<MaintenanceShow> {


    public CategoryHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_view_maintenance_space);
    }

    @Override
    public void setData(MaintenanceShow data) {
        // Null and empty titles both give a spacer; the tag is cleared so a recycled view keeps no
        // earlier header tag.
        if (TextUtils.isEmpty(data.getTitle())) {
            itemView.setTag(null);
            $(R.id.space_view).setVisibility(View.VISIBLE);
            $(R.id.category_view).setVisibility(View.GONE);
        } else {
            // The int is joined to the title as text, so a title "Oil" yields the tag "-10086Oil".
            itemView.setTag(-10086 + data.getTitle());
            $(R.id.space_view).setVisibility(View.GONE);
            $(R.id.category_view).setVisibility(View.VISIBLE);
            ((TextView) $(R.id.name)).setText(data.getTitle());
        }

    }


}
