/*
 * Makes horizontal paging look vertical. The X translation cancels the pager's sideways offset,
 * and the Y translation moves the page one height per unit of position, so position 1 sits one
 * full height below.
 */
package com.tmall.ultraviewpager.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

public class TranslateTransformer implements ViewPager.PageTransformer {

    /**
     * Holds only the value from the latest call; no state carries between pages.
     */
    private float translationY;

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        page.setTranslationX(pageWidth * -position);

        translationY = position * pageHeight;
        page.setTranslationY(translationY);
    }
}
