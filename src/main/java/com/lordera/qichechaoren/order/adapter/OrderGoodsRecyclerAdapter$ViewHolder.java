/*
 * Holds the views of one OrderGoodsRecyclerAdapter row, so they are looked up once when the row is
 * created and reused on every rebind. The fields are package-private because the binder in the
 * same package assigns them directly.
 */
package com.lordera.qichechaoren.order.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.widget.XCRoundRectImageView;

public class OrderGoodsRecyclerAdapter$ViewHolder extends RecyclerView.ViewHolder {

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

    @Bind(R.id.rl_order_server_price)
    RelativeLayout rl_order_server_price;//活动商品价格样式
    @Bind(R.id.tv_order_server_price)
    TextView tv_order_server_price;

    @Bind(R.id.tv_good_status_name)
    TextView tv_good_status_name;//商品订单状态
    @Bind(R.id.tv_good_guige)
    TextView tv_good_guige;//赠品标示
    @Bind(R.id.tv_gift2)//赠品标示
            TextView tvGift2;
    @Bind(R.id.view_fenggexian_gray)
    View view_fenggexian_gray;
    @Bind(R.id.view_fenggexian_gray1)
    View view_fenggexian_gray1;//block分隔线

    @Bind(R.id.rl_order_item)
    RelativeLayout rl_order_item;
    @Bind(R.id.include_order_item)
    View include_order_item;//正常订单布局
    @Bind(R.id.tv_order_promotion_name)
    TextView tv_order_promotion_name;
    @Bind(R.id.tv_order_promotion_price)
    TextView tv_order_promotion_price;

    public OrderGoodsRecyclerAdapter$ViewHolder(View itemView) {
        super(itemView);
        // Fills every @Bind field through the matching $$ViewBinder class. It throws if the
        // inflated layout lacks any bound id, so a holder that gets constructed has all its fields
        // set.
        ButterKnife.bind(this, itemView);

    }
}
