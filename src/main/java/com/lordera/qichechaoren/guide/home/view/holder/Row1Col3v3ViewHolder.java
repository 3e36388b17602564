/*
 * Binds a home module into a row of three equal image tiles, and a tap on a tile opens its element
 * through the shared IHomeAdapter. setData first styles the row background and separator lines
 * from the module. It then sizes the three ImageViews from the screen width, clears them, and
 * fills one tile per element, using only the first three elements. Each filled tile also gets a
 * label built from the element type and id, and a text tag that adds the module mid in front.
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
import com.lordera.qichechaoren.framework.util.ViewHelper;
import com.lordera.qichechaoren.guide.R;
import com.lordera.qichechaoren.guide.home.presenter.IHomeAdapter;

import java.util.List;

public class Row1Col3v3ViewHolder extends HomeBaseViewHolder {

    public static final int VIEW_TAG = 27;

    private View root = $(R.id.root);
    private View line = $(R.id.line);

    private ImageView img_1 = (ImageView) $(R.id.img_1);
    private ImageView img_2 = (ImageView) $(R.id.img_2);
    private ImageView img_3 = (ImageView) $(R.id.img_3);
    /**
     * Receives every tile tap; each listener passes its own element and the tapped ImageView to
     * jump.
     */
    private final IHomeAdapter jump;

    public Row1Col3v3ViewHolder(ViewGroup parent, IHomeAdapter jump) {
        super(parent, R.layout.guide_fragment_home_row1_col3_3_view);
        this.jump = jump;
    }

    @Override
    public void setData(final HomeModule module) {
        final List<HomeElement> elementList = module.getElementList();
        // A null list returns before the background, lines or tiles are touched, so the views keep
        // whatever they last showed.
        if (elementList == null) {
            return;
        }
        setBackgroundPic(module, root);
        needHideLine(module, line, $(R.id.line1), $(R.id.line2));

        // Tile width is (screen width − 4 × 4dp) / 3 and height keeps a 398:198 ratio. For
        // example, a 1080 px screen at density 3 gives (1080 − 48) / 3 = 344 px wide and 344 × 198
        // / 398 ≈ 171 px high.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 4) * 4) / 3, (int) (((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 4) * 4) / 3) * 198 / 398f));
        // Only a left margin is set here. img_1 and img_2 share this one params object, and img_3
        // adds a right margin as well, so four 4dp gaps match the 16dp subtracted from the width.
        layoutParams.setMargins(ScreenUtils.dip2px(getContext(), 4), 0, 0, 0);
        img_1.setLayoutParams(layoutParams);
        img_2.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 4) * 4) / 3, (int) (((ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dip2px(getContext(), 4) * 4) / 3) * 198 / 398f));
        layoutParams2.setMargins(ScreenUtils.dip2px(getContext(), 4), 0, ScreenUtils.dip2px(getContext(), 4), 0);
        img_3.setLayoutParams(layoutParams2);
        clearTiles(0, img_1, img_2, img_3);

        // Elements past the third are ignored. With fewer than three, the unmatched images stay
        // cleared.
        for (int i = 0; i < ((elementList.size() > 3) ? 3 : elementList.size()); i++) {
            if (elementList.size() < i) {
                return;
            }
            // The element is held in a final local so each click listener captures its own element
            // rather than the loop index.
            final HomeElement element = elementList.get(i);
            if (i == 0) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_1);
                img_1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_1);
                    }
                });
                // The label is type_id and the text tag is mid_type_id; for example, mid 12, type
                // 3 and id 45 give "3_45" and "12_3_45".
                ViewHelper.setViewLabel(img_1, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setViewText(img_1, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            } else if (i == 1) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_2);
                img_2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_2);
                    }
                });
                ViewHelper.setViewLabel(img_2, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setViewText(img_2, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            } else {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_3);
                img_3.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, img_3);
                    }
                });
                ViewHelper.setViewLabel(img_3, element.getElementType() + "_" + element.getElementId());

                ViewHelper.setViewText(img_3, module.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            }
        }


    }

}
