package com.lordera.qichechaoren.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * A tab panel of the older goods and store lists: the options one below another; a tap tells the
 * listener the option's number (from "1") and its text.
 */
public class SortFilterView extends ListView {
    private final List<String> items;
    private OnSelectListener listener;

    public SortFilterView(Context context, List<String> items) {
        super(context);
        this.items = items;
        setBackgroundColor(0xFFFFFFFF);
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.getValue(String.valueOf(position + 1), SortFilterView.this.items.get(position));
                }
            }
        });
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void getValue(String value, String showText);
    }
}
