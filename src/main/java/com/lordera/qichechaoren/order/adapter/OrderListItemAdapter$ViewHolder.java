/*
 * Caches the views of one OrderListItemAdapter row. getView stores the holder in the row view's
 * tag, so reused rows skip the id lookups. It is a plain object, not a RecyclerView holder.
 */
package com.lordera.qichechaoren.order.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

class OrderListItemAdapter$ViewHolder{
    final OrderListItemAdapter adapter;
    @Bind(R.id.iv_good_pic)
    XCRoundRectImageView iv_good_pic;//商品图片
    @Bind(R.id.tv_good_title)
    TextView tv_good_title;//商品名称
    @Bind(R.id.tv_good_num)
    TextView tv_good_num;//数量

    @Bind(R.id.tv_o_price)
    TextView tv_o_price;
    @Bind(R.id.tv_s_price)
    TextView tv_s_price;

    @Bind(R.id.tv_good_status_name)
    TextView tv_good_status_name;//商品订单状态
    @Bind(R.id.tv_good_guige)
    TextView tv_good_guige;//赠品标示
    @Bind(R.id.tv_gift2)//赠品标示
            TextView tvGift2;
    @Bind(R.id.div)
    View div;//分隔线

    OrderListItemAdapter$ViewHolder(OrderListItemAdapter adapter, View v) {
        this.adapter = adapter;
        // Throws if the inflated layout lacks any bound id.
        ButterKnife.bind(this, v);
    }
}
