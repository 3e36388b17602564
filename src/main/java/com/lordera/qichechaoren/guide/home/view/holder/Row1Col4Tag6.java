/*
 * Fills a home row with up to four equally wide tiles, each inflated from an item layout and
 * showing an image, a name, an optional hint and a red-dot marker. On every bind the row container
 * is emptied, and tiles are then appended in list order until the fourth element or the end of the
 * list. For elements of type 7, the red dot depends on the "red_bag" flag in AppPrefs: it shows
 * until that flag is set, and tapping such a tile sets it. Taps go to the shared IHomeAdapter.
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
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

public class Row1Col4Tag6 extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 6;

    private LinearLayout root = (LinearLayout) $(R.id.root);
    private LinearLayout line1 = (LinearLayout) $(R.id.line1);
    private final View divider1 = $(R.id.divider1);
    private final IHomeAdapter jump;

    public Row1Col4Tag6(ViewGroup parent, IHomeAdapter jump) {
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

        // Each tile gets a quarter of the full screen width, e.g. 1080 px gives 270 px; all four
        // tiles share this same params object.
        LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4,
                LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 0.5f),
                LinearLayout.LayoutParams.MATCH_PARENT);
        int tops = ScreenUtils.dip2px(getContext(), 10);
        params.setMargins(0, tops, 0, tops);

        // Tiles are added fresh on every bind, so the old ones are removed first; otherwise rows
        // would pile up.
        line1.removeAllViews();
        for (int i = 0; i < 4; i++) {
            // Returning here ends setData the same way a break would, because nothing follows the
            // loop; a list of two elements gives two tiles.
            if (elementList.size() <= i) {
                return;
            }
            final HomeElement element = elementList.get(i);
            final View itemView = View.inflate(getContext(), R.layout.guide_include_home_item_top, null);
            final ImageView img = (ImageView) itemView.findViewById(R.id.img);
            final View iv_shape = itemView.findViewById(R.id.iv_shape);
            final TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
            final TextView tvHint = (TextView) itemView.findViewById(R.id.tv_hint);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);
            int elementType = element.getElementType();
            // && binds tighter than ||, so the dot shows when (the type is 7 and red_bag is not
            // yet set) or the element asks for it. For example, type 7 with red_bag true and
            // showRedPo false gives GONE.
            if (elementType == 7 && !AppPrefs.getBooleanOr("red_bag", false) || element.isShowRedPo()) {
                iv_shape.setVisibility(View.VISIBLE);
            } else {
                iv_shape.setVisibility(View.GONE);
            }
            tvName.setText(element.getElementName());
            tvName.setTextColor(element.getElementNameColor());
            // The hint shows only when ExtField1 is non-empty according to PriceFormatter.isEmpty;
            // both branches set the visibility.
            if (PriceFormatter.isEmpty(element.getExtField1())) {
                tvHint.setVisibility(View.GONE);
            } else {
                tvHint.setVisibility(View.VISIBLE);
                tvHint.setText(element.getExtField1());
                tvHint.setTextColor(element.getHintColor());
            }
            itemView.setLayoutParams(layoutParams);
            // The label here is only the element type, not the type_id form used by the other row
            // holders.
            ViewHelper.setViewLabel(itemView, String.valueOf(element.getElementType()));
            line1.addView(itemView);
            itemView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // The flag is written before the jump, and the dot is hidden on this view at
                    // once instead of waiting for the next bind.
                    if (element.getElementType() == 7) {
                        AppPrefs.setBoolean("red_bag", true);
                    }
                    iv_shape.setVisibility(View.GONE);
                    jump.jump(element, itemView);
                }
            });
        }
    }
}
