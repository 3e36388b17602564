package com.lordera.qichechaoren.framework.util;

import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Start-up data of the install: the splash pictures UpdateDataService downloaded.
 */
public final class ChannelInit {
    private ChannelInit() {
    }

    /** Makes sure the splash folder exists. */
    public static void init() {
        new File(FileUtils2.getRootPath() + "/splash/").mkdirs();
    }

    /** The downloaded splash pictures, in the folder's (name) order; empty when there are none. */
    public static List<Drawable> getSplashDrawables() {
        List<Drawable> drawables = new ArrayList<>();
        File[] files = new File(FileUtils2.getRootPath() + "/splash/").listFiles();
        if (files == null) {
            return drawables;
        }
        Arrays.sort(files);
        for (File file : files) {
            Drawable d = Drawable.createFromPath(file.getAbsolutePath());
            if (d != null) {
                drawables.add(d);
            }
        }
        return drawables;
    }
}
