package com.evvatro.selectimage.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** Two-button confirm dialogs. */
public class DialogFactory {

    public static AlertDialog createConfirmDialog(Context context, String message, String positive, String negative,
                                                 DialogInterface.OnClickListener onPositive,
                                                 DialogInterface.OnClickListener onNegative) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positive, onPositive)
                .setNegativeButton(negative, onNegative)
                .setCancelable(false)
                .create();
    }
}
