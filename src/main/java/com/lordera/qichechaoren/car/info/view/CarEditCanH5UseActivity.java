/*
 * Car editor variant that, after a successful edit, announces the changed car, posts IntEvent
 * codes 1 and 6, and closes. Its form hides the re-recognise button and the top hint.
 */
package com.lordera.qichechaoren.car.info.view;

import de.greenrobot.event.EventBus;

import android.view.View;

import com.lordera.qichechaoren.framework.entity.UserCar;
import com.lordera.qichechaoren.framework.event.CarChangeEvent;
import com.lordera.qichechaoren.framework.event.IntEvent;
import com.lordera.qichechaoren.framework.util.EventBusHelper;

public class CarEditCanH5UseActivity extends CarEditActivity {

    @Override
    protected void onEditSucceeded(UserCar newCar) {
        // The car change goes through EventBusHelper, while the two IntEvents go straight to the
        // default EventBus.
        EventBusHelper.getInstance().postEvent(new CarChangeEvent(newCar));
        EventBus.getDefault().post(new IntEvent(1));
        EventBus.getDefault().post(new IntEvent(6));
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        rediscernButton.setVisibility(View.GONE);
        topHintLayout.setVisibility(View.GONE);
    }
}
