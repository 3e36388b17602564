// Stand-in for the AppInit start-up task library (cn.zhaiyifan.appinit.AppInit): remembers the
// application and runs a flow's tasks in order.
package cn.zhaiyifan.appinit;

import android.app.Application;

public class AppInit {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }

    public static void start(Flow flow) {
        flow.run();
    }
}
