package cn.lanbedex.widget.doublelevelview;

import android.widget.BaseAdapter;

/**
 * 由adapter提供需要的列数
 *
 */

public abstract class ModuleAdapter<T> extends BaseAdapter {
    /**
     * 需要显示的列数
     */
    public abstract int getColumnCount();

    /** Columns of both levels. */
    public int getNumColumns() {
        return getColumnCount();
    }

    /** The adapter of the second level. */
    public abstract android.widget.ListAdapter getLowLevelAdapter();

    /** Told when the "more" cell is tapped. */
    public abstract void setAdapterListener(android.view.View.OnClickListener listener);
}
