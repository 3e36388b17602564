/*
 * Stand-in for the BGARefreshLayout library's pull-to-refresh frame (cn.bingoogolapple
 * .refreshlayout), which no registry here serves: a vertical frame around its content; a() begins
 * refreshing (calls the delegate's a), as a pull down does.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BGARefreshLayout extends LinearLayout {
    private h delegate;

    public BGARefreshLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BGARefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** The delegate told when a refresh begins. */
    public void a(h delegate) {
        this.delegate = delegate;
    }

    /** The header style. */
    public void a(a_2 holder) {
    }

    /** Begins refreshing. */
    public void a() {
        if (delegate != null) {
            delegate.a(this);
        }
    }
}
