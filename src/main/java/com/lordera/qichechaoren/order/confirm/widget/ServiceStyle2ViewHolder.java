/*
 * Binds one service row, a Goods with object type -1, to layout_service_style2. setData picks one
 * of three price layouts from the app price and the market price. In each branch it may change the
 * main price view's paint flags, because a recycled holder keeps the flags an earlier item left
 * behind. The second price view shows a struck-through market price only when the app price is
 * lower.
 */
package com.lordera.qichechaoren.order.confirm.widget;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class ServiceStyle2ViewHolder extends BaseViewHolder<Goods> {

    XCRoundRectImageView mIvGoodsImage = (XCRoundRectImageView)itemView.findViewById(R.id.iv_goodsImage);
    SuperTextView mTvGoodsName = (SuperTextView)itemView.findViewById(R.id.tv_goodsName);
    SuperTextView mTvPrice = (SuperTextView)itemView.findViewById(R.id.tv_price);
    LinearLayout mLayoutPrice = (LinearLayout)itemView.findViewById(R.id.layout_price);
    TextView mTvNum = (TextView)itemView.findViewById(R.id.tv_num);
    TextView mTvGift = (TextView)itemView.findViewById(R.id.tv_gift);
    RelativeLayout mLayoutGoods = (RelativeLayout)itemView.findViewById(R.id.layout_goods);
    //阶梯价对应的view，仅在优惠价低于市场价时显示，其余情况隐藏
    SuperTextView mTvSPrice = (SuperTextView)itemView.findViewById(R.id.tv_priceOriginal);

    /**
     *
     * @param parent the goods view is added to
     */
    public ServiceStyle2ViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_service_style2);
    }

    /**
     *
     * 价格与市场价均为0元时显示赠品标记
     */
    @Override
    public void setData(Goods data) {
        //加载图片
        ImageLoadUtil.loadImage(getContext(), data.getImage(), mIvGoodsImage);
        //加载商品名称
        mTvGoodsName.setText(data.getNameWithStyle(getContext()));

        // Example: an app price of 0 with a market price of 100 takes this branch, which shows 100
        // struck through in the main price view and no second price.
        if(data.getAppPrice() == 0 && data.getMarketPrice() != 0){
            mTvPrice.getPaint().setAntiAlias(true);
            // setFlags replaces the whole flag set with strike-through plus anti-aliasing.
            mTvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvPrice.setText(PriceFormatter.format(data.getMarketPrice()));
            //阶梯价对应的view，隐藏
            mTvSPrice.setVisibility(View.GONE);
        }else
            //阶梯价对应的view，显示,需要需要特殊处理
            if(data.getAppPrice()<data.getMarketPrice()){
            // Example: an app price of 80 with a market price of 100 lands here; the main view
            // shows 80 with the small yuan sign, and the second view shows 100 struck through.
            String price = PriceFormatter.format(data.getAppPrice());
            // 全角人民币符号
            int index = price.indexOf('\uFFE5');
            // setFlags(0) drops every paint flag, anti-aliasing included, which removes a
            // strike-through that the first branch left on a recycled holder.
            mTvPrice.getPaint().setFlags(0);
            if (index >= 0) {
                Spannable spanText = new SpannableString(price);
                spanText.setSpan(new RelativeSizeSpan(0.618f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPrice.setText(spanText);
            }
            //阶梯价对应的view，显示
            mTvSPrice.setVisibility(View.VISIBLE);
            mTvSPrice.getPaint().setAntiAlias(true);
            mTvSPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvSPrice.setText(PriceFormatter.format(data.getMarketPrice()));
        }else{
            // Reached when the app price is at least the market price, including when both are 0;
            // for example, app 0 and market 0 shows the formatted 0 with no second price.
            String price = PriceFormatter.format(data.getAppPrice());
            int index = price.indexOf('\uFFE5');
            if (index >= 0) {
                Spannable spanText = new SpannableString(price);
                spanText.setSpan(new RelativeSizeSpan(0.618f), index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Here the flags are cleared only when the sign is found, in the same condition as
                // the text update.
                mTvPrice.getPaint().setFlags(0);
                mTvPrice.setText(spanText);
            }
            //阶梯价对应的view，隐藏
            mTvSPrice.setVisibility(View.GONE);
        }
        //加载购买数量
        mTvNum.setText(getContext().getString(R.string.purchase, data.getBuyNum()));
        //是否赠品，价格与市场价均为0元
        mTvGift.setVisibility(data.getAppPrice()==0&&data.getMarketPrice()==0 ? View.VISIBLE : View.GONE);
    }

}
