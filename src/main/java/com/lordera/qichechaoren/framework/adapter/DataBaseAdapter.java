/*
 * Lists DataBaseBean names and shows a check icon only on beans whose isSelect is true. Rows are
 * recycled through a DataBaseViewHolder stored in the view tag. The list is held by reference, so
 * after changing selection the caller must call notifyDataSetChanged to redraw the rows.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.DataBaseBean;

import java.util.List;

public class DataBaseAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null, because getCount and getView call it without a check.
     */
    private List<DataBaseBean> list;

    public DataBaseAdapter(Context context, List<DataBaseBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DataBaseBean bean = list.get(position);
        DataBaseViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_database_item, null);
            holder = new DataBaseViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_database_name_item);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_dagou);
            convertView.setTag(holder);
        } else {
            holder = (DataBaseViewHolder) convertView.getTag();
        }

        holder.nameView.setText(bean.getName());
        // Visibility is set both ways because a recycled row may still show the previous bean's
        // icon; GONE also frees the icon's space.
        holder.checkIcon.setVisibility(bean.isSelect() ? View.VISIBLE : View.GONE);

        return convertView;
    }

    static class DataBaseViewHolder {

        TextView nameView;
        ImageView checkIcon;
    }


}
