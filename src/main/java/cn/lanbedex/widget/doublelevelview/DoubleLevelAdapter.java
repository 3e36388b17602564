/*
 * Spreads one backing list over two levels: a grid holding at most rows × columns cells, and a
 * second level for whatever overflows. When the data exceed that capacity, the last grid cell
 * shows the "more" view with the registered click listener, and every item from that cell's index
 * onward goes to the second level. That level is served either as a list of views or through
 * LowLevelAdapter. All counts and splits are recomputed from the list's current size on each call,
 * so setData, addData and clearData only change the list and notify. Subclasses supply both item
 * views and, if overflow can occur, getMoreView.
 */
package cn.lanbedex.widget.doublelevelview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 抽象的两级视图适配器，支持两级，第一级显示数据和第二级的更多，第二级只显示数据
 */

public abstract class DoubleLevelAdapter<T> extends ModuleAdapter<T> {

    /**
     * Single store for both levels; the high-level list is a live subList view of it, so
     * structural changes after fetching one invalidate that view.
     */
    @NonNull
    private final List<T> mData = new ArrayList<>();
    private final int mColumns;
    private final int mRows;
    private Context mContext;
    private View.OnClickListener mMoreOnClickListener;

    /**
     * Attached anew every time getView returns the "more" view, so a later change applies on the
     * next rebind.
     */
    public void setMoreLayoutOnClickListener(View.OnClickListener onClickListener) {
        mMoreOnClickListener = onClickListener;
    }

    @Override
    public void setAdapterListener(View.OnClickListener listener) {
        setMoreLayoutOnClickListener(listener);
    }

    @Override
    public int getColumnCount() {
        return mColumns;
    }

    public DoubleLevelAdapter(Context context, int columns, int rows) {
        mContext = context;
        // Bounds rows × columns to at most 20000 cells; the check happens before the final fields
        // are assigned.
        if (columns > 100 || rows > 200) {
            throw new RuntimeException("行数不允许超过200行，列数不允许超过100列");
        }
        mColumns = columns;
        mRows = rows;
    }

    public Context getContext() {
        return mContext;
    }

    public int getColumns() {
        return mColumns;
    }

    public int getRows() {
        return mRows;
    }

    /**
     * With 8 items in a 2×3 grid (capacity 6) this returns items 0 to 4, leaving the sixth cell
     * for the "more" view.
     */
    public List<T> getHighLevelDataList() {
        if (hasLowLevelView()) {
            return mData.subList(0, getLowLevelStartPosition());
        }
        return mData;
    }

    public List<T> getLowLevelDataList() {
        if (!hasLowLevelView()) {
            return new ArrayList<T>();
        }
        // Copied rather than a subList, so callers may keep or modify it without touching the
        // backing list.
        return new ArrayList<>(mData.subList(getLowLevelStartPosition(), mData.size()));
    }

    @Override
    public int getCount() {
        // Capacity-capped: with overflow this counts the "more" cell too, e.g. 6 for 8 items in a
        // 2×3 grid.
        return Math.min(getHighLevelMaxCount(), mData.size());
    }

    public int getLowLevelCount() {
        if (!hasLowLevelView()) {
            return 0;
        }
        return mData.size() - getLowLevelStartPosition();
    }

    public void setData(List<T> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        if (null != data && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public int size() {
        return mData.size();
    }

    private int getHighLevelMaxCount() {
        return mRows * mColumns;
    }

    public boolean hasLowLevelView() {
        // Strictly greater: exactly rows × columns items fill the grid with no "more" view.
        return mData.size() > getHighLevelMaxCount();
    }

    private int getLowLevelStartPosition() {
        if (hasLowLevelView()) {
            // The last grid slot index, e.g. 5 for a 2×3 grid, so the low level starts at item 5.
            return (getHighLevelMaxCount() - 1);
        }
        return -1;
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < getHighLevelMaxCount()) {
            return mData.get(position);
        }
        return null;
    }

    public T getHighLevelItem(int position) {
        List<T> dataList = getHighLevelDataList();
        if (dataList.isEmpty()) {
            return null;
        }
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    public T getLowLevelItem(int position) {
        List<T> dataList = getLowLevelDataList();
        if (dataList.isEmpty()) {
            return null;
        }
        if (position >= 0 && position < dataList.size()) {
            return dataList.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only the final grid position becomes the "more" view, and only when overflow exists.
        if (hasLowLevelView() && position == (getHighLevelMaxCount() - 1)) {
            View moreView = getMoreView();
            moreView.setOnClickListener(mMoreOnClickListener);
            return moreView;
        }
        return getHighLevelView(getHighLevelItem(position));
    }

    /**
     * The default throws whenever overflow exists, so subclasses that can overflow must override
     * it.
     */
    protected View getMoreView() {
        if (hasLowLevelView()) {
            throw new RuntimeException("需要显示更多视图的时候却不知道如何布局更多视图");
        }
        return null;
    }

    protected abstract View getHighLevelView(T t);

    protected abstract View getLowLevelView(T t);

    /**
     * Builds a fresh view per item; each getLowLevelItem call copies the low-level list again.
     */
    public List<View> getLowLevelViews() {
        List<View> lowLevelViewList = new ArrayList<>();
        for (int i = 0; i < getLowLevelCount(); i++) {
            lowLevelViewList.add(getLowLevelView(getLowLevelItem(i)));
        }
        return lowLevelViewList;
    }

    public LowLevelAdapter getLowLevelAdapter() {
        return new LowLevelAdapter();
    }

    /**
     * Reads the outer adapter's data live, so its count follows later setData or addData calls.
     */
    class LowLevelAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getLowLevelCount();
        }

        @Override
        public Object getItem(int position) {
            return getLowLevelItem(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getLowLevelView(getLowLevelItem(position));
        }
    }
}
