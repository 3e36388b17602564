/*
 * Lays out a row or stack of ListView columns, one per page, and fills each column with a list of
 * items. The column count is set once by setPageCount, which the XML constructors call with the
 * pageCount attribute; setContent fills a column only after that. Each column's adapter comes from
 * the factory registered for it, which receives the picker as Mapper. The picker forwards text and
 * checked state to the Mapper from setMapper. Tapping an item checks it, unchecks the rest of its
 * column through that mapper, and reports column and item to the OnSelected callback.
 */
package cn.galtedor.multicolumnspickerlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import cn.galtedor.multicolumnspickerlib.adapter.ColumnAdapter;
import cn.galtedor.multicolumnspickerlib.listener.OnSelected;
import cn.galtedor.multicolumnspickerlib.listener.OnSelectedListener;

public class MultiColumnsPicker<T> extends LinearLayout implements Mapper<T> {

    private int divisionColour;
    private int pageCount;
    /**
     * Each column's shown list, keyed by column index; null until setPageCount runs, which
     * getContent checks.
     */
    private SparseArray<List<T>> columns;
    /**
     * Column ListViews in order, so index i is column i; null until setPageCount runs.
     */
    private List<ListView> listViews;

    public void setDivisionColour(int divisionColour) {
        this.divisionColour = divisionColour;
    }

    /**
     * Only the first call takes effect because it creates columns; later calls leave the column
     * count and views unchanged.
     */
    public void setPageCount(int pageCount) {
        if (columns == null) {
            this.pageCount = pageCount;
            columns = new SparseArray<List<T>>(pageCount);
            createColumns();
        }
    }

    public MultiColumnsPicker(Context context) {
        super(context);
    }

    public MultiColumnsPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public MultiColumnsPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    public MultiColumnsPicker(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.multicolomns_attrs, 0, 0
        );

        try {
            // The colour is set before the page count because setPageCount builds the columns at
            // once and addDivider reads the colour then.
            setDivisionColour(typedArray.getColor(R.styleable.multicolomns_attrs_multicolomns_divisionColour, 0));
            setPageCount(typedArray.getInt(R.styleable.multicolomns_attrs_multicolomns_pageCount, 1));
        } finally {
            typedArray.recycle();
        }
    }

    private void createColumns() {
        listViews = new ArrayList<>(pageCount);
        for (int i = 0; i < pageCount; i++) {
            final ListView listView = new ListView(getContext());
            // A zero size on the main axis with weight 1 splits the space evenly, so with 3
            // columns each takes a third.
            if (getOrientation() == HORIZONTAL) {
                listView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            } else {
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
            }
            listView.setDivider(null);
            // The separator is added ahead of its ListView.
            addDivider(pageCount, i);
            addView(listView);
            listViews.add(listView);
        }
    }

    // Adds a 1dp separator line before every column except the first
    private void addDivider(int pageCount, int pageNum) {
        // Colour 0, which is also the attribute default, means no separators at all.
        if (divisionColour == 0) return;
        View view = new View(getContext());
        if (getOrientation() == HORIZONTAL) {
            view.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dp2px(getContext(), 1), ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px(getContext(), 1)));
        }
        view.setBackgroundColor(divisionColour);
        if (pageNum == 0 || pageNum == pageCount) return;
        addView(view);
    }

    public void setAdapter(Adapter<T> adapter) {}

    public void setMapper(Mapper<T> mapper) {
        this.mapper = mapper;
    }

    public void setOnSelected(OnSelectedListener<T> onSelected) {

    }

    public interface Adapter<Z> {

    }

    /** Makes the adapter of one column from the mapper and the column's items. */
    public interface OnAdapterProvide<Z> {
        ColumnAdapter<Z> provideAdapter(Mapper<Z> mapper, List<Z> list);
    }

    private Mapper<T> mapper;
    /**
     * Adapter factories by column index; a column with none gets a null adapter in setContent.
     */
    private final SparseArray<OnAdapterProvide<T>> providers = new SparseArray<>();
    private OnSelected<T> onSelected;

    /** Sets how the adapter of {@code column} is made. */
    public void setAdapter(int column, OnAdapterProvide<T> provide) {
        providers.put(column, provide);
    }

    public void setOnSelected(OnSelected<T> onSelected) {
        this.onSelected = onSelected;
    }

    /** Shows {@code list} in {@code column}; tapping an item checks it alone and reports it. */
    public void setContent(final int column, final List<T> list) {
        // Ignored until the columns exist and for out-of-range columns; with 2 columns only 0 and
        // 1 are accepted.
        if (listViews == null || column < 0 || column >= listViews.size()) {
            return;
        }
        columns.put(column, list);
        OnAdapterProvide<T> provide = providers.get(column);
        // The picker itself is handed over as Mapper, so the adapter's text and checked calls get
        // the same fallbacks as getString and isChecked.
        final ColumnAdapter<T> adapter = provide == null ? null : provide.provideAdapter(this, list);
        ListView listView = listViews.get(column);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is used as an index into list, which assumes the adapter shows list's
                // items in the same order.
                T picked = list.get(position);
                for (T item : list) {
                    // Compared by identity, so only the tapped object becomes checked and equal
                    // but distinct items are unchecked.
                    setChecked(item, item == picked);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (onSelected != null) {
                    onSelected.onSelected(column, picked);
                }
            }
        });
    }

    public List<T> getContent(int column) {
        return columns == null ? null : columns.get(column);
    }

    public ListView getColumnView(int column) {
        // No range check here, unlike setContent: an index past the last column throws
        // IndexOutOfBoundsException.
        return listViews == null ? null : listViews.get(column);
    }

    @Override
    public String getString(T data) {
        // Without a mapper items show String.valueOf, so a null item reads as "null".
        return mapper == null ? String.valueOf(data) : mapper.getString(data);
    }

    @Override
    public boolean isChecked(T data) {
        return mapper != null && mapper.isChecked(data);
    }

    @Override
    public void setChecked(T data, boolean checked) {
        // Without a mapper the state is dropped, so taps check nothing.
        if (mapper != null) {
            mapper.setChecked(data, checked);
        }
    }

}
