package com.lordera.qichechaoren.store.store.ui.activity;

import android.app.Activity;
import android.view.View;

/** The close button of a page's top bar: closes the page. */
class CloseClickListener implements View.OnClickListener {
    private final Activity activity;

    CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
