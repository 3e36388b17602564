package com.evvatro.widget.swipelayoutlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.evvatro.widget.swipelayoutlib.handler.SwipeEnableHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout whose content can be swiped off at its top edge (pulled down) or bottom edge (pushed up). A swipe
 * past a quarter of the height completes: the content slides away and the listeners hear
 * {@link SwipeListener#onSwipeFinished}; a shorter one springs back. {@link #reset()} brings the content back.
 * The {@link SwipeEnableHandler} is asked before each gesture starts.
 */
public class SwipeLayout extends FrameLayout {

    /** Which edge a gesture leaves from, and whether it goes away from the resting place or back to it. */
    public enum SwipeAction {
        SwipeTopTo, SwipeTopBack, SwipeBottomTo, SwipeBottomBack
    }

    public enum Status {
        Close, Swiping, TopOpen, BottomOpen
    }

    public interface SwipeListener {
        void onSwipeStarted(SwipeLayout layout, Status status);

        void onSwipeFinished(SwipeLayout layout, Status status);

        void onTopStateChanged(boolean open);

        void onBottomStateChanged(boolean open);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private SwipeEnableHandler enableHandler;
    private Status status = Status.Close;
    private final Scroller scroller;
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;
    private int offset;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnableHandler(SwipeEnableHandler handler) {
        enableHandler = handler;
    }

    public void addSwipeListener(SwipeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public Status getStatus() {
        return status;
    }

    /** How far the content is moved (positive = down). */
    public int getOffset() {
        return offset;
    }

    private boolean enabled(SwipeAction action) {
        return enableHandler != null && enableHandler.isSwipeEnabled(this, action);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && action(dy) != null) {
                    dragging = true;
                    lastY = ev.getY();
                    changeStatus(Status.Swiping);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** The action a drag by {@code dy} would be, when allowed. */
    private SwipeAction action(float dy) {
        if (status == Status.Close) {
            if (dy > 0 && enabled(SwipeAction.SwipeTopTo)) {
                return SwipeAction.SwipeTopTo;
            }
            if (dy < 0 && enabled(SwipeAction.SwipeBottomTo)) {
                return SwipeAction.SwipeBottomTo;
            }
        } else if (status == Status.TopOpen && dy < 0 && enabled(SwipeAction.SwipeTopBack)) {
            return SwipeAction.SwipeTopBack;
        } else if (status == Status.BottomOpen && dy > 0 && enabled(SwipeAction.SwipeBottomBack)) {
            return SwipeAction.SwipeBottomBack;
        }
        return null;
    }

    private Status from = Status.Close;

    private void changeStatus(Status next) {
        if (next == Status.Swiping && status != Status.Swiping) {
            from = status;
            for (SwipeListener l : new ArrayList<>(listeners)) {
                l.onSwipeStarted(this, status);
            }
        }
        status = next;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float dy = ev.getY() - downY;
                    if (Math.abs(dy) <= touchSlop || action(dy) == null) {
                        return true;
                    }
                    dragging = true;
                    changeStatus(Status.Swiping);
                }
                moveTo(offset + (int) (ev.getY() - lastY));
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private void moveTo(int next) {
        int h = getHeight();
        next = Math.max(-h, Math.min(h, next));
        int delta = next - offset;
        offset = next;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).offsetTopAndBottom(delta);
        }
        invalidate();
    }

    /** Completes the swipe when it went past a quarter of the height, else springs back. */
    private void settle() {
        int h = Math.max(getHeight(), 1);
        int target;
        Status end;
        if (offset > h / 4 && from != Status.TopOpen) {
            target = h;
            end = Status.TopOpen;
        } else if (offset < -h / 4 && from != Status.BottomOpen) {
            target = -h;
            end = Status.BottomOpen;
        } else if (from == Status.TopOpen && offset < h * 3 / 4) {
            target = 0;
            end = Status.Close;
        } else if (from == Status.BottomOpen && offset > -h * 3 / 4) {
            target = 0;
            end = Status.Close;
        } else {
            target = from == Status.TopOpen ? h : from == Status.BottomOpen ? -h : 0;
            end = from;
        }
        animateTo(target, end);
    }

    private void animateTo(final int target, final Status end) {
        scroller.startScroll(0, offset, 0, target - offset, 250);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean more = scroller.computeScrollOffset() && !scroller.isFinished();
                moveTo(more ? scroller.getCurrY() : target);
                if (more) {
                    postDelayed(this, 16);
                } else {
                    finish(end);
                }
            }
        }, 16);
    }

    private void finish(Status end) {
        Status before = from;
        status = end;
        for (SwipeListener l : new ArrayList<>(listeners)) {
            l.onSwipeFinished(this, end);
            if ((before == Status.TopOpen) != (end == Status.TopOpen)) {
                l.onTopStateChanged(end == Status.TopOpen);
            }
            if ((before == Status.BottomOpen) != (end == Status.BottomOpen)) {
                l.onBottomStateChanged(end == Status.BottomOpen);
            }
        }
    }

    /** Puts the content back in place (no listener is told). */
    public void reset() {
        scroller.forceFinished(true);
        moveTo(0);
        status = Status.Close;
        from = Status.Close;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (offset != 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.offsetTopAndBottom(offset);
            }
        }
    }
}
