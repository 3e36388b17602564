/*
 * Binds one MaintenanceGoods to a row of the goods-change list: image, a marker shown for bought
 * goods, a price and a name prefixed by tag chips. setData first builds the tag text with
 * getSpane, then appends the styled goods name, and recolours the end red when the name carries
 * the bracketed marker.
 */
package com.lordera.qichechaoren.maintenance.main.view;

import android.graphics.Color;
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
import com.lordera.qichechaoren.framework.widget.TagSpan;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.MaintenanceGoods;

public class MaintenanceChangeViewHolder extends BaseViewHolder<MaintenanceGoods> {

    private ImageView iv_order_pic;
    private TextView tv_tire_name;
    private TextView tv_tire_twl_price;
    private TextView tv_tire_market_price;
    private final View mGoodsType;

    public MaintenanceChangeViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.maintenance_adapter_change_good_item);

        iv_order_pic = $(R.id.iv_order_pic);
        tv_tire_name = $(R.id.tv_tire_name);
        tv_tire_twl_price = $(R.id.tv_tire_twl_price);
        tv_tire_market_price = $(R.id.tv_tire_market_price);
        mGoodsType = $(R.id.tv_goods_type);
    }

    /**
     * Runs on every rebind, so the marker's visibility is set explicitly in both branches to clear
     * state left from a recycled row.
     */
    @Override
    public void setData(MaintenanceGoods data) {
        ImageLoadUtil.loadImage(getContext(), data.getImage(),iv_order_pic);
        if(data.isBought()){
            mGoodsType.setVisibility(View.VISIBLE);
        }else {
            mGoodsType.setVisibility(View.GONE);
        }
        // Shows the app price when it is positive and otherwise falls back to the market price;
        // e.g. an app price of 0 and a market price of 12000 shows formatYuan(12000).
        if(data.getAppPrice()>0){
            tv_tire_twl_price.setText(PriceFormatter.formatYuan(data.getAppPrice()));
        }else{
            tv_tire_twl_price.setText(PriceFormatter.formatYuan(data.getMarketPrice()));
        }
        // The market-price view is hidden, though its strike-through flag is still set.
        tv_tire_market_price.setVisibility(View.GONE);
        tv_tire_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        SpannableStringBuilder spane = getSpane(data,new SpannableStringBuilder());
        spane.append(data.getGoodsNameWithStyle(getContext()));
        // The bracketed marker is six characters long, so the red span covers the last six
        // characters of the built text. It lands on the marker only when the styled name ends with
        // it.
        if(data.getGoodsName().contains("[当前选择]")){
            spane.setSpan(new ForegroundColorSpan(Color.RED),spane.length()-6,spane.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_tire_name.setText(spane);
    }
    /**
     * Appends each tag padded by two spaces on each side, spans a TagSpan over the padded tag,
     * then adds a separating space. A null or empty tag list leaves the builder untouched.
     */
    private SpannableStringBuilder getSpane(MaintenanceGoods data, SpannableStringBuilder spannableString) {
        if(data.getTagList()!=null&&data.getTagList().size()>0){
            for(String tag:data.getTagList()){
                tag="  "+tag+"  ";
                spannableString.append(tag);
                // The end index reduces to the current length; for tag "A", padded to five
                // characters, the span runs from length-5 to length.
                spannableString.setSpan(new TagSpan(getContext()),
                        spannableString.length()-tag.length(),
                        spannableString.length()-tag.length()+tag.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(" ");
            }
        }
        return spannableString;
    }
}
