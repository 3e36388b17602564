package com.lordera.qichechaoren.baoyang.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangGoodBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

/** Maintenance groups (a package, or the own choice when unnamed) with their goods; a group's check reports its position. */
public class BaoyangGroupAdapter extends BaseExpandableListAdapter {
    public interface OnClickListener {
        void onCheckClick(int position);
    }

    final Context context;
    final List<BaoyangBean> groups;
    private OnClickListener listener;

    public BaoyangGroupAdapter(Context context, List<BaoyangBean> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void setOnCheckClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<BaoyangGoodBean> list = groups.get(groupPosition).getList();
        return list == null ? 0 : list.size();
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

    /** The group's title: its name, or the own choice's. */
    String groupName(BaoyangBean group) {
        return PriceFormatter.isEmpty(group.getBaoyangName()) ? context.getString(R.string.baoyang_own_choice) : group.getBaoyangName();
    }

    /** An item's price as the page's total counts it: its goods (price × number) for an item (type 0), else its own total. */
    static double price(BaoyangBean group) {
        if (group.getType() != 0 || group.getList() == null) {
            return group.getPriceTotal();
        }
        double total = 0;
        for (BaoyangGoodBean goods : group.getList()) {
            total += goods.getAppPrice() * goods.getBuyNum();
        }
        return total;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        BaoyangBean group = groups.get(groupPosition);
        View view = BaoyangBeanAdapter.row(context, convertView, groupName(group), PriceFormatter.formatPrice(price(group)), group.isShow());
        view.findViewById(R.id.cb_baoyang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCheckClick(groupPosition);
                }
            }
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaoyangGoodBean goods = getChild(groupPosition, childPosition);
        View view = BaoyangBeanAdapter.row(context, convertView, goods.getGoodsName() + " ×" + goods.getBuyNum(), PriceFormatter.formatPrice(goods.getAppPrice()), true);
        view.findViewById(R.id.cb_baoyang).setVisibility(View.INVISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
