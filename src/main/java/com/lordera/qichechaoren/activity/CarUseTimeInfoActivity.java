/*
 * Lets the user pick a year and month within roughly the last 30 years and returns them to the
 * caller. Clicking the confirm button reads the picker and finishes with result code 1052,
 * carrying "year" and a 1-based "month".
 */
package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.R;

/**
 * choose car using time activity
 */
public class CarUseTimeInfoActivity extends Activity implements View.OnClickListener{
    Button confirmButton;
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carecaruseinfo);
        initViews();
        bindListeners();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("year", datePicker.getYear());
        // DatePicker months are 0-based, so March is read as 2 and sent as 3.
        intent.putExtra("month", datePicker.getMonth() + 1);
        setResult(1052, intent);
        finish();
    }

    private void initViews() {
        setTitle(getString(R.string.care_choosetime));

        datePicker = (DatePicker) findViewById(R.id.dp_time);
        confirmButton = (Button) findViewById(R.id.btn_care_submit);
        // Hides the day column by looking up the platform's "day" spinner id inside the picker,
        // so the column order of the locale does not matter.
        ViewGroup pickerLayout = (ViewGroup) datePicker.getChildAt(0);
        View daySpinner =  pickerLayout.findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        daySpinner.setVisibility(View.GONE);

        datePicker.setMaxDate(System.currentTimeMillis());
        // 30 * 365 * 24 * 3600 is 946,080,000, which still fits in int range. The trailing 1000L
        // makes the final product the long 946,080,000,000 ms, about 30 years of 365 days before
        // now.
        datePicker.setMinDate(System.currentTimeMillis() - 30 * 365 * 24 * 3600 * 1000L);

    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
    }
}
