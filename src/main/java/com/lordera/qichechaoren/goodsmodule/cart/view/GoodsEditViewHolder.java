/*
 * Binds one cart goods entry to the editable cart row, which has a selection toggle, an image, a
 * quantity stepper, a purchase note and a spec chooser. setData fills the views from the CartGoods
 * and sets click listeners that pass the holder's adapter position to the ICartPresenter. The
 * presenter, not the row, changes selection, quantity and spec. The selector and editor are shown
 * for every item, but tapping the row opens the goods page only when the item is not lost.
 */
package com.lordera.qichechaoren.goodsmodule.cart.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.cart.entity.CartGoods;
import com.lordera.qichechaoren.goodsmodule.cart.presenter.ICartPresenter;

public class GoodsEditViewHolder extends BaseViewHolder<CartGoods> {
    /**
     * Row tag for the editable layout, distinct from the 0 of GoodsViewHolder and the 2 of
     * LineViewHolder.
     */
    public static final int VIEW_TAG = 3;
    private final ICartPresenter mCartPresenter;
    private final View mItem;
    private View mGoodsSelect;
    private ImageView mGoodsPic;
    private final View mGoodsEdit;
    private ImageView mNumLes;
    private ImageView mNumAdd;
    private TextView mCartNum;
    private TextView mGoodsLess;
    private TextView mSkuText;
    private View mSkuChoose;

    public GoodsEditViewHolder(ViewGroup parent, ICartPresenter cartPresenter) {
        super(parent, R.layout.goods_edit_cart_item);
        this.mCartPresenter = cartPresenter;
        mItem = $(R.id.item);
        mGoodsSelect = $(R.id.iv_goods_select);
        mGoodsPic = $(R.id.iv_goods_pic);
        mGoodsEdit = $(R.id.view_goods_editor);
        mNumLes = $(R.id.num_les);
        mNumAdd = $(R.id.num_add);
        mCartNum = $(R.id.tv_cart_num);
        mGoodsLess = $(R.id.tv_goods_less);
        mSkuText = $(R.id.sku_text);
        mSkuChoose = $(R.id.sku_choose);
    }

    @Override
    public void setData(final CartGoods cartGoods) {
        mGoodsSelect.setSelected(cartGoods.isChoose());
        mGoodsSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the click happens, not at bind time, so it follows
                // later moves in the list; RecyclerView returns NO_POSITION (-1) for a detached
                // holder.
                mCartPresenter.chooseItem(getAdapterPosition());
            }
        });
        ImageLoadUtil.loadImage(getContext(), cartGoods.getImage(), mGoodsPic);
        // Both views are made visible on every bind, so no earlier state of a recycled row can
        // leave them hidden.
        mGoodsSelect.setVisibility(View.VISIBLE);
        mGoodsEdit.setVisibility(View.VISIBLE);
        mNumLes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both stepper buttons pass the bound item and a fixed 0L; the presenter decides
                // what the new count is.
                mCartPresenter.lesCartGoodsNum(getAdapterPosition(),cartGoods,0L);

            }
        });
        mNumAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCartPresenter.addCartGoodsNum(getAdapterPosition(), cartGoods,0L);
            }
        });
        mCartNum.setText(String.valueOf(cartGoods.getBuyNum()));
        mItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!cartGoods.isLost()) {
                    RouteHelper.openGoodsPage(getContext(), cartGoods.getItemId());
                }
            }
        });
        // The note colour is set on every bind because the same TextView id is greyed for lost
        // items in the read-only layout.
        mGoodsLess.setTextColor(getContext().getResources().getColor(R.color.main_red));
        mGoodsLess.setVisibility(TextUtils.isEmpty(cartGoods.getPurchaseDesc()) ? View.GONE : View.VISIBLE);
        mGoodsLess.setText(cartGoods.getPurchaseDesc());
        // The spec chooser appears only when there is spec text, and the else branch clears the
        // text so a recycled row does not keep an old spec.
        if(!TextUtils.isEmpty(cartGoods.getGoodsSpecAttr())){
           mSkuChoose.setVisibility(View.VISIBLE);
            mSkuText.setText(cartGoods.getGoodsSpecAttr());
        }else {
            mSkuChoose.setVisibility(View.GONE);
            mSkuText.setText("");
        }
        // The listener is attached even when the chooser is GONE, but a hidden view receives no
        // clicks.
        mSkuChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCartPresenter.showSku(getAdapterPosition(), cartGoods);
            }
        });
    }
}
