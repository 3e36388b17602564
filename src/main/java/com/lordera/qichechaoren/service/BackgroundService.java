package com.lordera.qichechaoren.service;

import android.content.Context;
import android.content.Intent;

import com.lordera.qichechaoren.framework.service.UpdateDataService;

/**
 * The old home's background work while it is shown: the app's data sync service (the program's
 * UpdateDataService) runs from start until stop.
 */
public class BackgroundService {

    public void start(Context context) {
        context.startService(new Intent(context, UpdateDataService.class));
    }

    public void stop(Context context) {
        context.stopService(new Intent(context, UpdateDataService.class));
    }
}
