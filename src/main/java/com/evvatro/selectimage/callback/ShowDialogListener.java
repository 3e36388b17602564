/*
 * Callback for showing a tip dialog with a count.
 */
package com.evvatro.selectimage.callback;

public interface ShowDialogListener {
    void showTipDialog(int tipCount);
}
