/*
 * Column adapter for the city column of a multi-column picker: each row shows the mapped display
 * string of its item, and the text is darkened when the picker reports that item as checked.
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
 * 市区adapter
 * @param <Data>
 */
public class CityAdapter<Data> extends AbsColumnAdapter<Data> {

    public CityAdapter(List<Data> dataSource, Mapper<Data> mapper) {
        super(R.layout.goods_address_city_item, dataSource, mapper);
    }

    @Override
    protected void initView(int position, View view, ViewGroup parent) {
        TextView textView = (TextView) view.findViewById(R.id.text);

        textView.setText(showString(getItem(position)));
        // Both branches set the colour, so the text always matches the current checked state,
        // whatever the row showed before.
        if (isChecked(getItem(position))) {
            textView.setTextColor(0xff333333);
        } else {
            textView.setTextColor(0xff999999);
        }

    }
}
