/*
 * Shows a list of labels in a drop-down panel and reports the item the user picks. The constructor
 * copies the given strings into labels and pairs each one with a value string holding its
 * one-based position. init then inflates the layout, binds the labels to a TextListAdapter and
 * sends item clicks to the listener with the matching value and label. The open and close hooks
 * from TabPanel do nothing.
 */
package com.lordera.qichechaoren.framework.widget.topview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lordera.qichechaoren.framework.R;
import com.lordera.qichechaoren.framework.adapter.TextListAdapter;

import java.util.List;

/**
 * 条件选择下拉列表
 * 接受字符串列表
 */
public class ConditionSelectView extends RelativeLayout implements TabPanel {

    /**
     * Label of the last clicked item; it stays empty until a click reaches a listener that has
     * been set.
     */
    private String showText = "";

    private ConditionSelectView.OnSelectListener selectListener;

    private ListView listView;

    private String selectedValue;

    private String[] labels;          //显示数据
    private String[] values;          //传递参数

    private TextListAdapter adapter;

    public ConditionSelectView(Context context, List<String> strArrayes) {

        super(context);

        // Example: ["A","B"] gives values ["1","2"] and labels ["A","B"]. The ++i runs before
        // labels is indexed, which is why i - 1 is used there.
        values = new String[strArrayes.size()];
        labels = new String[strArrayes.size()];
        int i = 0;
        for (String label : strArrayes) {
            values[i] = "" + (++i);
            labels[i - 1] = label;
        }

        init(context);
    }

    public int getItemSize() {
        return labels.length;
    }

    // 得到被选中项的显示文字
    public String getShowText() {
        return showText;
    }

    public interface OnSelectListener {

        public void getValue(String value, String showText);
    }

    public void setOnSelectListener(ConditionSelectView.OnSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    private void init(Context context) {

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mInflater.inflate(R.layout.view_condition, this, true);

        setBackgroundColor(getResources().getColor(R.color.trans));

        listView = (ListView) findViewById(R.id.listView);

        adapter = new TextListAdapter(context, labels, R.color.gray_bg, R.color.white);
        adapter.setTextSize(14.0F);
        adapter.setDefaultPosition(0);
        if (selectedValue != null) {
            for (int i = 0; i < values.length; i++) {
                if (values[i].equals(selectedValue)) {
                    adapter.setSelectedPosition(i);
                    showText = labels[i];
                    break;
                }
            }
        }
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new TextListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 监听器可能未设置
                if (selectListener != null && position < labels.length) {
                    // The position check keeps both array lookups in range; a click with no
                    // listener set leaves showText unchanged.
                    showText = labels[position];
                    selectListener.getValue(values[position], labels[position]);
                }
            }
        });
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onClose() {

    }

}
