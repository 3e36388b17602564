package com.lordera.qichechaoren.superCard.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lordera.qichechaoren.framework.entity.AreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of a city's areas under the picker's button; picking one tells the listener its place and
 * name.
 */
public class AreaPicker {

    public interface OnAreaSelectedListener {
        void onAreaSelected(int areaIndex, String areaName);
    }

    private final Activity activity;
    private final List<AreaBean> areas = new ArrayList<>();
    private final ArrayAdapter<String> names;
    private final PopupWindow popup;
    private OnAreaSelectedListener listener;

    public AreaPicker(Activity activity) {
        this.activity = activity;
        names = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1);
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xFFFFFFFF);
        list.setAdapter(names);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onAreaSelected(position, areas.get(position).getAreaName());
                }
            }
        });
        popup = new PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /** The areas to pick from; the one named is the current choice. */
    public void setData(List<AreaBean> data, String selected) {
        areas.clear();
        areas.addAll(data);
        names.clear();
        for (AreaBean area : data) {
            names.add(area.getAreaName());
        }
    }

    public List<AreaBean> getAreas() {
        return areas;
    }

    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        if (!activity.isFinishing() && !popup.isShowing()) {
            popup.showAsDropDown(anchor);
        }
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void dismiss() {
        if (popup.isShowing()) {
            popup.dismiss();
        }
    }
}
