/*
 * Shows TabWindow.ServerArea names in a list and highlights selected areas with a tinted row
 * background and red text. The constructor marks the first area selected. onitemClick clears every
 * area's flag, repaints every row view this adapter has inflated to the plain colours, then marks
 * and paints the tapped row. getView reapplies the colours from each area's selected flag, so rows
 * bound after a click follow the new state.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.widget.TabWindow;

import java.util.ArrayList;
import java.util.List;

public class AdapterTabWindow extends BaseAdapter {

    /**
     * Holds the caller's list itself, so selection flags set here are visible through getList and
     * to the caller.
     */
    private List<TabWindow.ServerArea> mList;
    /**
     * Every TextView that getView has inflated, in creation order; it only grows, and clearStatus
     * uses it to reset rows already on screen without rebinding them.
     */
    private List<TextView> mTextViews;
    private Context mContext;

    public AdapterTabWindow(Context context, List<TabWindow.ServerArea> list) {
        mList = list;
        // The list must not be empty, since get(0) throws on an empty list.
        mList.get(0).setSelected(true);
        mContext = context;
        mTextViews = new ArrayList<TextView>();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    public List<TabWindow.ServerArea> getList() {
        return mList;
    }

    @Override
    public Object getItem(int position) {
        return (Object) mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder = null;

        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_tabwin_item, null);
            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
            // Only freshly inflated rows are added, so each row view appears once however often it
            // is recycled.
            mTextViews.add(holder.textView);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        holder.textView.setText(mList.get(position).getName());

        // Both branches set the text colour and the parent background, because a recycled row
        // still carries the colours of the area it showed before.
        if (mList.get(position).isSelected()) {
            ((View) holder.textView.getParent()).setBackgroundColor(mContext.getResources().getColor(R.color.city_bg));
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.item_text_red));
        } else {
            holder.textView.setTextColor(mContext.getResources().getColor(R.color.text_333333));
            ((View) holder.textView.getParent()).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class ItemViewHolder {
        TextView textView;

        ItemViewHolder(View convertView) {
            textView = (TextView) convertView.findViewById(R.id.tv_content);
        }
    }

    /**
     * Resets flags and on-screen colours directly; it does not call notifyDataSetChanged.
     */
    public void clearStatus() {
        for (TabWindow.ServerArea area : mList) {
            area.setSelected(false);
        }
        for (TextView textView : mTextViews) {
            textView.setTextColor(mContext.getResources().getColor(R.color.text_333333));
            ((View) textView.getParent()).setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
    }

    /**
     * convertView must be a row built by getView, because its tag is cast to ItemViewHolder;
     * position indexes mList.
     */
    public void onitemClick(View convertView, int position) {

        // Clearing first makes the previously highlighted row on screen lose its colours before
        // the new one is painted.
        clearStatus();

        mList.get(position).setSelected(true);

        // The tapped row is painted through its own holder: recycled rows are recorded in creation
        // order, not by position. Rows bound later take the flag in getView.
        TextView textView = ((ItemViewHolder) convertView.getTag()).textView;
        textView.setTextColor(mContext.getResources().getColor(R.color.item_text_red));
        ((View) textView.getParent()).setBackgroundColor(mContext.getResources().getColor(R.color.city_bg));
    }

}
