package com.lordera.qichechaoren.activity;

import android.view.View;

/** City page search box: focus moves the page into search, away from the location and hot cities. */
class SearchFocusListener implements View.OnFocusChangeListener {
    private final CityCategoryActivity activity;

    SearchFocusListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && activity.fromStart) {
            activity.findViewById(com.lordera.qichechaoren.R.id.ll_current_city).setVisibility(View.GONE);
        }
    }
}
