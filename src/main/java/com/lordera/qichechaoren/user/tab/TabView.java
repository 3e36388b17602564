/*
 * View contract for animating a tab switch forward or backward between two indices.
 */
package com.lordera.qichechaoren.user.tab;

import com.lordera.qichechaoren.framework.base.mvp.MvpView;

public interface TabView extends MvpView {
    void animateToNextTab(int currentTab, int nextTab);

    void animateToPrevTab(int currentTab, int nextTab);
}
