/*
 * Binds one goods item to the goods_list_item row: its image, name, price with the first character
 * at half size, a sold count hidden when zero, and up to two tags. Promotion tags are listed
 * before service tags, and the first two of the combined list become small red-bordered TextViews.
 * These are added to a LinearLayout that is cleared on each bind, so a recycled row keeps no tags
 * from an earlier item.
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
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.goodsmodule.R;

import java.util.ArrayList;
import java.util.List;

public class GoodsViewHolder extends BaseViewHolder<GoodsListItem> {

    ImageView mIvGoodsImg;
    TextView mTvGoodsTitle;
    TextView mTvGoodsPrice;
    TextView mTvGoodsSoldNum;
    ImageView mIvTag;
    LinearLayout mLlPromotionTag;

    public GoodsViewHolder(ViewGroup itemView) {
        super(itemView, R.layout.goods_list_item);
        mIvGoodsImg = $(R.id.iv_goodsImg);
        mTvGoodsTitle = $(R.id.tv_goodsTitle);
        mTvGoodsPrice = $(R.id.tv_goodsPrice);
        mTvGoodsSoldNum = $(R.id.tv_goodsSoldNum);
        mIvTag = $(R.id.iv_tag);
        mLlPromotionTag = $(R.id.ll_promotion_tag);
    }

    @Override
    public void setData(GoodsListItem data) {
        // A null item leaves the row's previous contents untouched.
        if (data == null) {
            return;
        }
        ImageLoadUtil.loadImage(getContext(), data.getPic1(), mIvGoodsImg);
        mTvGoodsTitle.setText(data.getItemName());
        // The span covers index 0 to 1, so only the first character is drawn at half size. The
        // price string needs at least one character, because setSpan over 0..1 throws on an empty
        // string.
        SpannableString string=new SpannableString(data.getAppPrice());
        //参数二是缩小或放大，是原尺寸的多少倍，参数三到四是缩放字符串的起始下标，参数四为起始到结束字符串的下标
        string.setSpan(new RelativeSizeSpan(0.5f),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //将缩小改样式的字符串覆盖TextView之前内容
        mTvGoodsPrice.setText(string);
        if (data.getSaleCount() == 0) {
            mTvGoodsSoldNum.setVisibility(View.GONE);
        } else {
            mTvGoodsSoldNum.setVisibility(View.VISIBLE);
        }
        // The count text is set even when hidden, formatted by PriceFormatter.formatCountWan into
        // the sold_num string.
        mTvGoodsSoldNum.setText(getContext().getResources().getString(R.string.sold_num, PriceFormatter.formatCountWan(data.getSaleCount())));
        initPromotionTag(data);
    }

    private void initPromotionTag(GoodsListItem data) {
        // Clearing first stops tags from a previously bound item from staying in a recycled row.
        mLlPromotionTag.removeAllViews();
        List<GoodsTag> tagList = new ArrayList<>();
        if (data.getPromotionTag() != null && !data.getPromotionTag().isEmpty()) {
            tagList.addAll(data.getPromotionTag());
        }
        if (data.getServiceTag() != null && !data.getServiceTag().isEmpty()) {
            tagList.addAll(data.getServiceTag());
        }
        if (tagList.size() > 0) {
            // Caps the tags at two. For example, one promotion tag and three service tags make
            // four, and only the promotion tag and the first service tag are shown.
            int tagCount = tagList.size() > 2 ? 2 : tagList.size();
            addPromotionTags(tagList.subList(0, tagCount), tagCount);
        }

    }


    /**
     * tagCount must not exceed tagList's size, since each index up to tagCount is read.
     */
    private void addPromotionTags(List<GoodsTag> tagList, int tagCount) {
        int tagPadding2 = ScreenUtils.dp2px(getContext(), 2);
        int tagPadding5 = ScreenUtils.dp2px(getContext(), 5);
        for (int i = 0; i < tagCount; i++) {
            TextView textView = new TextView(getContext());
            textView.setText(tagList.get(i).getTagName());
            textView.setTextSize(10);
            textView.setTextColor(ContextCompat.getColor(getContext(), com.lordera.qichechaoren.framework.R.color.main_red));
            textView.setBackgroundResource(com.lordera.qichechaoren.framework.R.drawable.btn_border_red_10_bg);
            // The top padding is a raw 2 pixels, while the other sides use 2dp converted to
            // pixels.
            textView.setPadding(tagPadding2, 2, tagPadding2, tagPadding2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 5dp left margin separates each tag from the one before it.
            params.setMargins(tagPadding5, 0, 0, 0);
            textView.setLayoutParams(params);
            mLlPromotionTag.addView(textView);
        }
    }
}
