package com.lordera.qichechaoren.store.store.ui.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped complaint reason becomes the chosen one. */
class ComplaintItemClickListener implements AdapterView.OnItemClickListener {
    private final ComplaintActivity activity;

    ComplaintItemClickListener(ComplaintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.adapter.onViewItemClick(view, position);
    }
}
