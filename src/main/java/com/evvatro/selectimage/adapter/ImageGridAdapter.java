/*
 * Drives a grid of chosen images that ends with an add tile while fewer than the configured total
 * are held, and supports drag-to-reorder and swipe-to-remove through ItemTouchHelperCallback. View
 * type 0 is an image whose click opens ImagePagerActivity; view type 1 is the add tile, whose
 * click goes to SelectCallback.onClickSelectPic. The adapter owns the images list and fills it
 * through addImage, which stops at the total. The item count, the view type and the binding each
 * compare the list size with Configuration.getmTotalNum(). Drawing images and placeholders is left
 * to the configuration's ImageLoader when one is set.
 */
package com.evvatro.selectimage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatro.selectimage.ListenerManager;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.bean.Configuration;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ItemTouchHelperCallback;
import com.evvatro.selectimage.callback.SelectPictureListener;
import com.evvatro.selectimage.util.ConfigurationStore;
import com.evvatro.selectimage.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.PictureViewHolder> implements ItemTouchHelperCallback.ItemMoveSwipeListener {
    private SelectCallback callback;
    private final List<Image> images = new ArrayList<>();
    /**
     * Every size check reads getmTotalNum() from this; when the constructor gets null it is loaded
     * from ConfigurationStore instead.
     */
    Configuration configuration;

    public ImageGridAdapter(SelectCallback callback, Configuration configuration) {
        this.callback = callback;
        this.configuration = configuration;
        if (configuration == null) {
            // The callback must be non-null here, since its context is needed to load the stored
            // configuration.
            this.configuration = ConfigurationStore.load(callback.getContext());
        }
    }

    @Override
    public void onItemSwipe(int position) {
        if (images == null) {
            return;
        }
        // Checked before removal because a full grid has no add tile: with a total of 9 and 9
        // images, swiping position 3 leaves 8 images and the add tile is inserted at position 8.
        boolean full = images.size() >= configuration.getmTotalNum();
        images.remove(position);
        notifyItemRemoved(position);
        if (full) {
            notifyItemInserted(images.size());
        }
    }

    public void clear() {
        if (images == null) {
            return;
        }
        images.clear();
    }

    @Override
    public int getItemCount() {
        if (images != null) {
            int realSize = images.size();
            // With a total of 9: 9 images give 9 items, 0 images give just the add tile, and 4
            // images give 5 items with the tile at position 4.
            if (realSize == configuration.getmTotalNum()) {
                return realSize;
            } else if (realSize == 0) {
                return 1;
            } else {
                return realSize + 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (images != null) {
            final int realSize = images.size();
            // When the grid is full every position is an image; otherwise only the position just
            // past the last image is the add tile.
            if (realSize >= configuration.getmTotalNum()) {
                return 0;
            } else {
                if (position == realSize) {
                    return 1;
                }
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(PictureViewHolder holder, int position) {
        int size = images.size();
        // Same test as getItemViewType, so the add tile gets the placeholder instead of an image
        // lookup.
        if ((size < configuration.getmTotalNum()) && (size == position)) {
            if (configuration.getListener() != null) {
                configuration.getListener().showPlaceholder(holder.imageView);
            }
        } else {
            holder.bind(images.get(position), callback.getContext(), configuration);
        }
    }

    public List<Image> getImages() {
        // An empty list comes back as null rather than empty, so callers must handle null.
        if (images != null && images.size() == 0) {
            return null;
        } else {
            return images;
        }
    }

    @Override
    public PictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selecter_picture_item, parent, false);
        // Type 0 holders open the pager on click; any other type becomes the add tile.
        if (viewType == 0) {
            return new PictureViewHolder(view, new PictureViewHolder.ImageClickListener() {
                @Override
                public void onImageClick(Image image) {
                    if (images == null) {
                        return;
                    }
                    // The clicked Image is a fresh object carrying only the path, so finding it
                    // depends on how Image.equals compares; with no match the index is -1.
                    int position = images.indexOf(image);
                    Intent intent = new Intent(callback.getContext(), ImagePagerActivity.class);
                    // The callback is cast to SelectPictureListener, so a SelectCallback that does
                    // not also implement it throws ClassCastException here.
                    ListenerManager.getInstance().register("pic_key", (SelectPictureListener) callback);
                    // Sends the full list with the clicked index; save is off and the delete
                    // button is shown.
                    intent.putParcelableArrayListExtra("imagess", (ArrayList<Image>) getImages());
                    intent.putExtra("position", position);
                    intent.putExtra("save", false);
                    intent.putExtra("show_delete_btn", true);
                    callback.getContext().startActivity(intent);
                }
            });
        } else {
            return new PictureViewHolder(view, callback, configuration, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onClickSelectPic();
                    }
                }
            });
        }
    }

    public void addImage(Image image) {
        if (images == null) {
            return;
        }
        // Images past the total are silently dropped, and no change notification is sent, so
        // callers must refresh the grid themselves.
        if (images.size() >= configuration.getmTotalNum()) {
            return;
        }
        images.add(image);
    }

    @Override
    public void onViewRecycled(PictureViewHolder holder) {
    }


    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return false;
        }
        // The backing list is reordered before the move is announced so the next bind reads the
        // image now at each position; equal positions change nothing and return false.
        ListUtils.moveItem(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    static class PictureViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperCallback.ItemStateListener {

        private ImageView imageView;
        private ImageClickListener listener;

        public void bind(Image pictureBean, Context context, Configuration configuration) {
            // The tag records which image this recycled holder shows so the click listener can
            // read it later.
            imageView.setTag(pictureBean);
            // 这个条件包含了非gif，如果是gif就自动过滤
            if (!pictureBean.getPath().toLowerCase().endsWith("gif")) {
                if (configuration.getListener() != null) {
                    configuration.getListener().displayImage(imageView, pictureBean);
                }
            }
        }

        @Override
        public void onDragStart() {
            try {
                // Gives a 20 ms buzz as drag feedback; any exception is caught and printed so a
                // drag never fails on it.
                Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onDragEnd() {

        }

        interface ImageClickListener {
            void onImageClick(Image image);
        }

        private PictureViewHolder(View itemView, final ImageClickListener listener) {
            super(itemView);
            this.listener = listener;
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_content);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object tag = imageView.getTag();
                    Image image = new Image();
                    // the tag holds the bound Image
                    if (tag instanceof Image) {
                        image.setPath(((Image) tag).getPath());
                    }
                    if (listener != null) {
                        listener.onImageClick(image);
                    }
                }
            });
            imageView.setBackgroundColor(0xffdadada);

        }

        // 添加按钮监听
        private PictureViewHolder(View itemView, SelectCallback select, Configuration configuration, View.OnClickListener listener) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.iv_content);
            imageView.setOnClickListener(listener);
            // The add tile gets its placeholder here, and again each time it is bound.
            if (configuration.getListener() != null) {
                configuration.getListener().showPlaceholder(imageView);
            }
        }
    }

    /**
     * Implemented by the host: its context is used to inflate, launch the pager and load the
     * fallback configuration, and onClickSelectPic handles the add tile.
     */
    public interface SelectCallback {
        void onClickSelectPic();

        Context getContext();
    }
}
