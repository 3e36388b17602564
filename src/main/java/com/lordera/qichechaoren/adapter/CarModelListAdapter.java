package com.lordera.qichechaoren.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lordera.qichechaoren.bean.CarModelBean;

import java.util.List;

/** The model picker's list: each make a group, its model names the rows below it. */
public class CarModelListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final List<CarModelBean> makes;

    public CarModelListAdapter(Context context, List<CarModelBean> makes) {
        this.context = context;
        this.makes = makes;
    }

    @Override
    public int getGroupCount() {
        return makes.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<String> models = makes.get(groupPosition).getChilds();
        return models == null ? 0 : models.size();
    }

    @Override
    public CarModelBean getGroup(int groupPosition) {
        return makes.get(groupPosition);
    }

    @Override
    public String getChild(int groupPosition, int childPosition) {
        return makes.get(groupPosition).getChilds().get(childPosition);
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
        return row(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition).getName());
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition));
    }

    private View row(View convertView, ViewGroup parent, int layout, String text) {
        View row = convertView != null ? convertView : View.inflate(context, layout, null);
        ((TextView) row.findViewById(android.R.id.text1)).setText(text);
        return row;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
