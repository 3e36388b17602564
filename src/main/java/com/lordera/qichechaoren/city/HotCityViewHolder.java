/*
 * Row holder that lays out popular cities as tags in a TagFlowLayout. On each setData it builds a
 * HotCityTagAdapter from the HotCity's city list. It also attaches a tag click listener built from
 * this holder and the data. The listener field is set from outside through
 * setOnHotCityClickListener.
 */
package com.lordera.qichechaoren.city;

import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.CityNewList.CityNewBean;
import com.lordera.qichechaoren.city.entity.HotCity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HotCityViewHolder extends BaseViewHolder<HotCity> {

    @Bind(R.id.hot_city)
    TagFlowLayout mHotCity;

    private TagAdapter<CityNewBean> adapter;

    HotCityClickListener listener;

    public void setOnHotCityClickListener(HotCityClickListener listener) {
        this.listener = listener;
    }

    public HotCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_hot_city);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final HotCity data) {
        // The adapter and click listener are replaced on each bind, so a recycled row always
        // reflects the HotCity it was last given.
        adapter = new HotCityTagAdapter(this, data.getCityList());
        mHotCity.setAdapter(adapter);
        mHotCity.setOnTagClickListener(new HotCityTagClickListener(this, data));
    }
}
