package com.evvatro.selectimage.callback;

import com.evvatro.selectimage.bean.Image;

import java.util.List;

/**
 * The adapter's callback must implement this, because the adapter casts it before opening the
 * pager.
 */
public interface PictureOperationListener extends SelectPictureListener {

    /**
     * see the list of pictures you want to operate
     */
    void selectPictureDone(List<Image> paths, int requestCode);

    void deletePictureDone(List<Image> paths);

}
