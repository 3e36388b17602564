/*
 * Backs a RecyclerView of chosen images that can end with one extra "add" cell. The list images
 * holds the picks and is capped by configuration.getmTotalNum(). While fewer images are held,
 * getItemCount and getItemViewType add a TYPE_ADD cell at position images.size(). Image cells load
 * through the configuration's listener and, when tapped, open ImagePagerActivity with the whole
 * list; the add cell passes taps to Callback.onClickSelectPic. PicturesPreviewerItemTouchCallback
 * delivers reorders and removals through onItemMove and onItemDismiss, which edit images and send
 * the matching notify calls.
 */
package com.evvatro.selectimage.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.selectimage.ListenerManager;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.util.ConfigurationStore;
import com.evvatro.selectimage.util.ListUtils;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.bean.Configuration;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.PictureOperationListener;
import com.evvatro.selectimage.callback.PicturesPreviewerItemTouchCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择完的图片列表
 * 该列表封装了 监听等一些内部逻辑.
 */
public class SelectedImageAdapter extends RecyclerView.Adapter<SelectedImageAdapter.SelectImageHolder> implements PicturesPreviewerItemTouchCallback.ItemTouchHelperAdapter {

    /**
     * Supplies the Context used for loading, inflating and starting activities, and receives
     * add-cell taps and drag starts.
     */
    private Callback mCallback;
    /**
     * View type for a bound image cell, and for every cell once the list is full.
     */
    private final int TYPE_NONE = 0;
    /**
     * View type for the trailing cell that opens the picker.
     */
    private final int TYPE_ADD = 1;
    private final List<Image> images = new ArrayList<>();
    Configuration configuration;

    public SelectedImageAdapter(Callback callback, Configuration configuration) {
        mCallback = callback;
        this.configuration = configuration;
        // With no configuration given, one is loaded from ConfigurationStore using the callback's
        // Context, so callback must be non-null in that case.
        if (this.configuration == null) {
            this.configuration = ConfigurationStore.load(mCallback.getContext());
        }
    }

