/*
 * Shows one line of car information, taking either a plain string or a Car5IdInfo whose category
 * name is displayed.
 */
package com.lordera.qichechaoren.maintenance.perfectcar;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.oldsupport.car.model.bean.Car5IdInfo;
import com.lordera.qichechaoren.maintenance.R;

public class AddCarInfoViewHolder extends BaseViewHolder<Object> {
    public AddCarInfoViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_car_year_info);
    }

    @Override
    public void setData(Object data) {
        // Any other type, null included, sets nothing, so a recycled holder keeps its previous
        // text.
        if(data instanceof String) ((TextView)$(R.id.tv_info)).setText((String) data);
        if(data instanceof Car5IdInfo) ((TextView)$(R.id.tv_info)).setText(((Car5IdInfo) data).getCarCategoryName());
    }
}
