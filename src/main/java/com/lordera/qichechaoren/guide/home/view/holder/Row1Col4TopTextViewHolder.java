/*
 * Fills one horizontal row with up to four tiles built from the first four elements of a
 * HomeModule, each inflated from an item layout showing an image, a name and an optional hint.
 * setData passes the module and root view to the base class helpers setBackgroundPic and
 * needHideLine, then clears line1 and rebuilds it on every call. Each tile forwards a debounced
 * tap to the IHomeAdapter given at construction, together with the tile view. A module whose
 * element list is null leaves the row as it was.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

/**
 * 4图标(4个)  竖列布局
 */

public class Row1Col4TopTextViewHolder extends HomeBaseViewHolder {
    /**
     * Receives the element and tile view of each tapped tile; set once in the constructor and read
     * from every click listener.
     */
    private final IHomeAdapter jump;
    public static final int VIEW_TAG = 7;
    private LinearLayout root = $(R.id.root);
    private LinearLayout line1 = $(R.id.line1);      //第一排

    private final View divider1 = $(R.id.divider1);

    public Row1Col4TopTextViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col4);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) return;

        setBackgroundPic(module, root);        //背景图片

        needHideLine(module, divider1);

        // Each tile gets a quarter of the screen width and the full row height (-1 is
        // MATCH_PARENT); on a 1080 px screen that is 270 px per tile, with any divider widths
        // added to the row on top.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4, -1);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 0.5f), -1);

        // Tiles are added with addView, so without this clear a second setData on the same holder
        // would append new tiles after the old ones.
        line1.removeAllViews();

        //竖列
        for (int i = 0; i < 4; i++) {
            // The list ending early simply ends the row; with two elements only indices 0 and 1
            // are built.
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);

            final View inflate = View.inflate(getContext(), R.layout.guide_include_home_item_texttop, null);
            ImageView img = inflate.findViewById(R.id.img);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvHint = inflate.findViewById(R.id.tv_hint);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());

            // The hint comes from extField1 and is hidden when PriceFormatter.isEmptyText judges
            // that text empty, leaving only image and name.
            if (PriceFormatter.isEmptyText(element.getExtField1())) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(element.getExtField1());
                tvHint.setTextColor(element.getHintColor());
            }

            inflate.setLayoutParams(params);

            // Tags the tile with type_id and mid_type_id strings; element type 3, id 12 in module
            // 5 yield "3_12" and "5_3_12".
            ViewHelper.setViewLabel(inflate, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(inflate, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            line1.addView(inflate);

            // A 0.5 dp divider follows tiles 0, 1 and 2 only when the module asks for borders,
            // never after index 3.
            if (i != 3 && module.isBorder()) {
                View line = View.inflate(getContext(), R.layout.view_vertical_line, null);                 //竖线
                line.setLayoutParams(lineParams);
                line1.addView(line);
            }

            // element and inflate are final per iteration, so each listener reports its own tile
            // rather than the last one built.
            inflate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, inflate);

                }
            });

        }
    }
}
