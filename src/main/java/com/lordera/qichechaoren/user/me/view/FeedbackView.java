package com.lordera.qichechaoren.user.me.view;

import android.content.Context;

import com.evvatro.selectimage.bean.Image;

import java.util.List;

/**
 * The feedback screen as FeedbackPresenter reads and answers it.
 */
public interface FeedbackView {
    String getTag();

    Context getContext();

    String getContent();

    String getPhone();

    List<Image> getSelectedImages();

    void dismissLoading();

    void showSubmitResult(Boolean success);
}
