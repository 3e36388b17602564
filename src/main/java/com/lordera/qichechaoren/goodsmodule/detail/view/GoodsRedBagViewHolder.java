/*
 * Binds one red-bag gift to a row: name, instruction, activity date range and a receive button
 * whose enabled state and label come from the gift. Tapping the button asks the presenter to
 * receive that red bag and disables it at once.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.IGoodsDetail;
import com.lordera.qichechaoren.maintenance.entity.RedBag;

public class GoodsRedBagViewHolder extends BaseViewHolder<RedBag.RedBagGift> {
    private final IGoodsDetail.IPresenter mGoodsDetailPersenter;
    /**
     * These initialisers run after the super constructor has inflated the row layout, so the
     * lookups find this row's views.
     */
    SuperTextView mTvPrice = $(R.id.tv_price);
    TextView mTvDitcHint = $(R.id.tv_ditc_hint);
    TextView mTvDitcHint2 = $(R.id.tv_ditc_hint2);
    TextView mTvReceive = $(R.id.tv_receive);

    public GoodsRedBagViewHolder(ViewGroup parent, IGoodsDetail.IPresenter presenter) {
        super(parent, R.layout.goods_view_redbag_item);
        mGoodsDetailPersenter = presenter;
    }

    @Override
    public void setData(final RedBag.RedBagGift redBagGift) {
        // Re-applied on every bind, so a button disabled by an earlier tap is enabled again if the
        // row is rebound with a gift whose show status is 0.
        mTvReceive.setEnabled(redBagGift.getShowStatus() == 0);
        mTvReceive.setText(redBagGift.getBtnStatusDesc());

        // Cleared first because the holder is reused, and adding onto the previous content would
        // otherwise keep the old gift's name.
        mTvPrice.clear();
        mTvPrice.text(redBagGift.getName()).add();
        mTvDitcHint.setText(redBagGift.getInstruction());

        mTvDitcHint2.setText("活动时间：" + DateUtil.formatDate(redBagGift.getBeginTime(), "yyyy.MM.dd") + " —— " + DateUtil.formatDate(redBagGift.getEndTime(), "yyyy.MM.dd"));

        // A new listener replaces the old one on each bind, capturing this gift, so a tap always
        // receives the red bag currently shown.
        mTvReceive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                mGoodsDetailPersenter.receiveRedBag(redBagGift.getRedbagId());
                mTvReceive.setEnabled(false);
            }
        });
    }
}
