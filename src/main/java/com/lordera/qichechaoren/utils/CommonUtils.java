package com.lordera.qichechaoren.utils;

import com.lordera.qichechaoren.application.QicheChaorenApplication;
import com.lordera.qichechaoren.framework.util.LoadingHelper;

/** Helpers the older screens call without a context at hand: they use the old application's. */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static void showToast(String text) {
        ToastUtils.showToast(QicheChaorenApplication.getInstance(), text);
    }

    /** Closes the loading dialog, if one is shown. */
    public static void dismissProgressDialog() {
        LoadingHelper.getInstance().dismiss();
    }
}
