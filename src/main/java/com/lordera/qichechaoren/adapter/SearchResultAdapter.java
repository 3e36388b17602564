/*
 * Binds a list of car-category beans to the platform two-line list row, one row per bean, reusing
 * recycled rows when the list offers them. The count is zero when the list is null, so no rows are
 * requested. Item ids come from each bean's own id.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.bean.CarCategoryBean;

import java.util.List;

/** Car models found by a search: brand (parent name) and model name on one line each. */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private final List<CarCategoryBean> results;

    public SearchResultAdapter(Context context, List<CarCategoryBean> results) {
        this.context = context;
        this.results = results;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows and never calls the
        // position-based methods below.
        return results == null ? 0 : results.size();
    }

    @Override
    public CarCategoryBean getItem(int position) {
        return results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return results.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already has the two-line layout, so it is only refilled. A new row is
        // inflated without attaching it, because the list view adds it to the parent itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        CarCategoryBean car = results.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(car.getCategoryName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(car.getPname() == null ? "" : car.getPname());
        return row;
    }
}
