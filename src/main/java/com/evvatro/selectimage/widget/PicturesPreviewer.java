/*
 * A RecyclerView that shows picked images in a four-column grid and lets the user reorder them by
 * dragging. initAdapter must run first: it sets the configuration, creates the adapter, grid
 * layout and drag helper, and the other adapter-based methods rely on them. onLoadMoreClick
 * registers this view as a picture listener and opens the image list with the current selection.
 * Results come back through selectPictureDone, which, like deletePictureDone, goes through set to
 * update the adapter and tell the SelectionListener.
 */
package com.evvatro.selectimage.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Keep;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

import com.evvatro.selectimage.ListenerManager;
import com.evvatro.selectimage.activity.ImageListActivity;
import com.evvatro.selectimage.adapter.ImageGridAdapter;
import com.evvatro.selectimage.bean.Configs;
import com.evvatro.selectimage.bean.Configuration;
import com.evvatro.selectimage.bean.Image;
import com.evvatro.selectimage.callback.ItemTouchHelperCallback;
import com.evvatro.selectimage.callback.SelectPictureListener;
import com.evvatro.selectimage.util.ConfigurationStore;

import java.util.List;

/**
 * Serves both as the adapter's SelectCallback and as the picture listener registered in
 * onLoadMoreClick.
 */
@Keep public class PicturesPreviewer extends RecyclerView
    implements ImageGridAdapter.SelectCallback, SelectPictureListener {

    Configuration configuration;
    public static final String KEY_CONFIG = "config";
    private ImageGridAdapter mImageAdapter;
    private SelectionListener mListener;
    private ItemTouchHelper mItemTouchHelper;

    public PicturesPreviewer(Context context) {
        super(context);
    }

    public PicturesPreviewer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PicturesPreviewer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing 1 makes the given list replace the current images.
     */
    public void deletePictureDone(List<Image> paths) {
        set(paths, 1);
    }

    public List<Image> getPaths() {
        return mImageAdapter.getImages();
    }

    /**
     * A null argument loads a configuration from ConfigurationStore for this view's context.
     */
    public void initAdapter(Configuration configs) {
        configuration = configs;
        if (configuration == null) {
            configuration = ConfigurationStore.load(getContext());
        }

        mImageAdapter = new ImageGridAdapter(this, configuration);

        setLayoutManager(new GridLayoutManager(getContext(), 4));
        setAdapter(mImageAdapter);
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The callback gets the adapter so that drag gestures act on its images.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(mImageAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(this);
    }

    @Override public void onClickSelectPic() {
        if (mListener != null) {
            mListener.onAddPicClick();
        }
    }

    public void onLoadMoreClick() {
        // Registering under "pic_key" is what lets the opened activity's result reach
        // selectPictureDone on this view.
        ListenerManager.getInstance().register("pic_key", this);

        Intent intent = new Intent(getContext(), ImageListActivity.class);
        Configs configs = new Configs();
        // The select limit comes from the configuration's total, and the current images go along
        // as already selected.
        configs.setSelectCount(configuration.getmTotalNum());
        configs.setHaveCamera(true);
        configs.setSelectedImages(mImageAdapter.getImages());
        intent.putExtra(KEY_CONFIG, configs);
        getContext().startActivity(intent);
    }

    public void onStartDrag(ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override public void selectPictureDone(List<Image> paths, int num) {
        set(paths, num);
    }

    /**
     * Does nothing before initAdapter. Any canSelectNum other than 1 appends: with 3, the paths
     * are added after the existing images. The listener gets the updated list before the grid is
     * redrawn.
     */
    public void set(List<Image> paths, int canSelectNum) {
        if (mImageAdapter == null) return;

        // 1 replaces the current images instead of appending to them
        if (canSelectNum == 1) {
            mImageAdapter.clear();
        }

        for (Image image : paths) {
            mImageAdapter.addImage(image);
        }

        if (mListener != null) {
            mListener.onImagesChanged(mImageAdapter.getImages());
        }

        mImageAdapter.notifyDataSetChanged();
    }

    /**
     * Only one listener is kept, so a later call replaces the earlier one and null stops the
     * callbacks.
     */
    public void setPopListener(SelectionListener listener) {
        mListener = listener;
    }

    public interface SelectionListener {
        void onAddPicClick();

        void onImagesChanged(List<Image> list);
    }
}
