package com.evvatro.selectimage.callback;

import com.evvatro.selectimage.bean.Image;

import java.util.List;

/** Receives the pictures chosen in the picker; num 1 means they replace the earlier choice. */
public interface SelectPictureListener {
    void selectPictureDone(List<Image> paths, int num);
}
