/*
 * Shows a titled grid of car categories backed by a CarCategoryAdapter. init inflates the layout,
 * binds the two fields through the generated binder and then attaches the adapter. setDatas feeds
 * the list in and hides the title when it is empty.
 */
package com.lordera.qichechaoren.widget.composite;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.adapter.CarCategoryAdapter;
import com.lordera.qichechaoren.car.category.entity.CarCategory;
import com.lordera.qichechaoren.widget.NoScrollGridView;

import java.util.List;

public class HotBrandView extends FrameLayout {

    @Bind(R.id.tv_hot_brand_title)
    TextView mTvHotBrandTitle;
    @Bind(R.id.gv_hot_brand_list)
    NoScrollGridView mGvHotBrandList;
    CarCategoryAdapter adapter;

    public HotBrandView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_car_category_hot_brand, this);
        // Binding must come before the adapter setup, because mGvHotBrandList stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);

        adapter = new CarCategoryAdapter(getContext());
        mGvHotBrandList.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGvHotBrandList.setOnItemClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        this.mTvHotBrandTitle.setText(title);
    }

    public void setTitle(int title) {
        this.mTvHotBrandTitle.setText(title);
    }

    public void setDatas(List<CarCategory> categoryList) {
        // A null or empty list hides only the title; the list, even null, is still handed to the
        // adapter, which getCount and getCategory then read from.
        if (categoryList == null || categoryList.size() == 0) {
            mTvHotBrandTitle.setVisibility(GONE);
        } else {
            mTvHotBrandTitle.setVisibility(VISIBLE);
        }
        adapter.setDatas(categoryList);
    }

    public int getCount() {
        return adapter.getCount();
    }

    public CarCategory getCategory(int position) {
        // position must be valid for the adapter; the item it returns is cast to CarCategory.
        return (CarCategory) adapter.getItem(position);
    }
}
