/*
 * Displays one RedBag.RedBagGift row in a list. The constructor inflates item_goods_redbag through
 * the base holder and then binds the views. setData fills in the name, instruction, date range and
 * claim button for each gift it is given.
 */
package com.lordera.qichechaoren.goods.datail.view;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.galtedor.supertextview.SuperTextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.goods.data.RedBag;
import com.lordera.qichechaoren.goods.datail.GoodsDetailCallback;
import com.lordera.qichechaoren.utils.DateUtils;

public class GoodsRedBagViewHolder extends BaseViewHolder<RedBag.RedBagGift> {

    @Bind(R.id.tv_price)SuperTextView mTvPrice;
    @Bind(R.id.tv_ditc_hint)TextView mTvDitcHint;
    @Bind(R.id.tv_ditc_hint2)TextView mTvDitcHint2;
    @Bind(R.id.tv_receive)TextView mTvReceive;

    final GoodsDetailCallback callback;
    public GoodsRedBagViewHolder(ViewGroup parent, GoodsDetailCallback callback) {
        super(parent, R.layout.item_goods_redbag);
        this.callback = callback;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setData(RedBag.RedBagGift data) {
        // The claim button is enabled only when showStatus is 0; its label always comes from
        // btnStatusDesc.
        mTvReceive.setEnabled(data.getShowStatus() == 0); // 领取状态
        mTvReceive.setText(data.getBtnStatusDesc());
        mTvPrice.a();
        mTvPrice.a(data.getName()).c();
        mTvDitcHint.setText(data.getInstruction());
        // Both dates use the yyyy.MM.dd pattern, joined between the begin and end times.
        mTvDitcHint2.setText("活动时间：" + DateUtils.format(data.getBeginTime(), "yyyy.MM.dd") + " —— " + DateUtils.format(data.getEndTime(), "yyyy.MM.dd"));
        // A new listener is created on each bind, because a reused holder must act on the gift it
        // currently shows.
        mTvReceive.setOnClickListener(new RedBagClickListener(this, data));
    }
}
