// Stands in for the BGA adapter library (cn.bingoogolapple:bga-adapter / androidcommon, not served on Maven Central):
// a long click on a RecyclerView row.
package cn.bingoogolapple.androidcommon.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface BGAOnRVItemLongClickListener {
    boolean onRVItemLongClick(ViewGroup parent, View itemView, int position);
}
