package com.lordera.qichechaoren.framework.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A one-choice list of labels: the selected row gets the selected background colour, the others
 * the normal one; a tap selects the row and tells the listener.
 */
public class TextListAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private String[] items;
    private final int selectedColorRes;
    private final int normalColorRes;
    private float textSize = 14.0F;
    private int selectedPosition = -1;
    private OnItemClickListener onItemClickListener;

    public TextListAdapter(Context context, String[] items, int selectedColorRes, int normalColorRes) {
        this.context = context;
        this.items = items == null ? new String[0] : items;
        this.selectedColorRes = selectedColorRes;
        this.normalColorRes = normalColorRes;
    }

    /** Shows other labels in the same rows. */
    public void setData(String[] items) {
        this.items = items == null ? new String[0] : items;
        notifyDataSetChanged();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    /** Marks the row selected before the list is shown (no redraw). */
    public void setDefaultPosition(int position) {
        selectedPosition = position;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setText(items[position]);
        view.setBackgroundColor(context.getResources().getColor(
                position == selectedPosition ? selectedColorRes : normalColorRes));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPosition(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return view;
    }
}
