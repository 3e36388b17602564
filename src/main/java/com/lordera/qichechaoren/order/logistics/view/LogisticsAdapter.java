/*
 * Lists the tracking entries for one shipment in a classic ListView adapter. The first row is
 * drawn as the current step and every later row in a muted style. getView reuses rows through a
 * holder stored in the tag, and fillData writes one entry's state into that holder.
 */
package com.lordera.qichechaoren.order.logistics.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.oldsupport.logistics.entity.LogisticsTrack;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {
    List<LogisticsTrack> mList;
    private Context mContext;

    /**
     * A null list becomes an empty one, so getCount returns 0 rather than failing.
     */
    public LogisticsAdapter(Context mContext, List<LogisticsTrack> mList) {
        this.mList = mList;
        if (this.mList == null) {
            this.mList = new ArrayList<>();
        }
        this.mContext = mContext;
    }

    /**
     * Swaps the list without calling notifyDataSetChanged, so callers must notify. Unlike the
     * constructor, it keeps null as given, so pass a non-null list.
     */
    public void setList(List<LogisticsTrack> mList) {
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids shift when entries are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder holder = null;
        // A new row is inflated and its holder stored as the tag. Recycled rows get the holder
        // back from the tag, which skips findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.adapter_logistics_item, null);
            holder = new TrackViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TrackViewHolder) convertView.getTag();
        }
        fillData(mList.get(position), holder, position);
        return convertView;
    }

    private void fillData(LogisticsTrack track, TrackViewHolder holder, int position) {

        // Both branches set all four properties, because a recycled row may still carry the other
        // branch's look.
        if (position == 0) {
            holder.lineView.setVisibility(View.INVISIBLE);
            holder.statusImage.setImageResource(R.drawable.logistics_round_green);
            holder.contentText.setEnabled(true);
            holder.timeText.setEnabled(true);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.statusImage.setImageResource(R.drawable.logistics_round_gray);
            holder.contentText.setEnabled(false);
            holder.timeText.setEnabled(false);
        }
        holder.contentText.setText(track.getContext());
        // A null time clears the time text view.
        holder.timeText.setText(track.getTime());
    }

    static class TrackViewHolder {

        View lineView;
        ImageView statusImage;
        LinearLayout statusLeftLayout;
        TextView contentText;
        TextView timeText;

        TrackViewHolder(View view) {
            lineView = view.findViewById(R.id.line1);
            statusImage = (ImageView) view.findViewById(R.id.iv_status);
            statusLeftLayout = (LinearLayout) view.findViewById(R.id.ll_status_left);
            contentText = (TextView) view.findViewById(R.id.tv_contnet);
            timeText = (TextView) view.findViewById(R.id.tv_time);
        }
    }

}
