/*
 * Fills one goods grid cell from a GoodsListItem. The picture is loaded through ImageLoader, and
 * the name and price are set, with the price's first character drawn smaller. The sold-count line
 * is hidden when the count is zero, and the original-goods marker is shown from isOriginal.
 */
package com.lordera.qichechaoren.goods.view.goods;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.GoodsListItem;
import com.lordera.qichechaoren.utils.ImageLoader;

public class GoodsViewHolder extends BaseViewHolder<GoodsListItem> {

    @Bind(R.id.iv_goods_img)
    ImageView mIvGoodsImg;

    @Bind(R.id.tv_goods_title)
    TextView mTvGoodsTitle;

    @Bind(R.id.tv_goods_price)
    TextView mTvGoodsPrice;

    @Bind(R.id.tv_goods_sold_num)
    TextView mTvGoodsSoldNum;

    @Bind(R.id.iv_original_goods)
    ImageView mIvOriginalGoods;

    @Bind(R.id.iv_tag)
    ImageView mIvTag;

    public GoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_goods);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(GoodsListItem goodsListItem) {
        ImageLoader.display(getContext(), goodsListItem.getPic1(), mIvGoodsImg);
        mTvGoodsTitle.setText(goodsListItem.getItemName());
        SpannableString pricStr = new SpannableString(goodsListItem.getAppPrice());
        // Shrinks only the first character to half size, e.g. the leading symbol of "¥199". The
        // price string must be non-empty, since the span covers characters 0 to 1.
        pricStr.setSpan(new RelativeSizeSpan(0.5f), 0,1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvGoodsPrice.setText(pricStr);

        if (goodsListItem.getSaleCount() == 0) {
            mTvGoodsSoldNum.setVisibility(View.GONE);
        } else {
            mTvGoodsSoldNum.setVisibility(View.VISIBLE);
        }
        // The formatted count text is set even when the view is hidden, so it is already current
        // if a recycled row shows it again.
        mTvGoodsSoldNum.setText(getContext().getResources().getString(R.string.goods_sold_count, goodsListItem.getSaleCount()));
        mIvOriginalGoods.setVisibility(goodsListItem.isOriginal() ? View.VISIBLE : View.GONE);
    }
}
