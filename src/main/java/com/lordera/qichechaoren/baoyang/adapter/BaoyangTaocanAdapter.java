package com.lordera.qichechaoren.baoyang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.activity.BaoyangChangeActivity;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;
import com.lordera.qichechaoren.framework.util.PriceFormatter;

import java.util.List;

/**
 * The older package page's groups: the chosen package (isTaoCan 1), the recommended items' heading (isTaoCan 2), the
 * recommended items; a goods row opens the change-goods page for it.
 */
public class BaoyangTaocanAdapter extends BaoyangGroupAdapter {
    private final Activity activity;
    private final GoodsChangeListener listener;
    private final long carCategoryId;
    private BaoyangBean selected;

    public BaoyangTaocanAdapter(Activity activity, List<BaoyangBean> groups, GoodsChangeListener listener, long carCategoryId) {
        super(activity, groups);
        this.activity = activity;
        this.listener = listener;
        this.carCategoryId = carCategoryId;
    }

    public void setSelectedBaoyang(BaoyangBean selected) {
        this.selected = selected;
    }

    @Override
    String groupName(BaoyangBean group) {
        if (group.getIsTaoCan() == 1 && selected != null) {
            return selected.getBaoyangName();
        }
        return group.getIsTaoCan() == 2 ? context.getString(R.string.baoyang_recommended_items) : super.groupName(group);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        BaoyangBean group = groups.get(groupPosition);
        view.findViewById(R.id.cb_baoyang).setVisibility(View.GONE);
        if (group.getIsTaoCan() == 1 && selected != null) {
            ((android.widget.TextView) view.findViewById(R.id.tv_baoyang_price)).setText(PriceFormatter.formatPrice(selected.getPriceTotal()));
        } else if (group.getIsTaoCan() == 2) {
            ((android.widget.TextView) view.findViewById(R.id.tv_baoyang_price)).setText("");
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGoodsChange(0, getChild(groupPosition, childPosition), null, groupPosition, childPosition);
                activity.startActivity(new Intent(activity, BaoyangChangeActivity.class).putExtra("groupPosition", groupPosition)
                        .putExtra("childPosition", childPosition).putExtra("categoryId", carCategoryId)
                        .putExtra("goodsBean", getChild(groupPosition, childPosition)));
            }
        });
        return view;
    }
}
