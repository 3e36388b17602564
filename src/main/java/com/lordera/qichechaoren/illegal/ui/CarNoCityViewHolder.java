/*
 * Binds one row of a RecyclerView city list: the constructor inflates the row layout and finds the
 * city label and check icon, and setData writes the item's city name.
 */
package com.lordera.qichechaoren.illegal.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.widget.IconFontCheckedTextView;
import com.lordera.qichechaoren.illegal.R;
import com.lordera.qichechaoren.illegal.bean.CarNoCityItemData;

public class CarNoCityViewHolder extends BaseViewHolder<CarNoCityItemData> {
    private TextView tvCity;
    private final IconFontCheckedTextView mBtnChecked;
    private IllegalCityAdapter mAdapter;

    public CarNoCityViewHolder(ViewGroup parent, IllegalCityAdapter adapter) {
        super(parent, R.layout.illegal_layout_carno_city);
        mAdapter = adapter;
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        mBtnChecked = (IconFontCheckedTextView)itemView.findViewById(R.id.btn_checked);
    }

    @Override
    public void setData(CarNoCityItemData data) {
        tvCity.setText(data.getCity());
        // Every bound row is shown checked, whatever the item data holds.
        mBtnChecked.setChecked(true);

    }
}
