package com.lordera.qichechaoren.baoyang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lordera.qichechaoren.R;
import com.lordera.qichechaoren.baoyang.activity.BaoyangChangeActivity;
import com.lordera.qichechaoren.baoyang.model.bean.BaoyangBean;

import java.util.List;

/** The older maintenance page's items (a promotion or an item with its goods): checked while chosen; a goods row opens the change-goods page. */
public class BaoyangAdapter extends BaoyangGroupAdapter {
    private final Activity activity;
    private final long carCategoryId;
    private final ExpandableListView listView;

    public BaoyangAdapter(Activity activity, List<BaoyangBean> groups, final GoodsListener listener, long carCategoryId, ExpandableListView listView) {
        super(activity, groups);
        this.activity = activity;
        this.carCategoryId = carCategoryId;
        this.listView = listView;
        setOnCheckClickListener(new OnClickListener() {
            @Override
            public void onCheckClick(int position) {
                listener.onItemChecked(position);
            }
        });
    }

    /** Each item shows with its goods: the list opens every item (a tap on one doesn't fold it). */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (!isExpanded) {
            listView.expandGroup(groupPosition);
        }
        return super.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BaoyangChangeActivity.class).putExtra("groupPosition", groupPosition)
                        .putExtra("childPosition", childPosition).putExtra("categoryId", carCategoryId)
                        .putExtra("goodsBean", getChild(groupPosition, childPosition)));
            }
        });
        return view;
    }
}
