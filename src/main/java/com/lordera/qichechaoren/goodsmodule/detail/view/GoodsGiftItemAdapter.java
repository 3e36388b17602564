/*
 * ListView adapter showing a goods item's gifts, one GoodsDetail per row with name, label image
 * and sold-out marker. getView inflates a row once, caches its views in a ViewHolder kept as the
 * view's tag, and rebinds every field on reuse.
 */
package com.lordera.qichechaoren.goodsmodule.detail.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.framework.util.CommonUtil;
import com.lordera.qichechaoren.goodsmodule.R;
import com.lordera.qichechaoren.goodsmodule.detail.entity.GoodsDetail;

import java.util.List;

/**
 * @Description: 商品的赠品列表展示的适配器。
 */
public class GoodsGiftItemAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The caller's list is stored as given, so later changes to it show up once the adapter is
     * notified; a null list makes getCount throw.
     */
    private final List<GoodsDetail> list;


    public GoodsGiftItemAdapter(Context context, List<GoodsDetail> data) {
        this.mContext = context;
        list = data;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are positions, so they are not stable when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        GoodsDetail goodsDetail = list.get(position);
        if (view == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout root's own layout parameters are not
            // applied.
            view = LayoutInflater.from(mContext).inflate(R.layout.goods_detail_gift_item, null);
            viewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.image = (ImageView) view.findViewById(R.id.img);
            view.setTag(viewHolder);
            viewHolder.runOut = (ImageView) view.findViewById(R.id.run_out);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.name.setText(goodsDetail.getItemName());
        // The flag computed from category code and server flag picks between the two gift label
        // images.
        if (CommonUtil.invertFlag(goodsDetail.getCategoryCode(), goodsDetail.isServer())) {
            viewHolder.image.setImageResource(R.drawable.label_gift);
        } else {
            viewHolder.image.setImageResource(R.drawable.label_gift2);
        }
        // Visibility is set in both branches because a recycled row may still show the marker from
        // its previous item.
        if (goodsDetail.isRunOut()) {
            viewHolder.runOut.setVisibility(View.VISIBLE);
        } else {
            viewHolder.runOut.setVisibility(View.GONE);
        }
        return view;
    }

    static final class ViewHolder {
        TextView name;
        ImageView image;
        ImageView runOut;
    }
}
