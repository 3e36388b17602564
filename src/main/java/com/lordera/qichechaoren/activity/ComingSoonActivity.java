/*
 * Shows a placeholder screen whose title depends on the "type" int extra.
 */
package com.lordera.qichechaoren.activity;

import android.os.Bundle;
import android.view.View;

import com.lordera.qichechaoren.R;

/**
 * 未上线功能
 */
public class ComingSoonActivity extends BaseActivity {


    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View inflView = getLayoutInflater().inflate(R.layout.activity_comming_soon, contentContainer);
        readIntent();
        setTitleByType(inflView);
    }

    private void readIntent() {
        type = getIntent().getIntExtra("type", 0);

    }

    /**
     * A missing extra reads as 0; values other than 0 and 1 leave the title unchanged.
     */
    private void setTitleByType(View inflView) {
        switch (type) {
            case 0:
                setTitle("正品机油");
                break;
            case 1:
                setTitle("保养季");
                break;
        }
    }

}
