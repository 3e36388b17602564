/*
 * Shrinks ViewPager pages as they move from the centre. The scale falls linearly from 1 at
 * position 0 to 0.75 at ±1, so position -0.5 gives 0.875.
 */
package com.tmall.ultraviewpager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        float scaleFactor = 0.75f + 0.25f * (1 - Math.abs(position));

        // Pages left of centre use the formula at any distance, so -2 gives 0.5. Pages beyond +1
        // keep whatever scale they last had.
        if (position < 0) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else if (position == 0) {
            page.setScaleX(1);
            page.setScaleY(1);
        } else if (position <= 1) {
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        }
    }
}
