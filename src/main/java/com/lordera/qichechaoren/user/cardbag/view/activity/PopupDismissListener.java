package com.lordera.qichechaoren.user.cardbag.view.activity;

import android.widget.PopupWindow;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * Closing the guide's text closes its button popup and the highlight with it.
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {
    private final CardBagActivity activity;
    private final PopupWindow popWindow;
    private final MaterialShowcaseView showcase;

    PopupDismissListener(CardBagActivity activity, PopupWindow popWindow, MaterialShowcaseView showcase) {
        this.activity = activity;
        this.popWindow = popWindow;
        this.showcase = showcase;
    }

    @Override
    public void onDismiss() {
        if (popWindow.isShowing()) {
            popWindow.dismiss();
        }
        showcase.hide();
    }
}
