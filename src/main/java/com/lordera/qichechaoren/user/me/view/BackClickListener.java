package com.lordera.qichechaoren.user.me.view;

import android.app.Activity;
import android.view.View;

/**
 * The back button of a "me" page: closes the page.
 */
class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
