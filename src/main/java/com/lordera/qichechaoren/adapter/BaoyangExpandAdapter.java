package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.util.ImageLoadUtil;

import java.util.List;

/**
 * The maintenance items of a car, each a group with its goods below it (picture, name, price and count). A change of
 * the data is told to the page's callback.
 */
public class BaoyangExpandAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<BaoyangBean> groups;
    private final AdapterCallback callback;
    private final int mode;
    private final long carCategoryId;

    public BaoyangExpandAdapter(Context context, List<BaoyangBean> groups, AdapterCallback callback, int mode, long carCategoryId) {
        this.context = context;
        this.groups = groups;
        this.callback = callback;
        this.mode = mode;
        this.carCategoryId = carCategoryId;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (callback != null) {
            callback.onDataChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BaoyangGoodBean> goods = groups.get(groupPosition).getList();
        return goods == null ? 0 : goods.size();
    }

    @Override
    public BaoyangBean getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public BaoyangGoodBean getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).getBaoyangName());
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_goods_old, parent, false);
        BaoyangGoodBean goods = getChild(groupPosition, childPosition);
        ((TextView) row.findViewById(R.id.tv_goods_name_old)).setText(goods.getGoodsName());
        ((TextView) row.findViewById(R.id.tv_goods_price_old)).setText(
                context.getString(R.string.goods_price_old, goods.getAppPrice()));
        ((TextView) row.findViewById(R.id.tv_goods_sales_old)).setText("x" + goods.getBuyNum());
        ImageLoadUtil.loadImage(context, goods.getImage(), (ImageView) row.findViewById(R.id.iv_goods_pic_old));
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
