package com.lordera.qichechaoren.store.store.ui.fragment;

import android.view.MotionEvent;
import android.view.View;

/** A touch outside the guide overlay closes it (it is not marked closed for good). */
class TitlePhotoTarget implements View.OnTouchListener {
    private final StoreListBaseFragment fragment;

    TitlePhotoTarget(StoreListBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            fragment.bgPopup.dismiss();
            return true;
        }
        return false;
    }
}
