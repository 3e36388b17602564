package com.lordera.qichechaoren.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.widget.Dock;

import java.util.List;

/**
 * The old home's tabs: a dock item shows its fragment in the container (added the first time,
 * shown again later) and hides the one shown before; the listener hears which tab was shown.
 */
public class HomeTabAdapter implements Dock.OnItemCheckListener {
    private final List<Fragment> fragments;
    private final FragmentActivity activity;
    private final int containerId;
    private int currentTab = -1;
    private OnFragmentCreateListener listener;

    public HomeTabAdapter(List<Fragment> fragments, Dock dock, FragmentActivity activity, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        dock.setOnItemCheckListener(this);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnFragmentCreateListener(OnFragmentCreateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemCheck(int position) {
        Fragment to = fragments.get(position);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0 && currentTab != position) {
            ft.hide(fragments.get(currentTab));
        }
        if (to.isAdded()) {
            ft.show(to);
        } else {
            ft.add(containerId, to);
        }
        currentTab = position;
        ft.commitAllowingStateLoss();
        if (listener != null) {
            listener.onFragmentCreate(position);
        }
    }

    public interface OnFragmentCreateListener {
        void onFragmentCreate(int index);
    }
}
