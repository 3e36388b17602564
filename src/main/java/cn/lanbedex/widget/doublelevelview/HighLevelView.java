/*
 * An ExpandedGridView whose column count comes from a ModuleAdapter. setModuleAdapter applies the
 * adapter's getColumnCount before attaching the adapter. The plain setAdapter override only passes
 * the call through and leaves the column count unchanged.
 */
package cn.lanbedex.widget.doublelevelview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;

/**
 * 由adapter决定列数的九宫格
 */

@SuppressLint("AppCompatCustomView")
public class HighLevelView extends ExpandedGridView {

    public HighLevelView(Context context) {
        super(context);
    }

    public HighLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HighLevelView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setModuleAdapter(ModuleAdapter adapter) {
        // The adapter must not be null, since its column count is read before anything is
        // attached.
        setNumColumns(adapter.getColumnCount());
        super.setAdapter(adapter);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
    }
}
