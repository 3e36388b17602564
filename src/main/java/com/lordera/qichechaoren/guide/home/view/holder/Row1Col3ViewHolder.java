/*
 * Binds a three-part row: two text-and-image cells for the first and third elements, and a wide
 * image (img_mid) for the second. Each cell takes a quarter of the screen width and the wide image
 * takes half. The wide image's height is set in a delayed task to match the taller cell, once the
 * cells have laid out their text. Tapping any part passes its element to the IHomeAdapter jump
 * handler, and each part gets element and module track ids.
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

public class Row1Col3ViewHolder extends HomeBaseViewHolder {
    public static final int VIEW_TAG = 4;

    private View root;
    private View line1;
    private View line2;
    private View line3;
    private View include_1;
    private TextView tv_name1;
    private TextView tv_hint1;
    private ImageView img1;
    private View include_2;
    private TextView tv_name2;
    private TextView tv_hint2;
    private ImageView img2;
    private ImageView img_mid;
    private final IHomeAdapter jump;

    public Row1Col3ViewHolder(ViewGroup itemView, IHomeAdapter jump) {
        super(itemView, R.layout.guide_fragment_home_row1_col3_view);
        this.root = $(R.id.root);
        this.line1 = $(R.id.line1);
        this.line2 = $(R.id.line2);
        this.line3 = $(R.id.line3);

        // Both cells include the same layout with the same child ids, so their children are looked
        // up inside each include rather than through the holder.
        this.include_1 = $(R.id.include_1);
        this.tv_name1 = (TextView) include_1.findViewById(R.id.tv_name);
        this.tv_hint1 = (TextView) include_1.findViewById(R.id.tv_hint);
        this.img1 = (ImageView) include_1.findViewById(R.id.img);

        this.include_2 = $(R.id.include_2);
        this.tv_name2 = (TextView) include_2.findViewById(R.id.tv_name);
        this.tv_hint2 = (TextView) include_2.findViewById(R.id.tv_hint);
        this.img2 = (ImageView) include_2.findViewById(R.id.img);

        this.img_mid = (ImageView) $(R.id.img_mid);
        this.jump = jump;
    }

    @Override
    public void setData(HomeModule data) {
        final List<HomeElement> elements = data.getElementList();


        if (elements == null) return;

        setBackgroundPic(data, root);
        needHideLine(data, line1, line2, line3);


        // The widths add up to the full screen: on 1080 pixels each cell gets 270 and the wide
        // image 540. The wide image's wrap-content height holds only until the delayed task below
        // resets it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 4, LinearLayout.LayoutParams.WRAP_CONTENT);
        include_1.setLayoutParams(params);
        include_2.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
        img_mid.setLayoutParams(params2);

        for (int i = 0; i < (elements.size() > 3 ? 3 : elements.size()); i++) {

            if (elements.size() <= i)
                return;
            final HomeElement element = elements.get(i);
            if (i == 0) {
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img1);
                tv_name1.setText(element.getElementName());
                if (PriceFormatter.isEmpty(element.getExtField1())) {
                    tv_hint1.setVisibility(View.GONE);
                } else {
                    tv_hint1.setVisibility(View.VISIBLE);
                    tv_hint1.setText(element.getExtField1());
                }

                include_1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, include_1);
                    }
                });
                ViewHelper.setElementTrackId(include_1, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(include_1, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());

            } else if (i == 1) {
                //图片布局时候延迟100毫秒，等待下方的xml的值加载完成
                img_mid.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // By the time this runs, the loop has already bound the third element's
                        // text, so both heights reflect this bind's content. Example: cells 300
                        // and 340 pixels tall give a 540 by 340 image on a 1080-pixel screen; if
                        // neither cell has been laid out yet, the height is 0.
                        View tatget = include_1.getHeight() > include_2.getHeight() ? include_1 : include_2;
                        int height = tatget.getHeight();
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(getContext()) / 2, height);
                        img_mid.setLayoutParams(params);

                        // The image and click listener are set only when the task runs, so for
                        // those 100 milliseconds the wide image still shows what a previous bind
                        // left.
                        ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img_mid);
                        img_mid.setOnClickListener(new DebouncedClickListener() {
                            @Override
                            public void singleClick(View v) {
                                jump.jump(element, img_mid);

                            }
                        });
                    }
                }, 100);
                // Track ids are set right away rather than in the delayed task, in the form
                // type_id and mid_type_id.
                ViewHelper.setElementTrackId(img_mid, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(img_mid, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            } else {
                // The third element fills the second cell the same way the first element fills the
                // first. With fewer than three elements, nothing here clears this cell, so it
                // keeps its previous content.
                ImageLoadUtil.loadImage(getContext(), element.getImageUrl(), img2);

                tv_name2.setText(element.getElementName());
                if (PriceFormatter.isEmpty(element.getExtField1())) {
                    tv_hint2.setVisibility(View.GONE);
                } else {
                    tv_hint2.setVisibility(View.VISIBLE);
                    tv_hint2.setText(element.getExtField1());
                }
                include_2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void singleClick(View v) {
                        jump.jump(element, include_2);
                    }
                });
                ViewHelper.setElementTrackId(include_2, element.getElementType() + "_" + element.getElementId());
                ViewHelper.setModuleTrackId(include_2, data.getMid() + "_" + element.getElementType() + "_" + element.getElementId());
            }
        }

    }
}
