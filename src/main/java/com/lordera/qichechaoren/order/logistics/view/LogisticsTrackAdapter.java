/*
 * Adapts a list of logistics tracks to a ListView. getView inflates a row once, keeps its views in
 * a TrackViewHolder stored as the row's tag and reuses that holder for recycled rows. bindTrack
 * then styles the row by position and sets the track text and time. The list is held by reference,
 * and setTracks swaps it without refreshing, so the caller must call notifyDataSetChanged.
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

public class LogisticsTrackAdapter extends BaseAdapter {
    List<LogisticsTrack> tracks;
    private Context context;

    /**
     * A null list becomes an empty one, so an adapter built without tracks shows zero rows.
     */
    public LogisticsTrackAdapter(Context context, List<LogisticsTrack> tracks) {
        this.tracks = tracks;
        if(this.tracks == null){
            this.tracks = new ArrayList<>();
        }
        this.context = context;

    }

    /**
     * Expects a non-null list and does not notify; call notifyDataSetChanged afterwards.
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
        // Positions serve as ids, so an id does not stay with a track when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TrackViewHolder viewHolder;
        // A null convertView means there is no row to recycle; otherwise the holder saved in its
        // tag is reused instead of looking the views up again.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.adapter_logistics_item, null);
            viewHolder = new TrackViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TrackViewHolder) convertView.getTag();
        }
        LogisticsTrack track = tracks.get(position);
        bindTrack(track, viewHolder, position);
        return convertView;
    }

    // The first (latest) track is highlighted and has no connecting line above it
    private void bindTrack(LogisticsTrack track, TrackViewHolder viewHolder, int position) {
        // Both branches set all four properties, so a recycled row that was once the first row
        // loses its green icon and enabled state.
        if (position == 0) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
            viewHolder.statusIconView.setImageResource(R.drawable.logistics_round_green);
            viewHolder.contentView.setEnabled(true);
            viewHolder.timeView.setEnabled(true);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
            viewHolder.statusIconView.setImageResource(R.drawable.logistics_round_gray);
            viewHolder.contentView.setEnabled(false);
            viewHolder.timeView.setEnabled(false);
        }
        viewHolder.contentView.setText(track.getContext());
        viewHolder.timeView.setText(track.getTime());
    }

    /**
     * Caches the row's line, status icon, content and time views.
     */
    static class TrackViewHolder {
        View lineView;
        ImageView statusIconView;
        TextView contentView;
        TextView timeView;

        TrackViewHolder(View itemView) {
            lineView = itemView.findViewById(R.id.line1);
            statusIconView = (ImageView) itemView.findViewById(R.id.iv_status);
            LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.ll_status_left);
            contentView = (TextView) itemView.findViewById(R.id.tv_contnet);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
