/*
 * Shows up to two image tiles side by side from a HomeModule, each half the screen width with a
 * height derived from that width. setData handles background and dividers through the base class
 * helpers, sets each image's padding and size, calls clearTiles with the element count, then loads
 * images and attaches click listeners for the first two elements. Taps go through a debounced
 * listener to the IHomeAdapter together with the tapped ImageView. Elements past index 1 are
 * ignored.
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
 * 2图标
 */

public class Row2Col2V2ViewHolder extends HomeBaseViewHolder {
    private final IHomeAdapter jump;
    public static final int VIEW_TAG = 22;
    private final LinearLayout root = $(R.id.root);
    private final ImageView img1 = $(R.id.img1);
    private final ImageView img2 = $(R.id.img2);
    private final View line1 = $(R.id.line1);
    private final View line2 = $(R.id.line2);

    public Row2Col2V2ViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col2_v2);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) return;

        setBackgroundPic(module, root);        //背景图片

        needHideLine(module,line1,line2);

        // Height keeps the area inside the padding at a 164:95 ratio: 22 dp of horizontal padding
        // is removed from the half width and 14 dp of vertical padding added back. At 1080 px and
        // density 3: (540 - 66) * 95 / 164 = 274, plus 42 gives 316 px.
        LinearLayout.LayoutParams raramss = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 2, ((ScreenUtils.getScreenWidth(getContext()) / 2)
                - ScreenUtils.dp2px(getContext(), 22)) * 95 / 164+ScreenUtils.dp2px(getContext(), 14));
        // Padding is 15 dp on the outer edge and 7 dp on the other sides, so the two images sit 14
        // dp apart and the insets match the 22 dp and 14 dp used in the height.
        img1.setPadding(ScreenUtils.dp2px(getContext(), 15),  ScreenUtils.dp2px(getContext(), 7),  ScreenUtils.dp2px(getContext(), 7),  ScreenUtils.dp2px(getContext(), 7));
        img2.setPadding(ScreenUtils.dp2px(getContext(), 7),  ScreenUtils.dp2px(getContext(), 7),  ScreenUtils.dp2px(getContext(), 15),  ScreenUtils.dp2px(getContext(), 7));
        img1.setLayoutParams(raramss);
        img2.setLayoutParams(raramss);
        clearTiles(elementList.size(), img1, img2);

        // The bound min(size, 2) means at most img1 and img2 are filled; the size check inside
        // repeats that same bound.
        for (int i = 0; i < (elementList.size() > 2 ? 2 : elementList.size()); i++) {
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);
            // The index picks a fixed view: 0 binds the left image img1, 1 the right image img2.
            switch (i) {
                case 0:
                    // Both images load through loadWithPlaceholder with an 8 dp value as its last
                    // argument.
                    ImageLoadUtil.loadWithPlaceholder(getContext(), element.getImageUrl(), img1, ScreenUtils.dp2px(getContext(), 8));
                    img1.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            jump.jump(element, img1);

                        }
                    });

                    // Tags are type_id and mid_type_id, e.g. "4_7" and "2_4_7" for type 4, id 7 in
                    // module 2.
                    ViewHelper.setViewLabel(img1, element.getElementType() + "_" + element.getElementId());
                    ViewHelper.setViewText(img1, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                    break;

                case 1:
                    ImageLoadUtil.loadWithPlaceholder(getContext(), element.getImageUrl(), img2, ScreenUtils.dp2px(getContext(), 8));
                    img2.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void singleClick(View v) {
                            jump.jump(element, img2);

                        }
                    });

                    ViewHelper.setViewLabel(img2, element.getElementType() + "_" + element.getElementId());
                    ViewHelper.setViewText(img2, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                    break;
            }
        }
    }
}
