/*
 * One checkable row of the city list. The constructor inflates the row layout and binds its views,
 * and setData shows a wrapped city's name and checked state. Each setData installs a new click
 * listener built from this holder and the current item, so a recycled row reacts for the city it
 * now shows.
 */
package com.lordera.qichechaoren.car.illegal.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.car.illegal.bean.IllegalCityRuleWrapper;
import com.lordera.qichechaoren.widget.IconFontCheckedTextView;

/**
 * 可多选的城市列表项
 */
public class MultiSelectCityViewHolder extends BaseViewHolder<IllegalCityRuleWrapper> {

    @Bind(R.id.tv_city)
    TextView mTvCity;
    @Bind(R.id.btn_checked)
    IconFontCheckedTextView mBtnChecked;

    CityListAdapter listener;

    public MultiSelectCityViewHolder(ViewGroup parent, CityListAdapter listener) {
        super(parent, 2130969008);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    @Override
    public void setData(IllegalCityRuleWrapper item) {
        mTvCity.setText(item.getCityName());
        mBtnChecked.setChecked(item.isChecked());
        itemView.setOnClickListener(new CityClickListener(this, item));
    }
}
