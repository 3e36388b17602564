/*
 * Shows a next-maintenance section in the same layout used for an inspection category, with up to
 * two rows built from the car entity: the next service mileage and the next service date. Each row
 * is added only when PriceFormatter.isEmpty says its value is not empty, so the section can hold
 * zero, one or two rows.
 */
package com.lordera.qichechaoren.maintenance.carstatus;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.CarInfoROEntity;

public class NextRemindViewHolder extends BaseViewHolder<CarInfoROEntity> {

    public static final int VIEW_TAG = 4;

    TextView mName = $(R.id.name);

    LinearLayout mLayoutData = $(R.id.layout_data);

    View mRootView;

    public NextRemindViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_category);
    }

    @Override
    public void setData(CarInfoROEntity entity) {

        mName.setText(R.string.text_car_status_next_name);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 35));

        // Recycled holders keep their old rows, so these are cleared before new ones are added.
        mLayoutData.removeAllViews();

        if (!PriceFormatter.isEmpty(entity.getNextUpkeepMileage())) {
            View view = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
            view.setLayoutParams(params);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            // The mileage is inserted into the format string resource, so the resource decides the
            // wording around it.
            name.setText(String.format(getContext().getString(R.string.car_status_next_mileage), entity.getNextUpkeepMileage()));
            mLayoutData.addView(view);
        }

        if (!PriceFormatter.isEmpty(entity.getNextUpkeepDate())) {
            View view = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
            view.setLayoutParams(params);
            TextView name = (TextView) view.findViewById(R.id.tv_name);
            // This follows the mileage row's pattern, with the date value and its own format
            // resource.
            name.setText(String.format(getContext().getString(R.string.car_status_next_data), entity.getNextUpkeepDate()));
            mLayoutData.addView(view);
        }

    }
}
