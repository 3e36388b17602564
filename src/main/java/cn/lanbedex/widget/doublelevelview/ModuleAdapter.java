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
}
