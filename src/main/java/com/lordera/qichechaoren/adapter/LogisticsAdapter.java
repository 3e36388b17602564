/*
 * Lists logistics tracks with the first entry styled apart from the rest. getView reuses a row's
 * holder through the view tag and calls bindTrack. bindTrack sets the icon, line visibility and
 * enabled state from the position, then sets the content and time text.
 */
package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.logistics.entity.LogisticsTrack;

import java.util.ArrayList;
import java.util.List;

public class LogisticsAdapter extends BaseAdapter {

    List<LogisticsTrack> tracks;

    private Context context;

    /**
     * A null list is replaced by an empty one so that getCount returns 0.
     */
    public LogisticsAdapter(Context context, List<LogisticsTrack> tracks) {
        this.tracks = tracks;
        if (this.tracks == null) {
            this.tracks = new ArrayList<>();
        }
        this.context = context;
    }

    /**
     * Stores the list as given, with no null replacement, and does not call notifyDataSetChanged.
     */
    public void setTracks(List<LogisticsTrack> tracks) {
        this.tracks = tracks;
    }

    @Override
    public int getCount() {
        return tracks.size();
    }

    @Override
    public Object getItem(int position) {
        return tracks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LogisticsAdapter$ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_logistics, null);
            holder = new LogisticsAdapter$ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (LogisticsAdapter$ViewHolder) convertView.getTag();
        }
        bindTrack(tracks.get(position), holder, position);
        return convertView;
    }

    private void bindTrack(LogisticsTrack track, LogisticsAdapter$ViewHolder holder, int position) {
        // Both branches set the line, the icon and both enabled states, so a recycled row that
        // moves between position 0 and later positions loses its earlier look.
        if (position == 0) {
            holder.mLine1.setVisibility(View.INVISIBLE);
            holder.mIvStatus.setImageResource(R.drawable.icon_logistics_start);
            holder.mTvContnet.setEnabled(true);
            holder.mTvTime.setEnabled(true);
        } else {
            holder.mLine1.setVisibility(View.VISIBLE);
            holder.mIvStatus.setImageResource(R.drawable.icon_logistics_normal);
            holder.mTvContnet.setEnabled(false);
            holder.mTvTime.setEnabled(false);
        }

        holder.mTvContnet.setText(track.getContext());

        // A null time becomes empty text so a recycled row does not show the previous track's
        // time.
        if (track.getTime() != null) {
            holder.mTvTime.setText(track.getTime());
        } else {
            holder.mTvTime.setText("");
        }
    }
}
