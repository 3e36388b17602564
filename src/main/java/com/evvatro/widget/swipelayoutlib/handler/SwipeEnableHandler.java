package com.evvatro.widget.swipelayoutlib.handler;

import com.evvatro.widget.swipelayoutlib.SwipeLayout;

/** Decides, per gesture, whether the layout may be swiped (e.g. only when the content is at its edge). */
public interface SwipeEnableHandler {
    boolean isSwipeEnabled(SwipeLayout layout, SwipeLayout.SwipeAction type);
}
