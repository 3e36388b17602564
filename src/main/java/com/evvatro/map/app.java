/*
 * Application subclass that adds nothing to the base onCreate.
 */
package com.evvatro.map;

import android.app.Application;

public class app extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
