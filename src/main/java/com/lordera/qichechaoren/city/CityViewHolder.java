/*
 * Row holder for one city in the city list. It inflates item_city and binds mTvCity, then shows
 * the city's area name on each setData. Clicks on the name go to a CityItemClickListener built
 * from this holder and the city. The click listener stored in listener is set from outside through
 * setOnCityClickListener.
 */
package com.lordera.qichechaoren.city;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.City;

public class CityViewHolder extends BaseViewHolder<City> {
    @Bind(R.id.tv_city)
    TextView mTvCity;

    CityClickListener listener;

    public void setOnCityClickListener(CityClickListener listener) {
        this.listener = listener;
    }

    public CityViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_city);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final City data) {
        mTvCity.setText(data.getAreaName());
        // A new listener is made on each bind, so a recycled row reports the city it currently
        // shows.
        mTvCity.setOnClickListener(new CityItemClickListener(this, data));
    }
}
