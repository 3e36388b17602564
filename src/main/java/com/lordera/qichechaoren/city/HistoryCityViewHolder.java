/*
 * Row holder that shows past city choices as tags in a TagFlowLayout. Each setData builds a
 * HistoryCityTagAdapter over the HistoryCity's city list. It also sets a tag click listener built
 * from this holder and the same data. The listener field is supplied from outside through
 * setOnHistoryCityClickListener.
 */
package com.lordera.qichechaoren.city;

import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.CityInfo;
import com.lordera.qichechaoren.city.entity.HistoryCity;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HistoryCityViewHolder extends BaseViewHolder<HistoryCity> {

    @Bind(R.id.history_city)
    TagFlowLayout mHistoryCity;

    private TagAdapter<CityInfo> adapter;

    HistoryCityClickListener listener;

    public void setOnHistoryCityClickListener(HistoryCityClickListener listener) {
        this.listener = listener;
    }

    public HistoryCityViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_history_city);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(final HistoryCity data) {
        // The adapter and click listener are rebuilt on every bind, so a recycled row shows and
        // reports the current HistoryCity's cities.
        adapter = new HistoryCityTagAdapter(this, data.getCityList());
        mHistoryCity.setAdapter(adapter);
        mHistoryCity.setOnTagClickListener(new HistoryCityTagClickListener(this, data));
    }
}
