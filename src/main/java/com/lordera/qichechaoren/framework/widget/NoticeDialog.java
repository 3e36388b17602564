package com.lordera.qichechaoren.framework.widget;

import android.content.Context;

/**
 * A message with a confirm and a cancel button (WashCarCouponsActivity's voice-code notice).
 */
public class NoticeDialog extends CommonDialog {

    public NoticeDialog(Context context) {
        super(context);
    }
}
