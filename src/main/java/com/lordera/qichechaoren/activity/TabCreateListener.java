package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.adapter.HomeTabAdapter;

/** A tab of the old home was shown: its title bar, and the news or store tab's fresh content. */
class TabCreateListener implements HomeTabAdapter.OnFragmentCreateListener {
    private final HomeActivityNew activity;

    TabCreateListener(HomeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onFragmentCreate(int index) {
        HomeActivityNew.setCurrentTab(index);
        switch (index) {
            case 0:
                activity.setupTitleBar();
                break;
            case 1:
                activity.refreshStoreTemplate();
                break;
            case 2:
                activity.refreshNews();
                break;
            default:
                break;
        }
    }
}
