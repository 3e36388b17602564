/*
 * Builds a four-tile home row in which the first three tiles show an image above a name and
 * optional hint, and the fourth is an entry with a more-style icon. The row container is cleared
 * on each bind, and tiles are added for at most the first four elements. When the module has
 * borders, a thin vertical divider follows each of the first three tiles. The fourth tile's red
 * dot compares the module update time with the last tap time stored under "more_item" in AppPrefs,
 * and a tap on that tile rewrites the stored time. All taps go to the shared IHomeAdapter.
 */
package com.lordera.qichechaoren.guide.home.view.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.jump.HomeElement;
import com.lordera.qichechaoren.framework.entity.jump.HomeModule;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

/**
 * 首页模块：第1行4列，前3个图片在上，第4个为带“更多”图标的入口
 */
public class Row1Col4TopImgLastImgViewHolder extends HomeBaseViewHolder {


    public static final int VIEW_TAG = 5;

    private LinearLayout root = (LinearLayout) $(R.id.root);
    private LinearLayout line1 = (LinearLayout) $(R.id.line1);
    private final View divider1 = $(R.id.divider1);
    /**
     * Chooses the top margin of the last tile's 50dp image box: 10dp when true, 5dp when false; it
     * starts false.
     */
    private boolean hasDesc = false;
    private final IHomeAdapter jump;

    public Row1Col4TopImgLastImgViewHolder(ViewGroup parent, IHomeAdapter jump) {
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

        // Every tile gets a quarter of the full screen width, e.g. 1080 px gives 270 px.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4,
                LinearLayout.LayoutParams.MATCH_PARENT);
        // Divider params are 0.5dp wide and full height with no margins, and are used only for
        // bordered modules.
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 0.5f),
                LinearLayout.LayoutParams.MATCH_PARENT);


        // Old tiles and dividers are removed because every bind appends new ones.
        line1.removeAllViews();
        // The loop runs min(size, 4) times; for example, six elements give four tiles and two
        // elements give two.
        for (int i = 0; i < ((elementList.size() > 4) ? 4 : elementList.size()); i++) {
            if (elementList.size() <= i) {
                return;
            }
            final HomeElement element = elementList.get(i);
            // The fourth slot uses its own layout, and its element name is written into tv_hint
            // rather than a name view.
            if (i == 3) {
                final View itemView = View.inflate(getContext(), R.layout.guide_include_home_item_imgtop3, null);
                RelativeLayout layout_img = (RelativeLayout) itemView.findViewById(R.id.layout_img);
                final ImageView img = (ImageView) itemView.findViewById(R.id.img);
                final View iv_shape = itemView.findViewById(R.id.iv_shape);
                final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
                // icon_more is passed for both fallback drawables, so the slot shows that icon
                // whenever the URL image is not shown.
                ImageLoadUtil.loadImageWithFallback(getContext(), element.getImageUrl(), img, R.drawable.icon_more, R.drawable.icon_more);
                // With the default of 0, any positive update time shows the dot. After a tap
                // stores the current time, the dot stays hidden until the module reports a later
                // update time, unless showRedPo is set.
                if (module.getUpdateTime() > AppPrefs.getLongOr("more_item", 0l) || element.isShowRedPo()) {
                    iv_shape.setVisibility(View.VISIBLE);
                } else {
                    iv_shape.setVisibility(View.GONE);
                }
                tvHint.setText(element.getElementName());
                tvHint.setTextColor(element.getElementNameColor());
                itemView.setLayoutParams(layoutParams);
                ViewHelper.setViewLabel(itemView, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setViewText(itemView, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
                line1.addView(itemView);
                // The image box is fixed at 50x50dp, and its margin is applied after the item has
                // been added to the row.
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 50), ScreenUtils.dip2px(getContext(), 50));
                if (hasDesc) {
                    layoutParams2.setMargins(0, ScreenUtils.dip2px(getContext(), 10), 0, 0);
                    layout_img.setLayoutParams(layoutParams2);
                } else {
                    layoutParams2.setMargins(0, ScreenUtils.dip2px(getContext(), 5), 0, 0);
                    layout_img.setLayoutParams(layoutParams2);
                }
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        // The tap time is stored before the jump so the next bind compares against
                        // it.
                        AppPrefs.setLong("more_item", System.currentTimeMillis());
                        iv_shape.setVisibility(View.GONE);
                        jump.jump(element, itemView);
                    }
                });
            } else {
                final View itemView =
                    View.inflate(getContext(), R.layout.guide_include_home_item_imgtop, null);
                final ImageView img = (ImageView) itemView.findViewById(R.id.img);
                final TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
                final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);

                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
                tvName.setText(element.getElementName());
                tvName.setTextColor(element.getElementNameColor());
                // Only the empty case changes visibility; because each item is inflated fresh, no
                // earlier GONE carries over.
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

                // This branch never runs for index 3, so with borders a divider sits after each of
                // the first three tiles, before the more entry.
                if (module.isBorder()) {
                    View line = View.inflate(getContext(), R.layout.view_vertical_line, null);
                    line.setLayoutParams(params);
                    line1.addView(line);
                }
                itemView.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        // Here the jump runs before the dot is hidden, the reverse of the more
                        // tile's order.
                        jump.jump(element, itemView);
                        iv_shape.setVisibility(View.GONE);
                    }
                });
            }
        }
    }
}
