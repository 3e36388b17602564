package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.bean.CarCategoryBean;

import java.util.List;

/** One level of the car category tree: each category's name, after its index letter where it has one. */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarCategoryBean> categories;

    public CategoryAdapter(Context context, List<CarCategoryBean> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CarCategoryBean getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return categories.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : View.inflate(context, android.R.layout.simple_list_item_1, null);
        CarCategoryBean category = getItem(position);
        String letter = category.getBzSc();
        ((TextView) row.findViewById(android.R.id.text1)).setText(
                letter == null || letter.isEmpty() ? category.getCategoryName() : letter + "  " + category.getCategoryName());
        return row;
    }
}
