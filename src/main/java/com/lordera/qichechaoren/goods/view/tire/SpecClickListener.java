package com.lordera.qichechaoren.goods.view.tire;

import android.view.View;

import com.lordera.qichechaoren.utils.OrderNavigator;

/** 选择车型 over the list: the tyre sizes of the user's car, to pick another. */
class SpecClickListener implements View.OnClickListener {
    private final TireListActivity_V2 activity;

    SpecClickListener(TireListActivity_V2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OrderNavigator.openTireSpecWithCar(activity, activity.userCar, null);
    }
}
