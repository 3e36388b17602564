package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.entity.Goods;

import java.util.List;

/** The goods that come with a goods: one line each, its name and number. */
public class GiftGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<Goods> gifts;

    public GiftGoodsAdapter(Context context, List<Goods> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        return gifts.size();
    }

    @Override
    public Goods getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView line = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        Goods gift = gifts.get(position);
        line.setText("赠品：" + gift.getName() + " ×" + Math.max(1, gift.getBuyNum()));
        return line;
    }
}
