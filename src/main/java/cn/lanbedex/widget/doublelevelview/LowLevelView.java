/*
 * An ExpandedGridView that shows a caller-supplied list of ready-made views, one per cell, through
 * an ArrayAdapter that returns each view unchanged.
 */
package cn.lanbedex.widget.doublelevelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * 直接显示给定子视图的九宫格
 */

@SuppressLint("AppCompatCustomView")
public class LowLevelView extends ExpandedGridView {

    public LowLevelView(Context context) {
        super(context);
    }

    public LowLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LowLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLowLevelViews(List<View> itemViews) {
        // A null or empty list leaves any previous adapter in place.
        if (itemViews == null || itemViews.isEmpty())
            return;
        // Resource id 0 is never inflated, because getView is overridden and ignores convertView;
        // each cell is the exact view from the list.
        setAdapter(new ArrayAdapter<View>(getContext(), 0, itemViews) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return getItem(position);
            }
        });
    }
}
