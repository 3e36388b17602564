/*
 * Add-to-cart variant of GoodsBuyDialog that reuses its layout and state with mIsAddCart set. The
 * confirm button calls the presenter's addCart and dismisses. Both close views only dismiss, and
 * any other click does nothing.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.content.Context;
import android.view.View;

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

/**
 * 加入购物车弹窗
 */
public class GoodsAddCartDialog extends GoodsBuyDialog {
    public GoodsAddCartDialog(Context context, GoodsDetail goodsDetail, IGoodsDetail.IPresenter goodsDetailPersenter) {
        super(context, goodsDetail, goodsDetailPersenter, null);
        // Assigned after the superclass constructor has returned.
        this.mIsAddCart = true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            mGoodsDetailPresenter.addCart();
            dismiss();
        }
    }
}
