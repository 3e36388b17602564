/*
 * Builds one row of up to four equal-width cells from the first four elements of a home module.
 * Each cell shows an image, a name, an optional hint, and for type-7 elements a dot that stays
 * until the first tap. Each tap stores "red_bag" in AppPrefs, so later binds hide the dot too.
 * Every cell gets tracking labels and opens its element through IHomeAdapter on a debounced click.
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
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.framework.util.AppPrefs;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

/**
 * 首页顶部四宫格
 */
public class Top4GridViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 16;
    LinearLayout root = (LinearLayout) $(R.id.root);
    LinearLayout line1 = (LinearLayout) $(R.id.line1);
    private final View divider1 = $(R.id.divider1); //分割线
    private final IHomeAdapter jump;

    public Top4GridViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_top_grid);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule module) {
        List<HomeElement> elementList = module.getElementList();
        // A null list returns before the background and divider are applied, so they keep their
        // earlier state.
        if (elementList == null) {
            return;
        }
        setBackgroundPic(module, root);
        needHideLine(module, divider1);
        // Each cell is a quarter of the screen width; for example, a 1080px screen gives 270px
        // cells.
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(ScreenUtils.dip2px(getContext(), 0.5f),  ViewGroup.LayoutParams.MATCH_PARENT);

        int mMargin = ScreenUtils.dip2px(getContext(), 10);
        divParams.setMargins(0, mMargin, 0, mMargin);
        // Clears cells from an earlier bind, since the holder is rebound when the list scrolls.
        line1.removeAllViews();
        for (int i = 0; i < 4; i++) {
            // Stops once the elements run out; for example, two elements produce two cells and
            // leave the rest of the row empty.
            if (elementList.size() <= i) {
                return;
            }
            final HomeElement element = elementList.get(i);
            View view = View.inflate(getContext(), R.layout.guide_include_home_item_top, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            final View iv_shape = view.findViewById(R.id.iv_shape);
            final TextView nameView = (TextView) view.findViewById(R.id.tv_name);
            TextView hintView = (TextView) view.findViewById(R.id.tv_hint);
            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);

            // The dot shows only for type 7 while the "red_bag" preference is false, and it
            // defaults to false when unset.
            if (element.getElementType() == 7 && !AppPrefs.getBooleanOr("red_bag", false)) //红包功能标识
                iv_shape.setVisibility(View.VISIBLE);
            else
                iv_shape.setVisibility(View.GONE);
            nameView.setText(element.getElementName());
            nameView.setTextColor(element.getElementNameColor());

            // The hint is hidden when extField1 is empty.
            if (PriceFormatter.isEmpty(element.getExtField1())) { //提示文字为空则隐藏
                hintView.setVisibility(View.GONE);
            }else{
                hintView.setVisibility(View.VISIBLE);
                hintView.setText(element.getExtField1());
                hintView.setTextColor(element.getHintColor());
            }
            view.setLayoutParams(lineParams);

            //设置埋点
            ViewHelper.setViewLabel(view,  element.getElementType()+"_"+element.getElementId());
            ViewHelper.setViewText(view, module.getMid()+"_"+element.getElementType()+"_"+element.getElementId());

            line1.addView(view);
            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    // A tap on a type-7 cell saves "red_bag" as true and hides the dot at once,
                    // before jumping.
                    if (element.getElementType() == 7) {
                        AppPrefs.setBoolean("red_bag", true);
                        iv_shape.setVisibility(View.GONE);
                    }
                    jump.jump(element, view);
                }
            });
        }
    }
}
