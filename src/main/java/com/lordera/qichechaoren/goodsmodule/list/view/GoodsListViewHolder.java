/*
 * Binds one goods list entry into a recycled row: the product image, the title, a price whose
 * first character is shrunk, a sold-count line and a strip of at most two promotion or service
 * tags. setData is the entry point. It calls showTags, which merges both tag lists and passes the
 * first two to addTagViews, and addTagViews builds small red-bordered text views.
 */
package com.lordera.qichechaoren.goodsmodule.list.view;

import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.entity.GoodsTag;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.goodsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsListViewHolder extends BaseViewHolder<GoodsListItem> {
    ImageView goodsImage;
    TextView titleView;
    TextView priceView;
    TextView soldNumView;
    LinearLayout promotionTagLayout;

    /**
     * Looks up the row's child views once, when the holder is created, so each bind only updates
     * them.
     */
    public GoodsListViewHolder(ViewGroup parent) {
        super(parent, R.layout.goods_list_item);
        goodsImage = $(R.id.iv_goodsImg);
        titleView = $(R.id.tv_goodsTitle);
        priceView = $(R.id.tv_goodsPrice);
        soldNumView = $(R.id.tv_goodsSoldNum);
        ImageView tagIcon = $(R.id.iv_tag);
        promotionTagLayout = $(R.id.ll_promotion_tag);
    }

    private void showTags(GoodsListItem goodsListItem) {
        // Rows are reused for other entries, so tags from the previous bind are removed before new
        // ones are added.
        promotionTagLayout.removeAllViews();
        // Promotion tags go in first and service tags after them, so promotion tags win the two
        // slots. Example: one promotion tag and three service tags show the promotion tag and the
        // first service tag.
        List<GoodsTag> tagList = new ArrayList<>();
        if (goodsListItem.getPromotionTag() != null && !goodsListItem.getPromotionTag().isEmpty()) {
            tagList.addAll(goodsListItem.getPromotionTag());
        }
        if (goodsListItem.getServiceTag() != null && !goodsListItem.getServiceTag().isEmpty()) {
            tagList.addAll(goodsListItem.getServiceTag());
        }

        if (tagList.size() > 0) {
            int maxCount = 2;
            int tagListSize = tagList.size();
            int tagCount = tagListSize > maxCount ? maxCount : tagListSize;
            addTagViews(tagList.subList(0, tagCount), tagCount);
        }
    }


    @Override
    public void setData(GoodsListItem goodsListItem) {
        // A null entry leaves the row showing whatever it was last bound to.
        if (goodsListItem == null) {
            return;
        }
        ImageLoadUtil.loadImage(getContext(), goodsListItem.getPic1(), goodsImage);
        titleView.setText(goodsListItem.getItemName());
        SpannableString appPrice = new SpannableString(goodsListItem.getAppPrice());
        // Only the first character is drawn at half size. An empty price string gets no span.
        if (appPrice.length() > 0) {
            appPrice.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // set size
        }
        priceView.setText(appPrice);
        // A zero sale count hides the line, but the text below is formatted and set either way.
        if (goodsListItem.getSaleCount() == 0) {
            soldNumView.setVisibility(View.GONE);
        } else {
            soldNumView.setVisibility(View.VISIBLE);
        }
        soldNumView.setText(getContext().getResources()
                .getString(R.string.sold_num, PriceFormatter.formatCountWan(goodsListItem.getSaleCount())));
        showTags(goodsListItem);
    }

    /**
     * count must not exceed tagList.size(); showTags passes the sublist's own size. The left
     * margin and side padding are converted from dp, while the top padding of 2 is in raw pixels.
     */
    private void addTagViews(List<GoodsTag> tagList, int count) {
        int paddingRight = ScreenUtils.dp2px(getContext(), 2.0f);
        int leftMargin = ScreenUtils.dp2px(getContext(), 5.0f);
        for (int i = 0; i < count; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tagList.get(i).getTagName());
            textView.setTextSize(10);
            textView.setTextColor(ContextCompat.getColor(getContext(), com.lordera.qichechaoren.framework.R.color
                    .main_red));
            textView.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_red_10_bg);
            textView.setPadding(paddingRight, 2, paddingRight, paddingRight);
            LinearLayout.LayoutParams param = new
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(leftMargin, 0, 0, 0);
            textView.setLayoutParams(param);
            promotionTagLayout.addView(textView);
        }
    }

}
