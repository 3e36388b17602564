package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.response.info.SpikeBuyRecordsInfo;

import java.util.List;

/** Rows of a flash sale's buy records: buyer, time, quantity. */
public class SpikeBuyRecordsAdapter extends BaseAdapter {
    private final Context context;
    private final List<SpikeBuyRecordsInfo> records;

    public SpikeBuyRecordsAdapter(Context context, List<SpikeBuyRecordsInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public SpikeBuyRecordsInfo getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_spike_buy_record, parent, false);
        SpikeBuyRecordsInfo record = records.get(position);
        ((TextView) row.findViewById(R.id.tv_record_user)).setText(record.getUserName());
        ((TextView) row.findViewById(R.id.tv_record_time)).setText(record.getBuyTime());
        ((TextView) row.findViewById(R.id.tv_record_num)).setText("x" + record.getBuyNum());
        return row;
    }
}
