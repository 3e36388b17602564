package com.lordera.qichechaoren.baoyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

/** The older maintenance items: name and price (an item's goods, as the maintenance page counts it), checked while recommended; the check reports its row. */
public class BaoyangBeanAdapter extends BaseAdapter {
    public interface OnCheckedListener {
        void onChecked(int pos);
    }

    final Context context;
    final List<BaoyangBean> beans;
    private OnCheckedListener listener;

    public BaoyangBeanAdapter(Context context, List<BaoyangBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

    /** A baoyang row (item_baoyang_row) with the texts and check. */
    static View row(Context context, View convertView, String name, String price, boolean checked) {
        View view = convertView != null ? convertView : View.inflate(context, R.layout.item_baoyang_row, null);
        ((TextView) view.findViewById(R.id.tv_baoyang_name)).setText(name);
        ((TextView) view.findViewById(R.id.tv_baoyang_price)).setText(price);
        ((CheckBox) view.findViewById(R.id.cb_baoyang)).setChecked(checked);
        return view;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public BaoyangBean getItem(int position) {
        return beans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaoyangBean bean = beans.get(position);
        View view = row(context, convertView, bean.getBaoyangName(), PriceFormatter.formatPrice(BaoyangGroupAdapter.price(bean)), bean.isRecommend());
        view.findViewById(R.id.cb_baoyang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onChecked(position);
                }
            }
        });
        return view;
    }
}
