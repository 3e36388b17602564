/*
 * Car editor variant reached when the user chooses to add a car. On success it posts a car change
 * and IntEvent codes -1 and 1, opens the car centre on the new car's id and closes. Its form hides
 * the re-recognise button and the top hint.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.RouteHelper;
import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;

public class CarEditWithChooseAddActivity extends CarEditActivity {

    /**
     * After the events, opens the garage on the new car (as the base editor does) before closing.
     */
    @Override
    protected void onEditSucceeded(UserCar newCar) {
        EventBus.getDefault().post(new CarChangeEvent(newCar));
        EventBus.getDefault().post(new IntEvent(-1));
        EventBus.getDefault().post(new IntEvent(1));
        RouteHelper.openCarCenter(mContext, newCar.getId());
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        rediscernButton.setVisibility(View.GONE);
        topHintLayout.setVisibility(View.GONE);
    }
}
