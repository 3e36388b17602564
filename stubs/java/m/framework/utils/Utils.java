/*
 * Stand-in for the share SDK's helper class m.framework.utils.Utils (the SDK is not served): the
 * one member the app calls, dp to pixel conversion at the device's density.
 */
package m.framework.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static int dipToPx(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
