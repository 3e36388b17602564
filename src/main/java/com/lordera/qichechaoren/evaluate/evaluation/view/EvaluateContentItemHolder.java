/*
 * Binds one order associate to a row: its name, its first image, and a star rating row. The rating
 * label depends on the associate type. Moving the stars reports the associate id and the new mark
 * to the presenter. Each StarBar that is built is also handed to the presenter through
 * addStarBars.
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
import com.lordera.qichechaoren.evaluate.evaluation.presenter.IEvaluateCommentPresenter;
import com.lordera.qichechaoren.framework.entity.EvaluateV2OrderAssociateROList;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

/**
 * 评论内容
 */
class EvaluateContentItemHolder extends BaseViewHolder<EvaluateV2OrderAssociateROList> {
    private IEvaluateCommentPresenter iEvaluateCommentPresenter;

    private ImageView ivContentItem;
    private TextView tvContentItem;
    private LinearLayout vStar;

    EvaluateContentItemHolder(ViewGroup parent, IEvaluateCommentPresenter iEvaluateCommentPresenter) {
        super(parent, R.layout.evaluate_content_item);
        this.iEvaluateCommentPresenter = iEvaluateCommentPresenter;

        ivContentItem = $(R.id.evaluate_content_item_picture);
        tvContentItem = $(R.id.evaluate_name);
        vStar = $(R.id.evaluate_star_layout);
    }

    @Override
    public void setData(final EvaluateV2OrderAssociateROList data) {
        super.setData(data);
        if (data == null) {
            return;
        }
        tvContentItem.setText(data.getAssociateName());
        // Only the first image is loaded. With no images, the view is cleared.
        if (data.getImages() != null && data.getImages().size() > 0) {
            ImageLoadUtil.loadImage(getContext(), data.getImages().get(0), ivContentItem);
        } else {
            ivContentItem.setImageDrawable(null);
        }
        // An associate type of 0 gets the goods rating label, and any other value gets the service
        // rating label.
        if (data.getAssociateType() == 0) {
            showStarItem(vStar, data.getOrderAssociateId(), data.getScore(), "商品评分");
        } else {
            showStarItem(vStar, data.getOrderAssociateId(), data.getScore(), "服务评分");
        }
    }


    /**
     * Rebuilds the star row on every bind, clearing the old children first so a recycled row shows
     * a single row. The view is inflated without a parent, so its size comes from the full-width,
     * 48-dp params passed to addView.
     */
    private void showStarItem(LinearLayout layout, final long associateId, double score, String title) {
        layout.removeAllViews();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.evaluate_star_item, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        StarBar starBar = (StarBar) view.findViewById(R.id.star_bar);
        text.setText(title);
        starBar.setIntegerMark(true);
        starBar.setStarMark((float) score);
        // associateId is captured at bind time, so each change is reported for the associate this
        // row currently shows.
        starBar.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                iEvaluateCommentPresenter.changeStar(associateId, mark);
            }
        });
        layout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 48)));
        // Runs on every bind, so a recycled holder registers a new StarBar each time. The
        // presenter receives one StarBar per bind, not one per row.
        iEvaluateCommentPresenter.addStarBars(starBar);
    }
}
