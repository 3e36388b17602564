package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.entity.GoodsListItem;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/** Rows of the older goods lists (tyres, engine oils): picture, name, price in yuan and sales. */
public class TireListAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsListItem> goods;

    public TireListAdapter(Context context, List<GoodsListItem> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public GoodsListItem getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return goods.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_goods_old, parent, false);
        GoodsListItem item = goods.get(position);
        ((TextView) row.findViewById(R.id.tv_goods_name_old)).setText(item.getItemName());
        ((TextView) row.findViewById(R.id.tv_goods_price_old)).setText(
                context.getString(R.string.goods_price_old, item.getSalePrice() / 100.0));
        ((TextView) row.findViewById(R.id.tv_goods_sales_old)).setText(
                context.getString(R.string.goods_sales_old, item.getSaleCount()));
        ImageLoadUtil.loadImage(context, item.getPic1(), (ImageView) row.findViewById(R.id.iv_goods_pic_old));
        return row;
    }
}
