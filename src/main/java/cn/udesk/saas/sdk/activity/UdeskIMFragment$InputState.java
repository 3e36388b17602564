package cn.udesk.saas.sdk.activity;

import android.view.View;

/** A state of the chat's input bar (typing text or holding to talk). */
abstract class UdeskIMFragment$InputState {

    final UdeskIMFragment fragment;

    UdeskIMFragment$InputState(UdeskIMFragment fragment) {
        this.fragment = fragment;
    }

    abstract void work();

    /**
     * Shows the text box with {@code textVisibility} and the hold-to-talk button with {@code recordVisibility}
     * (View.VISIBLE/GONE), sets the text box's hint when given, and gives the switch button the icon of the
     * other state.
     */
    void interWork(int textVisibility, int recordVisibility, String hint, int switchIcon) {
        fragment.etInput.setVisibility(textVisibility);
        fragment.btnSend.setVisibility(textVisibility);
        fragment.btnRecord.setVisibility(recordVisibility);
        if (hint != null) {
            fragment.etInput.setHint(hint);
        }
        if (switchIcon != 0) {
            fragment.btnSwitch.setImageResource(switchIcon);
        }
        if (textVisibility == View.VISIBLE) {
            fragment.etInput.requestFocus();
        }
    }
}
