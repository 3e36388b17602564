package com.lordera.qichechaoren.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared loading indicator: show it over an activity while a request runs, dismiss it when the answer came.
 */
public class LoadingHelper {

    private static final LoadingHelper INSTANCE = new LoadingHelper();

    private ProgressDialog dialog;

    public static LoadingHelper getInstance() {
        return INSTANCE;
    }

    /** Shows the indicator over the given activity; a second show replaces the first. */
    public void show(Context context) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // the activity it was shown over is gone already
                }
            }
            dialog = null;
        }
    }
}
