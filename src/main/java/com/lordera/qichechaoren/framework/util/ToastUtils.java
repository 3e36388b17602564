/*
 * Shows toasts through one Toast held in a static field. The first call creates it, and later
 * calls only replace its text and show it again, so a new message replaces the one on screen
 * rather than queueing. Because the toast is created once, its duration stays whatever the
 * creating call chose: long for plain and resource text, short for formatted text. cancelToast
 * hides this shared toast, and showToastWithGravity builds a separate one. The methods at the end
 * forward to these under other names.
 */
package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.evvatro.ptr.PtrFrameLayout;

import java.util.IllegalFormatException;

/**
 * 提示工具类
 *
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(Context context, String text) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        } else {
            // setText changes only the text; the duration chosen at creation is kept.
            toast.setText(text);
        }
        toast.show();
    }

    public static void showShortToast(Context context, String text) {
        // Goes through the formatting path with no arguments, so it is short only when this call
        // creates the shared toast. A "%" that fails to format is shown as written.
        showToastFormatted(context, text);
    }

    public static void showToastRes(Context context, int resId) {
        if (context == null) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        } else {
            toast.setText(resId);
        }
        toast.show();
    }

    public static void showToastFormatted(Context context, String text, Object... formatArgs) {
        if (context == null) {
            return;
        }
        if (text == null) {
            // Null text becomes "" before formatting.
            text = "";
        }
        // An invalid format or a missing argument is tolerated, and then the raw text is shown.
        try {
            text = String.format(text, formatArgs);
        } catch (IllegalFormatException e) {
            // ignore
        }

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void showToastResFormatted(Context context, int resId, Object... formatArgs) {
        if (context == null) {
            return;
        }
        // Context.getString formats the resource string with the arguments.
        String text = context.getString(resId, formatArgs);

        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    public static void finishLoadWithEndToast(final Activity activity, final PtrFrameLayout frame) {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. 1500 ms later the frame's loading ends and the
        // end-of-list message is shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                frame.loadComplete();
                ToastUtils.showToastFormatted(activity, "已经到底了");
            }
        }, 1500);
    }


    public static void showToastWithGravity(Context context, String toastMessage, int gravity) {
        // A separate toast, not the shared one, so it does not replace the shared message and
        // cancelToast does not hide it.
        Toast toast = Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * 取消toast
     */
    public static void cancelToast() {
        // Does nothing before the shared toast has been created.
        if(toast!=null) {
            toast.cancel();
        }
    }

    // Names the callers use for the toasts above.

    public static void show(Context context, String text) {
        showToast(context, text);
    }

    public static void showToast(Context context, String text, Object... formatArgs) {
        showToastFormatted(context, text, formatArgs);
    }

    public static void showToast(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void show(Context context, String text, Object... formatArgs) {
        showToastFormatted(context, text, formatArgs);
    }

    public static void show(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showMessage(Context context, String text) {
        showToast(context, text);
    }

    public static void showFormatted(Context context, String text, Object... formatArgs) {
        showToastFormatted(context, text, formatArgs);
    }

    public static void showFormat(Context context, String text, Object... formatArgs) {
        showToastFormatted(context, text, formatArgs);
    }

    public static void showResource(Context context, int resId, Object... formatArgs) {
        showToastResFormatted(context, resId, formatArgs);
    }

    public static void showStringRes(Context context, int resId) {
        showToastRes(context, resId);
    }

    public static void showWithGravity(Context context, String text, int gravity) {
        showToastWithGravity(context, text, gravity);
    }

    public static void showNoMore(Activity activity, PtrFrameLayout frame) {
        finishLoadWithEndToast(activity, frame);
    }
}
