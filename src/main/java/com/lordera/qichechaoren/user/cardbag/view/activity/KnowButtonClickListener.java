package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The guide's 知道了 button closes the guide.
 */
class KnowButtonClickListener implements View.OnClickListener {
    private final CardBagActivity activity;
    private final PopupWindow popTextWindow;

    KnowButtonClickListener(CardBagActivity activity, PopupWindow popTextWindow) {
        this.activity = activity;
        this.popTextWindow = popTextWindow;
    }

    @Override
    public void onClick(View v) {
        popTextWindow.dismiss();
    }
}
