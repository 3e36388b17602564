/*
 * Lays out a home row of up to four quarter-width tiles, where the first three put text above an
 * image and the fourth puts the image on top. Each bind clears the row container and inflates new
 * tiles in list order, stopping at the fourth element or the end of the list. A bordered module
 * gets a thin vertical divider between neighbouring tiles. Every tile opens its element through
 * the shared IHomeAdapter and gets the type_id label and mid_type_id text tag.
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
 * 首页模块：第1行4列，前3个文字在上，最后1个图片在上
 */
public class Row1Col4TopTextLastImgViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 8;

    private LinearLayout root = (LinearLayout) $(R.id.root);
    private LinearLayout line1 = (LinearLayout) $(R.id.line1);
    private final View divider1 = $(R.id.divider1);
    private final IHomeAdapter jump;

    public Row1Col4TopTextLastImgViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col4);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        List<HomeElement> elementList = module.getElementList();
        if (elementList == null) {
            return;
        }
        setBackgroundPic(module, root);
        needHideLine(module, divider1);

        // Each tile is a quarter of the full screen width, e.g. 1080 px gives 270 px, and all
        // tiles share this params object.
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The divider is 0.5dp wide and full height, and is added only when the module has
        // borders.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 0.5f),
                        LinearLayout.LayoutParams.MATCH_PARENT);


        // Old views are removed first because each bind appends new tiles and dividers.
        line1.removeAllViews();
        for (int i = 0; i < 4; i++) {
            if (elementList.size() <= i) {
                return;
            }
            final HomeElement element = elementList.get(i);
            final View itemView;
            // The last slot uses the image-on-top layout and writes the element name into tv_hint;
            // ExtField1 and the hint color are not used there.
            if (i == 3) {
                itemView =
                        View.inflate(getContext(), R.layout.guide_include_home_item_imgtop2, null);
                final ImageView img = (ImageView) itemView.findViewById(R.id.img);
                final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
                tvHint.setText(element.getElementName());
                tvHint.setTextColor(element.getElementNameColor());
                itemView.setLayoutParams(layoutParams);
                ViewHelper.setViewLabel(itemView, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setViewText(itemView, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                line1.addView(itemView);
            } else {
                itemView =
                        View.inflate(getContext(), R.layout.guide_include_home_item_texttop, null);
                final ImageView img = (ImageView) itemView.findViewById(R.id.img);
                final TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);

                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
                tvName.setText(element.getElementName());
                tvName.setTextColor(element.getElementNameColor());
                // Both branches set the hint visibility here, so a non-empty ExtField1 always
                // shows in the hint colour.
                if (PriceFormatter.isEmpty(element.getExtField1())) {
                    tvHint.setVisibility(View.GONE);
                } else {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText(element.getExtField1());
                    tvHint.setTextColor(element.getHintColor());
                }
                itemView.setLayoutParams(layoutParams);
                ViewHelper.setViewLabel(itemView, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setViewText(itemView, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                line1.addView(itemView);
            }
            // The divider is placed only after tiles 0 to 2, so it never trails the last tile.
            if (i != 3) {
                if (module.isBorder()) {
                    View line = View.inflate(getContext(), R.layout.view_vertical_line, null);
                    line.setLayoutParams(params);
                    line1.addView(line);
                }
            }
            // itemView is assigned exactly once in either branch, which lets this single listener
            // capture it for both layouts.
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, itemView);
                }
            });

        }
    }
}
