package com.evvatro.ptr.handler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evvatro.ptr.PtrFrameLayout;

/** Checks whether a content view is scrolled to its top or bottom, for {@link PtrHandler} implementations. */
public final class PtrHelper {

    private PtrHelper() {
    }

    /** True when the content can still scroll up (so it is not at its top). */
    public static boolean canChildScrollUp(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            return list.getChildCount() > 0
                    && (list.getFirstVisiblePosition() > 0 || list.getChildAt(0).getTop() < list.getPaddingTop());
        }
        return view.canScrollVertically(-1) || view.getScrollY() > 0;
    }

    /** True when the content can still scroll down (so it is not at its bottom). */
    public static boolean canChildScrollDown(View view) {
        if (view instanceof AbsListView) {
            AbsListView list = (AbsListView) view;
            int count = list.getCount();
            if (list.getChildCount() == 0) {
                return false;
            }
            View last = list.getChildAt(list.getChildCount() - 1);
            return list.getLastVisiblePosition() < count - 1
                    || last.getBottom() > list.getHeight() - list.getPaddingBottom();
        }
        if (view.canScrollVertically(1)) {
            return true;
        }
        if (view instanceof ViewGroup && !(view instanceof android.support.v7.widget.RecyclerView)) {
            ViewGroup group = (ViewGroup) view;
            if (group.getChildCount() > 0) {
                View child = group.getChildAt(0);
                return view.getScrollY() + view.getHeight() < child.getMeasuredHeight() + group.getPaddingBottom();
            }
        }
        return false;
    }

    /** Pull down may start when the content is at its top. */
    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return content == null || !canChildScrollUp(content);
    }

    /** Pull up may start when the content is at its bottom. */
    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return content == null || !canChildScrollDown(content);
    }
}
