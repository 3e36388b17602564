package com.lordera.qichechaoren.activity;

import com.lordera.qichechaoren.bean.CityBean;
import com.lordera.qichechaoren.widget.SideBar;

/** City page side bar: a touched letter scrolls the list to the first city of that initial. */
class SideBarTouchListener implements SideBar.OnTouchingLetterChangedListener {
    private final CityCategoryActivity activity;

    SideBarTouchListener(CityCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
        if (activity.cityAdapter == null) {
            return;
        }
        for (int i = 0; i < activity.cityAdapter.getCount(); i++) {
            if (letter.equalsIgnoreCase(((CityBean) activity.cityAdapter.getItem(i)).getInitial())) {
                activity.cityListView.setSelection(i);
                return;
            }
        }
    }
}
