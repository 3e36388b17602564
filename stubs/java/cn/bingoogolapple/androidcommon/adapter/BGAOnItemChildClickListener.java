// Stands in for the BGA adapter library (cn.bingoogolapple:bga-adapter / androidcommon, not served on Maven Central):
// a click on a child view of an adapter row.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnItemChildClickListener {
    void onItemChildClick(ViewGroup parent, View childView, int position);
}
