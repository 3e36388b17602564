/*
 * Tracks the selected tab, starting at -1 so any first selection counts as a change, and asks the
 * view to animate: backward for index 0, forward for index 1. Other indices play no animation but
 * still become current, and selecting the current tab again does nothing.
 */
package com.lordera.qichechaoren.user.tab.presenter;

import com.lordera.qichechaoren.framework.base.mvp.MvpPresenter;
import com.lordera.qichechaoren.user.tab.TabSwitchable;
import com.lordera.qichechaoren.user.tab.TabView;

public class TabPresenterImpl extends MvpPresenter<TabView> implements TabSwitchable {

    private int currentTab = -1;

    public TabPresenterImpl(TabView tabView) {
        super(tabView);
    }

    public void selectTab(int toTab) {
        if (toTab == currentTab) return;
        switch (toTab) {
            case 0:
                view.animateToPrevTab(currentTab, toTab);
                break;
            case 1:
                view.animateToNextTab(currentTab, toTab);
                break;
        }
        currentTab = toTab;
    }
}
