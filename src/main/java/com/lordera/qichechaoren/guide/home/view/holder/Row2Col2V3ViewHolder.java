/*
 * Shows up to three image tiles from a HomeModule: img1 at half the screen width with a height
 * tied to it, and img2 and img3 at the same width and half that height. setData applies background
 * and divider handling through the base class helpers, sizes the three images and passes them to
 * clearTiles. Then, for each of the first three elements, it loads the image, tags the view and
 * attaches a debounced listener that sends the element and its ImageView to the IHomeAdapter. A
 * null element list leaves the tiles as they were.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

/**
 * 3图标
 */

public class Row2Col2V3ViewHolder extends HomeBaseViewHolder {
    private final IHomeAdapter jump;
    public static final int VIEW_TAG = 21;
    private final LinearLayout root = $(R.id.root);
    private final ImageView img1 = $(R.id.img1);
    private final ImageView img2 = $(R.id.img2);
    private final ImageView img3 = $(R.id.img3);
    private final View line1 = $(R.id.line1);
    private final View line2 = $(R.id.line2);
    private final View line3 = $(R.id.line3);
    private final View line4 = $(R.id.line4);

    public Row2Col2V3ViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row2_col2_v3);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) return;

        setBackgroundPic(module, root);        //背景图片

        needHideLine(module,line1,line2,line3,line4);

        // img1 height is screen * 80 / 187; at 1080 px that is 86400 / 187 = 462 px.
        LinearLayout.LayoutParams raramss = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 2, ScreenUtils.getScreenWidth(getContext()) * 80 / 187);
        // img2 and img3 get half that height by dividing by 2 before 187: 43200 / 187 = 231 px at
        // 1080 px, so the two small heights add up to img1's 462 px.
        LinearLayout.LayoutParams raramsss = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 2, ScreenUtils.getScreenWidth(getContext()) * 80 / 2 / 187);
        img1.setLayoutParams(raramss);
        img2.setLayoutParams(raramsss);
        img3.setLayoutParams(raramsss);
        // Unlike the two-tile row, clearTiles receives 0 here rather than the element count.
        clearTiles(0, img1, img2, img3);

        // At most three elements are used; a list of two fills img1 and img2 and leaves img3
        // untouched by the loop.
        for (int i = 0; i < (elementList.size() > 3 ? 3 : elementList.size()); i++) {
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);
            // Index maps to a fixed view: 0 to the full-height img1, 1 and 2 to the half-height
            // img2 and img3.
            switch (i) {
                case 0:
                    ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img1);
                    // Each listener captures its own final element, so a tap reports the element
                    // bound in this pass.
                    img1.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            jump.jump(element, img1);

                        }
                    });

                    // Tags are type_id and mid_type_id, e.g. "6_9" and "1_6_9" for type 6, id 9 in
                    // module 1.
                    ViewHelper.setViewLabel(img1, element.getElementType() + "_" + element.getElementId());
                    ViewHelper.setViewText(img1, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                    break;

                case 1:
                    ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img2);
                    img2.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            jump.jump(element, img2);

                        }
                    });

                    ViewHelper.setViewLabel(img2, element.getElementType() + "_" + element.getElementId());
                    ViewHelper.setViewText(img2, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                    break;

                case 2:
                    ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img3);
                    img3.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            jump.jump(element, img3);

                        }
                    });

                    ViewHelper.setViewLabel(img3, element.getElementType() + "_" + element.getElementId());
                    ViewHelper.setViewText(img3, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                    break;
            }
        }
    }
}
