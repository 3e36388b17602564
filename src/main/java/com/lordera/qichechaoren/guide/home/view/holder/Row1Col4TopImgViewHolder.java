/*
 * Shows a home row of up to four tiles with an image on top and a name and optional hint below,
 * and a tap opens each tile through the shared IHomeAdapter. Tiles are re-inflated into the
 * cleared row container on every bind. With a bordered module, thin vertical dividers go only
 * between tiles, and a tile's red dot follows the element's showRedPo flag until that tile is
 * tapped.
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
 * 首页模块：第1行4列，图片在上文字在下
 */
public class Row1Col4TopImgViewHolder extends HomeBaseViewHolder {
    public static final int VIEW_TAG = 3;
    private LinearLayout root = (LinearLayout) $(R.id.root);
    private LinearLayout line1 = (LinearLayout) $(R.id.line1);
    private final View divider1 = $(R.id.divider1);
    private final IHomeAdapter jump;

    public Row1Col4TopImgViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col4);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        if (elementList == null) {
            return;
        }

        setBackgroundPic(module, root);
        needHideLine(module, divider1);
        // Tile width is (screen width − 30dp) / 4 in integer division; for example, 1080 px at
        // density 3 gives (1080 − 90) / 4 = 247 px.
        int screenWidth = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 30);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(screenWidth / 4,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 0.5f),
                        LinearLayout.LayoutParams.MATCH_PARENT);
        // The row is emptied first because tiles and dividers are appended anew on each bind.
        line1.removeAllViews();
        // The upper bound is fixed at four; the size check inside ends the bind early for shorter
        // lists, e.g. three elements give three tiles.
        for (int i = 0; i < 4; i++) {
            if (elementList.size() <= i) {
                return;
            }
            final HomeElement element = elementList.get(i);
            final View itemView =
                    View.inflate(getContext(), R.layout.guide_include_home_item_imgtop, null);
            final ImageView img = (ImageView) itemView.findViewById(R.id.img);
            final TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());
            // Only the empty case changes visibility; a freshly inflated item otherwise keeps its
            // layout's own hint visibility.
            if (PriceFormatter.isEmpty(element.getExtField1())) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setText(element.getExtField1());
                tvHint.setTextColor(element.getHintColor());
            }
            final View iv_shape = itemView.findViewById(R.id.iv_shape);
            if (element.isShowRedPo()) {
                iv_shape.setVisibility(View.VISIBLE);
            } else {
                iv_shape.setVisibility(View.GONE);
            }
            itemView.setLayoutParams(layoutParams);
            ViewHelper.setViewLabel(itemView, element.getElementType() + "_" + element.getElementId());
            ViewHelper.setViewText(itemView, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            line1.addView(itemView);
            // Skipping index 3 puts dividers only between tiles, at most three, each 0.5dp wide
            // and taking space in the row next to the quarter-width tiles.
            if (i != 3) {
                if (module.isBorder()) {
                    View line = View.inflate(getContext(), R.layout.view_vertical_line, null);
                    line.setLayoutParams(params);
                    line1.addView(line);
                }

            }
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // The dot is hidden locally after the jump; showRedPo still decides its state
                    // on the next bind.
                    jump.jump(element, itemView);
                    iv_shape.setVisibility(View.GONE);
                }
            });
        }
    }
}
