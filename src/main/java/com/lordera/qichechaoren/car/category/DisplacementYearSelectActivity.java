/*
 * Reuses the category drill-down with two steps, displacement then production year, both with the
 * help panel. A tap on the second step posts a two-entry list and finishes.
 */
package com.lordera.qichechaoren.car.category;

import android.view.View;
import android.widget.AdapterView;

public class DisplacementYearSelectActivity extends ConcreteInfoSelectActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {

    @Override
    protected String[] getStepTitles() {
        return new String[]{"排量选择","生产年份选择"};
    }

    @Override
    protected int getStepCount() {
        return 2;
    }

    @Override
    protected int[] getStepTypes() {
        return new int[]{1,1};
    }
}
