/*
 * Binds one City row: it shows the area name and, when the name is tapped, hands that city to the
 * listener the owning adapter set after construction.
 */
package com.lordera.qichechaoren.guide.city;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.City;
import com.lordera.qichechaoren.guide.R;

public class CityViewHolder extends BaseViewHolder<City> {
    TextView cityNameView;
    private OnCityClickListener clickListener;

    public CityViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_city);
        cityNameView = (TextView) itemView.findViewById(R.id.tv_city);
    }

    public void setOnCityClickListener(OnCityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setData(final City city) {
        cityNameView.setText(city.getAreaName());
        // A new click listener is attached on every bind, so a recycled row always reports the
        // city it currently shows.
        cityNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 把城市设置给调用者，然后finish自己
                if (clickListener != null) {
                    clickListener.onCitySelected(city);
                }

            }
        });
    }

    /**
     * Both adapters in this package implement this anonymously, and each decides what choosing a
     * city does.
     */
    interface OnCityClickListener {
        public void onCitySelected(City city);
    }
}
