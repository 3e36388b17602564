package com.lordera.qichechaoren.framework.widget;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup shown below an anchor (ExpandTabView's tab panels). A full-height popup is cut to the space
 * left under the anchor, so it does not cover the anchor itself.
 */
public class DropDownPopupWindow extends PopupWindow {

    public DropDownPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (getHeight() == android.view.ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            int below = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
            if (below > 0) {
                setHeight(below);
            }
        }
        super.showAsDropDown(anchor);
    }
}
