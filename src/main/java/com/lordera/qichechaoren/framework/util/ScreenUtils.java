package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Screen sizes, dp/px conversion, status bar and keyboard helpers.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** dp to px, rounded. */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDisplayMetrics(context).density + 0.5f);
    }

    public static int dp2px(Context context, int dp) {
        return dp2px(context, (float) dp);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /** The status bar's height from the system dimen, 0 when there is none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStatusHeight(Context context) {
        return getStatusBarHeight(context);
    }

    /** Dark status-bar icons on a light status bar (API 23+). */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideKeyboard(focus, activity);
    }

    public static void hideKeyboard(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the view can still scroll towards its top. */
    public static boolean canScrollUp(View view) {
        return view.canScrollVertically(-1);
    }

    /** Measures and lays out a detached view at the given size (before viewToBitmap). */
    public static void layoutView(View view, int width, int height) {
        view.layout(0, 0, width, height);
        int w = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Draws a laid-out view into a bitmap of its size. */
    public static Bitmap viewToBitmap(View view) {
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Lets the content draw under a transparent status bar (API 19+). */
    public static void setTranslucentStatus(Activity activity, boolean on) {
        android.view.Window window = activity.getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        int bits = android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            params.flags |= bits;
        } else {
            params.flags &= ~bits;
        }
        window.setAttributes(params);
    }

    /** A size in scaled pixels (sp) as pixels. */
    public static int getScaledPixels(Context context, int sp) {
        return (int) (sp * getDisplayMetrics(context).scaledDensity + 0.5f);
    }

    /** How far a list has scrolled from its top, in pixels. */
    public static int getScrollDistance(android.support.v7.widget.RecyclerView list) {
        return list.computeVerticalScrollOffset();
    }

    /** Asks whether to switch to the city; on yes the city is kept as the user's and the listener runs. */
    public static void showSwitchCityDialog(Activity activity, final com.lordera.qichechaoren.framework.entity.CityInfo city,
                                            final android.view.View.OnClickListener onSwitch) {
        new android.app.AlertDialog.Builder(activity).setMessage(city.getAreaName())
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        AppPrefs.setMyCity(city);
                        onSwitch.onClick(null);
                    }
                }).show();
    }
}
