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

import java.util.List;

/** The goods rows of an order being confirmed: picture, name, price and count. */
public class GoodsOrderAdapter extends BaseAdapter {
    private final Context context;
    private final List<Goods> goodsList;

    public GoodsOrderAdapter(Context context, List<Goods> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        return goodsList == null ? 0 : goodsList.size();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_sure_goods_old, parent, false);
        }
        Goods goods = getItem(position);
        ImageLoadUtil.loadImage(context, goods.getImage(), (ImageView) convertView.findViewById(R.id.order_goods_image));
        ((TextView) convertView.findViewById(R.id.order_goods_name)).setText(goods.getName());
        ((TextView) convertView.findViewById(R.id.order_goods_price)).setText(PriceFormatter.formatPrice((double) goods.getAppPrice()));
        ((TextView) convertView.findViewById(R.id.order_goods_count)).setText("x" + goods.getBuyNum());
        return convertView;
    }
}
