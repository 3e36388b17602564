package com.lordera.qichechaoren.adapter;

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

import java.util.List;

/** Rows of the goods the older goods page recommends: picture, name, price in yuan and month sales. */
public class RecommendGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<Goods> goods;

    public RecommendGoodsAdapter(Context context, List<Goods> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Goods getItem(int position) {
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
        Goods item = goods.get(position);
        ((TextView) row.findViewById(R.id.tv_goods_name_old)).setText(item.getName());
        ((TextView) row.findViewById(R.id.tv_goods_price_old)).setText(
                context.getString(R.string.goods_price_old, item.getPromotionPrice()));
        ((TextView) row.findViewById(R.id.tv_goods_sales_old)).setText(
                context.getString(R.string.goods_sales_old, (long) item.getMonthSellCount()));
        List<String> images = item.getMasterImg();
        ImageLoadUtil.loadImage(context, images == null || images.isEmpty() ? null : images.get(0),
                (ImageView) row.findViewById(R.id.iv_goods_pic_old));
        return row;
    }
}
