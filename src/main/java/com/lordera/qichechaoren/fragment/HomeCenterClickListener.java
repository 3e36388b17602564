package com.lordera.qichechaoren.fragment;

import android.view.View;

/** A tap on the title bar's middle: the feed scrolls back to its top. */
class HomeCenterClickListener implements View.OnClickListener {
    private final HomeFragmentV2 fragment;

    HomeCenterClickListener(HomeFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollView.smoothScrollTo(0, 0);
    }
}
