/*
 * Shows two image tiles side by side, filled from the first two elements, and each tile opens its
 * element through the IHomeAdapter jump handler when tapped. Before binding, it sets the row
 * background and divider visibility from the module and passes the element count and both tiles to
 * clearTiles.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

public class Row1Col2ViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 2;
    private final IHomeAdapter jump;
    private View root;
    private View line;
    private ImageView img_left;
    private ImageView img_right;

    public Row1Col2ViewHolder(ViewGroup itemView, IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_row1_col2_view);
        this.root = $(R.id.root);
        this.line = $(R.id.line);
        this.img_left = (ImageView) $(R.id.img_left);
        this.img_right = (ImageView) $(R.id.img_right);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule data) {
        final List<HomeElement> elements = data.getElementList();
        // A null element list leaves the tiles as they were after the previous bind.
        if (elements == null) return;
        setBackgroundPic(data, root);
        needHideLine(data, line);
        clearTiles(elements.size(), img_left, img_right);
        // Only the first two elements are bound, and any extras are ignored.
        for (int i = 0; i < (elements.size() > 2 ? 2 : elements.size()); i++) {
            if (elements.size() < i)
                return;
            // Declared final so that each click listener keeps the element from its own iteration.
            final HomeElement element = elements.get(i);
            if (i == 0) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_left);
                img_left.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        // The tile itself is passed as the source view, and it is the same view
                        // the click arrives on.
                        jump.jump(element, img_left);
                    }
                });
                // Track ids are built from the element's type and id, with the module's mid in
                // front for the module id: mid 7, type 3 and id 42 give 3_42 and 7_3_42.
                ViewHelper.setElementTrackId(img_left, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_left, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());

            } else {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_right);
                img_right.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_right);
                    }
                });
                ViewHelper.setElementTrackId(img_right, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_right, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            }
        }
    }
}
