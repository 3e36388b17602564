/*
 * Binds one cart goods entry to the read-only cart row. setData branches on isLost. A lost item
 * hides the selector, price, count and spec, greys the name and shows its hint text. An available
 * item shows those views, puts a tag before the name when the item is not sold in the app, and
 * shows its purchase note in red. Selection clicks go to the ICartPresenter with the adapter
 * position, and tapping the row opens the goods page only for items that are not lost.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.ScreenUtils;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;
import com.lordera.qichechaoren.framework.widget.TagSpan;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;

public class GoodsViewHolder extends BaseViewHolder<CartGoods> {
    /**
     * Row tag for the plain goods layout, distinct from the 2 used by LineViewHolder and the 3
     * used by GoodsEditViewHolder.
     */
    public static final int VIEW_TAG = 0;
    private final ICartPresenter mCartPresenter;
    private final View mItem;
    private View mGoodsSelect;
    private TextView mGoodsLose;
    private ImageView mGoodsPic;
    private SuperTextView mGoodsName;
    private TextView mPrice;
    private TextView mSkuText;
    private TextView mGoodsLess;
    private TextView mBuyNum;

    public GoodsViewHolder(ViewGroup parent, ICartPresenter cartPresenter) {
        super(parent, R.layout.goods_cart_item);
        this.mCartPresenter = cartPresenter;
        mItem = $(R.id.item);
        mGoodsSelect = $(R.id.iv_goods_select);
        mGoodsLose = $(R.id.tv_goods_xiajia);
        mGoodsPic = $(R.id.iv_goods_pic);
        mGoodsName = $(R.id.tv_goods_name);
        mPrice = $(R.id.tv_twl_price);
        mSkuText = $(R.id.sku_text);
        mGoodsLess = $(R.id.tv_goods_less);
        mBuyNum = $(R.id.buy_num);
    }

    @Override
    public void setData(final CartGoods cartGoods) {

        mGoodsSelect.setSelected(cartGoods.isChoose());
        mGoodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCartPresenter.chooseItem(getAdapterPosition());
            }
        });
        ImageLoadUtil.loadImage(getContext(), cartGoods.getImage(), mGoodsPic);
        // Both branches set the visibility of the same views and both set the name colour, so a
        // recycled row that switches between lost and available keeps no stale state.
        if (cartGoods.isLost()) {
            mGoodsLose.setVisibility(View.VISIBLE);
            mGoodsSelect.setVisibility(View.GONE);
            mGoodsName.setText(cartGoods.getItemName());
            mGoodsName.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_mid));
            mPrice.setVisibility(View.GONE);
            mBuyNum.setVisibility(View.GONE);
            mSkuText.setVisibility(View.GONE);
            mGoodsLess.setVisibility(View.VISIBLE);
            mGoodsLess.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_mid));
            mGoodsLess.setText(cartGoods.getHint());
        } else {
            mGoodsLose.setVisibility(View.GONE);
            mBuyNum.setVisibility(View.VISIBLE);
            mGoodsSelect.setVisibility(View.VISIBLE);
            mGoodsName.setTextColor(getContext().getResources().getColor(R.color.qccr_c_text_dark));
            if (!cartGoods.isAppSale()) {
                // Items not sold in the app get a highlighted tag before the name
                mGoodsName.clear();
                // The tag is drawn at 0.8 of the font size with a TagSpan, and the name gets a
                // leading space to separate it from the tag.
                mGoodsName.text("  官网专供  ").setFontRelativeSize(0.8f)
                        .setSpan(new TagSpan(getContext())).add()
                        .text(" " + cartGoods.getItemName()).add();
            } else {
                mGoodsName.setText(cartGoods.getItemName());
            }
            // The spec line is hidden when the spec text is null or empty, so no blank line takes
            // up space.
            if (TextUtils.isEmpty(cartGoods.getGoodsSpecAttr())) {
                mSkuText.setVisibility(View.GONE);
            } else {
                mSkuText.setVisibility(View.VISIBLE);
                mSkuText.setText(cartGoods.getGoodsSpecAttr());
            }
            mPrice.setVisibility(View.VISIBLE);
            // The shown price comes from getDuePrice passed through PriceFormatter.formatAmount.
            mPrice.setText(PriceFormatter.formatAmount(cartGoods.getDuePrice()));
            mGoodsLess.setTextColor(getContext().getResources().getColor(R.color.main_red));
            // The red note shows only when getPurchaseDesc is non-empty; the lost branch reuses
            // this view in grey for the hint text instead.
            mGoodsLess.setVisibility(TextUtils.isEmpty(cartGoods.getPurchaseDesc()) ? View.GONE : View.VISIBLE);
            mGoodsLess.setText(cartGoods.getPurchaseDesc());
        }
        // The count text is set in both cases, even when the view is hidden; a buy count of 2
        // shows as "X 2".
        mBuyNum.setText(String.format("X %s", cartGoods.getBuyNum()));
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isLost is checked again at click time on the item captured at bind.
                if (!cartGoods.isLost()) {
                    RouteHelper.openGoodsPage(getContext(), cartGoods.getItemId());
                }
            }
        });
    }
}
