/*
 * Lays out up to eight icon tiles in two rows of four from a HomeModule, each tile showing an
 * image, a name and, for element type 29, a marker. setData clears both rows and builds the first
 * row from indices 0 to 3; the second row and divider2 are processed only when the list has at
 * least five elements. The type-29 marker compares module.getUpdateTime() with a timestamp stored
 * under the "more_item" key in AppPrefs. A tap on such a tile writes the current time there and
 * hides the marker before calling the IHomeAdapter; other taps go straight to the adapter.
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
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

/**
 * 4图标(8个)
 */

public class Row2Col4ViewHolder extends HomeBaseViewHolder {
    private final IHomeAdapter jump;
    public static final int VIEW_TAG = 17;
    private final LinearLayout root = $(R.id.root);
    private final LinearLayout line1 = $(R.id.line1);      //第一排
    private final LinearLayout line2 = $(R.id.line2);      //第二排

    private final View divider1 = $(R.id.divider1);
    private final View divider2 = $(R.id.divider2);

    public Row2Col4ViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row2_col4);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) return;

        setBackgroundPic(module, root);        //背景图片

        //第一排
        needHideLine(module, divider1);

        // Both rows share one tile width: screen minus 30 dp, split four ways; at 1080 px and
        // density 3, 990 / 4 = 247 px after integer division.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30)) / 4, -1);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ScreenUtils.dp2px(getContext(), 0.5f), -1);

        // Both rows are cleared before either is rebuilt, so rebinding with four or fewer elements
        // also drops a second row left from a previous module.
        line1.removeAllViews();
        line2.removeAllViews();
        // The first row covers indices 0-3; with three elements it ends after index 2.
        for (int i = 0; i < (elementList.size() > 4 ? 4 : elementList.size()); i++) {
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);

            final View inflate = View.inflate(getContext(), R.layout.guide_include_home_item_imgtop, null);

            ImageView img = inflate.findViewById(R.id.img);
            final  TextView tvName = inflate.findViewById(R.id.tv_name);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);

            final  View iv_shape = inflate.findViewById(R.id.iv_shape);

            // Only type 29 touches the marker; other tiles keep whatever visibility their inflated
            // layout gives it.
            if (element.getElementType() == 29){
                // The stored value defaults to 0, so before any tap any update time above 0 shows
                // the marker; after a tap it shows again only once the module's update time
                // exceeds the stored tap time.
                if (module.getUpdateTime() > AppPrefs.getLongOr("more_item", 0L)){
                    iv_shape.setVisibility(View.VISIBLE);
                }else {
                    iv_shape.setVisibility(View.GONE);
                }
            }
            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());


            inflate.setLayoutParams(params);

            ViewHelper.setViewLabel(inflate, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(inflate, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());


            line1.addView(inflate);

            // Dividers follow indices 0-2 when borders are on, none after index 3.
            if (i != 3 && module.isBorder()) {
                View line = View.inflate(getContext(), R.layout.view_vertical_line, null);                 //竖线
                line.setLayoutParams(lineParams);
                line1.addView(line);
            }

            inflate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // The time is stored before jumping, so the marker stays hidden when any
                    // type-29 tile is bound again with the same module update time.
                    if (element.getElementType() == 29){
                        AppPrefs.setLong("more_item",System.currentTimeMillis());
                        iv_shape.setVisibility(View.GONE);
                    }
                    jump.jump(element, inflate);
                }
            });

        }

        //第二排
        if (elementList.size() < 5) return;

        // Reached only with at least five elements, so divider2 is left untouched for shorter
        // lists.
        needHideLine(module, divider2);

        // The second row takes indices 4-7; a list of six fills tiles 4 and 5 only.
        for (int i = 4; i < (elementList.size() > 8 ? 8 : elementList.size()); i++) {
            if (elementList.size() <= i) return;

            final HomeElement element = elementList.get(i);

            final View inflate = View.inflate(getContext(), R.layout.guide_include_home_item_imgtop, null);
            ImageView img = inflate.findViewById(R.id.img);
            final  TextView tvName = inflate.findViewById(R.id.tv_name);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);

            final  View iv_shape = inflate.findViewById(R.id.iv_shape);

            if (element.getElementType() == 29){
                if (module.getUpdateTime() > AppPrefs.getLongOr("more_item", 0L)){
                    iv_shape.setVisibility(View.VISIBLE);
                }else {
                    iv_shape.setVisibility(View.GONE);
                }
            }

            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());


            inflate.setLayoutParams(params);

            ViewHelper.setViewLabel(inflate, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(inflate, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            line2.addView(inflate);

            // Same divider rule as the first row, with index 7 as the last slot.
            if (i != 7 && module.isBorder()) {
                View line = View.inflate(getContext(), R.layout.view_vertical_line, null);                 //竖线
                line.setLayoutParams(lineParams);
                line2.addView(line);
            }

            inflate.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // Same store-then-hide order as the first row's listener, sharing the
                    // "more_item" key.
                    if (element.getElementType() == 29){
                        AppPrefs.setLong("more_item",System.currentTimeMillis());
                        iv_shape.setVisibility(View.GONE);
                    }
                    jump.jump(element, inflate);
                }
            });
        }
    }
}
