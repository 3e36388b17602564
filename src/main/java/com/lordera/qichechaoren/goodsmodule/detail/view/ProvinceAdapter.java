/*
 * Column adapter for the province column of the multi-column picker. It uses the same row layout
 * as CityAdapter but hides its divider, and marks the checked province with a white background and
 * dark text, the others with a grey background and light text.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.multicolumnspickerlib.Mapper;
import cn.galtedor.multicolumnspickerlib.adapter.AbsColumnAdapter;

import com.lordera.qichechaoren.goodsmodule.R;

import java.util.List;

/**
 * 省份adapter
 * @param <Data>
 */
public class ProvinceAdapter<Data> extends AbsColumnAdapter<Data> {

    public ProvinceAdapter(List<Data> dataSource, Mapper<Data> mapper) {
        super(R.layout.goods_address_city_item, dataSource, mapper);
    }

    @Override
    protected void initView(int position, View view, ViewGroup parent) {

        TextView textView = (TextView) view.findViewById(R.id.text);
        // Hidden on every bind, so the divider in the shared row layout never shows in this
        // column.
        view.findViewById(R.id.line).setVisibility(View.GONE);
        textView.setText(showString(getItem(position)));

        if (isChecked(getItem(position))) {
            textView.setBackgroundColor(0xffffffff);
            textView.setTextColor(0xff333333);
        } else {
            textView.setBackgroundColor(0xffeeeeee);
            textView.setTextColor(0xff999999);
        }
    }
}
