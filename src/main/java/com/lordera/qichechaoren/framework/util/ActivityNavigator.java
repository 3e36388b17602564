package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens system screens on behalf of the app's pages.
 */
public final class ActivityNavigator {
    private ActivityNavigator() {
    }

    /** The system page of this app's permissions, where the user can grant or withdraw them. */
    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
