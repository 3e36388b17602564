/*
 * Binds one Goods item into a recycled list row. The constructor inflates the service row layout
 * and looks up its views once, and setData fills the image, styled name, prices, purchase count
 * and gift label on every bind. Which prices show depends on the app price and the market price. A
 * zero app price with a nonzero market price shows the market price struck through. A lower app
 * price shows beside a struck-through market price, and any other case shows only the app price.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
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

public class GoodsServiceViewHolder extends BaseViewHolder<Goods> {


    /**
     * Views found once in the constructor and reused by every setData call on this holder.
     */
    XCRoundRectImageView goodsImage;
    SuperTextView goodsName;
    SuperTextView price;
    SuperTextView originalPrice;
    TextView purchaseNum;
    TextView giftLabel;

    public GoodsServiceViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_service_style2);
        goodsImage = (XCRoundRectImageView) itemView.findViewById(R.id.iv_goodsImage);
        goodsName = (SuperTextView) itemView.findViewById(R.id.tv_goodsName);
        price = (SuperTextView) itemView.findViewById(R.id.tv_price);
        LinearLayout ll_price_parent = (LinearLayout) itemView.findViewById(R.id.layout_price);
        purchaseNum = (TextView) itemView.findViewById(R.id.tv_num);
        giftLabel = (TextView) itemView.findViewById(R.id.tv_gift);
        RelativeLayout layoutGoods = (RelativeLayout) itemView.findViewById(R.id.layout_goods);
        originalPrice = itemView.findViewById(R.id.tv_priceOriginal);
    }

    @Override
    public void setData(Goods data) {
        ImageLoadUtil.loadImage(getContext(), data.getImage(), goodsImage);

        goodsName.setText(data.getNameWithStyle(getContext()));

        // Example: app price 0 and market price 5000 take this branch; app price 0 and market
        // price 0 fail both tests and reach the last branch.
        if (data.getAppPrice() == 0 && data.getMarketPrice() != 0) {
            TextPaint textPaint = price.getPaint();
            textPaint.setAntiAlias(true);
            textPaint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            price.setText(PriceFormatter.formatPrice(data.getMarketPrice()));
            // Hidden here and in the last branch so a reused row does not keep a struck price from
            // an earlier bind.
            originalPrice.setVisibility(View.GONE);
        } else if (data.getAppPrice() < data.getMarketPrice()) {

            String formatPrice = PriceFormatter.formatPrice(data.getAppPrice());
            // shrink the currency sign relative to the digits
            int index = formatPrice.indexOf('￥');
            // Clears the strike-through that an earlier bind in the first branch may have left on
            // this reused view.
            price.getPaint().setFlags(0);
            if (index >= 0) {
                Spannable processedTitle = new SpannableString(formatPrice);
                processedTitle.setSpan(new RelativeSizeSpan(0.618f), index, index + 1, 33);
                price.setText(processedTitle);
            }

            originalPrice.setVisibility(View.VISIBLE);
            originalPrice.getPaint().setAntiAlias(true);
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPrice.setText(PriceFormatter.formatPrice(data.getMarketPrice()));
        } else {

            String formatPrice = PriceFormatter.formatPrice(data.getAppPrice());
            int index = formatPrice.indexOf('￥');
            if (index >= 0) {
                Spannable processedTitle = new SpannableString(formatPrice);
                processedTitle.setSpan(new RelativeSizeSpan(0.618f), index, index + 1, 33);
                price.getPaint().setFlags(0);
                price.setText(processedTitle);
            }
            originalPrice.setVisibility(View.GONE);
        }

        purchaseNum.setText(getContext().getString(R.string.purchase, data.getBuyNum()));

        // The label shows only when both prices are zero, which is the case that reaches the last
        // price branch and shows a zero price.
        giftLabel.setVisibility(data.getAppPrice() == 0 && data.getMarketPrice() == 0 ? View.VISIBLE : View.GONE);

    }
}
