// Stand-in for SmoothRefreshLayout's ClassicFooter (me.dkzwm.widget.srl.extra.footer), which Maven Central does not
// serve: the "more" line at the end of a refresh layout's content.
package me.dkzwm.widget.srl.extra.footer;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicFooter extends TextView {

    public ClassicFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("上拉加载更多");
    }
}
