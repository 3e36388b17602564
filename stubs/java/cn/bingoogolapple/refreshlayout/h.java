/*
 * Stand-in for the BGARefreshLayout library's refresh delegate (obfuscated name h): a(layout) is
 * "begin refreshing", b(layout) "begin loading more" (false: nothing more to load).
 */
package cn.bingoogolapple.refreshlayout;

public interface h {
    void a(BGARefreshLayout refreshLayout);

    boolean b(BGARefreshLayout refreshLayout);
}
