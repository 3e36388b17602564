// Stands in for ScrollablePanel (com.kelin.scrollablepanel, not served on Maven Central): a table whose
// cells come from a PanelAdapter, scrolling sideways as a whole; rebuilt on notifyDataSetChanged.
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class ScrollablePanel extends FrameLayout {
    private final HorizontalScrollView scrollView;
    private final LinearLayout rows;
    private PanelAdapter adapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollView = new HorizontalScrollView(context);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rows);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    public PanelAdapter getPanelAdapter() {
        return adapter;
    }

    public void notifyDataSetChanged() {
        rows.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int r = 0; r < adapter.getRowCount(); r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            for (int c = 0; c < adapter.getColumnCount(); c++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(r, c));
                adapter.onBindViewHolder(holder, r, c);
                row.addView(holder.itemView);
            }
            rows.addView(row);
        }
    }

    /** Scrolls sideways so the given column comes first (columns before 0 keep the start). */
    public void scrollToColumn(final int column) {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (rows.getChildCount() == 0) {
                    return;
                }
                LinearLayout first = (LinearLayout) rows.getChildAt(0);
                int index = Math.max(0, Math.min(column, first.getChildCount() - 1));
                View cell = first.getChildCount() > 0 ? first.getChildAt(index) : null;
                scrollView.scrollTo(cell == null ? 0 : cell.getLeft(), 0);
            }
        });
    }
}
