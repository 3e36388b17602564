package com.lordera.qichechaoren.manager;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

import cn.zhaiyifan.appinit.Task;

/** Start-up task: opens the ActiveAndroid database the old city list is kept in. */
class ActiveAndroidInitTask extends Task {
    private final Application application;

    ActiveAndroidInitTask(String name, Application application) {
        super(name);
        this.application = application;
    }

    @Override
    protected void start() {
        ActiveAndroid.initialize(application);
    }
}
