/*
 * Binds one associated entry of an order into a row: its name, its first image when it has any,
 * and one labelled star bar whose changes go to the shared EvaluateStarListener. setData fills the
 * text and the picture, then calls addStarBar, which rebuilds the star area on every bind. The
 * listener gets each new mark together with the entry's orderAssociateId, and it also receives the
 * StarBar itself through bindStarBar.
 */
package com.lordera.qichechaoren.evaluate.evaluation.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.evaluate.R;
import com.lordera.qichechaoren.evaluate.list.EvaluateStarListener;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.evaluate.evaluation.view.StarBar;

class ContentItemViewHolder extends BaseViewHolder<EvaluateV2OrderAssociateROList> {
    private ImageView pictureView;
    private TextView nameView;
    private LinearLayout starLayout;
    private EvaluateStarListener callback;

    ContentItemViewHolder(ViewGroup parent, EvaluateStarListener listener) {
        super(parent, R.layout.evaluate_content_item);
        this.callback = listener;
        pictureView = (ImageView) $(R.id.evaluate_content_item_picture);
        nameView = $(R.id.evaluate_name);
        starLayout = $(R.id.evaluate_star_layout);
    }

    @Override
    public void setData(EvaluateV2OrderAssociateROList item) {
        super.setData(item);
        if (item == null) return;
        nameView.setText(item.getAssociateName());
        if (item.getImages() != null && item.getImages().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), item.getImages().get(0), pictureView);
        }
        // Associate type 0 gets the first label; any other value gets the second.
        if (item.getAssociateType() == 0) {
            addStarBar(starLayout, item.getOrderAssociateId(), item.getScore(), "商品评分");
        } else {
            addStarBar(starLayout, item.getOrderAssociateId(), item.getScore(), "服务评分");
        }
    }

    /**
     * Builds one star row in starLayout with the given label and starting score, and reports later
     * star changes for orderAssociateId.
     */
    private void addStarBar(LinearLayout starLayout, final long orderAssociateId, double score, String text) {
        // The holder is recycled, so without this clear each bind would add another star row below
        // the old ones.
        starLayout.removeAllViews();
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.evaluate_star_item, null);
        TextView itemText = (TextView) itemView.findViewById(R.id.text);
        StarBar itemStarBar = (StarBar) itemView.findViewById(R.id.star_bar);
        itemText.setText(text);
        // Integer marks, with the initial value taken from the double score cast to float.
        itemStarBar.setIntegerMark(true);
        itemStarBar.setStarMark((float) score);
        itemStarBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // orderAssociateId is captured when the bar is built, so a change reports the id
                // of the item bound at that time.
                callback.onRatingChanged(orderAssociateId, mark);
            }
        });
        // The row is full width and 48dp high, converted to pixels for the current screen density.
        starLayout.addView(itemView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(getContext(), 48)));
        callback.bindStarBar(itemStarBar);
    }
}
