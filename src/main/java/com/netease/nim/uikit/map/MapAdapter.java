/*
 * Adapter for map rows: each row is inflated from adapter_mapview and wrapped in a VH that caches
 * its main title, subtitle and tag views for later binding.
 */
package com.netease.nim.uikit.map;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.VH> {

    private int index = 0;
    private View.OnClickListener onClickListener;

    public void setIndex(int index) {
        this.index = index;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public MapAdapter.VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Passing the parent with attachToRoot false lets the layout parameters from the XML apply
        // while leaving RecyclerView to attach the view itself.
        final View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_mapview, parent, false);
        return new VH(itemView);
    }

    @Override
    public void onBindViewHolder(final VH holder, final int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * Holds a row's child views so each lookup by id happens once per created holder rather than
     * on every bind; the casts require those ids to be a TextView, a TextView and an ImageView in
     * the inflated layout.
     */
    public static class VH extends RecyclerView.ViewHolder {
        public final TextView mainTitle;
        public final TextView subTitle;
        public final ImageView tag;

        public VH(View itemView) {
            super(itemView);
            mainTitle = (TextView) itemView.findViewById(R.id.main_title);
            subTitle = (TextView) itemView.findViewById(R.id.sub_title);
            tag = (ImageView) itemView.findViewById(R.id.tag);
        }
    }
}
