/*
 * Swaps fragments inside containerId whenever the Dock reports a checked item, having registered
 * itself as the dock's listener in the constructor. onItemCheck hides the current fragment and
 * shows or adds the target in one transaction, records the new index, then notifies the optional
 * listener. Until the first check, selectedIndex stays -1.
 */
package com.lordera.qichechaoren.framework.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.lordera.qichechaoren.framework.activity.GroupActivity;
import com.lordera.qichechaoren.framework.widget.Dock;

import java.util.List;

public class FragmentTabAdapter implements Dock.OnItemCheckListener {
    private List<Fragment> fragments; // 一个tab页面对应一个Fragment  
    private FragmentActivity activity; // Fragment所属的Activity  
    private int containerId; // 内容布局id  
    private int selectedIndex = -1; // 初始化index小于0  
    private OnRgsCheckedChangedListener listener;

    public FragmentTabAdapter(List<Fragment> fragments, Dock dock, FragmentActivity activity, int containerId) {
        this.fragments = fragments;
        this.activity = activity;
        this.containerId = containerId;
        dock.setOnItemCheckListener(this);
    }

    /** 
     * 记录当前选中的tab，选中第一个tab时刷新未读消息数
     *  
     * @param ft 
     * @param index 
     */
    private void updateSelection(FragmentTransaction ft, int index) {
        selectedIndex = index;

        // Selecting the first tab asks the activity to refresh its unread count; the cast requires
        // the activity to be a GroupActivity.
        if (selectedIndex == 0 && activity != null) {
            ((GroupActivity) activity).getUnreadMessageNumber();
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
    
    /** 
     * 取得当前显示的fragment 
     *  
     * @return 
     */
    public Fragment getSelectedFragment() {
        // Throws before the first onItemCheck, because get(-1) is out of range.
        return fragments.get(selectedIndex);
    }
    
    /** 
     * 设置切换tab时的监听器 
     *  
     * @param listener 
     */
    public void setOnRgsCheckedChangedListener(OnRgsCheckedChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemCheck(int position) {
        Fragment to = fragments.get(position);
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        // On the first selection there is nothing to hide. Afterwards, onPause is called directly
        // on the outgoing fragment.
        if (selectedIndex >= 0) {
            getSelectedFragment().onPause();
            ft.hide(getSelectedFragment());
        }

        // A fragment seen before is shown again with a direct onResume; a new one is added, and
        // the add gives it its lifecycle. Re-checking the current tab hides and then shows the
        // same fragment in one transaction.
        if (to.isAdded()) {
            ft.show(to);
            to.onResume();
        } else {
            ft.add(containerId, to);
        }
        updateSelection(ft, position);
        // Lets the switch commit even after the activity's state has been saved, at the cost of
        // the change being lost if that saved state is restored.
        ft.commitAllowingStateLoss();

        if (listener != null) {
            listener.OnRgsCheckedChanged(position);
        }
    }

    public static interface OnRgsCheckedChangedListener {
        void OnRgsCheckedChanged(int index);
    }

}
