/*
 * Binds a promotion goods row using the same layout as ordinary goods. The name is prefixed with a
 * tag drawn by RoundBackgroundSpan, and the price is drawn with strike-through. Quantity, gift tag
 * and out-of-stock badge are set as in the ordinary row.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.content.Context;
import android.graphics.Paint;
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
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class PromotionGoodsViewHolder extends BaseViewHolder<Goods> {

    XCRoundRectImageView imageView;

    ImageView outOfStockView;

    SuperTextView nameView;

    SuperTextView priceView;

    TextView numView;

    TextView giftView;

    public PromotionGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_goods_style2);

        imageView = (XCRoundRectImageView) itemView.findViewById(R.id.iv_goodsImage);
        outOfStockView = (ImageView) itemView.findViewById(R.id.iv_outOfStock);
        nameView = (SuperTextView) itemView.findViewById(R.id.tv_goodsName);
        priceView = (SuperTextView) itemView.findViewById(R.id.tv_price);
        SuperTextView priceOriginalView = (SuperTextView) itemView.findViewById(R.id.tv_priceOriginal);
        LinearLayout priceLayout = (LinearLayout) itemView.findViewById(R.id.layout_price);
        numView = (TextView) itemView.findViewById(R.id.tv_num);
        giftView = (TextView) itemView.findViewById(R.id.tv_gift);
        RelativeLayout goodsLayout = (RelativeLayout) itemView.findViewById(R.id.layout_goods);

    }

    @Override
    public void setData(Goods data) {
        Context context = getContext();
        ImageLoadUtil.loadImage(context, data.getImage(), imageView);
        // The text is cleared before the tag is added and the name appended, so each bind builds
        // the name from the start.
        nameView.clear();
        nameView.text(" 活动 ").setSpan(new RoundBackgroundSpan(context)).add();
        nameView.append(data.getNameWithStyle(context));

        priceView.getPaint().setAntiAlias(true);
        // The strike-through flag is ORed into the existing paint flags, so anti-aliasing and the
        // other flags stay set; repeating this on later binds changes nothing further.
        priceView.getPaint().setFlags(priceView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Unlike the ordinary row, the formatted price is set as is, with no span on the currency
        // sign.
        priceView.setText(PriceFormatter.formatPrice(data.getAppPrice()));
        numView.setText(context.getString(R.string.purchase, data.getBuyNum()));
        giftView.setVisibility(data.getIsGift() ? View.VISIBLE : View.GONE);
        outOfStockView.setVisibility(data.isOutOfStock() ? View.VISIBLE : View.GONE);
    }
}
