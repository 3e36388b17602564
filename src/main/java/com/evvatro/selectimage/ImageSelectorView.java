package com.evvatro.selectimage;

import com.evvatro.selectimage.bean.Configs;

public interface ImageSelectorView {

    void setCallback(SelectCallback callback);

    Configs getConfig();

    void resetSelection();
}
