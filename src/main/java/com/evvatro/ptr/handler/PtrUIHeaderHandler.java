package com.evvatro.ptr.handler;

import com.evvatro.ptr.PtrFrameLayout;
import com.evvatro.ptr.indicator.PtrIndicator;

/**
 * A view (header or footer) that follows the frame's state: reset, prepare (pull started), begin (refresh or
 * load started), complete, and every position change.
 */
public interface PtrUIHeaderHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIPrepare(PtrFrameLayout frame);

    void onUIBegin(PtrFrameLayout frame);

    void onUIComplete(PtrFrameLayout frame);

    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator);
}
