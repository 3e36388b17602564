/*
 * Lists logistics companies in groups under letter headers. A row shows its letter header only
 * when its start letter differs from the previous row's, so each letter appears once only if the
 * list is ordered by getLogisticsStart. getPositionForLetter returns the first row of a letter, so
 * a caller can scroll straight to that group.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.LogisticsCompanyBean;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseAdapter {
    private Context mContext;
    private List<LogisticsCompanyBean> list = null;


    public LogisticsCompanyAdapter(Context mContext, List<LogisticsCompanyBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public int getCount() {
        // A null list reports zero rows, so getView, which has no null check, is never reached.
        return this.list == null ? 0 : this.list.size();
    }

    public Object getItem(int position) {
        return this.list == null ? null : this.list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        LogisticsCompanyBean logisticsCompanyBean = list.get(position);
        LogisticsViewHolder logisticsViewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_logistics_company, null);
            logisticsViewHolder = new LogisticsViewHolder(view);
            view.setTag(logisticsViewHolder);
        } else {
            logisticsViewHolder = (LogisticsViewHolder) view.getTag();
        }
        // For start letters A, A, B, headers show on rows 0 and 2 and are hidden on row 1.
        // Visibility is set in both branches because rows are recycled.
        if ((position == 0) || (!TextUtils.equals(list.get(position - 1).getLogisticsStart(), logisticsCompanyBean.getLogisticsStart()))) {
            logisticsViewHolder.letterView.setVisibility(View.VISIBLE);
            logisticsViewHolder.letterView.setText(logisticsCompanyBean.getLogisticsStart());
        } else {
            logisticsViewHolder.letterView.setVisibility(View.GONE);
        }
        logisticsViewHolder.companyView.setText(this.list.get(position).getLogisticsName());

        return view;
    }


    /**
     * Scans linearly and returns the first matching index, which is where that letter's header is
     * drawn. It returns -1 when nothing matches or the list is null or empty.
     */
    public int getPositionForLetter(String letter) {
        for (int index = 0; index < getCount(); index++) {
            if (TextUtils.equals(letter, list.get(index).getLogisticsStart())) {
                return index;
            }
        }
        return -1;
    }

    static class LogisticsViewHolder {
        TextView letterView;
        TextView companyView;

        LogisticsViewHolder(View convertView) {
            letterView = (TextView) convertView.findViewById(R.id.tv_letter);
            companyView = (TextView) convertView.findViewById(R.id.tv_company);
        }
    }
}
