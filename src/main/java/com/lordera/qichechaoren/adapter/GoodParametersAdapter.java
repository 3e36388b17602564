package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.GoodStandardBean;

import java.util.List;

/** The parameter rows of a goods: name and value. */
public class GoodParametersAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodStandardBean> parameters;

    public GoodParametersAdapter(Context context, List<GoodStandardBean> parameters) {
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public int getCount() {
        return parameters.size();
    }

    @Override
    public GoodStandardBean getItem(int position) {
        return parameters.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_good_parameter_old, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.good_parameter_name)).setText(getItem(position).getName());
        ((TextView) convertView.findViewById(R.id.good_parameter_value)).setText(getItem(position).getValue());
        return convertView;
    }
}
