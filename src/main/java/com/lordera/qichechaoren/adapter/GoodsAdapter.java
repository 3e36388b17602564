package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/** The maintenance goods a maintenance item can take instead of its own: picture, name and price. */
public class GoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<BaoyangGoodBean> goods;

    public GoodsAdapter(Context context, List<BaoyangGoodBean> goods) {
        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods == null ? 0 : goods.size();
    }

    @Override
    public BaoyangGoodBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return goods.get(position).getGoodsId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_goods_old, parent, false);
        BaoyangGoodBean item = goods.get(position);
        ((TextView) row.findViewById(R.id.tv_goods_name_old)).setText(item.getGoodsName());
        ((TextView) row.findViewById(R.id.tv_goods_price_old)).setText(
                context.getString(R.string.goods_price_old, item.getAppPrice()));
        row.findViewById(R.id.tv_goods_sales_old).setVisibility(View.GONE);
        ImageLoadUtil.loadImage(context, item.getImage(), (ImageView) row.findViewById(R.id.iv_goods_pic_old));
        return row;
    }
}
