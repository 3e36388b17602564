/*
 * Binds one goods row that belongs to a package, reusing layout_goods_style2. The adapter creates
 * it for Goods with team type 3. setData puts a tag-styled label before the name, shows the
 * formatted app price struck through, and sets the purchase count and the gift and out-of-stock
 * markers.
 */
package com.lordera.qichechaoren.order.confirm.widget;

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
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;
import com.lordera.qichechaoren.framework.widget.TagSpan;

public class PackageGoodsViewHolder extends BaseViewHolder<Goods> {
    /**
     * Initializers run after the super constructor has inflated the layout, so itemView is ready
     * when these lookups happen.
     */
    XCRoundRectImageView mIvGoodsImage = (XCRoundRectImageView)itemView.findViewById(R.id.iv_goodsImage);
    ImageView mIvOutOfStock = (ImageView)itemView.findViewById(R.id.iv_outOfStock);
    SuperTextView mTvGoodsName = (SuperTextView)itemView.findViewById(R.id.tv_goodsName);
    SuperTextView mTvPrice = (SuperTextView)itemView.findViewById(R.id.tv_price);
    SuperTextView mTvPriceOriginal =  (SuperTextView)itemView.findViewById(R.id.tv_priceOriginal);
    LinearLayout mLayoutPrice = (LinearLayout)itemView.findViewById(R.id.layout_price);
    TextView mTvNum = (TextView)itemView.findViewById(R.id.tv_num);
    TextView mTvGift = (TextView)itemView.findViewById(R.id.tv_gift);
    RelativeLayout mLayoutGoods = (RelativeLayout)itemView.findViewById(R.id.layout_goods);

    public PackageGoodsViewHolder(ViewGroup parent) {
        super(parent, R.layout.layout_goods_style2);
    }

    @Override
    public void setData(Goods data) {
        //加载图片
        ImageLoadUtil.loadImage(getContext(), data.getImage(), mIvGoodsImage);
        //加载活动标记和商品名称
        mTvGoodsName.clear();
        // The label text gets a TagSpan and is added first; the styled name is appended after it,
        // so the label always comes before the name.
        mTvGoodsName.text(" 活动 ").setSpan( new TagSpan( getContext() ) ).add();
        mTvGoodsName.append(data.getNameWithStyle(getContext()) );
        //加载商品价格，带删除线
        mTvPrice.getPaint().setAntiAlias(true);
        // Strike-through is added to the existing flag set.
        mTvPrice.getPaint().setFlags(mTvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The strike-through was OR'd into the existing paint flags just above, which keeps
        // anti-aliasing and any other flags already set; the flag stays on this view's paint for
        // later binds of the same holder.
        mTvPrice.setText(PriceFormatter.format(data.getAppPrice()));
        //加载购买数量
        mTvNum.setText(getContext().getString(R.string.purchase, data.getBuyNum()));
        //是否赠品
        mTvGift.setVisibility(data.getIsGift() ? View.VISIBLE : View.GONE);
        //是否缺货
        mIvOutOfStock.setVisibility(data.isOutOfStock() ? View.VISIBLE : View.GONE);

    }

}
