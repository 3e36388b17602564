/*
 * Binds one red-bag gift row: its name, its instruction and a start–end date range, plus a receive
 * button. The button's state comes from the gift, and clicking it asks the presenter to receive
 * that gift.
 */
package com.lordera.qichechaoren.maintenance.main.view.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.framework.listener.DebouncedClickListener;
import com.lordera.qichechaoren.framework.util.DateUtil;
import com.lordera.qichechaoren.maintenance.R;
import com.lordera.qichechaoren.maintenance.entity.RedBag;
import com.lordera.qichechaoren.maintenance.main.IHomeMaintenance;

public class RedBagViewHolder extends BaseViewHolder<RedBag.RedBagGift> {
    /**
     * Field initializers run after the super constructor has inflated the row layout, so these
     * lookups find the views.
     */
    SuperTextView mTvPrice = $(R.id.tv_price);
    TextView mTvDitcHint = $(R.id.tv_ditc_hint);
    TextView mTvDitcHint2 = $(R.id.tv_ditc_hint2);
    TextView mTvReceive = $(R.id.tv_receive);
    private final IHomeMaintenance.IPresenter mGoodsDetailPersenter;


    public RedBagViewHolder(ViewGroup parent, IHomeMaintenance.IPresenter goodsDetailPersenter) {
        super(parent, R.layout.maintenance_view_redbag_item);
        mGoodsDetailPersenter = goodsDetailPersenter;
    }

    @Override
    public void setData(final RedBag.RedBagGift redBagGift) {
        // The button is enabled only when showStatus is 0, and its label comes from the gift.
        mTvReceive.setEnabled(redBagGift.getShowStatus() == 0);
        mTvReceive.setText(redBagGift.getBtnStatusDesc());
        // Holders are reused, so the price view is cleared before the name is added; otherwise
        // text from an earlier gift would remain.
        mTvPrice.clear();
        mTvPrice.text(redBagGift.getName()).add();
        mTvDitcHint.setText(redBagGift.getInstruction());
        mTvDitcHint2.setText("活动时间：" + DateUtil.formatDate(redBagGift.getBeginTime(), "yyyy.MM.dd") + " —— " + DateUtil.formatDate(redBagGift.getEndTime(), "yyyy.MM.dd"));
        // A new listener is set on each bind so it captures the current gift. After a click the
        // button is disabled locally and stays so until the row is bound again.
        mTvReceive.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void singleClick(View v) {
                mGoodsDetailPersenter.receiveRedBag(redBagGift.getRedbagId());
                mTvReceive.setEnabled(false);
            }
        });
    }
}
