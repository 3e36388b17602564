package cn.galtedor.multicolumnspickerlib.adapter;

import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/** Adapter of one picker column: rows of the given layout, filled by {@link #initView}. */
public abstract class ColumnAdapter<Data> extends BaseAdapter {

    private final int layout;
    private final List<Data> data;

    protected ColumnAdapter(@LayoutRes int layout, List<Data> data) {
        this.layout = layout;
        this.data = data;
    }

    protected abstract void initView(int pos, View itemView, ViewGroup parent);

    public abstract String showString(Data data);

    public abstract boolean isChecked(Data data);

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Data getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        initView(position, view, parent);
        return view;
    }
}
