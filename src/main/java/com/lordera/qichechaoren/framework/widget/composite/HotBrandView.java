/*
 * Hosts a titled, non-scrolling grid of car categories whose data and item clicks are delegated to
 * a CarCategoryAdapter created in initView. setDatas both feeds the adapter and hides the title
 * when there is nothing to show. getCount and getItem read straight from the adapter, so they
 * reflect the last list passed in. Only a Context constructor exists, so instances are built in
 * code rather than from layout XML.
 */
package com.lordera.qichechaoren.framework.widget.composite;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.car.category.view.CarCategoryAdapter;
import com.lordera.qichechaoren.framework.oldsupport.car.category.entity.CarCategory;
import com.lordera.qichechaoren.framework.widget.NoScrollGridView;

import java.util.List;

public class HotBrandView extends FrameLayout {

    TextView titleText;
    NoScrollGridView brandGrid;
    CarCategoryAdapter adapter;

    public HotBrandView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_hot_brand, this);

        titleText = (TextView) findViewById(R.id.tv_hotBrandTitle);
        brandGrid = (NoScrollGridView) findViewById(R.id.gv_hotBrandList);
        adapter = new CarCategoryAdapter(getContext());
        brandGrid.setAdapter(adapter);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public CarCategory getItem(int position) {
        return adapter.getItem(position);
    }

    public void setDatas( List<CarCategory> datas) {
        // A null or empty list hides the title. The list is still handed to the adapter even when
        // it is null, so the adapter decides what an empty grid shows.
        if(datas == null || datas.size() == 0) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }

        adapter.setDatas(datas);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        brandGrid.setOnItemClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int resid) {
        titleText.setText(resid);
    }
}
