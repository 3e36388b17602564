/*
 * Binds an ordinary goods row: the image, the styled name, the SKU attribute text, the price, the
 * purchase quantity, and the visibility of the gift tag and out-of-stock badge. Views are looked
 * up once in the constructor through $ and reused on every bind.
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
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class GoodsViewHolder extends BaseViewHolder<Goods> {

    XCRoundRectImageView imageView;

    ImageView outOfStockView;

    SuperTextView nameView;

    SuperTextView priceView;

    TextView numView;

    TextView giftView;

    private TextView skuAttrView;

    public GoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_goods_style2);

        imageView = $(R.id.iv_goodsImage);
        outOfStockView = $(R.id.iv_outOfStock);
        nameView = $(R.id.tv_goodsName);
        priceView = $(R.id.tv_price);
        SuperTextView priceOriginalView = $(R.id.tv_priceOriginal);
        LinearLayout priceLayout = $(R.id.layout_price);
        numView = $(R.id.tv_num);
        giftView = $(R.id.tv_gift);
        RelativeLayout goodsLayout = $(R.id.layout_goods);
        skuAttrView = $(R.id.skuAttr);

    }

    @Override
    public void setData(Goods data) {
        ImageLoadUtil.loadImage(getContext(), data.getImage(), imageView);

        nameView.setText(data.getNameWithStyle(getContext()));
        skuAttrView.setText(data.getSkuAttrName());

        // A one-character span shrinks the currency sign in the formatted price to 0.618 of the
        // text size. For a string such as "￥99.00", the sign sits at index 0 and the span covers
        // [0,1). The price text is set only when the sign is found.
        String formattedPrice = PriceFormatter.formatPrice(data.getAppPrice());
        int yuan = formattedPrice.indexOf('￥');
        if(yuan >= 0) {
            Spannable sp = new SpannableString(formattedPrice);
            RelativeSizeSpan ss = new RelativeSizeSpan(0.618f);
            sp.setSpan(ss, yuan, yuan + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(sp);
        }

        numView.setText(getContext().getString(R.string.purchase, data.getBuyNum()));
        // Both flags are applied on every bind, so a recycled row never keeps the gift or
        // out-of-stock state of an earlier item.
        giftView.setVisibility(data.getIsGift() ? View.VISIBLE : View.GONE);
        outOfStockView.setVisibility(data.isOutOfStock() ? View.VISIBLE : View.GONE);
    }
}
