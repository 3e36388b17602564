package com.evvatro.selectimage.util;

import android.content.Context;

import com.evvatro.selectimage.bean.Configuration;

/**
 * Keeps the strip's configuration for views built later in the same process (it holds the host's
 * image callback, so it is not written to disk).
 */
public class ConfigurationStore {

    private static Configuration sConfiguration;

    public static void save(Context context, Configuration configuration) {
        if (configuration != null) {
            sConfiguration = configuration;
        }
    }

    public static Configuration load(Context context) {
        return sConfiguration;
    }
}
