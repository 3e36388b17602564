/*
 * Stand-in for the BGARefreshLayout library's refresh-view holder (obfuscated name a): the header
 * style a layout draws while it refreshes; this stand-in draws none.
 */
package cn.bingoogolapple.refreshlayout;

import android.content.Context;

public class a_2 {
    public a_2(Context context, boolean loadMoreEnabled) {
    }
}
