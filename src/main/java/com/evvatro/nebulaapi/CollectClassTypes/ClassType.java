package com.evvatro.nebulaapi.CollectClassTypes;

/**
 * 在这里维护需要统计的类的“完整路径类名”
 */
public class ClassType {
    /**
     * BGA框架提供的，基于BGAOnItemChildClickListener的点击事件。
     * 用于统计itemChildClick。
     */
    public static final String BGA_ON_ITEM_CHILD_CLICK_LISTENER = "cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener";
}
