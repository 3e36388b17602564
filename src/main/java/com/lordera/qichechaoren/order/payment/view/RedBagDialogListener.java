/*
 * Handles the image dialog opened by RedBagImageTask: a tap jumps to the task's home element from
 * the pay-success activity, and closing does nothing.
 */
package com.lordera.qichechaoren.order.payment.view;

import android.view.View;

import com.lordera.qichechaoren.framework.base.jump.JumpHelper;
import com.lordera.qichechaoren.framework.widget.dialog.NoviceDialogFragment;

class RedBagDialogListener implements NoviceDialogFragment.NoviceDialogListener {
    final RedBagImageTask imageTask;

    RedBagDialogListener(RedBagImageTask imageTask) {
        this.imageTask = imageTask;
    }

    @Override
    public void onClick(View v) {
        JumpHelper.jumpTo(imageTask.activity, imageTask.element,"PaySuccessActivity");
    }

    @Override
    public void onClose() {

    }
}
