/*
 * Feeds a ListView with logistics companies and shows a start-letter header only on the first row
 * of each run of equal letters. getView reuses rows through a holder kept in the view tag.
 * positionOfLetter finds where a letter's run begins, so a caller can jump there.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.bean.LogisticsCompanyBean;

import java.util.List;

public class LogisticsCompanyAdapter extends BaseAdapter {

    private Context context;
    private List<LogisticsCompanyBean> companies = null;

    public LogisticsCompanyAdapter(Context context, List<LogisticsCompanyBean> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies == null ? 0 : companies.size();
    }

    @Override
    public Object getItem(int position) {
        return companies == null ? null : companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike getCount and getItem, this has no null check, so companies must be non-null
        // whenever rows are drawn.
        LogisticsCompanyBean logisticsCompanyBean = companies.get(position);
        LogisticsCompanyAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_company, null);
            holder = new LogisticsCompanyAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsCompanyAdapter$ViewHolder) convertView.getTag();
        }

        // Hides the header when the previous row has the same start letter. For example, letters
        // A, A, B show headers on rows 0 and 2 only. Only adjacent rows are compared, so the list
        // must be sorted by start letter or a letter repeats its header.
        if (position != 0 && TextUtils.equals(companies.get(position - 1).getLogisticsStart(), logisticsCompanyBean.getLogisticsStart())) {
            holder.tvLetter.setVisibility(View.GONE);
        } else {
            holder.tvLetter.setVisibility(View.VISIBLE);
            holder.tvLetter.setText(logisticsCompanyBean.getLogisticsStart());
        }

        holder.tvCompany.setText(companies.get(position).getLogisticsName());
        return convertView;
    }

    /**
     * Linear scan that returns the index of the first row whose start letter equals letter. It
     * returns -1 when nothing matches, or when companies is null because getCount is then 0.
     */
    public int positionOfLetter(String letter) {
        for (int i = 0; i < getCount(); i++) {
            if (TextUtils.equals(letter, companies.get(i).getLogisticsStart())) {
                return i;
            }
        }
        return -1;
    }

}
