/*
 * Builds one row of up to five icon tiles from a HomeModule's elements, each showing an image, a
 * name, an optional hint and a red marker. setData follows the same flow as the four-tile row:
 * background and divider handling through the base class, a full clear of line1, then one inflated
 * tile per element with optional vertical dividers between tiles. Taps go through a debounced
 * listener to the IHomeAdapter and also hide that tile's marker. The marker's visibility is set
 * again from the element on every bind.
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
 * 5图标 图标在上(5个)
 */

public class Row1Col5TopImgViewHolder extends HomeBaseViewHolder {
    private final IHomeAdapter jump;
    public static final int VIEW_TAG = 31;
    private LinearLayout root = $(R.id.root);
    private LinearLayout line1 = $(R.id.line1);      //第一排

    private final View divider1 = $(R.id.divider1);

    public Row1Col5TopImgViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col4);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) return;

        setBackgroundPic(module, root);        //背景图片

        needHideLine(module, divider1);

        // Tile width is the screen width minus 30 dp, split five ways; on a 1080 px screen at
        // density 3 that is (1080 - 90) / 5 = 198 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext())- ScreenUtils.dp2px(getContext(), 30)) / 5, -1);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 0.5f), -1);

        // Clearing first keeps repeated binds from stacking tiles from earlier modules onto this
        // row.
        line1.removeAllViews();

        //竖列
        for (int i = 0; i < 5; i++) {
            // Stops at the end of the list, so a three-element module yields three tiles.
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);

            final View inflate = View.inflate(getContext(), R.layout.guide_include_home_item_imgtop, null);
            ImageView img = inflate.findViewById(R.id.img);
            TextView tvName = inflate.findViewById(R.id.tv_name);
            TextView tvHint = inflate.findViewById(R.id.tv_hint);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());

            // With empty extField1 the hint is hidden; otherwise it keeps the visibility from the
            // inflated layout and gets the text and hint colour.
            if (PriceFormatter.isEmptyText(element.getExtField1())) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setText(element.getExtField1());
                tvHint.setTextColor(element.getHintColor());
            }
            final  View iv_shape = inflate.findViewById(R.id.iv_shape);
            // The red marker follows isShowRedPo on each bind, so a marker hidden by a tap can
            // reappear when the holder is bound again.
            if (element.isShowRedPo()){
                iv_shape.setVisibility(View.VISIBLE);
            }else {
                iv_shape.setVisibility(View.GONE);
            }
            inflate.setLayoutParams(params);

            ViewHelper.setViewLabel(inflate, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(inflate, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            line1.addView(inflate);

            // Dividers go only between tiles: none after index 4 and none after the last element,
            // so four elements with borders on give three dividers.
            if (i != 4 && i != elementList.size() - 1 && module.isBorder()) {
                View line = View.inflate(getContext(), R.layout.view_vertical_line, null);                 //竖线
                line.setLayoutParams(lineParams);
                line1.addView(line);
            }

            inflate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, inflate);
                    // Hides the marker only on this view after handing the tap to the adapter;
                    // nothing here records that it was tapped.
                    iv_shape.setVisibility(View.GONE);
                }
            });

        }
    }
}
