/*
 * Holds a list of items and hands out one view per item to a layout. notifyDataChanged forwards to
 * the single listener set by attachLayout, so attachLayout must run before any notify call.
 */
package com.lordera.qichechaoren.framework.widget.tag;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private List<T> items;
    private OnDataChangedListener parent;

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    void attachLayout(OnDataChangedListener parent) {
        this.parent = parent;
    }

    public abstract View getView(TagFlowBaseLayout parent, int position, T t);

    public void notifyDataChanged() {
        parent.onDataChanged();
    }

    public int getCount() {
        // A null list counts as empty, giving no views.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }


    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
