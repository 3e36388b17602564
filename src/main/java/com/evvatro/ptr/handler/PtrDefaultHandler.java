package com.evvatro.ptr.handler;

import android.view.View;

import com.evvatro.ptr.PtrFrameLayout;

/** A {@link PtrHandler} that allows pulling whenever the content is at its top or bottom. */
public abstract class PtrDefaultHandler implements PtrHandler {

    public static boolean checkContentCanBePulledDown(PtrFrameLayout frame, View content, View header) {
        return PtrHelper.checkContentCanBePulledDown(frame, content, header);
    }

    public static boolean checkContentCanBePulledUp(PtrFrameLayout frame, View content, View footer) {
        return PtrHelper.checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public boolean checkCanDoDownRefresh(PtrFrameLayout frame, View content, View header) {
        return checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public boolean checkCanDoUpLoad(PtrFrameLayout frame, View content, View footer) {
        return checkContentCanBePulledUp(frame, content, footer);
    }

    @Override
    public void onLoadBegin(PtrFrameLayout frame) {
    }
}
