package com.lordera.qichechaoren.goods.view.tire;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;

/** The tyre list's filter drawer toggle: the sort options close while the drawer opens. */
class TireDrawerToggle extends ActionBarDrawerToggle {
    private final TireListActivity_V2 owner;

    TireDrawerToggle(TireListActivity_V2 owner, Activity activity, DrawerLayout drawerLayout, int openRes, int closeRes) {
        super(activity, drawerLayout, openRes, closeRes);
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened(android.view.View drawerView) {
        super.onDrawerOpened(drawerView);
        owner.mExSortAndFilter.closePopup();
    }
}
