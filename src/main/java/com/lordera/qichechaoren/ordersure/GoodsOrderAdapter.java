package com.lordera.qichechaoren.ordersure;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.Goods;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of the older order confirm pages: each goods item with its price and count, and
 * (objectType -1) the store's install services. A goods row says how it reaches the buyer once
 * the delivery is chosen (1 fitted at the store, 2 delivered home).
 */
public class GoodsOrderAdapter extends BaseAdapter {
    private final Context context;
    private List<Goods> goodsList;
    private int deliveryType;

    public GoodsOrderAdapter(Context context, List<Goods> goodsList) {
        this.context = context;
        this.goodsList = goodsList == null ? new ArrayList<Goods>() : goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList == null ? new ArrayList<Goods>() : goodsList;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    @Override
    public int getCount() {
        return goodsList.size();
    }

    @Override
    public Goods getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_sure_goods, parent, false);
        }
        Goods goods = getItem(position);
        TextView name = convertView.findViewById(R.id.tv_order_sure_goods_name);
        TextView price = convertView.findViewById(R.id.tv_order_sure_goods_price);
        TextView num = convertView.findViewById(R.id.tv_order_sure_goods_num);
        TextView delivery = convertView.findViewById(R.id.tv_order_sure_goods_delivery);
        ImageView image = convertView.findViewById(R.id.iv_order_sure_goods_image);
        if (goods.getObjectType() == -1) {
            name.setText(goods.getSerName());
            price.setText(PriceFormatter.formatPrice((long) goods.getSerPrice()));
            num.setText("");
            delivery.setVisibility(View.GONE);
        } else {
            name.setText(goods.getName());
            price.setText(goods.getIsGift() ? "赠品" : PriceFormatter.formatPrice(goods.getAppPrice()));
            num.setText("x" + Math.max(1, goods.getBuyNum()));
            delivery.setVisibility(deliveryType == 1 || deliveryType == 2 ? View.VISIBLE : View.GONE);
            delivery.setText(deliveryType == 1 ? "门店安装" : "配送到家");
        }
        ImageLoadUtil.loadImage(context, goods.getImage(), image);
        return convertView;
    }
}
