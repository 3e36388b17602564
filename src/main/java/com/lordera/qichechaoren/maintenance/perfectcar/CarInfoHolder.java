/*
 * Shows one car detail row as a single line of text.
 */
package com.lordera.qichechaoren.maintenance.perfectcar;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.maintenance.R;

public class CarInfoHolder extends BaseViewHolder<Object> {
    public CarInfoHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_year_info);
    }

    /**
     * A String is shown as is and a Car5IdInfo by its category name; any other type, or null,
     * leaves the recycled text unchanged.
     */
    @Override
    public void setData(Object data) {
        if (data instanceof String) {
            ((TextView) $(R.id.tv_info)).setText((String) data);
        }

        if (data instanceof Car5IdInfo) {
            ((TextView) $(R.id.tv_info)).setText(((Car5IdInfo) data).getCarCategoryName());
        }
    }
}
