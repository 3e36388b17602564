package cn.udesk.saas.sdk;

import android.content.Context;

/** Finds the SDK's resources by name in the host app (the SDK ships no R class). */
public final class ResIdLoader {

    private static ResIdLoader sInstance;
    private final Context context;
    private final String pkg;

    private ResIdLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.pkg = this.context.getPackageName();
    }

    public static synchronized ResIdLoader getResIdLoaderInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ResIdLoader(context);
        }
        return sInstance;
    }

    private int id(String name, String type) {
        return context.getResources().getIdentifier(name, type, pkg);
    }

    public int getResIdID(String name) {
        return id(name, "id");
    }

    public int getResLayoutID(String name) {
        return id(name, "layout");
    }

    public int getResDrawableID(String name) {
        return id(name, "drawable");
    }

    public int getResColorID(String name) {
        return id(name, "color");
    }

    public int getResStringID(String name) {
        return id(name, "string");
    }
}
