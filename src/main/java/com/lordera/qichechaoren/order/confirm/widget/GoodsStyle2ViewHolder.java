/*
 * Binds one ordinary goods row of the order confirm list to layout_goods_style2: the image, styled
 * name, SKU attribute text, formatted price, purchase count, and gift and out-of-stock markers.
 * The adapter creates it for Goods whose object type is 0 and whose team type is neither 2 nor 3,
 * and setData runs on every bind.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class GoodsStyle2ViewHolder extends BaseViewHolder<Goods> {

    /**
     * Field initializers run after the super constructor has inflated layout_goods_style2, so
     * these lookups find views inside that layout.
     */
    XCRoundRectImageView mIvGoodsImage = $(R.id.iv_goodsImage);
    ImageView mIvOutOfStock = $(R.id.iv_outOfStock);
    SuperTextView mTvGoodsName = $(R.id.tv_goodsName);
    SuperTextView mTvPrice = $(R.id.tv_price);
    SuperTextView mTvPriceOriginal = $(R.id.tv_priceOriginal);
    LinearLayout mLayoutPrice = $(R.id.layout_price);
    TextView mTvNum = $(R.id.tv_num);
    TextView mTvGift = $(R.id.tv_gift);
    RelativeLayout mLayoutGoods = $(R.id.layout_goods);
    private TextView mSkuAttr = $(R.id.skuAttr);

    public GoodsStyle2ViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_goods_style2);
    }

    @Override
    public void setData(Goods data) {
        ImageLoadUtil.loadImage(getContext(), data.getImage(), mIvGoodsImage);
        mTvGoodsName.setText(data.getNameWithStyle(getContext()));
        mSkuAttr.setText(data.getSkuAttrName());
        String price = PriceFormatter.format(data.getAppPrice());
        // 全角人民币符号
        int index = price.indexOf('\uFFE5');
        if (index >= 0) {
            Spannable spanText = new SpannableString(price);
            // Only the one yuan-sign character (index to index + 1) gets a 0.618 relative size, so
            // in a price like ￥12.00 the sign draws at about 62% of the digits' size.
            spanText.setSpan(new RelativeSizeSpan(0.618f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvPrice.setText(spanText);
        }
        // R.string.purchase is a format string filled in with the buy count.
        mTvNum.setText(getContext().getString(R.string.purchase, data.getBuyNum()));
        // Visibility is set both ways because holders are recycled; setting only VISIBLE would
        // leave the marker showing on a later item that is not a gift.
        mTvGift.setVisibility(data.getIsGift() ? View.VISIBLE : View.GONE);
        mIvOutOfStock.setVisibility(data.isOutOfStock() ? View.VISIBLE : View.GONE);
    }
}
