/*
 * Shows a buy dialog whose bottom buttons follow the presenter's buy and cart states. The
 * presenter drives setButtonState once in the constructor and again on every setInfo, before the
 * parent applies the new content. Clicks on the close, confirm, buy, add-to-cart and spell views
 * lead either to dismissal or to the parent's buy, addCart and spell actions.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

public class GoodsSkuDialog extends GoodsBuyDialog {


    public GoodsSkuDialog(Context context, GoodsDetail info, IGoodsDetail.IPresenter presenter) {
        // setButtonState works on the parent's button fields, so it can only run after super
        // returns.
        super(context, info, presenter, null);
        setButtonState(presenter);
    }

    @Override
    public void setInfo(GoodsDetail info) {
        // Buttons are refreshed from the stored presenter before the parent applies the new goods
        // info.
        setButtonState(mGoodsDetailPresenter);
        super.setInfo(info);
    }

    /**
     * 按钮状态
     *
     * @param presenter
     */
    private void setButtonState(IGoodsDetail.IPresenter presenter) {
        // State 0 for both buy and cart means neither action is offered, so the single confirm
        // view replaces the button row; any other pair shows the row. Example: buy 0 and cart 2
        // shows the row, with buy hidden and add-to-cart shown but disabled.
        if (presenter.buyState() == 0 && presenter.cartState() == 0) {
            mSkuButton.setVisibility(View.GONE);
            mTvOk.setVisibility(View.VISIBLE);
        } else {
            mSkuButton.setVisibility(View.VISIBLE);
            mTvOk.setVisibility(View.GONE);
        }


        // The buy label is replaced only by a non-empty presenter name; otherwise the existing
        // text stays.
        if (!TextUtils.isEmpty(presenter.getButtonName())) {
            mBuy.setText(presenter.getButtonName());
        }
        // States map as 0 hidden, 1 shown and enabled, and 2 or 3 shown but disabled; any other
        // value leaves the button as it was.
        switch (presenter.buyState()) {
            case 0:
                mBuy.setVisibility(View.GONE);
                break;
            case 1:
                mBuy.setVisibility(View.VISIBLE);
                mBuy.setEnabled(true);
                break;
            case 2:
                mBuy.setVisibility(View.VISIBLE);
                mBuy.setEnabled(false);
                break;
            case 3:
                mBuy.setVisibility(View.VISIBLE);
                mBuy.setEnabled(false);
                break;
        }

        // The cart button follows the same state mapping as the buy button.
        switch (presenter.cartState()) {
            case 0:
                mAddCart.setVisibility(View.GONE);
                break;
            case 1:
                mAddCart.setVisibility(View.VISIBLE);
                mAddCart.setEnabled(true);
                break;
            case 2:
                mAddCart.setVisibility(View.VISIBLE);
                mAddCart.setEnabled(false);
                break;
            case 3:
                mAddCart.setVisibility(View.VISIBLE);
                mAddCart.setEnabled(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // library module ids are not constant, so no switch here
        int id = v.getId();
        if (id == R.id.close || id == R.id.v_close) {
            dismiss();
        } else if (id == R.id.tv_ok) {
            dismiss();
        } else if (id == R.id.buy) {
            buy();
        } else if (id == R.id.add_cart) {
            addCart();
        } else if (id == R.id.spell) {
            spell();
        }
    }
}
