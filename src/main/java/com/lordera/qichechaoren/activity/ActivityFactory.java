package com.lordera.qichechaoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lordera.qichechaoren.R;

/**
 * Opens the older screens by the id of their action (R.id.action_tire: the tyre list), handing on
 * the extras; the screen that asked may close itself.
 */
final class ActivityFactory {
    private ActivityFactory() {
    }

    static void start(Activity from, int action, boolean finishCaller, Bundle extras) {
        Class<? extends Activity> screen;
        if (action == R.id.action_tire) {
            screen = CarTireListActivity.class;
        } else if (action == R.id.action_spike_detail) {
            screen = com.lordera.qichechaoren.order.order.view.OrderDetailActivity.class;
        } else {
            throw new IllegalArgumentException("no screen for action " + action);
        }
        Intent intent = new Intent(from, screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        from.startActivity(intent);
        if (finishCaller) {
            from.finish();
        }
    }
}
