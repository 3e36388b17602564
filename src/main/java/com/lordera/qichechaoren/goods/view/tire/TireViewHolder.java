/*
 * Fills one goods list row from a GoodsListItem. The constructor binds the annotated fields
 * through ButterKnife. setData then loads the picture, writes the title and price, and shows or
 * hides the sold count and the original badge. Binding must finish before any setData call,
 * because every view write in setData goes through these fields.
 */
package com.lordera.qichechaoren.goods.view.tire;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.GoodsListItem;
import com.lordera.qichechaoren.utils.ImageLoader;

@Deprecated
public class TireViewHolder extends BaseViewHolder<GoodsListItem> {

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
    @Bind(R.id.iv_goods_tag)
    ImageView mIvTag;

    @Override
    public void setData(GoodsListItem tire) {
        ImageLoader.load(getContext(),tire.getPic1(),mIvGoodsImg);
        mTvGoodsTitle.setText(tire.getItemName());
        SpannableString priceSpan = new SpannableString(tire.getAppPrice());
        // The span covers index 0 to 1, so only the first character of the price is drawn at half
        // size. This assumes getAppPrice returns at least one character.
        priceSpan.setSpan(new RelativeSizeSpan(0.5f),0,1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvGoodsPrice.setText(priceSpan);
        // A zero count hides the view, but the text is set in both cases, so a recycled row never
        // shows the previous item's number.
        mTvGoodsSoldNum.setVisibility(tire.getSaleCount() == 0 ? View.GONE : View.VISIBLE);
        // The sale count is the only format argument given to tire_sale_count.
        mTvGoodsSoldNum.setText(getContext().getResources().getString(R.string.tire_sale_count,tire.getSaleCount()));
        mIvOriginalGoods.setVisibility(tire.isOriginal() ? View.VISIBLE : View.GONE);
    }

    protected TireViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
