/*
 * A purchase dialog built on BuyDialog that sets its inherited buy and OK buttons from the
 * presenter's SKU type and SKU name. It does this once at construction and again on every
 * bindGoods call. Clicks on the two close views or on OK dismiss the dialog, and a click on buy
 * hands off to the inherited confirmBuy.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;
import com.lordera.qichechaoren.goodsmodule.purchase.GoodsDetailPresenter;

public class BuyGoodsDialog extends BuyDialog {
    public BuyGoodsDialog(Context context, GoodsDetail goodsDetail, GoodsDetailPresenter presenter) {
        super(context, goodsDetail, presenter);
        updatePurchaseButton(presenter);
    }

    @Override
    public void bindGoods(GoodsDetail goodsDetail){
        // The button state is refreshed from the presenter before the inherited binding runs, so
        // each rebind reflects the presenter's current SKU type and name.
        updatePurchaseButton(presenter);
        super.bindGoods(goodsDetail);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            //关闭
            dismiss();
        } else if (id == R.id.tv_ok) {
            dismiss();
        } else if (id == R.id.buy) {
            //购买
            confirmBuy();
        }
    }
    /**
     * The first switch decides which button shows: type 0 shows OK only, and any other value shows
     * buy only. The second switch then sets enabled state: 1 is enabled, while 2 and 3 are visible
     * but disabled. Other values keep the first switch's visibility and the previous enabled
     * state. For example, type 2 with name "X" gives a visible, disabled buy button labelled "X",
     * with OK hidden.
     */
    private void updatePurchaseButton(GoodsDetailPresenter purchaseStatus){
        switch (purchaseStatus.getSkuType()){
            case 0:
                buyButton.setVisibility(View.GONE);
                okButton.setVisibility(View.VISIBLE);
                break;
            default:{
                buyButton.setVisibility(View.VISIBLE);
                okButton.setVisibility(View.GONE);
                break;
            }
        }
        // A null or empty SKU name leaves the buy button's existing text in place.
        if(!TextUtils.isEmpty(purchaseStatus.getSkuName())) {
            buyButton.setText(purchaseStatus.getSkuName());
        }
        switch(purchaseStatus.getSkuType()){
            case 0:
                buyButton.setVisibility(View.GONE);
                break;
            case 1:
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setEnabled(true);
                break;
            case 2:
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setEnabled(false);
                break;
            case 3:
                buyButton.setVisibility(View.VISIBLE);
                buyButton.setEnabled(false);
                break;
        }
    }
}
