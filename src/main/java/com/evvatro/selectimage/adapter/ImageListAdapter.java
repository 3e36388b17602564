/*
 * Backs the picker's image list: entries with id 0 become a camera tile and all others become
 * thumbnails with a select toggle. Thumbnail loading is handed to the ImageLoadListener, which
 * click handling also casts to ImageListFragment. setSelector must be called before clicks,
 * because the selection limit and camera flag come from its Configs. Tapping a thumbnail opens
 * ImagePagerActivity for result with request code 2100, and selectedPositions keeps string keys of
 * selected items for takeSelectedPosition and updateSelection.
 */
package com.evvatro.selectimage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatro.selectimage.ImageSelectorView;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ImageLoadListener;
import com.evvatro.selectimage.fragment.ImageListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 自带的实现的列表的适配器
 */
public class ImageListAdapter extends ImageAdapterBase<Image> {

    private Context context;
    /**
     * Reused copy of the items handed to the pager; it is cleared and refilled on each open.
     */
    private ArrayList<Image> pagerImages = new ArrayList<>();
    /**
     * bindItem stores adapter positions here as strings, and updateSelection adds or removes the
     * path strings it is given.
     */
    private List<String> selectedPositions;

    private ImageSelectorView selector;

    private ImageLoadListener fragment;

    public ImageListAdapter(Activity context, ImageLoadListener fragment) {
        super(context, 0);
        this.fragment = fragment;
        this.context = context;
        selectedPositions = new ArrayList<>();
    }

    /**
     * 缩略图界面点击图片查看放大图的时候
     *
     * @param position
     */
    private void openPager(int position) {

        // With no items there is nothing to page through.
        if (getItems() == null || getItems().size() <= 0) {
            return;
        }

        List<Image> mb = getItems();
        pagerImages.clear();
        pagerImages.addAll(mb);
        Configs config = selector.getConfig();

        // 判断是否含有相机的条目，如果有，那么在查看大图的时候移除该条目，因为大图压根就没有包含相机这个条目
        if (config.isHaveCamera()) {
            pagerImages.remove(0);
        }

        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putParcelableArrayListExtra("imagess", pagerImages);
        // The whole Configs travels under "has_selected_pic" so the pager sees the limit and
        // camera flag.
        intent.putExtra("has_selected_pic", config);
        // Callers pass the adapter position, minus one when the camera tile is shown, which lines
        // up with pagerImages once the camera entry is removed.
        intent.putExtra("position", position);
        // The pager is opened for result with request code 2100, so context must be an Activity.
        intent.putExtra("show_delete_btn", false);
        intent.putExtra("save", true);
        ((Activity) context).startActivityForResult(intent, 2100);
    }

    public String takeSelectedPosition(int position) {
        // Returns the key at this index of selectedPositions and removes it; the index is into
        // that list, not the adapter, and an out-of-range index throws. "0" comes back only when
        // the list is null.
        String selectedPosition = "0";
        if (selectedPositions != null) {
            selectedPosition = selectedPositions.get(position);
            selectedPositions.remove(position);
        }
        return selectedPosition;
    }

    @Override
    public int getItemViewType(int position) {
        Image image = getItem(position);
        // Id 0 marks the camera entry, which getItemViewType maps to the camera layout.
        if ((image != null) && (image.getId() == 0)) {
            return 0;
        }
        return 1;
    }

    /**
     * item点击回调
     *
     * @param position
     */
    public void onItemClick(int position) {
        if (selector == null) {
            return;
        }

        // 要注意数据超过定的数量之后点击相机的情况
        Configs config = selector.getConfig();
        if (config == null) {
            return;
        }

        if (config.isHaveCamera()) {// 有相机
            // The camera acts only below the limit: with a limit of 9 and 9 selected, the
            // max-limit dialog is shown instead.
            if (position == 0) {// 点击相机
                List<Image> list = ((ImageListFragment) fragment).getSelectedImages();
                if (list.size() < config.getSelectCount()) {
                    selector.resetSelection();
                } else {
                    ((ImageListFragment) this.fragment).showMaxLimitDialog(config.getSelectCount());
                }
            } else {
                ((ImageListFragment) fragment).toggleSelect(position);
            }
        } else {
            ((ImageListFragment) fragment).toggleSelect(position);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
        }
    }

    @Override
    protected RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates the camera layout; everything else inflates the thumbnail layout.
        if (viewType == 0) {
            return new CameraViewHolder(inflater.inflate(R.layout.item_list_cam, parent, false));
        }
        return new ImageViewHolder(inflater.inflate(R.layout.item_list_image, parent, false));
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, final Image data, final int position) {
        // A null item or id 0 is bound as the camera tile, and its click goes through
        // onItemClick(0), which runs the limit check.
        if ((data == null) || (data.getId() == 0)) {
            ((CameraViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(0);
                }
            });
        } else {

            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            viewHolder.selectView.setSelected(data.isSelect());
            // Keyed by adapter position: binding a selected item at position 5 adds "5" once, and
            // binding it unselected removes "5".
            String positionKey = String.valueOf(position);
            if (data.isSelect()) {
                if (!selectedPositions.contains(positionKey)) {
                    selectedPositions.add(positionKey);
                }
            } else {
                selectedPositions.remove(positionKey);
            }

            // The default image is set first so a recycled view does not keep the previous picture
            // while the listener loads this one.
            viewHolder.imageView.setImageResource(R.mipmap.ic_default_image);
            fragment.onImageLoaded(viewHolder.imageView, data);

            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus one skips the camera tile at adapter position 0 when it is shown.
                    openPager(selector.getConfig().isHaveCamera() ? position - 1 : position);
                }
            });

            viewHolder.selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The raw adapter position is passed here, unlike the pager click, because
                    // onItemClick itself treats position 0 as the camera.
                    onItemClick(position);
                }
            });
        }
    }

    public void setSelector(ImageSelectorView selector) {
        this.selector = selector;
    }

    private static class CameraViewHolder extends RecyclerView.ViewHolder {
        CameraViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        ImageView selectView;

        ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            selectView = (ImageView) itemView.findViewById(R.id.cb_selected);
            itemView.findViewById(R.id.lay_mask);
            ImageView gifView = (ImageView) itemView.findViewById(R.id.iv_is_gif);
        }
    }

    /**
     * The contains check keeps each path at most once; removing a path that is absent does
     * nothing.
     */
    public void updateSelection(String path, boolean isSelect) {
        if (selectedPositions != null) {
            if (isSelect) {
                if (!selectedPositions.contains(path)) {
                    selectedPositions.add(path);
                }
            } else {
                if (selectedPositions.contains(path)) {
                    selectedPositions.remove(path);
                }
            }
        }
    }
}
