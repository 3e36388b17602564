package com.evvatro.riskapi.control;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * What the app does when the server flags a request as risky: it opens the verification page the server
 * named (once, while that screen is in front).
 */
public final class RiskControl {

    private static String sShowing;

    private RiskControl() {
    }

    /** Opens the server's verification page {@code url} over {@code activity}. */
    public static synchronized void check(Activity activity, String url) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(url) || url.equals(sShowing)) {
            return;
        }
        sShowing = url;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent.setPackage(null);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            sShowing = null;
        }
    }

    /** The screen that showed the check went away; a later risk hit may show it again. */
    public static synchronized void stop() {
        sShowing = null;
    }
}
