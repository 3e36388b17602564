/*
 * Shows violation records, one row per DataEntity from a QueryViolationResponse, and reuses
 * recycled rows through the holder stored in the view's tag. bindItem writes the date, address and
 * detail directly, and shows "未知" (unknown) for money or points of "-1".
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.oldsupport.violation.modle.QueryViolationResponse;

import java.util.ArrayList;
import java.util.List;

public class ViolationQueryAdapter extends BaseAdapter {
    Context context;
    List<QueryViolationResponse.InfoEntity.DataEntity> items;

    /**
     * Null becomes an empty list here and in setItems, so neither path leaves items null.
     */
    public ViolationQueryAdapter(Context context, List<QueryViolationResponse.InfoEntity.DataEntity> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<QueryViolationResponse.InfoEntity.DataEntity>() : items;
    }

    public void setItems(List<QueryViolationResponse.InfoEntity.DataEntity> items) {
        this.items = items == null ? new ArrayList<QueryViolationResponse.InfoEntity.DataEntity>() : items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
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
        ViolationQueryAdapter$ViewHolder holder;
        View rootView;
        if (convertView == null) {
            rootView = View.inflate(context, R.layout.item_violation_query, null);
            holder = new ViolationQueryAdapter$ViewHolder(rootView);
            rootView.setTag(holder);
        } else {
            rootView = convertView;
            holder = (ViolationQueryAdapter$ViewHolder) convertView.getTag();

        }
        QueryViolationResponse.InfoEntity.DataEntity data = items.get(position);
        bindItem(holder, data);
        return rootView;
    }

    /**
     * Sets every field it touches on each call, so recycled rows need no reset. getMoney and
     * getPoint must not return null, since equalsIgnoreCase is called on them.
     */
    private void bindItem(ViolationQueryAdapter$ViewHolder holder, QueryViolationResponse.InfoEntity.DataEntity data) {
        holder.mTvTime.setText(data.getDate());
        holder.mTvAddress.setText(data.getAddress());
        holder.mTvDetail.setText(data.getDetail());
        // "-1" marks a value that is not known
        if (!data.getMoney().equalsIgnoreCase("-1")) {
            holder.mTvMoney.setText(data.getMoney());
        } else {
            holder.mTvMoney.setText("未知");
        }
        // Same rule for points: "-1" shows "未知", and any other string, such as "3", is shown as
        // given.
        if (!data.getPoint().equalsIgnoreCase("-1")) {
            holder.mTvScore.setText(data.getPoint());
        } else {
            holder.mTvScore.setText("未知");
        }
    }

}
