/*
 * Binds one MaintenanceGoods entry to a row of the goods list. The constructor looks up the image,
 * name, price and "bought" views once. setData then loads the image and shows the bought marker
 * when the goods are bought. It shows the app price when that is positive, and the market price
 * otherwise. The name is built in a single SpannableStringBuilder: first the tag chips from
 * appendTagSpans, then the styled goods name, and finally a red highlight when the name carries
 * the current-selection marker.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.RoundBackgroundSpan;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

public class MaintenanceGoodsViewHolder extends BaseViewHolder<MaintenanceGoods> {

    private ImageView goodsImage;
    private TextView goodsNameText;
    private TextView marketPriceText;
    private TextView twlPriceText;
    /**
     * Shown only for goods already bought; setData toggles it between visible and gone.
     */
    private final View goodsTypeView;

    public MaintenanceGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.maintenance_adapter_change_good_item);
        goodsImage = $(R.id.iv_order_pic);
        goodsNameText = $(R.id.tv_tire_name);
        twlPriceText = $(R.id.tv_tire_twl_price);
        marketPriceText = $(R.id.tv_tire_market_price);
        goodsTypeView = $(R.id.tv_goods_type); // 已购买标识
    }

    @Override
    public void setData(MaintenanceGoods data) {
        // 绑定数据
        ImageLoadUtil.loadImage(getContext(), data.getImage(), goodsImage);
        if (data.isBought()) {
            goodsTypeView.setVisibility(View.VISIBLE);
        } else {
            goodsTypeView.setVisibility(View.GONE);
        }
        // Example: app price 0 and market price 120 shows the market price; any positive app price
        // takes precedence.
        if (data.getAppPrice() > 0) {
            twlPriceText.setText(PriceFormatter.formatYuan(data.getAppPrice()));
        } else {
            twlPriceText.setText(PriceFormatter.formatYuan(data.getMarketPrice()));
        }
        // The market-price view is hidden, and its paint is still given a strike-through flag.
        marketPriceText.setVisibility(View.GONE);
        marketPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // 加载商品名称
        SpannableStringBuilder marketGoodsName = new SpannableStringBuilder();
        // Tags are appended before the name, so they appear first on the line.
        this.appendTagSpans(data, marketGoodsName);
        marketGoodsName.append(data.getGoodsNameWithStyle(getContext()));
        // The check runs on the plain goods name, but the colour is applied to the end of the
        // builder holding the styled name.
        if (data.getGoodsName().contains("[当前选择]")){
            // Colours the last six characters in opaque red. Six is the length of the marker text
            // "[当前选择]".
            marketGoodsName.setSpan(new ForegroundColorSpan(0xffff0000),marketGoodsName.length() - 6,marketGoodsName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        goodsNameText.setText(marketGoodsName);
    }

    /**
     * 增加标签
     */
    private SpannableStringBuilder appendTagSpans(MaintenanceGoods good, SpannableStringBuilder marketGoodsName) {
        // With a null or empty tag list the builder is left untouched.
        if (good.getTagList() != null && good.getTagList().size() > 0) {
            for (String tagName : good.getTagList()) {
                // Each tag is padded with two spaces on each side so the rounded background has
                // room. Example: "A" becomes "  A  " (5 chars), and the span covers from length-5
                // to length.
                tagName = "  " + tagName + "  ";
                marketGoodsName.append(tagName);
                marketGoodsName.setSpan(new RoundBackgroundSpan(getContext()), marketGoodsName.length() - tagName.length(), marketGoodsName.length() - tagName.length() + tagName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The single space between tags is appended outside the span, so it gets no
                // background.
                marketGoodsName.append(" ");
            }
        }
        // Returns the same builder it was given; setData ignores the return value.
        return marketGoodsName;
    }
}
