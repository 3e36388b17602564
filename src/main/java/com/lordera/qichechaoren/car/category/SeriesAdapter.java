package com.lordera.qichechaoren.car.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.CarCategoryBean;
import com.lordera.qichechaoren.car.category.entity.CarCategory;

import java.util.ArrayList;
import java.util.List;

/** The older pickers' rows of one level (series, displacement, year ...): each row shows its category's name. */
public class SeriesAdapter extends BaseAdapter {
    private final Context context;
    private final List<Object> items = new ArrayList<>();

    public SeriesAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<?> datas) {
        items.clear();
        if (datas != null) {
            items.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.car_adapter_sort_item, null);
        Object item = items.get(position);
        String name = item instanceof CarCategory ? ((CarCategory) item).getCarCategoryName() : ((CarCategoryBean) item).getCategoryName();
        view.findViewById(R.id.catalog).setVisibility(View.GONE);
        view.findViewById(R.id.iv_car_logo).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.tv_cat_name)).setText(name);
        return view;
    }
}
