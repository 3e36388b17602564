/*
 * Shows bought goods as cards in a RecyclerView. Each card shows the goods' pic1 image, item name
 * and appPrice, and tapping it opens the goods preview through RouteHelper with that item's id.
 * All items share one layout.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/**
 * 支付成功的recyclerview的数据适配器,使用cardview作父布局,实现内容可点击
 */
public class PaySuccessAdapter extends RecyclerView.Adapter<PaySuccessAdapter.ViewHolder> {
    private static final int TYPE_TIRE = 10;
    private static final int TYPE_OIL = 102;
    private final LayoutInflater layoutInflater;
    private List<GoodsListItem> mDatas;
    private Context mContext;

    public PaySuccessAdapter(Context mContext, List<GoodsListItem> mDatas) {
        super();
        this.mContext = mContext;
        this.layoutInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // Passing the parent with attachToRoot false gives the card layout params from the
        // RecyclerView while leaving attachment to it.
        View view = layoutInflater.inflate(R.layout.recyclerviewitem_for_paysuccess, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final GoodsListItem goodsItem = mDatas.get(position);
        ImageLoadUtil.loadImage(mContext, goodsItem.getPic1(), holder.iv_commodity);
        holder.tv_commodity.setText(goodsItem.getItemName());
        holder.tv_money.setText(goodsItem.getAppPrice());
        // A new listener is set on every bind, replacing the one from the card's previous item; it
        // looks up the id in mDatas when tapped.
        holder.cardView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                RouteHelper.openGoodPreview(mContext, mDatas.get(position).getId(), true,false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list yields zero items, so onBindViewHolder never indexes it.
        return mDatas == null ? 0 : mDatas.size();
    }

    /**
     * 自定义ViewHolder
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        CardView cardView; // 圆角卡片
        ImageView iv_commodity; // 商品图片
        TextView tv_commodity; // 商品名称
        TextView tv_money; // 现价

        public ViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardview_pay_success);
            iv_commodity = (ImageView) itemView.findViewById(R.id.iv_commodity);
            tv_commodity = (TextView) itemView.findViewById(R.id.tv_commodity);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
        }
    }
}
