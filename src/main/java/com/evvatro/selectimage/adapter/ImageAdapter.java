/*
 * Feeds a RecyclerView grid in which an entry with id 0 is a camera cell and every other entry is
 * a selectable image. Binding resets each image cell to a default picture, hands the entry to the
 * loader, and records selected positions in mIndex. Check-mark taps go through onItemClick, which
 * reads the DataRequestListener's config and calls back into the loader, so that loader must be an
 * ImageListFragment. Picture taps copy the items and open ImagePagerActivity for a result. Outside
 * code edits the selection index through removeSelectedIndex and addOrRemoveImage.
 */
package com.evvatro.selectimage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.evvatro.selectimage.DataRequestListener;
import com.evvatro.selectimage.R;
import com.evvatro.selectimage.activity.ImagePagerActivity;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ImageLoaderListener;
import com.evvatro.selectimage.fragment.ImageListFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<Image> {
    private Context context;
    private DataRequestListener mListener;
    private boolean mIsIdle = true;
    private ImageLoaderListener loader;
    /**
     * Adapter positions of selected items, stored as strings without duplicates in the order they
     * were recorded; other code edits the list by index or by value.
     */
    private List<String> mIndex;
    /**
     * Reused buffer for the list passed to the preview; it is cleared and refilled on each
     * preview.
     */
    private ArrayList<Image> previewImageList;

    public ImageAdapter(Activity activity, ImageLoaderListener loaderListener) {
        super(activity, 0);
        this.previewImageList = new ArrayList<>();
        this.loader = loaderListener;
        this.context = activity;
        this.mIndex = new ArrayList();
    }

    @Override // com.evvatro.selectimage.adapter.BaseRecyclerAdapter, android.support.v7.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Image image = (Image) getItem(position);
        if (image == null || image.getId() != 0) {
            return 1;
        }
        return 0;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof ImageViewHolder) {
            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        }
    }

    @Override // com.evvatro.selectimage.adapter.BaseRecyclerAdapter
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        if (type == 0) {
            return new CamViewHolder(this.mInflater.inflate(R.layout.item_list_cam, parent, false));
        }
        return new ImageViewHolder(this.mInflater.inflate(R.layout.item_list_image, parent, false));
    }

    @Override // com.evvatro.selectimage.adapter.BaseRecyclerAdapter
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, Image entity, final int position) {
        // A null entry is bound as a camera cell here, so its holder has to be a CamViewHolder.
        if (entity == null || entity.getId() == 0) {
            CamViewHolder camViewHolder = (CamViewHolder) holder;
            camViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Passing 0 makes onItemClick take its camera branch when the config has a
                    // camera.
                    ImageAdapter.this.onItemClick(0);
                }
            });
            return;
        }
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.mCheckView.setSelected(entity.isSelect());
        // Positions are only added during binding and never removed here, so deselection has to go
        // through addOrRemoveImage or removeSelectedIndex. For example, binding a selected image
        // at position 4 adds "4" once, even if that cell is bound again.
        if (entity.isSelect() && !this.mIndex.contains(String.valueOf(position))) {
            this.mIndex.add(String.valueOf(position));
        }
        // The default image is set first so a recycled cell drops its previous picture before
        // displayImage is asked for the new one.
        imageViewHolder.mImageView.setImageResource(R.mipmap.ic_default_image);
        this.loader.displayImage(imageViewHolder.mImageView, entity);
        imageViewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // showPreview subtracts one when the camera cell is on, because it drops element 0.
                // For example, with the camera on, adapter position 3 opens preview index 2.
                ImageAdapter.this.showPreview(position);
            }
        });
        imageViewHolder.mCheckView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ImageAdapter.this.onItemClick(position);
            }
        });
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView mCheckView;
        ImageView mGifMask;
        ImageView mImageView;
        View mMaskView;

        ImageViewHolder(View itemView) {
            super(itemView);
            this.mImageView = (ImageView) itemView.findViewById(R.id.iv_image);
            this.mCheckView = (ImageView) itemView.findViewById(R.id.cb_selected);
            this.mMaskView = itemView.findViewById(R.id.lay_mask);
            this.mGifMask = (ImageView) itemView.findViewById(R.id.iv_is_gif);
        }
    }

    private static class CamViewHolder extends RecyclerView.ViewHolder {
        CamViewHolder(View itemView) {
            super(itemView);
        }
    }

    public void setIsIdle(boolean idle) {
        this.mIsIdle = idle;
    }

    public void setmListener(DataRequestListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Returns without effect when no listener or config is set. Without a camera, every position
     * toggles selection. With a camera, position 0 opens the camera only while fewer than
     * getSelectCount images are selected. For example, with a limit of 9 and 9 images already
     * selected, the loader shows its dialog instead.
     */
    public void onItemClick(int position) {
        DataRequestListener dataRequestListener = this.mListener;
        if (dataRequestListener == null) {
            return;
        }
        Configs configs = dataRequestListener.getConfig();
        if (configs == null) {
            return;
        }
        if (!configs.isHaveCamera()) {
            ((ImageListFragment) this.loader).handleSelectChange(position);
        } else if (position == 0) {
            if (((ImageListFragment) this.loader).getSelectImages().size() < configs.getSelectCount()) {
                this.mListener.requestCamera();
            } else {
                ((ImageListFragment) this.loader).showDialog(configs.getSelectCount());
            }
        } else {
            ((ImageListFragment) this.loader).handleSelectChange(position);
        }
    }

    private void showPreview(int position) {
        // A null or empty item list opens nothing.
        if (getItems() == null || getItems().size() <= 0) {
            return;
        }
        List<Image> images = getItems();
        this.previewImageList.clear();
        this.previewImageList.addAll(images);
        Configs configs = this.mListener.getConfig();
        if (configs.isHaveCamera()) {
            // Drops the camera entry and assumes it sits at index 0 of the items.
            this.previewImageList.remove(0);
            position--;
        }
        Intent intent = new Intent(this.context, ImagePagerActivity.class);
        intent.putParcelableArrayListExtra("imagess", this.previewImageList);
        intent.putExtra("has_selected_pic", configs);
        intent.putExtra("position", position);
        intent.putExtra("show_delete_btn", false);
        intent.putExtra("save", true);
        ((Activity) this.context).startActivityForResult(intent, 2100);
    }

    /**
     * Treats imageTag as an index into mIndex, not as a position value: it returns the string
     * stored at that index and removes it. The index must be in range or List.get throws; the
     * fallback "0" is returned only when mIndex is null.
     */
    public String removeSelectedIndex(int imageTag) {
        String value = "0";
        if (this.mIndex != null) {
            value = this.mIndex.get(imageTag);
            this.mIndex.remove(imageTag);
        }
        return value;
    }

    /**
     * Keeps mIndex free of duplicates: selecting adds the position string only if it is absent,
     * and deselecting removes it only if it is present.
     */
    public void addOrRemoveImage(String value, boolean isSelected) {
        if (this.mIndex != null) {
            if (isSelected) {
                if (!this.mIndex.contains(value)) {
                    this.mIndex.add(value);
                    return;
                }
                return;
            }
            if (this.mIndex.contains(value)) {
                // Because value is a String, this removes by equality, unlike the removal by int
                // index in removeSelectedIndex.
                this.mIndex.remove(value);
            }
        }
    }
}
