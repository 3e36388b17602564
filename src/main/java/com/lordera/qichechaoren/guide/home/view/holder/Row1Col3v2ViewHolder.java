/*
 * Shows three equal image tiles in a row, each a third of the screen wide with a fixed 125:158
 * width-to-height shape. Each bind sets the background and divider visibility, resizes the tiles
 * and passes them to clearTiles. It then loads up to three element images into the tiles in order,
 * attaches a click that passes each element to the IHomeAdapter jump handler, and sets element and
 * module track ids.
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

public class Row1Col3v2ViewHolder extends HomeBaseViewHolder {
    public static final int VIEW_TAG = 26;
    private final IHomeAdapter jump;
    private View root;
    private View line;
    private ImageView img_1;
    private ImageView img_2;
    private ImageView img_3;

    public Row1Col3v2ViewHolder(ViewGroup itemView, IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_row1_col3_2_view);
        this.root = $(R.id.root);
        this.line = $(R.id.line);
        this.img_1 = (ImageView) $(R.id.img_1);
        this.img_2 = (ImageView) $(R.id.img_2);
        this.img_3 = (ImageView) $(R.id.img_3);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule data) {
        final List<HomeElement> elements = data.getElementList();
        // A null list returns before any tile is resized or cleared.
        if (elements == null) return;
        setBackgroundPic(data, root);
        // The two extra dividers are looked up on every bind rather than kept in fields.
        needHideLine(data, line, $(R.id.line1), $(R.id.line2));
        int imgW = (ScreenUtils.getScreenWidth(getContext()) / 3);
        // Height is width × 158 / 125. A 1080-pixel screen gives 360-pixel-wide tiles, and 360 ×
        // 158 / 125 = 455.04, cast down to 455. All three tiles share this single params object.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgW, (int) (imgW * 158 / 125f));
        img_1.setLayoutParams(params);
        img_2.setLayoutParams(params);
        img_3.setLayoutParams(params);
        // The count passed here is always 0, not the element count.
        clearTiles(0, img_1, img_2, img_3);

        // At most three elements are bound. With fewer elements, the later tiles stay cleared.
        for (int i = 0; i < (elements.size() > 3 ? 3 : elements.size()); i++) {
            if (elements.size() < i)
                return;
            // Final so each click listener keeps its own element; tile i shows element i.
            final HomeElement element = elements.get(i);
            if (i == 0) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_1);
                img_1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_1);
                    }
                });
                // Track ids take the form type_id for the element and mid_type_id for the module,
                // so mid 7, type 3 and id 42 give 3_42 and 7_3_42.
                ViewHelper.setElementTrackId(img_1, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_1, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            } else if (i == 1) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_2);
                img_2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_2);
                    }
                });
                ViewHelper.setElementTrackId(img_2, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_2, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            } else {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_3);
                img_3.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_3);
                    }
                });
                ViewHelper.setElementTrackId(img_3, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_3, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            }
        }
    }
}
