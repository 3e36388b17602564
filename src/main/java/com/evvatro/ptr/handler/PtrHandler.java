package com.evvatro.ptr.handler;

import android.view.View;

import com.evvatro.ptr.PtrFrameLayout;

/**
 * What a screen tells the pull-to-refresh frame: whether its content may be pulled down (refresh) or up
 * (load more), and what to do when either starts.
 */
public interface PtrHandler {

    /** Whether the content is at its top so a downward pull may start a refresh. */
    boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header);

    /** Whether the content is at its bottom so an upward pull may start loading more. */
    boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer);

    /** A refresh has started; call {@link PtrFrameLayout#refreshComplete()} when it is done. */
    void onRefreshBegin(PtrFrameLayout frame);

    /** Loading more has started; call {@link PtrFrameLayout#loadComplete()} when it is done. */
    void onLoadBegin(PtrFrameLayout frame);
}
