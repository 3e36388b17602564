/*
 * Lays out up to four image cells side by side in one row, each a quarter of the screen wide and
 * built fresh on every bind. Tapping a cell passes its element to the IHomeAdapter jump handler.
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
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

public class NewCarRow1Col4ViewHolder extends HomeBaseViewHolder {
    public static final int VIEW_TAG = 28;

    private LinearLayout root;
    private LinearLayout line1;
    private final IHomeAdapter jump;
    private final View divider1;

    public NewCarRow1Col4ViewHolder(ViewGroup itemView, final IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_row1_col4);
        root = (LinearLayout) $(R.id.root);
        line1 = (LinearLayout) $(R.id.line1);
        divider1 = $(R.id.divider1);
        this.jump = jump;

    }

    @Override
    public void setData(HomeModule data) {
        final List<HomeElement> elements = data.getElementList();
        // A null list returns before line1 is cleared, so the previous cells stay; an empty list
        // clears the row and adds nothing.
        if (elements == null) return;
        setBackgroundPic(data, root);
        needHideLine(data, divider1);


        // All cells share one params object: on a 1080-pixel-wide screen each cell gets 270 pixels
        // and the row's full height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4, LinearLayout.LayoutParams.MATCH_PARENT);

        // Cells from the previous bind are dropped, so rebinding a recycled holder doesn't stack
        // extra cells.
        line1.removeAllViews();

        // At most four elements are shown; with fewer, the loop stops early and the row has fewer
        // cells.
        for (int i = 0; i < 4; i++) {
            if (elements.size() <= i) break;

            final HomeElement element = elements.get(i);

            View view = View.inflate(getContext(), R.layout.guide_include_home_item_img, null);
            ImageView img = (ImageView) view.findViewById(R.id.img);
            view.setLayoutParams(params);

            ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img);

            line1.addView(view);

            view.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void singleClick(View v) {
                    jump.jump(element, v);
                }
            });
        }
    }
}
