/*
 * Stand-in for the Nuwa hot-fix library (not served). The real one inserts a patch dex in front of
 * the app's class loader; a JVM host can't load dex, so this one only records what it was asked to
 * load: the patch file named, whether it exists, and its size.
 */
package cn.jiajixin.nuwa;

import android.content.Context;
import android.util.Log;

import java.io.File;

public final class Nuwa {
    private static Context context;
    private static String loadedPatch;

    private Nuwa() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /** Remembers the patch when the file exists; a missing file leaves nothing loaded. */
    public static void loadPatch(Context appContext, String patchPath) {
        File patch = new File(patchPath);
        if (patch.isFile()) {
            loadedPatch = patch.getAbsolutePath();
            Log.i("Nuwa", "patch " + loadedPatch + " (" + patch.length() + " bytes)");
        } else {
            loadedPatch = null;
        }
    }

    public static String getLoadedPatch() {
        return loadedPatch;
    }
}
