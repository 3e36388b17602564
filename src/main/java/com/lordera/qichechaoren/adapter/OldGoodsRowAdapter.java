package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/**
 * The older goods row (item_goods_old: picture, name, price in yuan and sales) over a list of one
 * goods bean; each older goods adapter says where its bean keeps these.
 */
abstract class OldGoodsRowAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> goods;

    OldGoodsRowAdapter(Context context, List<T> goods) {
        this.context = context;
        this.goods = goods;
    }

    abstract long idOf(T item);

    abstract String nameOf(T item);

    abstract double yuanOf(T item);

    abstract long salesOf(T item);

    abstract String pictureOf(T item);

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public T getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return idOf(goods.get(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_goods_old, parent, false);
        T item = goods.get(position);
        ((TextView) row.findViewById(R.id.tv_goods_name_old)).setText(nameOf(item));
        ((TextView) row.findViewById(R.id.tv_goods_price_old)).setText(
                context.getString(R.string.goods_price_old, yuanOf(item)));
        ((TextView) row.findViewById(R.id.tv_goods_sales_old)).setText(
                context.getString(R.string.goods_sales_old, salesOf(item)));
        ImageLoadUtil.loadImage(context, pictureOf(item), (ImageView) row.findViewById(R.id.iv_goods_pic_old));
        return row;
    }
}
