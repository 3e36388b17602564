/*
 * Screen that only shows the activity_storehide layout; it loads no data and declares no state
 * beyond BaseActivity.
 */
package com.lordera.qichechaoren.store.ui.activity;

import android.os.Bundle;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.activity.BaseActivity;

public class StoreHideActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_storehide);

    }
}
