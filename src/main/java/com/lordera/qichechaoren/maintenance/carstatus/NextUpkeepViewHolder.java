/*
 * Fills a category card with the car's next upkeep. The title is always the same string resource.
 * Up to two rows are added, one for the next upkeep mileage and one for the date, each only when
 * its value is not empty text. Each row is an inflated text line, 35dp tall, whose text is a
 * string resource template filled with the value. The row container is cleared first, so a reused
 * holder drops old rows.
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

public class NextUpkeepViewHolder extends BaseViewHolder<CarInfoROEntity> {
    TextView nameText;
    LinearLayout dataLayout;
    public NextUpkeepViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_status_category);
        nameText = $(R.id.name);
        dataLayout = $(R.id.layout_data);
    }
    @Override
    public void setData(CarInfoROEntity data) {
        nameText.setText(R.string.text_car_status_next_name);
        // Full-width, 35dp-tall params shared by both optional rows.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(),35));
        dataLayout.removeAllViews();
        // If both mileage and date are empty, the card shows only its title.
        if (!PriceFormatter.isEmptyText(data.getNextUpkeepMileage())) {
            View itemView = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
            itemView.setLayoutParams(layoutParams);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
            // The resource string is used as a String.format template with the mileage as its
            // argument. The date row below does the same with the date.
            textView.setText(String.format(getContext().getString(R.string.car_status_next_mileage),
                    data.getNextUpkeepMileage()));
            dataLayout.addView(itemView);
        }
        if (!PriceFormatter.isEmptyText(data.getNextUpkeepDate())) {
            View itemView = View.inflate(getContext(), R.layout.maintenance_view_car_status_catgory, null);
            itemView.setLayoutParams(layoutParams);
            TextView textView = (TextView) itemView.findViewById(R.id.tv_name);
            textView.setText(String.format(getContext().getString(R.string.car_status_next_data),
                    data.getNextUpkeepDate()));
            dataLayout.addView(itemView);
        }
    }
}
