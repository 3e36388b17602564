/*
 * Shows the current location city as a list row. The constructor inflates item_location_city and
 * binds its two views. setData puts the city name in the text and attaches click listeners that
 * receive this holder and, for the name, the city.
 */
package com.lordera.qichechaoren.city;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.city.entity.LocationCity;

public class LocationCityViewHolder extends BaseViewHolder<LocationCity> {
    @Bind(R.id.tv_current_city)
    TextView mTvCurrentCity;
    @Bind(R.id.iv_relocation)
    ImageView mRelocation;

    /**
     * The constructor does not set this; whoever creates the holder supplies it through
     * setCallback.
     */
    CityPickCallback callback;

    public LocationCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_location_city);
        ButterKnife.bind(this, itemView);
    }

    public void setCallback(CityPickCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setData(final LocationCity data) {
        mTvCurrentCity.setText(data.getAreaName());
        mTvCurrentCity.setOnClickListener(new CurrentCityClickListener(this, data));
        mRelocation.setOnClickListener(new RelocateClickListener(this));
    }

}
