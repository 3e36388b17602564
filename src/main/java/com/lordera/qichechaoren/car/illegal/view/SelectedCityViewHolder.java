/*
 * A row that lays out the chosen cities as tags in a flow layout. Each setData builds a new tag
 * adapter over the wrapper's selected cities. It also builds a new tag click listener from this
 * holder and that wrapper, so a recycled row shows and handles only the item it was last given.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.car.illegal.bean.SelectIllegalCityRuleWrapper;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * 选择城市显示
 */
public class SelectedCityViewHolder extends BaseViewHolder<SelectIllegalCityRuleWrapper> {
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mSelectCity;
    /**
     * Owning adapter, assigned before the views are bound and fixed for the holder's lifetime.
     */
    final CityListAdapter listener;

    TagAdapter<IllegalCityRuleWrapper> tagAdapter;

    public SelectedCityViewHolder(ViewGroup parent, CityListAdapter listener) {
        super(parent, 2130969018);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(SelectIllegalCityRuleWrapper wrapper) {
        tagAdapter = new SelectedCityTagAdapter(this, wrapper.getSelectCities());
        mSelectCity.setAdapter(tagAdapter);
        mSelectCity.setOnTagClickListener(new SelectedCityTagClickListener(this, wrapper));
    }
}
