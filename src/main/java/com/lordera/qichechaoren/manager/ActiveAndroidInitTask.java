package com.lordera.qichechaoren.manager;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

import cn.zhaiyifan.appinit.f_2;

/** Start-up task: opens the ActiveAndroid database the old city list is kept in. */
class ActiveAndroidInitTask extends f_2 {
    private final Application application;

    ActiveAndroidInitTask(String name, Application application) {
        super(name);
        this.application = application;
    }

    @Override
    protected void c() {
        ActiveAndroid.initialize(application);
    }
}
