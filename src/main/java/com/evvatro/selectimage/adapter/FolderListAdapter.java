/*
 * Binds ImageFolder items into rows inflated from item_list_folder, showing each folder's name
 * followed by its image count in parentheses. The two overrides supply the holder creation and
 * binding hooks declared by ImageAdapterBase, and the private holder caches the row's text views
 * so binding does no lookups.
 */
package com.evvatro.selectimage.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvatro.selectimage.R;
import com.evvatro.selectimage.bean.ImageFolder;
import com.evvatro.selectimage.callback.ImageLoadListener;

public class FolderListAdapter extends ImageAdapterBase<ImageFolder> {

    public FolderListAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new FolderViewHolder(inflater.inflate(R.layout.item_list_folder, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, ImageFolder data, int position) {
        FolderViewHolder viewHolder = (FolderViewHolder) holder;
        viewHolder.nameView.setText(data.getName());
        // For a folder holding 12 images the label reads "(12)"; getImages() must not return null
        // here or this line throws.
        viewHolder.countView.setText(String.format("(%s)", data.getImages().size()));
    }

    public void setCallback(ImageLoadListener callback) {
    }

    private static class FolderViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        TextView countView;

        /**
         * Looks up the row's views once per holder so bindItem only sets text on recycled rows.
         */
        public FolderViewHolder(View itemView) {
            super(itemView);
            ImageView iconView = (ImageView) itemView.findViewById(R.id.iv_folder);
            nameView = (TextView) itemView.findViewById(R.id.tv_folder_name);
            countView = (TextView) itemView.findViewById(R.id.tv_size);
        }
    }
}