    @Override
    public SelectImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.selecter_picture_item,
                parent, false);
        SelectImageHolder holder;
        // Image cells get a HolderListener; any other view type builds the add-cell holder with a
        // plain click listener.
        if (viewType == TYPE_NONE) {
            holder = new SelectImageHolder(root, new SelectImageHolder.HolderListener() {

                @Override
                public void onDrag(SelectImageHolder holder) {
                    if (mCallback != null) {
                        mCallback.onStartDrag(holder);
                    }
                }

                @Override
                public void onDelete(ImageKey key) {
                    if (mCallback != null) {
                        if (images == null)
                            return;

                        // indexOf relies on equals() between the stored Image objects and the
                        // given key; -1 means there is nothing to remove.
                        int code = images.indexOf(key);
                        if (code == -1)
                            return;
                        images.remove(code);
                        // When the last image is removed, the list falls back to a single add
                        // cell, so the whole data set is refreshed instead of one removal.
                        if (images.size() > 0) {
                            notifyItemRemoved(code);
                        } else {
                            notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onClick(Image image) {
                    if (images == null)
                        return;

                    int index = images.indexOf(image);

                    Intent intent = new Intent(mCallback.getContext(), ImagePagerActivity.class);
                    // The pager looks the listener up under "pic_key", and the cast requires
                    // mCallback to also implement PictureOperationListener, or a
                    // ClassCastException is thrown here.
                    ListenerManager.getInstance().register("pic_key", (PictureOperationListener) mCallback);
                    // getPaths returns the backing ArrayList itself, so the cast holds; it returns
                    // null when the list is empty.
                    intent.putParcelableArrayListExtra("imagess", (ArrayList<? extends Parcelable>) getPaths());
                    intent.putExtra("position", index);
                    intent.putExtra("save", false);
                    intent.putExtra("show_delete_btn", true);
                    mCallback.getContext().startActivity(intent);
                }
            });
        } else {
            holder = new SelectImageHolder(root, mCallback, configuration, new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (mCallback != null) {
                        mCallback.onClickSelectPic();
                    }
                }
            });
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(SelectImageHolder holder, int position) {
        // Example with a cap of 9: three images bind positions 0 to 2 as images and show the
        // placeholder at position 3; with nine images every position binds an image.
        int size = images.size();
        if (size >= configuration.getmTotalNum()) {
            holder.bind(images.get(position), mCallback.getContext(), configuration);
        } else if (size == position) {
            // the trailing "add" slot
            if (configuration.getListener() != null)
                configuration.getListener().showPlaceholder(holder.mImage);
        } else {
            holder.bind(images.get(position), mCallback.getContext(), configuration);
        }
    }

    @Override
    public int getItemCount() {
        if (images == null)
            return 0;
        int size = images.size();
        // A full list shows only images, an empty one shows just the add cell, and otherwise the
        // add cell is counted after the images (3 of 9 gives 4).
        if (size == configuration.getmTotalNum()) {
            return size;
        } else if (size == 0) {
            return 1;
        } else {
            return size + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A full list has no add cell, so every position is an image.
        if (images != null && images.size() >= configuration.getmTotalNum()) {
            return TYPE_NONE;
        }

        if (images != null && position == images.size()) {
            return TYPE_ADD;
        }
        return TYPE_NONE;
    }

    @Override
    public void onViewRecycled(SelectImageHolder holder) {
    }

    public void clear() {
        if (images == null)
            return;
        images.clear();
    }

    /**
     * Additions past the cap are silently dropped, and no notify call is made here, so the caller
     * has to refresh the adapter.
     */
    public void add(Image image) {
        if (images == null)
            return;
        if (images.size() >= configuration.getmTotalNum())
            return;
        images.add(image);
    }

    public List<Image> getPaths() {
        // An empty list is reported as null rather than as an empty list.
        if (images != null && images.size() == 0) return null;
        return images;
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // A move onto the same position changes nothing and reports false without notifying.
        if (fromPosition == toPosition)
            return false;

        ListUtils.moveItem(images, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);

        return true;
    }

    @Override
    public void onItemDismiss(int position) {
        if (images == null)
            return;
        // Fullness is checked before removing because a full list had no add cell. Example with a
        // cap of 9: removing position 4 from nine images leaves eight, and the add cell is
        // inserted at position 8.
        boolean full = images.size() >= configuration.getmTotalNum();
        images.remove(position);
        notifyItemRemoved(position);
        if (full)
            notifyItemInserted(images.size());
    }

    public interface Callback {

        void onClickSelectPic();

        void onLoadMoreClick();

        void onStartDrag(RecyclerView.ViewHolder dragStartHolder);

        Context getContext();
    }

    public static class ImageKey {
    }

    static class SelectImageHolder extends RecyclerView.ViewHolder
            implements PicturesPreviewerItemTouchCallback.ItemTouchHelperViewHolder {
        private HolderListener mListener;
        private ImageView mImage;

        /**
         * Image-cell holder: taps on the image reach the HolderListener with the Image stored in
         * the view tag.
         */
        private SelectImageHolder(View itemView, final HolderListener listener) {
            super(itemView);
            mListener = listener;
            mImage = (ImageView) itemView.findViewById(R.id.iv_content);

            mImage.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    VdsAgent.onClick(this, view);
                    // bind() stores the Image in the tag before any tap can read it.
                    Object object = mImage.getTag();
                    // bind() stores the Image itself as the tag
                    Image image = (Image) object;
                    if (mListener != null)
                        mListener.onClick(image);
                }
            });
            // A grey background shows behind the image area.
            mImage.setBackgroundColor(0xffdadada);
        }

        /**
         * Holder for the add slot. The loader's showPlaceholder receives the view with no
         * image.
         */
        private SelectImageHolder(View itemView, Callback callback, Configuration configuration, View.OnClickListener clickListener) {
            super(itemView);

            mImage = (ImageView) itemView.findViewById(R.id.iv_content);
            // This holder keeps mListener null, so its taps go only to the given click listener.
            mImage.setOnClickListener(clickListener);

            if (configuration.getListener() != null)
                configuration.getListener().showPlaceholder(mImage);
        }

        public void bind(Image image, Context context, Configuration configuration) {
            mImage.setTag(image);
            // Paths ending in "gif", in any case, skip displayImage. The tag is still set, so taps
            // keep working.
            if (!image.getPath().toLowerCase().endsWith("gif")) {
                if (configuration.getListener() != null)
                    configuration.getListener().displayImage(mImage, image);
            }
        }

        interface HolderListener {
            void onClick(Image image);

            void onDrag(SelectImageHolder dragStartHolder);

            void onDelete(ImageKey object);
        }

        @Override
        public void onItemSelected() {
            // A drag pick triggers a 20 ms vibration; any exception, such as a null service, is
            // printed and ignored.
            try {
                Vibrator vibrator = (Vibrator) itemView.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                vibrator.vibrate(20);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onItemClear() {
        }
    }
}
